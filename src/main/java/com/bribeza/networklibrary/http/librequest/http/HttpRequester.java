/*
 * Builds one OkHttpClient from a ClientConfig and turns a URL, a header map and an optional body
 * into a Call on that client. The constructor fixes timeouts, body-level logging and the extra
 * interceptor once, and every get and post reuses that client. The returned Call has not been
 * sent, so the caller must execute or enqueue it, and each Call can run only once.
 */
package com.bribeza.networklibrary.http.librequest.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bribeza.networklibrary.initializer.config.HttpConfigManager;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpRequester {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Shared by every call made through this instance, so its settings cannot change after
     * construction.
     */
    private OkHttpClient client;

    public HttpRequester(ClientConfig clientConfig) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // With a null config none of the settings below apply: the client keeps OkHttp's default
        // timeouts and has neither logging nor the extra interceptor.
        if (clientConfig != null) {

            HttpLoggingInterceptor logging = null;
            // Logging is decided once here, so changing the manager's flag later has no effect on
            // this client. BODY level writes headers and full bodies through OkHttp's default
            // logger.
            if (HttpConfigManager.INSTANCE.getEnabled()) {
                logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        HttpLoggingInterceptor.Logger.DEFAULT.log(message);
                    }
                });
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            }

            if (logging != null) {
                builder.addInterceptor(logging);
            }
            builder.connectTimeout(clientConfig.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(clientConfig.readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(clientConfig.writeTimeout, TimeUnit.MILLISECONDS);

            //设置拦截器
            Interceptor extra = clientConfig.extra;
            // Added after logging, so logging runs first and prints the request as it was before
            // extra changes it.
            if (extra != null) builder.addInterceptor(extra);
        }

        client = builder.build();
    }

    public Call get(String url, Map<String, String> headers) {
        Request.Builder requestBuilder =
                new Request.Builder()
                        .url(url).get();
        // addHeader keeps earlier values for the same name instead of replacing them; a null or
        // empty map adds no headers.
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = requestBuilder.build();
        return client.newCall(request);
    }


    public Call post(@NonNull String url, @Nullable Map<String, String> headers,
                                     @Nullable String jsonString) {
        // A null jsonString becomes an empty body, so the request is still a POST with the JSON
        // content type and zero length.
        Request.Builder requestBuilder =
                new Request.Builder()
                        .url(url)
                        .post(RequestBody.create(
                                JSON,
                                ((jsonString == null) ? "" : jsonString)));
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = requestBuilder.build();
        return client.newCall(request);
    }

    public Call post(@NonNull String url, @Nullable Map<String, String> headers,
                                     @Nullable byte[] bytes) {
        // The byte form sends the bytes unchanged under the same JSON media type, and null becomes
        // an empty array.
        Request.Builder requestBuilder =
                new Request.Builder()
                        .url(url)
                        .post(RequestBody.create(
                                JSON,
                                ((bytes == null)
                                        ? new byte[0]
                                        : bytes)));
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request request = requestBuilder.build();
        return client.newCall(request);
    }
}
