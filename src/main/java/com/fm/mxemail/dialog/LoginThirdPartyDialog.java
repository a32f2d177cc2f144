/*
 * Centered dialog with a close icon and two option rows. Tapping a row reports a numeric choice to
 * the registered listener, while the close icon only dismisses. onCreate inflates the layout,
 * sizes the window to 75% of the screen width, looks up the three views and then attaches one
 * shared click handler to them.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fm.mxemail.R;

public class LoginThirdPartyDialog extends Dialog {
    private Context context;
    private ImageView iv_cancel;
    private LinearLayout lly_ding_talk;
    private LinearLayout lly_we_com;

    private ClickListenerInterface mListener;

    public LoginThirdPartyDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public void setCreateListener(ClickListenerInterface clickListenerInterface) {
        mListener = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // init must run first because setListener attaches the handler to views that init looks
        // up.
        init();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_third_party, null);
        setContentView(view);
        //设置弹出方式
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        //屏幕属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // E.g. a 1080 px wide screen gives 810 px; the height follows the content.
        lp.width = (int) (d.widthPixels * 0.75);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        iv_cancel = view.findViewById(R.id.iv_cancel);
        lly_ding_talk = view.findViewById(R.id.lly_ding_talk);
        lly_we_com = view.findViewById(R.id.lly_we_com);
    }

    private void setListener() {
        CreateClickListener createClickListener = new CreateClickListener();
        iv_cancel.setOnClickListener(createClickListener);
        lly_ding_talk.setOnClickListener(createClickListener);
        lly_we_com.setOnClickListener(createClickListener);
    }

    private class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The option rows do not dismiss the dialog, so closing after a choice is left to the
            // listener. Without a listener a row tap does nothing.
            switch (view.getId()) {
                case R.id.iv_cancel:
                    dismiss();
                    break;
                case R.id.lly_we_com:
                    if (mListener != null) {
                        // 2 is sent for the lly_we_com row and 1 for the lly_ding_talk row;
                        // callers depend on these exact values.
                        mListener.clickOk(2);
                    }
                    break;
                case R.id.lly_ding_talk:
                    if (mListener != null) {
                        mListener.clickOk(1);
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
         * Receives 1 or 2, depending on which row was tapped.
         */
        void clickOk(int type);
    }
}
