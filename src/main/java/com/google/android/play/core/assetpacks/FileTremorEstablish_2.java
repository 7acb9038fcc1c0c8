/*
 * Abstract type with an int accessor and two string accessors, plus one shared instance.
 * OwnerPatternInterpolate returns the same EMPTY object on every call, built once from
 * IdiomAlignedIndicator_2 with 1 and two nulls.
 */
package com.google.android.play.core.assetpacks;

public abstract class FileTremorEstablish_2 {

  private static final FileTremorEstablish_2 EMPTY =
      new IdiomAlignedIndicator_2(1, null, null);

  static FileTremorEstablish_2 OwnerPatternInterpolate() {
    return EMPTY;
  }

  @com.google.android.play.core.assetpacks.model.YearsScalingAdvances_2
  public abstract int FileTremorEstablish();

  @androidx.annotation.BloodAtomicPrioritizes_2
  public abstract String FarsiMetricsPresentation();

  @androidx.annotation.BloodAtomicPrioritizes_2
  public abstract String YearsScalingAdvances();

}
