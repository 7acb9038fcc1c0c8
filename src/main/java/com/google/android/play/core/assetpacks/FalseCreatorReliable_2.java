/*
 * Carries one session's values: status, byte counts, path, checksum, position within a file count,
 * slice id and an input stream. Session id and pack name go to the parent type.
 * FarsiMetricsPresentation reports whether the current index is the final one.
 */
package com.google.android.play.core.assetpacks;

import java.io.InputStream;

final class FalseCreatorReliable_2 extends PairListingUploaded_2 {

  final int YearsScalingAdvances;
  final int BuddyRatingsForwards;
  final int FlipCascadeDistributing;
  final long OwnerPatternInterpolate;
  final String HaloDialogDropping;
  final String ShearSignerFootnote;
  final int QuotaOptionDestination;
  final long StoreLegibleAccessory;
  @com.google.android.play.core.assetpacks.model.FileTremorEstablish_2
  final int SoftSecondsInterlace;
  
  final InputStream ButQueuedCapitalize;

  /**
   * Parameters do not follow the field declaration order. For example, fileCount goes to
   * QuotaOptionDestination and currentIndex goes to BuddyRatingsForwards, so callers must follow
   * this parameter list.
   */
  FalseCreatorReliable_2(
      int sessionId,
      String packName,
      int status,
      long bytes,
      String path,
      String checksum,
      int fileCount,
      int currentIndex,
      int totalFiles,
      long totalBytes,
      @com.google.android.play.core.assetpacks.model.FileTremorEstablish_2
      int sliceId,
      InputStream inputStream) {
    super(sessionId, packName);
    this.YearsScalingAdvances = status;
    this.OwnerPatternInterpolate = bytes;
    this.HaloDialogDropping = path;
    this.ShearSignerFootnote = checksum;
    this.QuotaOptionDestination = fileCount;
    this.BuddyRatingsForwards = currentIndex;
    this.FlipCascadeDistributing = totalFiles;
    this.StoreLegibleAccessory = totalBytes;
    this.SoftSecondsInterlace = sliceId;
    this.ButQueuedCapitalize = inputStream;
  }

  /**
   * Treats the index as zero-based. With index 2 and total 3, 2 + 1 == 3 gives true. With index 1
   * and total 3 it is false.
   */
  final boolean FarsiMetricsPresentation() {
    return this.BuddyRatingsForwards + 1 == this.FlipCascadeDistributing;
  }
}
