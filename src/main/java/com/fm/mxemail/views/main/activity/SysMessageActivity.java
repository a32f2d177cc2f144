/*
 * Shows the system messages in a pull-to-refresh list that pages by row offset, 20 rows sorted by
 * deliveryTime descending per request. loadData wires the list and sends the first request.
 * onRefresh and onLoadMore set pagenum and call getMessages again, and GetmessageinfoSuccess
 * clears the adapter only when pagenum is 0, so later pages append. A tap on an unread row sends a
 * read mark through the second presenter and opens the target page at once. PutmessageSuccess then
 * flips the flag of the row kept in mposition and posts an unread-count event.
 */
package com.fm.mxemail.views.main.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.databinding.ActivitySysMessageBinding;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.model.bean.MesageBean;
import com.fm.mxemail.model.response.MessageListResponse;
import com.fm.mxemail.utils.BadgeUtils;
import com.fm.mxemail.utils.SpaceItemDecoration;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.utils.Tool;
import com.fm.mxemail.views.main.adapter.MessageAdapter;
import com.fm.mxemail.views.main.contract.GetmessageinfoContract;
import com.fm.mxemail.views.main.contract.PutmessageContract;
import com.fm.mxemail.views.main.presenter.GetmessageinfoPresenter;
import com.fm.mxemail.views.main.presenter.PutMessagePresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;

/**
 * The system messages on a screen of their own (MessageFragment's message_re): the list of the
 * message page, paged by row offset, 20 rows a request. A tap marks the message read and opens
 * what it refers to (BadgeUtils.goAppointPage).
 */
public class SysMessageActivity extends BaseActivity<GetmessageinfoPresenter> implements XRecyclerView.LoadingListener,
        GetmessageinfoContract.View, PutmessageContract.View {
    /**
     * Set in getLayoutId and used by every other method to reach the views, so getLayoutId has to
     * have run before them.
     */
    private ActivitySysMessageBinding inflate;
    private MessageAdapter adapter;
    private PutMessagePresenter messagePresenter;
    /** Row offset of the page asked for last (0, 20, 40...), the server's row total, the row being read. */
    private int pagenum = 0, totalSize = 0, mposition = 0;

    @Override
    public View getLayoutId() {
        inflate = ActivitySysMessageBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
        // Second presenter, only for read marks; its answers come back to PutmessageSuccess
        // because this class also implements PutmessageContract.View.
        messagePresenter = new PutMessagePresenter(this);
    }

    @Override
    public void loadData() {
        inflate.cancle.setOnClickListener(v -> finish());
        inflate.recyFans.setPullRefreshEnabled(true);
        inflate.recyFans.setLoadingMoreEnabled(true);
        inflate.recyFans.setLayoutManager(new LinearLayoutManager(mContext));
        inflate.recyFans.addItemDecoration(new SpaceItemDecoration().setBottom(Tool.dip2px(mContext, 1)));
        adapter = new MessageAdapter();
        inflate.recyFans.setAdapter(adapter);
        inflate.recyFans.setLoadingListener(this);
        adapter.setOnItemClickListener((view, position) -> {
            // the list has a refresh header at adapter position 0
            mposition = position - 1;
            // mposition is kept in a field so PutmessageSuccess can find the same row when the
            // answer arrives later.
            MesageBean message = adapter.getData().get(mposition);
            // Only unread rows (readFlag 0) send a read mark; the target page opens either way,
            // without waiting for the answer.
            if (message.getReadFlag() == 0) {
                messagePresenter.Putmessage(message.getMsgId(), "", "", App.getConfig().getComToken(), App.getConfig().getUserToken());
            }
            BadgeUtils.goAppointPage(mContext, message);
        });
        getMessages();
    }

    private void getMessages() {
        // pagenum is a row offset, not a page index: the second page asks for offset 20, the third
        // for 40.
        mPresenter.Getmessageinfo("unHandleList", "deliveryTime", App.getConfig().getComToken(), App.getConfig().getUserToken(), "desc", pagenum, 20);
    }

    @Override
    public void onRefresh() {
        pagenum = 0;
        getMessages();
    }

    @Override
    public void onLoadMore() {
        // Example: rowTotal 45 with 40 rows shown asks for offset 40; once all 45 rows are shown,
        // only the load-more spinner is stopped.
        if (totalSize > adapter.getData().size()) {
            pagenum = adapter.getData().size();
            getMessages();
        } else {
            inflate.recyFans.loadMoreComplete();
        }
    }

    @Override
    public void GetmessageinfoSuccess(MessageListResponse response) {
        totalSize = response.getRowTotal();
        // Offset 0 means a first load or a refresh, so the old rows are dropped; any other offset
        // appends to them.
        if (pagenum == 0) {
            adapter.clearData();
        }
        for (MesageBean bean : response.getMessageRecordList()) {
            // Whether a row can open a target page is worked out once, when the row arrives.
            bean.setSkip(BadgeUtils.isGoAppointPage(bean));
        }
        adapter.addData(response.getMessageRecordList());
    }

    @Override
    public void PutmessageSuccess() {
        adapter.getData().get(mposition).setReadFlag(1);
        // +1 for the refresh header, the same shift the click listener takes off.
        adapter.notifyItemChanged(mposition + 1);
        // the unread count of the messages tab goes down by one
        EventBus.getDefault().post(new EventUtils.MessageEvent(1));
    }

    @Override
    public void showLoading(String content, int code) {
    }

    @Override
    public void stopLoading(int code) {
        // Both spinners are ended because this callback does not say which kind of request
        // finished.
        inflate.recyFans.refreshComplete();
        inflate.recyFans.loadMoreComplete();
    }

    @Override
    public void showErrorMsg(String msg, int code) {
        ToastUtil.showToast(msg);
        inflate.recyFans.refreshComplete();
        inflate.recyFans.loadMoreComplete();
    }
}
