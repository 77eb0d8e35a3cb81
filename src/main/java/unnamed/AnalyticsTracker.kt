/*
 * Builds analytics events for page interactions, the native tab bar and game menus, and sends each
 * one through Adobe MobileCore as an action name plus a map of string values. PageTracker methods
 * first fill a mutable map with keys for the tap, then pass it through addDefaultParams, which
 * adds page, login, user, version, orientation and time context read from TrackingState and
 * BuildInfo at call time. NativeTabBarTracker and GameTracker send only their own keys, with no
 * default context.
 */
package unnamed

import android.content.res.Configuration
import com.adobe.marketing.mobile.MobileCore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AnalyticsTracker {
    /**
     * Every tracker in this object ends in this call. When data is omitted, the action is sent
     * with an empty map.
     */
    fun trackEvent(action: String, data: Map<String, String> = emptyMap()) {
        MobileCore.trackAction(action, data)
    }

    object PageTracker {
        /**
         * Writes the shared context into the caller's map and returns that same map. A caller key
         * with one of these names would be overwritten by the default value.
         */
        fun addDefaultParams(map: MutableMap<String, String>, deviceOrientation: Int, date: Date): Map<String, String> {
            // Any orientation other than portrait, including an undefined value, is reported as
            // landscape. The timestamp uses 24-hour time, the English weekday name and
            // day.month.year, joined by pipes, with a new formatter on each call.
            map.putAll(
                mapOf(
                    "screen_pos" to if (deviceOrientation == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape",
                    "loginStatus" to if (TrackingState.isLoggedIn()) "logged_in" else "not_logged_in",
                    "pageName" to "acmeapp|" + TrackingState.currentPageName(),
                    "previousPagename" to "acmeapp|" + TrackingState.previousPageName(),
                    "SiteorApp" to "app",
                    "currentUrl" to TrackingState.currentUrl(),
                    "SBGuserid" to TrackingState.userId(),
                    "app_version" to BuildInfo.versionName,
                    "timeStamp" to SimpleDateFormat("HH:mm:ss|EEEE|dd.MM.yyyy", Locale.ENGLISH).format(date)
                )
            )
            return map
        }

        /**
         * With item "Racing" on page "home", linkName becomes "acmeapp|home|quick links|Racing
         * clicked".
         */
        fun trackQuickLinkTap(item: String, deviceOrientation: Int, timeStamp: Date) {
            trackEvent(
                "elementTapped",
                addDefaultParams(
                    mutableMapOf(
                        "page_section" to "A-ZMenu",
                        "element" to item,
                        "linkName" to "acmeapp|" + TrackingState.currentPageName() + "|quick links|" + item + " clicked"
                    ), deviceOrientation, timeStamp
                )
            )
        }

        fun trackBurgerMenuTap(deviceOrientation: Int, timeStamp: Date) {
            trackEvent(
                "elementTapped",
                addDefaultParams(
                    mutableMapOf(
                        "page_section" to "A-ZMenu",
                        "element" to "burgerMenu",
                        "linkName" to "acmeapp|" + TrackingState.currentPageName() + "|burger icon clicked"
                    ), deviceOrientation, timeStamp
                )
            )
        }

        fun trackFavouriteToggle(sport: String, added: Boolean, deviceOrientation: Int, timeStamp: Date) {
            var linkName = "acmeapp|" + TrackingState.currentPageName() + "|quick links|" + sport + " favourite added"
            var element = "Favourite"
            // The added wording is built first and replaced here when added is false. This gives
            // "... favourite removed" and the element FavouriteRemoved.
            if (!added) {
                linkName = "acmeapp|" + TrackingState.currentPageName() + "|quick links|" + sport + " favourite removed"
                element = "FavouriteRemoved"
            }
            trackEvent(
                "elementTapped",
                addDefaultParams(
                    mutableMapOf(
                        "page_section" to "A-ZMenu",
                        "element" to element,
                        "sport" to sport,
                        "linkName" to linkName
                    ), deviceOrientation, timeStamp
                )
            )
        }

        fun trackSportTap(sport: String, deviceOrientation: Int, timeStamp: Date) {
            trackEvent(
                "elementTapped",
                addDefaultParams(
                    mutableMapOf(
                        "page_section" to "A-ZMenu",
                        "element" to "Sport",
                        "sport" to sport,
                        "linkName" to "acmeapp|" + TrackingState.currentPageName() + "|quick links|" + sport + " clicked"
                    ), deviceOrientation, timeStamp
                )
            )
        }
    }

    object NativeTabBarTracker {
        fun trackBottomTileClick(elementTapped: String) {
            val element =
                buildString {
                    // The check is case-sensitive. "Opted Home" becomes "SBC Opted Home bottom
                    // tile clicked", while "Home" becomes "Home bottom tile clicked".
                    if (elementTapped.contains("Opted")) {
                        append("SBC ")
                    }
                    append(elementTapped)
                    append(" bottom tile clicked")
                }
            trackEvent(
                "elementTapped",
                mapOf(
                    "page_section" to "NativeTabBar",
                    "element" to element,
                )
            )
        }
    }

    object GameTracker {
        fun trackGameTileOpened(game: String, category: String, slot: String) {
            trackEvent(
                "[GameTile] Opened game tile",
                mapOf(
                    "gamename" to  game,
                    "gamecategory" to  category,
                    "gametileposition" to  slot
                )
            )
        }

        /**
         * This method and trackPrizeMachine send their action with the default empty data map.
         */
        fun trackPrizeMachineGetInvolved() {
            trackEvent(
                "[SB Games Menu] Prize Machine - Get involved",
            )
        }

        fun trackPrizeMachine() {
            trackEvent(
                "[SB Games Menu] Prize Machine",
            )
        }
    }
}
