/*
 * Stores three non-null values in a zzp built by zzp.zzj. asList returns that same object on every
 * call, typed as a List.
 */
package com.google.mlkit.vision.common;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.mlkit_vision_common.zzp;

import java.util.List;

/**
 * Holds three values and exposes them as a list.
 */
public class TripleList<T> {

  private final zzp list;

  @KeepForSdk
  public TripleList(@NonNull T first, @NonNull T second, @NonNull T third) {
    list = zzp.zzj(first, second, third);
  }

  @NonNull
  public List<T> asList() {
    return list;
  }
}
