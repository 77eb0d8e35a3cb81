package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of table recent_games: one launch per game name, the latest launch replacing the earlier.
 */
@Entity(tableName = "recent_games")
data class RecentGame(
    @PrimaryKey
    @ColumnInfo(name = "gameName") val name: String,
    @ColumnInfo(name = "gamesSlug") val slug: String?,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
    @ColumnInfo(name = "launchUrl") val launchURL: String?,
    @ColumnInfo(name = "imageUrl") val imageURL: String?
)
