/*
 * Blocks a waiting thread until a task finishes either way: the single-count latch is released by
 * onSuccess or by onFailure, and both await methods return once that happens.
 */
package com.google.android.play.core.tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class AwaitListener implements SuccessFailureListener {

    private final CountDownLatch latch = new CountDownLatch(1);

    private AwaitListener() {}

    public final void await() throws InterruptedException {
        latch.await();
    }

    /**
     * Returns false if the timeout passes before either callback arrives.
     */
    public final boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return latch.await(timeout, unit);
    }

    @Override
    public final void onFailure(Exception exception) {
        latch.countDown();
    }

    @Override
    public final void onSuccess(Object result) {
        latch.countDown();
    }

    AwaitListener(ConstructorToken token) {
        this();
    }
}
