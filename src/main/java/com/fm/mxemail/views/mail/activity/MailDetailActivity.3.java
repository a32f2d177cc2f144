package com.fm.mxemail.views.mail.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivityMailDetailBinding;
import com.fm.mxemail.dialog.ActionSheetDialog;
import com.fm.mxemail.dialog.AlertFragmentDialog;
import com.fm.mxemail.dialog.MeetingReminderDialog;
import com.fm.mxemail.dialog.NewStrangeCustomDialog;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.map.DataHolder;
import com.fm.mxemail.model.bean.CommentsBean;
import com.fm.mxemail.model.bean.MessgerGetBean;
import com.fm.mxemail.model.bean.RecipientsBean;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.model.response.MailDetailsResponse;
import com.fm.mxemail.utils.CalendarReminderUtils;
import com.fm.mxemail.utils.NetUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.mail.adapter.NoticeAdapter;
import com.fm.mxemail.views.mail.adapter.PersonAdapter;
import com.fm.mxemail.views.mail.adapter.TagAdapter;
import com.fm.mxemail.views.mail.contract.BillLabelPutContract;
import com.fm.mxemail.views.mail.contract.DetaleContract;
import com.fm.mxemail.views.mail.contract.DownloadFileContract;
import com.fm.mxemail.views.mail.contract.GetMailAccountsContract;
import com.fm.mxemail.views.mail.contract.GetMailDetailsContract;
import com.fm.mxemail.views.mail.contract.GetRightsCheckContract;
import com.fm.mxemail.views.mail.contract.LageListContract;
import com.fm.mxemail.views.mail.contract.MailDeleteContract;
import com.fm.mxemail.views.mail.contract.MailListContract;
import com.fm.mxemail.views.mail.contract.MailMergePostContract;
import com.fm.mxemail.views.mail.contract.MailMoveContract;
import com.fm.mxemail.views.mail.contract.MailsMailboxesGetContract;
import com.fm.mxemail.views.mail.contract.MailsSpamSetPostContract;
import com.fm.mxemail.views.mail.contract.ManyMaillistPutContract;
import com.fm.mxemail.views.mail.contract.MessengerGetContract;
import com.fm.mxemail.views.mail.contract.MessengerPostContract;
import com.fm.mxemail.views.mail.contract.SetMailContract;
import com.fm.mxemail.views.mail.contract.TrackListContract;
import com.fm.mxemail.views.mail.contract.UpdateContract;
import com.fm.mxemail.views.mail.presenter.DetelePresenter;
import com.fm.mxemail.views.mail.presenter.GetMailDetailsPresenter;
import com.fm.mxemail.views.mail.presenter.UpdatePresenter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MailDetailActivity extends BaseActivity<GetMailDetailsPresenter> implements
        GetMailAccountsContract.View,
        UpdateContract.View,
        DetaleContract.View, TrackListContract.View,
        ManyMaillistPutContract.View,
        MailsSpamSetPostContract.View,
        MessengerGetContract.View,
        MessengerPostContract.View, MailMoveContract.View,
        MailsMailboxesGetContract.View,
        GetMailDetailsContract.View
        , BillLabelPutContract.View
        , LageListContract.View,
        GetRightsCheckContract.View,
        DownloadFileContract.View,
        MailMergePostContract.View,
        MailListContract.View,
        SetMailContract.View,
        MailDeleteContract.View ,DefaultContract.View {
    List<Integer> cidlist;
    List<Integer> mids;
    int top = 0;

    private DefaultPresenter defaultPresenter;

    private View mview;

    private String contName;
    private String mailAddress;
    private String originMid;
    private String url;
    private MailDetailsResponse mailDetail;
    private FileResponse fileResponse;
    private List<FileResponse> urlList;
    private int templateid;
    private int fileVersion;
    private RecipientsBean senderBean;
    private PopupWindow.OnDismissListener mDismissListener =null;
    private PersonAdapter personAdapter,personAdapter2;
    private UpdatePresenter updatePresenter;
    private DetelePresenter detelePresenter;
    private TagAdapter tagAdapter;
    private NoticeAdapter noticeAdapter;
    private String meetingState;//接受、拒绝状态  1：接受   3：拒绝
    private String dtLocation;//会议地址
    private String dtStartTime;//会议开始时间
    private String dtEndTime;//会议结束时间
    /**
     * 是否同步到日历
     * 0：未选中  1：选中
     */
    private int syncCalendarState;
    private ActivityMailDetailBinding inflate;
    private int lujin = 1;
    private int positions;
    private NewStrangeCustomDialog customDialog;
    private  boolean isNewCode;
    private int sensitiveMail,sensitiveStrange;
    private String quotaId;
    private MeetingReminderDialog meetingDialog;

    private String boxHtml, boxHeaderHtml;

    private void setOnClickSender(int strangeX) {
        if (senderBean != null) {
            if (senderBean.getCategory() != 3 && senderBean.getCategory() != 2) {
                if (isNewCode) {
                    if (senderBean.getCategory() == 1) {
                        quotaId = senderBean.getCustId();
                        getOperateValidation();//点击发件人获取操作权限
                    } else if (senderBean.getCategory() == 0) {
                        Map<String,Object> parameters = new HashMap<>();
                        if (strangeX == 0) {
                            parameters.put("contName",senderBean.getPersonal());
                            parameters.put("mailAddress",senderBean.getAddress());
                        }else {
                            parameters.put("contName",inflate.nameReceiveReply.getText().toString());
                            parameters.put("mailAddress",inflate.addrsssReceiveReply.getText().toString());
                        }
                        parameters.put("createCtId", App.getConfig().getCtId());
                        customDialog.show();
                        customDialog.setParameters(parameters,sensitiveMail,sensitiveStrange);
                    }
                }else {
                    Intent intent5 = new Intent(MailDetailActivity.this, CustomerLabelActivity.class);
                    Bundle bundle5 = new Bundle();
                    bundle5.putSerializable("CustomerLabelMsg", senderBean);
                    intent5.putExtras(bundle5);
                    startActivity(intent5);
                }
            }
        }
    }
    
    private void initWebView(){
        WebSettings webSettings = inflate.webviewView.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);//设置WebView是否可以运行JavaScript脚本
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);//设置此属性，当内容加载完毕后进行缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setDatabaseEnabled(true);// 开启 database storage API 功能
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAllowFileAccessFromFileURLs(false); //是否允许通过file url加载的Javascript读取其他的本地文件,Android 4.1前默认允许,4.1+默认禁止
        webSettings.setAllowUniversalAccessFromFileURLs(false);//是否允许通过file url加载的Javascript可以访问其他的源(包括http、https等源)
        webSettings.setTextZoom(100);
        //适配安卓5.0以上版本
        if (Build.VERSION.SDK_INT >= 21) {
            inflate.webviewView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        inflate.webviewView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                if (sensitiveMail > 0) {
                    extractAndMaskEmails(view);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inflate.webviewView.loadUrl("javascript:(function() {" +
                                "var meta = document.createElement('meta'); " +
                                "meta.setAttribute('name', 'viewport'); " +
                                "meta.setAttribute('content', 'width=device-width,initial-scale=1.0'); " +
                                "document.getElementsByTagName('head')[0].appendChild(meta);})()");
                    }
                }, 500);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inflate.webviewView.loadUrl("javascript:(function() {var stylePNode=document.querySelector('style');stylePNode.innerHTML+='p {width:100%}';})()");
                    }
                }, 700);


                float density = getResources().getDisplayMetrics().density;
                double initialScale = 1.0 / density;
                String scaleValue = String.format(Locale.US, "%.2f", initialScale);
                // 调整meta标签的内容
                String jsCode = "javascript:(function() {" +
                        "var meta = document.createElement('meta');" +
                        "meta.name = 'viewport';" +
                        "meta.content = 'width=device-width, initial-scale="+scaleValue+"';" +
                        "document.getElementsByTagName('head')[0].appendChild(meta);" +
                        "})()";
                inflate.webviewView.loadUrl(jsCode);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!StringUtil.isBlank(url)) {
                    try{
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent("android.intent.action.VIEW",uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view,request.getUrl().toString());
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    private void ShowDialog(int type, int position ){
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mActivity).builder();
        actionSheetDialog.setCancelable(true);
        actionSheetDialog.addSheetItem(R.string.delete, ActionSheetDialog.SheetItemColor.Black,
                which -> {
                    positions=position;
                    if (type==1){
                        detelePresenter.Detale(((MessgerGetBean) noticeAdapter.getData().get(position)).getJobName(),App.getConfig().getComToken(),App.getConfig().getUserToken());
                    }else {
                        updatePresenter.Update("EM001",((CommentsBean) tagAdapter.getData().get(position)).getCommentId(),Integer.parseInt(originMid),App.getConfig().getComToken(),App.getConfig().getUserToken());
                    }
                });
        actionSheetDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private String actionType;
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.yincang:
                inflate.subject.setMaxLines(3);
                inflate.liDetail.setVisibility(View.GONE);
                inflate.reDetail.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_detail:
                inflate.subject.setMaxLines(100);
                inflate.liDetail.setVisibility(View.VISIBLE);
                inflate.reDetail.setVisibility(View.GONE);
                break;
            case R.id.edit:
                actionType="approval";
                toSendActivity(mailDetail == null ? "" : mailDetail.getCtId()+"");
                break;
            case R.id.up:
                fileResponse=new FileResponse();
                urlList=new ArrayList<>();
                personAdapter.clearData();
                personAdapter2.clearData();
                if (cidlist.size() == 1) {
                    ToastUtil.showToast(getString(R.string.first));
                }else {
                    for (int i = 0; i < cidlist.size(); i++) {
                        if (originMid.equals(cidlist.get(i) + "")) {
                            top = i;
                        }
                    }
                    if (top == 0) {
                        ToastUtil.showToast(getString(R.string.first));
                    } else {
                        originMid = (cidlist.get(top - 1)+"");
                        App.loadingDefault(mActivity);
                        getMailCurrentDetail();
                        getMailDistributeRules();
                        //设置粘性事件
                        EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                        EventBus.getDefault().post(new EventUtils.MailChangeEvent(5, cidlist.get(top - 1)));
                        for (int i = 0; i < cidlist.size(); i++) {
                            if (originMid.equals(cidlist.get(i) + "")) {
                                top = i;
                            }
                        }
                        if (top == cidlist.size() - 1) {
                            inflate.up.setBackgroundResource(R.mipmap.up_page);
                            inflate.down.setBackgroundResource(R.mipmap.down_page_n);
                        } else {
                            if (top == 0) {
                                inflate.up.setBackgroundResource(R.mipmap.up_page_n);
                                inflate.down.setBackgroundResource(R.mipmap.down_page);
                            } else {
                                inflate.up.setBackgroundResource(R.mipmap.up_page);
                                inflate.down.setBackgroundResource(R.mipmap.down_page);
                            }

                        }
                    }
                }


                break;
            case R.id.back:
                if (lujin ==5 ||lujin ==15 || lujin ==10){
                    EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
                    EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
                }
                finish();
                break;
            case R.id.down:
                downPage();
                break;
            case R.id.re_qbhuifu:
                getNewMailRightsCheck(30);
                break;
            case R.id.re_huifu:
                getNewMailRightsCheck(20);
                break;
            case R.id.re_zhuanfa:
                getNewMailRightsCheck(40);
                break;
            case R.id.re_more:
                //设置粘性事件
                EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
                EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
                mview = view;
                if (mailDetail!=null){
                    showWindow(view);
                }
                break;
            case R.id.tv_accept:
                //条件接受
                meetingState = "1";
                setMeetingState();
                break;
            case R.id.tv_refuse:
                //条件拒绝
                meetingState = "3";
                setMeetingState();
                break;
            case R.id.tv_receipt_accept:
                //已读回执接受
                Map<String,Object> parameters = new HashMap<>();
                parameters.put("mailAccount",mailAddress);
                parameters.put("ctid", App.getConfig().getCtId());
                defaultPresenter.getRequestObjectAsQuery(610,parameters, HttpManager.URLRequestObjectAsQueryMap.getSendMailAccount);
                break;
            case R.id.tv_receipt_refuse:
                //已读回执拒绝
                Map<String,Object> parameter = new HashMap<>();
                parameter.put("mIds",mids);
                parameter.put("replySign","false");
                parameter.put("type","replySign");
                defaultPresenter.postNoResponseAsBody(630,parameter, HttpManager.URLNoResponseAsBodyKey.getManyMaillistPut);
                break;
            default:
                break;

        }
    }

    private void addCalendar() {
        if (initPermission()){
            String subject;
            if (StringUtil.isBlank(inflate.subject.getText().toString())){
                subject = getString(R.string.meeting_tips5);
            }else {
                subject = inflate.subject.getText().toString();
            }
            CalendarReminderUtils.addNewCalendarEvent(mContext, dtStartTime, dtEndTime, subject,
                    getString(R.string.meeting_on_time), dtLocation, "", 15L);
        }
    }

    /**
     * 动态获取读取日历 写入日历权限
     */
    private boolean initPermission() {
        // 创建将要申请的权限数组，注意，一次可以申请多个权限
        String[] permissions = {Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR};
        // 创建一个列表，用于保存尚未授予的权限
        List<String> permissionDeniedList = new ArrayList<>();
        // 遍历申请的权限数组，把未授予的权限加入到列表中
        for (String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(mContext, permission);
            //校验权限结果:授权成功 == PackageManager.PERMISSION_GRANTED
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionDeniedList.add(permission);
            }
        }
        // 如果列表不为空，说明要申请权限
        String[] deniedPermissions = new String[permissionDeniedList.size()];
        if (!permissionDeniedList.isEmpty()) {
            // 因为下面的requestPermissions()方法要求String数组
            // 所以要把列表转换成数组
            // 进入授权页面
            ActivityCompat.requestPermissions(mActivity, permissionDeniedList.toArray(deniedPermissions), 123);
            return false;
        }
        return true;
    }
    /**
     * 设置会议状态接口
     */
    private void setMeetingState() {
        String state = getString(meetingState.equals("1")?R.string.meeting_tips2:R.string.meeting_tips3);
        String stateString = getString(R.string.meeting_tips1) +state+ getString(R.string.meeting_tips4);
        if (meetingState.equals("3")) {
            new AlertFragmentDialog.Builder(mActivity)
                    .setContent(stateString)
                    .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                    .setRightBtnText(getString(R.string.sheet_ok))
                    .setRightCallBack(() -> getMeetingState()).build();
        } else {
            if (meetingDialog == null) {
                meetingDialog = new MeetingReminderDialog(mActivity);
            }
            meetingDialog.show();
            meetingDialog.setParameter();
            meetingDialog.setCreateListener(new MeetingReminderDialog.ClickListenerInterface() {
                @Override
                public void clickSure(int position) {
                    syncCalendarState = position;
                    getMeetingState();
                }
            });
        }
    }

    /**
     * 设置会议状态(operation  1:接受:   3:拒绝)
     */
    private void getMeetingState(){
        Map<String,Object> parameters = new HashMap<>();
        parameters.put("operation",meetingState);
        parameters.put("originMid",originMid);
        defaultPresenter.postRequestObjectAsBody(300,parameters, HttpManager.URLRequestObjectAsBodyKey.getMeetingReplyStatus);
    }

    /**
     * 校验下位
     */
    private void downPage() {
        fileResponse=new FileResponse();
        urlList=new ArrayList<>();
        personAdapter.clearData();
        personAdapter2.clearData();
        if (cidlist.size() <= 1) {
            ToastUtil.showToast(getString(R.string.last));
        } else {
            for (int i=0;i<cidlist.size();i++){
                if (originMid.equals(cidlist.get(i)+"")){
                    top=i;
                }
            }
           if (top == cidlist.size() - 1) {
                ToastUtil.showToast(getString(R.string.last));
            } else {
                originMid = (cidlist.get(top + 1)+"");

                App.loadingDefault(mActivity);
                getMailCurrentDetail();
                getMailDistributeRules();
                //设置粘性事件
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(5, cidlist.get(top + 1)));
                for (int i=0;i<cidlist.size();i++){
                    if (originMid.equals(cidlist.get(i)+"")){
                        top=i;
                    }
                }
                if (top == cidlist.size() - 1) {
                    inflate.up.setBackgroundResource(R.mipmap.up_page);
                    inflate.down.setBackgroundResource(R.mipmap.down_page_n);
                } else {
                    if (top == 0) {
                        inflate.up.setBackgroundResource(R.mipmap.up_page_n);
                        inflate.down.setBackgroundResource(R.mipmap.down_page);
                    } else {
                        inflate.up.setBackgroundResource(R.mipmap.up_page);
                        inflate.down.setBackgroundResource(R.mipmap.down_page);
                    }
                }

            }
        }
    }



    private void toSendActivity(String ctId) {
        if (!NetUtil.isConnected(mContext)) {
            ToastUtil.show(mContext, "网络异常，请检查网络连接！");
            return;
        }
        if (mailDetail == null) {
            ToastUtil.show(mContext, "网络异常，请重新加载数据！");
            return;
        }
        Log.e("qsd","starAvtivitys==="+url);
        DataHolder.getInstance().saveData("BoxHtml",boxHtml);
        Intent intent = new Intent(mActivity, SendMailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("actionType", actionType);
        bundle.putString("originMid", originMid);
        bundle.putString("subject", StringUtil.isBlank(mailDetail.getSubject()) ? "无" : mailDetail.getSubject());
        bundle.putString("contName", contName);
        bundle.putString("mailAddress", mailAddress);
        bundle.putString("AnnexUrl", url);
        bundle.putString("MailWebUrl", inflate.webviewView.getUrl());
        bundle.putInt("templateid", templateid);
        bundle.putInt("fileVersion", fileVersion);
        bundle.putString("AnnexSize", mailDetail.getSize());
        bundle.putString("CtId",ctId);
        if (!actionType.equals("D")) {
            bundle.putString("BoxHeaderHtml", boxHeaderHtml);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private LinearLayout idotLayout ;
    private PopupWindow popupWindow ;
    ViewPager viewPager;
    WindowManager.LayoutParams lp;

    private void showWindow(View v) {

        Log.e("qsd","showWindow"+v);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.chose_dialog, null);
        viewPager=view.findViewById(R.id.viewpager);
        idotLayout=view.findViewById(R.id.ll_dot);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mActivity.getWindow().setAttributes(lp);
        popupWindow = new PopupWindow(view);
        popupWindow.setOnDismissListener(mDismissListener);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initValues();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(lp);
                popupWindow.dismiss();

            }
        });
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


}
