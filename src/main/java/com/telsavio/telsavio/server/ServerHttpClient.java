/*
 * Builds one OkHttpClient with the config's timeouts in milliseconds and its proxy, and reuses it
 * for every call. newCall only prepares a GET request and leaves execution to the caller.
 */
package com.telsavio.telsavio.server;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkHttp client built from a ServerConfig; makes GET calls with the given headers.
 */
public class ServerHttpClient {
    private final OkHttpClient client;

    public ServerHttpClient(ServerConfig config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS)
                .proxy(config.proxy)
                .build();
    }

    public Call newCall(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        // The headers map must not be null; addHeader keeps repeated names instead of replacing
        // them.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return client.newCall(builder.build());
    }
}
