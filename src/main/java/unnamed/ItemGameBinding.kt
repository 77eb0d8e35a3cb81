package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.lorrebex.app.lorrebex.R

/**
 * The view binding of layout item_game (a game tile), written by hand as this build has no
 * view-binding compiler: the tile's image, by id.
 */
class ItemGameBinding private constructor(
    private val rootView: CardView,
    @JvmField val gameImage: ImageView,
) : ViewBinding {

    override fun getRoot(): CardView = rootView

    companion object {
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): ItemGameBinding {
            // Inflated unattached so the CardView itself is returned; parent only supplies its
            // layout params.
            val root = inflater.inflate(R.layout.item_game, parent, false) as CardView
            // With a null parent nothing is attached, whatever attachToParent says.
            if (attachToParent) parent?.addView(root)
            // Throws at once if the layout has no game_image.
            return ItemGameBinding(
                root,
                ViewCompat.requireViewById(root, R.id.game_image),
            )
        }
    }
}
