package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.fm.mxemail.databinding.DialogSelectTextBinding;

/**
 * Full-screen view of one message text, opened by a double tap on the message. The text can be
 * selected freely there; a tap beside it closes the view.
 */
public class SelectTextDialog extends Dialog {

    private final CharSequence content;

    public SelectTextDialog(Context context, CharSequence content) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogSelectTextBinding inflate = DialogSelectTextBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(inflate.getRoot());
        inflate.tvMsgContent.setText(content);
        inflate.tvMsgContent.setTextIsSelectable(true);
        inflate.rlSelector.setOnClickListener(v -> dismiss());
    }
}
