/*
 * Tests the app's in-app update handling against Play Core's FakeAppUpdateManager, which a
 * Robolectric shadow of AppUpdateManagerFactory returns to the app. A fresh Store is made before
 * each test and written to the shadow's static field, so the app and the test share one instance.
 * One test expects an immediate update to start at launch and to start again after the activity
 * resumes mid-download. The other drives a flexible download to completion and expects a snackbar
 * offering a restart.
 */
package com.evvinor.vpn;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Config(shadows = AppUpdateTest.ShadowFactory.class)
public class AppUpdateTest extends AppTest {

    /** The Play Store's part: Play Core's own fake, counting the immediate flows the app starts. */
    static class Store extends FakeAppUpdateManager {
        int immediateStarts;

        Store(Context context) {
            super(context);
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int code) {
            // Counts only IMMEDIATE requests, then lets the fake record the flow so
            // isImmediateFlowVisible and the simulated user actions keep working.
            if (type == AppUpdateType.IMMEDIATE) immediateStarts++;
            return super.startUpdateFlowForResult(info, type, activity, code);
        }
    }

    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowFactory {
        static Store store;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            return store;
        }
    }

    private Store store;

    @Before
    public void newStore() {
        store = ShadowFactory.store = new Store(app);
    }

    @Test
    public void immediateUpdateStartsAndResumes() throws Exception {
        store.setUpdateAvailable(2);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        run(1000);
        assertTrue(store.isImmediateFlowVisible());
        assertEquals(1, store.immediateStarts);
        store.userAcceptsUpdate();
        store.downloadStarts();
        // After the resume the test expects no new start within the first 50 ms of looper time,
        // but a second one by 150 ms.
        c.pause().resume();
        run(50);
        assertEquals(1, store.immediateStarts);
        run(100);
        assertEquals(2, store.immediateStarts);
    }

    @Test
    public void downloadedUpdateOffersRestart() throws Exception {
        MainActivity main = startMain();
        assertFalse(store.isImmediateFlowVisible());
        store.setUpdateAvailable(2);
        // The test starts the flexible flow itself, so what it checks is only the app's response
        // to the completed download.
        store.startUpdateFlowForResult(store.getAppUpdateInfo().getResult(), AppUpdateType.FLEXIBLE, main, 1);
        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        run(500);
        TextView text = main.findViewById(com.google.android.material.R.id.snackbar_text);
        TextView action = main.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Update Downloaded", text.getText().toString());
        assertEquals("Restart", action.getText().toString());
        action.performClick();
        assertTrue(store.isInstallSplashScreenVisible());
    }
}
