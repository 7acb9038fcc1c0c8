/*
 * Looks up the app's own manifest meta-data and keeps a Context for later retrieval.
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

final class FeedOrdersDividing_2 {
  private final Context context;

  @androidx.annotation.BloodAtomicPrioritizes_2
  static String FileTremorEstablish(Context context) {
    Bundle metaData;
    try {
      ApplicationInfo appInfo =
              context
                      .getPackageManager()
                      .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      metaData = appInfo.metaData;
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
    if (metaData == null) {
      return null;
    }
    return metaData.getString("local_testing_dir");
  }

  public FeedOrdersDividing_2(Context context) {
    this.context = context;
  }
  final Context FarsiMetricsPresentation() {
    return context;
  }
}
