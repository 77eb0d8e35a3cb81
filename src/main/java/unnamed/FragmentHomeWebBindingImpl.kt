package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.lorrebex.app.lorrebex.R
import com.lorrebex.app.lorrebex.ui.homeweb.webview.HomeWebView

/**
 * The binding of layout fragment_home_web (root tag "layout/fragment_home_web_0"), written by hand
 * as this build has no data-binding compiler: the home web view, by id. The layout binds no
 * variables.
 */
class FragmentHomeWebBindingImpl(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField val homeWebView: HomeWebView = ViewCompat.requireViewById(root, R.id.home_web_view)

    init {
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}
}
