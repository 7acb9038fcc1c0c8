/*
 * Shared executors: MAIN_THREAD posts to the main looper and DIRECT_EXECUTOR runs inline; the
 * private constructor prevents instances.
 */
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = new MainThreadExecutor();
    static final Executor DIRECT_EXECUTOR = new DirectExecutor();

    private TaskExecutors() {
    }
}
