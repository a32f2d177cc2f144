/*
 * Wraps a bottom-anchored Dialog with two option rows and a cancel text. The constructor captures
 * the default display, and builder() must then run before show(), because builder() inflates the
 * layout, wires the clicks and creates the Dialog. The two rows forward to click_lj and click_gone
 * of the listener set through setOnClickListener and do not close the sheet themselves, so callers
 * close it with cancle(). Closing clears the dialog field, so an instance has to be built again
 * before it can be shown again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.utils.Util;

public class JubaoDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView txtCancel;
    private RelativeLayout item_layout,item_layout2;
    private OnClickListener clickListener;

    public interface OnClickListener{
        void click_lj();
        void click_gone();
    }
    public void setOnClickListener(OnClickListener clickListener){
        this.clickListener = clickListener;
    }
    public JubaoDialog(Context context) {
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


    public JubaoDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_jubao, null);
        // A minimum width equal to the display width makes the sheet span the screen.
        view.setMinimumWidth(display.getWidth());

        txtCancel = (TextView) view.findViewById(R.id.txtCancel);
        item_layout =(RelativeLayout)view.findViewById(R.id.item_layout);
        item_layout2 =(RelativeLayout)view.findViewById(R.id.item_layout2);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!=null){clickListener.click_lj();}
            }
        });
        item_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!=null){clickListener.click_gone();}
            }
        });
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);

        dialog.setContentView(view);
        // Not cancelable, so the back key does not close the sheet; only the cancel text or a call
        // to cancle() does.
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
     * exception; the finally block clears dialog in every case, including the early return.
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

    public void show() {
        Log.e("qsd", "JubaoDialog"+context);
        // Does nothing before builder() has run or after a cancel, because dialog is null then.
        if (Util.ActivityIsClose(context)){return;}
        if (dialog != null){dialog.show();}
    }
    /**
     * Public entry to the private cancel(), with the same effect.
     */
    public void cancle() {
        cancel();
    }
}
