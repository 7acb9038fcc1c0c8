/*
 * Turns stored values into Gson JSON and back, with two special cases. A Bitmap becomes a JSON
 * string of Base64 PNG bytes and is decoded again with BitmapFactory. The entry-aware fromJson
 * builds a parameterized Type from the classes IndexTypes wrote into the header. That way a list
 * of a custom class comes back as that class instead of as Gson's generic maps.
 */
package com.bribeza.cache.storage.parser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.bribeza.cache.storage.IndexEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.Map;

public class GsonParser implements Parser {
    private final Gson gson;

    public GsonParser(Gson gson) {
        this.gson = gson;
    }

    @Override
    public String toJson(Object value) {
        // A bitmap (the result page's code image) is kept as its PNG bytes; its fields are native
        if (value instanceof Bitmap) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ((Bitmap) value).compress(Bitmap.CompressFormat.PNG, 100, png);
            // PNG ignores the quality value of 100; the stored bytes are lossless either way.
            return gson.toJson(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        }
        return gson.toJson(value);
    }

    @Override
    public <T> T fromJson(String json, Class<T> clazz) {
        if (clazz == Bitmap.class) {
            // decodeByteArray gives null for bytes that are not an image, and the cast keeps that
            // null.
            byte[] png = Base64.decode(gson.fromJson(json, String.class), Base64.NO_WRAP);
            return clazz.cast(BitmapFactory.decodeByteArray(png, 0, png.length));
        }
        return gson.fromJson(json, clazz);
    }

    @Override
    public <T> T fromJson(String json, IndexEntry entry, Class<T> clazz) {
        // Type 3 was written for a null value, so there is no JSON to parse.
        if (entry.type == IndexEntry.TYPE_3) {
            return null;
        }
        if (clazz == Bitmap.class) {
            return fromJson(json, clazz);
        }
        Type type = clazz;
        if (entry.elementClass != null && entry.type == IndexEntry.TYPE_1) {
            // Example: a header of ArrayList and String gives the Type ArrayList<String>.
            type = TypeToken.getParameterized(entry.valueClass, entry.elementClass).getType();
        } else if (entry.elementClass != null && entry.type == IndexEntry.TYPE_2) {
            // In this branch the keys are read as String, since the header records only the first
            // value's class.
            type = TypeToken.getParameterized(entry.valueClass, String.class, entry.elementClass).getType();
        } else if (entry.valueClass != null && clazz.isAssignableFrom(entry.valueClass) && !Map.class.isAssignableFrom(entry.valueClass)) {
            type = entry.valueClass;
        }
        return gson.fromJson(json, type);
    }
}
