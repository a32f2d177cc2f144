package com.fm.mxemail.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

/**
 * Draws the spanned text as a small tag: a rounded box outlined in frameColor and lightly filled
 * with it, and the text in textColor at its own size. A frameColor of 0 leaves only the coloured
 * text.
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {
    /** Alpha (of 255) of the box fill. */
    private static final int FILL_ALPHA = 26;

    private final int frameColor;
    private final int textColor;
    private final float radius;
    private final float textSize;
    private final float paddingH;
    private final float stroke;

    /**
     * @param radiusDp   corner radius in dp
     * @param textSizeSp text size in sp
     */
    public RoundBackgroundColorSpan(Context context, int frameColor, int textColor, int radiusDp, int textSizeSp) {
        this.frameColor = frameColor;
        this.textColor = textColor;
        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, context.getResources().getDisplayMetrics());
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics());
        this.paddingH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        this.stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint tagPaint = new Paint(paint);
        tagPaint.setTextSize(textSize);
        return Math.round(tagPaint.measureText(text, start, end) + paddingH * 2 + paddingH);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint tagPaint = new Paint(paint);
        tagPaint.setAntiAlias(true);
        tagPaint.setTextSize(textSize);
        float textWidth = tagPaint.measureText(text, start, end);
        Paint.FontMetrics metrics = tagPaint.getFontMetrics();
        // The box is centred on the line's text and keeps a small gap on its left.
        float left = x + paddingH;
        float centreY = y + (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2;
        float boxHeight = metrics.descent - metrics.ascent + stroke * 4;
        RectF box = new RectF(left, centreY - boxHeight / 2, left + textWidth + paddingH * 2, centreY + boxHeight / 2);
        if (frameColor != 0) {
            tagPaint.setStyle(Paint.Style.FILL);
            tagPaint.setColor(Color.argb(FILL_ALPHA, Color.red(frameColor), Color.green(frameColor), Color.blue(frameColor)));
            canvas.drawRoundRect(box, radius, radius, tagPaint);
            tagPaint.setStyle(Paint.Style.STROKE);
            tagPaint.setStrokeWidth(stroke);
            tagPaint.setColor(frameColor);
            canvas.drawRoundRect(box, radius, radius, tagPaint);
        }
        tagPaint.setStyle(Paint.Style.FILL);
        tagPaint.setColor(textColor);
        float baseline = centreY - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, start, end, left + paddingH, baseline, tagPaint);
    }
}
