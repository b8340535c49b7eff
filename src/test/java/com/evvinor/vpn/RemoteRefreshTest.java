/*
 * Checks how the splash screen's Remote Config fetch and the later Storage downloads refresh the
 * server list and CA certificates kept by SessionManager. publish writes the remote config values
 * and an empty bucket folder into temporary folders and points the firebase.remoteconfig.dir and
 * firebase.storage.dir properties at them; store puts objects into that bucket. A successful
 * download stores the text without line breaks together with the published version. A missing or
 * vanished object leaves the stored list and versions as they were, and in each case setup ends
 * with the progress dialog closed and one bound service.
 */
package com.evvinor.vpn;

import static com.evvinor.vpn.MainScreenTest.asset;
import static com.evvinor.vpn.MainScreenTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.evvinor.vpn.utils.SessionManager;
import com.evvinor.vpn.utils.Util;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.strongswan.android.logic.TrustedCertificateManager;
import org.strongswan.android.logic.TrustedCertificateManager.TrustedCertificateSource;

public class RemoteRefreshTest extends AppTest {
    /**
     * A new folder for each test, so published values and bucket objects never carry over between
     * tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private File bucket;

    private void publish(String values) throws Exception {
        // newFolder fails if the folder already exists, so publish can be called only once per
        // test.
        File rc = tmp.newFolder("rc"), storage = tmp.newFolder("storage");
        Files.writeString(new File(rc, "remote_config.properties").toPath(), values);
        bucket = new File(storage, "storage-bucket.example");
        bucket.mkdir();
        System.setProperty("firebase.remoteconfig.dir", rc.getPath());
        System.setProperty("firebase.storage.dir", storage.getPath());
    }

    private void store(String name, String text) throws Exception {
        Files.writeString(new File(bucket, name).toPath(), text);
    }

    /** The splash screen (whose fetch reads the published versions), then the MainActivity it opens. */
    private ActivityController<MainActivity> startFromSplash() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // 10600 ms lets the splash timer elapse so it starts MainActivity; the returned controller
        // is only created, so each test decides when to start and resume it.
        run(10600);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).create();
    }

    /** Runs the looper until the download thread has done its part (at most 10 s on its clock). */
    private static void until(BooleanSupplier done) throws Exception {
        // 200 steps of 50 ms cap the wait at 10000 ms of looper time; the extra 200 ms lets work
        // the thread posted back run after the condition holds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) run(50);
        run(200);
    }

    @Test
    public void newServerListIsDownloadedStoredAndUsed() throws Exception {
        publish("server_list_version=1\n");
        // Renaming Germany to Austria makes the downloaded list recognisable, since its first
        // server name then shows on screen.
        String list = asset("server_list.json").replace("Germany", "Austria");
        store("server_list.json", list);
        ActivityController<MainActivity> c = startFromSplash().start().resume();
        SessionManager sm = new SessionManager(app);
        until(() -> sm.getServerVersion() == 1);
        assertEquals(1, sm.getServerVersion());
        // Stored with line breaks removed, so a two-line file is kept as one line.
        assertEquals(list.replace("\n", ""), sm.getServerList());
        c.pause().resume();
        // After the pause and resume the screen shows the first server of the stored list,
        // Austria.
        assertEquals("Austria", text(c.get(), R.id.tvServerNm));

        // The bucket now holds the original list, but the published version 1 equals the stored
        // one, so nothing is downloaded and the Austria list stays.
        store("server_list.json", asset("server_list.json"));
        startFromSplash().start().resume();
        run(1000);
        assertEquals(list.replace("\n", ""), sm.getServerList());
    }

    @Test
    public void newCertificatesAreDownloadedThenSetUpFinishes() throws Exception {
        publish("certificate_version=1\n");
        String certs = asset("ca-cert.json");
        store("ca-cert.json", certs);
        ActivityController<MainActivity> c = startFromSplash();
        Dialog progress = Util.Companion.getProgressDialog();
        // Until the certificates arrive the progress dialog shows and no service is bound.
        assertTrue(progress.isShowing());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        c.start().resume();
        until(() -> !progress.isShowing());
        SessionManager sm = new SessionManager(app);
        assertEquals(1, sm.getCertificateVersion());
        assertEquals(certs.replace("\n", ""), sm.getCertificateList());
        assertEquals(1, TrustedCertificateManager.getInstance()
                .getCACertificates(TrustedCertificateSource.LOCAL).size());
        // Once the dialog closes, exactly one service binding exists and the local CA store holds
        // one certificate.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertFalse(progress.isShowing());
    }

    @Test
    public void missingObjectStoresNothingAndSetUpFinishes() throws Exception {
        // Both versions are published but the bucket is empty: nothing is stored, both versions
        // stay 0, the Germany list still shows and setup finishes.
        publish("server_list_version=1\ncertificate_version=1\n");
        ActivityController<MainActivity> c = startFromSplash();
        Dialog progress = Util.Companion.getProgressDialog();
        c.start().resume();
        run(1000);
        SessionManager sm = new SessionManager(app);
        assertEquals(0, sm.getServerVersion());
        assertEquals("", sm.getServerList());
        assertEquals("Germany", text(c.get(), R.id.tvServerNm));
        assertEquals(0, sm.getCertificateVersion());
        assertFalse(progress.isShowing());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void failedDownloadKeepsStoredListsAndVersions() throws Exception {
        publish("server_list_version=1\ncertificate_version=1\n");
        store("server_list.json", asset("server_list.json"));
        store("ca-cert.json", asset("ca-cert.json"));
        SessionManager sm = new SessionManager(app);
        String cached = asset("server_list.json").replace("Germany", "Austria");
        sm.setServerList(cached);
        // Stored versions start at 0, below the published 1, so both downloads start; the cached
        // Austria list shows whether it survives the failed read.
        ActivityController<MainActivity> c = startFromSplash();
        // Both objects were found; they are gone when the download threads read them.
        new File(bucket, "server_list.json").delete();
        new File(bucket, "ca-cert.json").delete();
        Dialog progress = Util.Companion.getProgressDialog();
        c.start().resume();
        until(() -> !progress.isShowing());
        // Neither version is raised to 1 when reading the object fails, and the cached list and
        // its Austria entry stay.
        assertEquals(0, sm.getServerVersion());
        assertEquals(cached, sm.getServerList());
        assertEquals(0, sm.getCertificateVersion());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertEquals("Austria", text(c.get(), R.id.tvServerNm));
    }
}
