// Stand-in for the AdMob SDK's FullScreenContentCallback: events of a shown full-screen ad. With
// no ad service no ad is ever shown, so nothing here calls them.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
