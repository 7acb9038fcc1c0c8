package com.google.mlkit.vision.common.internal;

import java.util.concurrent.Callable;

public final class EmptyCallable implements Callable {
    public static final EmptyCallable INSTANCE = new EmptyCallable();

    private EmptyCallable() {}

    /**
     * Always returns null, with no effect beyond the static read.
     */
    public final Object call() {
        // Reads a static field of ShearSignerFootnote_2; the value is unused.
        int unused = ShearSignerFootnote_2.NormSamplerNegotiation;
        return null;
    }
}
