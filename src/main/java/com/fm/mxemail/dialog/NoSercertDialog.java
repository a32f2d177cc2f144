/*
 * Shows a dialog that the back key and outside taps cannot close, with two buttons that report to
 * an optional OnClickListener. The dissagress button calls up() and leaves the dialog open, while
 * ok calls close() and then cancels the dialog.
 */
package com.fm.mxemail.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.fm.mxemail.R;

public class NoSercertDialog extends AlertDialog {

    private OnClickListener onClickListener;

    public interface OnClickListener {
        void close();

        void up();
    }

    public NoSercertDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    protected NoSercertDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected NoSercertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nosercet);

        TextView ok = findViewById(R.id.ok);
        TextView dissagress = findViewById(R.id.dissagress);

        // Each handler checks for a null listener, so the buttons still work when none is set.
        dissagress.setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.up();
        });
        ok.setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.close();
            cancel();
        });

        // Color 0 is fully transparent, so only the layout's own background is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Back presses and outside taps do nothing, which leaves ok as this dialog's own way to
        // close itself.
        setCancelable(false);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
