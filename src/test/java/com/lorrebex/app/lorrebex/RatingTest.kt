/*
 * Checks the rating dialog that HomeWebFragment shows as a child fragment tagged rating. pageLoads
 * fakes finished loads on the home web view's client, and the tests click the dialog's views
 * directly. Answers are read back from the LastUserAction preference, and feedback posts from the
 * stub server. The last test calls RatingUseCase.shouldDisplay on its own. Before its calls it
 * sets the interval, the counter, the last action and the last-run version in shared preferences,
 * and the answers depend on them.
 */
package com.lorrebex.app.lorrebex

import android.content.SharedPreferences
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.core.content.edit
import com.lorrebex.app.lorrebex.data.repositories.rating.RatingRepository.FeedbackAction
import com.lorrebex.app.lorrebex.ui.MainActivity
import com.lorrebex.app.lorrebex.ui.homeweb.HomeWebFragment
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import unnamed.RatingUseCase

/** Job 13: the rating dialog after page loads, its steps and remembered answers, and its display rules. */
class RatingTest : AppRun() {

    @Test
    fun dialogAfterTheIntervalsPageLoadsPostsPoorFeedbackAndThanks() {
        val activity = launch().get()
        awaitHome(activity)
        // Two loads stay below the interval, so no dialog yet.
        pageLoads(activity, 2)
        assertNull(dialog(activity))
        pageLoads(activity, 1) // FeedbackInterval is 3 in the served defaults

        val dialog = dialog(activity)!!
        // Two stars opens the negative feedback form.
        dialog.requireViewById<RatingBar>(R.id.rating_bar).rating = 2f
        assertEquals(View.VISIBLE, dialog.requireViewById<View>(R.id.negative_feedback_form).visibility)
        dialog.requireViewById<EditText>(R.id.feedback_input).setText("Too slow")
        dialog.requireViewById<View>(R.id.submit_button).performClick()
        assertEquals(View.VISIBLE, dialog.requireViewById<View>(R.id.feedback_thanks).visibility)
        idleUntil { server.requestsTo("www.betting.example", "/app/feedback").isNotEmpty() }
        val posted = server.requestsTo("www.betting.example", "/app/feedback").single().body.readUtf8()
        // The body pairs are URL-decoded and compared as a set, so their order does not matter;
        // recommends carries the star count.
        assertEquals(setOf("about=RMA", "comments=Too slow", "recommends=2"), posted.split("&").map { URLDecoder.decode(it, "UTF-8") }.toSet())
        idleUntil { lastAction() == FeedbackAction.SUBMITTEDNEGATIVEFEEDBACK.name }

        dialog.requireViewById<View>(R.id.close_button).performClick()
        idleUntil { dialog(activity) == null }
    }

    @Test
    fun goodStarsAskForAReviewAndMaybeLaterAndDoNotShowAgainAreRemembered() {
        val activity = launch().get()
        awaitHome(activity)
        // Each answer plays three more loads to get a fresh dialog, clicks the button and waits
        // for the dialog to close.
        val answer = { id: Int ->
            pageLoads(activity, 3)
            dialog(activity)!!.requireViewById<View>(id).performClick()
            idleUntil { dialog(activity) == null }
        }
        pageLoads(activity, 3)
        dialog(activity)!!.requireViewById<RatingBar>(R.id.rating_bar).rating = 5f
        assertEquals(View.VISIBLE, dialog(activity)!!.requireViewById<View>(R.id.review_request).visibility)
        dialog(activity)!!.requireViewById<View>(R.id.yes_button).performClick()
        // Five stars and yes open the store page for this package.
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)

        // The last test shows shouldDisplay returning false after POSITIVE_STAR_RATING, so the
        // action is set back before the next dialog.
        lastAction(FeedbackAction.INITIAL)
        answer(R.id.maybe_later_button)
        assertEquals(FeedbackAction.MAYBELATER.name, lastAction())
        answer(R.id.do_not_show_again_button)
        // Six loads, two full intervals, bring no dialog after do-not-show-again.
        pageLoads(activity, 6)
        assertNull(dialog(activity))
    }

    @Test
    fun displayRulesCountChecksAndHonourLastActionAndVersion() {
        val rules = GlobalContext.get().get<RatingUseCase>()
        // Calls shouldDisplay count times and lists the answers in order.
        val checks = { count: Int -> (1..count).map { rules.shouldDisplay() } }
        assertEquals(listOf(false, false, false), checks(3)) // no interval set
        preferences().edit { putInt("FeedbackInterval", 2); putInt("FeedbackIncrementCount", 0) }
        // From count 0 with interval 2, three calls answer false, true, true.
        assertEquals(listOf(false, true, true), checks(3))

        // With 4.9.0 stored, MAYBELATER allows the dialog, while a positive rating or
        // do-not-show-again blocks it.
        preferences().edit { putString("VersionOfLastRun", "4.9.0") }
        val shownAfter = { action: FeedbackAction -> lastAction(action).let { rules.shouldDisplay() } }
        assertEquals(
            listOf(false, true, false),
            listOf(FeedbackAction.POSITIVE_STAR_RATING, FeedbackAction.MAYBELATER, FeedbackAction.DO_NOT_SHOW_AGAIN).map(shownAfter),
        )
        // With 4.8.0 stored, negative feedback does not block the dialog.
        preferences().edit { putString("VersionOfLastRun", "4.8.0") }
        assertEquals(true, shownAfter(FeedbackAction.SUBMITTEDNEGATIVEFEEDBACK))
    }

    /** Plays [count] finished page loads in the home web view. */
    private fun pageLoads(activity: MainActivity, count: Int) = repeat(count) {
        shadowOf(webView(activity)).webViewClient.onPageFinished(webView(activity), "https://m.betting.example/")
        idleUntil { true }
    }

    /** The rating dialog's view, while it is shown. */
    private fun dialog(activity: MainActivity) = (activity.supportFragmentManager.findFragmentByTag("home") as HomeWebFragment)
        .childFragmentManager.findFragmentByTag("rating")?.view

    private fun preferences() = GlobalContext.get().get<SharedPreferences>()

    private fun lastAction() = preferences().getString("LastUserAction", null)

    /**
     * Writes the remembered answer, which the overload without arguments reads back.
     */
    private fun lastAction(action: FeedbackAction) = preferences().edit { putString("LastUserAction", action.name) }
}
