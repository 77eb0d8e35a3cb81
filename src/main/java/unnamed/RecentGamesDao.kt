package unnamed

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Table recent_games, plus the game names written by the games menu; reached through
 * AppDatabase.recentGamesDao().
 */
@Dao
interface RecentGamesDao {
    /** A game launched again replaces its earlier row, so it moves to the front. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(game: RecentGame)

    /**
     * Stores each name as an id row of table favourite_sport; names already there are left as
     * they are.
     */
    suspend fun insertNames(names: List<String>)

    /** The [limit] most recent launches, newest first; the LiveData follows later writes. */
    @Query("SELECT * FROM recent_games ORDER BY timestamp DESC LIMIT :limit")
    fun getRecentlyPlayed(limit: Int): LiveData<List<RecentGame>>
}
