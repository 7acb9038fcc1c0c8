/*
 * Thread factory that lets the JDK default factory create each thread, then renames it with a
 * running counter, giving PlayBillingLibrary-1, PlayBillingLibrary-2 and so on.
 */
package com.android.billingclient.api;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class BillingThreadFactory implements ThreadFactory {

    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    /**
     * The counter starts at 1, and getAndIncrement is atomic, so concurrent newThread calls never
     * share a number.
     */
    private final AtomicInteger threadCount = new AtomicInteger(1);

    /**
     * The client argument is ignored.
     */
    BillingThreadFactory(HaloDialogDropping_2 client) {
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = this.defaultFactory.newThread(r);
        thread.setName("PlayBillingLibrary-" + this.threadCount.getAndIncrement());
        return thread;
    }
}
