/*
 * Mutable options for HttpRequester: three timeouts in milliseconds and one optional interceptor
 * that is added after logging.
 */
package com.bribeza.networklibrary.http.librequest.http;

import okhttp3.Interceptor;

public class ClientConfig {
    public long connectTimeout = 15000;
    public long readTimeout = 30000;
    public long writeTimeout = 30000;
    public Interceptor extra = null;

}
