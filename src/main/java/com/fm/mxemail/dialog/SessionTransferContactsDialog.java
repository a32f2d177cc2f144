/*
 * A bottom-anchored dialog loads a list of accounts from the server, lets the user narrow it with
 * search text, and reports the tapped account through ClickListenerInterface. onCreate builds the
 * DefaultPresenter, then the views, then the listeners. The presenter calls back into onSuccess,
 * which flattens the grouped response into lists and hands that list to the adapter. An item tap
 * indexes lists by adapter position, so lists and the adapter's rows must stay in the same order.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.SessionAccountsBean;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.views.whatsapp.adapter.SessionReplaceReplyAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * whatsapp转移联系人
 */
public class SessionTransferContactsDialog extends Dialog implements DefaultContract.View {
    private ImageView iv_cancel;
    private Context context;
    private ClickListenerInterface mListener;
    private EditText etSearch;
    private RecyclerView recycleView;
    private ArrayList<SessionAccountsBean.SessionAccountsList> lists;
    private SessionReplaceReplyAdapter adapter;
    private DefaultPresenter mPresenter;


    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }

    public SessionTransferContactsDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before init(), because init ends by sending the first request
        // through mPresenter.
        this.mPresenter = new DefaultPresenter(this);
        init();
        // Runs after init() because it wires iv_cancel, adapter and etSearch, which init assigns.
        setListener();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_session_transfer_contacts, null);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        etSearch = view.findViewById(R.id.et_search);
        recycleView = view.findViewById(R.id.recycleView);
        // This one list instance is cleared and refilled by onSuccess and shared with the adapter,
        // so taps always index the latest response.
        lists = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SessionReplaceReplyAdapter();
        recycleView.setAdapter(adapter);
        // The first load happens at creation. If the search box is blank then, the request carries
        // no searchValue.
        getSessionTransferContacts();
    }

    private void getSessionTransferContacts(){
        // The three fixed flags go into every request. searchValue is added only when the trimmed
        // text is not blank, so "  ann " sends "ann".
        Map<String, Object> map = new HashMap<>();
        map.put("filterWapCommonAccountFlag", true);
        map.put("unreadFlag", false);
        map.put("isNewArchCompany", true);
        if (!StringUtil.isBlank(etSearch.getText().toString().trim())){
            map.put("searchValue",etSearch.getText().toString().trim());
        }
        // The 1 is the method id the presenter passes back. onSuccess does not check it, so every
        // response to this dialog is read as the account list.
        mPresenter.getRequestArrayAsQuery(1,map,HttpManager.URLRequestArrayQueryMap.getSessionTransferContacts);
    }

    private void setListener() {
        CreateClickListener clickListener = new CreateClickListener();
        iv_cancel.setOnClickListener(clickListener);
        adapter.setOnItemClickListener(new SessionReplaceReplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // With no listener set, a tap does nothing and the dialog stays open.
                if (mListener != null) {
                    mListener.clickOk(lists.get(position));
                    dismiss();
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Each search sends a new request with the current text, and onSuccess replaces
                // the list. Other actions return false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getSessionTransferContacts();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Only iv_cancel is registered with this handler, and it just dismisses without reporting a
     * choice.
     */
    private class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.iv_cancel) {
                dismiss();
            }
        }
    }

    public interface ClickListenerInterface {
        void clickOk(SessionAccountsBean.SessionAccountsList sessionAccountsList);
    }

    /**
     * The loading and error callbacks are empty, so this dialog shows no spinner or error text
     * itself.
     */
    @Override
    public void showLoading(String msg, int method) {

    }

    @Override
    public void stopLoading(int method) {

    }

    @Override
    public void showErrorMsg(String msg, int method) {

    }

    @Override
    public void onSuccess(Object result, int method, Map<String, Object> body, Map<String, Object> query) {
        List<SessionAccountsBean> customAddList = GsonUtils.GsonToObject(result.toString(),
                new TypeToken<ArrayList<SessionAccountsBean>>() {}.getType());
        // Clearing first makes each search response replace the shown list instead of adding to
        // it.
        lists.clear();
        // Each group's accounts are appended in order, and type marks the position in the group:
        // first 0, last 2, others 1. A group of three gets 0,1,2, a group of two gets 0,2, and a
        // single account gets 0 because j==0 is checked first.
        for (int i = 0;i<customAddList.size();i++){
            for (int j = 0; j< customAddList.get(i).getAccountVoList().size();j++ ){
                if (j==0){
                    customAddList.get(i).getAccountVoList().get(j).setType(0);
                }else if (j==customAddList.get(i).getAccountVoList().size()-1){
                    customAddList.get(i).getAccountVoList().get(j).setType(2);
                }else{
                    customAddList.get(i).getAccountVoList().get(j).setType(1);
                }
                lists.add(customAddList.get(i).getAccountVoList().get(j));
            }
        }
        // The adapter receives the same list object that item taps read from.
        adapter.setDataNotify(lists);
    }
}
