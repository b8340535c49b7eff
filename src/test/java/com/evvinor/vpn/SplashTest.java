/*
 * Times the splash screen on the looper clock. When online, MainActivity is started after 10500 ms
 * and by 10700 ms, and the splash finishes. When offline, a dialog appears at 1000 ms; its retry
 * button closes it and a new dialog follows 1000 ms later, and its close button finishes the
 * splash so MainActivity is never started.
 */
package com.evvinor.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class SplashTest extends AppTest {

    @Test
    public void opensMainAfterSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 10500 ms there is no dialog and nothing has started; 200 ms more passes the start
        // time.
        run(10500);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
        run(200);
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineDialogRetriesAndCloses() throws Exception {
        // A Wi-Fi network in the DISCONNECTED state is enough to make the splash show the offline
        // dialog.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The connection check happens at 1000 ms: no dialog at 900 ms, a dialog 100 ms later.
        run(900);
        assertNull(ShadowDialog.getLatestDialog());
        run(100);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.findViewById(R.id.btnRetry).performClick();
        assertFalse(first.isShowing());
        run(1000);
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        second.findViewById(R.id.btnClose).performClick();
        assertFalse(second.isShowing());
        assertTrue(splash.isFinishing());
        // 10000 ms more passes the normal 10.6 s point with no start, so closing stops the move to
        // MainActivity.
        run(10000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
