/*
 * getMetadata ignores its reader and always returns Collections.emptyMap, which cannot be
 * modified.
 */
package com.applovin.exoplayer2.k;

import java.util.Collections;
import java.util.Map;

public final class MetadataUtil {
    public static Map getMetadata(i dataReader) {
        return Collections.emptyMap();
    }
}
