/*
 * Stateless helpers with no fields: one static greeting printer, four clock comparisons, four
 * methods that always throw a wrapped "Failed" exception, two Date factories and four empty
 * ten-step loops. No method reads or writes shared state, so the call order does not matter.
 */
package com.veltania.code.qrscanner.dchobe4;

import java.util.Date;

public class MiscHelperSix {
    /**
     * Sends "Hello" to standard output and ignores args.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }


    /**
     * Reads the clock up to three times. If the clock is set back before the second read, for
     * example start 2000 and next read 1990, the time-travelling line prints; otherwise equality
     * is tested against the third read.
     */
    void checkClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }


    void checkClockDrift2() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }


    /**
     * Throws a RuntimeException wrapping a checked Exception with message "Failed" on every call;
     * callers that catch RuntimeException can get the original through getCause().
     */
    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Creates a new Date each time, so two calls return distinct objects even within the same
     * millisecond.
     */
    Date currentDate() {
        return new Date();
    }


    void checkClockDrift3() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }


    void failWithException2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    void failWithException3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Works like the other clock checks here: each call makes its own readings, and every call
     * prints one line.
     */
    void checkClockDrift4() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }


    void failWithException4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    Date currentDate2() {
        return new Date();
    }


    /**
     * Loops ten times with an empty body; the counter disappears when the loop ends.
     */
    void idleLoop() {
        for (int TmpOut = 0; TmpOut < 10; TmpOut++)
            ;
    }


    void idleLoop2() {
        for (int i = 0; i < 10; i++)
            ;
    }


    void idleLoop3() {
        for (int TmpIn = 0; TmpIn < 10; TmpIn++)
            ;
    }


    /**
     * Another ten empty passes, identical apart from the counter name.
     */
    void idleLoop4() {
        for (int xin = 0; xin < 10; xin++)
            ;
    }

}
