/*
 * Centered dialog for renaming a document. It shows a title and an edit box prefilled with the
 * current name, and hands the trimmed new name to the caller's listener. name and title come from
 * the constructor and are applied in init during onCreate, so no setter is needed later.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;

/**
 * 自定义不规则(上下左右分别距离边缘等距)
 */
public class DocumentRenameDialog extends Dialog {

    private TextView tv_title, tv_cancel, tv_sure;
    private EditText et_name;
    private Context context;
    /**
     * name must be non-null, because init reads its length to place the cursor.
     */
    private String name,title;
    private ClickListenerInterface mListener;

    public void setCreateListener(ClickListenerInterface listener){
        this.mListener = listener;
    }

    /**
     * 自定义不规则对话框
     */
    public DocumentRenameDialog(Context context,String name,String title) {
        super(context, R.style.CustomDialog);
        this.context=context;
        this.name=name;
        this.title=title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();// 设置监听事件
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_document_rename, null);
        setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Uses 70% of the screen width, e.g. 1080px gives 756px, and a height that wraps the
        // content.
        lp.width = (int) (displayMetrics.widthPixels * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        tv_title = view.findViewById(R.id.tv_title);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        et_name = view.findViewById(R.id.et_name);
        et_name.setText(name);
        // Puts the cursor after the last character of the prefilled name.
        et_name.setSelection(name.length());
        tv_title.setText(title);
    }

    private void setListener() {
        CreateClickListener clickListener = new CreateClickListener();
        tv_cancel.setOnClickListener(clickListener);
        tv_sure.setOnClickListener(clickListener);
    }

    private class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_sure:
                    // Whitespace is trimmed before the check, so a name made only of spaces counts
                    // as blank, shows a toast and keeps the dialog open.
                    String newName = et_name.getText().toString().trim();
                    if (StringUtil.isBlank(newName)) {
                        ToastUtil.show(context, "名称不能为空");
                    } else {
                        // The dialog closes only after a listener receives the name; with no
                        // listener set, tapping confirm leaves it open.
                        if (mListener != null) {
                            mListener.clickSure(newName);
                            dismiss();
                        }
                    }
                    break;
            }
        }
    }

    public interface ClickListenerInterface {
        void clickSure(String getName);// 点击确认回调
    }
}
