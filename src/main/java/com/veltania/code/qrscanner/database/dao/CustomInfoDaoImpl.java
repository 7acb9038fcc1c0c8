/*
 * Stores and looks up CustomInfo rows in the t_product_custom_info table through Room, with both
 * operations exposed as suspending calls that take a Kotlin Continuation. The constructor builds
 * one insertion adapter, and insert runs that adapter inside a write transaction. getByCode
 * instead acquires a pooled one-argument query on each call and maps at most one row back into a
 * CustomInfo. Both methods share only the RoomDatabase passed in, and all eight columns are
 * carried as nullable text whether written or read.
 */
package com.veltania.code.qrscanner.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltania.code.qrscanner.database.entity.CustomInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class CustomInfoDaoImpl implements CustomInfoDao {
  private final RoomDatabase database;

  /**
   * Holds the INSERT OR REPLACE statement for this table; it is created once in the constructor
   * and shared by every insert call.
   */
  private final EntityInsertionAdapter<CustomInfo> insertionAdapter;

  public CustomInfoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CustomInfo>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with a uniqueness constraint on this table is
        // deleted and the new row written in its place, so saving the same entry twice overwrites
        // it instead of throwing. The eight placeholders line up with the bind indices below.
        return "INSERT OR REPLACE INTO `t_product_custom_info` (`codeId`,`productName`,`brandName`,`minPrice`,`maxPrice`,`type`,`image`,`sourceLink`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomInfo entity) {
        // Every field here is nullable text, so each binding has a null branch through bindNull
        // at the column's 1-based index.
        if (entity.getCodeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCodeId());
        }
        if (entity.getProductName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getProductName());
        }
        if (entity.getBrandName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBrandName());
        }
        if (entity.getMinPrice() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMinPrice());
        }
        if (entity.getMaxPrice() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMaxPrice());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        if (entity.getImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImage());
        }
        if (entity.getSourceLink() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSourceLink());
        }
      }
    };
  }

  /**
   * Type converters this DAO requires; there are none.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final CustomInfo info,
      Continuation<? super Long> continuation) {
    // The true flag runs the callable as a write on Room's transaction executor and suspends the
    // caller until it returns.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the write back. On success the new SQLite row id becomes the
        // suspend result.
        database.beginTransaction();
        try {
          long _result = insertionAdapter.insertAndReturnId(info);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByCode(final String codeId,
      Continuation<? super CustomInfo> continuation) {
    // An equals comparison never matches NULL in SQL, so a null codeId, bound as NULL below, finds
    // no row and the method yields null.
    final String _sql = "SELECT * FROM t_product_custom_info WHERE codeId = ?";
    // Acquires a pooled statement with one argument slot; the finally block in call releases it
    // once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (codeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codeId);
    }
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CustomInfo>() {
      @Override
      public CustomInfo call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * gives no fixed position for each field;
          // a missing column throws IllegalArgumentException instead of silently reading the wrong
          // field.
          final int _cursorIndexOfCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "codeId");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
          final int _cursorIndexOfMinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice");
          final int _cursorIndexOfMaxPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPrice");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfSourceLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLink");
          final CustomInfo _result;
          // Only the first row is read, and any further matches are ignored. An empty result
          // leaves _result null, which is what the suspending caller receives.
          if (_cursor.moveToFirst()) {
            _result = new CustomInfo();
            final String _tmpCodeId;
            if (_cursor.isNull(_cursorIndexOfCodeId)) {
              _tmpCodeId = null;
            } else {
              _tmpCodeId = _cursor.getString(_cursorIndexOfCodeId);
            }
            _result.setCodeId(_tmpCodeId);
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            _result.setProductName(_tmpProductName);
            final String _tmpBrandName;
            if (_cursor.isNull(_cursorIndexOfBrandName)) {
              _tmpBrandName = null;
            } else {
              _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
            }
            _result.setBrandName(_tmpBrandName);
            final String _tmpMinPrice;
            if (_cursor.isNull(_cursorIndexOfMinPrice)) {
              _tmpMinPrice = null;
            } else {
              _tmpMinPrice = _cursor.getString(_cursorIndexOfMinPrice);
            }
            _result.setMinPrice(_tmpMinPrice);
            final String _tmpMaxPrice;
            if (_cursor.isNull(_cursorIndexOfMaxPrice)) {
              _tmpMaxPrice = null;
            } else {
              _tmpMaxPrice = _cursor.getString(_cursorIndexOfMaxPrice);
            }
            _result.setMaxPrice(_tmpMaxPrice);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _result.setImage(_tmpImage);
            final String _tmpSourceLink;
            if (_cursor.isNull(_cursorIndexOfSourceLink)) {
              _tmpSourceLink = null;
            } else {
              _tmpSourceLink = _cursor.getString(_cursorIndexOfSourceLink);
            }
            _result.setSourceLink(_tmpSourceLink);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the statement returns the pooled query only after
          // nothing still reads from it.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
