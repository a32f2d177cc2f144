/*
 * Shows a bottom sheet listing all rows of a quotation through NewBillGoodsMiddleAdapter, with an
 * optional header image loaded by Glide. The constructor stores the rows, image URL and module
 * code. onCreate inflates the layout, sizes the window from the row count, fills the adapter and
 * wires the listeners. Tapping a goods item dismisses the dialog and forwards its id and name; the
 * close icon only dismisses.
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

public class QuotationOpenAllDialog extends Dialog{
    private Context context;
    private ClickListenerInterface mListener;
    private TextView tv_title;
    private ImageView iv_cancel,iv_header;
    private LinearLayout lly_all,lly_header;
    private RecyclerView recycleview;
    private List<QuotationListRowBean> lists;
    private NewBillGoodsMiddleAdapter adapter;
    /**
     * moduleCode is the constructor's type argument and is passed to the adapter alongside the
     * rows.
     */
    private String imageUrl,moduleCode;
    public interface ClickListenerInterface{
        /** 跳转物料详情 */
        public void onItemGoodBoomListener(String goodId,String goodName);
    }

    public void setCreateListener(ClickListenerInterface mListener){
        this.mListener = mListener;
    }

    public QuotationOpenAllDialog(Context context,List<QuotationListRowBean> list,String url,String type) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.lists=list;
        this.imageUrl=url;
        this.moduleCode=type;
    }

    /**
     * Has no effect before onCreate because adapter is still null, and the value is not stored for
     * later, so call it after show().
     */
    public void setSensitiveState(int sensitiveName,int sensitiveWeb) {
        if (adapter !=null) {
            adapter.setSensitiveState(sensitiveName, sensitiveWeb);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_quotation_open_all, null);
        setContentView(view);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_cancel= (ImageView)view.findViewById(R.id.iv_cancel);
        lly_all= (LinearLayout)view.findViewById(R.id.lly_all);
        lly_header= (LinearLayout)view.findViewById(R.id.lly_header);
        iv_header= (ImageView) view.findViewById(R.id.iv_header);
        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);

        //调整dialog背景大小
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // At most 16 rows use WRAP_CONTENT, and more use 90% of the screen. Example: 17 rows on a
        // 2000 px tall screen give 1800 px.
        if(lists.size() <= 16) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        else{
            lp.height = (int) (d.heightPixels*0.9);
        }
        dialogWindow.setAttributes(lp);

        // A blank URL hides the whole header container instead of leaving an empty image.
        if (!StringUtil.isBlank(imageUrl)){
            Glide.with(context).load(imageUrl).into(iv_header);
        }else {
            lly_header.setVisibility(View.GONE);
        }


        recycleview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewBillGoodsMiddleAdapter();
        recycleview.setAdapter(adapter);
        // Rows are bound once here, so later changes to lists are not shown unless the adapter is
        // notified.
        adapter.setDataNotify(lists,moduleCode);
    }

    private void setListener() {
        CreateClickListener createClickListener = new CreateClickListener();
        iv_cancel.setOnClickListener(createClickListener);
        adapter.setOnItemClickListener(new NewBillGoodsMiddleAdapter.OnItemClickListener() {
            @Override
            public void onItemGoodBoomListener(String goodId, String goodName) {
                dismiss();
                // mListener is not null-checked, so setCreateListener must be called before any
                // item can be tapped.
                mListener.onItemGoodBoomListener(goodId,goodName);
            }
        });
    }

    private class CreateClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_cancel) {
                dismiss();
            }

        }
    }


}
