/*
 * Immutable value that pairs an int error code with a non-null message, both set once in the
 * constructor and read back through getters.
 */
package com.google.android.ump;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, @NonNull String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * Used to determine the cause of the error.
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * A description of the error condition.
     */
    @NonNull
    public String getMessage() {
        return this.message;
    }

    /**
     * SOURCE retention drops this annotation after compilation. The constructor accepts any int,
     * not only the values 1 to 4 listed here.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
    }

}
