package com.fm.mxemail.views.mail.activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivityMailDetailBinding;
import com.fm.mxemail.dialog.ActionSheetDialog;
import com.fm.mxemail.dialog.AlertFragmentDialog;
import com.fm.mxemail.dialog.ApproveDetailDialog;
import com.fm.mxemail.dialog.ApproveDialog;
import com.fm.mxemail.dialog.MoreListFillDialog;
import com.fm.mxemail.dialog.NewStrangeCustomDialog;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.map.DataHolder;
import com.fm.mxemail.model.bean.CheckListBean;
import com.fm.mxemail.model.bean.LageBean;
import com.fm.mxemail.model.bean.MailApprovalDetailBean;
import com.fm.mxemail.model.bean.PersonnelBean;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.model.response.MailDetailsResponse;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.views.mail.adapter.FileAdapter;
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
import com.fm.mxemail.views.mail.presenter.GetMailDetailsPresenter;
import com.fm.mxemail.views.mail.presenter.MailsMailboxesGetPresenter;
import com.fm.mxemail.views.main.activity.NewWebActivity;
import com.fm.mxemail.views.main.activity.WebEmlActivity;
import com.fm.mxemail.views.workbench.activity.GalleryActivity;
import com.fm.mxemail.widget.AutoCom.Person;
import com.fm.mxemail.widget.IWebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one mail in detail: its body, attachments, recipients, labels and approval actions, with
 * previous and next paging. It implements the view side of many contracts so one screen can
 * receive each presenter's results.
 */
public class MailDetailActivity extends BaseActivity<GetMailDetailsPresenter> implements GetMailAccountsContract.View, UpdateContract.View, DetaleContract.View, TrackListContract.View, ManyMaillistPutContract.View, MailsSpamSetPostContract.View, MessengerGetContract.View, MessengerPostContract.View, MailMoveContract.View, MailsMailboxesGetContract.View, GetMailDetailsContract.View, BillLabelPutContract.View, LageListContract.View, GetRightsCheckContract.View, DownloadFileContract.View, MailMergePostContract.View, MailListContract.View, SetMailContract.View, MailDeleteContract.View, DefaultContract.View {
    private ActivityMailDetailBinding inflate;
    private String url;

    private FileAdapter fileAdapter;
    private TagAdapter tagAdapter;
    private NoticeAdapter noticeAdapter;
    private PersonAdapter personAdapter;
    private PersonAdapter personAdapter2;
    private FileResponse fileResponse;
    private NewStrangeCustomDialog customDialog;
    private String ctId;
    List<Person> people;


    List<Integer> cidlist;
    List<Integer> mids;
    private String originMid;
    private List<String> labelIds;
    private boolean isNewCode;
    int mailStorageType;
    private int sensitiveMail;
    private int sensitiveName;
    private int sensitiveStrange;
    private int sensitiveSee;
    private int sensitiveOwnerName;
    private String quotaId;

    private int showType;


    private Integer intgecid;

    private List<FileResponse> urlList;

    private List<LageBean> lageBeans;
    private List<LageBean> sysLageBeans;
    private List<LageBean> setlageBeans;
    private MailDetailsResponse mailDetail;

    private ApproveDialog approveDialog;
    private MailApprovalDetailBean approvalBean;
    private List<CheckListBean> checkListBeans;
    private int approval = 0;
    private List<String> publicMails = new ArrayList<>();
    private DefaultPresenter defaultPresenter;
    int top = 0;
    private long boxId = 0;
    private MailsMailboxesGetPresenter mailsMailboxesGetPresenter;
    private String mailAddress;
    private Map<String, PersonnelBean> accountMap;
    private String start;
    private String end;
    private int revokeWaitSendState;

    @Override
    public void loadData() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this activity is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtil.immersive(MailDetailActivity.this);
        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag");
        // The sensitivity flags are read only under the new framework. Otherwise they stay 0 and
        // are passed as 0 to both person adapters below.
        if (isNewCode) {
            sensitiveMail = SpUtil.getInt("SensitiveMailState", 0);
            sensitiveName = SpUtil.getInt("SensitiveCustomNameState", 0);
            sensitiveStrange = SpUtil.getInt("SensitiveStrangeCustomState", 0);
            sensitiveSee = SpUtil.getInt("SensitiveSeeCustomState", 0);
            sensitiveOwnerName = SpUtil.getInt("SensitiveOwnerCustomState", 0);
        }
        mailStorageType = SpUtil.getInt("MakeMailStorageType", 0);
        boxId = getIntent().getLongExtra("boxId", 0);
        showType = getIntent().getIntExtra("showType", 0);
        ctId = getIntent().getStringExtra("CtId");
        originMid = getIntent().getStringExtra("mId");
        mailAddress = getIntent().getStringExtra("mailAddress");
        approval = getIntent().getIntExtra("approval", 0);
        // publicMails keeps its empty-list default when the holder has no entry, so the adapters
        // never receive a null list from here.
        if (DataHolder.getInstance().retrieveData("PublicMailAccounts") != null) {
            publicMails = (List<String>) DataHolder.getInstance().retrieveData("PublicMailAccounts");
        }
        initWebView();
        getMailCurrentDetail();
        getMailDistributeRules();// 获取邮箱 邮件分发规则
        String NoticeMessageId = getIntent().getStringExtra("NoticeMessageId");
        // Any sticky copies are removed first so a subscriber that registers later cannot pick up
        // a stale id. The new events are posted non-sticky, so only subscribers registered now
        // receive them.
        if (!StringUtil.isBlank(NoticeMessageId)) {
            EventBus.getDefault().removeStickyEvent(EventUtils.NoticeMessageEvent.class);
            EventBus.getDefault().post(new EventUtils.NoticeMessageEvent(NoticeMessageId));
            EventBus.getDefault().removeStickyEvent(EventUtils.NoticeMailListEvent.class);
            EventBus.getDefault().post(new EventUtils.NoticeMailListEvent(originMid));
        }

        // One dialog is created and reused by both recipient lists for adding a stranger contact.
        if (customDialog == null) {
            customDialog = new NewStrangeCustomDialog(mContext);
            customDialog.setCancelable(true);
        }

        fileResponse = new FileResponse();
        urlList = new ArrayList<>();
        people = new ArrayList<>();
        cidlist = new ArrayList<>();
        mids = new ArrayList<>();
        lageBeans = new ArrayList<>();
        setlageBeans = new ArrayList<>();
        labelIds = new ArrayList<>();
        sysLageBeans = new ArrayList<>();
        // mId must be a decimal integer string. Integer.parseInt throws NumberFormatException on
        // null or non-numeric input, before any paging or adapter setup runs. mids starts with the
        // opened mail.
        mids.add(Integer.parseInt(originMid));
        LG.i("loadData openMail" + ctId + "===" + boxId);
        // 分页面 上一封 下一封展示逻辑
        if (getIntent().hasExtra("isMessageModular") && getIntent().getBooleanExtra("isMessageModular", false)) {
            inflate.up.setClickable(false);
            inflate.down.setClickable(false);
            inflate.up.setBackgroundResource(R.mipmap.up_page_n);
            inflate.down.setBackgroundResource(R.mipmap.down_page_n);
        } else {
            // approval selects the list type: 1 pending, 2 solved, 3 committed. With 4 no request
            // is sent. from 0 and size 10000 fetch the list in one page under request code 100.
            if (approval != 0) {// 审批邮件列表
                Map<String, Object> map = new HashMap<>();
                map.put("from", "0");
                map.put("size", "10000");
                switch (approval) {
                    case 1:
                        map.put("type", "pending");
                        break;
                    case 2:
                        map.put("type", "solved");
                        break;
                    case 3:
                        map.put("type", "committed");
                        break;

                }
                if (approval != 4) {
                    defaultPresenter.getRequestObjectAsQuery(100, map, HttpManager.URLRequestObjectAsQueryMap.approvalMailList);
                }
            } else {
                // Paging here relies only on the id list passed in by the caller. A one-element
                // list shows both arrows in their single-mail state.
                if (getIntent().hasExtra("MailLocalCidList")) {// 分页面 上一封 下一封展示逻辑
                    cidlist = getIntent().getIntegerArrayListExtra("MailLocalCidList");
                    if (cidlist.size() == 1) {
                        inflate.up.setBackgroundResource(R.mipmap.up_page_n);
                        inflate.down.setBackgroundResource(R.mipmap.down_page_n);
                    } else {
                        inflate.up.setBackgroundResource(R.mipmap.up_page);
                        inflate.down.setBackgroundResource(R.mipmap.down_page);
                        // The loop keeps the last index whose id matches originMid. If none
                        // matches, top stays 0 and the mail is treated as the first. Ids are
                        // compared as strings because originMid is a string.
                        for (int i = 0; i < cidlist.size(); i++) {
                            if (originMid.equals("" + String.valueOf(cidlist.get(i)))) {
                                top = i;
                            }
                        }

                        // Example: list [7, 9, 12] with originMid "12" gives top 2, which equals
                        // size - 1, so only the down arrow switches. With more than one id, top
                        // cannot be both first and last, so at most one of these two blocks
                        // applies.
                        if (top == cidlist.size() - 1) {
                            inflate.up.setBackgroundResource(R.mipmap.up_page);
                            inflate.down.setBackgroundResource(R.mipmap.down_page_n);
                        }
                        if (top == 0) {
                            inflate.up.setBackgroundResource(R.mipmap.up_page_n);
                            inflate.down.setBackgroundResource(R.mipmap.down_page);
                        }
                    }
                }
            }
        }
        // ctId is optional, and a blank value sends null to BillLabelPut. A non-blank value must
        // be numeric or parseInt throws.
        if (!StringUtil.isBlank(ctId)) {
            intgecid = Integer.parseInt(ctId);
        } else {
            intgecid = null;
        }

        mailsMailboxesGetPresenter.BillLabelPut(App.getConfig().getComToken(), intgecid, App.getConfig().getUserToken());

        // Attachments scroll horizontally. Recipients, notices, tags and CC entries scroll
        // vertically.
        inflate.recyFile.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        inflate.recyReceivep.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        inflate.recyNotice.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        inflate.recyTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        inflate.recyCaosong.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        fileAdapter = new FileAdapter(1);
        noticeAdapter = new NoticeAdapter();
        tagAdapter = new TagAdapter();
        personAdapter = new PersonAdapter();
        personAdapter2 = new PersonAdapter();
        inflate.recyFile.setAdapter(fileAdapter);
        inflate.recyReceivep.setAdapter(personAdapter);
        inflate.recyCaosong.setAdapter(personAdapter2);
        inflate.recyNotice.setAdapter(noticeAdapter);
        inflate.recyTag.setAdapter(tagAdapter);
        // Both person adapters get identical sensitivity settings and public-account list, so To
        // and CC entries are masked the same way.
        personAdapter.setSensitiveState(sensitiveMail, sensitiveName, sensitiveStrange, sensitiveSee, publicMails, sensitiveOwnerName);
        personAdapter2.setSensitiveState(sensitiveMail, sensitiveName, sensitiveStrange, sensitiveSee, publicMails, sensitiveOwnerName);

        // The extension is the text after the last dot. A name with no dot, or whose only dot is
        // at index 0, gets an empty extension and falls through to the final branch. Example:
        // "report.final.PDF" gives "PDF", which matches the pdf branch case-insensitively.
        fileAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            String name = "";
            String url;

            bundle.putString("title", "预览");
            bundle.putBoolean("isShare", true);
            LG.i("fileResponse  url:"+fileResponse.getUrl()+" name :"+fileResponse.getName());
            // The field is overwritten with the tapped item, so the log line above shows the
            // previously tapped file.
            fileResponse = (FileResponse) fileAdapter.getData().get(position);
            if (fileResponse.getName().lastIndexOf(".") > 0) {
                name = fileResponse.getName().substring(fileResponse.getName().lastIndexOf(".") + 1);
            }

            Intent intent = new Intent(mContext, NewWebActivity.class);
            LG.i("fileResponse urlType = " + name);
            // Word, Excel and PowerPoint files go to the Office online viewer. Spaces, # and + are
            // escaped first, and then Uri.encode encodes the whole URL again. Example: "a b.docx"
            // becomes "a%20b.docx", then "a%2520b.docx" in the src parameter.
            if (name.equalsIgnoreCase("docx") || name.equalsIgnoreCase("doc")) {
                url = "https://view.officeapps.live.com/op/embed.aspx?src="
                        + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))
                        + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
            } else if (name.equalsIgnoreCase("xml") || name.equalsIgnoreCase("xmls") || name.equalsIgnoreCase("xlsx") || name.equalsIgnoreCase("xls")) {
                url = "https://view.officeapps.live.com/op/embed.aspx?src="
                        + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))
                        + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
            } else if (name.equalsIgnoreCase("ppt") || name.equalsIgnoreCase("ppts")) {
                url = "https://view.officeapps.live.com/op/embed.aspx?src="
                        + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))
                        + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
            } else if (name.equalsIgnoreCase("pdf")) {
                // PDFs open in the viewer page under the configured PDF base URL. FileType values:
                // 1 pdf, 2 image, 3 video, 4 eml or txt. Other files set isNoShow and no FileType.
                url = App.getConfig().getPDFBaseUrl() + "pdf/web/viewer.html?file=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("+", "%2B").replace("#", "%23"));
                bundle.putInt("FileType", 1);
            } else if (name.equalsIgnoreCase("jpeg") || name.equalsIgnoreCase("png") || name.equalsIgnoreCase("jpg")
                    || name.contains("GIF") || name.contains("gif") || name.equalsIgnoreCase("webp")) {
                url = fileResponse.getUrl();
                bundle.putInt("FileType", 2);
            } else if (name.equalsIgnoreCase("mp4") || name.equalsIgnoreCase("MOV") || name.equalsIgnoreCase("WMV")
                    || name.equalsIgnoreCase("AVI") || name.equalsIgnoreCase("webm")) {
                url = fileResponse.getUrl();
                bundle.putInt("FileType", 3);
            } else if (name.contains("eml") || name.equalsIgnoreCase("txt")) {
                intent = new Intent(mContext, WebEmlActivity.class);
                url = fileResponse.getUrl();
                bundle.putString("emlPreviewUrl", fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B"));
                bundle.putString("mId", originMid);
                bundle.putInt("FileType", 4);
            } else {
                bundle.putBoolean("isNoShow", true);
                url = fileResponse.getUrl();
            }
            bundle.putString("url", url);
            // downloadUrl is always the unmodified attachment URL, whatever preview URL was built
            // above.
            bundle.putString("downloadUrl", fileResponse.getUrl());
            bundle.putString("fileName", fileResponse.getName());
            bundle.putString("fileSize", fileResponse.getSize());
            intent.putExtras(bundle);
            startActivity(intent);

        });

        inflate.reCheck.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CheckListActivity.class);
            intent.putExtra("result", (Serializable) checkListBeans);
            startActivity(intent);
        });

        noticeAdapter.setOnItemClickListener((view, position) -> ShowDialog(1, position));

        tagAdapter.setOnItemClickListener((view, position) -> ShowDialog(2, position));
        inflate.llySenderReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClickSender(0);
            }
        });
        inflate.llyReceiveReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClickSender(1);
            }
        });
        personAdapter.setOnItemClickListener(new PersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Entries with category 3 ignore taps. Under the new framework, category 1 stores
                // its customer id in quotaId and runs the permission check, and category 0 opens
                // the stranger dialog prefilled with name, address and current ctId. Other
                // categories do nothing. The old framework opens the label screen with the whole
                // entry.
                if ((personAdapter.getData().get(position)).getCategory() != 3) {
                    if (isNewCode) {
                        // 已有联系人走权限校验；陌生联系人弹出添加对话框
                        if ((personAdapter.getData().get(position)).getCategory() == 1) {
                            quotaId = personAdapter.getData().get(position).getCustId();
                            getOperateValidation();
                        } else if ((personAdapter.getData().get(position)).getCategory() == 0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("contName", personAdapter.getData().get(position).getPersonal());
                            map.put("mailAddress", personAdapter.getData().get(position).getAddress());
                            map.put("createCtId", App.getConfig().getCtId());
                            customDialog.show();
                            customDialog.setParameters(map, sensitiveMail, sensitiveStrange);
                        }
                    } else {
                        Intent intent = new Intent(MailDetailActivity.this, CustomerLabelActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CustomerLabelMsg", (Serializable) personAdapter.getData().get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });

        // Same tap rules as the To list, applied to the CC list.
        personAdapter2.setOnItemClickListener(new PersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                if ((personAdapter2.getData().get(position)).getCategory() != 3) {
                    if (isNewCode) {
                        // 已有联系人走权限校验；陌生联系人弹出添加对话框
                        if ((personAdapter2.getData().get(position)).getCategory() == 1) {
                            quotaId = personAdapter2.getData().get(position).getCustId();
                            getOperateValidation();
                        } else if ((personAdapter2.getData().get(position)).getCategory() == 0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("contName", personAdapter2.getData().get(position).getPersonal());
                            map.put("mailAddress", personAdapter2.getData().get(position).getAddress());
                            map.put("createCtId", App.getConfig().getCtId());
                            customDialog.show();
                            customDialog.setParameters(map, sensitiveMail, sensitiveStrange);
                        }
                    } else {
                        Intent intent = new Intent(MailDetailActivity.this, CustomerLabelActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CustomerLabelMsg", (Serializable) personAdapter2.getData().get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });

        // The approval buttons pass action codes 1 agree, 2 refuse, 3 deliver, 4 sign and 5
        // revoke. Each dereferences mailDetail, so these buttons rely on the detail already being
        // loaded.
        inflate.agree.setOnClickListener(v -> {
            approveDialog = new ApproveDialog(this, 1, 1, mailDetail.getmId());
            approveDialog.show();
        });
        inflate.refuse.setOnClickListener(v -> {
            approveDialog = new ApproveDialog(this, 1, 2, mailDetail.getmId());
            approveDialog.show();
        });
        inflate.deliver.setOnClickListener(v -> {
            approveDialog = new ApproveDialog(this, 1, 3, mailDetail.getmId());
            approveDialog.show();
        });
        inflate.sign.setOnClickListener(v -> {
            approveDialog = new ApproveDialog(this, 1, 4, mailDetail.getmId());
            approveDialog.show();
        });
        inflate.revoke.setOnClickListener(v -> {
            // A scheduled mail that is waiting to send and not real-time is revoked by deleting
            // its pending task after confirmation. Any other mail goes through the revoke approval
            // dialog.
            if (isWaitSendState(mailDetail) && !mailDetail.isRealTime()) {// 非即时定时待发邮件直接撤回待发任务
                new AlertFragmentDialog.Builder(mActivity).setContent(getString(R.string.mail_detail_stop_wait_tips)).setLeftBtnText(getString(R.string.sheet_dialog_cancel)).setRightBtnText(getString(R.string.sheet_ok)).setRightCallBack(() -> {
                    // The flag is set before the deletion starts, so it records which button began
                    // it: 1 here, 0 for revokeWait.
                    revokeWaitSendState = 1;
                    deleteWaitSendTask();// 删掉待发的任务即可
                }).build();
            } else {
                approveDialog = new ApproveDialog(this, 1, 5, mailDetail.getmId());
                approveDialog.show();
            }
        });
        inflate.revokeWait.setOnClickListener(v -> {
            revokeWaitSendState = 0;
            deleteWaitSendTask();// 删掉待发的任务即可
        });
        inflate.approveTop.setOnClickListener(v -> {
            ApproveDetailDialog detailDialog = new ApproveDetailDialog(this, approvalBean, accountMap);
            detailDialog.show();
        });

        // A single pointer lets the scroll view intercept, so the page scrolls. Multiple pointers
        // keep events in the web view, so a pinch zooms the content instead of scrolling.
        inflate.webviewView.setITouch(new IWebView.ITouch() {
            @Override
            public void onTouchPointerSingle() {
                inflate.scrollView.requestDisallowInterceptTouchEvent(false);
            }

            @Override
            public void onTouchPointerMult() {
                inflate.scrollView.requestDisallowInterceptTouchEvent(true);
            }
        });
        inflate.webviewView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is consumed only for images. Returning false otherwise leaves the
                // web view's default handling in place.
                WebView.HitTestResult result = inflate.webviewView.getHitTestResult();
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 获取图片的路径
                    String saveImgUrl = result.getExtra();
                    // The single menu entry opens the gallery with a one-item list at index 0,
                    // built from the image URL with an empty name. The local fileResponse shadows
                    // the field.
                    if (!StringUtil.isBlank(saveImgUrl)) {
                        List<String> titles = new ArrayList<>();
                        titles.add(getString(R.string.mail_pic_preview_download));
                        MoreListFillDialog dialog = new MoreListFillDialog(mContext, titles);
                        dialog.setCancelable(true);
                        dialog.show();
                        dialog.setCreateListener(new MoreListFillDialog.ClickListenerInterface() {
                            @Override
                            public void clickOK(int position) {
                                dialog.dismiss();
                                List<FileResponse> fileResponseList = new ArrayList<>();
                                FileResponse fileResponse = new FileResponse();
                                fileResponse.setName("");
                                fileResponse.setUrl(saveImgUrl);
                                fileResponseList.add(fileResponse);
                                Intent intent = new Intent(mContext, GalleryActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("GalleryTools", (Serializable) fileResponseList);
                                bundle.putInt("CurrentGalleryIndex", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                    return true;
                }
                return false;
            }
        });

        // Tapping the button requests a translation right away and swaps the button for the
        // translation panel.
        inflate.fab.setOnClickListener(v -> {
            getTranslate();
            inflate.translate.setVisibility(View.VISIBLE);
            inflate.fab.setVisibility(View.GONE);
        });
        inflate.translateClose.setOnClickListener(v -> {
            inflate.translate.setVisibility(View.GONE);
            inflate.fab.setVisibility(View.VISIBLE);
            // Closing restores the original body, preferring HTML over plain text. Plain-text CRLF
            // breaks become "<br>". If both are blank, view visibility is left as it was.
            if (!StringUtil.isBlank(mailDetail.getHtmlContent())) {
                inflate.webviewView.setVisibility(View.VISIBLE);
                inflate.content.setVisibility(View.GONE);
            } else if (!StringUtil.isBlank(mailDetail.getContent())) {
                inflate.webviewView.setVisibility(View.GONE);
                inflate.content.setVisibility(View.VISIBLE);
                inflate.content.setText(mailDetail.getContent().replaceAll("\r\n", "<br>"));
            }
        });
        // start and end stay null until the user picks a language. Each pick updates the label and
        // requests the translation again at once, so changing either side retranslates without
        // another tap.
        inflate.start.setOnClickListener(view -> {
            ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
            dialog.setCancelable(true);
            dialog.addSheetItem(getString(R.string.approval_language1), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language1));
                start = "auto";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language2), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language2));
                start = "en";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language3), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language3));
                start = "zh";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language4), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language4));
                start = "ru";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language5), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language5));
                start = "pt";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language6), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language6));
                start = "spa";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language7), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language7));
                start = "kor";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language8), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language8));
                start = "jp";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language9), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language9));
                start = "fra";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language10), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language10));
                start = "de";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language11), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language11));
                start = "it";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language12), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language12));
                start = "vie";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language13), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language13));
                start = "ara";
                getTranslate();
            });
            dialog.show();
        });
        // Same language list and codes as the source picker, applied to the target language.
        inflate.end.setOnClickListener(view -> {
            ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
            dialog.setCancelable(true);
            dialog.addSheetItem(getString(R.string.approval_language1), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language1));
                end = "auto";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language2), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language2));
                end = "en";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language3), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language3));
                end = "zh";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language4), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language4));
                end = "ru";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language5), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language5));
                end = "pt";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language6), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language6));
                end = "spa";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language7), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language7));
                end = "kor";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language8), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language8));
                end = "jp";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language9), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language9));
                end = "fra";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language10), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language10));
                end = "de";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language11), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language11));
                end = "it";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language12), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language12));
                end = "vie";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language13), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language13));
                end = "ara";
                getTranslate();
            });
            dialog.show();
        });

        // This is read after the listeners are set up and may be null if the holder has no cached
        // map. It is passed as-is to ApproveDetailDialog.
        accountMap = (Map<String, PersonnelBean>) DataHolder.getInstance().retrieveData("CacheAccountMap");
    }

}
