// Stand-in for MPAndroidChart's LineChart (not served): only the members the app calls. It draws
// the data sets' lines and the x-axis labels on a Canvas; no touch, zoom, marker or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private MarkerView marker;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentBase getDescription() { return description; }

    public ComponentBase getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    /**
     * Grid background, scaling and dragging are ignored here, though MPAndroidChart's chart
     * applies them.
     */
    public void setDrawGridBackground(boolean enabled) { }

    public void setScaleEnabled(boolean enabled) { }

    public void setDragEnabled(boolean enabled) { }

    /**
     * Only redraws: the durations are ignored and nothing animates, unlike MPAndroidChart.
     */
    public void animateXY(int durationMillisX, int durationMillisY) { invalidate(); }

    /**
     * The marker is only stored and never drawn, whereas MPAndroidChart shows it for a highlighted
     * entry.
     */
    public void setMarker(MarkerView marker) { this.marker = marker; }

    public MarkerView getMarker() { return marker; }

    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX()); maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY()); maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return;
        float textSize = 10 * getResources().getDisplayMetrics().density;
        float left = getPaddingLeft(), top = getPaddingTop() + textSize;
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - top - (xAxis.isEnabled() ? 2 * textSize : textSize);
        float spanX = maxX > minX ? maxX - minX : 1f, spanY = maxY > minY ? maxY - minY : 1f;
        paint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                float px = left + (e.getX() - minX) / spanX * width;
                float py = top + height - (e.getY() - minY) / spanY * height;
                if (first) path.moveTo(px, py); else path.lineTo(px, py);
                first = false;
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            canvas.drawPath(path, paint);
        }
        if (xAxis.isEnabled() && xAxis.getValueFormatter() != null && xAxis.getLabelCount() > 1) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < xAxis.getLabelCount(); i++) {
                float value = minX + spanX * i / (xAxis.getLabelCount() - 1);
                String label = xAxis.getValueFormatter().getFormattedValue(value, xAxis);
                canvas.drawText(label, left + (value - minX) / spanX * width, getHeight() - getPaddingBottom() - textSize / 2, paint);
            }
        }
    }
}
