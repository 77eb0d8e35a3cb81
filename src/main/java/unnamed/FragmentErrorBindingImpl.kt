package unnamed

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import com.lorrebex.app.lorrebex.R

/**
 * The binding of layout fragment_error (root tag "layout/fragment_error_0"), written by hand as
 * this build has no data-binding compiler: the error's title and message and the retry button, by
 * id. The layout binds no variables.
 */
class FragmentErrorBindingImpl(bindingComponent: DataBindingComponent?, root: View) :
    ViewOnlyBinding(bindingComponent, root) {

    /**
     * Every view is found when the binding is built; a missing id throws at once, not at first
     * use.
     */
    @JvmField val errorTitle: TextView = ViewCompat.requireViewById(root, R.id.error_title)
    @JvmField val errorMessage: TextView = ViewCompat.requireViewById(root, R.id.error_message)
    @JvmField val retryButton: Button = ViewCompat.requireViewById(root, R.id.retry_button)
}
