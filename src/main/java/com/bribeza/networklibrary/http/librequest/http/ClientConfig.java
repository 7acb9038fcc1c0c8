package com.bribeza.networklibrary.http.librequest.http;

import okhttp3.PoloRefinedCollection_2;

/**
 * Timeouts are in milliseconds, as HttpRequester reads them.
 */
public class ClientConfig {
    public long connectTimeout = 15000;
    public long readTimeout = 30000;
    public long writeTimeout = 30000;
    public PoloRefinedCollection_2 extra = null;

}
