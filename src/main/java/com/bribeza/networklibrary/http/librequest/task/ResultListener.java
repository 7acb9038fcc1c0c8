/*
 * Callback that receives a finished request's result value, declared never null.
 */
package com.bribeza.networklibrary.http.librequest.task;

import androidx.annotation.NonNull;

public interface ResultListener<TResult> {
    void onResult(@NonNull TResult result);
}
