/*
 * Shows a bottom sheet of quotation mail templates and reports the chosen one by index. The
 * constructor preselects a template whose default flag is "1" and marks it with setBo(true); if
 * several match, the last one wins. A row tap updates selectedIndex. The confirm button passes it
 * to sureProcee unless nothing is selected or the selected template's file identifier contains the
 * host string checked below.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.response.QuotationTemplateResponse;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.setting.adapter.QuotationTemplateAdapter;

import java.util.List;

public class QuotationTemplateDialog extends Dialog {

    private TextView tv_title;
    private TextView tv_cancel,tv_sure;
    private Context context;
    private RecyclerView recycleview;

    private QuotationTemplateAdapter adapter;
    private ClickListenerInterface mListener;
    private List<QuotationTemplateResponse.TemplateList> lists;
    /**
     * -1 means no template is selected; any other value is an index into lists.
     */
    private int selectedIndex = -1;

    public interface ClickListenerInterface {
        void sureProcee(int selectedIndex);
        void cancelDialog();
    }

    public QuotationTemplateDialog(Context context, List<QuotationTemplateResponse.TemplateList> list) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.lists = list;
        // If no entry has default flag "1", selectedIndex stays -1 and confirm shows a prompt to
        // choose.
        if(!ListUtils.isEmpty(lists)){
            for(int i = 0; i < lists.size(); i++){
                if(lists.get(i).getDefaultFlag().equals("1")){
                    lists.get(i).setBo(true);
                    selectedIndex = i;
                }
            }
        }
    }

    public void setCreateListener(ClickListenerInterface listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
        setListener();
    }

    public void init() {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_quotation_mail_select, null);
        setContentView(view);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Up to five templates use content height. More cap the sheet at 60% of the screen height
        // (2400 px gives 1440 px), and the list scrolls inside it.
        if (lists.size() <= 5) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = (int) (dm.heightPixels * 0.6);
        }

        dialogWindow.setAttributes(lp);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(context.getString(R.string.quotation_mail_template_title));
        recycleview = view.findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new QuotationTemplateAdapter(context,lists);
        recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new QuotationTemplateAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int size) {
                // The selection changes even for a template whose file identifier contains the
                // host string. Only the toast warns the user, and confirm then does nothing for
                // it.
                selectedIndex = size;
                if(!StringUtil.isBlank(lists.get(size).getFileIdent()) && lists.get(size).getFileIdent().contains("mailhost.example")){
                    ToastUtil.show(context,context.getString(R.string.quotation_mail_template_not_find));
                }
            }
        });
    }

    private void setListener() {
        CreateClickListener listener = new CreateClickListener();
        tv_cancel.setOnClickListener(listener);
        tv_sure.setOnClickListener(listener);
    }

    private class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                // Cancel only notifies the listener; this dialog does not dismiss itself here.
                case R.id.tv_cancel://取消
                    if (mListener != null) {
                        mListener.cancelDialog();
                    }
                    break;
                case R.id.tv_sure://确定
                    // A selected template with the host string in its file identifier is skipped
                    // with no callback and no new toast; its warning was shown when it was tapped.
                    if(selectedIndex != -1 && !StringUtil.isBlank(lists.get(selectedIndex).getFileIdent()) && lists.get(selectedIndex).getFileIdent().contains("mailhost.example")){
                        break;
                    }
                    if(selectedIndex == -1){
                        ToastUtil.show(context,context.getString(R.string.quotation_mail_tips2));
                    }else {
                        if (mListener != null) {
                            // The dialog stays open; closing it is left to the listener.
                            mListener.sureProcee(selectedIndex);
                        }
                    }
                    break;
            }
        }
    }


}
