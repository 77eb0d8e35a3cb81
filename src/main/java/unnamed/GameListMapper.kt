package unnamed

import com.lorrebex.app.lorrebex.data.model.games.Game

/**
 * Each call returns a new mutable list, so callers may change it without touching the input.
 */
object GameListMapper {
    /** The recently played rows as games, in the same order. */
    fun map(recentGames: List<RecentGame>): MutableList<Game> = recentGames.mapTo(ArrayList()) { Game(it) }
}
