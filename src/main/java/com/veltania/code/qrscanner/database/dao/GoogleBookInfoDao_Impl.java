/*
 * Saves and fetches book details for a scanned code in t_product_google_book_info. insert binds
 * every field into one INSERT OR REPLACE and runs it in a transaction; getByCode reads back the
 * first row whose codeId matches and rebuilds a GoogleBookInfo from it. No type conversion is
 * involved: updateTime is a plain long and every other column is text.
 */
package com.veltania.code.qrscanner.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltania.code.qrscanner.database.entity.GoogleBookInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Reads and writes rows of t_product_google_book_info, mapping its fourteen columns to GoogleBookInfo
 * fields by name.
 */
public final class GoogleBookInfoDao_Impl implements GoogleBookInfoDao {
  /**
   * Database used by both the insert transaction and the lookup query.
   */
  private final RoomDatabase database;

  /**
   * Holds the INSERT OR REPLACE statement, reused across insert calls and rebound for each entity.
   */
  private final EntityInsertionAdapter<GoogleBookInfo> insertionAdapter;

  public GoogleBookInfoDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<GoogleBookInfo>(database) {
      @Override
      public String createQuery() {
        // A row clashing on the primary key or a unique constraint is replaced, so saving a book
        // again for the same code overwrites the old details. The placeholder order follows this
        // column list.
        return "INSERT OR REPLACE INTO `t_product_google_book_info` (`codeId`,`updateTime`,`thumbnail`,`title`,`authors`,`ratings`,`language`,`publisher`,`publishedDate`,`type`,`rating`,`price`,`infoLink`,`previewLink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds placeholders 1 to 14 in column-list order; each text field becomes NULL when absent
      // and the string otherwise.
      @Override
      public void bind(SupportSQLiteStatement statement, GoogleBookInfo entity) {
        if (entity.getCodeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCodeId());
        }
        // updateTime is a primitive long here, so column 2 always receives a number and never
        // NULL.
        statement.bindLong(2, entity.getUpdateTime());
        if (entity.getThumbnail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getThumbnail());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getAuthors() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAuthors());
        }
        if (entity.getRatings() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRatings());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLanguage());
        }
        if (entity.getPublisher() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPublisher());
        }
        if (entity.getPublishedDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPublishedDate());
        }
        if (entity.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getType());
        }
        if (entity.getRating() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getRating());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPrice());
        }
        if (entity.getInfoLink() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getInfoLink());
        }
        if (entity.getPreviewLink() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getPreviewLink());
        }
      }
    };
  }

  /**
   * Returns an empty list; this DAO uses no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final GoogleBookInfo info, Continuation<? super Long> continuation) {
    // Runs on Room's transaction dispatcher and resumes the caller through continuation with the
    // resulting rowid.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction lets endTransaction discard the insert if anything throws before it is
        // marked successful.
        database.beginTransaction();
        try {
          // Rowid of the written row, or -1 if the insert did not take place.
          long _result = insertionAdapter.insertAndReturnId(info);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the row for codeId, or null when no row matches.
   */
  @Override
  public Object getByCode(final String codeId, Continuation<? super GoogleBookInfo> continuation) {
    // Every column is selected; the reads below locate each one by name.
    final String _sql = "SELECT * FROM t_product_google_book_info WHERE codeId = ?";
    // Pooled one-argument query; it is released in the finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null codeId binds NULL, which matches no row under "=", so the result is null.
    if (codeId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, codeId);
    }
    // Lets Room cancel the pending read when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<GoogleBookInfo>() {
      @Override
      public GoogleBookInfo call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are looked up once by name; a column missing from the table throws rather than
          // misreading another one.
          final int _cursorIndexOfCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "codeId");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
          final int _cursorIndexOfRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "ratings");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
          final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfInfoLink = CursorUtil.getColumnIndexOrThrow(_cursor, "infoLink");
          final int _cursorIndexOfPreviewLink = CursorUtil.getColumnIndexOrThrow(_cursor, "previewLink");
          final GoogleBookInfo _result;
          // Reads only the first matching row; an empty cursor gives null.
          if (_cursor.moveToFirst()) {
            _result = new GoogleBookInfo();
            // Text columns keep NULL as null rather than turning it into an empty string.
            _result.setCodeId(_cursor.isNull(_cursorIndexOfCodeId) ? null : _cursor.getString(_cursorIndexOfCodeId));
            // Read with getLong directly, matching the non-null long bound on insert.
            _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
            _result.setThumbnail(_cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail));
            _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
            _result.setAuthors(_cursor.isNull(_cursorIndexOfAuthors) ? null : _cursor.getString(_cursorIndexOfAuthors));
            _result.setRatings(_cursor.isNull(_cursorIndexOfRatings) ? null : _cursor.getString(_cursorIndexOfRatings));
            _result.setLanguage(_cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage));
            _result.setPublisher(_cursor.isNull(_cursorIndexOfPublisher) ? null : _cursor.getString(_cursorIndexOfPublisher));
            _result.setPublishedDate(_cursor.isNull(_cursorIndexOfPublishedDate) ? null : _cursor.getString(_cursorIndexOfPublishedDate));
            _result.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
            _result.setRating(_cursor.isNull(_cursorIndexOfRating) ? null : _cursor.getString(_cursorIndexOfRating));
            _result.setPrice(_cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getString(_cursorIndexOfPrice));
            _result.setInfoLink(_cursor.isNull(_cursorIndexOfInfoLink) ? null : _cursor.getString(_cursorIndexOfInfoLink));
            _result.setPreviewLink(_cursor.isNull(_cursorIndexOfPreviewLink) ? null : _cursor.getString(_cursorIndexOfPreviewLink));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query returns to the pool, on success and on exception
          // alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
