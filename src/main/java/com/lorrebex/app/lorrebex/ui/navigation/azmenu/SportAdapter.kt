/*
 * Shows sport navigation links as RecyclerView rows, each reporting taps to analytics and then to
 * the listener. The favourite button flips a link's flag and re-sorts the adapter's own list so
 * favourites come first. It then moves the row and rebinds it so its star icon shows the new
 * state. Each toggle replaces the list with a sorted copy, so positions shift to match the new
 * order.
 */
package com.lorrebex.app.lorrebex.ui.navigation.azmenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorrebex.app.lorrebex.R
import com.lorrebex.app.lorrebex.data.model.navigation.NavLink
import java.util.Date
import unnamed.AnalyticsTracker
import unnamed.SportClickListener
import unnamed.ItemAzSportBindingImpl

class SportAdapter(
    private val listener: SportClickListener,
    private var sports: List<NavLink>,
) : RecyclerView.Adapter<SportAdapter.SportViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportViewHolder {
        val binding = ItemAzSportBindingImpl.inflate(LayoutInflater.from(parent.context), parent, false)
        return SportViewHolder(binding)
    }

    override fun getItemCount(): Int = sports.size

    override fun onBindViewHolder(holder: SportViewHolder, position: Int) {
        holder.bind(sports[position])
    }

    inner class SportViewHolder(
        private val binding: ItemAzSportBindingImpl,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(sport: NavLink) {
            binding.sport = sport

            // The tap is tracked before the listener is called, using the current orientation and
            // time.
            binding.root.setOnClickListener {
                AnalyticsTracker.PageTracker.trackSportTap(
                    sport.tracking,
                    binding.root.resources.configuration.orientation,
                    Date(),
                )

                listener.onSportSelected(sport)
            }
            binding.favouriteButton.setOnClickListener {
                toggleFavourite(sport)
            }
            // This runs on every bind, so a rebound row always shows the link's current favourite
            // state.
            binding.favouriteIcon.setImageResource(
                if (sport.isFavourite) R.drawable.ic_star_filled else R.drawable.ic_star_hollow,
            )
        }

        fun toggleFavourite(link: NavLink) {
            // The listener is called before the flag flips, so it receives the link in its old
            // state.
            listener.onFavouriteToggle(link)
            link.isFavourite = !link.isFavourite
            AnalyticsTracker.PageTracker.trackFavouriteToggle(
                link.tracking,
                link.isFavourite,
                binding.root.resources.configuration.orientation,
                Date(),
            )

            // The position is taken before sorting so the row can be animated from its old slot.
            val from = sports.indexOf(link)
            // Favourites first, then by title
            sports = sports.sortedWith(compareBy({ !it.isFavourite }, { it.title }))

            val to = sports.indexOf(link)

            notifyItemMoved(from, to)
            // The move alone does not rebind the row, so this call refreshes the star icon.
            notifyItemChanged(to)
        }
    }
}
