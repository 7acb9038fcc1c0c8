/*
 * Immutable record of one stored entry after unwrapping: whether it is encrypted, its serialized
 * text, its type code and the classes needed to parse it back.
 */
package com.telsavio.telsavio.cache;

/**
 * 缓存结构类
 */
public final class CacheEntry {

    public final static char TYPE_2 = '2', TYPE_3 = '3', TYPE_1 = '1', TYPE_0 = '0';

    public final boolean encrypted;
    public final String value;
    public final Class valueClass;
    public final Class elementClass;
    public final char type;
    // flag 代表是否被加密
    public final static String PLAIN_FLAG = "1", ENCRYPTED_FLAG = "0";

    public CacheEntry(String flag, char type, String value, Class valueClass, Class elementClass) {
        // Only the flag "0" means encrypted. Any other flag, "1" included, is read as plain. The
        // flag must not be null.
        encrypted = flag.equals(ENCRYPTED_FLAG);
        this.value = value;
        this.valueClass = valueClass;
        this.elementClass = elementClass;
        this.type = type;
    }
}
