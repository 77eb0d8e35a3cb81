/*
 * When its broadcast arrives, it asks Play Core to finish installing a downloaded update, cancels
 * notification 1 and closes system dialogs.
 */
package com.lorrebex.app.lorrebex.util.appupdates

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class UpdateBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Throws if the context is null.
        AppUpdateManagerFactory.create(context!!).completeUpdate()
        NotificationManagerCompat.from(context).cancel(1)
        context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }
}
