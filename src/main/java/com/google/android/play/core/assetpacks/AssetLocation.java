/*
 * Immutable value naming a byte range by path, starting offset and size. equals accepts any
 * AssetLocationBase whose three accessor values match, and hashCode folds the same three fields,
 * so equal instances hash alike.
 */
package com.google.android.play.core.assetpacks;

import java.util.Objects;

final class AssetLocation extends AssetLocationBase {
    private final String path;
    private final long offset;
    private final long size;

    AssetLocation(String str, long j, long j2) {
        // A null path is rejected here, so equals, hashCode and toString can use path without
        // checks.
        Objects.requireNonNull(str, "Null path");
        this.path = str;
        this.offset = j;
        this.size = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AssetLocationBase) {
            AssetLocationBase assetLocation = (AssetLocationBase) obj;
            if (this.path.equals(assetLocation.path())
                    && this.offset == assetLocation.offset()
                    && this.size == assetLocation.size()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.path.hashCode();
        long j = this.offset;
        long j2 = this.size;
        // Each long becomes an int by XOR of its high and low halves (offset 0x100000001 gives 1 ^
        // 1 = 0), then is mixed in with the 1000003 multiplier.
        return (int) ((((((hashCode ^ 1000003) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))));
    }

    @Override
    public final String toString() {
        String str = this.path;
        long j = this.offset;
        long j2 = this.size;
        // The extra 76 covers the 36 label characters plus up to 20 digits for each of the two
        // longs.
        StringBuilder sb = new StringBuilder(str.length() + 76);
        sb.append("AssetLocation{path=").append(str).append(", offset=").append(j);
        sb.append(", size=").append(j2).append("}");
        return sb.toString();
    }

    @Override
    public final long offset() {
        return this.offset;
    }

    @Override
    public final String path() {
        return this.path;
    }

    @Override
    public final long size() {
        return this.size;
    }
}
