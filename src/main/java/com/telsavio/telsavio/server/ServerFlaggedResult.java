/*
 * ServerResult variant that tracks hasResult in its own resultFlag field. setResult and copyFrom
 * set the flag, then write code, data and message through the parent setters, so these overrides
 * never touch the parent's private hasResult.
 */
package com.telsavio.telsavio.server;

import com.telsavio.telsavio.task.TaskResult;

public class ServerFlaggedResult<TResult> extends ServerResult<TResult> {

    private boolean resultFlag = false;

    @Override
    public boolean hasResult() {
        return resultFlag;
    }

    /**
     * Only the flag is reset; code, data and message keep their values.
     */
    @Override
    public ServerFlaggedResult<TResult> clearResult() {
        resultFlag = false;
        return this;
    }

    @Override
    public ServerFlaggedResult<TResult> setResult(int code, TResult data, String message) {
        resultFlag = true;
        setCode(code);
        setData(data);
        setMessage(message);
        return this;
    }

    @Override
    public ServerFlaggedResult<TResult> copyFrom(TaskResult<TResult> result) {
        resultFlag = true;
        setCode(result.getCode());
        setData(result.getData());
        setMessage(result.getMessage());
        return this;
    }

    @Override
    public void setHasResult(boolean value) {
        this.resultFlag = value;
    }
}
