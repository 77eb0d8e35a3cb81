package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.lorrebex.app.lorrebex.R

/**
 * The binding of layout dialog_rating (root tag "layout/dialog_rating_0"), written by hand as this
 * build has no data-binding compiler: the dialog's four included steps, each with its own binding
 * (star rating, review request, negative feedback form, thanks). Only the star rating is visible
 * at first. The layout binds no variables.
 */
class DialogRatingBindingImpl(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * requireViewById throws when an id is missing, so every step must be in the layout, even the
     * hidden ones.
     */
    @JvmField val starRating = LayoutDialogRatingStarRatingBindingImpl(
        bindingComponent,
        ViewCompat.requireViewById<View>(root, R.id.star_rating),
    )
    @JvmField val reviewRequest = LayoutDialogRatingReviewRequestBindingImpl(
        bindingComponent,
        ViewCompat.requireViewById<View>(root, R.id.review_request),
    )
    @JvmField val negativeFeedbackForm = LayoutDialogRatingNegativeFeedbackFormBindingImpl(
        bindingComponent,
        ViewCompat.requireViewById<View>(root, R.id.negative_feedback_form),
    )
    @JvmField val feedbackThanks = LayoutDialogRatingFeedbackThanksBindingImpl(
        bindingComponent,
        ViewCompat.requireViewById<View>(root, R.id.feedback_thanks),
    )

    /**
     * This list fixes the order in which the steps are registered and bound.
     */
    private val steps = listOf(starRating, reviewRequest, negativeFeedbackForm, feedbackThanks)

    init {
        // Each step's rebind requests are sent through this binding.
        steps.forEach { setContainedBinding(it) }
        setRootTag(root)
    }

    override fun executeBindings() {
        // All four steps are bound, whether visible or not.
        steps.forEach { executeBindingsOn(it) }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * This stops at the first step with work pending.
     */
    override fun hasPendingBindings(): Boolean = steps.any { it.hasPendingBindings() }

    override fun invalidateAll() {
        steps.forEach { it.invalidateAll() }
    }
}
