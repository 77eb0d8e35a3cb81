package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lorrebex.app.lorrebex.R
import com.lorrebex.app.lorrebex.data.model.navigation.NavLink

/**
 * The binding of layout item_az_sport (root tag "layout/item_az_sport_0"), the A-Z menu's sport
 * row, written by hand as this build has no data-binding compiler. Its variable [sport] gives the
 * title and the icon (by the sport's id in [SportIconMap]; none for an id not there); the star in
 * [favouriteIcon] is set by the adapter.
 */
class ItemAzSportBindingImpl(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField val icon: ImageView = ViewCompat.requireViewById(root, R.id.icon)
    @JvmField val title: TextView = ViewCompat.requireViewById(root, R.id.title)
    @JvmField val favouriteButton: View = ViewCompat.requireViewById(root, R.id.favourite_button)
    @JvmField val favouriteIcon: ImageView = ViewCompat.requireViewById(root, R.id.favourite_icon)

    /**
     * Set by every change and cleared as executeBindings starts; read and written only under this
     * binding's lock.
     */
    private var dirty = false

    /**
     * Bound on the next frame, as data binding does, or at once by executePendingBindings.
     */
    var sport: NavLink? = null
        set(value) {
            // Stored before the flag is set, so the rebind this requests reads the new sport.
            field = value
            synchronized(this) { dirty = true }
            requestRebind()
        }

    /**
     * Starts dirty, so the first frame binds even if sport is never set; title and icon are then
     * cleared.
     */
    init {
        // Tags the root with this binding, so DataBindingUtil.getBinding on the root finds it.
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        // The flag is cleared before sport is read, so a set made during the bind marks it dirty
        // again and gets another pass.
        val sport = synchronized(this) {
            dirty = false
            sport
        }
        title.text = sport?.title
        // No sport, or an id absent from SPORT_ICONS, clears the image so a reused row shows no
        // stale icon.
        val iconId = sport?.let { SportIconMap.SPORT_ICONS[it.id] }
        if (iconId != null) icon.setImageResource(iconId) else icon.setImageDrawable(null)
    }

    /**
     * No observable fields are bound, so no field change ever asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * No variable ids are generated in this build: the variable is set through [sport].
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    companion object {
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): ItemAzSportBindingImpl =
            DataBindingUtil.inflate(inflater, R.layout.item_az_sport, parent, attachToParent)
    }
}
