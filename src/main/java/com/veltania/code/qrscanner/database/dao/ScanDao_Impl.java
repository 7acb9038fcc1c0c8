/*
 * Persists scan history in t_scan and answers the app's filtered history queries. Whole-entity
 * writes go through three adapters (insert, delete by id, full-row update), and the insert and
 * update adapters share bindScanResult for the 24 columns. Single-column and bulk writes go
 * through executeUpdate, which binds loose arguments by their runtime type. Reads build a pooled
 * query with acquire, run it through queryList or getById, and turn each cursor row into a
 * ScanResult with readScanResult and readDate. Every public method hands its work to
 * CoroutinesRoom.execute and completes through the given Continuation.
 */
package com.veltania.code.qrscanner.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltania.code.qrscanner.database.Converters;
import com.veltania.code.qrscanner.database.entity.ScanResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads and writes rows of t_scan for ScanDao. Dates go through Converters as epoch millis and
 * booleans are bound as 1 or 0, as ScanDao's queries expect.
 */
public final class ScanDao_Impl implements ScanDao {
  /**
   * Database that all statements and transactions here run against.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter; bindScanResult fills its 24 placeholders.
   */
  private final EntityInsertionAdapter<ScanResult> __insertionAdapterOfScanResult;

  /**
   * Delete adapter keyed only on id; the other fields of the passed entity play no part.
   */
  private final EntityDeletionOrUpdateAdapter<ScanResult> __deletionAdapterOfScanResult;

  /**
   * Update adapter that rewrites all 24 columns of the row whose id matches.
   */
  private final EntityDeletionOrUpdateAdapter<ScanResult> __updateAdapterOfScanResult;

  /**
   * Shared converter, so dates are written and read in the same epoch-millis form.
   */
  private final Converters __converters = new Converters();

  public ScanDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScanResult = new EntityInsertionAdapter<ScanResult>(__db) {
      @Override
      public String createQuery() {
        // nullif turns the unsaved id 0 into NULL, so SQLite assigns the next id.
        return "INSERT OR REPLACE INTO `t_scan` (`id`,`format`,`note`,`rawString`,`scan_pic_path`,`is_like`,`is_collection`,`is_scan`,`result_json`,`create_time`,`update_time`,`barcode_type`,`foregroundColor`,`backgroundColor`,`productName`,`thumbnail`,`requestProductEBayTimestamp`,`requestProductEBayStatus`,`requestProductInfoTimestamp`,`requestProductInfoStatus`,`requestFoodInfoTimestamps`,`requestFoodInfoStatus`,`requestGoogleBookTimestamps`,`requestGoogleBookStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ScanResult entity) {
        bindScanResult(statement, entity);
      }
    };
    // Only the id of the passed entity matters: a ScanResult with the right id but stale other
    // fields still deletes the row.
    this.__deletionAdapterOfScanResult = new EntityDeletionOrUpdateAdapter<ScanResult>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_scan` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ScanResult entity) {
        // Placeholder 1 is the WHERE id; an id with no row deletes nothing.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfScanResult = new EntityDeletionOrUpdateAdapter<ScanResult>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception instead of
        // replacing another row; an id with no row simply updates nothing.
        return "UPDATE OR ABORT `t_scan` SET `id` = ?,`format` = ?,`note` = ?,`rawString` = ?,`scan_pic_path` = ?,`is_like` = ?,`is_collection` = ?,`is_scan` = ?,`result_json` = ?,`create_time` = ?,`update_time` = ?,`barcode_type` = ?,`foregroundColor` = ?,`backgroundColor` = ?,`productName` = ?,`thumbnail` = ?,`requestProductEBayTimestamp` = ?,`requestProductEBayStatus` = ?,`requestProductInfoTimestamp` = ?,`requestProductInfoStatus` = ?,`requestFoodInfoTimestamps` = ?,`requestFoodInfoStatus` = ?,`requestGoogleBookTimestamps` = ?,`requestGoogleBookStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ScanResult entity) {
        // Placeholders 1 to 24 are the SET list in bindScanResult order and the WHERE id is the
        // 25th, so the id is bound twice.
        bindScanResult(statement, entity);
        statement.bindLong(25, entity.getId());
      }
    };
  }

  /**
   * Binds the 24 columns in the order of the insert and update column lists.
   */
  private void bindScanResult(final SupportSQLiteStatement statement, final ScanResult entity) {
    // Position 1 is id in both statements; on insert nullif turns 0 into NULL, and on update the
    // column is set to the same id used in the WHERE.
    statement.bindLong(1, entity.getId());
    bindText(statement, 2, entity.getFormat());
    bindText(statement, 3, entity.getNote());
    bindText(statement, 4, entity.getRawString());
    bindText(statement, 5, entity.getScanPicPath());
    // Booleans are stored as 1 or 0, which the literal is_scan = 1 and is_collection = 1 filters
    // below depend on.
    statement.bindLong(6, entity.isLike() ? 1 : 0);
    statement.bindLong(7, entity.isCollection() ? 1 : 0);
    statement.bindLong(8, entity.isScan() ? 1 : 0);
    bindText(statement, 9, entity.getResultJson());
    // Both times go through bindDate; create_time is the column every date-ranged query filters
    // and sorts on.
    bindDate(statement, 10, entity.getCreateTime());
    bindDate(statement, 11, entity.getUpdateTime());
    // barcode_type is stored as an integer; getUnscanned and getUnscannedByCollection leave out
    // rows where it is 256.
    statement.bindLong(12, entity.getBarcodeType());
    bindText(statement, 13, entity.getForegroundColor());
    bindText(statement, 14, entity.getBackgroundColor());
    bindText(statement, 15, entity.getProductName());
    bindText(statement, 16, entity.getThumbnail());
    // Request timestamps and statuses are plain numbers, so columns 17 to 24 never receive NULL.
    statement.bindLong(17, entity.getRequestProductEBayTimestamp());
    statement.bindLong(18, entity.getRequestProductEBayStatus());
    statement.bindLong(19, entity.getRequestProductInfoTimestamp());
    statement.bindLong(20, entity.getRequestProductInfoStatus());
    statement.bindLong(21, entity.getRequestFoodInfoTimestamps());
    statement.bindLong(22, entity.getRequestFoodInfoStatus());
    statement.bindLong(23, entity.getRequestGoogleBookTimestamps());
    statement.bindLong(24, entity.getRequestGoogleBookStatus());
  }

  /**
   * Binds SQL NULL for a missing string and the string otherwise.
   */
  private static void bindText(final SupportSQLiteStatement statement, final int index,
      final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private void bindDate(final SupportSQLiteStatement statement, final int index, final Date value) {
    // A null Date, or any Date the converter maps to null, is stored as NULL.
    final Long _tmp = __converters.dateToTimestamp(value);
    if (_tmp == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, _tmp);
    }
  }

  /**
   * Returns an empty list; Converters is created by this class itself in __converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ScanResult scanResult, final Continuation<? super Long> $completion) {
    // true runs the insert on Room's transaction dispatcher; the caller resumes with the rowid.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Rowid of the inserted row, or -1 if the insert did not take place.
          final Long _result = __insertionAdapterOfScanResult.insertAndReturnId(scanResult);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final ScanResult scanResult, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, which becomes the Integer result.
          _total += __deletionAdapterOfScanResult.handle(scanResult);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ScanResult scanResult, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count is dropped; callers get Unit whether or not a row matched.
          __updateAdapterOfScanResult.handle(scanResult);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs one write statement; each argument is a String, a Long, an Integer or a Boolean, bound in
   * order. Hands back the number of rows changed, or Unit for the methods that return nothing.
   */
  @SuppressWarnings("unchecked")
  private Object executeUpdate(final String sql, final boolean returnsUnit,
      final Continuation<?> $completion, final Object... args) {
    // A new shared statement is made on each call, carrying the caller's SQL; acquire and release
    // inside the callable bracket its single use.
    final SharedSQLiteStatement _preparedStmt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return sql;
      }
    };
    return CoroutinesRoom.execute(__db, true, new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        // Binding happens before the transaction starts; positions are 1-based, so args[0] goes to
        // placeholder 1.
        final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
        for (int i = 0; i < args.length; i++) {
          final Object arg = args[i];
          if (arg instanceof String) {
            _stmt.bindString(i + 1, (String) arg);
          } else if (arg instanceof Boolean) {
            _stmt.bindLong(i + 1, ((Boolean) arg) ? 1 : 0);
          } else {
            // Any other argument is read as a Number; boxed int ids and long timestamps are both
            // bound as long.
            _stmt.bindLong(i + 1, ((Number) arg).longValue());
          }
        }
        try {
          __db.beginTransaction();
          try {
            // Number of rows the UPDATE or DELETE changed; for example updateNote(7, "gift")
            // yields 1 when row 7 exists and 0 otherwise.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // Methods declared with Unit get Unit.INSTANCE; the others get the row count.
            return returnsUnit ? Unit.INSTANCE : _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing in the outer finally frees the statement even when the transaction throws.
          _preparedStmt.release(_stmt);
        }
      }
    }, (Continuation<Object>) $completion);
  }

  @Override
  public Object deleteById(final int id, final Continuation<? super Unit> $completion) {
    // Deletes by id and reports nothing back, unlike delete(ScanResult), which returns a count.
    return executeUpdate("DELETE FROM t_scan WHERE id = ?", true, $completion, id);
  }

  @Override
  public Object deleteScanned(final Continuation<? super Unit> $completion) {
    // Removes every row with is_scan = 1 in one statement; deleteUnscanned below does the same for
    // 0.
    return executeUpdate("DELETE FROM t_scan WHERE is_scan = 1", true, $completion);
  }

  @Override
  public Object deleteUnscanned(final Continuation<? super Unit> $completion) {
    return executeUpdate("DELETE FROM t_scan WHERE is_scan = 0", true, $completion);
  }

  @Override
  public Object updateProductName(final int id, final String productName,
      final Continuation<? super Integer> $completion) {
    // The argument order must match the placeholders: productName fills the SET and id the WHERE.
    return executeUpdate("Update t_scan Set productName=? WHERE id=?", false, $completion, productName, id);
  }

  @Override
  public Object updateNote(final int id, final String note,
      final Continuation<? super Integer> $completion) {
    return executeUpdate("Update t_scan Set note=? WHERE id=?", false, $completion, note, id);
  }

  @Override
  public Object updateThumbnail(final int id, final String link,
      final Continuation<? super Integer> $completion) {
    return executeUpdate("Update t_scan Set thumbnail=? WHERE id=?", false, $completion, link, id);
  }

  @Override
  public Object updateFormat(final int id, final String format,
      final Continuation<? super Integer> $completion) {
    return executeUpdate("Update t_scan Set format=? WHERE id=?", false, $completion, format, id);
  }

  @Override
  public Object updateCollection(final int id, final boolean isCollection,
      final Continuation<? super Unit> $completion) {
    // The Boolean is bound as 1 or 0 by executeUpdate, and the caller gets Unit.
    return executeUpdate("Update t_scan Set is_collection=? WHERE id=?", true, $completion, isCollection, id);
  }

  @Override
  public Object updateProductRequestState(final String rawString, final long timestamp,
      final int status, final Continuation<? super Integer> $completion) {
    // Matches on rawString, not id, so every row holding the same raw code gets this timestamp and
    // status, and the count can exceed 1.
    return executeUpdate("UPDATE t_scan SET requestProductInfoTimestamp=?, requestProductInfoStatus=? WHERE rawString=?", false, $completion, timestamp, status, rawString);
  }

  @Override
  public Object updateFoodRequestState(final String rawString, final long timestamp,
      final int status, final Continuation<? super Integer> $completion) {
    return executeUpdate("UPDATE t_scan SET requestFoodInfoTimestamps=?, requestFoodInfoStatus=? WHERE rawString=?", false, $completion, timestamp, status, rawString);
  }

  @Override
  public Object updateGoogleBookRequestState(final String rawString, final long timestamp,
      final int status, final Continuation<? super Integer> $completion) {
    return executeUpdate("UPDATE t_scan SET requestGoogleBookTimestamps=?, requestGoogleBookStatus=? WHERE rawString=?", false, $completion, timestamp, status, rawString);
  }

  @Override
  public Object updateColors(final int id, final String foreground, final String background,
      final Continuation<? super Integer> $completion) {
    // foreground and background fill the two SET placeholders in that order, and id fills the
    // WHERE.
    return executeUpdate("UPDATE t_scan SET foregroundColor=?, backgroundColor=?  WHERE id=?", false, $completion, foreground, background, id);
  }

  /**
   * Runs one SELECT on t_scan; each argument is a String, a Date, an Integer or a Boolean, bound
   * in order, a null Date as NULL.
   */
  private Object queryList(final String sql, final Continuation<? super List<ScanResult>> $completion,
      final Object... args) {
    // Arguments are bound before execute is called, so a failure in binding surfaces before any
    // database work is scheduled.
    final RoomSQLiteQuery _statement = acquire(sql, args);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ScanResult>>() {
      @Override
      public List<ScanResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Capacity comes from the cursor count; an empty result yields an empty list, never
          // null.
          final List<ScanResult> _result = new ArrayList<ScanResult>(_cursor.getCount());
          // Rows are added in cursor order, which is create_time descending for the date-ranged
          // queries.
          while (_cursor.moveToNext()) {
            _result.add(readScanResult(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private RoomSQLiteQuery acquire(final String sql, final Object... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      // A null matches no instanceof test, so any null argument falls into the Date branch below
      // and reaches the converter as a null Date.
      final Object arg = args[i];
      if (arg instanceof String) {
        _statement.bindString(i + 1, (String) arg);
      } else if (arg instanceof Boolean) {
        _statement.bindLong(i + 1, ((Boolean) arg) ? 1 : 0);
      } else if (arg instanceof Number) {
        _statement.bindLong(i + 1, ((Number) arg).longValue());
      } else {
        // Dates become epoch millis through the converter, the same form bindDate writes, so
        // BETWEEN compares like with like.
        final Long _tmp = __converters.dateToTimestamp((Date) arg);
        if (_tmp == null) {
          _statement.bindNull(i + 1);
        } else {
          _statement.bindLong(i + 1, _tmp);
        }
      }
    }
    return _statement;
  }

  private ScanResult readScanResult(final Cursor _cursor) {
    final ScanResult _item = new ScanResult();
    // Each column index is resolved by name, so the order of columns from SELECT * does not
    // matter; a missing column throws.
    _item.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    _item.setFormat(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "format")));
    _item.setNote(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "note")));
    _item.setRawString(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "rawString")));
    _item.setScanPicPath(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "scan_pic_path")));
    // Any non-zero integer reads as true.
    _item.setLike(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_like")) != 0);
    _item.setCollection(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_collection")) != 0);
    _item.setScan(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_scan")) != 0);
    _item.setResultJson(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "result_json")));
    _item.setCreateTime(readDate(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "create_time")));
    _item.setUpdateTime(readDate(_cursor, CursorUtil.getColumnIndexOrThrow(_cursor, "update_time")));
    _item.setBarcodeType(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_type")));
    _item.setForegroundColor(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundColor")));
    _item.setBackgroundColor(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor")));
    _item.setProductName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "productName")));
    _item.setThumbnail(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail")));
    _item.setRequestProductEBayTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "requestProductEBayTimestamp")));
    _item.setRequestProductEBayStatus(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "requestProductEBayStatus")));
    _item.setRequestProductInfoTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "requestProductInfoTimestamp")));
    _item.setRequestProductInfoStatus(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "requestProductInfoStatus")));
    _item.setRequestFoodInfoTimestamps(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "requestFoodInfoTimestamps")));
    _item.setRequestFoodInfoStatus(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "requestFoodInfoStatus")));
    _item.setRequestGoogleBookTimestamps(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "requestGoogleBookTimestamps")));
    _item.setRequestGoogleBookStatus(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "requestGoogleBookStatus")));
    return _item;
  }

  /**
   * The columns are NOT NULL, so a null Date from the converter means a broken row.
   */
  private Date readDate(final Cursor _cursor, final int index) {
    // A NULL column goes to the converter as null instead of being read as 0 by getLong.
    final Long _tmp = _cursor.isNull(index) ? null : _cursor.getLong(index);
    final Date _date = __converters.timestampToDate(_tmp);
    if (_date == null) {
      throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
    }
    return _date;
  }

  @Override
  public Object loadResultByIsScan(final boolean isScan,
      final Continuation<? super List<ScanResult>> $completion) {
    // Filters on is_scan alone, with no date range and no ORDER BY, so row order is whatever
    // SQLite returns.
    return queryList("SELECT * FROM t_scan WHERE is_scan = ?", $completion, isScan);
  }

  @Override
  public Object getByCollection(final boolean isCollection,
      final Continuation<? super List<ScanResult>> $completion) {
    return queryList("SELECT * FROM t_scan WHERE is_collection = ?", $completion, isCollection);
  }

  @Override
  public Object getByIsScanAndDate(final boolean isScan, final Date from, final Date to,
      final Continuation<? super List<ScanResult>> $completion) {
    // BETWEEN includes both ends: with from at 1000 ms and to at 2000 ms, rows created at exactly
    // 1000 or 2000 ms are returned. The arguments follow the placeholder order: from, to, then
    // isScan.
    return queryList("SELECT * FROM t_scan WHERE (create_time BETWEEN ? AND ?) AND is_scan = ? ORDER BY create_time DESC", $completion, from, to, isScan);
  }

  @Override
  public Object getByIsScanAndFormat(final boolean isScan, final Date from, final Date to,
      final String format, final Continuation<? super List<ScanResult>> $completion) {
    // format must match the stored text exactly.
    return queryList("SELECT * FROM t_scan WHERE (create_time BETWEEN ? AND ?) AND is_scan = ? AND format = ? ORDER BY create_time DESC", $completion, from, to, isScan, format);
  }

  @Override
  public Object getByIsScanAndCollection(final boolean isScan, final Date from, final Date to,
      final boolean isCollection, final Continuation<? super List<ScanResult>> $completion) {
    return queryList("SELECT * FROM t_scan WHERE (create_time BETWEEN ? AND ?) AND is_scan = ? AND is_collection = ? ORDER BY create_time DESC", $completion, from, to, isScan, isCollection);
  }

  @Override
  public Object getCollectedByIsScanAndFormat(final boolean isScan, final Date from, final Date to,
      final String format, final Continuation<? super List<ScanResult>> $completion) {
    // is_collection = 1 is fixed in the SQL, so only collected rows come back.
    return queryList("SELECT * FROM t_scan WHERE (create_time BETWEEN ? AND ?) AND is_scan = ? AND format = ? AND is_collection = 1 ORDER BY create_time DESC", $completion, from, to, isScan, format);
  }

  @Override
  public Object getWithNote(final boolean isScan, final Date from, final Date to,
      final Continuation<? super List<ScanResult>> $completion) {
    // note != '' also drops rows whose note is NULL, since comparing NULL yields NULL rather than
    // true.
    return queryList("SELECT * FROM t_scan WHERE (create_time BETWEEN ? AND ?) AND is_scan = ? AND note != '' ORDER BY create_time DESC", $completion, from, to, isScan);
  }

  @Override
  public Object getCollectedWithNote(final boolean isScan, final Date from, final Date to,
      final Continuation<? super List<ScanResult>> $completion) {
    return queryList("SELECT * FROM t_scan WHERE (create_time BETWEEN ? AND ?) AND is_scan = ? AND note != '' AND is_collection = 1 ORDER BY create_time DESC", $completion, from, to, isScan);
  }

  @Override
  public Object getUnscanned(final Date from, final Date to,
      final Continuation<? super List<ScanResult>> $completion) {
    // is_scan is fixed to 0 here, and rows whose barcode_type is 256 are left out.
    return queryList("SELECT * FROM t_scan WHERE (create_time BETWEEN ? AND ?) AND is_scan = 0 AND barcode_type != 256 ORDER BY create_time DESC", $completion, from, to);
  }

  @Override
  public Object getUnscannedByCollection(final Date from, final Date to, final boolean isCollection,
      final Continuation<? super List<ScanResult>> $completion) {
    return queryList("SELECT * FROM t_scan WHERE (create_time BETWEEN ? AND ?) AND is_scan = 0 AND is_collection = ? AND barcode_type != 256 ORDER BY create_time DESC", $completion, from, to, isCollection);
  }

  /**
   * Matches scanned and unscanned rows alike, since is_scan is not filtered. LIKE treats % and _
   * inside key as wildcards, and SQLite's LIKE ignores ASCII case by default, so key "abc" matches
   * rawString "xABCy".
   */
  @Override
  public Object search(final String key, final Date from, final Date to,
      final Continuation<? super List<ScanResult>> $completion) {
    // The key fills both LIKE placeholders, as the named parameter does in ScanDao.
    return queryList("SELECT * FROM t_scan Where (create_time BETWEEN ? AND ?) AND (note Like '%'||?|| '%' OR  rawString Like '%'||?||'%') ORDER BY create_time DESC", $completion, from, to, key, key);
  }

  @Override
  public Object getById(final int id, final Continuation<? super ScanResult> $completion) {
    // Binds the id through acquire, the same typed binding the list queries use.
    final RoomSQLiteQuery _statement = acquire("SELECT * FROM t_scan WHERE id = ?", id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ScanResult>() {
      @Override
      public ScanResult call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Reads only the first row; no match gives null.
          return _cursor.moveToFirst() ? readScanResult(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
