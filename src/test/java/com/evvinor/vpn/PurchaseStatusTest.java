/*
 * Checks how startup turns the purchase answer into the in-app purchase flag that SessionManager
 * stores, by swapping Purchases.sharedInstance before startMain. One subclass answers through post
 * with purchaser info holding one active and one inactive entitlement; the other answers with an
 * error. A later start with the earlier instance back in place is expected to clear the flag.
 */
package com.evvinor.vpn;

import static org.junit.Assert.*;

import com.evvinor.vpn.utils.SessionManager;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.EntitlementInfos;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class PurchaseStatusTest extends AppTest {

    static class Paid extends Purchases {
        @Override
        public void getPurchaserInfo(ReceivePurchaserInfoListener listener) {
            Map<String, EntitlementInfo> all = new LinkedHashMap<>();
            all.put("pro", new EntitlementInfo("pro", true));
            all.put("old", new EntitlementInfo("old", false));
            // One active entitlement ("pro") is enough for the flag to be set, even though the
            // inactive "old" entry sits beside it.
            post(() -> listener.onReceived(new PurchaserInfo(new EntitlementInfos(all), Set.of("secure_vpn_monthly"), "buyer")));
        }
    }

    static class Failing extends Purchases {
        @Override
        public void getPurchaserInfo(ReceivePurchaserInfoListener listener) {
            post(() -> listener.onError(new PurchasesError("no connection")));
        }
    }

    @Test
    public void activeEntitlementMarksUserPaid() throws Exception {
        Purchases.sharedInstance = new Paid();
        startMain();
        assertTrue(new SessionManager(app).isInAppPurchase());
    }

    @Test
    public void errorKeepsStoredFlagAndNoEntitlementClearsIt() throws Exception {
        SessionManager sm = new SessionManager(app);
        sm.setInAppPurchase(true);
        // Keeps the instance installed before this test, which the last step expects to report no
        // active entitlement.
        Purchases unpaid = Purchases.sharedInstance;
        Purchases.sharedInstance = new Failing();
        startMain();
        // An error answer must leave the stored true flag untouched rather than reset it to false.
        assertTrue(sm.isInAppPurchase());
        Purchases.sharedInstance = unpaid;
        startMain();
        // With no active entitlement the flag read back is false, even though it was true before.
        assertFalse(sm.isInAppPurchase());
    }
}
