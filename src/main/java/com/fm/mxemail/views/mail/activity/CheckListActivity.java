/*
 * Shows the check results handed over in the intent extra "result" as a vertical list. It swaps in
 * the no-data view when that list is empty.
 */
package com.fm.mxemail.views.mail.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.fm.mxemail.R;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.databinding.ActivityCheckListBinding;
import com.fm.mxemail.model.bean.CheckListBean;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.views.mail.adapter.CheckListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CheckListActivity extends BaseActivity {
    private ActivityCheckListBinding inflate;
    CheckListAdapter checkListAdapter;
    private List<CheckListBean> checkListBeans = new ArrayList<>();
    @Override
    public View getLayoutId() {
        inflate = ActivityCheckListBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {
        StatusBarUtil.immersive(this);
        mTitle.setTitle(R.string.lookdetail);
        // The back arrow in the title bar only closes this screen.
        mTitle.setLiftTitle(R.mipmap.back_b, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This is an unchecked cast, so the extra must be a serializable List of CheckListBean.
        // When the extra is missing the value is null.
        checkListBeans = (List<CheckListBean>) getIntent().getSerializableExtra("result");
        // With a null list neither visibility is changed, so both views keep their layout
        // defaults.
        if (checkListBeans!=null){
            if (checkListBeans.size()>0){
                inflate.reNodata.setVisibility(View.GONE);
                inflate.reCheck.setVisibility(View.VISIBLE);
            }else {
                inflate.reNodata.setVisibility(View.VISIBLE);
                inflate.reCheck.setVisibility(View.GONE);
            }
        }
        checkListAdapter = new CheckListAdapter();
        inflate.reCheck.setLayoutManager(new LinearLayoutManager(mContext,OrientationHelper.VERTICAL, false));
        inflate.reCheck.setAdapter(checkListAdapter);
        // The adapter is created and attached before the data is added, so the list renders as
        // soon as addData runs.
        checkListAdapter.addData(checkListBeans);
    }
}
