/*
 * Shows the client screen from FragmentClientBinding; it sets up no presenter and loads no data.
 */
package com.fm.mxemail.views.main.fragment;

import android.view.View;

import com.fm.mxemail.base.BaseFragment;
import com.fm.mxemail.databinding.FragmentClientBinding;

public class ClientFragment extends BaseFragment {

    private FragmentClientBinding inflate;
    @Override
    public View getLayoutId() {
        // Each call builds a new binding and replaces the field, so other code must use the
        // binding from the latest call.
        inflate =FragmentClientBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {

    }
    @Override
    public void loadData() {

    }
}
