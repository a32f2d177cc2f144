// Stand-in for haibin's CalendarView library (not served here): the drawing surface shared by the
// month and week pages. It lays the days out in a grid of 7 columns, reports taps on a day and
// horizontal flings to its CalendarView, and leaves the drawing of each day to the hooks of its
// subclasses (MonthView, WeekView, RangeMonthView, RangeWeekView), which apps may override.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

    protected static final int ACCENT = 0xFF4391FF;

    /** Width and height of one day's cell, in px. */
    protected int mItemWidth;
    protected int mItemHeight;
    /** Offset from a cell's centre to the baseline of centred text. */
    protected float mTextBaseLine;

    /**
     * The text sizes and colours of these paints are fixed here, while the library sets them from
     * the attributes of its CalendarView.
     */
    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The days this page shows, row by row. */
    protected List<Calendar> mItems = new ArrayList<>();
    CalendarView mDelegate;

    /** Set while a range page draws a day inside the range, not at one of its ends. */
    boolean mRangeMiddle;

    private final GestureDetector gestures;
    private int hookedWidth = -1;

    public BaseView(Context context) {
        super(context);
        float text = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSelectTextPaint, mSchemeTextPaint}) {
            p.setTextSize(text);
            p.setTextAlign(Paint.Align.CENTER);
        }
        mCurMonthTextPaint.setColor(0xFF303133);
        mSchemeTextPaint.setColor(0xFF303133);
        mOtherMonthTextPaint.setColor(0xFFC0C4CC);
        mCurDayTextPaint.setColor(ACCENT);
        mSelectTextPaint.setColor(0xFFFFFFFF);
        mSelectedPaint.setColor(ACCENT);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFFF7A4E);
        mSchemePaint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = (fm.descent - fm.ascent) / 2 - fm.descent;
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics());
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Only a single tap is reported here; a long press reaches no listener, unlike the
                // library, which has a listener for long clicks on a day.
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null && mDelegate != null) {
                    mDelegate.onDayClick(day);
                }
                return day != null;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // A fling turns the page at once here, while the library pages through a ViewPager
                // with a scroll animation.
                if (mDelegate == null || Math.abs(vx) < Math.abs(vy)) {
                    return false;
                }
                if (vx < 0) {
                    mDelegate.scrollToNext(true);
                } else {
                    mDelegate.scrollToPre(true);
                }
                return true;
            }
        });
    }

    /** Called before a page is drawn whenever the cell size has changed. */
    protected void onPreviewHook() {
    }

    int rows() {
        return Math.max(1, (mItems.size() + 6) / 7);
    }

    void setItems(List<Calendar> items) {
        mItems = items;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = rows() * mItemHeight;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        if (h > 0) {
            mItemHeight = h / rows();
        }
    }

    private Calendar dayAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0) {
            return null;
        }
        int col = Math.min(6, (int) (x / mItemWidth));
        int row = (int) (y / mItemHeight);
        int i = row * 7 + col;
        return i >= 0 && i < mItems.size() ? mItems.get(i) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItemWidth <= 0 || mDelegate == null) {
            return;
        }
        if (hookedWidth != mItemWidth) {
            hookedWidth = mItemWidth;
            onPreviewHook();
        }
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            Calendar marked = mDelegate.withScheme(day);
            drawDay(canvas, marked, (i % 7) * mItemWidth, (i / 7) * mItemHeight, i);
        }
    }

    /** Draws one day through the subclass's hooks; x, y is its cell's top left corner. */
    abstract void drawDay(Canvas canvas, Calendar day, int x, int y, int index);

    boolean isSelected(Calendar day) {
        return mDelegate.isSelected(day);
    }

    // default drawings the hooks of the four views share

    void defaultSelected(Canvas canvas, int x, int y) {
        float r = Math.min(mItemWidth, mItemHeight) / 2f - 4;
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, r, mSelectedPaint);
    }

    void defaultRangeSelected(Canvas canvas, int x, int y, boolean pre, boolean next) {
        float r = Math.min(mItemWidth, mItemHeight) / 2f - 4;
        float cx = x + mItemWidth / 2f;
        float cy = y + mItemHeight / 2f;
        int alpha = mSelectedPaint.getAlpha();
        if (pre || next) {
            mSelectedPaint.setAlpha(alpha / 4);
            canvas.drawRect(pre ? x : cx, cy - r, next ? x + mItemWidth : cx, cy + r, mSelectedPaint);
            mSelectedPaint.setAlpha(alpha);
        }
        if (!pre || !next) {
            canvas.drawCircle(cx, cy, r, mSelectedPaint);
        }
    }

    void defaultScheme(Canvas canvas, int x, int y) {
        float r = Math.max(3, mItemWidth / 24f);
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 3 * r, r, mSchemePaint);
    }

    void defaultText(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint p;
        if (isSelected && !mRangeMiddle) {
            p = mSelectTextPaint;
        } else if (!day.isCurrentMonth()) {
            p = mOtherMonthTextPaint;
        } else if (day.isCurrentDay()) {
            p = mCurDayTextPaint;
        } else if (hasScheme) {
            p = mSchemeTextPaint;
        } else {
            p = mCurMonthTextPaint;
        }
        canvas.drawText(String.valueOf(day.getDay()), x + mItemWidth / 2f, y + mItemHeight / 2f + mTextBaseLine, p);
    }
}
