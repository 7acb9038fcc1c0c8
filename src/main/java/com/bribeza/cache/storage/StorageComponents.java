/*
 * Lazily builds and caches the parser, index and encryptor for a storage context: a Gson parser, a
 * DefaultIndex and a DefaultEncryptor. CacheStorageImpl reads all three once, at construction.
 */
package com.bribeza.cache.storage;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.bribeza.cache.storage.encrypt.DefaultEncryptor;
import com.bribeza.cache.storage.encrypt.Encryptor;
import com.bribeza.cache.storage.parser.GsonParser;
import com.bribeza.cache.storage.parser.Parser;

/**
 * components to be used for storage, e.g. parser, index, encryptor and etc
 */
public class StorageComponents {
    private Context context;
    private Parser parser;
    private IndexTypes.Index index;
    private Encryptor encryptor;

    public StorageComponents(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The encryptor is created once and kept, but isAvailable is checked on every call. Null is
     * returned whenever it reports unavailable.
     */
    public Encryptor getEncryptor() {
        if (encryptor == null) {
            encryptor = new DefaultEncryptor(context);

            return encryptor.isAvailable() ? encryptor : null;
        } else {
            return encryptor.isAvailable() ? encryptor : null;
        }
    }

    public IndexTypes.Index getIndex() {
        if (index == null) {
            index = new IndexTypes.DefaultIndex();
        }

        return index;
    }

    public Parser getParser() {
        if (parser == null) {
            // serializeNulls makes Gson write null fields explicitly instead of omitting them.
            parser = new GsonParser(new GsonBuilder().serializeNulls().create());
        }

        return parser;
    }
}
