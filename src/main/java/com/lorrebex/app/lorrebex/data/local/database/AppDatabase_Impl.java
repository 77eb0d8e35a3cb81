package com.lorrebex.app.lorrebex.data.local.database;

import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.FavouriteSportDao;
import unnamed.FavouriteSportDao_Impl;
import unnamed.MigrationSpec;
import unnamed.RecentGamesDao;
import unnamed.RecentGamesDao_Impl;
import unnamed.SchemaMigration;
import unnamed.SqlDatabase;
import unnamed.SqlOpenHelper;
import unnamed.SqlUtils;
import unnamed.TableSchema;

/**
 * Room database with two tables, recent_games and favourite_sport. Each DAO is created lazily at
 * most once per database instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile is needed for the double-checked locking in the DAO accessors, so another thread
   * never sees a half-built DAO.
   */
  public volatile RecentGamesDao _recentGamesDao;

  public volatile FavouriteSportDao _favouriteSportDao;

  @Override
  public SqlOpenHelper h(androidx.room.DatabaseConfiguration config) {
    // Schema version 3 is passed to the delegate. The first hash string after the delegate equals
    // the identity_hash that a() writes into room_master_table, so the table definitions and both
    // strings must change together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void a(SqlDatabase db) {
        // Game rows are keyed by gameName, so two rows can never share a name. Only gameName and
        // timestamp are NOT NULL; slug and URLs may be null.
        db.execSql("CREATE TABLE IF NOT EXISTS `recent_games` (`gameName` TEXT NOT NULL, `gamesSlug` TEXT, `timestamp` INTEGER NOT NULL, `launchUrl` TEXT, `imageUrl` TEXT, PRIMARY KEY(`gameName`))");
        db.execSql("CREATE TABLE IF NOT EXISTS `favourite_sport` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with id 42, so running this again overwrites the
        // hash instead of adding a row.
        db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ffd4b259406bb0b73edbd51d9e0a8050')");
      }

      @Override
      public void b(SqlDatabase db) {
        // Both tables are dropped before callbacks are notified, so the callbacks run on a
        // database without these tables.
        db.execSql("DROP TABLE IF EXISTS `recent_games`");
        db.execSql("DROP TABLE IF EXISTS `favourite_sport`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(SqlDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(SqlDatabase db) {
        // mDatabase is set before w(db) and the callbacks run, so they see the opened database.
        mDatabase = db;
        w(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(SqlDatabase db) {
      }

      @Override
      public void f(SqlDatabase db) {
        // The other open hook above is empty. Migration preparation is handed to SqlUtils.
        SqlUtils.prepareForMigration(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult g(SqlDatabase db) {
        // Builds the expected schema and compares it with what TableSchema.read finds. Column
        // arguments give name, type, not-null and primary key position: 1 for the key column, 0
        // for the rest.
        final HashMap<String, TableSchema.Column> _columnsRecentGames = new HashMap<String, TableSchema.Column>(5);
        _columnsRecentGames.put("gameName", new TableSchema.Column("gameName", "TEXT", true, 1, null, 1));
        _columnsRecentGames.put("gamesSlug", new TableSchema.Column("gamesSlug", "TEXT", false, 0, null, 1));
        _columnsRecentGames.put("timestamp", new TableSchema.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsRecentGames.put("launchUrl", new TableSchema.Column("launchUrl", "TEXT", false, 0, null, 1));
        _columnsRecentGames.put("imageUrl", new TableSchema.Column("imageUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableSchema.ForeignKey> _foreignKeysRecentGames = new HashSet<TableSchema.ForeignKey>(0);
        final HashSet<TableSchema.Index> _indicesRecentGames = new HashSet<TableSchema.Index>(0);
        final TableSchema _infoRecentGames = new TableSchema("recent_games", _columnsRecentGames, _foreignKeysRecentGames, _indicesRecentGames);
        final TableSchema _existingRecentGames = TableSchema.read(db, "recent_games");
        // Returns on the first mismatch with expected and found text, so favourite_sport is
        // compared only when recent_games matches.
        if (!_infoRecentGames.equals(_existingRecentGames)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_games(com.lorrebex.app.lorrebex.data.local.database.table.games.RecentGame).\n"
                  + " Expected:\n" + _infoRecentGames + "\n"
                  + " Found:\n" + _existingRecentGames);
        }
        final HashMap<String, TableSchema.Column> _columnsFavouriteSport = new HashMap<String, TableSchema.Column>(1);
        _columnsFavouriteSport.put("id", new TableSchema.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<TableSchema.ForeignKey> _foreignKeysFavouriteSport = new HashSet<TableSchema.ForeignKey>(0);
        final HashSet<TableSchema.Index> _indicesFavouriteSport = new HashSet<TableSchema.Index>(0);
        final TableSchema _infoFavouriteSport = new TableSchema("favourite_sport", _columnsFavouriteSport, _foreignKeysFavouriteSport, _indicesFavouriteSport);
        final TableSchema _existingFavouriteSport = TableSchema.read(db, "favourite_sport");
        if (!_infoFavouriteSport.equals(_existingFavouriteSport)) {
          return new RoomOpenHelper.ValidationResult(false, "favourite_sport(com.lorrebex.app.lorrebex.data.local.database.table.aznav.FavouriteSport).\n"
                  + " Expected:\n" + _infoFavouriteSport + "\n"
                  + " Found:\n" + _existingFavouriteSport);
        }
        // Reached only when both tables match exactly, with no foreign keys and no indices.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ffd4b259406bb0b73edbd51d9e0a8050", "a8168a8d484cf74c30f7f149045e4c0d");
    final SqlOpenHelper.Config _sqliteConfig = SqlOpenHelper.Config.builder(config.b).name(config.c).callback(_openCallback).build();
    final SqlOpenHelper _helper = config.a.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public androidx.room.InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Change tracking covers only these two table names. The shadow table and view maps are empty.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_games","favourite_sport");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RecentGamesDao.class, RecentGamesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavouriteSportDao.class, FavouriteSportDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends MigrationSpec>> p() {
    final HashSet<Class<? extends MigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends MigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<SchemaMigration> j(
      Map<Class<? extends MigrationSpec>, MigrationSpec> autoMigrationSpecsMap) {
    // Empty array, so no automatic migrations exist between schema versions.
    final List<SchemaMigration> _autoMigrations = Arrays.asList(new SchemaMigration[0]);
    return _autoMigrations;
  }

  @Override
  public RecentGamesDao favouriteSportDao() {
    // Lock-free fast path. The second null check under the lock ensures racing callers still
    // create only one instance.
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

  @Override
  public FavouriteSportDao navDao() {
    // Same double-checked pattern as above, guarded by the same monitor.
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
