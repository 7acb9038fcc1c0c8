/*
 * Builds a new VitalEldestRedirects_2 on each zza call from the values of four stored providers.
 * The values are cast to AcresBoxingResulting_2, DragSourcesDisabled_2, LocalWindowClassifier_2
 * and the common YearsScalingAdvances_2 type.
 */
package com.google.android.play.core.assetpacks;

public final class EyeLicenseDesignated_2 implements com.google.android.play.core.internal.NormSamplerNegotiation_2 {


  private final com.google.android.play.core.internal.NormSamplerNegotiation_2 provider;
  private final com.google.android.play.core.internal.NormSamplerNegotiation_2 provider1;
  private final com.google.android.play.core.internal.NormSamplerNegotiation_2 provider2;
  private final com.google.android.play.core.internal.NormSamplerNegotiation_2 provider3;

  public EyeLicenseDesignated_2(
       com.google.android.play.core.internal.NormSamplerNegotiation_2 provider,
       com.google.android.play.core.internal.NormSamplerNegotiation_2 provider1,
       com.google.android.play.core.internal.NormSamplerNegotiation_2 provider2,
       com.google.android.play.core.internal.NormSamplerNegotiation_2 provider3) {
    this.provider = provider;
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  @Override
  public final Object zza() {

    // Arguments are evaluated left to right, so provider through provider3 are called in that
    // order. Swapping providers puts a value into the wrong slot, and the cast for that slot
    // throws ClassCastException.
    return new VitalEldestRedirects_2(
    (AcresBoxingResulting_2)
    provider.zza(),
    (DragSourcesDisabled_2)
    provider1.zza(),
    (LocalWindowClassifier_2)
    provider2.zza(),
    (com.google.android.play.core.common.YearsScalingAdvances_2)
    provider3.zza()
    );
  }
}
