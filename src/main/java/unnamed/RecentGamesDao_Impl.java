/*
 * Turns the DAO's calls into SQLite statements on one RoomDatabase. The constructor prepares an
 * insert-or-replace statement for RecentGame rows and an insert-or-ignore statement for names, and
 * the suspend writes later bind and run them. insert and insertNames pass the Continuation to
 * CoroutinesRoom.execute, so a caller stays suspended until the transaction has ended.
 * getRecentlyPlayed binds its limit once into a pooled query and returns LiveData whose callable
 * runs that same query again after each invalidation, mapping every cursor row to a RecentGame.
 */
package unnamed;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for table recent_games, and for the game names it writes into favourite_sport. Writes
 * run off the calling thread through CoroutinesRoom, each in one transaction; the recently played
 * LiveData is re-queried by the invalidation tracker whenever recent_games changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentGamesDao_Impl implements RecentGamesDao {
  // The database that runs every statement, transaction and the LiveData query.
  private final RoomDatabase __db;

  // OR REPLACE means a row with the same gameName key is removed and the new one written, so a
  // game launched again gets its new timestamp instead of failing on the key.
  private final EntityInsertionAdapter<RecentGame> __insertionAdapterOfRecentGame;

  // insertNames acquires this one reusable statement and releases it after each use.
  private final SharedSQLiteStatement __preparedStmtOfInsertNames;

  public RecentGamesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentGame = new EntityInsertionAdapter<RecentGame>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here matches bind indexes 1 to 5.
        return "INSERT OR REPLACE INTO `recent_games` (`gameName`,`gamesSlug`,`timestamp`,`launchUrl`,`imageUrl`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecentGame entity) {
        statement.bindString(1, entity.getName());
        // Each nullable column is checked first and bound as SQL NULL when empty, because
        // bindString takes no null.
        if (entity.getSlug() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSlug());
        }
        statement.bindLong(3, entity.getTimestamp());
        if (entity.getLaunchURL() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLaunchURL());
        }
        if (entity.getImageURL() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getImageURL());
        }
      }
    };
    this.__preparedStmtOfInsertNames = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE skips a row that would break a constraint, such as an id already present,
        // instead of aborting the rest of the batch.
        return "INSERT OR IGNORE INTO `favourite_sport` (`id`) VALUES (?)";
      }
    };
  }

  @Override
  public Object insert(final RecentGame game, final Continuation<? super Unit> $completion) {
    // The true flag marks this as transaction work, so CoroutinesRoom runs the callable on the
    // database's transaction executor rather than on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecentGame.insert(game);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertNames(final List<String> names,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction, and the outer finally releases it
        // even when the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertNames.acquire();
        try {
          __db.beginTransaction();
          try {
            // All names commit together, or none do if one insert throws. An empty list commits an
            // empty transaction.
            for (String _item : names) {
              _stmt.bindString(1, _item);
              _stmt.executeInsert();
            }
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfInsertNames.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<RecentGame>> getRecentlyPlayed(final int limit) {
    final String _sql = "SELECT * FROM recent_games ORDER BY timestamp DESC LIMIT ?";
    // The limit is bound once here, so every later re-query uses it. For example,
    // getRecentlyPlayed(10) never yields more than 10 rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // Only writes to recent_games trigger a re-query. insertNames, which writes favourite_sport,
    // does not.
    return __db.getInvalidationTracker().createLiveData(new String[] {"recent_games"}, false, new Callable<List<RecentGame>>() {
      @Override
      public List<RecentGame> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name rather than position. A missing column throws.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "gamesSlug");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLaunchURL = CursorUtil.getColumnIndexOrThrow(_cursor, "launchUrl");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          // The rows already arrive newest first from ORDER BY, so they are added in cursor order.
          final List<RecentGame> _result = new ArrayList<RecentGame>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecentGame _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpLaunchURL;
            if (_cursor.isNull(_cursorIndexOfLaunchURL)) {
              _tmpLaunchURL = null;
            } else {
              _tmpLaunchURL = _cursor.getString(_cursorIndexOfLaunchURL);
            }
            final String _tmpImageURL;
            if (_cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
            }
            _item = new RecentGame(_tmpName, _tmpSlug, _tmpTimestamp, _tmpLaunchURL, _tmpImageURL);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable itself is collected, because the
        // LiveData runs it again for as long as it lives.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column is a string or a long.
    return Collections.emptyList();
  }
}
