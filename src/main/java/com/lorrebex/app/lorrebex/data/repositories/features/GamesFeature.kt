/*
 * Games feature flags, each paired with its remote flag name.
 */
package com.lorrebex.app.lorrebex.data.repositories.features

enum class GamesFeature(val featureFlagName: String) {
    RECENTLY_PLAYED("recentlyPlayedGames"),
    PRIZE_MACHINE("PrizeMachineonBet"),
    GAMES_MENU_TRIAL("androidAATrialGroup");
}
