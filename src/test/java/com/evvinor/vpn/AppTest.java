package com.evvinor.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;

import com.evvinor.vpn.utils.Util;
import com.google.firebase.FirebaseApp;

import iplookup.IpLookupServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.strongswan.android.logic.StrongSwanApplication;
import org.strongswan.android.logic.TrustedCertificateManager;
import org.strongswan.android.logic.VpnStateService;

/**
 * Base of the app's tests: does the host's part (VpnStateService's binder for the bind, frames
 * on the looper's clock, the IP lookup stand-in behind the JVM's HTTP proxy) and resets the
 * process-wide state that one app start leaves for the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static IpLookupServer ipLookup;

    protected Application app;
    protected VpnStateService vpnState;

    @Before
    public void setUpHost() throws Exception {
        if (ipLookup == null) {
            ipLookup = new IpLookupServer();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(ipLookup.start(0)));
        }
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        vpnState = Robolectric.buildService(VpnStateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VpnStateService.class), vpnState.onBind(null));
    }

    @After
    public void resetProcessState() {
        FirebaseApp.clearInstancesForTest();
        TrustedCertificateManager.getInstance().reset();
        Util.Companion.setServerPosition(0);
        Util.Companion.setCountryPosition(0);
        Util.Companion.setProgressDialog(null);
        StrongSwanApplication.remoteCertificateVersionKey = 0;
        StrongSwanApplication.remoteServerVersionKey = 0;
        System.clearProperty("firebase.remoteconfig.dir");
        System.clearProperty("firebase.storage.dir");
    }

    /**
     * Runs the main looper for ms on its clock, 1 ms at a time and at most 50 tasks in each, so a
     * task reposting itself without delay (MainActivity's timer) can't hold the clock; background
     * tasks get time to finish every 50 ms.
     */
    protected static void run(long ms) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t <= ms; t++) {
            if (t % 50 == 0) Thread.sleep(5);
            if (t > 0) SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1);
            for (int n = 0; n < 50 && !looper.isIdle(); n++) looper.runOneTask();
        }
    }

    /** MainActivity as the splash screen starts it, after its set-up has settled. */
    protected MainActivity startMain() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        run(1000);
        return controller.get();
    }
}
