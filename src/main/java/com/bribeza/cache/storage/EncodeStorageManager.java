package com.bribeza.cache.storage;

import android.content.Context;

/**
 * The storage CacheManager installs, built with the default components for a context.
 */
public class EncodeStorageManager extends CacheStorageImpl {
    public EncodeStorageManager(Context context) {
        super(new StorageComponents(context));
    }
}
