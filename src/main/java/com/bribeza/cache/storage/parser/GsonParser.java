package com.bribeza.cache.storage.parser;

import com.bribeza.cache.storage.IndexEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class GsonParser implements Parser {
    private final Gson gson;

    public GsonParser(Gson gson) {
        this.gson = gson;
    }

    @Override
    public String toJson(Object value) {
        return gson.toJson(value);
    }

    @Override
    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    @Override
    public <T> T fromJson(String json, IndexEntry entry, Class<T> clazz) {
        if (entry.type == IndexEntry.TYPE_3) {
            return null;
        }
        Type type = clazz;
        if (entry.elementClass != null && entry.type == IndexEntry.TYPE_1) {
            type = TypeToken.getParameterized(entry.valueClass, entry.elementClass).getType();
        } else if (entry.elementClass != null && entry.type == IndexEntry.TYPE_2) {
            type = TypeToken.getParameterized(entry.valueClass, String.class, entry.elementClass).getType();
        } else if (entry.valueClass != null && clazz.isAssignableFrom(entry.valueClass) && !Map.class.isAssignableFrom(entry.valueClass)) {
            type = entry.valueClass;
        }
        return gson.fromJson(json, type);
    }
}
