/*
 * Defines the code, message and result a request produces, which RequestResult.set reads and
 * TaskDispatcher hands to listeners.
 */
package com.bribeza.networklibrary.http.librequest.task;

public abstract class RequestTask<TResult> {
    public abstract int getCode();

    public abstract String getMessage();

    public abstract void setCode(int code);

    public abstract boolean hasResult();

    public abstract void setResult(TResult result);

    public abstract TResult getResult();
}
