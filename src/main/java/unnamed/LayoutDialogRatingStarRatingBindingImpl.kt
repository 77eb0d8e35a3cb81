package unnamed

import android.view.View
import android.widget.Button
import android.widget.RatingBar
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import com.lorrebex.app.lorrebex.R

/**
 * The binding of layout layout_dialog_rating_star_rating (root tag
 * "layout/layout_dialog_rating_star_rating_0"), written by hand as this build has no data-binding
 * compiler: the stars and the "maybe later" and "don't show again" buttons, by id. The layout
 * binds no variables.
 */
class LayoutDialogRatingStarRatingBindingImpl(bindingComponent: DataBindingComponent?, root: View) :
    ViewOnlyBinding(bindingComponent, root) {

    @JvmField val ratingBar: RatingBar = ViewCompat.requireViewById(root, R.id.rating_bar)
    @JvmField val maybeLaterButton: Button =
        ViewCompat.requireViewById(root, R.id.maybe_later_button)
    @JvmField val doNotShowAgainButton: Button =
        ViewCompat.requireViewById(root, R.id.do_not_show_again_button)
}
