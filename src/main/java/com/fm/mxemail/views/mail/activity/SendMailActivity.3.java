package com.fm.mxemail.views.mail.activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivitySendMailBinding;
import com.fm.mxemail.dialog.ActionSheetDialog;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.LageBean;
import com.fm.mxemail.model.bean.LargeAttachmentBean;
import com.fm.mxemail.model.bean.SeachAccountsBean;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.utils.SpaceItemDecoration;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.Tool;
import com.fm.mxemail.utils.Util;
import com.fm.mxemail.views.mail.adapter.FileAdapter;
import com.fm.mxemail.views.mail.adapter.SearchAccountsAdapter;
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
import com.fm.mxemail.views.mail.presenter.GetMailAccountsPresenter;
import com.fm.mxemail.views.mail.presenter.PostMailPresenter;
import com.fm.mxemail.views.main.contract.UploadAwsFileContract;
import com.fm.mxemail.views.main.contract.UploadFileContract;
import com.fm.mxemail.widget.AutoCom.ContactsCompletionView;
import com.fm.mxemail.widget.AutoCom.Person;
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tokenautocomplete.TokenCompleteTextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SendMailActivity extends BaseActivity<PostMailPresenter> implements LageListContract.View, PostMailContract.View, UploadFileContract.View, UploadAwsFileContract.View, TokenCompleteTextView.TokenListener<Person>, GetAccountsContract.View, SearchAccountsContract.View, GetDeliveryStatusContract.View, MoveFilesContract.View, GetMailAccountsContract.View, GetMailDetailsContract.View, GetMaildetailContract.View, MailWriteContract.View, DefaultContract.View, MailDeleteContract.View {
    public static int sensitiveName;
    private PostBody.SendMailInfoBean sendMailInfoBean;
    private List<PostBody.SendMailInfoBean.RecipientsBean> recipientsBeans;
    private List<PostBody.SendMailInfoBean.ReplyToBean> replyToBeans;
    private List<PostBody.SendMailInfoBean.BccBean> bcc;
    private List<PostBody.SendMailInfoBean.CcBean> cc;
    private List<String> tags;
    private List<PostBody.SendMailInfoBean.AttachmentListBean> attachmentList;
    ContactsCompletionView completionView;//收件人
    ContactsCompletionView chaosong_com;//抄送人
    private ContactsCompletionView view;
    private List<String> shoujian;
    private List<String> ansong;
    private List<String> chaosong;
    private List<SeachAccountsBean> list;
    FileAdapter fileAdapter;
    List<FileResponse> urlList;
    private SendFlowAdapter flowAdapter;
    private String mailAddress, mailName;
    private GetMailAccountsPresenter getMailAccountsPresenter;
    private DefaultPresenter defaultPresenter;
    private ActivitySendMailBinding inflate;
    private SearchAccountsAdapter accountsAdapter;
    private PopupWindow popupWindow;
    WindowManager.LayoutParams lp;
    String searchString;
    private PostBody.SendMailInfoBean.RecipientsBean recipientsBean;
    private PostBody.SendMailInfoBean.BccBean bccBean;
    private PostBody.SendMailInfoBean.CcBean ccBean;
    private PostBody.SendMailInfoBean.ReplyToBean replyToBean;
    private PostBody.SendMailInfoBean.AttachmentListBean attachmentListBean;
    private String originalHtmlContent;
    private int taskid;
    private int mType = 1;  //编辑当前类型-收件人
    private String htmlContent = "";
    private String subject = "";
    private boolean enableTrack = false;//是否追踪
    private boolean urgent = false;//是否加急
    private boolean reply = false;//是否回执
    private String action = "send";
    private int type = 0;//发送类型，默认正常发送
    private boolean realTime = true;//默认立即发送
    private String sendType = "new";//发送类型
    private String deliverDate = "";
    private Integer ownerCtId = null;//以谁的身份发送邮件，值为ctid
    private String actionType = "";
    private String originMid;//邮件唯一ID,回复或转发用
    private String originMsgId;//邮件唯一ID,回复或转发用
    private int lujin = 0; //判断选择了哪个类型的邮箱 选择邮箱列表或者全局搜索
    private int sensitiveMail = 0; //判断收件人是否被敏感
    private int mailStorageType = 0;//是否邮箱大容量 0：否 1：是
    private final ArrayList<LageBean> setLageBeans = new ArrayList<>();
    private int doSaveFinishState = 0;

    /**
     * Restores a draft stored under "UnDoneDraftMailData". The state flag is removed first, so it
     * is already gone if any later step throws.
     */
    private void getUnDoneDraftMailData() {
        Map mailData = SpUtil.getMap(mContext, "UnDoneDraftMailData");
        SpUtil.remove("UnDoneDraftMailState");
        subject = (String) mailData.get("UnDoneDraftSubject");
        inflate.etZhuti.setText(subject);
        mailAddress = (String) mailData.get("UnDoneDraftMailAddress");
        inflate.sendEmail.setText(mailAddress);
        String htmlContent = (String) mailData.get("HtmlContent");
        inflate.editor.setHtml(htmlContent);
        actionType = (String) mailData.get("ActionType");
        originMid = (String) mailData.get("OriginMid");
        originMsgId = (String) mailData.get("OriginMsgId");
        // A blank OwnerCtId leaves ownerCtId null. Any other value must parse as an integer, or
        // Integer.valueOf throws NumberFormatException.
        if (!StringUtil.isBlank((String) mailData.get("OwnerCtId"))) {
            ownerCtId = Integer.valueOf((String) mailData.get("OwnerCtId"));
        }
        replyToBean = (PostBody.SendMailInfoBean.ReplyToBean) GsonUtils.GsonToObject((String) mailData.get("ReplyToBean"), new TypeToken<PostBody.SendMailInfoBean.ReplyToBean>() {
        }.getType());
        String sendDisplayName = (String) mailData.get("SendDisplayName");
        String sendUser = (String) mailData.get("SendUser");
        sendMailInfoBean.setSendDisplayName(sendDisplayName);
        sendMailInfoBean.setSendUser(sendUser);

        List<FileResponse> attachmentList = (List<FileResponse>) GsonUtils.GsonToObject((String) mailData.get("AttachmentList"), new TypeToken<ArrayList<FileResponse>>() {
        }.getType());
        // Restored attachments are appended to urlList, not swapped in. The adapter is then
        // cleared and refilled from all of urlList.
        urlList.addAll(attachmentList);
        fileAdapter.clearData();
        fileAdapter.addData(urlList);
        List<Person> mInRecipientsList = (List<Person>) GsonUtils.GsonToObject((String) mailData.get("RecipientList"), new TypeToken<ArrayList<Person>>() {
        }.getType());
        if (!ListUtils.isEmpty(mInRecipientsList)) {
            // mType is set before the tokens are added because it records which field is being
            // edited; 1 is the recipient field.
            mType = 1;
            for (int i = 0; i < mInRecipientsList.size(); i++) {
                completionView.addObjectAsync(mInRecipientsList.get(i));
            }
        }
        List<Person> mInCcList = (List<Person>) GsonUtils.GsonToObject((String) mailData.get("CCList"), new TypeToken<ArrayList<Person>>() {
        }.getType());

        // The CC tokens are added 1200 ms later. This way mType switches to 2 only after the
        // asynchronous recipient additions above have had time to run, since both share mType. The
        // CC row is also made visible so the restored entries can be seen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                if (!ListUtils.isEmpty(mInCcList)) {
                    mType = 2;
                    inflate.reChaosong.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mInCcList.size(); i++) {
                        chaosong_com.addObjectAsync(mInCcList.get(i));
                    }
                }
            }
        }, 1200);

        ArrayList<LageBean> getLageBeans = (ArrayList<LageBean>) GsonUtils.GsonToObject((String) mailData.get("LageList"), new TypeToken<ArrayList<LageBean>>() {
        }.getType());
        // Labels are applied only when the draft has some; an empty list leaves the adapter as it
        // is.
        if (!ListUtils.isEmpty(getLageBeans)) {
            flowAdapter.setDataNotify(getLageBeans);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LG.i("onDestroy");
        // Unregisters only when a registration exists, so the call stays paired with one.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The editor is cleared and detached from the scroll view before destroy(), which is the
        // usual teardown order for a web-based view.
        if (inflate.editor != null) {
            inflate.editor.clearFocusEditor();
            inflate.editor.removeAllViews();
            inflate.scrollView.removeView(inflate.editor);
            inflate.editor.destroy();
        }
        handler.removeMessages(1);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Closes at once only when subject, sender, To, CC and body are all blank. BCC entries are
        // not part of this check. Otherwise the user is offered to save the draft.
        if (StringUtil.isBlank(inflate.etZhuti.getText().toString()) && StringUtil.isBlank(inflate.sendEmail.getText().toString()) && shoujian.size() <= 0 && chaosong.size() <= 0 && StringUtil.isBlank(inflate.editor.getHtml())) {
            finish();
        } else {
            showSaveDraftDialog();
        }
    }

    private void showSaveDraftDialog() {
        // Starts the abstract extraction early. Its 200 ms delay normally runs out before the user
        // picks an option.
        getEditorText();
        new ActionSheetDialog(mActivity).builder().setCancelable(true)
                .addSheetItem(R.string.save, ActionSheetDialog.SheetItemColor.Black, i -> saveMail(0))
                .addSheetItem(R.string.finish, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        finish();
                    }
                }).show();
    }

    /**
     * Builds the full mail body and saves it as a draft. i is kept in doSaveFinishState only on
     * the non-approval path; the dialog passes 0.
     */
    private void saveMail(int i) {
        subject = inflate.etZhuti.getText().toString();
        // A blank original becomes "", so the concatenation below never appends the text "null".
        if (StringUtil.isBlank(originalHtmlContent)) {
            originalHtmlContent = "";
        }
        // When the editor returns null, only the quoted original is kept. Otherwise the new text
        // comes before it.
        htmlContent = inflate.editor.getHtml() == null ? originalHtmlContent : inflate.editor.getHtml() + originalHtmlContent;
        // The lists are rebuilt on every call, so repeated saves do not pile up duplicate entries.
        recipientsBeans = new ArrayList<>();
        replyToBeans = new ArrayList<>();
        bcc = new ArrayList<>();
        cc = new ArrayList<>();
        tags = new ArrayList<>();
        attachmentList = new ArrayList<>();
        // The reply-to list always holds exactly one entry, the current replyToBean.
        replyToBeans.add(replyToBean);
        List<LargeAttachmentBean> largeAttachmentList = new ArrayList<>();
        String html = "";
        for (int j = 0; j < fileAdapter.getData().size(); j++) {
            // Regular files go into attachmentList. Large files go into largeAttachmentList and
            // are also listed as an HTML block in the body.
            if (!fileAdapter.getData().get(j).getLargeFile()) {
                attachmentListBean = new PostBody.SendMailInfoBean.AttachmentListBean();
                attachmentListBean.setName(fileAdapter.getData().get(j).getName());
                // The size string is parsed as a double and cut to a whole number, e.g. "1536.7"
                // becomes "1536". A non-numeric size throws NumberFormatException.
                attachmentListBean.setSize(((long) (Double.parseDouble(fileAdapter.getData().get(j).getSize())) + ""));
                // Every "preView" in the URL becomes "download", e.g. ".../preView/a" becomes
                // ".../download/a". The large-file link below keeps the URL unchanged.
                attachmentListBean.setUrl(fileAdapter.getData().get(j).getUrl().replace("preView", "download"));
                attachmentList.add(attachmentListBean);
            } else {
                LargeAttachmentBean bean = new LargeAttachmentBean();
                bean.setFileId(fileAdapter.getData().get(j).getFileId());
                bean.setFileName(fileAdapter.getData().get(j).getName());
                bean.setFileSize(fileAdapter.getData().get(j).getSize());
                bean.setFolderPath(fileAdapter.getData().get(j).getFolderPath());
                bean.setExpireDate(fileAdapter.getData().get(j).getExpireDate());
                largeAttachmentList.add(bean);
                html = html + "\n" +
                        "<div style=\"height:50px; box-sizing:border-box; padding:10px; color:#909399; display:flex; align-items: center; justify-content:space-between; width:100%;\">\n" +
                        "                <div style=\"display: flex; align-items: center;\">\n" +
                        "                    <span style=\"width: 30px; height: 30px; overflow: hidden; display:inline-block;\"><img style=\"width:100%; height: 100%; pointer-events: none;\" ref=\"image\" src=" + setLargerFieldIcon(bean.getFileName()) + "></span>\n" +
                        "                    <div style=\"color:#606266; overflow:hidden; white-space:nowrap; text-overflow:ellipsis; padding-left:3px; width:155px;\">" + bean.getFileName() + "</div>\n" +
                        "                    <div>\n" +
                        "                        （" + bean.getFileSize() + "&nbsp;&nbsp;&nbsp;\n" +
                        "                    </div>\n" +
                        "                    <div>\n" +
                        "                        expiration time:&nbsp;&nbsp;" + bean.getExpireDate() + "）\n" +
                        "                    </div>\n" +
                        "                </div>\n" +
                        "                <div>\n" +
                        "                    <a style=\"width: 20px; height: 20px; overflow: hidden; display:inline-block;\" href=" + fileAdapter.getData().get(j).getUrl() + "><img  style=\"width:100%; height: 100%; pointer-events: none;\" src=\"https://files.example/1000000/mail/user@mail.example/delivery/attachment/20220317/145857/下载附件.png?x-oss-process=image/resize,m_fixed,h_34,w_34\"></a>\n" +
                        "                </div>\n" +
                        "            </div>";
            }
        }
        // The large-attachment box is appended only when at least one large file produced a row.
        if (!StringUtil.isBlank(html)) {
            htmlContent = htmlContent + "     <div style=\"margin: 0;\">&nbsp;</div>\n" +
                    "        <div></div>\n" +
                    "        <div contenteditable=\"false\" style=\"border:1px solid #ccc; margin-bottom:10px; width:99.5%;\">\n" +
                    "            <div style=\"height:35px; line-height:35px; border-bottom:1px solid #ccc; background-color:#f3f4f5; padding-left:4px;\">\n" +
                    "                Large attachments\n" +
                    "            </div>\n" +
                    "            <div style=\"max-height:155px; overflow:auto;\">" + html + "</div>" +
                    "</div>";
        }
        for (int i1 = 0; i1 < shoujian.size(); i1++) {
            recipientsBean = new PostBody.SendMailInfoBean.RecipientsBean();
            recipientsBean.setAddress(shoujian.get(i1));
            recipientsBeans.add(recipientsBean);
        }

        for (int i2 = 0; i2 < ansong.size(); i2++) {
            bccBean = new PostBody.SendMailInfoBean.BccBean();
            bccBean.setAddress(ansong.get(i2));
            bcc.add(bccBean);
        }
        for (int i3 = 0; i3 < chaosong.size(); i3++) {
            ccBean = new PostBody.SendMailInfoBean.CcBean();
            ccBean.setAddress(chaosong.get(i3));
            cc.add(ccBean);
        }
        // Tags are sent as label IDs taken from the selected labels.
        for (int i4 = 0; i4 < setLageBeans.size(); i4++) {
            tags.add(setLageBeans.get(i4).getLabelId());
        }
        sendMailInfoBean.setRecipients(recipientsBeans);
        sendMailInfoBean.setBcc(bcc);
        sendMailInfoBean.setCc(cc);
        sendMailInfoBean.setHtmlContent(htmlContent);
        sendMailInfoBean.setSubject(subject);
        sendMailInfoBean.setOriginIp("");
        // Priority 1 marks an urgent mail; 3 is used otherwise.
        if (urgent) {
            sendMailInfoBean.setPriority(1);
        } else {
            sendMailInfoBean.setPriority(3);
        }
        sendMailInfoBean.setTags(tags);
        sendMailInfoBean.setEnableTrack(enableTrack);
        sendMailInfoBean.setReqReceipt(reply);
        sendMailInfoBean.setAttachmentList(attachmentList);
        sendMailInfoBean.setReplyTo(replyToBeans);
        sendMailInfoBean.setLargeAttachmentList(largeAttachmentList);

        Log.e("qsd", htmlContent + "sendMailInfoBean" + new Gson().toJson(sendMailInfoBean));

        // Saving always uses action "save" with realTime true, whatever was chosen for sending.
        action = "save";
        realTime = true;
        // Approval mails are saved through PostMail. taskid is passed as text only when positive,
        // otherwise as null.
        if ("approval".equals(actionType)) {
            String taskid = null;
            if (this.taskid > 0) {
                taskid = this.taskid + "";
            }
            mPresenter.PostMail(sendMailInfoBean, originMid, taskid, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
        } else {
            // Request code 13 tags the response. mailStorageType 0 selects the regular save
            // endpoint and any other value selects the large-capacity one.
            doSaveFinishState = i;
            Map<String, Object> map = new HashMap<>();
            map.put("sendMailInfo", sendMailInfoBean);
            map.put("originMid", originMid);
            map.put("sendType", sendType);
            map.put("type", type);
            map.put("realTime", realTime);
            map.put("ownerCtId", ownerCtId);
            // sourceMid is sent only for a positive taskid.
            if (this.taskid > 0) {
                map.put("sourceMid", this.taskid);
            }
            defaultPresenter.postRequestObjectAsBody(13, map, mailStorageType == 0 ? HttpManager.URLRequestObjectAsBodyKey.getSaveUnDoneDraftMailData : HttpManager.URLRequestObjectAsBodyKey.getNewSaveUnDoneDraftMailData);
        }
    }

    /**
     * The result is not available on return. The editor text is read 200 ms after setText() and
     * written to the abstract from a posted runnable.
     */
    private void getEditorText() {
        inflate.editor.setText();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                if (!StringUtil.isBlank(inflate.editor.getText())) {
                    // Double quotes are removed and a literal backslash followed by n becomes a
                    // real line break, e.g. "\"Hi\\nyou\"" becomes "Hi" and "you" on two lines.
                    String s = inflate.editor.getText().replace("\"", "").replaceAll("\\\\n", "\n");
                    if (!StringUtil.isBlank(s)) {
                        // The abstract is capped at 50 chars, counted in UTF-16 units by
                        // substring.
                        if (s.length() > 50) {
                            sendMailInfoBean.setAbstractText(s.substring(0, 50));
                        } else {
                            sendMailInfoBean.setAbstractText(s);
                        }
                    }
                }
            }
        }, 200);
    }

    /**
     * The popup and its adapter are built once and reused. The window is dimmed to alpha 0.5 only
     * when the popup is first built.
     */
    private void showWindow(View view, List<SeachAccountsBean> list) {
        Log.e("qsd", "showWindow" + view);
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(mActivity).inflate(R.layout.surephonepopwindowlayout, null);
            RecyclerView recyclerView = contentView.findViewById(R.id.search_recy);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.addItemDecoration(new SpaceItemDecoration().setBottom(Tool.dip2px(mContext, 1f)));
            lp = mActivity.getWindow().getAttributes();
            lp.alpha = 0.5f;
            mActivity.getWindow().setAttributes(lp);
            popupWindow = new PopupWindow(contentView);
            popupWindow.setOnDismissListener(mDismissListener);
            accountsAdapter = new SearchAccountsAdapter();
            accountsAdapter.setSensitiveState(sensitiveMail, sensitiveName, searchString);
            recyclerView.setAdapter(accountsAdapter);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Not focusable, so the soft keyboard and typing stay with the address field while
            // results show.
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setOutsideTouchable(true);
        }
        accountsAdapter.clearData();
        accountsAdapter.addData(list);
        // More than 7 results cap the height at half the screen, e.g. 1200 px on a 2400 px screen.
        // Otherwise the popup wraps its content.
        if (list.size() > 7) {
            popupWindow.setHeight(Util.getScreenHeight(mContext) / 2);
        } else {
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // An empty result restores full window alpha before dismissing.
        if (list.size() == 0) {
            lp.alpha = 1.0f;
            mActivity.getWindow().setAttributes(lp);
            popupWindow.dismiss(); // 如果邮箱列表长度为0，关闭窗口
        }

        // The listener is set again on each call so that clicks index into the current list.
        accountsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("qsd", "获取邮箱" + list.get(position).getMailAddress());
                mailAddress = list.get(position).getMailAddress();
                mailName = list.get(position).getName();
                // lujin 1 marks that the address was picked from the search list.
                lujin = 1;
                getMailAccountsPresenter.GettMailAccounts(list.get(position).getMailAddress(), App.getConfig().getComToken(), App.getConfig().getUserToken());

                lp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(lp);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(view);
    }
}
