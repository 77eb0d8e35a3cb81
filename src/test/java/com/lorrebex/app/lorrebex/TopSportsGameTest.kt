/*
 * Posts two loadGame messages and checks that only the one with a known game identifier opens an
 * in-game fragment, whose Game argument carries the name, launch URL and image matched by
 * url-slug.
 */
package com.lorrebex.app.lorrebex

import com.lorrebex.app.lorrebex.data.model.games.Game
import com.lorrebex.app.lorrebex.ui.games.ingame.InGameWebFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 12: the page's loadGame request, built from TopSportsMenuActions and the Vegas games. */
class TopSportsGameTest : AppRun() {

    @Test
    fun pagesLoadGameOpensTheActionsGameWithItsVegasTileAndAnUnknownOneNothing() {
        val activity = launch().get()
        awaitHome(activity)
        // games-poker is expected to open nothing; single() below fails if it added a fragment
        // too.
        postToApp(activity, "loadGame", """{"game-identifier": "games-poker", "url-slug": "roulette"}""")
        postToApp(activity, "loadGame", """{"game-identifier": "games-roulette", "url-slug": "roulette"}""")
        // The deprecated getSerializable(String) reads back the Game argument each fragment was
        // created with.
        @Suppress("DEPRECATION")
        val games = { activity.supportFragmentManager.fragments.filterIsInstance<InGameWebFragment>().map { it.requireArguments().getSerializable("game") as Game } }
        idleUntil { games().isNotEmpty() }

        val game = games().single()
        assertEquals(
            listOf("Roulette", "https://www.casino.example/games/roulette", "https://st1.cdn.example/content/casino/assets/roulette-1x1.png"),
            listOf(game.name, game.launchURL, game.imageURL),
        )
    }
}
