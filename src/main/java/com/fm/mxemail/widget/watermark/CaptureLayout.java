/*
 * Builds all its views in code. A vertical column pinned to the bottom holds the tip text and a
 * 100dp row. The row has the 80dp shutter in the centre, the back button on the left, and cancel
 * and confirm on the left and right. The inner CaptureButton turns touches into CaptureListener
 * calls. The host then calls showTypeButtons once a shot is ready. TypeListener reports cancel or
 * confirm, and resetCaptureLayout brings the shutter back. buttonFeatures decides whether a hold
 * starts a video and whether a release takes a photo.
 */
package com.fm.mxemail.widget.watermark;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fm.mxemail.widget.watermark.listener.ClickListener;

/**
 * Bottom controls of JCameraView: the shutter button (tap = photo, hold = video, as the features
 * allow), a back button beside it, a tip line above it, and after a shot a cancel and a confirm
 * button in its place.
 */
public class CaptureLayout extends FrameLayout {

    /**
     * Photo only (257), video only (258) or both (259), as in JCameraView.setFeatures.
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    /**
     * Longest video in ms; recording stops by itself then.
     */
    private static final int MAX_DURATION = 10000;
    /**
     * Shorter videos are dropped.
     */
    private static final int MIN_DURATION = 1500;

    private final TextView txtTip;
    private final CaptureButton btnCapture;
    private final TextView btnReturn;
    private final TextView btnCancel;
    private final TextView btnConfirm;

    /**
     * Defaults to both photo and video until setButtonFeatures changes it. CaptureButton reads it
     * on each touch, so a change takes effect on the next press.
     */
    private int buttonFeatures = BUTTON_STATE_BOTH;
    private CaptureListener captureListener;
    private TypeListener typeListener;
    private ClickListener leftClickListener;

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);

        txtTip = new TextView(context);
        txtTip.setTextColor(Color.WHITE);
        txtTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        txtTip.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipParams.bottomMargin = dp2px(12);
        column.addView(txtTip, tipParams);

        FrameLayout row = new FrameLayout(context);
        int buttonSize = dp2px(80);
        // The shutter is given its pixel size up front to work out its radii and ring width.
        btnCapture = new CaptureButton(context, buttonSize);
        row.addView(btnCapture, new LayoutParams(buttonSize, buttonSize, Gravity.CENTER));

        btnReturn = new TextView(context);
        btnReturn.setText("∨");
        btnReturn.setTextColor(Color.WHITE);
        btnReturn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        btnReturn.setGravity(Gravity.CENTER);
        LayoutParams returnParams = new LayoutParams(dp2px(60), dp2px(60), Gravity.CENTER_VERTICAL | Gravity.START);
        returnParams.leftMargin = dp2px(40);
        row.addView(btnReturn, returnParams);

        // Cancel shares the left slot with the back button. Only one of them is visible at a time,
        // switched by showTypeButtons and resetCaptureLayout.
        btnCancel = makeRoundButton(context, "↺", Color.parseColor("#EEDCDCDC"), Color.BLACK);
        LayoutParams cancelParams = new LayoutParams(dp2px(64), dp2px(64), Gravity.CENTER_VERTICAL | Gravity.START);
        cancelParams.leftMargin = dp2px(40);
        row.addView(btnCancel, cancelParams);

        // Confirm takes the right slot and, like cancel, is only visible after a shot.
        btnConfirm = makeRoundButton(context, "✓", Color.WHITE, Color.parseColor("#16AE16"));
        LayoutParams confirmParams = new LayoutParams(dp2px(64), dp2px(64), Gravity.CENTER_VERTICAL | Gravity.END);
        confirmParams.rightMargin = dp2px(40);
        row.addView(btnConfirm, confirmParams);

        column.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp2px(100)));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Each click is forwarded to whatever listener is set at click time, so listeners may be
        // set after construction.
        btnReturn.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        btnCancel.setOnClickListener(v -> {
            if (typeListener != null) {
                typeListener.cancel();
            }
        });
        btnConfirm.setOnClickListener(v -> {
            if (typeListener != null) {
                typeListener.confirm();
            }
        });
        // Starts in shutter mode with cancel and confirm hidden.
        resetCaptureLayout();
    }

    private TextView makeRoundButton(Context context, String text, int background, int textColor) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        button.setGravity(Gravity.CENTER);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(background);
        button.setBackground(drawable);
        return button;
    }

    public void setButtonFeatures(int buttonFeatures) {
        this.buttonFeatures = buttonFeatures;
    }

    public void setTip(String tip) {
        txtTip.setText(tip);
        // Makes the tip visible again, since showTypeButtons hides it.
        txtTip.setVisibility(VISIBLE);
    }

    public void setCaptureListener(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    public void setTypeListener(TypeListener typeListener) {
        this.typeListener = typeListener;
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    /**
     * After a shot: hide the shutter and offer cancel / confirm.
     */
    public void showTypeButtons() {
        // GONE rather than INVISIBLE, so the shutter neither draws nor takes touches while cancel
        // and confirm are offered.
        btnCapture.setVisibility(GONE);
        btnReturn.setVisibility(GONE);
        txtTip.setVisibility(INVISIBLE);
        btnCancel.setVisibility(VISIBLE);
        btnConfirm.setVisibility(VISIBLE);
        btnCancel.setClickable(true);
        btnConfirm.setClickable(true);
    }

    /**
     * Back to the shutter, e.g. after cancel.
     */
    public void resetCaptureLayout() {
        // Resetting the button first removes a pending long press, stops a running ring animation
        // and returns it to idle. Without this the next press would be refused, because a press is
        // only accepted when idle.
        btnCapture.reset();
        btnCapture.setVisibility(VISIBLE);
        btnReturn.setVisibility(VISIBLE);
        btnCancel.setVisibility(GONE);
        btnConfirm.setVisibility(GONE);
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel. For example, 12dp at density 2.625 gives 31.5 + 0.5,
        // truncated to 32.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * takePictures follows a tap and recordStart follows a hold that began recording. recordEnd or
     * recordShort follows with the measured length in ms once recording stops.
     */
    public interface CaptureListener {
        void takePictures();

        void recordStart();

        void recordEnd(long time);

        void recordShort(long time);
    }

    /**
     * Answers the cancel and confirm buttons shown by showTypeButtons.
     */
    public interface TypeListener {
        void cancel();

        void confirm();
    }

    /**
     * Round shutter button; while a video is recorded it grows and a ring shows the time used.
     */
    private class CaptureButton extends View {
        /**
         * IDLE accepts a new press. PRESS is a finger down that is not yet a video. RECORDING runs
         * the ring. BAN refuses further presses until reset runs after a shot or a recording.
         */
        private static final int STATE_IDLE = 0;
        private static final int STATE_PRESS = 1;
        private static final int STATE_RECORDING = 2;
        private static final int STATE_BAN = 3;

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rectF = new RectF();
        private final float outsideRadius;
        private final float insideRadius;
        private final float strokeWidth;
        private int state = STATE_IDLE;
        private float progress;
        private long recordStartTime;
        private ValueAnimator recordAnimator;

        /**
         * Posted 500ms after a press. If the finger is still down by then, the press turns into a
         * recording.
         */
        private final Runnable longPressRunnable = this::startRecord;

        CaptureButton(Context context, int size) {
            super(context);
            // With a size of 220px, the outer radius is 82.5, the inner radius 61.9 and the ring
            // stroke 14.7.
            outsideRadius = size / 2f * 0.75f;
            insideRadius = outsideRadius * 0.75f;
            strokeWidth = size / 15f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            boolean recording = state == STATE_RECORDING;
            // While recording, the grey disc grows to fill the view and the white disc shrinks to
            // 70%.
            float outside = recording ? getWidth() / 2f : outsideRadius;
            float inside = recording ? insideRadius * 0.7f : insideRadius;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#EEDCDCDC"));
            canvas.drawCircle(cx, cy, outside, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, inside, paint);
            if (recording) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(Color.parseColor("#16AE16"));
                // The arc bounds are inset by half the stroke so the ring stays inside the view.
                float half = strokeWidth / 2;
                rectF.set(cx - outside + half, cy - outside + half, cx + outside - half, cy + outside - half);
                // Starts at 12 o'clock (-90 degrees) and sweeps clockwise in proportion to
                // progress, so 0.5 draws half a circle.
                canvas.drawArc(rectF, -90, 360 * progress, false, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press is refused while pressed, recording or in BAN. Returning false on
                    // down also drops the rest of that gesture.
                    if (state != STATE_IDLE) {
                        return false;
                    }
                    state = STATE_PRESS;
                    // In photo-only mode no recording is scheduled, so even a long hold ends as a
                    // photo on release.
                    if (buttonFeatures != BUTTON_STATE_ONLY_CAPTURE) {
                        postDelayed(longPressRunnable, 500);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Removing the callback first stops a recording from starting after the finger
                    // has already lifted.
                    removeCallbacks(longPressRunnable);
                    if (state == STATE_PRESS) {
                        // A release before 500ms takes a photo unless only video is allowed. A
                        // cancel, or a tap in video-only mode, just returns to idle.
                        if (buttonFeatures != BUTTON_STATE_ONLY_RECORDER && event.getAction() == MotionEvent.ACTION_UP) {
                            state = STATE_BAN;
                            if (captureListener != null) {
                                captureListener.takePictures();
                            }
                        } else {
                            state = STATE_IDLE;
                        }
                    } else if (state == STATE_RECORDING) {
                        // Lifting the finger ends the recording before the 10s limit.
                        stopRecord();
                    }
                    break;
                default:
            }
            return true;
        }

        private void startRecord() {
            // Does nothing unless the press is still in progress when the delayed runnable fires.
            if (state != STATE_PRESS) {
                return;
            }
            state = STATE_RECORDING;
            // Wall-clock start time, used by stopRecord to measure the length.
            recordStartTime = System.currentTimeMillis();
            if (captureListener != null) {
                captureListener.recordStart();
            }
            recordAnimator = ValueAnimator.ofFloat(0f, 1f);
            // The animator runs for MAX_DURATION, so its value doubles as the fraction of the 10s
            // already used.
            recordAnimator.setDuration(MAX_DURATION);
            recordAnimator.addUpdateListener(animation -> {
                progress = (float) animation.getAnimatedValue();
                invalidate();
                // Ends the recording when the ring completes. The state check stops it from being
                // ended a second time.
                if (progress >= 1f && state == STATE_RECORDING) {
                    stopRecord();
                }
            });
            recordAnimator.start();
        }

        private void stopRecord() {
            // Set to BAN first, so any later animator update or touch sees the recording as over.
            state = STATE_BAN;
            if (recordAnimator != null) {
                recordAnimator.cancel();
                recordAnimator = null;
            }
            long duration = System.currentTimeMillis() - recordStartTime;
            progress = 0;
            invalidate();
            if (captureListener == null) {
                return;
            }
            // For example, a 1200ms hold is under 1500ms and goes to recordShort, while 4000ms
            // goes to recordEnd.
            if (duration < MIN_DURATION) {
                captureListener.recordShort(duration);
            } else {
                captureListener.recordEnd(duration);
            }
        }

        /**
         * Called from resetCaptureLayout, and it is the only path from BAN back to IDLE.
         */
        void reset() {
            removeCallbacks(longPressRunnable);
            if (recordAnimator != null) {
                recordAnimator.cancel();
                recordAnimator = null;
            }
            state = STATE_IDLE;
            progress = 0;
            invalidate();
        }
    }
}
