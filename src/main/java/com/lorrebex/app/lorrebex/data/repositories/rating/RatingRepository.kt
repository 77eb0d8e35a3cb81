/*
 * Keeps the state behind the in-app feedback prompt in SharedPreferences: a counter, an interval,
 * the last time the prompt was seen, the user's last response, and the app version of the last
 * run. Each getter falls back to a default when its key is missing. The setters write through the
 * KTX edit block. submitFeedback reads a stored feedback URL and posts the user's comments and
 * rating to it through ApiService.
 */
package com.lorrebex.app.lorrebex.data.repositories.rating

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.Calendar
import java.util.Date
import unnamed.ApiService

class RatingRepository(private val preferences: SharedPreferences, private val service: ApiService) {

    fun getFeedbackIncrementCount(): Int {
        return preferences.getInt(FEEDBACK_INCREMENT_COUNT_KEY, 0)
    }

    fun getFeedbackInterval(): Int {
        return preferences.getInt(FEEDBACK_INTERVAL_KEY, 0)
    }

    /**
     * A missing key yields 0, so the result is the epoch, Date(0).
     */
    fun getFeedbackLastSeenTimeStamp(): Date {
        val timeStampInMilliseconds = preferences.getLong(FEEDBACK_LAST_SEEN_TIME_STAMP, 0)
        return Date(timeStampInMilliseconds)
    }

    /**
     * With no stored value this returns INITIAL. A stored string that names no constant makes
     * valueOf throw IllegalArgumentException.
     */
    fun getLastUserAction(): FeedbackAction {
        return FeedbackAction.valueOf(preferences.getString(LAST_USER_ACTION, null)
                ?: FeedbackAction.INITIAL.name)
    }

    /**
     * Returns an empty string, not null, when no version has been stored.
     */
    fun getVersionOfLastRun(): String? {
        return preferences.getString(VERSION_OF_LAST_RUN, "")
    }

    fun incrementFeedbackCount() {
        setFeedbackIncrementCount(getFeedbackIncrementCount() + 1)
    }

    /**
     * The form fields are a fixed "about" value of "RMA", the feedback text, and the rating as a
     * decimal string, so 4 is sent as "4".
     */
    suspend fun submitFeedback(feedback: String, rating: Int) {

        val url = preferences.getString(FEEDBACK_URL, null)
        val comments = mapOf("about" to "RMA",
                "comments" to feedback,
                "recommends" to rating.toString())


        // This throws a NullPointerException when no FeedbackURL value is stored.
        service.postFields(url = url!!, fields = comments)
    }

    fun setFeedbackIncrementCount(count: Int) {
        preferences.edit {
            putInt(FEEDBACK_INCREMENT_COUNT_KEY, count)
        }
    }

    fun setVersionOfLastRun(version: String?) {
        preferences.edit {
            putString(VERSION_OF_LAST_RUN, version)
        }
    }

    /**
     * Stores epoch milliseconds, the same scale that getFeedbackLastSeenTimeStamp turns back into
     * a Date.
     */
    fun updateFeedbackLastSeenTimeStamp() {
        val currentTimeInMilliseconds = Calendar.getInstance().timeInMillis

        preferences.edit {

            putLong(FEEDBACK_LAST_SEEN_TIME_STAMP, currentTimeInMilliseconds)

        }
    }

    fun setLastUserAction(value: FeedbackAction){
        preferences.edit {
            putString(LAST_USER_ACTION, value.name)
        }
    }

    /**
     * Constants are persisted by name, so renaming one makes previously stored values fail in
     * getLastUserAction.
     */
    enum class FeedbackAction {
        INITIAL,
        MAYBELATER,
        POSITIVE_STAR_RATING,
        NEGATIVE_STAR_RATING,
        SUBMITTEDFEEDBACK,
        SUBMITTEDNEGATIVEFEEDBACK,
        DO_NOT_SHOW_AGAIN
    }

    companion object {
        private const val FEEDBACK_INTERVAL_KEY = "FeedbackInterval"
        private const val FEEDBACK_INCREMENT_COUNT_KEY = "FeedbackIncrementCount"
        private const val VERSION_OF_LAST_RUN = "VersionOfLastRun"
        private const val FEEDBACK_LAST_SEEN_TIME_STAMP = "FeedbackLastSeenTimeStamp"
        private const val LAST_USER_ACTION = "LastUserAction"
        private const val FEEDBACK_URL = "FeedbackURL"
    }
}
