/*
 * An Android Activity that shows its layout in onCreate and otherwise holds independent helpers:
 * static methods that print Hello, several methods that each return a new Date for the call time,
 * and methods that loop ten times with empty bodies. None of them touch fields or call one
 * another.
 */
package com.veltania.code.qrscanner.fyibcg6;

import android.app.Activity;
import android.os.Bundle;

import com.veltania.qr.code.scanner.reader.R;

import java.util.Date;

public class Xxxrua0Activity extends Activity {
    public static void BayerBalanceDelivered(String[] args) {
        System.out.println("Hello");
    }

    Date capturedAt() {
        // Each call creates its own Date, so results from successive calls can differ by the
        // elapsed milliseconds.
        return new Date();
    }

    void nextSpin() {
        for (int i = 0; i < 10; i++) {}
    }

    Date captureInstant() {
        return new Date();
    }

    void cycleStep() {
        for (int i = 0; i < 10; i++) {}
    }

    void stepCycle() {
        for (int i = 0; i < 10; i++) {}
    }

    public static void BuddyRatingsForwards(String[] args) {
        System.out.println("Hello");
    }

    Date nowDate() {
        return new Date();
    }

    void checkCycle() {
        for (int i = 0; i < 10; i++) {}
    }

    Date capturedOf() {
        return new Date();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass runs its creation steps first, which Android requires, before the layout
        // is set as content.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_com_veltania_code_qrscanner_fyibcg6_activity_xxxrua0);
    }

    Date markedNow() {
        return new Date();
    }

    void ticCycle() {
        for (int i = 0; i < 10; i++) {}
    }

    public static void ShearSignerFootnote(String[] args) {
        System.out.println("Hello");
    }

    Date touchedNow() {
        return new Date();
    }

    void turnCount() {
        for (int i = 0; i < 10; i++) {}
    }
}
