/*
 * Moshi adapter that maps a one-based layout number to GameCategoryLayout by position; 1 gives the
 * first constant, and 0 gives STANDARD.
 */
package com.lorrebex.app.lorrebex.data.remote.util.adapters

import com.lorrebex.app.lorrebex.data.model.games.GameCategoryLayout
import com.squareup.moshi.FromJson

class GameLayoutAdapter {
    @FromJson
    fun fromJson(layout: Int) =
        GameCategoryLayout.values().getOrElse(layout - 1) {
            // Default to standard for all unknown layouts.
            GameCategoryLayout.STANDARD
        }
}
