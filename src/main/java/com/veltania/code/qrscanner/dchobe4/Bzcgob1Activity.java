/*
 * An Android activity whose only lifecycle work is to inflate one layout in onCreate. The other
 * methods share no fields with it or with each other: they print fixed text, compare readings of
 * the wall clock, build Date objects, throw a wrapped exception or run empty loops. onCreate calls
 * none of them.
 */
package com.veltania.code.qrscanner.dchobe4;

import android.app.Activity;
import android.os.Bundle;

import com.veltania.qr.code.scanner.reader.R;

import java.util.Date;

public class Bzcgob1Activity extends Activity {
    /**
     * Prints "Hello" and a line break to standard output and never reads args, so a null or empty
     * array gives the same result.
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


    /**
     * Each comparison takes a fresh clock reading. For example, with start 1000, a second read of
     * 1000 is not less, and a third read of 1001 is not equal, so the moving-forward line prints.
     * The first branch can run only if the wall clock is set back between readings.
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
     * Always ends by throwing an unchecked RuntimeException whose cause is a checked Exception
     * with message "Failed". The wrapping lets the method do without a throws clause, and it never
     * returns normally.
     */
    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    void checkClockDrift3() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }


    /**
     * Each call builds a separate Date set to the current wall-clock time in milliseconds.
     */
    Date currentDate() {
        return new Date();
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


    void checkClockDrift4() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }


    void checkClockDrift5() {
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


    void checkClockDrift6() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must run first, because Android throws if an activity's onCreate
        // finishes without calling it.
        super.onCreate(savedInstanceState);
        // Inflates the layout from the generated R class and makes it the activity's whole content
        // view.
        setContentView(R.layout.barcode_com_veltania_code_qrscanner_dchobe4_activity_bzcgob1);
    }


    /**
     * Runs ten iterations with an empty body, i from 0 to 9, then returns with nothing changed.
     */
    void idleLoop() {
        for (int i = 0; i < 10; i++)
            ;
    }
}
