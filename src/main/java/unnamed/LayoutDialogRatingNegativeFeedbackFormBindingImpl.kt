package unnamed

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import com.lorrebex.app.lorrebex.R

/**
 * The binding of layout layout_dialog_rating_negative_feedback_form (root tag
 * "layout/layout_dialog_rating_negative_feedback_form_0"), written by hand as this build has no
 * data-binding compiler: the feedback text and its submit button, by id. The layout binds no
 * variables.
 */
class LayoutDialogRatingNegativeFeedbackFormBindingImpl(
    bindingComponent: DataBindingComponent?,
    root: View,
) : ViewOnlyBinding(bindingComponent, root) {

    @JvmField val feedbackInput: EditText = ViewCompat.requireViewById(root, R.id.feedback_input)
    @JvmField val submitButton: Button = ViewCompat.requireViewById(root, R.id.submit_button)
}
