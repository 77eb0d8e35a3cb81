/*
 * Runs the app's single screen by turning each MainViewModel state into a screen change in render.
 * The view model steps through the splash, and the activity does the platform work each step
 * needs: the permission request, the location check and the update dialog. The activity then
 * reports back through onLocationPermissionChanged, onLocationResult or showComplete. The fragment
 * container holds one base screen, home or error, which is swapped in after the back stack is
 * cleared; game screens are added on top of it with back stack entries. Fragments call back into
 * the activity through the GameOpener, RetryHandler and SportClickListener interfaces it
 * implements.
 */
package com.lorrebex.app.lorrebex.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrebex.app.lorrebex.R
import com.lorrebex.app.lorrebex.data.model.games.Game
import com.lorrebex.app.lorrebex.data.model.navigation.NavLink
import com.lorrebex.app.lorrebex.data.model.updatepolicies.UpdatePolicies
import com.lorrebex.app.lorrebex.ui.MainViewModel.ViewState
import com.lorrebex.app.lorrebex.ui.error.ErrorFragment
import com.lorrebex.app.lorrebex.ui.error.RetryHandler
import com.lorrebex.app.lorrebex.ui.games.GameOpener
import com.lorrebex.app.lorrebex.ui.games.GamesMenuFragment
import com.lorrebex.app.lorrebex.ui.games.ingame.InGameWebFragment
import com.lorrebex.app.lorrebex.ui.homeweb.HomeWebFragment
import com.lorrebex.app.lorrebex.ui.navigation.azmenu.SportAdapter
import com.lorrebex.app.lorrebex.ui.splash.location.checkLocation
import com.lorrebex.app.lorrebex.util.googlepay.GooglePay
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityMainBindingImpl
import unnamed.AnalyticsTracker
import unnamed.SportClickListener
import unnamed.TrackingState

/**
 * The launcher: the splash (configuration, location gate, update policy), then the home web screen
 * with the bottom navigation, the A-Z sports menu, the games menu and the in-game web view.
 */
class MainActivity : AppCompatActivity(), GameOpener, RetryHandler, SportClickListener {

    /**
     * Fragments that ask Koin for the activity's MainViewModel, as HomeWebFragment does, get this
     * same instance, so both sides see the same LiveData.
     */
    private val viewModel: MainViewModel by viewModel()
    private lateinit var binding: ActivityMainBindingImpl

    /**
     * Registered as a field so the launcher exists before the activity starts. Both a grant and a
     * refusal go to the view model, and the next state arrives through render.
     */
    private val locationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.onLocationPermissionChanged(granted)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Hidden during the splash; showHome and the bottomNavVisible observer show it again.
        binding.bottomNavigation.hide()
        // Returning true lets the bar mark the tapped item as selected.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            AnalyticsTracker.NativeTabBarTracker.trackBottomTileClick(item.title.toString())
            onNavigationItemSelected(item.itemId)
            true
        }
        binding.mainContent.azMenu.layoutManager = LinearLayoutManager(this)

        viewModel.viewState.observe(this, ::render)
        viewModel.betSlipCount.observe(this) { binding.bottomNavigation.setBetSlipCount(it) }
        // A null opt-in status leaves the bar as it is.
        viewModel.optedIn.observe(this) { optedIn ->
            optedIn?.let { binding.bottomNavigation.setLorreBexClubOptInStatus(it) }
        }
        viewModel.currentPath.observe(this) { binding.bottomNavigation.setSelectedItemFromPath(it) }
        // Each intent the view model posts is started here, including the external and SSO links
        // that HomeWebFragment forwards.
        viewModel.intentEvent.observe(this) { intent -> intent?.let { startActivity(it) } }
        viewModel.sportsMenuVisible.observe(this, ::showSportsMenu)
        viewModel.bottomNavVisible.observe(this) { visible ->
            if (visible) binding.bottomNavigation.show() else binding.bottomNavigation.hide()
        }

        // The deep link is only stored in the view model here. HomeWebFragment loads it once its
        // view observes deepLinkIntent.
        handleDeepLink(intent)
        // On recreation the config is not read again: the view model outlives the activity, and
        // LiveData hands the new observer its latest state.
        if (savedInstanceState == null) {
            loadConfig()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    @Deprecated("Google Pay's payment sheet answers through the activity result.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful payment that has data reaches the home page; a cancelled or failed
        // sheet is dropped here.
        if (requestCode == GooglePay.LOAD_PAYMENT_DATA_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            homeWebFragment()?.onGooglePayResult(data)
        }
    }

    override fun retry() {
        // The state is reset first so the error screen's retry starts the splash sequence over
        // again.
        viewModel.showInitialising()
        loadConfig()
    }

    override fun openGame(game: Game) {
        showOverHome(InGameWebFragment.newInstance(game))
    }

    override fun onSportSelected(sport: NavLink) {
        // The menu is closed before the link opens, so a menu load still running does not reopen
        // it; see showSportsMenu.
        viewModel.setSportsMenuVisible(false)
        viewModel.openDeepLink(sport.url)
    }

    override fun onFavouriteToggle(link: NavLink) {
        viewModel.toggleAtoZSportFavourited(link)
    }

    private fun loadConfig() {
        // Both raw files are read whole, as text, on the main thread.
        viewModel.getConfig(readRaw(R.raw.defaults), readRaw(R.raw.az_menu))
    }

    /**
     * use closes the stream even if reading throws; bufferedReader decodes UTF-8 by default.
     */
    private fun readRaw(id: Int) = resources.openRawResource(id).bufferedReader().use { it.readText() }

    private fun render(state: ViewState) {
        // Initialise only waits for the next state. Each Loading step hands off to a helper that
        // later reports back to the view model.
        when (state) {
            is ViewState.Loading.Initialise -> Unit
            is ViewState.Loading.RequestingLocation -> requestLocation()
            is ViewState.Loading.CheckingLocation -> checkLocation(state.locations, viewModel::onLocationResult)
            is ViewState.Loading.RequestingUpdateCheck -> showUpdatePrompt(state.policy)
            is ViewState.Loading.Complete -> showHome()
            is ViewState.Success.LoggedIn -> {
                binding.bottomNavigation.setLoggedIn(state.loginData)
                // Uses the logged-in customer id from the same login data the bar was given.
                TrackingState.onLoggedIn(state.loginData.user.customerId)
                viewModel.registerForMarketing(state.loginData.user)
            }
            is ViewState.Success.LoggedOut -> {
                binding.bottomNavigation.setLoggedOutItems()
                TrackingState.onLoggedOut()
            }
            is ViewState.Error -> showError(state)
        }
    }

    private fun requestLocation() {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        // When the permission is already granted, it is reported straight away and no system
        // dialog appears.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            viewModel.onLocationPermissionChanged(true)
        } else {
            locationPermission.launch(permission)
        }
    }

    /**
     * A hard update can't be put off; a soft one can, and the app then goes on.
     */
    private fun showUpdatePrompt(policy: UpdatePolicies.UpdatePolicy.Policy) {
        // For a hard policy there is no negative button and the dialog can't be cancelled, so
        // showComplete is never called from this dialog. The positive button opens this package's
        // store page in either case.
        AlertDialog.Builder(this)
            .setTitle(R.string.update_title)
            .setMessage(if (policy.isHard) R.string.update_required else R.string.update_available)
            .setCancelable(!policy.isHard)
            .setPositiveButton(R.string.update_now) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            }
            .apply {
                if (!policy.isHard) {
                    setNegativeButton(R.string.update_later) { _, _ -> viewModel.showComplete() }
                    setOnCancelListener { viewModel.showComplete() }
                }
            }
            .show()
    }

    private fun showHome() {
        // Clears every game screen added over home, so the home screen ends up on top.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // An existing home screen is kept so its web page survives. commitNow adds a new one at
        // once, so homeWebFragment() finds it straight after, as onNavigationItemSelected needs.
        if (homeWebFragment() == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, HomeWebFragment(), HOME_TAG)
                .commitNow()
            binding.bottomNavigation.setLoggedOutItems()
        }
        viewModel.setSelectedScreenId(R.id.nav_home_webview)
        binding.bottomNavigation.show()
    }

    private fun showError(error: ViewState.Error) {
        // Each error maps to a pair of string ids, a title and a message; all five location errors
        // share the same title.
        val (title, message) = when (error) {
            ViewState.Error.NetworkFailure -> R.string.error_network_title to R.string.error_network
            ViewState.Error.LocationInvalid -> R.string.error_location_title to R.string.error_location_invalid
            ViewState.Error.LocationPermissionOff -> R.string.error_location_title to R.string.error_location_permission
            ViewState.Error.LocationSettingsOff -> R.string.error_location_title to R.string.error_location_settings
            ViewState.Error.LocationApiError -> R.string.error_location_title to R.string.error_location_api
            ViewState.Error.LocationMockError -> R.string.error_location_title to R.string.error_location_mocked
        }
        // The error screen replaces the container's contents, the home screen included, so the
        // next showHome builds a fresh HomeWebFragment.
        binding.bottomNavigation.hide()
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ErrorFragment.newInstance(getString(title), getString(message)))
            .commitNow()
    }

    private fun onNavigationItemSelected(itemId: Int) {
        viewModel.setSportsMenuVisible(false)
        // Games is the only tab handled natively. Every other tab goes back to home and is passed
        // on to the page as a nav-tab event.
        if (itemId == R.id.nav_games) {
            viewModel.setSelectedScreenId(R.id.nav_games)
            showOverHome(GamesMenuFragment())
        } else {
            showHome()
            homeWebFragment()?.sendNavTab(itemId)
        }
    }

    /** The games screens open over the home web screen, which stays alive to answer the page. */
    private fun showOverHome(fragment: Fragment) {
        // add, not replace, keeps the home web view alive underneath. The commit is asynchronous,
        // and Back pops the entry.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun showSportsMenu(visible: Boolean) {
        val menu = binding.mainContent.azMenu
        // Hiding takes effect at once; the menu is not loaded.
        if (!visible) {
            menu.visibility = View.GONE
            return
        }
        // Each time the menu is shown, the A-Z list is fetched again and the adapter is rebuilt
        // from its azSports items.
        viewModel.getAZMenu().observe(this) { azMenu ->
            // The menu may have been closed (a sport tapped) while this load was under way.
            if (viewModel.sportsMenuVisible.value == true) {
                menu.adapter = SportAdapter(this, azMenu.azSports.items)
                menu.visibility = View.VISIBLE
            }
        }
    }

    private fun handleDeepLink(intent: Intent?) {
        // Only intents that carry a DEEP_LINK_URL extra are stored; any other intent leaves the
        // pending deep link as it is.
        if (intent?.getStringExtra(DEEP_LINK_URL) != null) {
            viewModel.setDeepLinkIntent(intent)
        }
    }

    /**
     * Null until showHome has added the home screen, and again after an error screen has replaced
     * it.
     */
    private fun homeWebFragment() = supportFragmentManager.findFragmentByTag(HOME_TAG) as? HomeWebFragment

    companion object {
        /**
         * HomeWebFragment reads this same extra key when it loads the stored intent.
         */
        const val DEEP_LINK_URL = "DEEP_LINK_URL"
        private const val HOME_TAG = "home"
    }
}
