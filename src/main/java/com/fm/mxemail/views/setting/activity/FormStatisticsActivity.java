/*
 * Shows a scrollable report dashboard with five chart sections and several headline totals, plus a
 * right-hand drawer for filtering by currency, date range and one chosen department or staff
 * member. loadData sets up tabs, charts and drawer data, then sends every request through the
 * presenter, each with its own integer request code. onSuccess switches on that code to parse the
 * JSON and fill the matching chart or text view. The filter fields are shared state read by every
 * request builder, so drawer or EventBus changes take effect only when the confirm or refresh
 * button sends the requests again. A visibility response decides which sections show, and the tab
 * strip is rebuilt from the visible sections, with two flags keeping tab clicks and scrolling from
 * triggering each other.
 */
package com.fm.mxemail.views.setting.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivityFormStatisticsBinding;
import com.fm.mxemail.dialog.DateSelectDialog;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.CountryInfoBean;
import com.fm.mxemail.model.bean.DepartmentCodeBean;
import com.fm.mxemail.model.bean.FormCompleteBean;
import com.fm.mxemail.model.bean.PendingScreenBean;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.TimeUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.utils.Util;
import com.fm.mxemail.views.setting.adapter.PieChartLegendAdapter;
import com.fm.mxemail.views.workbench.adapter.PendingListScreenAdapter;
import com.fm.mxemail.widget.SpinnerPopWindow;
import com.fm.mxemail.widget.bubble.Auto;
import com.fm.mxemail.widget.bubble.BubbleDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FormStatisticsActivity extends BaseActivity<DefaultPresenter> implements DefaultContract.View {

    /**
     * View binding created in getLayoutId; every view access in this class goes through it, so it
     * must exist before loadData runs.
     */
    private ActivityFormStatisticsBinding inflate;
    /**
     * Titles of the tabs now shown, in section order. setAddTabTitles rebuilds it, so a tab
     * position maps to a chart only through tabToChart, never directly.
     */
    private List<String> tabTitle = new ArrayList<>();
    /**
     * Selected tab position read at each scroll event, to compare with the section now under the
     * viewport.
     */
    private int tabIndex = 0;
    /**
     * True while the scroll listener is selecting a tab, so onTabSelected does not scroll the view
     * back to that section's top.
     */
    private boolean scrollviewFlag = false;
    /**
     * Set false while a tab selection is handled and for 20 ms after it, so scroll events caused
     * by smoothScrollTo are ignored and do not reselect tabs.
     */
    private boolean tabviewFlag = true;
    /**
     * Drop-down of the four extra pie groupings, anchored under llyMore; item positions 0–3 become
     * pieTabIndex 3–6.
     */
    private SpinnerPopWindow<String> mSpinerPopWindow;
    private List<String> spinnerList = new ArrayList<>();
    /**
     * Current pie grouping, 0–6. getCurrentPieData reads it to repeat the last grouping on confirm
     * or refresh, and onSuccess reads it when the pie response is handled, to label slices from
     * the country list (3) or from the response dictionary (any other value).
     */
    private int pieTabIndex = 0;

    private PieChartLegendAdapter adapter;
    /**
     * Country list from request 8, empty until that response is handled; while empty,
     * country-grouped slices keep the "--" label.
     */
    private List<CountryInfoBean> countryList = new ArrayList<>();
    /**
     * Currency choices for the drawer, used as filter group 0; the value of the chosen entry
     * becomes currency.
     */
    private Map<String, String> moduleMap = new LinkedHashMap<>();
    /**
     * Time presets for filter group 1. Insertion order matches the childPos values handled in the
     * drawer click listener: 0 whole year to date, 1 today, 2 this week, 3 this month, 4–11 the
     * TimeUtil ranges in updateOtherScreenTime. Reordering these entries breaks that mapping.
     */
    private Map<String, String> timeMap = new LinkedHashMap<>();
    /**
     * The two filter groups given to filterAdapter; index 0 is currency and index 1 is time,
     * matching the pos checked in onItemScreenListener.
     */
    private ArrayList<PendingScreenBean> screenMapList = new ArrayList<>();
    private PendingListScreenAdapter filterAdapter = new PendingListScreenAdapter();

    /**
     * Date range sent with every request. initDrawerData and the clear button set it to the first
     * of January of the current year through today.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * deptId and deptCode are set when a department is picked, staffId when a person is picked.
     * The event handler clears the other kind, so at most one kind is set at a time.
     */
    private String deptId = "";
    private String deptCode = "";
    private String staffId = "";
    private String currency = "USD";//币种
    /**
     * Display name of the chosen department or person. Empty means all personnel, which the
     * confirm handler checks to choose between setAllPersonsAuth and setAuthJudgment.
     */
    private String ownerCtIdName = "";
    /**
     * Department code of a picked staff member; setAuthJudgment matches it against departmentCodes
     * for the "8" rule when staffId is set.
     */
    private String personalCode = "";

    /**
     * Placement settings passed to every BubbleDialog that shows the full text of a truncated
     * total.
     */
    private BubbleDialog.Position mPosition = BubbleDialog.Position.TOP;
    private Auto mAuto = null;

    /**
     * Department codes of the current company from request 9, used in setAuthJudgment as exact
     * matches or prefixes. It is appended to, not cleared, and is filled only from loadData.
     */
    private List<String> departmentCodes = new ArrayList<>();

    /**
     * Value returned for each module code by request 10; null until that response is handled,
     * except BSA015, which starts empty. setAllPersonsAuth compares with "16".equals, so a missing
     * value hides that section, while setAuthJudgment leaves its visibility unchanged.
     */
    private String BSA011;//业务完成总览
    private String BSA012;//业务完成变化
    private String BSA013;//业绩贡献
    private String BSA014;//业绩明细
    private String BSA015 = "";//商品销售排行

    /**
     * Inflates the binding, keeps it in inflate for all later view access, and returns its root as
     * the screen content.
     */
    @Override
    public View getLayoutId() {
        inflate = ActivityFormStatisticsBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    /**
     * Binds the presenter to this view, so its callbacks (showLoading, stopLoading, showErrorMsg,
     * onSuccess) arrive here.
     */
    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    /**
     * Registers for EventBus first, so the person or department chosen in OwnerSelectActivity
     * reaches onEventMainThread. The isRegistered guard prevents a second registration.
     */
    @Override
    public void loadData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Hides the toolbar but keeps its container as a white spacer the height of the status
        // bar, with dark status-bar icons.
        inflate.includeToolbar.toolbar.setVisibility(View.GONE);
        inflate.includeToolbar.toolLay.getLayoutParams().height = Util.getStatusBarH(mActivity);
        inflate.includeToolbar.toolLay.setBackground(null);
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE);
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true);

        // All five tabs are added at first; setAddTabTitles replaces them once the visibility
        // response is handled.
        tabTitle.add(getString(R.string.form_business_completion));
        tabTitle.add(getString(R.string.form_business_change_trend));
        tabTitle.add(getString(R.string.form_performance_contribution));
        tabTitle.add(getString(R.string.form_performance_details));
        tabTitle.add(getString(R.string.form_product_sales_ranking));
        for (String s : tabTitle) {
            inflate.tab.addTab(inflate.tab.newTab().setText(s));
        }

        // Order matters: charts and the legend adapter must exist before any response fills them,
        // initSpinner must run before setOnClick attaches a dismiss listener to mSpinerPopWindow,
        // and initDrawerData must set startTime and endTime before the requests read them.
        initChart();//创建统计图布局，不放数据
        initSpinner();
        initDrawerData();//初始化筛选条件数据
        setOnClick();
        // Requests are sent without waiting for each other, so responses can be handled in any
        // order. Each is routed by its request code in onSuccess.
        getReportFormAuth();
        getFormChart1Data();
        getFormChart2Data();
        // The first pie request uses customerLevel, matching the starting pieTabIndex of 0 and the
        // rb1 grouping.
        getFormChart3Data("customerLevel");
        getFormChart4Data();
        getFormChart5Data();
        // Request 11 also writes tvTotal3Data1, which request 2 sets as well; whichever response
        // is handled later decides the shown value.
        getFormChart3TotalData();
        //最上角无图表的数据统计
        getFormTotal1Data();
        getFormTotal2Data();
        getFormTotal5Data();
        // The country names are only needed when the pie is grouped by country (pieTabIndex 3),
        // which the first pie request does not use.
        getCountryInfoData();//国家列表
        getDepartmentsCode();//获取公司部门编码
    }

    /**
     * Builds the four extra groupings behind llyMore. A chosen item clears the highlight from
     * rb1–rb3, highlights llyMore with the chosen label, and requests the pie with the matching
     * type: position 0 countryId, 1 industry, 2 customerStage, 3 customerSort.
     */
    private void initSpinner() {
        spinnerList.add(getString(R.string.form_national_statistics));
        spinnerList.add(getString(R.string.form_industry));
        spinnerList.add(getString(R.string.form_customer_stage));
        spinnerList.add(getString(R.string.form_classification));

        mSpinerPopWindow = new SpinnerPopWindow<>(mContext, spinnerList, 0);
        mSpinerPopWindow.setOnItemClickListener(new SpinnerPopWindow.OnItemClickListener() {//创建一个监听点击事件
            public void setOnItemClick(int position) {
                mSpinerPopWindow.dismiss();
                inflate.rb1.setBackgroundResource(0);
                inflate.rb2.setBackgroundResource(0);
                inflate.rb3.setBackgroundResource(0);
                inflate.rb1.setTextColor(Color.parseColor("#000000"));
                inflate.rb2.setTextColor(Color.parseColor("#000000"));
                inflate.rb3.setTextColor(Color.parseColor("#000000"));
                inflate.tvMore.setTextColor(Color.parseColor("#FE3058"));
                inflate.llyMore.setBackgroundResource(R.drawable.shape_solid_white2);
                inflate.tvMore.setText(spinnerList.get(position));
                // pieTabIndex is set before the request so that, when the response is handled,
                // onSuccess uses the matching label source; only position 0 (country) uses
                // countryList.
                if (position == 0) {
                    pieTabIndex = 3;
                    getFormChart3Data("countryId");
                }
                if (position == 1) {
                    pieTabIndex = 4;
                    getFormChart3Data("industry");
                }
                if (position == 2) {
                    pieTabIndex = 5;
                    getFormChart3Data("customerStage");
                }
                if (position == 3) {
                    pieTabIndex = 6;
                    getFormChart3Data("customerSort");
                }
            }
        });
    }

    /**
     * Sets up the four charts without data; each is filled later by its response in onSuccess. The
     * pie legend list gets its own adapter, which receives a copy of the pie entries.
     */
    private void initChart() {
        inflate.barHor.initChart();
        inflate.combinedChart.initChart();
        inflate.pieChart.initChart("");
        inflate.singleBar.initChart();

        inflate.recyclePieLegend.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PieChartLegendAdapter();
        inflate.recyclePieLegend.setAdapter(adapter);
    }

    /**
     * Sets the default date range and builds the two filter groups. For a current year Y,
     * startTime becomes "Y-01-01" and endTime is today's date formatted with
     * TimeUtil.dateFormatYMD; both are shown in tvTime and the refresh label.
     */
    private void initDrawerData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        startTime = year + "-01-01";
        endTime = TimeUtil.getStringByEnglishFormat(calendar.getTime(), TimeUtil.dateFormatYMD);
        inflate.tvTime.setText(startTime + " ~ " + endTime);
        inflate.tvRefreshTime.setText(getString(R.string.form_data_update) + endTime);

        inflate.includeDrawerLeft.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        inflate.includeDrawerLeft.recycler.setAdapter(filterAdapter);

        moduleMap.put("USD", "USD");
        moduleMap.put("RMB", "RMB");

        // Only the keys of the time presets matter here; the values stay empty, and the actual
        // range is computed when an entry is clicked.
        timeMap.put(getString(R.string.mail_list_all), "");
        timeMap.put(getString(R.string.follow_up_time1), "");
        timeMap.put(getString(R.string.daily_week), "");
        timeMap.put(getString(R.string.daily_month), "");

        timeMap.put(mContext.getString(R.string.follow_up_time8), "");
        timeMap.put(mContext.getString(R.string.follow_up_time15), "");
        timeMap.put(mContext.getString(R.string.follow_up_time16), "");
        timeMap.put(mContext.getString(R.string.follow_up_time17), "");
        timeMap.put(mContext.getString(R.string.follow_up_time13), "");
        timeMap.put(mContext.getString(R.string.follow_up_time14), "");
        timeMap.put(mContext.getString(R.string.briefing_for_quarter), "");
        timeMap.put(mContext.getString(R.string.follow_up_time18), "");
        // Builds exactly two groups: index 0 currency with moduleMap, index 1 time with timeMap.
        for (int i = 0; i < 2; i++) {
            PendingScreenBean data = new PendingScreenBean();
            if (i == 0) {
                data.setName(getString(R.string.form_currency));
                data.setMap(moduleMap);
            } else if (i == 1) {
                data.setName(getString(R.string.follow_up_title18));
                data.setMap(timeMap);
            }
            screenMapList.add(data);
        }
        filterAdapter.setDataNotify(screenMapList);
    }

    /**
     * Request code 0: per-staff completion data for the horizontal bar chart. Empty deptId,
     * deptCode and staffId are sent as empty strings, which means no department or staff filter
     * beyond what the server applies.
     */
    private void getFormChart1Data() {
        Map<String, Object> map = new HashMap<>();
        map.put("cur", currency);
        // Every chart request asks for page 0 with a fixed page size; no further pages are
        // requested.
        map.put("pageNum", "0");
        map.put("pageSize", "200");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("deptId", deptId);
        map.put("deptCode", deptCode);
        map.put("staffId", staffId);
        mPresenter.getRequestObjectAsQuery(0, map, HttpManager.URLRequestObjectAsQueryMap.getReportFormChart1Data);//业务完成总览
    }

    /**
     * Request code 1: per-period amounts with month-on-month and year-on-year changes for the
     * combined chart, using the same filters as request 0.
     */
    private void getFormChart2Data() {
        Map<String, Object> map = new HashMap<>();
        map.put("cur", currency);
        map.put("pageNum", "0");
        map.put("pageSize", "200");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("deptId", deptId);
        map.put("deptCode", deptCode);
        map.put("staffId", staffId);
        mPresenter.getRequestObjectAsQuery(1, map, HttpManager.URLRequestObjectAsQueryMap.getReportFormChart2Data);//业务完成变化
    }

    /**
     * Request code 2: pie data grouped by type. Every grouping uses this one code, so the newest
     * response replaces the pie. Slice labels are chosen from pieTabIndex as it is when the
     * response is handled, not when it was sent.
     */
    private void getFormChart3Data(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("cur", currency);
        map.put("pageNum", "0");
        map.put("pageSize", "200");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("deptId", deptId);
        map.put("deptCode", deptCode);
        map.put("staffId", staffId);
        map.put("type", type);
        mPresenter.getRequestObjectAsQuery(2, map, HttpManager.URLRequestObjectAsQueryMap.getReportFormChart3Data);//业绩贡献
    }

    /**
     * Request code 3: only the orderAmount total is read from this response, into tvTotalDetail.
     */
    private void getFormChart4Data() {
        Map<String, Object> map = new HashMap<>();
        map.put("cur", currency);
        map.put("pageNum", "0");
        map.put("pageSize", "200");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("deptId", deptId);
        map.put("deptCode", deptCode);
        map.put("staffId", staffId);
        map.put("filterType", "all");
        mPresenter.getRequestObjectAsQuery(3, map, HttpManager.URLRequestObjectAsQueryMap.getReportFormChart4Data);//业绩明细
    }

    /**
     * Request code 4 uses the array-query call, because its response is a JSON array parsed
     * straight into FormCompleteBean entries for the sales-ranking bar chart.
     */
    private void getFormChart5Data() {
        Map<String, Object> map = new HashMap<>();
        map.put("cur", currency);
        map.put("pageNum", "0");
        map.put("pageSize", "200");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("deptId", deptId);
        map.put("deptCode", deptCode);
        map.put("staffId", staffId);
        // The fixed type and salesType group the ranking by product type and rank by amount; the
        // user cannot change either.
        map.put("type", "productType");
        map.put("salesType", "productAmount");
        mPresenter.getRequestArrayAsQuery(4, map, HttpManager.URLRequestArrayQueryMap.getReportFormChart5Data);//销售排行
    }

    /**
     * Request code 5: headline target, completed amount and completion rate. Unlike the other
     * builders, blank deptId, deptCode and staffId are left out instead of sent as empty strings,
     * and fixed timeType and ctIdType values are added.
     */
    private void getFormTotal1Data() {
        Map<String, Object> map = new HashMap<>();
        map.put("cur", currency);
        map.put("pageNum", "0");
        map.put("pageSize", "200");
        map.put("startTime", startTime);
        map.put("endTime", endTime);

        if (!StringUtil.isBlank(deptId)) {
            map.put("deptId", deptId);
        }
        if (!StringUtil.isBlank(deptCode)) {
            map.put("deptCode", deptCode);
        }
        if (!StringUtil.isBlank(staffId)) {
            map.put("staffId", staffId);
        }
        map.put("filterType", "all");
        map.put("timeType", "1");
        map.put("ctIdType", "1");
        mPresenter.getRequestObjectAsQuery(5, map, HttpManager.URLRequestObjectAsQueryMap.getReportFormTotal1Data);//业务完成数据
    }

    /**
     * Request code 6: headline completed amount with month-on-month and year-on-year values, read
     * from the first entry of the "total" array.
     */
    private void getFormTotal2Data() {
        Map<String, Object> map = new HashMap<>();
        map.put("cur", currency);
        map.put("pageNum", "0");
        map.put("pageSize", "200");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("deptId", deptId);
        map.put("deptCode", deptCode);
        map.put("staffId", staffId);
        map.put("filterType", "all");
        mPresenter.getRequestObjectAsQuery(6, map, HttpManager.URLRequestObjectAsQueryMap.getReportFormTotal2Data);
    }

    /**
     * Request code 7: headline product count and product amount, read from the "total" object.
     */
    private void getFormTotal5Data() {
        Map<String, Object> map = new HashMap<>();
        map.put("cur", currency);
        map.put("pageNum", "0");
        map.put("pageSize", "200");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("deptId", deptId);
        map.put("deptCode", deptCode);
        map.put("staffId", staffId);
        mPresenter.getRequestObjectAsQuery(7, map, HttpManager.URLRequestObjectAsQueryMap.getReportFormTotal5Data);
    }

    /**
     * Request code 8: the country list, with fixed parameters and none of the filters; onSuccess
     * replaces countryList with the parsed result.
     */
    private void getCountryInfoData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", "1");
        map.put("type", "country");
        mPresenter.getRequestArrayAsQuery(8, map, HttpManager.URLRequestArrayQueryMap.getCountryInfoData);
    }

    /**
     * Request code 9 with an empty query; onSuccess keeps only the departments of the company
     * whose id matches App.getConfig().getCid().
     */
    private void getDepartmentsCode() {
        HashMap<String, Object> map = new HashMap<>();
        mPresenter.getRequestObjectAsQuery(9, map, HttpManager.URLRequestObjectAsQueryMap.getDepartmentsCode);
    }

    /**
     * 获取权限
     */
    private void getReportFormAuth() {
        // Request code 10 is a POST whose body holds the five module codes. The response is an
        // object keyed by those same codes, and onSuccess uses it to show or hide
        // llyChart1–llyChart5.
        Map<String, Object> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add("BSA011");//业务完成总览
        list.add("BSA012");//业务完成变化
        list.add("BSA013");//业绩贡献
        list.add("BSA014");//业绩明细
        list.add("BSA015");//商品销售排行
        map.put("moduleCodes", list);
        mPresenter.postRequestObjectAsBody(10, map, HttpManager.URLRequestObjectAsBodyKey.getReportFormAuth);
    }

    /**
     * Request code 11: customer-level totals with a larger page size and without dept or staff
     * filters. Only loadData sends it, so confirm and refresh leave tvTotal3Data2 as first loaded.
     */
    private void getFormChart3TotalData() {
        Map<String, Object> map = new HashMap<>();
        map.put("cur", currency);
        map.put("pageNum", "0");
        map.put("pageSize", "5000");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("filterType", "all");
        map.put("type", "customerLevel");
        mPresenter.getRequestObjectAsQuery(11, map, HttpManager.URLRequestObjectAsQueryMap.getReportFormTotal3Data);
    }

    /**
     * Wires every listener. The tab and scroll listeners share scrollviewFlag and tabviewFlag;
     * drawer controls only change filter fields until sortOk sends new requests.
     */
    private void setOnClick() {
        inflate.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        inflate.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // tabviewFlag is cleared first so the scroll events produced by the smooth scroll
            // below return early instead of selecting a tab again.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabviewFlag = false;
                if (!scrollviewFlag) {//点击处触发，滑动触发时不再滚动以防循环
                    // Each tab's title identifies its chart, since hidden charts have no tab.
                    switch (tabToChart(tab.getPosition())) {
                        // Cases are chart indexes 0–4 from tabToChart; -1 (unknown title or
                        // position) matches no case, so nothing scrolls.
                        case 0:
                            inflate.scrollView.smoothScrollTo(0, inflate.llyChart1.getTop(), 0);
                            break;
                        case 1:
                            inflate.scrollView.smoothScrollTo(0, inflate.llyChart2.getTop(), 0);
                            break;
                        case 2:
                            inflate.scrollView.smoothScrollTo(0, inflate.llyChart3.getTop(), 0);
                            break;
                        case 3:
                            inflate.scrollView.smoothScrollTo(0, inflate.llyChart4.getTop(), 0);
                            break;
                        case 4:
                            inflate.scrollView.smoothScrollTo(0, inflate.llyChart5.getTop(), 0);
                            break;
                    }
                }
                // Reset here so the next tab selection, if made by the user, scrolls again.
                scrollviewFlag = false;
                // tabviewFlag is restored only after 20 ms; scroll callbacks in that window are
                // ignored.
                new Handler().postDelayed(new Runnable() {//加延时防止系统重复回调
                    @Override
                    public void run() {
                        tabviewFlag = true;
                    }
                }, 20);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        inflate.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Scroll events arrive here only when no tab selection is in progress, because of the
            // tabviewFlag check.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!tabviewFlag) {
                    return;
                }
                scrollviewFlag = true;
                tabIndex = inflate.tab.getSelectedTabPosition();
                // The section is found by comparing scrollY with each visible chart's top. A
                // section runs from its own top to the next visible chart's top, and the last one
                // runs to the end. A tab is selected only when it differs from the current one, so
                // onTabSelected does not fire on every scroll step.
                int chart = chartAtScroll(scrollY);
                // Maps the chart index to its tab by title, because hidden sections have no tab.
                // Example: with llyChart2 hidden and chart 2 under the viewport, the contribution
                // title is at tab position 1.
                int tabPos = chart < 0 ? -1 : tabTitle.indexOf(chartTitles()[chart]);
                if (tabPos >= 0 && tabIndex != tabPos) {
                    inflate.tab.selectTab(inflate.tab.getTabAt(tabPos));
                }
                scrollviewFlag = false;
            }
        });

        // Opens the extra-grouping drop-down at half the width of llyClassify, 5 px below llyMore,
        // and flips the arrow icon up; the dismiss listener below flips it back.
        inflate.llyMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpinerPopWindow.setWidth(inflate.llyClassify.getWidth() / 2);
                mSpinerPopWindow.showAsDropDown(inflate.llyMore, 0, 5);
                inflate.ivClassifyDown.setImageResource(R.mipmap.up_page);
            }
        });
        mSpinerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//对话框收起时
            @Override
            public void onDismiss() {
                inflate.ivClassifyDown.setImageResource(R.mipmap.down_page);
            }
        });
        // rb1, rb2 and rb3 each highlight themselves, clear the others and llyMore, set
        // pieTabIndex to 0, 1 or 2, and request the pie grouped by customerLevel, customerSource
        // or staffSize.
        inflate.rb1.setOnClickListener(new View.OnClickListener() {//客户等级
            @Override
            public void onClick(View v) {
                inflate.rb1.setBackgroundResource(R.drawable.shape_solid_white2);
                inflate.llyMore.setBackgroundResource(0);
                inflate.rb2.setBackgroundResource(0);
                inflate.rb3.setBackgroundResource(0);
                inflate.rb1.setTextColor(Color.parseColor("#FE3058"));
                inflate.rb2.setTextColor(Color.parseColor("#000000"));
                inflate.rb3.setTextColor(Color.parseColor("#000000"));
                inflate.tvMore.setTextColor(Color.parseColor("#000000"));
                pieTabIndex = 0;
                getFormChart3Data("customerLevel");
            }
        });
        inflate.rb2.setOnClickListener(new View.OnClickListener() {//客户来源
            @Override
            public void onClick(View v) {
                inflate.rb2.setBackgroundResource(R.drawable.shape_solid_white2);
                inflate.llyMore.setBackgroundResource(0);
                inflate.rb1.setBackgroundResource(0);
                inflate.rb3.setBackgroundResource(0);
                inflate.rb1.setTextColor(Color.parseColor("#000000"));
                inflate.rb2.setTextColor(Color.parseColor("#FE3058"));
                inflate.rb3.setTextColor(Color.parseColor("#000000"));
                inflate.tvMore.setTextColor(Color.parseColor("#000000"));
                pieTabIndex = 1;
                getFormChart3Data("customerSource");
            }
        });
        inflate.rb3.setOnClickListener(new View.OnClickListener() {//客户规模
            @Override
            public void onClick(View v) {
                inflate.rb3.setBackgroundResource(R.drawable.shape_solid_white2);
                inflate.llyMore.setBackgroundResource(0);
                inflate.rb1.setBackgroundResource(0);
                inflate.rb2.setBackgroundResource(0);
                inflate.rb1.setTextColor(Color.parseColor("#000000"));
                inflate.rb2.setTextColor(Color.parseColor("#000000"));
                inflate.rb3.setTextColor(Color.parseColor("#FE3058"));
                inflate.tvMore.setTextColor(Color.parseColor("#000000"));
                pieTabIndex = 2;
                getFormChart3Data("staffSize");
            }
        });
        // Opens the filter drawer only if it is closed; the drawer is closed again only by sortOk.
        inflate.llyScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                    inflate.drawerLayout.openDrawer(inflate.drawerRight);
                }
            }
        });
        //点击选择时间和币种
        filterAdapter.setOnItemClickListener(new PendingListScreenAdapter.OnItemClickListener() {
            // pos is the filter group (0 currency, 1 time) and childPos the entry within it, in
            // timeMap order. No request is sent here; the new values are used when sortOk or
            // refresh runs.
            @Override
            public void onItemScreenListener(int pos, int childPos, String value) {
                if (pos == 0) {//币种选择
                    currency = value;
                } else {//时间选择
                    // Entry 0 restores the default range from the first of January to today, the
                    // same as initDrawerData.
                    if (childPos == 0) {//全部
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        startTime = year + "-01-01";
                        endTime = TimeUtil.getStringByEnglishFormat(calendar.getTime(), TimeUtil.dateFormatYMD);
                    } else if (childPos == 1) {//今天
                        updateScreenTime("D");
                    } else if (childPos == 2) {//本周
                        updateScreenTime("W");
                    } else if (childPos == 3) {//本月
                        updateScreenTime("M");
                    } else {
                        updateOtherScreenTime(childPos);
                    }

                    // The drawer labels show the first ten characters of each date; any non-empty
                    // startTime or endTime must be at least ten characters long, or substring
                    // throws.
                    if (!startTime.equals("")) {
                        inflate.includeDrawerLeft.startTime.setText(startTime.substring(0, 10));
                    } else {
                        inflate.includeDrawerLeft.startTime.setText(mContext.getString(R.string.follow_up_start_time));
                    }
                    if (!endTime.equals("")) {
                        inflate.includeDrawerLeft.endTime.setText(endTime.substring(0, 10));
                    } else {
                        inflate.includeDrawerLeft.endTime.setText(mContext.getString(R.string.follow_up_end_time));
                    }
                }
            }
        });
        // A manually picked start date replaces any preset range. The time of day is set to
        // midnight before formatting, and filterAdapter.setTimeCleanSelect(1) is called so the
        // adapter's time-group selection is updated.
        inflate.includeDrawerLeft.startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateSelectDialog startTimeDialog = new DateSelectDialog(mContext);
                startTimeDialog.setOnDateSelectedListener(new DateSelectDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Calendar selectedDate) {
                        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
                        selectedDate.set(Calendar.MINUTE, 0);
                        selectedDate.set(Calendar.SECOND, 0);
                        startTime = TimeUtil.getStringByEnglishFormat(selectedDate.getTime(), TimeUtil.dateFormatYMD);
                        inflate.includeDrawerLeft.startTime.setText(TimeUtil.getStringByEnglishFormat(selectedDate.getTime(), TimeUtil.dateFormatYMD));
                        filterAdapter.setTimeCleanSelect(1);
                    }
                });
                startTimeDialog.show();
            }
        });
        // Same as the start picker, but the time is set to 23:59:59 before formatting, and the
        // result goes into endTime.
        inflate.includeDrawerLeft.endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateSelectDialog startTimeDialog = new DateSelectDialog(mContext);
                startTimeDialog.setOnDateSelectedListener(new DateSelectDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Calendar selectedDate) {
                        selectedDate.set(Calendar.HOUR_OF_DAY, 23);
                        selectedDate.set(Calendar.MINUTE, 59);
                        selectedDate.set(Calendar.SECOND, 59);
                        endTime = TimeUtil.getStringByEnglishFormat(selectedDate.getTime(), TimeUtil.dateFormatYMD);
                        inflate.includeDrawerLeft.endTime.setText(TimeUtil.getStringByEnglishFormat(selectedDate.getTime(), TimeUtil.dateFormatYMD));
                        filterAdapter.setTimeCleanSelect(1);
                    }
                });
                startTimeDialog.show();
            }
        });
        //--------------------------------------筛选条件部分--------------------------------------------------------
        //点击＋号去选部门对象
        inflate.includeDrawerLeft.ownerAdd.setOnClickListener(new View.OnClickListener() {
            // Opens OwnerSelectActivity for a single choice with type 101. The choice comes back
            // as an AccountDropEvent with type 101, handled in onEventMainThread, not as an
            // activity result.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FormStatisticsActivity.this.mContext, OwnerSelectActivity.class);
                intent.putExtra("SelectOne", true);
                intent.putExtra("type", 101);
                intent.putExtra("ModuleFlag", "WB001");
                mContext.startActivity(intent);
            }
        });
        //点击删除人员
        inflate.includeDrawerLeft.ownerName.setOnClickListener(new View.OnClickListener() {
            // Tapping the shown name clears the whole selection, department and staff fields
            // alike, and shows the add button again; sortOk then treats the filter as all
            // personnel.
            @Override
            public void onClick(View v) {
                ownerCtIdName = "";
                deptId = "";
                deptCode = "";
                staffId = "";
                personalCode = "";
                inflate.includeDrawerLeft.ownerName.setVisibility(View.GONE);
                inflate.includeDrawerLeft.ownerAdd.setVisibility(View.VISIBLE);
            }
        });
        //清空事件
        inflate.includeDrawerLeft.sortCancel.setOnClickListener(new View.OnClickListener() {
            // Resets every filter field to its default (this year to today, USD, no person) and
            // selects entry 0 in filterAdapter. The drawer stays open and no request is sent, so
            // the header and charts keep their old values until confirm.
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                startTime = year + "-01-01";
                endTime = TimeUtil.getStringByEnglishFormat(calendar.getTime(), TimeUtil.dateFormatYMD);
                deptId = "";
                deptCode = "";
                staffId = "";
                currency = "USD";
                ownerCtIdName = "";
                personalCode = "";
                inflate.includeDrawerLeft.ownerName.setVisibility(View.GONE);
                inflate.includeDrawerLeft.ownerAdd.setVisibility(View.VISIBLE);
                // The date labels show their placeholders even though startTime and endTime now
                // hold the default range.
                inflate.includeDrawerLeft.startTime.setText(getString(R.string.follow_up_start_time));
                inflate.includeDrawerLeft.endTime.setText(getString(R.string.follow_up_end_time));
                filterAdapter.setSelect(0);
            }
        });
        //确定事件
        inflate.includeDrawerLeft.sortOk.setOnClickListener(new View.OnClickListener() {
            // Does nothing unless the drawer is open. It closes the drawer, recomputes section
            // visibility for the current selection, rebuilds the tabs, updates the header, hides
            // chart popups, then resends every request except 8, 9, 10 and 11.
            @Override
            public void onClick(View v) {
                if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                    inflate.drawerLayout.closeDrawer(inflate.drawerRight);
                    // With no person chosen, only sections whose value is "16" show. With a person
                    // or department chosen, setAuthJudgment applies the finer rules to each
                    // section.
                    if (ownerCtIdName.equals("")) {
                        inflate.tvDepartment.setText(getString(R.string.form_all_personnel));
                        setAllPersonsAuth();
                    } else {
                        inflate.tvDepartment.setText(ownerCtIdName);

                        setAuthJudgment(BSA011, inflate.llyChart1);
                        setAuthJudgment(BSA012, inflate.llyChart2);
                        setAuthJudgment(BSA013, inflate.llyChart3);
                        setAuthJudgment(BSA014, inflate.llyChart4);
                        setAuthJudgment(BSA015, inflate.llyChart5);
                        setAddTabTitles();
                    }
                    inflate.tvTime.setText(startTime + " ~ " + endTime);//最上部的时间范围
                    inflate.tvCurrency.setText(currency);
                    inflate.barHor.hideChartPopup();
                    inflate.combinedChart.hideChartPopup();
                    inflate.singleBar.hideChartPopup();
                    getFormChart1Data();//业务完成总览
                    getFormChart2Data();//业务完成变化
                    getCurrentPieData();
                    getFormChart4Data();//业绩明细
                    getFormChart5Data();//商品销售排行
                    //最上角无图表的数据统计
                    getFormTotal1Data();
                    getFormTotal2Data();
                    getFormTotal5Data();
                }
            }
        });
        // Re-requests with the current filters; the pie keeps its current grouping.
        // Permissions, department codes and the customer-level totals are not requested again.
        inflate.ivRefresh.setOnClickListener(new View.OnClickListener() {
            // Unlike sortOk, this does not change section visibility or the header texts; it only
            // refetches data for the filters already in place.
            @Override
            public void onClick(View v) {
                inflate.barHor.hideChartPopup();
                inflate.combinedChart.hideChartPopup();
                inflate.singleBar.hideChartPopup();
                getFormChart1Data();
                getFormChart2Data();
                getCurrentPieData();
                getFormChart4Data();
                getFormChart5Data();
                //最上角无图表的数据统计
                getFormTotal1Data();
                getFormTotal2Data();
                getFormTotal5Data();
                // The country list is the only lookup fetched again here, so later country-grouped
                // pies use the newest names.
                getCountryInfoData();//国家列表
            }
        });

        // Each detail link opens FormDetailActivity with its chart index (0–4, in section order)
        // and the current filter values.
        inflate.llyChartDetail1.setOnClickListener(new View.OnClickListener() {//业务完成总览
            @Override
            public void onClick(View v) {
                goChartDetailPage(0);
            }
        });
        inflate.llyChartDetail2.setOnClickListener(new View.OnClickListener() {//业务完成变化
            @Override
            public void onClick(View v) {
                goChartDetailPage(1);
            }
        });
        inflate.llyChartDetail3.setOnClickListener(new View.OnClickListener() {//业绩贡献
            @Override
            public void onClick(View v) {
                goChartDetailPage(2);
            }
        });
        inflate.llyChartDetail4.setOnClickListener(new View.OnClickListener() {//业绩明细
            @Override
            public void onClick(View v) {
                goChartDetailPage(3);
            }
        });
        inflate.llyChartDetail5.setOnClickListener(new View.OnClickListener() {//商品销售排行
            @Override
            public void onClick(View v) {
                goChartDetailPage(4);
            }
        });

        // Tapping a headline total shows its full text in a bubble, but only when the text view
        // has cut it short.
        inflate.llyTotal1Part1.setOnClickListener(new View.OnClickListener() {//最上角数据总览
            @Override
            public void onClick(View v) {
                judgeShowBubbleDialog(inflate.tvTotal1Data1);
            }
        });
        inflate.llyTotal1Part2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeShowBubbleDialog(inflate.tvTotal1Data2);
            }
        });
        inflate.llyTotal1Part3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeShowBubbleDialog(inflate.tvTotal1Data3);
            }
        });
        inflate.llyTotal2Part1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeShowBubbleDialog(inflate.tvTotal2Data1);
            }
        });
        inflate.llyTotal2Part2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeShowBubbleDialog(inflate.tvTotal2Data2);
            }
        });
        inflate.llyTotal2Part3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeShowBubbleDialog(inflate.tvTotal2Data3);
            }
        });
    }

    private void judgeShowBubbleDialog(TextView view) {
        // 文字被省略时才显示完整内容气泡
        int ellipsisCount = view.getLayout().getEllipsisCount(view.getLineCount() - 1);
        // Checks the ellipsis count of the last visible line; a count of 0 means the whole text
        // fits and no bubble is shown. The view must already be laid out, as getLayout() is null
        // before that.
        if (ellipsisCount > 0) {
            String message = view.getText().toString();
            showBubbleDialog(view, message);
        }
    }

    /**
     * Builds the bubble content from dialog_bubble and shows it anchored to v after a 30 ms delay,
     * using mPosition and mAuto for placement.
     */
    private void showBubbleDialog(View v, String message) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View layout = inflater.inflate(R.layout.dialog_bubble, null);
        TextView tv_content = layout.findViewById(R.id.tv_content);
        tv_content.setTextColor(Color.parseColor("#000000"));
        tv_content.setText(message);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                new BubbleDialog(mContext)
                        .addContentView(layout)
                        .setClickedView(v)
                        .setPosition(mPosition)
                        .autoPosition(mAuto)
                        .setThroughEvent(false, true)
                        .show();
            }
        }, 30);
    }

    /**
     * 跳转到图表详情
     *
     * @param index 图表位置
     */
    private void goChartDetailPage(int index) {
        // Passes the current filters as extras so the detail screen queries the same range,
        // currency and person. The index tells it which of the five charts to show.
        Intent mIntent = new Intent(FormStatisticsActivity.this, FormDetailActivity.class);
        mIntent.putExtra("ChartToDetailIndex", index);
        mIntent.putExtra("ChartStartTime", startTime);
        mIntent.putExtra("ChartEndTime", endTime);
        mIntent.putExtra("ChartDeptId", deptId);
        mIntent.putExtra("ChartDeptCode", deptCode);
        mIntent.putExtra("ChartStaffId", staffId);
        mIntent.putExtra("ChartCurrency", currency);
        mIntent.putExtra("ChartownerCtIdName", ownerCtIdName);
        startActivity(mIntent);
    }

    /**
     * Sets startTime and endTime to today ("D"), the current Monday-to-Sunday week ("W"), or any
     * other value to the current calendar month.
     */
    private void updateScreenTime(String value) {
        Calendar calendar = Calendar.getInstance();
        if (value.equals("D")) {
            startTime = TimeUtil.getStringByEnglishFormat(calendar.getTime(), TimeUtil.dateFormatYMD);
            endTime = TimeUtil.getStringByEnglishFormat(calendar.getTime(), TimeUtil.dateFormatYMD);
        } else if (value.equals("W")) {
            // setFirstDayOfWeek does not renumber DAY_OF_WEEK (SUNDAY is 1, MONDAY is 2), so a
            // Sunday is first moved back to Saturday; otherwise 2 − 1 would move forward to the
            // next Monday.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
                calendar.add(Calendar.DATE, -1);
            }
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            // Worked example: on a Wednesday DAY_OF_WEEK is 4, so 2 − 4 = −2 moves back to Monday,
            // and adding 6 reaches Sunday. On a Sunday, after the shift to Saturday (7), 2 − 7 =
            // −5 gives the same Monday.
            calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - day);
            startTime = TimeUtil.getStringByEnglishFormat(calendar.getTime(), TimeUtil.dateFormatYMD);
            calendar.add(Calendar.DATE, 6);
            endTime = TimeUtil.getStringByEnglishFormat(calendar.getTime(), TimeUtil.dateFormatYMD);
        } else {
            // Adding 0 months changes nothing; the month range is the first day through
            // getActualMaximum, for example 29 for February in a leap year and 31 for January.
            calendar.add(Calendar.MONTH, 0);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            startTime = TimeUtil.getStringByEnglishFormat(calendar.getTime(), TimeUtil.dateFormatYMD);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            endTime = TimeUtil.getStringByEnglishFormat(calendar.getTime(), TimeUtil.dateFormatYMD);
        }
    }

    /**
     * Entries 4–11 map to last month, the last 30, 90 and 180 days, this year, last year, this
     * quarter and last quarter. Each TimeUtil range is a two-element array trimmed to its first
     * ten characters; any other index leaves the dates unchanged.
     */
    private void updateOtherScreenTime(int index) {
        if (index == 4) {
            String[] timeSpan = TimeUtil.getLastMonthRangeStr();
            startTime = timeSpan[0].substring(0, 10);
            endTime = timeSpan[1].substring(0, 10);
        } else if (index == 5) {
            String[] timeSpan = TimeUtil.getLastDaysRange(30);
            startTime = timeSpan[0].substring(0, 10);
            endTime = timeSpan[1].substring(0, 10);
        } else if (index == 6) {
            String[] timeSpan = TimeUtil.getLastDaysRange(90);
            startTime = timeSpan[0].substring(0, 10);
            endTime = timeSpan[1].substring(0, 10);
        } else if (index == 7) {
            String[] timeSpan = TimeUtil.getLastDaysRange(180);
            startTime = timeSpan[0].substring(0, 10);
            endTime = timeSpan[1].substring(0, 10);
        } else if (index == 8) {
            String[] timeSpan = TimeUtil.getCurrentYearRangeStr();
            startTime = timeSpan[0].substring(0, 10);
            endTime = timeSpan[1].substring(0, 10);
        } else if (index == 9) {
            String[] timeSpan = TimeUtil.getLastYearRangeStr();
            startTime = timeSpan[0].substring(0, 10);
            endTime = timeSpan[1].substring(0, 10);
        } else if (index == 10) {
            String[] timeSpan = TimeUtil.getCurrentQuarterRange();
            startTime = timeSpan[0].substring(0, 10);
            endTime = timeSpan[1].substring(0, 10);
        } else if (index == 11) {
            String[] timeSpan = TimeUtil.getLastQuarterRangeStr();
            startTime = timeSpan[0].substring(0, 10);
            endTime = timeSpan[1].substring(0, 10);
        }
    }

    /**
     * One global loading indicator is used for every request code; each stopLoading or error hides
     * it, whichever request it belongs to.
     */
    @Override
    public void showLoading(String message, int requestCode) {
        App.loadingDefault(mActivity);
    }

    @Override
    public void stopLoading(int requestCode) {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String msg, int requestCode) {
        // Hides the loader and shows the message only when it is not blank; the failed chart keeps
        // whatever it showed before.
        App.hideLoading();
        if (!StringUtil.isBlank(msg)) {
            ToastUtil.show(mContext, msg);
        }
    }

    /**
     * Dispatches each response by request code, parses it with Gson, and updates the matching
     * chart, totals, lookups or section visibility.
     */
    @Override
    public void onSuccess(Object result, int requestCode, Map<String, Object> body, Map<String, Object> query) {
        if (requestCode == 0) {//业务完成总览
            List<FormCompleteBean> chartList = new ArrayList<>();
            JsonObject objects = GsonUtils.StringToGson(result.toString());
            for (String key : objects.keySet()) {
                // Each key other than "total" holds one staff member's object, which must contain
                // staffName, completedAmount and targetAmount.
                if (!key.equals("total"))//total项没有相同的类型，需过滤掉
                {
                    JsonObject object = objects.getAsJsonObject(key);
                    FormCompleteBean data = new FormCompleteBean();
                    data.setStaffName(object.get("staffName").getAsString());
                    data.setCompletedAmount(object.get("completedAmount").getAsString());
                    data.setTargetAmount(object.get("targetAmount").getAsString());
                    chartList.add(data);
                }
            }
            //对柱形图排序
            Collections.sort(chartList, new Comparator<FormCompleteBean>() {
                // Sorts by completedAmount in descending order; every value must parse with
                // Float.valueOf, or the sort throws.
                @Override
                public int compare(FormCompleteBean o1, FormCompleteBean o2) {
                    Float aFloat = Float.valueOf(o1.getCompletedAmount());
                    Float aFloat2 = Float.valueOf(o2.getCompletedAmount());
                    return aFloat2.compareTo(aFloat);
                }
            });
            // Keeps the top ten, then reverses them to ascending order for barHor. Example:
            // amounts 5, 30 and 12 are sorted to 30, 12, 5 and handed over as 5, 12, 30.
            if (chartList.size() > 10) {
                chartList = chartList.subList(0, 10);
            }
            Collections.reverse(chartList);
            inflate.barHor.setDataToChart(chartList);
        } else if (requestCode == 1) {//业务完成变化
            List<FormCompleteBean> chartList = new ArrayList<>();
            JsonObject objects = GsonUtils.StringToGson(result.toString());
            for (String key : objects.keySet()) {
                JsonObject object = objects.getAsJsonObject(key);
                FormCompleteBean data = new FormCompleteBean();
                // Each key is a period label used as the chart's time value, with its own object
                // holding orderAmount, lastAmount, mom and yoy.
                data.setTime(key);
                data.setOrderAmount(object.get("orderAmount").getAsString());
                data.setLastAmount(object.get("lastAmount").getAsString());

                // mom and yoy lose a trailing percent sign and all commas so the chart gets plain
                // numbers. Example: "1,234.5%" becomes "1234.5".
                if (object.get("mom").getAsString().contains("%")) {
                    String mom = object.get("mom").getAsString().substring(0, object.get("mom").getAsString().length() - 1).replace(",", "");
                    data.setMom(mom);
                } else {
                    data.setMom(object.get("mom").getAsString().replace(",", ""));
                }
                if (object.get("yoy").getAsString().contains("%")) {
                    String yoy = object.get("yoy").getAsString().substring(0, object.get("yoy").getAsString().length() - 1).replace(",", "");
                    data.setYoy(yoy);
                } else {
                    data.setYoy(object.get("yoy").getAsString().replace(",", ""));
                }
                chartList.add(data);
            }
            if (chartList.size() < 6) {//给个默认值避免显示问题
                // With fewer than six periods, the list is padded with empty zero entries up to
                // nine. Example: four periods gain five blanks; six or more periods are left as
                // they are.
                int size = chartList.size();
                for (int i = 0; i < 9 - size; i++) {
                    FormCompleteBean data = new FormCompleteBean();
                    data.setTime("");
                    data.setOrderAmount("0");
                    data.setLastAmount("0");
                    data.setMom("0");
                    data.setYoy("0");
                    chartList.add(data);
                }
            }
            inflate.combinedChart.setDataToChart(chartList);
        } else if (requestCode == 2) {//业绩贡献
            // The response holds sumAmount for tvTotal3Data1, a "list" object keyed by group id,
            // and, for non-country groupings, a "dictionary" that maps those ids to display names.
            JsonObject objects = GsonUtils.StringToGson(result.toString());
            JsonObject object = objects.getAsJsonObject("list");
            inflate.tvTotal3Data1.setText(objects.get("sumAmount").getAsString());

            List<FormCompleteBean> chartList = new ArrayList<>();
            for (String key : object.keySet()) {
                JsonArray asJsonArray = object.getAsJsonArray(key);
                for (int i = 0; i < asJsonArray.size(); i++) {
                    // From each group's array, only the row whose ownerId is "subtotal" becomes a
                    // slice, with the group key as its id and "--" as its label until a name is
                    // found.
                    if (asJsonArray.get(i).getAsJsonObject().get("ownerId").getAsString().equals("subtotal")) {
                        FormCompleteBean data = new FormCompleteBean();
                        data.setAmount(asJsonArray.get(i).getAsJsonObject().get("amount").getAsString());
                        data.setDeptId(key);
                        data.setDeptName("--");
                        chartList.add(data);
                    }
                }
            }
            // Country grouping looks names up in countryList by countryId and uses cnName. Every
            // other grouping reads the dictionary, and ids missing from it keep "--".
            if (pieTabIndex == 3) {
                if (countryList.size() > 0) {
                    for (int i = 0; i < chartList.size(); i++) {
                        for (int j = 0; j < countryList.size(); j++) {
                            if (chartList.get(i).getDeptId().equals(countryList.get(j).getCountryId())) {
                                chartList.get(i).setDeptName(countryList.get(j).getCnName());
                            }
                        }
                    }
                }
            } else {
                Map map = GsonUtils.GsonToMaps(objects.getAsJsonObject("dictionary").toString());
                for (int i = 0; i < chartList.size(); i++) {
                    if (map.containsKey(chartList.get(i).getDeptId())) {
                        chartList.get(i).setDeptName(map.get(chartList.get(i).getDeptId()).toString());
                    }
                }
            }
            //按金额降序排序
            Collections.sort(chartList, new Comparator<FormCompleteBean>() {
                // Sorts slices by amount in descending order, so the ten largest come first before
                // the remainder is merged.
                @Override
                public int compare(FormCompleteBean o1, FormCompleteBean o2) {
                    Float aFloat = Float.valueOf(o1.getAmount());
                    Float aFloat2 = Float.valueOf(o2.getAmount());
                    return aFloat2.compareTo(aFloat);
                }
            });

            //大于10个时剩余的合并起来归为其它
            float otherAmount = 0;
            // More than ten slices are cut to the top ten, plus one "other" slice holding the sum
            // of the rest. Example: 13 groups give 11 slices, the last summing groups 11 to 13.
            if (chartList.size() > 10) {
                for (int i = 10; i < chartList.size(); i++) {
                    otherAmount += Float.valueOf(chartList.get(i).getAmount());
                }
                chartList = chartList.subList(0, 10);
                FormCompleteBean data = new FormCompleteBean();
                data.setAmount(otherAmount + "");
                data.setDeptName(getString(R.string.form_other));
                chartList.add(data);
            }
            // The legend is hidden when there are no slices; the pie still receives the empty
            // list.
            if (chartList.size() > 0) {
                inflate.recyclePieLegend.setVisibility(View.VISIBLE);
            } else {
                inflate.recyclePieLegend.setVisibility(View.GONE);
            }
            inflate.pieChart.setDataToChart(chartList);

            // The legend gets its own ArrayList copy, so later changes to chartList do not change
            // the adapter's data.
            List<FormCompleteBean> chartList2 = new ArrayList<>();
            chartList2.addAll(chartList);
            adapter.setDataNotify((ArrayList<FormCompleteBean>) chartList2);
        } else if (requestCode == 3) {//业绩明细
            JsonObject objects = GsonUtils.StringToGson(result.toString());
            String orderAmount = "0";
            // A missing or blank orderAmount is shown as "0".
            if (!PatternUtil.isJsonBlank(objects, "orderAmount")) {
                orderAmount = objects.get("orderAmount").getAsString();
            }
            inflate.tvTotalDetail.setText(orderAmount);
        } else if (requestCode == 4) {//商品销售排行
            List<FormCompleteBean> chartList = (List<FormCompleteBean>) GsonUtils.GsonToObject(result.toString(), new TypeToken<ArrayList<FormCompleteBean>>() {
            }.getType());
            //对柱形图排序
            Collections.sort(chartList, new Comparator<FormCompleteBean>() {
                // Same handling as request 0, using amount: descending sort, top ten, then
                // reversed for singleBar.
                @Override
                public int compare(FormCompleteBean o1, FormCompleteBean o2) {
                    Float aFloat = Float.valueOf(o1.getAmount());
                    Float aFloat2 = Float.valueOf(o2.getAmount());
                    return aFloat2.compareTo(aFloat);
                }
            });
            if (chartList.size() > 10) {
                chartList = chartList.subList(0, 10);
            }
            Collections.reverse(chartList);
            inflate.singleBar.setDataToChart(chartList);
        } else if (requestCode == 5) {//左上角1统计总览
            // "total" holds an array, and only its first element is read; the other keys are
            // ignored.
            JsonObject mObject = GsonUtils.StringToGson(result.toString());
            for (String key : mObject.keySet()) {
                if (key.equals("total")) {
                    JsonArray object = mObject.getAsJsonArray(key);
                    inflate.tvTotal1Data1.setText(object.get(0).getAsJsonObject().get("targetAmount").getAsString());
                    inflate.tvTotal1Data2.setText(object.get(0).getAsJsonObject().get("completedAmount").getAsString());
                    inflate.tvTotal1Data3.setText(object.get(0).getAsJsonObject().get("completeRate").getAsString());
                }
            }
        } else if (requestCode == 6) {//左上角2统计总览
            JsonObject mObject = GsonUtils.StringToGson(result.toString());
            for (String key : mObject.keySet()) {
                if (key.equals("total")) {
                    JsonArray object = mObject.getAsJsonArray(key);
                    inflate.tvTotal2Data1.setText(object.get(0).getAsJsonObject().get("completedAmount").getAsString());
                    inflate.tvTotal2Data2.setText(object.get(0).getAsJsonObject().get("mom").getAsString());
                    inflate.tvTotal2Data3.setText(object.get(0).getAsJsonObject().get("yoy").getAsString());
                }
            }
        } else if (requestCode == 7) {//左上角5统计总览
            // Here "total" is a single object rather than an array, unlike requests 5 and 6.
            JsonObject mObject = GsonUtils.StringToGson(result.toString());
            for (String key : mObject.keySet()) {
                if (key.equals("total")) {
                    JsonObject object = mObject.getAsJsonObject(key);
                    inflate.tvTotal5Data1.setText(object.get("productNum").getAsString());
                    inflate.tvTotal5Data2.setText(object.get("productAmount").getAsString());
                }
            }
        } else if (requestCode == 8) {//国家地区列表
            // Replaces the country list used to label country-grouped pie slices.
            countryList = (List<CountryInfoBean>) GsonUtils.GsonToObject(result.toString(), new TypeToken<ArrayList<CountryInfoBean>>() {
            }.getType());
        } else if (requestCode == 9) {//部门编码回调
            DepartmentCodeBean bean = (DepartmentCodeBean) GsonUtils.GsonToObject(result.toString(), new TypeToken<DepartmentCodeBean>() {
            }.getType());
            // Compares company ids as strings, so the configured cid is turned into text first.
            String cid = App.getConfig().getCid() + "";
            List<DepartmentCodeBean.Companies> listCompany = bean.getCompanies();
            for (int i = 0; i < listCompany.size(); i++) {
                if (listCompany.get(i).getCId().equals(cid)) {
                    List<DepartmentCodeBean.Companies.Departments> listDepartment = listCompany.get(i).getDepartments();
                    for (int j = 0; j < listDepartment.size(); j++) {
                        departmentCodes.add(listDepartment.get(j).getDCode());
                    }
                    // Returns from onSuccess once the matching company is found; departments of
                    // other companies are never added.
                    return;
                }
            }
        } else if (requestCode == 10) {//获取权限
            JsonObject object = GsonUtils.StringToGson(result.toString());
            // Only the value "16" shows a section here. A missing key leaves that section's
            // visibility and stored value unchanged.
            if (object.has("BSA011")) {
                BSA011 = object.get("BSA011").getAsString();
                if (BSA011.equals("16")) {
                    inflate.llyChart1.setVisibility(View.VISIBLE);
                } else {
                    inflate.llyChart1.setVisibility(View.GONE);
                }
            }
            if (object.has("BSA012")) {
                BSA012 = object.get("BSA012").getAsString();
                if (BSA012.equals("16")) {
                    inflate.llyChart2.setVisibility(View.VISIBLE);
                } else {
                    inflate.llyChart2.setVisibility(View.GONE);
                }
            }
            if (object.has("BSA013")) {
                BSA013 = object.get("BSA013").getAsString();
                if (BSA013.equals("16")) {
                    inflate.llyChart3.setVisibility(View.VISIBLE);
                } else {
                    inflate.llyChart3.setVisibility(View.GONE);
                }
            }
            if (object.has("BSA014")) {
                BSA014 = object.get("BSA014").getAsString();
                if (BSA014.equals("16")) {
                    inflate.llyChart4.setVisibility(View.VISIBLE);
                } else {
                    inflate.llyChart4.setVisibility(View.GONE);
                }
            }
            if (object.has("BSA015")) {
                BSA015 = object.get("BSA015").getAsString();
                if (BSA015.equals("16")) {
                    inflate.llyChart5.setVisibility(View.VISIBLE);
                } else {
                    inflate.llyChart5.setVisibility(View.GONE);
                }
            }
            // Rebuilds the tabs after all five sections have their visibility set, since the
            // titles follow visibility.
            setAddTabTitles();
        } else if (requestCode == 11) {//客户等级统计总览
            // The result is cast directly to JsonObject instead of being parsed from text, and
            // every value must be an object, since getAsJsonObject is called for each key before
            // the "total" check.
            JsonObject objects = (JsonObject) result;
            for (String key : objects.keySet()) {
                JsonObject object = objects.getAsJsonObject(key);
                if (key.equals("total")) {
                    inflate.tvTotal3Data1.setText(object.get("amount").getAsString());
                    inflate.tvTotal3Data2.setText(object.get("orderNum").getAsString());
                }
            }
        }
    }

    /**
     * Visibility rule for one section when a person or department is chosen: "0" hides it, and
     * "16" shows it. "1" shows it only when the chosen staff id equals the logged-in ctId. Any
     * other value, including null, leaves the section as it was.
     */
    private void setAuthJudgment(String auth, LinearLayout layout) {
        if ("0".equals(auth)) {
            layout.setVisibility(View.GONE);
        } else if ("1".equals(auth)) {
            if (staffId.equals("" + App.getConfig().getCtId())) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
        } else if ("8".equals(auth)) {
            // For "8", the code checked is the picked person's department code or else the picked
            // department's code; an empty code matches nothing unless departmentCodes holds an
            // empty entry.
            String dCode = "";
            if (!staffId.equals("")) {//员工
                dCode = personalCode;
            } else {//部门
                dCode = deptCode;
            }
            boolean judgeFlag = false;
            for (int i = 0; i < departmentCodes.size(); i++) {
                // A match is an equal code or a listed code that is a prefix of dCode. Example:
                // with listed code "A01", dCode "A0105" shows the section, while "A02" hides it.
                if (departmentCodes.get(i).equals(dCode) || dCode.startsWith(departmentCodes.get(i))) {
                    layout.setVisibility(View.VISIBLE);
                    judgeFlag = true;
                    break;
                }
            }
            if (!judgeFlag) {
                layout.setVisibility(View.GONE);
            }
        } else if ("16".equals(auth)) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility when no person or department is chosen: each section shows only when its value is
     * "16", so a null value hides it. The tabs are then rebuilt.
     */
    private void setAllPersonsAuth() {
        if ("16".equals(BSA011)) {
            inflate.llyChart1.setVisibility(View.VISIBLE);
        } else {
            inflate.llyChart1.setVisibility(View.GONE);
        }
        if ("16".equals(BSA012)) {
            inflate.llyChart2.setVisibility(View.VISIBLE);
        } else {
            inflate.llyChart2.setVisibility(View.GONE);
        }
        if ("16".equals(BSA013)) {
            inflate.llyChart3.setVisibility(View.VISIBLE);
        } else {
            inflate.llyChart3.setVisibility(View.GONE);
        }
        if ("16".equals(BSA014)) {
            inflate.llyChart4.setVisibility(View.VISIBLE);
        } else {
            inflate.llyChart4.setVisibility(View.GONE);
        }
        if ("16".equals(BSA015)) {
            inflate.llyChart5.setVisibility(View.VISIBLE);
        } else {
            inflate.llyChart5.setVisibility(View.GONE);
        }
        setAddTabTitles();
    }

    /**
     * Clears and re-adds the tabs, one per visible section, in section order, so tab positions
     * shift whenever a section is hidden.
     */
    private void setAddTabTitles() {
        tabTitle.clear();
        inflate.tab.removeAllTabs();
        if (inflate.llyChart1.getVisibility() == View.VISIBLE) {
            tabTitle.add(getString(R.string.form_business_completion));
        }
        if (inflate.llyChart2.getVisibility() == View.VISIBLE) {
            tabTitle.add(getString(R.string.form_business_change_trend));
        }
        if (inflate.llyChart3.getVisibility() == View.VISIBLE) {
            tabTitle.add(getString(R.string.form_performance_contribution));
        }
        if (inflate.llyChart4.getVisibility() == View.VISIBLE) {
            tabTitle.add(getString(R.string.form_performance_details));
        }
        if (inflate.llyChart5.getVisibility() == View.VISIBLE) {
            tabTitle.add(getString(R.string.form_product_sales_ranking));
        }
        for (String s : tabTitle) {
            inflate.tab.addTab(inflate.tab.newTab().setText(s));
        }
    }

    private void getCurrentPieData() {
        // Requests the pie with the grouping currently chosen. pieTabIndex 0–6 map
        // to customerLevel, customerSource, staffSize, countryId, industry,
        // customerStage and customerSort.
        if (pieTabIndex == 0) {//业绩贡献报表
            getFormChart3Data("customerLevel");
        } else if (pieTabIndex == 1) {
            getFormChart3Data("customerSource");
        } else if (pieTabIndex == 2) {
            getFormChart3Data("staffSize");
        } else if (pieTabIndex == 3) {
            getFormChart3Data("countryId");
        } else if (pieTabIndex == 4) {
            getFormChart3Data("industry");
        } else if (pieTabIndex == 5) {
            getFormChart3Data("customerStage");
        } else if (pieTabIndex == 6) {
            getFormChart3Data("customerSort");
        }
    }

    /**
     * Section titles in llyChart1–llyChart5 order. They must match the strings used in loadData
     * and setAddTabTitles, because tab lookups compare titles.
     */
    private String[] chartTitles() {
        return new String[]{getString(R.string.form_business_completion), getString(R.string.form_business_change_trend),
                getString(R.string.form_performance_contribution), getString(R.string.form_performance_details),
                getString(R.string.form_product_sales_ranking)};
    }

    /**
     * Turns a tab position into a section index through its title. Example: with tabs for
     * completion, contribution, details and ranking, position 1 gives 2, so llyChart3 is scrolled
     * to; an out-of-range position gives −1.
     */
    private int tabToChart(int tabPos) {
        return tabPos < 0 || tabPos >= tabTitle.size() ? -1 : Arrays.asList(chartTitles()).indexOf(tabTitle.get(tabPos));
    }

    /**
     * Returns the last visible section whose top is at or above scrollY, or the first visible
     * section if scrollY is above all of them, or −1 if none is visible. It relies on the tops
     * rising in order from llyChart1 to llyChart5.
     */
    private int chartAtScroll(int scrollY) {
        View[] charts = {inflate.llyChart1, inflate.llyChart2, inflate.llyChart3, inflate.llyChart4, inflate.llyChart5};
        int chart = -1;
        for (int i = 0; i < charts.length; i++) {
            // Example: tops 0, hidden, 800, 1500 and 2200 with scrollY 1000 give index 2; scrollY
            // 1600 gives 3.
            if (charts[i].getVisibility() == View.VISIBLE && (chart < 0 || scrollY >= charts[i].getTop())) {
                chart = i;
            }
        }
        return chart;
    }

    /**
     * Receives the choice made in OwnerSelectActivity. Only type 101, the value sent by ownerAdd,
     * is handled, and only the first list entry is read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.AccountDropEvent eventUtils) {
        if (eventUtils.getType() == 101) {
            // A department choice stores the returned ctid as deptId and its dcode as deptCode,
            // and clears staffId. A person choice stores the ctid as staffId and the dcode as
            // personalCode, and clears both department fields.
            if (eventUtils.getKey().equals("ownerDeptKey")) {
                String ctId = eventUtils.getList().get(0).getCtid();
                ownerCtIdName = eventUtils.getList().get(0).getRealname();
                deptCode = eventUtils.getList().get(0).getDcode();
                deptId = ctId;
                staffId = "";
                inflate.includeDrawerLeft.ownerName.setText(ownerCtIdName);
                inflate.includeDrawerLeft.ownerName.setVisibility(View.VISIBLE);
                inflate.includeDrawerLeft.ownerAdd.setVisibility(View.GONE);
            } else if (eventUtils.getKey().equals("ownerCtId")) {
                String ctId = eventUtils.getList().get(0).getCtid();
                ownerCtIdName = eventUtils.getList().get(0).getRealname();
                deptCode = "";
                deptId = "";
                staffId = ctId;
                personalCode = eventUtils.getList().get(0).getDcode();
                inflate.includeDrawerLeft.ownerName.setText(ownerCtIdName);
                inflate.includeDrawerLeft.ownerName.setVisibility(View.VISIBLE);
                inflate.includeDrawerLeft.ownerAdd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unregisters from EventBus so the destroyed activity receives no more selection events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
