/*
 * Stores and looks up food product records in the SQLite table t_food_info through Room, mapping
 * each FoodInfo property to one of 32 columns. On the write path, insert runs on Room's coroutine
 * executor inside a transaction and passes the FoodInfo to the insertion adapter. The adapter's
 * bind method writes each property into the numbered placeholder of an INSERT OR REPLACE
 * statement. On the read path, getByCode runs a one-argument SELECT and rebuilds a FoodInfo from
 * the first matching row, or yields null when nothing matches. Both paths share one Converters
 * instance, which turns dates, lists, maps and nested objects into longs or strings on write and
 * back on read, so each pair of conversions must agree.
 */
package com.veltania.code.qrscanner.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltania.code.qrscanner.database.Converters;
import com.veltania.code.qrscanner.database.entity.FoodInfo;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FoodInfoDao_Impl implements FoodInfoDao {
  // Database handle supplied by the constructor. Every transaction and query in this class runs
  // against it, and the insertion adapter is built on it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert; it holds the INSERT statement text
  // from createQuery and calls bind for each entity it writes.
  private final EntityInsertionAdapter<FoodInfo> __insertionAdapterOfFoodInfo;

  // Shared by bind and getByCode, so a value written with one converter method is read back with
  // its counterpart, for example dateToTimestamp and timestampToDate. Changing one side of a pair
  // without the other breaks the round trip for that column.
  private final Converters __converters = new Converters();

  // Keeps the database and creates the single insertion adapter; nothing is queried here, so
  // construction does no database work.
  public FoodInfoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose two overrides define the write path: createQuery gives the SQL and
    // bind fills its placeholders for one FoodInfo.
    this.__insertionAdapterOfFoodInfo = new EntityInsertionAdapter<FoodInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides with an existing row on a primary or unique key
        // replaces it instead of failing the insert; which column is the key is set by the table
        // schema. Column n in this list receives whatever bind writes to index n, so the order
        // here and the indices in bind must stay aligned.
        return "INSERT OR REPLACE INTO `t_food_info` (`codeId`,`code`,`productName`,`productNameEn`,`genericName`,`genericNameEn`,`countriesImported`,`nutriscoreGrade`,`imageUrl`,`ingredientsText`,`brands`,`novaGroups`,`fatValue`,`saturatedFatValue`,`sugarsValue`,`saltValue`,`nutriscoreDesc`,`levelFat`,`levelSalt`,`levelSaturatedFat`,`levelSugars`,`updateTime`,`ingredientsNum`,`novaGroupTags`,`ingredientList`,`servingSize`,`novaGroupsMarkers`,`ingredientsAnalysis`,`ingredientsAnalysisTags`,`nutriments`,`nutriscoreData`,`categories`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the column order of createQuery. Any added or removed
      // column means renumbering every later index here and changing the VALUES count.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final FoodInfo entity) {
        // Each nullable String property follows the same pattern: null is bound as SQL NULL,
        // anything else as text. Index 1 is codeId, the first column in the INSERT list.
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
        if (entity.getProductName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProductName());
        }
        if (entity.getProductNameEn() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProductNameEn());
        }
        if (entity.getGenericName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGenericName());
        }
        if (entity.getGenericNameEn() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGenericNameEn());
        }
        if (entity.getCountriesImported() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCountriesImported());
        }
        if (entity.getNutriscoreGrade() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNutriscoreGrade());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getImageUrl());
        }
        if (entity.getIngredientsText() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getIngredientsText());
        }
        if (entity.getBrands() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBrands());
        }
        if (entity.getNovaGroups() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getNovaGroups());
        }
        if (entity.getFatValue() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getFatValue());
        }
        if (entity.getSaturatedFatValue() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSaturatedFatValue());
        }
        if (entity.getSugarsValue() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getSugarsValue());
        }
        if (entity.getSaltValue() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getSaltValue());
        }
        if (entity.getNutriscoreDesc() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getNutriscoreDesc());
        }
        if (entity.getLevelFat() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getLevelFat());
        }
        if (entity.getLevelSalt() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getLevelSalt());
        }
        if (entity.getLevelSaturatedFat() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getLevelSaturatedFat());
        }
        if (entity.getLevelSugars() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getLevelSugars());
        }
        // updateTime is turned into a Long and stored as an integer at index 22. If the converter
        // returns null the column gets NULL, and getByCode later refuses such a row with an
        // exception.
        final Long _tmp = __converters.dateToTimestamp(entity.getUpdateTime());
        if (_tmp == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp);
        }
        if (entity.getIngredientsNum() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getIngredientsNum());
        }
        // From here the list, map and object properties at indices 24, 25 and 27 to 31 are
        // serialised to strings by the converters; a null result from a converter is bound as SQL
        // NULL.
        final String _tmp_1 = __converters.stringListToString(entity.getNovaGroupTags());
        if (_tmp_1 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_1);
        }
        // ingredientListToString writes index 25; getByCode decodes it with
        // stringToIngredientList.
        final String _tmp_2 = __converters.ingredientListToString(entity.getIngredientList());
        if (_tmp_2 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_2);
        }
        if (entity.getServingSize() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getServingSize());
        }
        // nestedListMapToString writes index 27, and stringListMapToString below writes index 28;
        // their read-side counterparts are stringToNestedListMap and stringToStringListMap.
        final String _tmp_3 = __converters.nestedListMapToString(entity.getNovaGroupsMarkers());
        if (_tmp_3 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_3);
        }
        final String _tmp_4 = __converters.stringListMapToString(entity.getIngredientsAnalysis());
        if (_tmp_4 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_4);
        }
        // The same stringListToString used for novaGroupTags at index 24. Both list columns
        // therefore share one string format and are both read back with stringToStringList.
        final String _tmp_5 = __converters.stringListToString(entity.getIngredientsAnalysisTags());
        if (_tmp_5 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_5);
        }
        // Nutriments and nutriscore data are stored as single strings at indices 30 and 31 and are
        // restored by stringToNutriments and stringToNutriscoreData.
        final String _tmp_6 = __converters.nutrimentsToString(entity.getNutriments());
        if (_tmp_6 == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, _tmp_6);
        }
        final String _tmp_7 = __converters.nutriscoreToString(entity.getNutriscoreData());
        if (_tmp_7 == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, _tmp_7);
        }
        // categories is plain text at index 32, the last placeholder. The number of question marks
        // in createQuery must equal this highest index.
        if (entity.getCategories() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getCategories());
        }
      }
    };
  }

  // Returns an empty list. The Converters this class uses is created directly in its own field
  // rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Completes the continuation with the row id from insertAndReturnId. The true argument asks
  // CoroutinesRoom to run the block on the database's transaction executor.
  @Override
  public Object insert(final FoodInfo foodInfo, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The write is committed only once setTransactionSuccessful has run. If insertAndReturnId
        // throws, the finally block ends the transaction without that mark and the insert is
        // rolled back.
        __db.beginTransaction();
        try {
          // Runs the adapter's INSERT OR REPLACE with this entity bound by bind and returns the
          // SQLite row id that the insert reports.
          final Long _result = __insertionAdapterOfFoodInfo.insertAndReturnId(foodInfo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs whether or not the insert threw, so the transaction opened above is always closed
          // before the coroutine resumes.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Finds one product by its code column and delivers it through the continuation, or null when no
  // row matches.
  @Override
  public Object getByCode(final String code,
      final Continuation<? super FoodInfo> $completion) {
    final String _sql = "SELECT * FROM t_food_info WHERE code = ?";
    // The second argument, 1, is the number of placeholders in the SQL. The pooled query object
    // taken here must be released after use, which the finally block at the end does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code is bound as SQL NULL. Because code = NULL is never true in SQL, such a lookup
    // matches no row and yields null, even if rows with a NULL code exist.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // The signal is passed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // cancel the running query.
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // false means no transaction is opened for this single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FoodInfo>() {
      @Override
      public FoodInfo call() throws Exception {
        // Runs the bound SELECT. The cursor stays open until the finally block below closes it.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is resolved by name once, before any row is read.
          // getColumnIndexOrThrow throws if a named column is absent, so a table lacking any of
          // these 32 columns fails the lookup at this point.
          final int _cursorIndexOfCodeId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "codeId");
          final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfProductName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfProductNameEn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productNameEn");
          final int _cursorIndexOfGenericName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "genericName");
          final int _cursorIndexOfGenericNameEn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "genericNameEn");
          final int _cursorIndexOfCountriesImported = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "countriesImported");
          final int _cursorIndexOfNutriscoreGrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nutriscoreGrade");
          final int _cursorIndexOfImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfIngredientsText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientsText");
          final int _cursorIndexOfBrands = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "brands");
          final int _cursorIndexOfNovaGroups = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "novaGroups");
          final int _cursorIndexOfFatValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fatValue");
          final int _cursorIndexOfSaturatedFatValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "saturatedFatValue");
          final int _cursorIndexOfSugarsValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sugarsValue");
          final int _cursorIndexOfSaltValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "saltValue");
          final int _cursorIndexOfNutriscoreDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nutriscoreDesc");
          final int _cursorIndexOfLevelFat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "levelFat");
          final int _cursorIndexOfLevelSalt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "levelSalt");
          final int _cursorIndexOfLevelSaturatedFat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "levelSaturatedFat");
          final int _cursorIndexOfLevelSugars = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "levelSugars");
          final int _cursorIndexOfUpdateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfIngredientsNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientsNum");
          final int _cursorIndexOfNovaGroupTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "novaGroupTags");
          final int _cursorIndexOfIngredientList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientList");
          final int _cursorIndexOfServingSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "servingSize");
          final int _cursorIndexOfNovaGroupsMarkers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "novaGroupsMarkers");
          final int _cursorIndexOfIngredientsAnalysis = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientsAnalysis");
          final int _cursorIndexOfIngredientsAnalysisTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientsAnalysisTags");
          final int _cursorIndexOfNutriments = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nutriments");
          final int _cursorIndexOfNutriscoreData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nutriscoreData");
          final int _cursorIndexOfCategories = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final FoodInfo _result;
          // Only the first row is read. If several rows share the same code, the others are
          // ignored, and with no ORDER BY the query does not fix which row comes first.
          if (_cursor.moveToFirst()) {
            // Filled through setters one column at a time, in the same order as the columns in
            // createQuery.
            _result = new FoodInfo();
            final String _tmpCodeId;
            // isNull is checked before getString, so a NULL column sets the property to null
            // rather than to whatever getString would return for it.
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
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            _result.setProductName(_tmpProductName);
            final String _tmpProductNameEn;
            if (_cursor.isNull(_cursorIndexOfProductNameEn)) {
              _tmpProductNameEn = null;
            } else {
              _tmpProductNameEn = _cursor.getString(_cursorIndexOfProductNameEn);
            }
            _result.setProductNameEn(_tmpProductNameEn);
            final String _tmpGenericName;
            if (_cursor.isNull(_cursorIndexOfGenericName)) {
              _tmpGenericName = null;
            } else {
              _tmpGenericName = _cursor.getString(_cursorIndexOfGenericName);
            }
            _result.setGenericName(_tmpGenericName);
            final String _tmpGenericNameEn;
            if (_cursor.isNull(_cursorIndexOfGenericNameEn)) {
              _tmpGenericNameEn = null;
            } else {
              _tmpGenericNameEn = _cursor.getString(_cursorIndexOfGenericNameEn);
            }
            _result.setGenericNameEn(_tmpGenericNameEn);
            final String _tmpCountriesImported;
            if (_cursor.isNull(_cursorIndexOfCountriesImported)) {
              _tmpCountriesImported = null;
            } else {
              _tmpCountriesImported = _cursor.getString(_cursorIndexOfCountriesImported);
            }
            _result.setCountriesImported(_tmpCountriesImported);
            final String _tmpNutriscoreGrade;
            if (_cursor.isNull(_cursorIndexOfNutriscoreGrade)) {
              _tmpNutriscoreGrade = null;
            } else {
              _tmpNutriscoreGrade = _cursor.getString(_cursorIndexOfNutriscoreGrade);
            }
            _result.setNutriscoreGrade(_tmpNutriscoreGrade);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _result.setImageUrl(_tmpImageUrl);
            final String _tmpIngredientsText;
            if (_cursor.isNull(_cursorIndexOfIngredientsText)) {
              _tmpIngredientsText = null;
            } else {
              _tmpIngredientsText = _cursor.getString(_cursorIndexOfIngredientsText);
            }
            _result.setIngredientsText(_tmpIngredientsText);
            final String _tmpBrands;
            if (_cursor.isNull(_cursorIndexOfBrands)) {
              _tmpBrands = null;
            } else {
              _tmpBrands = _cursor.getString(_cursorIndexOfBrands);
            }
            _result.setBrands(_tmpBrands);
            final String _tmpNovaGroups;
            if (_cursor.isNull(_cursorIndexOfNovaGroups)) {
              _tmpNovaGroups = null;
            } else {
              _tmpNovaGroups = _cursor.getString(_cursorIndexOfNovaGroups);
            }
            _result.setNovaGroups(_tmpNovaGroups);
            final String _tmpFatValue;
            if (_cursor.isNull(_cursorIndexOfFatValue)) {
              _tmpFatValue = null;
            } else {
              _tmpFatValue = _cursor.getString(_cursorIndexOfFatValue);
            }
            _result.setFatValue(_tmpFatValue);
            final String _tmpSaturatedFatValue;
            if (_cursor.isNull(_cursorIndexOfSaturatedFatValue)) {
              _tmpSaturatedFatValue = null;
            } else {
              _tmpSaturatedFatValue = _cursor.getString(_cursorIndexOfSaturatedFatValue);
            }
            _result.setSaturatedFatValue(_tmpSaturatedFatValue);
            final String _tmpSugarsValue;
            if (_cursor.isNull(_cursorIndexOfSugarsValue)) {
              _tmpSugarsValue = null;
            } else {
              _tmpSugarsValue = _cursor.getString(_cursorIndexOfSugarsValue);
            }
            _result.setSugarsValue(_tmpSugarsValue);
            final String _tmpSaltValue;
            if (_cursor.isNull(_cursorIndexOfSaltValue)) {
              _tmpSaltValue = null;
            } else {
              _tmpSaltValue = _cursor.getString(_cursorIndexOfSaltValue);
            }
            _result.setSaltValue(_tmpSaltValue);
            final String _tmpNutriscoreDesc;
            if (_cursor.isNull(_cursorIndexOfNutriscoreDesc)) {
              _tmpNutriscoreDesc = null;
            } else {
              _tmpNutriscoreDesc = _cursor.getString(_cursorIndexOfNutriscoreDesc);
            }
            _result.setNutriscoreDesc(_tmpNutriscoreDesc);
            final String _tmpLevelFat;
            if (_cursor.isNull(_cursorIndexOfLevelFat)) {
              _tmpLevelFat = null;
            } else {
              _tmpLevelFat = _cursor.getString(_cursorIndexOfLevelFat);
            }
            _result.setLevelFat(_tmpLevelFat);
            final String _tmpLevelSalt;
            if (_cursor.isNull(_cursorIndexOfLevelSalt)) {
              _tmpLevelSalt = null;
            } else {
              _tmpLevelSalt = _cursor.getString(_cursorIndexOfLevelSalt);
            }
            _result.setLevelSalt(_tmpLevelSalt);
            final String _tmpLevelSaturatedFat;
            if (_cursor.isNull(_cursorIndexOfLevelSaturatedFat)) {
              _tmpLevelSaturatedFat = null;
            } else {
              _tmpLevelSaturatedFat = _cursor.getString(_cursorIndexOfLevelSaturatedFat);
            }
            _result.setLevelSaturatedFat(_tmpLevelSaturatedFat);
            final String _tmpLevelSugars;
            if (_cursor.isNull(_cursorIndexOfLevelSugars)) {
              _tmpLevelSugars = null;
            } else {
              _tmpLevelSugars = _cursor.getString(_cursorIndexOfLevelSugars);
            }
            _result.setLevelSugars(_tmpLevelSugars);
            // Read as a Long, matching the bindLong at index 22 in bind.
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            final Date _tmpUpdateTime = __converters.timestampToDate(_tmp);
            // Unlike every other column, a null date is rejected. A NULL updateTime, or a
            // timestamp that timestampToDate turns into null, throws IllegalStateException, and
            // the whole lookup fails instead of returning a partly filled FoodInfo.
            if (_tmpUpdateTime == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _result.setUpdateTime(_tmpUpdateTime);
            }
            final String _tmpIngredientsNum;
            if (_cursor.isNull(_cursorIndexOfIngredientsNum)) {
              _tmpIngredientsNum = null;
            } else {
              _tmpIngredientsNum = _cursor.getString(_cursorIndexOfIngredientsNum);
            }
            _result.setIngredientsNum(_tmpIngredientsNum);
            // The converter columns are read as raw strings first and then decoded. A NULL column
            // passes null to the converter, so whether the property ends up null depends on
            // Converters.
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNovaGroupTags)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfNovaGroupTags);
            }
            // stringToStringList reverses the stringListToString written at index 24.
            _result.setNovaGroupTags(__converters.stringToStringList(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIngredientList)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfIngredientList);
            }
            // stringToIngredientList reverses the ingredientListToString written at index 25.
            _result.setIngredientList(__converters.stringToIngredientList(_tmp_2));
            final String _tmpServingSize;
            if (_cursor.isNull(_cursorIndexOfServingSize)) {
              _tmpServingSize = null;
            } else {
              _tmpServingSize = _cursor.getString(_cursorIndexOfServingSize);
            }
            _result.setServingSize(_tmpServingSize);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNovaGroupsMarkers)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfNovaGroupsMarkers);
            }
            // stringToNestedListMap reverses the nestedListMapToString written at index 27.
            _result.setNovaGroupsMarkers(__converters.stringToNestedListMap(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIngredientsAnalysis)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfIngredientsAnalysis);
            }
            // stringToStringListMap reverses the stringListMapToString written at index 28.
            _result.setIngredientsAnalysis(__converters.stringToStringListMap(_tmp_4));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIngredientsAnalysisTags)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfIngredientsAnalysisTags);
            }
            // Decoded with the same list converter as novaGroupTags, matching the shared format
            // used at index 29.
            _result.setIngredientsAnalysisTags(__converters.stringToStringList(_tmp_5));
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNutriments)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfNutriments);
            }
            // stringToNutriments reverses nutrimentsToString from index 30.
            _result.setNutriments(__converters.stringToNutriments(_tmp_6));
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNutriscoreData)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfNutriscoreData);
            }
            // stringToNutriscoreData reverses nutriscoreToString from index 31.
            _result.setNutriscoreData(__converters.stringToNutriscoreData(_tmp_7));
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            _result.setCategories(_tmpCategories);
          } else {
            // An empty result gives null, which the caller receives through the continuation as
            // not found.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement both happen here. They run
          // whether the mapping succeeds or throws, including the IllegalStateException for a
          // missing updateTime.
          _cursor.close();
          // Returns the query object acquired before execution. It is released only after the
          // cursor has been closed, once it is no longer needed.
          _statement.release();
        }
      }
    }, $completion);
  }
}
