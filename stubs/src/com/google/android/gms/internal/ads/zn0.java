// Stand-in for the ads SDK's local status kept when remote set-up is unavailable.
package com.google.android.gms.internal.ads;

public class zn0 {
    public final MobileAdsSettingManager manager;

    public zn0(MobileAdsSettingManager manager) {
        this.manager = manager;
    }
}
