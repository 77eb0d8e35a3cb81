package com.lorrebex.app.lorrebex.ui.dialogs.rateapp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrebex.app.lorrebex.data.repositories.rating.RatingRepository
import com.lorrebex.app.lorrebex.data.repositories.rating.RatingRepository.FeedbackAction
import kotlinx.coroutines.launch
import unnamed.AppLogger

/**
 * The rating dialog's steps: stars, then the review request (good) or the feedback form (poor),
 * then thanks. Each answer is remembered as the last user action, which the display rules read.
 */
class RatingViewModel(private val ratingRepository: RatingRepository) : ViewModel() {

    /**
     * Stays 0 until the rating bar reports a value.
     */
    private var stars = 0

    /**
     * Keeps the stars for the feedback. Returns true for a good rating, which leads to the review
     * request; a poor one leads to the feedback form.
     */
    fun submitStars(stars: Int): Boolean {
        this.stars = stars
        // With GOOD_RATING at 4, ratings of 4 or 5 are good and 3 or less are poor.
        val good = stars >= GOOD_RATING
        ratingRepository.setLastUserAction(
            if (good) FeedbackAction.POSITIVE_STAR_RATING else FeedbackAction.NEGATIVE_STAR_RATING,
        )
        return good
    }

    /**
     * Posts the feedback, with the stars given, to FeedbackURL. A failed post is logged and the
     * action stays a negative star rating.
     */
    fun submitFeedback(feedback: String) = viewModelScope.launch {
        try {
            ratingRepository.submitFeedback(feedback, stars)
            // Set only after the post returns without throwing.
            ratingRepository.setLastUserAction(FeedbackAction.SUBMITTEDNEGATIVEFEEDBACK)
        } catch (e: Exception) {
            AppLogger.logError(this@RatingViewModel, e)
        }
    }

    fun maybeLater() {
        ratingRepository.setLastUserAction(FeedbackAction.MAYBELATER)
    }

    fun doNotShowAgain() {
        ratingRepository.setLastUserAction(FeedbackAction.DO_NOT_SHOW_AGAIN)
    }

    companion object {
        /** Four stars or more out of five. */
        const val GOOD_RATING = 4
    }
}
