/*
 * Result envelope that Gson parses from server JSON under the keys error, data and msg, plus two
 * local fields: a hasResult flag and an OkHttp Call. code starts at -1, so a result counts as
 * successful only once code is set to ServerCodes.SUCCESS.
 */
package com.telsavio.telsavio.server;

import com.google.gson.annotations.SerializedName;
import com.telsavio.telsavio.task.TaskResult;

import okhttp3.Call;

public class ServerResult<TResult> extends TaskResult<TResult> {

    @SerializedName("error")
    private int code = -1;

    @SerializedName("data")
    public TResult data = null;

    @SerializedName("msg")
    private String message = null;

    private boolean hasResult = false;
    private Call response = null;

    /**
     * Copies from any TaskResult through its getters and marks the result present.
     */
    public ServerResult<TResult> copyFrom(TaskResult<TResult> result) {
        this.hasResult = true;
        this.code = result.getCode();
        this.data = result.getData();
        this.message = result.getMessage();
        return this;
    }

    public void setResponse(Call response) {
        this.response = response;
    }

    public boolean hasResult() {
        return hasResult;
    }

    public ServerResult<TResult> clearResult() {
        hasResult = false;
        return this;
    }

    /**
     * Stores data and the Call but clears hasResult, unlike withData and setResult, which set it.
     */
    public ServerResult<TResult> withResponse(TResult data, Call response) {
        this.hasResult = false;
        this.data = data;
        this.response = response;
        return this;
    }

    public ServerResult<TResult> withData(TResult data) {
        this.hasResult = true;
        this.data = data;
        return this;
    }

    /**
     * Sets all three fields together, so a null message overwrites any earlier one.
     */
    public ServerResult<TResult> setResult(int code, TResult data, String message) {
        hasResult = true;
        this.code = code;
        this.data = data;
        this.message = message;
        return this;
    }

    @Override
    public TResult getData() {
        return data;
    }

    @Override
    public int getCode() {
        return code;
    }

    /**
     * Compares code alone; data and hasResult do not affect success.
     */
    @Override
    public boolean isSuccessful() {
        return this.code == ServerCodes.SUCCESS;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setHasResult(boolean value) {
        this.hasResult = value;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public void setData(TResult data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Call getResponse() {
        return response;
    }
}
