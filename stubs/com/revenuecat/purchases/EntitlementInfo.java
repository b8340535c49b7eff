// Stand-in for RevenueCat's EntitlementInfo: an entitlement and whether it is active.
package com.revenuecat.purchases;

public class EntitlementInfo {
    private final String identifier;
    private final boolean active;

    public EntitlementInfo(String identifier, boolean active) {
        this.identifier = identifier;
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public String toString() {
        return "EntitlementInfo(" + identifier + ", active=" + active + ")";
    }
}
