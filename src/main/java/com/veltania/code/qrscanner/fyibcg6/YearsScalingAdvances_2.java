/*
 * A plain class with no fields and independent helpers. Its static methods print Hello, and its
 * instance methods either return a new Date for the current time, always throw a RuntimeException
 * wrapping a checked Exception, compare successive clock readings and print one of three messages,
 * or run a ten-step empty loop. Calls may happen in any order because nothing is shared.
 */
package com.veltania.code.qrscanner.fyibcg6;

import java.util.Date;

public class YearsScalingAdvances_2 {
    public static void BuddyRatingsForwards(String[] args) {
        System.out.println("Hello");
    }

    public static void HaloDialogDropping(String[] args) {
        System.out.println("Hello");
    }

    public static void PhotoSlashedTranslates(String[] args) {
        System.out.println("Hello");
    }

    void failureGuard() {
        // The catch always runs because the try only throws, so the method never returns and
        // callers see a RuntimeException whose cause has the message Failed.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void dropInit() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date recordNow() {
        return new Date();
    }

    void resetFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date recordedAt() {
        return new Date();
    }

    void checkProgress() {
        // Reads the clock once here and again inside each condition. A lower reading prints the
        // first message, the identical millisecond the second, and a later one the third.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date markedNow() {
        return new Date();
    }

    void progressWatch() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rerun() {
        // Ten iterations with no body; i is local and is discarded after the loop.
        for (int i = 0; i < 10; i++) {}
    }

    void onRetry() {
        for (int i = 0; i < 10; i++) {}
    }

    void rewind() {
        for (int i = 0; i < 10; i++) {}
    }

    void resetCount() {
        for (int i = 0; i < 10; i++) {}
    }
}
