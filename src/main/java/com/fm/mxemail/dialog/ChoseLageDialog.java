/*
 * Bottom dialog, three quarters of the screen tall, that lists LageBean items with check marks and
 * returns the checked ones. The constructor and updateLage seed checkedList from each bean's
 * isChecked flag and mark the same rows selected in the adapter. After that, the adapter reports
 * each toggle through itemChecked, which keeps checkedList in step. Confirm passes checkedList to
 * the listener, the add button calls go(), and cancel closes the dialog. builder() must run before
 * show() and before updateLage, which uses lage_recy.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.LageBean;
import com.fm.mxemail.utils.Util;
import com.fm.mxemail.views.mail.adapter.LageCheckAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ChoseLageDialog implements LageCheckAdapter.CheckItemListener {

    private Context context;
    private Dialog dialog;
    private TextView txtCancel, sure, add_labill;
    private OnClickListener clickListener;
    private Display display;
    private RecyclerView lage_recy;
    /**
     * Held as given, so the beans are shared with the caller.
     */
    private List<LageBean> mlageBeans;
    private LageCheckAdapter lageCheckAdapter;
    /**
     * Beans currently checked; click_done receives this list itself, not a copy, so later toggles
     * change what the listener holds.
     */
    private List<LageBean> checkedList;

    /**
     * With a null context it returns early and leaves checkedList and the adapter null.
     */
    public ChoseLageDialog(Context contexts, List<LageBean> lageBeans) {
        this.context = contexts;
        this.mlageBeans = lageBeans;
        if (context == null) {
            return;
        }
        checkedList = new ArrayList<>();
        lageCheckAdapter = new LageCheckAdapter(context, mlageBeans, this);
        for (int i = 0; i < mlageBeans.size(); i++) {
            if (mlageBeans.get(i).isChecked()) {
                lageCheckAdapter.setitemSelect(i);
                checkedList.add(mlageBeans.get(i));
            }
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Builds a fresh adapter for the new list rather than updating the old one, and re-derives
     * checkedList from the beans' flags; lage_recy is only set in builder(), so this must follow
     * it.
     */
    public void updateLage(List<LageBean> lageBeans) {
        this.mlageBeans = lageBeans;
        checkedList.clear();
        lageCheckAdapter = new LageCheckAdapter(context, mlageBeans, this);
        for (int i = 0; i < mlageBeans.size(); i++) {
            if (mlageBeans.get(i).isChecked()) {
                lageCheckAdapter.setitemSelect(i);
                checkedList.add(mlageBeans.get(i));
            }
        }
        lage_recy.setAdapter(lageCheckAdapter);
        lageCheckAdapter.notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ChoseLageDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_chaoselage, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        // 初始化控件
        txtCancel = (TextView) view.findViewById(R.id.txtCancel);
        add_labill = (TextView) view.findViewById(R.id.add_labill);
        lage_recy = (RecyclerView) view.findViewById(R.id.lage_recy);
        sure = (TextView) view.findViewById(R.id.sure);

        // Marks pre-checked rows on the adapter again; only setitemSelect is called, and
        // checkedList keeps what the constructor or itemChecked put there.
        for (int i = 0; i < mlageBeans.size(); i++) {
            if (mlageBeans.get(i).isChecked()) {
                lageCheckAdapter.setitemSelect(i);
            }
        }
        lage_recy.setLayoutManager(new LinearLayoutManager(context));
        lage_recy.setAdapter(lageCheckAdapter);
        txtCancel.setOnClickListener(view1 -> {
            cancel();
        });


        // Confirm does not close the dialog; the caller closes it through cancle().
        sure.setOnClickListener(view1 -> {
            if (clickListener != null) {
                clickListener.click_done(checkedList);
            }
        });
        add_labill.setOnClickListener(view1 -> {
            if (clickListener != null) {
                clickListener.go();
            }
        });
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is three quarters of the display height with integer division, e.g. 1920 px gives
        // 1440 px.
        lp.height = display.getHeight() * 3 / 4;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Used by the cancel button. Closes only while the activity is open and the dialog is showing,
     * then clears the reference, so show() does nothing until builder() runs again.
     */
    private void cancel() {
        try {
            if (!Util.ActivityIsClose(context)) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
        }
    }

    public void show() {
        Log.e("qsd","JubaoDialog"+context);
        if (Util.ActivityIsClose(context))
            return;

        if (dialog != null) {
            dialog.show();
        }

    }

    /**
     * Public close for callers, with the same steps as cancel().
     */
    public void cancle() {
        try {
            if (!Util.ActivityIsClose(context)) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
        }
    }

    /**
     * Adapter callback. contains and remove rely on LageBean.equals, so an equal bean is not added
     * twice, and unchecking removes the first equal entry.
     */
    @Override
    public void itemChecked(LageBean checkBean, boolean isChecked) {
        if (isChecked) {
            if (!checkedList.contains(checkBean)) {
                checkedList.add(checkBean);
            }
        } else {
            if (checkedList.contains(checkBean)) {
                checkedList.remove(checkBean);
            }
        }
        Log.e("qsd", "checkedList" + checkedList.size() + "checkedList" + new Gson().toJson(checkedList));
    }

    /**
     * click_done receives the checked beans on confirm; go() fires from the add button.
     */
    public interface OnClickListener {
        public void click_done(List<LageBean> mlageBeans);

        public void go();

    }

}
