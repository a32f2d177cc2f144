/*
 * Shows a title and a block of text in a dialog at the bottom of the screen, and translates that
 * text into Chinese on request. Tapping the translate label reveals the result area and sends a
 * request with source "auto". Picking a language from the spinner popup sends the same request
 * using that language as the source. Requests go through DefaultPresenter with request code 1.
 * onSuccess joins the returned string list into the result view, and showErrorMsg shows a toast.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.widget.SpinnerPopWindow;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 翻译Dialog弹窗
 */
public class FindDetailTranslateDialog extends Dialog implements DefaultContract.View{

    private ImageView iv_cancel,iv_down;
    private Context context;
    private LinearLayout lly_trans,lly_check;
    private ClickListenerInterface mListener;
    private SpinnerPopWindow<String> mSpinerPopWindow;
    private TextView tv_trans,tv_content,tv_language,tv_trans_cpntent,tv_title;
    private String content,title;
    private DefaultPresenter mPresenter;
    private List<String> spinnerList = new ArrayList<>();
    /**
     * languages and countries are parallel arrays, and the popup position indexes both. Position 1
     * shows "英语" and sends "en", so the two arrays must keep the same length and order.
     */
    private String[] languages = {"auto", "en","pt", "ru", "fra", "vie","spa","ara","de","jp","kor","it"};
    private String[] countries = {"自动检测","英语", "葡萄牙语", "俄语", "法语", "越南", "西班牙语", "阿拉伯", "德语", "日语","韩语","意大利语"};
    
    
    
    /**
     * 回调点击事件的接口
     */
    public interface ClickListenerInterface {

        void sureProcee(String content);
    }

    /**
     * content is shown in the dialog and sent as the text to translate; title fills the header.
     */
    public FindDetailTranslateDialog(Context context,String content,String title) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.content=content;
        this.title=title;
    }

    public void setCreateListener(ClickListenerInterface listener) {
        this.mListener = listener;
    }


    /**
     * Changes the text that later requests translate. Once init has run, tv_content keeps showing
     * the old text.
     */
    public void setParameter(String msg) {

        this.content = msg;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any view exists; requests are only sent from clicks,
        // after init.
        mPresenter = new DefaultPresenter(this);
        init();
        setListener();
    }

    public void init() {
        View dialogView = LayoutInflater.from(context)
                          .inflate(R.layout.dialog_find_detail_translate, null);
        setContentView(dialogView);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height wraps the content, so the dialog takes only the space it needs at the bottom.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        iv_cancel=(ImageView)dialogView.findViewById(R.id.iv_cancel);
        iv_down=(ImageView)dialogView.findViewById(R.id.iv_down);
        tv_content=(TextView)dialogView.findViewById(R.id.tv_content);
        tv_trans=(TextView)dialogView.findViewById(R.id.tv_trans);
        tv_trans_cpntent=(TextView)dialogView.findViewById(R.id.tv_trans_cpntent);
        lly_trans=(LinearLayout)dialogView.findViewById(R.id.lly_trans);
        lly_check=(LinearLayout)dialogView.findViewById(R.id.lly_check);
        tv_language=(TextView)dialogView.findViewById(R.id.tv_language);
        tv_title=(TextView)dialogView.findViewById(R.id.tv_title);

        tv_content.setText(content);
        tv_title.setText(title);
        // This must run before setListener, which attaches a dismiss listener to mSpinerPopWindow.
        initSpinner();
    
    }

    /**
     * 初始化spinner
     */
    private void initSpinner() {
        for (int i = 0; i < countries.length; i++) {
            spinnerList.add(countries[i]);
        }
        mSpinerPopWindow = new SpinnerPopWindow<>(context, spinnerList,1);
        mSpinerPopWindow.setOnItemClickListener(new SpinnerPopWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                // Closes the popup, shows the chosen language name and retranslates from that
                // language's code.
                mSpinerPopWindow.dismiss();
                tv_language.setText(countries[position]);
                getTranslateData(languages[position]);

            }
        });
    }
    
    private void setListener() {

        CreateClickListener listener = new CreateClickListener();
        iv_cancel.setOnClickListener(listener);
        tv_trans.setOnClickListener(listener);
        lly_check.setOnClickListener(listener);
        mSpinerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The arrow goes back to mipmap.down_page however the popup is closed.
                iv_down.setImageResource(R.mipmap.down_page);
            }
        });
    }

    /**
     * 获取翻译
     */
    private void getTranslateData(String from) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The source language varies, "q" carries the current content and the target is always
        // "zh".
        map.put("from", from);
        map.put("q", content);
        map.put("to", "zh");
        // onSuccess does not check the request code, so every success is treated as a translation.
        mPresenter.postRequestArrayAsBody(1, map, HttpManager.URLRequestArrayAsBodyKey.getFindNewSeekTranslateData);
    }

    @Override
    public void showLoading(String msg, int requestCode) {
        
    }

    @Override
    public void showErrorMsg(String msg, int requestCode) {
        ToastUtil.show(context,msg);
    }

    @Override
    public void stopLoading(int requestCode) {
    }

    @Override
    public void onSuccess(Object result, int requestCode, Map<String, Object> hashMap, Map<String, Object> body) {
        // The result is parsed as a JSON array of strings, and the pieces are joined with no
        // separator. For example, ["Hello", "world"] is shown as "Helloworld".
        List<String> callBackBeans = (List<String>) GsonUtils.GsonToObject(result.toString(), new TypeToken<ArrayList<String>>() {
        }.getType());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < callBackBeans.size(); i++) {
            builder.append(callBackBeans.get(i));
        }
        tv_trans_cpntent.setText(builder);
    }

    private class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_cancel:
                      dismiss();
                    break;
                case R.id.tv_trans:
                    // The translate label is swapped for the result panel, and a request is sent
                    // with auto-detected source.
                    tv_trans.setVisibility(View.GONE);
                    lly_trans.setVisibility(View.VISIBLE);
                    getTranslateData("auto");
                    break;
                case R.id.lly_check:
                    // The popup is made as wide as the language row and shown 5 pixels below it,
                    // and the arrow switches to mipmap.up_page.
                    mSpinerPopWindow.setWidth(lly_check.getWidth());
                    mSpinerPopWindow.showAsDropDown(lly_check, 0, 5);
                    iv_down.setImageResource(R.mipmap.up_page);
                    break;
                default:
                    break;
            }

        }
    }

}
