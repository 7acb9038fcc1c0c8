package com.bribeza.networklibrary.http.librequest;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bribeza.networklibrary.common.util.cipher.CipherHelper;
import com.bribeza.networklibrary.http.librequest.constants.NetworkConstants;
import com.bribeza.networklibrary.http.librequest.task.DefaultRequestTask;
import com.bribeza.networklibrary.http.librequest.task.RequestTask;
import com.bribeza.networklibrary.http.librequest.task.TaskDispatcher;
import com.bribeza.networklibrary.http.librequest.task.TaskListener;

import java.net.HttpURLConnection;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns a server answer into the task a callback receives, on the main thread. The answer is the
 * JSON envelope {"code", "msg", "data"}; when it carries the IV header its body is Base64 text
 * encrypted like the request (service requests with the common host's key, api requests with the
 * business host's). A code of 0 marks a result. -11 stands for an answer that cannot be read.
 */
public class ResponseHandler {

    /**
     * Told when the server refuses the user's token, so that the app logs in again.
     */
    public interface LoginListener {
        void onLoginRequested(int what);
    }

    private static LoginListener loginListener = null;

    public static void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public static <TResult> void handleServiceResponse(Context context, String url, Response response,
        Class clazz, @NonNull TaskListener<TResult> callback) {
        handle(context, url, response, clazz, callback, true);
    }

    public static <TResult> void handleApiResponse(Context context, String url, Response response,
        Class clazz, @NonNull TaskListener<TResult> callback) {
        handle(context, url, response, clazz, callback, false);
    }

    public static <TResult> void postError(Context context, String url, @NonNull RequestTask<TResult> data,
        @NonNull TaskListener<TResult> callback) {
        TaskDispatcher.dispatch(data, callback);
    }

    public static <TResult> void postErrorWithoutUrl(Context context, @NonNull RequestTask<TResult> data,
        @NonNull TaskListener<TResult> callback) {
        TaskDispatcher.dispatch(data, callback);
    }

    @SuppressWarnings("unchecked")
    private static <TResult> void handle(Context context, String url, Response response, Class clazz,
        TaskListener<TResult> callback, boolean service) {
        DefaultRequestTask<TResult> task = new DefaultRequestTask<>();
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                task.setCode(response.code());
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED && loginListener != null) {
                    loginListener.onLoginRequested(response.code());
                }
                postError(context, url, task, callback);
                return;
            }
            String text = body == null ? "" : body.string();
            String iv = response.header(NetworkConstants.yoloAuthHeader);
            if (!TextUtils.isEmpty(iv)) {
                byte[] encrypted = Base64.decode(text, Base64.DEFAULT);
                text = service ? CipherHelper.INSTANCE.decryptTextAlt(context, iv, encrypted)
                    : CipherHelper.INSTANCE.decryptText(context, iv, encrypted);
            }
            JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
            task.setCode(envelope.get("code").getAsInt());
            if (envelope.has("msg") && !envelope.get("msg").isJsonNull()) {
                task.setMessage(envelope.get("msg").getAsString());
            }
            JsonElement data = envelope.get("data");
            if (data != null && !data.isJsonNull() && clazz != null) {
                task.setResult((TResult) new Gson().fromJson(data, clazz));
            }
            task.setHasResult(task.getCode() == 0);
        } catch (Exception e) {
            // Undecryptable or not the envelope: reported as a failed request.
            e.printStackTrace();
            task.setCode(-11);
            task.setHasResult(false);
        }
        TaskDispatcher.dispatch(task, callback);
    }
}
