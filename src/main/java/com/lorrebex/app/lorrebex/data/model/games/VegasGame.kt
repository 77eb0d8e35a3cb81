/*
 * A Game that also carries optional Assets and passes its other fields to Game.
 */
package com.lorrebex.app.lorrebex.data.model.games

class VegasGame(
    name: String?,
    launchURL: String?,
    imageURL: String?,
    slug: String?,
    val assets: Assets?
) : Game(name, launchURL, imageURL, slug)
