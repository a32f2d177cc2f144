/*
 * Draws a solid core circle and three fading rings that grow from its edge out to half the view's
 * smaller side. Each onDraw advances a frame counter in 0..59 and posts the next redraw after 40
 * ms. The animation therefore drives itself without a timer, for as long as the view is visible
 * and attached.
 */
package com.fm.mxemail.views.assistant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The breathing circle of the AI call screen: rings that widen out from the centre while the view
 * is shown, drawn in the call's blue.
 */
public class SpeechAnimationView extends View {
    private static final int RINGS = 3;
    private static final long FRAME_MS = 40;
    private static final int STEPS = 60;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frame;

    public SpeechAnimationView(Context context) {
        this(context, null);
    }

    public SpeechAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeechAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#1E6FFF"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        // At zero size nothing is drawn and no next frame is posted, so the loop only starts on a
        // later draw.
        if (max <= 0) {
            return;
        }
        float core = max * 0.45f;
        for (int i = 0; i < RINGS; i++) {
            // The rings sit a third of the cycle apart. At frame 0 their offsets are 0, 20 and 40
            // of 60, giving progress 0, 1/3 and 2/3. A progress of 0.5 gives alpha 45 and a radius
            // midway between core and max.
            float progress = ((frame + i * STEPS / (float) RINGS) % STEPS) / STEPS;
            paint.setAlpha((int) (90 * (1 - progress)));
            canvas.drawCircle(cx, cy, core + (max - core) * progress, paint);
        }
        paint.setAlpha(255);
        canvas.drawCircle(cx, cy, core, paint);
        // A hidden or detached view stops posting frames; the loop restarts only when something
        // invalidates the view again.
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            frame = (frame + 1) % STEPS;
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
