/*
 * Lets the user choose quantities for a goods item in a bottom sheet and passes the chosen entries
 * back to a listener. The type value picks the mode. Type 0 shows a single count entered in an
 * EditText. Any other value shows a list of child entries, handled through
 * BillGoodSelectEditAdapter, in a taller window. onCreate fills the header (name, spec and first
 * image) from the bean and sets up to three attribute column titles from structArr. On the add tap
 * the dialog builds a list of GoodChildStructList entries, passes it with currentPosition to
 * clickSure, and dismisses itself.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fm.mxemail.R;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.model.bean.BillGoodStructBean;
import com.fm.mxemail.model.bean.GoodsCategoryAttrBean;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.views.bill.adapter.BillGoodSelectEditAdapter;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

public class BillGoodSelectDialog extends Dialog {

    private Context context;
    private ImageView iv_pic;
    private TextView tv_name;
    private TextView tv_size;
    private TextView tv_add;
    private EditText et_count;
    private TextView tv_spec1;
    private TextView tv_spec2;
    private TextView tv_spec3;
    private ImageView ivCancel;
    private RecyclerView recycle;
    private BillGoodSelectEditAdapter adapter;
    /**
     * Must be non-null, since init reads it without a check.
     */
    private BillGoodStructBean data;
    /**
     * Working copy of the bean's struct_2 entries. The same list is given to the adapter and later
     * filtered when the user taps add.
     */
    private ArrayList<BillGoodStructBean.GoodChildStructList> lists = new ArrayList<>();
    private LinearLayout lly_type1;
    private LinearLayout lly_type2;
    private ClickListenerInterface mListener;
    /**
     * Passed back unchanged to clickSure, so the caller can tell which of its rows this dialog was
     * opened for.
     */
    private int currentPosition = 0;
    private int type = 0;
    private List<GoodsCategoryAttrBean.CategoryAttrList> structArr;

    public BillGoodSelectDialog(Context context, BillGoodStructBean data, List<GoodsCategoryAttrBean.CategoryAttrList> structArr, int currentPosition, int type) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.data = data;
        this.structArr = structArr;
        this.currentPosition = currentPosition;
        this.type = type;
    }

    public void setCreateListener(ClickListenerInterface clickListener) {
        this.mListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bill_good_select, null);
        setContentView(view);

        final Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animationStyleBottom);

        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Mode 0 wraps its short layout. Other modes take 95% of the screen height, so a 2000 px
        // tall screen gives 1900 px.
        if (type == 0) {
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            wl.height = (int) (d.heightPixels * 0.95);
        }
        window.setAttributes(wl);

        ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        recycle = (RecyclerView) view.findViewById(R.id.recycle);
        lly_type1 = (LinearLayout) view.findViewById(R.id.lly_type1);
        lly_type2 = (LinearLayout) view.findViewById(R.id.lly_type2);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_size = (TextView) view.findViewById(R.id.tv_size);
        tv_add = (TextView) view.findViewById(R.id.tv_add);
        iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        et_count = (EditText) view.findViewById(R.id.et_count);
        tv_spec1 = (TextView) view.findViewById(R.id.tv_spec1);
        tv_spec2 = (TextView) view.findViewById(R.id.tv_spec2);
        tv_spec3 = (TextView) view.findViewById(R.id.tv_spec3);

        if (type == 0) {
            lly_type1.setVisibility(View.VISIBLE);
            lly_type2.setVisibility(View.GONE);
        } else {
            lly_type1.setVisibility(View.GONE);
            lly_type2.setVisibility(View.VISIBLE);
        }

        recycle.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BillGoodSelectEditAdapter();
        recycle.setAdapter(adapter);

        // Shows one column title per attribute, capped at three. With five attributes only the
        // first three names appear. With none, the titles keep the visibility set in the layout.
        if (!ListUtils.isEmpty(structArr)) {
            if (structArr.size() >= 3) {
                tv_spec1.setVisibility(View.VISIBLE);
                tv_spec2.setVisibility(View.VISIBLE);
                tv_spec3.setVisibility(View.VISIBLE);
                tv_spec1.setText(structArr.get(0).getAttrName());
                tv_spec2.setText(structArr.get(1).getAttrName());
                tv_spec3.setText(structArr.get(2).getAttrName());
            } else if (structArr.size() == 2) {
                tv_spec1.setVisibility(View.VISIBLE);
                tv_spec2.setVisibility(View.VISIBLE);
                tv_spec1.setText(structArr.get(0).getAttrName());
                tv_spec2.setText(structArr.get(1).getAttrName());
            } else if (structArr.size() == 1) {
                tv_spec1.setVisibility(View.VISIBLE);
                tv_spec1.setText(structArr.get(0).getAttrName());
            }
        }

        // The name is billCode and spuName joined by a dash. For example, "A01" and "Pen" give
        // "A01-Pen", only "Pen" gives "Pen", and only "A01" gives "A01-".
        StringBuilder builder = new StringBuilder();
        if (!StringUtil.isBlank(data.getBillCode())) {
            builder.append(data.getBillCode());
            builder.append("-");
        }
        if (!StringUtil.isBlank(data.getSpuName())) {
            builder.append(data.getSpuName());
        }
        tv_name.setText(builder.toString());
        // The spec line is set only when a spec is present; otherwise the layout's default text
        // stays.
        if (!StringUtil.isBlank(data.getSpuSpec())) {
            tv_size.setText(context.getString(R.string.goods_specs) + data.get_convert().getSpuSpec());
        }

        if (!StringUtil.isBlank(data.getImagesId())) {
            // imagesId holds a JSON array. Only its first element is read, and only when it is an
            // object, taking its "url" field. Glide shows the default picture while loading and on
            // failure.
            JsonArray jsonArray = GsonUtils.StringToJsonArray(data.get_convert().getImagesId());
            if (jsonArray.size() > 0) {
                if (jsonArray.get(0).isJsonObject()) {
                    String imageUrl = jsonArray.get(0).getAsJsonObject().get("url").getAsString();
                    Glide.with(context).load(imageUrl)
                            .placeholder(R.mipmap.icon_default_pic)
                            .error(R.mipmap.icon_default_pic)
                            .into(iv_pic);
                }
            }
        }

        // The adapter gets the entries, the number of attribute columns (0 when structArr is null)
        // and the in-sale price. With no entries the adapter is left untouched.
        if (!ListUtils.isEmpty(data.getStruct_2())) {
            lists.clear();
            lists.addAll(data.getStruct_2());
            adapter.setDataNotify(lists, structArr == null ? 0 : structArr.size(), data.getInSalePrice());
        }
    }

    private void setListener() {
        CreateClickListener listener = new CreateClickListener();
        ivCancel.setOnClickListener(listener);
        tv_add.setOnClickListener(listener);
    }

    private class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_cancel:
                    dismiss();
                    break;
                case R.id.tv_add:
                    List<BillGoodStructBean.GoodChildStructList> structLists = new ArrayList<>();
                    // Single mode builds one new entry from the bean itself. A blank count is sent
                    // as "0" rather than as an empty string.
                    if (type == 0) {
                        BillGoodStructBean.GoodChildStructList list = new BillGoodStructBean.GoodChildStructList();
                        list.setKey_id(data.getKey_id());
                        list.setSkuCode(data.getBillCode());
                        if (StringUtil.isBlank(et_count.getText().toString())) {
                            list.setSaleQty("0");
                        } else {
                            list.setSaleQty(et_count.getText().toString());
                        }
                        list.setSalePrice(data.getSalePrice());
                        structLists.add(list);
                    } else {
                        // List mode keeps only entries whose saleQty is not blank, so the result
                        // can be empty. The entry objects themselves are passed on, not new ones.
                        for (int i = 0; i < lists.size(); i++) {
                            if (!StringUtil.isBlank(lists.get(i).getSaleQty())) {
                                structLists.add(lists.get(i));
                            }
                        }
                    }
                    // The listener runs before dismiss, so its callback happens while the dialog
                    // is still showing.
                    if (null != mListener) {
                        mListener.clickSure(currentPosition, structLists);
                    }
                    dismiss();
                    break;
            }
        }
    }

    public interface ClickListenerInterface {
        void clickSure(int currentPosition, List<BillGoodStructBean.GoodChildStructList> structLists);
    }
}
