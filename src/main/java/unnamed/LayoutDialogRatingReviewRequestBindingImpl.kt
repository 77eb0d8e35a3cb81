package unnamed

import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import com.lorrebex.app.lorrebex.R

/**
 * The binding of layout layout_dialog_rating_review_request (root tag
 * "layout/layout_dialog_rating_review_request_0"), written by hand as this build has no data-
 * binding compiler: the review request's yes and no buttons, by id. The layout binds no variables.
 */
class LayoutDialogRatingReviewRequestBindingImpl(
    bindingComponent: DataBindingComponent?,
    root: View,
) : ViewOnlyBinding(bindingComponent, root) {

    @JvmField val yesButton: Button = ViewCompat.requireViewById(root, R.id.yes_button)
    @JvmField val noButton: Button = ViewCompat.requireViewById(root, R.id.no_button)
}
