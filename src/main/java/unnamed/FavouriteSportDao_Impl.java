/*
 * Implements the favourite-sport DAO over Room. The constructor builds one insertion adapter and
 * one deletion adapter, each binding the sport's id into its statement. The suspend methods hand
 * their work to CoroutinesRoom, which runs it and resumes the caller's continuation. The read
 * acquires a pooled query and maps each cursor row to a FavouriteSport built from its id column.
 * It releases both the cursor and the query afterwards. Each statement here touches only the id
 * column.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lorrebex.app.lorrebex.data.local.database.table.aznav.FavouriteSport;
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
 * Room DAO for table favourite_sport. Every call runs off the calling thread through
 * CoroutinesRoom, and each write is one transaction, after which the invalidation tracker sees the
 * table change.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouriteSportDao_Impl implements FavouriteSportDao {
  // The database that runs the adapters, the transactions and the read query.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavouriteSport> __insertionAdapterOfFavouriteSport;

  private final EntityDeletionOrUpdateAdapter<FavouriteSport> __deletionAdapterOfFavouriteSport;

  public FavouriteSportDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Built once for each DAO. The insert binds only id, so a sport whose id is already stored
    // replaces that row.
    this.__insertionAdapterOfFavouriteSport = new EntityInsertionAdapter<FavouriteSport>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `favourite_sport` (`id`) VALUES (?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavouriteSport entity) {
        // Parameter indices start at 1, and the id is bound as text.
        statement.bindString(1, entity.getId());
      }
    };
    // Matches rows by id alone, so any FavouriteSport with the same id deletes the stored row,
    // even a newly built one.
    this.__deletionAdapterOfFavouriteSport = new EntityDeletionOrUpdateAdapter<FavouriteSport>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `favourite_sport` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavouriteSport entity) {
        statement.bindString(1, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final FavouriteSport favouriteSport,
      final Continuation<? super Unit> $completion) {
    // true tells CoroutinesRoom that the work needs a transaction, so it runs on the database's
    // transaction dispatcher unless it is already inside one.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFavouriteSport.insert(favouriteSport);
          // Without this mark, endTransaction in the finally block rolls the insert back, which is
          // also what happens when insert throws.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final FavouriteSport favouriteSport,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of deleted rows, which is ignored here. An id that is not
          // stored deletes nothing and the call still succeeds.
          __deletionAdapterOfFavouriteSport.handle(favouriteSport);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<FavouriteSport>> $completion) {
    final String _sql = "SELECT * FROM favourite_sport";
    // The 0 is the number of bind arguments. The query object comes from a shared pool and must be
    // released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the coroutine cancel the running read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read with no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FavouriteSport>>() {
      @Override
      @NonNull
      public List<FavouriteSport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the result has no id column, rather than reading from a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized to the row count. An empty table yields an empty list, never null.
          final List<FavouriteSport> _result = new ArrayList<FavouriteSport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavouriteSport _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item = new FavouriteSport(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the query to the pool only after the cursor is closed. Each call acquires its
          // own query.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because the only column maps to a String.
    return Collections.emptyList();
  }
}
