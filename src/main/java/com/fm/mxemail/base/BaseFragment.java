/*
 * Mirrors BaseActivity for fragments and shares its static permission helpers. The presenter is
 * made in onCreateView(), and initPresenter() and loadData() run in onViewCreated(), once the view
 * is in place. Permission answers use request code 1001, which is separate from the activity's
 * 1000, and are passed to BaseActivity.answer with the host activity.
 */
package com.fm.mxemail.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Base of the fragments: shows getLayoutId(), makes the presenter named by the type argument, then
 * calls initPresenter() and loadData().
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    private static final int PERMISSIONS_REQUEST = 1001;

    public P mPresenter;
    public Context mContext;
    public FragmentActivity mActivity;
    private PermissionsListener mPermissionsListener;

    public abstract View getLayoutId();

    public abstract void initPresenter();

    public abstract void loadData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // requireActivity() throws if the fragment has no host, and onAttach is the first point
        // where one is guaranteed.
        mActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new presenter is made each time the view is made, so a fragment whose view is rebuilt
        // from the back stack gets a fresh one.
        mPresenter = PresenterFactory.create(getClass(), BaseFragment.class);
        // The view is built by the subclass, so the inflater and container go unused.
        return getLayoutId();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the view is attached, so loadData() can reach the fragment's views.
        initPresenter();
        loadData();
    }

    /** Opens the screen of the given class. */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public boolean isGrantedPermissions(String[] permissionList) {
        return BaseActivity.isGranted(requireContext(), permissionList);
    }

    /** Asks for the permissions not granted yet; the listener hears the answer. */
    public void requestPermissions(String[] permissions, PermissionsListener listener) {
        mPermissionsListener = listener;
        List<String> missing = BaseActivity.missing(requireContext(), permissions);
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            // The fragment's own requestPermissions sends the answer to this fragment's
            // onRequestPermissionsResult rather than to the activity's.
            requestPermissions(missing.toArray(new String[0]), PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST && mPermissionsListener != null) {
            // The host activity is needed because rationale checks are made against an activity.
            BaseActivity.answer(requireActivity(), mPermissionsListener, permissions, grantResults);
        }
    }
}
