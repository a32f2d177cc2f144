/*
 * Bottom-sheet menu for a daily report, with title, delete and dynamic actions plus cancel. After
 * show() has run onCreate, setParameter fills the title. Each action dismisses the dialog and
 * then, if a listener was set, calls the matching ClickListenerInterface method.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fm.mxemail.R;

public class DailyMoreDialog extends Dialog {

    private TextView tvTitle, tvCancel, tvDelete, tvDynamic;
    private View viewLine;
    private Context context;
    private ClickListenerInterface mListener;

    public void setCreateListener(ClickListenerInterface listener){
        this.mListener = listener;
    }

    /**
     * 自定义不规则对话框
     */
    public DailyMoreDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    /**
     * Builds the title as daily_see + name + daily_see_logs. Type 1 hides the title and its
     * divider, which also removes the clickSee action, since the title is that action's tap
     * target. The views come from init, so this must follow onCreate.
     */
    public void setParameter(String name,int type){
        tvTitle.setText(context.getString(R.string.daily_see)+name+context.getString(R.string.daily_see_logs));
        if (type==1){
            tvTitle.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();// 设置监听事件
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_daily_more, null);
        setContentView(view);

        // Places the window at the bottom at full width, with its height wrapping the menu's rows.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        tvTitle = view.findViewById(R.id.tv_title);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvDelete = view.findViewById(R.id.tv_delete);
        tvDynamic = view.findViewById(R.id.tv_dynamic);
        viewLine = view.findViewById(R.id.view_line);
    }

    private void setListener() {
        CreateClickListener clickListener = new CreateClickListener();
        tvCancel.setOnClickListener(clickListener);
        tvTitle.setOnClickListener(clickListener);
        tvDelete.setOnClickListener(clickListener);
        tvDynamic.setOnClickListener(clickListener);
    }

    private class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Every branch dismisses first. The listener is optional, so with none set the actions
            // only close the menu.
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_title:
                    dismiss();
                    if (mListener != null) {
                        mListener.clickSee();
                    }
                    break;
                case R.id.tv_delete:
                    dismiss();
                    if (mListener != null) {
                        mListener.clickDelete();
                    }
                    break;
                case R.id.tv_dynamic:
                    dismiss();
                    if (mListener != null) {
                        mListener.clickDynamic();
                    }
                    break;
            }
        }
    }

    public interface ClickListenerInterface {
        // 查看某人日报
        void clickSee();
        // 删除当前日报
        void clickDelete();
        // 查看日报动态
        void clickDynamic();
    }
}
