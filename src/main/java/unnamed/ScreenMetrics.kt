package unnamed

import android.content.Context
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

/**
 * Width in pixels and density, in the order calculateColumnCount takes them.
 */
fun Context.getDisplayMetricsPair() = Pair<Int, Float>(
    resources.displayMetrics.widthPixels,
    resources.displayMetrics.density
)

/**
 * Example: 1080 px at density 2 gives 1016 px available, lower bound max(ceil(2.76), 3) = 3 and
 * upper bound min(6, floor(4.70)) = 4, so 3 columns.
 */
fun calculateColumnCount(widthPixels: Int, displayDensity: Float): Int {
    val screenPadding = 32 * displayDensity
    val sportsModuleColMinWidth = 108 * displayDensity
    val betCardStackSectionMinWidth = 184 * displayDensity
    val availableWidth = widthPixels - screenPadding
    val minSportsModuleColumns = 3
    val maxSportsModuleColumns = 6

    // Calculate minimum column count based on bet card stack section width
    val minSportsModuleColsForWidth = ceil(availableWidth / betCardStackSectionMinWidth)
    val effectiveMinColumns = max(minSportsModuleColsForWidth, minSportsModuleColumns.toFloat())

    // Calculate maximum column count based on sports module column width
    val maxSportsModuleColsForWidth = floor(availableWidth / sportsModuleColMinWidth).toInt()
    val maxColumnsAllowed = minOf(maxSportsModuleColumns, maxSportsModuleColsForWidth)

    // Return either the calculated minimum or the maximum, whichever is lower
    return minOf(maxColumnsAllowed, effectiveMinColumns.toInt())
}
