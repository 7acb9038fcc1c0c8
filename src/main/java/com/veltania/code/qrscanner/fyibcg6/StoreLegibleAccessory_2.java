/*
 * Static entry points that ignore their argument and print Hello, plus instance helpers that share
 * no state: clock probes, methods returning a new Date, methods that always throw, and ten-step
 * empty loops. No method calls another, so they can be invoked in any order.
 */
package com.veltania.code.qrscanner.fyibcg6;

import java.util.Date;

public class StoreLegibleAccessory_2 {
    /**
     * Never reads args, so null is accepted; it writes Hello and a line separator to standard
     * output, as do the other four static methods here.
     */
    public static void FarsiMetricsPresentation(String[] args) {
        System.out.println("Hello");
    }

    public static void FileTremorEstablish(String[] args) {
        System.out.println("Hello");
    }

    public static void OwnerPatternInterpolate(String[] args) {
        System.out.println("Hello");
    }

    public static void PhotoSlashedTranslates(String[] args) {
        System.out.println("Hello");
    }

    public static void ShearSignerFootnote(String[] args) {
        System.out.println("Hello");
    }

    void timeTravelCheck() {
        // The first clock reading; each condition below makes its own later call. A reading lower
        // than this start takes the first branch, the same millisecond takes the second, and
        // anything later takes the third.
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date recordNow() {
        // Each call builds a separate Date for the moment of the call, so two calls can differ by
        // the elapsed milliseconds.
        return new Date();
    }

    void failureGuard() {
        // The try only throws, so the catch always runs and wraps the checked Exception. Every
        // call ends with a RuntimeException whose cause has the message Failed, and callers need
        // no throws clause.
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

    void timeTravelRecheck() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void timeTravelProbe() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void resetFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void timeTravelVerify() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void mutateRunId() {
        // Ten iterations with an empty body; i is local, so no field or result changes.
        for (int i = 0; i < 10; i++) {}
    }

    void spinLoop() {
        for (int i = 0; i < 10; i++) {}
    }
}
