package com.fm.mxemail.views.mail.activity;

import android.util.Log;
import android.view.View;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.databinding.ActivitySendMailBinding;
import com.fm.mxemail.dialog.AlertTipsDialog;
import com.fm.mxemail.model.bean.LageBean;
import com.fm.mxemail.model.bean.RecipientsBean;
import com.fm.mxemail.model.bean.SeachAccountsBean;
import com.fm.mxemail.model.bean.SettingInforBean;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.model.response.AccountsResponse;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.model.response.MailDetailsResponse;
import com.fm.mxemail.model.response.MailWriteResponse;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.StringUtil;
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
import com.fm.mxemail.views.mail.presenter.PostMailPresenter;
import com.fm.mxemail.views.main.contract.UploadAwsFileContract;
import com.fm.mxemail.views.main.contract.UploadFileContract;
import com.fm.mxemail.widget.AutoCom.ContactsCompletionView;
import com.fm.mxemail.widget.AutoCom.Person;
import com.google.gson.Gson;
import com.tokenautocomplete.TokenCompleteTextView;
import java.util.ArrayList;
import java.util.List;

/**
 * Compose screen for sending mail; it fills the form from an existing mail's details, the
 * account's write settings and template prompts, and acts as the view for the listed contracts.
 */
public class SendMailActivity extends BaseActivity<PostMailPresenter> implements LageListContract.View,
        PostMailContract.View, UploadFileContract.View, UploadAwsFileContract.View,
        TokenCompleteTextView.TokenListener<Person>, GetAccountsContract.View, SearchAccountsContract.View
        , GetDeliveryStatusContract.View, MoveFilesContract.View, GetMailAccountsContract.View, GetMailDetailsContract.View, GetMaildetailContract.View, MailWriteContract.View, DefaultContract.View, MailDeleteContract.View {
    private ActivitySendMailBinding inflate;
    FileAdapter fileAdapter;
    List<FileResponse> urlList;
    private SendFlowAdapter flowAdapter;
    private PostBody.SendMailInfoBean sendMailInfoBean;
    private List<PostBody.SendMailInfoBean.AttachmentListBean> attachmentList;
    List<Person> people;
    List<PostBody.SendMailInfoBean.RecipientsBean> recipients;
    private List<PostBody.SendMailInfoBean.CcBean> cc;
    private String s2;
    private List<String> shoujian;
    private List<String> chaosong;
    private List<String> email;
    private boolean isconfu;
    private boolean isgone = true;
    ContactsCompletionView completionView;
    ContactsCompletionView chaosong_com;
    private int mType = 1;//1收件人 2抄送人
    private FileResponse fileResponse;
    private int templateid;
    private PostBody.SendMailInfoBean.ReplyToBean replyToBean;
    private String subject = "";
    private boolean enableTrack = false;//清视
    private boolean urgent = false;//紧急
    private boolean reply = false;//回执
    private String templateName;
    private ArrayList<AccountsResponse> users;
    private List<SeachAccountsBean> list;
    private String actionType = "";
    private int otherTemplateId = -1;
    private boolean showDelayState = false;
    private String showDelayTime = "";//预先延迟时间
    /**
     * 标签列表
     */
    private final ArrayList<LageBean> setLageBeans = new ArrayList<>();
    private String htmlContent2;


    /**
     * Fills the compose form from an existing mail; the recipient, content and flag fields are
     * filled only for action types D, Z and approval.
     */
    @Override
    public void GetMailDetailsSuccess(MailDetailsResponse mailDetailsResponse) {
        // Stored before the action type check, so every action type keeps the detail HTML.
        htmlContent2 = mailDetailsResponse.getHtmlContent();
        // A null tag list keeps the current tags; a non-null one, even empty, replaces them.
        if (mailDetailsResponse.getTagObjects() != null) {
            setLageBeans.clear();
            setLageBeans.addAll(mailDetailsResponse.getTagObjects());
            LG.i("flow set2 " + setLageBeans.size());
            flowAdapter.setDataNotify(setLageBeans);
        }

        if ("D".equals(actionType)
                || "Z".equals(actionType) || "approval".equals(actionType)) {
            Log.e("qsd", "GetMailDetailsSuccess" + actionType);

            //发件人
            if (inflate.sendEmail.getText().toString().isEmpty()) {
                inflate.sendEmail.setText(mailDetailsResponse.getFrom());
                for (int k = 0; k < users.size(); k++) {
                    if (users.get(k).getMailAccount().equals(mailDetailsResponse.getFrom())) {
                        sendMailInfoBean.setSendDisplayName(users.get(k).getSendDisplayName());
                        // Reads email at the same index as users, so the two lists must stay in
                        // the same order and be at least as long.
                        sendMailInfoBean.setSendUser(email.get(k));
                        replyToBean.setName(users.get(k).getSendDisplayName());
                        replyToBean.setAddress(email.get(k));
                        break;
                    }
                }
            }
            //设置内容
            inflate.editor.setHtml(mailDetailsResponse.getHtmlContent());
            //附件
            List<PostBody.SendMailInfoBean.AttachmentListBean> attachmentListBeans = mailDetailsResponse.getAttachmentList();
            //清视
            boolean enableTrack = mailDetailsResponse.isEnableTrack();
            //紧急
            LG.i("send getPriority : " + mailDetailsResponse.getPriority());
            // Priority may come back either as the literal text or as "1"; anything else, null
            // included, clears the urgent flag.
            if ("紧急".equals(mailDetailsResponse.getPriority()) || "1".equals(mailDetailsResponse.getPriority())) {
                urgent = true;
                inflate.urgent.setImageResource(R.mipmap.send_mail_fast_urgent_selected2);
            } else {
                urgent = false;
                inflate.urgent.setImageResource(R.mipmap.send_mail_fast_urgent2);
            }
            LG.i("send isReqReceipt : " + mailDetailsResponse.isReqReceipt());
            reply = mailDetailsResponse.isReqReceipt();
            if (reply) {
                inflate.reply.setImageResource(R.mipmap.send_mail_fast_reply_selected2);
            } else {
                inflate.reply.setImageResource(R.mipmap.send_mail_fast_reply2);
            }
            LG.i("send isEnableTrack : " + mailDetailsResponse.isEnableTrack());
            if (enableTrack) {
                inflate.clairvoyant.setImageResource(R.mipmap.send_mail_fast_clairvoyant_selected2);
            } else {
                inflate.clairvoyant.setImageResource(R.mipmap.send_mail_fast_clairvoyant2);
            }
            if (attachmentListBeans != null) {
                //附件
                for (int m = 0; m < attachmentListBeans.size(); m++) {
                    fileResponse = new FileResponse();
                    fileResponse.setName(attachmentListBeans.get(m).getName());
                    fileResponse.setSize(attachmentListBeans.get(m).getSize());
                    // Every "download" in the URL becomes "preView", e.g. ".../download/a.pdf"
                    // becomes ".../preView/a.pdf"; a null URL throws here.
                    fileResponse.setUrl(attachmentListBeans.get(m).getUrl().replace("download", "preView"));
                    urlList.add(fileResponse);
                    // The adapter is rebuilt from the whole of urlList on each pass, so it ends up
                    // showing every file in urlList, including ones added before this call.
                    fileAdapter.clearData();
                    fileAdapter.addData(urlList);
                }
            }
            Log.e("qsd", "GetMaildetailSuccess 2" + new Gson().toJson(mailDetailsResponse));
            //收件人
            List<RecipientsBean> recipients = mailDetailsResponse.getRecipients();
            if (recipients != null) {
                people = new ArrayList<>();
                for (int j = 0; j < recipients.size(); j++) {
                    Person person = new Person();
                    person.setEmail(recipients.get(j).getAddress());
                    // Name order: contact name, else owner name, else personal name; if all are
                    // blank the name stays unset. Mself is 0 without a contact name, otherwise the
                    // category.
                    if (recipients.get(j).getContName() == null) {
                        if (!StringUtil.isBlank(recipients.get(j).getOwnerName())) {
                            person.setName(recipients.get(j).getOwnerName());
                        } else if (!StringUtil.isBlank(recipients.get(j).getPersonal())) {
                            person.setName(recipients.get(j).getPersonal());
                        }
                        person.setMself(0);
                    } else {
                        person.setName(recipients.get(j).getContName());
                        person.setMself(recipients.get(j).getCategory());
                    }
                    /**
                     * 1通讯录客户 2供应商 3公司通讯录
                     */
                    int category = recipients.get(j).getCategory();
                    /**
                     * 1公海 0私海
                     */
                    int seasFlag = recipients.get(j).getSeasFlag();
                    int custOwnerId = recipients.get(j).getCustOwnerId();
                    // A deleted contact gets the stranger label whatever its category.
                    if (recipients.get(j).getContDelState() == 1) {
                        person.setLabel(getResources().getString(R.string.mail_list_flag1));
                        person.setLabelColor(R.drawable.mail_tag_bg_stranger);
                    } else {
                        if (category == 1) {
                            if (seasFlag == 1) {
                                person.setLabel(getResources().getString(R.string.mail_list_flag2));
                                person.setLabelColor(R.drawable.mail_tag_bg_seas_customer);
                            } else {
                                // Private-sea customers share one label text, and only the
                                // background shows whether the current user owns them.
                                if (custOwnerId == App.getConfig().getCtId()) {
                                    person.setLabel(getResources().getString(R.string.mail_list_flag3));
                                    person.setLabelColor(R.drawable.mail_tag_bg_personal_customer);
                                } else {
                                    person.setLabel(getResources().getString(R.string.mail_list_flag3));
                                    person.setLabelColor(R.drawable.mail_tag_bg_colleague_customer);
                                }

                            }
                            if (!StringUtil.isBlank(recipients.get(j).getCustId())) {
                                person.setCustId(recipients.get(j).getCustId());
                            }
                        } else if (category == 2) {
                            person.setLabel(getResources().getString(R.string.mail_list_flag4));
                            person.setLabelColor(R.drawable.mail_tag_bg_supplier);
                        } else if (category == 3) {
                            person.setLabel(getResources().getString(R.string.mail_list_flag5));
                            person.setLabelColor(R.drawable.mail_tag_bg_colleague);
                        } else {
                            person.setLabel(getResources().getString(R.string.mail_list_flag6));
                            person.setLabelColor(R.drawable.mail_tag_bg_stranger);
                        }
                    }
                    //当前用户自己的客户
                    if (custOwnerId == App.getConfig().getCtId()) {
                        person.setOwnerCustomer(true);
                    }
                    people.add(person);
                }
                // Addresses already in shoujian are skipped, so reloading the same mail does not
                // add duplicate recipient tokens.
                for (int k = 0; k < people.size(); k++) {
                    completionView.clearCompletionText();
                    isconfu = false;
                    for (int q = 0; q < shoujian.size(); q++) {
                        if (people.get(k).getEmail().equals(shoujian.get(q))) {
                            isconfu = true;
                        }
                    }
                    Log.e("qsd", "重复" + isconfu + "===" + new Gson().toJson(people) + "==" + new Gson().toJson(shoujian));
                    if (!isconfu) {
                        // mType marks which field, 1 for recipients, the token being added belongs
                        // to.
                        mType = 1;
                        completionView.addObjectSync(people.get(k));
                    }

                }
            }

            //抄送人
            List<RecipientsBean> cc = mailDetailsResponse.getCc();
            // The CC rows are shown only from inside the loop, so an empty CC list leaves them
            // hidden.
            if (cc != null) {
                people = new ArrayList<>();
                for (int l = 0; l < cc.size(); l++) {
                    Person person = new Person();
                    person.setEmail(cc.get(l).getAddress());
                    if (cc.get(l).getContName() == null) {
                        if (!StringUtil.isBlank(cc.get(l).getOwnerName())) {
                            person.setName(cc.get(l).getOwnerName());
                        } else if (!StringUtil.isBlank(cc.get(l).getPersonal())) {
                            person.setName(cc.get(l).getPersonal());
                        }
                        person.setMself(0);
                    } else {
                        person.setName(cc.get(l).getContName());
                        person.setMself(cc.get(l).getCategory());
                    }
                    /**
                     * 1通讯录客户 2供应商 3公司通讯录
                     */
                    int category = cc.get(l).getCategory();
                    /**
                     * 1公海 0私海
                     */
                    int seasFlag = cc.get(l).getSeasFlag();
                    int custOwnerId = cc.get(l).getCustOwnerId();
                    if (cc.get(l).getContDelState() == 1) {
                        person.setLabel(getResources().getString(R.string.mail_list_flag1));
                        person.setLabelColor(R.drawable.mail_tag_bg_stranger);
                    } else {
                        if (category == 1) {
                            if (seasFlag == 1) {
                                person.setLabel(getResources().getString(R.string.mail_list_flag2));
                                person.setLabelColor(R.drawable.mail_tag_bg_seas_customer);
                            } else {
                                if (custOwnerId == App.getConfig().getCtId()) {
                                    person.setLabel(getResources().getString(R.string.mail_list_flag3));
                                    person.setLabelColor(R.drawable.mail_tag_bg_personal_customer);
                                } else {
                                    person.setLabel(getResources().getString(R.string.mail_list_flag3));
                                    person.setLabelColor(R.drawable.mail_tag_bg_colleague_customer);
                                }

                            }
                            if (!StringUtil.isBlank(cc.get(l).getCustId())) {
                                person.setCustId(cc.get(l).getCustId());
                            }
                        } else if (category == 2) {
                            person.setLabel(getResources().getString(R.string.mail_list_flag4));
                            person.setLabelColor(R.drawable.mail_tag_bg_supplier);
                        } else if (category == 3) {
                            person.setLabel(getResources().getString(R.string.mail_list_flag5));
                            person.setLabelColor(R.drawable.mail_tag_bg_colleague);
                        } else {
                            person.setLabel(getResources().getString(R.string.mail_list_flag6));
                            person.setLabelColor(R.drawable.mail_tag_bg_stranger);
                        }
                    }
                    //当前用户自己的客户
                    if (custOwnerId == App.getConfig().getCtId()) {
                        person.setOwnerCustomer(true);
                    }
                    people.add(person);
                }

                // The CC list reuses people, replacing the recipient list built above.
                for (int k = 0; k < people.size(); k++) {
                    chaosong_com.clearCompletionText();
                    isconfu = false;
                    isgone = false;
                    inflate.reAnsong.setVisibility(View.VISIBLE);
                    inflate.reChaosong.setVisibility(View.VISIBLE);
                    for (int q = 0; q < chaosong.size(); q++) {
                        if (people.get(k).getEmail().equals(chaosong.get(q))) {
                            isconfu = true;
                        }
                    }
                    if (!isconfu) {
                        // mType 2 marks the token as a CC entry, as declared on the field.
                        mType = 2;
                        LG.i("chaosong = " + people.size() + " " + new Gson().toJson(people));

                        // CC tokens are added asynchronously, unlike the synchronous adds for
                        // recipients.
                        chaosong_com.addObjectAsync(people.get(k));
                        chaosong_com.requestFocus();
                    }
                    s2 = "";
                }
            }
        }
    }

    /**
     * Applies the write data; when another template is pending and the editor already has content,
     * the user must confirm first.
     */
    @Override
    public void MailWriteSuccess(MailWriteResponse mailWriteResponse) {
        if (otherTemplateId != -1 && !StringUtil.isBlank(inflate.editor.getHtml())) {
            String tipsTxt2 = "";
            if (inflate.sendEmail.getText().toString().equals(mailWriteResponse.getSendMailInfo().getSendUser())) {
                tipsTxt2 = getString(R.string.mail_template_tips1) + "<font color='#cd853f'>[" + templateName + "]</font>"
                        + getString(R.string.mail_template_tips2);
            } else {
                tipsTxt2 = getString(R.string.mail_template_tips1) + "<font color='#cd853f'>[" + templateName + "]</font>"
                        + getString(R.string.mail_template_tips3) + "<font color='#cd853f'>["
                        + mailWriteResponse.getSendMailInfo().getSendUser() + "]</font>" + getString(R.string.mail_template_tips4);
            }
            // Cancel only closes the dialog, so neither the write data nor the new template is
            // applied.
            AlertTipsDialog dialog = new AlertTipsDialog(mContext, getString(R.string.mail_mailbox_template), tipsTxt2);
            dialog.show();
            dialog.setCreateListener(new AlertTipsDialog.ClickListenerInterface() {
                @Override
                public void clickCancel() {
                    dialog.dismiss();
                }

                @Override
                public void clickOK() {
                    // The template id changes only once the user accepts.
                    templateid = otherTemplateId;
                    dialog.dismiss();
                    setMailWriteSuccess(mailWriteResponse);
                }
            });
        } else {
            setMailWriteSuccess(mailWriteResponse);
        }
        // Settings are applied at once, before the user answers any template dialog.
        if (mailWriteResponse.getSettingInformationData() != null) {
            settingInformationState(mailWriteResponse.getSettingInformationData());
        }
    }

    /**
     * Applies account write settings: send delay, reply or forward subject prefix and default
     * urgency.
     */
    private void settingInformationState(SettingInforBean inforBean) {
        //预先延迟
        if (StringUtil.isBlank(inforBean.getAutomaticallyDelay())) {
            showDelayState = false;
        } else if (StringUtil.isBlank(inforBean.getTimevalue())) {
            showDelayState = false;
        } else if (!inforBean.getAutomaticallyDelay().equals("0")) {
            showDelayState = true;
            showDelayTime = inforBean.getTimevalue();
        } else {
            showDelayState = false;
        }
        //主题
        if (!StringUtil.isBlank(subject)) {
            String displayType = "0";
            StringBuilder stringBuilder = new StringBuilder();
            if (!StringUtil.isBlank(inforBean.getReplyOrForwardPrefixDisplay())) {
                displayType = inforBean.getReplyOrForwardPrefixDisplay();
            }
            // Display type "1" gives mixed-case prefixes, any other value upper case; e.g. subject
            // "Hi" with action "R" becomes "Re:Hi" or "RE:Hi", with no space.
            if (displayType.equals("1")) {
                if (actionType.equals("R") || actionType.equals("Rl")) {
                    stringBuilder.append("Re:");
                    stringBuilder.append(subject);
                } else if (actionType.equals("F")) {
                    stringBuilder.append("Fw:");
                    stringBuilder.append(subject);
                }
            } else {
                if (actionType.equals("R") || actionType.equals("Rl")) {
                    stringBuilder.append("RE:");
                    stringBuilder.append(subject);
                } else if (actionType.equals("F")) {
                    stringBuilder.append("FW:");
                    stringBuilder.append(subject);
                }
            }
            // Action types other than R, Rl and F leave the builder empty, so the subject field is
            // set to an empty string.
            inflate.etZhuti.setText(stringBuilder.toString());
        }

        //默认紧急 等级1为紧急
        if (!StringUtil.isBlank(inforBean.getDefaultUrgent())) {
            if (inforBean.getDefaultUrgent().equals("1")) {
                urgent = true;
                inflate.urgent.setImageResource(R.mipmap.send_mail_fast_urgent_selected2);
            } else {
                urgent = false;
                inflate.urgent.setImageResource(R.mipmap.send_mail_fast_urgent2);
            }
        }
    }

    /**
     * Applies the write data after an account switch; when that account has a template, the user
     * must confirm it first.
     */
    @Override
    public void MailWSwitchAccountiteSuccess(MailWriteResponse mailWriteResponse) {
        LG.i("MailWSwitchAccountiteSuccess");
        if (!StringUtil.isBlank(mailWriteResponse.getSendMailInfo().getTemplateName())) {
            String templateName2 = "<font color='#cd853f'>[" + mailWriteResponse.getSendMailInfo().getTemplateName() + "]</font>";
            String tipsTxt2 = getString(R.string.mail_template_tips1) + templateName2 + getString(R.string.mail_template_tips2);
            AlertTipsDialog dialog = new AlertTipsDialog(mContext, getString(R.string.mail_mailbox_template), tipsTxt2);
            dialog.show();
            dialog.setCreateListener(new AlertTipsDialog.ClickListenerInterface() {
                @Override
                public void clickCancel() {
                    // Cancel only closes the dialog, so the switched account's data is not
                    // applied.
                    dialog.dismiss();
                }

                @Override
                public void clickOK() {
                    dialog.dismiss();
                    setMailWSwitchAccountiteSuccess(mailWriteResponse);
                }
            });
        } else {
            setMailWSwitchAccountiteSuccess(mailWriteResponse);
        }
    }
    /**
     * Wraps a body fragment in a full page whose viewport and image rule keep images within the
     * screen width.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width,"
                + "initial-scale=1.0,maximum-scale=1.0,minimum-scale=1.0\">"
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    private String listToString4(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {

                    // Every entry must contain "@"; without it indexOf returns -1 and substring
                    // throws.
                    sb.append(list.get(i).substring(0, list.get(i).indexOf("@")) + list.get(i) + ";");
                } else {
                    sb.append(list.get(i).substring(0, list.get(i).indexOf("@")) + list.get(i));
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void LageListSuccess(Object object) {
        // Label list results go through the shared label handler.
        getMailLabelList(object);
    }
}
