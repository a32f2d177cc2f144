/*
 * Shows a bottom sheet that pages through a list of executive contacts for one mail domain,
 * fetched from the server through DefaultPresenter. Building the views in init also requests page
 * 1. Pull-to-refresh and load-more change the shared page counter `from` before each new request.
 * Results return through the DefaultContract.View callbacks with tag 1. onSuccess either replaces
 * or extends the shared `lists` and updates the title with the server's total. showErrorMsg moves
 * the page counter back after a failure.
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

import com.fm.mxemail.R;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.FindMailContactBean;
import com.fm.mxemail.model.bean.MailSearchBean;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.find.adapter.FindDetailContactAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找高管
 */
public class FindExecutiveDialog extends Dialog implements DefaultContract.View, XRecyclerView.LoadingListener {

    /**
     * Rows gathered across all loaded pages; cleared only when a response for page 1 arrives.
     */
    private ArrayList<FindMailContactBean.MailContactList> lists = new ArrayList<>();
    private XRecyclerView recycleView;
    private FindDetailContactAdapter adapter;
    private ImageView iv_cancel;
    private TextView tvTitle;
    private ClickListenerInterface mListener;
    private DefaultPresenter mPresenter;
    /**
     * Sent as the "domain" query value on every page request.
     */
    private String domin = "";
    /**
     * One-based page number of the latest request: onRefresh resets it to 1, onLoadMore raises it
     * and a failed request lowers it again.
     */
    private int from = 1;
    /**
     * Total row count reported by the server; onLoadMore compares it with lists.size() to decide
     * whether another page exists.
     */
    private int allCount = 0;
    /**
     * Passed to the adapter as both arguments of setSensitiveState.
     */
    private int sensitiveName = 0;

    private Context context;

    public FindExecutiveDialog(Context context, String domin, int sensitiveName) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.domin = domin;
        this.sensitiveName = sensitiveName;
    }

    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before init because init sends the first request through mPresenter.
        mPresenter = new DefaultPresenter(this);
        init();
        setListener();
    }

    public void init() {
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_find_executive, null);
        setContentView(mView);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);  //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); //获取屏幕尺寸
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度
        // Nine tenths of the screen height, e.g. a 2000 px tall display gives a 1800 px tall
        // sheet.
        lp.height = (int) (d.heightPixels * 0.9);//高度
        dialogWindow.setAttributes(lp);
        iv_cancel = (ImageView) mView.findViewById(R.id.iv_cancel);
        tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        recycleView = (XRecyclerView) mView.findViewById(R.id.recycle_view);
        recycleView.setPullRefreshEnabled(true);
        recycleView.setLoadingMoreEnabled(true);
        recycleView.setRefreshProgressStyle(22);
        recycleView.setLoadingMoreProgressStyle(2);
        recycleView.setLoadingListener(this);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FindDetailContactAdapter();
        recycleView.setAdapter(adapter);
        adapter.setSensitiveState(sensitiveName, sensitiveName);
        // First load happens as soon as the views exist, with `from` still at its initial 1.
        getFindExecutiveList();
    }

    //获取高管列表
    private void getFindExecutiveList() {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("domain", domin); //邮箱域名
        bodyMap.put("page", from);
        // Fixed page size of 20, so a total of 45 needs pages 1, 2 and 3.
        bodyMap.put("pageSize", 20);
        // Tag 1 marks this request so onSuccess and showErrorMsg can recognise its responses.
        mPresenter.getRequestObjectAsQuery(1, bodyMap, HttpManager.URLRequestObjectAsQueryMap.getFindExecutiveList);
    }

    private void setListener() {
        CreateClickListener mClickListener = new CreateClickListener();
        iv_cancel.setOnClickListener(mClickListener);
    }

    @Override
    public void showLoading(String title, int tag) {

    }

    @Override
    public void stopLoading(int tag) {
        // Both indicators are closed because the callback does not say whether a refresh or a
        // load-more started the request.
        recycleView.refreshComplete();
        recycleView.loadMoreComplete();
    }

    @Override
    public void showErrorMsg(String msg, int tag) {
        // Undoing the increment from onLoadMore means the next load-more asks for the same page
        // again; page 1 is never lowered.
        if (tag == 1 && from > 1) {
            from--;
        }
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(Object datas, int tag, Map<String, Object> body, Map<String, Object> queryMap) {
        if (tag == 1) {
            JsonObject jsonObject = (JsonObject) datas;
            // A response with no list, or a null list, leaves the rows, the count and the title as
            // they were.
            if (jsonObject.has("list") && !jsonObject.get("list").isJsonNull()) {
                List<FindMailContactBean.MailContactList> newlists = (List<FindMailContactBean.MailContactList>) GsonUtils.GsonToObject(jsonObject.get("list").toString(), new TypeToken<ArrayList<FindMailContactBean.MailContactList>>() {
                }.getType());
                allCount = jsonObject.get("total").getAsInt();
                // The title shows the server total in full-width parentheses, not the number of
                // rows loaded so far.
                tvTitle.setText(context.getString(R.string.find_executives) + "（" + allCount + "）");
                // Page 1 replaces earlier rows, so a refresh does not duplicate them; later pages
                // are appended.
                if (from == 1) {
                    lists.clear();
                }
                lists.addAll(newlists);
                adapter.setDataNotify(lists, 3);
            }
        }
    }

    @Override
    public void onRefresh() {
        from = 1;
        getFindExecutiveList();
    }

    @Override
    public void onLoadMore() {
        from++;
        // With 40 of 45 rows loaded, another page is requested; with 45 of 45, only the load-more
        // indicator is closed.
        if (lists.size() < allCount) {
            getFindExecutiveList();
        } else {
            recycleView.loadMoreComplete();
        }
    }

    /**
     * Callback contract that callers register through setCreateListener.
     */
    public interface ClickListenerInterface {
        void sureProcee(List<MailSearchBean> list);

        void cancelDialog();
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
