/*
 * Wraps the fragment_custom_new_capture layout: a RelativeLayout root holding a CameraX
 * PreviewView and two image buttons. inflate builds the tree and passes its top view to bind. bind
 * requires the gallery button, the take-picture button and the preview view in that order, and
 * throws a NullPointerException naming the first one missing.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class FragmentCustomNewCaptureBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object that getRoot returns, exposed under a second name; it is never looked up by
     * ID.
     */
    @NonNull
    public final RelativeLayout activityCamera;

    @NonNull
    public final ImageView btnGallery;

    @NonNull
    public final ImageView btnTakePicture;

    /**
     * A PreviewView, so the layout must place that CameraX class or a subclass under
     * R.id.camera_view; another widget type throws ClassCastException when bind assigns it.
     */
    @NonNull
    public final PreviewView cameraView;

    private FragmentCustomNewCaptureBinding(@NonNull RelativeLayout rootView,
                                            @NonNull RelativeLayout activityCamera, @NonNull ImageView btnGallery,
                                            @NonNull ImageView btnTakePicture, @NonNull PreviewView cameraView) {
        this.rootView = rootView;
        this.activityCamera = activityCamera;
        this.btnGallery = btnGallery;
        this.btnTakePicture = btnTakePicture;
        this.cameraView = cameraView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomNewCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomNewCaptureBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false so it returns the new view instead of parent. Attaching
        // is then done by hand, giving bind the layout's own top view.
        View root = inflater.inflate(R.layout.fragment_custom_new_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomNewCaptureBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so the first missing view can be reported.
        int id;
        missingId: {
            // The root is used directly as activityCamera, so no missing-ID failure is possible
            // for it. The cast runs before any lookup, so a non-RelativeLayout root throws
            // ClassCastException before any view is searched.
            RelativeLayout activityCamera = (RelativeLayout) rootView;

            // id is set right before each lookup, so a break hands the throw below the ID that
            // just failed. Example: a missing btn_take_picture reports
            // package:id/btn_take_picture.
            id = R.id.btn_gallery;
            ImageView btnGallery = rootView.findViewById(id);
            if (btnGallery == null) {
                break missingId;
            }

            id = R.id.btn_take_picture;
            ImageView btnTakePicture = rootView.findViewById(id);
            if (btnTakePicture == null) {
                break missingId;
            }

            id = R.id.camera_view;
            PreviewView cameraView = rootView.findViewById(id);
            if (cameraView == null) {
                break missingId;
            }

            // rootView and activityCamera are passed as the same object, so both fields point to
            // one view.
            return new FragmentCustomNewCaptureBinding((RelativeLayout) rootView, activityCamera, btnGallery,
                    btnTakePicture, cameraView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
