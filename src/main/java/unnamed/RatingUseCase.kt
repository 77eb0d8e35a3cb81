package unnamed

import com.lorrebex.app.lorrebex.data.repositories.rating.RatingRepository
import com.lorrebex.app.lorrebex.data.repositories.rating.RatingRepository.FeedbackAction

/**
 * Decides whether the rating dialog is shown, from what [RatingRepository] keeps: the count of
 * checks since the dialog was last set up, the FeedbackInterval of the defaults, the user's last
 * action and the version the dialog was last set up on.
 */
class RatingUseCase(private val ratingRepository: RatingRepository) {

    /**
     * Each call counts one check. Never after "don't show again"; not again on the same version
     * once the user has rated; otherwise once the count reaches the interval (no interval set, no
     * dialog).
     */
    fun shouldDisplay(): Boolean {
        val lastAction = ratingRepository.getLastUserAction()
        if (lastAction == FeedbackAction.DO_NOT_SHOW_AGAIN) return false
        // Any action other than INITIAL or MAYBELATER counts as having rated.
        val rated = lastAction != FeedbackAction.INITIAL && lastAction != FeedbackAction.MAYBELATER
        if (rated && ratingRepository.getVersionOfLastRun() == BuildInfo.versionName) return false

        // Counted before the check, so the call that brings the count up to the interval already
        // shows the dialog.
        ratingRepository.incrementFeedbackCount()
        val interval = ratingRepository.getFeedbackInterval()
        // A zero or negative interval never shows the dialog.
        return interval > 0 && ratingRepository.getFeedbackIncrementCount() >= interval
    }
}
