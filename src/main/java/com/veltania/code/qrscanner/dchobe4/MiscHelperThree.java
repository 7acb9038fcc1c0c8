/*
 * Stateless helpers with no fields: three static greeting printers, five methods that always throw
 * a wrapped "Failed" exception, two clock comparisons, two Date factories and three empty ten-step
 * loops. None of them depends on another having run first.
 */
package com.veltania.code.qrscanner.dchobe4;

import java.util.Date;

public class MiscHelperThree {
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }


    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }


    /**
     * Prints "Hello" to System.out; args may be null or empty without effect.
     */
    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }


    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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
     * The try block always throws, so the catch always runs and rethrows as an unchecked
     * RuntimeException that carries the original as its cause.
     */
    void failWithException4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Compares the start time with two later readings in turn. If both later reads equal start,
     * the second test matches and "Time stood still!" prints.
     */
    void checkClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }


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


    void failWithException5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Returns a fresh Date for the current wall-clock time; later calls never reuse the object.
     */
    Date currentDate2() {
        return new Date();
    }


    void idleLoop() {
        for (int tmpOutLoop = 0; tmpOutLoop < 10; tmpOutLoop++)
            ;
    }


    void idleLoop2() {
        for (int TmpInLoop = 0; TmpInLoop < 10; TmpInLoop++)
            ;
    }


    /**
     * Counts j from 0 to 9 with an empty statement, then returns.
     */
    void idleLoop3() {
        for (int j = 0; j < 10; j++)
            ;
    }

}
