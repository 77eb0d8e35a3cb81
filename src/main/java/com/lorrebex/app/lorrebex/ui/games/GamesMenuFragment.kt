/*
 * Fills a single list from two LiveData sources: the loaded games, and, only while that feature is
 * on, the recently played category. Each source stores its latest value in a field and calls
 * showCategories. showCategories rebuilds the adapter from both values, but only once the games
 * have arrived. Taps go to the host activity through GameOpener, which adds the in-game screen
 * over home.
 */
package com.lorrebex.app.lorrebex.ui.games

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrebex.app.lorrebex.R
import com.lorrebex.app.lorrebex.data.model.games.Game
import com.lorrebex.app.lorrebex.data.model.games.GameCategory
import com.lorrebex.app.lorrebex.ui.games.adapters.GameCategoryAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AnalyticsTracker
import unnamed.AppLogger
import unnamed.FragmentGamesMenuBindingImpl
import unnamed.GameClickListener
import unnamed.Resource

/**
 * Opens a tapped game; the activity that shows the games menu implements it.
 */
interface GameOpener {
    fun openGame(game: Game)
}

/**
 * The games menu: the recently played category (when there is one) followed by the game
 * categories, and the prize machine link while that feature is on.
 */
class GamesMenuFragment : Fragment(), GameClickListener {

    private val viewModel: GamesMenuViewModel by viewModel()

    private lateinit var binding: FragmentGamesMenuBindingImpl

    /**
     * Null until the first successful load; showCategories shows nothing while it is null.
     */
    private var categories: List<GameCategory>? = null
    private var recentlyPlayed: GameCategory? = null

    /** Only the first list shown runs the layout animation. */
    private var isFirstLoad = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_games_menu, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before any data can arrive, since showCategories only replaces the adapter.
        binding.gameCategories.layoutManager = LinearLayoutManager(requireContext())

        viewModel.games.observe(viewLifecycleOwner) { resource ->
            binding.progressBar.isVisible = resource is Resource.Loading
            when (resource) {
                is Resource.Success -> {
                    categories = resource.data.gameCategories
                    showCategories()
                }
                is Resource.Error -> AppLogger.logError(this, resource.exception)
                Resource.Loading -> Unit
            }
        }
        // Null while the recently played feature is off; the list then shows only the loaded
        // categories.
        viewModel.recentlyPlayed?.observe(viewLifecycleOwner) {
            recentlyPlayed = it
            showCategories()
        }

        // The feature is checked once, when the view is created. The link stays in the layout's
        // default visibility while the getter returns null.
        viewModel.prizeMachineUrl?.let { url ->
            binding.prizeMachineLink.isVisible = true
            binding.prizeMachineLink.setOnClickListener {
                AnalyticsTracker.GameTracker.trackPrizeMachine()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }

    /**
     * A game without a name is tracked with an empty name, and the position is sent as text.
     */
    override fun onGameClicked(game: Game, categoryTitle: String, position: Int) {
        AnalyticsTracker.GameTracker.trackGameTileOpened(
            game.name.orEmpty(),
            categoryTitle,
            position.toString(),
        )
        (requireActivity() as GameOpener).openGame(game)
    }

    /** Shows the categories once the games are loaded, the recently played ones first. */
    private fun showCategories() {
        // A recently played update that arrives before the games does nothing.
        val loaded = categories ?: return
        // An empty recently played category is left out. For example, five loaded categories plus
        // a recent category with games gives six rows, and with no games gives five.
        val recent = recentlyPlayed?.takeIf { it.games.isNotEmpty() }
        // A new adapter is built on each update, and only the first one gets isFirstLoad true.
        binding.gameCategories.adapter =
            GameCategoryAdapter(listOfNotNull(recent) + loaded, isFirstLoad, this)
        isFirstLoad = false
    }
}
