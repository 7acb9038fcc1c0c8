/*
 * Holds the Context and creates the cache's parser, entry formatter and encryptor on first
 * request, then reuses each one.
 */
package com.telsavio.telsavio.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsavio.telsavio.cache.encrypt.DefaultEncryptor;
import com.telsavio.telsavio.cache.encrypt.Encryptor;
import com.telsavio.telsavio.cache.parser.GsonParser;
import com.telsavio.telsavio.cache.parser.Parser;

/**
 * 缓存配置类
 */
public class CacheConfig {

    private Context context;
    private Parser parser;
    private EntryFormat.Formatter memoryCache;
    private Encryptor encryptor;

    public CacheConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The encryptor is created once. Null is returned whenever it reports that it is not ready, so
     * callers must treat null as "encryption unavailable".
     */
    public Encryptor getEncryptor() {
        if (null == encryptor) {
            encryptor = new DefaultEncryptor(this.context);
        }
        if (!encryptor.isReady()) {
            return null;
        }
        return encryptor;
    }

    public EntryFormat.Formatter getMemoryCache() {
        if (null == memoryCache) {
            memoryCache = new EntryFormat.DefaultFormatter();
        }
        return memoryCache;
    }

    public Parser getParser() {
        if (null == parser) {
            // serializeNulls makes the JSON keep fields whose value is null rather than leave them
            // out.
            Gson gson = new GsonBuilder().serializeNulls().create();
            parser = new GsonParser(gson);
        }
        return parser;
    }

}
