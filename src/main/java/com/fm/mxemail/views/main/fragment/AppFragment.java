package com.fm.mxemail.views.main.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fm.mxemail.R;
import com.fm.mxemail.base.BaseFragment;
import com.fm.mxemail.databinding.FragmentAppBinding;
import com.fm.mxemail.model.bean.AppFunctionListBean;
import com.fm.mxemail.views.main.adapter.AppFunctionAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppFragment extends BaseFragment {
    private FragmentAppBinding inflate;
    /** The screen each item opens, by group and position (AppFunctionAdapter's onClick). */
    private final List<List<Intent>> screens = new ArrayList<>();

    @Override
    public View getLayoutId() {
        // Keeps the binding for later view access; the field stays null until this method runs.
        inflate = FragmentAppBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {
        ArrayList<AppFunctionListBean> groups = new ArrayList<>();
        // the screens of documents and settings, which no other page opens
        AppFunctionListBean documents = group(groups, R.string.app_group_documents);
        item(documents, R.string.me_my_documents, R.mipmap.type_flies, documentScreen("DocumentManageActivity", 1));
        item(documents, R.string.me_knowledge_base, R.mipmap.icon_wa_knowledge, documentScreen("DocumentManageActivity", 0));
        item(documents, R.string.me_document_search, R.mipmap.icon_sousuo, documentScreen("DocumentDeleteActivity", 2));
        item(documents, R.string.knowledge_files_deleted, R.mipmap.icon_delete, documentScreen("DocumentDeleteActivity", 3));
        AppFunctionListBean mine = group(groups, R.string.app_group_mine);
        item(mine, R.string.app_settings, R.mipmap.icon_hand_default, screen("PersonalCenterActivity"));

        AppFunctionAdapter adapter = new AppFunctionAdapter();
        adapter.setOnItemClickListener((index, position) -> startActivity(screens.get(index).get(position)));
        inflate.rvFunction.setLayoutManager(new LinearLayoutManager(mContext));
        inflate.rvFunction.setAdapter(adapter);
        adapter.setDataNotify(groups);
    }

    private AppFunctionListBean group(List<AppFunctionListBean> groups, int title) {
        AppFunctionListBean group = new AppFunctionListBean();
        group.setTitle(getString(title));
        groups.add(group);
        screens.add(new ArrayList<>());
        return group;
    }

    private void item(AppFunctionListBean group, int name, int icon, Intent screen) {
        AppFunctionListBean.AppFunctionItem item = group.new AppFunctionItem();
        item.setId(icon);
        item.setName(getString(name));
        group.getDetail().add(item);
        screens.get(screens.size() - 1).add(screen);
    }

    /** A screen of views.manage.activity, named (it need not be in the build for the tab to show). */
    private Intent screen(String name) {
        return new Intent().setClassName(mContext, "com.fm.mxemail.views.manage.activity." + name);
    }

    /** DocumentClassifyState: 0 knowledge base, 1 my documents, 2 search, 3 deleted files. */
    private Intent documentScreen(String name, int classifyState) {
        return screen(name).putExtra("DocumentClassifyState", classifyState);
    }
}
