/*
 * Shows a bottom sheet that translates one text into a fixed set of target languages and lets the
 * user pick a result. onCreate must run first, because it creates the presenter. setParameter then
 * adds one TranslateBean per language to `lists` and sends one request per language, all with tag
 * 1. Each onSuccess finds the bean whose language code matches the request's "to" value and stores
 * the first translated string in it. The adapter is then refreshed. Tapping a row passes its text
 * to the registered listener and closes the dialog.
 */
package com.fm.mxemail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.TranslateBean;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.find.adapter.FindTranslateListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 翻译选择弹窗
 */
public class FindTranslateSelectDialog extends Dialog implements DefaultContract.View {

    private ArrayList<TranslateBean> lists = new ArrayList<>();

    /**
     * Parallel arrays: index i pairs a request language code with its display name. Both must keep
     * the same length, because setParameter reads countries[i] while looping up to
     * languages.length.
     */
    private String[] languages = {"en", "pt", "ru", "fra", "vie", "spa", "tr", "ukr", "rom", "kor"};
    private String[] countries = {"英语", "葡萄牙语", "俄语", "法语", "越南", "西班牙语", "土耳其语", "乌克兰语", "罗马尼亚语", "韩语"};

    private DefaultPresenter mPresenter;
    private ImageView iv_cancel;
    private RecyclerView recycleview;
    private FindTranslateListAdapter adapter;

    private ClickListenerInterface mListener;
    private Context context;

    public FindTranslateSelectDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }

    /**
     * Needs mPresenter, so it only works once onCreate has run. Each call appends 10 more beans,
     * so a second call leaves two beans for each language.
     */
    public void setParameter(String q) {
        for (int i = 0; i < languages.length; i++) {
            TranslateBean bean = new TranslateBean();
            bean.setSrc(languages[i]);
            bean.setCountry(countries[i]);
            // The bean is added before its request is sent, so the matching response always finds
            // it in `lists`.
            lists.add(bean);
            Map<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("from", "auto"); //源语言，使用auto自动识别
            bodyMap.put("q", q);
            bodyMap.put("to", languages[i]); //翻译后的语言
            // Every language's request shares tag 1; onSuccess tells them apart by the "to" value
            // in the request body that comes back with the result.
            mPresenter.postRequestArrayAsBody(1, bodyMap, HttpManager.URLRequestArrayAsBodyKey.getFindNewSeekTranslateData);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new DefaultPresenter(this);
        init();
        setListener();
    }

    public void init() {
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_find_translate_select, null);
        setContentView(mView);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);  //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); //获取屏幕尺寸
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度
        // The size is read only once, when init runs, so beans added later by setParameter do not
        // resize the window.
        if (lists.size() <= 5) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度
        } else {
            lp.height = (int) (d.heightPixels * 0.8);//高度
        }
        dialogWindow.setAttributes(lp);
        iv_cancel = (ImageView) mView.findViewById(R.id.iv_cancel);
        recycleview = (RecyclerView) mView.findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FindTranslateListAdapter();
        recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new FindTranslateListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(String content) {
                // With no listener registered, a tap does nothing and the dialog stays open.
                if (mListener != null) {
                    mListener.sureProcee(content);
                    dismiss();
                }
            }
        });
    }

    private void setListener() {
        CreateClickListener mClickListener = new CreateClickListener();
        iv_cancel.setOnClickListener(mClickListener);
    }

    @Override
    public void showLoading(String title, int tag) {
        // The cast requires the dialog to have been created with an Activity as its context.
        App.loadingDefault((Activity) context);
    }

    @Override
    public void stopLoading(int tag) {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String msg, int tag) {
        // A failed language keeps no translated text, and the other requests go on.
        App.hideLoading();
        ToastUtil.show(context, msg);
    }

    @Override
    public void onSuccess(Object datas, int tag, Map<String, Object> body, Map<String, Object> queryMap) {
        if (tag == 1) {
            // The response body is read as a list of strings, and only its first element is used
            // as the translation.
            List<String> elist = (List<String>) GsonUtils.GsonToObject(datas.toString(), new TypeToken<ArrayList<String>>() {
            }.getType());
            for (int i = 0; i < lists.size(); i++) {
                // For example, a response to a request with "to" = "ru" fills the bean whose src
                // is "ru".
                if (body.get("to").toString().equals(lists.get(i).getSrc())) {
                    lists.get(i).setDst(elist.get(0));
                }
            }
            // Refreshed after every response, so rows fill in one by one in the order the answers
            // arrive.
            adapter.setDataNotify(lists);
        }
    }

    public interface ClickListenerInterface {
        void sureProcee(String content);
    }

    private class CreateClickListener implements View.OnClickListener {
        public void onClick(View v) {
            if (v.getId() == R.id.iv_cancel) {
                dismiss();
            }
        }
    }
}
