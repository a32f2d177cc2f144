/*
 * Runs the login screen. It restores the saved account and language, checks the form, sends one of
 * several login requests through LoginPresenter, and routes the reply through per-company status
 * checks before it stores the session and opens the main screen. LoginPresenter answers through
 * loginSuccess and getIpSuccess. DefaultPresenter answers every other request in onSuccess or
 * showErrorMsg, keyed by an integer tag. Shared fields (muserInfoResponse, isCompanyMate,
 * isAuthV2, authV3, mateCompanyId, loginThirdPartyState) decide which endpoint and branch runs.
 * EventBus events from company choice, revalidation and third-party auth resume the flow here.
 */
package com.fm.mxemail.views.login.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.dingtalk.openauth.AuthLoginParam;
import com.android.dingtalk.openauth.DDAuthApiFactory;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.base.PermissionsListener;
import com.fm.mxemail.config.ConfigUtil;
import com.fm.mxemail.databinding.ActivityLoginBinding;
import com.fm.mxemail.dialog.AlertFragmentDialog;
import com.fm.mxemail.dialog.CheckAgreementDialog;
import com.fm.mxemail.dialog.CompanyMateDialog;
import com.fm.mxemail.dialog.CompanyMatePopWindow;
import com.fm.mxemail.dialog.LoginThirdPartyDialog;
import com.fm.mxemail.dialog.NoSercertDialog;
import com.fm.mxemail.dialog.SercertDialog;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.https.ResponseBodyConverter;
import com.fm.mxemail.model.bean.BodyBean;
import com.fm.mxemail.model.bean.CompanyMateList;
import com.fm.mxemail.model.response.LoginH5Response;
import com.fm.mxemail.model.response.LoginResponse;
import com.fm.mxemail.model.response.MainRes;
import com.fm.mxemail.utils.ChangeLanguageUtil;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.utils.RSAUtil;
import com.fm.mxemail.utils.SoftKeyBoardListener;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.TextViewUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.utils.Tool;
import com.fm.mxemail.utils.Util;
import com.fm.mxemail.views.login.contract.LoginContract;
import com.fm.mxemail.views.login.presenter.LoginPresenter;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, DefaultContract.View {
    /**
     * View binding created in getLayoutId; every other method reaches its views through it, so it
     * has to exist before loadData or any listener touches a view.
     */
    private ActivityLoginBinding inflate;
    private SercertDialog dialog;
    private NoSercertDialog noDialog;
    /**
     * Receives the access token and the first company in loginSuccess.
     */
    MainRes mainRes = new MainRes();
    /**
     * Session snapshot (user token plus the one chosen company) that is serialized as JSON into
     * SpUtil "INFO" by logInToMain and by the company-selection event handlers.
     */
    private final LoginH5Response loginH5Response = new LoginH5Response();
    /**
     * True while the screen shows Chinese. showLanguageToast picks its text by this flag, and the
     * language toggle in OnClick flips it after each switch.
     */
    private boolean languageCH = true;
    /**
     * Current language code, "zh" or "en" when saved; it is compared with "zh" to pick titles, so
     * any other value gets the English ones.
     */
    private String language;
    /**
     * Request map shared by the company search ("keywords") and the company URL lookup ("corpId");
     * it is cleared before each use so a key from one request never rides along with the other.
     */
    private Map<String, Object> params = new HashMap<>();
    private DefaultPresenter defaultPresenter;
    /**
     * Dropdown of matched companies. A new one is built for each non-empty search result, and any
     * open one is dismissed when the company text changes.
     */
    private CompanyMatePopWindow<CompanyMateList> sPopWindow;
    private List<CompanyMateList> companyLists = new ArrayList<>();
    /**
     * Length of the company name last picked from the dropdown. The company watcher and the search
     * action compare the current length with it to tell whether the user edited the name after
     * matching. For example, picking a 6-character name sets count to 6; typing one more character
     * gives length 7, so the match id is cleared.
     */
    private int count = 0;
    /**
     * Exclusive (company-matched) mode: shows the company field, hides third-party login, and
     * selects the alternate auth app id and endpoints in the third-party and module-code requests.
     */
    private boolean isCompanyMate = false;
    /**
     * Stays true in normal mode. Picking a matched company whose id differs from the one special
     * id sets it false, which sends the plain login() request and makes startLoginAction take the
     * company token straight from the login reply.
     */
    private boolean isAuthV2 = true;
    /**
     * 0 in exclusive mode, 1 in normal mode. With isAuthV2 it picks loginV2/loginThirdPartyV3
     * versus the RSA-encrypted loginV3, and in startLoginAction it picks the login-state endpoint.
     * A tag 3 reply overwrites it with the server's number.
     */
    private int authV3 = 0;
    /**
     * Public address taken from the "origin" key in getIpSuccess. It is sent with loginV3 there
     * and added as "IP" to the login-state body only when not blank.
     */
    private String publicIp = "";
    /**
     * Id of the company picked from the dropdown. Empty means no match, which blocks login in
     * exclusive mode. It is cleared whenever the company text length drifts from count.
     */
    private String mateCompanyId = "";

    /**
     * Written by getDingDingLogin just before the auth app opens and read when the auth code comes
     * back in the LoginThirdPartyEvent handler; setLoginState resets it to 0 while dingDingAuth is
     * false.
     */
    private int loginThirdPartyState = 0;//钉钉授权状态 0 未授权 1 登录前扫码验证 2 钉钉登录
    /**
     * Set true after a successful third-party login (tag 4) or verification (tag 5). While it is
     * false, setLoginState forces loginThirdPartyState back to 0, so the scan prompt or
     * second-password step is still demanded.
     */
    private boolean dingDingAuth = false;
    /**
     * Status of the single company, captured in loginSuccess before it may be overwritten with
     * -1000, so the ReValidateOKEvent handler can still tell an original -3 apart.
     */
    private int companyStatus;
    private LoginThirdPartyDialog thirdPartyDialog;
    /**
     * Retry counter for the module-code request (tag 102), reset in logInToMain. Failures raise it
     * to 1..4, and each of those retries; the fifth failure stops, so there are at most five
     * attempts.
     */
    private int tokenState = 0;

    /**
     * Last login reply. setLoginState, startLoginAction and the event handlers read it and assume
     * it is set and, for index 0, holds at least one company.
     */
    private LoginResponse muserInfoResponse;
    /**
     * Mirrors the MakeNewFrameWorkTag value written in startLoginAction: false only when
     * versionIteration is 0.
     */
    private boolean isNewCode = false;
    /**
     * Set when the first company reports an unusual login and its security verify setting is 1. It
     * is passed to ReValidateActivity and makes a successful revalidation rerun setLoginState
     * instead of logging straight in.
     */
    private boolean isAbnormalLogin = false;

    @Override
    public View getLayoutId() {
        // The binding is kept in the field so every later method can use it; the returned root is
        // the screen content.
        inflate = ActivityLoginBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void loadData() {
        ChangeLanguageUtil.init(this);
        // Only a launcher start (ACTION_MAIN) with a kept session skips the form. Any other intent
        // shows the login screen even when AppConfig still reports a login.
        if (Intent.ACTION_MAIN.equals(getIntent().getAction()) && App.getConfig().getLoginStatus()) {
            // the app starts with its session kept (AppConfig): on to the main screen
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        // EventBus throws when an object registers twice, so a second loadData on the same
        // instance must not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        defaultPresenter = new DefaultPresenter(this);
        // Restores exclusive mode saved by showNormalDialog. Here authV3 is 0, and it is 1
        // otherwise; this must be set before any login click reads it.
        if (SpUtil.getBoolean("OpenCompanyMate")) {
            isCompanyMate = true;
            authV3 = 0;
            inflate.reCompany.setVisibility(View.VISIBLE);
            inflate.tvLgin.setText(getString(R.string.exclusive_login));
            inflate.btSpecialChannel.setVisibility(View.GONE);
            inflate.btCommonChannel.setVisibility(View.VISIBLE);
            inflate.llyThirdLogin.setVisibility(View.GONE);
        } else {
            authV3 = 1;
        }
        language = SpUtil.getCurrentLanguage(this);
        // A saved "zh" or "en" sets the texts and checkboxes directly. Any other value, including
        // nothing saved, falls back to the system locale, where only a language ending in "en"
        // picks English.
        switch (language) {
            case "zh":
                LG.i("CHINA");
                languageCH = true;
                inflate.longNotice.setText("已阅读并同意《服务协议》与《隐私政策》");
                inflate.tvLanguage.setText("简体中文");
                inflate.tvLoginThirdParty.setText("第三方登录方式");
                inflate.checkEN.setChecked(false);
                inflate.checkCN.setChecked(true);
                break;
            case "en":
                LG.i("ENGLISH");
                languageCH = false;
                inflate.longNotice.setText("Have read and agreed to《Service Agreement》\nand 《Privacy Policy》");
                inflate.tvLanguage.setText("English");
                inflate.tvLoginThirdParty.setText("Third party login");
                inflate.checkEN.setChecked(true);
                inflate.checkCN.setChecked(false);
                break;
            default:
                //没保存过语言，就去获取系统的默认语言
                if (getResources().getConfiguration().locale.getLanguage().endsWith("en")) {
                    languageCH = false;
                    //英语
                    inflate.longNotice.setText("Have read and agreed to《Service Agreement》\nand 《Privacy Policy》");
                    inflate.tvLanguage.setText("English");
                    inflate.tvLoginThirdParty.setText("Third party login");
                    inflate.checkEN.setChecked(true);
                    inflate.checkCN.setChecked(false);
                } else {
                    languageCH = true;
                    //简体中文
                    inflate.longNotice.setText("已阅读并同意《服务协议》与《隐私政策》");
                    inflate.tvLanguage.setText("简体中文");
                    inflate.tvLoginThirdParty.setText("第三方登录方式");
                    inflate.checkEN.setChecked(false);
                    inflate.checkCN.setChecked(true);
                }
                break;
        }
        // The agreement checkbox reflects the choice kept in AppConfig by the agreement toggle and
        // by the agreement dialog.
        inflate.checkNotice.setChecked(App.getConfig().isAgree());
        SpUtil.putBoolean("open", SpUtil.getBoolean("open"));
        TextViewUtil.setPartialColors(mContext, inflate.longNotice, inflate.longNotice.getText().toString(), R.color.transparent);
        // Prefills the phone and password saved by loginSuccess. The login button gets its active
        // background only when the phone is non-empty and the password has at least 6 characters,
        // the same rule the field watchers apply.
        if (!StringUtil.isBlank(SpUtil.getString("userPhone"))) {
            inflate.phone.setText(SpUtil.getString("userPhone"));
            inflate.nameClear.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isBlank(SpUtil.getString("userPassword"))) {
            inflate.pwd.setText(SpUtil.getString("userPassword"));
            inflate.pwClear.setVisibility(View.VISIBLE);
            inflate.close.setVisibility(View.VISIBLE);
            if (inflate.phone.getText().length() > 0 && inflate.pwd.getText().length() > 5) {
                inflate.longin.setBackgroundResource(R.drawable.btn_round_click_login);
            }
        }
        if (thirdPartyDialog == null) {
            thirdPartyDialog = new LoginThirdPartyDialog(mContext);
            thirdPartyDialog.setCancelable(true);
        }
        // The company watcher toggles the clear icon. After each change it closes the dropdown; a
        // length that differs from count drops the match and restores the clear icon, and empty
        // text also hides the no-match hint and resets the underline colour.
        inflate.company.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    inflate.companyClear.setVisibility(View.VISIBLE);
                } else {
                    inflate.companyClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (sPopWindow != null && sPopWindow.isShowing())
                    sPopWindow.dismiss();
                if (s.length() > 0) {
                    if (s.length() != count) {
                        inflate.companyClear.setImageResource(R.mipmap.pw_clear);
                        mateCompanyId = "";
                    }
                } else {
                    if (inflate.tvNoneMate.getVisibility() == View.VISIBLE) {
                        inflate.tvNoneMate.setVisibility(View.GONE);
                        inflate.viewLine.setBackgroundColor(Color.parseColor("#eeeeee"));
                    }
                }
            }
        });
        // The search key sends the company lookup (tag 1) only for non-empty trimmed text whose
        // length differs from count, so resubmitting the already matched name sends nothing.
        // Returning true consumes the search action so the keyboard does not act on it.
        inflate.company.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (inflate.company.getText().toString().trim().length() > 0) {
                        if (inflate.company.getText().toString().trim().length() != count) {
                            inflate.companyClear.setImageResource(R.mipmap.pw_clear);
                            params.clear();
                            params.put("keywords", inflate.company.getText().toString().trim());
                            defaultPresenter.getRequestArrayAsQuery(1, params, HttpManager.URLRequestArrayQueryMap.getCompanyMateList);
                        }
                    } else {
                        if (sPopWindow != null && sPopWindow.isShowing())
                            sPopWindow.dismiss();
                        if (inflate.tvNoneMate.getVisibility() == View.VISIBLE) {
                            inflate.tvNoneMate.setVisibility(View.GONE);
                            inflate.viewLine.setBackgroundColor(Color.parseColor("#eeeeee"));
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        // The phone watcher shows the clear button only from 2 characters. It recomputes the login
        // button background with the same rule as the password watcher, so both fields keep it
        // consistent.
        inflate.phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 1) {
                    inflate.nameClear.setVisibility(View.VISIBLE);
                } else {
                    inflate.nameClear.setVisibility(View.INVISIBLE);
                }
                if (s.length() > 0 && inflate.pwd.getText().length() > 5) {
                    inflate.longin.setBackgroundResource(R.drawable.btn_round_click_login);
                } else {
                    inflate.longin.setBackgroundResource(R.drawable.btn_round_noclick_login);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The password watcher shows the clear button and the visibility toggle from 2 characters.
        // The button turns active once the password exceeds 5 characters and the phone is
        // non-empty; for example, 6 characters plus any phone gives the active style.
        inflate.pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 1) {
                    inflate.pwClear.setVisibility(View.VISIBLE);
                    inflate.close.setVisibility(View.VISIBLE);
                } else {
                    inflate.pwClear.setVisibility(View.INVISIBLE);
                    inflate.close.setVisibility(View.INVISIBLE);
                }
                if (s.length() > 5 && inflate.phone.getText().length() > 0) {
                    inflate.longin.setBackgroundResource(R.drawable.btn_round_click_login);
                } else {
                    inflate.longin.setBackgroundResource(R.drawable.btn_round_noclick_login);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The isPressed check lets only a real tap reveal the password, so a programmatic
        // setChecked(true) does nothing. Unchecking always masks it, and the cursor is moved to
        // the end because changing the input type resets the selection.
        inflate.close.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {   // 选择状态 显示明文--设置为可见的密码
                    if (buttonView.isPressed()) {
                        inflate.pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        inflate.pwd.setSelection(inflate.pwd.getText().length());
                    }
                } else {// 默认状态显示密码--设置文本 要一起写才能起作用 InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                    inflate.pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    inflate.pwd.setSelection(inflate.pwd.getText().length());
                }
            }
        });
        // The consent dialog appears on each start until "open" is stored as true. Accepting
        // (close) stores true and calls initSDK. Declining opens a second dialog: declining again
        // stores false and finishes the activity, and accepting there does what the first accept
        // does.
        if (!SpUtil.getBoolean("open") && dialog == null) {
            dialog = new SercertDialog(mContext);
            dialog.setOnClickListener(new SercertDialog.OnClickListener() {
                @Override
                public void up() {
                    dialog.dismiss();
                    if (noDialog == null) {
                        noDialog = new NoSercertDialog(mContext);
                        noDialog.setOnClickListener(new NoSercertDialog.OnClickListener() {
                            @Override
                            public void up() {
                                noDialog.dismiss();
                                SpUtil.putBoolean("open", false);
                                finish();
                                Log.e("qsd", "" + SpUtil.getBoolean("open"));
                            }

                            @Override
                            public void close() {
                                SpUtil.putBoolean("open", true);
                                App app = (App) mContext.getApplicationContext();
                                app.initSDK();
                                Log.e("qsd", "" + SpUtil.getBoolean("open"));
                            }
                        });
                        noDialog.show();
                    }
                }

                @Override
                public void close() {
                    SpUtil.putBoolean("open", true);
                    App app = (App) mContext.getApplicationContext();
                    app.initSDK();
                    Log.e("qsd", "" + SpUtil.getBoolean("open"));
                }
            });
            dialog.show();
        }

        // Each time the keyboard opens, its height is written to SpUtil under SoftKeyBoardHeight;
        // hiding it stores nothing.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {//软键盘显示
                SpUtil.putInt("SoftKeyBoardHeight", height);
            }

            @Override
            public void keyBoardHide(int height) {//软键盘隐藏
            }
        });
        // Confirming the third-party dialog with state 1 starts auth in mode 1. The returned code
        // is then sent as a pre-login verification (tag 5) rather than a login.
        thirdPartyDialog.setCreateListener(new LoginThirdPartyDialog.ClickListenerInterface() {
            @Override
            public void clickOk(int state) {
                thirdPartyDialog.dismiss();
                if (state == 1) {
                    getDingDingLogin(1);
                }
            }
        });
    }

    /**
     * Click handler for the screen's buttons. Taps judged too quick by Tool.isFastDoubleClick are
     * dropped, so a double tap on login sends one request.
     */
    public void OnClick(View view) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // Back to normal mode: flags return to isAuthV2 true and authV3 1, every saved
            // exclusive URL is removed, and OpenCompanyMate is stored false so loadData will not
            // restore exclusive mode. All three fields are emptied.
            case R.id.bt_common_channel:
                //切换回普通登录
                App.getConfig().setBaseUrl(App.getConfig().FumaUrls[0]);
                HttpManager.instance = null;//恢复默认的接口
                SpUtil.remove("CustomMadeBaseUrl");//清除保存的自建平台的接口
                SpUtil.remove("OpenCompanyMate");
                SpUtil.remove("H5_Base_Url");
                SpUtil.remove("Oss_Base_Url");
                SpUtil.remove("Avatar_Base_Url");
                SpUtil.remove("EmlPreView_Base_Url");
                SpUtil.remove("Annex_Base_Url");
                isCompanyMate = false;
                mateCompanyId = "";
                isAuthV2 = true;
                authV3 = 1;
                SpUtil.putBoolean("OpenCompanyMate", false);
                inflate.reCompany.setVisibility(View.GONE);
                inflate.btCommonChannel.setVisibility(View.GONE);
                inflate.btSpecialChannel.setVisibility(View.VISIBLE);
                inflate.llyThirdLogin.setVisibility(View.VISIBLE);
                if (language.equals("zh")) {
                    inflate.tvLgin.setText("欢迎登录");
                } else {
                    inflate.tvLgin.setText("Login");
                }
                inflate.company.setText("");
                inflate.phone.setText("");
                inflate.pwd.setText("");
                break;
            case R.id.bt_special_channel:
                //切换到专属登录入口
                showNormalDialog();
                break;
            case R.id.name_clear:
                inflate.phone.setText("");
                break;
            case R.id.pw_clear:
                inflate.pwd.setText("");
                break;
            // Switches language in place without recreating the screen: giveViewLanguage rewrites
            // the texts, then the language field and languageCH flag are flipped to match.
            case R.id.lly_language_change:
                if (languageCH) {
                    //点击切换英语
                    ChangeLanguageUtil.changeLanguage("en");
                    giveViewLanguage("en");
                    language = "en";
                } else {
                    //点击切换中文
                    ChangeLanguageUtil.changeLanguage("zh");
                    giveViewLanguage("zh");
                    language = "zh";
                }
                languageCH = !languageCH;
                ResponseBodyConverter.map = null;
                break;
            // Checks run in this order and stop at the first failure: company blank, no matched
            // company (exclusive mode only), phone blank, password blank after trimming, and
            // password length outside 6..23. For example, 5 or 24 characters are rejected, and 6
            // or 23 pass. The agreement check comes last.
            case R.id.longin:
                if (isCompanyMate) {
                    if (StringUtil.isBlank(inflate.company.getText().toString())) {
                        showLanguageToast("公司名称或代码不为空", "Company name or code is not empty");
                        return;
                    }
                    if (StringUtil.isBlank(mateCompanyId)) {
                        showLanguageToast("未匹配到该企业", "The enterprise was not matched");
                        return;
                    }
                }
                if (StringUtil.isBlank(inflate.phone.getText().toString())) {
                    showLanguageToast("账号不能为空", "account cannot be empty");
                    return;
                }
                if (StringUtil.isBlank(inflate.pwd.getText().toString().trim())) {
                    showLanguageToast("密码不能为空", "password cannot be empty");
                    return;
                }
                if (inflate.pwd.getText().length() < 6 || inflate.pwd.getText().length() > 23) {
                    showLanguageToast("密码不能低于6位数", "password cannot be less than 6 digits");
                    return;
                }
                // Without agreement the request waits for the dialog. Confirming it checks the
                // box, stores agreement in AppConfig and sends the same request the code below
                // would send.
                if (!inflate.checkNotice.isChecked()) {
                    ToastUtil.showToast(getString(R.string.pwd_err3));
                    CheckAgreementDialog dialog = new CheckAgreementDialog(mContext);
                    dialog.setCancelable(true);
                    dialog.show();
                    dialog.setCreateListener(new CheckAgreementDialog.ClickListenerInterface() {
                        @Override
                        public void sureDialog() {
                            inflate.checkNotice.setChecked(true);
                            App.getConfig().setAgree(true);
                            // The same request choice as the direct path below, repeated inside
                            // the dialog callback.
                            if (isAuthV2) {
                                if (authV3 == 0) {
                                    if (mateCompanyId.equals("393191")) {
                                        mPresenter.loginThirdPartyV3(inflate.phone.getText().toString(), inflate.pwd.getText().toString(), "mobile", null, Util.getAppVersion(mContext), Util.getDeviceName(), "");
                                    } else {
                                        mPresenter.loginV2(inflate.phone.getText().toString(), inflate.pwd.getText().toString(), "mobile", null, Util.getAppVersion(mContext), Util.getDeviceName());
                                    }
                                } else {
                                    PublicKey pubKey = RSAUtil.keyStrToPublicKey(ConfigUtil.getRsaPublicKey());
                                    String s = RSAUtil.encryptDataByPublicKey(inflate.pwd.getText().toString().getBytes(), pubKey);
                                    final String mPassWord = s.replaceAll("_", "/").replaceAll("-", "+").replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "");
                                    mPresenter.loginV3(inflate.phone.getText().toString(), mPassWord, "mobile", null, Util.getAppVersion(mContext), Util.getDeviceName(), "");
                                }
                            } else {
                                mPresenter.login(inflate.phone.getText().toString(), inflate.pwd.getText().toString(), "mobile", null);
                            }
                            closeKeyboard();
                        }
                    });
                    return;
                }
                // isAuthV2 with authV3 0 sends the plain password, either to loginThirdPartyV3 for
                // the special company id or to loginV2. isAuthV2 with authV3 1 sends the
                // RSA-encrypted password to loginV3. Otherwise plain login() runs. For example,
                // normal mode (true, 1) reaches loginV3, and an exclusive match on any other
                // company (false) reaches login().
                if (isAuthV2) {
                    if (authV3 == 0) {
                        if (mateCompanyId.equals("393191")) {
                            mPresenter.loginThirdPartyV3(inflate.phone.getText().toString(), inflate.pwd.getText().toString(), "mobile", null, Util.getAppVersion(mContext), Util.getDeviceName(), "");
                        } else {
                            mPresenter.loginV2(inflate.phone.getText().toString(), inflate.pwd.getText().toString(), "mobile", null, Util.getAppVersion(mContext), Util.getDeviceName());
                        }
                    } else {
                        PublicKey pubKey = RSAUtil.keyStrToPublicKey(ConfigUtil.getRsaPublicKey());
                        String s = RSAUtil.encryptDataByPublicKey(inflate.pwd.getText().toString().getBytes(), pubKey);
                        // Maps '_' and '-' to '/' and '+', the standard Base64 forms, and removes
                        // line breaks and tabs, so the encrypted password is sent as a single
                        // line.
                        final String mPassWord = s.replaceAll("_", "/").replaceAll("-", "+").replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "");
                        mPresenter.loginV3(inflate.phone.getText().toString(), mPassWord, "mobile", null, Util.getAppVersion(mContext), Util.getDeviceName(), "");
                    }
                } else {
                    mPresenter.login(inflate.phone.getText().toString(), inflate.pwd.getText().toString(), "mobile", null);
                }
                closeKeyboard();
                break;
            // The checkboxes and saved language change at once, but the screen is recreated to
            // show the new language only on API 24 and up.
            case R.id.layoutCN:
                //切换中文
                inflate.checkEN.setChecked(false);
                inflate.checkCN.setChecked(true);
                ChangeLanguageUtil.changeLanguage("zh");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    recreate();
                }
                break;
            case R.id.layoutEN:
                //切换英语
                inflate.checkEN.setChecked(true);
                inflate.checkCN.setChecked(false);
                ChangeLanguageUtil.changeLanguage("en");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    recreate();
                }
                break;
            // Toggles agreement and stores it in AppConfig, so loadData restores the box and the
            // login check sees it.
            case R.id.layoutNotice:
                inflate.checkNotice.setChecked(!inflate.checkNotice.isChecked());
                App.getConfig().setAgree(inflate.checkNotice.isChecked());
                break;
            // Starts third-party auth in mode 2, so the code it returns is used to log in directly
            // (tag 4).
            case R.id.iv_ding_login:
                getDingDingLogin(2);
                break;
            // Clearing the company drops the match id as well as the text, so login is blocked
            // until a new company is picked.
            case R.id.company_clear:
                mateCompanyId = "";
                inflate.company.setText("");
                inflate.tvNoneMate.setVisibility(View.GONE);
                inflate.viewLine.setBackgroundColor(Color.parseColor("#eeeeee"));
                break;
            default:
                break;
        }
    }

    /**
     * Rewrites every visible text for the given code: "zh" gives Chinese and any other value gives
     * English. The title depends on isCompanyMate, and the notice colouring is reapplied because
     * setText replaces the earlier styled text.
     */
    private void giveViewLanguage(String language) {
        if (language.equals("zh")) {
            if (isCompanyMate) {
                inflate.tvLgin.setText("专属登录");
            } else {
                inflate.tvLgin.setText("欢迎登录");
            }
            inflate.tvLanguage.setText("简体中文");
            inflate.company.setHint("请输入公司名称或代码");
            inflate.phone.setHint("请输入账号");
            inflate.pwd.setHint("请输入密码");
            inflate.longNotice.setText("已阅读并同意《服务协议》与《隐私政策》");
            TextViewUtil.setPartialColors(mContext, inflate.longNotice, inflate.longNotice.getText().toString(), R.color.transparent);
            inflate.btCommonChannel.setText("普通登录");
            inflate.btSpecialChannel.setText("专属入口");
            inflate.tvNoneMate.setText("未匹配到该企业");
            inflate.tvLoginThirdParty.setText("第三方登录方式");
        } else {
            if (isCompanyMate) {
                inflate.tvLgin.setText("Exclusive");
            } else {
                inflate.tvLgin.setText("Login");
            }
            inflate.tvLanguage.setText("English");
            inflate.company.setHint("Company Name or Code");
            inflate.phone.setHint("UserID/Phone/Email");
            inflate.pwd.setHint("Password");
            inflate.longNotice.setText("Have read and agreed to《Service Agreement》\nand 《Privacy Policy》");
            TextViewUtil.setPartialColors(mContext, inflate.longNotice, inflate.longNotice.getText().toString(), R.color.transparent);
            inflate.btCommonChannel.setText("Normal login");
            inflate.btSpecialChannel.setText("Exclusive entry");
            inflate.tvNoneMate.setText("No match to this company");
            inflate.tvLoginThirdParty.setText("Third party login");
        }
    }

    /**
     * Chooses the message by languageCH, not by the language string, so it follows the last
     * toggle.
     */
    private void showLanguageToast(String ch, String en) {
        if (languageCH) {
            ToastUtil.showToast(ch);
        } else {
            ToastUtil.showToast(en);
        }
    }

    /**
     * Confirming enters exclusive mode and saves OpenCompanyMate so loadData restores it later.
     * mateCompanyId is cleared and the fields emptied, so login stays blocked until a company is
     * matched. authV3 becomes 0 for the non-encrypted request paths.
     */
    private void showNormalDialog() {
        CompanyMateDialog dialog = new CompanyMateDialog(LoginActivity.this, language);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setCreateListener(new CompanyMateDialog.ClickListenerInterface() {
            @Override
            public void cancleDialog() {
                dialog.dismiss();
            }

            @Override
            public void sureProcee() {
                dialog.dismiss();
                inflate.company.requestFocus();
                isCompanyMate = true;
                mateCompanyId = "";
                authV3 = 0;
                SpUtil.putBoolean("OpenCompanyMate", true);
                inflate.reCompany.setVisibility(View.VISIBLE);
                inflate.btCommonChannel.setVisibility(View.VISIBLE);
                inflate.btSpecialChannel.setVisibility(View.GONE);
                inflate.llyThirdLogin.setVisibility(View.GONE);
                if (language.equals("zh")) {
                    inflate.tvLgin.setText("专属登录");
                } else {
                    inflate.tvLgin.setText("Exclusive");
                }
                inflate.company.setText("");
                inflate.phone.setText("");
                inflate.pwd.setText("");
            }
        });
    }

    //钉钉登录
    private void getDingDingLogin(int mType) {
        // The mode is recorded before the auth app opens because its code arrives later through
        // LoginThirdPartyEvent, and that handler branches on it: 2 logs in, 1 verifies, and 0 is
        // ignored.
        loginThirdPartyState = mType;
        double abc = new SecureRandom().nextDouble();
        AuthLoginParam.AuthLoginParamBuilder builder = AuthLoginParam.AuthLoginParamBuilder.newBuilder();
        // Exclusive mode uses a different app id and redirect address from normal mode.
        if (isCompanyMate) {
            builder.appId("DINGTALK_EXCLUSIVE_APP_ID");
            builder.redirectUri("https://exclusive.example/thirdPartyAuthSuccess");
        } else {
            builder.appId("DINGTALK_APP_ID");
            builder.redirectUri("https://mail.example/thirdPartyAuthSuccess");
        }
        builder.responseType("code");
        builder.scope("openid%20corpid");
        builder.nonce("nonce");
        // A fresh SecureRandom double, as text, is used as the state value on each call.
        builder.state(Double.toString(abc));
        builder.prompt("consent");
        DDAuthApiFactory.createDDAuthApi(mContext, builder.build()).authLogin();
    }

    @Override
    public void loginSuccess(final LoginResponse userInfoResponse) {
        muserInfoResponse = userInfoResponse;
        mainRes.setAccessToken(userInfoResponse.getAccessToken().getValue());
        if (userInfoResponse.getCompanies().size() > 0) {
            mainRes.setCompany(userInfoResponse.getCompanies().get(0));
        }
        App.getConfig().setUserToken(userInfoResponse.getAccessToken().getValue());
        App.getConfig().setAid(userInfoResponse.getAId());
        App.getConfig().setRealName(userInfoResponse.getRealName());
        App.getConfig().setEmail(userInfoResponse.getEmail());
        App.getConfig().setAvatar(StringUtil.isBlank(userInfoResponse.getAvatar()) ? "" : userInfoResponse.getAvatar());
        SpUtil.putString("userPhone", inflate.phone.getText().toString());
        SpUtil.putString("userPassword", inflate.pwd.getText().toString());
        if (userInfoResponse.getCompanies().size() > 1) {
            // The auth flags and contact details are passed on so the selection screen can
            // continue the same login path.
            Intent intent = new Intent(mActivity, SeleComActivity.class);
            intent.putExtra("com", (Serializable) userInfoResponse.getCompanies());
            intent.putExtra("LoginIsAuthV2", isAuthV2);
            intent.putExtra("LoginAuthV3", authV3);
            intent.putExtra("LoginPublicIpAddress", publicIp);
            intent.putExtra("LoginEmail", StringUtil.isBlank(userInfoResponse.getEmail()) ? "" : userInfoResponse.getEmail());
            intent.putExtra("LoginMobile", StringUtil.isBlank(userInfoResponse.getMobile()) ? "" : userInfoResponse.getMobile());
            intent.putExtra("LoginIsCompanyMate", isCompanyMate);
            startActivity(intent);
        } else {
            if (userInfoResponse.getCompanies().size() > 0) {
                // A versionIteration of -1 stops with an upgrade toast before any status handling.
                // An unusual login with security verify 1 has its status rewritten to -1000, so
                // setLoginState routes it into revalidation.
                companyStatus = userInfoResponse.getCompanies().get(0).getStatus();
                if (userInfoResponse.getCompanies().get(0).getCompanySetting() != null && userInfoResponse.getCompanies().get(0).getCompanySetting().getVersionIteration() == -1) {
                    ToastUtil.showToast(getString(R.string.login_company_upgrade));
                    return;
                }
                if (userInfoResponse.getCompanies().get(0).isUnusualLogin() && userInfoResponse.getCompanies().get(0).getCompanySetting() != null && userInfoResponse.getCompanies().get(0).getCompanySetting().getLoginSecurityVerify() == 1) {
                    isAbnormalLogin = true;
                    userInfoResponse.getCompanies().get(0).setStatus(-1000);
                }
                setLoginState();
            } else {
                ToastUtil.showToast(getString(R.string.login_error9));
            }
        }
    }

    /**
     * 设置登录状态
     */
    private void setLoginState() {
        // Branches on the first company's status. -3 and -1000 open ReValidateActivity, with a
        // toast only for -3. Status 1 goes on to the verification checks. Every other listed value
        // shows its own toast, and unlisted values show a generic one.
        switch (muserInfoResponse.getCompanies().get(0).getStatus()) {
            case -8:
                ToastUtil.showToast(getString(R.string.login_restriction_area));
                break;
            case -3:
            case -1000:
                if (muserInfoResponse.getCompanies().get(0).getStatus() == -3)
                    ToastUtil.showToast(getString(R.string.login_error4));
                Intent intent = new Intent(mContext, ReValidateActivity.class);
                intent.putExtra("LoginEmail", StringUtil.isBlank(muserInfoResponse.getEmail()) ? "" : muserInfoResponse.getEmail());
                intent.putExtra("LoginMobile", StringUtil.isBlank(muserInfoResponse.getMobile()) ? "" : muserInfoResponse.getMobile());
                intent.putExtra("CompanyPosition", 0);
                intent.putExtra("LoginAuthV3", authV3);
                intent.putExtra("FromPageIndex", 0);
                if (muserInfoResponse.getCompanies().get(0).getCompanySetting() != null) {
                    // The second-password limit is passed only for an original -3; a locally set
                    // -1000 sends 0. The extra is omitted when the company has no settings.
                    intent.putExtra("LoginSecondPassState", muserInfoResponse.getCompanies().get(0).getStatus() == -3 ? muserInfoResponse.getCompanies().get(0).getCompanySetting().getSecondPassLimit() : 0);
                }
                intent.putExtra("LoginCid", "" + muserInfoResponse.getCompanies().get(0).getCId());
                intent.putExtra("LoginCode", muserInfoResponse.getCompanies().get(0).getCode());
                intent.putExtra("isAbnormalLogin", isAbnormalLogin);
                startActivity(intent);
                break;

            case -7:
                ToastUtil.showToast(getString(R.string.login_error1));
                break;
            case -6:
            case -5:
                ToastUtil.showToast(getString(R.string.login_error2));
                break;
            case -4:
                ToastUtil.showToast(getString(R.string.login_error3));
                break;
            case -2:
                ToastUtil.showToast(getString(R.string.login_restriction_ip));
                break;
            case -1:
                ToastUtil.showToast(getString(R.string.login_error5));
                break;
            case 0:
                ToastUtil.showToast(getString(R.string.login_error6));
                break;
            case -9:
                ToastUtil.showToast(getString(R.string.login_error7));
                break;
            case -11:
                ToastUtil.showToast(getString(R.string.login_error10));
                break;
            case 1:
                // With scan verification on and verify type 2, a blank corp id skips the scan and
                // logs in. Otherwise, with no completed third-party auth, the ids are stored for
                // the later tag 5 query and the prompt is shown; once dingDingAuth is set with a
                // nonzero mode, login proceeds.
                if (muserInfoResponse.getCompanies().get(0).getCompanySetting() != null && muserInfoResponse.getCompanies().get(0).getScanCodeVerificationSwitch() == 1
                        && muserInfoResponse.getCompanies().get(0).getCompanySetting().getLoginVerifyType() == 2) {
                    if (StringUtil.isBlank(muserInfoResponse.getCompanies().get(0).getCompanySetting().getDingtalkCorpId())) {
                        startLoginAction();
                        return;
                    }
                    if (!dingDingAuth) loginThirdPartyState = 0;
                    if (loginThirdPartyState == 0) {
                        App.getConfig().setCtId(muserInfoResponse.getCompanies().get(0).getCtId());
                        App.getConfig().setCid(muserInfoResponse.getCompanies().get(0).getCId());
                        thirdPartyDialog.show();
                    } else {
                        startLoginAction();
                    }
                    return;
                }
                //判断是否已经扫描钉钉验证过
                if (loginThirdPartyState == 0 && muserInfoResponse.getCompanies().get(0).getCompanySetting() != null
                        && muserInfoResponse.getCompanies().get(0).getCompanySetting().getLoginVerifyType() == 3) {
                    Intent intentX = new Intent(mContext, SecondPasswordActivity.class);
                    intentX.putExtra("LoginCid", "" + muserInfoResponse.getCompanies().get(0).getCId());
                    intentX.putExtra("LoginCode", muserInfoResponse.getCompanies().get(0).getCode());
                    intentX.putExtra("CompanyPosition", 0);
                    intentX.putExtra("LoginAuthV3", authV3);
                    intentX.putExtra("FromPageIndex", 0);
                    startActivity(intentX);
                    return;
                }
                if (loginThirdPartyState == 0 && muserInfoResponse.getCompanies().get(0).getCompanySetting() != null && muserInfoResponse.getCompanies().get(0).getCompanySetting().getSecondPassLimit() == 1) {
                    Intent intentX = new Intent(mContext, SecondPasswordActivity.class);
                    intentX.putExtra("LoginCid", "" + muserInfoResponse.getCompanies().get(0).getCId());
                    intentX.putExtra("LoginCode", muserInfoResponse.getCompanies().get(0).getCode());
                    intentX.putExtra("CompanyPosition", 0);
                    intentX.putExtra("LoginAuthV3", authV3);
                    intentX.putExtra("FromPageIndex", 0);
                    startActivity(intentX);
                    return;
                }
                startLoginAction();
                break;
            default:
                ToastUtil.showToast(getString(R.string.login_error8));
                break;
        }
    }

    @Override
    public void getIpSuccess(final Object publicIpAddress) {
        // The object is cast to a String map, so another type would throw ClassCastException. A
        // missing "origin" leaves the previous publicIp. The password is then encrypted the same
        // way as in OnClick and sent to loginV3 with the address.
        Map<String, String> mIp = (Map<String, String>) publicIpAddress;
        if (mIp.containsKey("origin")) {
            publicIp = mIp.get("origin");
        }
        PublicKey pubKey = RSAUtil.keyStrToPublicKey(ConfigUtil.getRsaPublicKey());
        String s = RSAUtil.encryptDataByPublicKey(inflate.pwd.getText().toString().getBytes(), pubKey);
        final String mPassWord = s.replaceAll("_", "/").replaceAll("-", "+").replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "");

        mPresenter.loginV3(inflate.phone.getText().toString(), mPassWord, "mobile", null, Util.getAppVersion(mContext), Util.getDeviceName(), publicIp);
    }

    /**
     * 登录逻辑
     */
    private void startLoginAction() {
        // Stores the first company's ids and name. A versionIteration of 0 sets
        // MakeNewFrameWorkTag false, and any other value sets it true; the mail storage type is
        // saved only when settings exist.
        App.getConfig().setCtId(muserInfoResponse.getCompanies().get(0).getCtId());
        App.getConfig().setCid(muserInfoResponse.getCompanies().get(0).getCId());
        App.getConfig().setCompanyName(muserInfoResponse.getCompanies().get(0).getCorpName());
        if (muserInfoResponse.getCompanies().get(0).getCompanySetting() != null) {
            if (muserInfoResponse.getCompanies().get(0).getCompanySetting().getVersionIteration() == 0) {
                SpUtil.putBoolean("MakeNewFrameWorkTag", false);
                isNewCode = false;
            } else {
                SpUtil.putBoolean("MakeNewFrameWorkTag", true);
                isNewCode = true;
            }
            SpUtil.putInt("MakeMailStorageType", muserInfoResponse.getCompanies().get(0).getCompanySetting().getMailStorageType());
        }
        // Without V2 auth, the company token already in the login reply is used and the flow goes
        // straight to logInToMain.
        if (!isAuthV2) {
            App.getConfig().setComToken(muserInfoResponse.getCompanies().get(0).getAccessToken().getValue());
            loginH5Response.setAccessToken(muserInfoResponse.getAccessToken());
            loginH5Response.setCompanies(muserInfoResponse.getCompanies().get(0));
            logInToMain();
        } else {
            // With V2 auth, a company token is requested (tag 99) using the phone and password
            // saved in loginSuccess plus the company code. authV3 0 selects getUserLoginState and
            // any other value getUserLoginStateV3; the reply continues in onSuccess.
            Map<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("agent", "mailClientApp");
            bodyMap.put("agentVersion", Util.getAppVersion(mContext));
            bodyMap.put("device", Util.getDeviceName());
            bodyMap.put("os", "Android");
            bodyMap.put("refer", "logon");
            bodyMap.put("platform", "mobile");
            bodyMap.put("user", SpUtil.getString("userPhone"));
            bodyMap.put("pass", SpUtil.getString("userPassword"));
            bodyMap.put("code", muserInfoResponse.getCompanies().get(0).getCode());
            if (!StringUtil.isBlank(publicIp))
                bodyMap.put("IP", publicIp);
            defaultPresenter.postRequestObjectAsBody(99, bodyMap, authV3 == 0 ? HttpManager.URLRequestObjectAsBodyKey.getUserLoginState : HttpManager.URLRequestObjectAsBodyKey.getUserLoginStateV3);
        }
    }

    @Override
    public void showLoading(String msg, int code) {
        App.loadingDefault(mActivity);
    }

    @Override
    public void stopLoading(int code) {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String msg, int code) {
        App.hideLoading();
        if (code == 1) {
            if (sPopWindow != null && sPopWindow.isShowing())
                sPopWindow.dismiss();
            inflate.viewLine.setBackgroundColor(Color.parseColor("#FA2147"));
            inflate.tvNoneMate.setVisibility(View.VISIBLE);
        } else if (code == 102) {
            tokenState = tokenState + 1;
            if (tokenState < 5) {
                defaultPresenter.getRequestArrayAsQuery(102, new HashMap<>(), isCompanyMate ? HttpManager.URLRequestArrayQueryMap.getAuthorizationModuleCode2 : HttpManager.URLRequestArrayQueryMap.getAuthorizationModuleCode);
            }
        } else {
            ToastUtil.show(this, msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.ComSelectEvent event) {
        Log.e("qsd", "ComSelectEvent" + event.getTag());
        if (muserInfoResponse.getCompanies().size() > 1) {
            App.getConfig().setUserToken(muserInfoResponse.getAccessToken().getValue());
            loginH5Response.setAccessToken(muserInfoResponse.getAccessToken());
            loginH5Response.setCompanies(muserInfoResponse.getCompanies().get(event.getTag()));
            App.getConfig().setCid(muserInfoResponse.getCompanies().get(event.getTag()).getCId());
            App.getConfig().setCtId(muserInfoResponse.getCompanies().get(event.getTag()).getCtId());
            SpUtil.putString("INFO", new Gson().toJson(loginH5Response));
            Log.e("qsd", "loginH5Response" + "本地以保存");
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.ComSelectV2Event event) {
        Log.e("qsd", "ComSelectEvent" + event.getTag());
        if (muserInfoResponse.getCompanies().size() > 1) {
            if (isAuthV2) muserInfoResponse.getCompanies().get(event.getTag()).setAccessToken(event.getCompany());
            App.getConfig().setUserToken(muserInfoResponse.getAccessToken().getValue());
            loginH5Response.setAccessToken(muserInfoResponse.getAccessToken());
            loginH5Response.setCompanies(muserInfoResponse.getCompanies().get(event.getTag()));
            App.getConfig().setCid(muserInfoResponse.getCompanies().get(event.getTag()).getCId());
            App.getConfig().setCtId(muserInfoResponse.getCompanies().get(event.getTag()).getCtId());
            SpUtil.putString("INFO", new Gson().toJson(loginH5Response));
            Log.e("qsd", "loginH5Response" + "本地以保存");
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.ReValidateOKEvent event) {
        // Only revalidations that came from this screen (page index 0, as passed in setLoginState)
        // are handled. Type 0 logs in directly.
        if (event.getPageIndex() != 0) return;
        if (event.getType() == 0) {
            startLoginAction();
        } else {
            // After an abnormal login, a -3 or -1000 status is reset to 1 and setLoginState is run
            // again, so the scan and second-password checks still apply. For example, status -1000
            // followed by a successful revalidation becomes 1 and enters case 1.
            if (isAbnormalLogin) {
                if (companyStatus == -3 || muserInfoResponse.getCompanies().get(0).getStatus() == -1000) {
                    muserInfoResponse.getCompanies().get(0).setStatus(1);
                }
                setLoginState();
            } else if (muserInfoResponse.getCompanies().size() == 1) {
                startLoginAction();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.LoginThirdPartyEvent event) {
        String code = event.getCode();
        if (StringUtil.isBlank(code)) return;
        if (loginThirdPartyState == 2) {
            Map<String, Object> queryMap = new HashMap<>();
            if (isCompanyMate) {
                queryMap.put("type", "login");
            } else {
                queryMap.put("source", "dingtalk");
            }
            queryMap.put("authCode", code);
            defaultPresenter.getRequestObjectAsQuery(4, queryMap, isCompanyMate ? HttpManager.URLRequestObjectAsQueryMap.getDingTalkLoginData : HttpManager.URLRequestObjectAsQueryMap.getNewDingTalkLoginData);
        } else if (loginThirdPartyState == 1) {
            Map<String, Object> queryMap = new HashMap<>();
            if (isCompanyMate) {
                queryMap.put("type", "loginVerification");
            } else {
                queryMap.put("source", "dingtalk");
            }
            queryMap.put("authCode", code);
            queryMap.put("cId", App.getConfig().getCid());
            queryMap.put("ctId", App.getConfig().getCtId());
            defaultPresenter.getRequestObjectAsQuery(5, queryMap, isCompanyMate ? HttpManager.URLRequestObjectAsQueryMap.getDingTalkLoginData : HttpManager.URLRequestObjectAsQueryMap.getNewDingTalkLoginVerify);
        }
    }

    @Override
    public void onSuccess(Object obj, int tag, Map<String, Object> bodyMap, Map<String, Object> queryMap) {
        LG.i("onSuccess " + tag);
        if (tag == 1) {
            List<CompanyMateList> lists = (List<CompanyMateList>) GsonUtils.GsonToObject(obj.toString(), new TypeToken<List<CompanyMateList>>() {
            }.getType());
            // An empty list marks the field as unmatched with a red line. Otherwise a new dropdown
            // is built from the results and anchored below the company row at its width.
            if (lists.size() == 0) {
                inflate.viewLine.setBackgroundColor(Color.parseColor("#FA2147"));
                inflate.tvNoneMate.setVisibility(View.VISIBLE);
            } else {
                inflate.viewLine.setBackgroundColor(Color.parseColor("#eeeeee"));
                inflate.tvNoneMate.setVisibility(View.GONE);
                sPopWindow = new CompanyMatePopWindow<>(LoginActivity.this, lists);
                sPopWindow.setWidth(inflate.reCompany.getWidth());
                sPopWindow.showAsDropDown(inflate.reCompany);
                sPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                sPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                sPopWindow.setOnItemClickListener(new CompanyMatePopWindow.OnItemClickListener() {
                    @Override
                    public void setOnItemClick(String id, String name) {
                        mateCompanyId = id;
                        // Only the special company id keeps the V2 path and shows the third-party
                        // row; any other id turns V2 off, which changes the request chosen on
                        // login.
                        if (id.equals("393191")) {
                            isAuthV2 = true;
                            inflate.llyThirdLogin.setVisibility(View.VISIBLE);
                        } else
                            isAuthV2 = false;
                        // count must be set before setText, because setText fires afterTextChanged
                        // and a mismatched length there would clear the mateCompanyId just
                        // assigned. The chosen company's URLs are then fetched (tag 2).
                        count = name.length();
                        sPopWindow.dismiss();
                        inflate.company.setText(name);
                        inflate.company.setSelection(name.length());
                        inflate.companyClear.setImageResource(R.mipmap.mate_succ);
                        params.clear();
                        params.put("corpId", id);
                        defaultPresenter.getRequestObjectAsQuery(2, params, HttpManager.URLRequestObjectAsQueryMap.getCompanyMateUrl);
                    }
                });
            }
        } else if (tag == 2) {
            try {
                // Each host is optional: a missing or JSON-null key becomes "" and is not stored.
                // Suffixes are added: "/pcapi/" for the API and preview hosts, "/" for the OSS,
                // avatar and annex hosts, none for H5; for example "host" becomes "host/pcapi/". A
                // new API host also nulls HttpManager.instance so the next request is built
                // against it. Malformed JSON is caught and leaves earlier values.
                String frontApiHost = new JSONObject(obj.toString()).isNull("frontApiHost") ? "" : new JSONObject(obj.toString()).getString("frontApiHost") + "/pcapi/";
                String H5UrlHost = new JSONObject(obj.toString()).isNull("H5UrlHost") ? "" : new JSONObject(obj.toString()).getString("H5UrlHost");
                String aliyunBaseUrl = new JSONObject(obj.toString()).isNull("aliyunBaseUrl") ? "" : new JSONObject(obj.toString()).getString("aliyunBaseUrl") + "/";
                String avatarHost = new JSONObject(obj.toString()).isNull("avatarHost") ? "" : new JSONObject(obj.toString()).getString("avatarHost") + "/";
                String emlPreViewHost = new JSONObject(obj.toString()).isNull("emlPreViewHost") ? "" : new JSONObject(obj.toString()).getString("emlPreViewHost") + "/pcapi/";
                String annexHost = new JSONObject(obj.toString()).isNull("annexHost") ? "" : new JSONObject(obj.toString()).getString("annexHost") + "/";
                if (!StringUtil.isBlank(frontApiHost)) {
                    App.getConfig().setBaseUrl(frontApiHost);
                    HttpManager.instance = null;
                    SpUtil.putString("CustomMadeBaseUrl", frontApiHost);
                }
                if (!StringUtil.isBlank(H5UrlHost)) {
                    SpUtil.putString("H5_Base_Url", H5UrlHost);
                }
                if (!StringUtil.isBlank(aliyunBaseUrl)) {
                    SpUtil.putString("Oss_Base_Url", aliyunBaseUrl);
                }
                if (!StringUtil.isBlank(avatarHost)) {
                    SpUtil.putString("Avatar_Base_Url", avatarHost);
                }
                if (!StringUtil.isBlank(emlPreViewHost)) {
                    SpUtil.putString("EmlPreView_Base_Url", emlPreViewHost);
                }
                if (!StringUtil.isBlank(annexHost)) {
                    SpUtil.putString("Annex_Base_Url", annexHost);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tag == 3) {
            // The reply must be a plain integer string; anything else throws
            // NumberFormatException, which is not caught here.
            authV3 = Integer.parseInt(obj.toString());
            SpUtil.putInt("LoginAuthV3", authV3);
        } else if (tag == 4) {
            JsonObject jsonObject = (JsonObject) obj;
            // dingDingAuth is set before loginSuccess runs, so setLoginState keeps the nonzero
            // mode and does not ask for the scan again. The "result" object is parsed as an
            // ordinary login reply.
            if (!PatternUtil.isJsonBlank(jsonObject, "result", 2)) {
                dingDingAuth = true;
                LoginResponse lists = (LoginResponse) GsonUtils.GsonToObject(jsonObject.get("result").getAsJsonObject().toString(), new TypeToken<LoginResponse>() {
                }.getType());
                loginSuccess(lists);
            }
        } else if (tag == 5) {
            JsonObject jsonObject = (JsonObject) obj;
            // Only an explicit true status continues to startLoginAction; false or missing leaves
            // the user on this screen.
            if (!PatternUtil.isJsonBlank(jsonObject, "status")) {
                if (jsonObject.get("status").getAsBoolean()) {
                    dingDingAuth = true;
                    startLoginAction();
                }
            }
        } else if (tag == 99) {
            // A reply that does not parse to a token does nothing. Otherwise the token becomes the
            // company token, is stored on the first company, and the session is finished through
            // logInToMain.
            LoginResponse.CompaniesBean.AccessTokenBeanX lists = GsonUtils.GsonToBean(obj.toString(), LoginResponse.CompaniesBean.AccessTokenBeanX.class);
            if (lists != null) {
                App.getConfig().setComToken(lists.getValue());
                muserInfoResponse.getCompanies().get(0).setAccessToken(lists);
                loginH5Response.setAccessToken(muserInfoResponse.getAccessToken());
                loginH5Response.setCompanies(muserInfoResponse.getCompanies().get(0));
                logInToMain();
            }
        } else if (tag == 101) {
            // The annual-report flag is reset to false first, so it is true only when
            // "report_access_point" is in the current list. "useOldTrackMail" can only turn
            // OpenNewMailTracking off here.
            SpUtil.putBoolean("CompanyGrayscaleOfAnnualReport", false);
            JsonObject jsonObject = (JsonObject) obj;
            if (!PatternUtil.isJsonBlank(jsonObject, "functionCodes", 3)) {
                List<String> lists = (List<String>) GsonUtils.GsonToObject(jsonObject.get("functionCodes").toString(), new TypeToken<ArrayList<String>>() {
                }.getType());
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).equals("report_access_point")) SpUtil.putBoolean("CompanyGrayscaleOfAnnualReport", true);
                    else if (lists.get(i).equals("useOldTrackMail")) SpUtil.putBoolean("OpenNewMailTracking", false);
                }
            }
        } else if (tag == 102) {
            // Builds a moduleCode to name map, where a repeated code keeps its last name. It is
            // saved, then MainActivity opens with NEW_TASK and CLEAR_TASK, which drops the
            // existing task's activities.
            List<BodyBean> lists = (List<BodyBean>) GsonUtils.GsonToObject(obj.toString(), new TypeToken<ArrayList<BodyBean>>() {}.getType());
            Map<String, String> maps = new HashMap<>();
            for (int i = 0; i < lists.size(); i++) {
                maps.put(lists.get(i).getModuleCode(), lists.get(i).getName());
            }
            SpUtil.putMap(mContext, "AuthorizeModuleMaps", maps);
            Intent intent = new Intent(App.getContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            App.getContext().startActivity(intent);
            finish();
        }
    }

    private void logInToMain() {
        // Resets the retry counter, then fires the feature-code and module-code requests together.
        // The main screen opens only when tag 102 succeeds, whether or not tag 101 has answered.
        // The session snapshot is saved at once, before either reply.
        tokenState = 0;
        defaultPresenter.getRequestObjectAsQuery(101, new HashMap<>(), HttpManager.URLRequestObjectAsQueryMap.getCompanyGrayscale);
        defaultPresenter.getRequestArrayAsQuery(102, new HashMap<>(), isCompanyMate ? HttpManager.URLRequestArrayQueryMap.getAuthorizationModuleCode2 : HttpManager.URLRequestArrayQueryMap.getAuthorizationModuleCode);
        SpUtil.putString("INFO", new Gson().toJson(loginH5Response));
        Log.e("qsd", "loginH5Response" + "本地以保存");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving the screen removes the exclusive mode flag and every saved exclusive URL, so the
        // next start restores normal mode in loadData.
        SpUtil.remove("OpenCompanyMate");
        SpUtil.remove("CustomMadeBaseUrl");
        SpUtil.remove("H5_Base_Url");
        SpUtil.remove("Oss_Base_Url");
        SpUtil.remove("Avatar_Base_Url");
        SpUtil.remove("EmlPreView_Base_Url");
        SpUtil.remove("Annex_Base_Url");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so no EventBus event reaches this activity after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reacts only to a denied READ_PHONE_STATE: it shows a dialog whose confirm button opens
     * system settings, and returns at the first match. Other denials are ignored and granting does
     * nothing.
     */
    private PermissionsListener mListener = new PermissionsListener() {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied(List<String> deniedPermissions, boolean never) {
            Log.e("qsd", "onDenied" + deniedPermissions);
            if (deniedPermissions.size() > 0) {
                for (int i = 0; i < deniedPermissions.size(); i++) {
                    if (deniedPermissions.get(i).equals(Manifest.permission.READ_PHONE_STATE)) {
                        new AlertFragmentDialog.Builder(mActivity)
                                .setContent(getString(R.string.no_phonto))
                                .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                                .setLeftCallBack(() -> {
                                })
                                .setRightBtnText(getString(R.string.sheet_dialog_ok))
                                .setRightCallBack(() -> {
                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                    startActivity(intent);
                                }).build();
                        return;
                    }
                }
            }
        }
    };
    /**
     * The six runtime permissions listed for the permission request; of these, mListener reacts
     * only to READ_PHONE_STATE.
     */
    private String[] permissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION};
}
