package unnamed

import android.content.Context
import android.content.Intent

/**
 * Opens the system share sheet for a filled send intent.
 */
class SocialSharing(private val context: Context) {

    fun share(intent: Intent) {
        // The context may be the application, so the chooser starts in a task of its own.
        val chooser = Intent.createChooser(intent, null)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A null chooser title leaves the system's own heading.
        context.startActivity(chooser)
    }
}
