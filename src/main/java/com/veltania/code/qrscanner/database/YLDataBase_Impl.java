/*
 * Opens, creates, checks and clears the app's SQLite database through Room, and hands out one
 * lazily built DAO for each group of tables. createOpenHelper wires a RoomOpenHelper to a delegate
 * whose createAllTables, dropAllTables and onValidateSchema all describe the same seven tables.
 * createInvalidationTracker lists those tables and clearAllTables empties them, so adding or
 * changing a table or column means editing every one of these places together. The DAO getters
 * share this instance's monitor and volatile fields, so each DAO is built once and then read
 * without locking. RoomOpenHelper decides which delegate method runs when a connection opens;
 * onOpen stores the connection on the instance before callbacks see it.
 */
package com.veltania.code.qrscanner.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import com.veltania.code.qrscanner.database.dao.AmazonInfoDao;
import com.veltania.code.qrscanner.database.dao.CustomInfoDao;
import com.veltania.code.qrscanner.database.dao.CustomInfoDaoImpl;
import com.veltania.code.qrscanner.database.dao.EbayInfoDao;
import com.veltania.code.qrscanner.database.dao.EbayInfoDao_Impl;
import com.veltania.code.qrscanner.database.dao.FoodInfoDao;
import com.veltania.code.qrscanner.database.dao.FoodInfoDao_Impl;
import com.veltania.code.qrscanner.database.dao.GoogleBookInfoDao;
import com.veltania.code.qrscanner.database.dao.GoogleBookInfoDao_Impl;
import com.veltania.code.qrscanner.database.dao.ProductAmazonInfoDao;
import com.veltania.code.qrscanner.database.dao.ProductWalmartInfoDaoImpl;
import com.veltania.code.qrscanner.database.dao.ScanDao;
import com.veltania.code.qrscanner.database.dao.ScanDao_Impl;
import com.veltania.code.qrscanner.database.dao.WalmartInfoDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database behind the abstract YLDataBase. Every DAO it builds receives this instance as
 * its constructor argument. The schema is spelled out three times here and the three must agree:
 * the CREATE statements, the expected TableInfo maps and the table-name list given to the
 * invalidation tracker.
 */
public final class YLDataBase_Impl extends YLDataBase {
    /**
     * Each DAO field starts null and is assigned at most once, inside the synchronized block of
     * its own getter. Being volatile makes that write visible to threads that read the field on
     * the unlocked fast path, so they see a fully constructed DAO rather than a half-built one.
     */
    private volatile CustomInfoDao customInfoDao;
    private volatile ScanDao scanResultDao;
    private volatile GoogleBookInfoDao googleBookDao;
    private volatile FoodInfoDao foodInfoDao;
    private volatile EbayInfoDao productEBayInfoDao;
    private volatile AmazonInfoDao productAmazonInfoDao;
    private volatile WalmartInfoDao productWalmartInfoDao;

    /**
     * Double-checked lazy creation. After the first call, the unlocked read returns at once and no
     * lock is taken. All seven getters lock on this same instance, so the first call to one getter
     * can briefly wait behind the first call to another.
     */
    @Override
    public ScanDao scanResultDao() {
        // Fast path: once the field is set, this single volatile read is the whole cost of the
        // call.
        if (scanResultDao != null) {
            return scanResultDao;
        }
        synchronized (this) {

            // Re-tested under the lock because another thread may have created the DAO between the
            // unlocked test and entering the monitor. Without this second test, two threads that
            // both saw null would each build a ScanDao_Impl, and one caller would keep a different
            // instance.
            if (scanResultDao == null) {
                scanResultDao = new ScanDao_Impl(this);
            }
            return scanResultDao;

        }
    }

    @Override
    public FoodInfoDao foodInfoDao() {

        // This getter follows the same double-checked pattern as the one above and always returns
        // a single FoodInfoDao_Impl instance.
        if (foodInfoDao != null) {
            return foodInfoDao;
        }
        // Same monitor as the other getters, so a thread that waited here sees the value written
        // by whichever thread entered this block first.
        synchronized (this) {
            if (foodInfoDao == null) {
                foodInfoDao = new FoodInfoDao_Impl(this);
            }
            return foodInfoDao;
        }
    }

    @Override
    public EbayInfoDao productEBayInfoDao() {
        // This getter follows the same double-checked pattern and always returns a single
        // EbayInfoDao_Impl instance.
        if (productEBayInfoDao != null) {
            return productEBayInfoDao;
        } else {
            synchronized (this) {
                if (productEBayInfoDao == null) {
                    productEBayInfoDao = new EbayInfoDao_Impl(this);
                }
                return productEBayInfoDao;
            }
        }
    }

    @Override
    public AmazonInfoDao productAmazonInfoDao() {
        // This getter follows the same double-checked pattern and always returns a single
        // ProductAmazonInfoDao instance.
        if (productAmazonInfoDao != null) {
            return productAmazonInfoDao;
        } else {
            synchronized (this) {
                if (productAmazonInfoDao == null) {
                    // The field is typed as the interface, while the object built here is a
                    // separately named class. getRequiredTypeConverters keys the interface to this
                    // same class, so replacing the implementation here means replacing it there as
                    // well.
                    productAmazonInfoDao = new ProductAmazonInfoDao(this);
                }
                return productAmazonInfoDao;
            }
        }
    }

    @Override
    public WalmartInfoDao productWalmartInfoDao() {
        // This getter follows the same double-checked pattern and always returns a single
        // ProductWalmartInfoDaoImpl instance.
        if (productWalmartInfoDao != null) {
            return productWalmartInfoDao;
        } else {
            synchronized (this) {
                if (productWalmartInfoDao == null) {
                    // As with the other getters, the implementation is handed this database
                    // instance when it is built; it is created only on the first call that finds
                    // the field null under the lock.
                    productWalmartInfoDao = new ProductWalmartInfoDaoImpl(this);
                }
                return productWalmartInfoDao;
            }
        }
    }

    @Override
    public GoogleBookInfoDao googleBookDao() {
        // This getter follows the same double-checked pattern and always returns a single
        // GoogleBookInfoDao_Impl instance.
        if (googleBookDao != null) {
            return googleBookDao;
        } else {
            synchronized (this) {
                if (googleBookDao == null) {
                    googleBookDao = new GoogleBookInfoDao_Impl(this);
                }
                return googleBookDao;
            }
        }
    }

    @Override
    public CustomInfoDao customInfoDao() {
        // This getter follows the same double-checked pattern and always returns a single
        // CustomInfoDaoImpl instance.
        if (customInfoDao != null) {
            return customInfoDao;
        } else {
            synchronized (this) {
                if (customInfoDao == null) {
                    // Last of the lazy getters; like the others it never replaces a DAO that is
                    // already set, so every caller shares the first instance created.
                    customInfoDao = new CustomInfoDaoImpl(this);
                }
                return customInfoDao;
            }
        }
    }

    /**
     * Room observers can only watch tables named in this list. The seven names match the CREATE
     * statements in createAllTables. A table added to the schema but left out here cannot be
     * observed, and room_master_table is not listed, so writes to it are not reported.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table map: none of these tables is an FTS table whose content lives in a
        // separate table.
        HashMap<String, String> hashMap = new HashMap<>(0);
        // Empty view map: the schema declares no database views, so no view name needs to be
        // expanded into the base tables it reads.
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "t_scan", "t_food_info", "t_product_ebay_info", "t_product_amazon_info", "t_product_google_book_info", "t_product_walmart_info", "t_product_custom_info");
    }

    /**
     * Builds the SupportSQLiteOpenHelper that Room uses for its connections. RoomOpenHelper sits
     * between that helper and the delegate below. On open it decides whether to create the tables,
     * run migrations or only validate the schema, and then calls the matching delegate method.
     */
    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's constructor argument is the schema version. RoomOpenHelper compares it
        // with the version stored in the file to decide between first creation, migration and a
        // plain open.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase database) {
                // Every column is NOT NULL. Columns with a DEFAULT may be left out of an INSERT,
                // but requestFoodInfoTimestamps and requestFoodInfoStatus have none, so every
                // insert must supply them. A NOT NULL column added later by ALTER TABLE also needs
                // a default, because SQLite rejects adding it to a table that already has rows.
                // AUTOINCREMENT stops SQLite from reusing the id of a deleted row.
                database.execSQL("CREATE TABLE IF NOT EXISTS `t_scan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `format` TEXT NOT NULL, `note` TEXT NOT NULL, `rawString` TEXT NOT NULL, `scan_pic_path` TEXT NOT NULL, `is_like` INTEGER NOT NULL, `is_collection` INTEGER NOT NULL, `is_scan` INTEGER NOT NULL, `result_json` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `barcode_type` INTEGER NOT NULL, `foregroundColor` TEXT NOT NULL DEFAULT '#000000', `backgroundColor` TEXT NOT NULL DEFAULT '#ffffff', `productName` TEXT NOT NULL DEFAULT '', `thumbnail` TEXT NOT NULL DEFAULT '', `requestProductEBayTimestamp` INTEGER NOT NULL DEFAULT 0, `requestProductEBayStatus` INTEGER NOT NULL DEFAULT 0, `requestProductInfoTimestamp` INTEGER NOT NULL DEFAULT 0, `requestProductInfoStatus` INTEGER NOT NULL DEFAULT 0, `requestFoodInfoTimestamps` INTEGER NOT NULL, `requestFoodInfoStatus` INTEGER NOT NULL, `requestGoogleBookTimestamps` INTEGER NOT NULL DEFAULT 0, `requestGoogleBookStatus` INTEGER NOT NULL DEFAULT 0)");
                // Keyed by the TEXT column codeId, so a second insert with an existing codeId hits
                // a constraint error unless the statement uses a conflict clause. The first ten
                // columns, codeId through ingredientsText, have no default. The other 22 default
                // to '' for text and to 0 for updateTime.
                database.execSQL("CREATE TABLE IF NOT EXISTS `t_food_info` (`codeId` TEXT NOT NULL, `code` TEXT NOT NULL, `productName` TEXT NOT NULL, `productNameEn` TEXT NOT NULL, `genericName` TEXT NOT NULL, `genericNameEn` TEXT NOT NULL, `countriesImported` TEXT NOT NULL, `nutriscoreGrade` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `ingredientsText` TEXT NOT NULL, `brands` TEXT NOT NULL DEFAULT '', `novaGroups` TEXT NOT NULL DEFAULT '', `fatValue` TEXT NOT NULL DEFAULT '', `saturatedFatValue` TEXT NOT NULL DEFAULT '', `sugarsValue` TEXT NOT NULL DEFAULT '', `saltValue` TEXT NOT NULL DEFAULT '', `nutriscoreDesc` TEXT NOT NULL DEFAULT '', `levelFat` TEXT NOT NULL DEFAULT '', `levelSalt` TEXT NOT NULL DEFAULT '', `levelSaturatedFat` TEXT NOT NULL DEFAULT '', `levelSugars` TEXT NOT NULL DEFAULT '', `updateTime` INTEGER NOT NULL DEFAULT 0, `ingredientsNum` TEXT NOT NULL DEFAULT '', `novaGroupTags` TEXT NOT NULL DEFAULT '', `ingredientList` TEXT NOT NULL DEFAULT '', `servingSize` TEXT NOT NULL DEFAULT '', `novaGroupsMarkers` TEXT NOT NULL DEFAULT '', `ingredientsAnalysis` TEXT NOT NULL DEFAULT '', `ingredientsAnalysisTags` TEXT NOT NULL DEFAULT '', `nutriments` TEXT NOT NULL DEFAULT '', `nutriscoreData` TEXT NOT NULL DEFAULT '', `categories` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`codeId`))");
                // Only localizedAspects and ratings carry a default here; the other 23 columns
                // must be supplied on every insert.
                database.execSQL("CREATE TABLE IF NOT EXISTS `t_product_ebay_info` (`codeId` TEXT NOT NULL, `code` TEXT NOT NULL, `type` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `gallery` TEXT NOT NULL, `title` TEXT NOT NULL, `viewItemUrl` TEXT NOT NULL, `primaryCategoryId` TEXT NOT NULL, `primaryCategoryName` TEXT NOT NULL, `siteId` TEXT NOT NULL, `price` TEXT NOT NULL, `priceUnit` TEXT NOT NULL, `priceUnitSymbol` TEXT NOT NULL, `location` TEXT NOT NULL, `manufacturer` TEXT NOT NULL, `specifications` TEXT NOT NULL, `language` TEXT NOT NULL, `author` TEXT NOT NULL, `publisher` TEXT NOT NULL, `published` TEXT NOT NULL, `rating` TEXT NOT NULL, `studio` TEXT NOT NULL, `brand` TEXT NOT NULL, `localizedAspects` TEXT NOT NULL DEFAULT '', `ratings` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`codeId`))");
                // Apart from codeId, code and type, every column defaults to '', so a row needs
                // only those three values.
                database.execSQL("CREATE TABLE IF NOT EXISTS `t_product_amazon_info` (`codeId` TEXT NOT NULL, `code` TEXT NOT NULL, `type` TEXT NOT NULL, `amazonDate` TEXT NOT NULL DEFAULT '', `amazonPrice` TEXT NOT NULL DEFAULT '', `amazonUrl` TEXT NOT NULL DEFAULT '', `imageUrl` TEXT NOT NULL DEFAULT '', `amazonPriceUnitSymbol` TEXT NOT NULL DEFAULT '', `amazonTitle` TEXT NOT NULL DEFAULT '', `priceList` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`codeId`))");
                // updateTime is INTEGER with no default; only infoLink and previewLink have
                // defaults, so the other twelve columns must be given on insert.
                database.execSQL("CREATE TABLE IF NOT EXISTS `t_product_google_book_info` (`codeId` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, `thumbnail` TEXT NOT NULL, `title` TEXT NOT NULL, `authors` TEXT NOT NULL, `ratings` TEXT NOT NULL, `language` TEXT NOT NULL, `publisher` TEXT NOT NULL, `publishedDate` TEXT NOT NULL, `type` TEXT NOT NULL, `rating` TEXT NOT NULL, `price` TEXT NOT NULL, `infoLink` TEXT NOT NULL DEFAULT '', `previewLink` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`codeId`))");
                // Unlike the other product tables, rating, minPrice and price are REAL and reviews
                // is INTEGER, so these values are stored as numbers rather than text. No column in
                // this table has a default.
                database.execSQL("CREATE TABLE IF NOT EXISTS `t_product_walmart_info` (`codeId` TEXT NOT NULL, `code` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `description` TEXT NOT NULL, `productId` TEXT NOT NULL, `productPageUrl` TEXT NOT NULL, `rating` REAL NOT NULL, `reviews` INTEGER NOT NULL, `sellerName` TEXT NOT NULL, `minPrice` REAL NOT NULL, `price` REAL NOT NULL, `priceUnit` TEXT NOT NULL, PRIMARY KEY(`codeId`))");
                // Every column except codeId defaults to '', so a row can be inserted with its key
                // alone.
                database.execSQL("CREATE TABLE IF NOT EXISTS `t_product_custom_info` (`codeId` TEXT NOT NULL, `productName` TEXT NOT NULL DEFAULT '', `brandName` TEXT NOT NULL DEFAULT '', `minPrice` TEXT NOT NULL DEFAULT '', `maxPrice` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT '', `image` TEXT NOT NULL DEFAULT '', `sourceLink` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`codeId`))");
                // room_master_table holds the schema identity hash that RoomOpenHelper checks each
                // time the file is opened. The string inserted below must equal the first hash
                // string passed to RoomOpenHelper at the end of createOpenHelper; if they differ,
                // opening the database fails.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE keeps a single row under the fixed id even if this creation step runs
                // again on a file that already has one.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88c9d83121d7da8a00a69705340a61b8')");
            }

            // RoomOpenHelper calls this for a destructive migration and then calls createAllTables
            // to rebuild the tables. Every row in all seven tables is lost. IF EXISTS lets each
            // drop succeed even when a table is already missing from an older file.
            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `t_scan`");
                database.execSQL("DROP TABLE IF EXISTS `t_food_info`");
                database.execSQL("DROP TABLE IF EXISTS `t_product_ebay_info`");
                database.execSQL("DROP TABLE IF EXISTS `t_product_amazon_info`");
                database.execSQL("DROP TABLE IF EXISTS `t_product_google_book_info`");
                database.execSQL("DROP TABLE IF EXISTS `t_product_walmart_info`");
                database.execSQL("DROP TABLE IF EXISTS `t_product_custom_info`");
                // mCallbacks is null when no RoomDatabase.Callback was registered. Registered
                // callbacks hear onDestructiveMigration only after all seven drops have run, so
                // they see an empty schema.
                if (YLDataBase_Impl.this.mCallbacks != null) {
                    int size = YLDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) YLDataBase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(database);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase database) {
                // The database is stored on the instance before the invalidation tracker is
                // initialised and before any callback is notified, so both see it already assigned.
                YLDataBase_Impl.this.mDatabase = database;
                // Runs the tracker's setup against the newly opened connection before any callback
                // receives it, so the tracker is ready for the same database the callbacks get.
                YLDataBase_Impl.this.internalInitInvalidationTracker(database);
                if (YLDataBase_Impl.this.mCallbacks != null) {
                    int size = YLDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) YLDataBase_Impl.this.mCallbacks.get(i)).onOpen(database);
                    }
                }
            }

            // RoomOpenHelper calls this after createAllTables when the file is first created, so
            // callbacks find the tables already present. A normal open of an existing file goes
            // through onOpen instead.
            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase database) {
                if (YLDataBase_Impl.this.mCallbacks != null) {
                    int size = YLDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) YLDataBase_Impl.this.mCallbacks.get(i)).onCreate(database);
                    }
                }
            }

            // Compares each table on disk with the schema the entities expect.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase database) {
                // Each Column takes the name, the SQLite type, the NOT NULL flag, the primary-key
                // position (1 for id, 0 for the rest) and the default written as SQL text with its
                // quotes, such as "'#000000'" for foregroundColor. That form matches what
                // TableInfo.read gets back from SQLite. The capacity of 24 equals the number of
                // columns put below.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap = new HashMap<>(24);
                hashMap.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("format", new androidx.room.util.TableInfo.Column("format", "TEXT", true, 0, null, 1));
                hashMap.put("note", new androidx.room.util.TableInfo.Column("note", "TEXT", true, 0, null, 1));
                hashMap.put("rawString", new androidx.room.util.TableInfo.Column("rawString", "TEXT", true, 0, null, 1));
                hashMap.put("scan_pic_path", new androidx.room.util.TableInfo.Column("scan_pic_path", "TEXT", true, 0, null, 1));
                hashMap.put("is_like", new androidx.room.util.TableInfo.Column("is_like", "INTEGER", true, 0, null, 1));
                hashMap.put("is_collection", new androidx.room.util.TableInfo.Column("is_collection", "INTEGER", true, 0, null, 1));
                hashMap.put("is_scan", new androidx.room.util.TableInfo.Column("is_scan", "INTEGER", true, 0, null, 1));
                hashMap.put("result_json", new androidx.room.util.TableInfo.Column("result_json", "TEXT", true, 0, null, 1));
                hashMap.put("create_time", new androidx.room.util.TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
                hashMap.put("update_time", new androidx.room.util.TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
                hashMap.put("barcode_type", new androidx.room.util.TableInfo.Column("barcode_type", "INTEGER", true, 0, null, 1));
                hashMap.put("foregroundColor", new androidx.room.util.TableInfo.Column("foregroundColor", "TEXT", true, 0, "'#000000'", 1));
                hashMap.put("backgroundColor", new androidx.room.util.TableInfo.Column("backgroundColor", "TEXT", true, 0, "'#ffffff'", 1));
                hashMap.put("productName", new androidx.room.util.TableInfo.Column("productName", "TEXT", true, 0, "''", 1));
                hashMap.put("thumbnail", new androidx.room.util.TableInfo.Column("thumbnail", "TEXT", true, 0, "''", 1));
                hashMap.put("requestProductEBayTimestamp", new androidx.room.util.TableInfo.Column("requestProductEBayTimestamp", "INTEGER", true, 0, "0", 1));
                hashMap.put("requestProductEBayStatus", new androidx.room.util.TableInfo.Column("requestProductEBayStatus", "INTEGER", true, 0, "0", 1));
                hashMap.put("requestProductInfoTimestamp", new androidx.room.util.TableInfo.Column("requestProductInfoTimestamp", "INTEGER", true, 0, "0", 1));
                hashMap.put("requestProductInfoStatus", new androidx.room.util.TableInfo.Column("requestProductInfoStatus", "INTEGER", true, 0, "0", 1));
                hashMap.put("requestFoodInfoTimestamps", new androidx.room.util.TableInfo.Column("requestFoodInfoTimestamps", "INTEGER", true, 0, null, 1));
                hashMap.put("requestFoodInfoStatus", new androidx.room.util.TableInfo.Column("requestFoodInfoStatus", "INTEGER", true, 0, null, 1));
                hashMap.put("requestGoogleBookTimestamps", new androidx.room.util.TableInfo.Column("requestGoogleBookTimestamps", "INTEGER", true, 0, "0", 1));
                hashMap.put("requestGoogleBookStatus", new androidx.room.util.TableInfo.Column("requestGoogleBookStatus", "INTEGER", true, 0, "0", 1));
                // No foreign keys and no indices are expected for t_scan; TableInfo compares these
                // sets as well as the columns.
                androidx.room.util.TableInfo expectedScan = new androidx.room.util.TableInfo("t_scan", hashMap, new HashSet<androidx.room.util.TableInfo.ForeignKey>(0), new HashSet<androidx.room.util.TableInfo.Index>(0));
                // TableInfo.read inspects the live file, so it reflects whatever creation and
                // migrations actually produced rather than what the expected map says.
                androidx.room.util.TableInfo foundScan = androidx.room.util.TableInfo.read(database, "t_scan");
                // Checks stop at the first table that differs, so the message names only that
                // table even if later tables differ too. For example, if the file's t_scan lacks
                // thumbnail, that column appears under Expected and is absent under Found, and
                // nothing is reported about t_food_info.
                if (!expectedScan.equals(foundScan)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_scan(com.veltania.code.qrscanner.database.entity.ScanResult).\n Expected:\n" + expectedScan + "\n Found:\n" + foundScan);
                }
                // Same check for t_food_info: codeId is at primary-key position 1. The 22 columns
                // from brands onward are expected with defaults, '' for text and "0" for
                // updateTime, while the first ten have none.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap2 = new HashMap<>(32);
                hashMap2.put("codeId", new androidx.room.util.TableInfo.Column("codeId", "TEXT", true, 1, null, 1));
                hashMap2.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                hashMap2.put("productName", new androidx.room.util.TableInfo.Column("productName", "TEXT", true, 0, null, 1));
                hashMap2.put("productNameEn", new androidx.room.util.TableInfo.Column("productNameEn", "TEXT", true, 0, null, 1));
                hashMap2.put("genericName", new androidx.room.util.TableInfo.Column("genericName", "TEXT", true, 0, null, 1));
                hashMap2.put("genericNameEn", new androidx.room.util.TableInfo.Column("genericNameEn", "TEXT", true, 0, null, 1));
                hashMap2.put("countriesImported", new androidx.room.util.TableInfo.Column("countriesImported", "TEXT", true, 0, null, 1));
                hashMap2.put("nutriscoreGrade", new androidx.room.util.TableInfo.Column("nutriscoreGrade", "TEXT", true, 0, null, 1));
                hashMap2.put("imageUrl", new androidx.room.util.TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                hashMap2.put("ingredientsText", new androidx.room.util.TableInfo.Column("ingredientsText", "TEXT", true, 0, null, 1));
                hashMap2.put("brands", new androidx.room.util.TableInfo.Column("brands", "TEXT", true, 0, "''", 1));
                hashMap2.put("novaGroups", new androidx.room.util.TableInfo.Column("novaGroups", "TEXT", true, 0, "''", 1));
                hashMap2.put("fatValue", new androidx.room.util.TableInfo.Column("fatValue", "TEXT", true, 0, "''", 1));
                hashMap2.put("saturatedFatValue", new androidx.room.util.TableInfo.Column("saturatedFatValue", "TEXT", true, 0, "''", 1));
                hashMap2.put("sugarsValue", new androidx.room.util.TableInfo.Column("sugarsValue", "TEXT", true, 0, "''", 1));
                hashMap2.put("saltValue", new androidx.room.util.TableInfo.Column("saltValue", "TEXT", true, 0, "''", 1));
                hashMap2.put("nutriscoreDesc", new androidx.room.util.TableInfo.Column("nutriscoreDesc", "TEXT", true, 0, "''", 1));
                hashMap2.put("levelFat", new androidx.room.util.TableInfo.Column("levelFat", "TEXT", true, 0, "''", 1));
                hashMap2.put("levelSalt", new androidx.room.util.TableInfo.Column("levelSalt", "TEXT", true, 0, "''", 1));
                hashMap2.put("levelSaturatedFat", new androidx.room.util.TableInfo.Column("levelSaturatedFat", "TEXT", true, 0, "''", 1));
                hashMap2.put("levelSugars", new androidx.room.util.TableInfo.Column("levelSugars", "TEXT", true, 0, "''", 1));
                hashMap2.put("updateTime", new androidx.room.util.TableInfo.Column("updateTime", "INTEGER", true, 0, "0", 1));
                hashMap2.put("ingredientsNum", new androidx.room.util.TableInfo.Column("ingredientsNum", "TEXT", true, 0, "''", 1));
                hashMap2.put("novaGroupTags", new androidx.room.util.TableInfo.Column("novaGroupTags", "TEXT", true, 0, "''", 1));
                hashMap2.put("ingredientList", new androidx.room.util.TableInfo.Column("ingredientList", "TEXT", true, 0, "''", 1));
                hashMap2.put("servingSize", new androidx.room.util.TableInfo.Column("servingSize", "TEXT", true, 0, "''", 1));
                hashMap2.put("novaGroupsMarkers", new androidx.room.util.TableInfo.Column("novaGroupsMarkers", "TEXT", true, 0, "''", 1));
                hashMap2.put("ingredientsAnalysis", new androidx.room.util.TableInfo.Column("ingredientsAnalysis", "TEXT", true, 0, "''", 1));
                hashMap2.put("ingredientsAnalysisTags", new androidx.room.util.TableInfo.Column("ingredientsAnalysisTags", "TEXT", true, 0, "''", 1));
                hashMap2.put("nutriments", new androidx.room.util.TableInfo.Column("nutriments", "TEXT", true, 0, "''", 1));
                hashMap2.put("nutriscoreData", new androidx.room.util.TableInfo.Column("nutriscoreData", "TEXT", true, 0, "''", 1));
                hashMap2.put("categories", new androidx.room.util.TableInfo.Column("categories", "TEXT", true, 0, "''", 1));
                androidx.room.util.TableInfo expectedFood = new androidx.room.util.TableInfo("t_food_info", hashMap2, new HashSet<androidx.room.util.TableInfo.ForeignKey>(0), new HashSet<androidx.room.util.TableInfo.Index>(0));
                androidx.room.util.TableInfo foundFood = androidx.room.util.TableInfo.read(database, "t_food_info");
                if (!expectedFood.equals(foundFood)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_food_info(com.veltania.code.qrscanner.database.entity.FoodInfo).\n Expected:\n" + expectedFood + "\n Found:\n" + foundFood);
                }
                // updateTime here is expected with no default, unlike the column of the same name
                // in t_food_info. Each table's map is checked on its own, so a shared column name
                // may differ in type or default from table to table.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap3 = new HashMap<>(25);
                hashMap3.put("codeId", new androidx.room.util.TableInfo.Column("codeId", "TEXT", true, 1, null, 1));
                hashMap3.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                hashMap3.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap3.put("updateTime", new androidx.room.util.TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                hashMap3.put("gallery", new androidx.room.util.TableInfo.Column("gallery", "TEXT", true, 0, null, 1));
                hashMap3.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap3.put("viewItemUrl", new androidx.room.util.TableInfo.Column("viewItemUrl", "TEXT", true, 0, null, 1));
                hashMap3.put("primaryCategoryId", new androidx.room.util.TableInfo.Column("primaryCategoryId", "TEXT", true, 0, null, 1));
                hashMap3.put("primaryCategoryName", new androidx.room.util.TableInfo.Column("primaryCategoryName", "TEXT", true, 0, null, 1));
                hashMap3.put("siteId", new androidx.room.util.TableInfo.Column("siteId", "TEXT", true, 0, null, 1));
                hashMap3.put("price", new androidx.room.util.TableInfo.Column("price", "TEXT", true, 0, null, 1));
                hashMap3.put("priceUnit", new androidx.room.util.TableInfo.Column("priceUnit", "TEXT", true, 0, null, 1));
                hashMap3.put("priceUnitSymbol", new androidx.room.util.TableInfo.Column("priceUnitSymbol", "TEXT", true, 0, null, 1));
                hashMap3.put("location", new androidx.room.util.TableInfo.Column("location", "TEXT", true, 0, null, 1));
                hashMap3.put("manufacturer", new androidx.room.util.TableInfo.Column("manufacturer", "TEXT", true, 0, null, 1));
                hashMap3.put("specifications", new androidx.room.util.TableInfo.Column("specifications", "TEXT", true, 0, null, 1));
                hashMap3.put("language", new androidx.room.util.TableInfo.Column("language", "TEXT", true, 0, null, 1));
                hashMap3.put("author", new androidx.room.util.TableInfo.Column("author", "TEXT", true, 0, null, 1));
                hashMap3.put("publisher", new androidx.room.util.TableInfo.Column("publisher", "TEXT", true, 0, null, 1));
                hashMap3.put("published", new androidx.room.util.TableInfo.Column("published", "TEXT", true, 0, null, 1));
                hashMap3.put("rating", new androidx.room.util.TableInfo.Column("rating", "TEXT", true, 0, null, 1));
                hashMap3.put("studio", new androidx.room.util.TableInfo.Column("studio", "TEXT", true, 0, null, 1));
                hashMap3.put("brand", new androidx.room.util.TableInfo.Column("brand", "TEXT", true, 0, null, 1));
                hashMap3.put("localizedAspects", new androidx.room.util.TableInfo.Column("localizedAspects", "TEXT", true, 0, "''", 1));
                hashMap3.put("ratings", new androidx.room.util.TableInfo.Column("ratings", "TEXT", true, 0, "''", 1));
                androidx.room.util.TableInfo expectedEBay = new androidx.room.util.TableInfo("t_product_ebay_info", hashMap3, new HashSet<androidx.room.util.TableInfo.ForeignKey>(0), new HashSet<androidx.room.util.TableInfo.Index>(0));
                androidx.room.util.TableInfo foundEBay = androidx.room.util.TableInfo.read(database, "t_product_ebay_info");
                if (!expectedEBay.equals(foundEBay)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_product_ebay_info(com.veltania.code.qrscanner.database.entity.ProductEBayInfo).\n Expected:\n" + expectedEBay + "\n Found:\n" + foundEBay);
                }
                // Expected defaults must match the CREATE statement column by column. Here only
                // codeId, code and type have none; a default removed on one side only makes
                // validation fail.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap4 = new HashMap<>(10);
                hashMap4.put("codeId", new androidx.room.util.TableInfo.Column("codeId", "TEXT", true, 1, null, 1));
                hashMap4.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                hashMap4.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap4.put("amazonDate", new androidx.room.util.TableInfo.Column("amazonDate", "TEXT", true, 0, "''", 1));
                hashMap4.put("amazonPrice", new androidx.room.util.TableInfo.Column("amazonPrice", "TEXT", true, 0, "''", 1));
                hashMap4.put("amazonUrl", new androidx.room.util.TableInfo.Column("amazonUrl", "TEXT", true, 0, "''", 1));
                hashMap4.put("imageUrl", new androidx.room.util.TableInfo.Column("imageUrl", "TEXT", true, 0, "''", 1));
                hashMap4.put("amazonPriceUnitSymbol", new androidx.room.util.TableInfo.Column("amazonPriceUnitSymbol", "TEXT", true, 0, "''", 1));
                hashMap4.put("amazonTitle", new androidx.room.util.TableInfo.Column("amazonTitle", "TEXT", true, 0, "''", 1));
                hashMap4.put("priceList", new androidx.room.util.TableInfo.Column("priceList", "TEXT", true, 0, "''", 1));
                androidx.room.util.TableInfo expectedAmazon = new androidx.room.util.TableInfo("t_product_amazon_info", hashMap4, new HashSet<androidx.room.util.TableInfo.ForeignKey>(0), new HashSet<androidx.room.util.TableInfo.Index>(0));
                androidx.room.util.TableInfo foundAmazon = androidx.room.util.TableInfo.read(database, "t_product_amazon_info");
                if (!expectedAmazon.equals(foundAmazon)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_product_amazon_info(com.veltania.code.qrscanner.database.entity.ProductAmazonInfo).\n Expected:\n" + expectedAmazon + "\n Found:\n" + foundAmazon);
                }
                // Both rating and ratings are expected as separate TEXT columns, and updateTime as
                // INTEGER without a default.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap5 = new HashMap<>(14);
                hashMap5.put("codeId", new androidx.room.util.TableInfo.Column("codeId", "TEXT", true, 1, null, 1));
                hashMap5.put("updateTime", new androidx.room.util.TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                hashMap5.put("thumbnail", new androidx.room.util.TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
                hashMap5.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap5.put("authors", new androidx.room.util.TableInfo.Column("authors", "TEXT", true, 0, null, 1));
                hashMap5.put("ratings", new androidx.room.util.TableInfo.Column("ratings", "TEXT", true, 0, null, 1));
                hashMap5.put("language", new androidx.room.util.TableInfo.Column("language", "TEXT", true, 0, null, 1));
                hashMap5.put("publisher", new androidx.room.util.TableInfo.Column("publisher", "TEXT", true, 0, null, 1));
                hashMap5.put("publishedDate", new androidx.room.util.TableInfo.Column("publishedDate", "TEXT", true, 0, null, 1));
                hashMap5.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap5.put("rating", new androidx.room.util.TableInfo.Column("rating", "TEXT", true, 0, null, 1));
                hashMap5.put("price", new androidx.room.util.TableInfo.Column("price", "TEXT", true, 0, null, 1));
                hashMap5.put("infoLink", new androidx.room.util.TableInfo.Column("infoLink", "TEXT", true, 0, "''", 1));
                hashMap5.put("previewLink", new androidx.room.util.TableInfo.Column("previewLink", "TEXT", true, 0, "''", 1));
                androidx.room.util.TableInfo expectedGoogleBook = new androidx.room.util.TableInfo("t_product_google_book_info", hashMap5, new HashSet<androidx.room.util.TableInfo.ForeignKey>(0), new HashSet<androidx.room.util.TableInfo.Index>(0));
                androidx.room.util.TableInfo foundGoogleBook = androidx.room.util.TableInfo.read(database, "t_product_google_book_info");
                if (!expectedGoogleBook.equals(foundGoogleBook)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_product_google_book_info(com.veltania.code.qrscanner.database.entity.GoogleBookInfo).\n Expected:\n" + expectedGoogleBook + "\n Found:\n" + foundGoogleBook);
                }
                // rating, minPrice and price are expected as REAL and reviews as INTEGER. A file
                // that stores any of them with another type fails validation even if its values
                // look the same.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap6 = new HashMap<>(14);
                hashMap6.put("codeId", new androidx.room.util.TableInfo.Column("codeId", "TEXT", true, 1, null, 1));
                hashMap6.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
                hashMap6.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap6.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap6.put("thumbnail", new androidx.room.util.TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
                hashMap6.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", true, 0, null, 1));
                hashMap6.put("productId", new androidx.room.util.TableInfo.Column("productId", "TEXT", true, 0, null, 1));
                hashMap6.put("productPageUrl", new androidx.room.util.TableInfo.Column("productPageUrl", "TEXT", true, 0, null, 1));
                hashMap6.put("rating", new androidx.room.util.TableInfo.Column("rating", "REAL", true, 0, null, 1));
                hashMap6.put("reviews", new androidx.room.util.TableInfo.Column("reviews", "INTEGER", true, 0, null, 1));
                hashMap6.put("sellerName", new androidx.room.util.TableInfo.Column("sellerName", "TEXT", true, 0, null, 1));
                hashMap6.put("minPrice", new androidx.room.util.TableInfo.Column("minPrice", "REAL", true, 0, null, 1));
                hashMap6.put("price", new androidx.room.util.TableInfo.Column("price", "REAL", true, 0, null, 1));
                hashMap6.put("priceUnit", new androidx.room.util.TableInfo.Column("priceUnit", "TEXT", true, 0, null, 1));
                androidx.room.util.TableInfo expectedWalmart = new androidx.room.util.TableInfo("t_product_walmart_info", hashMap6, new HashSet<androidx.room.util.TableInfo.ForeignKey>(0), new HashSet<androidx.room.util.TableInfo.Index>(0));
                androidx.room.util.TableInfo foundWalmart = androidx.room.util.TableInfo.read(database, "t_product_walmart_info");
                if (!expectedWalmart.equals(foundWalmart)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_product_walmart_info(com.veltania.code.qrscanner.database.entity.ProductWalmartInfo).\n Expected:\n" + expectedWalmart + "\n Found:\n" + foundWalmart);
                }
                // The expected map gives every column except codeId a '' default, matching the
                // CREATE statement that allows key-only inserts.
                HashMap<String, androidx.room.util.TableInfo.Column> hashMap7 = new HashMap<>(8);
                hashMap7.put("codeId", new androidx.room.util.TableInfo.Column("codeId", "TEXT", true, 1, null, 1));
                hashMap7.put("productName", new androidx.room.util.TableInfo.Column("productName", "TEXT", true, 0, "''", 1));
                hashMap7.put("brandName", new androidx.room.util.TableInfo.Column("brandName", "TEXT", true, 0, "''", 1));
                hashMap7.put("minPrice", new androidx.room.util.TableInfo.Column("minPrice", "TEXT", true, 0, "''", 1));
                hashMap7.put("maxPrice", new androidx.room.util.TableInfo.Column("maxPrice", "TEXT", true, 0, "''", 1));
                hashMap7.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, "''", 1));
                hashMap7.put("image", new androidx.room.util.TableInfo.Column("image", "TEXT", true, 0, "''", 1));
                hashMap7.put("sourceLink", new androidx.room.util.TableInfo.Column("sourceLink", "TEXT", true, 0, "''", 1));
                androidx.room.util.TableInfo expectedCustom = new androidx.room.util.TableInfo("t_product_custom_info", hashMap7, new HashSet<androidx.room.util.TableInfo.ForeignKey>(0), new HashSet<androidx.room.util.TableInfo.Index>(0));
                androidx.room.util.TableInfo foundCustom = androidx.room.util.TableInfo.read(database, "t_product_custom_info");
                if (!expectedCustom.equals(foundCustom)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_product_custom_info(com.veltania.code.qrscanner.database.entity.CustomInfo).\n Expected:\n" + expectedCustom + "\n Found:\n" + foundCustom);
                }
                // Reached only when all seven tables match; a true result with no message lets the
                // open continue.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Runs before any migration step. DBUtil.dropFtsSyncTriggers removes Room's FTS
            // content-sync triggers so that migration steps can change tables without those
            // triggers firing.
            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(database);
            }

            // Left empty: the schema declares no FTS tables, so there are no sync triggers to
            // re-create after a migration.
            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase database) {}
        }, "88c9d83121d7da8a00a69705340a61b8", "a651e927117b4f08db8766bf1674cbbb");
        // The SQLite helper gets the context, the file name and the RoomOpenHelper as its
        // callback, so its create, upgrade and open events all pass through the delegate above. A
        // null name gives an in-memory database.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration sqliteConfiguration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelperCallback).build();
        // The factory taken from the Room configuration chooses the SQLite implementation that
        // actually opens the file.
        return configuration.sqliteOpenHelperFactory.create(sqliteConfiguration);
    }

    /**
     * Deletes every row from the seven tables but keeps the tables themselves and
     * room_master_table. It must run off the main thread, since assertNotMainThread throws there
     * unless main-thread queries were allowed when the database was built.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        // The writable connection is fetched before the transaction so that the finally block can
        // checkpoint and vacuum that same database.
        androidx.sqlite.db.SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven deletes share one transaction. If any of them throws, endTransaction rolls
            // back and no table is left half cleared.
            super.beginTransaction();
            // DELETE does not reset the AUTOINCREMENT counter kept in sqlite_sequence, so scans
            // inserted after clearing keep numbering above the highest id used before.
            writableDatabase.execSQL("DELETE FROM `t_scan`");
            writableDatabase.execSQL("DELETE FROM `t_food_info`");
            writableDatabase.execSQL("DELETE FROM `t_product_ebay_info`");
            writableDatabase.execSQL("DELETE FROM `t_product_amazon_info`");
            writableDatabase.execSQL("DELETE FROM `t_product_google_book_info`");
            writableDatabase.execSQL("DELETE FROM `t_product_walmart_info`");
            writableDatabase.execSQL("DELETE FROM `t_product_custom_info`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise the
            // deletes are undone. The checkpoint and vacuum below still run even when a delete has
            // thrown.
            super.endTransaction();
            // A FULL checkpoint copies write-ahead log pages back into the main file. The cursor
            // from query() is closed at once because only the side effect is wanted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. The connection can still be in one if
            // clearAllTables ran inside a caller's outer transaction, and in that case the file is
            // not compacted.
            if (!writableDatabase.inTransaction()) {
                // VACUUM rebuilds the database file so that pages freed by the deletes go back to
                // the file system.
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface to the converter classes that its implementation declares; Room
     * checks these against the converters supplied when the database is built. Each value comes
     * from the same implementation class that the matching getter constructs.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap<>();
        // One entry per DAO getter, seven in all. A DAO added without an entry here is left out of
        // that converter check.
        hashMap.put(EbayInfoDao.class, EbayInfoDao_Impl.getRequiredConverters());
        hashMap.put(FoodInfoDao.class, FoodInfoDao_Impl.getRequiredConverters());
        hashMap.put(ScanDao.class, ScanDao_Impl.getRequiredConverters());
        hashMap.put(AmazonInfoDao.class, ProductAmazonInfoDao.getRequiredConverters());
        hashMap.put(WalmartInfoDao.class, ProductWalmartInfoDaoImpl.getRequiredConverters());
        hashMap.put(GoogleBookInfoDao.class, GoogleBookInfoDao_Impl.getRequiredConverters());
        hashMap.put(CustomInfoDao.class, CustomInfoDaoImpl.getRequiredConverters());
        return hashMap;
    }

    /**
     * No auto-migration specs are needed, so Room has nothing to look up among any specs supplied
     * at build time.
     */
    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // A new set is returned on each call, so a caller that changes it affects nothing kept
        // here.
        return new HashSet<>();
    }

    /**
     * There are no auto-migrations for this schema, so any changes between schema versions must
     * come from migrations supplied elsewhere.
     */
    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(@NonNull Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> map) {
        // Arrays.asList over a zero-length array gives an empty fixed-size list, so calling add or
        // remove on the result throws UnsupportedOperationException.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }
}
