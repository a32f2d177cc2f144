/*
 * Shows a centred notice dialog built from the shared alert-tips layout at 80% of the screen
 * width. The cancel button and its divider are hidden, so the confirm button is the only action,
 * and it just dismisses the dialog.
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

import com.fm.mxemail.R;
import com.fm.mxemail.databinding.DialogAlertTipsBinding;

/**
 * Notice shown in a chat when the company has not enabled the chat tools (in-chat translation).
 * It has a single button that closes it.
 */
public class WTSDialog extends Dialog {

    /**
     * Kept for onCreate, which runs later and both inflates the layout and reads the display size
     * through it.
     */
    private final Context context;

    public WTSDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogAlertTipsBinding inflate = DialogAlertTipsBinding.inflate(LayoutInflater.from(context));
        setContentView(inflate.getRoot());

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Truncated to whole pixels: a 1080 px wide display gives an 864 px wide dialog.
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width and height set on lp take effect only once the attributes are handed back
        // here.
        window.setAttributes(lp);

        inflate.tvTitle.setText(R.string.notice);
        // A fixed literal rather than a string resource, so this text does not follow the app
        // language.
        inflate.tvContent.setText("贵公司尚未开通聊天翻译功能，如需使用请联系管理员开通。");
        inflate.tvCancel.setVisibility(View.GONE);
        inflate.viewLine.setVisibility(View.GONE);
        inflate.tvAccomplish.setText(R.string.about_known);
        inflate.tvAccomplish.setOnClickListener(v -> dismiss());
    }
}
