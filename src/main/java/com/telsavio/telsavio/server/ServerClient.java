/*
 * Process-wide singleton that runs server requests on the I/O pool and reports through
 * ResponseHandler on the UI thread. request checks connectivity, then builds the URL from the
 * given base, the install attribution, device fields and the caller's params. It calls
 * ServerHttpClient synchronously and passes the response to ResponseHandler.parse. Local failures
 * are sent as code -17 when there is no network and -11 on an IOException. Install info and the
 * referrer utm source are read from CacheManager and kept in fields once non-empty.
 */
package com.telsavio.telsavio.server;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bribeza.cache.storage.CacheManager;
import com.bribeza.networklibrary.common.util.DeviceUtil;
import com.telsavio.telsavio.server.constants.HttpConstants;
import com.telsavio.telsavio.server.constants.VersionConstants;
import com.telsavio.telsavio.task.TaskCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

public class ServerClient {

    /**
     * Cache keys read by getInstallInfo and getUtmSource; this class never writes them.
     */
    private static final String INSTALL_INFO_KEY = "file_key_install_info_for_telsavio";
    private static final String REFERRER_UTM_SOURCE_KEY = "file_key_install_gp_referrer_utm_source";

    private static ServerClient instance = null;

    private ServerHttpClient httpClient = null;
    private AdReportInstallInfoBean installInfo;
    private String utmSource;

    private ServerClient() {
        initHttpClient();
    }

    /**
     * Reports a local failure through the same deliver path as server replies, so callers see one
     * callback shape.
     */
    private <TResult> void failWithCode(@NonNull final Context context, final String url,
                                        @NonNull TaskCallback<TResult> callback, int code) {
        ServerResult<TResult> result = new ServerResult<>();
        result.setCode(code);
        ResponseHandler.deliver(context, url, result, callback);
    }

    /**
     * Overrides ServerConfig's connect default of 10000 with 8000; read and write keep 30000.
     */
    private void initHttpClient() {
        ServerConfig config = new ServerConfig();
        config.connectTimeout = 8000;
        config.readTimeout = 30000;
        config.writeTimeout = 30000;
        config.proxy = null;
        httpClient = new ServerHttpClient(config);
    }

    @NonNull
    public static synchronized ServerClient getInstance() {
        if (null == instance) {
            instance = new ServerClient();
        }
        return instance;
    }

    /**
     * An empty cached value is not kept, so each call re-reads the cache until a non-empty value
     * appears.
     */
    public String getUtmSource() {
        if (!TextUtils.isEmpty(utmSource)) {
            return utmSource;
        }
        utmSource = CacheManager.getString(REFERRER_UTM_SOURCE_KEY, "");
        return utmSource;
    }

    @NonNull
    public AdReportInstallInfoBean getInstallInfo() {
        // Reloads while nothing is held or the held bean has no utm source, so a value cached
        // after the first call is picked up later; empty cache JSON leaves the current bean
        // untouched.
        if (null == installInfo || TextUtils.isEmpty(installInfo.getUtmSource())) {
            String json = CacheManager.getString(INSTALL_INFO_KEY, "");
            if (!TextUtils.isEmpty(json)) {
                installInfo = new Gson().fromJson(json, AdReportInstallInfoBean.class);
            }
        }
        // Never returns null: with no cached JSON an empty bean is created, and later calls reload
        // while its utm source stays empty.
        if (null == installInfo) {
            installInfo = new AdReportInstallInfoBean();
        }
        return installInfo;
    }

    public <TResult> void request(@NonNull final Context context, @NonNull final String url,
                                  @NonNull final Map<String, String> params, final Class responseType,
                                  @NonNull final TaskCallback<TResult> callback) {

        // The application context is used so the queued task does not hold the caller's Context.
        final Context appContext = context.getApplicationContext();
        ThreadUtils.getIoPool().execute(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    failWithCode(appContext, url, callback, -17);
                    return;
                }

                HttpUrl.Builder requestBuilder = HttpUrl.get(url).newBuilder();
                Map<String, String> tmpParams = new HashMap<>();

                AdReportInstallInfoBean info = getInstallInfo();
                // cnl is sent only when the install info has a utm source; otherwise utm_source
                // falls back to the referrer value, which may be empty.
                if (!TextUtils.isEmpty(info.getUtmSource())) {
                    requestBuilder.addQueryParameter("cnl", info.getCnl());
                    requestBuilder.addQueryParameter("utm_source", info.getUtmSource());
                } else {
                    requestBuilder.addQueryParameter("utm_source", getUtmSource());
                }
                requestBuilder.addQueryParameter("mcc", DeviceUtil.getMcc(appContext))
                        .addQueryParameter("mnc", DeviceUtil.getMnc(appContext))
                        .addQueryParameter("lang", DeviceUtil.getLanguage(appContext))
                        .addQueryParameter("cv", VersionConstants.CLIENT_VERSION)
                        .addQueryParameter("pkg", AppUtils.getAppPackageName())
                        .addQueryParameter("os", "Android");
                // Caller params are appended after the defaults; addQueryParameter adds rather
                // than replaces, so a repeated key such as mcc appears twice.
                for (Map.Entry<String, String> param : params.entrySet()) {
                    requestBuilder.addQueryParameter(param.getKey(), param.getValue());
                }
                tmpParams.put(HttpConstants.HEADER_NAME, HttpConstants.HEADER_VALUE);

                Call call = httpClient.newCall(requestBuilder.build().toString(), tmpParams);
                try {
                    // execute blocks until the reply arrives, so this must stay on the I/O pool.
                    Response response = call.execute();
                    ResponseHandler.parse(appContext, url, response, responseType, callback);
                } catch (IOException e) {
                    e.printStackTrace();
                    failWithCode(appContext, url, callback, -11);
                }
            }
        });
    }
}
