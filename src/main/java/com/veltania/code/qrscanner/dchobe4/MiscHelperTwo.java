/*
 * Stateless helpers with no fields: eight static methods that each print "Hello", two Date
 * factories, three methods that always throw a wrapped "Failed" exception, one clock comparison
 * and one empty ten-step loop. All of them are independent of each other.
 */
package com.veltania.code.qrscanner.dchobe4;

import java.util.Date;

public class MiscHelperTwo {
    /**
     * Prints "Hello" and ignores args; the other sayHello variants here do the same.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }


    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }


    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }


    public static void sayHello4(String[] args) {
        System.out.println("Hello");
    }


    public static void sayHello5(String[] args) {
        System.out.println("Hello");
    }


    public static void sayHello6(String[] args) {
        System.out.println("Hello");
    }


    public static void sayHello7(String[] args) {
        System.out.println("Hello");
    }


    public static void sayHello8(String[] args) {
        System.out.println("Hello");
    }


    Date currentDate() {
        return new Date();
    }


    /**
     * The checked Exception thrown and caught here is rethrown inside a RuntimeException, so the
     * method compiles without a throws clause and never completes normally.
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


    /**
     * Prints one of three lines by comparing start with a second clock reading, then a third; a
     * clock set back between reads selects the first line.
     */
    void checkClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }


    Date currentDate2() {
        return new Date();
    }


    /**
     * Ten passes with an empty body and no lasting effect.
     */
    void idleLoop() {
        for (int i = 0; i < 10; i++)
            ;
    }

}
