/*
 * Full-screen ad callback that, when the user dismisses an ad, calls the activity's
 * adMobInterstitialAds. It also calls ironsourceInterstitialAd, but only when IronSource reports
 * no interstitial ready; a failed show does nothing beyond the base class.
 */
package com.evvinor.vpn

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.ironsource.mediationsdk.IronSource

class InterstitialFullScreenCallback internal constructor(private val activity: MainActivity) :
    FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        Log.i("TAG", "onAdDismissedFullScreenContent:-=-=-=->>>")
        activity.adMobInterstitialAds()
        // ironsource
        if (!IronSource.isInterstitialReady()) {
            Log.i("TAG", "onAdDismissedFullScreenContent:-=-=-=->>>iron")
            activity.ironsourceInterstitialAd()
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
    }
}
