package com.fm.mxemail.views.mail.activity;

import android.os.Handler;
import android.util.Log;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.databinding.ActivitySendMailBinding;
import com.fm.mxemail.dialog.ApprovalTipsDialog;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.model.bean.LageBean;
import com.fm.mxemail.model.bean.SeachAccountsBean;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.model.response.AccountsResponse;
import com.fm.mxemail.model.response.CheckMailssResponse;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.model.response.MailDetailResponse;
import com.fm.mxemail.model.response.PostMailResponse;
import com.fm.mxemail.model.response.SearchAccountsResponse;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.mail.adapter.FileAdapter;
import com.fm.mxemail.views.mail.adapter.SendFlowAdapter;
import com.fm.mxemail.views.mail.contract.GetAccountsContract;
import com.fm.mxemail.views.mail.contract.GetDeliveryStatusContract;
import com.fm.mxemail.views.mail.contract.GetMailAccountsContract;
import com.fm.mxemail.views.mail.contract.GetMailDetailsContract;
import com.fm.mxemail.views.mail.contract.GetMaildetailContract;
import com.fm.mxemail.views.mail.contract.LageListContract;
import com.fm.mxemail.views.mail.contract.MailDeleteContract;
import com.fm.mxemail.views.mail.contract.MailWriteContract;
import com.fm.mxemail.views.mail.contract.MoveFilesContract;
import com.fm.mxemail.views.mail.contract.PostMailContract;
import com.fm.mxemail.views.mail.contract.SearchAccountsContract;
import com.fm.mxemail.views.mail.presenter.GetDeliveryStatusPresenter;
import com.fm.mxemail.views.mail.presenter.GetMailAccountsPresenter;
import com.fm.mxemail.views.mail.presenter.MailWritePresenter;
import com.fm.mxemail.views.mail.presenter.PostMailPresenter;
import com.fm.mxemail.views.mail.presenter.SearchMailAccountsPresenter;
import com.fm.mxemail.views.main.contract.UploadAwsFileContract;
import com.fm.mxemail.views.main.contract.UploadFileContract;
import com.fm.mxemail.widget.AutoCom.ContactsCompletionView;
import com.fm.mxemail.widget.AutoCom.Person;
import com.google.gson.Gson;
import com.tokenautocomplete.TokenCompleteTextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Send-mail screen: account search results, delivery status polling, the send result,
 * and filling the form from mail details.
 */
public class SendMailActivity extends BaseActivity<PostMailPresenter> implements
        LageListContract.View,
        PostMailContract.View,
        UploadFileContract.View,
        UploadAwsFileContract.View,
        TokenCompleteTextView.TokenListener<Person>, GetAccountsContract.View, SearchAccountsContract.View
        , GetDeliveryStatusContract.View , MoveFilesContract.View, GetMailAccountsContract.View, GetMailDetailsContract.View,
        GetMaildetailContract.View,MailWriteContract.View,DefaultContract.View,MailDeleteContract.View
{

    private ActivitySendMailBinding inflate;
    private PostBody.SendMailInfoBean.ReplyToBean replyToBean;
    List<PostBody.SendMailInfoBean.RecipientsBean> recipients;
    FileAdapter fileAdapter;

    private int mType =1;
    private String action = "send";
    private ArrayList<AccountsResponse> users;
    private List<String> email;
    private List<SeachAccountsBean> list ;
    private boolean isim = false;
    /**
     * Stays true until a delivery status arrives, and re-polling runs only while it is true.
     */
    private boolean isimt = true;

    private SearchMailAccountsPresenter searchMailAccountsPresenter;
    private PostBody.SendMailInfoBean sendMailInfoBean;

    private String originMsgId;
    private List<PostBody.SendMailInfoBean.CcBean> cc;
    /**
     * Counts status responses for the current send. It is reset in PostMail and capped at five
     * re-polls.
     */
    private int deliveryStatusCount = 0;

    private  String CtId;
    private String mailAddress;
    private String mailName;
    private String originalHtmlContent;
    private FileResponse fileResponse;
    private String htmlContent2;
    private String boxHtml = "";
    private String actionType = "";
    private int templateid;
    private String s2;

    private List<PostBody.SendMailInfoBean.AttachmentListBean> attachmentList;
    List<FileResponse> urlList;

    private GetDeliveryStatusPresenter deliveryStatusPresenter;

    private MailWritePresenter mailWritePresenter;
    private GetMailAccountsPresenter getMailAccountsPresenter;

    private int lujin = 0;

    private boolean oldAttachmentState = false;
    private List<FileResponse> oldAttachmentList = new ArrayList<>();

    private int mailStorageType = 0;
    private boolean hasEditFocusFirst = false;

    private ContactsCompletionView view;

    private SendFlowAdapter flowAdapter;


    private final ArrayList<LageBean> setLageBeans = new ArrayList<>();
    String searchString ;

    private int taskid;

    private String listToString3( List<PostBody.SendMailInfoBean.CcBean> s3) {
        StringBuilder s2 = new StringBuilder();
        if(s3!=null && s3.size() > 0){
            // drop duplicate addresses before joining
            for (int i = 0; i < s3.size(); i++) {
                for (int j = 0; j < s3.size(); j++) {
                    if(i != j){
                        if(s3.get(i).getMail().equals(s3.get(j).getMail())){
                            s3.remove(s3.get(j));
                        }
                    }
                }
            }
            for (int i = 0; i < s3.size(); i++) {
                if(i < s3.size()-1){
                    s2.append(s3.get(i).getMail() + ";");
                }else s2.append(s3.get(i).getMail());
            }
        }
        return s2.toString();
    }

    /**
     * Joins addresses with ";", e.g. "a@x;b@y". A null or empty list gives "".
     */
    private String listToString5(List<PostBody.SendMailInfoBean.RecipientsBean> s3) {
        StringBuilder s2 = new StringBuilder();
        if(s3!=null && s3.size() > 0){
            for (int i = 0; i < s3.size(); i++) {
                if(i < s3.size()-1){
                    s2.append(s3.get(i).getAddress() + ";");
                }else s2.append(s3.get(i).getAddress());
            }
        }
        return s2.toString();
    }

    private String listToString6(List<PostBody.SendMailInfoBean.CcBean> s3) {
        StringBuilder s2 = new StringBuilder();
        if(s3!=null && s3.size() > 0){
            for (int i = 0; i < s3.size(); i++) {
                if(i < s3.size()-1){
                    s2.append(s3.get(i).getAddress() + ";");
                }else s2.append(s3.get(i).getAddress());
            }
        }
        return s2.toString();
    }

    @Override
    public void SearchAccountsSuccess(SearchAccountsResponse response) {

        Log.e("qsd","SearchAccountsSuccess"+response);

        // The result list is rebuilt on every search. QureAccountsSuccess appends to it, so this
        // method must run first.
        list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < response.getList().size(); i++) {
            SeachAccountsBean a = new SeachAccountsBean();
            a.setName(response.getList().get(i).getName());
            a.setMailAddress(response.getList().get(i).getMailAddress());
            list.add(a);
        }

        Log.e("qsd","SearchAccountsSuccess"+list.size()+new Gson().toJson(list));

        if(!StringUtil.isBlank(searchString)) {
            // The keyword query is chained after the account list, with page 1 and a page size of
            // 50.
            searchMailAccountsPresenter.QureAccounts(searchString, 1, 50, mailStorageType, App.getConfig().getComToken(), App.getConfig().getUserToken());
        }

    }

    @Override
    public void QureAccountsSuccess(SearchAccountsResponse searchAccountsResponse) {

        Log.e("qsd","QureAccountsSuccess"+searchAccountsResponse);
        for (int i = 0; i < searchAccountsResponse.getDataList().size(); i++) {
            SeachAccountsBean a = new SeachAccountsBean();
            a.setName(searchAccountsResponse.getDataList().get(i).getRealName());
            a.setMailAddress(searchAccountsResponse.getDataList().get(i).getEmail());
            list.add(a);
        }

        Log.e("qsd","QureAccountsSuccess"+list.size()+new Gson().toJson(list));

        // Suggestions appear only after the second query, with account results ahead of query
        // results.
        if (list!=null && list.size() > 0){
            showWindow(view,list);
        }
    }


    @Override
    public void GetDeliveryStatusSuccess(CheckMailssResponse response) {

        // The counter is raised before the check, so one status request plus at most five re-polls
        // run, 500 ms apart, before polling stops silently.
        deliveryStatusCount++;

        if (response.getData() != null) {
            EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
            EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
            if (response.getData().getSingleMailDeliveryStatuses() != null  ) {
                // Once a status list arrives, isimt stays false and any delayed re-poll still
                // queued will not schedule another.
                isimt = false;
                App.hideLoading();
                // Only the first delivery status is read; SMTP code "250" counts as sent. Any
                // other code shows its message and keeps the screen open for another try.
                if (response.getData().getSingleMailDeliveryStatuses().get(0).getCode().equals("250")) {
                    ToastUtil.showToast(getString(R.string.send_mail_send_success));
                    finish();
                } else {
                    ToastUtil.showToast(getString(R.string.send_mail_send_error) + "\n" + response.getData().getSingleMailDeliveryStatuses().get(0).getMsg());

                }
            }else if(isimt && deliveryStatusCount<=5) {
                // status not ready yet: poll again shortly
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deliveryStatusPresenter.GetDeliveryStatus(inflate.sendEmail.getText().toString(), taskid, App.getConfig().getComToken(), App.getConfig().getUserToken());
                    }
                }, 500);
            }
        }else if(isimt && deliveryStatusCount<=5) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deliveryStatusPresenter.GetDeliveryStatus(inflate.sendEmail.getText().toString(), taskid, App.getConfig().getComToken(), App.getConfig().getUserToken());
                    }
                }, 500);
            }
    }

    @Override
    public void PostMail(PostMailResponse response) {
        // The sticky MainTabEvent is removed before posting, so a later subscriber does not
        // receive a stale copy.
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
        // taskid is kept because the delayed re-polls read the field rather than this response.
        taskid = response.getTaskId();
        // When approval is required, the dialog is shown and the screen neither polls nor
        // finishes.
        if (response.getApprovalList() != null && response.getApprovalList().size() > 0){
            new ApprovalTipsDialog(this, response.getApprovalList()).show();
        }else {
            if (isim ) {

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        App.loadingDefault(mActivity);
                    }
                });
                // The poll budget is reset here so each send gets its own five re-polls in
                // GetDeliveryStatusSuccess.
                deliveryStatusCount = 0;
                deliveryStatusPresenter.GetDeliveryStatus(inflate.sendEmail.getText().toString(), response.getTaskId(), App.getConfig().getComToken(), App.getConfig().getUserToken());
            } else {
                if (action.equals("save")) {
                    if (!"approval".equals(actionType)){
                        ToastUtil.showToast(getString(R.string.send_mail_save1));
                    }else {
                        ToastUtil.showToast(getString(R.string.send_mail_save3));
                    }
                } else {
                    ToastUtil.showToast(getString(R.string.send_mail_send_success));
                }
                finish();
            }
        }
    }

    @Override
    public void GetMailDetailSuccess(MailDetailResponse response) {
        // The local htmlContent2 declared inside the next block shadows this field, so
        // originalHtmlContent is set from boxHtml and never from the template HTML.
        htmlContent2 = boxHtml;
        if(!StringUtil.isBlank(response.getSendMailInfo().getTemplateHtmlContent())) {
            String htmlContent2 = "<div id=\"signTemplateTextContent\">" + response.getSendMailInfo().getTemplateHtmlContent() + "</div>";
            inflate.editor.setHtml(htmlContent2);
            // The cursor is moved to the start only once per screen, and only for R, Rl and F.
            if (!hasEditFocusFirst && (actionType.equals("R") || actionType.equals("Rl") || actionType.equals("F"))) {
                inflate.editor.focusCursorFirst();
                hasEditFocusFirst = true;
            }
        }
        if (!htmlContent2.isEmpty()) {
            originalHtmlContent = htmlContent2;
        }else {
            originalHtmlContent = "";
        }

        response.getSendMailInfo().getSubject();
        String sendUser = response.getSendMailInfo().getSendUser();
        // A plain reply keeps the recipients it already holds instead of taking them from the
        // detail response.
        if (!actionType.equals("R")) {
            recipients = response.getSendMailInfo().getRecipients();
        }
        cc = response.getSendMailInfo().getCc();

       //抄送
        String ccAddress = response.getSettingInformationData().getAutomaticCCAddress();
        String automaticCopy = response.getSettingInformationData().getOtReAutomaticCopy();

        // Automatic CC applies only when an address is configured and the copy setting is not "0".
        // Each ";"-separated address is used as name, mail and address, and cc must be a
        // modifiable, non-null list.
        if (!StringUtil.isBlank(ccAddress) && !StringUtil.isBlank(automaticCopy) && !automaticCopy.equals("0")) {
            List<String> strings = Arrays.asList(ccAddress.split(";"));
            if(strings.size() > 0 ) {
                for (String str: strings){
                    PostBody.SendMailInfoBean.CcBean ccBean = new PostBody.SendMailInfoBean.CcBean();
                    ccBean.setName(str);
                    ccBean.setMail(str);
                    ccBean.setAddress(str);
                    cc.add(ccBean);
                }
            }else {
                PostBody.SendMailInfoBean.CcBean ccBean = new PostBody.SendMailInfoBean.CcBean();
                ccBean.setName(ccAddress);
                ccBean.setMail(ccAddress);
                ccBean.setAddress(ccAddress);
                cc.add(ccBean);
            }
        }
        List<PostBody.SendMailInfoBean.AttachmentListBean> list = new ArrayList<>();
        List<PostBody.SendMailInfoBean.AttachmentListBean> oldList = response.getSendMailInfo().getOriginalMailAttachment();
        List<PostBody.SendMailInfoBean.AttachmentListBean> attachmentList = response.getSendMailInfo().getAttachmentList();

        // A forward carries the original mail's attachments together with the current ones. Other
        // actions show only the current ones and keep the originals separately in
        // oldAttachmentList.
        if ("F".equals(actionType)) {
            list.addAll(oldList);
            list.addAll(attachmentList);

            Log.e("qsd","actionType"+actionType);

            oldAttachmentState = false;
            // MailWrite is sent with the mailAddress held before this method sets it from a single
            // recipient further down.
            mailWritePresenter.MailWrite(templateid, CtId, mailAddress, App.getConfig().getComToken(), App.getConfig().getUserToken());
            } else {
                list.addAll(attachmentList);

                Log.e("qsd","actionType===="+actionType);

                if (!ListUtils.isEmpty(oldList)) {
                    oldAttachmentState = true;
                }else {
                    oldAttachmentState = false;
                }

            mailWritePresenter.MailWrite(templateid, CtId, mailAddress, App.getConfig().getComToken(), App.getConfig().getUserToken());

            if("Rl".equals(actionType)) {

                // reply all: leave the original sender out of recipients and cc
                for (int i = 0; i < recipients.size(); i++) {
                    if (recipients.get(i).getMail().equalsIgnoreCase(response.getSendMailInfo().getSendUser())) {
                        recipients.remove(i);
                        i--;
                    }
                }

                for (int i = 0; i < cc.size(); i++) {
                    if (cc.get(i).getMail().equalsIgnoreCase(response.getSendMailInfo().getSendUser())) {
                        cc.remove(i);
                        i--;
                    }
                }
            }


        }

        String s1 = listToString2(this.recipients);
        s2 = listToString3(cc);


           Log.e("qsd","GetMaildetailSuccess 1"+new Gson().toJson(response) +"s2===="+s2 +"s1===="+s1);

        if (recipients != null){
            // With exactly one recipient, that recipient becomes the target of later lookups; any
            // other count marks lujin as 2.
            if (recipients.size()==1){
                lujin =1;
                mailAddress = recipients.get(0).getMail();
                mailName = recipients.get(0).getName();
            }else {
                lujin=2;
            }
        }

        // A non-blank recipient string triggers the account lookup, and mType 1 marks it as a
        // recipient lookup.
        if (!StringUtil.isBlank(s1)) {
            mType=1;
            getMailAccountsPresenter.GettMailAccounts(s1, App.getConfig().getComToken(), App.getConfig().getUserToken());
        }

        Log.e("qsd","actionType"+actionType+"fileAdapter"+list.size()+"==="+fileAdapter.getData().size());

        oldAttachmentList.clear();


        // urlList is appended to and not cleared in this method, and the adapter below is refilled
        // from the whole of urlList.
        for (int i = 0; i < list.size(); i++) {
            fileResponse = new FileResponse();
            fileResponse.setName(list.get(i).getName());
            // Sizes arrive as numeric strings and are multiplied by 1024, e.g. "2.5" becomes
            // "2560.0". A null or non-numeric size throws here.
            fileResponse.setSize(Double.parseDouble(list.get(i).getSize())*1024+"");
            // A relative URL is prefixed with the module base plus "v2/preView/", e.g. "a.pdf"
            // becomes base + "v2/preView/a.pdf". Then every "download" in the URL becomes
            // "preView".
            if (!list.get(i).getUrl().startsWith("http")&&!list.get(i).getUrl().startsWith("https")) {
                list.get(i).setUrl(App.getConfig().getModuleCodeUrl()+"v2/preView/"+list.get(i).getUrl());
            }
            fileResponse.setUrl(list.get(i).getUrl().replace("download", "preView"));
            urlList.add(fileResponse);

            Log.e("qsd","actionType"+actionType+"fileAdapter"+fileAdapter.getData().size());
        }

                fileAdapter.clearData();
                fileAdapter.addData(urlList);

            if(oldAttachmentState) {
                for (int i = 0; i < oldList.size(); i++) {
                    FileResponse fileResponse = new FileResponse();
                    fileResponse.setName(oldList.get(i).getName());
                    fileResponse.setSize(Double.parseDouble(oldList.get(i).getSize())*1024+"");
                    if (!oldList.get(i).getUrl().startsWith("http")&&!oldList.get(i).getUrl().startsWith("https")) {
                        oldList.get(i).setUrl(App.getConfig().getModuleCodeUrl()+"v2/preView/"+oldList.get(i).getUrl());
                    }
                    fileResponse.setUrl(oldList.get(i).getUrl().replace("download", "preView"));
                    oldAttachmentList.add(fileResponse);
                }
            }

            if (!StringUtil.isBlank(sendUser)) {
                inflate.sendEmail.setText(sendUser);

                if(users!=null){
                    for (int i = 0; i < users.size(); i++) {
                        // users and email are read at the same index, so both lists must stay in
                        // the same order.
                        if(users.get(i).getMailAccount().equals(sendUser)){

                            sendMailInfoBean.setSendDisplayName(users.get(i).getSendDisplayName());
                            sendMailInfoBean.setSendUser(email.get(i));

                            replyToBean.setName(users.get(i).getSendDisplayName());
                            replyToBean.setAddress(email.get(i));
                        }
                    }
                }
                Log.e("qsd","users=== "+new Gson().toJson(sendMailInfoBean) +"==="+sendUser);

            }else {

                // Without a sender in the detail, the first account is used; with no accounts, an
                // error text fills the sender field.
                if (email.size() == 1){
                    inflate.sendEmail.setText(email.get(0));
                }else if(email.size() > 1){
                    String a = email.get(0);

                    inflate.sendEmail.setText(a);

                    if (users != null) {
                        for (int i = 0; i < users.size(); i++) {
                            if(users.get(i).getMailAccount().equals(a)){

                                sendMailInfoBean.setSendDisplayName(users.get(i).getSendDisplayName());
                                sendMailInfoBean.setSendUser(email.get(i));

                                replyToBean.setName(users.get(i).getSendDisplayName());
                                replyToBean.setAddress(email.get(i));

                            }
                        }
                    }

                } else {
                    inflate.sendEmail.setText(R.string.send_mail_error8);
                }
        }
        originMsgId = response.getSendMailInfo().getMessageId();

        // Tags are replaced only when the detail has some; a null tag list leaves the current
        // chips in place.
        if(response.getSendMailInfo().getTagObjects()!=null){
            setLageBeans.clear();
            setLageBeans.addAll(response.getSendMailInfo().getTagObjects());
            LG.i("flow set1 "+setLageBeans.size());
            flowAdapter.setDataNotify(setLageBeans);
        }
    }

}
