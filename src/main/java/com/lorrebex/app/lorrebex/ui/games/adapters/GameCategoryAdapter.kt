/*
 * Shows a vertical list of game categories, each row holding a nested grid of that category's
 * games built by GameAdapter. The column count is worked out once from the screen size when the
 * adapter is attached, and it decides both which row holder is created and how many columns every
 * nested grid has. A LARGE_SQUARE category on a three-column screen shows its first three games as
 * image cards and the rest in its grid. Every card and grid click goes to the listener with the
 * category title and a position.
 */
package com.lorrebex.app.lorrebex.ui.games.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorrebex.app.lorrebex.data.model.games.Game
import com.lorrebex.app.lorrebex.data.model.games.GameCategory
import com.lorrebex.app.lorrebex.data.model.games.GameCategoryLayout
import unnamed.GameAdapter
import unnamed.GameCategoryLargeSquareBinding
import unnamed.GameCategoryStandardBinding
import unnamed.GameClickListener
import unnamed.GameListUtils
import unnamed.SpanCalculator

class GameCategoryAdapter(private val categories: List<GameCategory>,
                          private val isFirstLoad: Boolean,
                          private val listener: GameClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 3 until onAttachedToRecyclerView recalculates it. Both onCreateViewHolder and each
     * nested GridLayoutManager read it.
     */
    var spanCount = 3
        private set

    override fun getItemCount() = categories.size

    /**
     * Type 1 only asks for the large layout; onCreateViewHolder can still fall back to the
     * standard holder.
     */
    override fun getItemViewType(position: Int) = if (categories[position].layout == GameCategoryLayout.LARGE_SQUARE) 1 else 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        val context = recyclerView.context
        val (screenWidth, screenHeight) = SpanCalculator.getScreenMetrics(context)
        spanCount = SpanCalculator.getSpanCount(screenWidth, screenHeight)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LargeSquareViewHolder) {
            holder.bind(categories[position])
        } else if (holder is StandardViewHolder) {
            holder.bind(categories[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // On a screen with any span count other than 3, a LARGE_SQUARE category goes to the
        // standard holder, which puts all of its games in the grid.
        return if (spanCount == 3 && viewType == 1) {
            val binding = GameCategoryLargeSquareBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LargeSquareViewHolder(binding)
        } else {
            val binding = GameCategoryStandardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            StandardViewHolder(binding)
        }
    }

    inner class StandardViewHolder(private val binding: GameCategoryStandardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(category: GameCategory) {
            binding.title.text = category.title

            // A new layout manager and adapter are set on every bind because a recycled holder may
            // previously have shown another category.
            binding.recyclerViewGames.layoutManager = GridLayoutManager(itemView.context, spanCount).apply {
                spanSizeLookup = StandardSpanSizeLookup(category)
            }

            binding.recyclerViewGames.adapter = GameAdapter(category.games, category.layout) { clickedGame, position ->
                listener.onGameClicked(clickedGame, category.title, position)
            }

            // isFirstLoad is fixed for the adapter's lifetime, so when it is true the animation
            // also runs whenever a holder is rebound.
            if (isFirstLoad) {
                GameListUtils.runLayoutAnimation(recyclerView = binding.recyclerViewGames)
            }
        }
    }

    inner class LargeSquareViewHolder(private val binding: GameCategoryLargeSquareBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(category: GameCategory) {
            binding.title.text = category.title

            bindCards(category)
            // This grid has no span lookup, so each remaining game takes exactly one column.
            binding.recyclerViewGames.layoutManager = GridLayoutManager(itemView.context, spanCount)
            // The first three games are shown in the cards, the rest in the list
            binding.recyclerViewGames.adapter = GameAdapter(category.games.drop(3), category.layout) { clickedGame, position ->
                listener.onGameClicked(clickedGame, category.title, position + 3)
            }

            if (isFirstLoad) {
                GameListUtils.runLayoutAnimation(binding.recyclerViewGames)
            }
        }

        private fun bindCards(category: GameCategory) {
            // childIndex is what the click reports as the position, so the game at list index 0 is
            // reported as 1.
            bindCard(binding.cardViewLargeSquare, binding.imageViewGame1, category.games.getOrNull(0), category, 1)
            bindCard(binding.cardViewStandardSquareTop, binding.imageViewGame2, category.games.getOrNull(1), category, 2)
            bindCard(binding.cardViewStandardSquareBottom, binding.imageViewGame3, category.games.getOrNull(2), category, 3)
        }

        /**
         * When the category has fewer than three games, the unused cards are hidden with GONE. The
         * visible branch sets VISIBLE again because a recycled holder may have hidden that card
         * for an earlier category.
         */
        private fun bindCard(cardView: CardView, imageView: ImageView, game: Game?, category: GameCategory, childIndex: Int) {
            if (game != null) {
                cardView.visibility = View.VISIBLE
                cardView.setOnClickListener { listener.onGameClicked(game, category.title, childIndex) }
                Glide.with(itemView).load(game.imageURL).into(imageView)
            } else {
                cardView.visibility = View.GONE
            }
        }
    }

    /**
     * In a DOUBLE_COLUMN category, only the item at grid position 3 spans two columns. For
     * example, with spanCount 3, items 0 to 2 fill the first row and item 3 takes two of the
     * second row's columns.
     */
    private class StandardSpanSizeLookup(private val category: GameCategory) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (category.layout == GameCategoryLayout.DOUBLE_COLUMN && position == 3) 2 else 1
        }
    }

    companion object
}
