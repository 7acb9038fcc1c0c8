/*
 * An Android activity that inflates one layout in onCreate. Its other methods share no fields with
 * onCreate or with each other: five compare clock readings and print one line each, three return
 * the current time as a Date, two always throw a wrapped "Failed" exception, and five run empty
 * ten-step loops.
 */
package com.veltania.code.qrscanner.dchobe4;

import android.app.Activity;
import android.os.Bundle;

import com.veltania.qr.code.scanner.reader.R;

import java.util.Date;

public class Nwenra0Activity extends Activity {
    /**
     * Takes a start reading and then tests it against fresh readings. For example, start 7000 with
     * later reads of 7001 and 7002 fails both tests and prints the moving-forward line.
     */
    void checkClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }


    /**
     * Builds a new Date for the moment of the call; the activity keeps no reference to it.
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


    void checkClockDrift4() {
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


    Date currentDate3() {
        return new Date();
    }


    /**
     * Always throws: the inner Exception with message "Failed" becomes the cause of the
     * RuntimeException that leaves the method.
     */
    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    void checkClockDrift5() {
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the activity uses its window, because Android fails the activity if the
        // superclass onCreate is skipped.
        super.onCreate(savedInstanceState);
        // Sets the view tree from the named layout resource, so views can be looked up only after
        // this call.
        setContentView(R.layout.barcode_com_veltania_code_qrscanner_dchobe4_activity_nwenra0);
    }


    /**
     * Runs ten passes with an empty body and changes nothing.
     */
    void idleLoop() {
        for (int TmpIn = 0; TmpIn < 10; TmpIn++)
            ;
    }


    void idleLoop2() {
        for (int QRIn = 0; QRIn < 10; QRIn++)
            ;
    }


    void idleLoop3() {
        for (int k = 0; k < 10; k++)
            ;
    }


    void idleLoop4() {
        for (int i = 0; i < 10; i++)
            ;
    }


    /**
     * Same ten empty passes as the other idle loops; only the counter name differs.
     */
    void idleLoop5() {
        for (int TmpOut = 0; TmpOut < 10; TmpOut++)
            ;
    }
}
