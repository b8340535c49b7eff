// Stand-in for RevenueCat's PurchaserInfo: a user's entitlements and active subscriptions.
package com.revenuecat.purchases;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

public class PurchaserInfo {
    private final EntitlementInfos entitlements;
    private final Set<String> activeSubscriptions;
    private final String originalAppUserId;

    public PurchaserInfo(EntitlementInfos entitlements, Set<String> activeSubscriptions, String originalAppUserId) {
        this.entitlements = entitlements;
        this.activeSubscriptions = activeSubscriptions;
        this.originalAppUserId = originalAppUserId;
    }

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }

    public Set<String> getActiveSubscriptions() {
        return activeSubscriptions;
    }

    public String getOriginalAppUserId() {
        return originalAppUserId;
    }

    /**
     * Builds a three-key object from the fields, not the backend response that RevenueCat returns;
     * active_entitlements holds only keys whose entitlement is active.
     */
    public JSONObject getJsonObject() {
        try {
            return new JSONObject()
                    .put("original_app_user_id", originalAppUserId)
                    .put("active_subscriptions", new JSONArray(activeSubscriptions))
                    .put("active_entitlements", new JSONArray(entitlements.getActive().keySet()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "PurchaserInfo(" + originalAppUserId + ", " + entitlements + ", " + activeSubscriptions + ")";
    }
}
