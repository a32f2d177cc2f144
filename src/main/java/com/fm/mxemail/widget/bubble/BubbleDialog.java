/*
 * Shows a content view in a dialog window that is sized and placed to sit beside an anchor view.
 * show() detaches the content from any earlier parent, wraps it in a BubbleLayout, measures it,
 * and lets choosePosition pick a side by way of fits. It then measures again with the arrow on
 * that side and computes the window's top-left corner so the bubble is centred on the anchor and
 * clamped inside the visible frame. The arrow offset is set after clamping so the arrow still
 * meets the anchor. Dimming and touch pass-through are applied from the setters' state just before
 * Dialog.show.
 */
package com.fm.mxemail.widget.bubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Tip bubble next to a tapped view: the content view inside a white rounded bubble whose arrow
 * points at the view. Position says on which side of the view it opens; with autoPosition it
 * moves to another side when the chosen one has no room (AROUND: any side, UP_AND_DOWN: top or
 * bottom, LEFT_AND_RIGHT: left or right). Built with the chained setters, then show().
 */
public class BubbleDialog extends Dialog {

    /**
     * The side of the anchor on which the bubble opens; the arrow is drawn on the opposite edge of
     * the bubble.
     */
    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private final Context context;
    private View contentView;
    private View clickedView;
    private Position position = Position.TOP;
    private Auto auto;
    private boolean throughEvent;
    private boolean transparentBackground;

    public BubbleDialog(Context context) {
        super(context);
        this.context = context;
        // Window features must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog setBubbleContentView(View view) {
        contentView = view;
        return this;
    }

    /**
     * Same as setBubbleContentView.
     */
    public BubbleDialog addContentView(View view) {
        contentView = view;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    /**
     * null keeps the bubble on the side given to setPosition.
     */
    public BubbleDialog autoPosition(Auto auto) {
        this.auto = auto;
        return this;
    }

    /**
     * throughEvent: touches outside the bubble go on to the screen below. cancelable: a touch
     * outside (and back) closes the bubble.
     */
    public BubbleDialog setThroughEvent(boolean throughEvent, boolean cancelable) {
        this.throughEvent = throughEvent;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * No dimming behind the bubble.
     */
    public BubbleDialog setTransParentBackground() {
        transparentBackground = true;
        return this;
    }

    @Override
    public void show() {
        if (contentView == null) {
            return;
        }
        // A view can have only one parent, so it is removed from any earlier one, such as the
        // bubble from a previous show, before it is added again.
        ViewParent oldParent = contentView.getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(contentView);
        }
        float density = context.getResources().getDisplayMetrics().density;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        Rect anchor = new Rect();
        // The anchor is in screen coordinates; with no clicked view, a zero-size point at the
        // screen centre is used.
        if (clickedView != null) {
            int[] loc = new int[2];
            clickedView.getLocationOnScreen(loc);
            anchor.set(loc[0], loc[1], loc[0] + clickedView.getWidth(), loc[1] + clickedView.getHeight());
        } else {
            anchor.set(screenWidth / 2, screenHeight / 2, screenWidth / 2, screenHeight / 2);
        }
        Rect frame = new Rect(0, 0, screenWidth, screenHeight);
        // frame is the visible area of the anchor's window, which excludes the status bar; with no
        // anchor it is the whole screen.
        if (clickedView != null) {
            clickedView.getWindowVisibleDisplayFrame(frame);
        }

        BubbleLayout bubble = new BubbleLayout(context, density);
        bubble.addView(contentView);
        // The content may be at most the screen width less 16dp on each side; its height is left
        // free.
        int maxWidth = screenWidth - (int) (32 * density);
        bubble.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The arrow adds to the side it sits on; measuring once with a vertical arrow gives both
        // sizes closely enough.
        int bw = bubble.getMeasuredWidth();
        int bh = bubble.getMeasuredHeight();
        // choosePosition receives the arrow size so its fit tests can add it to the size on the
        // arrow's axis.
        Position side = choosePosition(anchor, frame, bw, bh, bubble.arrowSize);
        bubble.setArrowSide(side);
        // Measured again because setArrowSide moved the arrow's padding, which changes the
        // bubble's width or height.
        bubble.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bw = bubble.getMeasuredWidth();
        bh = bubble.getMeasuredHeight();

        int x;
        int y;
        if (side == Position.TOP || side == Position.BOTTOM) {
            // Centred on the anchor along the arrow's axis and placed flush against the chosen
            // side; for example, side TOP with the anchor's top at 500 and bh 120 gives y = 380.
            x = anchor.centerX() - bw / 2;
            y = side == Position.TOP ? anchor.top - bh : anchor.bottom;
        } else {
            x = side == Position.LEFT ? anchor.left - bw : anchor.right;
            y = anchor.centerY() - bh / 2;
        }
        // Clamped inside the frame; if the bubble is wider than the frame, the left edge wins
        // because max is applied last.
        x = Math.max(frame.left, Math.min(x, frame.right - bw));
        // Same for y; the arrow offset is taken from these clamped values, so an anchor centre at
        // 1000 with x clamped to 700 gives an offset of 300 inside the bubble.
        y = Math.max(frame.top, Math.min(y, frame.bottom - bh));
        // The arrow points at the anchor's centre wherever the bubble was pushed to.
        bubble.setArrowOffset(side == Position.TOP || side == Position.BOTTOM
                ? anchor.centerX() - x : anchor.centerY() - y);

        setContentView(bubble);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // LEFT|TOP gravity makes lp.x and lp.y plain offsets from the top-left of the window
            // area.
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            lp.x = x;
            // The window is placed inside the area below the status bar.
            lp.y = y - frame.top;
            // The window is exactly the measured bubble size.
            lp.width = bw;
            lp.height = bh;
            if (transparentBackground) {
                // A dim amount of zero and a cleared dim flag together leave the screen behind
                // undimmed.
                lp.dimAmount = 0f;
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (throughEvent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            }
            window.setAttributes(lp);
        }
        super.show();
    }

    private boolean fits(Position side, Rect anchor, Rect frame, int bw, int bh) {
        switch (side) {
            case TOP:
                // Each test checks only the room along the side's own axis; the other axis is
                // handled by the clamping in show().
                return anchor.top - bh >= frame.top;
            case BOTTOM:
                return anchor.bottom + bh <= frame.bottom;
            case LEFT:
                return anchor.left - bw >= frame.left;
            default:
                return anchor.right + bw <= frame.right;
        }
    }

    private Position choosePosition(Rect anchor, Rect frame, int bw, int bh, int arrow) {
        // The requested side is tested with the arrow added to both sizes, which is stricter than
        // the per-candidate test below.
        if (auto == null || fits(position, anchor, frame, bw + arrow, bh + arrow)) {
            return position;
        }
        Position[] candidates;
        switch (auto) {
            case UP_AND_DOWN:
                candidates = new Position[]{Position.TOP, Position.BOTTOM};
                break;
            case LEFT_AND_RIGHT:
                candidates = new Position[]{Position.LEFT, Position.RIGHT};
                break;
            default:
                candidates = new Position[]{Position.TOP, Position.BOTTOM, Position.LEFT, Position.RIGHT};
                break;
        }
        // Candidates are tried in order, so under AROUND top beats bottom, bottom beats left and
        // left beats right; if none fits, the requested side is kept.
        for (Position candidate : candidates) {
            boolean vertical = candidate == Position.TOP || candidate == Position.BOTTOM;
            // The arrow adds to the height for top and bottom and to the width for left and right,
            // matching the padding setArrowSide adds.
            if (fits(candidate, anchor, frame, vertical ? bw : bw + arrow, vertical ? bh + arrow : bh)) {
                return candidate;
            }
        }
        return position;
    }

    /**
     * White rounded box with a triangular arrow on one side, pointing away from the content.
     */
    private static class BubbleLayout extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF box = new RectF();
        private final float radius;
        private final int padding;
        /**
         * Package-visible so show() can pass it to choosePosition.
         */
        final int arrowSize;
        private Position arrowSide = Position.TOP;
        private int arrowOffset;

        BubbleLayout(Context context, float density) {
            super(context);
            radius = 6 * density;
            padding = (int) (8 * density);
            arrowSize = (int) (8 * density);
            setWillNotDraw(false);
            paint.setColor(Color.WHITE);
            paint.setShadowLayer(3 * density, 0, 1 * density, 0x33000000);
            // A software layer makes the paint's shadow layer draw under the bubble's shape, not
            // only under text.
            setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
            setArrowSide(Position.TOP);
        }

        /**
         * side is where the bubble opens relative to the view, so the arrow is on the opposite
         * edge: a bubble above the view has its arrow at the bottom.
         */
        void setArrowSide(Position side) {
            arrowSide = side;
            // Every side gets padding for the shadow and corners; the arrow side gets arrowSize
            // more so the content stays clear of the arrow.
            int l = padding, t = padding, r = padding, b = padding;
            switch (side) {
                case TOP:
                    b += arrowSize;
                    break;
                case BOTTOM:
                    t += arrowSize;
                    break;
                case LEFT:
                    r += arrowSize;
                    break;
                default:
                    l += arrowSize;
                    break;
            }
            setPadding(l, t, r, b);
        }

        void setArrowOffset(int offset) {
            arrowOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            // The box is inset by half the padding, leaving room inside the view bounds for the
            // shadow.
            float shadow = padding / 2f;
            box.set(shadow, shadow, w - shadow, h - shadow);
            // The edge on the arrow side is pulled in by arrowSize, leaving a strip for the
            // triangle.
            switch (arrowSide) {
                case TOP:
                    box.bottom -= arrowSize;
                    break;
                case BOTTOM:
                    box.top += arrowSize;
                    break;
                case LEFT:
                    box.right -= arrowSize;
                    break;
                default:
                    box.left += arrowSize;
                    break;
            }
            path.reset();
            path.addRoundRect(box, radius, radius, Path.Direction.CW);
            float min = radius + arrowSize;
            if (arrowSide == Position.TOP || arrowSide == Position.BOTTOM) {
                // The arrow centre stays at least radius + arrowSize from each end of the edge, so
                // its base stays on the straight part clear of the corners; at density 2 that is
                // 12 + 16 = 28 px.
                float cx = Math.max(box.left + min, Math.min(arrowOffset, box.right - min));
                float edge = arrowSide == Position.TOP ? box.bottom : box.top;
                // A TOP bubble has its arrow on the bottom edge with the tip below it; a BOTTOM
                // bubble's arrow points up.
                float tip = arrowSide == Position.TOP ? edge + arrowSize : edge - arrowSize;
                path.moveTo(cx - arrowSize, edge);
                path.lineTo(cx, tip);
                path.lineTo(cx + arrowSize, edge);
            } else {
                float cy = Math.max(box.top + min, Math.min(arrowOffset, box.bottom - min));
                float edge = arrowSide == Position.LEFT ? box.right : box.left;
                float tip = arrowSide == Position.LEFT ? edge + arrowSize : edge - arrowSize;
                path.moveTo(edge, cy - arrowSize);
                path.lineTo(tip, cy);
                path.lineTo(edge, cy + arrowSize);
            }
            // The triangle and the rounded box form one path, so a single fill draws both with one
            // shadow.
            path.close();
            canvas.drawPath(path, paint);
            // The children are drawn afterwards in dispatchDraw, on top of the bubble shape.
            super.onDraw(canvas);
        }
    }
}
