package com.veltania.code.qrscanner.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.AnSecondPerceptual_2;
import androidx.room.CoroutinesRoom;
import androidx.room.MixColoredVocabulary_2;
import androidx.room.RoomDatabase;
import androidx.room.util.FileTremorEstablish_2;
import androidx.sqlite.db.StoreLegibleAccessory_2;

import com.veltania.code.qrscanner.database.entity.CustomInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.YearsScalingAdvances_2;

/**
 * Reads and writes rows of t_product_custom_info, mapping its eight columns to CustomInfo fields
 * by name.
 */
public final class CustomInfoDaoImpl implements FarsiMetricsPresentation_2 {
  private final RoomDatabase database;

  private final AnSecondPerceptual_2<CustomInfo> insertionAdapter;

  public CustomInfoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new AnSecondPerceptual_2<CustomInfo>(database) {
      @Override
      public String OwnerPatternInterpolate() {
        // OR REPLACE overwrites a row that clashes on a key rather than failing. Placeholders
        // follow the column list: codeId is 1 and sourceLink is 8.
        return "INSERT OR REPLACE INTO `t_product_custom_info` (`codeId`,`productName`,`brandName`,`minPrice`,`maxPrice`,`type`,`image`,`sourceLink`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void QuotaOptionDestination(StoreLegibleAccessory_2 statement, CustomInfo entity) {
        // Every field here is nullable text, so each binding has a null branch through SectRenewed
        // at the column's 1-based index.
        if (entity.getCodeId() == null) {
          statement.SectRenewed(1);
        } else {
          statement.ObriRen(1, entity.getCodeId());
        }
        if (entity.getProductName() == null) {
          statement.SectRenewed(2);
        } else {
          statement.ObriRen(2, entity.getProductName());
        }
        if (entity.getBrandName() == null) {
          statement.SectRenewed(3);
        } else {
          statement.ObriRen(3, entity.getBrandName());
        }
        // minPrice and maxPrice are strings in this table, unlike the double prices of
        // t_product_walmart_info. They are bound and read as text, with the same null handling as
        // the other fields.
        if (entity.getMinPrice() == null) {
          statement.SectRenewed(4);
        } else {
          statement.ObriRen(4, entity.getMinPrice());
        }
        if (entity.getMaxPrice() == null) {
          statement.SectRenewed(5);
        } else {
          statement.ObriRen(5, entity.getMaxPrice());
        }
        if (entity.getType() == null) {
          statement.SectRenewed(6);
        } else {
          statement.ObriRen(6, entity.getType());
        }
        if (entity.getImage() == null) {
          statement.SectRenewed(7);
        } else {
          statement.ObriRen(7, entity.getImage());
        }
        if (entity.getSourceLink() == null) {
          statement.SectRenewed(8);
        } else {
          statement.ObriRen(8, entity.getSourceLink());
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
   * Inserts or replaces one row and delivers the long from the insertion adapter through the
   * continuation.
   */
  @Override
  public Object FarsiMetricsPresentation(final CustomInfo info,
      YearsScalingAdvances_2<? super Long> continuation) {
    return CoroutinesRoom.YearsScalingAdvances(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The call after the insert runs only when the insert did not throw, while the finally
        // call runs either way.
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
   * Returns the CustomInfo for codeId, or null when no row matches.
   */
  @Override
  public Object FileTremorEstablish(final String codeId,
      YearsScalingAdvances_2<? super CustomInfo> continuation) {
    final String _sql = "SELECT * FROM t_product_custom_info WHERE codeId = ?";
    final MixColoredVocabulary_2 _statement = MixColoredVocabulary_2.HaloDialogDropping(_sql, 1);
    int _argIndex = 1;
    if (codeId == null) {
      _statement.SectRenewed(_argIndex);
    } else {
      _statement.ObriRen(_argIndex, codeId);
    }
    final CancellationSignal _cancellationSignal = androidx.room.util.YearsScalingAdvances_2.FarsiMetricsPresentation();
    return CoroutinesRoom.FileTremorEstablish(database, false, _cancellationSignal, new Callable<CustomInfo>() {
      @Override
      public CustomInfo call() throws Exception {
        final Cursor _cursor = androidx.room.util.YearsScalingAdvances_2.ShearSignerFootnote(database, _statement, false, null);
        try {
          // Indexes are resolved by name, so column order in SELECT * does not matter.
          final int _cursorIndexOfCodeId = FileTremorEstablish_2.HaloDialogDropping(_cursor, "codeId");
          final int _cursorIndexOfProductName = FileTremorEstablish_2.HaloDialogDropping(_cursor, "productName");
          final int _cursorIndexOfBrandName = FileTremorEstablish_2.HaloDialogDropping(_cursor, "brandName");
          final int _cursorIndexOfMinPrice = FileTremorEstablish_2.HaloDialogDropping(_cursor, "minPrice");
          final int _cursorIndexOfMaxPrice = FileTremorEstablish_2.HaloDialogDropping(_cursor, "maxPrice");
          final int _cursorIndexOfType = FileTremorEstablish_2.HaloDialogDropping(_cursor, "type");
          final int _cursorIndexOfImage = FileTremorEstablish_2.HaloDialogDropping(_cursor, "image");
          final int _cursorIndexOfSourceLink = FileTremorEstablish_2.HaloDialogDropping(_cursor, "sourceLink");
          final CustomInfo _result;
          // Only the first matching row is mapped, and any further rows are ignored.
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
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
