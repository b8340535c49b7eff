/*
 * Connects through the main screen and then disconnects, checking the ad requests, the rating
 * sheet, the stored profile and the status texts. A free disconnect is expected to ask for an
 * interstitial, show a rating bottom sheet and remove the connection's profile from the database.
 * After a purchase, disconnecting through the other button adds neither an ad request nor a sheet.
 */
package com.evvinor.vpn;

import static com.evvinor.vpn.ConnectTest.adsAsked;
import static com.evvinor.vpn.ConnectTest.text;
import static org.junit.Assert.*;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnProfileDataSource;
import org.strongswan.android.logic.VpnStateService.State;

public class DisconnectTest extends AppTest {
    static long ratingSheets() {
        // Counts every BottomSheetDialog shown so far, whether or not it is still open.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BottomSheetDialog).count();
    }

    boolean stored(VpnProfile p) {
        VpnProfileDataSource ds = new VpnProfileDataSource(app);
        ds.open();
        boolean found = ds.getVpnProfile(p.getId()) != null;
        ds.close();
        return found;
    }

    @Test
    public void disconnectsAndRatesEveryOtherTime() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        MainActivity main = startMain();
        main.findViewById(R.id.ivConnectDisconnect).performClick();
        run(2100);
        VpnProfile p = vpnState.getProfile();
        assertTrue(stored(p));
        assertEquals("198.51.100.10", text(main, R.id.tvYourIp));
        main.findViewById(R.id.ivConnectDisconnect).performClick();
        // Two ad requests by now: one from connecting and one from disconnecting.
        assertEquals(2, adsAsked());
        assertEquals(1, ratingSheets());
        assertFalse(stored(p));
        run(1000);
        assertEquals(State.DISABLED, vpnState.getState());
        assertEquals("Disconnected", text(main, R.id.tvStatus));
        assertEquals("Tap to connect", text(main, R.id.tvTapToConnect));
        assertEquals("127.0.0.1", text(main, R.id.tvYourIp));

        MainActivity.Companion.getSm().setInAppPurchase(true);
        main.findViewById(R.id.ivConnectDisconnect).performClick();
        run(50);
        assertEquals(State.CONNECTED, vpnState.getState());
        main.findViewById(R.id.ivDisconnected).performClick();
        run(50);
        assertEquals(State.DISABLED, vpnState.getState());
        // The counts stay at 2 and 1, so the purchased connect and disconnect request no ad and
        // show no rating sheet.
        assertEquals(2, adsAsked());
        assertEquals(1, ratingSheets());
    }
}
