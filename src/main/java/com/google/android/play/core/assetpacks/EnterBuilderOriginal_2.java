/*
 * Deferred call whose zza passes the stored session id to HaloDialogDropping on the stored
 * AcresBoxingResulting_2. It then returns null, so callers get no result.
 */
package com.google.android.play.core.assetpacks;

public final class EnterBuilderOriginal_2 implements DrawsClosedEnumerate_2 {
  public final AcresBoxingResulting_2 FarsiMetricsPresentation;
  public final int FileTremorEstablish;

  public EnterBuilderOriginal_2(

      AcresBoxingResulting_2 service,
      int sessionId) {
    this.FarsiMetricsPresentation = service;

    this.FileTremorEstablish = sessionId;
  }
  @Override
  public final Object zza() {
    FarsiMetricsPresentation.HaloDialogDropping(this.FileTremorEstablish);
return null;
  }
}
