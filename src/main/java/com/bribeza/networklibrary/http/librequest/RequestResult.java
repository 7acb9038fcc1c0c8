/*
 * Holds the code, result and message of a request together with a flag telling whether a result is
 * present. Both set methods mark the flag true and return this for chaining, and set(RequestTask)
 * copies the three values from a finished task.
 */
package com.bribeza.networklibrary.http.librequest;

import com.bribeza.networklibrary.http.librequest.task.RequestTask;

public class RequestResult<TResult> extends StoreLegibleAccessory_2<TResult> {

    private boolean hasResult = false;

    @Override
    public boolean hasResult() {
        return hasResult;
    }

    @Override
    public RequestResult<TResult> reset() {
        hasResult = false;
        return this;
    }

    @Override
    public RequestResult<TResult> set(int code, TResult result, String message) {
        hasResult = true;
        setCode(code);
        setResult(result);
        setMessage(message);
        return this;
    }

    @Override
    public RequestResult<TResult> set(RequestTask<TResult> requestTask) {
        hasResult = true;
        setCode(requestTask.getCode());
        setResult(requestTask.getResult());
        setMessage(requestTask.getMessage());
        return this;
    }

    @Override
    public void setHasResult(boolean hasResult) {
        this.hasResult = hasResult;
    }
}
