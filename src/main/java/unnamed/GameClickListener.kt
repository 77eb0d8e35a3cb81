package unnamed

import com.lorrebex.app.lorrebex.data.model.games.Game

/**
 * Told of a tapped game tile: the game, its category's title and its slot, counted from 1.
 */
interface GameClickListener {
    /**
     * categoryTitle is the title of the row the tile sits in; the first tile of a row arrives as
     * 1, not 0.
     */
    fun onGameClicked(game: Game, categoryTitle: String, position: Int)
}
