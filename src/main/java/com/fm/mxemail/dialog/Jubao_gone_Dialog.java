/*
 * Bottom-anchored sheet with a text field and a confirm text, built and shown in two steps: the
 * constructor captures the display, then builder() inflates the layout, wires the clicks and
 * creates the Dialog. The confirm click passes the field's current text to click_done without
 * closing the sheet, so callers close it with cancle(). show() focuses the field and asks for the
 * soft keyboard 200 ms later on a Timer thread.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.utils.Util;

import java.util.Timer;
import java.util.TimerTask;

public class Jubao_gone_Dialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView txtCancel,sure;
    private EditText notice;

    private OnClickListener clickListener;

    public void setOnClickListener(OnClickListener clickListener){
        this.clickListener = clickListener;
    }
    public interface OnClickListener{
        void click_done(String remark);
    }
    public Jubao_gone_Dialog(Context context) {
        this.context = context;
        // A null context leaves display unset, so builder() needs an instance made with a real
        // context.
        if(context == null){
            return;
        }
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    public Jubao_gone_Dialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_jubao_gone, null);
        view.setMinimumWidth(display.getWidth());

        txtCancel = (TextView) view.findViewById(R.id.txtCancel);
        notice = (EditText) view.findViewById(R.id.notice);
        sure = (TextView) view.findViewById(R.id.sure);

        txtCancel.setOnClickListener(v -> {
            cancel();
        });
        sure.setOnClickListener(v -> {
            // The text is passed exactly as typed and may be empty.
            if (clickListener!=null){clickListener.click_done(notice.getText().toString());}
        });
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);

        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);// 将属性设置给窗体
        return this;
    }

    /**
     * Skips dismissal when Util.ActivityIsClose reports the context as closed and swallows any
     * exception; dialog is set to null in every case, so builder() must run again before the next
     * show().
     */
    private void cancel() {
        try {
            if (Util.ActivityIsClose(context)){return;}
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
        }
    }
    public void cancle(){cancel();}

    public void show() {
        Log.e("qsd", "JubaoDialog"+context);
        if (Util.ActivityIsClose(context)){return;}
        // Returns before touching notice, which exists only once builder() has run.
        if (dialog == null){return;}
        dialog.show();
        notice.requestFocus();
        //设置可获得焦点
        notice.setFocusable(true);
        // The keyboard request comes 200 ms after show(), so it follows the dialog's appearance
        // and the focus request; the task cancels its own Timer so the timer thread ends after
        // this single run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                 //弹出键盘
                InputMethodManager inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(notice, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }
}
