// Stand-in for MPAndroidChart's YAxis (not served): the spacing settings the app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public void setSpaceTop(float percent) { }

    public void setSpaceBottom(float percent) { }
}
