package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.lorrebex.app.lorrebex.R
import com.lorrebex.app.lorrebex.ui.navigation.LorreBexBottomNavigationView

/**
 * The binding of layout activity_main (root tag "layout/activity_main_0"), written by hand as this
 * build has no data-binding compiler: the included main content, with its own binding, and the
 * bottom navigation. The layout binds no variables.
 */
class ActivityMainBindingImpl(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * requireViewById throws when main_content is missing, so a layout without it fails here, when
     * the binding is built.
     */
    @JvmField val mainContent = LayoutActivityMainContentBindingImpl(
        bindingComponent,
        ViewCompat.requireViewById<View>(root, R.id.main_content),
    )
    @JvmField val bottomNavigation: LorreBexBottomNavigationView =
        ViewCompat.requireViewById(root, R.id.bottom_navigation)

    init {
        // This makes the included binding report to this one, so a rebind it asks for runs through
        // this binding.
        setContainedBinding(mainContent)
        // Tagging the root lets DataBindingUtil.getBinding(root) return this binding.
        setRootTag(root)
    }

    /**
     * There are no variables of its own to bind, so only the included binding's work runs.
     */
    override fun executeBindings() {
        executeBindingsOn(mainContent)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * With no variables here, only the included binding can have work pending.
     */
    override fun hasPendingBindings(): Boolean = mainContent.hasPendingBindings()

    override fun invalidateAll() {
        mainContent.invalidateAll()
    }
}
