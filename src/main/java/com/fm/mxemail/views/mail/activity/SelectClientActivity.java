/*
 * Shows a paged, searchable list of clients fetched through the presenter. When a row is tapped,
 * it flattens that client's contacts into name/email pairs and opens SelectContactsActivity with
 * them. Every fetch goes through GetClients with the current sort, search type, keywords and an
 * offset, twenty rows at a time. GetClientsSuccess replaces the list when the offset is zero and
 * appends otherwise. The offset, the keywords and the last reported total are shared by the
 * search, cancel, refresh and load-more paths. The screen closes itself when a ClientsSelEvent
 * arrives, which the contacts screen posts after a selection.
 */
package com.fm.mxemail.views.mail.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.databinding.ActivitySelectClientBinding;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.model.bean.ClientBean;
import com.fm.mxemail.model.bean.ContansBean;
import com.fm.mxemail.model.bean.CustContactsBean;
import com.fm.mxemail.model.response.ClientssResponse;
import com.fm.mxemail.utils.SpaceItemDecoration;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.utils.Tool;
import com.fm.mxemail.views.mail.adapter.clientAdapter;
import com.fm.mxemail.views.mail.contract.GetClientsContract;
import com.fm.mxemail.views.mail.presenter.GetClientsPresenter;
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectClientActivity extends BaseActivity<GetClientsPresenter> implements XRecyclerView.LoadingListener,GetClientsContract.View{

    private ActivitySelectClientBinding inflate;
    private List<String> data;
    private clientAdapter clientListAdapter;
    private String moduleFlag;
    private String keywords="";
    /**
     * Row offset of the next request; it is reset to 0 for a fresh list and advanced by 20 for
     * each further page.
     */
    private int from =0;
    /**
     * Total row count reported by the last successful response, compared with the number of loaded
     * rows to decide whether another page exists.
     */
    private int sise;
    private String searchType = "";
    private String sort = "";
    private List<ContansBean> contansBeans;
    /**
     * Reassigned to a new instance for every address inside the click handler, so each list entry
     * is a distinct object.
     */
    ContansBean contansBean;
    @Override
    public View getLayoutId() {
        inflate = ActivitySelectClientBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }
    @Override
    public void loadData() {
        // The guard stops a repeated loadData call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        StatusBarUtil.immersive(this);
        moduleFlag = getIntent().getStringExtra("ModuleFlag");
        // moduleFlag picks the sort, the search type and the labels; any other value leaves
        // searchType and sort as empty strings and keeps the layout's default labels.
        if (moduleFlag.equals("BF001")){//客户
            searchType="list";
            sort ="createDate";
            mTitle.setTitle(R.string.select_customer);
            inflate.searchEt.setHint(R.string.search2);
            inflate.tvNames.setText(R.string.customers);
        }else if (moduleFlag.equals("BF007")){
            searchType = "allList";
            sort = "";
            mTitle.setTitle(R.string.select_customer2);
            inflate.searchEt.setHint(R.string.search9);
            inflate.tvNames.setText(R.string.suppliers);
        }
        inflate.recyFans.setPullRefreshEnabled(true);
        inflate.recyFans.setLoadingMoreEnabled(true);
        inflate.recyFans.setRefreshProgressStyle(22);
        inflate.recyFans.setLoadingMoreProgressStyle(2);
        inflate.recyFans.setLayoutManager(new LinearLayoutManager(mContext));
        inflate.recyFans.addItemDecoration(new SpaceItemDecoration().setBottom(Tool.dip2px(mContext,1f)));
        clientListAdapter = new clientAdapter();
        inflate.recyFans.setAdapter(clientListAdapter);
        inflate.recyFans.setHasFixedSize(true);
        inflate.recyFans.setFocusable(false);
        inflate.recyFans.setLoadingListener(this);
        // The first page is requested at offset 0, twenty rows, with the still-empty keywords.
        mPresenter.GetClients(moduleFlag,sort,searchType,App.getConfig().getComToken(),App.getConfig().getUserToken(),keywords,from,20);
        clientListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                contansBeans = new ArrayList<>();
                //查找客户联系人
                List<CustContactsBean> custContacts = clientListAdapter.getData().get(position-1).getCustContacts();
                Log.e("qsd","custContacts"+(custContacts==null ? 0 : custContacts.size()));
                // Each address of each contact becomes its own ContansBean carrying that contact's
                // name, so a contact with two addresses yields two entries. Null contact or
                // address lists are skipped, which can leave the list empty.
                if (custContacts!=null){
                    for (int i = 0;i<custContacts.size();i++){
                        List<String> mailAddress = custContacts.get(i).getMailAddress();
                        if (mailAddress!=null){
                            for (int j=0;j<mailAddress.size();j++){
                                    contansBean = new ContansBean();
                                    contansBean.setEmail(mailAddress.get(j));
                                    contansBean.setName(custContacts.get(i).getContName());
                                    contansBeans.add(contansBean);
                            }
                        }
                    }
                }
                Log.e("qsd","解析后的数据"+contansBeans.size()+"=="+new Gson().toJson(contansBeans));
                Intent intent = new Intent(mContext, SelectContactsActivity.class);
                // The list travels as a Serializable extra under "result", which
                // SelectContactsActivity reads back.
                intent.putExtra("result", (Serializable) contansBeans);
                startActivity(intent);
            }
        });
    }
    public void OnClick(View view) {
        // Taps that come too quickly after the previous one are ignored.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        // Cancel clears the search box and the keywords, then reloads the first page without a
        // filter.
        if (view.getId() == R.id.cancle){
            keywords="";
            inflate.searchEt.setText("");
            from =0;
            mPresenter.GetClients(moduleFlag,sort,searchType,App.getConfig().getComToken(),App.getConfig().getUserToken(),keywords,from,20);
            closeKeyboard();
        }

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Enter is handled here. It is consumed even when the box is blank,
        // so that Enter does not also reach the focused view.
        if ((KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (!StringUtil.isBlankEdit(inflate.searchEt)){
                from =0;
                keywords = inflate.searchEt.getText().toString();
                mPresenter.GetClients(moduleFlag,sort,searchType,App.getConfig().getComToken(),App.getConfig().getUserToken(),keywords,from,20);
                closeKeyboard();
            }else {
                ToastUtil.showToast(R.string.select_customer_no_empty);
            }

            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at offset 0 but keeps the current keywords, so an active search
        // stays applied.
        from = 0;
        mPresenter.GetClients(moduleFlag,sort,searchType,App.getConfig().getComToken(),App.getConfig().getUserToken(),keywords,from,20);
    }

    @Override
    public void onLoadMore() {
       // Example: with a total of 45 and 20 rows loaded, from becomes 20; with 40 loaded, it
       // becomes 40; with 45 loaded, no request is sent and only the footer is closed.
       if (sise > clientListAdapter.getData().size()){
           from = from + 20;
           mPresenter.GetClients(moduleFlag,sort,searchType,App.getConfig().getComToken(),App.getConfig().getUserToken(),keywords,from,20);
       }else {
           inflate.recyFans.loadMoreComplete();
       }
    }

    @Override
    public void GetClientsSuccess(ClientssResponse response) {
        sise = response.getTotalNum();
        // Offset zero marks a new list (first load, search, cancel or refresh), so the old rows
        // are dropped before the new page is added.
        if (from==0){
            clientListAdapter.clearData();
        }
        // The empty state appears only when the first page reports zero rows; a later page never
        // hides the list.
        if (response.getTotalNum() == 0 && from == 0) {
            inflate.liNum.setVisibility(View.GONE);
            inflate.line.setVisibility(View.GONE);
            inflate.recyFans.setVisibility(View.GONE);
            inflate.nodata.setVisibility(View.VISIBLE);
            clientListAdapter.clearData();
        } else {
            inflate.recyFans.setVisibility(View.VISIBLE);
            inflate.nodata.setVisibility(View.GONE);
            inflate.liNum.setVisibility(View.VISIBLE);
            inflate.line.setVisibility(View.VISIBLE);
            inflate.num.setText("" + response.getTotalNum());
            clientListAdapter.addData(response.getList());
        }
    }

    @Override
    public void showLoading(String content, int code) {
        App.loadingDefault(mActivity);
    }

    @Override
    public void stopLoading(int code) {
        // Both the refresh and the load-more indicators are closed after every finished request,
        // whichever of the two started it.
        inflate.recyFans.refreshComplete();
        inflate.recyFans.loadMoreComplete();
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String msg, int code) {
        App.hideLoading();
        ToastUtil.showToast(msg);
        inflate.recyFans.refreshComplete();
        inflate.recyFans.loadMoreComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.ClientsSelEvent event) {
        finish();
    }
}
