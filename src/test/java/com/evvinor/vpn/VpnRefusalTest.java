/*
 * Covers tapping connect when VpnService.prepare cannot go ahead: the user cancels the system
 * consent screen, no activity can show that screen, or prepare throws as it does under another
 * app's lockdown VPN. tapConnect sets the purchase flag through MainActivity's shared
 * SessionManager before tapping. notSupported checks that the latest dialog is showing the given
 * message. In each case the VPN state stays DISABLED.
 */
package com.evvinor.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;
import org.strongswan.android.logic.VpnStateService.State;

public class VpnRefusalTest extends AppTest {
    /** VpnService.prepare while another app's always-on VPN with lockdown is active. */
    @Implements(VpnService.class)
    public static class LockdownVpnService {
        @Implementation
        protected static Intent prepare(Context context) {
            throw new IllegalStateException("lockdown");
        }
    }

    MainActivity tapConnect() throws InterruptedException {
        MainActivity main = startMain();
        MainActivity.Companion.getSm().setInAppPurchase(true);
        main.findViewById(R.id.ivConnectDisconnect).performClick();
        run(50);
        return main;
    }

    static void notSupported(MainActivity main, int message) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(main.getString(message), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void deniedOrNoPermissionScreen() throws Exception {
        Intent confirm = new Intent().setClassName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog");
        ShadowVpnService.setPrepareResult(confirm);
        MainActivity main = tapConnect();
        LottieAnimationView button = main.findViewById(R.id.ivConnectDisconnect);
        // While the consent screen is pending the button is disabled; the screen is requested with
        // code 0.
        assertFalse(button.isEnabled());
        IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0, asked.requestCode);
        assertEquals(confirm.getComponent(), asked.intent.getComponent());
        // Cancelling re-enables the button and resets its animation progress to 0 without
        // connecting.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        run(500);
        assertTrue(button.isEnabled());
        assertEquals(0f, button.getProgress(), 0f);
        assertEquals(State.DISABLED, vpnState.getState());

        // With activity checking on, the consent screen's component is not installed, so starting
        // it fails and the not-supported dialog is shown instead.
        shadowOf(app).checkActivities(true);
        button.performClick();
        run(50);
        notSupported(main, R.string.vpn_not_supported);
        assertEquals(State.DISABLED, vpnState.getState());
    }

    @Test
    @Config(shadows = LockdownVpnService.class)
    public void lockdown() throws Exception {
        MainActivity main = tapConnect();
        // An IllegalStateException from prepare leads to the lockdown message rather than the
        // general one.
        notSupported(main, R.string.vpn_not_supported_during_lockdown);
        assertEquals(State.DISABLED, vpnState.getState());
    }
}
