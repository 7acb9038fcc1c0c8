/*
 * Declares a package-private contract for working with packs by pack name and session id. Four
 * methods return an object of the tasks package type, and the other six return nothing.
 * EveryAssetsGrandniece_2 picks the implementation at runtime.
 */
package com.google.android.play.core.assetpacks;

import java.util.List;
import java.util.Map;

interface EmptyDialingResource_2 {
  void zzj(String packName);

  void zzf();

  void zze(List packNames);

  com.google.android.play.core.tasks.OwnerPatternInterpolate_2 YearsScalingAdvances(
      int appVersionCode, String language, String packName, int sessionId);

  com.google.android.play.core.tasks.OwnerPatternInterpolate_2 OwnerPatternInterpolate(List packNames, List languages, Map versionCodeMap);

  com.google.android.play.core.tasks.OwnerPatternInterpolate_2 ShearSignerFootnote(Map versionCodeMap);

  com.google.android.play.core.tasks.OwnerPatternInterpolate_2 FarsiMetricsPresentation(
      List packNames,
      MagicStrokeSpecific_2 magicStrokeSpecific,
      Map versionCodes);

  void zzi(int sessionId);

  void HaloDialogDropping(int sessionId, String packName, String message, int errorCode);

  void FileTremorEstablish(int sessionId, String packName);
}
