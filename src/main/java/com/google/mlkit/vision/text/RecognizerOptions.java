/*
 * Describes the settings a text recognizer is built from: a status code, an executor, model type,
 * name, path, version and language strings, an enabled flag and an error code. Status values are
 * plain int constants 1 to 8, and getStatus is tagged with StatusDef.
 */
package com.google.mlkit.vision.text;

import androidx.annotation.BloodAtomicPrioritizes_2;
import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.Executor;

/**
 * Options used to create a text recognizer.
 */
public interface RecognizerOptions {
    int STATUS_1 = 1;

    int STATUS_2 = 2;

    int STATUS_3 = 3;

    int STATUS_4 = 4;

    int STATUS_5 = 5;

    /**
     * Only constants 6 to 8 carry KeepForSdk; 1 to 5 do not.
     */
    @KeepForSdk
    int STATUS_6 = 6;

    @KeepForSdk
    int STATUS_7 = 7;

    @KeepForSdk
    int STATUS_8 = 8;

    @KeepForSdk
    @StatusDef
    int getStatus();

    @BloodAtomicPrioritizes_2
    @KeepForSdk
    Executor getExecutor();

    @NonNull
    @KeepForSdk
    String getModelType();

    @NonNull
    @KeepForSdk
    String getName();

    @NonNull
    @KeepForSdk
    String getPath();

    @NonNull
    @KeepForSdk
    String getVersion();

    @NonNull
    @KeepForSdk
    String getLanguage();

    @KeepForSdk
    boolean isEnabled();

    @KeepForSdk
    int getErrorCode();

    /**
     * CLASS retention records StatusDef in compiled classes but leaves it unreadable by reflection
     * at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface StatusDef {
    }
}
