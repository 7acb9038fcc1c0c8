package com.google.android.play.core.tasks;

import androidx.annotation.NonNull;

/**
 * Runs for both success and failure; check isSuccessful or getException inside the callback.
 */
public interface OnCompleteListener<ResultT> {
    void onComplete(@NonNull Task<ResultT> task);
}
