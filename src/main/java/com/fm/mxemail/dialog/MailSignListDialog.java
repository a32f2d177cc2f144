/*
 * Bottom dialog listing mail signatures for single selection. The constructor copies the given
 * items into lists with their flag cleared, and onCreate builds the list and wires the buttons.
 * The adapter's item clicks record the chosen position, and confirm passes that position to the
 * listener or shows a toast when nothing was chosen. Cancel only dismisses.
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
import com.fm.mxemail.model.bean.MailSignBean;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.mail.adapter.MailSignListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MailSignListDialog extends Dialog {
    private Context context;
    private ClickListenerInterface mListener;
    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_sure;
    private RecyclerView recycleview;
    private MailSignListAdapter adapter;
    private ArrayList<MailSignBean.MailSignList> lists = new ArrayList<>();
    /**
     * Position of the last tapped row, or -1 while no row has been tapped; confirm refuses to
     * proceed at -1.
     */
    private int selectedIndex = -1;

    /**
     * Null or empty data leaves lists empty. The flag is set to false on the caller's own objects
     * before they are added, so every row starts unselected.
     */
    public MailSignListDialog(Context context, List<MailSignBean.MailSignList> data) {
        super(context, R.style.CustomDialog);
        this.context = context;
        if (!ListUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setBo(false);
                lists.add(data.get(i));
            }
        }
    }

    public void setCreateListener(ClickListenerInterface clickListenerInterface) {
        mListener = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        init();
        setListener();
    }

    public void init() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_quotation_mail_select, null);
        setContentView(inflate);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Up to five signatures wrap the content; six or more take 60% of the screen height, e.g.
        // a 1800 px tall screen gives 1080 px.
        if (lists.size() <= 5) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = (int) (displayMetrics.heightPixels * 0.6);
        }
        dialogWindow.setAttributes(layoutParams);

        tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tv_sure = inflate.findViewById(R.id.tv_sure);
        tv_title = inflate.findViewById(R.id.tv_title);
        tv_title.setText(context.getString(R.string.mail_select_sign));
        recycleview = inflate.findViewById(R.id.recycleview);

        recycleview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MailSignListAdapter();
        recycleview.setAdapter(adapter);
        // The list is filled once here, from the items copied in the constructor.
        adapter.setDataNotify(lists);

        adapter.setOnItemClickListener(new MailSignListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Only the position is stored; any row highlighting is left to the adapter. The
                // index refers to lists, which keeps the order of the data passed to the
                // constructor, so the caller can map it back into its own list.
                selectedIndex = position;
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
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_sure:
                    // Confirm does not dismiss the dialog; the listener decides whether to close
                    // it. Without a listener a valid selection is ignored.
                    if (selectedIndex == -1) {
                        ToastUtil.show(context, context.getString(R.string.mail_least_select_sign));
                    } else if (mListener != null) {
                        mListener.clickSure(selectedIndex);
                    }
                    break;
            }
        }
    }

    /**
     * 自定义接口，用于回调按钮点击事件
     */
    public interface ClickListenerInterface {
        void clickSure(int tag);
    }
}
