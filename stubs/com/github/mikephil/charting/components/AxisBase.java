// Stand-in for MPAndroidChart's AxisBase (not served): the axis settings the app sets and the
// LineChart stand-in reads (text colour, label count, value formatter).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase extends ComponentBase {
    private int textColor = 0xFF000000;
    private int labelCount = 6;
    private IAxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) { }

    public void setDrawAxisLine(boolean enabled) { }

    public void setAxisLineColor(int color) { }

    public void setTextColor(int color) { textColor = color; }

    public int getTextColor() { return textColor; }

    public void setLabelCount(int count, boolean force) { labelCount = count; }

    public int getLabelCount() { return labelCount; }

    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }

    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }
}
