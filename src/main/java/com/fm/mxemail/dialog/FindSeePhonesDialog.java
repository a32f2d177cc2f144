/*
 * Shows a caller-supplied list of ContansBean entries in a centred dialog. An integer `type`
 * switches between phone numbers (0), social media links (1) and company websites (2). The type
 * sets the title, is passed to the adapter, and chooses what a tap on a row does. A tap on a phone
 * entry opens the dialer. A tap on a social or website entry opens the link with an ACTION_VIEW
 * intent. Nothing is fetched here; the dialog only displays and acts on the list it was given.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.fm.mxemail.model.bean.ContansBean;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.views.find.adapter.FindSeePhonesAdapter;

import java.util.ArrayList;

public class FindSeePhonesDialog extends Dialog {

    /**
     * Replaced in the constructor by the caller's list reference; the adapter and the click
     * handler index into this same list.
     */
    private ArrayList<ContansBean> lists = new ArrayList<>();
    private ImageView iv_cancel;
    private RecyclerView recycleview;
    private FindSeePhonesAdapter adapter;
    /**
     * 0 = phone numbers, 1 = social media, 2 = company websites; any other value leaves the
     * layout's default title and makes taps do nothing.
     */
    private int type = 0;

    private ClickListenerInterface mListener;
    private TextView tv_title;

    private Context context;

    public FindSeePhonesDialog(Context context, ArrayList<ContansBean> lists, int type) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.lists = lists;
        this.type = type;
    }

    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    public void init() {
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_find_see_phones, null);
        setContentView(mView);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);  //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); //获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 0.9); //宽度
        // Up to 10 entries wrap their content; more entries cap the height at 80% of the screen,
        // e.g. 1600 px on a 2000 px display, so the list scrolls.
        if (lists.size() <= 10) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度
        } else {
            lp.height = (int) (d.heightPixels * 0.8);//高度
        }
        dialogWindow.setAttributes(lp);
        iv_cancel = (ImageView) mView.findViewById(R.id.iv_cancel);
        recycleview = (RecyclerView) mView.findViewById(R.id.recycle);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        if (type == 0) {//电话号码
            tv_title.setText("电话号码");
        } else if (type == 1) {//社媒信息
            tv_title.setText("社媒信息");
        } else if (type == 2) {//公司网址
            tv_title.setText("公司网址");
        }
        recycleview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FindSeePhonesAdapter();
        recycleview.setAdapter(adapter);
        adapter.setDataNotify(lists, type);
        // The adapter reports a position, which is looked up in the same `lists` it was given, so
        // both must stay in step.
        adapter.setOnItemClickListener(new FindSeePhonesAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                if (type == 0) {
                    // For phones, the number is read from the name field; a blank value makes the
                    // tap do nothing.
                    String phones = lists.get(position).getName();
                    if (!StringUtil.isBlank(phones)) {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phones);
                        intent.setData(data);
                        context.startActivity(intent);
                    }
                } else if (type == 1) {
                    // Social entries keep their link in the company field, not the name field.
                    String company = lists.get(position).getCompany();
                    if (!StringUtil.isBlank(company)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(company);
                        intent.setData(content_url);
                        context.startActivity(intent);
                    }
                } else if (type == 2) {
                    String url = lists.get(position).getName();
                    if (!StringUtil.isBlank(url)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "http://" + url;
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                        } else {
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                        }
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    private void setListener() {
        CreateClickListener mClickListener = new CreateClickListener();
        iv_cancel.setOnClickListener(mClickListener);
    }

    /**
     * Callback type that callers register through setCreateListener.
     */
    public interface ClickListenerInterface {
        void sureProcee(String content);
    }

    private class CreateClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // Only the cancel icon is wired to this listener, and it just closes the dialog.
            if (v.getId() == R.id.iv_cancel) {
                dismiss();
            }
        }
    }
}
