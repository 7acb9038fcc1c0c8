/*
 * Abstract type that exposes two long values and one string, supplied by subclasses.
 */
package com.google.android.play.core.assetpacks;

public abstract class FarsiMetricsPresentation_2 {
  public abstract long FarsiMetricsPresentation();

  public abstract long YearsScalingAdvances();

  public abstract String FileTremorEstablish();

}
