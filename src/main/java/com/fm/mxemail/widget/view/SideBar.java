/*
 * Lays out the given letters as equal slots in a vertically centred block, draws the chosen slot
 * bold in blue, and maps the touch Y position to a slot index. setIndexText replaces the list and
 * clears the choice. onTouchEvent updates choose, the listener and the overlay only when the slot
 * changes. On up or cancel it clears the choice and hides the overlay. itemHeight and blockTop are
 * worked out from the current view height on every call, so drawing and touch handling always use
 * the same geometry.
 */
package com.fm.mxemail.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Index bar at the side of a contact list: draws the index letters top to bottom and, while a
 * finger is on it, reports the letter under the finger (once per change) and shows it in the
 * overlay TextView given to setTextView.
 */
public class SideBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxItemHeight;
    private List<String> letters = new ArrayList<>();
    /**
     * Index of the slot under the finger, or -1 when there is none. It is drawn highlighted and
     * compared against each touch to skip repeated callbacks.
     */
    private int choose = -1;
    private TextView textDialog;
    private OnTouchingLetterChangedListener listener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Upper limit on slot height in px: 20dp, for example 60px at density 3.
        maxItemHeight = 20 * density;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    /**
     * The letters to show, in order (the screens pass the sorted first letters of their names).
     */
    public void setIndexText(ArrayList<String> indexText) {
        // Copies the list, so later changes by the caller do not alter the bar. Null gives an
        // empty bar, which ignores touches.
        letters = indexText == null ? new ArrayList<>() : new ArrayList<>(indexText);
        choose = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        // Slot height is the padded height split evenly and capped at maxItemHeight. For example,
        // 27 letters in 1000px with a 60px cap give min(60, 37.0) = 37.0, while 5 letters give 60.
        // The result is 0 with no letters, which avoids dividing by zero.
        return letters.isEmpty() ? 0 : Math.min(maxItemHeight, available / letters.size());
    }

    /**
     * Letters are drawn as a block centred vertically, each item at most 20dp tall.
     */
    private float blockTop() {
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        // Top of the block is the top padding plus half of the unused height. With 5 slots of 60px
        // in 1000px and no padding, that is (1000 - 300) / 2 = 350.
        return getPaddingTop() + (available - itemHeight() * letters.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float top = blockTop();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            boolean chosen = i == choose;
            paint.setColor(chosen ? Color.parseColor("#008CEE") : Color.parseColor("#666666"));
            paint.setTypeface(chosen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float centerY = top + itemHeight * i + itemHeight / 2;
            // The baseline is shifted by half of ascent + descent, and ascent is negative. This
            // centres the glyph on centerY rather than sitting it on the line.
            canvas.drawText(letters.get(i), x, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters it returns false, so the touch passes to the views behind.
        if (letters.isEmpty()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        float itemHeight = itemHeight();
        // Slot index is the offset into the block divided by the slot height. For example, y 500
        // with top 350 and slot 60 gives 150 / 60 = 2. The clamp below makes a finger above or
        // below the block select the first or last letter.
        int index = itemHeight <= 0 ? 0 : (int) ((event.getY() - blockTop()) / itemHeight);
        index = Math.max(0, Math.min(letters.size() - 1, index));
        // The listener and overlay are updated only when the slot changes, so moving within one
        // letter does not call the listener again.
        if (index != choose) {
            choose = index;
            String letter = letters.get(index);
            if (listener != null) {
                listener.onTouchingLetterChanged(letter);
            }
            if (textDialog != null) {
                textDialog.setText(letter);
                textDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        return true;
    }
}
