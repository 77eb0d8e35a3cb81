package unnamed

import com.lorrebex.app.lorrebex.data.model.games.Game
import com.lorrebex.app.lorrebex.data.model.games.GameResponse
import com.lorrebex.app.lorrebex.data.model.games.VegasGame

object VegasGameMerger {
    /**
     * Returns [gameResponse] with each game that has a Vegas game of the same slug launched from
     * [vegasLaunchURL] + slug and, when the Vegas game has a 1x1 retina tile, shown with
     * [assetURL] + that tile. The first Vegas game of a slug wins; games with no match are kept.
     */
    fun merge(
        gameResponse: GameResponse,
        vegasGames: Map<String, VegasGame>,
        assetURL: String?,
        vegasLaunchURL: String,
    ): GameResponse {
        return GameResponse(
            gameResponse.gameCategories.map { category ->
                category.copy(
                    games = category.games.mapTo(ArrayList()) { game ->
                        val vegasGame = game.slug?.let { slug -> vegasGames.values.find { it.slug == slug } }
                            ?: return@mapTo game
                        // Without a retina tile the game keeps its own image but still gets the
                        // Vegas launch URL.
                        val tile = vegasGame.assets?.tile1x1Retina?.filename
                        Game(
                            name = game.name,
                            launchURL = vegasLaunchURL + game.slug,
                            imageURL = if (tile != null) assetURL.orEmpty() + tile else game.imageURL,
                            slug = game.slug,
                        )
                    }
                )
            }
        )
    }
}
