/*
 * Holds one process-wide pool of two threads, created eagerly with the class. Tasks beyond two
 * wait in the pool's queue until a thread is free.
 */
package com.bribeza.cache.storage.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One executor for the storage layer's asynchronous reads and writes.
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
