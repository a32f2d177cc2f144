/*
 * Shows a full-width, bottom-anchored string list whose height is capped when the list would not
 * fit, and swaps to an empty-state text when there are no items. onCreate calls init, which sizes
 * the window from the initial list size and builds the views and adapter, then setListener for the
 * cancel text. setParameter later replaces the contents in place and re-toggles the list and
 * empty-state views, but it does not recompute the window height. Row taps pass the position to
 * the listener without closing the dialog.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.utils.Utils;
import com.fm.mxemail.views.main.adapter.MoreListFillAdapter;

import java.util.List;

public class MoreListFillDialog extends Dialog {

    private Context context;
    private TextView tvTitle;
    private TextView tvCancel;
    private RecyclerView recycler;
    private TextView tvNone;
    /**
     * This is the same list object the caller passed in; setParameter clears and refills it, so
     * the caller sees those changes.
     */
    private List<String> lists;
    private MoreListFillAdapter adapter;

    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }

    public MoreListFillDialog(Context context, List<String> lists) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.lists = lists;
    }

    /**
     * Needs onCreate to have run first, since adapter, recycler and tvNone are only set in
     * initView. userNames must be a different list object from the one given to the constructor:
     * clearing first would otherwise empty both before addAll copies anything.
     */
    public void setParameter(List<String> userNames) {
        this.lists.clear();
        this.lists.addAll(userNames);
        adapter.notifyDataSetChanged();
        // Mirrors the visibility rule in initView: any items show the list, and zero items show
        // only tvNone.
        if (userNames.size() > 0) {
            recycler.setVisibility(View.VISIBLE);
            tvNone.setVisibility(View.GONE);
        } else {
            tvNone.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }
    }


    public interface ClickListenerInterface {
        void clickOK(int state);
    }

    private ClickListenerInterface mListener;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    public void init() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_more_list_fill, null);
        // 调整dialog背景大小
        setContentView(view);
        Window window = getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animationStyleBottom);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        //层的宽度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Estimates the content height at 50 per row, converted by Utils.dp2px, and compares it
        // with the screen height in pixels.
        int i = Utils.dp2px(context, lists.size() * 50);
        // If the estimate reaches the screen height, the window is fixed at 80% of it, for example
        // 1872 on a 2340-pixel-tall screen; otherwise it wraps its content. This is computed once
        // here, so a later setParameter with more rows keeps the same height.
        if (i >= metrics.heightPixels) {
            layoutParams.height = (int) (metrics.heightPixels * 0.8);
        } else {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(layoutParams);
        initView(view);
    }

    private void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        tvNone = (TextView) view.findViewById(R.id.tv_none);
        // The title row is blanked and hidden, so this dialog never shows a title.
        tvTitle.setText("");
        tvTitle.setVisibility(View.GONE);
        if (lists.size() > 0) {
            recycler.setVisibility(View.VISIBLE);
            tvNone.setVisibility(View.GONE);
        } else {
            tvNone.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new MoreListFillAdapter(lists);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new MoreListFillAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Checked at tap time, so a listener set after show still receives positions; with
                // none set, taps are ignored.
                if (mListener != null) {
                    mListener.clickOK(position);
                }
            }
        });
    }

    private void setListener() {
        CreateClickListener mClickListener = new CreateClickListener();
        // Only the cancel text gets a click listener here; rows are handled by the adapter's own
        // listener.
        tvCancel.setOnClickListener(mClickListener);
    }

    private class CreateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    MoreListFillDialog.this.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

}
