/*
 * Centered dialog, 80% of the screen width, with a text box. On confirm it trims the text, passes
 * it to the listener and closes. onCreate runs init, which inflates the views and sizes the
 * window, and then setListener, which attaches the shared click handler. setParameter has an empty
 * body and changes nothing.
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
import android.widget.EditText;
import android.widget.TextView;

import com.fm.mxemail.R;

/**
 * 关闭话题
 */
public class CloseTopicDialog extends Dialog {

    private TextView tv_cancel, tv_sure;
    private EditText et_content;
    private ClickListenerInterface mListener;
    private Context context;

    public void setCreateListener(ClickListenerInterface listener) {
        mListener = listener;
    }

    public void setParameter(int content) {

    }

    public CloseTopicDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_close_topic, null);
        setContentView(view);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);  //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Truncated pixel width, e.g. a 1080 px wide screen gives 864 px.
        lp.width = (int) (dm.widthPixels * 0.8);   //   设置宽度占屏幕的百分比
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        et_content = view.findViewById(R.id.et_content);
    }

    private void setListener() {
        CreateClickListener listener = new CreateClickListener();
        tv_cancel.setOnClickListener(listener);
        tv_sure.setOnClickListener(listener);
    }

    private class CreateClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                // Closes only when a listener is set, so without one the tap does nothing; trimmed
                // text may be empty and is passed on as it is.
                case R.id.tv_sure:
                    if (mListener != null) {
                        //将EditText中的内容回调到接口方法中去
                        mListener.clickSure(et_content.getText().toString().trim());
                        dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Receives the trimmed input on confirm.
     */
    public interface ClickListenerInterface {
        void clickSure(String content);
    }
}
