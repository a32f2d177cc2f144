/*
 * Bottom-sheet dialog that lists recognised text lines as checkable rows next to an optional
 * preview image, and on confirm hands the picked lines to a listener as one space-joined string.
 * onCreate runs init and then setListener, and init builds the adapter and finds the image frame,
 * so setParameter must run after the dialog has been created. setParameter resets both lists and
 * fills the rows. Row clicks toggle a bean's check flag and add or remove its text in contents,
 * which the confirm handler later joins.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.CardScanContentBean;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.find.adapter.CardScanContentAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardScanContentDialog extends Dialog {
    private ImageView iv_cancel, iv_pic;
    private TextView tv_sure;
    private ClickListenerInterface mListener;
    private Context context;
    private RecyclerView recycleView;
    /**
     * Backing rows for the adapter; indexes here match adapter positions, which the click handler
     * relies on.
     */
    private ArrayList<CardScanContentBean> lists = new ArrayList<>();
    /**
     * Texts of checked rows in the order they were checked, so the confirm string follows click
     * order rather than row order.
     */
    private List<String> contents = new ArrayList<>();
    private CardScanContentAdapter adapter;
    private FrameLayout fly_pic;

    public void setCreateListener(ClickListenerInterface listener) {
        mListener = listener;
    }

    public CardScanContentDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    /**
     * Replaces the rows with one unchecked bean per string and drops any earlier selection. With
     * an empty address list only the two clears run, so neither the adapter nor the image frame is
     * updated.
     */
    public void setParameter(List<String> address, Uri imagePath) {
        contents.clear();
        lists.clear();
        if (address.size() > 0) {
            for (int i = 0; i < address.size(); i++) {
                CardScanContentBean item = new CardScanContentBean();
                item.setName(address.get(i));
                item.setCheck(false);
                lists.add(item);
            }
            adapter.setDataNotify(lists);

            if (imagePath != null) {
                fly_pic.setVisibility(View.VISIBLE);
                // Corner radius is 10 pixels; the default picture shows while loading and when the
                // load fails.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
                Glide.with(context)
                        .load(imagePath)
                        .apply(options)
                        .placeholder(R.mipmap.default_pic)
                        .error(R.mipmap.default_pic)
                        .into(iv_pic);
            } else {
                fly_pic.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    /**
     * Pins the window to the bottom at full width and content height, finds the views and sets up
     * the list; setListener runs after this and needs the views found here.
     */
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_card_scan_content, null);
        setContentView(view);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);  //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        iv_pic = view.findViewById(R.id.iv_pic);
        fly_pic = view.findViewById(R.id.fly_pic);
        recycleView = view.findViewById(R.id.recycle_view);

        recycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CardScanContentAdapter();
        recycleView.setAdapter(adapter);

        // Checking appends the row's text to contents; unchecking removes every entry equal to it.
        // Example: two rows both reading "A", both checked, give [A, A]; unchecking one removes
        // both entries while the other row stays checked.
        adapter.setOnItemClickListener(new CardScanContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                CardScanContentBean item = lists.get(position);
                if (!item.isCheck()) {
                    item.setCheck(true);
                    contents.add(item.getName());
                } else {
                    item.setCheck(false);
                    if (contents.size() > 0) {
                        for (int j = 0; j < contents.size(); j++) {
                            if (contents.get(j).equals(lists.get(position).getName())) {
                                contents.remove(j);
                                // Steps back after a removal so the element shifted into slot j is
                                // checked too; with [A, A, B], removing A at index 0 rechecks
                                // index 0 and removes the second A.
                                j = j - 1;
                            }
                        }
                    }
                }
                adapter.notifyItemChanged(position);
            }
        });
    }

    private void setListener() {
        CreateClickListener listener = new CreateClickListener();
        iv_cancel.setOnClickListener(listener);
        tv_sure.setOnClickListener(listener);
    }

    private class CreateClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            switch (v.getId()) {
                case R.id.iv_cancel:
                    dismiss();
                    break;
                // Appends a space after each text, so [Tom, 138] becomes "Tom 138 ". With nothing
                // selected it shows a toast and stays open; otherwise it dismisses even when no
                // listener is set.
                case R.id.tv_sure:

                    if (contents.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < contents.size(); i++) {
                            builder.append(contents.get(i)).append(" ");
                        }
                        if (mListener != null) {
                            mListener.sureProcee(builder.toString());
                        }
                        dismiss();
                    } else {
                        ToastUtil.show(context, "请选择一个");
                    }

                    break;
            }
        }
    }

    public interface ClickListenerInterface {
        void sureProcee(String content);
    }
}
