/*
 * Draws a rounded-rectangle border with a short bright segment that circles it forever. The
 * constructor sets up both paints and a looping animator. Each time the bounds change, the outline
 * path is rebuilt and measured, and the animator is started. Each animation frame stores a
 * progress fraction and invalidates the drawable. draw() then strokes the full outline and the
 * segment cut from the measured path at that fraction.
 */
package com.fm.mxemail.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class FlowBorderDrawable extends Drawable {
    private final int borderColor;
    private final int spotColor;
    private final float borderWidth;
    private final float spotLength;
    private final float cornerRadius;

    /**
     * Created once in the constructor; it runs from 0 to 1 every 2000 ms and repeats forever,
     * driving currentOffset.
     */
    private ValueAnimator animator;
    /**
     * Fraction of the path, from 0 to 1, where the moving segment starts.
     */
    private float currentOffset;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint spotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path borderPath = new Path();
    private final Path spotPath = new Path();
    private final PathMeasure pathMeasure = new PathMeasure();
    /**
     * Perimeter of borderPath, cached from pathMeasure; it stays 0 until the first bounds change,
     * so earlier draws produce an empty segment.
     */
    private float pathLength;

    public FlowBorderDrawable(int borderColor, int spotColor,
                              float borderWidth, float spotLength,
                              float cornerRadius) {
        this.borderColor = borderColor;
        this.spotColor = spotColor;
        this.borderWidth = borderWidth;
        this.spotLength = spotLength;
        this.cornerRadius = cornerRadius;

        initPaints();
        setupAnimator();
    }

    private void initPaints() {
        // 基础边框画笔
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);

        // 流光画笔
        spotPaint.setStyle(Paint.Style.STROKE);
        spotPaint.setStrokeWidth(borderWidth);
        // No color is set here because updateSpotGradient replaces the colour with a shader on
        // every draw.
        spotPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void setupAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000); // 单次循环时长
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // A null interpolator makes ValueAnimator interpolate linearly, so the segment moves at
        // constant speed.
        animator.setInterpolator(null); // 保持匀速
        animator.addUpdateListener(animation -> {
            currentOffset = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBorderPath(bounds);
        startAnimation();
    }

    private void updateBorderPath(Rect bounds) {
        borderPath.reset();

        RectF rect = new RectF(bounds);
        // Insetting by half the stroke width keeps the stroke, which is centred on the path,
        // inside the bounds.
        rect.inset(borderWidth / 2, borderWidth / 2);
        borderPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);

        // forceClosed=true lets the measured length include the closing edge, so the segment can
        // travel all the way round.
        pathMeasure.setPath(borderPath, true);
        pathLength = pathMeasure.getLength();
    }

    private void startAnimation() {
        // isStarted guards against restarting, which would jump the segment back to 0 on every
        // bounds change.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // 绘制基础边框
        canvas.drawPath(borderPath, borderPaint);

        // 计算流光路径
        calculateSpotSegment();

        // 绘制流光
        canvas.drawPath(spotPath, spotPaint);
    }

    private void calculateSpotSegment() {
        spotPath.reset();

        // Example: with pathLength 400, spotLength 60 and offset 0.9, start is 360 and end is 420.
        float start = currentOffset * pathLength;
        float end = start + spotLength;

        // For the example above, the segment wraps past the path's start point and is built from
        // two pieces, 360 to 400 and 0 to 20.
        if (end > pathLength) {
            // 处理跨接点情况
            pathMeasure.getSegment(start, pathLength, spotPath, true);
            pathMeasure.getSegment(0, end - pathLength, spotPath, true);
        } else {
            pathMeasure.getSegment(start, end, spotPath, true);
        }

        // 应用流光渐变
        updateSpotGradient();
    }

    private void updateSpotGradient() {
        // The gradient runs along the diagonal of the segment's bounding box: transparent at both
        // ends and spotColor in the middle, so the segment fades at its tips.
        RectF bounds = new RectF();
        spotPath.computeBounds(bounds, true);

        LinearGradient gradient = new LinearGradient(
                bounds.left, bounds.top,
                bounds.right, bounds.bottom,
                new int[]{0x00000000, spotColor, 0x00000000},
                new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP
        );
        spotPaint.setShader(gradient);
    }

    // 动态控制方法
    public void startFlow() {
        if (animator != null) {
            // Unlike startAnimation, this has no isStarted check, so calling it while running
            // restarts the sweep from offset 0.
            animator.start();
        }
    }

    public void stopFlow() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }

}
