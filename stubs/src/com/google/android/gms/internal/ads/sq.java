// Stand-in for the ads SDK's set-up listener handed to the client.
package com.google.android.gms.internal.ads;

public class sq {
    public final MobileAdsSettingManager manager;

    public sq(MobileAdsSettingManager manager) {
        this.manager = manager;
    }
}
