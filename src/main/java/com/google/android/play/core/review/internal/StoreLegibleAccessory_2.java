/*
 * Wraps a unit of work as a Runnable whose failures go to an optional TaskCompletionSource.
 * Subclasses put the work in the abstract method; run calls it and hands any thrown Exception to
 * the failure method, which sets it on the source when one is held.
 */
package com.google.android.play.core.review.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class StoreLegibleAccessory_2 implements Runnable {
    @Nullable
    private final TaskCompletionSource PhoneThanksSuggestion;

    /**
     * Package-private: with no source held, an exception caught in run is silently dropped.
     */
    StoreLegibleAccessory_2() {
        this.PhoneThanksSuggestion = null;
    }

    public StoreLegibleAccessory_2(@Nullable TaskCompletionSource taskCompletionSource) {
        this.PhoneThanksSuggestion = taskCompletionSource;
    }

    @Nullable
    final TaskCompletionSource FileTremorEstablish() {
        return this.PhoneThanksSuggestion;
    }

    public final void YearsScalingAdvances(Exception exc) {
        TaskCompletionSource taskCompletionSource = this.PhoneThanksSuggestion;
        // trySetException leaves an already completed task unchanged instead of throwing.
        if (taskCompletionSource != null) {
            taskCompletionSource.trySetException(exc);
        }
    }

    protected abstract void FarsiMetricsPresentation();

    // Runs the task; any failure is passed on to the completion source, if there is one.
    @Override
    public final void run() {
        try {
            FarsiMetricsPresentation();
        } catch (Exception e) {
            YearsScalingAdvances(e);
        }
    }
}
