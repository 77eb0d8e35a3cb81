/*
 * Bottom navigation bar that starts from the initial menu resource and then swaps its account
 * items between a logged-out and a logged-in set. Both set methods first remove all five swappable
 * item ids before adding their own, so either can be called repeatedly or after the other without
 * duplicating items. Other methods keep the bet slip badge in step with a count, check the item
 * matching a web path, and retitle the club item for its opt-in state; these assume the home, bet
 * slip and club items exist in the initial menu.
 */
package com.lorrebex.app.lorrebex.ui.navigation

import android.content.Context
import android.util.AttributeSet

import com.lorrebex.app.lorrebex.R
import com.lorrebex.app.lorrebex.ui.homeweb.login.model.LoginData

import com.google.android.material.bottomnavigation.BottomNavigationView

class LorreBexBottomNavigationView(context: Context, attrs: AttributeSet) :
    BottomNavigationView(context, attrs) {
    init {
        inflateMenu(R.menu.bottom_nav_initial_state)
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    fun setLoggedOutItems() {
        // removeItem ignores ids that are not in the menu, so clearing all five works from any
        // starting state.
        menu.removeItem(R.id.nav_my_bets)
        menu.removeItem(R.id.nav_games)
        menu.removeItem(R.id.nav_join)
        menu.removeItem(R.id.nav_login)
        menu.removeItem(R.id.nav_in_play)
        menu.add(
            0,
            R.id.nav_join,
            0,
            context.getString(R.string.all_join),
        ).apply {
            setIcon(R.drawable.nn_register)
        }
        menu.add(
            0,
            R.id.nav_login,
            0,
            context.getString(R.string.all_login),
        ).apply {
            setIcon(R.drawable.ic_account)
        }
        // findItem returns null if the club item is absent, and assigning its title would then
        // throw.
        menu.findItem(R.id.nav_sky_bet_club).title =
            context.getString(R.string.all_sky_bet_club)
    }

    fun setLoggedIn(loginData: LoginData) {
        setLoggedIn(loginData.user.inPlayAllowed)
    }

    /**
     * Adds my bets plus exactly one of in-play or games, depending on the flag.
     */
    fun setLoggedIn(inPlayAllow: Boolean) {
        menu.removeItem(R.id.nav_my_bets)
        menu.removeItem(R.id.nav_games)
        menu.removeItem(R.id.nav_join)
        menu.removeItem(R.id.nav_login)
        menu.removeItem(R.id.nav_in_play)
        menu.add(
            0,
            R.id.nav_my_bets,
            0,
            context.getString(R.string.all_my_bets),
        ).apply {
            setIcon(R.drawable.nn_bet_tracker)
        }
        if (inPlayAllow) {
            menu.add(
                0,
                R.id.nav_in_play,
                0,
                context.getString(R.string.all_in_play),
            ).apply {
                setIcon(R.drawable.nn_in_play)
            }
        } else {
            menu.add(
                0,
                R.id.nav_games,
                0,
                context.getString(R.string.all_games),
            ).apply {
                setIcon(R.drawable.ic_lorrebex_logo_monochrome)
            }
        }
    }

    fun setBetSlipCount(count: Int) {
        // A zero or negative count removes the badge instead of showing it.
        if (count > 0) {
            getOrCreateBadge(R.id.nav_bet_slip).setNumber(count)
        } else {
            removeBadge(R.id.nav_bet_slip)
        }
    }

    fun setSelectedItemFromPath(path: String) {
        // Paths must match exactly, so "/home/" or a path with a query falls through to nav_home.
        val menuItem =
            when (path) {
                "/",
                "/home",
                -> R.id.nav_home

                "/lorrebex-games",
                "/games-menu",
                -> R.id.nav_games

                "/skybetclub" -> R.id.nav_sky_bet_club

                "/secure/identity/m/login/mskybet" -> R.id.nav_login

                "/secure/identity/m/register/step-1/mskybet" -> R.id.nav_join

                "/in-play" -> R.id.nav_in_play

                "/betslip" -> R.id.nav_bet_slip

                "/my-bets" -> R.id.nav_my_bets

                else -> R.id.nav_home
            }

        // A known path whose item is not in the current menu, such as "/in-play" while logged out,
        // also checks home.
        menu.findItem(menuItem)?.let { it.isChecked = true }
            ?: run {
                menu.findItem(R.id.nav_home).isChecked = true
            }
    }

    fun setLorreBexClubOptInStatus(isOpted: Boolean) {
        val messageResource =
            if (isOpted) {
                R.string.bottom_nav_sky_bet_club_opted_in
            } else {
                R.string.bottom_nav_sky_bet_club_opted_out
            }
        // Only the title changes; the item's icon and position stay as they were.
        menu.findItem(R.id.nav_sky_bet_club).title = context.getString(messageResource)
    }
}
