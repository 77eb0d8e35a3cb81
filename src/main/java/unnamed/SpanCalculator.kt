package unnamed

import android.content.Context

/**
 * The column count of the games grids, by the rule of [calculateColumnCount].
 */
object SpanCalculator {
    /**
     * Width in pixels and density of the screen, in the order [getSpanCount] takes them.
     */
    fun getScreenMetrics(context: Context): Pair<Int, Float> = context.getDisplayMetricsPair()

    /**
     * Only forwards to calculateColumnCount, so every games grid keeps one column rule.
     */
    fun getSpanCount(widthPixels: Int, displayDensity: Float): Int =
        calculateColumnCount(widthPixels, displayDensity)
}
