/*
 * Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting), which no registry serves:
 * a ViewGroup that keeps the PieData it is given and draws it plainly in onDraw, one slice per entry
 * in the data set's colours (cycled), with each slice's label and value (as a percentage of the whole
 * when percent values are on, written by the data's formatter) inside the slice or at the end of a
 * value line outside it. It does not animate (animateXY only redraws), rotate or react to touches,
 * and draws no description or legend.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends ViewGroup {
    /**
     * The hole is fixed at half the pie's radius and always painted white here. The library also
     * defaults to 50 percent and white, but lets callers change them with setHoleRadius and
     * setHoleColor.
     */
    private static final float HOLE_RADIUS_PERCENT = 50f;

    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean rotationEnabled = true;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadiusPercent = 55f;
    private int entryLabelColor = Color.WHITE;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private final Description description = new Description();
    private final Legend legend = new Legend();

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint spacePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        spacePaint.setColor(Color.WHITE);
        spacePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Space around the pie, in dp, for the labels drawn outside it. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Radius of the translucent ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /**
     * The flag is only stored and nothing in this stub reads it. In the library, rotation by touch
     * is on unless this turns it off.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        List<Integer> colors = set.getColors();
        if (entries == null || entries.isEmpty() || colors.isEmpty()) {
            return;
        }
        float total = 0;
        for (PieEntry entry : entries) {
            total += Math.abs(entry.getValue());
        }
        if (total <= 0) {
            return;
        }

        float left = getPaddingLeft() + dp(offsetLeft);
        float top = getPaddingTop() + dp(offsetTop);
        float right = getWidth() - getPaddingRight() - dp(offsetRight);
        float bottom = getHeight() - getPaddingBottom() - dp(offsetBottom);
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // Slices, clockwise from the top.
        float space = dp(set.getSliceSpace());
        boolean drawSpace = space > 0;
        float angle = -90f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f;
            slicePaint.setColor(colors.get(i % colors.size()));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            if (set.isAutomaticallyDisableSliceSpacingEnabled() && sweep > 0
                    && (float) Math.toRadians(sweep) * radius < space) {
                drawSpace = false;
            }
            angle += sweep;
        }
        if (drawSpace && entries.size() > 1) {
            spacePaint.setStrokeWidth(space);
            angle = -90f;
            for (PieEntry entry : entries) {
                double rad = Math.toRadians(angle);
                canvas.drawLine(cx, cy, cx + (float) Math.cos(rad) * radius, cy + (float) Math.sin(rad) * radius, spacePaint);
                angle += Math.abs(entry.getValue()) / total * 360f;
            }
        }
        if (drawHole) {
            slicePaint.setColor(transparentCircleColor);
            slicePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, slicePaint);
            slicePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * HOLE_RADIUS_PERCENT / 100f, slicePaint);
        }

        // Labels and values.
        List<Integer> valueColors = data.getValueTextColors();
        float lineHeight = textPaint.getFontSpacing();
        angle = -90f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);

            String label = entry.getLabel();
            String value = null;
            if (set.isDrawValuesEnabled()) {
                float shown = usePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
                value = data.getValueFormatter() != null
                        ? data.getValueFormatter().getFormattedValue(shown) : String.valueOf(shown);
            }
            int valueColor = (valueColors == null || valueColors.isEmpty())
                    ? Color.BLACK : valueColors.get(i % valueColors.size());
            boolean labelOutside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            boolean valueOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;

            if ((label != null && labelOutside) || (value != null && valueOutside)) {
                // A value line: from inside the slice out past the edge, then sideways.
                float start = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float elbow = radius * (1f + set.getValueLinePart1Length());
                float end = radius * set.getValueLinePart2Length();
                float ex = cx + cos * elbow;
                float ey = cy + sin * elbow;
                float tx = cos >= 0 ? ex + end : ex - end;
                linePaint.setColor(set.getValueLineColor());
                canvas.drawLine(cx + cos * start, cy + sin * start, ex, ey, linePaint);
                canvas.drawLine(ex, ey, tx, ey, linePaint);
                textPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float gap = cos >= 0 ? dp(2) : -dp(2);
                float y = ey;
                if (label != null && labelOutside) {
                    textPaint.setColor(entryLabelColor);
                    canvas.drawText(label, tx + gap, y, textPaint);
                    y += lineHeight;
                }
                if (value != null && valueOutside) {
                    textPaint.setColor(valueColor);
                    canvas.drawText(value, tx + gap, y, textPaint);
                }
            }
            float ix = cx + cos * radius * 0.65f;
            float iy = cy + sin * radius * 0.65f;
            textPaint.setTextAlign(Paint.Align.CENTER);
            if (label != null && !labelOutside) {
                textPaint.setColor(entryLabelColor);
                canvas.drawText(label, ix, iy, textPaint);
                iy += lineHeight;
            }
            if (value != null && !valueOutside) {
                textPaint.setColor(valueColor);
                canvas.drawText(value, ix, iy, textPaint);
            }
        }
    }
}
