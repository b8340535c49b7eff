/*
 * Stand-in for Firebase Remote Config: the "server" is a folder named by the system property
 * firebase.remoteconfig.dir, whose file remote_config.properties (java.util.Properties, UTF-8)
 * holds the published values. No folder or no file: the fetch fails and the defaults stay.
 */
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final String DIR_PROPERTY = "firebase.remoteconfig.dir";
    public static final String VALUES_FILE = "remote_config.properties";

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /**
     * Like the real one, needs the default FirebaseApp (FirebaseApp.initializeApp(context)); a new
     * default app (e.g. after FirebaseApp.clearInstancesForTest()) gets a fresh instance.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseRemoteConfig(app);
        return instance;
    }

    /** Reads {@code <defaultsMap><entry><key/><value/></entry>...} from an XML resource. */
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser =
                app.getApplicationContext().getResources().getXml(resourceId)) {
            defaults.putAll(readDefaults(parser));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }

    private static Map<String, String> readDefaults(XmlPullParser parser) throws Exception {
        Map<String, String> read = new HashMap<>();
        String tag = null, key = null, value = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (event == XmlPullParser.TEXT) {
                if ("key".equals(tag)) key = parser.getText();
                else if ("value".equals(tag)) value = parser.getText();
            } else if (event == XmlPullParser.END_TAG) {
                if ("entry".equals(parser.getName()) && key != null) {
                    read.put(key, value == null ? "" : value);
                    key = null;
                    value = null;
                }
                tag = null;
            }
        }
        return read;
    }

    /**
     * Fetches the published values and activates them. The result is true when the activated
     * values differ from the ones active before.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        String dir = System.getProperty(DIR_PROPERTY);
        if (dir == null) {
            return Tasks.forException(new FirebaseException("Remote Config server unreachable"));
        }
        File file = new File(dir, VALUES_FILE);
        Properties published = new Properties();
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()),
                StandardCharsets.UTF_8)) {
            published.load(in);
        } catch (IOException e) {
            return Tasks.forException(new FirebaseException("Fetch failed: " + file, e));
        }
        Map<String, String> fetched = new HashMap<>();
        for (String name : published.stringPropertyNames()) {
            fetched.put(name, published.getProperty(name));
        }
        boolean changed = !fetched.equals(active);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    /** The activated value, else the default, else "". */
    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }
}
