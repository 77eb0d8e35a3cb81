package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import com.lorrebex.app.lorrebex.R
import com.lorrebex.app.lorrebex.ui.homeweb.webview.HomeWebView

/**
 * The binding of layout fragment_home_web (root tag "layout/fragment_home_web_0"), written by hand
 * as this build has no data-binding compiler: the home web view, by id. The layout binds no
 * variables.
 */
class FragmentHomeWebBindingImpl(bindingComponent: DataBindingComponent?, root: View) :
    ViewOnlyBinding(bindingComponent, root) {

    /**
     * The view with this id must be a HomeWebView, or building the binding throws
     * ClassCastException.
     */
    @JvmField val homeWebView: HomeWebView = ViewCompat.requireViewById(root, R.id.home_web_view)
}
