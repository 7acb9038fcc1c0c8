/*
 * Runs HTTP requests off the caller's thread through one lazily created singleton that owns a
 * single HttpClient. Each public method only queues a private worker on ThreadPoolUtil's executor.
 * The worker checks connectivity, parses the URL, attaches shared channel, device, app and user
 * data, executes the call synchronously on that pool thread and hands the Response to
 * ResponseHandler. GET workers add the shared data as query parameters. The two encrypted POST
 * workers write it into the caller's HeadHelperEntity, serialize it to JSON, encrypt it under a
 * fresh key, Base64 it and sign it. Failures are reported as a BaseEntry carrying a negative code.
 */
package com.bribeza.networklibrary.http.librequest;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.bribeza.networklibrary.common.model.DealerCodeModel;
import com.bribeza.networklibrary.common.model.UserModel;
import com.bribeza.networklibrary.common.util.ChannelHelper;
import com.bribeza.networklibrary.common.util.DeviceUtil;
import com.bribeza.networklibrary.common.util.NetworkUtil;
import com.bribeza.networklibrary.common.util.ScreenUtil;
import com.bribeza.networklibrary.common.util.ThreadPoolUtil;
import com.bribeza.networklibrary.common.util.UserHelper;
import com.bribeza.networklibrary.common.util.cipher.CipherHelper;
import com.bribeza.networklibrary.http.librequest.constants.HeaderKeys;
import com.bribeza.networklibrary.http.librequest.constants.SignKeys;
import com.bribeza.networklibrary.http.librequest.http.HttpClient;
import com.bribeza.networklibrary.http.librequest.http.HttpClientConfig;
import com.bribeza.networklibrary.http.librequest.task.RequestCallback;
import com.bribeza.networklibrary.initializer.config.NetworkLibraryConfig;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;
import signature.SignatureUtil;

/**
 * 网络请求管理类
 * Main request manager
 */
public class RequestManager {
    /**
     * Created lazily in getInstance under the class lock and then reused, so the context and
     * client below are shared by every request in the process.
     */
    private static RequestManager instance = null;
    private Context appContext = null;
    private String requestTag = "RequestManager";
    /**
     * Built once in the constructor by initHttpClient and shared by all workers, which read it
     * from several pool threads at once.
     */
    private HttpClient httpClient = null;

    private RequestManager(@NonNull Context context) {
        // Keeping the application context rather than the given one means no Activity is held; it
        // serves the network checks and device lookups made on pool threads.
        appContext = context.getApplicationContext();
        initHttpClient();
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    @NonNull
    public synchronized static RequestManager getInstance() {
        // NetworkLibraryConfig.appContext must be set before the first call, because the
        // constructor calls getApplicationContext on it and a null value throws a
        // NullPointerException. The synchronized method ensures concurrent first calls create only
        // one instance.
        if (instance == null) {
            instance = new RequestManager(NetworkLibraryConfig.appContext);
        }
        return instance;
    }

    /**
     * post请求
     *
     * @param url      请求地址
     * @param headParams   参数列表，非明文请求
     * @param targetClz
     * @param callback 回调
     * @param <TResult>
     */
    public <TResult> void post(
            @NonNull final String url,
            @NonNull final HeadHelperEntity headParams,
            final Class targetClz,
            @NonNull final RequestCallback<TResult> callback
    ) {
        // Returns at once; doPost runs later on a pool thread, so the result reaches the caller
        // only through ResponseHandler. doPost fills headParams in place, so shared fields the
        // caller already set are overwritten.
        ThreadPoolUtil.getExecutor().execute(()-> doPost(url, callback, headParams, targetClz));
    }

    /**
     * post加密请求
     *
     * @param url      请求地址
     * @param headParams   参数列表，会加密处理
     * @param targetClz
     * @param callback 回调
     * @param <TResult>
     */
    public <TResult> void postEncrypted(
            @NonNull final String url,
            @NonNull final HeadHelperEntity headParams,
            final Class targetClz,
            @NonNull final RequestCallback<TResult> callback
    ) {
        // Uses the service variants of cipher, sign key, app id and response handling, whereas
        // post uses the api variants; both encrypt the body.
        ThreadPoolUtil.getExecutor().execute(()-> doPostEncrypted(url, callback, headParams, targetClz));
    }

    /**
     * post明文请求
     *
     * @param url      请求地址
     * @param headParams   参数列表，不进行加密处理
     * @param targetClz
     * @param callback 回调
     * @param <TResult>
     */
    public <TResult> void postPlain(
            @NonNull final String url,
            @NonNull final HeadHelperEntity headParams,
            final Class targetClz,
            @NonNull final RequestCallback<TResult> callback
    ) {
        // Sends the entity as unencrypted JSON. No shared fields are filled in and no headers are
        // added here, and the reply is handled as an api response.
        ThreadPoolUtil.getExecutor().execute(()-> doPostPlain(url, callback, headParams, targetClz));
    }

    /**
     * get 请求
     *
     * @param url      请求地址
     * @param headParams   参数列表，会添加公共参数
     * @param targetClz
     * @param callback 回调
     * @param <TResult>
     */
    public <TResult> void get(
            @NonNull final String url,
            @NonNull final Map<String, String> headParams,
            final Class targetClz,
            @NonNull final RequestCallback<TResult> callback
    ) {
        // The map's entries become query parameters after the shared ones, and the reply is
        // handled as a service response.
        ThreadPoolUtil.getExecutor().execute(()-> doGet(url, callback, headParams, targetClz));
    }

    /**
     * 获取公共参数
     *
     * @return DealerCodeModel
     */
    @NonNull
    public DealerCodeModel getCommonInfo() {
        // Falling back to an empty model lets every worker call its getters without a null check.
        final DealerCodeModel model = ChannelHelper.INSTANCE.getDealerCode();
        return model == null ? new DealerCodeModel() : model;
    }

    /**
     * get请求，使用通用参数
     * @param url
     * @param headParams
     * @param targetClz
     * @param callback
     * @param <TResult>
     */
    public <TResult> void getApi(
            @NonNull final String url,
            @NonNull final Map<String, String> headParams,
            final Class targetClz,
            @NonNull final RequestCallback<TResult> callback
    ) {
        // Differs from get in three ways: it takes the app id from the api config, uses the api
        // response handler and sends no os parameter.
        ThreadPoolUtil.getExecutor().execute(()-> doGetApi(url, callback, headParams, targetClz));
    }

    /**
     * Must run on a pool thread, because httpCall.execute blocks until a reply arrives or an
     * IOException is thrown; getApi is its only caller.
     */
    private void doGetApi(
            String url,
            RequestCallback callback,
            Map headParamsMap, final Class targetClz
        ){
        // Without connectivity the request is never built, and the callback receives code -17
        // through sendError.
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            sendError(url, callback, -17);
            return;
        }
        HttpUrl urlEntity = HttpUrl.parse(url);

        // An unparsable URL ends the worker here without any callback, so the caller receives no
        // result for it.
        if (urlEntity == null) {
            return;
        }
        HttpUrl.Builder urlPreBuilder = urlEntity.newBuilder();
        Response response;
        Map<String, String> headsMap = new HashMap<>();

        DealerCodeModel dealerCodeHelperModel = getCommonInfo();
        // When the stored utm source is non-empty, cnl, pcnl and utm_source come from the stored
        // model. Otherwise only utm_source is sent, with ChannelHelper's default value, and cnl
        // and pcnl are omitted.
        if(!TextUtils.isEmpty(dealerCodeHelperModel.getUtmSource())){
            urlPreBuilder.addQueryParameter("cnl", dealerCodeHelperModel.getCnl());
            urlPreBuilder.addQueryParameter("pcnl", dealerCodeHelperModel.getPcnl());
            urlPreBuilder.addQueryParameter("utm_source", dealerCodeHelperModel.getUtmSource());
        }else{
            urlPreBuilder.addQueryParameter("utm_source", ChannelHelper.INSTANCE.getDefaultUtmSource());
        }
        // 获取ADID
        urlPreBuilder.addQueryParameter("did", DeviceUtil.getAdId(appContext));
        // addQueryParameter appends rather than replaces, so a key also present in headParamsMap
        // is sent twice. For example, passing lang=en when the device language is fr gives
        // ...&lang=fr&lang=en, with the shared value first.
        urlPreBuilder.addQueryParameter("mcc",DeviceUtil.getMcc(appContext));
        urlPreBuilder.addQueryParameter("mnc",DeviceUtil.getMnc(appContext));
        urlPreBuilder.addQueryParameter("lang",DeviceUtil.getLanguage(appContext));
        urlPreBuilder.addQueryParameter("cv",AppUtils.getAppVersionName());
        urlPreBuilder.addQueryParameter("pkg",AppUtils.getAppPackageName());

        // Caller entries are appended in the map's iteration order, which for a HashMap need not
        // match insertion order.
        Set<Map.Entry<String, String>> inputMapSet = headParamsMap.entrySet();
        for (Map.Entry<String, String> info : inputMapSet) {
            urlPreBuilder.addQueryParameter(info.getKey(), info.getValue());
        }
        // Only the app id header is sent on GET; there is no key or sign header because nothing is
        // encrypted.
        headsMap.put(HeaderKeys.HEADER_APP_ID, NetworkLibraryConfig.INSTANCE.getApiConfig().getAppId());
        // Building the URL string here is where OkHttp percent-encodes the added parameter names
        // and values.
        Call httpCall = httpClient.get(urlPreBuilder.build().toString(), headsMap);

        try {
            // execute blocks this pool thread; the response is passed on as is, and reading its
            // body is left to ResponseHandler.
            response = httpCall.execute();

            ResponseHandler.handleApiResponse(appContext, url, response, targetClz, callback);
        } catch (IOException e) {
            e.printStackTrace();
            // Every IOException, timeouts included, maps to -11 here; only the POST workers give
            // timeouts a separate code.
            sendError(url, callback, -11);
        }

    }

    /**
     * Same steps as doGetApi but for the service endpoint: it uses the service app id, adds
     * os=Android and calls handleServiceResponse.
     */
    private void doGet(
            String url,
            RequestCallback callback,
            Map headParamsMap, final Class targetClz
    ) {
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            sendError(url, callback, -17);
            return;
        }
        HttpUrl urlEntity = HttpUrl.parse(url);

        if (urlEntity == null) {
            return;
        }
        HttpUrl.Builder urlPreBuilder = urlEntity.newBuilder();
        Response response;
        Map<String, String> headsMap = new HashMap<>();

        DealerCodeModel dealerCodeHelperModel = getCommonInfo();
        if(!TextUtils.isEmpty(dealerCodeHelperModel.getUtmSource())){
            urlPreBuilder.addQueryParameter("cnl", dealerCodeHelperModel.getCnl());
            urlPreBuilder.addQueryParameter("pcnl", dealerCodeHelperModel.getPcnl());
            urlPreBuilder.addQueryParameter("utm_source", dealerCodeHelperModel.getUtmSource());
        }else{
            urlPreBuilder.addQueryParameter("utm_source", ChannelHelper.INSTANCE.getDefaultUtmSource());
        }
        // 获取ADID
        urlPreBuilder.addQueryParameter("did", DeviceUtil.getAdId(appContext));
        urlPreBuilder.addQueryParameter("mcc",DeviceUtil.getMcc(appContext));
        urlPreBuilder.addQueryParameter("mnc",DeviceUtil.getMnc(appContext));
        urlPreBuilder.addQueryParameter("lang",DeviceUtil.getLanguage(appContext));
        urlPreBuilder.addQueryParameter("cv",AppUtils.getAppVersionName());
        urlPreBuilder.addQueryParameter("pkg",AppUtils.getAppPackageName());
        // Added only on this path; doGetApi sends no os parameter.
        urlPreBuilder.addQueryParameter("os","Android");

        Set<Map.Entry<String, String>> inputMapSet = headParamsMap.entrySet();
        for (Map.Entry<String, String> info : inputMapSet) {
            urlPreBuilder.addQueryParameter(info.getKey(), info.getValue());
        }
        headsMap.put(HeaderKeys.HEADER_APP_ID, NetworkLibraryConfig.INSTANCE.getServiceConfig().getAppId());
        Call httpCall = httpClient.get(urlPreBuilder.build().toString(), headsMap);
        try {
            response = httpCall.execute();
            ResponseHandler.handleServiceResponse(appContext, url, response, targetClz, callback);
        } catch (IOException e) {
            e.printStackTrace();
            sendError(url, callback, -11);
        }
    }

    /**
     * 发送错误信息
     * @param callback
     * @param errorCode
     * @param <TResult>
     */
    private <TResult> void sendErrorWithoutUrl(@NonNull RequestCallback<TResult> callback, int errorCode) {
        // Like sendError, but ResponseHandler.postErrorWithoutUrl receives only the entry carrying
        // the code, without the request URL.
        BaseEntry<TResult> baseEntry = new BaseEntry<>();
        baseEntry.setCode(errorCode);
        ResponseHandler.postErrorWithoutUrl(appContext, baseEntry, callback);
    }
    /**
     * Builds a BaseEntry whose only set field is the code, and lets ResponseHandler deliver it
     * together with the original URL.
     */
    private <TResult> void sendError(String originUrl, @NonNull RequestCallback<TResult> callback, int errorCode){
        BaseEntry<TResult> baseEntry = new BaseEntry<>();
        baseEntry.setCode(errorCode);
        ResponseHandler.postError(appContext, originUrl, baseEntry, callback);
    }

    /**
     * Encrypted POST for the service endpoint. It mirrors doPost step for step but uses
     * encryptForService, the service sign key, the service app id and handleServiceResponse.
     */
    private void doPostEncrypted(
            String url,
            RequestCallback callback,
            HeadHelperEntity headHelperEntity,
            final Class targetClz
    ) {
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            sendError(url, callback, -17);
            return;
        }
        HttpUrl urlEntity = HttpUrl.parse(url);
        if (urlEntity == null) {
            return;
        }
        HttpUrl.Builder urlPreBuilder = urlEntity.newBuilder();
        Response response;
        Map<String, String> headsMap = new HashMap<>();

        // The caller's entity is changed in place. Reusing one instance across requests keeps
        // earlier values in the fields set only conditionally, such as the channel fields and the
        // user fields below.
        headHelperEntity.setDid(DeviceUtil.getAdId(appContext));

        DealerCodeModel dealerCodeHelperModel = getCommonInfo();
        if(!TextUtils.isEmpty(dealerCodeHelperModel.getUtmSource())){
            headHelperEntity.setCnl(dealerCodeHelperModel.getCnl());
            headHelperEntity.setPcnl(dealerCodeHelperModel.getPcnl());
            headHelperEntity.setUtmSource(dealerCodeHelperModel.getUtmSource());
            headHelperEntity.setUtmMedium(dealerCodeHelperModel.getUtmMedium());
            headHelperEntity.setUtmCampaign(dealerCodeHelperModel.getUtmCampaign());
            headHelperEntity.setUtmTerm(dealerCodeHelperModel.getUtmTerm());
            headHelperEntity.setUtmContent(dealerCodeHelperModel.getUtmContent());
            headHelperEntity.setReferrer(dealerCodeHelperModel.getReferrer());
        }else{
            // In this default branch cnl, pcnl and the other utm fields keep whatever the caller
            // or an earlier call put there.
            headHelperEntity.setUtmSource(ChannelHelper.INSTANCE.getDefaultUtmSource());
        }
        headHelperEntity.setAndroidId(DeviceUtil.getAndroidId(appContext));
        headHelperEntity.setCountry(DeviceUtil.getCountry(appContext));
        headHelperEntity.setMcc(DeviceUtil.getMcc(appContext));
        headHelperEntity.setMnc(DeviceUtil.getMnc(appContext));
        headHelperEntity.setLang(DeviceUtil.getLanguage(appContext));
        headHelperEntity.setCv(AppUtils.getAppVersionName());
        headHelperEntity.setOsVersion(DeviceUtil.getOsVersion());
        headHelperEntity.setPkg(AppUtils.getAppPackageName());
        headHelperEntity.setTimeZone(DeviceUtil.getTimeZone(appContext));
        headHelperEntity.setNetworkType(NetworkUtil.getNetworkType());
        headHelperEntity.setScreenWidth(ScreenUtil.getScreenWidth());
        headHelperEntity.setScreenHeight(ScreenUtil.getScreenHeight());
        headHelperEntity.setScreenDensity(ScreenUtil.getScreenDensity());

        // With no logged-in user, the user id and token keep whatever the entity already held, and
        // those values are serialized into the body.
        UserModel userModel = UserHelper.INSTANCE.getUser();
        if (null != userModel) {
            headHelperEntity.setUserId(userModel.getUserId());
            headHelperEntity.setToken(userModel.getToken());
        }

        // Serialization must follow every setter above, because this JSON is the whole request
        // body and a field set later would not be sent.
        String bodyDataA = GsonUtils.toJson(headHelperEntity);
        CipherHelper cipher = CipherHelper.INSTANCE;
        // 加密的Key
        String tempKey = cipher.generateKey();

        // A fresh key is generated for each call and sent in HEADER_KEY alongside the body it was
        // used to encrypt.
        headsMap.put(HeaderKeys.HEADER_KEY, tempKey);
        // 加密body数据
        String bodyDataB = Base64.encodeToString(cipher.encryptForService(Utils.getApp(), tempKey, bodyDataA), Base64.DEFAULT);
        // 加密请求头sign
        String tempSign = SignatureUtil.sign(bodyDataB, SignKeys.getServiceSignKey());

        // The signature covers the Base64 text exactly as Base64.DEFAULT produced it, which wraps
        // lines at 76 characters and ends with a newline, so changing the flags changes both body
        // and signature. A null or empty signature sends the request without the sign header.
        if (!TextUtils.isEmpty(tempSign)) {
            headsMap.put(HeaderKeys.HEADER_SIGN, tempSign);
        }

        // The service config app id matches the service cipher and sign key chosen above.
        headsMap.put(HeaderKeys.HEADER_APP_ID, NetworkLibraryConfig.INSTANCE.getServiceConfig().getAppId());
        Call httpCall = httpClient.post(urlPreBuilder.build().toString(), headsMap, bodyDataB);

        try {
            response = httpCall.execute();
            ResponseHandler.handleServiceResponse(appContext, url, response, targetClz, callback);
        } catch (IOException e) {
            e.printStackTrace();
            // The class is compared exactly, so only a plain SocketTimeoutException yields -18;
            // subclasses and all other IOExceptions yield -11.
            if (e.getClass().equals(SocketTimeoutException.class)) {
                sendError(url, callback, -18);
            } else {
                sendError(url, callback, -11);
            }
        }
    }

    /**
     * Encrypted POST for the api endpoint. It fills the entity with shared data, encrypts and
     * signs it with the api variants and passes the reply to handleApiResponse.
     */
    private void doPost(
            String originUrl,
            RequestCallback callback,
            HeadHelperEntity headHelperEntity,
            final Class targetClz
    ) {

        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            sendError(originUrl, callback, -17);
            return;
        }

        HttpUrl urlEntity = HttpUrl.parse(originUrl);

        if (urlEntity == null) {
            return;
        }

        HttpUrl.Builder urlPreBuilder = urlEntity.newBuilder();

        Response response;
        Map<String, String> headsMap = new HashMap<>();

        // did is set before the channel branch regardless of its outcome, so it appears in every
        // encrypted body.
        headHelperEntity.setDid(DeviceUtil.getAdId(appContext));

        DealerCodeModel dealerCodeHelperModel = getCommonInfo();
        if(!TextUtils.isEmpty(dealerCodeHelperModel.getUtmSource())){
            headHelperEntity.setCnl(dealerCodeHelperModel.getCnl());
            headHelperEntity.setPcnl(dealerCodeHelperModel.getPcnl());
            headHelperEntity.setUtmSource(dealerCodeHelperModel.getUtmSource());
            headHelperEntity.setUtmMedium(dealerCodeHelperModel.getUtmMedium());
            headHelperEntity.setUtmCampaign(dealerCodeHelperModel.getUtmCampaign());
            headHelperEntity.setUtmTerm(dealerCodeHelperModel.getUtmTerm());
            headHelperEntity.setUtmContent(dealerCodeHelperModel.getUtmContent());
            headHelperEntity.setReferrer(dealerCodeHelperModel.getReferrer());
        }else{
            headHelperEntity.setUtmSource(ChannelHelper.INSTANCE.getDefaultUtmSource());
        }
        headHelperEntity.setAndroidId(DeviceUtil.getAndroidId(appContext));
        headHelperEntity.setCountry(DeviceUtil.getCountry(appContext));
        headHelperEntity.setMcc(DeviceUtil.getMcc(appContext));
        headHelperEntity.setMnc(DeviceUtil.getMnc(appContext));
        headHelperEntity.setLang(DeviceUtil.getLanguage(appContext));
        headHelperEntity.setCv(AppUtils.getAppVersionName());
        headHelperEntity.setOsVersion(DeviceUtil.getOsVersion());
        headHelperEntity.setPkg(AppUtils.getAppPackageName());
        headHelperEntity.setTimeZone(DeviceUtil.getTimeZone(appContext));
        headHelperEntity.setNetworkType(NetworkUtil.getNetworkType());
        headHelperEntity.setScreenWidth(ScreenUtil.getScreenWidth());
        headHelperEntity.setScreenHeight(ScreenUtil.getScreenHeight());
        headHelperEntity.setScreenDensity(ScreenUtil.getScreenDensity());

        UserModel userModel = UserHelper.INSTANCE.getUser();
        if (null != userModel) {
            headHelperEntity.setUserId(userModel.getUserId());
            headHelperEntity.setToken(userModel.getToken());
        }

        // Order matters here: the signature is computed over the Base64 ciphertext bodyDataB, not
        // over the JSON bodyDataA, so the encryption step must come first.
        String bodyDataA = GsonUtils.toJson(headHelperEntity);
        CipherHelper cipher = CipherHelper.INSTANCE;

        // 加密的Key
        String tempKey = cipher.generateKey();
        headsMap.put(HeaderKeys.HEADER_KEY, tempKey);

        // 加密body数据
        String bodyDataB = Base64.encodeToString(cipher.encryptForApi(Utils.getApp(), tempKey, bodyDataA), Base64.DEFAULT);

        // 加密请求头sign
        String tempSign = SignatureUtil.sign(bodyDataB, SignKeys.getApiSignKey());

        // As on the service path, without a non-empty signature the header is simply absent and
        // the request is still sent.
        if (!TextUtils.isEmpty(tempSign)) {
            headsMap.put(HeaderKeys.HEADER_SIGN, tempSign);
        }

        // The app id comes from the api config, matching encryptForApi and the api sign key used
        // above.
        headsMap.put(HeaderKeys.HEADER_APP_ID, NetworkLibraryConfig.INSTANCE.getApiConfig().getAppId());
        // No parameters are added to the builder on POST, so the sent URL is originUrl as parsed
        // by OkHttp.
        Call httpCall = httpClient.post(urlPreBuilder.build().toString(), headsMap, bodyDataB);

        try {
            response = httpCall.execute();

            ResponseHandler.handleApiResponse(appContext, originUrl, response, targetClz, callback);
        } catch (IOException e) {
            e.printStackTrace();
            if (e.getClass().equals(SocketTimeoutException.class)) {
                sendError(originUrl, callback, -18);
            } else {
                sendError(originUrl, callback, -11);
            }
        }
    }

    /**
     * Plain POST: the entity is serialized exactly as the caller filled it, with no shared fields,
     * key, signature or app id.
     */
    private void doPostPlain(
            String originUrl,
            RequestCallback callback,
            HeadHelperEntity headHelperEntity,
            final Class targetClz
    ){

        if (!NetworkUtil.isNetworkAvailable(appContext)){
            sendError(originUrl, callback, -17);
            return;
        }

        HttpUrl urlEntity = HttpUrl.parse(originUrl);
        if (urlEntity == null) {
            return;
        }

        HttpUrl.Builder urlPreBuilder = urlEntity.newBuilder();
        Response response;

        String bodyParam  = GsonUtils.toJson(headHelperEntity);
        // Passes null where the other workers pass their header map.
        Call httpCall = httpClient.post(urlPreBuilder.build().toString(), null, bodyParam);
        try {
            response = httpCall.execute();
            ResponseHandler.handleApiResponse(appContext, originUrl, response, targetClz, callback);
        } catch (IOException e) {
            e.printStackTrace();
            // Same timeout mapping as the encrypted workers: -18 for an exact
            // SocketTimeoutException, -11 for anything else.
            if (e.getClass().equals(SocketTimeoutException.class)) {
                sendError(originUrl, callback, -18);
            } else {
                sendError(originUrl, callback, -11);
            }
        }
    }

    /**
     * 初始化網絡請求client
     */
    private void initHttpClient() {
        // Runs once from the private constructor, so every request shares this client and its
        // timeouts.
        HttpClientConfig httpClientBuilder = new HttpClientConfig();
        // Sets a connect timeout of 20000 and read and write timeouts of 30000 each, in the unit
        // HttpClient applies to these fields; the interceptor stays null.
        httpClientBuilder.connectTimeout = 20000L;
        httpClientBuilder.readTimeout = 30000L;
        httpClientBuilder.writeTimeout = 30000L;
        httpClientBuilder.interceptor = null;
        httpClient = new HttpClient(httpClientBuilder);
    }
}
