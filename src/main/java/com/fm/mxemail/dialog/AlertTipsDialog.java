/*
 * Shows a centred confirmation dialog with an optional title, HTML-formatted content and up to two
 * buttons whose taps go to a ClickListenerInterface. onCreate inflates the layout, sizes the
 * window and binds the views. It then attaches one shared click handler to both buttons. The views
 * are looked up only in onCreate, so setDialogStyle works only after the dialog has been created,
 * for example after show().
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.utils.StringUtil;

public class AlertTipsDialog extends Dialog {

    private Context context;

    private String title;
    private String content;

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_accomplish;
    private View view_line;

    /**
     * Button taps do not dismiss the dialog by themselves. The listener is the only reaction, so
     * with no listener set a tap has no visible effect.
     */
    private ClickListenerInterface mListener;

    public void setCreateListener(ClickListenerInterface clickListener) {
        this.mListener = clickListener;
    }

    public AlertTipsDialog(Context context, String title, String content) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    /**
     * Relabels and restyles the two buttons. A blank label hides that button and the divider, so
     * the divider stays only when both labels are present. Colours go through Color.parseColor,
     * which accepts a string such as "#3A7BFF" and throws IllegalArgumentException on one it
     * cannot parse. The same size, in the TextView default unit of sp, is applied to both buttons.
     */
    public void setDialogStyle(String cancel, String cancelColor, String sure, String sureColor, float textSize) {

        if (StringUtil.isBlank(cancel)) {
            tv_cancel.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }

        if (StringUtil.isBlank(sure)) {
            tv_accomplish.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }

        if (!StringUtil.isBlank(cancelColor)) {
            tv_cancel.setTextColor(Color.parseColor(cancelColor));
        }

        if (!StringUtil.isBlank(sureColor)) {
            tv_accomplish.setTextColor(Color.parseColor(sureColor));
        }

        tv_cancel.setText(cancel);
        tv_accomplish.setText(sure);
        tv_cancel.setTextSize(textSize);
        tv_accomplish.setTextSize(textSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_tips, null);
        setContentView(view);

        final Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.animationStyleBottom);

        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Width is 80% of the screen width in pixels: a 1080 px wide screen gives (int)(1080 *
        // 0.8) = 864 px. Height follows the content.
        wl.width = (int) (d.widthPixels * 0.8);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_accomplish = (TextView) view.findViewById(R.id.tv_accomplish);
        view_line = view.findViewById(R.id.view_line);

        // A blank title removes the title row entirely instead of leaving an empty line.
        if (StringUtil.isBlank(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        // The content is parsed as HTML, so tags such as <b> or <br> in the message are rendered
        // rather than shown literally.
        tv_content.setText(Html.fromHtml(content));

    }

    private void setListener() {
        CreateClickListener listener = new CreateClickListener();
        tv_cancel.setOnClickListener(listener);
        tv_accomplish.setOnClickListener(listener);
    }

    private class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Both buttons share this handler, which tells them apart by view id. Any other id is
            // ignored.
            switch (view.getId()) {
                case R.id.tv_cancel:
                    if (null != mListener) {
                        mListener.clickCancel();
                    }
                    break;
                case R.id.tv_accomplish:
                    if (null != mListener) {
                        mListener.clickOK();
                    }
                    break;
            }
        }
    }

    public interface ClickListenerInterface {
        void clickCancel();

        void clickOK();
    }
}
