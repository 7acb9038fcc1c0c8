/*
 * Holds the string tags naming the file and shared-preference storage back ends.
 */
package com.telsavio.telsavio.cache.storage;

public class StorageType {

    /**
     * 文件
     */
    public static final String FILE_STORAGE = "file";

    /**
     * sp
     */
    public static final String SP_STORAGE = "sp";
}
