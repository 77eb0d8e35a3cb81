package com.lorrebex.app.lorrebex.ui.games.ingame

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrebex.app.lorrebex.data.model.defaults.Defaults
import com.lorrebex.app.lorrebex.data.model.games.Game
import com.lorrebex.app.lorrebex.data.repositories.games.GamesRepository
import kotlinx.coroutines.launch
import unnamed.BuildInfo
import unnamed.AppBridgeMessage
import unnamed.RecentGame
import unnamed.RemoteConfigStore

class InGameViewModel(
    private val configRepository: RemoteConfigStore,
    private val gamesRepository: GamesRepository
) : ViewModel() {

    private val mutableState: MutableLiveData<ViewState> = MutableLiveData()

    /** LiveData that represents the [ViewState] layer of the view model */
    val state: LiveData<ViewState>
        get() = mutableState

    /** Build the uri to launch the secondary web view */
    fun buildTransferUri(url: String, ssoToken: String): Uri {
        // The token and fixed parameters are appended after any query already in the url, and
        // appendQueryParameter encodes each value.
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("sba_transferToken", ssoToken)
            .appendQueryParameter("referrer", "lorrebex-android-app")
            .appendQueryParameter("playMode", "real")
            .build()
    }

    /** Return the main url */
    fun getMainUrl() = Uri.parse(configRepository.getString("MainURL"))
        .buildUpon()
        .appendQueryParameter("app", "android")
        .appendQueryParameter("version", BuildInfo.versionName)
        .build().toString()

    /** Return whether the secondary web view should provide confirm close dialog */
    fun isConfirmCloseEnabled(): Boolean =
        configRepository.getBoolean("ConfirmCloseWhenClosingSecondaryWebView", true)

    /** Return the script that requests the sso transfer token */
    fun getSsoTokenScript() = "window.appBridge.fire('getSsoTransferToken', {});"

    /**
     * Defaults to true when the key is absent from the remote config.
     */
    fun isWhiteListEnabled() =
        configRepository.getBoolean("whiteListEnabled", true)

    fun getUrlValidator(): Defaults.URLValidator? = configRepository.getUrlValidator()

    fun getGamesUrlValidator(): Defaults.GamesURLValidator? = gamesRepository.getGamesUrlValidator()

    /** Save the game launch to the recent games entity */

    fun saveRecentGameLaunch(game: Game) {
        viewModelScope.launch {
            // Change the image URL to the tile asset of the matching Vegas game
            var industrialGameImageUrl: String? = game.imageURL
            // A url that already contains "1x1" is kept as is. Otherwise it is replaced only when
            // a Vegas game with the same slug has a 1x1 retina tile filename. With no slug or no
            // match, the original url is kept.
            if (industrialGameImageUrl != null && !industrialGameImageUrl.contains("1x1")) {
                val vegasGame = game.slug?.let { gamesRepository.getVegasGameBySlug(it) }
                val filename = vegasGame?.assets?.tile1x1Retina?.filename
                if (filename != null) {
                    val vegasAssetURL = configRepository.getString("VegasAssetURL")
                    // Plain concatenation, so the configured base must supply any separator the
                    // filename lacks.
                    industrialGameImageUrl = (vegasAssetURL + filename)
                }
            }
            // A launch with no image url or no name is never saved, which makes the later non-null
            // assertion on name hold.
            if (industrialGameImageUrl == null || game.name == null) return@launch
            gamesRepository.insertGame(
                RecentGame(
                    game.name!!,
                    game.slug,
                    System.currentTimeMillis(),
                    game.launchURL,
                    industrialGameImageUrl
                )
            )
        }
    }

    /** Remove a view state and set with error state */
    fun showError(message: String) {
        mutableState.value = ViewState.Error(message)
    }

    /** Remove view state */
    fun showIdle() {
        mutableState.value = ViewState.Idle
    }

    /** Remove the current view state and set with loading state */
    fun showLoading(message: String) {
        mutableState.value = ViewState.Loading(message)
    }

    /** Set the confirm close value */
    fun setConfirmCloseEnabled(value: Boolean) {
        // This writes the same key that isConfirmCloseEnabled reads, so the stored value replaces
        // the default of true.
        configRepository.putValue("ConfirmCloseWhenClosingSecondaryWebView", value)
    }

    /** Return true if the event does not represent the GameInfoRequested one */
    fun isNotGameInfoRequested(event: AppBridgeMessage) =
        event.json().optString("payload") != "GameInfoRequested"

    /** Represents the current state of the view model with possible view states. */
    sealed class ViewState(val message: String = "") {
        object Idle : ViewState()
        data class Loading(val loadingMessage: String) : ViewState(loadingMessage)
        data class Error(val errorMessage: String) : ViewState(errorMessage)
    }

    companion object
}
