/*
 * Checks the native games menu. It is opened from the Games item after login, shows a RecyclerView
 * of categories built from the merged games data, opens the in-game screen for a tapped tile,
 * tracks the tap and then lists the game as recently played. Other tests drive GameCategoryAdapter
 * alone on a fresh activity to check each layout's holder, the inner grid's span sizes and the
 * slots tiles report, counting from one. They also check calculateColumnCount on sample sizes, and
 * watch GamesMenuViewModel's games LiveData go from Loading to Success or Error, with the feature
 * switches deciding its optional parts. The Config qualifiers fix the screen size that the column
 * counts depend on.
 */
package com.lorrebex.app.lorrebex

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adobe.marketing.mobile.MobileCore
import com.lorrebex.app.lorrebex.data.local.database.AppDatabase
import com.lorrebex.app.lorrebex.data.model.games.Game
import com.lorrebex.app.lorrebex.data.model.games.GameCategory
import com.lorrebex.app.lorrebex.data.model.games.GameCategoryLayout
import com.lorrebex.app.lorrebex.ui.games.GamesMenuFragment
import com.lorrebex.app.lorrebex.ui.games.GamesMenuViewModel
import com.lorrebex.app.lorrebex.ui.games.adapters.GameCategoryAdapter
import com.lorrebex.app.lorrebex.ui.games.ingame.InGameWebFragment
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.GameClickListener
import unnamed.Resource
import unnamed.calculateColumnCount

/** Job 10: the games menu from the Games item, its category grid, its view model and column rule. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class GamesMenuTest : AppRun() {

    @Test
    fun gamesItemShowsTheMergedGamesAndATappedGameOpensInTheGameScreen() {
        val activity = launch().get()
        awaitHome(activity)
        // Cleared, so the last tracked action checked below must come from this test's tap.
        MobileCore.trackedActions.clear()
        postToApp(activity, "login", """{"name": "login", "user": {"customerId": "1001", "exclusions": []}}""")
        // The test waits for the Games item to appear after the login message instead of assuming
        // it is there.
        idleUntil { activity.findViewById<View>(R.id.nav_games) != null }

        activity.requireViewById<View>(R.id.nav_games).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is GamesMenuFragment && it.view != null } }
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<GamesMenuFragment>().single()
        val grid = menu.requireView().requireViewById<RecyclerView>(R.id.game_categories)
        idleUntil { grid.adapter != null }
        assertEquals(listOf("Featured", "Slots", "Table Games"), titles(grid))
        // On this screen the first category, Featured, is shown with the large-square holder.
        assertTrue(grid.getChildViewHolder(rows(grid)[0]) is GameCategoryAdapter.LargeSquareViewHolder)
        assertEquals(View.VISIBLE, menu.requireView().requireViewById<View>(R.id.prize_machine_link).visibility)
        // Read through the fragment's own provider, so this is the view model scoped to the menu
        // fragment.
        val roulette = (ViewModelProvider(menu)[GamesMenuViewModel::class.java].games.value as Resource.Success)
            .data.gameCategories[0].games[0]
        // The first Featured game must carry full launch and image URLs after the merge.
        assertEquals("https://www.casino.example/launch/roulette", roulette.launchURL)
        assertEquals("https://st1.cdn.example/content/casino/assets/roulette-1x1.png", roulette.imageURL)
        // Opening the menu must also leave a row with id Fishin in the navigation DAO's table.
        assertTrue(runBlocking { GlobalContext.get().get<AppDatabase>().navDao().getAll() }.any { it.id == "Fishin" })

        rows(grid)[0].requireViewById<View>(R.id.card_view_large_square).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is InGameWebFragment } }
        // The tracked values are the game name, the category title and the position 1, so the
        // first tile counts from one.
        assertEquals(listOf("Roulette", "Featured", "1"), MobileCore.trackedActions.last().second.values.toList())
        // The launch is recorded, and the menu shows it as recently played.
        idleUntil { titles(grid).firstOrNull() == "Recently Played" }
    }

    @Test
    fun gridHoldersFollowColumnsAndLayoutAndTilesReportSlotsFromOne() {
        val clicks = mutableListOf<Pair<String?, Int>>()
        // Each click is recorded as the game's name paired with the slot the adapter reports.
        val wide = show { game, slot -> clicks += game.name to slot }
        // At this width the large-square category gets the large holder and the double-column
        // category the standard holder.
        assertEquals(listOf(GameCategoryAdapter.LargeSquareViewHolder::class, GameCategoryAdapter.StandardViewHolder::class), rows(wide).map { wide.getChildViewHolder(it)::class })
        val double = rows(wide)[1].requireViewById<RecyclerView>(R.id.recycler_view_games)
        val doubleGrid = double.layoutManager as GridLayoutManager
        assertEquals(3, doubleGrid.spanCount)
        // Three columns where index 3 takes two spans and view type 1, and the rest take one span
        // and type 0; for example indices 0 to 2 fill a row (1+1+1=3), then 3 and 4 fill the next
        // (2+1=3).
        assertEquals(listOf(1, 1, 1, 2, 1), (0..4).map(doubleGrid.spanSizeLookup::getSpanSize))
        assertEquals(listOf(0, 0, 0, 1, 0), rows(double).map { double.getChildViewHolder(it).itemViewType })

        // The three fixed cards are clicked in order, giving L0, L1 and L2 at slots 1, 2 and 3.
        val large = rows(wide)[0]
        listOf(R.id.card_view_large_square, R.id.card_view_standard_square_top, R.id.card_view_standard_square_bottom)
            .forEach { large.requireViewById<View>(it).performClick() }
        // With L0 to L2 in the cards, the inner list starts at L3, so its second row is L4 at slot
        // 5.
        rows(large.requireViewById(R.id.recycler_view_games))[1].performClick()
        // The fourth tile of the double grid is D3, reported as slot 4.
        rows(double)[3].performClick()
        assertEquals(listOf("L0" to 1, "L1" to 2, "L2" to 3, "L4" to 5, "D3" to 4), clicks)

        // The new qualifiers apply to views created afterwards, which is why show builds a fresh
        // activity.
        RuntimeEnvironment.setQualifiers("w320dp-h640dp-mdpi") // two columns: no large squares
        val narrow = show { _, _ -> }
        // With two columns the adapter is expected to drop the large-square layout, so every row
        // uses the standard holder.
        assertEquals(2, (narrow.adapter as GameCategoryAdapter).spanCount)
        assertTrue(rows(narrow).all { narrow.getChildViewHolder(it) is GameCategoryAdapter.StandardViewHolder })
    }

    @Test
    fun columnsGrowWithTheScreenFromTwoToSix() {
        // Pairs of a width and a density: 320 with 1 gives 2 columns, 1080 with 2 gives 3, 1600
        // with 2 gives 5 and 2560 with 2 gives 6.
        assertEquals(listOf(2, 3, 5, 6), listOf(320 to 1f, 1080 to 2f, 1600 to 2f, 2560 to 2f).map { calculateColumnCount(it.first, it.second) })
    }

    @Test
    fun viewModelGivesLoadingThenSuccessOrErrorAndFollowsTheFlags() {
        awaitHome(launch().get())
        // A fresh view model first gives Loading, then Success from the stored games menu config.
        assertEquals(Resource.Loading to Resource.Success::class, states().let { it[0] to it[1]::class })

        val preferences = GlobalContext.get().get<SharedPreferences>()
        val config = JSONObject(preferences.getString("GamesMenuConfig", null)!!)
        // Points the stored config at a URL the test expects to fail, so the next view model ends
        // in Error.
        preferences.edit { putString("GamesMenuConfig", "${config.put("gameMenuConfigURL", "https://www.casino.example/api/none.json")}") }
        assertEquals(Resource.Loading to Resource.Error::class, states().let { it[0] to it[1]::class })

        // With every feature switch cleared, both recentlyPlayed and prizeMachineUrl must be null;
        // the elvis makes the assertion fail if either is set.
        GlobalContext.get().get<SharedPreferences>(named("featureSwitches")).edit { clear() }
        val viewModel = GlobalContext.get().get<GamesMenuViewModel>()
        assertNull(viewModel.recentlyPlayed ?: viewModel.prizeMachineUrl)
    }

    /** The states a new games menu view model gives, until it settles. */
    private fun states(): List<Resource<*>> {
        val states = mutableListOf<Resource<*>>()
        // Each call gets a new view model from Koin, so its loading starts over from the current
        // preferences.
        GlobalContext.get().get<GamesMenuViewModel>().games.observeForever { states += it }
        // Two states count as settled: Loading, then the outcome.
        idleUntil { states.size == 2 }
        return states
    }

    /** A large-square and a double-column category of five games each, in a grid on a screen of its own. */
    private fun show(onClick: (Game, Int) -> Unit): RecyclerView {
        // Five games per category, named by prefix and index, for example L0 to L4, with their
        // other fields null.
        val games = { prefix: String -> (0..4).mapTo(ArrayList()) { Game("$prefix$it", null, null, null) } }
        val categories = listOf(
            GameCategory("Large", GameCategoryLayout.LARGE_SQUARE, games("L")),
            GameCategory("Double", GameCategoryLayout.DOUBLE_COLUMN, games("D")),
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(context)
            // The listener drops the category title and forwards the game and its position.
            adapter = GameCategoryAdapter(categories, false, object : GameClickListener {
                override fun onGameClicked(game: Game, categoryTitle: String, position: Int) = onClick(game, position)
            })
            // Setting the list as the content view attaches it to a window, so rows can lay it
            // out.
            activity.setContentView(this)
        }
    }

    /** Lays [list] out the width of the test's screen, and returns its rows in order. */
    private fun rows(list: RecyclerView) = rows(list, 1233, 4000)

    /**
     * Category titles in display order, read from each row's title view.
     */
    private fun titles(grid: RecyclerView) = rows(grid).map { it.requireViewById<TextView>(R.id.title).text.toString() }
}
