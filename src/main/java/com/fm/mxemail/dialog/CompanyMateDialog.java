/*
 * Centered, full-width prompt asking whether the user belongs to an enterprise on a deeply
 * customised version, with a yes and a no button. init sets the title, the explanation and both
 * button labels in code, choosing Chinese or English from the language argument. Neither button
 * dismisses the dialog: each only calls the listener, which has to close the dialog itself.
 * onCreate runs init before setListener because the buttons are found in init.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fm.mxemail.R;

/**
 * 企业匹配弹框
 */
public class CompanyMateDialog extends Dialog {

    private TextView tv_sure, tv_cancle, tv_explain;
    private ClickListenerInterface mListener;
    private Context context;
    /**
     * Only "zh" selects the Chinese texts, and any other value shows English; the constructor
     * always overwrites this default, and a null argument would throw at equals in init.
     */
    private String language = "zh";

    public CompanyMateDialog(Context context, String language) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.language = language;
    }

    public void setCreateListener(ClickListenerInterface listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_company_mate, null);
        setContentView(view);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.animationStyleTop);  //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // The title view is used only inside init, so it is kept local rather than in a field.
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_explain = view.findViewById(R.id.tv_explain);

        if (language.equals("zh")) {
            tv_title.setText("提示");
            tv_cancle.setText("不是");
            tv_sure.setText("是定制客户");
            tv_explain.setText("专属入口仅服务于Examplesoft深度定制版本企业，您是否属于此类用户？");
        } else {
            tv_title.setText("Prompt");
            tv_cancle.setText("No");
            tv_sure.setText("Yes");
            tv_explain.setText("The exclusive entrance only serves Examplesoft in-depth customized version enterprises. Do you belong to such a user?");
        }
    }

    private void setListener() {
        CreateClickListener listener = new CreateClickListener();
        tv_sure.setOnClickListener(listener);
        tv_cancle.setOnClickListener(listener);
    }

    /**
     * Each branch skips the callback when no listener is set, and the dialog then stays open.
     */
    private class CreateClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            switch (v.getId()) {
                case R.id.tv_cancle:
                    if (mListener != null) {
                        mListener.cancleDialog();
                    }
                    break;
                case R.id.tv_sure:
                    if (mListener != null) {
                        mListener.sureProcee();
                    }
                    break;
            }
        }
    }

    //接口
    public interface ClickListenerInterface {
        /**
         * Called from the no button; sureProcee below is called from the yes button, and
         * dismissing is left to the implementer in both cases.
         */
        void cancleDialog();

        void sureProcee();
    }
}
