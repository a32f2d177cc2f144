/*
 * An AlertDialog built from dialog_upgrade announces an app update. The caller must set noUpgrade,
 * versionInfo and the listener before the dialog is created, because onCreate reads them only
 * once. The close button shows only when noUpgrade is true; tapping it calls close() and then
 * cancels. The OK button only calls up(). The dialog is not cancelable, so with close hidden it
 * can be closed only by code the listener runs.
 */
package com.fm.mxemail.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.fm.mxemail.R;
import com.fm.mxemail.utils.StringUtil;

import java.util.Objects;

/**
 * app版本更新弹窗
 */
public class UpgradeDialog extends AlertDialog {
    private Context mContext;
    private boolean noUpgrade;// true：非强制更新，显示关闭按钮； false：强制更新，隐藏关闭按钮
    private String versionInfo;// 版本信息
    private OnClickListener onClickListener;

    public UpgradeDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    protected UpgradeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected UpgradeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_upgrade);

        View close = findViewById(R.id.close);
        TextView ok = findViewById(R.id.ok);
        // Fails at once with a NullPointerException if the layout has no close view, instead of
        // failing later on the click setup.
        Objects.requireNonNull(close);
        close.setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.close();
            // cancel() runs after the listener, so the listener sees the dialog still showing.
            cancel();
        });
        if(noUpgrade){
            close.setVisibility(View.VISIBLE);
        }else{
            close.setVisibility(View.GONE);
        }
        if(!StringUtil.isBlank(versionInfo)){
            TextView name = findViewById(R.id.name);
            Objects.requireNonNull(name);
            // Turns the four-character text sequence backslash-r-backslash-n into a real line
            // break, so server text written as "fix\r\nspeed" shows on two lines.
            name.setText(versionInfo.replace("\\r\\n", "\r\n"));
        }else{
            TextView name = findViewById(R.id.name);
            Objects.requireNonNull(name);
            // When versionInfo is blank, the built-in version string is shown instead.
            name.setText(R.string.version);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; what happens after an upgrade tap is left to
                // up().
                if (onClickListener != null) onClickListener.up();
            }
        });

        Window window = getWindow();
        Objects.requireNonNull(window);
        // A color of 0 is fully transparent, so only the layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));

        // The back key and outside touches cannot close the dialog, so the visible close button is
        // the only built-in way out.
        setCancelable(false);
    }

    /**
     * Read only in onCreate, so changes after the first show do not alter the close button.
     */
    public void setNoUpgrade(boolean noUpgrade) {
        this.noUpgrade = noUpgrade;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void close();

        void up();
    }
}
