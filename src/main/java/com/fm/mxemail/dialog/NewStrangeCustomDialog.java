/*
 * Shows a bottom sheet that offers to turn an unknown sender into a new customer or contact
 * record. After the switch link is tapped, it offers a new supplier or supplier contact instead.
 * Callers fill in the name and address line through setParameters, or through setWaParameters for
 * a WhatsApp sender; both need the views that onCreate builds. Tapping either option dismisses the
 * sheet and posts a permission check through DefaultPresenter. onSuccess then reads the stored
 * module code and opens CustomNewAddActivity, WriteFollowUpActivity, or a list dialog whose choice
 * opens CustomNewAddActivity, each time passing the caller's params map as JSON.
 */
package com.fm.mxemail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.custom.activity.CustomNewAddActivity;
import com.fm.mxemail.views.custom.activity.WriteFollowUpActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewStrangeCustomDialog extends Dialog implements DefaultContract.View {
    private Context context;
    private ClickListenerInterface mListener;
    private DefaultPresenter mPresenter;
    private LinearLayout lly_custom;
    private LinearLayout lly_contact;
    private TextView tv_contact;
    private TextView tv_custom;
    private TextView tv_switch;
    private TextView tv_name;
    private TextView tv_mail;
    private TextView tv_title;
    private ImageView iv_icon;
    private ImageView iv_cancel;
    private MoreListFillDialog moreListDialog;
    /**
     * False shows the customer labels and codes, and each tap on tv_switch flips it. Both the
     * click handler and onSuccess read it to choose between the supplier and customer codes.
     */
    private boolean isSwitch = false;
    /**
     * @brief
     * @details {2、从来自WhatsApp的陌生来建新客户，其余为从陌生来建新客户}
     */
    private int toCustomAddPage = 0;
    /**
     * Sender data from the caller, serialized into every activity this dialog starts, so it must
     * be set before an option is tapped.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Code of the last permission request, kept so that the asynchronous onSuccess knows which
     * screen to open.
     */
    private String moduleCode = "";

    public NewStrangeCustomDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public interface ClickListenerInterface {
        void cancelDialog();
    }

    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }

    /**
     * tv_name and tv_mail are only assigned in init() during onCreate, so this must be called
     * after the dialog has been created, for example after show().
     */
    public void setParameters(Map<String, Object> params, int sensitiveMail, int sensitiveStrange) {
        this.params = params;
        String all_name = params.get("contName") == null ? "陌生人" : PatternUtil.hideSensitiveCustomName(params.get("contName").toString(), sensitiveStrange);
        // The mail mask level is sensitiveStrange whenever sensitiveMail is non-zero, and 0
        // otherwise. For example, sensitiveMail 1 with sensitiveStrange 2 masks at level 2, while
        // sensitiveMail 0 passes 0.
        String all_mail = params.get("mailAddress") == null ? "无" : PatternUtil.hideSensitiveMail(params.get("mailAddress").toString(), sensitiveMail != 0 ? sensitiveStrange : sensitiveMail);
        tv_name.setText(all_name);
        tv_mail.setText(all_mail);
    }

    /**
     * Hides the switch so that only the customer codes can be requested, shows the phone icon and
     * the number unmasked, and sets toCustomAddPage to 2. That value changes the request shape in
     * getOperateValidation and is passed on to CustomNewAddActivity.
     */
    public void setWaParameters(Map<String, Object> params) {
        this.params = params;
        tv_switch.setVisibility(View.GONE);
        iv_icon.setImageResource(R.mipmap.icon_phone);
        String contName = params.get("contName") == null ? "陌生人" : params.get("contName").toString();
        String whatsapp = params.get("whatsapp") == null ? "无" : params.get("whatsapp").toString();
        tv_name.setText(contName);
        tv_mail.setText(whatsapp);
        this.toCustomAddPage = 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter reports back through the View methods below, so it must exist before any
        // option can be tapped.
        mPresenter = new DefaultPresenter(this);
        init();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_strange_custom, null);
        setContentView(view);

        Window window = this.getWindow();
        // Anchors the sheet to the bottom edge at full screen width, with its height following the
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_mail = (TextView) view.findViewById(R.id.tv_mail);
        lly_custom = (LinearLayout) view.findViewById(R.id.lly_custom);
        lly_contact = (LinearLayout) view.findViewById(R.id.lly_contact);
        iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        tv_switch = (TextView) view.findViewById(R.id.tv_switch);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_custom = (TextView) view.findViewById(R.id.tv_custom);
        tv_contact = (TextView) view.findViewById(R.id.tv_contact);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);

        // The three labels are offered in this order, and clickOK sends the chosen position + 1 as
        // SupplierNature, so reordering them changes the value sent.
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.logistics_providers));
        list.add(context.getString(R.string.procurement_supplier));
        list.add(context.getString(R.string.service_provider));
        moreListDialog = new MoreListFillDialog(context, list);
        moreListDialog.setCancelable(true);
    }

    private void setListener() {
        CreateClickListener listener = new CreateClickListener();
        lly_custom.setOnClickListener(listener);
        lly_contact.setOnClickListener(listener);
        iv_cancel.setOnClickListener(listener);
        tv_switch.setOnClickListener(listener);
        moreListDialog.setCreateListener(new MoreListFillDialog.ClickListenerInterface() {
            @Override
            public void clickOK(int position) {
                moreListDialog.dismiss();
                Intent intent = new Intent(context, CustomNewAddActivity.class);
                intent.putExtra("ModuleFlag", "NewBF007");
                // Tapping the first entry (position 0) sends 1, and the third entry (position 2)
                // sends 3.
                intent.putExtra("SupplierNature", position + 1);
                intent.putExtra("CustomerAddParams", GsonUtils.GsonString(params));
                context.startActivity(intent);
            }
        });
    }

    private class CreateClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lly_custom:
                    // The sheet closes before the check returns, and the next screen opens only if
                    // onSuccess receives true.
                    NewStrangeCustomDialog.this.dismiss();
                    getOperateValidation(isSwitch ? "NewBF007" : "NewBF001");
                    break;
                case R.id.lly_contact:
                    NewStrangeCustomDialog.this.dismiss();
                    getOperateValidation(isSwitch ? "NewBF018" : "NewBF003");
                    break;
                case R.id.tv_switch:
                    // Only the labels change here; the codes are chosen from isSwitch at tap time
                    // and again when the response arrives.
                    isSwitch = !isSwitch;
                    if (isSwitch) {
                        tv_switch.setText(context.getString(R.string.switch_customer));
                        tv_title.setText(context.getString(R.string.supplier_info));
                        tv_custom.setText(context.getString(R.string.new_supplier));
                        tv_contact.setText(context.getString(R.string.new_supplier_contact));
                    } else {
                        tv_switch.setText(context.getString(R.string.switch_supplier));
                        tv_title.setText(context.getString(R.string.custom_info));
                        tv_custom.setText(context.getString(R.string.custom_new));
                        tv_contact.setText(context.getString(R.string.new_contact));
                    }
                    break;
                case R.id.iv_cancel:
                    NewStrangeCustomDialog.this.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @brief 新建客户 或 联系人 相关权限验证；
     */
    private void getOperateValidation(String code) {
        this.moduleCode = code;
        Map<String, Object> param = new HashMap<>();
        // For a WhatsApp sender, moduleCode and optCode are nested under a data key; otherwise
        // they sit at the top level. isNewArchCompany is added at the top level in both cases.
        if (this.toCustomAddPage == 2) {
            Map<String, Object> param1 = new HashMap<>();
            param1.put("moduleCode", code);
            param1.put("optCode", "otNew");
            param.put("data", param1);
        } else {
            param.put("moduleCode", code);
            param.put("optCode", "otNew");
        }
        param.put("isNewArchCompany", true);
        // Request id 1 is the only case that onSuccess handles.
        mPresenter.postNoResponseAsBody(1, param, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation);
    }

    @Override
    public void showLoading(String title, int responseCode) {
        // Casts context to Activity, so the dialog must be built with an Activity context.
        App.loadingDefault((Activity) context);
    }

    @Override
    public void stopLoading(int responseCode) {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String msg, int responseCode) {
        App.hideLoading();
        ToastUtil.show(context, msg);
    }

    @Override
    public void onSuccess(Object result, int responseCode, Map<String, Object> body, Map<String, Object> params) {
        switch (responseCode) {
            case 1:
                // result is cast straight to boolean, and false opens nothing.
                boolean mbool = (boolean) result;
                if (mbool) {
                    if (moduleCode.equals("NewBF001")) {
                        Intent intent = new Intent(context, CustomNewAddActivity.class);
                        intent.putExtra("CustomerAddParams", GsonUtils.GsonString(this.params));
                        intent.putExtra("ToCustomAddPage", this.toCustomAddPage);
                        context.startActivity(intent);
                    } else if (moduleCode.equals("NewBF007")) {
                        // For NewBF007, the list dialog picks the supplier type, and its clickOK
                        // starts CustomNewAddActivity.
                        if (isSwitch) moreListDialog.show();
                    } else if (moduleCode.equals("NewBF003") || moduleCode.equals("NewBF018")) {
                        // Works on a copy, so removing custName leaves this.params intact for any
                        // later tap.
                        Map<String, Object> _params = new HashMap<>();
                        _params.putAll(this.params);
                        if (_params.containsKey("custName")) _params.remove("custName");
                        Intent intent = new Intent(context, WriteFollowUpActivity.class);
                        intent.putExtra("ModuleFlag", isSwitch ? "NewBF018" : "NewBF003");
                        intent.putExtra("NewQuotationData", GsonUtils.GsonString(_params));
                        intent.putExtra("NewContactsFromPage", 1);
                        context.startActivity(intent);
                    }
                }
                break;
        }
    }
}
