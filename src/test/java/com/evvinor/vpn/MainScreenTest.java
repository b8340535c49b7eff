/*
 * Checks what the main screen shows and loads after start-up: the server name and flag, the IP
 * text, the bound VPN state service, the CA certificate imported into the local store and the two
 * banner views. Other tests put a certificate list or server list into SessionManager before start
 * to show that the stored copy is used. One test points the HTTP proxy at a port whose socket has
 * been closed, so the IP lookup fails.
 */
package com.evvinor.vpn;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvinor.vpn.utils.IPAsync;
import com.evvinor.vpn.utils.SessionManager;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.strongswan.android.logic.TrustedCertificateManager;
import org.strongswan.android.logic.TrustedCertificateManager.TrustedCertificateSource;

public class MainScreenTest extends AppTest {

    static String asset(String name) throws Exception {
        // Expected values are read from the asset files instead of being copied into the test.
        return new String(RuntimeEnvironment.getApplication().getAssets().open(name).readAllBytes(), UTF_8);
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBundledServerBindsLoadsCertificateAndAsksForAds() throws Exception {
        MainActivity main = startMain();
        assertEquals("Germany", text(main, R.id.tvServerNm));
        assertNotNull(((ImageView) main.findViewById(R.id.ivFlag)).getDrawable());
        assertEquals("127.0.0.1", text(main, R.id.tvYourIp));
        // The one bound connection is the bind to VpnStateService registered in AppTest.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        String pem = new JSONObject(asset("ca-cert.json")).getJSONArray("certificate")
                .getJSONObject(0).getString("value");
        // Both sides are parsed X.509 certificates, so the comparison is by certificate, not by
        // PEM formatting.
        Object ca = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pem.getBytes(UTF_8)));
        assertEquals(List.of(ca), new ArrayList<>(TrustedCertificateManager.getInstance()
                .getCACertificates(TrustedCertificateSource.LOCAL).values()));

        ViewGroup ads = main.findViewById(R.id.adView);
        assertEquals(2, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertTrue(ads.getChildAt(1) instanceof IronSourceBannerLayout);
    }

    @Test
    public void malformedCertificateIsSkippedWithToast() throws Exception {
        JSONObject good = new JSONObject(asset("ca-cert.json")).getJSONArray("certificate").getJSONObject(0);
        // The unparseable entry comes first, so the test shows that the import skips it and still
        // takes the valid one after it.
        JSONArray list = new JSONArray().put(new JSONObject().put("value", "not a certificate")).put(good);
        new SessionManager(app).setCertificateList(new JSONObject().put("certificate", list).toString());
        MainActivity main = startMain();
        Object ca = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(good.getString("value").getBytes(UTF_8)));
        assertTrue(TrustedCertificateManager.getInstance()
                .getCACertificates(TrustedCertificateSource.LOCAL).containsValue(ca));
        assertEquals(main.getString(R.string.cert_import_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cachedServerListIsUsed() throws Exception {
        // The stored list differs from the asset only in the country name, so seeing Austria
        // proves the stored copy was read.
        new SessionManager(app).setServerList(asset("server_list.json").replace("Germany", "Austria"));
        assertEquals("Austria", text(startMain(), R.id.tvServerNm));
    }

    @Test
    public void ipLookupFailureLeavesIpAsItWas() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        run(1000);
        assertEquals("127.0.0.1", text(c.get(), R.id.tvYourIp));
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 takes a free loopback port; the socket closes when the block ends, so
        // nothing listens there.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyPort", String.valueOf(s.getLocalPort()));
        }
        boolean[] failedOnMain = {false};
        try {
            ShadowLog.clear();
            c.pause().stop().restart().start().resume();
            new IPAsync(app, new IPAsync.OnIpLoadListener() {
                @Override public void onIpLoadSuccess(String ip) {}
                @Override public void onIpLoadFailed(String message) {
                    failedOnMain[0] = Looper.myLooper() == Looper.getMainLooper();
                }
            }).execute();
            run(1000);
        } finally {
            // Restoring the port in finally keeps later tests working even if this one fails,
            // since they share the one lookup server.
            System.setProperty("http.proxyPort", port);
        }
        // The test expects the failure to be logged under "xml" and onIpLoadFailed to run on the
        // main looper.
        assertTrue(ShadowLog.getLogsForTag("xml").stream().anyMatch(l -> l.msg.startsWith("Exception")));
        assertEquals("127.0.0.1", text(c.get(), R.id.tvYourIp));
        assertTrue(failedOnMain[0]);
    }
}
