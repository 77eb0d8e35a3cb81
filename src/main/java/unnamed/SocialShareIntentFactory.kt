package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Fills a send intent with the text, the url and the saved PNG image. The image goes out as a
 * content Uri of the app's FileProvider (authority "<package>.fileprovider"); FileProvider throws a
 * NullPointerException when that provider is not declared.
 */
class SocialShareIntentFactory(private val context: Context) {

    fun create(intent: Intent, text: String, url: String, filePath: String): Intent {
        val imageUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            File(filePath),
        )
        return intent.apply {
            // One PNG with text; share targets pick up the image from EXTRA_STREAM.
            type = "image/png"
            putExtra(Intent.EXTRA_TEXT, "$text $url")
            putExtra(Intent.EXTRA_STREAM, imageUri)
            // Without this flag the receiving app cannot read the content Uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}
