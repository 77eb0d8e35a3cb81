package com.lorrebex.app.lorrebex.ui.games

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lorrebex.app.lorrebex.data.model.games.GameCategory
import com.lorrebex.app.lorrebex.data.model.games.GameResponse
import com.lorrebex.app.lorrebex.data.repositories.features.GamesFeature
import com.lorrebex.app.lorrebex.data.repositories.games.GamesRepository
import unnamed.FeatureRepository
import unnamed.Resource

/**
 * The games menu data. The games source and recently played are chosen once, when the model is
 * created; the prize machine link is checked on each read.
 */
class GamesMenuViewModel(
    private val gamesRepository: GamesRepository,
    private val featureRepository: FeatureRepository,
) : ViewModel() {

    /**
     * The games menu, merged with the Vegas games: Loading, then Success or Error. The games menu
     * trial group reads the experimental menu URL of GamesMenuConfig, everyone else the standard
     * one. Nothing is fetched until this is observed.
     */
    val games: LiveData<Resource<GameResponse>> =
        gamesRepository.getGames(
            if (isEnabled(GamesFeature.GAMES_MENU_TRIAL)) {
                "experimentalGameMenuConfigURL"
            } else {
                "gameMenuConfigURL"
            },
        )

    /**
     * The recently played games as a category, or null while that feature is off.
     */
    val recentlyPlayed: LiveData<GameCategory>? =
        if (isEnabled(GamesFeature.RECENTLY_PLAYED)) {
            // Asks for RECENTLY_PLAYED_COUNT games.
            gamesRepository.getRecentlyPlayedCategory(RECENTLY_PLAYED_COUNT)
        } else {
            null
        }

    /**
     * The prize machine link, or null while that feature is off.
     */
    val prizeMachineUrl: String?
        get() =
            if (isEnabled(GamesFeature.PRIZE_MACHINE)) gamesRepository.getPrizeMachineUrl() else null

    /**
     * Flags are looked up by their feature flag name.
     */
    private fun isEnabled(feature: GamesFeature) =
        featureRepository.isEnabled(feature.featureFlagName)

    companion object {
        /** Two rows of the narrowest grid. */
        const val RECENTLY_PLAYED_COUNT = 6
    }
}
