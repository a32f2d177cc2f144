/*
 * Wraps a bottom-anchored Dialog that holds an edit field prefilled with the given subject.
 * Confirm passes the edited text to a listener, and cancel closes the dialog. Callers construct
 * it, call builder() to inflate the views and create the Dialog, may call setParameter for the
 * title, then call show(), which also opens the soft keyboard after 200 ms. Closing sets the
 * Dialog reference to null, so builder() must run again before the next show has any effect.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.utils.Util;

import java.util.Timer;
import java.util.TimerTask;

public class ChangeSubjectDialog {

    private Context context;
    private Dialog dialog;
    private TextView txtCancel, sure;
    private static Handler handler = new Handler(Looper.getMainLooper());
    private OnClickListener clickListener;
    private Display display;
    private EditText subject;
    private TextView tvTitle;
    private String tv_subject;

    /**
     * tvTitle is found in builder(), so this has to be called after builder().
     */
    public void setParameter(String title) {
        tvTitle.setText(title);
    }

    public ChangeSubjectDialog(Context contexts, String subject) {
        this.context = contexts;
        this.tv_subject = subject;
        if (context == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ChangeSubjectDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_changesubject, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 初始化控件
        txtCancel = (TextView) view.findViewById(R.id.txtCancel);
        subject = (EditText) view.findViewById(R.id.subject);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        sure = (TextView) view.findViewById(R.id.sure);
        subject.setText(tv_subject);
        txtCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // Confirm only reports the raw text, which may be empty; closing is left to the caller
        // through dismis().
        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.click_done(subject.getText().toString());
                }
            }
        });
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);

        // Full-width window at the bottom edge with zero offsets; its height comes from the style
        // and content.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        /**
         * 请求获取焦点
         */
        subject.requestFocus();
        return this;
    }

    /**
     * Closes only while the host activity is open and the dialog is showing; finally clears the
     * reference in every case, so show() does nothing until builder() runs again.
     */
    private void cancel() {
        try {
            if (!Util.ActivityIsClose(context)) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
        }
    }

    public void show() {
        if (Util.ActivityIsClose(context))
            return;

        if (dialog != null) {
            dialog.show();
        }

        /**
         * 弹出输入法
         */
        subject.setFocusable(true);
        // One-shot timer thread: after 200 ms it cancels itself and asks the input method to show
        // the keyboard for the field; flag 1 is InputMethodManager.SHOW_IMPLICIT.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.showSoftInput(subject, 1);
            }

        }, 200);
    }

    /**
     * Public close for callers; does exactly what cancel() does.
     */
    public void dismis() {
        cancel();
    }

    public interface OnClickListener {
        public void click_done(String subject);

    }

}
