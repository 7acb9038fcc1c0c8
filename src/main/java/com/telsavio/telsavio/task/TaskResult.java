package com.telsavio.telsavio.task;

/**
 * The outcome of one server task: a code, a message and the parsed data.
 */
public abstract class TaskResult<TResult> {

    public abstract TResult getData();

    public abstract int getCode();

    public abstract boolean isSuccessful();

    public abstract String getMessage();

    public abstract void setCode(int code);

    public abstract void setData(TResult data);
}
