/*
 * Each onDraw first asks the base scanner view to recompute framingRect and previewSize, then
 * paints four dim bands around the frame, then either the result bitmap or the corner marks and
 * scan line, and finally schedules a redraw of the frame area only. lineOffset is the only state
 * carried from one draw to the next; the corner and line sizes are dp values converted to pixels
 * once.
 */
package com.fm.mxemail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;

/**
 * Scanner overlay: the area outside the framing rectangle is dimmed, the rectangle gets corner
 * marks, and a line sweeps down through it while scanning. A captured result bitmap is drawn in
 * the rectangle instead.
 */
public class CustomViewfinderView extends ViewfinderView {
    private final int cornerLength;
    private final int cornerWidth;
    private final int lineHeight;
    private int lineOffset;

    public CustomViewfinderView(Context context) {
        this(context, null);
    }

    public CustomViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        cornerLength = (int) (16 * density);
        cornerWidth = (int) (3 * density);
        lineHeight = (int) (2 * density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        refreshSizes();
        // Until the camera preview is sized nothing is drawn and no redraw is scheduled.
        if (framingRect == null || previewSize == null) {
            return;
        }
        Rect frame = framingRect;
        int width = getWidth();
        int height = getHeight();

        paint.setAlpha(255);
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The right and bottom bands start one pixel past frame.right and frame.bottom.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            paint.setAlpha(CURRENT_POINT_OPACITY);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
            // Returning here skips postInvalidateDelayed, so the overlay stops animating while a
            // result is shown.
            return;
        }

        paint.setColor(laserColor);
        // Corner marks, drawn inside the frame.
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        if (laserVisibility) {
            // The scan line moves 1/60 of the frame height per frame and starts over at the top.
            int step = Math.max(1, frame.height() / 60);
            // With a 600 px frame and a 4 px line, step is 10 and the modulus 596: offsets run 10,
            // 20 … 590, then 600 % 596 = 4, so the line never passes the frame bottom; max(1, …)
            // avoids a modulo by zero when the frame is no taller than the line.
            lineOffset = (lineOffset + step) % Math.max(1, frame.height() - lineHeight);
            int top = frame.top + lineOffset;
            // The line is inset by cornerWidth on both sides so it does not paint over the corner
            // marks' vertical bars.
            canvas.drawRect(frame.left + cornerWidth, top, frame.right - cornerWidth, top + lineHeight, paint);
        }
        // Only the frame area is invalidated, because the dim bands do not change between frames.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
