/*
 * Connects the betting page in HomeWebView to the app. Messages from the page arrive in
 * onBridgeMessage and go to the fragment's own HomeWebViewModel or to the activity-shared
 * MainViewModel. Scripts the view model emits are evaluated in the page. A game screen's request
 * for the SSO transfer token is run here as a script. The page's answer returns to that screen as
 * a fragment result, keyed by InGameWebFragment's constants. MainActivity reaches the fragment by
 * its tag to pass on nav-tab taps and Google Pay results.
 */
package com.lorrebex.app.lorrebex.ui.homeweb

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lorrebex.app.lorrebex.R
import com.lorrebex.app.lorrebex.ui.MainActivity
import com.lorrebex.app.lorrebex.ui.MainViewModel
import com.lorrebex.app.lorrebex.ui.dialogs.rateapp.RatingDialogFragment
import com.lorrebex.app.lorrebex.ui.games.GameOpener
import com.lorrebex.app.lorrebex.ui.games.ingame.InGameWebFragment
import com.lorrebex.app.lorrebex.ui.homeweb.webview.HomeWebView
import com.lorrebex.app.lorrebex.util.googlepay.GooglePay
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppBridgeMessage
import unnamed.FragmentHomeWebBindingImpl
import unnamed.HomeWebViewConfig
import unnamed.ShareImageTask
import unnamed.SocialShareIntentFactory
import unnamed.SocialSharing

/**
 * The betting site in [HomeWebView]: each message the page posts goes to the view model that takes
 * it, and the view model's scripts go back to the page.
 */
class HomeWebFragment : Fragment(), HomeWebView.HomeWebViewListener {

    /**
     * Scoped to this fragment; it is created again when an error screen replaces home and showHome
     * builds a new fragment.
     */
    private val viewModel: HomeWebViewModel by viewModel()
    /**
     * The activity's MainViewModel, shared with MainActivity, which turns its states, intents and
     * bar settings into screen changes.
     */
    private val mainViewModel: MainViewModel by activityViewModel()
    private lateinit var binding: FragmentHomeWebBindingImpl
    private lateinit var googlePay: GooglePay

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_web, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = binding.homeWebView
        // Built with the activity because the payment sheet's result reaches
        // MainActivity.onActivityResult, which passes it back through onGooglePayResult.
        googlePay = GooglePay(requireActivity(), viewModel.googlePayConfig)
        webView.setup(this, HomeWebViewConfig(viewModel.menuConfig))

        // Each script is evaluated without waiting for a result.
        viewModel.scriptEvents.observe(viewLifecycleOwner) { webView.evaluateJavascript(it, null) }
        // When mainUrl is null nothing is loaded here; only a deep link can then fill the page.
        viewModel.mainUrl?.let { webView.loadUrl(it) }
        // After loading the link, the intent is cleared so a later re-attach of this observer does
        // not load it again; the null that follows is ignored.
        mainViewModel.deepLinkIntent.observe(viewLifecycleOwner) { intent ->
            intent?.getStringExtra(MainActivity.DEEP_LINK_URL)?.let {
                webView.loadUrl(it)
                mainViewModel.setDeepLinkIntent(null)
            }
        }
        // A game screen asks the page for the SSO transfer token through this script.
        parentFragmentManager.setFragmentResultListener(InGameWebFragment.REQUEST_SSO_TOKEN, viewLifecycleOwner) { _, result ->
            result.getString(InGameWebFragment.KEY_SCRIPT)?.let { webView.evaluateJavascript(it, null) }
        }
        // handleBackPress runs the lambda when the web view does not take the press itself. The
        // callback then disables itself and dispatches again, so the activity's default handling
        // runs. Nothing here enables it again during this view's lifetime.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            webView.handleBackPress {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    fun sendNavTab(itemId: Int) {
        // A tab that has no page equivalent, where toNavTab returns null, sends nothing.
        viewModel.toNavTab(itemId)?.let { binding.homeWebView.fireAppBridgeEvent(it) }
    }

    fun onGooglePayResult(data: Intent) {
        viewModel.sendGooglePaymentRequest(googlePay, data)
    }

    override fun onBridgeMessage(message: AppBridgeMessage) {
        // Messages that need a payload are dropped when it is null; LOGOUT, SHOW_AZ_MENU and the
        // bottom bar messages do not use it.
        val data = message.payload
        when (message.name) {
            AppBridgeMessage.LOGIN -> data?.let(mainViewModel::handleLoggedIn)
            AppBridgeMessage.LOGOUT -> mainViewModel.handleLoggedOut()
            AppBridgeMessage.OPT_IN -> data?.let(mainViewModel::onOptInChanged)
            AppBridgeMessage.BET_SLIP_COUNT -> data?.let(mainViewModel::setBetSlipCount)
            // optString gives an empty string rather than null when the key is missing, so a
            // payload without a path still passes an empty path on. The same holds for DEEP_LINK.
            AppBridgeMessage.PATH -> data?.optString("path")?.let(mainViewModel::setCurrentPath)
            AppBridgeMessage.DEEP_LINK -> data?.optString("path")?.let(mainViewModel::openDeepLink)
            // The menu is shown only if shouldShowAzNav allows it for the screen currently
            // selected in the bottom bar.
            AppBridgeMessage.SHOW_AZ_MENU ->
                mainViewModel.setSportsMenuVisible(mainViewModel.shouldShowAzNav(mainViewModel.selectedScreenId.value))
            AppBridgeMessage.SHOW_BOTTOM_BAR -> mainViewModel.bottomNavVisible(true)
            AppBridgeMessage.HIDE_BOTTOM_BAR -> mainViewModel.bottomNavVisible(false)
            // Runs in the fragment's lifecycle scope, so it is cancelled if the fragment is
            // destroyed. A null token is put as JSONObject.NULL, because putting a plain null
            // would remove the key.
            AppBridgeMessage.QUICK_LOGIN -> lifecycleScope.launch {
                val token = if (viewModel.isAuthEnabled) viewModel.loginWithFingerprint() else null
                viewModel.fireBridgeEvent(message.name, JSONObject().put("token", token ?: JSONObject.NULL))
            }
            AppBridgeMessage.SAVE_PIN -> viewModel.saveLoginPin(data)
            // A payload that yields no game opens nothing; otherwise the host activity opens the
            // game over home.
            AppBridgeMessage.LOAD_GAME -> lifecycleScope.launch {
                viewModel.loadGame(data)?.let { (requireActivity() as GameOpener).openGame(it) }
            }
            AppBridgeMessage.GOOGLE_PAY_CAPABILITIES -> viewModel.reportIfGooglePayPossible(googlePay)
            AppBridgeMessage.GOOGLE_PAY_PAYMENT -> viewModel.submitGooglePayment(googlePay, data)
            AppBridgeMessage.NOTIFICATION_TOKEN -> viewModel.sendNotificationToken()
            AppBridgeMessage.SHARE -> data?.let(::share)
            // Answers the token request sent by InGameWebFragment. With no payload the token is
            // null, and the game screen then turns it into an empty string.
            AppBridgeMessage.SSO_TRANSFER_TOKEN -> parentFragmentManager.setFragmentResult(
                InGameWebFragment.SSO_TOKEN_RESULT,
                bundleOf(InGameWebFragment.KEY_TOKEN to data?.optString("token")),
            )
        }
    }

    @Suppress("DEPRECATION")
    private fun share(data: JSONObject) {
        val context = requireContext()
        // Any missing key becomes an empty string through optString.
        ShareImageTask(
            requireActivity().application,
            data.optString("imageUrl"),
            data.optString("text"),
            SocialSharing(context),
            SocialShareIntentFactory(context),
            data.optString("url"),
        ).execute()
    }

    override fun onLoginRequested() {
        // Hides the bottom bar while the page shows its login; onBackToHome shows it again.
        mainViewModel.bottomNavVisible(false)
    }

    override fun onBackToHome() {
        mainViewModel.bottomNavVisible(true)
    }

    override fun onSsoLink(uri: Uri) {
        // Posted through MainViewModel so that MainActivity starts the intent.
        mainViewModel.postIntent(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun openExternalUrl(uri: Uri, inAppTabEnabled: Boolean) {
        // Opened the same way as SSO links, as a plain view intent.
        mainViewModel.postIntent(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun onPageLoaded() {
        // Checked after every page load; setupRating runs before the dialog appears.
        if (viewModel.shouldShowRating) {
            viewModel.setupRating()
            RatingDialogFragment().show(childFragmentManager, RATING_TAG)
        }
    }

    override fun onMainFrameError(error: WebResourceError) {
        // Every main-frame error is reported as a network failure. MainActivity then replaces the
        // whole container, this fragment included, with the error screen.
        mainViewModel.postError(MainViewModel.ViewState.Error.NetworkFailure)
    }

    private companion object {
        /**
         * Tag for the rating dialog in the child fragment manager.
         */
        const val RATING_TAG = "rating"
    }
}
