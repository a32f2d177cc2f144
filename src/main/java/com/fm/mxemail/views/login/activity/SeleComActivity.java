/*
 * Lists the companies that a login returned and logs into the one tapped. select applies the
 * company's gates in turn: an upgrade block, then re-validation for status -3 or for an unusual
 * login that needs security checks. Next come a second-password screen when the settings ask for
 * one, and a refusal message for other statuses. Otherwise startLoginAction stores the company in
 * the app config and either uses its token or requests one as request 99. Both paths end in
 * logInToMain, which loads the authorised module codes as request 102, saves them and starts
 * MainActivity in a fresh task. The field position links a tap, ReValidateOKEvent and the request
 * answers.
 */
package com.fm.mxemail.views.login.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivitySeleComBinding;
import com.fm.mxemail.databinding.ItemComBinding;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.BodyBean;
import com.fm.mxemail.model.response.LoginResponse;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.utils.Util;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Company picker after a login whose user belongs to more than one company (LoginActivity).
 * The picked company goes through the same checks and company login as LoginActivity's single
 * company; LoginActivity hears the choice through ComSelectEvent / ComSelectV2Event. Re-validation
 * and the second password come back with page index 1.
 */
public class SeleComActivity extends BaseActivity<DefaultPresenter> implements DefaultContract.View {
    /**
     * This value is sent as FromPageIndex. Events carrying any other index belong to other pages
     * and are ignored.
     */
    private static final int PAGE_INDEX = 1;
    private ActivitySeleComBinding inflate;
    private List<LoginResponse.CompaniesBean> companies = new ArrayList<>();
    private boolean isAuthV2;
    private int authV3;
    private String publicIp;
    private String loginEmail;
    private String loginMobile;
    private boolean isCompanyMate;
    /**
     * This is the index of the company in use. It is set on a tap and by ReValidateOKEvent, and
     * read by startLoginAction and the request 99 answer.
     */
    private int position;

    @Override
    public View getLayoutId() {
        inflate = ActivitySeleComBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadData() {
        // Registering only when not yet registered avoids EventBus's exception on a second
        // register if loadData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // When the extra is absent, the list stays empty and the picker shows no rows.
        List<LoginResponse.CompaniesBean> list = (List<LoginResponse.CompaniesBean>) getIntent().getSerializableExtra("com");
        if (list != null) {
            companies = list;
        }
        // Without extras, the defaults choose the token-request path, and the V3 endpoint because
        // 1 is not 0.
        isAuthV2 = getIntent().getBooleanExtra("LoginIsAuthV2", true);
        authV3 = getIntent().getIntExtra("LoginAuthV3", 1);
        publicIp = getIntent().getStringExtra("LoginPublicIpAddress");
        loginEmail = getIntent().getStringExtra("LoginEmail");
        loginMobile = getIntent().getStringExtra("LoginMobile");
        isCompanyMate = getIntent().getBooleanExtra("LoginIsCompanyMate", false);
        inflate.comRecy.setLayoutManager(new LinearLayoutManager(mContext));
        inflate.comRecy.setAdapter(new RecyclerView.Adapter<ComHolder>() {
            @NonNull
            @Override
            public ComHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ComHolder(ItemComBinding.inflate(LayoutInflater.from(mContext), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ComHolder holder, int index) {
                holder.inflate.comName.setText(companies.get(index).getCorpName());
                // The position is read at click time so it matches the row's current place. It can
                // be -1 (no position), which the bounds check in select rejects.
                holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return companies.size();
            }
        });
    }

    /** The checks LoginActivity makes for its single company, for the picked one. */
    private void select(int index) {
        if (index < 0 || index >= companies.size()) {
            return;
        }
        position = index;
        LoginResponse.CompaniesBean company = companies.get(index);
        LoginResponse.CompaniesBean.CompanySettingBean setting = company.getCompanySetting();
        // A versionIteration of -1 blocks the login with an upgrade message. A company without
        // settings passes this check.
        if (setting != null && setting.getVersionIteration() == -1) {
            ToastUtil.show(mContext, getString(R.string.login_company_upgrade));
            return;
        }
        int status = company.getStatus();
        // Example: status 1 with an unusual login and loginSecurityVerify 1 becomes -1000. It then
        // opens ReValidateActivity with isAbnormalLogin true and second-pass state 0.
        if (status == 1 && company.isUnusualLogin() && setting != null && setting.getLoginSecurityVerify() == 1) {
            status = -1000;
        }
        switch (status) {
            case -3:
            case -1000:
                Intent intent = new Intent(mContext, ReValidateActivity.class);
                intent.putExtra("LoginEmail", StringUtil.isBlank(loginEmail) ? "" : loginEmail);
                intent.putExtra("LoginMobile", StringUtil.isBlank(loginMobile) ? "" : loginMobile);
                intent.putExtra("CompanyPosition", index);
                intent.putExtra("LoginAuthV3", authV3);
                intent.putExtra("FromPageIndex", PAGE_INDEX);
                if (setting != null) {
                    // Status -3 passes the company's secondPassLimit and -1000 passes 0. Without
                    // settings, no state extra is sent.
                    intent.putExtra("LoginSecondPassState", status == -3 ? setting.getSecondPassLimit() : 0);
                }
                intent.putExtra("LoginCid", "" + company.getCId());
                intent.putExtra("LoginCode", company.getCode());
                intent.putExtra("isAbnormalLogin", status == -1000);
                startActivity(intent);
                break;
            case 1:
                // loginVerifyType 3, or a secondPassLimit of 1, routes to the second-password
                // screen. Otherwise the login goes ahead at once.
                if (setting != null && (setting.getLoginVerifyType() == 3 || setting.getSecondPassLimit() == 1)) {
                    Intent intentX = new Intent(mContext, SecondPasswordActivity.class);
                    intentX.putExtra("LoginCid", "" + company.getCId());
                    intentX.putExtra("LoginCode", company.getCode());
                    intentX.putExtra("CompanyPosition", index);
                    intentX.putExtra("LoginAuthV3", authV3);
                    intentX.putExtra("FromPageIndex", PAGE_INDEX);
                    startActivity(intentX);
                    return;
                }
                startLoginAction();
                break;
            default:
                // Every other status, including unknown ones, is turned into a message by refusal.
                ToastUtil.show(mContext, getString(refusal(status)));
                break;
        }
    }

    /** The message LoginActivity shows for a company state that may not log in. */
    private static int refusal(int status) {
        // For example, -5 and -6 share one message, and any unlisted value such as -10 falls to
        // login_error8.
        switch (status) {
            case -8:
                return R.string.login_restriction_area;
            case -7:
                return R.string.login_error1;
            case -6:
            case -5:
                return R.string.login_error2;
            case -4:
                return R.string.login_error3;
            case -2:
                return R.string.login_restriction_ip;
            case -1:
                return R.string.login_error5;
            case 0:
                return R.string.login_error6;
            case -9:
                return R.string.login_error7;
            case -11:
                return R.string.login_error10;
            default:
                return R.string.login_error8;
        }
    }

    private void startLoginAction() {
        // This relies on position having just been set by select or by the event handler.
        LoginResponse.CompaniesBean company = companies.get(position);
        App.getConfig().setCtId(company.getCtId());
        App.getConfig().setCid(company.getCId());
        App.getConfig().setCompanyName(company.getCorpName());
        if (company.getCompanySetting() != null) {
            // Any versionIteration other than 0 stores the flag as true, e.g. 2 gives true.
            SpUtil.putBoolean("MakeNewFrameWorkTag", company.getCompanySetting().getVersionIteration() != 0);
            SpUtil.putInt("MakeMailStorageType", company.getCompanySetting().getMailStorageType());
        }
        // Without V2, the token already inside the company is used. With V2, a fresh token is
        // requested with the stored credentials and the company code.
        if (!isAuthV2) {
            App.getConfig().setComToken(company.getAccessToken().getValue());
            EventBus.getDefault().post(new EventUtils.ComSelectEvent(position));
            logInToMain();
        } else {
            Map<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("agent", "mailClientApp");
            bodyMap.put("agentVersion", Util.getAppVersion(mContext));
            bodyMap.put("device", Util.getDeviceName());
            bodyMap.put("os", "Android");
            bodyMap.put("refer", "logon");
            bodyMap.put("platform", "mobile");
            bodyMap.put("user", SpUtil.getString("userPhone"));
            bodyMap.put("pass", SpUtil.getString("userPassword"));
            bodyMap.put("code", company.getCode());
            // The IP field is sent only when a non-blank public address was passed in.
            if (!StringUtil.isBlank(publicIp))
                bodyMap.put("IP", publicIp);
            // authV3 0 picks the older endpoint; any other value picks the V3 one.
            mPresenter.postRequestObjectAsBody(99, bodyMap, authV3 == 0 ? HttpManager.URLRequestObjectAsBodyKey.getUserLoginState : HttpManager.URLRequestObjectAsBodyKey.getUserLoginStateV3);
        }
    }

    private void logInToMain() {
        // Company-mate logins query the second module-code endpoint.
        mPresenter.getRequestArrayAsQuery(102, new HashMap<>(), isCompanyMate ? HttpManager.URLRequestArrayQueryMap.getAuthorizationModuleCode2 : HttpManager.URLRequestArrayQueryMap.getAuthorizationModuleCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.ReValidateOKEvent event) {
        if (event.getPageIndex() != PAGE_INDEX) return;
        position = event.getPosition();
        // A non-zero type on a company whose status is not yet 1 marks it 1 and runs select again,
        // so the remaining checks apply. Example: a -3 company becomes 1 and may then go to the
        // second-password screen. Otherwise the login proceeds directly.
        if (event.getType() != 0 && companies.get(position).getStatus() != 1) {
            companies.get(position).setStatus(1);
            select(position);
        } else {
            startLoginAction();
        }
    }

    @Override
    public void onSuccess(Object obj, int tag, Map<String, Object> bodyMap, Map<String, Object> queryMap) {
        // A null token ends here with no message, and the screen stays open.
        if (tag == 99) {
            LoginResponse.CompaniesBean.AccessTokenBeanX token = GsonUtils.GsonToBean(obj.toString(), LoginResponse.CompaniesBean.AccessTokenBeanX.class);
            if (token != null) {
                App.getConfig().setComToken(token.getValue());
                // The token is also stored on the company, so a later direct login from this list
                // can reuse it.
                companies.get(position).setAccessToken(token);
                EventBus.getDefault().post(new EventUtils.ComSelectV2Event(position, token));
                logInToMain();
            }
        } else if (tag == 102) {
            // This builds a map from each module code to its name.
            List<BodyBean> lists = GsonUtils.GsonToObject(obj.toString(), new TypeToken<ArrayList<BodyBean>>() {
            }.getType());
            Map<String, String> maps = new HashMap<>();
            for (BodyBean bean : lists) {
                maps.put(bean.getModuleCode(), bean.getName());
            }
            SpUtil.putMap(mContext, "AuthorizeModuleMaps", maps);
            Intent intent = new Intent(App.getContext(), MainActivity.class);
            // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK
            // removes the login screens from the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            App.getContext().startActivity(intent);
            finish();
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
        // The loader is hidden here because a failed request still has it showing.
        App.hideLoading();
        ToastUtil.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This mirrors the guarded registration in loadData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The holder keeps its binding, so binding a row sets the name without a view lookup.
     */
    static class ComHolder extends RecyclerView.ViewHolder {
        final ItemComBinding inflate;

        ComHolder(ItemComBinding inflate) {
            super(inflate.getRoot());
            this.inflate = inflate;
        }
    }
}
