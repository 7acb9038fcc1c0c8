/*
 * Turns an OkHttp response into a ServerResult and hands it to a TaskCallback on the UI thread.
 * parse reads the body, decrypting it when a key header is present, then parses the JSON with
 * Gson; on each failure it stores a negative code instead. The do-while(false) lets every failure
 * break out to the single deliver call at the end. The codes are -13 for no response or body, -14
 * for empty content, -15 for a null parse and -16 for any thrown exception; a non-2xx reply keeps
 * its HTTP status.
 */
package com.telsavio.telsavio.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsavio.telsavio.server.constants.HttpConstants;
import com.telsavio.telsavio.server.constants.ResultCodes;
import com.telsavio.telsavio.task.TaskCallback;
import com.blankj.utilcode.util.ThreadUtils;
import com.bribeza.networklibrary.common.util.cipher.CipherHelper;

import java.lang.reflect.Type;

import okhttp3.Response;

public class ResponseHandler {

    public static <TResult> void deliver(@NonNull final Context context, final String url,
                              final ServerResult<TResult> result,
                              final TaskCallback<TResult> callback) {
        // Runs on the UI thread whatever thread parse ran on; a null callback is skipped there.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!ResultCodes.isSuccess(result.getCode())) {
                    TextUtils.isEmpty(result.getMessage());
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    public static <TResult> void parse(@NonNull final Context context, final String url, Response response, Class resultType, TaskCallback<TResult> callback) {
        // Without a callback nothing is read, parsed or delivered.
        if (null == callback) {
            return;
        }
        ServerResult<TResult> result = new ServerResult<>();
        do {
            if (null == response || null == response.body()) {
                result.setCode(-13);
                break;
            }

            // A non-2xx status becomes the result code as is; a 404 reply, for example, yields
            // code 404 with the status line's message.
            if (!response.isSuccessful()) {
                result.setCode(response.code());
                result.setMessage(response.message());
                response.close();
                break;
            }

            try {
                // A key header marks an encrypted body; without it the body is read as plain text
                String secret = response.header(HttpConstants.HEADER_ENCRYPT_KEY);
                String content;
                if (TextUtils.isEmpty(secret)) {
                    content = response.body().string();
                    result.setCode(-14);
                } else {
                    content = CipherHelper.INSTANCE.decryptText(context,
                            secret, Base64.decode(response.body().bytes(), Base64.DEFAULT));
                }

                if (TextUtils.isEmpty(content)) {
                    result.setCode(-14);
                    break;
                }

                Gson gson = new Gson();
                // Builds the type ServerResult<resultType>, so Gson fills data as resultType
                // rather than as a generic map.
                Type type = TypeToken.getParameterized(ServerResult.class, resultType).getType();
                // Gson fills a fresh ServerResult, so a reply without an error key keeps the
                // default code -1 and counts as unsuccessful.
                ServerResult<TResult> parsedResult = gson.fromJson(content, type);
                if (null == parsedResult) {
                    result.setCode(-15);
                    break;
                }
                result = parsedResult;
            } catch (Exception ex) {
                ex.printStackTrace();
                result.setCode(-16);
            }
        } while (false);

        deliver(context, url, result, callback);
    }
}
