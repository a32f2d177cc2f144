/*
 * Shows a top banner explaining a permission request while the request runs, and closes when the
 * user answers. Creating the dialog starts the request through the BaseActivity, and the banner
 * text appears 100 ms later. On grant, the dialog dismisses and then calls onGranted after a 20 ms
 * delay. On denial, it dismisses at once and shows the refuse text only when the user chose not to
 * be asked again.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.PermissionsListener;
import com.fm.mxemail.utils.ToastUtil;

import java.util.List;

public class RequestPermissionDialog extends Dialog {

    private ClickListenerInterface mListener;

    private BaseActivity mActivity;
    private LinearLayout llyMessage;
    private TextView tvTitle,tvMessage;
    private String title,message,refuse;
    private String[] permission;
    public interface ClickListenerInterface {
        void onGranted();
    }

    public void setCreateListener(ClickListenerInterface listener) {
        mListener = listener;
    }

    public RequestPermissionDialog(BaseActivity activity,  String title, String message,String[] permission,String refuse) {
        super(activity, R.style.CustomDialog);
        mActivity = activity;
        this.title = title;
        this.message = message;
        this.permission = permission;
        this.refuse = refuse;
    }

    /** For callers holding their screen as a plain activity (a fragment's mActivity); the screen is a BaseActivity. */
    public RequestPermissionDialog(android.app.Activity activity, String title, String message, String[] permission, String refuse) {
        // The cast throws ClassCastException when the activity is not a BaseActivity.
        this((BaseActivity) activity, title, message, permission, refuse);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_request_permission, null);
        setContentView(view);
        Window dialogWindow = this.getWindow();
        // Pinned to the top with no dimming, at 92% of the screen width; 1080 px gives 993 px.
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setWindowAnimations(R.style.animationStyleTop);
        getWindow().setDimAmount(0f);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        lp.width = (int) (dm.widthPixels * 0.92);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        llyMessage = view.findViewById(R.id.lly_message);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMessage = view.findViewById(R.id.tv_message);
        // The request starts as soon as the dialog is created, so showing the dialog is what
        // triggers it.
        mActivity.requestPermissions(permission, new PermissionsListener() {
            @Override
            public void onGranted() {
                // This Handler binds to the looper of the thread delivering onGranted. The dialog
                // is dismissed before the listener runs, so the listener sees it already closed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RequestPermissionDialog.this.dismiss();
                        if (mListener != null) {
                            mListener.onGranted();
                        }
                    }
                }, 20);
            }
            @Override
            public void onDenied(List<String> deniedPermissions,boolean isNeverAsk) {
                dismiss();
                // Without never-ask, a denial closes the banner with no message.
                if (isNeverAsk){
                    ToastUtil.showToast(refuse);
                }
            }
        });

        // The message block is made visible and filled 100 ms after creation, not at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                llyMessage.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
                tvMessage.setText(message);
            }
        }, 100);
    }
}
