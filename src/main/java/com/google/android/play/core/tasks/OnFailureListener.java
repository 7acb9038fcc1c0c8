package com.google.android.play.core.tasks;

/**
 * Receives the task's stored exception, as returned by getException.
 */
public interface OnFailureListener {
    void onFailure(Exception exception);
}
