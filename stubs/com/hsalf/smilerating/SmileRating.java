/*
 * Stand-in for the SmileRating widget (com.hsalf.smilerating): a plain view with five levels drawn
 * as five circles, the selected one filled, each with its name below. A tap picks the level under
 * the finger and tells the listener; setSelectedSmile by code does not.
 */
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws five circles in equal-width cells, where the library's widget draws animated faces, and
 * picks a level only when the finger lifts, from the cell under it, clamped to 0..4.
 */
public class SmileRating extends View {

    /** Called when a tap picks a level. level is 1..5 (the smile plus one). */
    public interface OnRatingSelectedListener {
        void onRatingSelected(int level, boolean reselected);
    }

    private static final String[] NAMES = {"Terrible", "Bad", "Okay", "Good", "Great"};

    private int selectedSmile = -1;
    private OnRatingSelectedListener listener;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        circlePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** -1 for none, 0..4 from Terrible to Great. */
    public void setSelectedSmile(int smile) {
        selectedSmile = smile;
        invalidate();
    }

    public int getSelectedSmile() {
        return selectedSmile;
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (300 * density), widthMeasureSpec);
        int height = resolveSize((int) (72 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / 5f;
        float textHeight = textPaint.getTextSize() + 4 * density;
        float radius = Math.max(1f, Math.min(cell, getHeight() - textHeight) / 2f - 4 * density);
        float cy = (getHeight() - textHeight) / 2f;
        for (int i = 0; i < 5; i++) {
            float cx = cell * i + cell / 2f;
            circlePaint.setColor(i == selectedSmile ? Color.rgb(255, 160, 0) : Color.GRAY);
            circlePaint.setStyle(i == selectedSmile ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cx, cy, radius, circlePaint);
            canvas.drawText(NAMES[i], cx, getHeight() - 4 * density, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int smile = (int) (event.getX() / (getWidth() / 5f));
            smile = Math.max(0, Math.min(4, smile));
            boolean reselected = smile == selectedSmile;
            selectedSmile = smile;
            invalidate();
            performClick();
            if (listener != null) {
                listener.onRatingSelected(smile + 1, reselected);
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
