/*
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), which no registry serves:
 * a View that keeps the LineData it is given and draws it plainly in onDraw: a line through the
 * points in their order, each point's value above it, the data set's label at the top, x labels
 * (written by the x axis formatter, one per granularity step) below or above the plot, and y labels
 * on each enabled y axis. It does not animate (animateX only redraws) or react to touches.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;
import java.util.Locale;

/**
 * This stub extends a plain View, while MPAndroidChart's charts extend ViewGroup. It also draws no
 * grid lines, legend or description, which the library's LineChart draws by default; only the data
 * set's label is written at the top.
 */
public class LineChart extends View {
    private static final int MAX_LABELS = 8;

    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /**
     * Only this two-argument constructor exists here, while the library class can also be built in
     * code from a Context alone.
     */
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(2));
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(dp(1));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    /**
     * The label step: the axis granularity (1 if unset) times 1, 2, 5, 10, 20, 50 ... , the first
     * that leaves at most maxLabels steps over the range.
     */
    private static float step(AxisBase axis, float range, int maxLabels) {
        float base = axis.getGranularity() > 0 ? axis.getGranularity() : 1f;
        float[] factors = {1f, 2f, 5f};
        float step = base;
        for (int k = 1; range / step > maxLabels; k++) {
            step = base * factors[k % 3] * (float) Math.pow(10, k / 3);
        }
        return step;
    }

    private static String label(AxisBase axis, float value) {
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getFormattedValue(value, axis);
        }
        return value == Math.round(value) ? String.valueOf(Math.round(value))
                : String.format(Locale.getDefault(), "%.2f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        LineDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        if (entries == null || entries.isEmpty()) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0, yMax = 0;
        for (Entry e : entries) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
        if (xMax == xMin) {
            xMin -= 1;
            xMax += 1;
        }
        if (yMax == yMin) {
            yMax += 1;
        }
        // Room above the highest point for its value label.
        yMax += (yMax - yMin) * 0.1f;

        float textHeight = textPaint.getFontSpacing();
        float left = getPaddingLeft() + (axisLeft.isEnabled() ? dp(40) : dp(24));
        float right = getWidth() - getPaddingRight() - (axisRight.isEnabled() ? dp(40) : dp(24));
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = getPaddingTop() + textHeight * 2 + (xBottom ? 0 : textHeight);
        float bottom = getHeight() - getPaddingBottom() - dp(4) - (xBottom ? textHeight : 0);
        if (right <= left || bottom <= top) {
            return;
        }
        float xScale = (right - left) / (xMax - xMin);
        float yScale = (bottom - top) / (yMax - yMin);

        // Data set label.
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(set.getColor());
        if (set.getLabel() != null) {
            canvas.drawText(set.getLabel(), left, getPaddingTop() + textHeight, textPaint);
        }

        // Axes and their labels.
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        textPaint.setColor(Color.DKGRAY);
        if (xAxis.isEnabled()) {
            float step = step(xAxis, xMax - xMin, MAX_LABELS);
            float y = xBottom ? bottom + textHeight : top - dp(4);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (float v = (float) Math.ceil(xMin / step) * step; v <= xMax; v += step) {
                canvas.drawText(label(xAxis, v), left + (v - xMin) * xScale, y, textPaint);
            }
        }
        YAxis[] yAxes = {axisLeft, axisRight};
        for (YAxis axis : yAxes) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean isLeft = axis == axisLeft;
            float x = isLeft ? left : right;
            canvas.drawLine(x, top, x, bottom, axisPaint);
            float step = step(axis, yMax - yMin, MAX_LABELS / 2);
            textPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (float v = (float) Math.ceil(yMin / step) * step; v <= yMax; v += step) {
                float y = bottom - (v - yMin) * yScale;
                canvas.drawText(label(axis, v), isLeft ? x - dp(4) : x + dp(4), y + textHeight / 3, textPaint);
            }
        }

        // The line, its points and their values.
        linePaint.setColor(set.getColor());
        path.reset();
        for (int i = 0; i < entries.size(); i++) {
            float px = left + (entries.get(i).getX() - xMin) * xScale;
            float py = bottom - (entries.get(i).getY() - yMin) * yScale;
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        canvas.drawPath(path, linePaint);
        linePaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(set.getValueTextColor());
        for (Entry e : entries) {
            float px = left + (e.getX() - xMin) * xScale;
            float py = bottom - (e.getY() - yMin) * yScale;
            canvas.drawCircle(px, py, dp(3), linePaint);
            // Values are always drawn here, with one decimal in the default locale. This stub
            // reads no value formatter or draw-values setting from the data set, both of which the
            // library lets a data set change.
            canvas.drawText(String.format(Locale.getDefault(), "%.1f", e.getY()), px, py - dp(6), textPaint);
        }
        linePaint.setStyle(Paint.Style.STROKE);
    }
}
