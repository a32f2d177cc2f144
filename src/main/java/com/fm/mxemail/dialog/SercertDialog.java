/*
 * Shows a modal notice that back and outside taps cannot close. The ok view calls close() and then
 * cancels the dialog. The dissagress view only calls up() and leaves the dialog open, so the
 * listener must handle that path.
 */
package com.fm.mxemail.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fm.mxemail.R;
import com.fm.mxemail.utils.TextViewUtil;

import java.util.Objects;

public class SercertDialog extends AlertDialog {
    private Context mContext;
    public SercertDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    protected SercertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected SercertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sercet);
        TextView okView = findViewById(R.id.ok);
        TextView dissagressView = findViewById(R.id.dissagress);
        TextView nameView = findViewById(R.id.name3);

        // Restyles the text already in the name3 view from the layout, passing the transparent
        // color resource.
        TextViewUtil.setPartialColors3(mContext, nameView, nameView.getText().toString(), R.color.transparent);
        dissagressView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.up();
            }

        });
        okView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.close();
            }
            cancel();
        });
        Window window = getWindow();
        // Replaces the default window background so only the layout's own views show.
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Inside this class the name OnClickListener means this interface, which hides the inherited
     * DialogInterface.OnClickListener.
     */
    public interface OnClickListener {
        void close();

        void up();
    }
}
