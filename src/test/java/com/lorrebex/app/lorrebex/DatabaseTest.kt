/*
 * Checks the Room database directly. Rows written through the navigation and recent-games DAOs
 * must still be there after the instance is closed and AppDatabase.create opens the file again. A
 * hand-built version-1 file must open at version 3 with its games kept and the favourites table
 * usable. LiveData queries are read by observing them forever and idling until a value arrives.
 */
package com.lorrebex.app.lorrebex

import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import com.lorrebex.app.lorrebex.data.local.database.AppDatabase
import com.lorrebex.app.lorrebex.data.local.database.AppDatabase_Impl
import com.lorrebex.app.lorrebex.data.local.database.table.aznav.FavouriteSport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import unnamed.RecentGame

/** Job 17: the Room database keeps favourite sports and recently played games, and migrates. */
class DatabaseTest : AppRun() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun favouritesAndRecentGamesOutliveTheDatabaseInstance() {
        val database = GlobalContext.get().get<AppDatabase>()
        // The instance from Koin must be the Room-generated implementation class.
        assertTrue(database is AppDatabase_Impl)
        runBlocking {
            database.navDao().insert(FavouriteSport("football"))
            database.navDao().insert(FavouriteSport("tennis"))
            // Deleting with an equal entity removes the tennis row, leaving football as the only
            // favourite.
            database.navDao().delete(FavouriteSport("tennis"))
            database.recentGamesDao().insert(game("Starburst", 1_000))
            database.recentGamesDao().insert(game("Rainbow Riches", 2_000))
            // Played again: its row is replaced and it moves to the front.
            database.recentGamesDao().insert(game("Starburst", 3_000))
        }
        // Closed, so the reopened instance has to read the rows back from the file.
        database.close()

        val reopened = AppDatabase.create(app)
        assertEquals(listOf(FavouriteSport("football")), runBlocking { reopened.navDao().getAll() })
        val recent = valueOf(reopened.recentGamesDao().getRecentlyPlayed(5))
        // Expected newest first: the replacing row at 3000 comes before the one at 2000, and the
        // first row at 1000 is gone.
        assertEquals(listOf("Starburst" to 3_000L, "Rainbow Riches" to 2_000L), recent.map { it.name to it.timestamp })
        reopened.close()
    }

    @Test
    fun versionOneInstallMigratesToThree() {
        // The test expects AppDatabase.create to open this same file name, so Room finds the
        // version-1 database built below.
        val file = app.getDatabasePath("recent_games_database")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            // Version 1 held the recent games alone (migration 1->2 adds the nav tables).
            v1.execSQL("CREATE TABLE IF NOT EXISTS `recent_games` (`gameName` TEXT NOT NULL, `gamesSlug` TEXT, `timestamp` INTEGER NOT NULL, `launchUrl` TEXT, `imageUrl` TEXT, PRIMARY KEY(`gameName`))")
            v1.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // Fills a room_master_table row the way Room keeps one, so the file looks like a
            // Room-made database.
            v1.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'version-1')")
            v1.execSQL("INSERT INTO recent_games VALUES ('Starburst', 'starburst', 1000, 'https://www.casino.example/starburst', NULL)")
            // Sets SQLite's user_version to 1; Room compares this with its own version when it
            // opens the file and migrates from it.
            v1.version = 1
        }

        val database = AppDatabase.create(app)
        // Room opens the file lazily, so asking for the writable database is what runs the
        // migrations.
        val opened = database.openHelper.writableDatabase
        assertEquals(3, opened.version)
        // Lists the user tables, leaving out Android and SQLite internals, sorted by name so the
        // comparison does not depend on creation order.
        val tables = opened.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'android_%' AND name NOT LIKE 'sqlite_%' ORDER BY name").use { cursor ->
            buildList { while (cursor.moveToNext()) add(cursor.getString(0)) }
        }
        assertEquals(listOf("favourite_sport", "recent_games", "room_master_table"), tables)
        assertEquals(listOf("Starburst"), valueOf(database.recentGamesDao().getRecentlyPlayed(5)).map { it.name })
        runBlocking { database.navDao().insert(FavouriteSport("golf")) }
        assertEquals(listOf(FavouriteSport("golf")), runBlocking { database.navDao().getAll() })
        database.close()
    }

    private fun game(name: String, timestamp: Long) =
        RecentGame(name, name.lowercase(), timestamp, "https://www.casino.example/$name", null)

    /** The first value [liveData] gives once observed. */
    private fun <T> valueOf(liveData: LiveData<T>): T {
        // An empty observer makes the LiveData active, which Room's query LiveData needs before it
        // runs its query.
        liveData.observeForever { }
        // Waits until a non-null value is present; a LiveData that already holds one returns at
        // once.
        idleUntil { liveData.value != null }
        return liveData.value!!
    }
}
