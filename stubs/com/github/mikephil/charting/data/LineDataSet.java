// Stand-in for MPAndroidChart's LineDataSet (not served): the entries of one line with its colour
// and width, which the LineChart stand-in draws; the other styling calls are accepted.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private int color = 0xFF000000;
    private float lineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public List<Entry> getEntries() { return entries; }

    public String getLabel() { return label; }

    public void setColor(int color) { this.color = color; }

    @Override
    public int getColor() { return color; }

    public void setLineWidth(float width) { lineWidth = width; }

    @Override
    public float getLineWidth() { return lineWidth; }

    public void setDrawFilled(boolean filled) { }

    public void setFillDrawable(Drawable drawable) { }

    public void setDrawCircles(boolean enabled) { }

    public void setMode(Mode mode) { }

    public void setHighLightColor(int color) { }

    public void setHighlightEnabled(boolean enabled) { }
}
