/*
 * Checks that one launch builds the whole Koin graph and reaches home: every view model listed
 * resolves, the PushProvider binding gives the app's own push provider, and the page loaded at
 * home is the betting host's root.
 */
package com.lorrebex.app.lorrebex

import com.lorrebex.app.lorrebex.ui.MainViewModel
import com.lorrebex.app.lorrebex.ui.dialogs.rateapp.RatingViewModel
import com.lorrebex.app.lorrebex.ui.games.GamesMenuViewModel
import com.lorrebex.app.lorrebex.ui.games.ingame.InGameViewModel
import com.lorrebex.app.lorrebex.ui.homeweb.HomeWebViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import unnamed.AppPushProvider
import unnamed.LoginViewModel
import unnamed.PushProvider
import unnamed.SplashViewModel

/** Job 1 and the walk to the home screen: the launch, Koin's graph, the splash, MainURL loaded. */
class StartTest : AppRun() {

    @Test
    fun launchOpensTheHomeScreenWithEveryViewModelResolved() {
        val activity = launch().get()
        val koin = GlobalContext.get()
        listOf(
            MainViewModel::class, SplashViewModel::class, HomeWebViewModel::class, InGameViewModel::class,
            GamesMenuViewModel::class, LoginViewModel::class, RatingViewModel::class,
        ).forEach { assertNotNull(koin.get<Any>(it)) }
        // The PushProvider lookup must give an object equal to the AppPushProvider one, so code
        // asking for either type gets the same provider.
        assertEquals(koin.get<AppPushProvider>(), koin.get<PushProvider>())

        // Only the part before '?' is compared, since the loaded URL may carry a query string.
        assertEquals("https://m.betting.example/", awaitHome(activity).substringBefore('?'))
    }
}
