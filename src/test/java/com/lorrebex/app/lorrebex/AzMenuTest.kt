/*
 * Contains two Robolectric tests. One drives the whole app through the page bridge and the stub
 * server, checking the menu's order and icons, the star toggle, the table write, a reload and a
 * sport tap, along with their tracked actions. The other puts SportAdapter alone in a bare
 * activity to check how rows move and which flag the listener receives. Titles and icons are read
 * from laid-out rows.
 */
package com.lorrebex.app.lorrebex

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adobe.marketing.mobile.MobileCore
import com.lorrebex.app.lorrebex.data.local.database.AppDatabase
import com.lorrebex.app.lorrebex.data.model.navigation.NavLink
import com.lorrebex.app.lorrebex.ui.navigation.azmenu.SportAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.SportClickListener
import unnamed.SportIconMap

/** Job 9: the A-Z sports menu the page asks for, its lasting favourites, and SportAdapter's toggles. */
class AzMenuTest : AppRun() {

    @Test
    fun pageAsksForTheMenuAndTheStarAndTapWork() {
        val activity = launch().get()
        awaitHome(activity)
        // Cleared after the home page loads, so tracked() only sees actions from the menu.
        MobileCore.trackedActions.clear()
        val menu = activity.requireViewById<RecyclerView>(R.id.az_menu)
        val tracked = { MobileCore.trackedActions.last().second.let { it["element"] to it["sport"] } }

        postToApp(activity, "showAzMenu")
        idleUntil { menu.visibility == View.VISIBLE && menu.adapter != null }
        assertEquals(listOf("Football", "Golf", "Horse Racing", "Snooker", "Tennis"), titles(menu))
        assertEquals(SportIconMap.SPORT_ICONS["5"], icon(rows(menu)[0], R.id.icon))

        // Tennis is row 4 in alphabetical order. Starring it moves it to row 0 with a filled star.
        rows(menu)[4].requireViewById<View>(R.id.favourite_button).performClick()
        assertEquals("Tennis" to R.drawable.ic_star_filled, titles(menu)[0] to icon(rows(menu)[0], R.id.favourite_icon))
        assertEquals("Favourite" to "Tennis", tracked())
        // The table write does not finish at once, so this polls until only id "35" is stored.
        idleUntil { runBlocking { GlobalContext.get().get<AppDatabase>().navDao().getAll() }.map { it.id } == listOf("35") }

        // A new load of the menu reads the favourite back from the table.
        val firstLoad = menu.adapter
        postToApp(activity, "showAzMenu")
        // A new adapter instance marks the reload. The check compares identity, not content.
        idleUntil { menu.adapter !== firstLoad }
        assertEquals("Tennis" to R.drawable.ic_star_filled, titles(menu)[0] to icon(rows(menu)[0], R.id.favourite_icon))

        // After the move the order is Tennis, Football, Golf…, so row 2 is Golf.
        rows(menu)[2].performClick()
        idleUntil { shadowOf(webView(activity)).lastLoadedUrl.startsWith("https://m.betting.example/golf?") }
        assertEquals(View.GONE to ("Sport" to "Golf"), menu.visibility to tracked())
    }

    @Test
    fun toggledStarMovesTheRowAndTheListenerSeesTheFlagBeforeTheToggle() {
        val seen = mutableListOf<Pair<String, Boolean>>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SportAdapter(object : SportClickListener {
                override fun onSportSelected(sport: NavLink) = Unit
                override fun onFavouriteToggle(link: NavLink) {
                    seen += link.title to link.isFavourite
                }
            }, listOf("Darts", "Golf", "Tennis").map { NavLink(it, it, "/$it", it, false, null) })
        }
        activity.setContentView(list)
        val star = { row: Int -> rows(list)[row].requireViewById<View>(R.id.favourite_button).performClick() }

        // Starring Tennis gives Tennis, Darts, Golf. Starring row 2 (Golf) then gives Golf,
        // Tennis, Darts, because the latest star goes first.
        star(2)
        star(2)
        assertEquals(listOf("Golf", "Tennis", "Darts"), titles(list))
        assertEquals(listOf(R.drawable.ic_star_filled, R.drawable.ic_star_filled, R.drawable.ic_star_hollow), rows(list).map { icon(it, R.id.favourite_icon) })
        // Unstarring Golf moves it below the unstarred Darts.
        star(0)
        assertEquals(listOf("Tennis", "Darts", "Golf"), titles(list))
        assertEquals(R.drawable.ic_star_hollow, icon(rows(list)[2], R.id.favourite_icon))
        // Each entry holds the flag from before the toggle: false for both stars and true for the
        // unstar.
        assertEquals(listOf("Tennis" to false, "Golf" to false, "Golf" to true), seen)
    }

    /** Lays [list] out on a phone-sized screen, and returns its rows in order. */
    private fun rows(list: RecyclerView) = rows(list, 1080, 1920)

    private fun titles(list: RecyclerView) = rows(list).map { it.requireViewById<TextView>(R.id.title).text.toString() }

    /**
     * createdFromResId gives the drawable's resource id, so icons compare as ids.
     */
    private fun icon(row: View, id: Int) = shadowOf(row.requireViewById<ImageView>(id).drawable).createdFromResId
}
