/*
 * Shows a read-only, bottom-anchored list of quotation rows under a title chosen by type, with a
 * close icon as its only control. onCreate calls init, which inflates the layout, finds the views,
 * sizes the window from the row count and hands the rows plus moduleCode to the adapter. It then
 * calls setListener, which relies on iv_cancel having been found in init. The constructor only
 * stores its arguments, so nothing is drawn until the dialog is created.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.QuotationListRowBean;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.views.bill.adapter.NewBillGoodsMiddleAdapter;

import java.util.List;

public class NewBillOpenAllDialog extends Dialog {

    private Context context;
    private TextView tv_title;
    private ImageView iv_cancel;
    private LinearLayout lly_all;
    private LinearLayout lly_header;
    private ImageView iv_header;
    private RecyclerView recycleview;
    private String imageUrl;
    private List<QuotationListRowBean> lists;
    /**
     * Selects the title: 2 means commodity details, and any other value means other details.
     */
    private int type;
    private NewBillGoodsMiddleAdapter adapter;
    /**
     * Forwarded to the adapter together with the rows when init binds them.
     */
    private String moduleCode;


    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }

    private ClickListenerInterface mListener;
    public interface ClickListenerInterface {
        void sureProcee(int state);

        void cancelDialog();
    }

    public NewBillOpenAllDialog(Context context, List<QuotationListRowBean> list, int type, String moduleCode) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.lists = list;
        this.type = type;
        this.moduleCode = moduleCode;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_quotation_open_all, null);
        setContentView(view);
        tv_title = view.findViewById(R.id.tv_title);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        lly_all = view.findViewById(R.id.lly_all);
        lly_header = view.findViewById(R.id.lly_header);
        iv_header = view.findViewById(R.id.iv_header);
        recycleview = view.findViewById(R.id.recycleview);

        // 调整dialog背景大小
        Window window = getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animationStyleBottom);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        //层的宽度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Up to 16 rows, the window wraps its content; beyond that it is fixed at 90% of the
        // screen height, for example 1800 on a 2000-pixel-tall screen. The row count is read once,
        // at creation.
        if (lists.size() <= 16) {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = (int) (metrics.heightPixels * 0.9);
        }
        window.setAttributes(layoutParams);

        if (!StringUtil.isBlank(imageUrl)) {
            Glide.with(context).load(imageUrl).into(iv_header);
        } else {
            lly_header.setVisibility(View.GONE);
        }

        // Only the exact value 2 gets the commodity title; 0, 1 or any other number falls to the
        // else branch.
        if (type == 2) {
            tv_title.setText(context.getString(R.string.commodity_details));
        } else {
            tv_title.setText(context.getString(R.string.other_details));
        }
        recycleview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewBillGoodsMiddleAdapter();
        recycleview.setAdapter(adapter);
        // The adapter receives the same list object passed to the constructor, along with
        // moduleCode.
        adapter.setDataNotify(lists, moduleCode);

    }

    private void setListener() {
        CreateClickListener mClickListener = new CreateClickListener();
        iv_cancel.setOnClickListener(mClickListener);
    }

    private class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the close icon has this listener attached, so the default branch is never
            // reached from the views wired in setListener.
            switch (v.getId()) {
                case R.id.iv_cancel:
                    NewBillOpenAllDialog.this.dismiss();
                    break;

                default:
                    break;
            }
        }
    }

}
