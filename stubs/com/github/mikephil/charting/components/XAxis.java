// Stand-in for MPAndroidChart's XAxis (not served): the position setting the app calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    public void setPosition(XAxisPosition position) { }
}
