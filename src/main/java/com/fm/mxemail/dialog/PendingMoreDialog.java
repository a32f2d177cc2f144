/*
 * Shows a bottom sheet with three actions and reports the chosen one to an optional listener as an
 * int code. tv_deliver sends 3, tv_counter_sign sends 4, and tv_cancel sends nothing. The views
 * are looked up in init(), which onCreate runs before setListener attaches the shared click
 * handler.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fm.mxemail.R;

public class PendingMoreDialog extends Dialog {
    private Context context;
    private ClickListenerInterface mListener;

    public PendingMoreDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    /**
     * @brief 点击监听接口;
     */
    public interface ClickListenerInterface {
        /**
         * Receives only 3 or 4, and is called before the dialog dismisses itself.
         */
        void sureProcee(int type);
    }

    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }

    private TextView tvDeliver;
    private TextView tvCounterSign;
    private TextView tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pending_more, null);
        setContentView(view);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The width is 90% of the screen width, truncated to an int; on a 1080-pixel-wide display
        // this gives 972 pixels.
        lp.width = (int) (d.widthPixels * 0.9);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        tvDeliver = (TextView) view.findViewById(R.id.tv_deliver);
        tvCounterSign = (TextView) view.findViewById(R.id.tv_counter_sign);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
    }

    private void setListener() {
        CreateClickListener listener = new CreateClickListener();
        tvCancel.setOnClickListener(listener);
        tvDeliver.setOnClickListener(listener);
        tvCounterSign.setOnClickListener(listener);
    }

    private class CreateClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_deliver:
                    // The listener runs before dismiss(), so it sees the dialog still showing;
                    // with no listener set, the tap only closes it.
                    if (mListener != null) mListener.sureProcee(3);
                    dismiss();
                    break;
                case R.id.tv_counter_sign:
                    if (mListener != null) mListener.sureProcee(4);
                    dismiss();
                    break;
                // Closes the dialog without calling the listener.
                case R.id.tv_cancel:
                    dismiss();
                    break;
            }
        }
    }
}
