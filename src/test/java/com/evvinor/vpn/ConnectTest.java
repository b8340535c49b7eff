/*
 * Drives the connect button on the main screen and checks the VPN state that follows. A free
 * server is expected to connect only after the interstitial step, with an IKEv2 EAP profile built
 * from the bundled server and charon started. Offline, premium-server and purchased cases each
 * take a different path. Ad requests are counted from the app's log lines, and started services
 * are read from the shadow application's queue.
 */
package com.evvinor.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.evvinor.vpn.utils.Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnType;
import org.strongswan.android.logic.CharonVpnService;
import org.strongswan.android.logic.VpnStateService.State;

public class ConnectTest extends AppTest {
    static String text(MainActivity m, int id) {
        return ((TextView) m.findViewById(id)).getText().toString();
    }

    /** How often the app asked for an interstitial (none is ever ready here). */
    static long adsAsked() {
        // Counts matching log lines under the tag "TAG"; the count builds up over a test and isn't
        // reset between clicks.
        return ShadowLog.getLogsForTag("TAG").stream()
                .filter(l -> l.msg.equals("The interstitial ad wasn't ready yet.")).count();
    }

    boolean charonStarted() {
        // Drains the queue of started services; each call consumes entries, so a later call only
        // sees services started after this one.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
            if (i.getComponent().getClassName().equals(CharonVpnService.class.getName())) return true;
        return false;
    }

    @Test
    public void freeServerConnectsAfterInterstitial() throws Exception {
        // A null prepare result means VPN permission is already granted, so connecting needs no
        // consent activity.
        ShadowVpnService.setPrepareResult(null);
        MainActivity main = startMain();
        List<State> states = new ArrayList<>();
        vpnState.registerListener(() -> states.add(vpnState.getState()));
        main.findViewById(R.id.ivConnectDisconnect).performClick();
        assertEquals(1, adsAsked());
        // At 1900 ms the test still expects DISABLED, and by 2100 ms CONNECTED, so the connection
        // begins about two seconds after the click.
        run(1900);
        assertEquals(State.DISABLED, vpnState.getState());
        run(200);
        assertEquals(List.of(State.CONNECTING, State.CONNECTED), states);
        VpnProfile p = vpnState.getProfile();
        assertEquals(VpnType.IKEV2_EAP, p.getVpnType());
        assertEquals("198.51.100.10", p.getGateway());
        assertEquals("vpnuser", p.getUsername());
        assertEquals("vpn-secret-germany", p.getPassword());
        assertTrue(charonStarted());
        assertEquals("Connected", text(main, R.id.tvStatus));
        assertEquals("198.51.100.10", text(main, R.id.tvYourIp));
    }

    @Test
    public void offlinePremiumAndPurchasedRules() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        MainActivity main = startMain();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.ivConnectDisconnect).performClick();
        assertEquals(main.getString(R.string.internet_required), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);

        // At server position 1 the test expects the VIP offer dialog instead of a connection, and
        // no ad request.
        Util.Companion.setServerPosition(1);
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.ivConnectDisconnect).performClick();
        Dialog vip = ShadowDialog.getLatestDialog();
        assertNotSame(before, vip);
        assertTrue(vip.isShowing() && vip.findViewById(R.id.btnVipGetSecretOffer) != null);
        run(2100);
        assertEquals(State.DISABLED, vpnState.getState());
        assertEquals(0, adsAsked());

        // With a purchase recorded, the test expects a connection within 50 ms and still no ad.
        MainActivity.Companion.getSm().setInAppPurchase(true);
        main.findViewById(R.id.ivConnectDisconnect).performClick();
        run(50);
        assertEquals(State.CONNECTED, vpnState.getState());
        assertEquals(0, adsAsked());
    }
}
