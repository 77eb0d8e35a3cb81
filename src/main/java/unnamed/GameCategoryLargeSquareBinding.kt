/*
 * Binds the large-square games category layout. inflate builds the view tree and looks up each
 * child by id, and the private constructor holds the results so callers read them as fields.
 * getRoot returns the inflated LinearLayout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lorrebex.app.lorrebex.R

/**
 * The view binding of layout game_category_large_square (a large-square games category), written
 * by hand as this build has no view-binding compiler: the title, the cards of the first three
 * games and the grid of the rest, by id.
 */
class GameCategoryLargeSquareBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val cardViewLargeSquare: CardView,
    @JvmField val imageViewGame1: ImageView,
    @JvmField val cardViewStandardSquareTop: CardView,
    @JvmField val imageViewGame2: ImageView,
    @JvmField val cardViewStandardSquareBottom: CardView,
    @JvmField val imageViewGame3: ImageView,
    @JvmField val recyclerViewGames: RecyclerView,
) : ViewBinding {

    /**
     * The top view of the inflated layout, the one that a parent attaches.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): GameCategoryLargeSquareBinding {
            // Inflating with attach set to false keeps the parent's layout params and still
            // returns the layout's own root. The cast means a root of any other type throws
            // ClassCastException.
            val root =
                inflater.inflate(R.layout.game_category_large_square, parent, false) as LinearLayout
            // When attachToParent is true but parent is null, the view stays detached without an
            // error.
            if (attachToParent) parent?.addView(root)
            // requireViewById throws IllegalArgumentException when an id is missing, so a layout
            // that lacks any of these eight views fails here.
            return GameCategoryLargeSquareBinding(
                root,
                ViewCompat.requireViewById(root, R.id.title),
                ViewCompat.requireViewById(root, R.id.card_view_large_square),
                ViewCompat.requireViewById(root, R.id.image_view_game_1),
                ViewCompat.requireViewById(root, R.id.card_view_standard_square_top),
                ViewCompat.requireViewById(root, R.id.image_view_game_2),
                ViewCompat.requireViewById(root, R.id.card_view_standard_square_bottom),
                ViewCompat.requireViewById(root, R.id.image_view_game_3),
                ViewCompat.requireViewById(root, R.id.recycler_view_games),
            )
        }
    }
}
