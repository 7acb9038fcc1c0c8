/*
 * Stores and loads eBay product details for a scanned code. The constructor builds one insertion
 * adapter whose bind step maps each entity field to a numbered placeholder, and insert runs that
 * adapter inside a transaction on Room's coroutine executor. getByCode binds the id into a pooled
 * query, reads the first matching row column by column, and turns the two non-text columns back
 * through the same Converters instance used for writing. Both methods complete through the passed
 * Continuation, so callers of EbayInfoDao see them as suspend functions.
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

import com.veltania.code.qrscanner.database.Converters;
import com.veltania.code.qrscanner.database.entity.ProductEBayInfo;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Reads and writes rows of t_product_ebay_info; updateTime goes through Converters as epoch millis
 * and localizedAspects as JSON text.
 */
public final class EbayInfoDao_Impl implements EbayInfoDao {
  /**
   * Database that every statement and transaction in this class runs against; insert and getByCode
   * both hand it to CoroutinesRoom.execute.
   */
  private final RoomDatabase database;

  /**
   * Holds the INSERT OR REPLACE statement, reused across insert calls and rebound for each entity
   * passed in.
   */
  private final EntityInsertionAdapter<ProductEBayInfo> insertionAdapter;

  /**
   * One converter instance serves both directions, so a Date written by bind is read back through
   * the matching timestampToDate.
   */
  private final Converters __converters = new Converters();

  /**
   * Keeps the database and builds the insertion adapter; no query runs here.
   */
  public EbayInfoDao_Impl(RoomDatabase database) {
    this.database = database;
    // Built here because it needs the database to prepare its statement; bind is called once per
    // insert with that call's entity.
    this.insertionAdapter = new EntityInsertionAdapter<ProductEBayInfo>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on the primary key or a unique constraint is deleted
        // and the new one written, so saving the same product twice overwrites instead of failing.
        // The column order here fixes the placeholder order that bind must follow.
        return "INSERT OR REPLACE INTO `t_product_ebay_info` (`codeId`,`code`,`type`,`updateTime`,`gallery`,`title`,`viewItemUrl`,`primaryCategoryId`,`primaryCategoryName`,`siteId`,`price`,`priceUnit`,`priceUnitSymbol`,`location`,`manufacturer`,`specifications`,`language`,`author`,`publisher`,`published`,`rating`,`studio`,`brand`,`localizedAspects`,`ratings`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 25 in the same order as the column list above; shifting one index
      // would store a value in the neighbouring column.
      @Override
      public void bind(SupportSQLiteStatement statement, ProductEBayInfo entity) {
        // Each text field goes through this null check, binding SQL NULL for a missing value and
        // the string otherwise.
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
        // updateTime is stored as the Long the converter returns; a null Long becomes SQL NULL in
        // column 4.
        final Long _tmpUpdateTime = __converters.dateToTimestamp(entity.getUpdateTime());
        if (_tmpUpdateTime == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmpUpdateTime);
        }
        if (entity.getGallery() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGallery());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTitle());
        }
        if (entity.getViewItemUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getViewItemUrl());
        }
        if (entity.getPrimaryCategoryId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPrimaryCategoryId());
        }
        if (entity.getPrimaryCategoryName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPrimaryCategoryName());
        }
        if (entity.getSiteId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSiteId());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPrice());
        }
        if (entity.getPriceUnit() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPriceUnit());
        }
        if (entity.getPriceUnitSymbol() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPriceUnitSymbol());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLocation());
        }
        if (entity.getManufacturer() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getManufacturer());
        }
        if (entity.getSpecifications() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getSpecifications());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getLanguage());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getAuthor());
        }
        if (entity.getPublisher() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getPublisher());
        }
        if (entity.getPublished() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getPublished());
        }
        if (entity.getRating() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getRating());
        }
        if (entity.getStudio() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getStudio());
        }
        if (entity.getBrand() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getBrand());
        }
        // The aspect list becomes a single text value for column 24; a null result is stored as
        // NULL.
        final String _tmpLocalizedAspects = __converters.aspectListToString(entity.getLocalizedAspects());
        if (_tmpLocalizedAspects == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmpLocalizedAspects);
        }
        // ratings is the last placeholder; adding a column means extending the column list, the
        // placeholder count and this sequence together.
        if (entity.getRatings() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getRatings());
        }
      }
    };
  }

  /**
   * Returns an empty list, so no converter classes are requested from outside; __converters is
   * created by this class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ProductEBayInfo info, Continuation<? super Long> continuation) {
    // The true flag runs the callable on Room's transaction dispatcher; the result reaches the
    // caller through continuation.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Wrapping the single insert in a transaction lets endTransaction undo it if binding or
        // execution throws before setTransactionSuccessful.
        database.beginTransaction();
        try {
          // Returns the rowid of the written row, or -1 when the insert did not take place.
          long _result = insertionAdapter.insertAndReturnId(info);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          // Commits only if setTransactionSuccessful ran; otherwise the write is rolled back and
          // the exception propagates to the caller.
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the row for codeId, or null when no row matches.
   */
  @Override
  public Object getByCode(final String codeId, Continuation<? super ProductEBayInfo> continuation) {
    // Selects every column, so the reads below find each column by name rather than by position.
    final String _sql = "SELECT * FROM t_product_ebay_info WHERE codeId = ?";
    // Takes a pooled query object sized for one argument; it must be released exactly once, which
    // the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null codeId is bound as NULL, and because "codeId = NULL" is never true in SQL, such a
    // call yields null.
    if (codeId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, codeId);
    }
    // Created before execute so Room can cancel the pending read together with the calling
    // coroutine.
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // false keeps the read outside a transaction; the Continuation receives the built
    // ProductEBayInfo or null.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ProductEBayInfo>() {
      @Override
      public ProductEBayInfo call() throws Exception {
        // Opens the cursor on the bound query; both the cursor and the pooled query are freed in
        // the finally block.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are resolved by name once before reading; a column missing from the
          // table throws instead of letting the code read the wrong data.
          final int _cursorIndexOfCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "codeId");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfViewItemUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "viewItemUrl");
          final int _cursorIndexOfPrimaryCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryCategoryId");
          final int _cursorIndexOfPrimaryCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryCategoryName");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfPriceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "priceUnit");
          final int _cursorIndexOfPriceUnitSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "priceUnitSymbol");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
          final int _cursorIndexOfSpecifications = CursorUtil.getColumnIndexOrThrow(_cursor, "specifications");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfStudio = CursorUtil.getColumnIndexOrThrow(_cursor, "studio");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfLocalizedAspects = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedAspects");
          final int _cursorIndexOfRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "ratings");
          // Assigned in exactly one branch, so every path either builds a whole entity or returns
          // null.
          final ProductEBayInfo _result;
          // Only the first matching row is read; further rows are ignored, and an empty cursor
          // leads to the null branch.
          if (_cursor.moveToFirst()) {
            _result = new ProductEBayInfo();
            // Text columns map NULL to a null field and anything else to the stored string.
            _result.setCodeId(_cursor.isNull(_cursorIndexOfCodeId) ? null : _cursor.getString(_cursorIndexOfCodeId));
            _result.setCode(_cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode));
            _result.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
            // A NULL updateTime is passed to the converter as null rather than being read as 0 by
            // getLong.
            final Date _tmpUpdateTime = __converters.timestampToDate(_cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getLong(_cursorIndexOfUpdateTime));
            if (_tmpUpdateTime == null) {
              // A row whose time cannot be converted stops the read with an exception instead of
              // returning a product without a date.
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            // The time is set only after the check, so a returned entity always carries a non-null
            // updateTime.
            _result.setUpdateTime(_tmpUpdateTime);
            _result.setGallery(_cursor.isNull(_cursorIndexOfGallery) ? null : _cursor.getString(_cursorIndexOfGallery));
            _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
            _result.setViewItemUrl(_cursor.isNull(_cursorIndexOfViewItemUrl) ? null : _cursor.getString(_cursorIndexOfViewItemUrl));
            _result.setPrimaryCategoryId(_cursor.isNull(_cursorIndexOfPrimaryCategoryId) ? null : _cursor.getString(_cursorIndexOfPrimaryCategoryId));
            _result.setPrimaryCategoryName(_cursor.isNull(_cursorIndexOfPrimaryCategoryName) ? null : _cursor.getString(_cursorIndexOfPrimaryCategoryName));
            _result.setSiteId(_cursor.isNull(_cursorIndexOfSiteId) ? null : _cursor.getString(_cursorIndexOfSiteId));
            _result.setPrice(_cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getString(_cursorIndexOfPrice));
            _result.setPriceUnit(_cursor.isNull(_cursorIndexOfPriceUnit) ? null : _cursor.getString(_cursorIndexOfPriceUnit));
            _result.setPriceUnitSymbol(_cursor.isNull(_cursorIndexOfPriceUnitSymbol) ? null : _cursor.getString(_cursorIndexOfPriceUnitSymbol));
            _result.setLocation(_cursor.isNull(_cursorIndexOfLocation) ? null : _cursor.getString(_cursorIndexOfLocation));
            _result.setManufacturer(_cursor.isNull(_cursorIndexOfManufacturer) ? null : _cursor.getString(_cursorIndexOfManufacturer));
            _result.setSpecifications(_cursor.isNull(_cursorIndexOfSpecifications) ? null : _cursor.getString(_cursorIndexOfSpecifications));
            _result.setLanguage(_cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage));
            _result.setAuthor(_cursor.isNull(_cursorIndexOfAuthor) ? null : _cursor.getString(_cursorIndexOfAuthor));
            _result.setPublisher(_cursor.isNull(_cursorIndexOfPublisher) ? null : _cursor.getString(_cursorIndexOfPublisher));
            _result.setPublished(_cursor.isNull(_cursorIndexOfPublished) ? null : _cursor.getString(_cursorIndexOfPublished));
            _result.setRating(_cursor.isNull(_cursorIndexOfRating) ? null : _cursor.getString(_cursorIndexOfRating));
            _result.setStudio(_cursor.isNull(_cursorIndexOfStudio) ? null : _cursor.getString(_cursorIndexOfStudio));
            _result.setBrand(_cursor.isNull(_cursorIndexOfBrand) ? null : _cursor.getString(_cursorIndexOfBrand));
            // The stored aspect text is handed straight to stringToAspectList, which turns it back
            // into the entity's aspect list.
            _result.setLocalizedAspects(__converters.stringToAspectList(_cursor.getString(_cursorIndexOfLocalizedAspects)));
            _result.setRatings(_cursor.isNull(_cursorIndexOfRatings) ? null : _cursor.getString(_cursorIndexOfRatings));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool, on success and on
          // exception alike.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
