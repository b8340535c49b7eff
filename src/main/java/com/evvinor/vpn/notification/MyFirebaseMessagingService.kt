/*
 * Turns each received push message into a high priority notification that opens MainActivity.
 * onMessageReceived logs the sender and body, then hands the message to sendNotification. That
 * method creates the notification channel, builds a full-screen intent and posts the notification
 * under one fixed id. Title and text come from the message's notification payload, so a message
 * with no notification part gives a notification with no text.
 */
package com.evvinor.vpn.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evvinor.vpn.MainActivity
import com.evvinor.vpn.R

class MyFirebaseMessagingService : FirebaseMessagingService() {
    val TAG = "Service"
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")

        Log.d(TAG, "Notification Message Body: ${remoteMessage.notification?.body}")
        sendNotification(remoteMessage)

    }

    /**
     * Create and show a notification containing the received FCM message.
     *
     * @param remoteMessage FCM message received.
     */
    private fun sendNotification(remoteMessage: RemoteMessage) {
        val intent = Intent(this, MainActivity::class.java)
        val channelId = "CHANNEL_ID"
        val name = "name"
        val importance = NotificationManager.IMPORTANCE_HIGH

        // NotificationChannel exists only from API 26 onward; creating the channel again on each
        // message does not change an existing channel's importance.
        val mChannel = NotificationChannel(channelId, name, importance)
        // Request code 1 and FLAG_IMMUTABLE mean every notification reuses the same PendingIntent,
        // which only launches MainActivity.
        val pendingIntent = PendingIntent.getActivity(
            this, 1, intent, PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(remoteMessage.notification?.title)
                .setContentText(remoteMessage.notification?.body)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setFullScreenIntent(pendingIntent, true)


        val mNotificationManager = NotificationManagerCompat.from(this)

        mNotificationManager.createNotificationChannel(mChannel)

        // The id is fixed, so each new message replaces the notification still shown from the
        // previous one.
        mNotificationManager.notify(24756, notificationBuilder.build())
    }
}
