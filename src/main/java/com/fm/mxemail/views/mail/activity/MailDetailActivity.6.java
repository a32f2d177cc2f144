package com.fm.mxemail.views.mail.activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivityMailDetailBinding;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.CommentsBean;
import com.fm.mxemail.model.bean.LageBean;
import com.fm.mxemail.model.bean.MailApprovalDetailBean;
import com.fm.mxemail.model.bean.RecipientsBean;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.model.response.MailDetailsResponse;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.TimeUtil;
import com.fm.mxemail.views.mail.adapter.FileAdapter;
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
import com.fm.mxemail.views.mail.presenter.GetMailAccountsPresenter;
import com.fm.mxemail.views.mail.presenter.GetMailDetailsPresenter;
import com.fm.mxemail.views.mail.presenter.MessgenerGetPresenter;
import com.fm.mxemail.views.mail.presenter.SetMailPresenter;
import com.fm.mxemail.views.mail.presenter.TrackListPresenter;
import com.fm.mxemail.widget.ItemView;
import com.fm.mxemail.widget.giftlistdemo.GridViewAdapter;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MailDetailActivity extends BaseActivity<GetMailDetailsPresenter> implements
        GetMailAccountsContract.View,
        UpdateContract.View,
        DetaleContract.View,
        TrackListContract.View,
        ManyMaillistPutContract.View,
        MailsSpamSetPostContract.View,
        MessengerGetContract.View,
        MessengerPostContract.View,
        MailMoveContract.View,
        MailsMailboxesGetContract.View,
        GetMailDetailsContract.View,
        BillLabelPutContract.View,
        LageListContract.View,
        GetRightsCheckContract.View,
        DownloadFileContract.View,
        MailMergePostContract.View,
        MailListContract.View,
        SetMailContract.View,
        MailDeleteContract.View,
        DefaultContract.View {

    private ActivityMailDetailBinding inflate;
    private DefaultPresenter defaultPresenter;
    private MailApprovalDetailBean approvalBean;
    private int approval = 0;//0  非审批

    private GetMailAccountsPresenter getMailAccountsPresenter;
    private MessgenerGetPresenter messgenerGetPresenter;
    private TrackListPresenter trackListPresenter;
    SetMailPresenter setMailPresenter;
    String ctid;
    private List<String> publicMails = new ArrayList<>();//公共邮箱集合
    private List<LageBean> setlageBeans;
    private MailDetailsResponse mailDetail;
    private String originMid;
    private int curIndex = 0;
    private TagAdapter tagAdapter;
    /**
     * Holds attachments after their download URLs are rewritten to the preView form.
     */
    private FileAdapter fileAdapter;
    private LayoutInflater mInflater;
    private PersonAdapter personAdapter, personAdapter2;

    ViewPager viewPager;
    private List<FileResponse> urlList;

    private String url;
    private final GridViewAdapter[] arr = new GridViewAdapter[3];
    private int pageCount;
    private String ctId;
    private String contName;
    private LinearLayout idotLayout;
    List<Integer> mids;

    int selectedTag;
    private int lujin = 1;
    private String receiveName, receiveAddress;

    private FileResponse fileResponse;
    private RecipientsBean senderBean;

    private String dtStartTime, dtEndTime, dtLocation;
    /**
     * A nonzero value masks the address through hideSensitiveMail.
     */
    private int sensitiveMail;//敏感收件人邮箱
    private int sensitiveName;//敏感收件人姓名
    private int sensitiveStrange;//敏感陌生人
    private int sensitiveSee;//敏感可见建档但非本人日程可见客户
    private int sensitiveOwnerName;//敏感所属销售姓名

    /**
     * Both header fields are rebuilt at the end of every GetMailDetailsSuccess.
     */
    private String boxHtml;
    private String boxHeaderHtml;

    /**
     * This recursively colours ItemViews: red when the value equals selectedTag, black otherwise.
     * A LinearLayout directly after an ItemView is treated as its nested group and walked too.
     */
    private void setState(ViewGroup myGroup) {
        for (int i = 0; i < myGroup.getChildCount(); i++) {
            View view = myGroup.getChildAt(i);
            if (view instanceof ItemView) {
                ItemView itemView = (ItemView) view;
                itemView.setTextColor(itemView.getValue() == selectedTag ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black));
                if (i + 1 < myGroup.getChildCount() && myGroup.getChildAt(i + 1) instanceof LinearLayout) {
                    setState((ViewGroup) myGroup.getChildAt(i + 1));
                }
            }
        }
    }

    //添加底部小圆点
    public void setOvalLayout() {
        // Each call appends pageCount dots without removing existing ones. Dot 0 must exist below,
        // so pageCount has to be at least 1.
        for (int i = 0; i < pageCount; i++) {
            idotLayout.addView(mInflater.inflate(R.layout.dot, null));
        }
        // 默认显示第一页
        idotLayout.getChildAt(0).findViewById(R.id.v_dot)
                .setBackgroundResource(R.drawable.dot_selected);
        // curIndex holds the previously selected page. It is updated only after both dots are
        // restyled, so the old dot can be reset first.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                arr[0].notifyDataSetChanged();
                arr[1].notifyDataSetChanged();
                // 取消圆点选中
                idotLayout.getChildAt(curIndex).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_normal);
                // 圆点选中
                idotLayout.getChildAt(position).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);
                curIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    public void GetMailDetailsSuccess(MailDetailsResponse mailDetailsResponse) {
        // This fills the whole detail screen from one response. Adapters and lists are cleared
        // before refilling so a reload does not stack old rows.
        mailDetail = mailDetailsResponse;
        fileAdapter.clearData();
        inflate.subject.setText(mailDetailsResponse.getSubject());
        // The mail id is kept as a string. It is parsed back to int for the messenger and track
        // requests.
        originMid = mailDetailsResponse.getmId() + "";
        ctid = mailDetailsResponse.getCtId() + "";
        // Manual tags come first. After them come auto tags, but only those whose status is "1",
        // flagged with autoFlag 1. Label names are left empty.
        setlageBeans.clear();
        if (!ListUtils.isEmpty(mailDetailsResponse.getTags())) {
            for (int i = 0; i < mailDetailsResponse.getTags().size(); i++) {
                LageBean lageBean = new LageBean();
                lageBean.setLabelId(mailDetailsResponse.getTags().get(i));
                lageBean.setLabelName("");
                setlageBeans.add(lageBean);
            }
        }
        List<MailDetailsResponse.AutoTags> autoTags = mailDetailsResponse.getAutoTags();
        if (!ListUtils.isEmpty(autoTags)) {
            for (int i = 0; i < autoTags.size(); i++) {
                if (autoTags.get(i).getStatus().equals("1")) {
                    LageBean lageBean = new LageBean();
                    lageBean.setAutoFlag(1);
                    lageBean.setLabelId(autoTags.get(i).getLabelId());
                    lageBean.setLabelName("");
                    setlageBeans.add(lageBean);
                }
            }
        }
        tagAdapter.clearData();
        // A null comment list hides the tag row. An empty list keeps it visible with no items.
        if (mailDetailsResponse.getComments() != null) {
            inflate.recyTag.setVisibility(View.VISIBLE);
            List<CommentsBean> tagList = mailDetailsResponse.getComments();
            tagAdapter.addData(tagList);
        } else {
            inflate.recyTag.setVisibility(View.GONE);
        }

        if (mailDetailsResponse.getRawData() != null) {
            url = mailDetailsResponse.getRawData();
        } else {
            // url is never null after this point, so a missing rawData becomes "".
            url = "";
        }
        if (mailDetailsResponse.isNoticeFlag()) {
            messgenerGetPresenter.MessengerGet("allList", "EM001", Integer.parseInt(originMid), "all", App.getConfig().getComToken(), App.getConfig().getUserToken());
        }
        if (mailDetail.isEnableTrack()) {
            inflate.reCheck.setVisibility(View.VISIBLE);
            // Track records are requested as page 1 with a page size of 1000.
            trackListPresenter.TrackList(Integer.parseInt(originMid), 1, 1000, App.getConfig().getComToken(), App.getConfig().getUserToken());
        } else {
            inflate.reCheck.setVisibility(View.GONE);
        }
        // sentTime is a millisecond timestamp held as a string.
        inflate.time.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, Long.parseLong(mailDetailsResponse.getSentTime())));
        if (mailDetailsResponse.getRecipients() != null) {
            // With several To recipients, only the first is named. The count adds Cc, so 3 To plus
            // 2 Cc shows 5.
            if (mailDetailsResponse.getRecipients().size() > 1) {
                String name = "";
                // The name is taken in this order: contName, ownerName, personal, then the address
                // part before "@", and otherwise "无". These checks are null-only, so an empty
                // string still wins.
                if (mailDetailsResponse.getRecipients().get(0).getContName() != null) {
                    name = mailDetailsResponse.getRecipients().get(0).getContName();
                } else if (mailDetailsResponse.getRecipients().get(0).getOwnerName() != null) {
                    name = mailDetailsResponse.getRecipients().get(0).getOwnerName();
                } else if (mailDetailsResponse.getRecipients().get(0).getPersonal() != null) {
                    name = mailDetailsResponse.getRecipients().get(0).getPersonal();
                } else if (mailDetailsResponse.getRecipients().get(0).getAddress() != null
                        && mailDetailsResponse.getRecipients().get(0).getAddress().contains("@")) {
                    name = mailDetailsResponse.getRecipients().get(0).getAddress().split("@")[0];
                } else {
                    name = "无";
                }

                // colleagues, visible strangers/sea customers and own customers are shown unmasked
                int sensitive = sensitiveName;
                // Masking is switched off when any one of these holds. Note that the owner test
                // needs sensitiveOwnerName to be 1, while the stranger and seas tests need their
                // flags to be 0.
                if (mailDetailsResponse.getRecipients().get(0).getCategory() == 3 ||
                        (mailDetailsResponse.getRecipients().get(0).getCategory() == 0 && sensitiveStrange == 0) ||
                        (mailDetailsResponse.getRecipients().get(0).getCategory() == 1 && mailDetailsResponse.getRecipients().get(0).getSeasFlag() == 1 && sensitiveSee == 0) ||
                        (sensitiveOwnerName == 1 && mailDetailsResponse.getRecipients().get(0).getCustOwnerId() == App.getConfig().getCtId())) {
                    sensitive = 0;
                }

                inflate.tvReceice.setText(getResources().getText(R.string.mail_detail_send_to1) + PatternUtil.hideSensitiveCustomName(name, sensitive) +
                        getResources().getText(R.string.mail_detail_send_to2) + (mailDetailsResponse.getRecipients().size() + (!ListUtils.isEmpty(mailDetailsResponse.getCc()) ? mailDetailsResponse.getCc().size() : 0)) + getResources().getText(R.string.mail_detail_send_to3));
            } else if (mailDetailsResponse.getRecipients().size() == 1) {
                String name = "";
                if (mailDetailsResponse.getRecipients().get(0).getContName() != null) {
                    name = mailDetailsResponse.getRecipients().get(0).getContName();
                } else if (mailDetailsResponse.getRecipients().get(0).getOwnerName() != null) {
                    name = mailDetailsResponse.getRecipients().get(0).getOwnerName();
                } else if (mailDetailsResponse.getRecipients().get(0).getPersonal() != null) {
                    name = mailDetailsResponse.getRecipients().get(0).getPersonal();
                } else if (mailDetailsResponse.getRecipients().get(0).getAddress() != null
                        && mailDetailsResponse.getRecipients().get(0).getAddress().contains("@")) {
                    name = mailDetailsResponse.getRecipients().get(0).getAddress().split("@")[0];
                } else {
                    name = "无";
                }

                int sensitive = sensitiveName;
                if (mailDetailsResponse.getRecipients().get(0).getCategory() == 3 ||
                        (mailDetailsResponse.getRecipients().get(0).getCategory() == 0 && sensitiveStrange == 0) ||
                        (mailDetailsResponse.getRecipients().get(0).getCategory() == 1 && mailDetailsResponse.getRecipients().get(0).getSeasFlag() == 1 && sensitiveSee == 0) ||
                        (sensitiveOwnerName == 1 && mailDetailsResponse.getRecipients().get(0).getCustOwnerId() == App.getConfig().getCtId())) {
                    sensitive = 0;
                }
                if (!ListUtils.isEmpty(mailDetailsResponse.getCc())) {
                    inflate.tvReceice.setText(getResources().getText(R.string.mail_detail_send_to1) + PatternUtil.hideSensitiveCustomName(name, sensitive) +
                            getResources().getText(R.string.mail_detail_send_to2) + (mailDetailsResponse.getRecipients().size() + mailDetailsResponse.getCc().size()) + getResources().getText(R.string.mail_detail_send_to3));
                } else {
                    inflate.tvReceice.setText(getResources().getText(R.string.mail_detail_send_to1) + PatternUtil.hideSensitiveCustomName(name, sensitive));
                }
            } else {
                // An empty recipient list shows the no-cc text. A null list leaves the label
                // unchanged.
                inflate.tvReceice.setText(R.string.mail_detail_no_cc);
            }
        }
        List<PostBody.SendMailInfoBean.AttachmentListBean> modules = mailDetailsResponse.getAttachmentList();
        urlList.clear();
        if (modules != null) {
            for (int i = 0; i < modules.size(); i++) {
                fileResponse = new FileResponse();
                fileResponse.setName(modules.get(i).getName());
                // The size string is multiplied by 1024 and stored as a double's string. For
                // example "2.5" becomes "2560.0".
                fileResponse.setSize(Double.parseDouble(modules.get(i).getSize()) * 1024 + "");
                // String.replace swaps every literal "download" in the URL for "preView", not just
                // the first.
                fileResponse.setUrl(modules.get(i).getUrl().replace("download", "preView"));
                urlList.add(fileResponse);
            }
            fileAdapter.clearData();
            fileAdapter.addData(urlList);
            if (modules.size() > 0) {
                inflate.filesNum.setVisibility(View.VISIBLE);
                inflate.filesNum.setText(getResources().getText(R.string.common) + "" + modules.size() + getResources().getText(R.string.mail_detail_attachments));
            } else {
                inflate.filesNum.setVisibility(View.GONE);
            }
        } else {
            inflate.filesNum.setVisibility(View.GONE);
        }

        // The body source is picked in this order: previewUrl, then htmlContent, then plain
        // content. For HTML mail the WebView loads the H5 render page by mId rather than the HTML
        // string itself. If all three are blank, neither view's visibility is changed.
        if (!StringUtil.isBlank(mailDetailsResponse.getPreviewUrl())) {
            inflate.webviewView.setVisibility(View.VISIBLE);
            inflate.content.setVisibility(View.GONE);
            inflate.webviewView.loadUrl(mailDetailsResponse.getPreviewUrl());
        } else if (!StringUtil.isBlank(mailDetailsResponse.getHtmlContent())) {
            LG.i("getContent" + mailDetailsResponse.getHtmlContent());
            inflate.webviewView.setVisibility(View.VISIBLE);
            inflate.content.setVisibility(View.GONE);
            String referer = "";
            if (approval != 0) {
                referer = "&referer=approval";
            }

            // This produces base + "render/maildetail?mId=<mid>&accessToken=<comToken>", with
            // "&referer=approval" appended only when approval is nonzero.
            inflate.webviewView.loadUrl(App.getConfig().getH5BaseUrl() + "render/maildetail?" +
                    "mId=" + originMid +
                    "&accessToken=" + App.getConfig().getComToken() + referer);
        } else if (!StringUtil.isBlank(mailDetailsResponse.getContent())) {
            LG.i("getContent" + mailDetailsResponse.getContent());
            inflate.content.setVisibility(View.VISIBLE);
            inflate.webviewView.setVisibility(View.GONE);
            // Only CRLF pairs become "<br>". A lone "\n" is left as it is.
            inflate.content.setText(mailDetailsResponse.getContent().replaceAll("\r\n", "<br>"));
        }

        inflate.imgNoData.setVisibility(View.GONE);
        if (mailDetailsResponse.getFromEx() != null && mailDetailsResponse.getFromEx().size() > 0) {
            // A sender that is category 3 and listed in publicMails prefers the personal name over
            // ownerName. Any other sender prefers ownerName over personal. receiveName keeps the
            // unmasked value for the quote header, while the label shows the masked one.
            if (mailDetailsResponse.getFromEx().get(0).getCategory() == 3 && publicMails.contains(mailDetailsResponse.getFromEx().get(0).getAddress())) {
                if (!StringUtil.isBlank(mailDetailsResponse.getFromEx().get(0).getContName())) {
                    receiveName = mailDetailsResponse.getFromEx().get(0).getContName();
                    inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(mailDetailsResponse.getFromEx().get(0).getContName(), sensitiveName));
                } else {
                    if (!StringUtil.isBlank(mailDetailsResponse.getFromEx().get(0).getPersonal())) {
                        receiveName = mailDetailsResponse.getFromEx().get(0).getPersonal();
                        inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(mailDetailsResponse.getFromEx().get(0).getPersonal(), sensitiveName));
                    } else if (!StringUtil.isBlank(mailDetailsResponse.getFromEx().get(0).getOwnerName())) {
                        receiveName = mailDetailsResponse.getFromEx().get(0).getOwnerName();
                        inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(mailDetailsResponse.getFromEx().get(0).getOwnerName(), sensitiveName));
                    } else {
                        // If the address has no "@", split returns the whole address as element 0.
                        receiveName = mailDetailsResponse.getFromEx().get(0).getAddress().split("@")[0];
                        inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(mailDetailsResponse.getFromEx().get(0).getAddress().split("@")[0], sensitiveName));
                    }
                }
            } else {
                if (!StringUtil.isBlank(mailDetailsResponse.getFromEx().get(0).getContName())) {
                    receiveName = mailDetailsResponse.getFromEx().get(0).getContName();
                    inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(mailDetailsResponse.getFromEx().get(0).getContName(), sensitiveName));
                } else {
                    if (!StringUtil.isBlank(mailDetailsResponse.getFromEx().get(0).getOwnerName())) {
                        receiveName = mailDetailsResponse.getFromEx().get(0).getOwnerName();
                        inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(mailDetailsResponse.getFromEx().get(0).getOwnerName(), sensitiveName));
                    } else if (!StringUtil.isBlank(mailDetailsResponse.getFromEx().get(0).getPersonal())) {
                        receiveName = mailDetailsResponse.getFromEx().get(0).getPersonal();
                        inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(mailDetailsResponse.getFromEx().get(0).getPersonal(), sensitiveName));
                    } else {
                        receiveName = mailDetailsResponse.getFromEx().get(0).getAddress().split("@")[0];
                        inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(mailDetailsResponse.getFromEx().get(0).getAddress().split("@")[0], sensitiveName));
                    }
                }
            }
            receiveAddress = mailDetailsResponse.getFromEx().get(0).getAddress();
            inflate.addrsssReceive.setText(PatternUtil.hideSensitiveMail(mailDetailsResponse.getFromEx().get(0).getAddress(), sensitiveMail));
            // Mail accounts are looked up for the sender address.
            getMailAccountsPresenter.GettMailAccounts(mailDetailsResponse.getFromEx().get(0).getAddress(), App.getConfig().getComToken(), App.getConfig().getUserToken());
        }
        if (mailDetailsResponse.getFromEx().size() > 0) {
            senderBean = mailDetailsResponse.getFromEx().get(0);
        }
        List<RecipientsBean> modules1 = mailDetailsResponse.getRecipients();
        if (modules1 != null) {
            personAdapter.clearData();
            personAdapter.addData(modules1);
        }
        List<RecipientsBean> modules2 = mailDetailsResponse.getCc();
        if (modules2 != null) {
            personAdapter2.clearData();
            personAdapter2.addData(modules2);
        }

        // Cc visibility follows the adapter's contents, not the response list.
        if (personAdapter2.getData().size() > 0) {
            inflate.tvCaosong.setVisibility(View.VISIBLE);
            inflate.recyCaosong.setVisibility(View.VISIBLE);
        } else {
            inflate.tvCaosong.setVisibility(View.GONE);
            inflate.recyCaosong.setVisibility(View.GONE);
        }

        // These lines reset the bottom and approval bars to defaults on every load, so the
        // branches below only need to switch on what they show.
        inflate.mailBottom.setVisibility(View.VISIBLE);

        inflate.fab.setVisibility(View.VISIBLE);
        inflate.revokeBottom.setVisibility(View.GONE);
        inflate.approveBottom.setVisibility(View.GONE);
        inflate.approveTop.setVisibility(View.GONE);
        LG.i("getLastApprovalType = " + mailDetailsResponse.getLastApprovalType());
        // Only a non-approval view whose last approval result is not 1 gets the normal or
        // wait-send bottom bars. Every other case hides mailBottom and asks for approval details
        // with request code 200.
        if (approval == 0 && mailDetailsResponse.getLastApprovalResult() != 1) {
            if (isWaitSendState(mailDetailsResponse)) {
                inflate.llyWaitSend.setVisibility(View.VISIBLE);
                inflate.revoke.setVisibility(View.GONE);

                // A real-time pending send only shows the waiting text. A scheduled send swaps
                // mailBottom for the revoke bar and names the delivery time.
                if (mailDetailsResponse.isRealTime()) {
                    inflate.revokeWait.setVisibility(View.GONE);
                    inflate.tvWaitTime.setText(getString(R.string.mail_detail_wait_send));

                } else {
                    inflate.mailBottom.setVisibility(View.GONE);
                    inflate.revokeBottom.setVisibility(View.VISIBLE);
                    inflate.revokeWait.setVisibility(View.VISIBLE);
                    inflate.tvWaitTime.setText(getString(R.string.mail_detail_wait_send2) + mailDetailsResponse.getDeliveryTime() + getString(R.string.mail_detail_wait_send3));

                }
            } else {
                inflate.llyWaitSend.setVisibility(View.GONE);
                inflate.revokeWait.setVisibility(View.GONE);
                inflate.revoke.setVisibility(View.VISIBLE);
            }
        } else {
            inflate.mailBottom.setVisibility(View.GONE);
            Map<String, Object> map = new HashMap<>();
            // rfInfoId comes from the mail's lastApprovalId when that is non-blank, and otherwise
            // from approvalBean.
            map.put("rfInfoId", StringUtil.isBlank(mailDetail.getLastApprovalId()) ? approvalBean.getRfInfoId() : mailDetail.getLastApprovalId());
            map.put("businessKey", mailDetail.getmId());
            defaultPresenter.getRequestObjectAsQuery(200, map, HttpManager.URLRequestObjectAsQueryMap.getApprovalDetail);
        }

        LG.i("Status " + mailDetailsResponse.getStatus());
        // This compares the ctId field, not the ctid just taken from the response. When the mail's
        // status is "-1" and ctId matches the current user's id, SetMail posts status "1" for
        // mids. lujin is set to 1 first.
        if ("-1".equals(mailDetailsResponse.getStatus()) && ctId.equals(App.getConfig().getCtId() + "")) {
            lujin = 1;
            setMailPresenter.SetMail(0, "status", null, null, App.getConfig().getComToken(), "1", App.getConfig().getUserToken(), mids, null);
        }

        if (!ListUtils.isEmpty(mailDetailsResponse.getReplyTo())) {
            RecipientsBean replyToBean = mailDetailsResponse.getReplyTo().get(0);
            // The reply-to row is hidden when its address exactly equals the sender's. The
            // comparison is case-sensitive.
            if (mailDetailsResponse.getFromEx().get(0).getAddress().equals(replyToBean.getAddress())) {
                inflate.llyReceiveReply.setVisibility(View.GONE);
            } else {
                inflate.llyReceiveReply.setVisibility(View.VISIBLE);

                // This is the recipient masking rule without the owner clause. Outside the exempt
                // categories, both the name and the address mask follow the global flags.
                int sensitive = 0;
                int sensitiveMailt = 0;
                if (replyToBean.getCategory() == 3 ||
                        (replyToBean.getCategory() == 0 && sensitiveStrange == 0) ||
                        (replyToBean.getCategory() == 1 && replyToBean.getSeasFlag() == 1 && sensitiveSee == 0)) {
                    sensitive = 0;
                    sensitiveMailt = 0;
                } else {
                    sensitive = sensitiveName;
                    sensitiveMailt = sensitiveMail;
                }

                // The reply-to name is taken in this order: custName, contName, ownerName, then
                // personal only if it is neither blank nor only spaces, and finally the address
                // part before "@".
                if (!StringUtil.isBlank(replyToBean.getCustName())) {
                    inflate.nameReceiveReply.setText(PatternUtil.hideSensitiveCustomName(replyToBean.getCustName(), sensitive));
                } else if (!StringUtil.isBlank(replyToBean.getContName())) {
                    inflate.nameReceiveReply.setText(PatternUtil.hideSensitiveCustomName(replyToBean.getContName(), sensitive));
                } else if (!StringUtil.isBlank(replyToBean.getOwnerName())) {
                    inflate.nameReceiveReply.setText(PatternUtil.hideSensitiveCustomName(replyToBean.getOwnerName(), sensitive));
                } else {
                    if (!StringUtil.isBlank(replyToBean.getPersonal()) && !StringUtil.isEmptySpace(replyToBean.getPersonal())) {
                        inflate.nameReceiveReply.setText(PatternUtil.hideSensitiveCustomName(replyToBean.getPersonal(), sensitive));
                    } else {
                        inflate.nameReceiveReply.setText(PatternUtil.hideSensitiveCustomName(replyToBean.getAddress().split("@")[0], sensitive));
                    }
                }
                inflate.addrsssReceiveReply.setText(PatternUtil.hideSensitiveMail(replyToBean.getAddress(), sensitiveMailt));

                if (StringUtil.isBlank(replyToBean.getOwnerName())) {
                    inflate.self.setText(R.string.mail_list_flag6);
                    inflate.self.setBackgroundResource(R.color.tagStranger);
                }

                int seasFlag = replyToBean.getSeasFlag();

                int custOwnerId = replyToBean.getCustOwnerId();

                int contDelState = replyToBean.getContDelState();
                //客户标签
                int category = replyToBean.getCategory();

                // contDelState 1 wins over any category. Category 1 shows flag3 for both own and
                // colleague customers and tells them apart only by colour. Seas customers show
                // flag2. Any category other than 1, 2 or 3 is tagged as a stranger.
                if (contDelState == 1) {
                    inflate.selfReply.setText(R.string.mail_list_flag1);
                    inflate.selfReply.setBackgroundResource(R.color.tagStranger);
                } else if (category == 1) {
                    if (seasFlag == 1) {
                        inflate.selfReply.setText(R.string.mail_list_flag2);
                        inflate.selfReply.setBackgroundResource(R.color.tagSeasCustomer);
                    } else if (custOwnerId == App.getConfig().getCtId()) {
                        inflate.selfReply.setText(R.string.mail_list_flag3);
                        inflate.selfReply.setBackgroundResource(R.color.tagPersonalCustomer);
                    } else {
                        inflate.selfReply.setText(R.string.mail_list_flag3);
                        inflate.selfReply.setBackgroundResource(R.color.tagColleagueCustomer);
                    }
                } else if (category == 2) {
                    inflate.selfReply.setText(R.string.mail_list_flag4);
                    inflate.selfReply.setBackgroundResource(R.color.tagSupplier);
                } else if (category == 3) {
                    inflate.selfReply.setText(R.string.mail_list_flag5);
                    inflate.selfReply.setBackgroundResource(R.color.tagColleague);
                } else {
                    inflate.selfReply.setText(R.string.mail_list_flag6);
                    inflate.selfReply.setBackgroundResource(R.color.tagStranger);
                }
            }
        } else {
            inflate.llyReceiveReply.setVisibility(View.GONE);
        }

        if (!StringUtil.isBlank(mailDetailsResponse.getCalendarText())) {
            inflate.layoutMeeting.llyMeeting.setVisibility(View.VISIBLE);
            // DTSTART, DTEND and LOCATION are read without a has() check. STATUS is optional and
            // defaults to blank.
            JsonObject gsonCalendar = GsonUtils.StringToGson(mailDetailsResponse.getCalendarText());
            String dtStart = gsonCalendar.get("DTSTART").getAsString();//2019-04-23 00:00:00
            String dtEnd = gsonCalendar.get("DTEND").getAsString();//2019-04-23 00:00:00
            String dtLocation = gsonCalendar.get("LOCATION").getAsString();
            String dtStatus = "";
            if (gsonCalendar.has("STATUS")) {
                dtStatus = gsonCalendar.get("STATUS").getAsString();
            }
            this.dtStartTime = dtStart;
            this.dtEndTime = dtEnd;
            this.dtLocation = dtLocation;
            // Each value is "yyyy-MM-dd" with an optional " HH:mm:ss". Month and day come from the
            // dash-separated date and are parsed as ints, so "04" becomes 4. The time is cut to
            // its first five characters, so "13:00:00" gives "13:00".
            String[] startTime = dtStart.split(" ");
            int startMonth = Integer.parseInt((startTime[0].split("\\-"))[1]);
            int startDay = Integer.parseInt((startTime[0].split("\\-"))[2]);
            String[] endTime = dtEnd.split(" ");
            int endMonth = Integer.parseInt((endTime[0].split("\\-"))[1]);
            int endDay = Integer.parseInt((endTime[0].split("\\-"))[2]);

            String startTimeToString = "";
            String endTimeToString = "";
            String startMonDay = "";
            String endMonDay = "";

            String startTimeWeek = "";
            String endTimeWeek = "";
            if (startTime.length > 1) {
                startTimeToString = startTime[1].substring(0, 5);//13:00
                startTimeWeek = TimeUtil.getWeekNumber(mContext, dtStart, TimeUtil.dateFormatYMDHMS);
                inflate.layoutMeeting.tvStartHour.setVisibility(View.VISIBLE);
            } else {
                startTimeWeek = TimeUtil.getWeekNumber(mContext, dtStart, TimeUtil.dateFormatYMD);
                inflate.layoutMeeting.tvStartHour.setVisibility(View.GONE);
            }

            // startMills is set only in the date-only branch. It is read only at the one-day test,
            // which also needs both ends to be date-only, so a zero left from the timed branch is
            // never compared. endMills is set on both paths and drives the overtime check.
            long endMills = 0;
            long startMills = 0;
            if (endTime.length > 1) {
                endTimeToString = endTime[1].substring(0, 5);//13:00
                endTimeWeek = TimeUtil.getWeekNumber(mContext, dtEnd, TimeUtil.dateFormatYMDHMS);
                endMills = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, dtEnd);
                inflate.layoutMeeting.tvEndHour.setVisibility(View.VISIBLE);
            } else {
                endTimeWeek = TimeUtil.getWeekNumber(mContext, dtEnd, TimeUtil.dateFormatYMD);
                inflate.layoutMeeting.tvEndHour.setVisibility(View.GONE);
                startMills = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMD, dtStart);
                endMills = TimeUtil.getDatelongMills(TimeUtil.dateFormatYMD, dtEnd);
            }

            // When the date parts are identical, one line shows the day and "start-end" hours. If
            // either end has no time, its side of the range is an empty string.
            if (startTime[0].equals(endTime[0])) {
                //同一天
                inflate.layoutMeeting.llyEnd.setVisibility(View.GONE);
                inflate.layoutMeeting.ivRight.setVisibility(View.GONE);
                startMonDay = startMonth + getString(R.string.meeting_month) + startDay + getString(R.string.meeting_day);
                inflate.layoutMeeting.tvStartWeek.setText(startMonDay + "  " + startTimeWeek);
                inflate.layoutMeeting.tvStartHour.setText(startTimeToString + "-" + endTimeToString);
            } else {
                // Both ends must be date-only, and their gap must come to exactly one after
                // whole-day integer division. Any gap from 24 hours up to just under 48 counts: 36
                // hours gives 129600000 / 86400000 = 1, so it shows as a single day.
                if (startTime.length == 1 && endTime.length == 1 && (endMills - startMills) / (60 * 60 * 24 * 1000) == 1) {
                    //一天
                    inflate.layoutMeeting.llyEnd.setVisibility(View.GONE);
                    inflate.layoutMeeting.ivRight.setVisibility(View.GONE);
                    startMonDay = startMonth + getString(R.string.meeting_month) + startDay + getString(R.string.meeting_day);
                    inflate.layoutMeeting.tvStartWeek.setText(startMonDay + "  " + startTimeWeek);
                } else {
                    //不同的
                    inflate.layoutMeeting.llyEnd.setVisibility(View.VISIBLE);
                    inflate.layoutMeeting.ivRight.setVisibility(View.VISIBLE);
                    startMonDay = startMonth + getString(R.string.meeting_month) + startDay + getString(R.string.meeting_day);
                    endMonDay = endMonth + getString(R.string.meeting_month) + endDay + getString(R.string.meeting_day);
                    inflate.layoutMeeting.tvStartWeek.setText(startMonDay + "  " + startTimeWeek);
                    inflate.layoutMeeting.tvEndWeek.setText(endMonDay + "  " + endTimeWeek);
                    inflate.layoutMeeting.tvStartHour.setText(startTimeToString);
                    inflate.layoutMeeting.tvEndHour.setText(endTimeToString);
                }
            }

            // With no STATUS, the invite counts as unanswered. Once now passes endMills, only the
            // overtime state shows; otherwise the action buttons show.
            if (StringUtil.isBlank(dtStatus)) {
                //无接收回复参数  此时是无动作  判断是否超时
                if (System.currentTimeMillis() > endMills) {
                    inflate.layoutMeeting.llyDo.setVisibility(View.GONE);
                    inflate.layoutMeeting.llyState.setVisibility(View.VISIBLE);
                    inflate.layoutMeeting.llyAccept.setVisibility(View.GONE);
                    inflate.layoutMeeting.llyRefuse.setVisibility(View.GONE);
                    inflate.layoutMeeting.llyCancel.setVisibility(View.GONE);
                    inflate.layoutMeeting.llyOvertime.setVisibility(View.VISIBLE);
                } else {
                    inflate.layoutMeeting.llyDo.setVisibility(View.VISIBLE);
                    inflate.layoutMeeting.llyState.setVisibility(View.GONE);
                }
            } else {
                // NEEDS-ACTION shows the action buttons. ACCEPTED and CANCELLED have their own
                // states, and any other STATUS is shown as refused.
                if (dtStatus.equals("NEEDS-ACTION")) {
                    inflate.layoutMeeting.llyDo.setVisibility(View.VISIBLE);
                    inflate.layoutMeeting.llyState.setVisibility(View.GONE);
                } else {
                    inflate.layoutMeeting.llyDo.setVisibility(View.GONE);
                    inflate.layoutMeeting.llyState.setVisibility(View.VISIBLE);
                    if (dtStatus.equals("ACCEPTED")) {
                        //接受
                        inflate.layoutMeeting.llyAccept.setVisibility(View.VISIBLE);
                        inflate.layoutMeeting.llyRefuse.setVisibility(View.GONE);
                        inflate.layoutMeeting.llyOvertime.setVisibility(View.GONE);
                        inflate.layoutMeeting.llyCancel.setVisibility(View.GONE);
                    } else if (dtStatus.equals("CANCELLED")) {
                        //取消会议
                        inflate.layoutMeeting.llyAccept.setVisibility(View.GONE);
                        inflate.layoutMeeting.llyRefuse.setVisibility(View.GONE);
                        inflate.layoutMeeting.llyOvertime.setVisibility(View.GONE);
                        inflate.layoutMeeting.llyCancel.setVisibility(View.VISIBLE);
                    } else {
                        //拒绝
                        inflate.layoutMeeting.llyAccept.setVisibility(View.GONE);
                        inflate.layoutMeeting.llyRefuse.setVisibility(View.VISIBLE);
                        inflate.layoutMeeting.llyOvertime.setVisibility(View.GONE);
                        inflate.layoutMeeting.llyCancel.setVisibility(View.GONE);
                    }
                }
            }
            inflate.layoutMeeting.tvLocation.setText(dtLocation);
        } else {
            inflate.layoutMeeting.llyMeeting.setVisibility(View.GONE);
        }

        if (mailDetailsResponse.isReplySign()) {
            inflate.layoutReceipt.llyReceipt.setVisibility(View.VISIBLE);
        } else {
            inflate.layoutReceipt.llyReceipt.setVisibility(View.GONE);
        }

        String boxHeaderDiv = "";
        String fromName = escapeHtml(receiveName) + "&lt;" + escapeHtml(receiveAddress) + "&gt;";

        String boxHeaderHtmlTo = "";
        String boxHeaderTextTo = "";
        String boxHeaderHtmlCc = "";
        String boxHeaderTextCc = "";

        // The To line is built only for mail type 0. Cc is built for any type.
        if (mailDetailsResponse.getType() == 0) {
            if (!ListUtils.isEmpty(mailDetailsResponse.getRecipients())) {
                StringBuilder recipientsTemp = new StringBuilder();
                for (int i = 0; i < mailDetailsResponse.getRecipients().size(); i++) {
                    String name = "";
                    if (mailDetailsResponse.getRecipients().get(i).getContName() != null) {
                        name = mailDetailsResponse.getRecipients().get(i).getContName();
                    } else if (mailDetailsResponse.getRecipients().get(i).getOwnerName() != null) {
                        name = mailDetailsResponse.getRecipients().get(i).getOwnerName();
                    } else if (mailDetailsResponse.getRecipients().get(i).getPersonal() != null) {
                        name = mailDetailsResponse.getRecipients().get(i).getPersonal();
                    } else if (mailDetailsResponse.getRecipients().get(i).getAddress() != null
                            && mailDetailsResponse.getRecipients().get(i).getAddress().contains("@")) {
                        name = mailDetailsResponse.getRecipients().get(i).getAddress().split("@")[0];
                    } else {
                        name = "无";
                    }
                    String testTxt = mailDetailsResponse.getRecipients().get(i).getAddress();
                    // Entries are built as "name&lt;address&gt;;". The trailing ";" is cut below,
                    // so "A&lt;a&gt;;B&lt;b&gt;;" becomes "A&lt;a&gt;;B&lt;b&gt;".
                    recipientsTemp.append(escapeHtml(name)).append("&lt;").append(escapeHtml(testTxt)).append("&gt;").append(";");
                }

                boxHeaderHtmlTo = "<div><strong>To：</strong>" + (recipientsTemp.substring(0, recipientsTemp.length() - 1)) + "</div>";
                boxHeaderTextTo = "<span><strong>To：</strong>" + (recipientsTemp.substring(0, recipientsTemp.length() - 1)) + "</span><br>";
            }

        }


        if (!ListUtils.isEmpty(mailDetailsResponse.getCc())) {
            StringBuilder fujianTemp = new StringBuilder();

            for (int i = 0; i < mailDetailsResponse.getCc().size(); i++) {
                String name = "";
                if (mailDetailsResponse.getCc().get(i).getContName() != null) {
                    name = mailDetailsResponse.getCc().get(i).getContName();
                } else if (mailDetailsResponse.getCc().get(i).getOwnerName() != null) {
                    name = mailDetailsResponse.getCc().get(i).getOwnerName();
                } else if (mailDetailsResponse.getCc().get(i).getPersonal() != null) {
                    name = mailDetailsResponse.getCc().get(i).getPersonal();
                } else if (mailDetailsResponse.getCc().get(i).getAddress() != null
                        && mailDetailsResponse.getCc().get(i).getAddress().contains("@")) {
                    name = mailDetailsResponse.getCc().get(i).getAddress().split("@")[0];
                } else {
                    name = "无";
                }
                String testTxt = mailDetailsResponse.getCc().get(i).getAddress();
                fujianTemp.append(escapeHtml(name)).append("&lt;").append(escapeHtml(testTxt)).append("&gt;").append(";");
            }
            if (!StringUtil.isBlank(fujianTemp.substring(0, fujianTemp.length() - 1))) {
                boxHeaderHtmlCc = "<div><strong>CC：</strong>" + (fujianTemp.substring(0, fujianTemp.length() - 1)) + "</div>";
                boxHeaderTextCc = "<span><strong>CC：</strong>" + (fujianTemp.substring(0, fujianTemp.length() - 1)) + "</span><br>";
            }
        }


        // The quote header's date comes from longSentDate, while the visible time comes from
        // sentTime.
        String sentTime = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, Long.parseLong(mailDetailsResponse.getLongSentDate()));
        // This is an inline-styled grey block holding From, Date, To, Cc and Subject. Names,
        // addresses and the subject are HTML-escaped, and empty To/Cc strings leave blank lines.
        boxHeaderDiv = "<div style=\"FONT: 13px/19px Arial; PADDING-BOTTOM: 8px; PADDING-LEFT: 8px; PADDING-RIGHT: 8px; BACKGROUND: #efefef; PADDING-TOP: 8px\">\n" +
                "            <div>\n" +
                "                <strong>From：</strong>" + fromName + "\n" +
                "            </div>\n" +
                "            <div>\n" +
                "                <strong>Date：</strong>" + sentTime + "\n" +
                "            </div>\n" +
                "            <div>\n" +
                "            <div>\n" +
                boxHeaderHtmlTo + "\n" +
                "            </div>\n" +
                boxHeaderHtmlCc + "\n" +
                "            </div>\n" +
                "            <div>\n" +
                "                <strong>Subject：</strong>" + escapeHtml(mailDetailsResponse.getSubject()) + "\n" +
                "            </div>\n" +
                "        </div>";

        if (!StringUtil.isBlank(mailDetailsResponse.getHtmlContent())) {
            // HTML content is appended raw after the header block.
            boxHtml = boxHeaderDiv + "<br>" + mailDetailsResponse.getHtmlContent();
        } else {
            // The plain text is HTML-encoded before CRLF is turned into <br>. Reversing the order
            // would encode the tags into visible text.
            boxHtml = boxHeaderDiv + "<br>" + "<div>" + TextUtils.htmlEncode(mailDetailsResponse.getContent()).replaceAll("\r\n", "<br>") + "</div>";
        }
        // This is the same header as spans joined by <br>. It has no outer block and no trailing
        // <br>.
        boxHeaderHtml = "<span><strong>From：</strong>" + fromName + "</span><br>" +
                "<span><strong>Date：</strong>" + sentTime + "</span><br>" +
                boxHeaderTextTo +
                boxHeaderTextCc +
                "<span><strong>Subject：</strong>" + escapeHtml(mailDetailsResponse.getSubject()) + "</span>";

    }

    /**
     * Null gives the literal text "null", the same as plain string concatenation would, so the
     * header never throws on a missing name or address.
     */
    private static String escapeHtml(String text) {
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }
}
