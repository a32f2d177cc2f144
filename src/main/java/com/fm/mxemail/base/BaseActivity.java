/*
 * Sets up each screen in a fixed order and offers a permission flow that calls back into a
 * listener. The base context is swapped for the one ChangeLanguageUtil returns. In onCreate, the
 * presenter is made first, then the layout is shown, the title helper is attached, and
 * initPresenter() and loadData() run in that order. requestPermissions() asks only for what is
 * still missing; the system's answer arrives in onRequestPermissionsResult, which passes it to
 * answer(). The static helpers are shared with BaseFragment.
 */
package com.fm.mxemail.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fm.mxemail.R;
import com.fm.mxemail.utils.ChangeLanguageUtil;
import com.fm.mxemail.utils.TitleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens: shows getLayoutId(), makes the presenter named by the type argument, then
 * calls initPresenter() and loadData().
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    private static final int PERMISSIONS_REQUEST = 1000;

    public P mPresenter;
    public Context mContext;
    public AppCompatActivity mActivity;
    protected TitleUtil mTitle;
    private PermissionsListener mPermissionsListener;

    public abstract View getLayoutId();

    public abstract void initPresenter();

    public abstract void loadData();

    @Override
    protected void attachBaseContext(Context newBase) {
        // The returned context becomes the activity's base context before onCreate, so every
        // resource lookup the screen makes goes through it.
        super.attachBaseContext(ChangeLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // The presenter exists before getLayoutId() and initPresenter() run. It is null for a raw
        // subclass or when the type argument is not a plain class.
        mPresenter = PresenterFactory.create(getClass(), BaseActivity.class);
        setContentView(getLayoutId());
        // mTitle stays null when the layout has no tv_title, so subclasses must check it before
        // use.
        if (findViewById(R.id.tv_title) != null) {
            mTitle = new TitleUtil(getWindow().getDecorView());
        }
        initPresenter();
        loadData();
    }

    /** The screen's presenter (screens may override it). */
    public P getPresenter() {
        return mPresenter;
    }

    /** Opens the screen of the given class. */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public boolean isGrantedPermissions(String[] permissionList) {
        return isGranted(this, permissionList);
    }

    /** Asks for the permissions not granted yet; the listener hears the answer. */
    public void requestPermissions(String[] permissions, PermissionsListener listener) {
        // The listener is stored even when every permission is already held. A later request
        // replaces it, so only the latest listener hears the answer for this request code.
        mPermissionsListener = listener;
        List<String> missing = missing(this, permissions);
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            // Only the missing permissions are asked for. For example, with CAMERA held and
            // RECORD_AUDIO missing, the system sees just RECORD_AUDIO.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers carrying another request code pass through untouched.
        if (requestCode == PERMISSIONS_REQUEST && mPermissionsListener != null) {
            answer(this, mPermissionsListener, permissions, grantResults);
        }
    }

    public void closeKeyboard() {
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    static boolean isGranted(Context context, String[] permissions) {
        return missing(context, permissions).isEmpty();
    }

    /**
     * The list keeps the order of the input; an empty input gives an empty list, which counts as
     * all granted.
     */
    static List<String> missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    static void answer(Activity activity, PermissionsListener listener, String[] permissions, int[] grantResults) {
        // An interrupted request comes back with empty arrays, and then neither callback fires.
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean neverAsk = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // The flag turns true if any denied permission has no rationale to show. For
                // example, with CAMERA denied normally and STORAGE denied with no rationale left,
                // the result is onDenied([CAMERA, STORAGE], true).
                neverAsk |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied, neverAsk);
        }
    }
}
