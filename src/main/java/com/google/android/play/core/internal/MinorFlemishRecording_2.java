/*
 * Declares a single boolean callback taking an object and two files.
 */
package com.google.android.play.core.internal;

import java.io.File;

public interface MinorFlemishRecording_2 {
    boolean FarsiMetricsPresentation(Object obj, File file, File file2);
}
