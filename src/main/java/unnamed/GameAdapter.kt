package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorrebex.app.lorrebex.data.model.games.Game
import com.lorrebex.app.lorrebex.data.model.games.GameCategoryLayout

/**
 * Shows one card per game and reports clicks with the game and an index shifted by one.
 */
class GameAdapter(
    private val games: List<Game>,
    private val layout: GameCategoryLayout,
    private val onGameClicked: (Game, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_STANDARD = 0
        private const val TYPE_DOUBLE = 1
    }

    /**
     * One row per game, so an empty list shows nothing.
     */
    override fun getItemCount(): Int = games.size

    override fun getItemViewType(position: Int): Int {
        // With three or fewer games no double view appears, and other layouts never use it.
        return if (layout == GameCategoryLayout.DOUBLE_COLUMN && position == 3) {
            TYPE_DOUBLE // Only the fourth item uses the double-column view
        } else {
            TYPE_STANDARD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type decides the holder class, and onBindViewHolder depends on this pairing.
        return if (viewType == TYPE_DOUBLE) {
            val binding = ItemDoubleGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DoubleColumnGameViewHolder(binding)
        } else {
            val binding = ItemGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            StandardGameViewHolder(binding)
        }
    }

    // Unified bind method
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type is left unbound.
        when (holder) {
            is StandardGameViewHolder -> holder.bind(games[position]) // Bind for StandardGameViewHolder
            is DoubleColumnGameViewHolder -> holder.bind(games[position]) // Bind for DoubleColumnGameViewHolder
        }
    }

    inner class StandardGameViewHolder(private val binding: ItemGameBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(game: Game) {
            // Load game image using Glide
            Glide.with(itemView.context)
                .load(game.imageURL)
                .into(binding.gameImage)

            // Handle game click
            itemView.setOnClickListener {
                // The position is read when clicked rather than at bind, then raised by one, so 0 is
                // reported as 1.
                onGameClicked.invoke(game, bindingAdapterPosition + 1)
            }
            // Set contentDescription to the name of the game
            binding.gameImage.contentDescription = game.name
        }
    }

    inner class DoubleColumnGameViewHolder(private val binding: ItemDoubleGameBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(game: Game) {
            // Load double-column game image using Glide
            Glide.with(itemView.context)
                .load(game.imageURL)
                .into(binding.gameImage)

            // Handle game click
            itemView.setOnClickListener {
                // Same shift as the standard holder, so both holder types report matching values.
                onGameClicked.invoke(game,bindingAdapterPosition + 1)// pass position + 1
            }
        }
    }
}
