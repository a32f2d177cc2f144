/*
 * Bottom sheet that pages through approved enterprise templates from the server and returns the
 * chosen template's code and language. onCreate builds the presenter before init, because init
 * immediately requests page 1. Results arrive in onSuccess, which replaces the list on page 1 and
 * appends on later pages. XRecyclerView's load-more callback requests the next page until the
 * loaded count reaches the server total. Tapping a row only records its position; the confirm
 * button checks it and passes that entry's fields to the listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fm.mxemail.R;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.SessionEntTemplateBean;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.whatsapp.adapter.SessionTemplateListAdapter;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 企业模板列表
 */
public class SessionEntTemplateDialog extends Dialog implements DefaultContract.View,
        XRecyclerView.LoadingListener {
    private Context context;
    private DefaultPresenter mPresenter;
    private ClickListenerInterface mListener;
    private TextView tv_cancel, tv_sure, tv_title;
    private XRecyclerView recycleview;
    private SessionTemplateListAdapter adapter;
    private ArrayList<SessionEntTemplateBean.SessionEntTemplateList> lists = new ArrayList<>();

    /**
     * Page currently requested, starting at 1. It is incremented before each load-more request and
     * rolled back when that request fails.
     */
    private int pageNum = 1;
    /**
     * Total count from the last response, used to decide whether more pages exist. It is 0 until
     * the first response arrives.
     */
    private int listSize = 0;
    /**
     * Position of the last tapped row, or -1 when no row has been tapped yet.
     */
    private int selectedIndex = -1;

    public interface ClickListenerInterface {
        public void clickOk(String code,String language);
    }

    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }

    public SessionEntTemplateDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    /**
     * Replaces the list reference and refreshes the adapter. Requires onCreate to have run, since
     * the adapter is built in init. Later pages from onSuccess are appended to this same list.
     */
    public void setParameter( ArrayList<SessionEntTemplateBean.SessionEntTemplateList> lists) {
        this.lists = lists;
        adapter.setDataNotify(lists);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before init, because init calls getSessionEntTemplateList, which needs the
        // presenter.
        mPresenter = new DefaultPresenter(this);
        init();
        setListener();
    }

    public void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_session_ent_template, null);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 动画
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        // 获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 宽度
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // 高度
        lp.height = (int) (dm.heightPixels * 0.6);
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_title.setText(context.getString(R.string.quotation_mail_template_title));
        recycleview = contentView.findViewById(R.id.recycle_view);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recycleview.setLayoutManager(manager);
        adapter = new SessionTemplateListAdapter();
        recycleview.setAdapter(adapter);
        // Pull-to-refresh is turned off, so onRefresh can stay empty and only load-more drives
        // paging.
        recycleview.setPullRefreshEnabled(false);
        recycleview.setLoadingMoreEnabled(true);
        recycleview.setRefreshProgressStyle(22);
        recycleview.setLoadingMoreProgressStyle(2);
        recycleview.setLoadingListener(this);
        getSessionEntTemplateList();
        adapter.setOnItemClickListener(new SessionTemplateListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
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
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.tv_sure:
                    // Confirming with no row tapped shows a tip and keeps the dialog open.
                    if (selectedIndex == -1) {
                        ToastUtil.show(context, context.getString(R.string.quotation_mail_tips2));
                    } else {
                        // If no listener is set, confirming with a selection neither dismisses nor
                        // reports anything.
                        if (mListener != null) {
                            dismiss();
                            mListener.clickOk(lists.get(selectedIndex).getTemplateCode(),
                                    lists.get(selectedIndex).getLanguage());
                        }
                    }
                    break;
            }
        }
    }

    private void getSessionEntTemplateList() {
        Map<String, Object> request = new HashMap<>();
        // Asks for pages of 20 with an empty name filter, restricted to templates whose audit
        // status is pass.
        request.put("pageNum", pageNum);
        request.put("pageSize", 20);
        request.put("name", "");
        request.put("auditStatus", "pass");
        // Request code 1 tags this call, so onSuccess and showErrorMsg can tell its responses
        // apart.
        mPresenter.getRequestObjectAsQuery(
                1,
                request,
                HttpManager.URLRequestObjectAsQueryMap.getSessionEntTemplateList);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * 分页加载
     */
    @Override
    public void onLoadMore() {
        // Example: with a total of 45 and pages of 20, pages 1 to 3 fill the list to 45, so the
        // next call only ends the loading footer.
        if (lists.size() < listSize) {
            pageNum++;
            getSessionEntTemplateList();
        } else {
            recycleview.loadMoreComplete();
        }
    }

    @Override
    public void showLoading(String title, int RequestCode) {

    }

    @Override
    public void stopLoading(int RequestCode) {
        // Clears the load-more footer state once a request finishes, so another scroll to the end
        // can trigger the next page.
        recycleview.loadMoreComplete();
    }

    @Override
    public void showErrorMsg(String errorMsg, int RequestCode) {
        // Undoes the increment from onLoadMore, so the next scroll retries the same page. Page 1
        // is never decremented below 1.
        if (RequestCode == 1 && pageNum > 1) {
            pageNum--;
        }
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onSuccess(Object result, int RequestCode, Map<String, Object> request, Map<String, Object> body) {
        if (RequestCode == 1) {
            SessionEntTemplateBean bean = (SessionEntTemplateBean) GsonUtils.GsonToObject(result.toString(),
                    new TypeToken<SessionEntTemplateBean>() {
                    }.getType());
            listSize = bean.getTotal();
            // Page 1 replaces the contents and later pages append, keeping the server's order.
            if (pageNum == 1) {
                lists.clear();
            }
            lists.addAll(bean.getList());
            adapter.setDataNotify(lists);
        }
    }
}
