/*
 * Shows a bottom-sheet multi-select over mail contacts, where each bean's bo flag holds its
 * selected state. The constructor keeps the caller's list reference and the masking flags.
 * onCreate builds the adapter over that same list, so setParameter, which notifies the adapter,
 * only works after creation. Tapping a row toggles bo. Confirm gathers the flagged beans into
 * sureProcee, or shows a toast when none are flagged. Cancel only calls cancelDialog; the dialog
 * does not dismiss itself on either button.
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
import com.fm.mxemail.model.bean.MailSearchBean;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.setting.adapter.QuotationMailSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuotationMailSelectDialog extends Dialog {
    private Context context;
    private RecyclerView recycleview;
    private ClickListenerInterface mListener;
    private TextView tv_cancel;
    private TextView tv_sure;
    /**
     * The same list object the caller passed in, so bo changes made here are visible to the
     * caller.
     */
    private List<MailSearchBean> lists;
    /**
     * Reused across confirms, so the listener receives the same instance each time.
     */
    private List<MailSearchBean> selectedLists = new ArrayList<>();

    private QuotationMailSelectAdapter adapter;
    private int sensitiveMail = 0;
    private int sensitiveName = 0;

    public interface ClickListenerInterface {
        /**
         * 确定执行事件
         */
        public void sureProcee(List<MailSearchBean> selectedLists);
        /**
         * 取消事件
         */
        public void cancelDialog();
    }

    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }

    public QuotationMailSelectDialog(Context context, List<MailSearchBean> list,int sensitiveName,int sensitiveMail) {
        super(context, R.style.CustomDialog);
        this.context = context;
        lists = list;
        this.sensitiveName=sensitiveName;
        this.sensitiveMail=sensitiveMail;
    }

    /**
     * Marks a bean selected when its email equals any email in list, and clears all others.
     * Example: lists [a,b,c] with list [b] leaves only b selected, and an empty list clears every
     * flag. The cost is lists.size() × list.size() comparisons.
     */
    public void setParameter(List<MailSearchBean> list) {
        if (list.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                lists.get(i).setBo(false);
                for (int j = 0; j < list.size(); j++) {
                    if (lists.get(i).getEmail().equals(list.get(j).getEmail())) {
                        lists.get(i).setBo(true);
                    }
                }
            }
        } else {
            for (int i = 0; i < lists.size(); i++) {
                lists.get(i).setBo(false);
            }
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_quotation_mail_select, null);
        setContentView(view);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // At most 5 entries use WRAP_CONTENT, and more use 60% of the screen height. This is
        // decided once in init, so later changes to the list do not resize the window.
        if(lists.size() <= 5) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        else{
            lp.height = (int) (d.heightPixels*0.6);
        }
        dialogWindow.setAttributes(lp);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new LinearLayoutManager(context));

        adapter = new QuotationMailSelectAdapter(context, lists,sensitiveMail,sensitiveName);
        recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new QuotationMailSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                MailSearchBean bean = lists.get(position);
                if (!bean.getBo()) {
                    bean.setBo(true);
                } else {
                    bean.setBo(false);
                }
                // Only the toggled row is rebound, not the whole list.
                adapter.notifyItemChanged(position);
            }
        });


    }

    private void setListener() {
        CreateClickListener createClickListener = new CreateClickListener();
        tv_cancel.setOnClickListener(createClickListener);
        tv_sure.setOnClickListener(createClickListener);
    }

    private class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                if (mListener != null)
                    mListener.cancelDialog();

            }else if (id == R.id.tv_sure) {
                // Cleared first so that repeated confirms do not accumulate duplicates.
                selectedLists.clear();
                for (int i=0;i<lists.size();i++){
                    if (lists.get(i).getBo()){
                        selectedLists.add(lists.get(i));
                    }
                }
                // Without a listener, confirm does nothing at all, not even the empty-selection
                // toast.
                if (mListener != null) {
                    if (selectedLists.size()>0)
                    mListener.sureProcee(selectedLists);
                    else {
                        ToastUtil.show(context, context.getString(R.string.quotation_mail_tips1));

                    }
                }

            }

        }

    }


}
