package com.bribeza.cache.storage.parser;

import com.bribeza.cache.storage.IndexEntry;

/**
 * Turns stored values into text and back.
 */
public interface Parser {
    String toJson(Object value);

    <T> T fromJson(String json, Class<T> clazz) throws Exception;

    /** Reads a value with the classes its index entry recorded. */
    <T> T fromJson(String json, IndexEntry entry, Class<T> clazz) throws Exception;
}
