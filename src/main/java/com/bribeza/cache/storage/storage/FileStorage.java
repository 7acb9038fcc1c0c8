/*
 * Keeps each key's text in its own UTF-8 file inside a static directory. Until
 * StorageInitializer.init sets that directory, read and contains answer null or false, and write
 * and remove fail without throwing. I/O errors are printed and likewise turned into null or false,
 * so callers learn of failure only through the return value.
 */
package com.bribeza.cache.storage.storage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File storage: one file per key in the folder StorageInitializer sets.
 */
public class FileStorage {
    static File directory;

    private static File fileFor(String key) {
        // The key becomes the file name unchanged.
        return directory == null ? null : new File(directory, key);
    }

    public static String read(String key) {
        File file = fileFor(key);
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean write(String key, String data) {
        File file = fileFor(key);
        if (file == null) {
            return false;
        }
        try {
            // Files.write replaces any earlier content of the file.
            Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean remove(String key) {
        File file = fileFor(key);
        return file != null && file.delete();
    }

    public static boolean contains(String key) {
        File file = fileFor(key);
        return file != null && file.isFile();
    }
}
