// Stand-in for RevenueCat's PackageType: the kind of a package.
package com.revenuecat.purchases;

public enum PackageType {
    UNKNOWN, CUSTOM, LIFETIME, ANNUAL, SIX_MONTH, THREE_MONTH, TWO_MONTH, MONTHLY, WEEKLY
}
