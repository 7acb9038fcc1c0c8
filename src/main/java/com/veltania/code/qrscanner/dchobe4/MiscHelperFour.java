/*
 * Stateless helpers with no fields: two static greeting printers, four methods that throw a
 * wrapped "Failed" exception, five clock comparisons that each print one line, two Date factories
 * and two empty ten-step loops. None of them calls another, so they can run in any order.
 */
package com.veltania.code.qrscanner.dchobe4;

import java.util.Date;

public class MiscHelperFour {
    /**
     * Writes "Hello" to System.out; the args array is never read.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }


    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }


    /**
     * The checked Exception is thrown and caught in the same block only to be rethrown as an
     * unchecked RuntimeException, so the caller sees the RuntimeException.
     */
    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Shows the outcome of reading the clock three times. For example, start 5000 followed by a
     * read of 4999, after the clock was set back, prints the time-travelling line.
     */
    void checkClockDrift() {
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


    /**
     * Date is mutable, so a caller that keeps the returned object can change it with setTime
     * without affecting later calls, which each build a new one.
     */
    Date currentDate() {
        return new Date();
    }


    void checkClockDrift2() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }


    void checkClockDrift3() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }


    void failWithException3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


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


    void checkClockDrift5() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }


    /**
     * Counts from 0 to 9 with an empty body and leaves no trace.
     */
    void idleLoop() {
        for (int TmpInLoop = 0; TmpInLoop < 10; TmpInLoop++)
            ;
    }


    /**
     * Makes the same ten passes as idleLoop; only the counter name differs.
     */
    void idleLoop2() {
        for (int test = 0; test < 10; test++)
            ;
    }

}
