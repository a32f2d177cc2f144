/*
 * Bottom-anchored sheet showing a masked form of the given address, two check boxes, a confirm
 * text and a cancel text. The constructor stores the address and sensitiveMail and captures the
 * display. builder() must then run before show(), because it inflates the layout, writes the
 * masked address and creates the Dialog. The confirm click hands the unmasked address and both
 * check states to click_done without closing the sheet, and callers close it with cancle().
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.utils.Util;

public class Jubao_lj_Dialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView txtCancel,sure,tv_email;
    private String address;
    /**
     * Passed unchanged to PatternUtil.hideSensitiveMail to decide how the address is masked.
     */
    private int sensitiveMail = 0;
    private CheckBox check_lj,check_black;

    private OnClickListener clickListener;
    public void setOnClickListener(OnClickListener clickListener){
        this.clickListener = clickListener;
    }
    public interface OnClickListener{
        void click_done(String address, boolean check_lj, boolean check_black);
    }
    public Jubao_lj_Dialog(Context context,String address,int sensitiveMail) {
        this.context = context;
        this.address = address;
        this.sensitiveMail = sensitiveMail;
        // A null context leaves display unset, so builder() needs an instance made with a real
        // context.
        if(context == null){
            return;
        }
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    public Jubao_lj_Dialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_jubao_lj, null);
        view.setMinimumWidth(display.getWidth());

        txtCancel = (TextView) view.findViewById(R.id.txtCancel);
        tv_email = (TextView) view.findViewById(R.id.tv_email);
        sure = (TextView) view.findViewById(R.id.sure);
        check_lj = (CheckBox) view.findViewById(R.id.check_lj);
        check_black = (CheckBox) view.findViewById(R.id.check_black);

        // Only the displayed text is masked; the address field keeps the value given to the
        // constructor.
        tv_email.setText(PatternUtil.hideSensitiveMail(address,sensitiveMail));

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the stored address, not the masked text shown in tv_email,
                // along with each box's checked state at the moment of the tap.
                if (clickListener!=null){clickListener.click_done(address,check_lj.isChecked(),check_black.isChecked());}
            }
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
     * exception; dialog is set to null in every case, so the sheet must be rebuilt before it is
     * shown again.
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
    public void cancle() {
        cancel();
    }

    public void show() {
        Log.e("qsd", "JubaoDialog"+context);
        if (Util.ActivityIsClose(context)){return;}
        // Does nothing before builder() has run or after a cancel, because dialog is null then.
        if (dialog != null){dialog.show();}
    }
}
