package com.fm.mxemail.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Frame for a reply that is still loading: a rounded border painted with a multi-colour sweep
 * gradient that turns around the frame (one turn per 2000 ms) while the fluid runs. One instance
 * can back several views (it is shared by the loading rows of a list): a drawable keeps only its
 * last callback, so startFluid is called after it is set on each view, and every view it was
 * started on is redrawn. Stopped, it draws nothing.
 */
public class FluidColorfulFrameDrawable extends Drawable {
    private static final int[] COLORS = {
            Color.parseColor("#4F7BFF"), Color.parseColor("#B45CFF"), Color.parseColor("#FF5CA8"),
            Color.parseColor("#FFB547"), Color.parseColor("#3FD7C6"), Color.parseColor("#4F7BFF")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();
    private final float strokeWidth;
    private final float cornerRadius;
    private final ValueAnimator animator;
    private SweepGradient gradient;
    private float rotation;
    private final Set<Callback> hosts = Collections.newSetFromMap(new WeakHashMap<>());

    public FluidColorfulFrameDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        strokeWidth = 1.5f * density;
        cornerRadius = 8 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            rotation = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    public void startFluid() {
        if (getCallback() != null) {
            hosts.add(getCallback());
        }
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void cancelFluid() {
        animator.cancel();
        invalidateSelf();
    }

    @Override
    public void invalidateSelf() {
        super.invalidateSelf();
        for (Callback host : hosts) {
            host.invalidateDrawable(this);
        }
    }

    /**
     * Whether the fluid is running.
     */
    public boolean runFluidState() {
        return animator.isRunning();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        rect.set(bounds);
        // The stroke is centred on the path, so half its width is kept inside the bounds.
        rect.inset(strokeWidth / 2, strokeWidth / 2);
        gradient = new SweepGradient(rect.centerX(), rect.centerY(), COLORS, null);
    }

    @Override
    public void draw(Canvas canvas) {
        if (gradient == null || !animator.isRunning()) {
            return;
        }
        matrix.setRotate(rotation, rect.centerX(), rect.centerY());
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
