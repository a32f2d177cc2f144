/*
 * Implemented by a host that must be told which BaseFragment is selected.
 */
package com.fm.mxemail.views.main.fragment;

import com.fm.mxemail.base.BaseFragment;

public interface BackHandledInterface {
    /**
     * 设置选中的Fragment
     */
    public abstract void setSelectedFragment(BaseFragment selectedFragment);

}
