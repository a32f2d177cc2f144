/*
 * The outcome of a permission request, as delivered by BaseActivity.answer or directly when
 * nothing is missing.
 */
package com.fm.mxemail.base;

import java.util.List;

/**
 * Answer to BaseActivity/BaseFragment.requestPermissions.
 */
public interface PermissionsListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions, boolean isNeverAsk);
}
