/*
 * Implements the Room database for two tables, recent_games and favourite_sport. createOpenHelper
 * wraps a RoomOpenHelper delegate in the configured SQLite helper factory. That delegate creates,
 * drops and checks the schema, and passes create, open and destructive-migration events to the
 * registered callbacks. createInvalidationTracker watches the same two tables, and onOpen starts
 * it. The two DAO getters each build one shared instance on first use with double-checked locking,
 * and clearAllTables empties both tables in one transaction.
 */
package com.lorrebex.app.lorrebex.data.local.database;

import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.FavouriteSportDao;
import unnamed.FavouriteSportDao_Impl;
import unnamed.RecentGamesDao;
import unnamed.RecentGamesDao_Impl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * This field must be volatile for the double-checked locking in recentGamesDao. A thread that
   * sees it non-null without taking the lock then also sees a fully built DAO.
   */
  public volatile RecentGamesDao _recentGamesDao;

  /**
   * This field must be volatile for the same reason, in navDao.
   */
  public volatile FavouriteSportDao _favouriteSportDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // Schema version 3 is passed to the delegate. The first hash string after the delegate equals
    // the identity_hash that createAllTables() writes into room_master_table, so the table
    // definitions and both strings must change together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Rows are keyed by gameName, so two rows cannot share a game name. The timestamp column
        // is NOT NULL, while the slug and both URL columns may be null. These definitions must
        // match the columns listed in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_games` (`gameName` TEXT NOT NULL, `gamesSlug` TEXT, `timestamp` INTEGER NOT NULL, `launchUrl` TEXT, `imageUrl` TEXT, PRIMARY KEY(`gameName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `favourite_sport` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42 holding the identity hash, even if this
        // runs again on the same database.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ffd4b259406bb0b73edbd51d9e0a8050')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `recent_games`");
        db.execSQL("DROP TABLE IF EXISTS `favourite_sport`");
        // mCallbacks is null when no callbacks are registered, so each loop checks it first. The
        // list size is read once before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before internalInitInvalidationTracker(db) and the callbacks run, so they
        // see the opened database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // The other open hook above is empty. Migration preparation is handed to DBUtil.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected schema and compares it with what TableInfo.read finds. Column
        // arguments give name, type, not-null and primary key position: 1 for the key column, 0
        // for the rest.
        final HashMap<String, TableInfo.Column> _columnsRecentGames = new HashMap<String, TableInfo.Column>(5);
        _columnsRecentGames.put("gameName", new TableInfo.Column("gameName", "TEXT", true, 1, null, 1));
        _columnsRecentGames.put("gamesSlug", new TableInfo.Column("gamesSlug", "TEXT", false, 0, null, 1));
        _columnsRecentGames.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsRecentGames.put("launchUrl", new TableInfo.Column("launchUrl", "TEXT", false, 0, null, 1));
        _columnsRecentGames.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentGames = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentGames = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentGames = new TableInfo("recent_games", _columnsRecentGames, _foreignKeysRecentGames, _indicesRecentGames);
        // TableInfo.read reads the table as it exists on disk. recent_games is checked first, so a
        // mismatch there returns at once, without looking at favourite_sport. The failure message
        // names the entity class and shows the expected and found schemas.
        final TableInfo _existingRecentGames = TableInfo.read(db, "recent_games");
        if (!_infoRecentGames.equals(_existingRecentGames)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_games(com.lorrebex.app.lorrebex.data.local.database.table.games.RecentGame).\n"
                  + " Expected:\n" + _infoRecentGames + "\n"
                  + " Found:\n" + _existingRecentGames);
        }
        final HashMap<String, TableInfo.Column> _columnsFavouriteSport = new HashMap<String, TableInfo.Column>(1);
        _columnsFavouriteSport.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouriteSport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouriteSport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouriteSport = new TableInfo("favourite_sport", _columnsFavouriteSport, _foreignKeysFavouriteSport, _indicesFavouriteSport);
        final TableInfo _existingFavouriteSport = TableInfo.read(db, "favourite_sport");
        if (!_infoFavouriteSport.equals(_existingFavouriteSport)) {
          return new RoomOpenHelper.ValidationResult(false, "favourite_sport(com.lorrebex.app.lorrebex.data.local.database.table.aznav.FavouriteSport).\n"
                  + " Expected:\n" + _infoFavouriteSport + "\n"
                  + " Found:\n" + _existingFavouriteSport);
        }
        // Reached only when both tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ffd4b259406bb0b73edbd51d9e0a8050", "a8168a8d484cf74c30f7f149045e4c0d");
    // The SQLite helper gets the context and file name from the Room configuration, with the
    // RoomOpenHelper as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public androidx.room.InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no FTS shadow tables and no views, so both maps stay empty and only the two entity
    // tables are tracked.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_games","favourite_sport");
  }

  /**
   * RoomDatabase requires this: empties both tables in one transaction.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so they take effect together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recent_games`");
      _db.execSQL("DELETE FROM `favourite_sport`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction is in finally, so the transaction closes even if a DELETE throws. The WAL
      // checkpoint then runs on either path, and its cursor is closed at once.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Holds one entry per DAO interface, each taking the converter list from its implementation.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RecentGamesDao.class, RecentGamesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavouriteSportDao.class, FavouriteSportDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, and the next method an empty list, because no auto-migrations are
    // declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public RecentGamesDao recentGamesDao() {
    // This is the lock-free fast path once the DAO exists. Otherwise the second null check under
    // the lock stops two racing threads from each building an instance.
    if (_recentGamesDao != null) {
      return _recentGamesDao;
    } else {
      synchronized(this) {
        if(_recentGamesDao == null) {
          _recentGamesDao = new RecentGamesDao_Impl(this);
        }
        return _recentGamesDao;
      }
    }
  }

  /**
   * Uses the same lazy, locked single-instance pattern for the FavouriteSportDao, although the
   * method name differs from the type.
   */
  @Override
  public FavouriteSportDao navDao() {
    if (_favouriteSportDao != null) {
      return _favouriteSportDao;
    } else {
      synchronized(this) {
        if(_favouriteSportDao == null) {
          _favouriteSportDao = new FavouriteSportDao_Impl(this);
        }
        return _favouriteSportDao;
      }
    }
  }
}
