package unnamed

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import com.lorrebex.app.lorrebex.R

/**
 * The binding of layout layout_dialog_rating_feedback_thanks (root tag
 * "layout/layout_dialog_rating_feedback_thanks_0"), written by hand as this build has no data-
 * binding compiler: the thanks text and the close button, by id. The layout binds no variables.
 */
class LayoutDialogRatingFeedbackThanksBindingImpl(
    bindingComponent: DataBindingComponent?,
    root: View,
) : ViewOnlyBinding(bindingComponent, root) {

    @JvmField val thanksText: TextView = ViewCompat.requireViewById(root, R.id.thanks_text)
    @JvmField val closeButton: Button = ViewCompat.requireViewById(root, R.id.close_button)
}
