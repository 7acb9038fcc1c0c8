/*
 * Immutable pair of two ints, set once in the constructor and read through first() and second().
 */
package com.veltania.code.qrscanner.baseui.toolbar;

public class IntPair {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int first() {
        return first;
    }

    public int second() {
        return second;
    }
}
