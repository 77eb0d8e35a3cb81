package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.lorrebex.app.lorrebex.R

/**
 * The binding of layout layout_activity_main_content (root tag
 * "layout/layout_activity_main_content_0"), written by hand as this build has no data-binding
 * compiler: the screens' container and the A-Z menu, by id. The layout binds no variables.
 */
class LayoutActivityMainContentBindingImpl(bindingComponent: DataBindingComponent?, root: View) :
    ViewOnlyBinding(bindingComponent, root) {

    @JvmField val fragmentContainer: FrameLayout =
        ViewCompat.requireViewById(root, R.id.fragment_container)
    @JvmField val azMenu: RecyclerView = ViewCompat.requireViewById(root, R.id.az_menu)
}
