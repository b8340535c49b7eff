/*
 * Replacement for strongSwan's VpnType: the one profile type the app saves (IKEv2 with EAP
 * user name and password) and the feature check it makes.
 */
package org.strongswan.android.data;

import java.util.EnumSet;

public enum VpnType {
    IKEV2_EAP(VpnTypeFeature.USER_PASS);

    public enum VpnTypeFeature {
        USER_PASS
    }

    private final EnumSet<VpnTypeFeature> features;

    VpnType(VpnTypeFeature feature) {
        features = EnumSet.of(feature);
    }

    public boolean has(VpnTypeFeature feature) {
        return features.contains(feature);
    }
}
