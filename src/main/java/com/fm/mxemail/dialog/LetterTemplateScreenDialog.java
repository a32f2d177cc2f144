/*
 * Shows a bottom-sheet list of PersonnelBean entries for picking one, with an optional live name
 * search and, for label lists, two tabs that switch between two stored lists. The caller shows the
 * dialog so onCreate inflates the views and wires the listeners, then calls setParameter or
 * setParameterLabel, which set the shared lists and type fields and push the data into the
 * adapter. Search text, the IME search key and tab changes all rebuild what the adapter shows from
 * lists. Tapping an item dismisses the dialog and reports its name, id and the current type
 * through ClickListenerInterface.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.PersonnelBean;
import com.fm.mxemail.views.mail.adapter.LetterTemplateSelectAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LetterTemplateScreenDialog extends Dialog {
    private Context context;
    private TextView tv_title;
    private ImageView iv_cancel;
    private TextView tv_reset;
    private RecyclerView recycleView;
    private RelativeLayout rly_search;
    private EditText searchEt;
    private LetterTemplateSelectAdapter adapter;
    private ClickListenerInterface mListener;
    private TabLayout tab;
    /**
     * Source for the adapter, for filtering and for item lookup; it is replaced by reference, not
     * copied, whenever a parameter method or a tab change runs.
     */
    private ArrayList<PersonnelBean> lists = new ArrayList<>();
    /**
     * Filtered subset of lists; item clicks index into it while the search box holds any text, so
     * it has to match what the adapter shows.
     */
    private ArrayList<PersonnelBean> searchLists = new ArrayList<>();
    private ArrayList<PersonnelBean> personLabels = new ArrayList<>();
    private ArrayList<PersonnelBean> commonLabels = new ArrayList<>();
    /**
     * Mode passed to the adapter and back to the listener: 1 to 3 come from setParameter, 4 and 5
     * from the label tabs.
     */
    private int type = 0;

    public LetterTemplateScreenDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public void setCreateListener(ClickListenerInterface clickListenerInterface) {
        mListener = clickListenerInterface;
    }

    /**
     * Touches views created in init, so it must run after the dialog has been shown. Mode 1 shows
     * the search box, mode 3 hides reset, and mode 2 only changes the title; any other value keeps
     * the previous title.
     */
    public void setParameter(ArrayList<PersonnelBean> list, int i) {
        lists = list;
        type = i;
        // Clearing the box fires afterTextChanged, which refilters the new lists with an empty
        // query; an empty pattern matches every name, so the RecyclerView is shown again unless
        // the new list is empty, in which case it is hidden.
        searchEt.setText("");
        rly_search.setVisibility(View.GONE);
        tab.setVisibility(View.GONE);
        tv_reset.setVisibility(View.VISIBLE);
        if (i == 1) {
            tv_title.setText(context.getString(R.string.letter_template_creator));
            rly_search.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            tv_title.setText(context.getString(R.string.type));
        } else if (i == 3) {
            tv_title.setText(context.getString(R.string.follow_up_title15));
            tv_reset.setVisibility(View.GONE);
        }
        adapter.setDataNotify(list, i);
    }

    /**
     * Mode 4 opens on the first tab with list; any other mode opens on the second tab with list2.
     * Both lists are kept so the tab listener can switch between them later.
     */
    public void setParameterLabel(ArrayList<PersonnelBean> list, ArrayList<PersonnelBean> list2, int i) {
        personLabels = list;
        commonLabels = list2;
        type = i;
        if (i == 4) {
            lists = list;
            // When this selects a different tab than the current one, the tab listener runs at
            // once and reassigns type and lists from the same two stored lists.
            tab.selectTab(tab.getTabAt(0));
        } else {
            lists = list2;
            tab.selectTab(tab.getTabAt(1));
        }
        searchEt.setText("");
        rly_search.setVisibility(View.GONE);
        tab.setVisibility(View.VISIBLE);
        tv_reset.setVisibility(View.VISIBLE);
        tv_title.setText(context.getString(R.string.letter_template_select_group));
        adapter.setDataNotify(lists, i);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        init();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_letter_template_screen, null);
        setContentView(view);
        tv_title = view.findViewById(R.id.tv_title);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        tv_reset = view.findViewById(R.id.tv_reset);
        recycleView = view.findViewById(R.id.recycle);
        rly_search = view.findViewById(R.id.rly_search);
        searchEt = view.findViewById(R.id.searchEt);
        tab = view.findViewById(R.id.tab);

        setStyle();
        //设置列表
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LetterTemplateSelectAdapter();
        recycleView.setAdapter(adapter);
        //设置TabLayout
        List<String> tabList = new ArrayList<>();
        tabList.add(context.getString(R.string.briefing_that_person));
        tabList.add(context.getString(R.string.letter_template_common));
        // Tab order matters: index 0 is paired with personLabels and type 4, index 1 with
        // commonLabels and type 5, matching the checks in setParameterLabel and the tab listener.
        for (int i = 0; i < tabList.size(); i++) {
            tab.addTab(tab.newTab().setText(tabList.get(i)));
        }
    }

    private void setStyle() {
        //设置弹出方式
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        //屏幕属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is decided from lists as it is when init runs: 10 or fewer entries wrap the
        // content, more take 90% of the screen height, e.g. a 2000 px tall screen gives 1800 px.
        if (lists.size() <= 10) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = (int) (d.heightPixels * 0.9);
        }
        dialogWindow.setAttributes(lp);
    }

    private void setListener() {
        CreateClickListener createClickListener = new CreateClickListener();
        iv_cancel.setOnClickListener(createClickListener);
        tv_reset.setOnClickListener(createClickListener);
        searchEt.addTextChangedListener(createClickListener);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed; other actions return false so the default
                // handling still applies. The query is trimmed on this path, unlike in the text
                // watcher, so " an " and "an" give the same result here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = searchEt.getText().toString().trim();
                    List<PersonnelBean> users = fuzzyQuery(s, lists);
                    searchLists.clear();
                    searchLists.addAll(users);
                    adapter.setDataNotify(searchLists, type);
                    //当查询没有结果时，关闭列表显示
                    if (users.isEmpty()) {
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
                // The dialog is dismissed before the callback. The item is looked up in
                // searchLists whenever the box has text, because adapter positions then refer to
                // the filtered list.
                dismiss();
                if (mListener != null) {
                    PersonnelBean item = (searchEt.length() > 0 ? searchLists : lists).get(position);
                    mListener.clickOk(item.getRealName(), item.getCtId(), type);
                }
            }
        });
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Swapping lists and type here also decides what later searches filter and which
                // type the reset and item callbacks report.
                if (tab.getPosition() == 0) {
                    type = 4;
                    lists = personLabels;
                } else {
                    type = 5;
                    lists = commonLabels;
                }
                adapter.setDataNotify(lists, type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private List<PersonnelBean> fuzzyQuery(String search, List<PersonnelBean> users) {
        List<PersonnelBean> results = new ArrayList<>();
        //按字面匹配，忽略大小写
        Pattern pattern = Pattern.compile(Pattern.quote(search), Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < users.size(); i++) {
            Matcher matcher = pattern.matcher(users.get(i).getRealName());
            if (matcher.find()) {
                results.add(users.get(i));
            }
        }
        return results;
    }

    /**
     * One instance handles both the button clicks and the search box text changes, so both share
     * the same access to lists and type.
     */
    private class CreateClickListener implements View.OnClickListener, TextWatcher {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_cancel:
                    dismiss();
                    break;
                case R.id.tv_reset:
                    // Reset dismisses first, then reports the current type to the listener.
                    dismiss();
                    if (mListener != null) mListener.clickReset(type);
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs on every edit, including programmatic setText calls; the untrimmed text is
            // used, so a lone space keeps only names that contain a space.
            List<PersonnelBean> users = fuzzyQuery(editable.toString(), lists);
            searchLists.clear();
            searchLists.addAll(users);
            adapter.setDataNotify(searchLists, type);
            //当查询没有结果时，关闭列表显示
            if (users.isEmpty()) {
                recycleView.setVisibility(View.GONE);
            } else {
                recycleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 自定义接口，用于回调按钮点击事件
     */
    public interface ClickListenerInterface {
        void clickReset(int type);

        void clickOk(String name, String id, int type);
    }
}
