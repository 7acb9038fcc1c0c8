/*
 * Chooses between two EmptyDialingResource_2 implementations for the app's context. zza takes the
 * Context from the first provider and wraps the other two providers. It then calls zza only on the
 * wrapper it selects, so the unselected one is never asked for a value. The chosen service goes to
 * GsWaitingInconsistent before it is returned.
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;

public final class EveryAssetsGrandniece_2 implements com.google.android.play.core.internal.NormSamplerNegotiation_2 {
  private final com.google.android.play.core.internal.NormSamplerNegotiation_2 contextProvider;
  private final com.google.android.play.core.internal.NormSamplerNegotiation_2 prodProvider;

  private final com.google.android.play.core.internal.NormSamplerNegotiation_2 testProvider;

  public EveryAssetsGrandniece_2(com.google.android.play.core.internal.NormSamplerNegotiation_2 contextProvider, com.google.android.play.core.internal.NormSamplerNegotiation_2 prodProvider,
                                  com.google.android.play.core.internal.NormSamplerNegotiation_2 testProvider) {
    this.contextProvider = contextProvider;
    this.prodProvider = prodProvider;
    this.testProvider = testProvider;
  }
  @Override
  public final Object zza() {
    // contextProvider must be a MiniRestingSpeaking_2, or this cast throws.
    Context context = ((MiniRestingSpeaking_2) this.contextProvider).FarsiMetricsPresentation();
    com.google.android.play.core.internal.FalseCreatorReliable_2 prodService = com.google.android.play.core.internal.PixMindingReferences_2.FarsiMetricsPresentation(this.prodProvider);
    com.google.android.play.core.internal.FalseCreatorReliable_2 testService = com.google.android.play.core.internal.PixMindingReferences_2.FarsiMetricsPresentation(this.testProvider);
    // The test service is chosen only when the manifest declares a local testing directory.
    EmptyDialingResource_2 service;
    // A failed package lookup, absent meta-data or an absent key all give null here, which selects
    // the production service.
    if (FeedOrdersDividing_2.FileTremorEstablish(context) == null) {
      service = (EmptyDialingResource_2) prodService.zza();
    } else {
      service = (EmptyDialingResource_2) testService.zza();
    }
    com.google.android.play.core.internal.GsWaitingInconsistent.FarsiMetricsPresentation(service);
    return service;
  }
}
