/*
 * Downloads the image at imageURL on a background thread and saves it as a PNG under the app's
 * files folder. On the main thread it then wraps the path, text and url in an ACTION_SEND intent
 * for socialSharing. doInBackground records any failure in failed, and onPostExecute reads that
 * flag, not the path, to choose between sharing and a permissions toast. bitmap and outputStream
 * are fields so the finally block can close and free them on every path.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.widget.Toast

import com.lorrebex.app.lorrebex.R
import unnamed.AppLogger.Companion.logError

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

class ShareImageTask(
  private val context: Application,
  private val imageURL: String,
  private val text: String,
  private val socialSharing: SocialSharing,
  private val socialShareIntentFactory: SocialShareIntentFactory,
  private val url: String
) : AsyncTask<Any, Void, String>() {
  private var bitmap: Bitmap? = null
  private var failed: Boolean = false
  private var outputStream: FileOutputStream? = null

  /**
   * Returns the saved PNG path, or an empty string with failed set when the image doesn't decode,
   * the folder or file can't be made or an IOException occurs.
   */
  override fun doInBackground(vararg any: Any?): String {
    try {
      val connection = URL(imageURL).openConnection()
      // Data that doesn't decode as an image gives null, which fails like an IOException.
      bitmap = connection.inputStream.use { BitmapFactory.decodeStream(it) }
        ?: throw IOException("Not an image: $imageURL")
      val directory =
        File(context.filesDir, context.getString(R.string.images_dir_name))
      if (directory.exists() || directory.mkdirs()) {
        val imageFile =
          File(directory, context.getString(R.string.shared_image_file_name))
        // An existing file is reused, and FileOutputStream truncates it, so each share overwrites
        // the previous image.
        if (imageFile.exists() || imageFile.createNewFile()) {
          outputStream = FileOutputStream(imageFile)
          bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, outputStream!!)
          // Returning here still runs finally, so the file is closed before the path reaches
          // onPostExecute.
          return imageFile.path
        }
      }
      failed = true
    } catch (ioException: IOException) {
      failed = true
    } finally {
      closeStream()
      recycleBitmap()
    }
    return ""
  }

  override fun onPostExecute(filePath: String) {
    if (!failed) {
      try {
        socialSharing.share(socialShareIntentFactory.create(Intent().run { action = Intent.ACTION_SEND; this },
          text, url, filePath))
      } catch (exception: NullPointerException) {
        Toast.makeText(context,
          context.getString(R.string.unable_to_share_content),
          Toast.LENGTH_LONG).show()
      }
    } else {
      Toast.makeText(context,
        context.resources.getString(R.string.check_app_permissions),
        Toast.LENGTH_LONG).show()
    }
  }

  fun closeStream() {
    try {
      outputStream?.close()
    } catch (e: IOException) {
      // Close errors are only logged, so the finally block still recycles the bitmap.
      logError(this, e)
    }
  }

  fun recycleBitmap() {
    bitmap?.recycle()
  }
}
