/*
 * Shows a bottom sheet that pages through a server list of goods added for print, lets the user
 * remove one entry or all entries, and opens a new-bill screen for the entries' shared category.
 * onCreate builds the presenter first; init then inflates and sizes the window and requests page
 * 0, and setListener wires the buttons and the row-remove callback. Requests go out through the
 * presenter with request code 1 for a list page and 2 for a removal, and onSuccess branches on
 * that code. As a result, lists, page, totalNum, currentPosition and removeType are state shared
 * between the request methods and the callbacks. After a successful removal the list reloads from
 * page 0, or the dialog closes when nothing remains, and the optional listener is notified.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.NewBillGoodCategoryBean;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.MethodManage;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.bill.activity.BillNewAddActivity;
import com.fm.mxemail.views.manage.adapter.GoodsAddPrintListAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoodsAddPrintDialog extends Dialog implements DefaultContract.View, XRecyclerView.LoadingListener{

    private Context context;
    private ClickListenerInterface mListener;
    private ImageView ivCancel;
    private XRecyclerView recycle;
    private DefaultPresenter mPresenter;
    /**
     * Zero-based page index sent as "from"; onLoadMore increments it and a successful removal
     * resets it to 0.
     */
    private int page = 0;
    /**
     * Total row count from the last list reply; onLoadMore stops requesting once lists holds this
     * many rows.
     */
    private int totalNum = 0;
    private ArrayList<JsonObject> lists = new ArrayList<>();
    /**
     * removeType 0 means remove the row at currentPosition and 1 means remove all; both are read
     * again when the removal reply reaches onSuccess, so they must stay unchanged until then.
     */
    private int currentPosition = 0, removeType = 0;
    private GoodsAddPrintListAdapter adapter;
    private ImageView imgNoData;
    private LinearLayout llyAllDelete, llyCreateOffer, llyCreateOrder;
    /**
     * Category tree supplied by setParameter; while it is empty, the raw category value is passed
     * to the new-bill screen unchanged.
     */
    private ArrayList<NewBillGoodCategoryBean> categoryList = new ArrayList<>();


    public GoodsAddPrintDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    /**
     * Stores the given list reference itself; call it before a create button is tapped so the
     * category can be resolved.
     */
    public void setParameter(ArrayList<NewBillGoodCategoryBean> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter has to exist before init, because init sends the first list request
        // through it.
        mPresenter = new DefaultPresenter(this);
        init();
        setListener();
    }


    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_goods_add_print, null);
        setContentView(view);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);//设置window的显示位置
        window.setWindowAnimations(R.style.animationStyleBottom);//设置window动画

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is 90% of the screen height, truncated; for example, a 2000 px screen gives 1800.
        layoutParams.height =  (int) (dm.heightPixels * 0.9);
        window.setAttributes(layoutParams);

        ivCancel = view.findViewById(R.id.iv_cancel);
        imgNoData = view.findViewById(R.id.imgNoData);
        llyAllDelete = view.findViewById(R.id.lly_all_delete);
        llyCreateOffer = view.findViewById(R.id.lly_create_offer);
        llyCreateOrder = view.findViewById(R.id.lly_create_order);

        recycle = view.findViewById(R.id.recycle);
        // Only load-more paging is used, and onRefresh is empty.
        recycle.setPullRefreshEnabled(false);
        recycle.setLoadingMoreEnabled(true);
        recycle.setRefreshProgressStyle(22);
        recycle.setLoadingMoreProgressStyle(2);
        recycle.setLoadingListener(this);
        recycle.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GoodsAddPrintListAdapter();
        recycle.setAdapter(adapter);

        getGoodsAddedPrintList();
    }

    private void setListener(){
        CreateClickListener clickListener = new CreateClickListener();
        ivCancel.setOnClickListener(clickListener);
        llyAllDelete.setOnClickListener(clickListener);
        llyCreateOffer.setOnClickListener(clickListener);
        llyCreateOrder.setOnClickListener(clickListener);

        adapter.setOnItemClickListener(new GoodsAddPrintListAdapter.OnItemClickListener() {
            @Override
            public void onItemRemoveListener(int position) {
                // Kept for getGoodsRemovePrintCount, which reads this row's key_id, and for the
                // local removal in onSuccess.
                currentPosition = position;
                removeType = 0;
                getGoodsRemovePrintCount();
            }
        });
    }

    public interface ClickListenerInterface {
        public void clickSure();
    }

    private class CreateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // With an empty list, both create branches skip their checks and reach break, so
            // tapping them does nothing.
            switch (v.getId()) {
                case R.id.iv_cancel:
                    GoodsAddPrintDialog.this.dismiss();
                    break;
                case R.id.lly_all_delete:
                    removeType = 1;
                    getGoodsRemovePrintCount();
                    break;
                case R.id.lly_create_offer:
                    if (lists.size() > 0) {
                        // The first row's category is the reference; if it is missing or blank, a
                        // toast is shown and nothing is opened.
                        if (PatternUtil.isJsonBlank(lists.get(0), "category") || StringUtil.isBlank(lists.get(0).get("category").getAsString())){
                            ToastUtil.show(context, "商品大类不能未空");
                            return;
                        }else{
                            String newCategory = lists.get(0).get("category").getAsString();
                            // Every row, including the first, must hold exactly the same category
                            // string; a row without one compares as "" and stops the action.
                            for (int x = 0; x < lists.size(); x++) {
                                String otherCategory = PatternUtil.isJsonBlank(lists.get(x), "category") ? "" : lists.get(x).get("category").getAsString();
                                if (!newCategory.equals(otherCategory)){
                                    ToastUtil.show(context, context.getString(R.string.goods_not_generate));
                                    return;
                                }
                            }

                            String categoryId = newCategory;
                            // With a category tree available, the first element of the path
                            // returned by MethodManage.findCategoryPathByIdStack becomes the id
                            // sent; otherwise the raw category string is sent.
                            if (!StringUtil.isBlank(newCategory) && !ListUtils.isEmpty(categoryList)) {
                                categoryId = MethodManage.findCategoryPathByIdStack(
                                        categoryList, newCategory, false).getFirst();
                            }

                            Intent createIntent = new Intent(context, BillNewAddActivity.class);
                            createIntent.putExtra("ModuleFlag", "NewSC001");
                            createIntent.putExtra("GoodsCategoryId", categoryId);
                            createIntent.putExtra("FromPageIndex", 2); //报价单新增商品加印大类跳转
                            context.startActivity(createIntent);
                            // The dialog closes only after the activity has been started.
                            GoodsAddPrintDialog.this.dismiss();
                            return;
                        }
                    }
                    break;
                case R.id.lly_create_order:
                    if (lists.size() > 0) {
                        if (PatternUtil.isJsonBlank(lists.get(0), "category") || StringUtil.isBlank(lists.get(0).get("category").getAsString())){
                            ToastUtil.show(context, "商品大类不能未空");
                            return;
                        }else{
                            String newCategory = lists.get(0).get("category").getAsString();
                            for (int x = 0; x < lists.size(); x++) {
                                String otherCategory = PatternUtil.isJsonBlank(lists.get(x), "category") ? "" : lists.get(x).get("category").getAsString();
                                if (!newCategory.equals(otherCategory)){
                                    ToastUtil.show(context, context.getString(R.string.goods_not_generate));
                                    return;
                                }
                            }

                            String categoryId = newCategory;
                            if (!StringUtil.isBlank(newCategory) && !ListUtils.isEmpty(categoryList)) {
                                categoryId = MethodManage.findCategoryPathByIdStack(
                                        categoryList, newCategory, false).getFirst();
                            }

                            Intent createIntent = new Intent(context, BillNewAddActivity.class);
                            // Validation and id resolution match the offer branch; only the
                            // ModuleFlag extra differs.
                            createIntent.putExtra("ModuleFlag", "NewSC002");
                            createIntent.putExtra("GoodsCategoryId", categoryId);
                            createIntent.putExtra("FromPageIndex", 2); //订单新增商品加印大类跳转
                            context.startActivity(createIntent);
                            GoodsAddPrintDialog.this.dismiss();
                            return;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 获取新增商品加印列表
     */
    private void getGoodsAddedPrintList() {
        // Body holds the page index, a fixed page size of 10, a module code and a flag; request
        // code 1 routes the reply to the list branch of onSuccess.
        Map<String, Object> map = new HashMap<>();
        map.put("from", page);
        map.put("size", 10);
        map.put("moduleCode", "NewPP001");
        map.put("isNewArchCompany", true);

        mPresenter.postRequestObjectAsBody(1, map, HttpManager.URLRequestObjectAsBodyKey.getNewGoodsAddedPrintList);
    }

    /**
     * 商品新增加印列表删除
     */
    private void getGoodsRemovePrintCount(){
        Map<String, Object> map = new HashMap<>();
        // Single removal sends the key_id of the row at currentPosition; a full removal sends
        // deleteAll instead, with no key.
        if (removeType == 0) {
            map.put("keyId", lists.get(currentPosition).get("key_id").getAsString());
        }else{
             map.put("deleteAll", true);
        }
        map.put("moduleCode", "NewPP001");
        map.put("isNewArchCompany", true);

        // Request code 2 routes the reply to the removal branch of onSuccess; that reply has no
        // payload.
        mPresenter.postNoResponseAsBody(2, map, HttpManager.URLNoResponseAsBodyKey.getNewGoodsRemovePrintCount);
    }

    @Override
    public void stopLoading(int blackType) {
        // Both this and showErrorMsg end the load-more footer, so a finished or failed page
        // request does not leave it spinning.
        App.hideLoading();
        recycle.loadMoreComplete();
    }

    @Override
    public void showLoading(String title, int blackType) {

    }

    @Override
    public void showErrorMsg(String msg, int blackType) {
        App.hideLoading();
        recycle.loadMoreComplete();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(Object result, int blackType, Map<String, Object> body, Map<String, Object> query) {
        if (blackType == 1) {
            JsonObject jsonObject = (JsonObject) result;
            // totalNum is refreshed from every page reply, so a changed server total takes effect
            // on the next onLoadMore.
            totalNum = jsonObject.get("totalNum").getAsInt();
            ArrayList<JsonObject> companyList = (ArrayList<JsonObject>) GsonUtils.GsonToObject(jsonObject.get("list").toString(),
                    new TypeToken<ArrayList<JsonObject>>() {
                    }.getType());
            // Page 0 replaces the rows and later pages append; for example, with totalNum 25,
            // pages 0, 1 and 2 give 10, 10 and 5 rows.
            if (page == 0) {
                lists.clear();
            }
            lists.addAll(companyList);
            adapter.setDataNotify(lists);

            if (companyList.size() > 0) {
                // The no-data image is only ever hidden in this class, when a page brings at least
                // one row.
                imgNoData.setVisibility(View.GONE);
            }
        }else if(blackType == 2){
            ToastUtil.show(context, context.getString(R.string.goods_removed));
            if(removeType == 0){
                // The removal is applied locally at once, so later positions refer to the
                // shortened list; paging then restarts from the first page.
                lists.remove(currentPosition);
            }else{
                lists.clear();
            }

            adapter.notifyDataSetChanged();
            // When the list is now empty the dialog closes; otherwise page 0 is requested again so
            // the rows and totalNum match the server.
            if (lists.size() == 0){
                this.dismiss();
            } else {
                page = 0;
                getGoodsAddedPrintList();
            }
            // The listener is told after every successful removal, whether or not the dialog has
            // closed.
            if (mListener != null) {
                mListener.clickSure();
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // For example, with 20 rows loaded and totalNum 20, no request is sent and the footer is
        // just completed.
        if (lists.size() < totalNum) {
            page++;
            getGoodsAddedPrintList();
        } else {
            recycle.loadMoreComplete();
        }
    }
}
