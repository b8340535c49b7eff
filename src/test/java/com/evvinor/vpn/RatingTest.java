/*
 * Checks the rating sheet opened by MainActivity.showAppRating. Tapping a rating option closes the
 * sheet and starts a view intent for the app's store page. rate() opens a new sheet for each call
 * and returns the next started activity. The second test registers only an activity for http view
 * intents and turns on activity checking, after which the web store address is started instead of
 * the market: URI.
 */
package com.evvinor.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RatingTest extends AppTest {

    private Intent rate(MainActivity main, int button) {
        main.showAppRating();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(button).performClick();
        assertFalse(sheet.isShowing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void ratingButtonsOpenStorePage() throws Exception {
        MainActivity main = startMain();
        // Low, middle and top ratings all lead to the same store page, so the chosen value does
        // not change the target.
        for (int button : new int[] {R.id.tvRating1, R.id.tvRating3, R.id.tvRating5}) {
            Intent store = rate(main, button);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(Uri.parse("market://details?id=com.evvinor.vpn"), store.getData());
        }
    }

    @Test
    public void withoutMarketAppOpensWebPage() throws Exception {
        MainActivity main = startMain();
        ComponentName browser = new ComponentName("browser", "browser.Main");
        IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
        http.addCategory(Intent.CATEGORY_DEFAULT);
        http.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, http);
        // With activity checking on, an intent that no activity resolves fails to start; only the
        // http filter is registered, so the market: URI cannot resolve and the http address is
        // started.
        shadowOf(app).checkActivities(true);
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.evvinor.vpn"),
                rate(main, R.id.tvRating5).getData());
    }
}
