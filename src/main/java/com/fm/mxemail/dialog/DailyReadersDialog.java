/*
 * Bottom-sheet list of a daily report's readers, with a count in the title and a close icon. The
 * constructor creates lists, init hands that same list object to DailyReadersAdapter, and
 * setParameter refills it in place, so the adapter sees new readers without being rebuilt. The
 * window height follows the row count through fitHeight.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.DailyListBean;
import com.fm.mxemail.utils.Utils;
import com.fm.mxemail.views.workbench.adapter.DailyReadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class DailyReadersDialog extends Dialog {

    private TextView tvTitle, tvNone;
    private ImageView ivCancel;
    private RecyclerView recycler;
    private DailyReadersAdapter adapter;
    /**
     * Owned by the dialog and shared with the adapter; it is only cleared and refilled, never
     * reassigned.
     */
    private List<DailyListBean.DailyList.DailyReadList> lists;
    private Context context;
    private ClickListenerInterface mListener;

    public void setCreateListener(ClickListenerInterface listener){
        this.mListener = listener;
    }

    /**
     * 自定义不规则对话框
     */
    public DailyReadersDialog(Context context) {
        super(context, R.style.CustomDialog);
        // Created before init runs, so the adapter receives a non-null list and the first height
        // check sees zero rows.
        lists = new ArrayList<>();
        this.context = context;
    }

    /**
     * Needs onCreate to have run first. The title counts readers as daily_tip + size + a suffix:
     * daily_tip3 for type 0 and daily_tip2 for any other type.
     */
    public void setParameter(List<DailyListBean.DailyList.DailyReadList> list,
                             int type){
        if (type==0){
            tvTitle.setText(context.getString(R.string.daily_tip)+list.size()+context.getString(R.string.daily_tip3));
        }else {
            tvTitle.setText(context.getString(R.string.daily_tip)+list.size()+context.getString(R.string.daily_tip2));
        }
        // Refilled in place instead of replaced because the adapter holds this list object;
        // notifyDataSetChanged then redraws every row.
        lists.clear();
        lists.addAll(list);
        adapter.notifyDataSetChanged();
        // The height is recomputed for the new count and written back with setAttributes, which
        // makes the window take the new size.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        fitHeight(lp);
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();// 设置监听事件
    }

    /**
     * Rows are taken as 50dp each. If they would fill the screen, the height is capped at 80%:
     * 40 rows = 2000dp, at density 3 that is 6000px ≥ 2400px, so 1920px. init applies it to the
     * empty list and setParameter again once the readers are filled in.
     */
    private void fitHeight(WindowManager.LayoutParams lp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (Utils.dp2px(context, lists.size() * 50) >= displayMetrics.heightPixels) {
            lp.height = (int) (displayMetrics.heightPixels * 0.8);
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_daily_readers, null);
        setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        fitHeight(lp);
        dialogWindow.setAttributes(lp);

        tvTitle = view.findViewById(R.id.tv_title);
        ivCancel = view.findViewById(R.id.iv_cancel);
        recycler = view.findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        adapter = new DailyReadersAdapter(lists);
        recycler.setAdapter(adapter);
    }

    private void setListener() {
        CreateClickListener clickListener = new CreateClickListener();
        ivCancel.setOnClickListener(clickListener);
    }

    private class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_cancel:
                    dismiss();
                    break;
            }
        }
    }

    public interface ClickListenerInterface {
        void clickOK(int index);
    }
}
