/*
 * Bottom sheet that lists personnel by real name and reports the tapped person's name and id to a
 * listener. The caller supplies the full list through setParameter, which uses the adapter built
 * in init, so it works only after the dialog has been created. Typing, or pressing the keyboard
 * search key, matches the query case-insensitively against each real name. The hits go into
 * searchLists and are shown through the same adapter, and the list is hidden when nothing matches.
 * init fixes the title and hides the reset button and the search bar.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.PersonnelBean;
import com.fm.mxemail.views.mail.adapter.LetterTemplateSelectAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *分配给弹窗
 * */
public class SessionAllocatedToDialog extends Dialog {
    private Context context;
    private TextView tv_reset, tv_title;
    private ImageView iv_cancel;
    private ClickListenerInterface mListener;
    private RecyclerView recycleView;
    private LetterTemplateSelectAdapter adapter;
    private EditText searchEt;
    private RelativeLayout rly_search;
    /**
     * Full, unfiltered list. setParameter stores the caller's reference instead of copying it, so
     * the caller's list is what the search and the item click handler read.
     */
    private ArrayList<PersonnelBean> lists = new ArrayList<>();
    /**
     * Holder for the current filter result, cleared and refilled on each search.
     */
    private ArrayList<PersonnelBean> searchLists = new ArrayList<>();
    public interface ClickListenerInterface {
        public void clickOk(String realName,String id);
    }
    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }
    public SessionAllocatedToDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }
    /**
     * Requires onCreate to have run, since the adapter is only created in init.
     */
    public void setParameter(ArrayList<PersonnelBean> lists) {
        this.lists = lists;
        adapter.setDataNotify(lists,0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    public void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_letter_template_screen, null);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 动画
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        // 获得窗口属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        // 宽度
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // 高度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        tv_title = contentView.findViewById(R.id.tv_title);
        iv_cancel = (ImageView) contentView.findViewById(R.id.iv_cancel);
        tv_reset = (TextView) contentView.findViewById(R.id.tv_reset);
        recycleView = contentView.findViewById(R.id.recycle);
        rly_search = contentView.findViewById(R.id.rly_search);
        searchEt = contentView.findViewById(R.id.searchEt);
        tv_title.setText("分配给");
        tv_reset.setVisibility(View.GONE);
        rly_search.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recycleView.setLayoutManager(manager);
        adapter = new LetterTemplateSelectAdapter();
        recycleView.setAdapter(adapter);
    }

    private void setListener() {
        CreateClickListener createClickListener = new CreateClickListener();
        iv_cancel.setOnClickListener(createClickListener);

        searchEt.addTextChangedListener(createClickListener);

        // The keyboard search action reruns the same filter as afterTextChanged, but on trimmed
        // text. Returning true marks the action as handled; other actions return false and get the
        // default handling.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    List<PersonnelBean> indexVos = fuzzyQuery(searchEt.getText().toString().trim(),lists);
                    searchLists.clear();
                    searchLists.addAll(indexVos);
                    adapter.setDataNotify(searchLists,0);
                    // Hiding the RecyclerView on an empty result leaves no blank list area in the
                    // sheet.
                    if (indexVos.isEmpty()) {
                        recycleView.setVisibility(View.GONE);
                    } else {
                        recycleView.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                return false;
            }
        });

        adapter.setOnItemClickListener(new LetterTemplateSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemSelectListener(int position) {
                // Dismisses before reporting, and reads the name and id from lists at the clicked
                // position.
                dismiss();
                if(mListener != null){
                    mListener.clickOk(lists.get(position).getRealName(),lists.get(position).getCtId());
                }
            }
        });

    }


    /**
     * One object serves both as the close icon's click listener and as the search box's text
     * watcher. Only onClick and afterTextChanged do any work.
     */
    private class CreateClickListener implements View.OnClickListener,TextWatcher {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_cancel:
                    dismiss();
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
        //模糊搜索
            List<PersonnelBean> indexVos = fuzzyQuery(s.toString(),lists);
            searchLists.clear();
            searchLists.addAll(indexVos);
            adapter.setDataNotify(searchLists,0);
            if (indexVos.isEmpty()) {
                recycleView.setVisibility(View.GONE);
            } else {
                recycleView.setVisibility(View.VISIBLE);
            }
        }
    }

    //模糊查询
    private List<PersonnelBean> fuzzyQuery(String searchKey,List<PersonnelBean> lists) {
        // The key becomes a regex with '+' escaped, so a key like "a+b" matches that literal text.
        // find() matches anywhere in the name, ignoring case: key "li" matches both "Li Wei" and
        // "Emily". An empty key matches every name, which brings back the full list.
        List<PersonnelBean> indexVos = new ArrayList<>();
        //忽略大小写
        Pattern pattern = Pattern.compile(searchKey.replace("+", "\\+"),
                Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < lists.size(); i++) {
            Matcher matcher = pattern.matcher(lists.get(i).getRealName());
            if (matcher.find()) {
                indexVos.add(lists.get(i));
            }
        }
        return indexVos;
    }
}
