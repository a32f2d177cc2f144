/*
 * Bottom-sheet dialog that asks the user to accept the service agreement and the privacy policy.
 * Two text links each open their document in WebActivity, passing url, a blank title and
 * isShare=false as extras. Cancel only dismisses, while confirm dismisses and then notifies the
 * listener. onCreate runs init before setListener because the click handler is attached to views
 * that init finds.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.views.main.activity.WebActivity;

/**
 * 检查用户的协议
 */
public class CheckAgreementDialog extends Dialog {
    private TextView tvServiceAgreement, tvPrivacyPolicy, tvCancel, tvSure;
    private ClickListenerInterface mListener;
    private Context context;

    public void setCreateListener(ClickListenerInterface listener) {
        mListener = listener;
    }

    public CheckAgreementDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    /**
     * Pins the full-width, content-height window to the bottom with the slide animation style, and
     * finds the four text views that setListener wires.
     */
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_check_agreement, null);
        setContentView(view);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);  //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        tvServiceAgreement = view.findViewById(R.id.tv_service_agreement);
        tvPrivacyPolicy = view.findViewById(R.id.tv_privacy_policy);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure = view.findViewById(R.id.tv_sure);
    }

    private void setListener() {
        CreateClickListener listener = new CreateClickListener();
        tvServiceAgreement.setOnClickListener(listener);
        tvPrivacyPolicy.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
        tvSure.setOnClickListener(listener);
    }

    private class CreateClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            switch (v.getId()) {
                case R.id.tv_service_agreement:
                    Intent intent2 = new Intent(context, WebActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url", "https://vendor.example/pc/userLicenseAgreement");
                    bundle2.putString("title", "  ");
                    bundle2.putBoolean("isShare", false);
                    intent2.putExtras(bundle2);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when context is not
                    // an Activity.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                    break;
                case R.id.tv_privacy_policy:
                    // This intent is built from the application context but started through the
                    // dialog's context, like the other link.
                    Intent intent = new Intent(App.getContext(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://vendor.example/app/privacyPolicy.html");
                    bundle.putString("title", "  ");
                    bundle.putBoolean("isShare", false);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
                // Dismisses first and calls back afterwards, so the listener runs once the dialog
                // is already closing.
                case R.id.tv_sure:
                    dismiss();
                    if (mListener != null) {
                        mListener.sureDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called only when the user confirms; cancel gives no callback.
     */
    public interface ClickListenerInterface {
        void sureDialog();
    }
}
