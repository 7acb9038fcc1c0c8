/*
 * Runs the library's HTTP calls on ThreadUtils' IO pool: each public method queues a private
 * worker that checks connectivity, parses the URL, runs the OkHttp call synchronously on that
 * worker thread, and passes either the Response or a numeric error code to ResponseHandler. The
 * three POST paths differ in body. One sends plain Gson JSON. The other two first fill the request
 * with install, device and user fields, then encrypt it under a fresh key, Base64-encode it and
 * sign it with HmacMD5 in headers. The GET path adds install and device values as query parameters
 * instead. All calls share one HttpRequester owned by a lazily created singleton.
 */
package com.bribeza.networklibrary.http.librequest;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bribeza.networklibrary.common.model.HttpInstallInfoBean;
import com.bribeza.networklibrary.common.model.HttpUserInfo;
import com.bribeza.networklibrary.common.util.ChannelHelper;
import com.bribeza.networklibrary.common.util.DeviceUtil;
import com.bribeza.networklibrary.common.util.UserHelper;
import com.bribeza.networklibrary.common.util.cipher.CipherHelper;
import com.bribeza.networklibrary.http.librequest.constants.NetworkConstants;
import com.bribeza.networklibrary.http.librequest.constants.SignKeys;
import com.bribeza.networklibrary.http.librequest.http.ClientConfig;
import com.bribeza.networklibrary.http.librequest.http.HttpRequester;
import com.bribeza.networklibrary.http.librequest.task.DefaultRequestTask;
import com.bribeza.networklibrary.http.librequest.task.TaskListener;
import com.bribeza.networklibrary.initializer.config.HttpConfigManager;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import hmac.HmacMD5;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

public class RequestDispatcher {

    /**
     * Built once by the constructor and shared by every worker thread, so the timeouts set in
     * initHttpClient apply to all requests.
     */
    private HttpRequester httpClient = null;
    private static RequestDispatcher instance = null;
    private Context context;

    private RequestDispatcher(@NonNull Context context) {
        // Keeps the application context, because the singleton lives for the whole process and
        // should not hold on to a shorter-lived caller context.
        this.context = context.getApplicationContext();
        initHttpClient();
    }

    /**
     * Timeouts are in milliseconds: 20 * 1000 gives 20 s to connect, and 30 * 1000 gives 30 s each
     * for read and write.
     */
    private void initHttpClient() {
        ClientConfig config = new ClientConfig();
        config.connectTimeout = 20 * 1000L;
        config.readTimeout = 30 * 1000L;
        config.writeTimeout = 30 * 1000L;
        config.extra = null;
        httpClient = new HttpRequester(config);
    }

    @NonNull
    public static synchronized RequestDispatcher getInstance() {
        if (null == instance) {
            instance = new RequestDispatcher(HttpConfigManager.INSTANCE.getMContext());
        }
        return instance;
    }


    // errorCode: -17 no network, -18 timeout, -11 request failed
    private <TResult> void notifyError(String url,
        @NonNull TaskListener<TResult> callback, int errorCode) {
        // The task carries only the code, and ResponseHandler.postError delivers it to the
        // listener together with the URL.
        DefaultRequestTask<TResult> data = new DefaultRequestTask<>();
        data.setCode(errorCode);
        ResponseHandler.postError(context, url, data, callback);
    }

    /**
     * Same as notifyError, except that ResponseHandler receives no URL.
     */
    private <TResult> void notifyErrorCode(
        @NonNull TaskListener<TResult> callback, int errorCode) {
        DefaultRequestTask<TResult> data = new DefaultRequestTask<>();
        data.setCode(errorCode);
        ResponseHandler.postErrorWithoutUrl(context, data, callback);
    }

    /**
     * Runs on an IO pool worker. It sends the request exactly as the caller built it, with no
     * headers and no added fields.
     */
    private void doPostJson(String url, TaskListener callback, BaseRequest request,
        Class clazz) {

        if (!NetworkUtils.isConnected()) {
            // With no connection, the listener gets -17 and no request is made.
            notifyError(url, callback, -17);
            return;
        }

        HttpUrl get = HttpUrl.parse(url);
        // An unparseable URL ends the method here, and the listener receives no callback of any
        // kind.
        if (get == null) {
            return;
        }
        HttpUrl.Builder builder = get.newBuilder();

        // Default Gson settings are used, so null fields of the request are left out of the JSON.
        Gson gs = new GsonBuilder().create();
        String json = gs.toJson(request);
        Call response = httpClient.post(builder.build().toString(), null, json);
        try {
            // execute blocks this worker until the server answers or a timeout from initHttpClient
            // fires.
            Response res = response.execute();
            ResponseHandler.handleApiResponse(context, url, res, clazz, callback);
        } catch (IOException e) {
            e.printStackTrace();
            // This is an exact class match. Only SocketTimeoutException itself maps to -18, and
            // every other IOException, including any subclass of it, maps to -11.
            if (e.getClass().equals(SocketTimeoutException.class)) {
                notifyError(url, callback, -18);
            } else {
                notifyError(url, callback, -11);
            }
        }
    }

    public <TResult> void getWithParams(@NonNull final String url,
        @NonNull final Map<String, String> params,
        final Class<TResult> clazz, @NonNull final TaskListener<TResult> callback) {
        // Returns at once. The result reaches the listener later through ResponseHandler.
        ThreadUtils.getIoPool()
            .execute(() -> doGetWithParams(url, callback, params, clazz));
    }

    /**
     * Compared with doPostEncryptedWithHeaders, this uses encryptBytesAlt, the service sign key,
     * the commonConfig token and handleServiceResponse.
     */
    private void doPostEncrypted(String url, TaskListener callback, BaseRequest request,
        Class clazz) {

        if (!NetworkUtils.isConnected()) {
            notifyError(url, callback, -17);
            return;
        }

        HttpUrl get = HttpUrl.parse(url);
        if (get == null) {
            return;
        }
        HttpUrl.Builder builder = get.newBuilder();

        Map<String, String> headers = new HashMap<>();
        // The setters change the caller's own request object. If that object is reused, fields set
        // here, such as uid or the attribution values, carry over to later calls.
        request.setDid(DeviceUtils.getUniqueDeviceId());
        HttpInstallInfoBean httpInstallInfo = getInstallInfo();
        // When install info has a non-empty utmSource, all eight attribution fields are copied.
        // Otherwise only utmSource is set, to the channel default, and the other attribution
        // fields keep whatever the request already held.
        if (!TextUtils.isEmpty(httpInstallInfo.getUtmSource())) {
            request.setCnl(httpInstallInfo.getCnl());
            request.setPCnl(httpInstallInfo.getPCnl());
            request.setUtmSource(httpInstallInfo.getUtmSource());
            request.setUtmCampaign(httpInstallInfo.getUtmCampaign());
            request.setUtmMedium(httpInstallInfo.getUtmMedium());
            request.setUtmContent(httpInstallInfo.getUtmContent());
            request.setUtmCountry(httpInstallInfo.getUtmCountry());
            request.setUtmCreativeId(httpInstallInfo.getUtmCreativeId());
        } else {
            request.setUtmSource(ChannelHelper.INSTANCE.getDefaultUtmSource());
        }
        request.setGaid(DeviceUtil.getGaid(context));
        request.setMcc(DeviceUtil.getMcc(context));
        request.setMnc(DeviceUtil.getMnc(context));
        request.setLang(DeviceUtil.getLanguage(context));
        request.setCv(AppUtils.getAppVersionName());
        // Stamped again on every send, so each encrypted body carries a fresh timestamp.
        request.setTs(DeviceUtil.getTs());
        request.setPkg(AppUtils.getAppPackageName());
        request.setIsRooted(DeviceUtils.isDeviceRooted());
        request.setIsVPNUsed(DeviceUtil.isVpnUsed(context));
        request.setPhoneBrand(DeviceUtils.getManufacturer());
        request.setPhoneModel(DeviceUtils.getModel());
        request.setOsVer(DeviceUtils.getSDKVersionName());
        HttpUserInfo user = UserHelper.INSTANCE.getUser();
        // With no stored user, uid and token are not cleared; the request keeps any values it
        // already had.
        if (user != null) {
            request.setUid(user.getUid());
            request.setToken(user.getToken());
        }

        CipherHelper cbc = CipherHelper.INSTANCE;
        // Each request gets a new key, which travels in a header next to the ciphertext.
        String key = cbc.generateKey();

        Gson gs = new GsonBuilder().create();
        // Serialization has to follow all the setters above, or the added fields would be missing
        // from the encrypted body.
        String json = gs.toJson(request);
        headers.put(NetworkConstants.yoloAuthHeader,
            key);

        // Base64.DEFAULT inserts line breaks into the output. The signature below is computed over
        // this exact string, so changing the flags changes what is signed.
        String encrypt = Base64.encodeToString(cbc
            .encryptBytesAlt(Utils.getApp(), key, json), Base64.DEFAULT);
        String md5 = HmacMD5.encode(encrypt, SignKeys.getServiceSignKey());
        // If the HMAC comes back empty, the request is still sent, just without the authorization
        // header.
        if (!TextUtils.isEmpty(md5)) {
            headers.put(NetworkConstants.authorizationHeader, md5);
        }
        headers.put(NetworkConstants.tokenHeader,
            HttpConfigManager.INSTANCE.commonConfig().headerXToken());
        Call response = httpClient.post(builder.build().toString(), headers, encrypt);
        try {
            Response res = response.execute();
            // Service responses go through a separate ResponseHandler path from the API responses
            // of the other two paths.
            ResponseHandler.handleServiceResponse(context, url, res, clazz, callback);
        } catch (IOException e) {
            e.printStackTrace();
            if (e.getClass().equals(SocketTimeoutException.class)) {
                notifyError(url, callback, -18);
            } else {
                notifyError(url, callback, -11);
            }
        }
    }

    /**
     * Fills the request with the same fields as doPostEncrypted, but encrypts with encryptBytes,
     * signs with the API key, takes the token from businessConfig and parses the reply as an API
     * response.
     */
    private void doPostEncryptedWithHeaders(String url, TaskListener callback, BaseRequest request,
                            Class clazz) {

        if (!NetworkUtils.isConnected()) {
            notifyError(url, callback, -17);
            return;
        }

        HttpUrl get = HttpUrl.parse(url);
        if (get == null) {
            return;
        }
        HttpUrl.Builder builder = get.newBuilder();

        Map<String, String> headers = new HashMap<>();
        request.setDid(DeviceUtils.getUniqueDeviceId());
        HttpInstallInfoBean httpInstallInfo = getInstallInfo();
        if (!TextUtils.isEmpty(httpInstallInfo.getUtmSource())) {
            request.setCnl(httpInstallInfo.getCnl());
            request.setPCnl(httpInstallInfo.getPCnl());
            request.setUtmSource(httpInstallInfo.getUtmSource());
            request.setUtmCampaign(httpInstallInfo.getUtmCampaign());
            request.setUtmMedium(httpInstallInfo.getUtmMedium());
            request.setUtmContent(httpInstallInfo.getUtmContent());
            request.setUtmCountry(httpInstallInfo.getUtmCountry());
            request.setUtmCreativeId(httpInstallInfo.getUtmCreativeId());
        } else {
            request.setUtmSource(ChannelHelper.INSTANCE.getDefaultUtmSource());
        }
        request.setGaid(DeviceUtil.getGaid(context));
        request.setMcc(DeviceUtil.getMcc(context));
        request.setMnc(DeviceUtil.getMnc(context));
        request.setLang(DeviceUtil.getLanguage(context));
        request.setCv(AppUtils.getAppVersionName());
        request.setTs(DeviceUtil.getTs());
        request.setPkg(AppUtils.getAppPackageName());
        request.setIsRooted(DeviceUtils.isDeviceRooted());
        request.setIsVPNUsed(DeviceUtil.isVpnUsed(context));
        request.setPhoneBrand(DeviceUtils.getManufacturer());
        request.setPhoneModel(DeviceUtils.getModel());
        request.setOsVer(DeviceUtils.getSDKVersionName());
        HttpUserInfo user = UserHelper.INSTANCE.getUser();
        if (user != null) {
            request.setUid(user.getUid());
            request.setToken(user.getToken());
        }

        CipherHelper cbc = CipherHelper.INSTANCE;
        String key = cbc.generateKey();

        Gson gs = new GsonBuilder().create();
        String json = gs.toJson(request);

        headers.put(NetworkConstants.yoloAuthHeader,
                key);

        String encrypt = Base64.encodeToString(cbc
                .encryptBytes(Utils.getApp(), key, json), Base64.DEFAULT);
        // The signature covers the Base64 text, not the raw JSON, so the body must be sent exactly
        // as encoded.
        String md5 = HmacMD5.encode(encrypt, SignKeys.getApiSignKey());
        if (!TextUtils.isEmpty(md5)) {
            headers.put(NetworkConstants.authorizationHeader, md5);
        }
        headers.put(NetworkConstants.tokenHeader,
                HttpConfigManager.INSTANCE.businessConfig().headerXToken());
        Call response = httpClient.post(builder.build().toString(), headers, encrypt);
        try {
            Response res = response.execute();
            ResponseHandler.handleApiResponse(context, url, res, clazz, callback);
        } catch (IOException e) {
            e.printStackTrace();
            if (e.getClass().equals(SocketTimeoutException.class)) {
                notifyError(url, callback, -18);
            } else {
                notifyError(url, callback, -11);
            }
        }
    }

    public <TResult> void postJson(@NonNull final String url,
        @NonNull final BaseRequest request,
        final Class<TResult> clazz, @NonNull final TaskListener<TResult> callback) {
        ThreadUtils.getIoPool()
            .execute(() -> doPostJson(url, callback, request, clazz));
    }

    public <TResult> void postEncrypted(@NonNull final String url,
        @NonNull final BaseRequest request,
        final Class<TResult> clazz,
        @NonNull final TaskListener<TResult> callback) {
        ThreadUtils.getIoPool()
            .execute(() -> doPostEncrypted(url, callback, request, clazz));
    }

    public <TResult> void postEncryptedWithHeaders(@NonNull final String url,
                                       @NonNull final BaseRequest request,
                                       final Class<TResult> clazz,
                                       @NonNull final TaskListener<TResult> callback) {
        ThreadUtils.getIoPool()
                .execute(() -> doPostEncryptedWithHeaders(url, callback, request, clazz));
    }

    /**
     * The raw Map is cast entry by entry to String, which holds only because it is reached through
     * getWithParams with a Map of String to String.
     */
    private void doGetWithParams(String url, TaskListener callback,
        Map params, Class clazz) {

        if (!NetworkUtils.isConnected()) {
            notifyError(url, callback, -17);
            return;
        }

        if (HttpUrl.parse(url) == null) {
            return;
        }
        HttpUrl.Builder builder = HttpUrl.parse(url)
            .newBuilder();

        Map<String, String> headers = new HashMap<>();
        HttpInstallInfoBean httpInstallInfo = getInstallInfo();
        // Unlike the POST paths, only cnl, pcnl and utm_source are taken from install info. No
        // GAID, user or timestamp values are added.
        if (!TextUtils.isEmpty(httpInstallInfo.getUtmSource())) {
            builder.addQueryParameter("cnl", httpInstallInfo.getCnl());
            builder.addQueryParameter("pcnl", httpInstallInfo.getPCnl());
            builder.addQueryParameter("utm_source", httpInstallInfo.getUtmSource());
        } else {
            builder.addQueryParameter("utm_source", ChannelHelper.INSTANCE.getDefaultUtmSource());
        }

        builder.addQueryParameter("did", DeviceUtils.getUniqueDeviceId());
        builder.addQueryParameter("mcc", DeviceUtil.getMcc(context));
        builder.addQueryParameter("mnc", DeviceUtil.getMnc(context));
        builder.addQueryParameter("lang", DeviceUtil.getLanguage(context));
        builder.addQueryParameter("cv", AppUtils.getAppVersionName());
        builder.addQueryParameter("pkg", AppUtils.getAppPackageName());


        // Caller parameters are appended after the defaults. addQueryParameter appends rather than
        // replaces, so a caller key such as "lang" would put two lang values in the URL.
        Set<Map.Entry<String,String>> set = params.entrySet();
        for (Map.Entry e : set) {
            builder.addQueryParameter((String) e.getKey(), (String) e.getValue());
        }

        headers.put(NetworkConstants.tokenHeader,
            HttpConfigManager.INSTANCE.businessConfig().headerXToken());
        // Only the token header is sent. The GET has no body, key or signature.
        Call response = httpClient.get(builder.build().toString(), headers);
        try {
            Response res = response.execute();
            ResponseHandler.handleApiResponse(context, url, res, clazz, callback);
        } catch (IOException e) {
            e.printStackTrace();
            notifyError(url, callback, -11);
        }
    }

    @NonNull
    public HttpInstallInfoBean getInstallInfo() {
        HttpInstallInfoBean httpInstallInfo = ChannelHelper.INSTANCE.getInstallInfo();
        if (httpInstallInfo != null) {
            return httpInstallInfo;
        }
        return new HttpInstallInfoBean();
    }
}
