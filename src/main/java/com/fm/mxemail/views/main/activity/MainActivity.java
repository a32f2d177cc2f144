/*
 * Builds the main screen. loadData registers for events, reads the framework flag, fills the pager
 * from pages(), wires the five tab buttons to selectTab, and then requests base data and the
 * unread count. pageOfTab maps each tab to a pager page; selectTab and markTab keep currentTab and
 * the tab styling in step, and in the old framework selectTab also posts a route change to the
 * shared web page. EventBus handlers react to message counts, logout, tab jumps, H5 route changes
 * and bar visibility. onActivityResult turns a scanned code into a check request, and onSuccess
 * then opens a detail page or the scan-login screen, using scanModule and scanId saved between the
 * two steps.
 */
package com.fm.mxemail.views.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivityMainBinding;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.BaseDataBean;
import com.fm.mxemail.utils.BadgeUtils;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.login.activity.ScanCodeLoginActivity;
import com.fm.mxemail.views.assistant.activity.AiAssistantActivity;
import com.fm.mxemail.views.main.fragment.AllMessagesFragment;
import com.fm.mxemail.views.main.fragment.AppFragment;
import com.fm.mxemail.views.main.fragment.FMWebFragment;
import com.fm.mxemail.views.main.fragment.CustomFragment;
import com.fm.mxemail.views.main.fragment.EmailFragment;
import com.fm.mxemail.views.main.fragment.WorkBenchFragment;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen: five bottom tabs, 0 mail, 1 customers, 2 workbench, 3 messages, 4 apps. The new
 * framework (SpUtil "MakeNewFrameWorkTag") shows a native page per tab; the old one shows the H5 app
 * for mail, customers and apps in one web page that MainTabEvent routes.
 */
public class MainActivity extends BaseActivity<DefaultPresenter> implements DefaultContract.View {
    /**
     * Text colours of the selected tab and of the other tabs.
     */
    private static final int SELECTED = Color.parseColor("#1E6FFF");
    private static final int NORMAL = Color.parseColor("#999999");
    /**
     * Request codes handed to the presenter and returned to onSuccess, which uses them to tell the
     * answers apart.
     */
    private static final int REQUEST_BASE_DATA = 1;
    private static final int REQUEST_UNREAD = 2;
    /** A scanned bill may be opened; a scanned PC login code was marked scanned. */
    private static final int REQUEST_SCAN_BILL = 3;
    private static final int REQUEST_SCAN_LOGIN = 4;
    /** H5 route names of the tabs (FMWebFragment's TabBarEvent). */
    private static final String[] ROUTES = {"Mail", "Client", "Workbench", "", "App"};

    private ActivityMainBinding inflate;
    /**
     * Read once in loadData. pages() and pageOfTab are built from it, so a later change of the
     * flag takes effect only in a new activity.
     */
    private boolean newFramework;
    /** The pager page that shows each tab. */
    private final int[] pageOfTab = new int[5];
    /**
     * Starts at -1 so the first selectTab(0) is not skipped as a repeat.
     */
    private int currentTab = -1;
    /** The unread notifications the messages tab shows (interNo2). */
    private int unread;
    /** The bill (ModuleFlag, quotaId) or PC login code (uuid) a scan of the customers tab read. */
    private String scanModule, scanId;

    @Override
    public View getLayoutId() {
        // The binding is created here, before loadData and the tab methods use it.
        inflate = ActivityMainBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void loadData() {
        // EventBus throws if a subscriber registers twice, so registration happens only when not
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // pushes for the logged-in user
        ((App) getApplication()).initSDK();
        newFramework = SpUtil.getBoolean("MakeNewFrameWorkTag");
        List<Fragment> pages = pages();
        // Keeps every page alive, so switching tabs does not rebuild a page; the shared web page
        // keeps its state.
        inflate.viewPager.setOffscreenPageLimit(pages.size());
        inflate.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        View[] lays = {inflate.emailLay, inflate.khLay, inflate.gztLay, inflate.messageLay, inflate.yyLay};
        for (int i = 0; i < lays.length; i++) {
            // A final copy of i for the lambda; each button selects its own tab.
            final int tab = i;
            lays[i].setOnClickListener(v -> selectTab(tab));
        }
        // Selects the mail tab before any request. In the old framework this also posts
        // MainTabEvent(0) to the web page.
        selectTab(0);
        // the AI assistant button opens the assistant's chat
        inflate.llyAiAssistant.setOnClickListener(v -> startActivity(new Intent(this, AiAssistantActivity.class)));
        Map<String, Object> query = new HashMap<>();
        query.put("accessToken", App.getConfig().getComToken());
        // onSuccess stores the answer in the configuration as the base data list.
        mPresenter.getRequestArrayAsQuery(REQUEST_BASE_DATA, query, HttpManager.URLRequestArrayQueryMap.getSysBoxValue);
        countUnread();
    }

    /** Counts the unread notifications: the rows of the message page's list ("unHandleList"). */
    private void countUnread() {
        Map<String, Object> query = new HashMap<>();
        query.put("type", "unHandleList");
        query.put("pageN", 1);
        // Only the answer's rowTotal is read, so one row per page is enough to learn the count.
        query.put("pageSize", 1);
        mPresenter.getRequestObjectAsQuery(REQUEST_UNREAD, query, HttpManager.URLRequestObjectAsQueryMap.getNewReceiverMessage);
    }

    private void showUnread(int count) {
        // Negative counts become 0: one read message with unread at 0 gives -1, which shows
        // nothing. Above 99 the label reads "99+" (150 shows as "99+"), while the app badge gets
        // the real number.
        unread = Math.max(count, 0);
        inflate.interNo2.setText(unread > 99 ? "99+" : String.valueOf(unread));
        inflate.interNo2.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        BadgeUtils.setBadgeCount(this, unread);
    }

    /** The message page read its list again, or a push came: count again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.MessageNumEvent event) {
        countUnread();
    }

    /** Notifications were read: 0 and 3 all of them, 1 and 2 one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.MessageEvent event) {
        // Partial reads step down by one, for example 5 to 4; showUnread clamps the result at 0.
        showUnread(event.getTag() == 0 || event.getTag() == 3 ? 0 : unread - 1);
    }

    /** One page per tab in the new framework; in the old one the H5 tabs share one web page. */
    private List<Fragment> pages() {
        List<Fragment> pages = new ArrayList<>();
        // The new framework maps each tab to its own page. The old one maps tabs 0, 1 and 4 to
        // page 0 (the web page), tab 2 to page 1 and tab 3 to page 2.
        if (newFramework) {
            pages.add(new EmailFragment());
            pages.add(new CustomFragment());
            pages.add(new WorkBenchFragment());
            pages.add(new AllMessagesFragment());
            pages.add(new AppFragment());
            for (int i = 0; i < 5; i++) {
                pageOfTab[i] = i;
            }
        } else {
            pages.add(new FMWebFragment());
            pages.add(new WorkBenchFragment());
            pages.add(new AllMessagesFragment());
            pageOfTab[0] = 0;
            pageOfTab[1] = 0;
            pageOfTab[2] = 1;
            pageOfTab[3] = 2;
            pageOfTab[4] = 0;
        }
        return pages;
    }

    private void selectTab(int tab) {
        // A tap on the tab already shown does nothing, so no route event is posted again.
        if (tab == currentTab) {
            return;
        }
        markTab(tab);
        // false switches the page without the scroll animation.
        inflate.viewPager.setCurrentItem(pageOfTab[tab], false);
        // In the old framework this holds only for tabs 0, 1 and 4. The apps tab posts tag 3; tabs
        // 0 and 1 post their own index.
        if (!newFramework && pageOfTab[tab] == 0) {
            // the H5 app changes its route: tags 0 mail, 1 customers, 3 apps (FMWebFragment)
            EventBus.getDefault().post(new EventUtils.MainTabEvent(tab == 4 ? 3 : tab));
        }
    }

    private void markTab(int tab) {
        // markTab changes only the styling and currentTab, not the pager, so TabBarEvent can mark
        // a tab that the web page already shows.
        currentTab = tab;
        ImageView[] icons = {inflate.email, inflate.kh, inflate.gzt, inflate.message, inflate.yy};
        TextView[] texts = {inflate.tvEmail, inflate.tvKh, inflate.tvGzt, inflate.tvMessage, inflate.tvYy};
        for (int i = 0; i < icons.length; i++) {
            icons[i].setSelected(i == tab);
            texts[i].setTextColor(i == tab ? SELECTED : NORMAL);
        }
    }

    /** The login has ended (logout, or a request answered "not logged in"): back to the login. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.LogoutEvent event) {
        // Both tokens are cleared before the login screen starts. The login activity is named by
        // its class string.
        App.getConfig().setUserToken("");
        App.getConfig().setComToken("");
        Intent intent = new Intent();
        intent.setClassName(this, "com.fm.mxemail.views.login.activity.LoginActivity");
        // Clears the task, so Back from the login screen does not return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** Opens a tab, and the page inside it that second names. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.TabToMainPageEvent event) {
        // The position is used as an index into pageOfTab, so it must lie between 0 and 4. The
        // sub-page event is posted after the tab is selected. Tab 3 posts only when second is 1,
        // and tabs 0 and 4 post nothing.
        selectTab(event.getPosition());
        switch (event.getPosition()) {
            case 1:
                EventBus.getDefault().post(new EventUtils.TabToCustomerPageEvent(event.getSecond()));
                break;
            case 2:
                EventBus.getDefault().post(new EventUtils.TabToDailyPageEvent(event.getSecond()));
                break;
            case 3:
                if (event.getSecond() == 1) {
                    EventBus.getDefault().post(new EventUtils.TabToSessionChatPageEvent());
                }
                break;
            default:
                break;
        }
    }

    /** The H5 app changed its own route: mark the tab of that route. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.TabBarEvent event) {
        // A route marks its tab only if that tab's page is the current one. "App" while page 0
        // shows marks tab 4, but "Workbench" from the web page is ignored in the old framework,
        // because the workbench lives on page 1. Tab 3's empty route matches only an empty tag.
        for (int i = 0; i < ROUTES.length; i++) {
            if (ROUTES[i].equals(event.getTag()) && pageOfTab[i] == inflate.viewPager.getCurrentItem()) {
                markTab(i);
                return;
            }
        }
    }

    /** A page hides or shows the bottom bar. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.VisiTabBarEvent event) {
        // true shows the bar; false hides it and frees its space.
        inflate.tabLayout.setVisibility(event.getTAG() ? View.VISIBLE : View.GONE);
    }

    /** A code scanned from the customers tab (IntentIntegrator of its lists): as NewBillListActivity handles one. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A null result means this was not a scan, so the call is passed to the superclass.
        if (scanResult == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // A blank scan is ignored, and content that is not JSON is only shown in a toast.
        if (StringUtil.isBlank(scanResult.getContents())) return;
        if (!StringUtil.isJsonString(scanResult.getContents())) {
            ToastUtil.show(mContext, "扫描内容:" + scanResult.getContents());
            return;
        }
        JsonObject jsonObject = GsonUtils.StringToGson(scanResult.getContents());
        Map<String, Object> body = new HashMap<>();
        // A uuid takes precedence over moduleCode and keyId. Its answer in onSuccess opens the
        // scan-login screen.
        if (!PatternUtil.isJsonBlank(jsonObject, "uuid")) {      //UUid类型扫码
            scanId = jsonObject.get("uuid").getAsString();
            body.put("uuid", scanId);
            mPresenter.postNoResponseAsBody(REQUEST_SCAN_LOGIN, body, HttpManager.URLNoResponseAsBodyKey.getChangeScannedState);
            return;
        }
        scanModule = !PatternUtil.isJsonBlank(jsonObject, "moduleCode") ? jsonObject.get("moduleCode").getAsString() : "";
        scanId = !PatternUtil.isJsonBlank(jsonObject, "keyId") ? jsonObject.get("keyId").getAsString() : "";
        // A missing moduleCode or keyId also falls back to showing the raw content.
        if (StringUtil.isBlank(scanModule) || StringUtil.isBlank(scanId)) {
            ToastUtil.show(mContext, "扫描内容:" + scanResult.getContents());
            return;
        }
        body.put("billId", scanId);
        body.put("isNewArchCompany", true);
        body.put("moduleCode", scanModule);
        // The bill opens only if this check answers exactly Boolean.TRUE (see onSuccess).
        body.put("optCode", "otView");
        mPresenter.postNoResponseAsBody(REQUEST_SCAN_BILL, body, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass call, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSuccess(Object response, int code, Map<String, Object> body, Map<String, Object> query) {
        if (code == REQUEST_BASE_DATA && response != null) {
            // The base data list is parsed from the answer's string form.
            List<BaseDataBean> list = GsonUtils.GsonToObject(response.toString(), new TypeToken<List<BaseDataBean>>() {
            }.getType());
            App.getConfig().setBaseData(list);
        } else if (code == REQUEST_SCAN_BILL && Boolean.TRUE.equals(response)) {
            // Module codes NewBF001 and NewBF007 open the customer detail page; any other code
            // opens the bill detail page, each with its own flag extra.
            boolean customer = scanModule.equals("NewBF001") || scanModule.equals("NewBF007");
            Intent intent = new Intent(mContext, customer ? CustomDetailActivity.class : NewBillDetailActivity.class);
            intent.putExtra("quotaId", scanId);
            intent.putExtra("ModuleFlag", scanModule);
            intent.putExtra(customer ? "ToCustomDetailPage" : "ToBillDetailPage", 1);
            startActivity(intent);
        } else if (code == REQUEST_SCAN_LOGIN && Boolean.TRUE.equals(response)) {
            startActivity(new Intent(mContext, ScanCodeLoginActivity.class).putExtra("ScanUUID", scanId));
        } else if (code == REQUEST_UNREAD && response instanceof com.google.gson.JsonObject) {
            com.google.gson.JsonObject page = (com.google.gson.JsonObject) response;
            // A missing rowTotal counts as 0, which hides the unread label.
            showUnread(page.has("rowTotal") ? page.get("rowTotal").getAsInt() : 0);
        }
    }

    /**
     * Left empty, so requests from this screen show no loading indicator or error message.
     */
    @Override
    public void showLoading(String content, int code) {
    }

    @Override
    public void stopLoading(int code) {
    }

    @Override
    public void showErrorMsg(String msg, int code) {
    }
}
