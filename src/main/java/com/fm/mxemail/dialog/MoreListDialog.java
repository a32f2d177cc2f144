/*
 * Shows a bottom-anchored list of strings in a dialog sized to 90% of the screen width, and
 * reports the tapped row's position to a listener the caller supplies. onCreate runs init first,
 * which inflates the layout, sizes the window and builds the RecyclerView and adapter. It then
 * runs setListener, which wires the cancel text and the blank area. That order matters because
 * setListener uses views that init finds. Row taps do not close the dialog; only the cancel text
 * closes it, and the blank area does too when spaceState is true.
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
import com.fm.mxemail.views.main.adapter.MoreListAdapter;

import java.util.List;

public class MoreListDialog extends Dialog {

    private Context context;
    private TextView tvCancel;
    private RecyclerView recycler;
    private View spaceView;
    /**
     * When true, tapping the blank area closes the dialog; when false, that tap is ignored.
     */
    private boolean spaceState = false;
    /**
     * Held by reference and handed to the adapter, so the rows come from whatever this list
     * contains when the adapter binds.
     */
    private List<String> lists;
    private MoreListAdapter adapter;

    public MoreListDialog(Context context, List<String> lists, boolean spaceState) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.lists = lists;
        this.spaceState = spaceState;
    }

    private ClickListenerInterface mListener;

    public interface ClickListenerInterface {
        void clickOK(int state);
    }

    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    public void init() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_more_list, null);
        // 调整dialog背景大小
        setContentView(view);
        Window window = getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animationStyleBottom);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        //层的宽度
        layoutParams.width = (int) (metrics.widthPixels * 0.9);
        // Only the width is fixed; the height follows the content, so a long list can grow the
        // dialog up to the window's limits.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        initView(view);
    }

    private void initView(View view) {
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        spaceView = view.findViewById(R.id.view_space);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        adapter = new MoreListAdapter(lists);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new MoreListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The listener is read at tap time, so setCreateListener may be called before or
                // after the dialog is shown; with none set, row taps do nothing.
                if (mListener != null) {
                    mListener.clickOK(position);
                }
            }
        });
    }

    private void setListener() {
        CreateClickListener mClickListener = new CreateClickListener();
        tvCancel.setOnClickListener(mClickListener);
        spaceView.setOnClickListener(mClickListener);
    }

    private class CreateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    MoreListDialog.this.dismiss();
                    break;
                // spaceView shares the cancel text's listener, but it only dismisses when
                // spaceState was passed as true.
                case R.id.view_space:
                    if (spaceState){
                        MoreListDialog.this.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
