/*
 * Translates the public barcode format and value-type integer codes into zzpv and zzpw constants,
 * and builds a zzth options object that lists the zzte formats chosen by a BarcodeScannerOptions
 * bitmask. It also reports a load event through a zztx recorder, and picks a module name from a
 * module-availability check. The three static lookup maps are filled once by the static
 * initializer and only read afterwards. The availability check runs on the first call to
 * isDynamicModuleEnabled or getModuleName, and its result is stored in a static AtomicReference
 * that every later call reads.
 */
package com.google.mlkit.vision.barcode.internal;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpj;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpk;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpv;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpw;
import com.google.android.gms.internal.mlkit_vision_barcode.zzte;
import com.google.android.gms.internal.mlkit_vision_barcode.zztf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzth;
import com.google.android.gms.internal.mlkit_vision_barcode.zztx;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Utilities for ML kit barcode API.
 */
public final class BarcodeUtils {

  /**
   * Keys are single-bit format flags (powers of two from 1 to 4096), plus -1 for the unknown
   * format.
   */
  private static final SparseArray formatMap = new SparseArray();
  /**
   * Keys are the value-type codes 0 to 12, where 0 maps to the unknown type.
   */
  private static final SparseArray typeMap = new SparseArray();

  /**
   * Holds null until the first module check, then the Boolean result of that check. It is left
   * package-visible for tests.
   */
  @VisibleForTesting
  static final AtomicReference dynamicModuleCache = new AtomicReference();

  /**
   * Uses the same bit keys as formatMap but has no -1 entry, so the empty-mask path in
   * createBarcodeOptions never adds an unknown format.
   */
  @SuppressLint("UseSparseArrays")
  private static final Map modelFormatMap = new HashMap();

  static {
    formatMap.put(-1, zzpv.FORMAT_UNKNOWN);
    formatMap.put(1, zzpv.FORMAT_CODE_128);
    formatMap.put(2, zzpv.FORMAT_CODE_39);
    formatMap.put(4, zzpv.FORMAT_CODE_93);
    formatMap.put(8, zzpv.FORMAT_CODABAR);
    formatMap.put(16, zzpv.FORMAT_DATA_MATRIX);
    formatMap.put(32, zzpv.FORMAT_EAN_13);
    formatMap.put(64, zzpv.FORMAT_EAN_8);
    formatMap.put(128, zzpv.FORMAT_ITF);
    formatMap.put(256, zzpv.FORMAT_QR_CODE);
    formatMap.put(512, zzpv.FORMAT_UPC_A);
    formatMap.put(1024, zzpv.FORMAT_UPC_E);
    formatMap.put(2048, zzpv.FORMAT_PDF417);
    formatMap.put(4096, zzpv.FORMAT_AZTEC);

    typeMap.put(0, zzpw.TYPE_UNKNOWN);
    typeMap.put(1, zzpw.TYPE_CONTACT_INFO);
    typeMap.put(2, zzpw.TYPE_EMAIL);
    typeMap.put(3, zzpw.TYPE_ISBN);
    typeMap.put(4, zzpw.TYPE_PHONE);
    typeMap.put(5, zzpw.TYPE_PRODUCT);
    typeMap.put(6, zzpw.TYPE_SMS);
    typeMap.put(7, zzpw.TYPE_TEXT);
    typeMap.put(8, zzpw.TYPE_URL);
    typeMap.put(9, zzpw.TYPE_WIFI);
    typeMap.put(10, zzpw.TYPE_GEO);
    typeMap.put(11, zzpw.TYPE_CALENDAR_EVENT);
    typeMap.put(12, zzpw.TYPE_DRIVER_LICENSE);

    modelFormatMap.put(1, zzte.CODE_128);
    modelFormatMap.put(2, zzte.CODE_39);
    modelFormatMap.put(4, zzte.CODE_93);
    modelFormatMap.put(8, zzte.CODABAR);
    modelFormatMap.put(16, zzte.DATA_MATRIX);
    modelFormatMap.put(32, zzte.EAN_13);
    modelFormatMap.put(64, zzte.EAN_8);
    modelFormatMap.put(128, zzte.ITF);
    modelFormatMap.put(256, zzte.QR_CODE);
    modelFormatMap.put(512, zzte.UPC_A);
    modelFormatMap.put(1024, zzte.UPC_E);
    modelFormatMap.put(2048, zzte.PDF417);
    modelFormatMap.put(4096, zzte.AZTEC);
  }

  /**
   * Any code without an entry falls back to FORMAT_UNKNOWN, the same value that -1 maps to. That
   * includes a code combining bits, such as 3 (CODE_128 plus CODE_39).
   */
  public static zzpv getFormat(@BarcodeDefinitions.Barcode.BarcodeFormat int format) {
    zzpv recognizerFormat = (zzpv) formatMap.get(format);
    if (recognizerFormat != null) {
      return recognizerFormat;
    } else {
      return zzpv.FORMAT_UNKNOWN;
    }
  }


  /**
   * Codes outside 0 to 12, such as 13 or -1, have no entry and return TYPE_UNKNOWN.
   */
  public static zzpw getType(@BarcodeDefinitions.Barcode.BarcodeValueType int type) {
    zzpw recognizerType = (zzpw) typeMap.get(type);
    if (recognizerType != null) {
      return recognizerType;
    } else {
      return zzpw.TYPE_UNKNOWN;
    }
  }

  /**
   * Wraps the zzpj value in a BarcodeLoadLogEvent and hands it to the recorder, tagged as
   * ON_DEVICE_BARCODE_LOAD.
   */
  static void logLoadEvent(zztx metadataRecorder, zzpj isDynamiteLoaded) {
    metadataRecorder.zzf(
        new BarcodeLoadLogEvent(isDynamiteLoaded), zzpk.ON_DEVICE_BARCODE_LOAD);
  }

  public static String getModuleName() {
    return isDynamicModuleEnabled()
        ? "barcode-scanning"
        : "play-services-mlkit-barcode-scanning";
  }

  // The result of the module check is computed once and cached.
  static boolean isDynamicModuleEnabled() {
    // Null means the check has not run yet, and a non-null value is the stored Boolean, unboxed.
    if (dynamicModuleCache.get() != null) {
      return (boolean) dynamicModuleCache.get();
    }
    // Depends on MlKitContext.getInstance() supplying the application context when the check first
    // runs.
    final boolean flag =
        BarcodeModuleUtils.isModuleAvailable(
            MlKitContext.getInstance()
                .getApplicationContext());
    dynamicModuleCache.set(flag);
    return flag;
  }

  /**
   * A mask of 0 selects every format. Otherwise each bit key is ANDed with the mask. For formats =
   * 288 (256 | 32), QR_CODE (256) and EAN_13 (32) are added, and 1 & 288 = 0 skips CODE_128. Mask
   * bits with no key, such as 8192, are ignored, so a mask made only of such bits yields an empty
   * list.
   */
  public static zzth createBarcodeOptions(BarcodeScannerOptions barcodeScannerOptions) {
    int formats = barcodeScannerOptions.getFormats();
    zzcs formatsList = new zzcs();
    if (formats == 0) {
      formatsList.zze(modelFormatMap.values());
    } else {
      for (Map.Entry entry : (Set<Map.Entry>) modelFormatMap.entrySet()) {
        if ((((Integer) entry.getKey()).intValue() & formats) != 0) {
          formatsList.zzd((zzte) entry.getValue());
        }
      }
    }
    // The finished list from zzf is passed to zzb, and zzc then produces the zzth result.
    zztf barcodeOptions = new zztf();
    barcodeOptions.zzb(formatsList.zzf());
    return barcodeOptions.zzc();
  }
}
