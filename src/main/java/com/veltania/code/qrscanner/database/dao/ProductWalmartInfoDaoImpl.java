package com.veltania.code.qrscanner.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.AnSecondPerceptual_2;
import androidx.room.CoroutinesRoom;
import androidx.room.MixColoredVocabulary_2;
import androidx.room.RoomDatabase;
import androidx.room.util.FileTremorEstablish_2;
import androidx.sqlite.db.StoreLegibleAccessory_2;

import com.veltania.code.qrscanner.database.entity.ProductWalmartInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.YearsScalingAdvances_2;

/**
 * Reads and writes rows of t_product_walmart_info, mapping each of its fourteen columns to a
 * ProductWalmartInfo field by name.
 */
public final class ProductWalmartInfoDaoImpl implements SoftSecondsInterlace_2 {
  private final RoomDatabase database;

  /**
   * Built once per DAO with the insert SQL and the binding below, then reused for every insert.
   */
  private final AnSecondPerceptual_2<ProductWalmartInfo> insertionAdapter;

  public ProductWalmartInfoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new AnSecondPerceptual_2<ProductWalmartInfo>(database) {
      @Override
      public String OwnerPatternInterpolate() {
        // OR REPLACE means a row that clashes on a key is overwritten instead of making the insert
        // fail, so saving the same product twice keeps only the newer copy. Placeholder order
        // follows the column list: index 1 is codeId and index 14 is priceUnit.
        return "INSERT OR REPLACE INTO `t_product_walmart_info` (`codeId`,`code`,`type`,`title`,`thumbnail`,`description`,`productId`,`productPageUrl`,`rating`,`reviews`,`sellerName`,`minPrice`,`price`,`priceUnit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void QuotaOptionDestination(StoreLegibleAccessory_2 statement,
          ProductWalmartInfo entity) {
        // Each nullable text field is checked before binding. Null goes through SectRenewed and
        // anything else through ObriRen, at the same 1-based index as its column.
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
        if (entity.getTitle() == null) {
          statement.SectRenewed(4);
        } else {
          statement.ObriRen(4, entity.getTitle());
        }
        if (entity.getThumbnail() == null) {
          statement.SectRenewed(5);
        } else {
          statement.ObriRen(5, entity.getThumbnail());
        }
        if (entity.getDescription() == null) {
          statement.SectRenewed(6);
        } else {
          statement.ObriRen(6, entity.getDescription());
        }
        if (entity.getProductId() == null) {
          statement.SectRenewed(7);
        } else {
          statement.ObriRen(7, entity.getProductId());
        }
        if (entity.getProductPageUrl() == null) {
          statement.SectRenewed(8);
        } else {
          statement.ObriRen(8, entity.getProductPageUrl());
        }
        // rating, reviews, minPrice and price are primitives, so they bind with no null branch.
        // For example, price binds at index 13 because it is the thirteenth column listed.
        statement.ObleLia(9, entity.getRating());
        statement.ThickJoinedDesignations(10, entity.getReviews());
        if (entity.getSellerName() == null) {
          statement.SectRenewed(11);
        } else {
          statement.ObriRen(11, entity.getSellerName());
        }
        statement.ObleLia(12, entity.getMinPrice());
        statement.ObleLia(13, entity.getPrice());
        if (entity.getPriceUnit() == null) {
          statement.SectRenewed(14);
        } else {
          statement.ObriRen(14, entity.getPriceUnit());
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

  /**
   * Inserts or replaces one row and delivers the long returned by the insertion adapter through
   * the continuation.
   */
  @Override
  public Object FarsiMetricsPresentation(final ProductWalmartInfo info,
      YearsScalingAdvances_2<? super Long> continuation) {
    return CoroutinesRoom.YearsScalingAdvances(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Order matters here. The call after the insert is reached only if the insert did not
        // throw, while the finally call runs on both paths, so a failed insert still passes
        // through the same closing step.
        database.HaloDialogDropping();
        try {
          long _result = insertionAdapter.SoftSecondsInterlace(info);
          database.NinePurgedPreparation();
          return _result;
        } finally {
          database.SoftSecondsInterlace();
        }
      }
    }, continuation);
  }

  /**
   * Looks up the row whose codeId equals the given value. The result is null when no row matches.
   */
  @Override
  public Object FileTremorEstablish(final String codeId,
      YearsScalingAdvances_2<? super ProductWalmartInfo> continuation) {
    final String _sql = "SELECT * FROM t_product_walmart_info WHERE codeId = ?";
    final MixColoredVocabulary_2 _statement = MixColoredVocabulary_2.HaloDialogDropping(_sql, 1);
    int _argIndex = 1;
    if (codeId == null) {
      _statement.SectRenewed(_argIndex);
    } else {
      _statement.ObriRen(_argIndex, codeId);
    }
    // A fresh CancellationSignal is handed along with the query, so each lookup gets its own
    // signal.
    final CancellationSignal _cancellationSignal = androidx.room.util.YearsScalingAdvances_2.FarsiMetricsPresentation();
    return CoroutinesRoom.FileTremorEstablish(database, false, _cancellationSignal, new Callable<ProductWalmartInfo>() {
      @Override
      public ProductWalmartInfo call() throws Exception {
        final Cursor _cursor = androidx.room.util.YearsScalingAdvances_2.ShearSignerFootnote(database, _statement, false, null);
        try {
          // Indexes are resolved by column name rather than by position, so the order of columns
          // returned by SELECT * does not affect the mapping.
          final int _cursorIndexOfCodeId = FileTremorEstablish_2.HaloDialogDropping(_cursor, "codeId");
          final int _cursorIndexOfCode = FileTremorEstablish_2.HaloDialogDropping(_cursor, "code");
          final int _cursorIndexOfType = FileTremorEstablish_2.HaloDialogDropping(_cursor, "type");
          final int _cursorIndexOfTitle = FileTremorEstablish_2.HaloDialogDropping(_cursor, "title");
          final int _cursorIndexOfThumbnail = FileTremorEstablish_2.HaloDialogDropping(_cursor, "thumbnail");
          final int _cursorIndexOfDescription = FileTremorEstablish_2.HaloDialogDropping(_cursor, "description");
          final int _cursorIndexOfProductId = FileTremorEstablish_2.HaloDialogDropping(_cursor, "productId");
          final int _cursorIndexOfProductPageUrl = FileTremorEstablish_2.HaloDialogDropping(_cursor, "productPageUrl");
          final int _cursorIndexOfRating = FileTremorEstablish_2.HaloDialogDropping(_cursor, "rating");
          final int _cursorIndexOfReviews = FileTremorEstablish_2.HaloDialogDropping(_cursor, "reviews");
          final int _cursorIndexOfSellerName = FileTremorEstablish_2.HaloDialogDropping(_cursor, "sellerName");
          final int _cursorIndexOfMinPrice = FileTremorEstablish_2.HaloDialogDropping(_cursor, "minPrice");
          final int _cursorIndexOfPrice = FileTremorEstablish_2.HaloDialogDropping(_cursor, "price");
          final int _cursorIndexOfPriceUnit = FileTremorEstablish_2.HaloDialogDropping(_cursor, "priceUnit");
          final ProductWalmartInfo _result;
          // Only the first row is mapped. If several rows share a codeId the rest are ignored, and
          // an empty cursor gives null.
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
            // There is no isNull check for the four primitive fields. They always take whatever
            // the cursor returns for their column.
            final double _tmpRating;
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
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
