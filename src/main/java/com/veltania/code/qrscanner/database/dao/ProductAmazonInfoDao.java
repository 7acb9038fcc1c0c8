/*
 * Reads and writes ProductAmazonInfo rows in table t_product_amazon_info through Room. insert
 * binds an entity's ten columns into an INSERT OR REPLACE statement inside a transaction and
 * returns the new row id. getByCode selects by codeId and maps the first row back to an entity.
 * Both take a Continuation and hand their work to CoroutinesRoom.execute, so callers suspend while
 * it runs. The one Converters instance turns priceList into a single String on write and back into
 * a list on read.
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

import com.veltania.code.qrscanner.database.Converters;
import com.veltania.code.qrscanner.database.entity.ProductAmazonInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements AmazonInfoDao against the RoomDatabase passed to the constructor; every query and
 * insert goes through that database.
 */
public final class ProductAmazonInfoDao implements AmazonInfoDao {

    private final RoomDatabase database;
    private final EntityInsertionAdapter<ProductAmazonInfo> insertionAdapter;
    /**
     * Used by insert (priceListToString) and by getByCode (stringToPriceList); for a price list to
     * round-trip unchanged, these two methods must undo each other.
     */
    private final Converters converter = new Converters();

    public ProductAmazonInfoDao(RoomDatabase database) {
        this.database = database;
        // The adapter compiles createQuery's statement and calls bind for each entity;
        // placeholders are filled by position, so the order of columns in the SQL and the indexes
        // in bind must match.
        this.insertionAdapter = new EntityInsertionAdapter<ProductAmazonInfo>(database) {
            @Override
            public String createQuery() {
                // On a uniqueness conflict SQLite deletes the existing row and inserts this one,
                // so inserting the same key twice keeps the newer data instead of failing.
                return "INSERT OR REPLACE INTO `t_product_amazon_info` (`codeId`,`code`,`type`,`amazonDate`,`amazonPrice`,`amazonUrl`,`imageUrl`,`amazonPriceUnitSymbol`,`amazonTitle`,`priceList`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement statement, ProductAmazonInfo entity) {
                // Each nullable String field chooses bindNull or bindString, so a null field is
                // stored as SQL NULL. Indexes follow the column list: 1 codeId, 2 code, 3 type, 4
                // amazonDate, through 9 amazonTitle.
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
                if (entity.getAmazonDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAmazonDate());
                }
                if (entity.getAmazonPrice() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAmazonPrice());
                }
                if (entity.getAmazonUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getAmazonUrl());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getImageUrl());
                }
                if (entity.getAmazonPriceUnitSymbol() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getAmazonPriceUnitSymbol());
                }
                if (entity.getAmazonTitle() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getAmazonTitle());
                }

                // priceList is stored as the single String the converter produces. If the
                // converter returns null, index 10 takes the bindNull branch.
                String _tmp = converter.priceListToString(entity.getPriceList());
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }
            }
        };
    }

    /**
     * No provided type converters are required. The returned empty list is immutable.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }


    /**
     * The second argument true tells Room this work runs in a transaction. The returned Long is
     * the id from insertAndReturnId, handed to the continuation.
     */
    @Override
    public Object insert(ProductAmazonInfo item, Continuation<? super Long> continuation) {
        // setTransactionSuccessful is reached only if the insert does not throw. endTransaction
        // in finally runs in every case.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {


            @Override
            public Long call() throws Exception {
                long _result;
                // beginTransaction is called before the try, so the finally block only ends a
                // transaction that was actually opened.
                database.beginTransaction();


                try {
                    _result = insertionAdapter.insertAndReturnId(item);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }


        }, continuation);
    }

    @Override
    public Object getByCode(String codeId, Continuation<? super ProductAmazonInfo> continuation) {
        // acquire takes a statement from Room's pool sized for one argument; it must be released
        // once, which the finally block in call does.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM t_product_amazon_info WHERE codeId = ?", 1);
        int _argIndex = 1;
        // A null codeId binds NULL, and "codeId = NULL" is never true in SQL, so getByCode(null)
        // finds no row and yields null.
        if (codeId == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, codeId);
        }
        // The signal is passed to CoroutinesRoom.execute so that cancelling the calling coroutine
        // can cancel the query.
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        // false means the read does not run inside a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<ProductAmazonInfo>() {


                    @Override
                    public ProductAmazonInfo call() throws Exception {
                        final RoomSQLiteQuery _statement = statement;
                        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                        try {
                            // Column indexes are looked up by name, so the order of columns from
                            // SELECT * does not matter; a missing column throws before any row is
                            // read.
                            final int _cursorIndexOfCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "codeId");
                            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                            final int _cursorIndexOfAmazonDate = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonDate");
                            final int _cursorIndexOfAmazonPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonPrice");
                            final int _cursorIndexOfAmazonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonUrl");
                            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
                            final int _cursorIndexOfAmazonPriceUnitSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonPriceUnitSymbol");
                            final int _cursorIndexOfAmazonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "amazonTitle");
                            final int _cursorIndexOfPriceList = CursorUtil.getColumnIndexOrThrow(_cursor, "priceList");


                            final ProductAmazonInfo _result;
                            // Only the first row is mapped; if the query returns none, the result
                            // is null and no entity is built.
                            if (_cursor.moveToFirst()) {
                                _result = new ProductAmazonInfo();
                                final String _tmpCodeId;
                                // Each column is checked with isNull first, so SQL NULL becomes a
                                // null field on the entity rather than a value read from the
                                // cursor.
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
                                final String _tmpAmazonDate;
                                if (_cursor.isNull(_cursorIndexOfAmazonDate)) {
                                    _tmpAmazonDate = null;
                                } else {
                                    _tmpAmazonDate = _cursor.getString(_cursorIndexOfAmazonDate);
                                }
                                _result.setAmazonDate(_tmpAmazonDate);
                                final String _tmpAmazonPrice;
                                if (_cursor.isNull(_cursorIndexOfAmazonPrice)) {
                                    _tmpAmazonPrice = null;
                                } else {
                                    _tmpAmazonPrice = _cursor.getString(_cursorIndexOfAmazonPrice);
                                }
                                _result.setAmazonPrice(_tmpAmazonPrice);
                                final String _tmpAmazonUrl;
                                if (_cursor.isNull(_cursorIndexOfAmazonUrl)) {
                                    _tmpAmazonUrl = null;
                                } else {
                                    _tmpAmazonUrl = _cursor.getString(_cursorIndexOfAmazonUrl);
                                }
                                _result.setAmazonUrl(_tmpAmazonUrl);
                                final String _tmpImageUrl;
                                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                                    _tmpImageUrl = null;
                                } else {
                                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                                }
                                _result.setImageUrl(_tmpImageUrl);
                                final String _tmpAmazonPriceUnitSymbol;
                                if (_cursor.isNull(_cursorIndexOfAmazonPriceUnitSymbol)) {
                                    _tmpAmazonPriceUnitSymbol = null;
                                } else {
                                    _tmpAmazonPriceUnitSymbol = _cursor.getString(_cursorIndexOfAmazonPriceUnitSymbol);
                                }
                                _result.setAmazonPriceUnitSymbol(_tmpAmazonPriceUnitSymbol);
                                final String _tmpAmazonTitle;
                                if (_cursor.isNull(_cursorIndexOfAmazonTitle)) {
                                    _tmpAmazonTitle = null;
                                } else {
                                    _tmpAmazonTitle = _cursor.getString(_cursorIndexOfAmazonTitle);
                                }
                                _result.setAmazonTitle(_tmpAmazonTitle);
                                final java.util.List<com.veltania.code.qrscanner.scanResult.bean.ProductInfoResponse.Amazon.PriceList> _tmpPriceList;
                                // When the priceList column is NULL the converter receives null,
                                // and its return value becomes the entity's priceList as is.
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfPriceList)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfPriceList);
                                }
                                _tmpPriceList = converter.stringToPriceList(_tmp);
                                _result.setPriceList(_tmpPriceList);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            // The cursor is closed and the statement is returned to the pool on
                            // both success and exception; the statement must not be used after
                            // release.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }



}
