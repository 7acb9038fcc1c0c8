package com.veltania.code.qrscanner.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.AnSecondPerceptual_2;
import androidx.room.CoroutinesRoom;
import androidx.room.MixColoredVocabulary_2;
import androidx.room.RoomDatabase;
import androidx.room.util.FileTremorEstablish_2;
import androidx.sqlite.db.StoreLegibleAccessory_2;

import com.veltania.code.qrscanner.database.FarsiMetricsPresentation_2;
import com.veltania.code.qrscanner.database.entity.ProductAmazonInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for t_product_amazon_info. It provides one insert-or-replace and one lookup by
 * codeId, and both run through CoroutinesRoom.
 */
public final class ProductAmazonInfoDao implements QuotaOptionDestination_2{

    private final RoomDatabase database;
    private final AnSecondPerceptual_2<ProductAmazonInfo> insertionAdapter;
    /**
     * A single converter turns priceList into one String column and back. The insert and the query
     * share this instance.
     */
    private final FarsiMetricsPresentation_2 converter = new FarsiMetricsPresentation_2();

    public ProductAmazonInfoDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new AnSecondPerceptual_2<ProductAmazonInfo>(database) {
            @Override
            public String OwnerPatternInterpolate() {
                // With INSERT OR REPLACE, a row that conflicts on a unique key replaces the
                // existing row instead of failing. So insert also acts as an update.
                return "INSERT OR REPLACE INTO `t_product_amazon_info` (`codeId`,`code`,`type`,`amazonDate`,`amazonPrice`,`amazonUrl`,`imageUrl`,`amazonPriceUnitSymbol`,`amazonTitle`,`priceList`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
            @Override
            public void QuotaOptionDestination(StoreLegibleAccessory_2 statement, ProductAmazonInfo entity) {
                if (entity.getCodeId() == null) {
                    statement.SectRenewed(1);
                } else {
                    statement.ObriRen(1, entity.getCodeId());
                }
                if (entity.getCode() == null) {
                    statement.SectRenewed(2);
                } else {
                    statement.ObriRen(2, entity.getCode());
                }
                if (entity.getType() == null) {
                    statement.SectRenewed(3);
                } else {
                    statement.ObriRen(3, entity.getType());
                }
                if (entity.getAmazonDate() == null) {
                    statement.SectRenewed(4);
                } else {
                    statement.ObriRen(4, entity.getAmazonDate());
                }
                if (entity.getAmazonPrice() == null) {
                    statement.SectRenewed(5);
                } else {
                    statement.ObriRen(5, entity.getAmazonPrice());
                }
                if (entity.getAmazonUrl() == null) {
                    statement.SectRenewed(6);
                } else {
                    statement.ObriRen(6, entity.getAmazonUrl());
                }
                if (entity.getImageUrl() == null) {
                    statement.SectRenewed(7);
                } else {
                    statement.ObriRen(7, entity.getImageUrl());
                }
                if (entity.getAmazonPriceUnitSymbol() == null) {
                    statement.SectRenewed(8);
                } else {
                    statement.ObriRen(8, entity.getAmazonPriceUnitSymbol());
                }
                if (entity.getAmazonTitle() == null) {
                    statement.SectRenewed(9);
                } else {
                    statement.ObriRen(9, entity.getAmazonTitle());
                }

                // priceList is stored as the single String the converter produces. If the
                // converter returns null, index 10 takes the SectRenewed branch.
                String _tmp = converter.FlipCascadeDistributing(entity.getPriceList());
                if (_tmp == null) {
                    statement.SectRenewed(10);
                } else {
                    statement.ObriRen(10, _tmp);
                }
            }
        };
    }

    /**
     * No auto-migration specs. The returned empty list is immutable.
     */
    public static List<Class<?>> getAutoMigrationSpecs() {
        return Collections.emptyList();
    }


    @Override
    public Object insert(ProductAmazonInfo item, kotlin.coroutines.YearsScalingAdvances_2<? super Long> continuation) {
        // NinePurgedPreparation is reached only if the insert does not throw. SoftSecondsInterlace
        // in finally runs in every case.
        return CoroutinesRoom.YearsScalingAdvances(database, true, new Callable<Long>() {


            @Override
            public Long call() throws Exception {
                long _result;
                database.HaloDialogDropping();


                try {
                    // The value the adapter returns for this item is passed to the continuation as
                    // a Long.
                    _result = insertionAdapter.SoftSecondsInterlace(item);
                    database.NinePurgedPreparation();
                    return _result;
                } finally {
                    database.SoftSecondsInterlace();
                }
            }


        }, continuation);
    }

    @Override
    public Object findByCodeId(String codeId, kotlin.coroutines.YearsScalingAdvances_2<? super ProductAmazonInfo> continuation) {
        // The query has exactly one placeholder, which is why the argument count is 1.
        final MixColoredVocabulary_2 statement = MixColoredVocabulary_2.HaloDialogDropping("SELECT * FROM t_product_amazon_info WHERE codeId = ?", 1);
        int _argIndex = 1;
        if (codeId == null) {
            statement.SectRenewed(_argIndex);
        } else {
            statement.ObriRen(_argIndex, codeId);
        }
        final CancellationSignal _cancellationSignal = androidx.room.util.YearsScalingAdvances_2.FarsiMetricsPresentation();
        return CoroutinesRoom.FileTremorEstablish(database, false, _cancellationSignal,
                new Callable<ProductAmazonInfo>() {


                    @Override
                    public ProductAmazonInfo call() throws Exception {
                        final androidx.room.MixColoredVocabulary_2 _statement = statement;
                        final Cursor _cursor = androidx.room.util.YearsScalingAdvances_2.ShearSignerFootnote(database, _statement, false, null);
                        try {
                            // Column indexes are looked up by name before any row is read, so
                            // reading does not depend on the column order of SELECT *.
                            final int _cursorIndexOfCodeId = FileTremorEstablish_2.HaloDialogDropping(_cursor, "codeId");
                            final int _cursorIndexOfCode = FileTremorEstablish_2.HaloDialogDropping(_cursor, "code");
                            final int _cursorIndexOfType = FileTremorEstablish_2.HaloDialogDropping(_cursor, "type");
                            final int _cursorIndexOfAmazonDate = FileTremorEstablish_2.HaloDialogDropping(_cursor, "amazonDate");
                            final int _cursorIndexOfAmazonPrice = FileTremorEstablish_2.HaloDialogDropping(_cursor, "amazonPrice");
                            final int _cursorIndexOfAmazonUrl = FileTremorEstablish_2.HaloDialogDropping(_cursor, "amazonUrl");
                            final int _cursorIndexOfImageUrl = FileTremorEstablish_2.HaloDialogDropping(_cursor, "imageUrl");
                            final int _cursorIndexOfAmazonPriceUnitSymbol = FileTremorEstablish_2.HaloDialogDropping(_cursor, "amazonPriceUnitSymbol");
                            final int _cursorIndexOfAmazonTitle = FileTremorEstablish_2.HaloDialogDropping(_cursor, "amazonTitle");
                            final int _cursorIndexOfPriceList = FileTremorEstablish_2.HaloDialogDropping(_cursor, "priceList");


                            final ProductAmazonInfo _result;
                            // Only the first row is read. If there is no row, the continuation
                            // receives null.
                            if (_cursor.moveToFirst()) {
                                _result = new ProductAmazonInfo();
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
                                // The raw column value goes to the converter even when the column
                                // is NULL. In that case the converter is given null and decides
                                // the resulting list.
                                final java.util.List<java.lang.String> _tmpPriceList;
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfPriceList)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfPriceList);
                                }
                                _tmpPriceList = converter.IosRespondLyricist(_tmp);
                                _result.setPriceList(_tmpPriceList);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }



}
