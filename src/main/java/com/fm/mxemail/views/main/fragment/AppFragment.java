/*
 * Fragment whose view comes from the FragmentAppBinding layout, inflated in getLayoutId; it does
 * nothing in presenter setup or data loading.
 */
package com.fm.mxemail.views.main.fragment;

import android.view.View;

import com.fm.mxemail.base.BaseFragment;
import com.fm.mxemail.databinding.FragmentAppBinding;

public class AppFragment extends BaseFragment {
    private FragmentAppBinding inflate;
    @Override
    public View getLayoutId() {
        // Each call replaces the stored binding with a newly inflated one.
        inflate = FragmentAppBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {

    }
}
