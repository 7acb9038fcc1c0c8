/*
 * Builds a new ApplySpecifySeparators_2 on every zza call. It reads its three stored providers in
 * first, second, third order and casts each value to the type that the constructor expects.
 */
package com.google.android.play.core.assetpacks;

public final class EnChromePresenters_2 implements com.google.android.play.core.internal.NormSamplerNegotiation_2 {

  private final com.google.android.play.core.internal.NormSamplerNegotiation_2 first;
  private final com.google.android.play.core.internal.NormSamplerNegotiation_2 second;
  private final com.google.android.play.core.internal.NormSamplerNegotiation_2 third;

  public EnChromePresenters_2(
       com.google.android.play.core.internal.NormSamplerNegotiation_2 first,
       com.google.android.play.core.internal.NormSamplerNegotiation_2 second,
       com.google.android.play.core.internal.NormSamplerNegotiation_2 third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
  @Override
  public final Object zza() {
    // If a provider yields an object of the wrong type, the cast throws ClassCastException before
    // the constructor runs.
    return new ApplySpecifySeparators_2((DragSourcesDisabled_2)
    first.zza(),
    (LostAmperesExactness_2)
    second.zza(),
    (com.google.android.play.core.common.YearsScalingAdvances_2)
    third.zza()
    );
  }
}
