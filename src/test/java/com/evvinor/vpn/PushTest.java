/*
 * Feeds two notification messages to MyFirebaseMessagingService and then reads what the
 * notification manager holds. Only one notification remains, carrying the second message's title
 * and body, so the second replaces the first. The notification's full-screen intent is an activity
 * PendingIntent that opens MainActivity.
 */
package com.evvinor.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.evvinor.vpn.notification.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPendingIntent;

public class PushTest extends AppTest {

    private static RemoteMessage message(String title, String body) {
        Bundle b = new Bundle();
        b.putString("gcm.notification.e", "1");
        b.putString("gcm.notification.title", title);
        // RemoteMessage builds its notification part, title and body included, from keys under the
        // gcm.notification. prefix.
        b.putString("gcm.notification.body", body);
        return new RemoteMessage(b);
    }

    @Test
    public void messageShowsNotificationThatOpensMain() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message("Offer", "Half price"));
        service.onMessageReceived(message("News", "New servers"));
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Two messages but one notification: the second one has replaced the first.
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("News", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New servers", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The test reads fullScreenIntent, not contentIntent, so the notification is expected to
        // carry its MainActivity intent there.
        ShadowPendingIntent open = shadowOf(n.fullScreenIntent);
        assertTrue(open.isActivityIntent());
        assertEquals(MainActivity.class.getName(), open.getSavedIntent().getComponent().getClassName());
    }
}
