package unnamed

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.lorrebex.app.lorrebex.R

/**
 * The binding of layout layout_dialog_rating_feedback_thanks (root tag
 * "layout/layout_dialog_rating_feedback_thanks_0"), written by hand as this build has no data-
 * binding compiler: the thanks text and the close button, by id. The layout binds no variables.
 */
class LayoutDialogRatingFeedbackThanksBindingImpl(
    bindingComponent: DataBindingComponent?,
    root: View,
) : ViewDataBinding(bindingComponent, root, 0) {

    @JvmField val thanksText: TextView = ViewCompat.requireViewById(root, R.id.thanks_text)
    @JvmField val closeButton: Button = ViewCompat.requireViewById(root, R.id.close_button)

    init {
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}
}
