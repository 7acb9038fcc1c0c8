/*
 * getSource returns whatever c() yields on the given t.b.
 */
package com.applovin.exoplayer2.k;

public final class SourceAccessor {
    public static i getSource(t.b inputReader) {
        return inputReader.c();
    }
}
