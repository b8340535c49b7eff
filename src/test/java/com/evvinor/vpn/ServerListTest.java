/*
 * Walks through choosing a country in ServerListActivity while connected and checks that the VPN
 * reconnects to that country's gateway. row() gets the item view at an adapter position of a
 * RecyclerView, and country() checks one country row's name, flag and premium badge visibility.
 * Group 0 lists free servers and group 1 premium ones, each with its own country list, so a choice
 * is kept in Util as a server (group) position plus a country position.
 */
package com.evvinor.vpn;

import static com.evvinor.vpn.ConnectTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvinor.vpn.utils.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowVpnService;
import org.strongswan.android.logic.VpnStateService.State;

public class ServerListTest extends AppTest {
    static View row(View list, int id, int i) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only rows already bound on screen can be read.
        return ((RecyclerView) list.findViewById(id)).findViewHolderForAdapterPosition(i).itemView;
    }

    static void country(View group, int i, String name, int badge) {
        View c = row(group, R.id.rvCountryList, i);
        assertEquals(name, ((TextView) c.findViewById(R.id.tvServerNm)).getText().toString());
        assertNotNull(((ImageView) c.findViewById(R.id.ivFlag)).getDrawable());
        assertEquals(badge, c.findViewById(R.id.ivPrimeConnection).getVisibility());
    }

    @Test
    public void picksCountryAndReconnectsToIt() throws Exception {
        // A null prepare result means VPN permission is already granted, so connecting needs no
        // consent screen.
        ShadowVpnService.setPrepareResult(null);
        MainActivity main = startMain();
        main.findViewById(R.id.ivConnectDisconnect).performClick();
        // After 2100 ms the connection uses the gateway of the first free country.
        run(2100);
        assertEquals("198.51.100.10", vpnState.getProfile().getGateway());

        main.findViewById(R.id.rlServerList).performClick();
        IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ServerListActivity.class.getName(), req.intent.getComponent().getClassName());
        ServerListActivity list = Robolectric.buildActivity(ServerListActivity.class, req.intent).setup().get();
        run(1000);
        View free = row(list.getWindow().getDecorView(), R.id.rvServerList, 0);
        View premium = row(list.getWindow().getDecorView(), R.id.rvServerList, 1);
        assertEquals("Free servers", ((TextView) free.findViewById(R.id.tvServerNm)).getText().toString());
        assertEquals("Premium servers", ((TextView) premium.findViewById(R.id.tvServerNm)).getText().toString());
        country(free, 0, "Germany", View.GONE);
        // Country 1 of the premium group is Japan, with the premium badge visible; free rows keep
        // it gone.
        country(premium, 1, "Japan", View.VISIBLE);

        // Tapping the free group's second country gives server position 0, country position 1 and
        // result code 111222.
        row(free, R.id.rvCountryList, 1).performClick();
        assertEquals(0, Util.Companion.getServerPosition());
        assertEquals(1, Util.Companion.getCountryPosition());
        assertEquals(111222, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());

        // The result carries an empty intent, so MainActivity takes the choice from the positions
        // kept in Util; it shows Netherlands and within 2500 ms is connected to that country's
        // gateway.
        shadowOf(main).receiveResult(req.intent, 111222, new Intent());
        assertEquals("Netherlands", text(main, R.id.tvServerNm));
        run(2500);
        assertEquals(State.CONNECTED, vpnState.getState());
        assertEquals("198.51.100.20", vpnState.getProfile().getGateway());
    }
}
