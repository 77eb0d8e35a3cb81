/*
 * Receives Firebase Cloud Messaging messages. Messages that PushMessageHandler accepts go to that
 * handler. All others are parsed into NotificationDetails and shown as high-priority notifications
 * on the "LorreBex" channel. Tapping a notification opens MainActivity with the deep-link URL and
 * a source flag as extras. New registration tokens are saved to SharedPreferences and passed to
 * AppsFlyer as its uninstall-tracking token.
 */
package com.lorrebex.app.lorrebex.services.firebasemessaging

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lorrebex.app.lorrebex.R
import com.lorrebex.app.lorrebex.ui.MainActivity
import java.util.Random
import org.koin.android.ext.android.inject
import unnamed.AppLogger
import unnamed.NotificationDetails
import unnamed.PushMessageHandler

private const val FIREBASE_REGISTRATION_TOKEN = "firebase_registration_token"

class LorrebexFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The same id must be used both to create the channel and to build the notification, or on API
     * 26+ the notification has no valid channel.
     */
    private val channelId = "LorreBex"
    private val preferences by inject<SharedPreferences>()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if(PushMessageHandler.canHandle(remoteMessage))
            handleDataMessage(remoteMessage)
        else
            showNotification(remoteMessage)
    }

    fun handleDataMessage(message: RemoteMessage)
    {
        PushMessageHandler.handle(applicationContext, message)
    }

    private fun showNotification(message: RemoteMessage) {
        val notificationDetails = NotificationDetails.parse(message)

        // If parsing returns null, the message is dropped and nothing is shown.
        if (notificationDetails != null) {
            val notification = buildNotification(notificationDetails)

            val notificationManager =
                this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only from API 26. Creating a channel whose id already exists does not
            // add a second one, so this runs on every message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId,
                    "Event Notification",
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(channel)
            }

            // A random id usually keeps a new notification from replacing an earlier one; a
            // repeated id would replace it.
            val notificationId = Random().nextInt()

            notificationManager.notify(notificationId, notification)
        }
    }

    fun buildNotification(notificationDetails: NotificationDetails): Notification {
        val builder = NotificationCompat.Builder(this, channelId)

        // If decoding the large icon fails, the error is logged and the notification is still
        // built without it.
        try {

            val icon = BitmapFactory.decodeResource(resources,
                R.drawable.lorrebex_large_notification_icon)

            builder.setLargeIcon(icon)
        }
        catch (ex: Exception)
        {
            AppLogger.logError(builder, ex)
        }
        builder.setSmallIcon(R.drawable.ic_lorrebex_logo_monochrome)
        builder.setContentTitle(notificationDetails.title)
        builder.setContentText(notificationDetails.message)

        val pendingIntent =
            createPendingIntent(
                notificationDetails.url,
                notificationDetails.source)

        builder.setContentIntent(pendingIntent)
        // The notification is dismissed when tapped.
        builder.setAutoCancel(true)

        // The expanded view shows the whole message, not just the one-line text.
        val style = NotificationCompat.BigTextStyle()
        style.bigText(notificationDetails.message)

        builder.setStyle(style)

        // It matters only below API 26, where there is no channel importance.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        return builder.build()
    }

    private fun createPendingIntent(
        urlLink: String?,
        notificationSource: String
    ): PendingIntent? {

        val notificationIntent = Intent(this, MainActivity::class.java)
        notificationIntent.putExtra(MainActivity.DEEP_LINK_URL, urlLink)
        // The source string itself is the extra's key, with the value true, so MainActivity can
        // tell the origin by checking whether the key is present.
        notificationIntent.putExtra(notificationSource, true)
        // If MainActivity is already running, activities above it are cleared and the existing
        // instance receives the intent instead of a new one starting.
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // FLAG_IMMUTABLE exists only from API 23, so older versions add no flag here.
        val immutableFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }

        val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or immutableFlag

        // A random request code gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification's intent.
        return PendingIntent.getActivity(
            this,
            Random().nextInt(),
            notificationIntent,
            pendingIntentFlags
        )
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        preferences.edit {
            putString(FIREBASE_REGISTRATION_TOKEN, token)
        }

        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }
}
