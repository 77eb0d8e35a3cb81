package unnamed

import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.lorrebex.app.lorrebex.R

/**
 * The binding of layout layout_dialog_rating_review_request (root tag
 * "layout/layout_dialog_rating_review_request_0"), written by hand as this build has no data-
 * binding compiler: the review request's yes and no buttons, by id. The layout binds no variables.
 */
class LayoutDialogRatingReviewRequestBindingImpl(
    bindingComponent: DataBindingComponent?,
    root: View,
) : ViewDataBinding(bindingComponent, root, 0) {

    @JvmField val yesButton: Button = ViewCompat.requireViewById(root, R.id.yes_button)
    @JvmField val noButton: Button = ViewCompat.requireViewById(root, R.id.no_button)

    init {
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}
}
