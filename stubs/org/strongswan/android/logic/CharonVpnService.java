/*
 * Stand-in for strongSwan's CharonVpnService (the IKEv2 engine and the tun device): a plain
 * VpnService that accepts the profile extras it is started with and opens no tunnel. The
 * connection states are kept by VpnStateService.
 */
package org.strongswan.android.logic;

import android.content.Intent;
import android.net.VpnService;

public class CharonVpnService extends VpnService {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
