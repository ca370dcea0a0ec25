// Stand-in for the ads SDK's flag access point.
package com.google.android.gms.internal.ads;

public class FlagAccess {
    public static FlagAccess instance = new FlagAccess();

    public final Flags flags = new Flags();
}
