/*
 * Stateless helpers with no fields. One static method prints a fixed greeting, and six instance
 * methods each throw a RuntimeException that wraps a checked "Failed" exception. Two methods
 * return the current time as a Date, one compares clock readings and prints the result, and five
 * count to ten with empty bodies.
 */
package com.veltania.code.qrscanner.dchobe4;

import java.util.Date;

public class MiscHelperFive {
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }


    /**
     * Callers must be ready for an unchecked exception, since the catch rethrows at once and
     * control never reaches the end of the method. getCause() on what is thrown returns the inner
     * exception with message "Failed".
     */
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


    void failWithException4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    void failWithException5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    Date currentDate() {
        return new Date();
    }


    Date currentDate2() {
        return new Date();
    }


    /**
     * Prints exactly one of three lines. With a normally advancing clock, the line depends on
     * whether a millisecond boundary passes before the second reading (the less-than test) or
     * before the third (the equality test).
     */
    void checkClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }


    void failWithException6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * The counter is local and discarded, so after ten passes the method returns with no state
     * changed.
     */
    void idleLoop() {
        for (int xin = 0; xin < 10; xin++)
            ;
    }


    void idleLoop2() {
        for (int k = 0; k < 10; k++)
            ;
    }


    void idleLoop3() {
        for (int aTmp = 0; aTmp < 10; aTmp++)
            ;
    }


    void idleLoop4() {
        for (int TmpOut = 0; TmpOut < 10; TmpOut++)
            ;
    }


    void idleLoop5() {
        for (int aLoop = 0; aLoop < 10; aLoop++)
            ;
    }

}
