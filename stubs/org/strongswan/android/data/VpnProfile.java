/*
 * Replacement for strongSwan's VpnProfile: the saved connection settings. Two profiles are the
 * same profile when their UUIDs are equal.
 */
package org.strongswan.android.data;

import java.util.Objects;
import java.util.UUID;

/**
 * Holds a profile's row id, UUID, name, gateway, type and user name and password in plain fields;
 * equality and the hash use only the UUID.
 */
public class VpnProfile {
    private long id = -1;
    private UUID uuid;
    private String name;
    private String gateway;
    private VpnType vpnType;
    private String username;
    private String password;

    public long getId() {
        return id;
    }

    void setId(long id) {
        this.id = id;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public VpnType getVpnType() {
        return vpnType;
    }

    public void setVpnType(VpnType vpnType) {
        this.vpnType = vpnType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VpnProfile && uuid != null && uuid.equals(((VpnProfile) o).uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uuid);
    }
}
