// Stand-in for RevenueCat's Offerings: the offerings by identifier.
package com.revenuecat.purchases;

import java.util.Map;

public class Offerings {
    private final Map<String, Offering> all;

    public Offerings(Map<String, Offering> all) {
        this.all = all;
    }

    public Map<String, Offering> getAll() {
        return all;
    }

    /** The offering with this identifier, or null. */
    public Offering get(String identifier) {
        return all.get(identifier);
    }

    @Override
    public String toString() {
        return "Offerings(" + all + ")";
    }
}
