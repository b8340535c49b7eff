// Stand-in for the AdMob SDK's MobileAds: there is no ad service here, so start-up has nothing to do.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
