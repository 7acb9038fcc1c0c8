/*
 * Defines how a stored string carries the type information needed to read it back. Writers pass
 * the serialized data and the original value to wrap, which puts five '@'-separated parts in front
 * of it. Readers call parseEntry to split them into an IndexEntry. A Parser then uses the entry's
 * classes, as GsonParser's entry-aware fromJson does, to rebuild generic collections and maps.
 */
package com.bribeza.cache.storage;

import java.util.Collection;
import java.util.Map;

/**
 * The index header stored ahead of each value: flag, type and classes, so that a value can be
 * rebuilt with its generic element type.
 */
public class IndexTypes {
    private static final String SEPARATOR = "@";

    public interface Index {
        String wrap(boolean encrypted, String data, Object value);

        IndexEntry parseEntry(String stored);
    }

    /**
     * Header "flag@type@valueClass@elementClass@" then the data. Type 0: an object, 1: a
     * collection, 2: a map, 3: null.
     */
    public static class DefaultIndex implements Index {
        @Override
        public String wrap(boolean encrypted, String data, Object value) {
            char type = IndexEntry.TYPE_0;
            Object element = null;
            if (value == null) {
                type = IndexEntry.TYPE_3;
            } else if (value instanceof Collection) {
                type = IndexEntry.TYPE_1;
                Collection<?> collection = (Collection<?>) value;
                // Only the first element's class is recorded, so a mixed collection is read back
                // as that class; an empty one leaves the element class blank.
                element = collection.isEmpty() ? null : collection.iterator().next();
            } else if (value instanceof Map) {
                type = IndexEntry.TYPE_2;
                Map<?, ?> map = (Map<?, ?>) value;
                // For maps the first value's class is taken; keys are not recorded, and GsonParser
                // reads them back as String.
                element = map.isEmpty() ? null : map.values().iterator().next();
            }
            return (encrypted ? IndexEntry.FLAG_0 : IndexEntry.FLAG_1) + SEPARATOR + type + SEPARATOR
                    + (value == null ? "" : value.getClass().getName()) + SEPARATOR
                    + (element == null ? "" : element.getClass().getName()) + SEPARATOR + data;
        }

        @Override
        public IndexEntry parseEntry(String stored) {
            // The limit of 5 keeps any '@' inside the data in the last part; as a regex '@'
            // matches itself.
            String[] parts = stored.split(SEPARATOR, 5);
            // Fewer than five parts, or a type longer than one character, makes the text
            // unreadable here, and null is returned instead of an exception.
            if (parts.length != 5 || parts[1].length() != 1) {
                return null;
            }
            try {
                return new IndexEntry(parts[0], parts[1].charAt(0), parts[4], classOf(parts[2]), classOf(parts[3]));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }

        private static Class<?> classOf(String name) throws ClassNotFoundException {
            // An empty name means no class, as wrap writes for null values and empty containers.
            return name.isEmpty() ? null : Class.forName(name);
        }
    }
}
