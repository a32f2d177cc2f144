/*
 * Draws a vertical scrolling wheel of strings that the user drags or flings to choose one. The
 * position lives in two shared fields, selectedIndex and scrollOffset, and onDraw places item i at
 * centerY + (i - selectedIndex) * itemHeight - scrollOffset. Dragging changes scrollOffset, and
 * checkSelectionChange turns each excess half-item of offset into an index step, notifying the
 * listener once per step. On release, startFling decays the last measured velocity over 500 ms,
 * then alignToSelectedItem eases the remaining offset back to 0. Loading data through setYears,
 * setData or setYearRange resets both fields without notifying the listener.
 */
package com.fm.mxemail.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public class WheelPickerView extends View {
    /**
     * Converted to pixels with the display density at each use, so at density 2 one item is 120
     * px.
     */
    private static final int ITEM_HEIGHT = 60; // dp
    private Paint textPaint;
    private Paint selectedTextPaint;
    private Paint linePaint;
    private String[] years = new String[0];
    private OnYearSelectedListener listener;
    private int selectedIndex = 0;
    /**
     * Pixel shift of the wheel away from the selected item. Positive values move items up,
     * bringing higher indexes toward the centre.
     */
    private float scrollOffset = 0;
    private float lastY;
    private long lastTime;
    /**
     * Pixels per millisecond of the last move, with the same sign as the finger's movement.
     */
    private float velocityY;
    private ValueAnimator flingAnimator;
    private ValueAnimator alignAnimator;
    /**
     * Set while a finger is down, so fling frames stop moving the wheel.
     */
    private boolean isScrolling = false;
    public interface OnYearSelectedListener {
        void onYearSelected(String year, int index);
    }

    public WheelPickerView(Context context) {
        super(context);
        init();
    }

    public WheelPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(spToPx(16));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);

        selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedTextPaint.setTextSize(spToPx(16));
        selectedTextPaint.setColor(Color.BLACK);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setFakeBoldText(true);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(2);
    }

    public void setYears(String[] years) {
        if (years == null || years.length == 0) {
            throw new IllegalArgumentException("Years array cannot be null or empty");
        }
        this.years = years;
        this.selectedIndex = 0;
        this.scrollOffset = 0;
        invalidate();
    }

    public void setData(List<String> years) {
        if (years == null || years.isEmpty()) {
            throw new IllegalArgumentException("Years list cannot be null or empty");
        }
        this.years = years.toArray(new String[0]);
        this.selectedIndex = 0;
        this.scrollOffset = 0;
        invalidate();
    }

    public void setYearRange(int startYear, int endYear) {
        if (startYear > endYear) {
            throw new IllegalArgumentException("Start year cannot be greater than end year");
        }

        // Both ends are included, so 2000 to 2003 gives four entries and equal years give one.
        int yearCount = endYear - startYear + 1;
        String[] yearsArray = new String[yearCount];
        for (int i = 0; i < yearCount; i++) {
            yearsArray[i] = String.valueOf(startYear + i);
        }
        setYears(yearsArray);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (years == null || years.length == 0) return;

        int centerY = getHeight() / 2;
        int itemHeight = dpToPx(ITEM_HEIGHT);
        int centerLineY = itemHeight / 2;

        // 绘制中间选择线
        canvas.drawLine(0, centerY - centerLineY, getWidth(), centerY - centerLineY, linePaint);
        canvas.drawLine(0, centerY + centerLineY, getWidth(), centerY + centerLineY, linePaint);

        // 绘制年份文本
        for (int i = 0; i < years.length; i++) {
            // With itemHeight 120 and offset 0, the item after the selected one sits 120 px below
            // the centre; y is the text baseline.
            float y = centerY + (i - selectedIndex) * itemHeight - scrollOffset;
            // Items more than one item beyond the view edges are skipped.
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;

            Paint paint = (i == selectedIndex) ? selectedTextPaint : textPaint;
            // 添加渐变透明效果
            float distance = Math.abs(y - centerY);
            // Fades with distance: 255 at the centre, 127 one item away, and 0 at two items or
            // more.
            int alpha = (int) (255 * (1 - Math.min(1, distance / (itemHeight * 2))));
            // Alpha is set before every draw because both paints are shared by all items.
            paint.setAlpha(alpha);
            canvas.drawText(years[i], getWidth() / 2, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (years == null || years.length == 0) {
            return false;
        }
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 确保取消任何正在进行的动画
                if (flingAnimator != null && flingAnimator.isRunning()) {
                    flingAnimator.cancel();
                }
                // Cancelling the fling fires onAnimationCancel, which starts a new align
                // animation. This check runs after that, so it stops the new one as well.
                if (alignAnimator != null && alignAnimator.isRunning()) {
                    alignAnimator.cancel();
                }
                lastY = event.getY();
                lastTime = System.currentTimeMillis();
                velocityY = 0;
                isScrolling = true;
                break;

            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                // A finger moving down (dy > 0) lowers the offset, bringing earlier items to the
                // centre.
                scrollOffset -= dy;
                checkSelectionChange();
                lastY = event.getY();
                
                long currentTime = System.currentTimeMillis();
                long timeDelta = currentTime - lastTime;
                if (timeDelta > 0) {
                    // For example, 24 px in 16 ms gives 1.5 px/ms. Events with no elapsed time
                    // keep the previous velocity.
                    velocityY = dy / timeDelta;
                }
                lastTime = currentTime;
                
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isScrolling = false;
                startFling();
                break;
        }
        // Consuming every event keeps the gesture's MOVE and UP events coming to this view.
        return true;
    }

    /**
     * Moves as many items as needed per call. At 120px per item, an offset of 70 becomes selectedIndex +
     * 1 with offset -50. At the first or last item the offset is clamped to ±half an item instead.
     */
    private void checkSelectionChange() {
        int itemHeight = dpToPx(ITEM_HEIGHT);
        while (scrollOffset > itemHeight / 2) {
            if (selectedIndex < years.length - 1) {
                selectedIndex++;
                scrollOffset -= itemHeight;
                notifySelectionChanged();
            } else {
                // Setting the offset to exactly half ends the loop, because the check is strict.
                scrollOffset = itemHeight / 2;
            }
        }
        while (scrollOffset < -itemHeight / 2) {
            if (selectedIndex > 0) {
                selectedIndex--;
                scrollOffset += itemHeight;
                notifySelectionChanged();
            } else {
                scrollOffset = -itemHeight / 2;
            }
        }
    }

    private void startFling() {
        // Below 0.5 px/ms the wheel just snaps to the current item.
        if (Math.abs(velocityY) > 0.5) {
            flingAnimator = ValueAnimator.ofFloat(velocityY, 0);
            flingAnimator.setDuration(500);
            flingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // 添加动画状态检查
                    if (!isScrolling) { // 确保没有新的触摸事件
                        float velocity = (float) animation.getAnimatedValue();
                        // Each frame shifts 15 px per px/ms of velocity. A 2 px/ms start moves 30
                        // px per frame, shrinking as the animated value runs toward 0.
                        scrollOffset -= velocity * 15;
                        checkSelectionChange();
                        invalidate();
                    }
                }
            });
            flingAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    // 动画结束后对准最近的项目
                    alignToSelectedItem();
                }
                
                @Override
                public void onAnimationCancel(android.animation.Animator animation) {
                    // 动画被取消时也要对准项目
                    alignToSelectedItem();
                }
            });
            flingAnimator.start();
        } else {
            // 速度太小时也要对准项目
            alignToSelectedItem();
        }
    }

    private void alignToSelectedItem() {
        // 如果偏移量很小，不需要动画
        if (Math.abs(scrollOffset) < 1) {
            return;
        }
        
        // 创建对齐动画
        if (alignAnimator != null) {
            alignAnimator.cancel();
        }
        // Animates the offset only; selectedIndex stays, so the current item slides to the centre.
        alignAnimator = ValueAnimator.ofFloat(scrollOffset, 0);
        alignAnimator.setDuration(200);
        alignAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        alignAnimator.start();
    }

    private void notifySelectionChanged() {
        // No callback fires before a listener is set or while there is no data.
        if (listener != null && years != null && years.length > 0) {
            listener.onYearSelected(years[selectedIndex], selectedIndex);
        }
    }

    public void setOnYearSelectedListener(OnYearSelectedListener listener) {
        this.listener = listener;
    }

    public String getSelectedYear() {
        if (years == null || years.length == 0) {
            return "";
        }
        // Returns the item at selectedIndex even mid-scroll, before the wheel has snapped.
        return years[selectedIndex];
    }

    public void setSelectedYear(String year) {
        if (years == null || years.length == 0) {
            return;
        }
        
        // Selects the first equal entry; an unknown value leaves the selection unchanged.
        for (int i = 0; i < years.length; i++) {
            if (years[i].equals(year)) {
                selectedIndex = i;
                scrollOffset = 0;
                invalidate();
                notifySelectionChanged();
                break;
            }
        }
    }

    public void setSelectedYear(int position) {
        // Out-of-range positions are ignored rather than clamped.
        if (years == null || years.length == 0 || position < 0 || position >= years.length) {
            return;
        }
        
        selectedIndex = position;
        scrollOffset = 0;
        invalidate();
        notifySelectionChanged();
    }

    private int dpToPx(float dp) {
        // Truncates toward zero, so 60 dp at density 2.625 gives 157 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
    private int spToPx(float sp) {
        // Uses scaledDensity, so text size also follows the user's font scale setting.
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity);
    }
}
