/*
 * Shows a bottom sheet with a full ranking list and reports the tapped entry to the caller. The
 * constructor takes the entries, a mode index, the language flag and the currency. onCreate sizes
 * the window to the list length, attaches one of two adapters chosen by index, and hooks both
 * adapters' item clicks. A tap dismisses the dialog before reporting the bean to the listener.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fm.mxemail.R;
import com.fm.mxemail.databinding.DialogBriefingRankMoreBinding;
import com.fm.mxemail.model.bean.BriefingRankBean;
import com.fm.mxemail.views.workbench.adapter.BriefingRankListAdapter;
import com.fm.mxemail.views.workbench.adapter.BriefingSalesTargetAdapter;
import com.fm.mxemail.widget.recycler.RecycleViewDivider;

import java.util.ArrayList;

public class BriefingRankMoreDialog extends Dialog {

    private DialogBriefingRankMoreBinding inflater;
    /**
     * Entries to display. The list must be non-null, because init reads its size to size the
     * window.
     */
    private ArrayList<BriefingRankBean> lists;

    public interface ClickListenerInterface {
        void setOnClickItem(BriefingRankBean bean);
    }

    private ClickListenerInterface mListener;

    private Context context;
    /**
     * -1 selects the sales target adapter; any other value selects the rank list adapter and is
     * passed on to it.
     */
    private int index = 0;
    private BriefingRankListAdapter rankPart5Adapter = new BriefingRankListAdapter();
    private boolean isLanguageEn = false;
    private int cur = 0;

    /**
     * Used only when index is -1; otherwise rankPart5Adapter is attached instead.
     */
    private BriefingSalesTargetAdapter rankTargetAdapter = new BriefingSalesTargetAdapter();


    public BriefingRankMoreDialog(Context context, ArrayList<BriefingRankBean> lists, int index, boolean isLanguageEn, int cur) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.lists = lists;
        this.index = index;
        this.isLanguageEn = isLanguageEn;
        this.cur = cur;
    }

    public void setCreateListener(ClickListenerInterface listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    public void init() {
        inflater = DialogBriefingRankMoreBinding.inflate(LayoutInflater.from(context));
        setContentView(inflater.getRoot());

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        // Ten or more entries get a fixed 95% of the screen height so the list scrolls inside it,
        // for example 1900 px on a 2000 px tall screen. Shorter lists wrap their content.
        if (lists.size() >= 10) {
            lp.height = (int) (d.heightPixels * 0.95);
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        dialogWindow.setAttributes(lp);


        inflater.rvPart5List.setLayoutManager(new LinearLayoutManager(context));
        inflater.rvPart5List.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 1, Color.parseColor("#DFE2E4")));

        // Only one adapter is attached. Both receive the starting value 0, and only the rank
        // adapter also gets index and cur.
        if (index == -1) {
            inflater.rvPart5List.setAdapter(rankTargetAdapter);
            rankTargetAdapter.setDataNotify(lists, 0, isLanguageEn);
        } else {
            inflater.rvPart5List.setAdapter(rankPart5Adapter);
            rankPart5Adapter.setDataNotify(lists, 0, index, isLanguageEn, cur);
        }

    }

    private void setListener() {
        inflater.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Both adapters get the same handling, so either mode reports taps alike. dismiss() runs
        // before the listener, which may be null and is then skipped.
        rankPart5Adapter.setOnItemClickListener(new BriefingRankListAdapter.OnItemClickListener() {
            @Override
            public void onItemDetailListener(BriefingRankBean bean) {
                dismiss();
                if (mListener != null) {
                    mListener.setOnClickItem(bean);
                }
            }
        });

        rankTargetAdapter.setOnItemClickListener(new BriefingSalesTargetAdapter.OnItemClickListener() {
            @Override
            public void onItemDetailListener(BriefingRankBean bean) {
                dismiss();
                if (mListener != null) {
                    mListener.setOnClickItem(bean);
                }
            }
        });

    }
}
