package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lorrebex.app.lorrebex.R

/**
 * The view binding of layout game_category_standard (a games category), written by hand as this
 * build has no view-binding compiler: the title and the grid of games, by id.
 */
class GameCategoryStandardBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val recyclerViewGames: RecyclerView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): GameCategoryStandardBinding {
            // Inflated unattached so the call returns the LinearLayout itself rather than parent;
            // parent still supplies its layout params.
            val root =
                inflater.inflate(R.layout.game_category_standard, parent, false) as LinearLayout
            // With a null parent nothing is attached, whatever attachToParent says.
            if (attachToParent) parent?.addView(root)
            // requireViewById throws at once if the layout lacks either id.
            return GameCategoryStandardBinding(
                root,
                ViewCompat.requireViewById(root, R.id.title),
                ViewCompat.requireViewById(root, R.id.recycler_view_games),
            )
        }
    }
}
