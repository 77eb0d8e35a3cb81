package com.lorrebex.app.lorrebex.ui.games.ingame

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.lorrebex.app.lorrebex.R
import com.lorrebex.app.lorrebex.data.model.games.Game
import com.lorrebex.app.lorrebex.ui.games.ingame.InGameViewModel.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FragmentInGameWebBindingImpl

/**
 * Plays a game in its own web view, launched with an SSO transfer token that the home page gives.
 * Links matching the games validator stay here; the others go to the browser.
 */
class InGameWebFragment : Fragment() {

    private val viewModel: InGameViewModel by viewModel()

    private lateinit var binding: FragmentInGameWebBindingImpl

    /**
     * The game comes back from the bundle as a Serializable, set by newInstance.
     */
    @Suppress("DEPRECATION")
    private val game: Game by lazy { requireArguments().getSerializable(KEY_GAME) as Game }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so once per fragment instance, not again each time the view is
        // recreated.
        viewModel.saveRecentGameLaunch(game)
        viewModel.showLoading(getString(R.string.in_game_loading))

        // The home page answers once it has posted the token; a result left by an earlier game
        // is dropped first, as a transfer token is good for one launch only.
        val fragmentManager = requireActivity().supportFragmentManager
        fragmentManager.clearFragmentResult(SSO_TOKEN_RESULT)
        // A result is delivered only once this fragment is started, which comes after
        // onCreateView, so binding is set by then.
        fragmentManager.setFragmentResultListener(SSO_TOKEN_RESULT, this) { _, bundle ->
            val token = bundle.getString(KEY_TOKEN).orEmpty()
            binding.inGameWebView.loadUrl(
                viewModel.buildTransferUri(game.launchURL.orEmpty(), token).toString(),
            )
        }
        // The home screen listens on its parent manager, which is this activity's manager since
        // both sit in the activity's container. A request with no listener yet is kept until one
        // is set.
        fragmentManager.setFragmentResult(
            REQUEST_SSO_TOKEN,
            bundleOf(KEY_SCRIPT to viewModel.getSsoTokenScript()),
        )

        // Callbacks added later are asked first, so this one runs ahead of the home screen's own
        // back handling.
        requireActivity().onBackPressedDispatcher.addCallback(this) { close() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_in_game_web, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the token arrives, so the launch URL already goes through the link rules.
        binding.inGameWebView.webViewClient = InGameWebViewClient()
        binding.closeButton.setOnClickListener { close() }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.progressBar.isVisible = state is ViewState.Loading
            binding.errorText.isVisible = state is ViewState.Error
            if (state is ViewState.Error) {
                // The system error text goes on a line under the fixed message.
                binding.errorText.text = getString(R.string.in_game_error) + "\n" + state.errorMessage
            }
        }
    }

    /** Closes the screen, first asking when the setting says so. */
    private fun close() {
        // Pops the top back-stack entry, this screen, back to home.
        if (!viewModel.isConfirmCloseEnabled()) {
            parentFragmentManager.popBackStack()
            return
        }
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.in_game_confirm_close)
            .setPositiveButton(R.string.close) { _, _ -> parentFragmentManager.popBackStack() }
            .setNegativeButton(R.string.cancel, null)
            .setNeutralButton(R.string.in_game_close_do_not_ask_again) { _, _ ->
                viewModel.setConfirmCloseEnabled(false)
                parentFragmentManager.popBackStack()
            }
            .show()
    }

    private inner class InGameWebViewClient : WebViewClient() {

        /**
         * Internal game links stay in the view; External ones, and any other while the white list
         * is on, open outside.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            val validator = viewModel.getGamesUrlValidator()
            // Each pattern is a regex found anywhere in the URL. A null list matches nothing.
            val matches = { patterns: List<String>? ->
                patterns.orEmpty().any { Regex(it).containsMatchIn(url) }
            }
            // Internal wins over External. With the white list off, an unmatched link also stays
            // in the view.
            if (matches(validator?.internal) ||
                (!matches(validator?.external) && !viewModel.isWhiteListEnabled())
            ) {
                // False lets the web view load the link itself.
                return false
            }
            startActivity(Intent(Intent.ACTION_VIEW, request.url))
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // A failed load finishes too; its error stays shown.
            if (viewModel.state.value !is ViewState.Error) {
                viewModel.showIdle()
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError,
        ) {
            super.onReceivedError(view, request, error)
            // Failed images and scripts are ignored. Only the page's own failed load shows an
            // error.
            if (request != null && request.isForMainFrame) {
                viewModel.showError(error.description.toString())
            }
        }
    }

    companion object {
        /** Request key of the home page's SSO token request; its bundle holds [KEY_SCRIPT]. */
        const val REQUEST_SSO_TOKEN = "requestSsoToken"

        /** Result key of the home page's answer; its bundle holds [KEY_TOKEN]. */
        const val SSO_TOKEN_RESULT = "ssoTokenResult"

        /** The script the home page evaluates to have the page post the token. */
        const val KEY_SCRIPT = "script"

        /** The SSO transfer token. */
        const val KEY_TOKEN = "token"

        private const val KEY_GAME = "game"

        /**
         * Game goes into the arguments, so it survives recreation.
         */
        fun newInstance(game: Game) = InGameWebFragment().apply {
            arguments = bundleOf(KEY_GAME to game)
        }
    }
}
