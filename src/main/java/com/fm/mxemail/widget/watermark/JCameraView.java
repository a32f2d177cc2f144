/*
 * Drives android.hardware.Camera through three states: preview, a taken picture, or a recorded
 * video. The camera opens only when the owner is resumed and the surface exists; onResume and
 * surfaceCreated each check the other flag. It is released on pause or when the surface is lost.
 * CaptureLayout callbacks lead into takePicture, startRecord and stopRecord. These leave the
 * picture in imagePhoto or the video looping in the VideoView. Cancel returns to preview through
 * discardResult, and confirm hands the result to the JCameraListener. Recording unlocks the camera
 * for MediaRecorder, and releaseRecorder locks it again.
 */
package com.fm.mxemail.widget.watermark;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.fm.mxemail.databinding.CameraViewBinding;
import com.fm.mxemail.widget.watermark.listener.ClickListener;
import com.fm.mxemail.widget.watermark.listener.ErrorListener;
import com.fm.mxemail.widget.watermark.listener.JCameraListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen camera for taking a photo or a short video. The preview runs in the VideoView of
 * camera_view, which afterwards also plays the recorded video. A shot is only reported to the
 * JCameraListener once the user confirms it; cancel goes back to the preview. The owner forwards
 * its onResume / onPause.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {

    private static final String TAG = "JCameraView";

    private static final int TYPE_PREVIEW = 0;
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_VIDEO = 2;

    private final CameraViewBinding inflate;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    /**
     * Id passed to Camera.open. switchCamera toggles it between the back and front constants, and
     * the next startPreview opens that camera.
     */
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Camera.Size mPreviewSize;
    /**
     * Both mSurfaceReady and mResumed must be true before the preview starts. Whichever becomes
     * true last starts it.
     */
    private boolean mSurfaceReady = false;
    private boolean mResumed = false;
    private boolean mFlashOn = false;
    /**
     * One of TYPE_PREVIEW, TYPE_PICTURE or TYPE_VIDEO. Tap focus and camera switching work only in
     * preview.
     */
    private int mState = TYPE_PREVIEW;

    private String mSaveVideoPath;
    /**
     * Default video bit rate of 1.6 Mbit/s, written into the CamcorderProfile by startRecord.
     */
    private int mMediaQuality = 1600000;
    private String mVideoUrl;
    /**
     * The rotated photo waiting for confirm, and the first frame of the recorded video.
     * discardResult drops both.
     */
    private Bitmap mCaptureBitmap;
    private Bitmap mFirstFrame;

    private ErrorListener mErrorListener;
    private JCameraListener mJCameraListener;
    private ClickListener mLeftClickListener;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate = CameraViewBinding.inflate(LayoutInflater.from(context), this, true);
        inflate.videoPreview.getHolder().addCallback(this);
        inflate.fouceView.setVisibility(INVISIBLE);
        inflate.imagePhoto.setVisibility(INVISIBLE);
        inflate.imageFlash.setAlpha(0.5f);
        // With fewer than two cameras the switch button stays hidden.
        if (Camera.getNumberOfCameras() < 2) {
            inflate.imageSwitch.setVisibility(GONE);
        }
        inflate.imageSwitch.setOnClickListener(v -> switchCamera());
        inflate.imageFlash.setOnClickListener(v -> {
            mFlashOn = !mFlashOn;
            inflate.imageFlash.setAlpha(mFlashOn ? 1f : 0.5f);
            applyFlash();
        });
        inflate.videoPreview.setOnTouchListener((v, event) -> {
            // Focuses only on finger lift and only in preview. Returning true for every event
            // keeps the VideoView's own touch handling from running.
            if (event.getAction() == MotionEvent.ACTION_UP && mState == TYPE_PREVIEW) {
                focus(event.getX(), event.getY());
            }
            return true;
        });
        inflate.captureLayout.setCaptureListener(new CaptureLayout.CaptureListener() {
            @Override
            public void takePictures() {
                takePicture();
            }

            @Override
            public void recordStart() {
                startRecord();
            }

            @Override
            public void recordEnd(long time) {
                // The length was already judged by CaptureLayout, so time is not used here.
                stopRecord(false);
            }

            @Override
            public void recordShort(long time) {
                // The short video is deleted, the buttons reset, and the tip is shown again.
                stopRecord(true);
                inflate.captureLayout.setTip("录制时间过短");
            }
        });
        inflate.captureLayout.setTypeListener(new CaptureLayout.TypeListener() {
            @Override
            public void cancel() {
                discardResult();
            }

            @Override
            public void confirm() {
                confirmResult();
            }
        });
        inflate.captureLayout.setLeftClickListener(() -> {
            if (mLeftClickListener != null) {
                mLeftClickListener.onClick();
            }
        });
    }

    /**
     * Folder for the videos; it is made when missing.
     */
    public void setSaveVideoPath(String path) {
        mSaveVideoPath = path;
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * 257 photo only, 258 video only, 259 both.
     */
    public void setFeatures(int state) {
        inflate.captureLayout.setButtonFeatures(state);
    }

    /**
     * Video bit rate in bit/s.
     */
    public void setMediaQuality(int quality) {
        mMediaQuality = quality;
    }

    public void setTip(String tip) {
        inflate.captureLayout.setTip(tip);
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        mJCameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        mLeftClickListener = clickListener;
    }

    public void onResume() {
        mResumed = true;
        if (mState == TYPE_PREVIEW && mSurfaceReady) {
            startPreview();
        }
    }

    public void onPause() {
        mResumed = false;
        // A running recording is stopped as discarded and the buttons reset before the camera is
        // released. The recorder is still using the unlocked camera at that point.
        if (mMediaRecorder != null) {
            stopRecord(true);
            inflate.captureLayout.resetCaptureLayout();
        }
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mResumed && mState == TYPE_PREVIEW) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        // Losing the surface releases the camera. It reopens on the next surfaceCreated if the
        // owner is resumed and the view is still previewing.
        releaseCamera();
    }

    private boolean openCamera() {
        // An already open camera is kept, so repeated calls open it only once.
        if (mCamera != null) {
            return true;
        }
        try {
            mCamera = Camera.open(mCameraId);
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera failed", e);
            mCamera = null;
        }
        if (mCamera == null) {
            if (mErrorListener != null) {
                mErrorListener.onError();
            }
            return false;
        }
        return true;
    }

    private void startPreview() {
        if (!openCamera()) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            // The wanted ratio is view height over width. It falls back to the screen size when
            // the view has not been laid out yet, for example 2340 / 1080 = 2.17.
            float ratio = getHeight() > 0 && getWidth() > 0 ? getHeight() / (float) getWidth()
                    : getResources().getDisplayMetrics().heightPixels / (float) getResources().getDisplayMetrics().widthPixels;
            mPreviewSize = bestSize(parameters.getSupportedPreviewSizes(), ratio);
            parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
            // The picture size follows the chosen preview's ratio, so the photo frames what the
            // preview showed.
            Camera.Size pictureSize = bestSize(parameters.getSupportedPictureSizes(), mPreviewSize.width / (float) mPreviewSize.height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            // Continuous picture focus is set only where it is supported. A tap to focus later
            // switches to auto.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(parameters);
            // Reapplies the flash choice to this camera, which matters after switchCamera has
            // opened the other one.
            applyFlash();
            mCamera.setDisplayOrientation(getDisplayOrientation());
            mCamera.setPreviewDisplay(inflate.videoPreview.getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start preview failed", e);
            releaseCamera();
            if (mErrorListener != null) {
                mErrorListener.onError();
            }
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                // Stop errors are only logged, so release still runs and the field is cleared.
                mCamera.setPreviewCallback(null);
            } catch (RuntimeException e) {
                Log.e(TAG, "stop preview failed", e);
            }
            mCamera.release();
            mCamera = null;
        }
    }

    private void switchCamera() {
        // Switching is refused while a picture or video is being shown.
        if (mState != TYPE_PREVIEW || Camera.getNumberOfCameras() < 2) {
            return;
        }
        mCameraId = mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        releaseCamera();
        startPreview();
    }

    private void applyFlash() {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = mFlashOn ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
            // Only modes the camera reports are set. Otherwise the toggle changes the button's
            // alpha but not the camera.
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                mCamera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "flash failed", e);
        }
    }

    /**
     * Focuses on the tapped point and shows the focus frame there until focusing ends.
     */
    private void focus(float x, float y) {
        if (mCamera == null) {
            return;
        }
        // Centres the frame on the tap point.
        int size = inflate.fouceView.getWidth();
        inflate.fouceView.setX(x - size / 2f);
        inflate.fouceView.setY(y - inflate.fouceView.getHeight() / 2f);
        inflate.fouceView.setVisibility(VISIBLE);
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {
                // Focus areas are in -1000..1000 of the sensor, which is turned against the view.
                float[] point = {x, y};
                Matrix matrix = new Matrix();
                // Maps view pixels to -1000..1000. On a 1080x2340 view, a tap at (540, 585) gives
                // (0, -500).
                matrix.postScale(2000f / getWidth(), 2000f / getHeight());
                matrix.postTranslate(-1000f, -1000f);
                matrix.mapPoints(point);
                Matrix rotate = new Matrix();
                // Turns the point back by the display orientation and mirrors it for the front
                // camera. With orientation 90, (0, -500) becomes (-500, 0).
                rotate.postRotate(-getDisplayOrientation());
                rotate.postScale(getCameraInfo().facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? -1f : 1f, 1f);
                rotate.mapPoints(point);
                int cx = clamp((int) point[0]);
                int cy = clamp((int) point[1]);
                List<Camera.Area> areas = new ArrayList<>();
                // Builds a 200x200 area around the point, clamped to the valid range, at weight
                // 1000. For example, cx 950 gives left 850 and right 1000.
                areas.add(new Camera.Area(new Rect(clamp(cx - 100), clamp(cy - 100), clamp(cx + 100), clamp(cy + 100)), 1000));
                parameters.setFocusAreas(areas);
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                mCamera.setParameters(parameters);
            }
            // Cancels any running focus first. The callback hides the frame whether focusing
            // succeeded or not.
            mCamera.cancelAutoFocus();
            mCamera.autoFocus((success, camera) -> inflate.fouceView.setVisibility(INVISIBLE));
        } catch (RuntimeException e) {
            Log.e(TAG, "focus failed", e);
            inflate.fouceView.setVisibility(INVISIBLE);
        }
    }

    private int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    private void takePicture() {
        if (mCamera == null) {
            // Without a camera the shutter is reset, so the button does not stay in BAN.
            inflate.captureLayout.resetCaptureLayout();
            return;
        }
        try {
            // Only the JPEG callback is given. The preview stays stopped after the shot until
            // startPreview runs again.
            mCamera.takePicture(null, null, (data, camera) -> {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap == null) {
                    inflate.captureLayout.resetCaptureLayout();
                    // A JPEG that cannot be decoded leads straight back to the preview.
                    startPreview();
                    return;
                }
                Matrix matrix = new Matrix();
                // Rotates the decoded photo upright by the preview angle, negated for the front
                // camera.
                matrix.postRotate(getCameraInfo().facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                        ? -getDisplayOrientation() : getDisplayOrientation());
                mCaptureBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                mState = TYPE_PICTURE;
                inflate.imagePhoto.setImageBitmap(mCaptureBitmap);
                inflate.imagePhoto.setVisibility(VISIBLE);
                inflate.imageSwitch.setVisibility(INVISIBLE);
                inflate.imageFlash.setVisibility(INVISIBLE);
                inflate.captureLayout.showTypeButtons();
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "take picture failed", e);
            inflate.captureLayout.resetCaptureLayout();
        }
    }

    private void startRecord() {
        // Without microphone permission, recording is refused and the buttons reset.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (mErrorListener != null) {
                mErrorListener.AudioPermissionError();
            }
            inflate.captureLayout.resetCaptureLayout();
            return;
        }
        if (mCamera == null || mSaveVideoPath == null) {
            inflate.captureLayout.resetCaptureLayout();
            return;
        }
        // The file name comes from the current time in ms, placed inside the chosen folder.
        mVideoUrl = mSaveVideoPath + File.separator + "video_" + System.currentTimeMillis() + ".mp4";
        try {
            // The camera must be unlocked before MediaRecorder can use it. releaseRecorder locks
            // it again.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // Prefers 720p if this camera has it, otherwise the high profile. The bit rate is then
            // replaced with mMediaQuality.
            int quality = CamcorderProfile.hasProfile(mCameraId, CamcorderProfile.QUALITY_720P)
                    ? CamcorderProfile.QUALITY_720P : CamcorderProfile.QUALITY_HIGH;
            CamcorderProfile profile = CamcorderProfile.get(mCameraId, quality);
            profile.videoBitRate = mMediaQuality;
            mMediaRecorder.setProfile(profile);
            // Tags the file with the sensor orientation, so players can show it upright.
            mMediaRecorder.setOrientationHint(getCameraInfo().orientation);
            mMediaRecorder.setOutputFile(mVideoUrl);
            // The recorder draws into the same surface as the preview.
            mMediaRecorder.setPreviewDisplay(inflate.videoPreview.getHolder().getSurface());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            inflate.imageSwitch.setVisibility(INVISIBLE);
            inflate.imageFlash.setVisibility(INVISIBLE);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start record failed", e);
            releaseRecorder();
            new File(mVideoUrl).delete();
            mVideoUrl = null;
            inflate.captureLayout.resetCaptureLayout();
            if (mErrorListener != null) {
                mErrorListener.onError();
            }
        }
    }

    /**
     * Stops the recording; a discarded (too short) video is deleted and the preview goes on,
     * otherwise the video is played back for confirmation.
     */
    private void stopRecord(boolean discard) {
        if (mMediaRecorder == null) {
            inflate.captureLayout.resetCaptureLayout();
            return;
        }
        boolean ok = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no data was recorded yet.
            ok = false;
        }
        releaseRecorder();
        // A discarded or failed recording deletes its file and restores the switch and flash
        // buttons. The camera stays open, so the preview goes on.
        if (discard || !ok) {
            if (mVideoUrl != null) {
                new File(mVideoUrl).delete();
            }
            mVideoUrl = null;
            inflate.imageSwitch.setVisibility(Camera.getNumberOfCameras() < 2 ? GONE : VISIBLE);
            inflate.imageFlash.setVisibility(VISIBLE);
            inflate.captureLayout.resetCaptureLayout();
            return;
        }
        // The camera is released so the VideoView can take the surface for playback.
        releaseCamera();
        mState = TYPE_VIDEO;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mVideoUrl);
            // The frame at time 0 serves as the thumbnail. If that fails it stays null and is
            // passed on as null.
            mFirstFrame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            mFirstFrame = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // The recording loops until cancel or confirm stops it.
        inflate.videoPreview.setOnPreparedListener(mp -> mp.setLooping(true));
        inflate.videoPreview.setVideoPath(mVideoUrl);
        inflate.videoPreview.start();
        inflate.captureLayout.showTypeButtons();
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            // reset is called before release, returning the recorder to its idle state.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCamera != null) {
            try {
                // Locking takes the camera back from MediaRecorder, so preview calls work on it
                // again.
                mCamera.lock();
            } catch (RuntimeException e) {
                Log.e(TAG, "lock camera failed", e);
            }
        }
    }

    private void discardResult() {
        if (mState == TYPE_VIDEO) {
            inflate.videoPreview.stopPlayback();
            // Without a video the VideoView hands its surface back to the preview.
            inflate.videoPreview.setVideoURI((Uri) null);
            // The file is deleted because a cancelled video is not kept.
            if (mVideoUrl != null) {
                new File(mVideoUrl).delete();
            }
            mVideoUrl = null;
            mFirstFrame = null;
        } else if (mState == TYPE_PICTURE) {
            inflate.imagePhoto.setVisibility(INVISIBLE);
            mCaptureBitmap = null;
        }
        // Back to preview. It restarts only if the owner is resumed and the surface exists;
        // otherwise onResume or surfaceCreated starts it.
        mState = TYPE_PREVIEW;
        inflate.imageSwitch.setVisibility(Camera.getNumberOfCameras() < 2 ? GONE : VISIBLE);
        inflate.imageFlash.setVisibility(VISIBLE);
        inflate.captureLayout.resetCaptureLayout();
        if (mResumed && mSurfaceReady) {
            startPreview();
        }
    }

    private void confirmResult() {
        // Without a listener, confirm does nothing and the result stays on screen.
        if (mJCameraListener == null) {
            return;
        }
        if (mState == TYPE_PICTURE) {
            mJCameraListener.captureSuccess(mCaptureBitmap);
        } else if (mState == TYPE_VIDEO) {
            // Playback is stopped before the path and first frame are handed over. The file itself
            // is kept.
            inflate.videoPreview.stopPlayback();
            mJCameraListener.recordSuccess(mVideoUrl, mFirstFrame);
        }
    }

    private Camera.CameraInfo getCameraInfo() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        return info;
    }

    /**
     * Degrees the preview has to be turned to stand upright on the current screen rotation.
     */
    private int getDisplayOrientation() {
        int degrees = 0;
        if (getContext() instanceof Activity) {
            // Screen rotation in degrees, or 0 when the context is not an Activity.
            switch (((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
            }
        }
        Camera.CameraInfo info = getCameraInfo();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For the front camera, the angles are added and then inverted to undo the mirroring.
            // Orientation 270 at rotation 0 gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For the back camera, orientation 90 at rotation 90 gives (90 - 90 + 360) % 360 = 0.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The largest size whose height / width (the sensor is turned, so its long side is width)
     * is closest to the wanted ratio.
     */
    private Camera.Size bestSize(List<Camera.Size> sizes, float ratio) {
        // The first size is the starting candidate until a closer one is found.
        Camera.Size best = sizes.get(0);
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs(size.width / (float) size.height - ratio);
            // Compares width over height. A size wins if its ratio is more than 0.01 closer, or if
            // it is within 0.01 of the best and larger in area. For a wanted ratio of 1.78,
            // 1280x720 is chosen first, then 1920x1080, with the same ratio and more area,
            // replaces it.
            if (diff < bestDiff - 0.01f || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = Math.min(diff, bestDiff);
            }
        }
        return best;
    }
}
