package com.fm.mxemail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView (toolbar buttons) whose left or right compound drawable is centred together with the
 * text, instead of sitting at the view's edge.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // The left drawable wins when both are set.
        Drawable drawable = drawables[0] != null ? drawables[0] : drawables[2];
        if (drawable != null) {
            boolean isLeft = drawable == drawables[0];
            CharSequence text = getText();
            float textWidth = TextUtils.isEmpty(text) ? 0 : getPaint().measureText(text.toString());
            int padding = TextUtils.isEmpty(text) ? 0 : getCompoundDrawablePadding();
            float bodyWidth = textWidth + padding + drawable.getIntrinsicWidth();
            float space = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            if (space > 0) {
                // Text and drawable are packed against the drawable's edge, then the canvas is
                // shifted by half of the free space, e.g. 40 px free gives a 20 px shift.
                int vertical = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
                int gravity = (isLeft ? Gravity.LEFT : Gravity.RIGHT)
                        | (vertical == 0 ? Gravity.CENTER_VERTICAL : vertical);
                if (getGravity() != gravity) {
                    setGravity(gravity);
                }
                canvas.save();
                canvas.translate(isLeft ? space / 2 : -space / 2, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
