/*
 * Shows the four steps as included layouts in one dialog layout and switches between them with
 * showStep, so only one step is visible at a time. Each button first records the user's choice in
 * the activity-scoped RatingViewModel and then dismisses the dialog or moves to the next step.
 */
package com.lorrebex.app.lorrebex.ui.dialogs.rateapp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lorrebex.app.lorrebex.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.DialogRatingBindingImpl
import unnamed.SafeDialogFragment

/**
 * The rating dialog, one step at a time: stars, then the review request (good rating) or the
 * feedback form (poor rating), then thanks.
 */
class RatingDialogFragment : SafeDialogFragment() {

    // Held by the activity, so a feedback post still running is not cancelled by the dismiss.
    private val viewModel: RatingViewModel by activityViewModel()

    private lateinit var binding: DialogRatingBindingImpl

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the dialog fragment adds the returned root to the dialog
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_rating, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.starRating) {
            // The rating is truncated to whole stars: 3.5 becomes 3, which is below GOOD_RATING
            // (4), so the feedback form is shown.
            ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
                showStep(
                    if (viewModel.submitStars(rating.toInt())) {
                        binding.reviewRequest
                    } else {
                        binding.negativeFeedbackForm
                    },
                )
            }
            maybeLaterButton.setOnClickListener {
                viewModel.maybeLater()
                dismiss()
            }
            doNotShowAgainButton.setOnClickListener {
                viewModel.doNotShowAgain()
                dismiss()
            }
        }
        with(binding.reviewRequest) {
            // Opens this app's store page. No further action is recorded, so the last action stays
            // a positive star rating.
            yesButton.setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=${requireContext().packageName}"),
                    ),
                )
                dismiss()
            }
            noButton.setOnClickListener { dismiss() }
        }
        with(binding.negativeFeedbackForm) {
            // The thanks step shows at once. submitFeedback only launches the post, so a failure
            // is not shown to the user.
            submitButton.setOnClickListener {
                viewModel.submitFeedback(feedbackInput.text.toString())
                showStep(binding.feedbackThanks)
            }
        }
        binding.feedbackThanks.closeButton.setOnClickListener { dismiss() }
    }

    /** Shows the given step and hides the other three. */
    private fun showStep(step: ViewDataBinding) {
        // Compares by identity, so exactly the binding passed in stays visible.
        listOf(
            binding.starRating,
            binding.reviewRequest,
            binding.negativeFeedbackForm,
            binding.feedbackThanks,
        ).forEach { it.root.visibility = if (it === step) View.VISIBLE else View.GONE }
    }
}
