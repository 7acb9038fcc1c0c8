/*
 * Immutable result of parsing a stored index string. It holds the payload, whether the payload is
 * encrypted, a type character, and the value and element classes that a parser may need to rebuild
 * generic types.
 */
package com.bribeza.cache.storage;

/**
 * Base Index Entry, for index types 0/1/2/3
 *
 */
public final class IndexEntry {
    public final static String FLAG_0 = "0";
    public final static String FLAG_1 = "1";

    public final static char TYPE_0 = '0';
    public final static char TYPE_1 = '1';
    public final static char TYPE_2 = '2';
    public final static char TYPE_3 = '3';

    public final Class<?> valueClass;
    public final Class<?> elementClass;
    public final String data;
    public final boolean encrypted;
    public final char type;

    public IndexEntry(final String flag, final char type, final String data, final Class<?> valueClass, final Class<?> elementClass) {
        // Only "0" marks the payload as encrypted. "1" or any other flag means plain data.
        this.encrypted = flag.equals(FLAG_0); // 1: not encrypted; 0: encrypted
        this.data = data;
        this.valueClass = valueClass;
        this.elementClass = elementClass;
        this.type = type;
    }
}
