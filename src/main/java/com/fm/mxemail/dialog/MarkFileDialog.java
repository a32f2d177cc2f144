/*
 * Centered dialog with a title, one text field and two buttons. The title and hint setters store
 * their values and also apply them to the views once onCreate() has inflated the layout, so they
 * work both before and after show(). onCreate() sizes the window, fills the views and prefills the
 * text passed to the constructor.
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
import com.fm.mxemail.databinding.DialogDocumentRenameBinding;

/**
 * Centered dialog with a title, one input line and cancel / confirm, e.g. to rename an attachment.
 * Confirm hands the text over as typed and leaves the dialog open: the listener checks it and
 * calls dismiss(). Title and hint may be set before show().
 */
public class MarkFileDialog extends Dialog {

    private final Context context;
    private final String text;
    private String titleContent;
    private String editHint;
    private DialogDocumentRenameBinding inflate;
    private CreateListener mListener;

    /**
     * text, when non-null, prefills the field; null leaves the field empty.
     */
    public MarkFileDialog(Context context, String text) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.text = text;
    }

    public void setCreateListener(CreateListener listener) {
        this.mListener = listener;
    }

    /**
     * Before onCreate() the value is only stored, and onCreate() applies it later.
     */
    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
        if (inflate != null) {
            inflate.tvTitle.setText(titleContent);
        }
    }

    public void setEditHint(String editHint) {
        this.editHint = editHint;
        if (inflate != null) {
            inflate.etName.setHint(editHint);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflate = DialogDocumentRenameBinding.inflate(LayoutInflater.from(context));
        setContentView(inflate.getRoot());

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Example: on a 1080 px screen the window is 864 px wide.
        lp.width = (int) (displayMetrics.widthPixels * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        inflate.tvTitle.setText(titleContent);
        inflate.etName.setHint(editHint);
        if (text != null) {
            inflate.etName.setText(text);
            // Puts the cursor after the prefilled text; for "report.pdf" that is position 10.
            inflate.etName.setSelection(text.length());
        }
        inflate.tvCancel.setOnClickListener(v -> dismiss());
        // The text may be empty; without a listener a tap does nothing, and the dialog stays open
        // either way.
        inflate.tvSure.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.create(inflate.etName.getText().toString());
            }
        });
    }

    public interface CreateListener {
        void create(String text);
    }
}
