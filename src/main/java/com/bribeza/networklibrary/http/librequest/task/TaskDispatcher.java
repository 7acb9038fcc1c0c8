/*
 * Hands a completed task to its listener by posting onComplete to the Android main thread through
 * ThreadUtils, so listener code may touch the UI.
 */
package com.bribeza.networklibrary.http.librequest.task;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;

public class TaskDispatcher {

    public static
    <TResult> void dispatch(@NonNull final RequestTask<TResult> task,
                            @NonNull final TaskListener<TResult> listener) {
        // The same task object is passed rather than a copy, so the listener sees any changes made
        // to it before the runnable runs.
        ThreadUtils.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         listener.onComplete(task);
                     }
                 }
        );
    }

}
