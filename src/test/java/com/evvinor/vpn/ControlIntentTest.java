/*
 * Tests the strongSwan control intents that start or stop a saved profile. Profiles are written to
 * the profile database first. Intents are resolved through the package manager, so the manifest's
 * filters are part of what is checked, and the resolved activity is built with the intent. The
 * start cases are by UUID, by numeric id with a confirmation when another profile is connected,
 * and with an unknown UUID. The stop cases are with nothing connected, with another profile
 * connected and with the named profile connected.
 */
package com.evvinor.vpn;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnProfileDataSource;
import org.strongswan.android.data.VpnType;
import org.strongswan.android.logic.VpnStateService.State;

public class ControlIntentTest extends AppTest {
    static final String START = "org.strongswan.android.action.START_PROFILE";
    static final String STOP = "org.strongswan.android.action.DISCONNECT";
    static final String ID = "org.strongswan.android.VPN_PROFILE_ID";

    VpnProfile saved(String gateway) {
        VpnProfile p = new VpnProfile();
        p.setUuid(UUID.randomUUID());
        p.setName(gateway);
        p.setGateway(gateway);
        p.setVpnType(VpnType.IKEV2_EAP);
        p.setUsername("vpnuser");
        p.setPassword("secret");
        VpnProfileDataSource ds = new VpnProfileDataSource(app);
        ds.open();
        ds.insertProfile(p);
        ds.close();
        return p;
    }

    void connected(VpnProfile p) throws InterruptedException {
        Bundle b = new Bundle();
        // Only the "_uuid" key goes in the bundle; the test expects VpnStateService to connect the
        // stored profile it names.
        b.putString("_uuid", p.getUuid().toString());
        vpnState.connect(b, true);
        run(50);
    }

    /** Resolves the implicit intent (category DEFAULT) as the system would and starts its target. */
    MainActivity start(Intent i) throws Exception {
        ResolveInfo r = app.getPackageManager().resolveActivity(
                i.addCategory(Intent.CATEGORY_DEFAULT), PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull(r);
        MainActivity main = (MainActivity) Robolectric.buildActivity(
                Class.forName(r.activityInfo.name).asSubclass(Activity.class), i).setup().get();
        run(1000);
        return main;
    }

    static void confirm() throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AlertDialog && d.isShowing());
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(50);
    }

    @Test
    public void startProfileByUuidOrIdOrConfirm() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        VpnProfile a = saved("198.51.100.10"), b = saved("198.51.100.20");
        start(new Intent(START).putExtra(ID, a.getUuid().toString()));
        assertEquals(State.CONNECTED, vpnState.getState());
        assertEquals(a, vpnState.getProfile());

        // b is named by its numeric database id rather than its UUID, and because a is still
        // connected the app waits for confirmation before switching.
        MainActivity main = start(new Intent(START).putExtra(ID, b.getId()));
        assertEquals(a, vpnState.getProfile());
        confirm();
        assertEquals(State.CONNECTED, vpnState.getState());
        assertEquals(b, vpnState.getProfile());
        assertFalse(main.isFinishing());

        main = start(new Intent(START).putExtra(ID, UUID.randomUUID().toString()));
        assertEquals(main.getString(R.string.profile_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void disconnectActiveOtherOrNone() throws Exception {
        VpnProfile a = saved("198.51.100.10"), b = saved("198.51.100.20");
        // With no connection, a stop request needs no confirmation and the activity finishes at
        // once.
        assertTrue(start(new Intent(STOP).putExtra(ID, a.getUuid().toString())).isFinishing());

        connected(a);
        // Stopping b while a is connected keeps the tunnel up until the user confirms; confirming
        // disconnects it and finishes the activity.
        MainActivity main = start(new Intent(STOP).putExtra(ID, b.getUuid().toString()));
        assertEquals(State.CONNECTED, vpnState.getState());
        assertFalse(main.isFinishing());
        confirm();
        assertEquals(State.DISABLED, vpnState.getState());
        assertTrue(main.isFinishing());

        connected(a);
        main = start(new Intent(STOP).putExtra(ID, a.getUuid().toString()));
        assertEquals(State.DISABLED, vpnState.getState());
        assertTrue(main.isFinishing());
    }
}
