import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evvinor.vpn.MainActivity;
import com.evvinor.vpn.R;
import com.evvinor.vpn.SplashActivity;
import com.evvinor.vpn.utils.SessionManager;

import iplookup.IpLookupServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.strongswan.android.logic.VpnStateService;

/**
 * Starts the app in its host, Robolectric: the Application from the manifest, SplashActivity and,
 * after its 10.6 s on the looper's clock, MainActivity. Prints what the main screen shows and
 * saves a PNG of each screen under target/start/. Run: mvn -B test -Dtest=StartApp
 * The IP lookup stand-in runs on loopback and is reached through the JVM's HTTP proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        IpLookupServer ipLookup = new IpLookupServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(ipLookup.start(0)));
        // frames follow the looper's clock, as on a device (the VIP dialog's animations never stop)
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // the host's part: the system would bind VpnStateService for MainActivity
        VpnStateService vpnState = Robolectric.buildService(VpnStateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VpnStateService.class), vpnState.onBind(null));

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash, "1-splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10600));
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing() + ", opened " + next.getComponent().getShortClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int i = 0; i < 40; i++) { // the background tasks (IP lookup, certificates) finish
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("Server: " + text(main, R.id.tvServerNm));
        System.out.println("Status: " + text(main, R.id.tvStatus));
        System.out.println("Your IP: " + text(main, R.id.tvYourIp));
        SessionManager session = new SessionManager(main);
        System.out.println("Stored versions: certificates " + session.getCertificateVersion()
                + ", server list " + session.getServerVersion());
        save(main, "2-main");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), "3-main-dialog");
        }
        ipLookup.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void save(Activity activity, String name) throws Exception {
        save(activity.getWindow().getDecorView(), name);
    }

    private static void save(View view, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: layout and draw
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
