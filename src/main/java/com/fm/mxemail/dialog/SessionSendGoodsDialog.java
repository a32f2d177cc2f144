/*
 * A bottom-anchored dialog for browsing a paged goods list, filtering it by site and search text,
 * checking rows and handing the checked rows to a listener. onCreate creates the presenter, and
 * init then fires two requests: a goods page (code 1) and the site list (code 2). Both results
 * arrive in onSuccess, which fills the list adapter or builds the site spinner. The fields from,
 * catalogue_in and content hold the current page, site filter and search text. Every filter change
 * resets from to 0 and refetches, so onSuccess replaces the rows instead of appending to them.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.config.ConfigUtil;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.BillGoodStructBean;
import com.fm.mxemail.model.bean.BodyBean;
import com.fm.mxemail.utils.AESUtils;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.manage.activity.CommonWebActivity;
import com.fm.mxemail.views.whatsapp.adapter.SessionGoodsListAdapter;
import com.fm.mxemail.widget.SpinnerPopWindow;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionSendGoodsDialog extends Dialog implements DefaultContract.View, XRecyclerView.LoadingListener {

    private ImageView ivCancel ,imgNoData;
    private TextView txtNoData ;

    private Context context;
    private ClickListenerInterface mListener;
    private DefaultPresenter mPresenter;

    private TextView tv_spinner, tv_search;
    private ImageView iv_down;
    private RelativeLayout rly_search;
    private LinearLayout lly_insert_input, lly_spinner;
    private LinearLayout lly_send_goods;
    private EditText searchEt;
    private ImageView clear;

    private XRecyclerView recycle;
    private SpinnerPopWindow mSpinnerPopWindow;//下拉菜单
    private SessionGoodsListAdapter adapter;

    /**
     * from is the page counter sent as page.from and moves by one per load-more. totalNum is the
     * server's total for the current query and caps load-more.
     */
    private int from = 0, totalNum = 0;
    /**
     * Holds every row loaded so far across pages; the adapter, the row click handler and both
     * action buttons read it, and checked state lives on these beans.
     */
    private ArrayList<BillGoodStructBean> lists = new ArrayList<>();
    private List<String> spinnerList = new ArrayList<>();
    /**
     * Kept index-aligned with spinnerList, so one spinner position yields both the shown name and
     * the site id.
     */
    private List<BodyBean> sites = new ArrayList<>();
    /**
     * The default "-1" equals the id of the fixed last site entry, so the initial filter matches
     * choosing that entry; an empty content sends no search value.
     */
    private String catalogue_in = "-1", content = "";


    /**
     * The context is kept for inflating the layout, showing toasts and starting activities.
     */
    public SessionSendGoodsDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;

    }

    /**
     * Optional; when unset, the action buttons still dismiss the dialog after collecting the
     * checked rows.
     */
    public void setCreateListener(ClickListenerInterface customCreateListener) {

        mListener = customCreateListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before init, because init sends both requests through it.
        mPresenter = new DefaultPresenter(this);
        init();
        // Runs after init because it uses the views and the adapter that init assigns.
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_session_send_goods, null);
        setContentView(view);

        // Anchors the window to the bottom at full width and 95% of screen height; for example, a
        // 2000 px tall screen gives 1900 px.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (dm.heightPixels * 0.95);
        window.setAttributes(lp);


        ivCancel = view.findViewById(R.id.iv_cancel);
        imgNoData = view.findViewById(R.id.imgNoData);
        txtNoData = view.findViewById(R.id.txtNoData);
        lly_insert_input = view.findViewById(R.id.lly_insert_input);
        lly_send_goods = view.findViewById(R.id.lly_send_goods);

        rly_search = view.findViewById(R.id.rly_search);
        lly_spinner = view.findViewById(R.id.lly_spinner);
        tv_spinner = view.findViewById(R.id.tv_spinner);
        iv_down = view.findViewById(R.id.iv_down);
        tv_search = view.findViewById(R.id.tv_search);
        searchEt = view.findViewById(R.id.searchEt);
        clear = view.findViewById(R.id.clear);

        recycle = view.findViewById(R.id.recycle);
        // Only the load-more footer is active; onRefresh has an empty body.
        recycle.setPullRefreshEnabled(false);
        recycle.setLoadingMoreEnabled(true);
        recycle.setRefreshProgressStyle(22);
        recycle.setLoadingMoreProgressStyle(2);
        recycle.setLoadingListener(this);
        recycle.setLayoutManager(new LinearLayoutManager(context));
        ((SimpleItemAnimator) recycle.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new SessionGoodsListAdapter();
        recycle.setAdapter(adapter);

        // The two requests run independently; the goods list does not wait for the site list.
        getGoodsList();
        getSessionGoodsSite();

    }

    /**
     * Called from onSuccess once sites is filled; names are appended in the same order so
     * positions stay aligned with sites.
     */
    private void initSpinner() {
        for (int i = 0; i < sites.size(); i++) {
            spinnerList.add(sites.get(i).getName());
        }

        mSpinnerPopWindow = new SpinnerPopWindow(context, spinnerList, 1);
        mSpinnerPopWindow.setOnItemClickListener(new SpinnerPopWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(int poisition) {
                mSpinnerPopWindow.dismiss();
                // Choosing a site sets the label and the filter id, then restarts from page 0. The
                // search text in content is kept, so site and text filters combine.
                tv_spinner.setText(sites.get(poisition).getName());
                catalogue_in = sites.get(poisition).getEventId();
                from = 0;
                getGoodsList();
            }
        });
        mSpinnerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the down arrow on every dismiss, including a touch outside the popup.
                iv_down.setImageResource(R.mipmap.down_page);
            }
        });
    }


    private void setListener() {
        CreateClickListener listener = new CreateClickListener();
        ivCancel.setOnClickListener(listener);
        lly_insert_input.setOnClickListener(listener);
        lly_send_goods.setOnClickListener(listener);
        adapter.setOnItemClickListener(new SessionGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // The detail address is built from the row's cId, its converted key id and the
                // current operator's ctId, each encrypted with the goods AES key. It opens in
                // CommonWebActivity with FromPageIndex 1.
                String cId = lists.get(position).getCId();
                String id = lists.get(position).get_convert().getKey_id();
                int operatorCTId = App.getConfig().getCtId();
                String operatorCTID = operatorCTId + "";

                String goodsDetailUrl = "";
                try {
                    goodsDetailUrl = "https://goods.example/goods/detail?cId=" + AESUtils.Encrypt(cId, ConfigUtil.AES_KEY_GOODS) + "&id=" + AESUtils.Encrypt(id, ConfigUtil.AES_KEY_GOODS) + "&opCtId=" + AESUtils.Encrypt(operatorCTID, ConfigUtil.AES_KEY_GOODS) + "&isOldOrNew=1";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(context, CommonWebActivity.class);
                intent.putExtra("FromPageIndex", 1);
                intent.putExtra("WebUrl", goodsDetailUrl);
                context.startActivity(intent);
            }
        });
        lly_spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The site list may not have loaded yet
                if (mSpinnerPopWindow == null) {
                    return;
                }
                // The popup takes half the search bar's width and drops 5 px below the spinner.
                mSpinnerPopWindow.setWidth(rly_search.getWidth() / 2);
                mSpinnerPopWindow.showAsDropDown(lly_spinner, 0, 5);
                iv_down.setImageResource(R.mipmap.up_page);
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed input is stored; blank text later sends no search value.
                content = searchEt.getText().toString().trim();
                from = 0;
                getGoodsList();
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the text is non-blank; INVISIBLE keeps its
                // layout space.
                if (!StringUtil.isBlank(s.toString())) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.INVISIBLE);
                }
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box does not refetch; content keeps the old query until search is
                // pressed again.
                searchEt.setText("");
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the IME search action, marking it handled; other actions
                // are left to default handling.
                boolean a = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    a = true;
                    content = searchEt.getText().toString().trim();
                    from = 0;
                    getGoodsList();
                }
                return a;
            }
        });
    }

    /**
     * Builds the request body from fixed module, recovery and architecture flags, a page of 20
     * sorted by create_date descending, and an offFlag "0" product condition, plus the current
     * site filter and search text.
     */
    private void getGoodsList() {
        Map<String, Object> params = new HashMap<>();
        params.put("moduleCode", "NewPP001");
        params.put("recoveryFlag", false);
        params.put("isNewArchCompany", true);
        Map<String, Object> page = new HashMap<>();
        page.put("from", from);
        page.put("size", 20);
        params.put("page", page);
        Map<String, Object> organizationStructure = new HashMap<>();
        organizationStructure.put("type", "3");
        organizationStructure.put("ownerCtIdList", new ArrayList<>());
        params.put("organizationStructure", organizationStructure);
        Map<String, Object> orderBy = new HashMap<>();
        orderBy.put("desc", "desc");
        orderBy.put("realFieldName", "create_date");
        orderBy.put("tableCode", "1");
        params.put("orderBy", orderBy);
        Map<String, Object> pageModuleCondition = new HashMap<>();
        Map<String, Object> productCondition = new HashMap<>();
        productCondition.put("offFlag", "0");
        pageModuleCondition.put("productCondition", productCondition);
        params.put("pageModuleCondition", pageModuleCondition);
        Map<String, Object> searchFieldCondition = new HashMap<>();
        searchFieldCondition.put("catalogue_in", catalogue_in);
        params.put("searchFieldCondition", searchFieldCondition);
        Map<String, Object> quickSelection = new HashMap<>();
        // When content is blank, quickSelection is still sent but as an empty map.
        if (!StringUtil.isBlank(content)) {
            quickSelection.put("fieldValue", content);
        }
        params.put("quickSelection", quickSelection);

        // Request code 1 routes the result to the goods branch of onSuccess and lets showErrorMsg
        // roll back the page.
        mPresenter.postRequestObjectAsBody(1, params, HttpManager.URLRequestObjectAsBodyKey.getNewBillStructSearchList);
    }

    private void getSessionGoodsSite() {
        Map<String, Object> params = new HashMap<>();
        params.put("siteType", "all");
        params.put("isNewArchCompany", true);
        // Request code 2 routes the result to the site branch of onSuccess.
        mPresenter.getRequestArrayAsQuery(2, params, HttpManager.URLRequestArrayQueryMap.getSessionGoodsSite);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // For example, with totalNum 45 and 40 rows loaded, from rises to 2 and the next page is
        // fetched; at 45 rows the footer simply stops.
        if (lists.size() < totalNum) {
            from++;
            getGoodsList();
        } else {
            recycle.loadMoreComplete();
        }
    }

    @Override
    public void showLoading(String title, int requestCode) {

    }

    @Override
    public void stopLoading(int requestCode) {
        // Ends the footer spinner after either request finishes.
        App.hideLoading();
        recycle.loadMoreComplete();
    }

    @Override
    public void showErrorMsg(String msg, int requestCode) {
        App.hideLoading();
        // A failed goods page rolls the counter back, so the next load-more asks for the same page
        // again; page 0 stays at 0.
        if (requestCode == 1 && from > 0) {
            from--;
        }
        recycle.loadMoreComplete();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(Object o, int requestCode, Map<String, Object> params, Map<String, Object> querys) {
        if (requestCode == 1) {
            JsonObject data = (JsonObject) o;
            // Reset before parsing, so a reply without totalNum leaves 0 and the next load-more
            // ends without a request.
            totalNum = 0;
            if (data.has("totalNum")) {
                totalNum = data.get("totalNum").getAsInt();
            }
            List<BillGoodStructBean> arrays = GsonUtils.GsonToObject(data.get("list").toString(), new TypeToken<ArrayList<BillGoodStructBean>>() {
            }.getType());
            // Page 0 replaces the rows and later pages append. Search and site changes reset from,
            // so a new query clears the old results.
            if (from == 0) {
                lists.clear();
            }
            lists.addAll(arrays);
            adapter.setDataNotify(lists);
            imgNoData.setVisibility(View.GONE);
            // The no-data text depends only on the page just received, not on all rows loaded.
            if (arrays.size() > 0) {
                txtNoData.setVisibility(View.GONE);
            } else {
                txtNoData.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 2) {
            // Each element supplies siteName and siteId; a fixed entry with id "-1" is then
            // appended last, matching the default filter.
            JsonArray arrays = (JsonArray) o;
            for (int i = 0; i < arrays.size(); i++) {
                JsonObject data = arrays.get(i).getAsJsonObject();
                BodyBean bodyBean = new BodyBean();
                bodyBean.setName(data.get("siteName").getAsString());
                bodyBean.setEventId(data.get("siteId").getAsString());
                sites.add(bodyBean);
            }

            BodyBean bodyBean = new BodyBean();
            bodyBean.setName("无站点");
            bodyBean.setEventId("-1");
            sites.add(bodyBean);

            // The spinner becomes usable only from this point; earlier taps on it return early.
            initSpinner();

        }
    }

    /**
     * 具体实现按钮点击监听
     */
    private class CreateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Both action buttons do nothing while the list is empty, and the dialog stays open.
            // With rows present but none checked, a toast is shown and the dialog stays open.
            switch (v.getId()) {
                // Sends the checked rows with flag 1.
                case R.id.lly_send_goods:
                    if (lists.size() > 0) {
                        // Collects checked rows in list order; the beans themselves are passed on.
                        List<BillGoodStructBean> array = new ArrayList<>();
                        for (int i = 0; i < lists.size(); i++) {
                            if (lists.get(i).isCheck()) {
                                array.add(lists.get(i));
                            }
                        }
                        if (array.size() > 0) {
                            // The dialog dismisses even when no listener was set.
                            if (mListener != null) {
                                mListener.clickSure(array, 1);
                            }
                            dismiss();
                        } else {
                            ToastUtil.show(context, "请至少选中一个");
                        }
                    }
                    break;
                // Same as the send button, but passes flag 0.
                case R.id.lly_insert_input:
                    if (lists.size() > 0) {
                        List<BillGoodStructBean> array = new ArrayList<>();
                        for (int i = 0; i < lists.size(); i++) {
                            if (lists.get(i).isCheck()) {
                                array.add(lists.get(i));
                            }
                        }
                        if (array.size() > 0) {
                            if (mListener != null) {
                                mListener.clickSure(array, 0);
                            }
                            dismiss();
                        } else {
                            ToastUtil.show(context, "请至少选中一个");
                        }
                    }
                    break;

                case R.id.iv_cancel:
                    dismiss();
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * Receives the checked row beans in list order; flag is 1 from the send button and 0 from the
     * insert button.
     */
    public interface ClickListenerInterface {

        void clickSure(List<BillGoodStructBean> array, int flag);

    }


}
