/*
 * Checks how ads appear on the main screen for unpaid users and for purchasers. A Robolectric
 * shadow replaces IronSource's interstitial loading, so each load is counted and the app's
 * interstitial listener is captured. The unpaid test fires close events through that listener and
 * through InterstitialFullScreenCallback, checking the load count after each. It then calls the
 * app-open ad path with no ad loaded.
 */
package com.evvinor.vpn;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import com.evvinor.vpn.utils.SessionManager;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.strongswan.android.logic.StrongSwanApplication;

@Config(shadows = AdsTest.ShadowIronSource.class)
public class AdsTest extends AppTest {

    /** Counts the IronSource interstitial loads and keeps the app's listener. */
    @Implements(IronSource.class)
    public static class ShadowIronSource {
        static int loads;
        static InterstitialListener listener;

        @Implementation
        protected static void loadInterstitial() {
            loads++;
        }

        @Implementation
        protected static void setInterstitialListener(InterstitialListener l) {
            listener = l;
        }
    }

    @Before
    public void resetCounts() {
        // The shadow's fields are static and outlive a test, so a count left from the previous
        // test would shift every expected number.
        ShadowIronSource.loads = 0;
        ShadowIronSource.listener = null;
    }

    @Test
    public void unpaidGetBannerFallbackAndInterstitialReloads() throws Exception {
        MainActivity main = startMain();
        ViewGroup banner = main.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(banner.getChildAt(1) instanceof IronSourceBannerLayout);
        // One load at start, and the test expects each closed interstitial to add two more: 1,
        // then 3, then 5.
        assertEquals(1, ShadowIronSource.loads);
        ShadowIronSource.listener.onInterstitialAdClosed();
        run(100);
        assertEquals(3, ShadowIronSource.loads);
        new InterstitialFullScreenCallback(main).onAdDismissedFullScreenContent();
        run(100);
        assertEquals(5, ShadowIronSource.loads);
        // No app-open ad has been loaded here, so showAdIfAvailable calls the listener
        // synchronously and done is true as soon as the call returns.
        boolean[] done = {false};
        ((StrongSwanApplication) app).showAdIfAvailable(main, () -> done[0] = true);
        assertTrue(done[0]);
    }

    @Test
    public void noAdsForPurchasers() throws Exception {
        new SessionManager(app).setInAppPurchase(true);
        MainActivity main = startMain();
        ViewGroup banner = main.findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertEquals(0, ShadowIronSource.loads);
    }
}
