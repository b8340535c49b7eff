/*
 * Checks SettingActivity: its version label, the subscriptions row that leads back to the VIP
 * dialog on MainActivity, the three document links and the back button. Each link's expected
 * address is DOCS followed by a document name and "_DOC_ID/pub". The first test dismisses the
 * dialog shown on MainActivity's first resume, so the dialog seen after returning from settings
 * must be a new one.
 */
package com.evvinor.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.TextView;

import com.evvinor.vpn.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {
    private static final String DOCS = "https://docs.google.com/document/d/e/";

    @Test
    public void subscriptionsShowsVipDialogOnMainResume() throws Exception {
        SessionManager sm = new SessionManager(app);
        // Certificate version 3 and server version 7 show as "Version 3.7", certificates first.
        sm.setCertificateVersion(3);
        sm.setServerVersion(7);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        run(1000);
        Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();
        main.get().findViewById(R.id.ivSetting).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Main is paused and stopped while settings is in front, so the later restart and resume
        // are what bring the dialog up.
        main.pause().stop();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals("Version 3.7", ((TextView) settings.findViewById(R.id.tvVersion)).getText().toString());
        settings.findViewById(R.id.rlSubscriptions).performClick();
        assertTrue(settings.isFinishing());
        // This is only main's second resume, which in the every-third cycle shows no dialog, so
        // the dialog here comes from the subscriptions row; the subscription flag reads false
        // afterwards.
        main.restart().start().resume();
        run(500);
        Dialog vip = ShadowDialog.getLatestDialog();
        assertNotSame(first, vip);
        assertTrue(vip.isShowing());
        assertNotNull(vip.findViewById(R.id.btnVipGetSecretOffer));
        assertFalse(sm.isSubscriptionFlag());
    }

    @Test
    public void linksAndBack() throws Exception {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int[] rows = {R.id.rlPrivacyPolicy, R.id.rlTermsConditions, R.id.rlAboutUs};
        String[] docs = {"PRIVACY_POLICY", "TERMS_CONDITIONS", "ABOUT_US"};
        for (int i = 0; i < 3; i++) {
            s.findViewById(rows[i]).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            // For example, the first row must open DOCS + "PRIVACY_POLICY_DOC_ID/pub".
            assertEquals(Uri.parse(DOCS + docs[i] + "_DOC_ID/pub"), started.getData());
        }
        // a browser takes https views but no text/plain: the plain view intent is the one started
        ComponentName browser = new ComponentName("browser", "browser.Main");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, https);
        // With activity checking on, a start that nothing resolves fails, so the About row has to
        // start an intent the https filter matches.
        shadowOf(app).checkActivities(true);
        s.findViewById(R.id.rlAboutUs).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNull(started.getType());
        assertEquals(Uri.parse(DOCS + "ABOUT_US_DOC_ID/pub"), started.getData());
        // The back arrow sits in the included toolbar layout, so it is looked up inside
        // R.id.included.
        s.findViewById(R.id.included).findViewById(R.id.ivBack).performClick();
        assertTrue(s.isFinishing());
    }
}
