/*
 * Displays a ranking list in a bottom sheet and reports the tapped entry to a listener. The
 * constructor stores the list, index, language flag and cur value. onCreate binds the layout
 * through view binding, sizes the window and hands all four values to BriefingMonthTopRankAdapter.
 * Tapping an entry closes the dialog and forwards that entry; the cancel icon only closes it.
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
import com.fm.mxemail.views.workbench.adapter.BriefingMonthTopRankAdapter;
import com.fm.mxemail.widget.recycler.RecycleViewDivider;

import java.util.ArrayList;

public class BriefingMonthTopRankDialog extends Dialog {

    private Context context;
    private DialogBriefingRankMoreBinding inflater;
    private ClickListenerInterface mListener;
    /**
     * Must not be null, because init reads its size to choose the window height.
     */
    private ArrayList<BriefingRankBean> lists;
    private int index = 0;
    /**
     * Created with the dialog, so setListener can register its item callback as soon as init has
     * attached the adapter.
     */
    private BriefingMonthTopRankAdapter rankAdapter = new BriefingMonthTopRankAdapter();
    private boolean isLanguageEn = false;
    private int cur = 0;

    public BriefingMonthTopRankDialog(Context context, ArrayList<BriefingRankBean> lists, int index, boolean isLanguageEn, int cur) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.lists = lists;
        this.index = index;
        this.isLanguageEn = isLanguageEn;
        this.cur = cur;
    }

    public void setCreateListener(ClickListenerInterface clickListener) {
        this.mListener = clickListener;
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

        final Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animationStyleBottom);

        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Ten or more entries get a fixed 95% of the screen height; shorter lists let the window
        // wrap. For example, 4 entries wrap, while 10 entries on a 2000 px tall screen give 1900
        // px.
        if (lists.size() >= 10) {
            wl.height = (int) (d.heightPixels * 0.95);
        } else {
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(wl);

        inflater.rvPart5List.setLayoutManager(new LinearLayoutManager(context));
        // Adds a light grey (#DFE2E4) divider between rows of the vertical list.
        inflater.rvPart5List.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 1, Color.parseColor("#DFE2E4")));
        inflater.rvPart5List.setAdapter(rankAdapter);
        rankAdapter.setDataNotify(lists, index, isLanguageEn, cur);
    }

    private void setListener() {
        inflater.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rankAdapter.setOnItemClickListener(new BriefingMonthTopRankAdapter.OnItemClickListener() {
            @Override
            public void onItemDetailListener(BriefingRankBean bean) {
                // The dialog is dismissed before the listener is notified. With no listener set,
                // the tap just closes the dialog.
                dismiss();
                if (null != mListener) {
                    mListener.setOnClickItem(bean);
                }
            }
        });
    }

    public interface ClickListenerInterface {
        void setOnClickItem(BriefingRankBean bean);
    }
}
