// Stand-in for RevenueCat's Offering: an identifier and its packages, in order.
package com.revenuecat.purchases;

import java.util.List;

public class Offering {
    private final String identifier;
    private final List<Package> availablePackages;

    public Offering(String identifier, List<Package> availablePackages) {
        this.identifier = identifier;
        this.availablePackages = availablePackages;
    }

    public List<Package> getAvailablePackages() {
        return availablePackages;
    }

    @Override
    public String toString() {
        return "Offering(" + identifier + ", " + availablePackages + ")";
    }
}
