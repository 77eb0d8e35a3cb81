/*
 * Holds a game's name, launch and image URLs and slug, copyable field by field from a RecentGame.
 */
package com.lorrebex.app.lorrebex.data.model.games

import unnamed.RecentGame
import java.io.Serializable

open class Game(
    var name: String?,
    var launchURL: String?,
    var imageURL: String?,
    val slug: String?
) : Serializable {
    constructor(recentGame: RecentGame): this(recentGame.name, recentGame.launchURL, recentGame.imageURL, recentGame.slug)
}
