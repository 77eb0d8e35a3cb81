/*
 * Room database holding the recent-games and favourite-sport tables at schema version 3. create
 * builds it on the file "recent_games_database" and registers both migrations. For a version 1
 * file, Room chains them as 1→2→3; a version 2 file runs only the second. Room's generated
 * subclass implements the two DAO accessors.
 */
package com.lorrebex.app.lorrebex.data.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lorrebex.app.lorrebex.data.local.database.table.aznav.FavouriteSport
import unnamed.FavouriteSportDao
import unnamed.RecentGame
import unnamed.RecentGamesDao

@Database(
    entities = [
        RecentGame::class,
        FavouriteSport::class,
    ],
    version = 3,
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun navDao(): FavouriteSportDao

    abstract fun recentGamesDao(): RecentGamesDao

    companion object {
        /**
         * Upgrades a version 1 file by adding the two nav tables; IF NOT EXISTS keeps it from
         * failing if they are already present.
         */
        private val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `nav_category` (`title` TEXT NOT NULL, PRIMARY KEY(`title`))")

                database.execSQL("CREATE TABLE IF NOT EXISTS `nav_option` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `tracking` TEXT NOT NULL, `external` INTEGER NOT NULL, `isFavourite` INTEGER NOT NULL, `categoryTitle` TEXT NOT NULL, PRIMARY KEY(`id`) ) ")
            }
        }

        /**
         * Any rows in the nav tables are discarded here, not copied, and the new table starts
         * empty.
         */
        private val migration2To3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE `nav_option`")
                database.execSQL("DROP TABLE `nav_category`")
                // The columns must match the FavouriteSport entity, or Room's schema check after
                // the migration throws.
                database.execSQL("CREATE TABLE IF NOT EXISTS `favourite_sport` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        /**
         * Each call builds a new database instance on the same file.
         */
        internal fun create(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "recent_games_database"
            ).addMigrations(migration1To2, migration2To3)
                .build()
        }
    }
}
