/*
 * Shows a bottom sheet of price entries, de-duplicated by a key that the `type` code picks, and
 * reports the tapped entry to a registered listener. onCreate builds the presenter, views and
 * adapter, so setParameter only works once the dialog has been created, because it touches
 * tv_title, searchEt and adapter. For type 2 with more than ten raw entries a search box appears.
 * The IME search action posts a request with factoryKey and the typed keywords, and onSuccess
 * swaps the adapter onto the returned list. Tapping a row dismisses the dialog and then calls
 * clickOk with the bean and the current type.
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
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.PriceListSpinnerBean;
import com.fm.mxemail.utils.KeyBoardUtils;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.bill.adapter.WeavingContentSelectAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PriceListSpinnerDialog extends Dialog implements DefaultContract.View {
    private Context context;
    private ClickListenerInterface mListener;
    private TextView tv_title;
    private ImageView iv_cancel;
    private TextView tv_sure;
    private RecyclerView recycleView;
    /**
     * lists holds the de-duplicated entries from setParameter and searchLists holds server search
     * results; the adapter is pointed at one or the other.
     */
    private ArrayList<PriceListSpinnerBean> lists = new ArrayList<>();
    private ArrayList<PriceListSpinnerBean> searchLists = new ArrayList<>();
    private WeavingContentSelectAdapter adapter;
    /**
     * Sent as the "factory" field of the search request; stays empty until setFactoryKey is
     * called.
     */
    private String factoryKey ="";
    
    private EditText searchEt;
    /**
     * Chooses the de-duplication key, is passed to the adapter and is handed back to the listener
     * in clickOk.
     */
    private int type=0;
    private RelativeLayout rly_search;
    private DefaultPresenter mPresenter;
    public interface ClickListenerInterface{
        /** 确定点击事件*/
        public void clickOk(PriceListSpinnerBean bean, int type);

    }

    public void setCreateListener(ClickListenerInterface mListener){
        this.mListener = mListener;
    }

    public PriceListSpinnerDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    /**
     * Requires onCreate to have run, since every view field is assigned there. lists is replaced
     * before setStyle so that the window height reflects the new count.
     */
    public void setParameter(ArrayList<PriceListSpinnerBean> plist,String title, int type) {
        List<PriceListSpinnerBean>  newList = removeDuplicatesByThicknessTraditional(plist,type);
        lists.clear();
        lists.addAll(newList);
        this.type=type;
        tv_title.setText(title);
        searchEt.setText("");
        // Search visibility checks the raw plist size, not the de-duplicated size. Example: type 2
        // with 12 raw entries that collapse to 8 shows the search box, but the window still uses
        // WRAP_CONTENT because setStyle sees 8.
        if (type==2){
            if (plist.size()>10)
                rly_search.setVisibility(View.VISIBLE);
            else
                rly_search.setVisibility(View.GONE);
        }
        else
            rly_search.setVisibility(View.GONE);
        // Called again because the height rule depends on lists.size(), which just changed.
        setStyle();
        recycleView.smoothScrollToPosition(0);
        adapter.setDataNotify(lists,type);
        // Selection is a single tap, so the confirm text is hidden and the close icon is moved to
        // the right on every call.
        tv_sure.setVisibility(View.GONE);
        // The cast requires iv_cancel's parent in the layout to be a FrameLayout; any other parent
        // throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_cancel.getLayoutParams();
        layoutParams.gravity= Gravity.RIGHT;
        iv_cancel.setLayoutParams(layoutParams);
    }
    public void setFactoryKey(String key){
        factoryKey = key;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before init so that the search action in setListener can post through it.
        mPresenter=new DefaultPresenter(this);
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
        rly_search= (RelativeLayout) view.findViewById(R.id.rly_search);
        searchEt= (EditText) view.findViewById(R.id.searchEt);
        setStyle();
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WeavingContentSelectAdapter();
        recycleView.setAdapter(adapter);


    }

    /**
     * Full width, with WRAP_CONTENT height for at most 10 entries and otherwise 90% of the screen.
     * Example: 11 entries on a 1920 px tall screen give (int)(1920*0.9) = 1728 px.
     */
    private void setStyle() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        if(lists.size() <= 10) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        else{
            lp.height = (int) (d.heightPixels*0.9);
        }


        window.setAttributes(lp);
    }
    private void setListener() {
        CreateClickListener createClickListener = new CreateClickListener();
        iv_cancel.setOnClickListener(createClickListener);
        tv_sure.setOnClickListener(createClickListener);

        // The dialog is dismissed before the listener runs, and a null listener only closes the
        // dialog.
        adapter.setOnItemClickListener(new WeavingContentSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemSelectListener(PriceListSpinnerBean bean) {
                dismiss();
                if (mListener != null)
                    mListener.clickOk(bean,type);
            }

            @Override
            public void onItemMultiSelectListener(int pos) {

            }
        });
        // Only IME_ACTION_SEARCH is consumed by returning true; other actions return false and
        // keep their default handling.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.hideInput(context,searchEt);
                    getGrassSilkPrice(factoryKey);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Only the close icon is acted on; tv_sure shares this listener but is hidden by setParameter.
     */
    private class CreateClickListener implements View.OnClickListener, TextWatcher {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_cancel) {
                dismiss();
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
        }
    }
    /**
     * Builds the body {factory, keywords, page:{from 0, size 50, pageNo 0, pageSize 50}}, which
     * asks for the first page of up to 50 matches; request code 1 routes the reply to case 1 in
     * onSuccess.
     */
    private void getGrassSilkPrice(String key){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("factory",key);
        map.put("keywords",searchEt.getText().toString());
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("from","0");
        maps.put("size","50");
        maps.put("pageNo","0");
        maps.put("pageSize","50");
        map.put("page",maps);
        mPresenter.postRequestObjectAsBody(1,map, HttpManager.URLRequestObjectAsBodyKey.getGrassSilkPrice);
    }
    @Override
    public void showLoading(String title, int requestCode) {

    }

    @Override
    public void stopLoading(int requestCode) {

    }

    @Override
    public void showErrorMsg(String msg, int requestCode) {
        // Blank messages produce no toast.
        if (!StringUtil.isBlank(msg)) {
            ToastUtil.show(context, msg);

        }
    }

    @Override
    public void onSuccess(Object result, int requestCode, Map<String, Object> body, Map<String, Object> header) {
        // Only request code 1 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 1:
                JsonObject jsonObject=(JsonObject)result;
                // When "list" is blank, the adapter keeps whatever data it showed before.
                if(!PatternUtil.isJsonBlank(jsonObject,"list")){
                    List<PriceListSpinnerBean> resultList= (List<PriceListSpinnerBean>)GsonUtils.GsonToObject(jsonObject.getAsJsonArray("list").toString(), new TypeToken<ArrayList<PriceListSpinnerBean>>(){}.getType());
                    searchLists.clear();
                    searchLists.addAll(resultList);
                    // lists is left untouched, and the window height is not recomputed for the
                    // search result count.
                    adapter.setDataNotify(searchLists,type);

                }
                break;
        }
    }
    /**
     * Returns an empty new list for null or empty input. For each bean it builds a key from `type`
     * and keeps one bean per key, preferring the later modifyDate. Ties, and dates that fail to
     * parse, keep the bean already stored. Output order follows HashMap iteration, not the input
     * order.
     */
    public static List<PriceListSpinnerBean> removeDuplicatesByThicknessTraditional(List<PriceListSpinnerBean> priceList,int type) {
        if (priceList == null || priceList.isEmpty()) {
            return new ArrayList<>();
        }

        // One formatter per call; modifyDate strings must match this pattern or the comparison is
        // skipped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        Map<String, PriceListSpinnerBean> uniqueMap = new HashMap<>();

        for (PriceListSpinnerBean bean : priceList) {
            // 根据type获取对应的物料value
            String value;
            switch (type) {
                case 1: // 底布material
                    value = bean.get_convert().getMaterial();
                    break;
                case 2: // 草丝系列
                    // The six fields are joined with "_", so two beans collapse only when all six
                    // match. A null field becomes the text "null" in the key.
                    value = bean.getGrassSeries() + "_" + bean.getDtexCode() + "_" + bean.getGrassColor() + "_"
                            + bean.getGrassLevel() + "_" + bean.getCurvature() + "_" + bean.getShares();
                    break;
                case 3: // 行隔
                    value = bean.get_convert().getRowSpacing();
                    break;
                case 4: // 胶种
                    value = bean.getGumType();
                    break;
                case 5: // 透明脱的天数
                    value = bean.get_convert().getReleaseDays();
                    break;
                case 6: // 透气性
                    value = bean.getBreath();
                    break;
                case 7: // 底布
                    // Code and name are joined with "/", so the same code with different names
                    // yields separate entries.
                    value = bean.getBottomclothCode() + "/" + bean.getBottomName();
                    break;
                case 8: // 胶水类型
                    value = bean.get_convert().getGlueType();
                    break;
                case 9: // 纸芯
                    value = bean.get_convert().getPaperCore();
                    break;
                case 10: // 胶厚matThickness
                    value = bean.get_convert().getThickness();
                    break;
                default:
                    // An unknown type returns the input list itself from inside the loop on the
                    // first bean, without de-duplicating anything.
                    return priceList;
            }

            // HashMap accepts a null key, so all beans whose getter returns null are grouped
            // together under it.
            if (!uniqueMap.containsKey(value)) {
                uniqueMap.put(value, bean);
            } else {
                PriceListSpinnerBean existingBean = uniqueMap.get(value);
                try {
                    // The incoming bean replaces the stored one only when its date is strictly
                    // later. Example: 2023-01-02 beats 2023-01-01, while two equal timestamps keep
                    // the first bean seen.
                    Date currentModifyDate = sdf.parse(bean.getModifyDate());
                    Date existingModifyDate = sdf.parse(existingBean.getModifyDate());
                    if (currentModifyDate.after(existingModifyDate)) {
                        uniqueMap.put(value, bean);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        return new ArrayList<>(uniqueMap.values());
    }
}
