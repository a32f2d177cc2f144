/*
 * Dialog with two rows that act as one radio choice between sending a reply as the account that
 * owns the mail and sending it as the signed-in user. select() is the only place that changes the
 * choice, and it keeps both check boxes in line with the selected field. Confirm closes the dialog
 * and passes that field to the listener.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.fm.mxemail.R;
import com.fm.mxemail.databinding.DialogSenderSelectBinding;

/**
 * Asks in whose name a mail of another account is answered: 0 = as the account that owns the
 * mail, 1 = as the signed-in user. Confirm closes the dialog and reports the choice.
 */
public class SenderSelectDialog extends Dialog {

    private final Context context;
    private DialogSenderSelectBinding inflate;
    private OnClickListener mListener;
    /**
     * 0 or 1. onCreate() sets it back to 0 through select(0).
     */
    private int selected = 0;

    public SenderSelectDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflate = DialogSenderSelectBinding.inflate(LayoutInflater.from(context));
        setContentView(inflate.getRoot());

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        lp.width = (int) (displayMetrics.widthPixels * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        inflate.title.setText("选择发件人");
        inflate.checkBox1.setText("以邮件所属账号的身份发送");
        inflate.checkBox2.setText("以我的身份发送");
        inflate.ps.setText("该邮件属于其他账号，请选择回复时使用的发件人");
        inflate.ok.setText(R.string.sheet_ok);
        inflate.dissagress.setText(R.string.sheet_dialog_cancel);
        // Preselects the owning account, so confirming without a tap reports 0.
        select(0);

        // The rows and their boxes act as one radio group.
        inflate.layout1.setOnClickListener(v -> select(0));
        inflate.layout2.setOnClickListener(v -> select(1));
        // A CheckBox flips its own state on a click before this runs; select() then sets both
        // boxes again, so tapping the checked box leaves it checked.
        inflate.checkBox1.setOnClickListener(v -> select(0));
        inflate.checkBox2.setOnClickListener(v -> select(1));
        inflate.dissagress.setOnClickListener(v -> dismiss());
        // The dialog is dismissed first; cancel reports nothing.
        inflate.ok.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onClick(selected);
            }
        });
    }

    /**
     * Sets both boxes on every call, so exactly one is checked after it runs.
     */
    private void select(int which) {
        selected = which;
        inflate.checkBox1.setChecked(which == 0);
        inflate.checkBox2.setChecked(which == 1);
    }

    public interface OnClickListener {
        void onClick(int which);
    }
}
