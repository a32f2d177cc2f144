/*
 * Shows a centred, full-width progress dialog without background dimming; its message text can be
 * changed through setParameter once the dialog has been created.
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

import com.fm.mxemail.R;

public class ProgressDialog extends Dialog {
    private Context context;
    private TextView contentView;

    public ProgressDialog(Context context) {
        super(context, R.style.ProgressDialog);
        this.context = context;
    }

    /**
     * Before onCreate, contentView is null and the text is silently dropped, so call this after
     * show().
     */
    public void setParameter(String title){
        if(contentView != null){
            contentView.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_progress, null);
        setContentView(view);


        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        this.getWindow().setDimAmount(0f);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        contentView = (TextView) view.findViewById(R.id.contentView);
    }

}
