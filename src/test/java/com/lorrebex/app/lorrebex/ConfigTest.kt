/*
 * Checks the configuration step run at the splash. Local defaults from raw resources go into
 * shared preferences, and remote defaults are fetched once and laid over them. A customer cookie
 * made of digits is set in the cookie manager and sent with the feature-switch and A-Z menu
 * requests, the flags go to their own preferences, and the A-Z menu is saved through the
 * navigation repository. Some tests launch the activity and watch the splash states; others call
 * InitialiseConfigUseCase directly and repeatedly to see what a later setup keeps. Stub data can
 * be copied into a temporary folder and edited to simulate a missing or changed server answer.
 */
package com.lorrebex.app.lorrebex

import android.content.Context
import android.webkit.CookieManager
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import com.lorrebex.app.lorrebex.data.model.navigation.AzMenu
import com.lorrebex.app.lorrebex.ui.MainActivity
import com.lorrebex.app.lorrebex.ui.MainViewModel
import com.lorrebex.app.lorrebex.ui.MainViewModel.ViewState
import com.lorrebex.app.lorrebex.ui.splash.InitialiseConfigUseCase
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import unnamed.NavigationRepository

/** Job 2: the splash's configuration, and the rules of a later or failing setup. */
class ConfigTest : AppRun() {

    @get:Rule
    val temp = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("AppDefaultsSharedPreferences", Context.MODE_PRIVATE)
    /**
     * Looked up from the Koin graph on each access instead of being held in a field.
     */
    private val navigation get() = GlobalContext.get().get<NavigationRepository>()

    @Test
    fun launchStoresTheMergedConfigTheCookieTheFlagsAndTheMenu() {
        val activity = launch().get()
        // Observed before awaitHome, so the list starts with the state current at that point and
        // collects every later one.
        val states = activity.splashStates()
        awaitHome(activity)
        // Once configured the app requests the location, which goes on at once to check it.
        assertTrue(states[1] is ViewState.Loading.CheckingLocation)

        // Local defaults stored, the remote ones fetched once and laid over them.
        assertEquals(1, server.requestsTo("www.sportsbook.example", "/android/app/defaults-1.2.json").size)
        assertTrue(prefs.getBoolean("whiteListEnabled", false))
        assertEquals("https://m.betting.example/group-betting", prefs.getString("GroupBetsMainURL", null))
        assertEquals(3, prefs.getInt("FeedbackInterval", 0))
        assertEquals("https://www.casino.example/launch/", JSONObject(prefs.getString("GamesMenuConfig", null)!!).getString("vegasLaunchURL"))

        val cookie = prefs.getString(COOKIE, null)!!
        // The stored value is the cookie name, an equals sign and digits only, for example
        // NAME=12345.
        assertTrue(cookie, cookie.matches(Regex("$COOKIE=\\d+")))
        assertEquals(cookie, CookieManager.getInstance().getCookie("https://m.betting.example/"))
        // The same cookie string must be the Cookie header of the single flags request and of the
        // single A-Z menu request.
        assertEquals(cookie, server.requestsTo("www.betting.example", FLAGS).single().getHeader("Cookie"))
        assertEquals(cookie, server.requestsTo("m.betting.example", AZ_MENU).single().getHeader("Cookie"))

        val flags = listOf("androidNativeAToZ", "androidAirshipEnabled", "recentlyPlayedGames", "PrizeMachineonBet")
        // The FeatureSwitches preferences must hold exactly these four keys, each true, and
        // nothing else.
        assertEquals(flags.associateWith { true }, app.getSharedPreferences("FeatureSwitches", Context.MODE_PRIVATE).all)

        val menu = navigation.getAzMenu()
        assertEquals(listOf("home", "inPlay", "promotions", "lorreBexClub"), menu.quickLinks.links.map { it.id })
        assertEquals("Rewards Lounge" to "/rewardslounge", menu.quickLinks.links.last().let { it.title to it.url })
        assertEquals(listOf("5", "35"), menu.topSports.links.map { it.id })
    }

    @Test
    fun laterSetupKeepsTheCookieAndTopSportsAndTheOverrideKeepsSetValues() {
        val setup = GlobalContext.get().get<InitialiseConfigUseCase>()
        val (defaults, localMenu) = localConfig()
        // The first setup creates the cookie that the later setups must keep.
        runBlocking { setup(defaults, localMenu) }
        val cookie = prefs.getString(COOKIE, null)
        // The user's own top sports, which a later setup must not seed over.
        navigation.saveTopSports(listOf(navigation.getAzMenu().azSports.links.last()))

        // The second setup must keep the same cookie in preferences and in the cookie manager, and
        // must leave the user's saved top sports (id 34) in place.
        runBlocking { setup(defaults, localMenu) }
        assertEquals(cookie, prefs.getString(COOKIE, null))
        assertEquals(cookie, CookieManager.getInstance().getCookie("https://m.betting.example/"))
        // One A-Z request per setup so far, both carrying the first cookie.
        assertEquals(listOf(cookie, cookie), server.requestsTo("m.betting.example", AZ_MENU).map { it.getHeader("Cookie") })
        assertEquals(listOf("34"), navigation.getAzMenu().topSports.links.map { it.id })

        // With the override switch on, neither the local nor the remote defaults replace a set value.
        prefs.edit {
            putString("GroupBetsMainURL", "https://m.betting.example/test-groups")
            putBoolean("overrideEnabled", true)
        }
        // The third setup runs with overrideEnabled stored as true, so the hand-set URL must
        // survive it.
        runBlocking { setup(defaults, localMenu) }
        assertEquals("https://m.betting.example/test-groups", prefs.getString("GroupBetsMainURL", null))
    }

    @Test
    fun azMenuFallsBackToTheLocalOneAndIsSkippedWithItsFlagOff() {
        // Copies the stub data into a fresh temporary folder and restarts the server on it, so
        // deleting the remote menu file affects only this test.
        val data = serveStubDataCopy(temp.newFolder())
        // With the remote A-Z file gone, the request is still made once, and the menu that ends up
        // saved is the bundled one.
        File(data, "m.betting.example$AZ_MENU").delete()
        val setup = GlobalContext.get().get<InitialiseConfigUseCase>()
        val (defaults, localMenu) = localConfig()

        runBlocking { setup(defaults, localMenu) }
        assertEquals(1, server.requestsTo("m.betting.example", AZ_MENU).size)
        val menu = navigation.getAzMenu()
        assertEquals(listOf("home", "inPlay", "myBets", "skyRoulette", "promotions"), menu.quickLinks.links.map { it.id })
        // These are the bundled menu's top sports, not the remote 5 and 35 seen in the launch
        // test.
        assertEquals(listOf("5", "8"), menu.topSports.links.map { it.id })

        // The flag service leaves the A-Z flag out: no menu is fetched and the saved one stays.
        File(data, "www.betting.example$FLAGS").writeText("""{"androidAirshipEnabled": true}""")
        // Puts the remote menu file back, so a menu that stays unchanged afterwards shows it was
        // not fetched, not that it was missing.
        File("stubs/data/m.betting.example$AZ_MENU").copyTo(File(data, "m.betting.example$AZ_MENU"))
        runBlocking { setup(defaults, localMenu) }
        // One flags request for each of the two setups, while the A-Z count stays at the first
        // request.
        assertEquals(2, server.requestsTo("www.betting.example", FLAGS).size)
        assertEquals(1, server.requestsTo("m.betting.example", AZ_MENU).size)
        // The A-Z flag saved by the first setup is no longer stored after the flag service leaves
        // it out.
        assertFalse(app.getSharedPreferences("FeatureSwitches", Context.MODE_PRIVATE).contains("androidNativeAToZ"))
        assertEquals(menu.quickLinks.links.map { it.id }, navigation.getAzMenu().quickLinks.links.map { it.id })
    }

    /** The bundled defaults and A-Z menu, as MainActivity hands them to the splash. */
    private fun localConfig(): Pair<JSONObject, AzMenu> {
        // Reads the whole raw resource as text and closes the reader.
        fun raw(id: Int) = app.resources.openRawResource(id).bufferedReader().use { it.readText() }
        // The defaults are parsed as JSON and the menu with a plain Moshi adapter; the !! fails
        // the test if the bundled menu parses to null.
        return JSONObject(raw(R.raw.defaults)) to Moshi.Builder().build().adapter(AzMenu::class.java).fromJson(raw(R.raw.az_menu))!!
    }

    private companion object {
        const val COOKIE = "sbgCFcustrandno01"
        const val FLAGS = "/app/feature-switches.json"
        const val AZ_MENU = "/app/az-menu.json"
    }
}

/** Serves a copy of the stub data in [folder], which a test may change, in place of the shared one. */
internal fun AppRun.serveStubDataCopy(folder: File): File {
    // Copies the shared stub files into the folder, so the test edits only the copy.
    File("stubs/data").copyRecursively(folder)
    server.stop()
    // The old server is stopped first, and the harness's server field is replaced, so later
    // requestsTo calls count only requests to the copy.
    server = StubServer(folder).start()
    return folder
}

/** The splash's states from now on (the current one first). */
internal fun MainActivity.splashStates() =
    mutableListOf<ViewState>().also { states -> splashViewModel().viewState.observeForever { states += it } }

/**
 * ViewModelProvider on the activity returns the activity-scoped MainViewModel, the same instance
 * on every call.
 */
internal fun MainActivity.splashViewModel() = ViewModelProvider(this)[MainViewModel::class.java]
