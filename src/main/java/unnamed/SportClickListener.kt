package unnamed

import com.lorrebex.app.lorrebex.data.model.navigation.NavLink

/**
 * Told of the A-Z menu's sport rows: a tapped row, and a toggled star (before the link's flag
 * changes).
 */
interface SportClickListener {
    fun onSportSelected(sport: NavLink)

    /**
     * Called before the flag flips, so isFavourite still holds the old state.
     */
    fun onFavouriteToggle(link: NavLink)
}
