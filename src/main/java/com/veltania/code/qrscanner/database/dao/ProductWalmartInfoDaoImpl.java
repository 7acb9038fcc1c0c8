/*
 * Saves and fetches ProductWalmartInfo rows in t_product_walmart_info via Room, both as suspending
 * operations driven by a Kotlin Continuation. A single insertion adapter built in the constructor
 * writes all fourteen columns. insert wraps that adapter in a write transaction that returns the
 * new row id. getByCode runs a one-argument select on a read path and rebuilds at most one object
 * from the first matching row. Ten columns travel as nullable text, while rating, minPrice and
 * price are doubles and reviews an int, bound and read without null handling.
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

import com.veltania.code.qrscanner.database.entity.ProductWalmartInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ProductWalmartInfoDaoImpl implements WalmartInfoDao {
  private final RoomDatabase database;

  /**
   * Wraps the INSERT OR REPLACE statement for this table; it is built once in the constructor and
   * reused by every insert call.
   */
  private final EntityInsertionAdapter<ProductWalmartInfo> insertionAdapter;

  public ProductWalmartInfoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ProductWalmartInfo>(database) {
      @Override
      public String createQuery() {
        // Column order here fixes the indices used in bind: rating is 9, reviews 10, minPrice 12
        // and price 13. OR REPLACE deletes any row that clashes on a uniqueness constraint of the
        // table and writes the new one, so repeat inserts for the same entry overwrite it.
        return "INSERT OR REPLACE INTO `t_product_walmart_info` (`codeId`,`code`,`type`,`title`,`thumbnail`,`description`,`productId`,`productPageUrl`,`rating`,`reviews`,`sellerName`,`minPrice`,`price`,`priceUnit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ProductWalmartInfo entity) {
        // Each nullable text field is checked before binding. Null goes through bindNull and
        // anything else through bindString, at the same 1-based index as its column.
        if (entity.getCodeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCodeId());
        }
        if (entity.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCode());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getThumbnail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getThumbnail());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDescription());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProductId());
        }
        if (entity.getProductPageUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getProductPageUrl());
        }
        // The four numeric fields are primitives, so they skip the null branch and are always
        // bound with whatever value the getter returns, never as NULL.
        statement.bindDouble(9, entity.getRating());
        // bindLong takes the reviews count as a 64-bit value; getByCode reads the same column back
        // with getInt.
        statement.bindLong(10, entity.getReviews());
        if (entity.getSellerName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSellerName());
        }
        statement.bindDouble(12, entity.getMinPrice());
        statement.bindDouble(13, entity.getPrice());
        if (entity.getPriceUnit() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getPriceUnit());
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
  public Object insert(final ProductWalmartInfo info,
      Continuation<? super Long> continuation) {
    // Passing true runs the callable as a write on Room's transaction executor, and the caller
    // suspends until it finishes.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful never runs and endTransaction in
        // the finally block rolls the insert back. Otherwise the row id is returned after the
        // commit.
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
      Continuation<? super ProductWalmartInfo> continuation) {
    // SQL equality never matches NULL, so passing a null codeId, which is bound as NULL below,
    // returns no row and the result is null.
    final String _sql = "SELECT * FROM t_product_walmart_info WHERE codeId = ?";
    // Takes a pooled query with one argument slot, which must be released after use; the finally
    // block in call does that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (codeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codeId);
    }
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ProductWalmartInfo>() {
      @Override
      public ProductWalmartInfo call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Indices are resolved by column name because SELECT * does not pin field positions. A
          // column missing from the table throws IllegalArgumentException rather than mapping data
          // to the wrong field.
          final int _cursorIndexOfCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "codeId");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "productPageUrl");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "reviews");
          final int _cursorIndexOfSellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "sellerName");
          final int _cursorIndexOfMinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfPriceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "priceUnit");
          final ProductWalmartInfo _result;
          // Only the first matching row is mapped, and extra rows are ignored. No match leaves
          // _result null, and that null is the value delivered to the suspended caller.
          if (_cursor.moveToFirst()) {
            _result = new ProductWalmartInfo();
            final String _tmpCodeId;
            if (_cursor.isNull(_cursorIndexOfCodeId)) {
              _tmpCodeId = null;
            } else {
              _tmpCodeId = _cursor.getString(_cursorIndexOfCodeId);
            }
            _result.setCodeId(_tmpCodeId);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _result.setCode(_tmpCode);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            _result.setThumbnail(_tmpThumbnail);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            _result.setProductId(_tmpProductId);
            final String _tmpProductPageUrl;
            if (_cursor.isNull(_cursorIndexOfProductPageUrl)) {
              _tmpProductPageUrl = null;
            } else {
              _tmpProductPageUrl = _cursor.getString(_cursorIndexOfProductPageUrl);
            }
            _result.setProductPageUrl(_tmpProductPageUrl);
            final double _tmpRating;
            // No isNull check precedes the numeric reads, so a NULL stored in rating, reviews,
            // minPrice or price comes back as 0 rather than null.
            _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
            _result.setRating(_tmpRating);
            final int _tmpReviews;
            _tmpReviews = _cursor.getInt(_cursorIndexOfReviews);
            _result.setReviews(_tmpReviews);
            final String _tmpSellerName;
            if (_cursor.isNull(_cursorIndexOfSellerName)) {
              _tmpSellerName = null;
            } else {
              _tmpSellerName = _cursor.getString(_cursorIndexOfSellerName);
            }
            _result.setSellerName(_tmpSellerName);
            final double _tmpMinPrice;
            _tmpMinPrice = _cursor.getDouble(_cursorIndexOfMinPrice);
            _result.setMinPrice(_tmpMinPrice);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            _result.setPrice(_tmpPrice);
            final String _tmpPriceUnit;
            if (_cursor.isNull(_cursorIndexOfPriceUnit)) {
              _tmpPriceUnit = null;
            } else {
              _tmpPriceUnit = _cursor.getString(_cursorIndexOfPriceUnit);
            }
            _result.setPriceUnit(_tmpPriceUnit);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first so the pooled statement is released only after nothing
          // reads from it.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
