/*
 * Bottom sheet dialog that asks for a phone number and passes it to a caller-supplied listener.
 * onCreate inflates and sizes the window in init, then wires both buttons in setListener, so the
 * view fields exist only after the dialog is first shown. On confirm, the input is trimmed and
 * blank text gets a toast; otherwise the listener receives the text and the dialog closes.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;

/**
 * 添加好友弹窗
 * */
public class SessionAddFriendDialog extends Dialog {
    private Context context;
    private TextView tv_sure, tv_cancel;
    private EditText et_input;
    /**
     * Optional receiver of the confirmed number. It can be set before or after showing, since it
     * is read only when the confirm button is clicked.
     */
    private ClickListenerInterface mListener;
    public interface ClickListenerInterface {
        public void clickOk(String number);
    }
    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }
    public SessionAddFriendDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    /**
     * Runs from onCreate, so getWindow already returns the dialog's window. The width spans the
     * screen and the height wraps the inflated content.
     */
    public void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_session_add_friend, null);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 动画
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        // 获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        // 宽度
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // 高度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        et_input = (EditText) contentView.findViewById(R.id.et_input);
    }

    /**
     * Must run after init, because the buttons it binds are looked up there.
     */
    private void setListener() {
        CreateClickListener createClickListener = new CreateClickListener();
        tv_cancel.setOnClickListener(createClickListener);
        tv_sure.setOnClickListener(createClickListener);
    }

    private class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_sure:
                    // Example: input "  138 " becomes "138". Input made only of spaces becomes
                    // empty, takes the toast branch and leaves the dialog open.
                    String number = et_input.getText().toString().trim();
                    if(StringUtil.isBlank(number)){
                        ToastUtil.show(context,"请输入手机号");
                    }else {
                        // With no listener set, a valid number still closes the dialog but is not
                        // delivered anywhere.
                        if(mListener != null){
                            mListener.clickOk(number);
                        }
                        dismiss();
                    }
                    break;
            }
        }
    }
}
