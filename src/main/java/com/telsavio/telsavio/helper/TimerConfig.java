/*
 * Package-private millisecond defaults plus one mutable elapsed value shared across the package.
 */
package com.telsavio.telsavio.helper;

class TimerConfig {

    static final long DEFAULT_DELAY_MS = 3000;
    static final long TICK_MS = 1000;
    static long lastElapsedMs = 0L;
}
