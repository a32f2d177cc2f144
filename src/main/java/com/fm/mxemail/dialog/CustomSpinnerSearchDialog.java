/*
 * Bottom-sheet picker that shows a list of JSON rows and returns either one tapped row or a
 * comma-joined set of checked rows to the caller's ClickListenerInterface. After show() runs
 * onCreate, which builds the views and the presenter, setParameter loads the rows, a title and a
 * mode; types 8 and 10 take the multi-select paths, with local filtering and a confirm button, and
 * other types take the single-select paths. In multi-select mode each row carries an isMultiSelect
 * flag that the adapter's toggle callback flips and the confirm handler reads back from lists. In
 * single-select mode the search box queries the server through DefaultPresenter, and onSuccess
 * swaps the returned rows into lists.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomSpinnerSearchDialog extends Dialog  implements DefaultContract.View {

    private TextView tv_title, tv_sure;
    private ImageView iv_cancel;
    private EditText searchEt;
    private RelativeLayout rly_search;
    private RecyclerView recycleView;
    private CustomContentSelectAdapter adapter;

    private Context context;
    private DefaultPresenter mPresenter;

    /**
     * Full row set shown while the search box is empty; local filtering and the confirm button
     * both read it, and onSuccess replaces its contents.
     */
    private ArrayList<JsonObject> lists = new ArrayList<>();
    /**
     * Rows matched by the latest local filter. They are the same JsonObject instances held in
     * lists, so a flag toggled through this list shows up in lists too.
     */
    private ArrayList<JsonObject> searchLists = new ArrayList<>();

    // 8、10 为多选
    private int type = 0;

    /**
     * displayField is the row key that is shown, matched by search and preselection, and joined
     * into the name on confirm; sourceField is the key whose values are joined into the id string.
     */
    private String displayField = "";
    private String sourceField = "";
    /**
     * Both are sent unchanged in getSearchList's request body.
     */
    private String controlId = "";
    private String dictCode = "";
    /**
     * True only while setParameter clears the search box, so afterTextChanged, which runs inside
     * that setText call, skips its server reload.
     */
    private boolean resetting = false;
    private ClickListenerInterface mListener;

    public void setCreateListener(ClickListenerInterface listener){
        this.mListener = listener;
    }

    /**
     *
     * @param lists 展示内容
     * @param key 存储json里的key值
     * @param title 标题控件名称
     * @param type 单选/多选
     * @param displayField 需要展示的json字段
     */
    public void setParameter(ArrayList<JsonObject> lists, String key, String displayField, String title,
                             String content, int type,String controlId,String dictCode) {
        // Copies the caller's rows into lists instead of keeping the passed list, but the
        // JsonObject rows are the same objects, so isMultiSelect is written onto the caller's
        // rows. Needs onCreate to have run first, since the views and adapter are assigned there.
        this.lists.clear();
        this.lists.addAll(lists);
        this.type = type;
        this.displayField=displayField;
        this.sourceField=key;
        this.controlId=controlId;
        this.dictCode=dictCode;

        // 标题
        tv_title.setText(title);
        // 搜索 (clearing the box here reloads nothing: the rows just passed in stay)
        resetting = true;
        searchEt.setText("");
        resetting = false;
        // The search bar appears only above 10 rows, the same threshold setStyle uses for the
        // window height; lists here is the parameter, which has the same size as this.lists.
        if (lists.size()<=10){
            rly_search.setVisibility(View.GONE);
        }else {
            rly_search.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < this.lists.size(); i++) {
            JsonObject jsonObject = this.lists.get(i);
            // Every row is reset to unchecked first, so flags from an earlier call don't carry
            // over.
            jsonObject.addProperty("isMultiSelect", false);
            // 多选/类别多选，之前选过的在打开集合中直接勾上
            if ((type==8||type==10)&&!StringUtil.isBlank(content)){
                // content holds previously chosen display values joined by commas, and a row is
                // checked when its displayField equals one piece exactly. E.g. content "A,C"
                // checks the rows shown as A and C; with "A, C" the piece " C" keeps its space and
                // matches nothing.
                String[] split = content.split(",");
                for (int j = 0; j < split.length; j++) {
                    if (jsonObject.get(displayField).getAsString().equals(split[j])){
                        jsonObject.addProperty("isMultiSelect", true);
                    }
                }
            }
        }

        // Run again here because the row count, and so the window height, may have changed since
        // init.
        setStyle();
        recycleView.smoothScrollToPosition(0);
        adapter.setDataNotify(this.lists, key, displayField,type);
        // Multi-select shows the confirm button and moves the close icon to the left;
        // single-select hides the button and puts the close icon on the right.
        if (type==8||type==10){
            tv_sure.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_cancel.getLayoutParams();
            layoutParams.gravity= Gravity.LEFT;
            iv_cancel.setLayoutParams(layoutParams);
        }else {
            tv_sure.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_cancel.getLayoutParams();
            layoutParams.gravity= Gravity.RIGHT;
            iv_cancel.setLayoutParams(layoutParams);
        }
    }

    /**
     * 自定义不规则对话框
     */
    public CustomSpinnerSearchDialog(Context context) {
        super(context, R.style.CustomDialog);// 自定义对话框样式
        this.context = context;
    }

    /**
     * Dialog calls this on first show(). The presenter must exist before any search can post a
     * request, and init must assign the views before setListener attaches to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new DefaultPresenter(this);
        init();
        setListener();// 设置监听事件
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_new_add_search, null);
        setContentView(view);

        tv_title = view.findViewById(R.id.tv_title);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        recycleView = view.findViewById(R.id.recycle);
        rly_search = view.findViewById(R.id.rly_search);
        searchEt = view.findViewById(R.id.searchEt);
        // lists is still empty at this point, so the window starts at WRAP_CONTENT height.
        setStyle();

        recycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CustomContentSelectAdapter();
        recycleView.setAdapter(adapter);
    }

    /**
     * Anchors the window at the bottom at full width. Up to 10 rows it wraps its content; above
     * that it takes 90% of the screen height, e.g. a 2400px screen gives 2160px.
     */
    private void setStyle() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        if (lists.size()<=10){
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }else {
            lp.height = (int) (displayMetrics.heightPixels * 0.90);
        }
        dialogWindow.setAttributes(lp);
    }

    private void setListener() {
        CreateClickListener clickListener = new CreateClickListener();
        iv_cancel.setOnClickListener(clickListener);
        tv_sure.setOnClickListener(clickListener);
        searchEt.addTextChangedListener(clickListener);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the search key, multi-select filters lists locally with the trimmed text and
                // single-select asks the server; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 3
                    if (type==8||type==10){
                        // 本地内存中的模糊搜索
                        List<JsonObject> adds = fuzzyQuery(searchEt.getText().toString().trim(), lists);
                        searchLists.clear();
                        searchLists.addAll(adds);
                        adapter.setDataNotify(searchLists, sourceField, displayField,type);
                        // When nothing matches, the list is hidden altogether instead of showing
                        // an empty RecyclerView.
                        if (adds.isEmpty()){
                            recycleView.setVisibility(View.GONE);
                        }else {
                            recycleView.setVisibility(View.VISIBLE);
                        }
                    }else {
                        getSearchList();
                    }
                    return true;
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new CustomContentSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemSelectListener(String value,String id,String ownerCtId,JsonObject jsonObject) {
                // Single-select closes the dialog before the callback, which receives the row's
                // value, id, ownerCtId and row object as the adapter supplies them.
                dismiss();
                if (mListener != null) {
                    mListener.sureProcee(value,id,ownerCtId,jsonObject);
                }
            }
            @Override
            public void onItemMultiSelectListener(int index) {
                // index is a position in whichever list the adapter is showing: lists while the
                // search box is empty, otherwise searchLists. Because searchLists holds the same
                // objects, toggling a filtered row also updates lists, which is what the confirm
                // button reads.
                JsonObject jsonObject = searchEt.getText().length() == 0 ? lists.get(index) : searchLists.get(index);
                // Rows lacking the flag are left alone; otherwise the flag flips and only that row
                // is redrawn.
                if (!PatternUtil.isJsonBlank(jsonObject, "isMultiSelect")){
                    if (!jsonObject.get("isMultiSelect").getAsBoolean()){
                        jsonObject.addProperty("isMultiSelect", true);
                    }else {
                        jsonObject.addProperty("isMultiSelect", false);
                    }
                    adapter.notifyItemChanged(index);
                }
            }
        });
    }

    //模拟从数据源读取元素，实现本地化模糊搜索
    private List<JsonObject> fuzzyQuery(String searchText, List<JsonObject> arrayList) {
        List<JsonObject> resultList = new ArrayList<>();
        // Pattern.quote makes the text literal, so characters such as . or * match themselves.
        // With CASE_INSENSITIVE and find(), a row matches when its displayField contains the text
        // anywhere, e.g. "ab" matches "Cab"; empty text matches every row.
        Pattern pattern = Pattern.compile(Pattern.quote(searchText), Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < arrayList.size(); i++) {
            Matcher matcher = pattern.matcher(arrayList.get(i).get(displayField).getAsString());
            if (matcher.find()) {
                resultList.add(arrayList.get(i));
            }
        }
        return resultList;
    }

    /**
     * 获取下拉列表
     */
    private void getSearchList() {
        // Request body for one server search; requestType 1 ties the reply to onSuccess. The
        // trimmed search text goes in key, so a blank box sends an empty key.
        Map<String, Object> params = new HashMap<>();
        params.put("controlId", controlId);
        params.put("dataCid", App.getConfig().getCid());
        params.put("key", searchEt.getText().toString().trim());
        params.put("dictCode", dictCode);
        params.put("isNewArchCompany", true);

        params.put("from", 0);
        params.put("size", 100);
        mPresenter.postRequestArrayAsBody(1, params, HttpManager.URLRequestArrayAsBodyKey.getCustomNewSpinnerValuesData);
    }

    private class CreateClickListener implements View.OnClickListener,TextWatcher {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_cancel:
                    dismiss();
                    break;
                case R.id.tv_sure:
                    // Walks lists, not the filtered view, so rows checked before or during a
                    // search all count. Each checked row adds its display value to sb and its
                    // sourceField value to sourceSb, each followed by a comma.
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sourceSb = new StringBuilder();
                    for (int i = 0; i < lists.size(); i++) {
                        JsonObject jsonObject = lists.get(i);
                        if (jsonObject.get("isMultiSelect").getAsBoolean()){
                            sb.append(jsonObject.get(displayField).getAsString()).append(",");
                            sourceSb.append(jsonObject.get(sourceField).getAsString()).append(",");
                        }
                    }
                    // Dismisses even when nothing is checked but calls back only if at least one
                    // row was, with the trailing comma cut off. E.g. rows A (id 1) and C (id 3)
                    // give "A,C" and "1,3". In this path ownerCtId is empty and the row object is
                    // null.
                    dismiss();
                    if (mListener != null&&sb.length()>0) {
                        mListener.sureProcee(sb.substring(0,sb.length()-1),sourceSb.substring(0,sourceSb.length()-1),"",null);
                    }
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Multi-select refilters on every edit. Single-select reloads only when the user turns
            // the box blank and otherwise waits for the search key.
            if (type==8||type==10){
                // 本地内存中的模糊搜索
                List<JsonObject> adds = fuzzyQuery(s.toString(), lists);
                // Unlike the search key, this path filters on the untrimmed text, so a trailing
                // space has to match as well.
                searchLists.clear();
                searchLists.addAll(adds);
                adapter.setDataNotify(searchLists, sourceField, displayField,type);
                if (adds.isEmpty()){
                    recycleView.setVisibility(View.GONE);
                }else {
                    recycleView.setVisibility(View.VISIBLE);
                }
            }else {
                // A blank box reloads the list from the server with an empty key; resetting blocks
                // this when setParameter does the clearing.
                if (StringUtil.isBlank(s.toString()) && !resetting){
                    getSearchList();
                }
            }
        }
    }

    /**
     * Receives the picked value and id; in multi-select both are comma-joined strings.
     */
    public interface ClickListenerInterface {
        void sureProcee(String name, String id, String ownerCtId, JsonObject json);
    }

    /**
     * The presenter's loading and error callbacks leave the dialog unchanged.
     */
    @Override
    public void showLoading(String s, int requestType) {

    }

    @Override
    public void stopLoading(int requestType) {

    }

    @Override
    public void showErrorMsg(String msg, int requestType) {

    }

    @Override
    public void onSuccess(Object result, int requestType, Map<String, Object> bodyparams, Map<String, Object> urlparams) {
        // Only the type-1 search reply is handled. Its text is parsed as a JSON array of objects,
        // which replaces the contents of lists before the adapter is refreshed.
        if (requestType==1) {
            ArrayList<JsonObject> jsonList = (ArrayList<JsonObject>) GsonUtils.GsonToObject(result.toString(),
                    new TypeToken<ArrayList<JsonObject>>() {}.getType());
            lists.clear();
            lists.addAll(jsonList);
            adapter.setDataNotify(lists, sourceField, displayField,type);
        }
    }

}
