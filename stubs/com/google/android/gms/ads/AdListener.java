// Stand-in for the AdMob SDK's AdListener: a banner's load events (here only failures come).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
