/*
 * Shows a bottom-sheet list of JSON items for picking one value or, when type is 8, several, with
 * an optional search box. The dialog must be shown first so that onCreate inflates the views;
 * setParameter then loads the items, marks preselected ones and resizes the window. Local search
 * filters the loaded items into searchLists, while backend search posts a request through the
 * presenter and fills searchLists in onSuccess. shownLists is updated with each adapter data
 * change so that click positions resolve against the list on screen. A single pick returns at once
 * through sureProcee, and a multi pick returns comma-joined values from the confirm button.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.views.custom.adapter.CustomContentSelectAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 自定义控件选择----下拉单选/多选，支持搜索
 */
public class CustomNewAddSearchDialog extends Dialog implements DefaultContract.View {
    /**
     * Created in onCreate with this dialog as its view, so its responses come back through
     * onSuccess.
     */
    private DefaultPresenter mPresenter;

    private Context context;
    private ClickListenerInterface mListener;
    private TextView tv_title, tv_sure;
    private ImageView iv_cancel;
    private RecyclerView recycleView;
    private CustomContentSelectAdapter adapter;
    private EditText searchEt;
    private RelativeLayout rly_search;

    /**
     * Holds the caller's list by reference, so the isMultiSelect flags written here land on the
     * caller's JsonObjects.
     */
    private ArrayList<JsonObject> lists = new ArrayList<>();
    /**
     * Filtered or server-returned items, cleared and refilled in place on every search.
     */
    private ArrayList<JsonObject> searchLists = new ArrayList<>();
    /**
     * The list the adapter currently displays; click positions index into it, so it must change
     * together with each setDataNotify call.
     */
    private List<JsonObject> shownLists = lists;

    /**
     * Value 8 enables multi-select: the confirm button, preselection from defText and toggling on
     * tap.
     */
    private int type = 0;
    private String displayField = "";
    private String sourceField = "";

    /**
     * Only 0 filters on each keystroke; 1 waits for the keyboard search action.
     */
    private int searchStyle = 0; // 1：后端筛选. 0：本地简单筛选
    /**
     * Sent as dictCode in the backend search; it stays empty until getSelectDept is called.
     */
    private String deptKey = "";

    public CustomNewAddSearchDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public interface ClickListenerInterface {

        /**
         * content and key are the display and result values; for a multi pick they are
         * comma-joined and ownerCtId is empty.
         */
        void sureProcee(String content, String key, String ownerCtId);

    }

    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }

    /**
     * Must run after the dialog has been shown, because it touches views created in onCreate.
     * resultField supplies the value returned as key, and displayField supplies the label that is
     * shown and searched.
     */
    public void setParameter(ArrayList<JsonObject> lists, String resultField, String displayField, String title, String defText, int type, int searchStyle) {
        this.lists = lists;
        this.type = type;
        this.displayField = displayField;
        this.sourceField = resultField;
        this.searchStyle = searchStyle;
        tv_title.setText(title);
        // Clearing the box may fire the text watcher, which filters with the new searchStyle; the
        // adapter reset below replaces whatever that filter showed.
        searchEt.setText("");
        // The search bar appears only above ten items, the same threshold setStyle uses for the
        // taller window.
        if (lists.size() <= 10) {
            rly_search.setVisibility(View.GONE);
        } else {
            rly_search.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < this.lists.size(); i++) {
            JsonObject temp = this.lists.get(i);
            // Every item gets an explicit false first, so the confirm button can read the flag
            // without checking that it exists.
            temp.addProperty("isMultiSelect", false);
            if (type == 8 && !StringUtil.isBlank(defText)) {
                // Each comma part is compared exactly to the label, with no trimming: "Red,Blue"
                // marks the items labelled Red and Blue, while "Red, Blue" misses Blue because of
                // the space.
                String[] contents = defText.split(",");
                for (int i1 = 0; i1 < contents.length; i1++) {
                    if (temp.get(displayField).getAsString().equals(contents[i1])) {
                        temp.addProperty("isMultiSelect", true);
                    }
                }
            }
        }
        // Called again here because the window height depends on the new item count.
        setStyle();

        recycleView.smoothScrollToPosition(0);
        adapter.setDataNotify(this.lists, resultField, displayField, type);
        shownLists = this.lists;
        if (type == 8) {
            tv_sure.setVisibility(View.VISIBLE);
            // The cast requires iv_cancel's parent to be a FrameLayout; in multi mode the close
            // icon moves left to leave room for the confirm button.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_cancel.getLayoutParams();
            params.gravity = Gravity.LEFT;
            iv_cancel.setLayoutParams(params);
        } else {
            tv_sure.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_cancel.getLayoutParams();
            params.gravity = Gravity.RIGHT;
            iv_cancel.setLayoutParams(params);
        }
    }

    public void getSelectDept(String deptKey) {
        this.deptKey = deptKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = new DefaultPresenter(this);

        init();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_new_add_search, null);
        setContentView(view);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        recycleView = (RecyclerView) view.findViewById(R.id.recycle);
        rly_search = (RelativeLayout) view.findViewById(R.id.rly_search);
        searchEt = (EditText) view.findViewById(R.id.searchEt);

        // Runs while lists is still the empty initial list, so the window starts at wrap-content
        // height until setParameter resizes it.
        setStyle();

        recycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CustomContentSelectAdapter();
        recycleView.setAdapter(adapter);

    }

    private void setStyle() {

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // For example, 25 items on a screen 2000 px tall gives 1800 px, while 10 items wraps the
        // content.
        if (lists.size() <= 10) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = (int) (dm.heightPixels * 0.9);
        }

        dialogWindow.setAttributes(lp);
    }

    private void setListener() {
        CreateClickListener listener = new CreateClickListener();
        iv_cancel.setOnClickListener(listener);
        tv_sure.setOnClickListener(listener);
        searchEt.addTextChangedListener(listener);

        adapter.setOnItemClickListener(new CustomContentSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemMultiSelectListener(int position) {
                // Items from a local filter are the same objects held in lists, so toggling them
                // here changes what the confirm button reads. A missing flag counts as unselected,
                // because server items arrive without it.
                JsonObject temp = shownLists.get(position);
                if (!temp.has("isMultiSelect") || !temp.get("isMultiSelect").getAsBoolean()) {
                    temp.addProperty("isMultiSelect", true);
                } else {
                    temp.addProperty("isMultiSelect", false);
                }
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onItemSelectListener(String content, String key, String ownerCtId, JsonObject data) {
                // Single select returns immediately: the dialog closes and the picked values go
                // straight to the listener.
                dismiss();
                if (mListener != null) {
                    mListener.sureProcee(content, key, ownerCtId);
                }
            }
        });

//        绑定键盘点击事件
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; other editor actions fall through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchStyle == 0) {
                        // Uses the trimmed query here, whereas the text watcher filters the
                        // untrimmed text.
                        List<JsonObject> listData = fuzzyQuery(searchEt.getText().toString().trim(), lists);
                        searchLists.clear();
                        searchLists.addAll(listData);
                        adapter.setDataNotify(searchLists, sourceField, displayField, type);
                        shownLists = searchLists;
                        // An empty result hides the list entirely instead of leaving an empty
                        // area.
                        if (listData.isEmpty()) {
                            recycleView.setVisibility(View.GONE);
                        } else {
                            recycleView.setVisibility(View.VISIBLE);
                        }
                    } else if (searchStyle == 1) {
                        // 后端筛选
                        getCustomAssignToList();
                    }

                    return true;
                }
                return false;
            }
        });
    }

    private class CreateClickListener implements View.OnClickListener, TextWatcher {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_cancel:
                    dismiss();
                    break;
                case R.id.tv_sure:
                    StringBuilder showContent = new StringBuilder();
                    StringBuilder valueContent = new StringBuilder();
                    // Reads lists rather than shownLists, so selections made while a filter was
                    // active still count.
                    for (int i = 0; i < lists.size(); i++) {
                        JsonObject temp = lists.get(i);
                        if (temp.get("isMultiSelect").getAsBoolean()) {
                            showContent.append(temp.get(displayField).getAsString()).append(",");
                            valueContent.append(temp.get(sourceField).getAsString()).append(",");
                        }
                    }
                    dismiss();
                    // With nothing selected the dialog closes without calling the listener.
                    // substring drops the trailing comma, so selections A (id 1) and C (id 3)
                    // yield "A,C" and "1,3".
                    if (mListener != null && showContent.length() > 0) {
                        mListener.sureProcee(showContent.substring(0, showContent.length() - 1), valueContent.substring(0, valueContent.length() - 1), "");
                    }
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
            // Backend mode ignores typing and searches only on the keyboard search action.
            if (searchStyle != 0) {
                return;
            }
            List<JsonObject> listData = fuzzyQuery(s.toString(), lists);
            searchLists.clear();
            searchLists.addAll(listData);
            adapter.setDataNotify(searchLists, sourceField, displayField, type);
            shownLists = searchLists;
            if (listData.isEmpty()) {
                recycleView.setVisibility(View.GONE);
            } else {
                recycleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps the items whose displayField contains name, ignoring case; for example, "ab" matches
     * "Lab Report", and an empty name matches every item. Items that PatternUtil.isJsonBlank flags
     * for displayField are skipped before matching.
     */
    private List<JsonObject> fuzzyQuery(String name, List<JsonObject> listData) {
        List<JsonObject> res = new ArrayList<>();
        // 输入按普通文本匹配，不作为正则表达式
        Pattern pattern = Pattern.compile(Pattern.quote(name), Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < listData.size(); i++) {
            if (!PatternUtil.isJsonBlank(listData.get(i), displayField) &&
                    pattern.matcher(listData.get(i).get(displayField).getAsString()).find()) {
                res.add(listData.get(i));
            }
        }
        return res;
    }

    private void getCustomAssignToList() {
        // Request code 1 ties the response to onSuccess. Only the first 100 matches are requested
        // (from 0, size 100), narrowed by deptKey and the trimmed search text.
        Map<String, Object> map = new HashMap<>();
        map.put("controlId", "1009");
        map.put("dataCid", App.getConfig().getCid());
        map.put("dictCode", deptKey);
        map.put("key", searchEt.getText().toString().trim());
        map.put("isNewArchCompany", true);
        map.put("from", 0);
        map.put("size", 100);
        mPresenter.postRequestArrayAsBody(1, map, HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData);
    }

    @Override
    public void showLoading(String content, int code) {

    }

    @Override
    public void stopLoading(int code) {

    }

    @Override
    public void showErrorMsg(String errorMsg, int code) {

    }

    @Override
    public void onSuccess(Object o, int code, Map<String, Object> linked, Map<String, Object> arrayLinked) {
        if (code == 1) {
            // Parses the response as a JSON array of objects. Unlike local search, this path does
            // not change the list's visibility.
            List<JsonObject> listData = GsonUtils.GsonToObject(o.toString(), new TypeToken<ArrayList<JsonObject>>() {
            }.getType());
            searchLists.clear();
            searchLists.addAll(listData);
            adapter.setDataNotify(searchLists, sourceField, displayField, type);
            shownLists = searchLists;
        }

    }
}
