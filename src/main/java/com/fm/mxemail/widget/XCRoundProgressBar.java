/*
 * Draws a round progress indicator sized to the smaller side of the view: a full background ring,
 * an arc for the progress and the percentage centred inside. setProgress stores a clamped value
 * and schedules a redraw, and onDraw reads that value on each frame.
 */
package com.fm.mxemail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Round progress bar of the upload dialog: a grey ring, a coloured arc from 12 o'clock covering
 * progress percent of the circle, and the percentage in the middle.
 */
public class XCRoundProgressBar extends View {
    /**
     * The scale progress is measured against; it turns progress into both the sweep angle and the
     * 0..100 clamp.
     */
    private static final int MAX = 100;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;
    private int progress;

    public XCRoundProgressBar(Context context) {
        this(context, null);
    }

    public XCRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        ringWidth = 4 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#008CEE"));
        textPaint.setColor(Color.parseColor("#008CEE"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        // The upload callback may run off the main thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on the radius, so half the ring width is taken off to keep the
        // ring inside the view; a 100x100 view at density 2 gives 50 - 4 = 46.
        float radius = Math.min(cx, cy) - ringWidth / 2;
        // The view is too small to draw anything.
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, ringPaint);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Angle 0 is 3 o'clock and angles run clockwise, so -90 starts at 12 o'clock; a progress
        // of 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so half their sum is the offset from the
        // baseline to the text's middle; subtracting it centres the digits on cy.
        float baseline = cy - (fm.ascent + fm.descent) / 2;
        canvas.drawText(progress + "%", cx, baseline, textPaint);
    }
}
