/*
 * Subclass of the purchases SDK's Purchases class for tests. It answers offering requests with one
 * "Default" offering of two subscription packages, and completes each purchase with an active
 * "pro" entitlement. Both answers are handed to post rather than given to the listener inside the
 * call. Each bought SKU is appended to bought in order.
 */
package com.evvinor.vpn;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.EntitlementInfos;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PackageType;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A store for tests: offers the two plans ("Default": monthly, yearly) and sells with an active entitlement. */
class FakeStore extends Purchases {
    final List<String> bought = new ArrayList<>();
    private final List<Package> plans;

    FakeStore() throws Exception {
        plans = List.of(plan("secure_vpn_monthly", "€8.99", PackageType.MONTHLY),
                plan("secure_vpn_yearly", "€44.99", PackageType.ANNUAL));
    }

    private static Package plan(String sku, String price, PackageType type) throws Exception {
        // Builds SkuDetails from JSON holding only the product id, the type "subs" and the price.
        return new Package(sku, type, new SkuDetails(
                "{\"productId\":\"" + sku + "\",\"type\":\"subs\",\"price\":\"" + price + "\"}"));
    }

    @Override
    public void getOfferings(ReceiveOfferingsListener listener) {
        post(() -> listener.onReceived(new Offerings(Map.of("Default", new Offering("Default", plans)))));
    }

    @Override
    public void purchasePackage(Activity activity, Package pkg, MakePurchaseListener listener) {
        String sku = pkg.getProduct().getSku();
        bought.add(sku);
        post(() -> {
            try {
                listener.onCompleted(new Purchase("{\"productId\":\"" + sku + "\"}", "sig"), new PurchaserInfo(
                        new EntitlementInfos(Map.of("pro", new EntitlementInfo("pro", true))), Set.of(sku), "u"));
            } catch (Exception e) {
                // Rethrown as an AssertionError, so a failure to build the purchase objects fails
                // the test instead of being lost.
                throw new AssertionError(e);
            }
        });
    }
}
