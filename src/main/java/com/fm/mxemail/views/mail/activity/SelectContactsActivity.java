/*
 * Lists the name/email pairs passed in the "result" extra as checkable rows and collects the rows
 * the user ticks. initDatas converts the intent list into CheckBean rows, and CheckAdapter reports
 * every tick or untick to itemChecked, which keeps checkedList up to date. The title's done action
 * closes the screen and posts a ClientsSelEvent carrying checkedList, which the client list screen
 * also listens for so it can close itself. Pull-to-refresh and load-more are disabled, so the
 * loading callbacks do nothing.
 */
package com.fm.mxemail.views.mail.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fm.mxemail.R;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.databinding.ActivitySelectContactsBinding;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.model.bean.ContansBean;
import com.fm.mxemail.utils.SpaceItemDecoration;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.Tool;
import com.fm.mxemail.views.mail.adapter.CheckAdapter;
import com.fm.mxemail.views.mail.adapter.CheckBean;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectContactsActivity extends BaseActivity implements XRecyclerView.LoadingListener, CheckAdapter.CheckItemListener {
    private ActivitySelectContactsBinding inflate;
    private List<String> data;
    private CheckAdapter mCheckAdapter;
    private List<CheckBean> dataArray;
    /**
     * Rows currently ticked, kept in tick order and without repeats; this is the list the done
     * action sends.
     */
    private List<CheckBean> checkedList;
    private List<ContansBean> contansBeans;

    @Override
    public View getLayoutId() {
        inflate = ActivitySelectContactsBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void loadData() {
        StatusBarUtil.immersive(this);
        mTitle.setTitle(R.string.choose_contact);
        mTitle.setRightTitleColor(R.color.notice);
        mTitle.setRightTitle(getResources().getString(R.string.done), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Although finish is called first, the rest of the click still runs. Any sticky
                // ClientsSelEvent is removed, then the new event is posted as non-sticky, so only
                // subscribers that are currently registered receive it.
                finish();
                EventBus.getDefault().removeStickyEvent(EventUtils.ClientsSelEvent.class);
                EventBus.getDefault().post(new EventUtils.ClientsSelEvent(checkedList));

            }
        });
       contansBeans = (List<ContansBean>) getIntent().getSerializableExtra("result");
        inflate.recyFans.setPullRefreshEnabled(false);
        inflate.recyFans.setLoadingMoreEnabled(false);
        inflate.recyFans.setRefreshProgressStyle(22);
        inflate.recyFans.setLoadingMoreProgressStyle(2);
        inflate.recyFans.setLayoutManager(new LinearLayoutManager(mContext));
        inflate.recyFans.addItemDecoration(new SpaceItemDecoration().setBottom(Tool.dip2px(mContext, 1f)));
        // Created before the adapter is attached, so itemChecked always has a list to update.
        checkedList = new ArrayList<>();
        if (contansBeans!=null){
            // An empty list shows the empty view but still builds an empty dataArray for the
            // adapter. A missing extra shows the empty view without building one.
            if (contansBeans.size()==0){
                inflate.recyFans.setVisibility(View.GONE);
                inflate.nodata.setVisibility(View.VISIBLE);
            }
            initDatas();
        }else {
            inflate.recyFans.setVisibility(View.GONE);
            inflate.nodata.setVisibility(View.VISIBLE);
        }
        mCheckAdapter = new CheckAdapter(this, dataArray, this);
        inflate.recyFans.setAdapter(mCheckAdapter);
        inflate.recyFans.setHasFixedSize(true);
        inflate.recyFans.setFocusable(false);
        inflate.recyFans.setLoadingListener(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Builds one CheckBean per ContansBean, in the same order, storing the email as the row
     * content.
     */
    private void initDatas() {
        dataArray = new ArrayList<CheckBean>();
        for (int i = 0; i < contansBeans.size(); i++) {
            CheckBean checkBean = new CheckBean();
            checkBean.setName(contansBeans.get(i).getName());
            checkBean.setContent(contansBeans.get(i).getEmail());
            dataArray.add(checkBean);
        }

    }

    @Override
    public void itemChecked(CheckBean checkBean, boolean isChecked) {
        if (isChecked){
            // The contains checks stop a repeated tick from adding the same bean twice and make
            // unticking a row that was never added do nothing.
            if (!checkedList.contains(checkBean)){
                checkedList.add(checkBean);
            }
        }else{
            if (checkedList.contains(checkBean)){
                checkedList.remove(checkBean);
            }
        }
        Log.e("qsd","checkedList"+checkedList.size()+"checkedList"+new Gson().toJson(checkedList));
    }
}
