/*
 * Runs the startup update check against policy JSON written into a per-test copy of the served
 * stub data and checks the dialogs it shows. A soft policy prompts once per uuid and lets the app
 * go on when put off. A hard policy prompts on every check, cannot be dismissed, and opens the
 * market details page. A missing file or a policy for another version goes straight on. Helpers
 * rerun the check through the splash view model and collect the states it sets; a third test fires
 * the package-replaced broadcast and checks what its receiver clears and sends.
 */
package com.lorrebex.app.lorrebex

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import com.lorrebex.app.lorrebex.ui.MainActivity
import com.lorrebex.app.lorrebex.ui.MainViewModel.ViewState
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Job 4: the update policy for this version, its prompt, and the receiver that ends an update. */
class UpdateTest : AppRun() {

    /**
     * JUnit makes and deletes a fresh folder for each test, so edits to the served data never
     * reach another test.
     */
    @get:Rule
    val temp = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun softPolicyPromptsOncePerPolicyAndGoesOnWhenPutOff() {
        val data = serveStubDataCopy(temp.newFolder())
        // Written before launch so the check during the splash already reads the soft policy; the
        // file name is host then path.
        File(data, "www.betting.example$POLICIES").writeText(policies("soft"))
        val activity = launch().get()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.update_available), message(prompt))

        // Put away with back, the prompt lets the app go on to home.
        prompt.cancel()
        awaitHome(activity)

        // Shown once: the next check for the same policy goes straight on.
        assertEquals(listOf(ViewState.Loading.Complete), statesOfUpdateCheck(activity))

        // A new soft policy prompts again; "later" goes on too.
        File(data, "www.betting.example$POLICIES").writeText(policies("soft", "soft-2"))
        // Cleared before the new check so the list holds only its states; the same list is then
        // watched for Complete after "later".
        val states = activity.splashStates().apply { clear() }
        activity.splashViewModel().checkForUpdateRequest()
        // Compared by identity: the old prompt stays the latest dialog until the new uuid soft-2
        // brings up a new one.
        idleUntil { ShadowDialog.getLatestDialog() !== prompt }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { states.lastOrNull() == ViewState.Loading.Complete }
    }

    @Test
    fun hardPolicyPromptsEveryTimeWhileNoneAndAFailedFetchGoOn() {
        val data = serveStubDataCopy(temp.newFolder())
        // This file is not read until the preference below points the check at it.
        File(data, "www.betting.example/app/android/hard.json").writeText(policies("hard"))
        // The stub's policies name only another version: none applies, and home opens.
        val activity = launch().get()
        awaitHome(activity)
        assertNull(ShadowDialog.getLatestDialog())

        // The update check takes its policy URL from this preference, so overriding it redirects
        // the next check.
        val prefs = app.getSharedPreferences("AppDefaultsSharedPreferences", Context.MODE_PRIVATE)
        prefs.edit { putString("UpdatePoliciesURL", "https://www.betting.example/app/android/hard.json") }
        // Two rounds show that a hard policy prompts on every check, where the soft one prompted
        // once.
        repeat(2) {
            val before = ShadowDialog.getLatestDialog()
            activity.splashViewModel().checkForUpdateRequest()
            idleUntil { ShadowDialog.getLatestDialog() !== before }
            val prompt = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(app.getString(R.string.update_required), message(prompt))
            // Not cancelable and with no visible negative button, so the only way out is the
            // update button.
            assertFalse(shadowOf(prompt).isCancelable)
            assertEquals(View.GONE, prompt.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)

            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The positive button opens the market details page for this package.
            assertEquals("market://details?id=${app.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        }
        assertTrue(activity.splashViewModel().isAppUpdateAvailable())

        // A missing file makes the fetch fail, and the check must still end with Complete alone.
        prefs.edit { putString("UpdatePoliciesURL", "https://www.betting.example/app/android/missing.json") }
        assertEquals(listOf(ViewState.Loading.Complete), statesOfUpdateCheck(activity))
    }

    @Test
    fun updateReceiverCompletesTheUpdateAndClearsItsNotification() {
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // Two notifications let the test show that the receiver removes id 1 and leaves id 2.
        for (id in 1..2) {
            notifications.notify(id, NotificationCompat.Builder(app, "updates").setSmallIcon(android.R.drawable.stat_sys_download_done).build())
        }

        // setPackage makes the broadcast explicit to this app, which the receiver needs in order
        // to get it.
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        // Broadcast receivers run on the main looper; idling delivers this one before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(notifications).getNotification(1))
        assertNotNull(shadowOf(notifications).getNotification(2))
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS })
        // Play's update service took the completeUpdate call; with no Play Store here it answers
        // API_NOT_AVAILABLE (-9).
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { it.msg.endsWith("AppUpdateService : onError(-9)") })
    }

    /** The states that one more update check sets. */
    private fun statesOfUpdateCheck(activity: MainActivity): List<ViewState> {
        // Clearing first means the list returned holds only what this check set; the wait ends as
        // soon as the first state arrives.
        val states = activity.splashStates().apply { clear() }
        activity.splashViewModel().checkForUpdateRequest()
        idleUntil { states.isNotEmpty() }
        return states
    }

    /**
     * Reads the text actually shown in the dialog's message view.
     */
    private fun message(prompt: AlertDialog) = prompt.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Only app version 4.9.0 gets a policy; uuid defaults to the permission, so policies("soft")
     * and policies("soft", "soft-2") differ only in uuid.
     */
    private fun policies(permission: String, uuid: String = permission) =
        """{"policies": [{"appVersion": "4.9.0", "policy": {"permission": "$permission", "uuid": "$uuid"}}]}"""

    private companion object {
        const val POLICIES = "/app/android/update-policies.json"
    }
}
