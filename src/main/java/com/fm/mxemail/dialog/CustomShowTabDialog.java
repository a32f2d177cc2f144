/*
 * Shows a bottom sheet with a four-column grid of action tiles and reports the id of the tapped
 * tile. onCreate builds four fixed tiles with ids 0 to 3. setParameter then rebuilds the shown
 * list from those tiles, appends optional tiles with ids 4 to 10 according to its arguments, and
 * ends every time with the comments tile, id 11. Tile clicks look up ids in that shown list, so
 * setParameter must run after the dialog has been created and before the user taps. Only the
 * cancel button closes the dialog here; tile taps leave closing to the listener.
 */
package com.fm.mxemail.dialog;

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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.AppFunctionListBean;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.views.bill.adapter.NewBillShowTabAdapter;

import java.util.ArrayList;

/**
 * 自定义底部支持字段-》如新建联系人，标签，新建高海，回收站，转交等等
 */
public class CustomShowTabDialog extends Dialog {

    private Context context;
    private TextView tv_cancel;
    private ClickListenerInterface mListener;
    private RecyclerView rvList;
    private NewBillShowTabAdapter adapter;

    /**
     * Fixed base tiles, filled once in setAdapter.
     */
    private ArrayList<AppFunctionListBean.AppFunctionItem> lists = new ArrayList<>();
    /**
     * Base tiles plus optional ones; it is cleared and refilled on each setParameter call, so
     * repeated calls do not pile up tiles.
     */
    private ArrayList<AppFunctionListBean.AppFunctionItem> shows = new ArrayList<>();

    public CustomShowTabDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public interface ClickListenerInterface {

        /**
         * type is the tapped tile's id, not its grid position.
         */
        void clickSure(int type);

    }

    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }

    /**
     * For example, isShowAnnex true, followStar -1, a blank flag, version 3 and showPendingList
     * false give ids 0, 1, 2, 3, 4, 8 and 11: seven tiles, a full row of four and then three.
     */
    public void setParameter(boolean isShowAnnex, int followStar, String supplierModuleFlag, int isNewsUpdateApproveVersion, boolean showPendingList) {
        shows.clear();
        shows.addAll(lists);
        if (isShowAnnex) {
            AppFunctionListBean.AppFunctionItem functionItem = new AppFunctionListBean().new AppFunctionItem();
            functionItem.setName(context.getString(R.string.add_annex));
            functionItem.setId(4);
            functionItem.setSource(R.mipmap.email_file);
            shows.add(functionItem);
        }
        // A negative value hides this tile; 0 picks the first label and any positive value picks
        // the other.
        if (followStar >= 0) {
            AppFunctionListBean.AppFunctionItem functionItem = new AppFunctionListBean().new AppFunctionItem();
            functionItem.setName(followStar == 0 ? context.getString(R.string.follow_up_title14) : context.getString(R.string.follow_up_title_no_star));
            functionItem.setId(5);
            functionItem.setSource(R.mipmap.email_xbdz);
            shows.add(functionItem);
        }
        if (!StringUtil.isBlank(supplierModuleFlag)) {
            AppFunctionListBean.AppFunctionItem functionItem = new AppFunctionListBean().new AppFunctionItem();
            // Only the exact flag "NewBF001" picks the customer label; any other non-blank value
            // picks the supplier label.
            if (supplierModuleFlag.equals("NewBF001")) {
                functionItem.setName(context.getString(R.string.handover_custom));
            } else {
                functionItem.setName(context.getString(R.string.handover_supplier));
            }

            functionItem.setId(6);
            functionItem.setSource(R.mipmap.icon_custom_transfer);
            shows.add(functionItem);
        }

        // Only 1 and 3 add a tile; every other value adds none.
        if (isNewsUpdateApproveVersion == 1) {
            AppFunctionListBean.AppFunctionItem functionItem = new AppFunctionListBean().new AppFunctionItem();
            functionItem.setName(context.getString(R.string.quotation_detail_approval));
            functionItem.setId(7);
            functionItem.setSource(R.mipmap.quo_approval);
            shows.add(functionItem);
        } else if (isNewsUpdateApproveVersion == 3) {
            AppFunctionListBean.AppFunctionItem functionItem = new AppFunctionListBean().new AppFunctionItem();
            functionItem.setName(context.getString(R.string.quotation_detail_counter));
            functionItem.setId(8);
            functionItem.setSource(R.mipmap.quo_revoke);
            shows.add(functionItem);
        }

        if (showPendingList) {
            AppFunctionListBean.AppFunctionItem functionItem = new AppFunctionListBean().new AppFunctionItem();
            functionItem.setName(context.getString(R.string.revoke));
            functionItem.setId(9);
            functionItem.setSource(R.mipmap.quo_approval_revoke);

            AppFunctionListBean.AppFunctionItem functionItem1 = new AppFunctionListBean().new AppFunctionItem();
            functionItem1.setName(context.getString(R.string.pending_urging));
            functionItem1.setId(10);
            functionItem1.setSource(R.mipmap.quo_expedite);

            // The two tiles are added together, revoke before urging.
            shows.add(functionItem);
            shows.add(functionItem1);
        }

        // Added unconditionally, so it is always the last tile.
        AppFunctionListBean.AppFunctionItem functionItem = new AppFunctionListBean().new AppFunctionItem();
        functionItem.setName(context.getString(R.string.quotation_detail_comments));
        functionItem.setId(11);
        functionItem.setSource(R.mipmap.quo_endorse);
        shows.add(functionItem);

        adapter.setDataNotify(shows);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_show_tab, null);
        setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);

        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        rvList = (RecyclerView) view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new NewBillShowTabAdapter();
        rvList.setAdapter(adapter);

        // Fills the base tiles. From here on the adapter shows lists, but clicks read shows, which
        // stays empty until setParameter runs.
        setAdapter();
    }

    private void setAdapter() {
        String[] tabName = {
                context.getString(R.string.new_contact),
                context.getString(R.string.mail_label),
                context.getString(R.string.high_seas),
                context.getString(R.string.mail_list_flag1),

        };
        int[] tabImg = {
                R.mipmap.icon_add_contact,
                R.mipmap.icon_follow_up_tags,
                R.mipmap.icon_custom_high_seas,
                R.mipmap.email_deletee
        };
        lists.clear();
        // Each id equals its array index, so the base tiles get ids 0 to 3 in declaration order;
        // tabImg must be at least as long as tabName.
        for (int i = 0; i < tabName.length; i++) {
            AppFunctionListBean.AppFunctionItem functionItem = new AppFunctionListBean().new AppFunctionItem();
            functionItem.setName(tabName[i]);
            functionItem.setId(i);
            functionItem.setSource(tabImg[i]);
            lists.add(functionItem);
        }
        adapter.setDataNotify(lists);
    }

    private void setListener() {

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new NewBillShowTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The dialog stays open after a tile tap; the listener decides whether to dismiss
                // it.
                if (mListener != null) {
                    mListener.clickSure(shows.get(position).getId());
                }
            }
        });

    }
}
