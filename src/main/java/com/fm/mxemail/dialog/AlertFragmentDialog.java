/*
 * Shows a centered confirm dialog as a DialogFragment. Builder copies the text and callbacks
 * straight into the fragment's fields, then shows it when the activity can still take a fragment
 * transaction. onCreateView fills the layout from those fields and wires the buttons, and onStart
 * sizes the window once the dialog has one. The fields are not saved in arguments, so only an
 * instance made by build() carries them.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fm.mxemail.R;
import com.fm.mxemail.databinding.DialogAlertBinding;
import com.fm.mxemail.utils.StringUtil;

/**
 * Centered confirm dialog with a content line and a left (cancel) and right (confirm) button.
 * Made through Builder; build() shows it at once. Either button closes the dialog after its
 * callback has run.
 */
public class AlertFragmentDialog extends DialogFragment {

    private static final String TAG = "AlertFragmentDialog";

    /**
     * Plain fields set by Builder.build(); they are lost if the fragment is recreated by the
     * system.
     */
    private String content;
    private String leftBtnText;
    private String rightBtnText;
    private LeftClickCallBack leftCallBack;
    private RightClickCallBack rightCallBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog);
        // The callbacks are not kept across a recreation, so a restored dialog would do nothing:
        // close it instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title view is always hidden; only the content line and the buttons are used.
        DialogAlertBinding inflate = DialogAlertBinding.inflate(inflater, container, false);
        inflate.tvTitle.setVisibility(View.GONE);
        inflate.tvContent.setText(content);
        // A blank button text hides that button instead of showing an empty one.
        if (StringUtil.isBlank(leftBtnText)) {
            inflate.tvCancel.setVisibility(View.GONE);
        } else {
            inflate.tvCancel.setText(leftBtnText);
        }
        if (StringUtil.isBlank(rightBtnText)) {
            inflate.tvAccomplish.setVisibility(View.GONE);
        } else {
            inflate.tvAccomplish.setText(rightBtnText);
        }
        // dismissAllowingStateLoss does not throw when the host has already saved its state, so a
        // late tap still closes the dialog before the callback runs.
        inflate.tvCancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (leftCallBack != null) {
                leftCallBack.dialogLeftBtnClick();
            }
        });
        inflate.tvAccomplish.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (rightCallBack != null) {
                rightCallBack.dialogRightBtnClick();
            }
        });
        return inflate.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and the window can be
        // null, so sizing is skipped in those cases.
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = getResources().getDisplayMetrics();
        // 80% of the screen width, height follows the content.
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public interface RightClickCallBack {
        void dialogRightBtnClick();
    }

    public interface LeftClickCallBack {
        void dialogLeftBtnClick();
    }

    /**
     * Holds the values until build(); every setter returns the builder so calls can be chained.
     */
    public static class Builder {
        private final FragmentActivity activity;
        private String content;
        private String leftBtnText;
        private String rightBtnText;
        private LeftClickCallBack leftCallBack;
        private RightClickCallBack rightCallBack;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftBtnText(String leftBtnText) {
            this.leftBtnText = leftBtnText;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            this.rightBtnText = rightBtnText;
            return this;
        }

        public Builder setLeftCallBack(LeftClickCallBack leftCallBack) {
            this.leftCallBack = leftCallBack;
            return this;
        }

        public Builder setRightCallBack(RightClickCallBack rightCallBack) {
            this.rightCallBack = rightCallBack;
            return this;
        }

        /**
         * Makes the dialog and shows it. Nothing is shown once the activity is finishing or has
         * saved its state.
         */
        public AlertFragmentDialog build() {
            // The values are copied before any check, so the returned dialog carries them even
            // when it is not shown.
            AlertFragmentDialog dialog = new AlertFragmentDialog();
            dialog.content = content;
            dialog.leftBtnText = leftBtnText;
            dialog.rightBtnText = rightBtnText;
            dialog.leftCallBack = leftCallBack;
            dialog.rightCallBack = rightCallBack;
            // With no activity or a finishing one, the dialog is returned without being shown.
            if (activity == null || activity.isFinishing()) {
                return dialog;
            }
            FragmentManager manager = activity.getSupportFragmentManager();
            // Showing after the state is saved would make the fragment transaction throw, so the
            // dialog is then returned unshown.
            if (!manager.isStateSaved()) {
                dialog.show(manager, TAG);
            }
            return dialog;
        }
    }
}
