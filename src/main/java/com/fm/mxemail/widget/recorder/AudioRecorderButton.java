/*
 * Runs a three-state touch machine (normal, recording, want-to-cancel): a press starts
 * MediaRecorder and shows the dialog, moves switch between the two active states by finger
 * position, and release or cancel stops the recorder and either hands the file on or deletes it.
 * Every branch is gated by state, and changeState keeps the button text and dialog in step with
 * it. While not normal, a main-thread runnable polls the input level every LEVEL_INTERVAL
 * milliseconds.
 */
package com.fm.mxemail.widget.recorder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.fm.mxemail.R;

import java.io.File;
import java.util.UUID;

/**
 * Hold-to-talk button. Pressing starts recording into the app cache (voice/*.m4a) and shows the
 * recording dialog (layout dialog_recorder) with the input level; sliding the finger up out of
 * the button switches to "release to cancel". Releasing sends the file and its length in seconds
 * to the AudioFinishRecorderListener, or deletes it when cancelled. The microphone permission
 * is checked by the screen before the button is shown.
 */
public class AudioRecorderButton extends AppCompatButton {
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    private static final long LEVEL_INTERVAL = 100;

    /**
     * 50 dp in pixels, truncated: the slack above and below the button before a move counts as
     * cancel.
     */
    private final int cancelDistance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = STATE_NORMAL;
    private MediaRecorder recorder;
    /**
     * Path of the current take; it stays set after stopping so ACTION_UP can pass it on or delete
     * it.
     */
    private String filePath;
    private long startTime;
    private Dialog dialog;
    private ImageView dialogVoice;
    private TextView dialogLabel;
    private AudioFinishRecorderListener listener;

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    private final Runnable levelRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop ends on its own once the recorder is gone or the state is back to normal.
            if (recorder != null && state != STATE_NORMAL) {
                // maxAmplitude peaks at 32767; it is mapped onto image levels 1 to 7.
                int level = 1;
                try {
                    // Integer math: amplitude 16384 gives 16384 * 7 / 32768 = 3, so level 4; 32767
                    // gives 6, so level 7, and min caps the top.
                    level = 1 + Math.min(6, recorder.getMaxAmplitude() * 7 / 32768);
                } catch (IllegalStateException ignored) {
                }
                if (dialogVoice != null) {
                    dialogVoice.setImageLevel(level);
                }
                handler.postDelayed(this, LEVEL_INTERVAL);
            }
        }
    };

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        cancelDistance = (int) (50 * context.getResources().getDisplayMetrics().density);
        // The text is still empty here, so the repeat check in changeState lets this first call
        // set the label.
        changeState(STATE_NORMAL);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cancelDistance = (int) (50 * context.getResources().getDisplayMetrics().density);
        changeState(STATE_NORMAL);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // When starting fails the state stays normal, so the later moves and release do
                // nothing; true is still returned to keep getting the gesture.
                if (startRecording()) {
                    changeState(STATE_RECORDING);
                    showDialog();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_NORMAL) {
                    changeState(wantToCancel(event.getX(), event.getY()) ? STATE_WANT_TO_CANCEL : STATE_RECORDING);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (state == STATE_RECORDING) {
                    // Measured before stopping, so the time spent in stop is not counted; 2350 ms
                    // gives 2.35.
                    float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
                    boolean saved = stopRecording();
                    // Done before the callback, so the listener sees the button back to normal and
                    // the dialog dismissed.
                    finish();
                    if (saved && listener != null) {
                        listener.onFinish(seconds, filePath);
                    } else if (!saved && filePath != null) {
                        // A failed stop leaves an unusable file, which is removed here.
                        new File(filePath).delete();
                    }
                } else if (state == STATE_WANT_TO_CANCEL) {
                    cancel();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A gesture taken away by the system is treated like a cancel and the take is
                // discarded.
                if (state != STATE_NORMAL) {
                    cancel();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean wantToCancel(float x, float y) {
        // Leaving the width, or going more than cancelDistance above or below: with height 120 and
        // distance 150, y = -160 cancels and y = -100 does not.
        return x < 0 || x > getWidth() || y < -cancelDistance || y > getHeight() + cancelDistance;
    }

    private boolean startRecording() {
        // The external cache is used when it exists, otherwise the internal cache.
        File dir = getContext().getExternalCacheDir() != null
                ? new File(getContext().getExternalCacheDir(), "voice")
                : new File(getContext().getCacheDir(), "voice");
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // A random name keeps takes from overwriting each other.
        filePath = new File(dir, UUID.randomUUID().toString() + ".m4a").getAbsolutePath();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, format, encoder, file, prepare, start.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Released on failure and nulled, so stopRecording returns false for it.
            recorder.release();
            recorder = null;
            return false;
        }
        startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(levelRunnable, LEVEL_INTERVAL);
        return true;
    }

    /**
     * Stops the recorder; false when nothing usable was recorded (stop fails on a very short
     * take).
     */
    private boolean stopRecording() {
        // Removed first, so the runnable never polls a released recorder.
        handler.removeCallbacks(levelRunnable);
        if (recorder == null) {
            return false;
        }
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        // Released whether stop succeeded or not.
        recorder.release();
        recorder = null;
        return ok;
    }

    private void cancel() {
        // The result is ignored; the file is deleted either way.
        stopRecording();
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
        finish();
    }

    private void finish() {
        changeState(STATE_NORMAL);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showDialog() {
        // Built on the first press only and reused afterwards.
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recorder, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Not cancellable, so Back cannot close it while the recorder keeps running.
            dialog.setCancelable(false);
            dialogVoice = view.findViewById(R.id.id_recorder_dialog_voice);
            dialogLabel = view.findViewById(R.id.id_recorder_dialog_label);
        }
        updateDialog();
        dialog.show();
    }

    private void updateDialog() {
        // The dialog views do not exist before the first showDialog, and the constructor already
        // calls this through changeState.
        if (dialogLabel == null) {
            return;
        }
        boolean cancel = state == STATE_WANT_TO_CANCEL;
        dialogLabel.setText(cancel ? "松开手指，取消发送" : "手指上滑，取消发送");
        dialogVoice.setVisibility(cancel ? View.INVISIBLE : View.VISIBLE);
    }

    private void changeState(int newState) {
        // ACTION_MOVE calls this on every event; repeats are skipped unless the text is still
        // empty.
        if (state == newState && getText().length() > 0) {
            return;
        }
        state = newState;
        switch (newState) {
            case STATE_RECORDING:
                setText("松开 结束");
                break;
            case STATE_WANT_TO_CANCEL:
                setText("松开手指，取消发送");
                break;
            default:
                setText("按住 说话");
                break;
        }
        updateDialog();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window mid-take discards the file and dismisses the dialog, so the recorder
        // is not left running.
        if (state != STATE_NORMAL) {
            cancel();
        }
        super.onDetachedFromWindow();
    }
}
