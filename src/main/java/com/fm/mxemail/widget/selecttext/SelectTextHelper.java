/*
 * Adds long-press text selection to a read-only TextView by installing its own touch, click and
 * long-click listeners. A selection is one BackgroundColorSpan over [mSelectStart, mSelectEnd) of
 * the text's Spannable; two CursorHandle popups mark its ends, and an OperateWindow popup lists
 * the Builder's items. A pre-draw listener compares the view's window position on each frame. When
 * the view has moved, onTextViewMoved hides the popups, and a delayed runnable shows them again
 * once the view stops moving. Dragging a handle maps its tip to a text offset and rewrites the
 * span, swapping the handles if they cross; reset removes the span and closes everything.
 */
package com.fm.mxemail.widget.selecttext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.Magnifier;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.databinding.ItemSelectTextPopBinding;
import com.fm.mxemail.databinding.PopOperateBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Text selection for a TextView that is not editable, e.g. a chat bubble. A long press selects the
 * whole text (setSelectAll(true)) or selectTextLength characters from the pressed one; two handles
 * then move the ends of the selection, and a pop above the selection offers the items given to
 * the Builder. A tap on the text while something is selected clears the selection. Events go to
 * the OnSelectListener.
 */
public class SelectTextHelper {

    /**
     * Milliseconds used both as the fallback pop delay and as the quiet time after the last move
     * before the handles and the pop come back.
     */
    private static final int DEFAULT_SHOW_DURATION = 100;

    private final TextView mTextView;
    private final Context mContext;
    private final int mCursorHandleColor;
    private final int mCursorHandleSize;
    private final int mSelectedColor;
    private final boolean mSelectAll;
    private final boolean mScrollShow;
    private final boolean mSelectedAllNoPop;
    private final boolean mMagnifierShow;
    private final int mSelectTextLength;
    private final int mPopDelay;
    private final int mPopAnimationStyle;
    private final int mPopSpanCount;
    private final int mPopBgResource;
    private final int mPopArrowImg;
    /**
     * The Builder's own list, held as is; when it is empty the pop is never shown.
     */
    private final List<PopItem> mItems;

    private OnSelectListener mSelectListener;

    /**
     * The TextView's text once it is spannable; mSpan is a single span object that each selectText
     * call moves to the new range.
     */
    private Spannable mSpannable;
    private BackgroundColorSpan mSpan;
    /**
     * -1 marks no selection; isSelecting needs start >= 0 and end > start.
     */
    private int mSelectStart = -1;
    private int mSelectEnd = -1;
    private CharSequence mSelectedText;

    private CursorHandle mStartHandle;
    private CursorHandle mEndHandle;
    private OperateWindow mOperateWindow;
    private Magnifier mMagnifier;

    /**
     * Last touch point in TextView coordinates. The touch listener keeps it so that the click and
     * long-click listeners, which receive no coordinates, can use it.
     */
    private int mTouchX;
    private int mTouchY;
    /**
     * mLastLocation is the window position at the last check; any difference from mLocation means
     * the text has moved.
     */
    private final int[] mLocation = new int[2];
    private final int[] mLastLocation = new int[2];
    /**
     * isHide is true while the handles and the pop are meant to stay hidden; isScrolling is true
     * from the first move until the re-show runnable runs.
     */
    private boolean isHide = true;
    private boolean isScrolling = false;

    /**
     * Each move removes this runnable and posts it again, so it only runs after the text has stood
     * still for DEFAULT_SHOW_DURATION ms.
     */
    private final Runnable mShowSelectViewRunnable = new Runnable() {
        @Override
        public void run() {
            isScrolling = false;
            if (isHide || !isSelecting()) {
                return;
            }
            showCursorHandles();
            showOperatePop();
        }
    };

    private final Runnable mShowOperatePopRunnable = this::showOperatePop;

    /**
     * Runs before every draw of the view tree, and returning true never cancels a draw. The
     * position is read only while a selection is shown, so an idle helper costs just a field check
     * per frame.
     */
    private final ViewTreeObserver.OnPreDrawListener mOnPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (isHide || !isSelecting()) {
                return true;
            }
            mTextView.getLocationInWindow(mLocation);
            if (mLocation[0] != mLastLocation[0] || mLocation[1] != mLastLocation[1]) {
                mLastLocation[0] = mLocation[0];
                mLastLocation[1] = mLocation[1];
                onTextViewMoved();
            }
            return true;
        }
    };

    /**
     * Copies the Builder's settings, converting the handle size from dp to px, then installs the
     * listeners; Builder.build is the only caller.
     */
    private SelectTextHelper(Builder builder) {
        mTextView = builder.mTextView;
        mContext = mTextView.getContext();
        mCursorHandleColor = builder.mCursorHandleColor;
        mCursorHandleSize = dp2px(builder.mCursorHandleSizeInDp);
        mSelectedColor = builder.mSelectedColor;
        mSelectAll = builder.mSelectAll;
        mScrollShow = builder.mScrollShow;
        mSelectedAllNoPop = builder.mSelectedAllNoPop;
        mMagnifierShow = builder.mMagnifierShow;
        mSelectTextLength = builder.mSelectTextLength;
        mPopDelay = builder.mPopDelay;
        mPopAnimationStyle = builder.mPopAnimationStyle;
        mPopSpanCount = builder.mPopSpanCount;
        mPopBgResource = builder.mPopBgResource;
        mPopArrowImg = builder.mPopArrowImg;
        mItems = builder.mItems;
        init();
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.mSelectListener = selectListener;
    }

    private void init() {
        // Returns false so the TextView still handles the touch and goes on to fire its click and
        // long-click listeners.
        mTextView.setOnTouchListener((v, event) -> {
            mTouchX = (int) event.getX();
            mTouchY = (int) event.getY();
            return false;
        });
        mTextView.setOnClickListener(v -> {
            // A tap while text is selected only clears the selection; it is not passed on as a
            // click.
            if (isSelecting()) {
                reset();
                return;
            }
            // The touch listener has already stored the coordinates of this same gesture.
            ClickableSpan span = getClickableSpan(mTouchX, mTouchY);
            if (span != null) {
                MovementMethod movementMethod = mTextView.getMovementMethod();
                // A LinkMovementMethod already hands the tap to the span itself.
                if (span instanceof URLSpan && !(movementMethod instanceof LinkMovementMethod)) {
                    if (mSelectListener != null) {
                        mSelectListener.onClickUrl(((URLSpan) span).getURL());
                    }
                }
                return;
            }
            if (mSelectListener != null) {
                mSelectListener.onClick(mTextView, mTextView.getText());
            }
        });
        // Returning true consumes the long press, so no click follows it.
        mTextView.setOnLongClickListener(v -> {
            if (mSelectListener != null) {
                mSelectListener.onLongClick(mTextView);
            }
            if (mSelectAll) {
                selectAll();
            } else {
                showSelectView(mTouchX, mTouchY);
            }
            return true;
        });
        // The pre-draw listener belongs to the current window's view tree, so it is added on
        // attach and removed on detach. Detaching also closes the popups, which are anchored to
        // this view.
        mTextView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mTextView.getViewTreeObserver().addOnPreDrawListener(mOnPreDrawListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mTextView.getViewTreeObserver().removeOnPreDrawListener(mOnPreDrawListener);
                hideSelectView();
            }
        });
        // A view that is already attached gets no attach callback for that attachment, so the
        // listener is added here.
        if (mTextView.isAttachedToWindow()) {
            mTextView.getViewTreeObserver().addOnPreDrawListener(mOnPreDrawListener);
        }
    }

    /**
     * Selects the whole text and shows the handles and the pop.
     */
    public void selectAll() {
        CharSequence text = mTextView.getText();
        if (text == null || text.length() == 0) {
            return;
        }
        // Cancels any pending pop or re-show from an earlier selection before the new one is
        // drawn.
        cancelPending();
        selectText(0, text.length());
        showSelection();
    }

    /**
     * Clears the selection and closes the handles and the pop.
     */
    public void reset() {
        // Read before clearing, so the listener hears onDismissCustomPop and onReset only when a
        // selection actually existed.
        boolean wasShown = isSelecting();
        hideSelectView();
        resetSelectionInfo();
        if (wasShown && mSelectListener != null) {
            mSelectListener.onDismissCustomPop();
            mSelectListener.onReset();
        }
    }

    private void showSelectView(int x, int y) {
        cancelPending();
        // -1 means the TextView has no layout yet, so a long press before the first layout does
        // nothing.
        int startOffset = getOffset(x, y);
        if (startOffset < 0) {
            return;
        }
        int length = mTextView.getText().length();
        // Example with mSelectTextLength 2 and text length 10: a press on offset 9 gives end
        // min(10, 11) = 10, only one character, so start moves back to 8 and 8..10 is selected.
        // Math.max(1, ...) keeps at least one character when the length is 0 or negative.
        int endOffset = Math.min(length, startOffset + Math.max(1, mSelectTextLength));
        if (endOffset - startOffset < mSelectTextLength) {
            startOffset = Math.max(0, endOffset - mSelectTextLength);
        }
        // Happens for empty text, or for a press past the last character when mSelectTextLength is
        // not positive.
        if (startOffset >= endOffset) {
            return;
        }
        selectText(startOffset, endOffset);
        showSelection();
    }

    private void showSelection() {
        isHide = false;
        // Records the position now, so the next pre-draw does not treat the current place as a
        // move.
        mTextView.getLocationInWindow(mLastLocation);
        showCursorHandles();
        mTextView.removeCallbacks(mShowOperatePopRunnable);
        // A zero or negative mPopDelay falls back to DEFAULT_SHOW_DURATION.
        mTextView.postDelayed(mShowOperatePopRunnable, mPopDelay > 0 ? mPopDelay : DEFAULT_SHOW_DURATION);
    }

    private void selectText(int startPos, int endPos) {
        CharSequence text = mTextView.getText();
        // The SPANNABLE buffer type lets the span be set on the text the view draws; after this,
        // getText returns a Spannable until the text is set again.
        if (!(text instanceof Spannable)) {
            mTextView.setText(text, TextView.BufferType.SPANNABLE);
        }
        mSpannable = (Spannable) mTextView.getText();
        if (mSpan == null) {
            mSpan = new BackgroundColorSpan(mSelectedColor);
        }
        // min/max let callers pass the ends in either order, which the handle drag does after the
        // handles cross.
        mSelectStart = Math.min(startPos, endPos);
        mSelectEnd = Math.max(startPos, endPos);
        mSelectedText = mSpannable.subSequence(mSelectStart, mSelectEnd);
        // Setting a span that is already attached only moves it, so there is never more than one
        // highlight.
        mSpannable.setSpan(mSpan, mSelectStart, mSelectEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Called on every change of the range, including each step of a handle drag.
        if (mSelectListener != null) {
            mSelectListener.onTextSelected(mSelectedText);
        }
    }

    private void resetSelectionInfo() {
        mSelectedText = null;
        if (mSpannable != null && mSpan != null) {
            mSpannable.removeSpan(mSpan);
        }
        mSelectStart = -1;
        mSelectEnd = -1;
    }

    private boolean isSelecting() {
        return mSelectStart >= 0 && mSelectEnd > mSelectStart;
    }

    /**
     * Compared against the current text length, so it is true only while the range covers every
     * character of the text as it is now.
     */
    private boolean isSelectAll() {
        return mSelectStart == 0 && mSelectEnd == mTextView.getText().length();
    }

    /**
     * Both runnables are posted on the TextView, so removing them from the TextView cancels them.
     */
    private void cancelPending() {
        mTextView.removeCallbacks(mShowOperatePopRunnable);
        mTextView.removeCallbacks(mShowSelectViewRunnable);
    }

    /**
     * Closes the handles, the pop and the magnifier but keeps the span and the offsets; reset
     * calls this and then clears them.
     */
    private void hideSelectView() {
        isHide = true;
        isScrolling = false;
        cancelPending();
        if (mStartHandle != null) {
            mStartHandle.dismiss();
        }
        if (mEndHandle != null) {
            mEndHandle.dismiss();
        }
        dismissOperatePop();
        dismissMagnifier();
    }

    /**
     * The text moved on screen, e.g. its list scrolled: hide everything while it moves and show it
     * again once it stands still, or drop the selection when scrollShow is off.
     */
    private void onTextViewMoved() {
        if (!mScrollShow) {
            reset();
            return;
        }
        // Only the first move of a scroll hides the popups and calls onScrolling; later moves just
        // push the re-show further back.
        if (!isScrolling) {
            isScrolling = true;
            if (mStartHandle != null) {
                mStartHandle.dismiss();
            }
            if (mEndHandle != null) {
                mEndHandle.dismiss();
            }
            dismissOperatePop();
            if (mSelectListener != null) {
                mSelectListener.onScrolling();
            }
        }
        // Removing before posting keeps a single pending re-show, timed from the latest move.
        mTextView.removeCallbacks(mShowSelectViewRunnable);
        mTextView.postDelayed(mShowSelectViewRunnable, DEFAULT_SHOW_DURATION);
    }

    private void showCursorHandles() {
        // Both handles are created once and reused; mStartHandle is always the one drawn as the
        // left end.
        if (mStartHandle == null) {
            mStartHandle = new CursorHandle(true);
        }
        if (mEndHandle == null) {
            mEndHandle = new CursorHandle(false);
        }
        mStartHandle.show();
        mEndHandle.show();
    }

    private void showOperatePop() {
        // Checked again because this runs delayed, and the selection may have been cleared or the
        // view detached in the meantime.
        if (isHide || !isSelecting() || !mTextView.isAttachedToWindow()) {
            return;
        }
        if (mSelectedAllNoPop && isSelectAll()) {
            if (mSelectListener != null) {
                mSelectListener.onSelectAllShowCustomPop();
            }
            return;
        }
        // With no items there is nothing to show.
        if (mItems.isEmpty()) {
            return;
        }
        if (mOperateWindow == null) {
            mOperateWindow = new OperateWindow();
        }
        mOperateWindow.show();
    }

    private void dismissOperatePop() {
        if (mOperateWindow != null) {
            mOperateWindow.dismiss();
        }
    }

    private void showMagnifier(int x, int y) {
        // Magnifier needs API level P or later; on older devices the drag simply shows none.
        if (!mMagnifierShow || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        if (mMagnifier == null) {
            // Created on first use and then reused; show moves it to the tip point, given in
            // TextView coordinates.
            mMagnifier = new Magnifier(mTextView);
        }
        mMagnifier.show(x, y);
    }

    private void dismissMagnifier() {
        if (mMagnifier != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mMagnifier.dismiss();
        }
    }

    /**
     * Offset of the character at the given point of the TextView, or -1 before its first layout.
     */
    private int getOffset(int x, int y) {
        Layout layout = mTextView.getLayout();
        if (layout == null) {
            return -1;
        }
        // Turns a point in the view into layout coordinates by removing padding and adding scroll;
        // e.g. x 50 with 16 px left padding and no scroll gives 34.
        int localX = x - mTextView.getTotalPaddingLeft() + mTextView.getScrollX();
        int localY = y - mTextView.getTotalPaddingTop() + mTextView.getScrollY();
        int line = layout.getLineForVertical(localY);
        // getOffsetForHorizontal returns the nearest offset on the line, so a point beside the
        // text still maps to a valid offset.
        return layout.getOffsetForHorizontal(line, localX);
    }

    private ClickableSpan getClickableSpan(int x, int y) {
        CharSequence text = mTextView.getText();
        if (!(text instanceof Spanned)) {
            return null;
        }
        int offset = getOffset(x, y);
        if (offset < 0) {
            return null;
        }
        // Spans that cover this single offset; when several overlap, the first one returned is
        // used.
        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    private int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel; e.g. 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One of the two drag handles, drawn as a dot with a square corner that points at its end of
     * the selection.
     */
    private class CursorHandle extends View {
        private final PopupWindow mPopupWindow;
        private final Paint mPaint;
        private final int mCircleRadius;
        private final int mWidth;
        private final int mHeight;
        private final int mPadding;
        /**
         * Not final because changeDirection swaps the roles of the two handles.
         */
        private boolean isLeft;
        /**
         * The touch point inside the handle at ACTION_DOWN, so a drag moves the tip by the
         * finger's travel instead of snapping the tip to the finger.
         */
        private int mAdjustX;
        private int mAdjustY;
        // Where show() placed the popup, in the TextView's window: a view in the popup reads its
        // own location in the popup's window, not there.
        private int mPopX;
        private int mPopY;
        private final int[] mTempCoors = new int[2];

        CursorHandle(boolean isLeft) {
            super(SelectTextHelper.this.mContext);
            this.isLeft = isLeft;
            // For the default 24 dp at density 2 (48 px): radius 24, padding 6, and a popup of 60
            // by 60 px. The max(1, ...) calls keep a tiny size from becoming zero.
            mCircleRadius = Math.max(1, mCursorHandleSize / 2);
            mPadding = Math.max(1, mCircleRadius / 4);
            mWidth = mCircleRadius * 2 + mPadding * 2;
            mHeight = mCircleRadius * 2 + mPadding * 2;
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(mCursorHandleColor);
            mPopupWindow = new PopupWindow(this);
            // With clipping off, a handle next to text at a screen edge may extend past that edge.
            mPopupWindow.setClippingEnabled(false);
            mPopupWindow.setWidth(mWidth);
            mPopupWindow.setHeight(mHeight);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawCircle(mPadding + mCircleRadius, mPadding + mCircleRadius, mCircleRadius, mPaint);
            // The square corner sits at the top on the side of the text.
            if (isLeft) {
                // Top-right quarter for the start handle; its corner at x = mWidth - mPadding is
                // where show() places the selection start.
                canvas.drawRect(mPadding + mCircleRadius, mPadding, mPadding + mCircleRadius * 2, mPadding + mCircleRadius, mPaint);
            } else {
                // Top-left quarter for the end handle; its corner at x = mPadding is where show()
                // places the selection end.
                canvas.drawRect(mPadding, mPadding, mPadding + mCircleRadius, mPadding + mCircleRadius, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mAdjustX = (int) event.getX();
                    mAdjustY = (int) event.getY();
                    // The pop stays closed for the whole drag and comes back after release.
                    mTextView.removeCallbacks(mShowOperatePopRunnable);
                    dismissOperatePop();
                    if (mSelectListener != null) {
                        mSelectListener.onDismissCustomPop();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dismissMagnifier();
                    mTextView.removeCallbacks(mShowOperatePopRunnable);
                    // Release or cancel schedules the pop again after the pop delay.
                    mTextView.postDelayed(mShowOperatePopRunnable, mPopDelay > 0 ? mPopDelay : DEFAULT_SHOW_DURATION);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The point of the text the handle tip is over, in TextView coordinates.
                    mTextView.getLocationInWindow(mTempCoors);
                    // The popup's left edge plus the finger's travel plus the corner offset gives
                    // the tip in window coordinates; subtracting the TextView's window x converts
                    // it to view coordinates. E.g. popX 100, corner 54, 20 px of travel and the
                    // TextView at x 10 give 164.
                    int tipX = (int) event.getX() - mAdjustX + mPopX + (isLeft ? mWidth - mPadding : mPadding) - mTempCoors[0];
                    // show() puts the handle top at the line bottom; lifting the point by 4 dp
                    // moves it into the text line so getLineForVertical does not pick the next
                    // line.
                    int tipY = (int) event.getY() - mAdjustY + mPopY - mTempCoors[1] - dp2px(4);
                    update(tipX, tipY);
                    showMagnifier(tipX, tipY);
                    break;
            }
            return true;
        }

        private void update(int x, int y) {
            int offset = getOffset(x, y);
            if (offset < 0) {
                return;
            }
            // Read first because selectText overwrites both fields.
            int oldStart = mSelectStart;
            int oldEnd = mSelectEnd;
            if (isLeft) {
                if (offset > oldEnd) {
                    // Dragged past the other end: the handles swap roles.
                    changeDirection();
                    selectText(oldEnd, offset);
                } else {
                    selectText(offset, oldEnd);
                }
            } else {
                if (offset < oldStart) {
                    changeDirection();
                    selectText(offset, oldStart);
                } else {
                    selectText(oldStart, offset);
                }
            }
            if (mSelectStart == mSelectEnd) {
                // Keep at least one character selected.
                if (mSelectEnd < mTextView.getText().length()) {
                    selectText(mSelectStart, mSelectEnd + 1);
                } else if (mSelectStart > 0) {
                    selectText(mSelectStart - 1, mSelectEnd);
                }
            }
            // Both handles are moved because a swap or the one-character rule can change either
            // end.
            mStartHandle.show();
            mEndHandle.show();
        }

        /**
         * Swaps the fields as well as the flags, so mStartHandle stays the handle at mSelectStart
         * while the dragged handle keeps receiving the touches and redraws as the other side.
         */
        private void changeDirection() {
            CursorHandle start = mStartHandle;
            mStartHandle = mEndHandle;
            mEndHandle = start;
            mStartHandle.isLeft = true;
            mEndHandle.isLeft = false;
            mStartHandle.invalidate();
            mEndHandle.invalidate();
        }

        /**
         * Places the popup at the line bottom under its end of the selection, converting layout x
         * and y to window coordinates by adding padding and the window position and removing
         * scroll.
         */
        void show() {
            Layout layout = mTextView.getLayout();
            if (layout == null || !mTextView.isAttachedToWindow() || !isSelecting()) {
                return;
            }
            int offset = isLeft ? mSelectStart : mSelectEnd;
            int line = layout.getLineForOffset(offset);
            mTextView.getLocationInWindow(mTempCoors);
            int x = (int) layout.getPrimaryHorizontal(offset) + mTextView.getTotalPaddingLeft() - mTextView.getScrollX() + mTempCoors[0];
            int y = layout.getLineBottom(line) + mTextView.getTotalPaddingTop() - mTextView.getScrollY() + mTempCoors[1];
            // The start handle hangs left of x and the end handle right of it, each with its
            // corner on x.
            int left = isLeft ? x - mWidth + mPadding : x - mPadding;
            mPopX = left;
            mPopY = y;
            // -1 keeps the current width and height while the window moves.
            if (mPopupWindow.isShowing()) {
                mPopupWindow.update(left, y, -1, -1);
            } else {
                mPopupWindow.showAtLocation(mTextView, Gravity.NO_GRAVITY, left, y);
            }
        }

        void dismiss() {
            mPopupWindow.dismiss();
        }
    }

    /**
     * The pop with the Builder's items, above the selection, or below it when there is no room.
     */
    private class OperateWindow {
        private final PopupWindow mWindow;
        private final PopOperateBinding mBinding;
        private final int[] mTempCoors = new int[2];

        OperateWindow() {
            mBinding = PopOperateBinding.inflate(LayoutInflater.from(mContext));
            // Columns: mPopSpanCount if positive, otherwise the item count, never more than the
            // items and never below 1; e.g. 3 items with the default 5 give 3 columns, and 7 items
            // give 5.
            int spanCount = Math.max(1, Math.min(mPopSpanCount > 0 ? mPopSpanCount : mItems.size(), mItems.size()));
            mBinding.rvContent.setLayoutManager(new GridLayoutManager(mContext, spanCount));
            mBinding.rvContent.setAdapter(new PopAdapter());
            if (mPopBgResource != 0) {
                mBinding.rvContent.setBackgroundResource(mPopBgResource);
            }
            if (mPopArrowImg != 0) {
                mBinding.ivArrow.setImageResource(mPopArrowImg);
                // The same image, turned 180°, is the arrow for a pop shown below the selection.
                mBinding.ivArrowUp.setImageResource(mPopArrowImg);
                mBinding.ivArrowUp.setRotation(180f);
            }
            // Non-focusable, so key input keeps going to the window behind.
            mWindow = new PopupWindow(mBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            mWindow.setClippingEnabled(false);
            mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (mPopAnimationStyle != 0) {
                mWindow.setAnimationStyle(mPopAnimationStyle);
            }
            // Fires on every closing, including each hide during a scroll or a drag, so onDismiss
            // can come more than once per selection.
            mWindow.setOnDismissListener(() -> {
                if (mSelectListener != null) {
                    mSelectListener.onDismiss();
                }
            });
        }

        void show() {
            Layout layout = mTextView.getLayout();
            if (layout == null) {
                return;
            }
            int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            mTextView.getLocationInWindow(mTempCoors);
            int startLine = layout.getLineForOffset(mSelectStart);
            int endLine = layout.getLineForOffset(mSelectEnd);
            int anchorX = (int) layout.getPrimaryHorizontal(mSelectStart) + mTextView.getTotalPaddingLeft() - mTextView.getScrollX() + mTempCoors[0];
            if (startLine != endLine) {
                // Over several lines the pop points at the middle of the text.
                anchorX = mTempCoors[0] + mTextView.getWidth() / 2;
            } else {
                int endX = (int) layout.getPrimaryHorizontal(mSelectEnd) + mTextView.getTotalPaddingLeft() - mTextView.getScrollX() + mTempCoors[0];
                // On a single line the arrow points midway between the two ends; e.g. ends at 100
                // and 300 give 200.
                anchorX = (anchorX + endX) / 2;
            }
            int topY = layout.getLineTop(startLine) + mTextView.getTotalPaddingTop() - mTextView.getScrollY() + mTempCoors[1];
            int bottomY = layout.getLineBottom(endLine) + mTextView.getTotalPaddingTop() - mTextView.getScrollY() + mTempCoors[1];

            mBinding.ivArrow.setVisibility(View.VISIBLE);
            mBinding.ivArrowUp.setVisibility(View.GONE);
            View root = mBinding.getRoot();
            // Measured before showing because its size decides x and whether it fits above; the
            // width is capped at the screen width.
            root.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int width = root.getMeasuredWidth();
            int height = root.getMeasuredHeight();
            // Centred on the anchor, then clamped to the screen; e.g. anchor 1000, width 400 and
            // screen 1080 give min(800, 680) = 680.
            int x = Math.max(0, Math.min(anchorX - width / 2, screenWidth - width));
            int y = topY - height;
            // Less than 40 dp of space above the first selected line counts as no room.
            boolean below = y < dp2px(40);
            if (below) {
                // No room above: show under the selection, below its end handle.
                mBinding.ivArrow.setVisibility(View.GONE);
                mBinding.ivArrowUp.setVisibility(View.VISIBLE);
                y = bottomY + mCursorHandleSize;
            }
            // The arrow offset is taken from the pop's clamped left edge, so the arrow stays on
            // the anchor even when the pop is shifted.
            pointArrow(below ? mBinding.ivArrowUp : mBinding.ivArrow, anchorX - x);
            if (mWindow.isShowing()) {
                mWindow.update(x, y, -1, -1);
            } else {
                mWindow.showAtLocation(mTextView, Gravity.NO_GRAVITY, x, y);
            }
        }

        /**
         * Has an effect only when the arrow sits in a LinearLayout; its left margin centres it on
         * arrowCenterX and is never below 0.
         */
        private void pointArrow(View arrow, int arrowCenterX) {
            ViewGroup.LayoutParams params = arrow.getLayoutParams();
            if (params instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) params;
                arrow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                lp.gravity = Gravity.START;
                lp.leftMargin = Math.max(0, arrowCenterX - arrow.getMeasuredWidth() / 2);
                arrow.setLayoutParams(lp);
            }
        }

        /**
         * The isShowing check means dismiss, and with it onDismiss, does not run for a pop that is
         * already closed.
         */
        void dismiss() {
            if (mWindow.isShowing()) {
                mWindow.dismiss();
            }
        }
    }

    /**
     * One grid cell per Builder item, in the order the items were added.
     */
    private class PopAdapter extends RecyclerView.Adapter<PopAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemSelectTextPopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            PopItem item = mItems.get(position);
            holder.inflate.ivPopIcon.setImageResource(item.iconRes);
            holder.inflate.tvPopFunc.setText(item.text);
            // The click runs only the item's own callback; the selection is not cleared here.
            holder.inflate.llPopItem.setOnClickListener(v -> {
                if (item.listener != null) {
                    item.listener.onClick();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ItemSelectTextPopBinding inflate;

            ViewHolder(ItemSelectTextPopBinding inflate) {
                super(inflate.getRoot());
                this.inflate = inflate;
            }
        }
    }

    private static class PopItem {
        final int iconRes;
        final String text;
        /**
         * May be null; the cell then does nothing when tapped.
         */
        final Builder.onSeparateItemClickListener listener;

        PopItem(int iconRes, String text, Builder.onSeparateItemClickListener listener) {
            this.iconRes = iconRes;
            this.text = text;
            this.listener = listener;
        }
    }

    /**
     * onTextSelected follows every change of the range; onDismissCustomPop and onReset follow
     * reset only when a selection existed; onScrolling comes once at the start of each movement.
     */
    public interface OnSelectListener {
        void onClick(View v, CharSequence originalContent);

        void onLongClick(View v);

        void onTextSelected(CharSequence content);

        void onDismiss();

        void onClickUrl(String url);

        void onSelectAllShowCustomPop();

        void onReset();

        void onDismissCustomPop();

        void onScrolling();
    }

    /**
     * Defaults: whole-text selection on long press, 24 dp handles, the pop after
     * DEFAULT_SHOW_DURATION ms, at most 5 columns and no items.
     */
    public static class Builder {
        private final TextView mTextView;
        private int mCursorHandleColor = 0xFF1379D6;
        private float mCursorHandleSizeInDp = 24;
        private int mSelectedColor = 0xFFAFE1F4;
        private boolean mSelectAll = true;
        private boolean mScrollShow = true;
        private boolean mSelectedAllNoPop = false;
        private boolean mMagnifierShow = true;
        /**
         * Characters chosen by a long press when selectAll is false.
         */
        private int mSelectTextLength = 2;
        private int mPopDelay = DEFAULT_SHOW_DURATION;
        private int mPopAnimationStyle = 0;
        private int mPopSpanCount = 5;
        private int mPopBgResource = 0;
        private int mPopArrowImg = 0;
        private final List<PopItem> mItems = new ArrayList<>();

        public Builder(TextView textView) {
            mTextView = textView;
        }

        public Builder setCursorHandleColor(int cursorHandleColor) {
            mCursorHandleColor = cursorHandleColor;
            return this;
        }

        public Builder setCursorHandleSizeInDp(float cursorHandleSizeInDp) {
            mCursorHandleSizeInDp = cursorHandleSizeInDp;
            return this;
        }

        public Builder setSelectedColor(int selectedBgColor) {
            mSelectedColor = selectedBgColor;
            return this;
        }

        /**
         * true: a long press selects the whole text; false: selectTextLength characters from the
         * pressed one.
         */
        public Builder setSelectAll(boolean selectAll) {
            mSelectAll = selectAll;
            return this;
        }

        /**
         * true: the selection stays while the text scrolls (handles and pop come back once it
         * stops); false: scrolling clears it.
         */
        public Builder setScrollShow(boolean scrollShow) {
            mScrollShow = scrollShow;
            return this;
        }

        /**
         * true: with the whole text selected no pop is shown here; the listener's
         * onSelectAllShowCustomPop is called instead.
         */
        public Builder setSelectedAllNoPop(boolean selectedAllNoPop) {
            mSelectedAllNoPop = selectedAllNoPop;
            return this;
        }

        public Builder setMagnifierShow(boolean magnifierShow) {
            mMagnifierShow = magnifierShow;
            return this;
        }

        public Builder setSelectTextLength(int selectTextLength) {
            mSelectTextLength = selectTextLength;
            return this;
        }

        /**
         * Zero or less means DEFAULT_SHOW_DURATION.
         */
        public Builder setPopDelay(int popDelay) {
            mPopDelay = popDelay;
            return this;
        }

        public Builder setPopAnimationStyle(int popAnimationStyle) {
            mPopAnimationStyle = popAnimationStyle;
            return this;
        }

        /**
         * Zero or less means one column per item; the count is always capped at the number of
         * items.
         */
        public Builder setPopSpanCount(int popSpanCount) {
            mPopSpanCount = popSpanCount;
            return this;
        }

        /**
         * 0 for either value keeps the layout's own background or arrow image.
         */
        public Builder setPopStyle(int popBgResource, int popArrowImg) {
            mPopBgResource = popBgResource;
            mPopArrowImg = popArrowImg;
            return this;
        }

        public Builder addItem(int drawableId, String itemText, onSeparateItemClickListener listener) {
            mItems.add(new PopItem(drawableId, itemText, listener));
            return this;
        }

        public Builder addItem(int drawableId, int textResId, onSeparateItemClickListener listener) {
            // The string is resolved now, with the TextView's context.
            return addItem(drawableId, mTextView.getContext().getString(textResId), listener);
        }

        /**
         * The helper installs its listeners on the TextView immediately, replacing any touch,
         * click and long-click listeners set there before.
         */
        public SelectTextHelper build() {
            return new SelectTextHelper(this);
        }

        public interface onSeparateItemClickListener {
            void onClick();
        }
    }
}
