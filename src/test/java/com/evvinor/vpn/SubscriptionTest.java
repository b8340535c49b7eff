/*
 * Checks SubscriptionActivity with two stores. With FakeStore installed as
 * Purchases.sharedInstance it shows that store's euro prices, and each tap on subscribe buys the
 * plan checked at that moment. With the instance left as set up, the dollar price stays and a tap
 * stores no purchase.
 */
package com.evvinor.vpn;

import static org.junit.Assert.*;

import android.widget.RadioButton;
import android.widget.TextView;

import com.evvinor.vpn.utils.SessionManager;
import com.revenuecat.purchases.Purchases;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SubscriptionTest extends AppTest {

    private static String text(SubscriptionActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStorePricesAndBuysCheckedPlan() throws Exception {
        FakeStore store = new FakeStore();
        Purchases.sharedInstance = store;
        SubscriptionActivity a = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        run(100);
        assertEquals("Subscription", text(a, R.id.tvTitle));
        assertEquals("€8.99", text(a, R.id.tvMonthlyPrice));
        assertEquals("€44.99", text(a, R.id.tvYearlyPrice));
        // Monthly is checked by default, so this first tap buys secure_vpn_monthly.
        a.findViewById(R.id.tvSubscriptionNow).performClick();
        a.findViewById(R.id.rbYearly).performClick();
        assertFalse(((RadioButton) a.findViewById(R.id.rbMonthly)).isChecked());
        a.findViewById(R.id.tvSubscriptionNow).performClick();
        assertEquals(List.of("secure_vpn_monthly", "secure_vpn_yearly"), store.bought);
        run(100);
        // The purchase flag and the success toast follow the purchase answer after run(100), not
        // the click itself.
        assertTrue(new SessionManager(app).isInAppPurchase());
        assertEquals("purchase successfully.", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutOfferingsKeepsPricesAndBuysNothing() throws Exception {
        SubscriptionActivity a = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        run(100);
        // Without offerings the price is not replaced and stays at $9.99.
        assertEquals("$9.99", text(a, R.id.tvMonthlyPrice));
        a.findViewById(R.id.tvSubscriptionNow).performClick();
        run(100);
        // The tap finds nothing to buy, so the purchase flag stays false.
        assertFalse(new SessionManager(app).isInAppPurchase());
    }
}
