/*
 * Displays its drawable through an image matrix built from two parts. baseMatrix fits the picture
 * into the padded view and is rebuilt by resetMatrix whenever the drawable or the size changes.
 * suppMatrix carries the user's zoom and pan. Each gesture edits suppMatrix and then calls
 * applyMatrix, which combines both matrices into drawMatrix, shifts suppMatrix so the picture
 * shows no gaps at its edges, and installs the result. canScrollHorizontally reads the last
 * drawMatrix to tell a parent whether the picture can still pan.
 */
package com.fm.mxemail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Gallery image: fits the picture into the view, zooms with two fingers (1x to 4x) or a double
 * tap, pans while zoomed, and treats a single tap as a click. While zoomed, a pager turns the page
 * only once the picture's edge is reached.
 */
public class TounChImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;
    /**
     * Fit-to-view transform; suppMatrix holds the zoom and pan on top of it, and drawMatrix is
     * their product as last shown.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues, reused so getScale allocates nothing.
     */
    private final float[] values = new float[9];
    private final RectF rect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TounChImageView(Context context) {
        this(context, null);
    }

    public TounChImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TounChImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // super is called so the scale type is MATRIX, which ImageView needs before it uses the
        // matrix passed to setImageMatrix.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // The factor is limited so the total stays within 1x..MAX_SCALE.
                factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, factor));
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above 1.01x (the extra 0.01 absorbs float error) it returns to 1x, otherwise it
                // zooms to 2x around the tap; the factor is relative, so from 1x it is 2 and from
                // 3x it is 1/3.
                float target = getScale() > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fit scale the drag is not consumed, which leaves it to the parent.
                if (getScale() <= 1.01f) {
                    return false;
                }
                // The distances are the previous position minus the current one, so negating them
                // makes the picture follow the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // Only MSCALE_X is read, because suppMatrix only ever receives equal x and y scales plus
        // translations.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Fits and centres the drawable (like FIT_CENTER) and drops any zoom.
     */
    private void resetMatrix() {
        if (suppMatrix == null) {
            // Called by the ImageView constructor (android:src) before the fields are set.
            return;
        }
        Drawable d = getDrawable();
        // Both matrices are cleared, so a new drawable or size always starts unzoomed.
        suppMatrix.reset();
        baseMatrix.reset();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without a drawable, a laid-out size or a known intrinsic size, the identity matrix is
        // shown.
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            setImageMatrix(baseMatrix);
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, vw, vh);
        // A 2000x1000 picture in a 1000x1000 view is scaled by 0.5 and moved down 250 so it is
        // centred.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    /**
     * Keeps the zoomed picture covering the view (or centred where it is smaller) and shows it.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        if (d != null) {
            // Maps the drawable's bounds through the combined matrix to find where the picture
            // currently lands in view coordinates.
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            int vw = getWidth() - getPaddingLeft() - getPaddingRight();
            int vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            // Narrower than the view, the picture is centred; wider, any gap at the left or right
            // is closed; for example, width 500 in a 1000 px view with left at 100 gives dx = 250
            // - 100 = 150.
            if (rect.width() <= vw) {
                dx = (vw - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < vw) {
                dx = vw - rect.right;
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < vh) {
                dy = vh - rect.bottom;
            }
            // The correction goes into suppMatrix so later gestures start from the corrected
            // place, and drawMatrix is then rebuilt to include it.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        Drawable d = getDrawable();
        if (d == null || getScale() <= 1.01f) {
            return false;
        }
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Uses drawMatrix as last applied; the half-pixel slack ignores rounding at the edges.
        drawMatrix.mapRect(rect);
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        // direction < 0: content to the left is hidden; > 0: content to the right is hidden.
        return direction < 0 ? rect.left < -0.5f : rect.right > vw + 0.5f;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // A pinch stays in this view. Drags are left to the pager, which asks
            // canScrollHorizontally before turning the page.
            getParent().requestDisallowInterceptTouchEvent(
                    event.getPointerCount() > 1 || scaleDetector.isInProgress());
        }
        // Every event is consumed, so the view keeps receiving the rest of each gesture after
        // ACTION_DOWN.
        return true;
    }
}
