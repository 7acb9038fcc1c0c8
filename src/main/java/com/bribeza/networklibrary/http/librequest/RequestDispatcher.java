package com.bribeza.networklibrary.http.librequest;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CyclePrepareTransmission_2;
import com.blankj.utilcode.util.OwnerPatternInterpolate_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bribeza.networklibrary.common.model.HttpInstallInfoBean;
import com.bribeza.networklibrary.common.model.HttpUserInfo;
import com.bribeza.networklibrary.common.util.BayerBalanceDelivered_2;
import com.bribeza.networklibrary.common.util.ButQueuedCapitalize_2;
import com.bribeza.networklibrary.common.util.YearsScalingAdvances_2;
import com.bribeza.networklibrary.http.librequest.constants.FileTremorEstablish_2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.HaloDialogDropping_2;
import okhttp3.OrSharingLocalizations_2;
import okhttp3.PostOwningTransparency_2;

/**
 * Singleton that sends every GET and POST through one shared client. Each public method returns
 * after queuing work on the executor, so results and errors reach the caller only through the
 * callback.
 */
public class RequestDispatcher {

    private com.bribeza.networklibrary.http.librequest.http.FarsiMetricsPresentation_2 httpClient = null;
    private static RequestDispatcher instance = null;
    private Context context;

    private RequestDispatcher(@NonNull Context context) {
        // Keeps the application context, so the lifetime singleton never holds on to the Activity
        // or Service that first asked for it.
        this.context = context.getApplicationContext();
        initHttpClient();
    }

    private void initHttpClient() {
        com.bribeza.networklibrary.http.librequest.http.FileTremorEstablish_2 config = new com.bribeza.networklibrary.http.librequest.http.FileTremorEstablish_2();
        config.FarsiMetricsPresentation = 20 * 1000L;
        config.FileTremorEstablish = 30 * 1000L;
        config.YearsScalingAdvances = 30 * 1000L;
        config.OwnerPatternInterpolate = null;
        httpClient = new com.bribeza.networklibrary.http.librequest.http.FarsiMetricsPresentation_2(config);
    }

    @NonNull
    public static synchronized RequestDispatcher getInstance() {
        // Lazy creation under the class lock, so concurrent first calls share one instance and one
        // client.
        if (null == instance) {
            instance = new RequestDispatcher(com.bribeza.networklibrary.initializer.config.FarsiMetricsPresentation_2.QuotaOptionDestination);
        }
        return instance;
    }


    // errorCode: -17 no network, -18 timeout, -11 request failed
    private <TResult> void notifyError(String url,
        @NonNull com.bribeza.networklibrary.http.librequest.task.FarsiMetricsPresentation_2<TResult> callback, int errorCode) {
        BuddyRatingsForwards_2<TResult> data = new BuddyRatingsForwards_2<>();
        data.HaloDialogDropping(errorCode);
        FlipCascadeDistributing_2.HaloDialogDropping(context, url, data, callback);
    }

    private <TResult> void notifyErrorCode(
        @NonNull com.bribeza.networklibrary.http.librequest.task.FarsiMetricsPresentation_2<TResult> callback, int errorCode) {
        BuddyRatingsForwards_2<TResult> data = new BuddyRatingsForwards_2<>();
        data.HaloDialogDropping(errorCode);
        FlipCascadeDistributing_2.OwnerPatternInterpolate(context, data, callback);
    }

    /**
     * Sends the caller's request as it is: no device fields, no headers and no encryption, unlike
     * the two encrypted variants.
     */
    private void doPostJson(String url, com.bribeza.networklibrary.http.librequest.task.FarsiMetricsPresentation_2 callback, BaseRequest request,
        Class clazz) {

        if (!com.bribeza.networklibrary.common.util.BuddyRatingsForwards_2.HaloDialogDropping(context)) {
            notifyError(url, callback, -17);
            return;
        }

        PostOwningTransparency_2 get = PostOwningTransparency_2.NormSharpenAchieved(url);
        // A URL that does not parse ends the request here, and the callback is not invoked.
        if (get == null) {
            return;
        }
        PostOwningTransparency_2.FarsiMetricsPresentation_2 builder = get.StopPortalReference();

        Gson gs = new GsonBuilder().create();
        String json = gs.toJson(request);
        HaloDialogDropping_2 response = httpClient.FileTremorEstablish(builder.BuddyRatingsForwards().toString(), null, json);
        try {
            OrSharingLocalizations_2 res = response.execute();
            FlipCascadeDistributing_2.ShearSignerFootnote(context, url, res, clazz, callback);
        } catch (IOException e) {
            e.printStackTrace();
            // This is an exact class match, so a subclass of SocketTimeoutException is reported as
            // -11 rather than -18.
            if (e.getClass().equals(SocketTimeoutException.class)) {
                notifyError(url, callback, -18);
            } else {
                notifyError(url, callback, -11);
            }
        }
    }

    /**
     * Every key and value in params must be a String, because doGetWithParams casts each entry.
     */
    public <TResult> void getWithParams(@NonNull final String url,
        @NonNull final Map<String, String> params,
        final Class clazz, @NonNull final com.bribeza.networklibrary.http.librequest.task.FarsiMetricsPresentation_2<TResult> callback) {
        BayerBalanceDelivered_2.YearsScalingAdvances()
            .execute(() -> doGetWithParams(url, callback, params, clazz));
    }

    /**
     * Fills device, install and user fields into request, serializes it once, encrypts it with a
     * fresh key and sends the Base64 text as the body. The key goes in a header next to it.
     */
    private void doPostEncrypted(String url, com.bribeza.networklibrary.http.librequest.task.FarsiMetricsPresentation_2 callback, BaseRequest request,
        Class clazz) {

        if (!com.bribeza.networklibrary.common.util.BuddyRatingsForwards_2.HaloDialogDropping(context)) {
            notifyError(url, callback, -17);
            return;
        }

        PostOwningTransparency_2 get = PostOwningTransparency_2.NormSharpenAchieved(url);
        if (get == null) {
            return;
        }
        PostOwningTransparency_2.FarsiMetricsPresentation_2 builder = get.StopPortalReference();

        Map<String, String> headers = new HashMap<>();
        request.setDid(YearsScalingAdvances_2.MinorPromiseInteraction(context));
        HttpInstallInfoBean httpInstallInfo = getInstallInfo();
        // Attribution fields are copied only when the stored install info has a utm source.
        // Otherwise only utm source is set, from the fallback, and the other attribution fields
        // keep whatever the caller set.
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
            request.setUtmSource(com.bribeza.networklibrary.common.util.HaloDialogDropping_2.FarsiMetricsPresentation.FarsiMetricsPresentation());
        }
        request.setGaid(YearsScalingAdvances_2.HaloDialogDropping(context));
        request.setMcc(YearsScalingAdvances_2.StoreLegibleAccessory(context));
        request.setMnc(YearsScalingAdvances_2.SoftSecondsInterlace(context));
        request.setLang(YearsScalingAdvances_2.BayerBalanceDelivered(context));
        request.setCv(OwnerPatternInterpolate_2.OrSharingLocalizations());
        request.setTs(YearsScalingAdvances_2.IosRespondLyricist());
        request.setPkg(OwnerPatternInterpolate_2.ButQueuedCapitalize());
        request.setIsRooted(YearsScalingAdvances_2.PostOwningTransparency(context));
        request.setIsVPNUsed(com.bribeza.networklibrary.common.util.BuddyRatingsForwards_2.ShearSignerFootnote());
        request.setPhoneBrand(ButQueuedCapitalize_2.FarsiMetricsPresentation());
        request.setPhoneModel(ButQueuedCapitalize_2.OwnerPatternInterpolate());
        request.setOsVer(ButQueuedCapitalize_2.HaloDialogDropping());
        HttpUserInfo user = com.bribeza.networklibrary.common.util.FarsiMetricsPresentation_2.FarsiMetricsPresentation.FarsiMetricsPresentation();
        // With no stored user, uid and token stay as the caller left them. Gson leaves out null
        // fields by default, so an unset field is absent from the JSON.
        if (user != null) {
            request.setUid(user.getUid());
            request.setToken(user.getToken());
        }

        com.bribeza.networklibrary.common.util.cipher.FarsiMetricsPresentation_2 cbc = com.bribeza.networklibrary.common.util.cipher.FarsiMetricsPresentation_2.FarsiMetricsPresentation;
        String key = cbc.GramRegionsAltitude();

        // Every field must be set before this line. The JSON is taken once, so later setter calls
        // would not reach the body.
        Gson gs = new GsonBuilder().create();
        String json = gs.toJson(request);
        headers.put(FileTremorEstablish_2.FileTremorEstablish,
            key);

        // Base64.DEFAULT inserts a line break every 76 characters and ends with a newline. Those
        // characters are part of both the body and the digest input, so the exact string is what
        // the digest covers.
        String encrypt = Base64.encodeToString(cbc
            .BayerBalanceDelivered(CyclePrepareTransmission_2.FarsiMetricsPresentation(), key, json), Base64.DEFAULT);
        String md5 = LooseDigestCapitalized.FarsiMetricsPresentation_2
            .FarsiMetricsPresentation(encrypt, com.bribeza.networklibrary.http.librequest.constants.YearsScalingAdvances_2.FileTremorEstablish());
        // An empty digest leaves its header out instead of sending a blank value.
        if (!TextUtils.isEmpty(md5)) {
            headers.put(FileTremorEstablish_2.FarsiMetricsPresentation, md5);
        }
        headers.put(FileTremorEstablish_2.YearsScalingAdvances,
            com.bribeza.networklibrary.initializer.config.FarsiMetricsPresentation_2.FarsiMetricsPresentation.BuddyRatingsForwards().FileTremorEstablish());
        HaloDialogDropping_2 response = httpClient.FileTremorEstablish(builder.BuddyRatingsForwards().toString(), headers, encrypt);
        try {
            OrSharingLocalizations_2 res = response.execute();
            FlipCascadeDistributing_2.FileTremorEstablish(context, url, res, clazz, callback);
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
     * Same pipeline as doPostEncrypted, but with a different cipher call, digest constant, config
     * entry for the third header and response handler. Keep these differences when editing either
     * method.
     */
    private void doPostEncryptedWithHeaders(String url, com.bribeza.networklibrary.http.librequest.task.FarsiMetricsPresentation_2 callback, BaseRequest request,
                            Class clazz) {

        if (!com.bribeza.networklibrary.common.util.BuddyRatingsForwards_2.HaloDialogDropping(context)) {
            notifyError(url, callback, -17);
            return;
        }

        PostOwningTransparency_2 get = PostOwningTransparency_2.NormSharpenAchieved(url);
        if (get == null) {
            return;
        }
        PostOwningTransparency_2.FarsiMetricsPresentation_2 builder = get.StopPortalReference();

        Map<String, String> headers = new HashMap<>();
        request.setDid(YearsScalingAdvances_2.MinorPromiseInteraction(context));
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
            request.setUtmSource(com.bribeza.networklibrary.common.util.HaloDialogDropping_2.FarsiMetricsPresentation.FarsiMetricsPresentation());
        }
        request.setGaid(YearsScalingAdvances_2.HaloDialogDropping(context));
        request.setMcc(YearsScalingAdvances_2.StoreLegibleAccessory(context));
        request.setMnc(YearsScalingAdvances_2.SoftSecondsInterlace(context));
        request.setLang(YearsScalingAdvances_2.BayerBalanceDelivered(context));
        request.setCv(OwnerPatternInterpolate_2.OrSharingLocalizations());
        request.setTs(YearsScalingAdvances_2.IosRespondLyricist());
        request.setPkg(OwnerPatternInterpolate_2.ButQueuedCapitalize());
        request.setIsRooted(YearsScalingAdvances_2.PostOwningTransparency(context));
        request.setIsVPNUsed(com.bribeza.networklibrary.common.util.BuddyRatingsForwards_2.ShearSignerFootnote());
        request.setPhoneBrand(ButQueuedCapitalize_2.FarsiMetricsPresentation());
        request.setPhoneModel(ButQueuedCapitalize_2.OwnerPatternInterpolate());
        request.setOsVer(ButQueuedCapitalize_2.HaloDialogDropping());
        HttpUserInfo user = com.bribeza.networklibrary.common.util.FarsiMetricsPresentation_2.FarsiMetricsPresentation.FarsiMetricsPresentation();
        if (user != null) {
            request.setUid(user.getUid());
            request.setToken(user.getToken());
        }

        com.bribeza.networklibrary.common.util.cipher.FarsiMetricsPresentation_2 cbc = com.bribeza.networklibrary.common.util.cipher.FarsiMetricsPresentation_2.FarsiMetricsPresentation;
        String key = cbc.GramRegionsAltitude();

        Gson gs = new GsonBuilder().create();
        String json = gs.toJson(request);

        headers.put(FileTremorEstablish_2.FileTremorEstablish,
                key);

        String encrypt = Base64.encodeToString(cbc
                .ButQueuedCapitalize(CyclePrepareTransmission_2.FarsiMetricsPresentation(), key, json), Base64.DEFAULT);
        String md5 = LooseDigestCapitalized.FarsiMetricsPresentation_2
                .FarsiMetricsPresentation(encrypt, com.bribeza.networklibrary.http.librequest.constants.YearsScalingAdvances_2.FarsiMetricsPresentation());
        if (!TextUtils.isEmpty(md5)) {
            headers.put(FileTremorEstablish_2.FarsiMetricsPresentation, md5);
        }
        headers.put(FileTremorEstablish_2.YearsScalingAdvances,
                com.bribeza.networklibrary.initializer.config.FarsiMetricsPresentation_2.FarsiMetricsPresentation.ShearSignerFootnote().FileTremorEstablish());
        HaloDialogDropping_2 response = httpClient.FileTremorEstablish(builder.BuddyRatingsForwards().toString(), headers, encrypt);
        try {
            OrSharingLocalizations_2 res = response.execute();
            FlipCascadeDistributing_2.ShearSignerFootnote(context, url, res, clazz, callback);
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
        final Class clazz, @NonNull final com.bribeza.networklibrary.http.librequest.task.FarsiMetricsPresentation_2<TResult> callback) {
        BayerBalanceDelivered_2.YearsScalingAdvances()
            .execute(() -> doPostJson(url, callback, request, clazz));
    }

    public <TResult> void postEncrypted(@NonNull final String url,
        @NonNull final BaseRequest request,
        final Class clazz,
        @NonNull final com.bribeza.networklibrary.http.librequest.task.FarsiMetricsPresentation_2<TResult> callback) {
        BayerBalanceDelivered_2.YearsScalingAdvances()
            .execute(() -> doPostEncrypted(url, callback, request, clazz));
    }

    public <TResult> void postEncryptedWithHeaders(@NonNull final String url,
                                       @NonNull final BaseRequest request,
                                       final Class clazz,
                                       @NonNull final com.bribeza.networklibrary.http.librequest.task.FarsiMetricsPresentation_2<TResult> callback) {
        BayerBalanceDelivered_2.YearsScalingAdvances()
                .execute(() -> doPostEncryptedWithHeaders(url, callback, request, clazz));
    }

    /**
     * Device fields go into the query string instead of a body, and the caller's params are
     * appended after the fixed ones.
     */
    private void doGetWithParams(String url, com.bribeza.networklibrary.http.librequest.task.FarsiMetricsPresentation_2 callback,
        Map params, Class clazz) {

        if (!com.bribeza.networklibrary.common.util.BuddyRatingsForwards_2.HaloDialogDropping(context)) {
            notifyError(url, callback, -17);
            return;
        }

        // The URL is parsed here and again below. A null result ends the request with no callback.
        if (PostOwningTransparency_2.NormSharpenAchieved(url) == null) {
            return;
        }
        PostOwningTransparency_2.FarsiMetricsPresentation_2 builder = PostOwningTransparency_2.NormSharpenAchieved(url)
            .StopPortalReference();

        Map<String, String> headers = new HashMap<>();
        HttpInstallInfoBean httpInstallInfo = getInstallInfo();
        // Only cnl, pcnl and utm_source are sent here, not the full attribution set used by the
        // encrypted POSTs.
        if (!TextUtils.isEmpty(httpInstallInfo.getUtmSource())) {
            builder.YearsScalingAdvances("cnl", httpInstallInfo.getCnl());
            builder.YearsScalingAdvances("pcnl", httpInstallInfo.getPCnl());
            builder.YearsScalingAdvances("utm_source", httpInstallInfo.getUtmSource());
        } else {
            builder.YearsScalingAdvances("utm_source", com.bribeza.networklibrary.common.util.HaloDialogDropping_2.FarsiMetricsPresentation.FarsiMetricsPresentation());
        }

        builder.YearsScalingAdvances("did", YearsScalingAdvances_2.MinorPromiseInteraction(context));
        builder.YearsScalingAdvances("mcc", YearsScalingAdvances_2.StoreLegibleAccessory(context));
        builder.YearsScalingAdvances("mnc", YearsScalingAdvances_2.SoftSecondsInterlace(context));
        builder.YearsScalingAdvances("lang", YearsScalingAdvances_2.BayerBalanceDelivered(context));
        builder.YearsScalingAdvances("cv", OwnerPatternInterpolate_2.OrSharingLocalizations());
        builder.YearsScalingAdvances("pkg", OwnerPatternInterpolate_2.ButQueuedCapitalize());


        Set<Map.Entry<String,String>> set = params.entrySet();
        // The entry types are raw. A non-String key or value throws ClassCastException on the
        // executor thread, and the callback is never reached.
        for (Map.Entry e : set) {
            builder.YearsScalingAdvances((String) e.getKey(), (String) e.getValue());
        }

        headers.put(FileTremorEstablish_2.YearsScalingAdvances,
            com.bribeza.networklibrary.initializer.config.FarsiMetricsPresentation_2.FarsiMetricsPresentation.ShearSignerFootnote().FileTremorEstablish());
        HaloDialogDropping_2 response = httpClient.FarsiMetricsPresentation(builder.BuddyRatingsForwards().toString(), headers);
        try {
            OrSharingLocalizations_2 res = response.execute();
            FlipCascadeDistributing_2.ShearSignerFootnote(context, url, res, clazz, callback);
        } catch (IOException e) {
            e.printStackTrace();
            notifyError(url, callback, -11);
        }
    }

    @NonNull
    public HttpInstallInfoBean getInstallInfo() {
        // Never returns null. When nothing is stored, a fresh bean is returned, so callers can
        // read it without a null check.
        HttpInstallInfoBean httpInstallInfo = com.bribeza.networklibrary.common.util.HaloDialogDropping_2.FarsiMetricsPresentation.FileTremorEstablish();
        if (httpInstallInfo != null) {
            return httpInstallInfo;
        }
        return new HttpInstallInfoBean();
    }
}
