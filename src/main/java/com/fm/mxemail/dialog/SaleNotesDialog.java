/*
 * Shows a read-only list of sale node notes in a bottom sheet that closes from its cancel icon.
 * Once the dialog is created, SaleNodeNotesAdapter renders the list passed to the constructor, and
 * no selection or result is sent back.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.SaleNodeNotesBean;
import com.fm.mxemail.views.setting.adapter.SaleNodeNotesAdapter;

import java.util.List;

public class SaleNotesDialog extends Dialog {

    private ImageView iv_cancel;
    private TextView tv_title;
    private Context context;
    private List<SaleNodeNotesBean> lists;
    private RecyclerView rv;
    private SaleNodeNotesAdapter adapter;

    public SaleNotesDialog(Context context, List<SaleNodeNotesBean> lists){
        super(context, R.style.CustomDialog);
        this.context = context;
        this.lists = lists;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
        setListener();
    }

    public void init() {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_sale_notes, null);
        setContentView(view);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Six or fewer notes use content height. More fix the sheet at 90% of the screen height;
        // 2000 px gives 1800 px. lists must be non-null here, because size() is called on it.
        if(lists.size() <= 6){
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else {
            lp.height = (int)(dm.heightPixels * 0.9);
        }


        dialogWindow.setAttributes(lp);

        iv_cancel = view.findViewById(R.id.iv_cancel);
        tv_title = view.findViewById(R.id.tv_title);
        rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built once here, and this class never pushes later changes to lists into
        // it.
        adapter = new SaleNodeNotesAdapter(lists);
        rv.setAdapter(adapter);
    }

    private void setListener() {
        CreateClickListener listener = new CreateClickListener();
        iv_cancel.setOnClickListener(listener);
    }

    private class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Closing uses dismiss, so any cancel listener set on the dialog is not called.
            if (R.id.iv_cancel == id) {
                dismiss();
            }
        }
    }
}
