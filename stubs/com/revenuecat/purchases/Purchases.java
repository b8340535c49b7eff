// Stand-in for RevenueCat's Purchases: billing is not rebuilt here, so it answers unpaid: no
// offerings, purchaser info with no entitlement, and every purchase fails. Answers come on the
// main thread. configure() sets sharedInstance; a test may replace sharedInstance with its own
// subclass to give offerings or an active entitlement.
package com.revenuecat.purchases;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import java.util.Collections;
import java.util.UUID;

public class Purchases {
    public static Purchases sharedInstance;

    private final String appUserId = "$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "");

    protected Purchases() {
    }

    public static Purchases configure(Context context, String apiKey) {
        sharedInstance = new Purchases();
        return sharedInstance;
    }

    public void getOfferings(ReceiveOfferingsListener listener) {
        Offerings none = new Offerings(Collections.emptyMap());
        post(() -> listener.onReceived(none));
    }

    public void getPurchaserInfo(ReceivePurchaserInfoListener listener) {
        PurchaserInfo unpaid = new PurchaserInfo(
                new EntitlementInfos(Collections.emptyMap()), Collections.emptySet(), appUserId);
        post(() -> listener.onReceived(unpaid));
    }

    public void purchasePackage(Activity activity, Package packageToPurchase, MakePurchaseListener listener) {
        PurchasesError error = new PurchasesError("There is no billing service here: "
                + packageToPurchase.getIdentifier() + " cannot be bought.");
        post(() -> listener.onError(error, false));
    }

    /** Delivers a callback on the main thread, as the SDK does. */
    protected static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
