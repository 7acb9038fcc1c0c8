/*
 * Stateless helpers with no fields: three static greeting printers, two clock comparisons, four
 * methods that always throw a wrapped "Failed" exception, two Date factories and four empty
 * ten-step loops. Each method works on its own.
 */
package com.veltania.code.qrscanner.dchobe4;

import java.util.Date;

public class MiscHelperOne {
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }


    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }


    /**
     * Prints "Hello" whatever args holds, including null.
     */
    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }


    /**
     * Never returns normally: the thrown Exception is caught right away and rethrown as the cause
     * of a RuntimeException.
     */
    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The first and second tests read the clock separately. If the clock ticks between them, an
     * equal first reading can still lead to the moving-forward line.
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


    void failWithException2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Returns a new Date for the moment of the call, accurate to the millisecond.
     */
    Date currentDate() {
        return new Date();
    }


    void failWithException3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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


    void idleLoop() {
        for (int i = 0; i < 10; i++)
            ;
    }


    void idleLoop2() {
        for (int j = 0; j < 10; j++)
            ;
    }


    void idleLoop3() {
        for (int aLoopTwo = 0; aLoopTwo < 10; aLoopTwo++)
            ;
    }


    /**
     * Uses the same counter name as idleLoop3, which is allowed because each counter is local to
     * its own loop. It makes ten passes with no effect.
     */
    void idleLoop4() {
        for (int aLoopTwo = 0; aLoopTwo < 10; aLoopTwo++)
            ;
    }

}
