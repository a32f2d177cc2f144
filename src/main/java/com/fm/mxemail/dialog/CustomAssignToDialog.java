/*
 * Centered dialog for assigning to a person and, optionally, one of that person's departments,
 * plus a sync flag. onCreate builds the presenter, the views, a shared CustomNewAddSearchDialog
 * and the click handlers, in that order. Tapping the person row loads the person list through the
 * presenter and opens the search dialog. Picking a person stores ctId and requests that person's
 * departments, whose response sets deptKey and decides whether the department row shows.
 * selectIndex records which row opened the search dialog, so its single callback knows which field
 * to fill, and confirm hands state, ctId and deptKey to the listener.
 */
package com.fm.mxemail.dialog;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.utils.ToastUtil;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomAssignToDialog extends Dialog implements DefaultContract.View {
    private Context context;
    private ClickListenerInterface mListener;
    private TextView tv_cancel;
    private TextView tv_sure;
    private ImageView check_sync;
    private int state = 0;//是否同步 默认否
    private DefaultPresenter mPresenter;
    private CustomNewAddSearchDialog customDialog;
    /**
     * Person entries cached from the first non-empty load; while it is empty, tapping the person
     * row requests the list again.
     */
    private ArrayList<JsonObject> receiveList = new ArrayList<>();
    /**
     * The chosen person's departments, filtered to those in use; rebuilt each time a person's
     * departments arrive.
     */
    private ArrayList<JsonObject> deptList = new ArrayList<>();
    private TextView tv_person;
    private LinearLayout lly_person, lly_dept;
    private TextView tv_dept;
    private int selectIndex = 0;//0：责任人-点击了责任人 1：部门 - 点击了部门
    private String ctId = "";// 责任人id
    /**
     * Key of the chosen department; cleared and then set to the first in-use department whenever a
     * person's departments arrive.
     */
    private String deptKey = "";

    public CustomAssignToDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    /**
     * 设置点击监听
     *
     * @param listener
     */
    public void setCreateListener(ClickListenerInterface listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new DefaultPresenter(this);
        init();
        initDialog();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_assign_to, null);
        setContentView(view);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        p.width = (int) (d.widthPixels * 0.9);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);

        tv_person = (TextView) view.findViewById(R.id.tv_person);
        check_sync = (ImageView) view.findViewById(R.id.check_sync);
        lly_person = (LinearLayout) view.findViewById(R.id.lly_person);
        lly_dept = (LinearLayout) view.findViewById(R.id.lly_dept);
        tv_dept = (TextView) view.findViewById(R.id.tv_dept);
    }

    private void initDialog() {
        // The search dialog is created once and shared by the person and department rows; only its
        // list, fields and title change between them.
        if (customDialog == null) {
            customDialog = new CustomNewAddSearchDialog(context);
            customDialog.setCancelable(true);

        }
        customDialog.setCreateListener(new CustomNewAddSearchDialog.ClickListenerInterface() {
            @Override
            public void sureProcee(String content, String key, String customId) {
                // The callback cannot tell which row opened it, so it relies on selectIndex from
                // the last row click: 0 fills the person, any other value the department.
                if (selectIndex == 0) {
                    tv_person.setText(content);
                    // Picking a person starts a type 1 request, and its response in onSuccess
                    // clears deptKey and picks a new default, so an earlier department choice does
                    // not carry over to the new person.
                    ctId = key;
                    /*** 重置部门信息*/
                    getCustomReceiveList(1, ctId);
                } else {
                    tv_dept.setText(content);
                    deptKey = key;
                }

            }
        });

    }

    private void setListener() {
        CreateClickListener listener = new CreateClickListener();
        tv_cancel.setOnClickListener(listener);
        tv_sure.setOnClickListener(listener);
        check_sync.setOnClickListener(listener);
        lly_person.setOnClickListener(listener);
        lly_dept.setOnClickListener(listener);
    }

    private class CreateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    CustomAssignToDialog.this.dismiss();
                    break;
                // The dialog closes on confirm only when a listener is set; ctId and deptKey are
                // still empty strings if nothing was picked.
                case R.id.tv_sure:
                    if (mListener != null) {
                        mListener.clickSure(state, ctId, deptKey);
                        CustomAssignToDialog.this.dismiss();
                    }
                    break;
                // Toggles the sync flag between 0 and 1 and swaps the icon to match, so state
                // follows what is shown.
                case R.id.check_sync:
                    if (state == 0) {
                        state = 1;
                        check_sync.setImageResource(R.mipmap.email_check);
                    } else {
                        state = 0;
                        check_sync.setImageResource(R.mipmap.email_check_n);
                    }
                    break;
                case R.id.lly_person:
                    /*弹出搜索框*/
                    selectIndex = 0;
                    // With a cached person list, the current deptKey is given to the search dialog
                    // before it is refilled. With no cache, a loading indicator shows and the list
                    // is fetched; onSuccess opens the search dialog when entries arrive, and
                    // showErrorMsg hides the indicator on failure.
                    if (receiveList.size() > 0) {
                        customDialog.show();
                        customDialog.getSelectDept(deptKey);
                        customDialog.setParameter(receiveList, "ctid", "realname", context.getString(R.string.custom_assign_to), "", 1,1);
                    } else {
                        // The cast requires the dialog to have been built with an Activity
                        // context.
                        App.loadingDefault((Activity) context);
                        getCustomAssignToList();
                    }
                    break;
                case R.id.lly_dept:
                    // The department list is empty until a person has been picked and has in-use
                    // departments; after a pick, this row is visible only when more than one
                    // in-use department exists.
                    selectIndex = 1;
                    customDialog.show();
                    customDialog.setParameter(deptList, "dkey", "deptName", context.getString(R.string.department), "", 1, 0);
                    break;
            }
        }
    }

    public interface ClickListenerInterface {
        void clickSure(int state, String ctId, String dkey);
    }

    /**
     * Requests the first page of up to 100 person entries, filtered by the current deptKey; 0 is
     * the request code that onSuccess treats as the person list.
     */
    private void getCustomAssignToList() {
        Map<String, Object> map = new HashMap<>();
        map.put("controlId", "1009");
        map.put("dataCid", App.getConfig().getCid());
        map.put("dictCode", deptKey);
        map.put("key", "");
        map.put("isNewArchCompany", true);
        map.put("from", 0);
        map.put("size", 100);
        mPresenter.postRequestArrayAsBody(0, map, HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData);
    }

    /**
     * The type is also the request code: 1 asks for the departments of the given person key, and
     * onSuccess handles code 1 as a department list. Type 0 asks for contacts instead and sends no
     * key.
     */
    private void getCustomReceiveList(int type, String key) {
        Map<String, Object> map = new HashMap<>();
        map.put("funType", "withRight");
        map.put("moduleCode", "NewBF001");
        map.put("optCode", "otDistribution");
        map.put("isNewArchCompany", true);
        if (type == 0) {
            map.put("dataType", "contact");
        } else {
            map.put("dataType", "department");
            map.put("deptCascade", true);
            map.put("ctId", key);
        }
        mPresenter.getRequestArrayAsQuery(type, map, HttpManager.URLRequestArrayQueryMap.getAccountList);
    }

    @Override
    public void showErrorMsg(String error, int code) {
        App.hideLoading();
        ToastUtil.showToast(error);
    }

    @Override
    public void onSuccess(Object response, int code, Map<String, Object> body, Map<String, Object> query) {
        // Code 0 parses the person list. When it is empty, nothing opens and the cache stays
        // empty, so the next tap on the person row fetches again.
        if (code == 0) {
            List<JsonObject> lists = GsonUtils.GsonToObject(response.toString(), new TypeToken<ArrayList<JsonObject>>() {
            }.getType());
            receiveList.clear();
            if (lists.size() > 0) {
                receiveList.addAll(lists);
                customDialog.show();
                customDialog.setParameter(receiveList, "ctid", "realname", context.getString(R.string.custom_assign_to), "", 1, 1);
            }
            App.hideLoading();
        } else if (code == 1) {
            App.hideLoading();
            List<JsonObject> lists = GsonUtils.GsonToObject(response.toString(), new TypeToken<ArrayList<JsonObject>>() {
            }.getType());
            // Entries with no inUse field, or with a value other than "1", are dropped. For
            // example, departments A (inUse 1), B (inUse 0) and C (inUse 1) leave A and C. Two
            // entries make the department row visible showing A's name, and deptKey becomes A's
            // dkey. With a single in-use department the row is hidden, but deptKey is still set to
            // it.
            deptList.clear();
            deptKey = "";
            if (lists.size() > 0) {
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).has("inUse"))
                        if (lists.get(i).get("inUse").getAsString().equals("1")) {
                            deptList.add(lists.get(i));
                        }
                }

                if (deptList.size() > 1) {
                    lly_dept.setVisibility(View.VISIBLE);
                    // These "deptName" and "dkey" properties are the same names the department row
                    // passes to the search dialog.
                    tv_dept.setText(deptList.get(0).get("deptName").getAsString());
                } else {
                    lly_dept.setVisibility(View.GONE);
                }
                // no department may be in use
                if (deptList.size() > 0) {
                    // With no department in use, or an empty response, deptKey stays empty.
                    deptKey = deptList.get(0).get("dkey").getAsString();
                }
            }
        }
    }

    /**
     * Left empty; loading in this dialog is shown through App.loadingDefault and hidden through
     * App.hideLoading.
     */
    @Override
    public void showLoading(String content, int code) {

    }

    @Override
    public void stopLoading(int code) {

    }

}
