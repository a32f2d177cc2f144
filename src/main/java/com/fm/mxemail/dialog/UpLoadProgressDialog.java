/*
 * A centered, full-width dialog shows upload progress as a percentage on an XCRoundProgressBar.
 * The caller shows it, then feeds byte counts to setProgress. progressbar is assigned in init,
 * which runs from onCreate, so setProgress needs the dialog to have been created first.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.XCRoundProgressBar;

/**
 * 上传进度
 */
public class UpLoadProgressDialog extends Dialog {
    private Context context;
    private ClickListenerInterface mListener;
    private XCRoundProgressBar progressbar;

    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }

    public UpLoadProgressDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    /**
     * Multiplying before dividing, in long, keeps integer precision: 512 of 2048 gives 51200/2048
     * = 25, whereas dividing first would give 0 for any current below the total. A zero total
     * leaves progress at 0 instead of dividing by zero. The result is passed on without clamping.
     */
    public void setProgress(long current,long toatol){
        int progress = 0;
        if (toatol != 0){
            progress = (int) ((current * 100) / toatol);
        }
        progressbar.setProgress(progress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_upload_progress, null);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        progressbar = view.findViewById(R.id.progressbar);
    }


    public interface ClickListenerInterface {
        void sureDialog();
    }
}
