/*
 * Suspend operations on stored favourite sports, which Room implements: add, remove and list every
 * row.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorrebex.app.lorrebex.data.local.database.table.aznav.FavouriteSport

/**
 * Table favourite_sport; reached through AppDatabase.navDao().
 */
@Dao
interface FavouriteSportDao {
    /**
     * An insert that meets a uniqueness conflict replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(favouriteSport: FavouriteSport)

    @Delete
    suspend fun delete(favouriteSport: FavouriteSport)

    @Query("SELECT * FROM favourite_sport")
    suspend fun getAll(): List<FavouriteSport>
}
