package com.fm.mxemail.views.main.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseFragment;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.FragmentMessageBinding;
import com.fm.mxemail.dialog.AlertFragmentDialog;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.MesageBean;
import com.fm.mxemail.model.response.MessageListResponse;
import com.fm.mxemail.service.MyReceiver;
import com.fm.mxemail.utils.BadgeUtils;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.utils.SpaceItemDecoration;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.utils.Tool;
import com.fm.mxemail.utils.Util;
import com.fm.mxemail.views.main.activity.SysMessageActivity;
import com.fm.mxemail.views.main.adapter.MessageAdapter;
import com.fm.mxemail.views.main.contract.GetmessageinfoContract;
import com.fm.mxemail.views.main.contract.PutmessageContract;
import com.fm.mxemail.views.main.presenter.GetmessageinfoPresenter;
import com.fm.mxemail.views.main.presenter.PutMessagePresenter;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts two back ends chosen once in loadData: the old one pages by offset (pagenum), the new one
 * by 1-based page (pageN). Both fetch 20 rows per request.
 */
public class MessageFragment extends BaseFragment<GetmessageinfoPresenter> implements XRecyclerView.LoadingListener, GetmessageinfoContract.View, PutmessageContract.View, DefaultContract.View {
    private FragmentMessageBinding inflate;
    MessageAdapter fansListAdapter;
    private PutMessagePresenter messagePresenter;
    private DefaultPresenter defaultPresenter;
    private final List<String> urls = new ArrayList<>();
    /**
     * pagenum is a row offset stepping by 20 (0, 20, 40...), pageN a page number from 1. totalSize
     * is the server row total that load-more compares against; mposition is a data index, not an
     * adapter position.
     */
    private int pagenum = 0, totalSize = 0, pageN = 1, mposition = 0;
    /**
     * True means the next read confirmation marks the single row at mposition. Clear-all sets it
     * false so that confirmation touches no row; only an item click sets it back to true.
     */
    private boolean allclear = true;
    /**
     * Set to 1 when a notice event or clear-all marks messages read, so PutmessageSuccess reloads the list
     * once and then resets it to 0.
     */
    private int noticeState = 0;
    private boolean isNewCode = false;
    /**
     * Gates push-driven reloads: only while the fragment is visible to the user.
     */
    private boolean hasMessage = false;
    private List<MesageBean> messages = new ArrayList<>();

    @Override
    public View getLayoutId() {
        inflate = FragmentMessageBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
        messagePresenter = new PutMessagePresenter(this);
        defaultPresenter = new DefaultPresenter(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            hasMessage = true;
            // Only the old back end refetches on becoming visible; the new one relies on loadData,
            // pull refresh and pushes.
            if (!isNewCode) {
                pagenum = 0;
                mPresenter.Getmessageinfo("unHandleList", "deliveryTime", App.getConfig().getComToken(), App.getConfig().getUserToken(), "desc", pagenum, 20);
                // Drops any earlier sticky copy before posting, so a subscriber registering later
                // does not get a stale one.
                EventBus.getDefault().removeStickyEvent(EventUtils.MessageNumEvent.class);
                EventBus.getDefault().post(new EventUtils.MessageNumEvent());
            }
        } else {
            hasMessage = false;
        }
    }

    /** The list shows (its pager resumes only the page it shows): pushes reload it. */
    @Override
    public void onResume() {
        super.onResume();
        hasMessage = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        hasMessage = false;
    }

    @Override
    public void loadData() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        inflate.includeToolbar.toolbar.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = inflate.includeToolbar.toolLay.getLayoutParams();
        // The toolbar is hidden and its container kept only as a status-bar-height white spacer.
        layoutParams.height = Util.getStatusBarH(mActivity);
        inflate.includeToolbar.toolLay.setBackground(null);
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE);
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true);
        // Read once here; every later fetch and read call branches on this flag.
        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag", false);
        if (isNewCode) {//使用新框架
            getNewReceiverMessage();
        } else {
            mPresenter.Getmessageinfo("unHandleList", "deliveryTime", App.getConfig().getComToken(), App.getConfig().getUserToken(), "desc", pagenum, 20);
        }
        // Must run so MyReceiver has a callback; the callback is static and cleared in onDestroy.
        getMyReceiverMsg();
        inflate.recyFans.setPullRefreshEnabled(true);
        inflate.recyFans.setLoadingMoreEnabled(true);
        inflate.recyFans.setRefreshProgressStyle(22);
        inflate.recyFans.setLoadingMoreProgressStyle(2);
        inflate.recyFans.setLayoutManager(new LinearLayoutManager(mContext));
        inflate.recyFans.addItemDecoration(new SpaceItemDecoration().setBottom(Tool.dip2px(mContext, 1)));
        fansListAdapter = new MessageAdapter();
        inflate.recyFans.setAdapter(fansListAdapter);
        inflate.recyFans.setHasFixedSize(true);
        inflate.recyFans.setFocusable(false);
        inflate.recyFans.setLoadingListener(this);
        inflate.messageRe.setOnClickListener(this::OnClick);
        fansListAdapter.setOnItemClickListener((view, position) -> {
            allclear = true;
            // the list has a refresh header at adapter position 0
            mposition = position - 1;
            Log.e("qsd", "p" + position);
            // The data index, not the adapter position, is used here and in the read requests that
            // follow.
            if (fansListAdapter.getData().get(mposition).getReadFlag() == 0) {
                if (isNewCode) {
                    getReadPutMessage(2, fansListAdapter.getData().get(mposition).getMsgId());
                } else {
                    messagePresenter.Putmessage(fansListAdapter.getData().get(mposition).getMsgId() + "", "", "", App.getConfig().getComToken(), App.getConfig().getUserToken());
                }
            }
            BadgeUtils.goAppointPage(mContext, fansListAdapter.getData().get(mposition));
        });
        inflate.allClear.setOnClickListener(view -> new AlertFragmentDialog.Builder(mActivity)
                .setContent(getString(R.string.all_clrar))
                .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                .setRightBtnText(getString(R.string.sheet_ok))
                .setRightCallBack(() -> {
                    // Empty message id marks all messages read. The list reloads from the first
                    // page once that is confirmed.
                    allclear = false;
                    if (isNewCode) {
                        App.loadingDefault(mActivity);
                        getReadAllMessage();
                        EventBus.getDefault().removeStickyEvent(EventUtils.MessageEvent.class);
                        EventBus.getDefault().post(new EventUtils.MessageEvent(3));
                    } else {
                        noticeState = 1;
                        messagePresenter.Putmessage("", "", "", App.getConfig().getComToken(), App.getConfig().getUserToken());
                        EventBus.getDefault().removeStickyEvent(EventUtils.MessageEvent.class);
                        EventBus.getDefault().post(new EventUtils.MessageEvent(0));
                    }
                }).build());
    }

    private int[] getDisplayMetrics(Activity mContext) {
        int[] ints = new int[2];
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ints[0] = displayMetrics.widthPixels;
        ints[1] = displayMetrics.heightPixels;
        return ints;
    }

    @Override
    public void showLoading(String code, int msg) {
    }

    @Override
    public void stopLoading(int code) {
        App.hideLoading();
        // Both refresh and load-more are ended because either may be the pending request.
        inflate.recyFans.refreshComplete();
        inflate.recyFans.loadMoreComplete();
    }

    @Override
    public void showErrorMsg(String msg, int code) {
        ToastUtil.showToast(msg);
        App.hideLoading();
        inflate.recyFans.refreshComplete();
        inflate.recyFans.loadMoreComplete();
    }

    public void OnClick(View view) {
        if (view.getId() == R.id.message_re) {
            startActivity(SysMessageActivity.class);
        }
    }

    private static String sha1(String str) {
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA1");
            instance.update(str.getBytes());
            byte[] digest = instance.digest();
            for (int i = 0; i < digest.length; i++) {
                int temp = 0xff & digest[i];
                if (temp < 0) {
                    temp += 256;
                }
                if (temp < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(temp));
            }
        } catch (Exception e) {
        }
        return sb.toString();
    }

    @Override
    public void onRefresh() {
        // Refresh resets to the first page so the success handler clears the list before adding
        // rows.
        if (isNewCode) {
            pageN = 1;
            getNewReceiverMessage();
        } else {
            pagenum = 0;
            mPresenter.Getmessageinfo("unHandleList", "deliveryTime", App.getConfig().getComToken(), App.getConfig().getUserToken(), "desc", pagenum, 20);
            EventBus.getDefault().removeStickyEvent(EventUtils.MessageNumEvent.class);
            EventBus.getDefault().post(new EventUtils.MessageNumEvent());
        }
    }

    @Override
    public void onLoadMore() {
        // Stops when the loaded row count reaches the server total; an unchanged total with no new
        // rows still ends load-more here.
        if (totalSize > fansListAdapter.getData().size()) {
            if (isNewCode) {
                pageN += 1;
                getNewReceiverMessage();
            } else {
                // Offset advances by one page size, matching the 20 passed as the limit.
                pagenum += 20;
                mPresenter.Getmessageinfo("unHandleList", "deliveryTime", App.getConfig().getComToken(), App.getConfig().getUserToken(), "desc", pagenum, 20);
            }
        } else inflate.recyFans.loadMoreComplete();
    }

    @Override
    public void GetmessageinfoSuccess(MessageListResponse messageListResponse) {
        totalSize = messageListResponse.getRowTotal();
        List<MesageBean> beans = new ArrayList<>();
        for (MesageBean bean : messageListResponse.getMessageRecordList()) {
            bean.setSkip(BadgeUtils.isGoAppointPage(bean));
            beans.add(bean);
        }
        // Offset 0 marks a first-page result: old rows are dropped and the empty view shows when
        // no rows come back. Later pages only append.
        if (pagenum == 0) {
            fansListAdapter.clearData();
            if (beans.size() == 0) {
                inflate.nodata.setVisibility(View.VISIBLE);
                inflate.recyFans.setVisibility(View.GONE);
            } else {
                inflate.nodata.setVisibility(View.GONE);
                inflate.recyFans.setVisibility(View.VISIBLE);
            }
        }
        fansListAdapter.addData(beans);
    }

    @Override
    public void PutmessageSuccess() {
        // Skipped after clear-all or a notice read, since mposition then does not refer to the row being confirmed.
        if (allclear && noticeState == 0) {
            fansListAdapter.getData().get(mposition).setReadFlag(1);
            // Adds 1 back for the refresh header to get the adapter position.
            fansListAdapter.notifyItemChanged(mposition + 1);
            EventBus.getDefault().removeStickyEvent(EventUtils.MessageEvent.class);
            EventBus.getDefault().post(new EventUtils.MessageEvent(1));
        }
        if (noticeState == 1) {
            noticeState = 0;
            if (isNewCode) {
                pageN = 1;
                getNewReceiverMessage();
            } else {
                pagenum = 0;
                mPresenter.Getmessageinfo("unHandleList", "deliveryTime", App.getConfig().getComToken(), App.getConfig().getUserToken(), "desc", pagenum, 20);
            }
        }
    }

    @Override
    public void onSuccess(Object o, int requestTag, Map<String, Object> body, Map<String, Object> query) {
        // Request tags: 1 is the list fetch, 2 a single read, 3 read-all or a notice's read.
        if (requestTag == 1) {
            MessageListResponse messageListResponse = (MessageListResponse) GsonUtils.GsonToObject(o.toString(), new TypeToken<MessageListResponse>() {
            }.getType());
            totalSize = messageListResponse.getRowTotal();
            List<MesageBean> beans = new ArrayList<>();
            for (MesageBean bean : messageListResponse.getMessageRecordList()) {
                bean.setSkip(BadgeUtils.isGoAppointPage(bean));
                beans.add(bean);
            }
            // Page 1 clears both the local copy and the adapter; later pages append to both.
            if (pageN == 1) {
                messages.clear();
                fansListAdapter.clearData();
                if (beans.size() == 0) {
                    inflate.nodata.setVisibility(View.VISIBLE);
                    inflate.recyFans.setVisibility(View.GONE);
                } else {
                    inflate.nodata.setVisibility(View.GONE);
                    inflate.recyFans.setVisibility(View.VISIBLE);
                }
            }
            messages.addAll(beans);
            fansListAdapter.addData(beans);
        } else if (requestTag == 2) {
            if (allclear) {
                fansListAdapter.getData().get(mposition).setReadFlag(1);
                fansListAdapter.notifyItemChanged(mposition + 1);
                EventBus.getDefault().removeStickyEvent(EventUtils.MessageEvent.class);
                EventBus.getDefault().post(new EventUtils.MessageEvent(2));
            }
        } else if (requestTag == 3) {
            pageN = 1;
            getNewReceiverMessage();
        }
    }

    public static MyReceiver.MessageEvent msgEvent;

    private void getMyReceiverMsg() {
        msgEvent = new MyReceiver.MessageEvent() {
            @Override
            public void onReceiveMessage(String s) {
                // Ignored while hidden or for a null payload. Otherwise the first page is fetched
                // again.
                if (hasMessage && s != null) {
                    if (isNewCode) {
                        pageN = 1;
                        getNewReceiverMessage();
                    } else {
                        pagenum = 0;
                        mPresenter.Getmessageinfo("unHandleList", "deliveryTime", App.getConfig().getComToken(), App.getConfig().getUserToken(), "desc", pagenum, 20);
                    }
                }
            }
        };
    }

    private void getNewReceiverMessage() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("type", "unHandleList");
        maps.put("pageN", pageN);
        maps.put("pageSize", 20);
        maps.put("sort", "deliveryTime");
        maps.put("order", "desc");
        defaultPresenter.getRequestObjectAsQuery(1, maps, HttpManager.URLRequestObjectAsQueryMap.getNewReceiverMessage);
    }

    private void getReadPutMessage(int requestTag, String msgId) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("type", "read");
        maps.put("msgId", msgId);
        maps.put("sourceId", "pc");
        maps.put("isNewArchCompany", true);
        defaultPresenter.postRequestObjectAsBody(requestTag, maps, HttpManager.URLRequestObjectAsBodyKey.getReadPutMessage);
    }

    private void getReadAllMessage() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("type", "read");
        maps.put("sourceId", "pc");
        maps.put("isNewArchCompany", true);
        defaultPresenter.postRequestObjectAsBody(3, maps, HttpManager.URLRequestObjectAsBodyKey.getReadAllMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.NoticeMessageEvent event) {
        String msgId = event.getId();
        // Set before the request so the old back end's success callback sees it and reloads the list.
        noticeState = 1;
        if (isNewCode) {
            // Tag 3, as read-all: its success reloads the list from the first page.
            getReadPutMessage(3, msgId);
        } else {
            messagePresenter.Putmessage(msgId, "", "", App.getConfig().getComToken(), App.getConfig().getUserToken());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.CleanMessagePageUnReadsEvent event) {
        new AlertFragmentDialog.Builder(mActivity).setContent(getString(R.string.all_clrar))
                .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                .setRightBtnText(getString(R.string.sheet_ok))
                .setRightCallBack(() -> {
                    // Set before either request so the single-row update in the success handlers
                    // is skipped.
                    allclear = false;
                    if (isNewCode) {
                        // Loading is hidden in stopLoading or showErrorMsg once the read-all
                        // request ends.
                        App.loadingDefault(mActivity);
                        getReadAllMessage();
                        EventBus.getDefault().removeStickyEvent(EventUtils.MessageEvent.class);
                        EventBus.getDefault().post(new EventUtils.MessageEvent(3));
                    } else {
                        messagePresenter.Putmessage("", "", "", App.getConfig().getComToken(), App.getConfig().getUserToken());
                        EventBus.getDefault().removeStickyEvent(EventUtils.MessageEvent.class);
                        EventBus.getDefault().post(new EventUtils.MessageEvent(0));
                        pagenum = 0;
                        mPresenter.Getmessageinfo("unHandleList", "deliveryTime", App.getConfig().getComToken(), App.getConfig().getUserToken(), "desc", pagenum, 20);
                    }

                }).build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so MyReceiver no longer calls into a destroyed fragment.
        msgEvent = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
