package unnamed

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.lorrebex.app.lorrebex.R

/**
 * The binding of layout fragment_games_menu (root tag "layout/fragment_games_menu_0"), written by
 * hand as this build has no data-binding compiler: the grid of game categories, its progress bar
 * and the prize machine link, by id. The layout binds no variables.
 */
class FragmentGamesMenuBindingImpl(bindingComponent: DataBindingComponent?, root: View) :
    ViewOnlyBinding(bindingComponent, root) {

    /**
     * Ids are looked up only under root, so progress_bar here is never confused with the one in
     * other layouts.
     */
    @JvmField val gameCategories: RecyclerView =
        ViewCompat.requireViewById(root, R.id.game_categories)
    /**
     * This must be a ProgressBar, or the cast fails when the binding is built.
     */
    @JvmField val progressBar: ProgressBar = ViewCompat.requireViewById(root, R.id.progress_bar)
    @JvmField val prizeMachineLink: TextView =
        ViewCompat.requireViewById(root, R.id.prize_machine_link)
}
