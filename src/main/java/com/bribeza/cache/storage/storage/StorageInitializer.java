package com.bribeza.cache.storage.storage;

import android.content.Context;

import java.io.File;

/**
 * Points the file storage at the app's files folder.
 */
public class StorageInitializer {
    public static void init(Context context) {
        File dir = new File(context.getFilesDir(), "storage");
        dir.mkdirs();
        FileStorage.directory = dir;
    }
}
