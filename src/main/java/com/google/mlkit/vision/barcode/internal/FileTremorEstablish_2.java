/*
 * Provides a log event that records one error code. It is tagged thick or thin from the static
 * check at the moment the event is built, and it can be passed wherever a zztw event provider is
 * accepted.
 */
package com.google.mlkit.vision.barcode.internal;

import com.google.android.gms.internal.mlkit_vision_barcode.zzpi;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpj;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpl;
import com.google.android.gms.internal.mlkit_vision_barcode.zzqa;
import com.google.android.gms.internal.mlkit_vision_barcode.zztm;
import com.google.android.gms.internal.mlkit_vision_barcode.zztw;
import com.google.android.gms.internal.mlkit_vision_barcode.zzua;

/**
 * Builds a log event carrying the given error code.
 */
public final class FileTremorEstablish_2 implements zztw {

  public final zzpj FarsiMetricsPresentation;

  @Override
  public final zztm zza() {
      // Thick or thin is checked again on each call rather than stored, so a later change in the
      // static check shows up in events built afterwards.
      final zzqa errorInfo = new zzqa();
      errorInfo.zzb(FarsiMetricsPresentation);
      final zzpl logEvent = new zzpl();
      logEvent.zze(YearsScalingAdvances_2.ShearSignerFootnote() ? zzpi.TYPE_THICK : zzpi.TYPE_THIN);
      logEvent.zzh(errorInfo.zzc());
      return zzua.zzf(logEvent);
  }

  public FileTremorEstablish_2(final zzpj errorCode) {
      this.FarsiMetricsPresentation = errorCode;
  }
}
