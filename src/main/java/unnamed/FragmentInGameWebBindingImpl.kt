package unnamed

import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import com.lorrebex.app.lorrebex.R
import com.lorrebex.app.lorrebex.ui.webview.LorreBexWebView

/**
 * The binding of layout fragment_in_game_web (root tag "layout/fragment_in_game_web_0"), written
 * by hand as this build has no data-binding compiler: the close button, the game's web view, its
 * progress bar and its error text, by id. The layout binds no variables.
 */
class FragmentInGameWebBindingImpl(bindingComponent: DataBindingComponent?, root: View) :
    ViewOnlyBinding(bindingComponent, root) {

    /**
     * Lookups search only under root; a missing id throws when the binding is built.
     */
    @JvmField val closeButton: ImageButton = ViewCompat.requireViewById(root, R.id.close_button)
    /**
     * The view must be a LorreBexWebView, or building the binding throws ClassCastException.
     */
    @JvmField val inGameWebView: LorreBexWebView =
        ViewCompat.requireViewById(root, R.id.in_game_web_view)
    @JvmField val progressBar: ProgressBar = ViewCompat.requireViewById(root, R.id.progress_bar)
    @JvmField val errorText: TextView = ViewCompat.requireViewById(root, R.id.error_text)
}
