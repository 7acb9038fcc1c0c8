/*
 * Runs each command at once on the calling thread, so its exceptions reach the caller.
 */
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
