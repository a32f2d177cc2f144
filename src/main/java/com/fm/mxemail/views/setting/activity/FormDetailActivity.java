/*
 * Shows one of five sales report screens, chosen by the "ChartToDetailIndex" extra, each with a
 * chart, summary figures and a scrollable table under sortable column headers. loadData reads the
 * starting filters from the intent and builds the chart, the drop-down, the filter drawer and the
 * table, then sends one chart request and one table request through the presenter. onSuccess
 * branches on the request code to fill a chart or to rebuild mEntities for the table. The drawer
 * edits shared filter fields that every later request reads, and only its confirm button or the
 * refresh icon sends new requests; staff or department picks come back from OwnerSelectActivity as
 * an EventBus event.
 */
package com.fm.mxemail.views.setting.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivityFormDetailBinding;
import com.fm.mxemail.dialog.DateSelectDialog;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.CountryInfoBean;
import com.fm.mxemail.model.bean.Entity;
import com.fm.mxemail.model.bean.FormCompleteBean;
import com.fm.mxemail.model.bean.FormSortTopBean;
import com.fm.mxemail.model.bean.PendingScreenBean;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.TimeUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.utils.Util;
import com.fm.mxemail.views.setting.adapter.FormContentAdapter;
import com.fm.mxemail.views.setting.adapter.FormTopTabAdpater;
import com.fm.mxemail.views.setting.adapter.PieChartLegendAdapter;
import com.fm.mxemail.views.workbench.adapter.PendingListScreenAdapter;
import com.fm.mxemail.widget.CustomHorizontalScrollView;
import com.fm.mxemail.widget.SpinnerPopWindow;
import com.fm.mxemail.widget.bubble.Auto;
import com.fm.mxemail.widget.bubble.BubbleDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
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

public class FormDetailActivity extends BaseActivity<DefaultPresenter> implements DefaultContract.View,
        FormContentAdapter.OnContentScrollListener {
    /**
     * View binding created in getLayoutId. Every other method reaches its views through it, so
     * getLayoutId must run before loadData or any listener.
     */
    private ActivityFormDetailBinding inflate;

    /**
     * Rows of the table: each Entity holds a left title and the right-hand cells in header order.
     * onSuccess clears and refills it, and manageSort sorts or reverses it in place before passing
     * it back to contentAdapter.
     */
    private List<Entity> mEntities = new ArrayList<>();
    /**
     * One entry per header column, built from headers in initExcelData. State 0 means unmarked, 1
     * is set after a descending sort and 2 after the rows are reversed; the header adapter draws
     * from these states after notifyDataSetChanged.
     */
    private List<FormSortTopBean> topTabs = new ArrayList<>();

    private FormTopTabAdpater topTabAdpater;
    private FormContentAdapter contentAdapter;

    /**
     * Which report is shown, 0 to 4, read from the intent. It decides the visible chart, the table
     * columns, the request endpoints and how each reply is parsed.
     */
    private int fromIndex = 0;
    /**
     * Labels of the four extra pie groupings in the drop-down. Their order matches the position
     * branches in initSpinner, so a new entry needs a matching branch there and in the confirm and
     * refresh handlers.
     */
    private List<String> spinnerList = new ArrayList<>();
    private SpinnerPopWindow<String> mSpinerPopWindow;
    /**
     * Current pie grouping: 0 to 2 are the three tab buttons and 3 to 6 the drop-down entries. The
     * confirm and refresh handlers map it back to its type string, so it must stay in step with
     * those if-chains.
     */
    private int pieTabIndex = 0;
    /**
     * Legend adapter for the pie. It is created in initChart only when fromIndex is 2, which is
     * also the only case that sends request 12, the reply that fills it.
     */
    private PieChartLegendAdapter adapter;
    /**
     * Country list from reply 15, used to name pie slices under the country grouping. It is
     * fetched only for fromIndex 2 and stays empty until that reply arrives.
     */
    private List<CountryInfoBean> countryList = new ArrayList<>();

    //筛选
    private Map<String, String> timeMap = new LinkedHashMap<>();
    /**
     * Groups shown in the drawer's preset list. It always holds exactly one group, whose children
     * are the keys of timeMap.
     */
    private ArrayList<PendingScreenBean> screenMapList = new ArrayList<>();
    /**
     * Adapter for the drawer's time presets; its item clicks set startTime and endTime without
     * sending a request.
     */
    private PendingListScreenAdapter filterAdapter = new PendingListScreenAdapter();
    /**
     * Detail rows of the performance details report. It is a field, not a local, because reply 2
     * fills it and reply 16 later appends subtotal rows to it before the table is built.
     */
    private List<FormCompleteBean> formList = new ArrayList<>();

    /**
     * Range strings sent as startTime and endTime. They must be empty or at least 10 characters
     * long, since the drawer labels show substring(0, 10) of them.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Department filter, set together from a department pick and cleared together with staffId
     * when the owner name is empty on confirm.
     */
    private String deptId = "",deptCode = "";
    /**
     * Staff filter. A staff pick clears the department fields and a department pick clears this
     * one, so the event handler leaves at most one of them set.
     */
    private String staffId = "";
    /**
     * Sent as "cur". The drawer only sets "USD" or "RMB"; the details replies read usdAmount for
     * "USD" and cnyAmount for anything else.
     */
    private String currency = "USD";
    /**
     * Display name of the picked department or staff, empty for all personnel. Its emptiness on
     * confirm decides whether the department and staff ids are dropped.
     */
    private String ownerCtIdName = "";
    /**
     * Sent only in the completion report's chart and table queries; setTimeSelectBg is the only
     * place that changes it.
     */
    private int timeType = 1;//1.创建 2.合同签署  3.要求交货
    /**
     * Sent only for fromIndex 0. setStatisticianSelectBg sets it: the first drawer button chooses
     * 2 and the second chooses 1.
     */
    private int ctIdType = 2;//1部门 2.员工

    /**
     * Column titles for the current report, chosen in initExcelData. Their count sets how many
     * header tabs exist and how many cells each row must carry.
     */
    private String[] headers;

    /**
     * Sort toggles for up to six columns. The header click handler flips the tapped one and clears
     * the rest, so a newly tapped column always starts with a descending sort.
     */
    private boolean tabState0 = false;
    private boolean tabState1 = false;
    private boolean tabState2 = false;
    private boolean tabState3 = false;
    private boolean tabState4 = false;
    private boolean tabState5 = false;

    /**
     * Placement settings handed to every BubbleDialog in showBubbleDialog; mAuto is never
     * assigned, so null is passed to autoPosition.
     */
    private BubbleDialog.Position mPosition = BubbleDialog.Position.TOP;
    private Auto mAuto = null;

    @Override
    public View getLayoutId() {
        // The binding is inflated here and kept, so all later view lookups go through the same
        // view tree returned as the content view.
        inflate = ActivityFormDetailBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view so its loading, error and success callbacks reach the
        // methods below.
        mPresenter.init(this);
    }

    /**
     * The order of the init calls matters: initSpinner must run before setOnClick, which attaches
     * a dismiss listener to mSpinerPopWindow, and initExcelData must also come first because
     * setOnClick registers listeners on topTabAdpater and contentAdapter. The string extras need
     * to be present, since initDrawerData calls equals on currency, ownerCtIdName, startTime and
     * endTime.
     */
    @Override
    public void loadData() {
        // The check is there because EventBus throws when the same subscriber registers twice;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // The toolbar is hidden and its container shrunk to the status bar height, leaving a white
        // strip under the status bar; the light status bar call makes its icons dark so they stay
        // visible on white.
        inflate.includeToolbar.toolbar.setVisibility(View.GONE);
        inflate.includeToolbar.toolLay.getLayoutParams().height = Util.getStatusBarH(mActivity);
        inflate.includeToolbar.toolLay.setBackground(null);
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE);
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true);

        fromIndex = getIntent().getIntExtra("ChartToDetailIndex", 0);
        startTime = getIntent().getStringExtra("ChartStartTime");
        endTime = getIntent().getStringExtra("ChartEndTime");
        deptId = getIntent().getStringExtra("ChartDeptId");
        deptCode = getIntent().getStringExtra("ChartDeptCode");
        staffId = getIntent().getStringExtra("ChartStaffId");
        currency = getIntent().getStringExtra("ChartCurrency");
        ownerCtIdName = getIntent().getStringExtra("ChartownerCtIdName");

        initChart();
        initSpinner();
        initDrawerData();
        initExcelData();
        setOnClick();

        // The first load always asks for the "customerLevel" grouping, which matches pieTabIndex 0
        // and the first pie tab; the type is only placed in the query for fromIndex 2.
        getFormChartData("customerLevel");
        getFormTotalData();

        // Only the completion report shows the time type and statistic type options, because only
        // its queries send timeType and ctIdType. The contribution report loads the country list
        // so its pie slices can be named by country.
        if (fromIndex == 0) {
            inflate.includeDrawerLeft.llyTimeTab.setVisibility(View.VISIBLE);
            inflate.includeDrawerLeft.rlyStatistician.setVisibility(View.VISIBLE);
        } else if (fromIndex == 2) {
            getCountryInfoData();
        }
    }

    private void initChart() {
        // Each branch shows exactly one of the five chart includes, sets the title and hides the
        // bottom total cells the report's table does not use. Values outside 0 to 4 change nothing
        // here.
        if (fromIndex == 0) {
            inflate.tvHeader.setText(getString(R.string.form_business_completion));//销售完成情况
            inflate.includeChart1.llyChart1.setVisibility(View.VISIBLE);
            inflate.includeChart2.llyChart2.setVisibility(View.GONE);
            inflate.includeChart3.llyChart3.setVisibility(View.GONE);
            inflate.includeChart4.llyChart4.setVisibility(View.GONE);
            inflate.includeChart5.llyChart5.setVisibility(View.GONE);
            // Completion keeps all six bottom total cells, matching its six right-hand columns.
            inflate.includeChart1.barHor.initChart();
        } else if (fromIndex == 1) {
            inflate.tvHeader.setText(getString(R.string.form_business_change_trend));//销售额变化趋势
            inflate.includeChart1.llyChart1.setVisibility(View.GONE);
            inflate.includeChart2.llyChart2.setVisibility(View.VISIBLE);
            inflate.includeChart3.llyChart3.setVisibility(View.GONE);
            inflate.includeChart4.llyChart4.setVisibility(View.GONE);
            inflate.includeChart5.llyChart5.setVisibility(View.GONE);
            inflate.includeChart2.combinedChart.initChart();
            // The trend table has five right-hand columns, so only the sixth bottom total cell is
            // hidden.
            inflate.includeBottomTotal.tvBottomTotal6.setVisibility(View.GONE);
        } else if (fromIndex == 2) {
            inflate.tvHeader.setText(getString(R.string.form_performance_contribution));//业绩贡献排名
            inflate.includeChart1.llyChart1.setVisibility(View.GONE);
            inflate.includeChart2.llyChart2.setVisibility(View.GONE);
            inflate.includeChart3.llyChart3.setVisibility(View.VISIBLE);
            inflate.includeChart4.llyChart4.setVisibility(View.GONE);
            inflate.includeChart5.llyChart5.setVisibility(View.GONE);
            inflate.includeChart3.pieChart.initChart("");
            // The contribution table has three right-hand columns, so cells 4 to 6 are hidden.
            inflate.includeBottomTotal.tvBottomTotal4.setVisibility(View.GONE);
            inflate.includeBottomTotal.tvBottomTotal5.setVisibility(View.GONE);
            inflate.includeBottomTotal.tvBottomTotal6.setVisibility(View.GONE);

            // The legend list and its adapter exist only for this report; reply 12 fills the
            // adapter through setDataNotify.
            inflate.includeChart3.recyclePieLegend.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new PieChartLegendAdapter();
            inflate.includeChart3.recyclePieLegend.setAdapter(adapter);
        } else if (fromIndex == 3) {
            inflate.tvHeader.setText(getString(R.string.form_performance_details));//业绩明细
            inflate.includeChart1.llyChart1.setVisibility(View.GONE);
            inflate.includeChart2.llyChart2.setVisibility(View.GONE);
            inflate.includeChart3.llyChart3.setVisibility(View.GONE);
            inflate.includeChart4.llyChart4.setVisibility(View.VISIBLE);
            inflate.includeChart5.llyChart5.setVisibility(View.GONE);

            // The details report has four right-hand columns, so cells 5 and 6 are hidden. Its
            // chart include gets no initChart call because reply 13 only sets a total text.
            inflate.includeBottomTotal.tvBottomTotal5.setVisibility(View.GONE);
            inflate.includeBottomTotal.tvBottomTotal6.setVisibility(View.GONE);
        } else if (fromIndex == 4) {
            inflate.tvHeader.setText(getString(R.string.form_product_sales_ranking));//产品销售排名
            inflate.includeChart1.llyChart1.setVisibility(View.GONE);
            inflate.includeChart2.llyChart2.setVisibility(View.GONE);
            inflate.includeChart3.llyChart3.setVisibility(View.GONE);
            inflate.includeChart4.llyChart4.setVisibility(View.GONE);
            inflate.includeChart5.llyChart5.setVisibility(View.VISIBLE);
            inflate.includeChart5.singleBar.initChart();
            // Product ranking has four right-hand columns, so cells 5 and 6 are hidden; the single
            // bar chart is filled by reply 14.
            inflate.includeBottomTotal.tvBottomTotal5.setVisibility(View.GONE);
            inflate.includeBottomTotal.tvBottomTotal6.setVisibility(View.GONE);
        }
    }

    private void initSpinner() {
        // These four labels are the drop-down's rows; the listener below maps their positions 0 to
        // 3 to pieTabIndex 3 to 6.
        spinnerList.add(getString(R.string.form_national_statistics));//国别统计
        spinnerList.add(getString(R.string.form_industry));//行业
        spinnerList.add(getString(R.string.form_customer_stage));//客户阶段
        spinnerList.add(getString(R.string.form_classification));//级别分类
        mSpinerPopWindow = new SpinnerPopWindow<>(mContext, spinnerList, 0);
        mSpinerPopWindow.setOnItemClickListener(new SpinnerPopWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(int position) {
                // Picking an entry clears the highlight from the three tab buttons and moves it to
                // the drop-down button, which then shows the picked label. Example: position 1
                // sets pieTabIndex 4 and requests the "industry" grouping.
                mSpinerPopWindow.dismiss();
                inflate.includeChart3.rb1.setBackgroundResource(0);
                inflate.includeChart3.rb2.setBackgroundResource(0);
                inflate.includeChart3.rb3.setBackgroundResource(0);

                inflate.includeChart3.rb1.setTextColor(Color.parseColor("#000000"));
                inflate.includeChart3.rb2.setTextColor(Color.parseColor("#000000"));
                inflate.includeChart3.rb3.setTextColor(Color.parseColor("#000000"));
                inflate.includeChart3.tvMore.setTextColor(Color.parseColor("#FE3058"));
                inflate.includeChart3.llyMore.setBackgroundResource(R.drawable.shape_solid_white2);

                inflate.includeChart3.tvMore.setText(spinnerList.get(position));
                if (position == 0) {//国别统计
                    pieTabIndex = 3;
                    getFormChartData("countryId");
                }
                if (position == 1) {//行业
                    pieTabIndex = 4;
                    getFormChartData("industry");
                }
                if (position == 2) {//客户阶段
                    pieTabIndex = 5;
                    getFormChartData("customerStage");
                }
                if (position == 3) {//级别分类
                    pieTabIndex = 6;
                    getFormChartData("customerSort");
                }
            }
        });
    }

    private void initDrawerData() {
        // Fills the header summary and the drawer from the intent filters. Any currency other than
        // "RMB" highlights the USD button.
        inflate.tvTime.setText(startTime + " ~ " + endTime);
        inflate.tvRefreshTime.setText(getString(R.string.form_data_update) + endTime);
        inflate.tvCurrency.setText(currency);
        // An empty owner name shows the all-personnel label; otherwise the name appears in both
        // the header and the drawer, and the add button is swapped for the name chip.
        if (ownerCtIdName.equals("")) {
            inflate.tvDepartment.setText(getString(R.string.form_all_personnel));
        } else {
            inflate.tvDepartment.setText(ownerCtIdName);
            inflate.includeDrawerLeft.ownerName.setText(ownerCtIdName);
            inflate.includeDrawerLeft.ownerName.setVisibility(View.VISIBLE);
            inflate.includeDrawerLeft.ownerAdd.setVisibility(View.GONE);
        }
        if (currency.equals("RMB")) {
            inflate.includeDrawerLeft.textRmb.setTextColor(ContextCompat.getColor(mContext, R.color.red2));
            inflate.includeDrawerLeft.textRmb.setBackgroundResource(R.drawable.shape_follow_up_item_selected2);
        } else {
            inflate.includeDrawerLeft.textUsd.setTextColor(ContextCompat.getColor(mContext, R.color.red2));
            inflate.includeDrawerLeft.textUsd.setBackgroundResource(R.drawable.shape_follow_up_item_selected2);
        }

        inflate.includeDrawerLeft.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        inflate.includeDrawerLeft.recycler.setAdapter(filterAdapter);
        // Only the keys and their order are used; the values stay empty. LinkedHashMap keeps
        // insertion order, so the child positions handled by the preset click listener, 0 for all
        // through 11 for the previous quarter, follow these twelve puts.
        timeMap.put(getString(R.string.mail_list_all), "");//全部
        timeMap.put(getString(R.string.follow_up_time1), "");//今天
        timeMap.put(getString(R.string.daily_week), "");//当周
        timeMap.put(getString(R.string.daily_month), "");//当月
        timeMap.put(mContext.getString(R.string.follow_up_time8), "");//上个月
        timeMap.put(mContext.getString(R.string.follow_up_time15), "");//近30天
        timeMap.put(mContext.getString(R.string.follow_up_time16), "");//近3个月
        timeMap.put(mContext.getString(R.string.follow_up_time17), "");//近6个月
        timeMap.put(mContext.getString(R.string.follow_up_time13), "");//今年以来
        timeMap.put(mContext.getString(R.string.follow_up_time14), "");//上一年
        timeMap.put(mContext.getString(R.string.briefing_for_quarter), "");//季度
        timeMap.put(mContext.getString(R.string.follow_up_time18), "");//上一季度
        // The loop runs once, so screenMapList gets a single group titled with the time label and
        // holding the twelve presets.
        for (int i = 0; i < 1; i++) {
            PendingScreenBean bean = new PendingScreenBean();
            bean.setName(getString(R.string.follow_up_title18));//时间
            bean.setMap(timeMap);
            screenMapList.add(bean);
        }
        filterAdapter.setDataNotify(screenMapList);

        // Only the first 10 characters, the day part, are shown; an empty value shows the
        // placeholder hint instead.
        if (!startTime.equals("")) inflate.includeDrawerLeft.startTime.setText(startTime.substring(0, 10));
        else inflate.includeDrawerLeft.startTime.setText(mContext.getString(R.string.follow_up_start_time));
        if (!endTime.equals("")) inflate.includeDrawerLeft.endTime.setText(endTime.substring(0, 10));
        else inflate.includeDrawerLeft.endTime.setText(mContext.getString(R.string.follow_up_end_time));
    }

    private void initExcelData() {
        // Picks the left column title and the right column headers for the report. The cells that
        // onSuccess puts in each Entity must follow this header order, since formAppointSort looks
        // cells up by header position.
        if (fromIndex == 0) {//销售完成情况
            inflate.tvLeftTitle.setText(getString(R.string.form_staff));//员工
            headers = new String[]{getString(R.string.form_date),//日期
                    getString(R.string.form_target_amount),//目标额度
                    getString(R.string.form_completed_amount),//完成额度
                    getString(R.string.form_completed_rate),//完成率
                    getString(R.string.form_ring_ratio),//环比
                    getString(R.string.form_year_on_year)};//同比
        } else if (fromIndex == 1) {//销售额变化趋势
            inflate.tvLeftTitle.setText(getString(R.string.form_time));//时间
            // For the trend report the first column shows staff names, department names or staff
            // names again, depending on whether neither id, only the department id, or the staff
            // id is set. The confirm handler repeats this choice after a filter change.
            if (staffId.equals("") && deptId.equals("")) {
                headers = new String[]{getString(R.string.form_staff),//员工
                        getString(R.string.form_completed_amount),//完成额度
                        getString(R.string.form_amount_same_period),//同期额度
                        getString(R.string.form_ring_ratio),//环比
                        getString(R.string.form_year_on_year)};//同比
            } else if (staffId.equals("")) {
                headers = new String[]{getString(R.string.form_dept_name),//部门名称
                        getString(R.string.form_completed_amount),//完成额度
                        getString(R.string.form_amount_same_period),//同期额度
                        getString(R.string.form_ring_ratio),//环比
                        getString(R.string.form_year_on_year)};//同比
            } else {
                headers = new String[]{getString(R.string.form_staff),//员工
                        getString(R.string.form_completed_amount),//完成额度
                        getString(R.string.form_amount_same_period),//同期额度
                        getString(R.string.form_ring_ratio),//环比
                        getString(R.string.form_year_on_year)};//同比
            }
        } else if (fromIndex == 2) {//业绩贡献排名
            inflate.tvLeftTitle.setText(getString(R.string.form_customer_name));//客户名字
            headers = new String[]{getString(R.string.form_country),//国家
                    getString(R.string.form_total_amount),//总金额
                    getString(R.string.form_orders)};//订单数量
        } else if (fromIndex == 3) {//业绩明细
            inflate.tvLeftTitle.setText(getString(R.string.form_staff));//员工
            headers = new String[]{getString(R.string.form_order_code),//订单编号
                    getString(R.string.form_order_time),//订单时间
                    getString(R.string.form_customer),//客户
                    getString(R.string.form_amount2)};//额度
        } else if (fromIndex == 4) {//产品销售排名
            inflate.tvLeftTitle.setText(getString(R.string.form_product_name));//产品名称
            headers = new String[]{getString(R.string.form_total_sales_quantity),//总销售量
                    getString(R.string.form_proportion_total_quantity),//占总量比例
                    getString(R.string.form_total_sales_amount2),//总销售金额
                    getString(R.string.form_proportion_total_amount)};//占总金额比例
        }

        // The header row is a horizontal RecyclerView of FormSortTopBean tabs, kept aligned with
        // the row cells by the scroll listeners in setOnClick.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        inflate.rvTabRight.setLayoutManager(manager);
        topTabAdpater = new FormTopTabAdpater(this);
        inflate.rvTabRight.setAdapter(topTabAdpater);

        // Every column starts unmarked and sortable, then columns with no numeric value are marked
        // not sortable: the first column for trend and contribution, and order code and customer
        // for details. Example: the details headers are order code, order time, customer and
        // amount, so indexes 0 and 2 get setSort(false).
        for (int i = 0; i < headers.length; i++) {
            FormSortTopBean bean = new FormSortTopBean();
            bean.setState(0);
            bean.setName(headers[i]);
            bean.setSort(true);
            if (fromIndex == 1 || fromIndex == 2) {
                if (i == 0) {
                    bean.setSort(false);
                }
            } else if (fromIndex == 3) {
                if (i == 0 || i == 2) {
                    bean.setSort(false);
                }
            }
            topTabs.add(bean);
        }
        topTabAdpater.setDatas(topTabs);

        // setHasFixedSize tells RecyclerView that changes to its items do not change the list's
        // own size.
        inflate.recyclerContent.setLayoutManager(new LinearLayoutManager(FormDetailActivity.this));
        inflate.recyclerContent.setHasFixedSize(true);
        contentAdapter = new FormContentAdapter(FormDetailActivity.this);
        inflate.recyclerContent.setAdapter(contentAdapter);
        // Registering this activity lets a sideways swipe on any row reach onScroll, which moves
        // the header.
        contentAdapter.setOnContentScrollListener(this);
    }

    private void setOnClick() {
        // Keeps three horizontal scrollers aligned: the header, every row's cells and the bottom
        // total bar. A change to any one is copied to the others by the listeners below.
        inflate.recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                    // Adding 1 turns the last visible index into a count. Example: when index 19
                    // is the last visible row the value is 20, so the back-to-top button appears
                    // once the twentieth row is visible and the list comes to rest.
                    int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition() + 1;
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // Visibility is updated only when scrolling stops, not on every scroll step.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (lastItemPosition >= 20) {
                            inflate.flyToTop.setVisibility(View.VISIBLE);
                        } else {
                            inflate.flyToTop.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rcv, int dx, int dy) {
                // Rows bound during vertical scrolling can still sit at an old horizontal offset,
                // so each cached holder is moved to the adapter's shared offset after every scroll
                // step.
                super.onScrolled(rcv, dx, dy);
                //adapter 内部的左右滑动也需要相互二者之间同步 (初始化未创建时，不绑定就不会滑动)
                List<FormContentAdapter.ItemViewHolder> viewHolderList = contentAdapter.getViewHolderCacheList();
                int size = viewHolderList.size();
                for (int i = 0; i < size; i++) {
                    viewHolderList.get(i).getHorItemScrollview().scrollTo(contentAdapter.getOffestX(), 0);
                }
            }
        });

        inflate.horScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrollChange(CustomHorizontalScrollView listener, int x, int y, int oldx, int oldy) {
                // Scrolling the header moves every cached row and the bottom total bar to the same
                // x; y is ignored because these views only scroll sideways.
                List<FormContentAdapter.ItemViewHolder> viewHolderList = contentAdapter.getViewHolderCacheList();
                int size = viewHolderList.size();
                for (int i = 0; i < size; i++) {
                    viewHolderList.get(i).getHorItemScrollview().scrollTo(x, 0);
                }
                //底部也需要相互同步
                inflate.includeBottomTotal.bottomScrollview.scrollTo(x, 0);
            }
        });
        inflate.includeBottomTotal.bottomScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrollChange(CustomHorizontalScrollView listener, int x, int y, int oldx, int oldy) {
                // Scrolling the bottom total bar moves the header to the same x.
                inflate.horScrollview.scrollTo(x, 0);
            }
        });

        inflate.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        inflate.flyToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumping the list to row 0 does not expand a collapsed app bar, so its behavior
                // offset is set back to 0 as well; the button then hides until the list passes the
                // twentieth row again.
                inflate.recyclerContent.scrollToPosition(0);
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) inflate.appBar.getLayoutParams();
                Object behavior = params.getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                    if (topAndBottomOffset != 0) {
                        appBarLayoutBehavior.setTopAndBottomOffset(0);
                    }
                }
                inflate.flyToTop.setVisibility(View.GONE);
            }
        });

        inflate.includeChart3.llyMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drop-down is half as wide as the classify row and opens 5 pixels below the
                // more button; the arrow icon points up while it is open and is turned back in the
                // dismiss listener.
                mSpinerPopWindow.setWidth(inflate.includeChart3.llyClassify.getWidth() / 2);
                mSpinerPopWindow.showAsDropDown(inflate.includeChart3.llyMore, 0, 5);
                inflate.includeChart3.ivClassifyDown.setImageResource(R.mipmap.up_page);
            }
        });
        mSpinerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                inflate.includeChart3.ivClassifyDown.setImageResource(R.mipmap.down_page);
            }
        });

        inflate.includeChart3.rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three tab buttons highlights itself, clears the others and the
                // drop-down button, stores pieTabIndex 0, 1 or 2 and requests the "customerLevel",
                // "customerSource" or "staffSize" grouping.
                inflate.includeChart3.rb1.setBackgroundResource(R.drawable.shape_solid_white2);
                inflate.includeChart3.llyMore.setBackgroundResource(0);
                inflate.includeChart3.rb2.setBackgroundResource(0);
                inflate.includeChart3.rb3.setBackgroundResource(0);
                inflate.includeChart3.rb1.setTextColor(Color.parseColor("#FE3058"));
                inflate.includeChart3.rb2.setTextColor(Color.parseColor("#000000"));
                inflate.includeChart3.rb3.setTextColor(Color.parseColor("#000000"));
                inflate.includeChart3.tvMore.setTextColor(Color.parseColor("#000000"));
                pieTabIndex = 0;
                getFormChartData("customerLevel");
            }
        });
        inflate.includeChart3.rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inflate.includeChart3.rb2.setBackgroundResource(R.drawable.shape_solid_white2);
                inflate.includeChart3.llyMore.setBackgroundResource(0);
                inflate.includeChart3.rb1.setBackgroundResource(0);
                inflate.includeChart3.rb3.setBackgroundResource(0);
                inflate.includeChart3.rb1.setTextColor(Color.parseColor("#000000"));
                inflate.includeChart3.rb2.setTextColor(Color.parseColor("#FE3058"));
                inflate.includeChart3.rb3.setTextColor(Color.parseColor("#000000"));
                inflate.includeChart3.tvMore.setTextColor(Color.parseColor("#000000"));
                pieTabIndex = 1;
                getFormChartData("customerSource");
            }
        });
        inflate.includeChart3.rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inflate.includeChart3.rb3.setBackgroundResource(R.drawable.shape_solid_white2);
                inflate.includeChart3.llyMore.setBackgroundResource(0);
                inflate.includeChart3.rb1.setBackgroundResource(0);
                inflate.includeChart3.rb2.setBackgroundResource(0);
                inflate.includeChart3.rb1.setTextColor(Color.parseColor("#000000"));
                inflate.includeChart3.rb2.setTextColor(Color.parseColor("#000000"));
                inflate.includeChart3.rb3.setTextColor(Color.parseColor("#FE3058"));
                inflate.includeChart3.tvMore.setTextColor(Color.parseColor("#000000"));
                pieTabIndex = 2;
                getFormChartData("staffSize");
            }
        });

        inflate.llyScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter drawer only when it is closed, so repeated taps do nothing
                // more.
                if (!inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                    inflate.drawerLayout.openDrawer(inflate.drawerRight);
                }
            }
        });

        filterAdapter.setOnItemClickListener(new PendingListScreenAdapter.OnItemClickListener() {
            @Override
            public void onItemScreenListener(int groupPosition, int childPosition, String key) {
                // A preset only changes startTime, endTime and the drawer labels; nothing is
                // requested until confirm. Position 0 spans from January 1 of the current year to
                // today, 1 to 3 go through updateScreenTime and every other position through
                // updateOtherScreenTime.
                if (childPosition == 0) {//全部
                    Calendar thisTime = Calendar.getInstance();
                    int year = thisTime.get(Calendar.YEAR);
                    startTime = year + "-01-01";
                    endTime = TimeUtil.getStringByEnglishFormat(thisTime.getTime(), TimeUtil.dateFormatYMD);
                } else if (childPosition == 1) {//今天
                    updateScreenTime("D");
                } else if (childPosition == 2) {//当周
                    updateScreenTime("W");
                } else if (childPosition == 3) {//当月
                    updateScreenTime("M");
                } else {
                    updateOtherScreenTime(childPosition);
                }
                // The labels show the first 10 characters; every preset method leaves strings at
                // least that long.
                if (!startTime.equals("")) inflate.includeDrawerLeft.startTime.setText(startTime.substring(0,
                        10));
                else
                    inflate.includeDrawerLeft.startTime.setText(mContext.getString(R.string.follow_up_start_time));
                if (!endTime.equals("")) inflate.includeDrawerLeft.endTime.setText(endTime.substring(0,
                        10));
                else inflate.includeDrawerLeft.endTime.setText(mContext.getString(R.string.follow_up_end_time));
            }
        });
        inflate.includeDrawerLeft.startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked day is set to the start of the day and stored, formatted with
                // TimeUtil.dateFormatYMD, as startTime; the preset adapter then gets
                // setTimeCleanSelect(1) because a manual date now sets the range.
                DateSelectDialog dialog = new DateSelectDialog(mContext);
                dialog.setOnDateSelectedListener(new DateSelectDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Calendar selectCal) {
                        selectCal.set(Calendar.HOUR_OF_DAY, 0);
                        selectCal.set(Calendar.MINUTE, 0);
                        selectCal.set(Calendar.SECOND, 0);
                        startTime = TimeUtil.getStringByEnglishFormat(selectCal.getTime(), TimeUtil.dateFormatYMD);
                        inflate.includeDrawerLeft.startTime.setText(TimeUtil.getStringByEnglishFormat(selectCal.getTime(), TimeUtil.dateFormatYMD));
                        filterAdapter.setTimeCleanSelect(1);
                    }
                });
                dialog.show();
            }
        });
        inflate.includeDrawerLeft.endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the start picker but the time is set to the last second of the day
                // before the value is stored as endTime.
                DateSelectDialog dialog = new DateSelectDialog(mContext);
                dialog.setOnDateSelectedListener(new DateSelectDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Calendar selectCal) {
                        selectCal.set(Calendar.HOUR_OF_DAY, 23);
                        selectCal.set(Calendar.MINUTE, 59);
                        selectCal.set(Calendar.SECOND, 59);
                        endTime = TimeUtil.getStringByEnglishFormat(selectCal.getTime(), TimeUtil.dateFormatYMD);
                        inflate.includeDrawerLeft.endTime.setText(TimeUtil.getStringByEnglishFormat(selectCal.getTime(), TimeUtil.dateFormatYMD));
                        filterAdapter.setTimeCleanSelect(1);
                    }
                });
                dialog.show();
            }
        });
        inflate.includeDrawerLeft.ownerAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick does not come back through onActivityResult but as an AccountDropEvent;
                // onEventMainThread accepts only events whose type equals the 102 passed here.
                Intent intent = new Intent(mContext, OwnerSelectActivity.class);
                intent.putExtra("SelectOne", true);
                intent.putExtra("type", 102);
                intent.putExtra("ModuleFlag", "WB001");
                mContext.startActivity(intent);
            }
        });
        inflate.includeDrawerLeft.ownerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name chip removes the owner filter. Only the name and staffId are
                // cleared here; the department ids are dropped on confirm, which treats an empty
                // name as all personnel.
                ownerCtIdName = "";
                staffId = "";
                inflate.includeDrawerLeft.ownerName.setVisibility(View.GONE);
                inflate.includeDrawerLeft.ownerAdd.setVisibility(View.VISIBLE);
            }
        });
        inflate.includeDrawerLeft.sortCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset restores the drawer defaults: January 1 of this year to today, USD, no
                // owner, and preset 0 selected. No request is sent; the values apply on confirm.
                // timeType and ctIdType keep their current values.
                Calendar thisTime = Calendar.getInstance();
                int year = thisTime.get(Calendar.YEAR);
                startTime = year + "-01-01";
                endTime = TimeUtil.getStringByEnglishFormat(thisTime.getTime(), TimeUtil.dateFormatYMD);
                deptId = "";
                deptCode = "";
                staffId = "";
                currency = "USD";
                ownerCtIdName = "";

                inflate.includeDrawerLeft.ownerName.setVisibility(View.GONE);
                inflate.includeDrawerLeft.ownerAdd.setVisibility(View.VISIBLE);
                inflate.includeDrawerLeft.startTime.setText(getString(R.string.follow_up_start_time));
                inflate.includeDrawerLeft.endTime.setText(getString(R.string.follow_up_end_time));
                inflate.includeDrawerLeft.textUsd.setTextColor(ContextCompat.getColor(mContext, R.color.red2));
                inflate.includeDrawerLeft.textUsd.setBackgroundResource(R.drawable.shape_follow_up_item_selected2);
                inflate.includeDrawerLeft.textRmb.setTextColor(ContextCompat.getColor(mContext,
                        R.color.edit_color2));
                inflate.includeDrawerLeft.textRmb.setBackgroundResource(R.drawable.shape_follow_up_item);
                filterAdapter.setSelect(0);
            }
        });
        inflate.includeDrawerLeft.sortOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm runs only while the drawer is open. It closes the drawer, writes the
                // summary texts, hides chart popups, clears the header marks and reloads the chart
                // for the current pie grouping and the table.
                if (inflate.drawerLayout.isDrawerOpen(inflate.drawerRight)) {
                    inflate.drawerLayout.closeDrawer(inflate.drawerRight);
                    // An empty owner name means all personnel, so any department or staff id left
                    // over from the name chip is dropped before the queries are built.
                    if (ownerCtIdName.equals("")) {
                        inflate.tvDepartment.setText(getString(R.string.form_all_personnel));
                        deptId = "";
                        deptCode = "";
                        staffId = "";
                    } else {
                        inflate.tvDepartment.setText(ownerCtIdName);
                    }
                    inflate.tvTime.setText(startTime + " ~ " + endTime);
                    inflate.tvCurrency.setText(currency);

                    inflate.includeChart1.barHor.hideChartPopup();//在收起左侧筛选的时候，应该把弹出来的气泡消失
                    inflate.includeChart2.combinedChart.hideChartPopup();//在收起左侧筛选的时候，应该把弹出来的气泡消失
                    inflate.includeChart5.singleBar.hideChartPopup();//在收起左侧筛选的时候，应该把弹出来的气泡消失

                    // The trend report's first header follows the new owner filter, using the same
                    // three cases as initExcelData, so the column title matches the rows the new
                    // reply will return.
                    if (fromIndex == 1) {//销售额变化趋势
                        if (staffId.equals("") && deptId.equals("")) {
                            FormSortTopBean bean = topTabs.get(0);
                            bean.setState(0);
                            bean.setName(getString(R.string.form_staff));
                        } else if (staffId.equals("")) {
                            FormSortTopBean bean = topTabs.get(0);
                            bean.setState(0);
                            bean.setName(getString(R.string.form_dept_name));
                        } else {
                            FormSortTopBean bean = topTabs.get(0);
                            bean.setState(0);
                            bean.setName(getString(R.string.form_staff));
                        }
                    }
                    // Header marks are cleared because the reply rebuilds mEntities in server
                    // order; the tabState flags are left as they were.
                    for (int i = 0; i < topTabs.size(); i++) {
                        FormSortTopBean bean = topTabs.get(i);
                        bean.setState(0);
                    }
                    topTabAdpater.notifyDataSetChanged();
                    // pieTabIndex is mapped back to its type string. The chart request is sent for
                    // every report, though the type only goes into the query for fromIndex 2.
                    if (pieTabIndex == 0) getFormChartData("customerLevel");
                    else if (pieTabIndex == 1) getFormChartData("customerSource");
                    else if (pieTabIndex == 2) getFormChartData("staffSize");
                    else if (pieTabIndex == 3) getFormChartData("countryId");
                    else if (pieTabIndex == 4) getFormChartData("industry");
                    else if (pieTabIndex == 5) getFormChartData("customerStage");
                    else if (pieTabIndex == 6) getFormChartData("customerSort");
                    getFormTotalData();
                }
            }
        });
        inflate.includeDrawerLeft.textRmb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The currency buttons only change currency and their highlight; the value is sent
                // with the next confirm or refresh.
                inflate.includeDrawerLeft.textRmb.setTextColor(ContextCompat.getColor(mContext,
                        R.color.red2));
                inflate.includeDrawerLeft.textRmb.setBackgroundResource(R.drawable.shape_follow_up_item_selected2);
                inflate.includeDrawerLeft.textUsd.setTextColor(ContextCompat.getColor(mContext,
                        R.color.edit_color2));
                inflate.includeDrawerLeft.textUsd.setBackgroundResource(R.drawable.shape_follow_up_item);
                currency = "RMB";
            }
        });
        inflate.includeDrawerLeft.textUsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inflate.includeDrawerLeft.textUsd.setTextColor(ContextCompat.getColor(mContext,
                        R.color.red2));
                inflate.includeDrawerLeft.textUsd.setBackgroundResource(R.drawable.shape_follow_up_item_selected2);
                inflate.includeDrawerLeft.textRmb.setTextColor(ContextCompat.getColor(mContext,
                        R.color.edit_color2));
                inflate.includeDrawerLeft.textRmb.setBackgroundResource(R.drawable.shape_follow_up_item);
                currency = "USD";
            }
        });
        inflate.ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh clears the sort flags and header marks and repeats the chart and table
                // requests with the current filters. For the contribution report it also reloads
                // the country list, so country names can appear in a later pie reply.
                inflate.includeChart1.barHor.hideChartPopup();
                inflate.includeChart2.combinedChart.hideChartPopup();
                inflate.includeChart5.singleBar.hideChartPopup();
                tabState0 = tabState1 = tabState2 = tabState3 = tabState4 = tabState5 = false;

                for (int i = 0; i < topTabs.size(); i++) {
                    FormSortTopBean bean = topTabs.get(i);
                    bean.setState(0);
                }
                topTabAdpater.notifyDataSetChanged();
                if (pieTabIndex == 0) getFormChartData("customerLevel");
                else if (pieTabIndex == 1) getFormChartData("customerSource");
                else if (pieTabIndex == 2) getFormChartData("staffSize");
                else if (pieTabIndex == 3) getFormChartData("countryId");
                else if (pieTabIndex == 4) getFormChartData("industry");
                else if (pieTabIndex == 5) getFormChartData("customerStage");
                else if (pieTabIndex == 6) getFormChartData("customerSort");
                getFormTotalData();
                if (fromIndex == 2) getCountryInfoData();
            }
        });

        //处理排序
        topTabAdpater.setOnItemClickListener(new FormTopTabAdpater.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Each branch flips the tapped column's flag and clears the other five. Example:
                // tapping column 2 twice gives true then false, so manageSort sorts descending and
                // then reverses; tapping column 3 in between resets column 2, so its next tap
                // sorts again. Positions above 5 do nothing.
                if (position == 0) {
                    tabState0 = !tabState0;
                    tabState1 = false;
                    tabState2 = false;
                    tabState3 = false;
                    tabState4 = false;
                    tabState5 = false;
                    manageSort(tabState0, position);
                } else if (position == 1) {
                    tabState1 = !tabState1;
                    tabState0 = false;
                    tabState2 = false;
                    tabState3 = false;
                    tabState4 = false;
                    tabState5 = false;
                    manageSort(tabState1, position);
                } else if (position == 2) {
                    tabState2 = !tabState2;
                    tabState0 = false;
                    tabState1 = false;
                    tabState3 = false;
                    tabState4 = false;
                    tabState5 = false;
                    manageSort(tabState2, position);
                } else if (position == 3) {
                    tabState3 = !tabState3;
                    tabState0 = false;
                    tabState1 = false;
                    tabState2 = false;
                    tabState4 = false;
                    tabState5 = false;
                    manageSort(tabState3, position);
                } else if (position == 4) {
                    tabState4 = !tabState4;
                    tabState0 = false;
                    tabState1 = false;
                    tabState2 = false;
                    tabState3 = false;
                    tabState5 = false;
                    manageSort(tabState4, position);
                } else if (position == 5) {
                    tabState5 = !tabState5;
                    tabState0 = false;
                    tabState1 = false;
                    tabState2 = false;
                    tabState3 = false;
                    tabState4 = false;
                    manageSort(tabState5, position);
                }
            }
        });

        inflate.includeChart1.llyTotal1Part1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a summary block shows its full value in a bubble, but only when the
                // value was cut off with an ellipsis.
                judgeShowBubbleDialog(inflate.includeChart1.tvTotal1Data1);
            }
        });
        inflate.includeChart1.llyTotal1Part2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeShowBubbleDialog(inflate.includeChart1.tvTotal1Data2);
            }
        });
        inflate.includeChart1.llyTotal1Part3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeShowBubbleDialog(inflate.includeChart1.tvTotal1Data3);
            }
        });
        inflate.includeChart2.llyTotal2Part1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeShowBubbleDialog(inflate.includeChart2.tvTotal2Data1);
            }
        });
        inflate.includeChart2.llyTotal2Part2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeShowBubbleDialog(inflate.includeChart2.tvTotal2Data2);
            }
        });
        inflate.includeChart2.llyTotal2Part3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeShowBubbleDialog(inflate.includeChart2.tvTotal2Data3);
            }
        });

        inflate.includeDrawerLeft.txtTimeTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each time type button calls setTimeSelectBg with exactly one flag set.
                setTimeSelectBg(true, false, false);
            }
        });
        inflate.includeDrawerLeft.txtTimeTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTimeSelectBg(false, true, false);
            }
        });
        inflate.includeDrawerLeft.txtTimeTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTimeSelectBg(false, false, true);
            }
        });
        inflate.includeDrawerLeft.textStatistician1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each statistic button calls setStatisticianSelectBg with exactly one flag set.
                setStatisticianSelectBg(true, false);
            }
        });
        inflate.includeDrawerLeft.textStatistician2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatisticianSelectBg(false, true);
            }
        });

    }

    private void setTimeSelectBg(boolean isTab1, boolean isTab2, boolean isTab3) {
        // Highlights the chosen time type button, clears the other two and sets timeType to 1, 2
        // or 3. With all three flags false, timeName stays empty and timeType keeps its old value.
        String timeName = "";
        if (isTab1) {
            inflate.includeDrawerLeft.txtTimeTab1.setTextColor(ContextCompat.getColor(mContext, R.color.red2));
            inflate.includeDrawerLeft.txtTimeTab1.setBackgroundResource(R.drawable.shape_follow_up_item_selected2);
            timeType = 1;
            timeName = "创建时间";
        } else {
            inflate.includeDrawerLeft.txtTimeTab1.setTextColor(ContextCompat.getColor(mContext,
                    R.color.edit_color2));
            inflate.includeDrawerLeft.txtTimeTab1.setBackgroundResource(R.drawable.shape_follow_up_item);
        }
        if (isTab2) {
            inflate.includeDrawerLeft.txtTimeTab2.setTextColor(ContextCompat.getColor(mContext, R.color.red2));
            inflate.includeDrawerLeft.txtTimeTab2.setBackgroundResource(R.drawable.shape_follow_up_item_selected2);
            timeType = 2;
            timeName = "合同时间";
        } else {
            inflate.includeDrawerLeft.txtTimeTab2.setTextColor(ContextCompat.getColor(mContext,
                    R.color.edit_color2));
            inflate.includeDrawerLeft.txtTimeTab2.setBackgroundResource(R.drawable.shape_follow_up_item);
        }
        if (isTab3) {
            inflate.includeDrawerLeft.txtTimeTab3.setTextColor(ContextCompat.getColor(mContext, R.color.red2));
            inflate.includeDrawerLeft.txtTimeTab3.setBackgroundResource(R.drawable.shape_follow_up_item_selected2);
            timeType = 3;
            timeName = "要求交货时间";
        } else {
            inflate.includeDrawerLeft.txtTimeTab3.setTextColor(ContextCompat.getColor(mContext,
                    R.color.edit_color2));
            inflate.includeDrawerLeft.txtTimeTab3.setBackgroundResource(R.drawable.shape_follow_up_item);
        }
        // Any change of time type resets the range to January 1 of this year through today, the
        // same range as preset 0.
        Calendar thisTime = Calendar.getInstance();
        int year = thisTime.get(Calendar.YEAR);
        startTime = year + "-01-01";
        endTime = TimeUtil.getStringByEnglishFormat(thisTime.getTime(), TimeUtil.dateFormatYMD);
        if (!startTime.equals("")) inflate.includeDrawerLeft.startTime.setText(startTime.substring(0, 10));
        else inflate.includeDrawerLeft.startTime.setText(mContext.getString(R.string.follow_up_start_time));
        if (!endTime.equals("")) inflate.includeDrawerLeft.endTime.setText(endTime.substring(0, 10));
        else inflate.includeDrawerLeft.endTime.setText(mContext.getString(R.string.follow_up_end_time));
        // The preset group is rebuilt with the time type's name as its title and the same timeMap
        // children.
        screenMapList.clear();
        for (int i = 0; i < 1; i++) {
            PendingScreenBean bean = new PendingScreenBean();
            bean.setName(timeName);
            bean.setMap(timeMap);
            screenMapList.add(bean);
        }
        filterAdapter.setDataNotify(screenMapList);
    }

    private void setStatisticianSelectBg(boolean isTab1, boolean isTab2) {
        // The first button sets ctIdType to 2 and the second to 1, following the field's comment;
        // with both flags false, ctIdType keeps its value and both buttons look unselected.
        if (isTab1) {
            inflate.includeDrawerLeft.textStatistician1.setTextColor(ContextCompat.getColor(mContext,
                    R.color.red2));
            inflate.includeDrawerLeft.textStatistician1.setBackgroundResource(R.drawable.shape_follow_up_item_selected2);
            ctIdType = 2;//1部门 2.员工
        } else {
            inflate.includeDrawerLeft.textStatistician1.setTextColor(ContextCompat.getColor(mContext,
                    R.color.edit_color2));
            inflate.includeDrawerLeft.textStatistician1.setBackgroundResource(R.drawable.shape_follow_up_item);
        }
        if (isTab2) {
            inflate.includeDrawerLeft.textStatistician2.setTextColor(ContextCompat.getColor(mContext,
                    R.color.red2));
            inflate.includeDrawerLeft.textStatistician2.setBackgroundResource(R.drawable.shape_follow_up_item_selected2);
            ctIdType = 1;//1部门 2.员工
        } else {
            inflate.includeDrawerLeft.textStatistician2.setTextColor(ContextCompat.getColor(mContext,
                    R.color.edit_color2));
            inflate.includeDrawerLeft.textStatistician2.setBackgroundResource(R.drawable.shape_follow_up_item);
        }
    }

    private void judgeShowBubbleDialog(TextView tv) {
        // The ellipsis count of the last line is above zero only when the text was truncated.
        // Example: an amount that fits its box gives 0, and no bubble is shown.
        Layout layout = tv.getLayout();
        int ellipsisCount = layout.getEllipsisCount(tv.getLineCount() - 1);
        if (ellipsisCount > 0) {
            showBubbleDialog(tv, tv.getText().toString());
        }
    }

    private void showBubbleDialog(View view, String content) {
        // The bubble's content view is inflated with the full text. The dialog is built inside a
        // Runnable posted 30 ms later on a Handler for the calling thread's looper, anchored to
        // the tapped view.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_bubble, null);
        TextView contentTv = layout.findViewById(R.id.tv_content);
        contentTv.setTextColor(Color.parseColor("#000000"));
        contentTv.setText(content);

        int delay = 30;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new BubbleDialog(mContext)
                        .addContentView(layout)
                        .setClickedView(view)
                        .setPosition(mPosition)
                        .autoPosition(mAuto)
                        .setThroughEvent(false, true)
                        .show();
            }
        }, delay);

    }

    /**
     * 排序 从大到小，从小到大
     */
    private void manageSort(boolean tabState, int position) {
        // All marks are cleared first so only the tapped column shows a state. With tabState true
        // the column is marked 1, subtotal rows are removed and the rows are sorted descending;
        // with false it is marked 2 and the current order is reversed, which turns a descending
        // sort into ascending.
        for (int i = 0; i < topTabs.size(); i++) {
            FormSortTopBean bean = topTabs.get(i);
            bean.setState(0);
        }
        if (tabState) {
            topTabs.get(position).setState(1);
            topTabAdpater.notifyDataSetChanged();
            for (int i = 0; i < mEntities.size(); i++) {
                // Subtotal rows are found by their left title equal to the subtotal label. The
                // index steps back after each removal so the row that moved into slot i is checked
                // too. Removed rows come back only when the next reply rebuilds mEntities.
                if (mEntities.get(i).getLeftTitle().equals(getString(R.string.form_subtotal))) {
                    mEntities.remove(i);
                    i--;
                }
            }
            formAppointSort(position);
        } else {
            topTabs.get(position).setState(2);
            topTabAdpater.notifyDataSetChanged();
            Collections.reverse(mEntities);
            contentAdapter.setDatas(mEntities);
        }
    }

    private void formAppointSort(int position) {
        // Sorts in place, in descending order because the result compares two with one. Each cell
        // is turned into a float according to report and column; columns without a branch compare
        // as 0, and since Collections.sort is stable those rows keep their order.
        Collections.sort(mEntities, new Comparator<Entity>() {
            @Override
            public int compare(Entity data1, Entity data2) {
                float one = 0;
                float two = 0;
                if (fromIndex == 0) {
                    if (position == 0) {//销售完成情况 日期
                        // Month cells are parsed with "yyyy-MM" into milliseconds and cast to
                        // float; the cast keeps enough precision to order whole months.
                        one = (float) TimeUtil.getDatelongMills("yyyy-MM", data1.getRightDatas().get(position));
                        two = (float) TimeUtil.getDatelongMills("yyyy-MM", data2.getRightDatas().get(position));
                    } else if (position == 3 || position == 4 || position == 5) {//完成率 环比 同比
                        // Example: "12.5%" becomes 12.5 and "-3%" becomes -3, so 12.5 sorts first.
                        // Thousands separators were stripped when onSuccess built the rows, so the
                        // strings parse.
                        one = Float.valueOf(data1.getRightDatas().get(position).replace("%", ""));
                        two = Float.valueOf(data2.getRightDatas().get(position).replace("%", ""));
                    } else {
                        one = Float.valueOf(data1.getRightDatas().get(position));
                        two = Float.valueOf(data2.getRightDatas().get(position));
                    }
                } else if (fromIndex == 1) {//销售额变化趋势
                    // The name column holds no number, so every row compares equal and the order
                    // stays as it was.
                    if (position == 0) {//员工
                    } else if (position == 3 || position == 4) {//环比 同比
                        one = Float.valueOf(data1.getRightDatas().get(position).replace("%", ""));
                        two = Float.valueOf(data2.getRightDatas().get(position).replace("%", ""));
                    } else {
                        one = Float.valueOf(data1.getRightDatas().get(position));
                        two = Float.valueOf(data2.getRightDatas().get(position));
                    }
                } else if (fromIndex == 2) {//业绩贡献排名
                    if (position == 1 || position == 2) {//总金额 订单数量
                        one = Float.valueOf(data1.getRightDatas().get(position));
                        two = Float.valueOf(data2.getRightDatas().get(position));
                    }
                } else if (fromIndex == 3) {//业绩明细
                    if (position == 1) {//订单时间
                        // Order times are also parsed with "yyyy-MM", so orders from the same
                        // month compare equal and keep their relative order.
                        one = (float) TimeUtil.getDatelongMills("yyyy-MM", data1.getRightDatas().get(position));
                        two = (float) TimeUtil.getDatelongMills("yyyy-MM", data2.getRightDatas().get(position));
                    } else if (position == 3) {//额度
                        one = Float.valueOf(data1.getRightDatas().get(position));
                        two = Float.valueOf(data2.getRightDatas().get(position));
                    }
                } else if (fromIndex == 4) {//产品销售排名
                    if (position == 1 || position == 3) {//占比
                        one = Float.valueOf(data1.getRightDatas().get(position).replace("%", ""));
                        two = Float.valueOf(data2.getRightDatas().get(position).replace("%", ""));
                    } else {
                        one = Float.valueOf(data1.getRightDatas().get(position));
                        two = Float.valueOf(data2.getRightDatas().get(position));
                    }
                }
                return Float.valueOf(two).compareTo(Float.valueOf(one));
            }
        });
        // The adapter gets the same list object that was sorted, so later reversals in manageSort
        // act on this order.
        contentAdapter.setDatas(mEntities);
    }

    private void getFormChartData(String type) {
        // The chart query always carries the shared filters, with empty ids sent as empty strings,
        // page 0 and page size 200.
        Map<String, Object> query = new HashMap<>();
        query.put("cur", currency);
        query.put("pageNum", "0");
        query.put("pageSize", "200");
        query.put("startTime", startTime);
        query.put("endTime", endTime);
        query.put("deptId", deptId);
        query.put("deptCode", deptCode);
        query.put("staffId", staffId);
        query.put("filterType", "all");
        // Each report has its own request code, 10 to 14, which onSuccess uses to pick the parser;
        // only completion adds timeType and ctIdType.
        if (fromIndex == 0) {//销售完成情况
            query.put("timeType", timeType);
            query.put("ctIdType", ctIdType);
            mPresenter.getRequestObjectAsQuery(10, query,
                    HttpManager.URLRequestObjectAsQueryMap.getReportFormChart1Data);
        } else if (fromIndex == 1) {//销售额变化趋势
            mPresenter.getRequestObjectAsQuery(11, query,
                    HttpManager.URLRequestObjectAsQueryMap.getReportFormChart2Data);
        } else if (fromIndex == 2) {//业绩贡献排名
            // Only the contribution chart sends the pie grouping passed in.
            query.put("type", type);
            mPresenter.getRequestObjectAsQuery(12, query,
                    HttpManager.URLRequestObjectAsQueryMap.getReportFormChart3Data);
        } else if (fromIndex == 3) {//业绩明细
            mPresenter.getRequestObjectAsQuery(13, query,
                    HttpManager.URLRequestObjectAsQueryMap.getReportFormChart4Data);
        } else if (fromIndex == 4) {//产品销售排名
            // The product ranking always groups by product type and ranks by amount, and its reply
            // is a JSON array, hence getRequestArrayAsQuery.
            query.put("type", "productType");
            query.put("salesType", "productAmount");
            mPresenter.getRequestArrayAsQuery(14, query,
                    HttpManager.URLRequestArrayQueryMap.getReportFormChart5Data);
        } else {
            mPresenter.getRequestObjectAsQuery(10, query,
                    (HttpManager.URLRequestObjectAsQueryMap) null);
        }
    }

    private void getFormTotalData() {
        // The table query uses the same filters as the chart query but page size 5000, and leaves
        // out blank department or staff ids instead of sending them empty.
        Map<String, Object> query = new HashMap<>();
        query.put("cur", currency);
        query.put("pageNum", "0");
        query.put("pageSize", "5000");
        query.put("startTime", startTime);
        query.put("endTime", endTime);
        if (!StringUtil.isBlank(deptId)) {
            query.put("deptId", deptId);
        }
        if (!StringUtil.isBlank(deptCode)) {
            query.put("deptCode", deptCode);
        }
        if (!StringUtil.isBlank(staffId)) {
            query.put("staffId", staffId);
        }
        query.put("filterType", "all");

        // Completion and trend both use code 0, and onSuccess tells them apart by fromIndex;
        // contribution is 1, details 2 and product ranking 3.
        int code = 0;
        HttpManager.URLRequestObjectAsQueryMap map = null;
        if (fromIndex == 0) {
            query.put("timeType", timeType);
            query.put("ctIdType", ctIdType);
            code = 0;
            map = HttpManager.URLRequestObjectAsQueryMap.getReportFormTotal1Data;
        } else if (fromIndex == 1) {
            code = 0;
            map = HttpManager.URLRequestObjectAsQueryMap.getReportFormTotal2Data;
        } else if (fromIndex == 2) {
            // The contribution table always uses "customerLevel", whatever grouping the pie shows.
            query.put("type", "customerLevel");
            code = 1;
            map = HttpManager.URLRequestObjectAsQueryMap.getReportFormTotal3Data;
        } else if (fromIndex == 3) {
            code = 2;
            map = HttpManager.URLRequestObjectAsQueryMap.getReportFormTotal4Data;
        } else if (fromIndex == 4) {
            code = 3;
            map = HttpManager.URLRequestObjectAsQueryMap.getReportFormTotal5Data;
        }
        mPresenter.getRequestObjectAsQuery(code, query, map);
    }

    private void getCountryInfoData() {
        Map<String, Object> query = new HashMap<>();
        // Requests the country list under code 15 with id "1" and type "country"; the reply
        // replaces countryList.
        query.put("id", "1");
        query.put("type", "country");
        mPresenter.getRequestArrayAsQuery(15, query,
                HttpManager.URLRequestArrayQueryMap.getCountryInfoData);
    }

    /**
     * @param type D. 天 W. 周 M 月
     */
    private void updateScreenTime(String type) {
        // Sets both range strings from the current time: "D" uses today for both ends, "W" uses
        // Monday through Sunday of this week, and any other value the first through last day of
        // the current month.
        Calendar thisTime = Calendar.getInstance();
        if (type.equals("D")) {
            startTime = TimeUtil.getStringByEnglishFormat(thisTime.getTime(), TimeUtil.dateFormatYMD);
            endTime = TimeUtil.getStringByEnglishFormat(thisTime.getTime(), TimeUtil.dateFormatYMD);
        } else if (type.equals("W")) {
            thisTime.setFirstDayOfWeek(Calendar.MONDAY);//一周的第一天   周定义为从周一开始
            // Calendar numbers Sunday 1 and Monday 2 whatever the first day of the week is, so
            // without this step Sunday would land in the following week; moving back to Saturday
            // keeps it in the week that began on the previous Monday.
            if (Calendar.SUNDAY == thisTime.get(Calendar.DAY_OF_WEEK)) thisTime.add(Calendar.DATE,
                    -1); //判断是否为周天，是则退回一天，周天属于上一周
            int day = thisTime.get(Calendar.DAY_OF_WEEK);
            // Example: on a Thursday DAY_OF_WEEK is 5, so adding 2 - 5 = -3 days reaches Monday;
            // on a Sunday the step above gives Saturday, 7, and 2 - 7 = -5 also reaches Monday.
            thisTime.add(Calendar.DATE, thisTime.getFirstDayOfWeek() - day); //获得周一
            startTime = TimeUtil.getStringByEnglishFormat(thisTime.getTime(), TimeUtil.dateFormatYMD);
            // Six days after Monday is Sunday, the last day of the week.
            thisTime.add(Calendar.DATE, 6);
            endTime = TimeUtil.getStringByEnglishFormat(thisTime.getTime(), TimeUtil.dateFormatYMD);
        } else {
            thisTime.add(Calendar.MONTH, 0);
            // Adding zero months keeps the current month; the day is then set to the 1st for the
            // start.
            thisTime.set(Calendar.DATE, 1);
            startTime = TimeUtil.getStringByEnglishFormat(thisTime.getTime(), TimeUtil.dateFormatYMD);
            // getActualMaximum gives this month's real length, so a 30-day month ends on the 30th
            // and February on its last day.
            thisTime.set(Calendar.DATE, thisTime.getActualMaximum(Calendar.DATE));
            endTime = TimeUtil.getStringByEnglishFormat(thisTime.getTime(), TimeUtil.dateFormatYMD);
        }
    }

    private void updateOtherScreenTime(int childPosition) {
        // Presets 4 to 11 take their ranges from TimeUtil and keep the first 10 characters of each
        // bound. Three and six months are taken as 90 and 180 days. Positions outside 4 to 11
        // leave the range unchanged.
        if (childPosition == 4) {//上个月
            String[] range = TimeUtil.getLastMonthRangeStr();
            startTime = range[0].substring(0, 10);
            endTime = range[1].substring(0, 10);
        } else if (childPosition == 5) {//近30天
            String[] range = TimeUtil.getLastDaysRange(30);
            startTime = range[0].substring(0, 10);
            endTime = range[1].substring(0, 10);
        } else if (childPosition == 6) {//近3个月
            String[] range = TimeUtil.getLastDaysRange(90);
            startTime = range[0].substring(0, 10);
            endTime = range[1].substring(0, 10);
        } else if (childPosition == 7) {//近6个月
            String[] range = TimeUtil.getLastDaysRange(180);
            startTime = range[0].substring(0, 10);
            endTime = range[1].substring(0, 10);
        } else if (childPosition == 8) {//今年以来
            String[] range = TimeUtil.getCurrentYearRangeStr();
            startTime = range[0].substring(0, 10);
            endTime = range[1].substring(0, 10);
        } else if (childPosition == 9) {//上一年
            String[] range = TimeUtil.getLastYearRangeStr();
            startTime = range[0].substring(0, 10);
            endTime = range[1].substring(0, 10);
        } else if (childPosition == 10) {//季度
            String[] range = TimeUtil.getCurrentQuarterRange();
            startTime = range[0].substring(0, 10);
            endTime = range[1].substring(0, 10);
        } else if (childPosition == 11) {//上一季度
            String[] range = TimeUtil.getLastQuarterRangeStr();
            startTime = range[0].substring(0, 10);
            endTime = range[1].substring(0, 10);
        }
    }

    @Override
    public void showLoading(String msg, int code) {
        // The same shared loader is shown for every request code, so overlapping requests share
        // one indicator.
        App.loadingDefault(mActivity);
    }

    @Override
    public void stopLoading(int code) {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(String msg, int code) {
        // On failure the loader is hidden and the message is shown as a toast; the table and
        // charts keep their previous contents.
        App.hideLoading();
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onSuccess(Object bean, int code, Map<String, Object> dataMap,
                          Map<String, Object> requestMap) {
        // The reply is an object of arrays keyed by group: the "total" key fills the summary,
        // every other key adds rows. Empty arrays are skipped, so an empty "total" leaves the
        // previous summary texts in place.
        if (code == 0) {//0 销售完成情况 销售额变化趋势
            JsonObject jsonObject = (JsonObject) bean;
            // This local list hides the formList field; only the details report uses the field.
            List<FormCompleteBean> formList = new ArrayList<>();
            for (String key : jsonObject.keySet()) {
                JsonArray array = jsonObject.get(key).getAsJsonArray();
                if (array.size() == 0) {
                    continue;
                }
                if (!key.equals("total")) {
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject job = array.get(i).getAsJsonObject();
                        FormCompleteBean formDetailBean = new FormCompleteBean();
                        if (fromIndex == 0) {
                            formDetailBean.setDeptId(key);
                            formDetailBean.setStaffId(PatternUtil.isJsonBlank(job, "staffId") ? "" : job.get(
                                    "staffId").getAsString());
                            formDetailBean.setStaffName(PatternUtil.isJsonBlank(job, "staffName") ? "" :
                                    job.get("staffName").getAsString());
                            formDetailBean.setCompletedPrice(job.get("completedAmount").getAsString());
                            formDetailBean.setTargetPrice(job.get("targetAmount").getAsString());
                            // Keys containing "_subTotal" become subtotal rows: the name becomes
                            // the subtotal label and staffId the text before the first underscore,
                            // so "12_subTotal" gives "12". manageSort removes rows with this label
                            // before sorting.
                            if (key.contains("_subTotal")) {
                                formDetailBean.setStaffName(getString(R.string.form_subtotal));
                                formDetailBean.setStaffId(key.split("_")[0]);
                            }
                            // Separators are stripped so formAppointSort can parse the value:
                            // "1,250.5%" is stored as "1250.5%" and later sorts as 1250.5. The %
                            // sign stays for display.
                            if (job.get("completeRate").getAsString().contains(",")) {
                                formDetailBean.setCompleteRate(job.get("completeRate").getAsString().replaceAll(",", ""));
                            } else {
                                formDetailBean.setCompleteRate(job.get("completeRate").getAsString());
                            }
                            if (job.get("mom").getAsString().contains(",")) {
                                formDetailBean.setMom(job.get("mom").getAsString().replaceAll(",", ""));
                            } else {
                                formDetailBean.setMom(job.get("mom").getAsString());
                            }
                            if (job.get("yoy").getAsString().contains(",")) {
                                formDetailBean.setYoy(job.get("yoy").getAsString().replaceAll(",", ""));
                            } else {
                                formDetailBean.setYoy(job.get("yoy").getAsString());
                            }
                            // Rows without a time get an empty time cell rather than a missing
                            // one, so every row keeps six cells.
                            if (PatternUtil.isJsonBlank(job, "time")) {//其他数据 没时间
                                formDetailBean.setTime("");
                            } else {
                                formDetailBean.setTime(job.get("time").getAsString());
                            }
                        } else if (fromIndex == 1) {
                            formDetailBean.setDeptId(key);
                            // Without a staffId the row is a department row, so deptId fills the
                            // id and deptName the name; with a staffId the staff name is also
                            // stored in deptName, so the first cell reads the same field in both
                            // cases.
                            if (PatternUtil.isJsonBlank(job, "staffId")) {//按部门
                                if (PatternUtil.isJsonBlank(job, "deptId")) {
                                    formDetailBean.setStaffId("");
                                } else {
                                    formDetailBean.setStaffId(job.get("deptId").getAsString());
                                }
                                if (PatternUtil.isJsonBlank(job, "deptName")) {
                                    formDetailBean.setDeptName("");
                                } else {
                                    formDetailBean.setDeptName(job.get("deptName").getAsString());
                                }
                            } else {//按员工
                                formDetailBean.setStaffId(job.get("staffId").getAsString());
                                if (PatternUtil.isJsonBlank(job, "staffName")) {
                                    formDetailBean.setDeptName("");
                                } else {
                                    formDetailBean.setDeptName(job.get("staffName").getAsString());
                                }
                            }
                            formDetailBean.setCompletedPrice(PatternUtil.isJsonBlank(job, "completedAmount") ?
                                    "" : job.get("completedAmount").getAsString());
                            formDetailBean.setTargetPrice(PatternUtil.isJsonBlank(job, "targetAmount") ?
                                    "" : job.get("targetAmount").getAsString());
                            formDetailBean.setCompleteRate(PatternUtil.isJsonBlank(job, "completeRate") ?
                                    "" : job.get("completeRate").getAsString());
                            formDetailBean.setLastAmount(PatternUtil.isJsonBlank(job, "lastAmount") ?
                                    "" : job.get("lastAmount").getAsString());
                            if (job.get("mom").getAsString().contains(",")) {
                                formDetailBean.setMom(job.get("mom").getAsString().replaceAll(",", ""));
                            } else {
                                formDetailBean.setMom(job.get("mom").getAsString());
                            }
                            if (job.get("yoy").getAsString().contains(",")) {
                                formDetailBean.setYoy(job.get("yoy").getAsString().replaceAll(",", ""));
                            } else {
                                formDetailBean.setYoy(job.get("yoy").getAsString());
                            }

                            if (PatternUtil.isJsonBlank(job, "time")) {//其他数据 没时间
                                formDetailBean.setTime("");
                            } else {
                                formDetailBean.setTime(job.get("time").getAsString());
                            }
                            // For the trend report the subtotal label goes into time, which is the
                            // left column, instead of the name.
                            if (key.contains("_subTotal")) {
                                formDetailBean.setTime(getString(R.string.form_subtotal));
                                formDetailBean.setStaffId(key.split("_")[0]);
                            }
                        }
                        formList.add(formDetailBean);
                    }
                } else {
                    // The summary cards and the bottom totals come from the first element of the
                    // "total" array.
                    if (fromIndex == 0) {
                        inflate.includeChart1.tvTotal1Data1.setText(array.get(0).getAsJsonObject().get(
                                "targetAmount").getAsString());
                        inflate.includeChart1.tvTotal1Data2.setText(array.get(0).getAsJsonObject().get(
                                "completedAmount").getAsString());
                        inflate.includeChart1.tvTotal1Data3.setText(array.get(0).getAsJsonObject().get(
                                "completeRate").getAsString());
                        inflate.includeBottomTotal.tvBottomTotal2.setText(array.get(0).getAsJsonObject(
                        ).get("targetAmount").getAsString());
                        inflate.includeBottomTotal.tvBottomTotal3.setText(array.get(0).getAsJsonObject(
                        ).get("completedAmount").getAsString());
                        inflate.includeBottomTotal.tvBottomTotal4.setText(array.get(0).getAsJsonObject(
                        ).get("completeRate").getAsString());
                        inflate.includeBottomTotal.tvBottomTotal5.setText(array.get(0).getAsJsonObject(
                        ).get("mom").getAsString());
                        inflate.includeBottomTotal.tvBottomTotal6.setText(array.get(0).getAsJsonObject(
                        ).get("yoy").getAsString());
                    } else if (fromIndex == 1) {
                        inflate.includeChart2.tvTotal2Data1.setText(array.get(0).getAsJsonObject().get(
                                "completedAmount").getAsString());
                        inflate.includeChart2.tvTotal2Data2.setText(array.get(0).getAsJsonObject().get(
                                "mom").getAsString());
                        inflate.includeChart2.tvTotal2Data3.setText(array.get(0).getAsJsonObject().get(
                                "yoy").getAsString());
                        inflate.includeBottomTotal.tvBottomTotal2.setText(array.get(0).getAsJsonObject().get(
                                "completedAmount").getAsString());
                        inflate.includeBottomTotal.tvBottomTotal3.setText(array.get(0).getAsJsonObject().get(
                                "lastAmount").getAsString());
                        inflate.includeBottomTotal.tvBottomTotal4.setText(array.get(0).getAsJsonObject().get(
                                "mom").getAsString());
                        inflate.includeBottomTotal.tvBottomTotal5.setText(array.get(0).getAsJsonObject().get(
                                "yoy").getAsString());
                    }
                }
            }
            // Rows are regrouped by staffId in order of first appearance, so rows sharing an id
            // end up together even if they came under different keys. Example: A1, B1, A2 becomes
            // A1, A2, B1.
            LinkedHashMap<String, List<FormCompleteBean>> objects = new LinkedHashMap<>();
            for (FormCompleteBean data : formList) {
                if (objects.containsKey(data.getStaffId())) {
                    objects.get(data.getStaffId()).add(data);
                } else {
                    List<FormCompleteBean> list = new ArrayList<>();
                    list.add(data);
                    objects.put(data.getStaffId(), list);
                }
            }
            List<FormCompleteBean> result = new ArrayList<>();
            for (Map.Entry<String, List<FormCompleteBean>> data : objects.entrySet()) {
                for (FormCompleteBean bean1 : data.getValue()) {
                    result.add(bean1);
                }
            }
            mEntities.clear();
            for (int i = 0; i < result.size(); i++) {
                Entity info = new Entity();
                List<String> list = new ArrayList<>();
                // Cell order must match the headers from initExcelData: time, target, completed,
                // rate, month-on-month and year-on-year for completion; name, completed, last
                // amount, month-on-month and year-on-year for the trend.
                if (fromIndex == 0) {
                    info.setLeftTitle(result.get(i).getStaffName());
                    list.add(result.get(i).getTime());
                    list.add(result.get(i).getTargetPrice());
                    list.add(result.get(i).getCompletedPrice());
                    list.add(result.get(i).getCompleteRate());
                    list.add(result.get(i).getMom());
                    list.add(result.get(i).getYoy());
                } else if (fromIndex == 1) {
                    info.setLeftTitle(result.get(i).getTime());
                    list.add(result.get(i).getDeptName());
                    list.add(result.get(i).getCompletedPrice());
                    list.add(result.get(i).getLastAmount());
                    list.add(result.get(i).getMom());
                    list.add(result.get(i).getYoy());
                }
                info.setRightDatas(list);
                mEntities.add(info);
            }
            contentAdapter.setDatas(mEntities);
            // The no-data text is shown only when the rebuilt table is empty.
            if (mEntities.size() > 0) {
                inflate.txtNoData.setVisibility(View.GONE);
            } else {
                inflate.txtNoData.setVisibility(View.VISIBLE);
            }
        } else if (code == 1) {//业绩贡献排名
            // The contribution reply is an object keyed per customer with one object each. "total"
            // fills two bottom totals and the order count card; customer and country names fall
            // back to empty strings when blank.
            JsonObject jsonObject = (JsonObject) bean;
            List<FormCompleteBean> formList = new ArrayList<>();
            for (String key : jsonObject.keySet()) {
                JsonObject job = jsonObject.getAsJsonObject(key);
                if (!key.equals("total")) {
                    FormCompleteBean formDetailBean = new FormCompleteBean();
                    formDetailBean.setDeptId(key);
                    formDetailBean.setStaffId(job.get("customerId").getAsString());
                    if (StringUtil.isBlank(job.get("customerName").toString())) {//客户名称
                        formDetailBean.setCustomerName("");
                    } else {
                        formDetailBean.setCustomerName(job.get("customerName").getAsString());
                    }
                    if (StringUtil.isBlank(job.get("countryName").toString())) {//国家
                        formDetailBean.setCountryName("");
                    } else {
                        formDetailBean.setCountryName(job.get("countryName").getAsString());
                    }
                    formDetailBean.setAmount(job.get("amount").getAsString());
                    formDetailBean.setOrderNum(job.get("orderNum").getAsString());
                    formList.add(formDetailBean);
                } else {
                    inflate.includeBottomTotal.tvBottomTotal2.setText(job.get("amount").getAsString());
                    inflate.includeBottomTotal.tvBottomTotal3.setText(job.get("orderNum").getAsString());
                    // The order count goes to both the bottom bar and the pie's second summary
                    // card; the first card is set from reply 12.
                    inflate.includeChart3.tvTotal3Data2.setText(job.get("orderNum").getAsString());
                }
            }
            mEntities.clear();
            for (int i = 0; i < formList.size(); i++) {
                Entity info = new Entity();
                List<String> list = new ArrayList<>();
                if (fromIndex == 2) {
                    info.setLeftTitle(formList.get(i).getCustomerName());
                    list.add(formList.get(i).getCountryName());
                    list.add(formList.get(i).getAmount());
                    list.add(formList.get(i).getOrderNum());
                }
                info.setRightDatas(list);
                mEntities.add(info);
            }
            contentAdapter.setDatas(mEntities);
            if (mEntities.size() > 0) {
                inflate.txtNoData.setVisibility(View.GONE);
            } else {
                inflate.txtNoData.setVisibility(View.VISIBLE);
            }
        } else if (code == 2) {//业绩明细 先获取明细再获取小计
            // Details: rows from "list" go into the formList field with the amount read by
            // currency. The table is not built here; the subtotal request 16 is sent with the same
            // filters, and its reply finishes the table.
            JsonObject jsonObject = (JsonObject) bean;
            formList.clear();
            JsonArray array = jsonObject.getAsJsonArray("list");
            for (int i = 0; i < array.size(); i++) {
                JsonObject job = array.get(i).getAsJsonObject();
                FormCompleteBean formDetailBean = new FormCompleteBean();
                formDetailBean.setOwnerId(job.get("ownerId").getAsString());
                formDetailBean.setOrderNum(job.get("code").getAsString());
                formDetailBean.setTime(job.get("createTimeDesc").getAsString());
                if (StringUtil.isBlank(job.get("ownerName").toString())) {//负责人
                    formDetailBean.setDeptName("");
                } else {
                    formDetailBean.setDeptName(job.get("ownerName").getAsString());
                }
                if (StringUtil.isBlank(job.get("customerName").toString())) {//客户
                    formDetailBean.setCustomerName("");
                } else {
                    formDetailBean.setCustomerName(job.get("customerName").getAsString());
                }
                if (currency.equals("USD")) {
                    formDetailBean.setAmount(job.get("usdAmount").getAsString());
                } else {
                    formDetailBean.setAmount(job.get("cnyAmount").getAsString());
                }
                formList.add(formDetailBean);
            }
            Map<String, Object> query = new HashMap<>();
            query.put("cur", currency);
            query.put("pageNum", "0");
            query.put("pageSize", "200");
            query.put("startTime", startTime);
            query.put("endTime", endTime);
            query.put("deptId", deptId);
            query.put("deptCode", deptCode);
            query.put("staffId", staffId);
            mPresenter.getRequestObjectAsQuery(16, query,
                    HttpManager.URLRequestObjectAsQueryMap.getSubtotalReportForm4Data);
        } else if (code == 3) {//产品销售排名
            // Product ranking rows: amountRate is kept in completeRate so the fourth cell can read
            // it. Cells are quantity, quantity share, amount and amount share, matching the
            // headers.
            JsonObject jsonObject = (JsonObject) bean;
            List<FormCompleteBean> formList = new ArrayList<>();
            for (String key : jsonObject.keySet()) {
                JsonObject job = jsonObject.getAsJsonObject(key);
                if (!key.equals("total")) {
                    FormCompleteBean formDetailBean = new FormCompleteBean();
                    formDetailBean.setDeptId(key);
                    formDetailBean.setProductId(job.get("productId").getAsString());
                    if (StringUtil.isBlank(job.get("productName").toString())) {//产品名称
                        formDetailBean.setProductName("");
                    } else {
                        formDetailBean.setProductName(job.get("productName").getAsString());
                    }
                    formDetailBean.setProductNum(job.get("productNum").getAsString());
                    formDetailBean.setProductNumRate(job.get("productNumRate").getAsString());
                    formDetailBean.setAmount(job.get("productAmount").getAsString());
                    formDetailBean.setCompleteRate(job.get("amountRate").getAsString());
                    formList.add(formDetailBean);
                } else {
                    inflate.includeChart5.tvTotal5Data1.setText(job.get("productNum").getAsString());
                    inflate.includeChart5.tvTotal5Data2.setText(job.get("productAmount").getAsString());
                    inflate.includeBottomTotal.tvBottomTotal1.setText(job.get("productNum").getAsString());
                    inflate.includeBottomTotal.tvBottomTotal2.setText(job.get("productNumRate").getAsString());
                    inflate.includeBottomTotal.tvBottomTotal3.setText(job.get("productAmount").getAsString());
                    inflate.includeBottomTotal.tvBottomTotal4.setText(job.get("amountRate").getAsString());
                }
            }
            mEntities.clear();
            for (int i = 0; i < formList.size(); i++) {
                Entity info = new Entity();
                List<String> list = new ArrayList<>();
                if (fromIndex == 4) {
                    info.setLeftTitle(formList.get(i).getProductName());
                    list.add(formList.get(i).getProductNum());
                    list.add(formList.get(i).getProductNumRate());
                    list.add(formList.get(i).getAmount());
                    list.add(formList.get(i).getCompleteRate());
                }
                info.setRightDatas(list);
                mEntities.add(info);
            }
            contentAdapter.setDatas(mEntities);
            if (mEntities.size() > 0) {
                inflate.txtNoData.setVisibility(View.GONE);
            } else {
                inflate.txtNoData.setVisibility(View.VISIBLE);
            }
        } else if (code == 10) {//销售完成情况
            List<FormCompleteBean> list = new ArrayList<>();
            // Completion bar chart: each key other than "total" gives one bar, with missing
            // amounts read as "0" so the sort below can parse them.
            JsonObject object = GsonUtils.StringToGson(bean.toString());
            for (String key : object.keySet()) {
                if (!key.equals("total")) {
                    JsonObject job = object.getAsJsonObject(key);
                    FormCompleteBean formCompleteBean = new FormCompleteBean();
                    formCompleteBean.setStaffName(!PatternUtil.isJsonBlank(job, "staffName") ?
                            job.get("staffName").getAsString() : "");
                    formCompleteBean.setCompletedAmount(!PatternUtil.isJsonBlank(job, "completedAmount") ?
                            job.get("completedAmount").getAsString() : "0");//完成额度
                    formCompleteBean.setTargetAmount(!PatternUtil.isJsonBlank(job, "targetAmount") ?
                            job.get("targetAmount").getAsString() : "0");//目标额度
                    list.add(formCompleteBean);
                }
            }
            Collections.sort(list, new Comparator<FormCompleteBean>() {
                @Override
                public int compare(FormCompleteBean data1, FormCompleteBean data2) {
                    // Descending by completed amount, then cut to the top ten and reversed into
                    // ascending order for the chart. Example: 14 staff give the top 10, smallest
                    // first.
                    return Float.valueOf(data2.getCompletedAmount()).compareTo(Float.valueOf(data1.getCompletedAmount()));
                }
            });
            if (list.size() > 10) {
                list = list.subList(0, 10);
            }
            Collections.reverse(list);
            inflate.includeChart1.barHor.setDataToChart(list);
        } else if (code == 11) {//销售额变化趋势
            // Trend chart: each key is a time label. A trailing % is cut off and commas removed,
            // so "-1,020.5%" is stored as "-1020.5".
            List<FormCompleteBean> list = new ArrayList<>();
            JsonObject object = GsonUtils.StringToGson(bean.toString());
            for (String key : object.keySet()) {
                JsonObject job = object.getAsJsonObject(key);
                FormCompleteBean formCompleteBean = new FormCompleteBean();
                formCompleteBean.setTime(key);
                formCompleteBean.setOrderAmount(job.get("orderAmount").getAsString());
                formCompleteBean.setLastAmount(job.get("lastAmount").getAsString());
                if (job.get("mom").getAsString().contains("%")) {
                    formCompleteBean.setMom(job.get("mom").getAsString().substring(0,
                            job.get("mom").getAsString().length() - 1).replace(",", ""));
                } else {
                    formCompleteBean.setMom(job.get("mom").getAsString().replace(",", ""));
                }
                if (job.get("yoy").getAsString().contains("%")) {
                    formCompleteBean.setYoy(job.get("yoy").getAsString().substring(0,
                            job.get("yoy").getAsString().length() - 1).replace(",", ""));
                } else {
                    formCompleteBean.setYoy(job.get("yoy").getAsString().replace(",", ""));
                }
                list.add(formCompleteBean);
            }
            // Fewer than six points are padded with blank zero entries up to nine in total: 4 real
            // points get 5 blanks. Six or more points are left as they are.
            if (list.size() < 6) {
                int size = list.size();
                for (int i = 0; i < 9 - size; i++) {
                    FormCompleteBean formCompleteBean = new FormCompleteBean();
                    formCompleteBean.setTime("");
                    formCompleteBean.setOrderAmount("0");
                    formCompleteBean.setLastAmount("0");
                    formCompleteBean.setMom("0");
                    formCompleteBean.setYoy("0");
                    list.add(formCompleteBean);
                }
            }
            inflate.includeChart2.combinedChart.setDataToChart(list);
        } else if (code == 12) {//业绩贡献排名
            // Pie: sumAmount fills the total card. From each group's array only entries whose
            // ownerId is "subtotal" become slices, keyed by the group and named "--" until a name
            // is found.
            JsonObject object = GsonUtils.StringToGson(bean.toString());
            JsonObject list = object.getAsJsonObject("list");
            inflate.includeChart3.tvTotal3Data1.setText(object.get("sumAmount").getAsString());
            List<FormCompleteBean> barList = new ArrayList<>();
            for (String key : list.keySet()) {
                JsonArray array = list.getAsJsonArray(key);
                for (int i = 0; i < array.size(); i++) {
                    if (array.get(i).getAsJsonObject().get("ownerId").getAsString().equals("subtotal")) {
                        FormCompleteBean bean1 = new FormCompleteBean();
                        bean1.setAmount(array.get(i).getAsJsonObject().get("amount").getAsString());
                        bean1.setDeptId(key);
                        bean1.setDeptName("--");
                        barList.add(bean1);
                    }
                }
            }
            // The country grouping takes names from countryList by countryId, so a slice stays
            // "--" when the list has not arrived or has no match; the other groupings use the
            // reply's dictionary of key to name.
            if (pieTabIndex == 3) {//国别统计
                if (countryList.size() > 0) {
                    for (int i = 0; i < barList.size(); i++) {
                        for (int j = 0; j < countryList.size(); j++) {
                            if (barList.get(i).getDeptId().equals(countryList.get(j).getCountryId())) {
                                barList.get(i).setDeptName(countryList.get(j).getCnName());
                            }
                        }
                    }
                }
            } else {
                JsonObject dictionary = object.getAsJsonObject("dictionary");
                Map<String, Object> map = GsonUtils.GsonToMaps(dictionary.toString());
                for (int i = 0; i < barList.size(); i++) {
                    if (map.containsKey(barList.get(i).getDeptId())) {
                        barList.get(i).setDeptName(map.get(barList.get(i).getDeptId()).toString());
                    }
                }
            }
            // Slices are sorted by amount, largest first. Beyond ten, the remaining amounts are
            // summed into one "other" slice. Example: 13 groups give the top 10 plus one slice
            // holding the sum of the last three, 11 slices.
            Collections.sort(barList, new Comparator<FormCompleteBean>() {
                @Override
                public int compare(FormCompleteBean data1, FormCompleteBean data2) {
                    return Float.valueOf(data2.getAmount()).compareTo(Float.valueOf(data1.getAmount()));
                }
            });
            float other = 0f;
            if (barList.size() > 10) {
                for (int i = 10; i < barList.size(); i++) {
                    other = other + Float.valueOf(barList.get(i).getAmount());
                }
                barList = barList.subList(0, 10);
                FormCompleteBean dataOther = new FormCompleteBean();
                dataOther.setAmount(other + "");
                dataOther.setDeptName(getString(R.string.form_other));//其他
                barList.add(dataOther);
            }
            // The legend list is hidden when there are no slices.
            if (barList.size() > 0) {
                inflate.includeChart3.recyclePieLegend.setVisibility(View.VISIBLE);
            } else {
                inflate.includeChart3.recyclePieLegend.setVisibility(View.GONE);
            }
            inflate.includeChart3.pieChart.setDataToChart(barList);
            // The legend gets a copy in a fresh ArrayList because after subList barList is no
            // longer an ArrayList and the cast on the next line needs one.
            List<FormCompleteBean> pieData = new ArrayList<>();
            pieData.addAll(barList);
            adapter.setDataNotify((ArrayList<FormCompleteBean>) pieData);
        } else if (code == 13) {//业绩明细
            // The details chart reply only gives orderAmount, shown both in the summary text and
            // in the fourth bottom total cell.
            JsonObject object = GsonUtils.StringToGson(bean.toString());
            String orderAmount = object.get("orderAmount").getAsString();
            inflate.includeChart4.tvTotalDetail.setText(orderAmount);
            inflate.includeBottomTotal.tvBottomTotal4.setText(orderAmount);
        } else if (code == 14) {//产品销售排名
            // Product chart: the array is read into beans, sorted by amount, largest first, cut to
            // ten and reversed, as for the completion chart.
            List<FormCompleteBean> list = (List<FormCompleteBean>) GsonUtils.GsonToObject(bean.toString(), new TypeToken<ArrayList<FormCompleteBean>>() {}.getType());
            Collections.sort(list, new Comparator<FormCompleteBean>() {
                @Override
                public int compare(FormCompleteBean data1, FormCompleteBean data2) {
                    return Float.valueOf(data2.getAmount()).compareTo(Float.valueOf(data1.getAmount()));
                }
            });
            if (list.size() > 10) {
                list = list.subList(0, 10);
            }

            Collections.reverse(list);
            inflate.includeChart5.singleBar.setDataToChart(list);
        } else if (code == 15) {//获取国家列表
            // Replaces the country list used by the next reply 12 under the country grouping.
            countryList = (List<CountryInfoBean>) GsonUtils.GsonToObject(bean.toString(), new TypeToken<ArrayList<CountryInfoBean>>() {}.getType());
        } else if (code == 16) {
            JsonObject jsonObject = (JsonObject) bean;
            // The subtotal reply is keyed by owner id; each entry becomes a subtotal row appended
            // to formList after the detail rows, with blank order, time and customer cells.
            for (String key : jsonObject.keySet()) {
                JsonObject job = jsonObject.getAsJsonObject(key);
                FormCompleteBean formDetailBean = new FormCompleteBean();
                formDetailBean.setOwnerId(key);
                formDetailBean.setDeptName(getString(R.string.form_subtotal));//负责人
                formDetailBean.setOrderNum("");
                formDetailBean.setTime("");
                formDetailBean.setCustomerName("");//客户
                formDetailBean.setAmount(job.get(currency.equals("USD") ? "usdAmount" : "cnyAmount").getAsString());
                formList.add(formDetailBean);
            }
            // Grouping by ownerId in order of first appearance puts each owner's subtotal right
            // after that owner's detail rows, because the details were added first. Example:
            // details X, Y, X and subtotals X, Y give X, X, X subtotal, Y, Y subtotal.
            LinkedHashMap<String, List<FormCompleteBean>> objects = new LinkedHashMap<>();
            for (FormCompleteBean data : formList) {
                if (objects.containsKey(data.getOwnerId())) {
                    objects.get(data.getOwnerId()).add(data);
                } else {
                    List<FormCompleteBean> list = new ArrayList<>();
                    list.add(data);
                    objects.put(data.getOwnerId(), list);
                }
            }
            List<FormCompleteBean> result = new ArrayList<>();
            for (Map.Entry<String, List<FormCompleteBean>> data : objects.entrySet()) {
                for (FormCompleteBean bean1 : data.getValue()) {
                    result.add(bean1);
                }
            }
            mEntities.clear();
            for (int i = 0; i < result.size(); i++) {
                Entity info = new Entity();
                List<String> list = new ArrayList<>();
                // Cells follow the details headers: order code, order time, customer and amount;
                // the left column shows the owner name or the subtotal label.
                if (fromIndex == 3) {
                    info.setLeftTitle(result.get(i).getDeptName());
                    list.add(result.get(i).getOrderNum());//订单编号
                    list.add(result.get(i).getTime());//订单时间
                    list.add(result.get(i).getCustomerName());//客户
                    list.add(result.get(i).getAmount());//额度
                }
                info.setRightDatas(list);
                mEntities.add(info);
            }
            contentAdapter.setDatas(mEntities);
            if (mEntities.size() > 0) {
                inflate.txtNoData.setVisibility(View.GONE);
            } else {
                inflate.txtNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScroll(int x) {
        // Called by the content adapter when a row is swiped sideways; the header moves to the
        // same x.
        inflate.horScrollview.scrollTo(x, 0);
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.AccountDropEvent event) {
        // Owner picks from OwnerSelectActivity arrive here on the main thread; only type 102 is
        // handled and only the first item of the list is used. A department pick sets the
        // department ids and clears staffId, a staff pick does the reverse; the header summary and
        // the requests change only on confirm.
        if (event.getType() == 102) {
            if (event.getKey().equals("ownerDeptKey")) {//按部门查询
                String ctid = event.getList().get(0).getCtid();
                ownerCtIdName = event.getList().get(0).getRealname();
                deptCode = event.getList().get(0).getDcode();
                deptId = ctid;
                staffId = "";

                inflate.includeDrawerLeft.ownerName.setText(ownerCtIdName);
                inflate.includeDrawerLeft.ownerName.setVisibility(View.VISIBLE);
                inflate.includeDrawerLeft.ownerAdd.setVisibility(View.GONE);
            } else if (event.getKey().equals("ownerCtId")) {//按员工查询
                String ctid = event.getList().get(0).getCtid();
                ownerCtIdName = event.getList().get(0).getRealname();
                deptCode = "";
                deptId = "";
                staffId = ctid;

                inflate.includeDrawerLeft.ownerName.setText(ownerCtIdName);
                inflate.includeDrawerLeft.ownerName.setVisibility(View.VISIBLE);
                inflate.includeDrawerLeft.ownerAdd.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering events to, and holding on to, this
        // destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
