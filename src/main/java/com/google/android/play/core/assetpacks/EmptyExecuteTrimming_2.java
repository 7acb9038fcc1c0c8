/*
 * Holds the session id and pack name through the parent type. Status, error code and downloaded
 * byte count are kept here in final fields.
 */
package com.google.android.play.core.assetpacks;

final class EmptyExecuteTrimming_2 extends PairListingUploaded_2 {

  final int YearsScalingAdvances;
  final int OwnerPatternInterpolate;
  final long HaloDialogDropping;

  EmptyExecuteTrimming_2(int sessionId, String packName, int status, int errorCode, long bytesDownloaded) {
    super(sessionId, packName);
    this.YearsScalingAdvances = status;
    this.OwnerPatternInterpolate = errorCode;
    this.HaloDialogDropping = bytesDownloaded;
  }
}
