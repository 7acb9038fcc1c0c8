/*
 * In-memory RequestTask whose fields start with no result, null values and code -1 from
 * ResultConstants, and change only through its setters.
 */
package com.bribeza.networklibrary.http.librequest.task;

import com.bribeza.networklibrary.http.librequest.constants.ResultConstants;

public class DefaultRequestTask<TResult> extends RequestTask<TResult> {

    /**
     * setResult does not change this flag, so whoever fills the task must also call
     * setHasResult(true) for hasResult() to report the stored value.
     */
    private boolean hasResult = false;
    private TResult result = null;
    private int code = ResultConstants.defaultCode;
    private String message = null;

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public boolean hasResult() {
        return hasResult;
    }

    public void setHasResult(boolean hasResult) {
        this.hasResult = hasResult;
    }

    @Override
    public void setResult(TResult result) {
        this.result = result;
    }

    @Override
    public TResult getResult() {
        return result;
    }

}
