/*
 * An Android Activity whose only lifecycle work is inflating its layout in onCreate. The other
 * members are standalone helpers with no shared state: static methods print Hello, clock probes
 * print one of three messages from repeated currentTimeMillis reads, Date methods return the
 * current time, and the rethrow methods always throw a RuntimeException wrapping a checked
 * Exception.
 */
package com.veltania.code.qrscanner.fyibcg6;

import android.app.Activity;
import android.os.Bundle;

import com.veltania.qr.code.scanner.reader.R;

import java.util.Date;

public class Suhohc2Activity extends Activity {
    /**
     * Prints Hello; args is never read, so null is accepted.
     */
    public static void BuddyRatingsForwards(String[] args) {
        System.out.println("Hello");
    }

    public static void FlipCascadeDistributing(String[] args) {
        System.out.println("Hello");
    }

    public static void SoftSecondsInterlace(String[] args) {
        System.out.println("Hello");
    }

    public static void StoreLegibleAccessory(String[] args) {
        System.out.println("Hello");
    }

    public static void YearsScalingAdvances(String[] args) {
        System.out.println("Hello");
    }

    void watchTick() {
        // The less-than test and the equality test each read the clock separately, so the equality
        // branch compares against a later reading than the first test.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date nowDate() {
        return new Date();
    }

    void rethrowProblem() {
        // No path returns normally: the caller always gets a RuntimeException whose cause is the
        // Exception with message Failed.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void cycleProbe() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failGuard() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void watchClock() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date capturedAt() {
        return new Date();
    }

    void rethrowFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first; Android throws SuperNotCalledException when an
        // onCreate override skips it.
        super.onCreate(savedInstanceState);
        // Sets the inflated layout as the whole content view; no views are looked up or bound
        // afterwards.
        setContentView(R.layout.barcode_com_veltania_code_qrscanner_fyibcg6_activity_suhohc2);
    }

    void mutateCount() {
        // Counts to ten with an empty body and changes nothing outside the loop.
        for (int i = 0; i < 10; i++) {}
    }
}
