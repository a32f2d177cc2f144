/*
 * Lets the user add a mail account. The title bar's right action checks that the address and
 * password are filled, AES-encrypts the password, and passes the address, the ciphertext and the
 * two tokens from App's config to the presenter. The presenter answers through the view callbacks,
 * and on success a mail list refresh event is posted and the page closes.
 */
package com.fm.mxemail.views.setting.activity;

import android.view.View;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.databinding.ActivityAddEmailBinding;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.utils.Base64;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.setting.contract.AccountAddContract;
import com.fm.mxemail.views.setting.presenter.AccountAddPresenter;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加邮箱页面
 */
public class AddEmailActivity extends BaseActivity<AccountAddPresenter> implements AccountAddContract.View {
    /**
     * Set in getLayoutId; the click handler in loadData reads both input fields through it.
     */
    private ActivityAddEmailBinding inflate;

    @Override
    public View getLayoutId() {
        inflate = ActivityAddEmailBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void loadData() {
        StatusBarUtil.immersive(this);
        mTitle.setTitle("添加邮箱");
        mTitle.setLiftTitle(R.mipmap.back_b, view -> {
            finish();
        });
        mTitle.setRightTitleColor(R.color.notice);
        mTitle.setRightTitle("完成", view -> {
            // The address is checked first, so only the first blank field is reported and nothing
            // is sent.
            if (StringUtil.isBlank(inflate.etEmail.getText().toString())) {
                ToastUtil.showToast("请填写邮箱");
                return;
            }
            if (StringUtil.isBlank(inflate.etPw.getText().toString())) {
                ToastUtil.showToast("请填写密码");
                return;
            }
            String key = "AES_KEY_PLACEHOLDER";
            String data = inflate.etPw.getText().toString();
            try {
                // Any exception from encrypting or from the presenter call is only logged, so the
                // user sees no message.
                String encrData = encrypt(key, data);
                mPresenter.AccountAdd(inflate.etEmail.getText().toString(), encrData, App.getConfig().getComToken(), App.getConfig().getUserToken());
            } catch (Exception e) {
                LG.i(e.getLocalizedMessage());
            }
        });
    }

    @Override
    public void AccountAddSuccess(Object result) {
        ToastUtil.showToast("添加成功");
        // Any sticky refresh event is removed before a plain one with value 2 is posted, so later
        // subscribers do not receive an old sticky copy.
        EventBus.getDefault().removeStickyEvent(EventUtils.MailListRefreshEvent.class);
        EventBus.getDefault().post(new EventUtils.MailListRefreshEvent(2));
        finish();
    }

    @Override
    public void showLoading(String msg, int cancelable) {
        App.loadingDefault(mActivity);
    }

    @Override
    public void stopLoading(int cancelable) {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String msg, int errorEvent) {
        ToastUtil.showToast(msg);
    }

    /**
     * AES 加密操作
     *
     * @param strKey String
     * @param strIn  String
     * @return String
     * @throws Exception
     */
    public static String encrypt(String strKey, String strIn)
            throws Exception {
        // Encrypts the string's default-charset bytes with AES/ECB and PKCS5 padding, so the
        // ciphertext is rounded up to whole 16-byte blocks (10 bytes give 16, and 16 give 32)
        // before Base64 encoding.
        SecretKeySpec skeyspec = getKey(strKey);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
        byte[] encrypted = cipher.doFinal(strIn.getBytes());

        return Base64.encode(encrypted);
    }

    private static SecretKeySpec getKey(String strKey) {
        // Copies at most 16 key bytes into a zero-filled array, so shorter keys are padded with
        // zero bytes and a 20-byte key keeps only its first 16, always giving a 128-bit key.
        byte[] arrBTmp = strKey.getBytes();
        byte[] arrB = new byte[16]; // 创建一个空的16位字节数组（默认值为0）

        for (int i = 0; i < arrBTmp.length && i < arrB.length; i++) {

            arrB[i] = arrBTmp[i];
        }

        SecretKeySpec skeyspec = new SecretKeySpec(arrB, "AES");

        return skeyspec;
    }
}
