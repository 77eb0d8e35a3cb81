/*
 * Maps string keys to drawable resource ids, so an icon can be picked for a sport or a menu entry.
 * The keys are numeric sport ids, a few negative special ids, and camelCase navigation names. The
 * table is read-only and built once, when the object is first accessed. A key that is not in the
 * table gives null from a plain lookup, so callers need their own fallback icon.
 */
package unnamed

import com.lorrebex.app.lorrebex.R

/**
 * Singleton holder, so every lookup reads the same shared table.
 */
object SportIconMap {
    /**
     * Keys are strings, so an id must be looked up in its string form, e.g. "5" and not the Int 5,
     * and negative values such as "-1" are ordinary keys. Several keys share one drawable: seven
     * keys, "-1" among them, give ic_virtuals, three give ic_horse_racing, and two each give
     * ic_football and ic_poker. Because of this, the map cannot be inverted to find a unique key.
     * mapOf keeps the last value for a repeated key, so adding a duplicate would silently replace
     * an earlier entry.
     */
    val SPORT_ICONS = mapOf(
        // ── Sports by id ──────────────────────────────────────────────────
        "27" to R.drawable.ic_american_football,
        "10000065" to R.drawable.ic_bowling,
        "30" to R.drawable.ic_cricket,
        "33" to R.drawable.ic_darts,
        "48" to R.drawable.ic_athletics,
        "10000062" to R.drawable.ic_aussie_rules,
        "5000026" to R.drawable.ic_baseball,
        "28" to R.drawable.ic_basketball,
        "10000101" to R.drawable.ic_beach_volleyball,
        "29" to R.drawable.ic_boxing,
        "54" to R.drawable.ic_cycling,
        "26" to R.drawable.ic_eight_ball,
        "10000146" to R.drawable.ic_esports,
        "5" to R.drawable.ic_football,
        "10000119" to R.drawable.ic_football,
        "46" to R.drawable.ic_f1,
        "10000007" to R.drawable.ic_gaelic_games,
        "34" to R.drawable.ic_golf,
        "23" to R.drawable.ic_greyhounds,
        "10000083" to R.drawable.ic_handball,
        "10000078" to R.drawable.ic_hockey,
        "10000001" to R.drawable.ic_ice_hockey,
        "10000157" to R.drawable.ic_lotto,
        "8" to R.drawable.ic_horse_racing,
        "10000053" to R.drawable.ic_motor_sport,
        "10000043" to R.drawable.ic_music_specials,
        "10000122" to R.drawable.ic_netball,
        "10000014" to R.drawable.ic_olympics,
        "10000050" to R.drawable.ic_poker,
        "10000037" to R.drawable.ic_politics,
        "38" to R.drawable.ic_rugby_league,
        "31" to R.drawable.ic_rugby_union,
        "37" to R.drawable.ic_snooker,
        "39" to R.drawable.ic_speedway,
        "10000051" to R.drawable.ic_table_tennis,
        "35" to R.drawable.ic_tennis,
        "10000055" to R.drawable.ic_horse_racing,
        "10000039" to R.drawable.ic_tv_film_music,
        "10000061" to R.drawable.ic_ufc_mma,
        "10000035" to R.drawable.ic_horse_racing,
        "10000092" to R.drawable.ic_virtuals,
        "10000091" to R.drawable.ic_virtuals,
        "10000013" to R.drawable.ic_virtuals,
        "10000158" to R.drawable.ic_virtuals,
        "10000093" to R.drawable.ic_virtuals,
        "10000094" to R.drawable.ic_virtuals,
        "-1" to R.drawable.ic_virtuals,
        "10000084" to R.drawable.ic_volleyball,
        "10000099" to R.drawable.ic_wrestling,
        "10000058" to R.drawable.ic_winter_sports,

        // ── Special ids and navigation items ──────────────────────────────
        "-2" to R.drawable.ic_bet_and_watch,
        "-3" to R.drawable.ic_bonus_builder,
        "-10" to R.drawable.ic_poker,
        "home" to R.drawable.ic_home_az,
        "myBets" to R.drawable.ic_my_bets,
        "inPlay" to R.drawable.ic_in_play,
        "groupBets" to R.drawable.ic_group_bets,
        "promotions" to R.drawable.ic_promotions,
        "skyRoulette" to R.drawable.ic_sky_roulette,
        "lorreBexClub" to R.drawable.ic_sky_bet_club,
        "help" to R.drawable.ic_help,
        "responsibleGambling" to R.drawable.ic_safer_gambling,
        "search" to R.drawable.ic_search_az,
        "whatsOn" to R.drawable.ic_whats_on,
    )
}
