/*
 * Defines the app's Room database, which holds scan records and one lookup table for each product
 * source (food, eBay, Amazon, Google Books, Walmart, custom), with one DAO accessor per area. The
 * companion object keeps a single shared instance: getDatabase reads the volatile field and, only
 * when it is empty, takes a lock and calls buildDatabase once. buildDatabase registers nine
 * single-step migrations and a destructive fallback, and Room runs the needed steps in order when
 * the stored version is below 10. Every migration only creates tables or appends NOT NULL columns
 * that have defaults, so existing rows keep valid values.
 */
package com.veltania.code.qrscanner.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.veltania.code.qrscanner.database.dao.AmazonInfoDao
import com.veltania.code.qrscanner.database.dao.CustomInfoDao
import com.veltania.code.qrscanner.database.dao.EbayInfoDao
import com.veltania.code.qrscanner.database.dao.FoodInfoDao
import com.veltania.code.qrscanner.database.dao.GoogleBookInfoDao
import com.veltania.code.qrscanner.database.dao.ScanDao
import com.veltania.code.qrscanner.database.dao.WalmartInfoDao
import com.veltania.code.qrscanner.database.entity.CustomInfo
import com.veltania.code.qrscanner.database.entity.FoodInfo
import com.veltania.code.qrscanner.database.entity.GoogleBookInfo
import com.veltania.code.qrscanner.database.entity.ProductAmazonInfo
import com.veltania.code.qrscanner.database.entity.ProductEBayInfo
import com.veltania.code.qrscanner.database.entity.ProductWalmartInfo
import com.veltania.code.qrscanner.database.entity.ScanResult
import com.bribeza.base.app.AppBootstrap

/**
 * Schema version 10 is what Room compares against the stored version on open. The migrations below
 * chain 1→2 through 9→10. Any start version without a full path to 10 hits the destructive fallback
 * in buildDatabase.
 */
@Database(
    entities = [ScanResult::class, FoodInfo::class, ProductEBayInfo::class, ProductAmazonInfo::class, GoogleBookInfo::class, ProductWalmartInfo::class, CustomInfo::class],
    version = 10,
    exportSchema = false
)
/**
 * Registering Converters at database level makes Room apply it to every entity and DAO listed
 * here, for field types that SQLite cannot store directly.
 */
@TypeConverters(Converters::class)
abstract class YLDataBase : RoomDatabase() {

    /**
     * Room generates the body of each abstract accessor, and every DAO it returns runs against
     * this database instance.
     */
    abstract fun scanResultDao(): ScanDao

    abstract fun productWalmartInfoDao(): WalmartInfoDao

    abstract fun productAmazonInfoDao(): AmazonInfoDao

    abstract fun googleBookDao(): GoogleBookInfoDao

    abstract fun productEBayInfoDao(): EbayInfoDao

    abstract fun customInfoDao(): CustomInfoDao

    abstract fun foodInfoDao(): FoodInfoDao

    companion object {

        /**
         * Volatile lets the unlocked first read in getDatabase see an instance published by
         * another thread, instead of a stale null that would send it into the lock again.
         */
        @Volatile
        private var instance: YLDataBase? = null

        /**
         * The first step creates t_food_info keyed by codeId, and "if not exists" keeps it
         * harmless when the table is already there. These columns, together with those added in
         * 3→4, 8→9 and 9→10, must match what Room expects for FoodInfo at version 10, or Room's
         * schema check after migration throws.
         */
        private val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE if not exists `t_food_info` (`codeId` TEXT NOT NULL," +
                    "`code` TEXT NOT NULL," +
                    "`productName` TEXT NOT NULL, `productNameEn` TEXT NOT NULL, `genericName` TEXT NOT NULL, `genericNameEn` TEXT NOT NULL, `countriesImported` TEXT NOT NULL," +
                    "`nutriscoreGrade` TEXT NOT NULL," +
                    "`imageUrl` TEXT NOT NULL," +
                    "`ingredientsText` TEXT NOT NULL,"+
                    " PRIMARY KEY(`codeId`))"
                )
            }
        }

        /**
         * SQLite accepts ADD COLUMN ... NOT NULL only with a non-null default, so DEFAULT 0 is
         * required and also fills every existing scan row.
         */
        private val migration2To3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `t_scan` ADD COLUMN `requestFoodInfoTimestamps` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `t_scan` ADD COLUMN `requestFoodInfoStatus` INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * This step does three separate jobs: eBay request tracking on t_scan, extra nutrition
         * fields on t_food_info, and the new t_product_eBay table.
         */
        private val migration3To4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `t_scan` ADD COLUMN `requestProductEBayStatus` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `t_scan` ADD COLUMN `requestProductEBayTimestamp` INTEGER NOT NULL DEFAULT 0")

                // Existing food rows get an empty brands value and an updateTime of 0, so code
                // that compares updateTime treats them as the oldest possible entries.
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `brands` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `updateTime` INTEGER NOT NULL DEFAULT 0")

                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `novaGroups` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `fatValue` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `saturatedFatValue` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `sugarsValue` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `saltValue` TEXT NOT NULL DEFAULT ''")

                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `nutriscoreDesc` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `levelFat` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `levelSalt` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `levelSaturatedFat` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `levelSugars` TEXT NOT NULL DEFAULT ''")

                // Only updateTime has a default here, so every insert into this table must supply
                // all the other columns.
                database.execSQL(
                    "CREATE TABLE if not exists `t_product_ebay_info` (`codeId` TEXT NOT NULL," +
                        "`code` TEXT NOT NULL," +
                        "`type` TEXT NOT NULL, " +
                        "`updateTime` INTEGER NOT NULL DEFAULT 0, " +
                        "`gallery` TEXT NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`viewItemUrl` TEXT NOT NULL," +
                        "`primaryCategoryId` TEXT NOT NULL," +
                        "`primaryCategoryName` TEXT NOT NULL," +
                        "`siteId` TEXT NOT NULL," +
                        "`price` TEXT NOT NULL," +
                        "`priceUnit` TEXT NOT NULL," +
                        "`priceUnitSymbol` TEXT NOT NULL," +
                        "`location` TEXT NOT NULL," +
                        "`manufacturer` TEXT NOT NULL," +
                        "`specifications` TEXT NOT NULL," +
                        "`language` TEXT NOT NULL," +
                        "`author` TEXT NOT NULL," +
                        "`publisher` TEXT NOT NULL," +
                        "`published` TEXT NOT NULL," +
                        "`rating` TEXT NOT NULL," +
                        "`studio` TEXT NOT NULL," +
                        "`brand` TEXT NOT NULL," +
                        " PRIMARY KEY(`codeId`))"
                )
            }
        }

        /**
         * Existing scans take the default colors '#000000' (black) for the foreground and
         * '#ffffff' (white) for the background, and new rows get the same values unless they set
         * their own.
         */
        private val migration4To5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `t_scan` ADD COLUMN `foregroundColor` TEXT NOT NULL DEFAULT '#000000'")
                database.execSQL("ALTER TABLE `t_scan` ADD COLUMN `backgroundColor` TEXT NOT NULL DEFAULT '#ffffff'")
            }
        }
        /**
         * The ALTERs on t_product_ebay_info depend on 3→4 having created that table. Room applies
         * steps in version order, so a database at version 3 runs 3→4, 4→5 and then this step.
         */
        private val migration5To6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `t_product_ebay_info` ADD COLUMN `localizedAspects` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_product_ebay_info` ADD COLUMN `ratings` TEXT NOT NULL DEFAULT ''")

                // These six t_scan columns add request tracking and a display name and thumbnail.
                // Empty text and zero integers are the starting state for every existing scan.
                database.execSQL("ALTER TABLE `t_scan` ADD COLUMN `requestProductInfoTimestamp` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `t_scan` ADD COLUMN `requestProductInfoStatus` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `t_scan` ADD COLUMN `requestGoogleBookStatus` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `t_scan` ADD COLUMN `requestGoogleBookTimestamps` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `t_scan` ADD COLUMN `productName` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_scan` ADD COLUMN `thumbnail` TEXT NOT NULL DEFAULT ''")



                // The imageUrl column is not created here. It arrives in 7→8, so this table gains
                // that column at a later step.
                database.execSQL(
                    "CREATE TABLE if not exists `t_product_amazon_info` (`codeId` TEXT NOT NULL," +
                            "`code` TEXT NOT NULL," +
                            "`type` TEXT NOT NULL, " +
                            "`amazonDate` TEXT NOT NULL DEFAULT ''," +
                            "`amazonPrice` TEXT NOT NULL DEFAULT ''," +
                            "`amazonUrl` TEXT NOT NULL DEFAULT ''," +
                            "`amazonPriceUnitSymbol` TEXT NOT NULL DEFAULT ''," +
                            "`amazonTitle` TEXT NOT NULL DEFAULT ''," +
                            "`priceList` TEXT NOT NULL DEFAULT ''," +
                            " PRIMARY KEY(`codeId`))"
                )

                // Unlike the other product tables this one has no `code` column, and updateTime
                // and thumbnail have no default, so inserts must supply both.
                database.execSQL(
                    "CREATE TABLE if not exists `t_product_google_book_info` (`codeId` TEXT NOT NULL," +
                            "`updateTime` INTEGER NOT NULL," +
                            "`thumbnail` TEXT NOT NULL, " +
                            "`title` TEXT NOT NULL DEFAULT ''," +
                            "`authors` TEXT NOT NULL DEFAULT ''," +
                            "`type` TEXT NOT NULL DEFAULT ''," +
                            "`language` TEXT NOT NULL DEFAULT ''," +
                            "`publisher` TEXT NOT NULL DEFAULT ''," +
                            "`publishedDate` TEXT NOT NULL DEFAULT ''," +
                            "`ratings` TEXT NOT NULL DEFAULT ''," +
                            "`rating` TEXT NOT NULL DEFAULT ''," +
                            "`price` TEXT NOT NULL DEFAULT ''," +
                            "`infoLink` TEXT NOT NULL DEFAULT ''," +
                            "`previewLink` TEXT NOT NULL DEFAULT ''," +
                            " PRIMARY KEY(`codeId`))"
                )

                // rating, reviews, minPrice and price are numeric (REAL and INTEGER) and have no
                // default, unlike the text columns. Any insert must give real values for them.
                database.execSQL(
                    "CREATE TABLE if not exists `t_product_walmart_info` (`codeId` TEXT NOT NULL," +
                            "`code` TEXT NOT NULL," +
                            "`type` TEXT NOT NULL, " +
                            "`title` TEXT NOT NULL DEFAULT ''," +
                            "`thumbnail` TEXT NOT NULL DEFAULT '', " +
                            "`description` TEXT NOT NULL DEFAULT ''," +
                            "`productId` TEXT NOT NULL DEFAULT ''," +
                            "`productPageUrl` TEXT NOT NULL DEFAULT ''," +
                            "`rating` REAL NOT NULL," +
                            "`reviews` INTEGER NOT NULL," +
                            "`sellerName` TEXT NOT NULL DEFAULT ''," +
                            "`minPrice` REAL NOT NULL," +
                            "`price` REAL NOT NULL," +
                            "`priceUnit` TEXT NOT NULL DEFAULT ''," +
                            " PRIMARY KEY(`codeId`))"
                )

            }
        }

        /**
         * Prices in t_product_custom_info are stored as TEXT, whereas Walmart stores minPrice and
         * price as REAL. Code that reads both tables has to handle the two types.
         */
        private val migration6To7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "CREATE TABLE if not exists `t_product_custom_info` (`codeId` TEXT NOT NULL," +
                            "`productName` TEXT NOT NULL DEFAULT ''," +
                            "`brandName` TEXT NOT NULL DEFAULT '', " +
                            "`minPrice` TEXT NOT NULL DEFAULT ''," +
                            "`maxPrice` TEXT NOT NULL DEFAULT ''," +
                            "`type` TEXT NOT NULL DEFAULT ''," +
                            "`image` TEXT NOT NULL DEFAULT ''," +
                            "`sourceLink` TEXT NOT NULL DEFAULT ''," +
                            " PRIMARY KEY(`codeId`))"
                )

            }
        }


        /**
         * Adding imageUrl with an empty default keeps existing Amazon rows valid under the NOT
         * NULL rule.
         */
        private val migration7To8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `t_product_amazon_info` ADD COLUMN `imageUrl` TEXT NOT NULL DEFAULT ''")
            }
        }


        /**
         * All nine new food columns default to an empty string. Rows cached before this step keep
         * the new fields empty until a later write fills them.
         */
        private val migration8To9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `servingSize` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `ingredientsNum` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `novaGroupTags` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `ingredientList` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `nutriments` TEXT NOT NULL DEFAULT ''")

                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `nutriscoreData` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `novaGroupsMarkers` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `ingredientsAnalysis` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `ingredientsAnalysisTags` TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * This is the final step in the chain. For example, a database stored at version 7 runs
         * 7→8, 8→9 and this step, and then its stored version becomes 10.
         */
        private val migration9To10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `t_food_info` ADD COLUMN `categories` TEXT NOT NULL DEFAULT ''")
            }
        }

        // Lazily builds the shared instance, using double-checked locking.
        fun getDatabase() : YLDataBase {
            // The second null check inside the lock covers a thread that waited while another one
            // built the database, so buildDatabase runs only once. The field is assigned before
            // the lock is released.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase().also { instance = it }
            }
        }

        /**
         * "QRScanner" is the database file name, so changing it opens a new, empty database. The
         * nine addMigrations calls act like one call with all nine steps.
         * fallbackToDestructiveMigration applies only when Room finds no migration path, and in
         * that case it drops and recreates the tables, so all stored scans and cached product data
         * are lost.
         */
        private fun buildDatabase():YLDataBase {
            return Room
                .databaseBuilder(
                    AppBootstrap.appContext,
                    YLDataBase::class.java,
                    "QRScanner"
                )
                .addMigrations(migration1To2)
                .addMigrations(migration2To3)
                .addMigrations(migration3To4)
                .addMigrations(migration4To5)
                .addMigrations(migration5To6)
                .addMigrations(migration6To7)
                .addMigrations(migration7To8)
                .addMigrations(migration8To9)
                .addMigrations(migration9To10)
                .fallbackToDestructiveMigration()
                .build()
        }

    }

}
