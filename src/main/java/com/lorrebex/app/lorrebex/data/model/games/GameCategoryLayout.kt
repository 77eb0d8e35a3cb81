package com.lorrebex.app.lorrebex.data.model.games

/**
 * The layout styles a [GameCategory] can be shown in.
 */
enum class GameCategoryLayout {
    /**
     * Constant names must match the JSON "layout" strings exactly, as GameCategoryJsonAdapter
     * reads them through Moshi's enum adapter.
     */
    LARGE_SQUARE,
    DOUBLE_COLUMN,
    STANDARD
}
