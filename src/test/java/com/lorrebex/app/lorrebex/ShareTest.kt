/*
 * Drives the image-share path end to end once the home screen is up: a share message with an image
 * URL, text and link is posted to the app. The first test checks that the image was fetched once
 * from the served host, saved under filesDir, and handed to a chooser as a send intent. The second
 * test checks that a failed download, or data that will not decode, shows the permissions toast
 * and starts no chooser. Each share JSON is built from SHARE by replacing its IMAGE placeholder.
 */
package com.lorrebex.app.lorrebex

import android.content.Intent
import android.net.Uri
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowToast

/** Job 16: the page's share request downloads the image, saves it and opens the share sheet. */
class ShareTest : AppRun() {

    /**
     * A getter, so each read asks Robolectric for the current test's application instead of
     * holding one.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun shareSavesTheImageAndOpensTheShareSheet() {
        val activity = launch().get()
        awaitHome(activity)
        postToApp(activity, "share", SHARE.replace("IMAGE", "https://m.betting.example/images/bet-share.png"))

        var chooser: Intent? = null
        // Keeping the first non-null result matters: startedChooser drains the started-activity
        // queue, so a later call would no longer find the chooser.
        idleUntil { chooser = chooser ?: startedChooser(); chooser != null }
        // The chooser carries the real send intent inside EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        // The shared text is the request's text and url joined by one space, e.g. "My acca" + " "
        // + the bet link.
        assertEquals("My acca https://m.betting.example/bet/7", send.getStringExtra(Intent.EXTRA_TEXT))

        val saved = File(app.filesDir, "images/shared_image.png")
        assertTrue(saved.length() > 0)
        // Exactly one request: the image is downloaded once for the share.
        assertEquals(1, server.requestsTo("m.betting.example", "/images/bet-share.png").size)
        val image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream points at the file saved above, served through the package's fileprovider
        // authority under the shared_images path.
        assertEquals("content://com.lorrebex.app.lorrebex.fileprovider/shared_images/shared_image.png", image.toString())
    }

    @Test
    fun failedDownloadOrNoImageShowsThePermissionsToast() {
        val activity = launch().get()
        awaitHome(activity)
        postToApp(activity, "share", SHARE.replace("IMAGE", "https://m.betting.example/images/missing.png"))

        // On failure the toast is the only visible result, so the wait ends on it.
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.check_app_permissions), ShadowToast.getTextOfLatestToast())
        assertEquals(1, server.requestsTo("m.betting.example", "/images/missing.png").size)
        // Null means no chooser was queued at all, because startedChooser walks every started
        // activity.
        assertNull(startedChooser())

        // A download that is not an image fails the same way (the decoder gives null, as on a device).
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        // Cleared so the next wait ends only on the second failure's toast, not on the first one
        // still recorded.
        ShadowToast.reset()
        postToApp(activity, "share", SHARE.replace("IMAGE", "https://m.betting.example/app/az-menu.json"))
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.check_app_permissions), ShadowToast.getTextOfLatestToast())
        assertNull(startedChooser())
    }

    /** The share sheet among the activities started since the last look, or null. */
    private fun startedChooser(): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }

    private companion object {
        /**
         * A raw string, so the JSON quotes need no escaping.
         */
        const val SHARE = """{"imageUrl": "IMAGE", "text": "My acca", "url": "https://m.betting.example/bet/7"}"""
    }
}
