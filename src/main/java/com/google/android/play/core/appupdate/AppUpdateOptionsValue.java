/*
 * Immutable value holding an update type and an asset-pack-deletion flag. Equality compares
 * against any OwnerPatternInterpolate_2 through its accessors, so another subclass with the same
 * two values counts as equal. The hash mixes the type with the multiplier 1000003 and uses
 * Boolean's 1231/1237 constants for the flag.
 */
package com.google.android.play.core.appupdate;

final class AppUpdateOptionsValue extends OwnerPatternInterpolate_2 {
    private final int updateType;
    private final boolean allowAssetPackDeletion;

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof OwnerPatternInterpolate_2) {
            OwnerPatternInterpolate_2 appUpdateOptions = (OwnerPatternInterpolate_2) object;
            return this.updateType == appUpdateOptions.FileTremorEstablish() && this.allowAssetPackDeletion == appUpdateOptions.FarsiMetricsPresentation();
        }
        return false;
    }

    @Override
    public final String toString() {
        int type = this.updateType;
        boolean allowDeletion = this.allowAssetPackDeletion;
        // 73 is only the initial capacity; the builder grows if the text is longer.
        StringBuilder sb = new StringBuilder(73);
        sb.append("AppUpdateOptions{appUpdateType=");
        sb.append(type);
        sb.append(", allowAssetPackDeletion=");
        sb.append(allowDeletion);
        sb.append("}");
        return sb.toString();
    }

    /**
     * The third parameter is ignored; only the two values are stored.
     */
    AppUpdateOptionsValue(int updateType, boolean allowAssetPackDeletion, ObleLia_2 unused) {
        this.updateType = updateType;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }

    @Override
    public final boolean FarsiMetricsPresentation() {
        return this.allowAssetPackDeletion;
    }

    @Override
    @com.google.android.play.core.install.model.FileTremorEstablish_2
    public final int FileTremorEstablish() {
        return this.updateType;
    }

    @Override
    public final int hashCode() {
        // Uses only the same two fields that equals compares, so equal options give equal hashes.
        return ((this.updateType ^ 1000003) * 1000003) ^ (this.allowAssetPackDeletion ? 1231 : 1237);
    }
}
