/*
 * Lets the user pick a goods category from a bottom-anchored list with a live search box, and
 * returns the picked name and id through sureOK. onCreate runs init, which sizes the window,
 * inflates the views and creates the adapter. It then runs setListener, which needs that adapter
 * and the search field, so the two calls cannot be swapped. Every edit to the search text, and the
 * keyboard's search action, filters the full category list by case-insensitive substring match and
 * shows the result in the same adapter. Picking a row closes the dialog and then calls the
 * listener.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.NewBillGoodCategoryBean;
import com.fm.mxemail.views.bill.adapter.NewBillGoodsCategoryAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewBillGoodsCategoryDialog extends Dialog {

    private Context context;
    private ClickListenerInterface mListener;
    private TextView tv_title;
    private ImageView iv_cancel;
    private TextView tv_sure;
    private RecyclerView recycleView;
    private RelativeLayout rly_search;
    private EditText searchEt;

    public interface ClickListenerInterface {
        void sureOK(String name, String id);
    }


    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }

    /**
     * The constructor replaces this with the caller's list, which stays the unfiltered source for
     * every search, so filtering never loses items.
     */
    private ArrayList<NewBillGoodCategoryBean> lists = new ArrayList<>();
    /**
     * Holds the latest filter result; it is cleared and refilled rather than reassigned, so the
     * adapter keeps receiving the same list object across searches.
     */
    private ArrayList<NewBillGoodCategoryBean> searchLists = new ArrayList<>();
    private NewBillGoodsCategoryAdapter adapter;
    /**
     * Passed to the adapter before any data is set, so rows use the chosen language from the first
     * display.
     */
    private boolean isLanguageEn = false;
    private String title = "";

    public NewBillGoodsCategoryDialog(Context context, ArrayList<NewBillGoodCategoryBean> lists, boolean isLanguageEn, String title) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.lists = lists;
        this.isLanguageEn = isLanguageEn;
        this.title = title;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    public void init() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_new_add_search, null);
        // 调整dialog背景大小
        setContentView(view);
        Window window = getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animationStyleBottom);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        //层的宽度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Up to 10 categories, the window wraps its content; more than 10 fixes it at 90% of the
        // screen height, for example 2106 on a 2340-pixel-tall screen. The choice uses only the
        // initial list size.
        if (lists.size() <= 10) {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = (int) (metrics.heightPixels * 0.9);
        }
        window.setAttributes(layoutParams);

        initView(view);
    }

    private void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);
        iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        recycleView = (RecyclerView) view.findViewById(R.id.recycle);
        rly_search = (RelativeLayout) view.findViewById(R.id.rly_search);
        searchEt = (EditText) view.findViewById(R.id.searchEt);

        tv_title.setText(title);

        recycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewBillGoodsCategoryAdapter();
        recycleView.setAdapter(adapter);
        adapter.setLanguageEn(isLanguageEn);
        recycleView.smoothScrollToPosition(0);
        // The first display shows the full unfiltered list; searchLists stays untouched until the
        // first search.
        adapter.setDataNotify(lists);
    }

    private void setListener() {
        CreateClickListener mClickListener = new CreateClickListener();
        iv_cancel.setOnClickListener(mClickListener);
        searchEt.addTextChangedListener(mClickListener);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Filters the same way as afterTextChanged, but with surrounding spaces
                        // trimmed: pressing search on "  tea " matches as "tea", while typing
                        // keeps the spaces in the pattern.
                        List<NewBillGoodCategoryBean> goodCategoryBeans = fuzzyQuery(searchEt.getText().toString().trim(), lists);
                        searchLists.clear();
                        searchLists.addAll(goodCategoryBeans);
                        adapter.setDataNotify(searchLists);
                        // An empty result hides the list entirely rather than leaving an empty
                        // RecyclerView on screen.
                        if (goodCategoryBeans.isEmpty()) {
                            recycleView.setVisibility(View.GONE);
                        } else {
                            recycleView.setVisibility(View.VISIBLE);
                        }
                        // Returning true consumes the search action; every other action returns
                        // false and gets the default handling.
                        return true;

                    default:
                        return false;
                }
            }
        });
        adapter.setOnItemClickListener(new NewBillGoodsCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemSelectListener(String name, String catgId) {
                // The dialog is dismissed before the callback, so the listener runs with the
                // dialog already closing; with no listener set, the pick just closes the dialog.
                NewBillGoodsCategoryDialog.this.dismiss();
                if (mListener != null) {
                    mListener.sureOK(name, catgId);
                }
            }
        });
    }

    private class CreateClickListener implements View.OnClickListener, TextWatcher {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_cancel:
                    NewBillGoodsCategoryDialog.this.dismiss();
                    break;

                default:
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, deletions included; clearing the text gives an empty pattern,
            // which matches every name and restores the full list.
            List<NewBillGoodCategoryBean> goodCategoryBeans = fuzzyQuery(s.toString(), lists);
            searchLists.clear();
            searchLists.addAll(goodCategoryBeans);
            adapter.setDataNotify(searchLists);
            if (goodCategoryBeans.isEmpty()) {
                recycleView.setVisibility(View.GONE);
            } else {
                recycleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 模糊查询：按分类名称包含搜索文本（忽略大小写）过滤
     *
     * @param searchText :要搜索的字符串、
     * @param modelList  要过滤的分类列表
     * @return 返回一个过滤之后的List集合
     */
    private List<NewBillGoodCategoryBean> fuzzyQuery(String searchText, List<NewBillGoodCategoryBean> modelList) {
        List<NewBillGoodCategoryBean> filterList = new ArrayList<>();
        // Pattern.quote makes the text literal, so input such as "a.b" or "(" matches those exact
        // characters and cannot break the regex. Without UNICODE_CASE, case folding covers
        // US-ASCII letters only.
        Pattern pattern = Pattern.compile(Pattern.quote(searchText), Pattern.CASE_INSENSITIVE);//CASE_INSENSITIVE忽略大小写
        for (int i = 0; i < modelList.size(); i++) {
            // Each category name must be non-null, because Pattern.matcher throws on null input.
            String name = modelList.get(i).getCatgName();
            Matcher match = pattern.matcher(name);
            // find() accepts a match anywhere in the name, so "box" matches "Gift Box Set";
            // matches keep their original list order.
            if (match.find()) {
                filterList.add(modelList.get(i));
            }
        }

        return filterList;
    }
}
