/*
 * Drives the VIP offer dialog on MainActivity: on which resumes it appears, the prices it shows
 * and which product its offer button buys. vip() treats the latest dialog as the offer dialog only
 * if it is showing and contains the offer button. The second test installs a FakeStore as
 * Purchases.sharedInstance; its prices are in euros and its bought list records each product id in
 * order.
 */
package com.evvinor.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evvinor.vpn.utils.SessionManager;
import com.revenuecat.purchases.Purchases;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PurchaseTest extends AppTest {

    private static Dialog vip() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Yields null for a dismissed dialog or one without the offer button, so assertNull(vip())
        // also holds right after the dialog was closed.
        return d != null && d.isShowing() && d.findViewById(R.id.btnVipGetSecretOffer) != null ? d : null;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void shownOnFirstResumeThenEveryThirdUntilPaid() throws Exception {
        // setup() runs create, start and resume, so this counts as the first resume and the dialog
        // is expected after run(1000).
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        run(1000);
        Dialog d = vip();
        assertEquals("$9.99", text(d, R.id.tvMonthlyPrice));
        assertEquals("$49.99", text(d, R.id.tvYearlyPrice));
        d.findViewById(R.id.ivClose).performClick();
        assertFalse(d.isShowing());
        // Second resume shows nothing; the third one below shows the dialog again, which is the
        // "every third" cycle.
        c.pause().resume();
        run(500);
        assertNull(vip());
        c.pause().resume();
        run(500);
        vip().findViewById(R.id.ivClose).performClick();
        new SessionManager(app).setInAppPurchase(true);
        // The fourth to sixth resumes include the sixth, where the unpaid cycle would show the
        // dialog, so its absence shows that the purchase flag suppresses it.
        for (int i = 0; i < 3; i++) {
            c.pause().resume();
            run(500);
            assertNull(vip());
        }
    }

    @Test
    public void offerButtonBuysCheckedPlan() throws Exception {
        FakeStore store = new FakeStore();
        Purchases.sharedInstance = store;
        MainActivity main = startMain();
        Dialog d = vip();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // With no active network the offer button only shows the internet-required toast; the
        // dialog stays open and nothing is bought.
        shadowOf(cm).setActiveNetworkInfo(null);
        d.findViewById(R.id.btnVipGetSecretOffer).performClick();
        assertEquals(app.getString(R.string.internet_required), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertTrue(store.bought.isEmpty());
        shadowOf(cm).setActiveNetworkInfo(net);
        d.findViewById(R.id.btnVipGetSecretOffer).performClick();
        // The dialog closes at the click, but the flag and the success toast are checked only
        // after run(100).
        assertFalse(d.isShowing());
        run(100);
        SessionManager sm = new SessionManager(app);
        assertTrue(sm.isInAppPurchase());
        assertEquals("purchase successfully.", ShadowToast.getTextOfLatestToast());

        // The flag is cleared again, and returning from the server list with request code 1234 and
        // null data is followed by the dialog.
        sm.setInAppPurchase(false);
        main.findViewById(R.id.rlServerList).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 1234, null);
        d = vip();
        assertEquals("€8.99", text(d, R.id.tvMonthlyPrice));
        assertEquals("€44.99", text(d, R.id.tvYearlyPrice));
        d.findViewById(R.id.rbYearly).performClick();
        assertFalse(((RadioButton) d.findViewById(R.id.rbMonthly)).isChecked());
        assertTrue(((RadioButton) d.findViewById(R.id.rbYearly)).isChecked());
        d.findViewById(R.id.btnVipGetSecretOffer).performClick();
        // Monthly first, from the default selection in the first purchase, then yearly after the
        // radio change, in that order.
        assertEquals(java.util.List.of("secure_vpn_monthly", "secure_vpn_yearly"), store.bought);
    }
}
