package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import com.lorrebex.app.lorrebex.R

/**
 * The binding of layout item_az_link (root tag "layout/item_az_link_0"), the A-Z menu's link row
 * (help, support and the other links), written by hand as this build has no data-binding
 * compiler: its icon and title, by id.
 */
class ItemAzLinkBindingImpl(bindingComponent: DataBindingComponent?, root: View) :
    ViewOnlyBinding(bindingComponent, root) {

    /**
     * Looked up at construction; a layout without icon or title throws there rather than at first
     * use.
     */
    @JvmField val icon: ImageView = ViewCompat.requireViewById(root, R.id.icon)
    @JvmField val title: TextView = ViewCompat.requireViewById(root, R.id.title)
}
