/*
 * Bottom sheet for transferring a chat. The user picks a contact in a nested
 * SessionTransferContactsDialog, may type a message, and confirms. init sizes the window to 80% of
 * the screen height and creates the nested dialog, whose callback stores the chosen account in
 * transferData and shows its name and number. Confirm passes that account and the trimmed text to
 * the listener only once a contact has been chosen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.SessionAccountsBean.SessionAccountsList;

/**
 * 转接对话弹窗
 * */
public class SessionChatTransferDialog extends Dialog {
    private Context context;
    private ImageView iv_cancel;
    private LinearLayout lly_contacts;
    private TextView tv_sure,tv_contact;
    private EditText et_search;

    private ClickListenerInterface mListener;
    public interface ClickListenerInterface {
        public void clickOk(SessionAccountsList transferData,String content);
    }
    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }
    public SessionChatTransferDialog(Context context) {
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
     * Null until the user picks a contact in the nested dialog. While it is null, confirm does
     * nothing.
     */
    private SessionAccountsList transferData;
    /**
     * Nested contact picker, created once per instance and shown again on each tap of the contacts
     * row.
     */
    private SessionTransferContactsDialog dialog;
    public void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_session_chat_transfer, null);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 动画
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        // 获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 宽度
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // 高度
        lp.height = (int) (dm.heightPixels * 0.8);
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        iv_cancel = (ImageView) contentView.findViewById(R.id.iv_cancel);
        lly_contacts = contentView.findViewById(R.id.lly_contacts);
        tv_contact = contentView.findViewById(R.id.tv_contact);
        tv_sure = contentView.findViewById(R.id.tv_sure);
        et_search = contentView.findViewById(R.id.et_search);
        //转接联系人弹窗
        if (null == dialog) {
            dialog = new SessionTransferContactsDialog(context);
            dialog.setCancelable(true);
        }
        dialog.setCreateListener(new SessionTransferContactsDialog.ClickListenerInterface() {
            @Override
            public void clickOk(SessionAccountsList data) {
                SessionChatTransferDialog.this.transferData = data;
                // The label is the display name followed by the number in parentheses, for example
                // Anna(1001).
                tv_contact.setText(data.getDisplayName()+"("+ data.getDisplayNum()+")");
            }
        });
    }

    private void setListener() {
        CreateClickListener createClickListener = new CreateClickListener();
        iv_cancel.setOnClickListener(createClickListener);
        lly_contacts.setOnClickListener(createClickListener);
        tv_sure.setOnClickListener(createClickListener);
    }

    private class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_cancel:
                    dismiss();
                    break;
                case R.id.lly_contacts:
                    dialog.show();
                    break;
                case R.id.tv_sure:
                    // Confirm does not dismiss this dialog, so it stays open unless closed by the
                    // close icon or from outside.
                    if (mListener != null && transferData != null) {
                        mListener.clickOk(transferData,et_search.getText().toString().trim());
                    }
                    break;
            }
        }
    }
}
