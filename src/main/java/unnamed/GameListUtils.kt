package unnamed

import android.view.animation.AlphaAnimation
import android.view.animation.LayoutAnimationController
import androidx.recyclerview.widget.RecyclerView

object GameListUtils {
    /**
     * Fades the grid's tiles in, one after another, on its next layout.
     */
    fun runLayoutAnimation(recyclerView: RecyclerView) {
        // Each tile starts 0.15 of this 300 ms fade, 45 ms, after the one before it.
        val fadeIn = AlphaAnimation(0f, 1f).apply { duration = 300 }
        recyclerView.layoutAnimation = LayoutAnimationController(fadeIn, 0.15f)
        // Nothing moves until the grid's next layout pass.
        recyclerView.scheduleLayoutAnimation()
    }
}
