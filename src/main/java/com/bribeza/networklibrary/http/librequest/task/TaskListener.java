/*
 * Callback that receives the whole task, code and message included, once TaskDispatcher runs it on
 * the main thread.
 */
package com.bribeza.networklibrary.http.librequest.task;

import androidx.annotation.NonNull;

public interface TaskListener<TResult> {
    void onComplete(@NonNull RequestTask<TResult> task);
}
