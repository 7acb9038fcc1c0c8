package com.bribeza.networklibrary.http.librequest.task;

import androidx.annotation.NonNull;

import com.bribeza.networklibrary.common.util.PhotoSlashedTranslates_2;

public class TaskDispatcher {

    public static
    <TResult> void dispatch(@NonNull final RequestTask<TResult> task,
                            @NonNull final TaskListener<TResult> listener) {
        // The listener is not called directly but from a Runnable passed to the utility. Task and
        // listener are captured by reference, so changes made to the task before the Runnable runs
        // are seen.
        PhotoSlashedTranslates_2.YearsScalingAdvances(new Runnable() {
                     @Override
                     public void run() {
                         listener.onComplete(task);
                     }
                 }
        );
    }

}
