/*
 * Centered reminder dialog with a sync checkbox tied to the calendar read and write permissions.
 * The checkbox value is kept in state; setParameter derives it from whether both permissions are
 * granted. Tapping the checkbox either toggles it or, when a permission is missing, requests the
 * permissions and closes the dialog. Confirm passes state to the listener and dismisses.
 */
package com.fm.mxemail.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fm.mxemail.R;
import com.fm.mxemail.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MeetingReminderDialog extends Dialog {
    private Context context;
    private TextView tv_cancel;
    private TextView tv_sure;
    private TextView tv_content;
    private ClickListenerInterface mListener;
    private ImageView check_sync;
    /**
     * 0 means unchecked with the email_check_n image, 1 means checked with email_check; every
     * change of state also swaps the image.
     */
    private int state = 0;

    public MeetingReminderDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public void setCreateListener(ClickListenerInterface clickListenerInterface) {
        mListener = clickListenerInterface;
    }

    /**
     * Uses check_sync, which init creates, so it must be called after the dialog has been shown.
     * With either calendar permission missing the box is forced off.
     */
    public void setParameter() {
        boolean isLacks = lacksPermissions();
        if (isLacks) {
            check_sync.setImageResource(R.mipmap.email_check_n);
            state = 0;
        } else {
            check_sync.setImageResource(R.mipmap.email_check);
            state = 1;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        init();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_meeting_reminder, null);
        setContentView(view);
        //设置弹出方式
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        //屏幕属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_content = view.findViewById(R.id.tv_content);
        check_sync = view.findViewById(R.id.check_sync);
        // The message is three string resources joined with no separator, so any spacing has to be
        // inside the strings.
        String content = context.getString(R.string.meeting_tips1) + context.getString(R.string.meeting_tips2)
                + context.getString(R.string.meeting_tips4);
        tv_content.setText(content);
    }

    private void setListener() {
        CreateClickListener createClickListener = new CreateClickListener();
        tv_cancel.setOnClickListener(createClickListener);
        tv_sure.setOnClickListener(createClickListener);
        check_sync.setOnClickListener(createClickListener);
    }

    /**
     * Returns true as soon as the first missing permission is found, so the second is checked only
     * when the first is granted.
     */
    private boolean lacksPermissions() {
        String[] PERMISSIONS_CONTACT = {
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
        };
        for (String permission : PERMISSIONS_CONTACT) {
            if (lacksPermission(context, permission)) {
                Log.e("TAG", "-------没有开启权限");
                return true;
            }
        }
        Log.e("TAG", "-------权限已开启");
        return false;
    }

    private boolean lacksPermission(Context mContexts, String permission) {
        // checkSelfPermission returns either granted or denied, so comparing with
        // PERMISSION_DENIED is the inverse of a granted check.
        return ContextCompat.checkSelfPermission(mContexts, permission) == PackageManager.PERMISSION_DENIED;
    }


    /**
     * Collects every permission not yet granted and, if there are any, asks for them in one
     * request with request code 123 and returns false; true means nothing was missing. The context
     * is cast to Activity here, so the dialog must be built with an Activity wherever this path
     * can run. The outcome arrives in the activity's permission callback, not in this dialog.
     */
    private boolean initPermission() {
        String[] PERMISSIONS_CONTACT = {
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
        };

        final List<String> permissionsList = new ArrayList<>();
        for (String permission : PERMISSIONS_CONTACT) {
            if (ContextCompat.checkSelfPermission(context,
                    permission)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        String[] permissions = new String[permissionsList.size()];
        if (permissionsList.isEmpty()) {
            return true;//说明权限已经申请了
        } else {//请求权限方法
            ActivityCompat.requestPermissions((Activity) context, permissionsList.toArray(permissions), 123);
            return false;
        }
    }

    private class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_sure:
                    // With no listener set, confirm neither reports nor closes the dialog.
                    if (mListener != null) {
                        mListener.clickSure(state);
                        dismiss();
                    }
                    break;
                case R.id.check_sync:
                    boolean isLacks = lacksPermissions();
                    // When a permission is missing, the box is not toggled; the request is made
                    // and the dialog closes, so the caller must reopen it to show the new state.
                    // The toast appears in this branch every time, because lacksPermissions
                    // already found a denied permission and initPermission therefore returns
                    // false.
                    if (isLacks) {
                        boolean ishave = initPermission();//判断是否有权限
                        if (!ishave) {
                            ToastUtil.show(context, context.getString(R.string.toast_show14));
                        }
                        dismiss();
                    } else {
                        // With both permissions granted, each tap flips state and its image.
                        if (state == 0) {
                            state = 1;
                            check_sync.setImageResource(R.mipmap.email_check);
                        } else {
                            state = 0;
                            check_sync.setImageResource(R.mipmap.email_check_n);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 自定义接口，用于回调按钮点击事件
     */
    public interface ClickListenerInterface {
        /**
         * Receives 1 if sync was checked when confirm was tapped, otherwise 0.
         */
        void clickSure(int state);
    }
}
