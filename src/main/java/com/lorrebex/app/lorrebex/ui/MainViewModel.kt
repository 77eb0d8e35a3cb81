/*
 * Drives the main screen's startup sequence and holds its shared UI state as LiveData fields that
 * an activity or fragments observe. viewState starts at Loading.Initialise. getConfig then moves
 * it to RequestingLocation. onLocationPermissionChanged moves it to CheckingLocation, and
 * onLocationResult then hands a valid result to checkForUpdateRequest, which ends in
 * RequestingUpdateCheck or Complete; permission and location failures become Error states instead.
 * JSONObject payloads passed to handleLoggedIn, onOptInChanged and setBetSlipCount update login
 * state, opt-in and the bet slip count. registerForMarketing checks push registration info and
 * then registers the device through the marketing repository.
 */
package com.lorrebex.app.lorrebex.ui

import android.content.Intent
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.lorrebex.app.lorrebex.R
import com.lorrebex.app.lorrebex.data.model.marketing.MarketingRegistrationData
import com.lorrebex.app.lorrebex.data.model.marketing.MarketingRegistrationDetails
import com.lorrebex.app.lorrebex.data.model.navigation.AzMenu
import com.lorrebex.app.lorrebex.data.model.navigation.NavLink
import com.lorrebex.app.lorrebex.data.model.updatepolicies.UpdatePolicies
import com.lorrebex.app.lorrebex.data.repositories.appupdate.AppUpdateRepository
import com.lorrebex.app.lorrebex.data.repositories.features.NativeFeature
import com.lorrebex.app.lorrebex.data.repositories.marketing.MarketingRepository
import com.lorrebex.app.lorrebex.ui.homeweb.login.model.LoginData
import com.lorrebex.app.lorrebex.ui.homeweb.login.model.User
import com.lorrebex.app.lorrebex.ui.splash.InitialiseConfigUseCase
import com.lorrebex.app.lorrebex.ui.splash.location.LocationResult
import com.lorrebex.app.lorrebex.util.MarketingRegistrationException
import com.squareup.moshi.Moshi
import com.urbanairship.UAirship
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.urbanairship.AnalyticsEvent
import unnamed.BuildInfo
import unnamed.RemoteConfigStore
import unnamed.AppLogger
import unnamed.FeatureRepository
import unnamed.LocationArea
import unnamed.NavigationRepository
import unnamed.PushProvider
import org.koin.java.KoinJavaComponent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainViewModel(
    private val marketingRepository: MarketingRepository,
    private val appUpdateRepository: AppUpdateRepository,
    private val navigationRepository: NavigationRepository,
    private val featureRepository: FeatureRepository,
    private val configRepository: RemoteConfigStore,
    private val initialiseConfig: InitialiseConfigUseCase,
) : ViewModel() {

    /**
     * Resolved from Koin on every read rather than stored, so registerForMarketing reads it once
     * per call through this getter.
     */
    private val pushProvider: PushProvider get() = KoinJavaComponent.get(PushProvider::class.java)

    /**
     * Holds one phase at a time, and handleLoggedIn, handleLoggedOut and isLoggedInUser all branch
     * on its current value.
     */
    val viewState = MutableLiveData<ViewState>()
    val currentPath = MutableLiveData<String>()
    val optedIn = MutableLiveData<Boolean?>()
    val betSlipCount = MutableLiveData<Int>()
    val selectedScreenId = MutableLiveData<Int>()
    val deepLinkIntent = MutableLiveData<Intent?>()
    val intentEvent = MutableLiveData<Intent?>()
    val sportsMenuVisible = MutableLiveData<Boolean>()
    val bottomNavVisible = MutableLiveData<Boolean>()

    init {
        viewState.value = ViewState.Loading.Initialise
        currentPath.value = "/"
        // null here means no opt-in payload has arrived yet, which observers can tell apart from
        // an explicit false.
        optedIn.value = null
    }

    /**
     * The intent carries only the deep link URL extra. deepLinkIntent is set before currentPath,
     * so its observers are notified first.
     */
    fun openDeepLink(path: String) {
        val deepLinkUrl = navigationRepository.getDeepLinkUrl(path)
        val intent = Intent().apply {
            putExtra(MainActivity.DEEP_LINK_URL, deepLinkUrl)
        }
        setDeepLinkIntent(intent)
        setCurrentPath(path)
    }

    fun postIntent(intent: Intent?) {
        intentEvent.value = intent
    }

    fun onLocationPermissionChanged(hasPermission: Boolean) {
        val locations = configRepository.getLocationChecks()
        viewState.value = if (hasPermission) {
            ViewState.Loading.CheckingLocation(locations)
        } else {
            ViewState.Error.LocationPermissionOff
        }
    }

    fun onLocationResult(locationResult: LocationResult) {
        // A VALID result returns early without touching viewState; checkForUpdateRequest sets the
        // state later from its coroutine. Any result not listed also returns and leaves viewState
        // as it was.
        val result = when (locationResult) {
            LocationResult.VALID -> {
                checkForUpdateRequest()
                return
            }
            LocationResult.INVALID -> ViewState.Error.LocationInvalid
            LocationResult.UNAVAILABLE -> ViewState.Error.LocationSettingsOff
            LocationResult.API_EXCEPTION -> ViewState.Error.LocationApiError
            LocationResult.MOCKED -> ViewState.Error.LocationMockError
            else -> return
        }

        viewState.value = result
    }

    fun setCurrentPath(path: String) {
        currentPath.value = path
    }

    fun setDeepLinkIntent(intent: Intent?) {
        deepLinkIntent.value = intent
    }

    /**
     * Runs synchronously up to the launch. Each missing customerId, muId or push token throws a
     * MarketingRegistrationException, which the catch block logs, so no token is stored and
     * nothing is registered in those cases.
     */
    fun registerForMarketing(user: User) {
        try {
            val registrationData = pushProvider.getRegistrationInfo()

            val customerId = user.customerId
            if (customerId == null) {
                throw MarketingRegistrationException("User's customerId was null")
            }

            if (registrationData.muId == null) {
                throw MarketingRegistrationException("Couldn't find an muID from the Push Service")
            }

            if (registrationData.pushToken == null) {
                throw MarketingRegistrationException("Couldn't find a firebase push token from the Push Service")
            }

            // Manufacturer should be on start of `android.os.Build.MODEL`
            val model = Build.MODEL
            val manufacturer = Build.MANUFACTURER
            // For example, a manufacturer of "Google" and a model of "Pixel 7" give "Google Pixel
            // 7". A model that already starts with its manufacturer, compared ignoring case, is
            // used as is.
            val deviceName = if (model.startsWith(manufacturer, ignoreCase = true)) {
                model
            } else {
                "$manufacturer $model"
            }

            // Both values are stored before the network call, so they stay written even if
            // register fails later.
            configRepository.putValue("airship_token", registrationData.muId)
            configRepository.putValue("acoustic_token", "Not Set")

            // Formats today's date as day.month.four-digit-year with dots, using English locale
            // rules regardless of the device locale.
            val regDate = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).format(Date())

            val acousticData = MarketingRegistrationData(
                created = regDate,
                customerId = customerId,
                device = deviceName,
                muID = registrationData.muId,
                osVersion = "Android SDK: ${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})",
                pushToken = registrationData.pushToken,
                pushTokenPresent = (registrationData.pushToken.isNotEmpty()).toString(),
                silverPopPushIsEnabled = registrationData.optedIn.toString()
            )

            val acousticRegistrationData = MarketingRegistrationDetails(
                name = "app.silverpop.registeredDevice", type = "business",
                data = acousticData
            )

            // Validation and token writes above run synchronously, so the catch below only sees
            // failures up to this point; an exception from register or the named-user update
            // inside the coroutine is not reported through AppLogger.
            viewModelScope.launch {
                marketingRepository.register(acousticRegistrationData)
                // Runs only after register returns without throwing, because both calls run in
                // order inside the same coroutine.
                updateAirshipNamedUser(user.customerId)
            }
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }

    /**
     * Returns the repository's flag as it stands; this class never sets it.
     */
    fun isAppUpdateAvailable() = appUpdateRepository.requestedHardUpdate

    fun showInitialising() {
        viewState.value = ViewState.Loading.Initialise
    }

    /**
     * Clears nothing on its own: customerId may be null here, and the same value is passed to the
     * push SDK and the "named_user" event property.
     */
    private fun updateAirshipNamedUser(customerId: String?) {
        UAirship.shared().namedUser.id = customerId

        // Each call tracks a new custom "login" event, so repeated registrations record repeated
        // events.
        val builder = AnalyticsEvent.newBuilder("login")
        builder.addProperty("named_user", customerId)
        builder.build().track()
    }

    fun setSelectedScreenId(screenId: Int) {
        selectedScreenId.value = screenId
    }

    fun postError(error: ViewState.Error) {
        viewState.value = error
    }

    fun showComplete() {
        viewState.value = ViewState.Loading.Complete
    }

    fun handleLoggedIn(data: JSONObject) {
        // Once logged in, later payloads are ignored, so a second login with different data does
        // not replace the stored LoginData until the state has left LoggedIn.
        if (viewState.value is ViewState.Success.LoggedIn) {
            return
        }

        // A new Moshi adapter is built on every call. A JSON null result returns without changing
        // the state, and an exception from parsing is not caught here.
        val loginDataAdapter = Moshi.Builder().build().adapter(LoginData::class.java)
        val loginData = loginDataAdapter.fromJson(data.toString()) ?: return

        viewState.value = ViewState.Success.LoggedIn(loginData)
    }

    fun handleLoggedOut() {
        // This guard keeps observers from being notified again with the same LoggedOut object.
        if (viewState.value is ViewState.Success.LoggedOut) {
            return
        }

        viewState.value = ViewState.Success.LoggedOut
    }

    fun onOptInChanged(optInData: JSONObject) {
        // A missing "optedIn" key, or a value that is not a boolean, gives false rather than
        // leaving the value null.
        optedIn.value = optInData.optBoolean("optedIn", false)
    }

    /**
     * True only on the home webview screen while the NATIVE_A_TO_Z flag is enabled; a null screen
     * id gives false.
     */
    fun shouldShowAzNav(currentScreenId: Int?): Boolean {
        return currentScreenId != null
                && currentScreenId == R.id.nav_home_webview
                && featureRepository.isEnabled(NativeFeature.NATIVE_A_TO_Z.featureFlagName)
    }

    fun toggleAtoZSportFavourited(sport: NavLink) {
        viewModelScope.launch {
            // Chooses the action from the isFavourite value already on the NavLink and does not
            // flip that flag itself. The list shows the change when getAZMenu is called again and
            // rebuilds the flags from the repository.
            if (sport.isFavourite) {
                navigationRepository.removeFavourite(sport)
            } else {
               navigationRepository.addFavourite(sport)
            }
        }
    }

    fun setSportsMenuVisible(show: Boolean) {
        sportsMenuVisible.value = show
    }

    fun setBetSlipCount(betSlipData: JSONObject) {
        // A missing or non-numeric "count" key gives 0.
        betSlipCount.value = betSlipData.optInt("count")
    }

    fun bottomNavVisible(isVisible: Boolean) {
        // The update is posted through a new scope on the Main dispatcher, outside viewModelScope,
        // so the value changes after this call returns rather than inside it.
        CoroutineScope(Dispatchers.Main).launch {
            bottomNavVisible.value = isVisible
        }
    }

    fun isLoggedInUser(): Boolean {
        // Gives false for any state other than LoggedIn and for a null user. It gives true only
        // when hasVegasExclusion returns false.
        val data = (viewState.value as? ViewState.Success.LoggedIn)?.loginData
        return data?.user?.hasVegasExclusion() == false
    }

    fun checkForUpdateRequest() {
        viewModelScope.launch {
            // A non-null policy for the running versionName leads to RequestingUpdateCheck; null
            // goes straight to Complete.
            val policy = appUpdateRepository.getUpdatePolicy(BuildInfo.versionName)
            if (policy != null) {
                viewState.value = ViewState.Loading.RequestingUpdateCheck(policy)
            } else {
                showComplete()
            }
        }
    }

    /**
     * Each call returns a new LiveData that fetches the menu and favourites again once it is
     * observed.
     */
    fun getAZMenu(): LiveData<AzMenu> = liveData {
        val azMenu = navigationRepository.getAzMenu()
        val favourites = navigationRepository.getFavouriteSports()

        // A sport counts as favourited when any stored favourite has the same id; the flag is
        // written onto the menu items themselves.
        azMenu.azSports.items.forEach { sport ->
            val favourited = favourites.any { favourite ->
                favourite.id == sport.id
            }

            sport.isFavourite = favourited
        }

        // Favourites first, then by title
        azMenu.azSports.items.sortWith(compareBy({ !it.isFavourite }, { it.title }))

        emit(azMenu)
    }

    fun getConfig(localDefaultsString: String, localAzNavString: String) {
        val azMenuAdapter = Moshi.Builder().build().adapter(AzMenu::class.java)
        // The A-Z JSON is parsed synchronously. If it is the JSON literal null, fromJson returns
        // null and the !! throws here, before any coroutine starts.
        val azMenu = azMenuAdapter.fromJson(localAzNavString)!!

        viewModelScope.launch {
            initialiseConfig(JSONObject(localDefaultsString), azMenu)
            // RequestingLocation is set only after initialiseConfig finishes, so location checks
            // begin with the remote config already initialised.
            viewState.value = ViewState.Loading.RequestingLocation
        }
    }

    fun isFeatureEnabled(feature: NativeFeature): Boolean {
        return featureRepository.isEnabled(feature.featureFlagName)
    }

    /**
     * Observers can branch on the three sealed groups. Only CheckingLocation,
     * RequestingUpdateCheck and LoggedIn carry data; the other states are singletons.
     */
    sealed class ViewState {
        sealed class Loading : ViewState() {
            object Initialise : Loading()
            object RequestingLocation : Loading()
            class CheckingLocation(val locations: List<LocationArea>) : Loading()
            class RequestingUpdateCheck(val policy: UpdatePolicies.UpdatePolicy.Policy) : Loading()
            object Complete : Loading()
        }

        sealed class Success : ViewState() {
            object LoggedOut : Success()
            /**
             * Being a data class, two LoggedIn values are equal when their loginData is equal.
             * handleLoggedIn checks the type only, so this equality does not affect it.
             */
            data class LoggedIn(val loginData: LoginData) : Success()
        }

        sealed class Error : ViewState() {
            /**
             * Nothing in this class sets this state itself; it arrives only through postError.
             */
            object NetworkFailure : Error()
            object LocationInvalid : Error()
            object LocationPermissionOff : Error()
            object LocationSettingsOff : Error()
            object LocationApiError : Error()
            object LocationMockError : Error()
        }
    }
}
