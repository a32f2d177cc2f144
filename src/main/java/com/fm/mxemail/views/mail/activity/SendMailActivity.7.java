package com.fm.mxemail.views.mail.activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivitySendMailBinding;
import com.fm.mxemail.dialog.AlertTipsDialog;
import com.fm.mxemail.dialog.ApprovalNodeReminderDialog;
import com.fm.mxemail.dialog.NewStrangeCustomDialog;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.map.DataHolder;
import com.fm.mxemail.model.bean.ApprovalBean;
import com.fm.mxemail.model.bean.ApprovalNodeReminderBean;
import com.fm.mxemail.model.bean.JurisdictionBean;
import com.fm.mxemail.model.bean.MailSignBean;
import com.fm.mxemail.model.bean.MailTemplateListBean;
import com.fm.mxemail.model.bean.PersonnelBean;
import com.fm.mxemail.model.bean.RecipientsBean;
import com.fm.mxemail.model.bean.SeachAccountsBean;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.model.response.AccountsResponse;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.model.response.MailDetailsResponse;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.TimeUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.utils.Tool;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.mail.adapter.CheckBean;
import com.fm.mxemail.views.mail.adapter.FileAdapter;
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
import com.fm.mxemail.views.mail.presenter.GetMailDetailPresenter;
import com.fm.mxemail.views.mail.presenter.PostMailPresenter;
import com.fm.mxemail.views.main.contract.UploadAwsFileContract;
import com.fm.mxemail.views.main.contract.UploadFileContract;
import com.fm.mxemail.widget.AutoCom.ContactsCompletionView;
import com.fm.mxemail.widget.AutoCom.Person;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tokenautocomplete.TokenCompleteTextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendMailActivity extends BaseActivity<PostMailPresenter> implements LageListContract.View, PostMailContract.View, UploadFileContract.View, UploadAwsFileContract.View, TokenCompleteTextView.TokenListener<Person>, GetAccountsContract.View , SearchAccountsContract.View, GetDeliveryStatusContract.View, MoveFilesContract.View, GetMailAccountsContract.View, GetMailDetailsContract.View, GetMaildetailContract.View, MailWriteContract.View, DefaultContract.View, MailDeleteContract.View {
    public static int sensitiveStrange;

    private NewStrangeCustomDialog customDialog;
    private String CtId;
    ContactsCompletionView completionView;
    ContactsCompletionView ansong_com;
    ContactsCompletionView chaosong_com;
    private List<String> shoujian;
    private List<String> chaosong;
    private List<String> ansong;
    private int REQUEST_CODE_IMAGE_SANDBOX = 100;
    private int mType = 1;
    private List<FileResponse> cameImages = new ArrayList<>();
    List<FileResponse> urlList;
    FileAdapter fileAdapter;
    private ActivitySendMailBinding inflate;

    private List<CheckBean> checkedList = new ArrayList<>();
    private ArrayList<AccountsResponse> users;
    private List<String> email;//发送者
    private List<SeachAccountsBean> list;
    private PostBody.SendMailInfoBean sendMailInfoBean;
    private PostBody.SendMailInfoBean.ReplyToBean replyToBean;

    private String originMid;
    private String actionType = "";
    private int add = 1;
    private DefaultPresenter defaultPresenter;
    private FileResponse fileResponse;
    private List<MailTemplateListBean> templateLists = new ArrayList<>();
    private boolean isNewCode = false;
    private JurisdictionBean jurisdiction;
    private GetMailAccountsPresenter getMailAccountsPresenter;
    private GetMailDetailPresenter getMailDetailPresenter;
    private int sensitiveMail = 0;//是否是敏感邮件
    private boolean isLargeFile = false;
    private int largeBaseUrlSize = 0;
    List<PostBody.SendMailInfoBean.RecipientsBean> recipients;

    @Override
    public void uploadImageSuccess(int code, String url, String name, String size) {
        // Upload callbacks touch the adapter and the editor, so the work is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // REQUEST_CODE_IMAGE_SANDBOX decides where an upload goes. 100 fills the pending
                // attachment at index code of cameImages, 102 adds a new attachment with its size,
                // and 103 or any other value inserts the image into the editor.
                if (REQUEST_CODE_IMAGE_SANDBOX == 100 || REQUEST_CODE_IMAGE_SANDBOX == 103) {
                    if (REQUEST_CODE_IMAGE_SANDBOX == 100) {
                        // code must be a valid index into cameImages, or this throws.
                        fileResponse = cameImages.get(code);
                        fileResponse.setName(name);
                        fileResponse.setUrl(url);
                        fileResponse.setLargeFile(isLargeFile);
                        urlList.add(fileResponse);
                        // The adapter is cleared and refilled from the whole urlList so it always
                        // mirrors that list.
                        fileAdapter.clearData();
                        fileAdapter.addData(urlList);
                        ToastUtil.showToast(getString(R.string.uploaded_successfully));
                        if (fileResponse.getLargeFile()) {//调用大附件接口
                            // This is cleared so stopLoading can hide the upload indicator while
                            // the large-attachment request runs.
                            keepLoading = false;
                            Map<String, Object> map = new HashMap<>();
                            map.put("fileName", name);
                            map.put("isNewArchCompany", isNewCode);
                            // The key sent to the server is the upload URL with its first
                            // largeBaseUrlSize characters removed. For example, with a
                            // 30-character base and a 52-character URL, the key is the last 22
                            // characters. A URL shorter than largeBaseUrlSize throws
                            // StringIndexOutOfBoundsException.
                            map.put("tempFileKey", url.substring(largeBaseUrlSize));
                            defaultPresenter.postRequestArrayAsBody(15, map, HttpManager.URLRequestArrayAsBodyKey.getLargeAttachment);
                        }
                    } else {//富文本编辑器插入图片
                        // The second argument is placed inside a double-quoted attribute. The
                        // embedded quote closes that attribute and adds a style that caps the
                        // image at the editor width.
                        inflate.editor.insertImage(url, name + "\" style=\"max-width:100%");
                    }
                } else if (REQUEST_CODE_IMAGE_SANDBOX == 102) {
                    fileResponse = new FileResponse();
                    fileResponse.setName(name);
                    fileResponse.setSize(size);
                    fileResponse.setUrl(url);
                    fileResponse.setLargeFile(isLargeFile);
                    urlList.add(fileResponse);
                    fileAdapter.clearData();
                    fileAdapter.addData(urlList);
                    ToastUtil.showToast(getString(R.string.uploaded_successfully));
                } else {
                    inflate.editor.insertImage(url, name + "\" style=\"max-width:100%");
                }
            }
        });
    }

    private List<MailSignBean.MailSignList> signLists = new ArrayList<>();

    /**
     * Results are dispatched by request id. 100 is add, 10 is permissions, 11 is template list, 12
     * is template content, 13 is save, 14 is original mail for reply, 15 is large attachment, 16
     * is signature list, 17 is signature content, 18 is approval nodes, and 19 is labels.
     */
    @Override
    public void onSuccess(Object response, int i, Map<String, Object> parameter, Map<String, Object> headers) {
        String template = "";
        if (i == 100) {
            ToastUtil.showToast("添加成功");
            finish();
        } else if (i == 10) {
            jurisdiction = GsonUtils.GsonToObject(response.toString(), JurisdictionBean.class);
            LG.i("Jurisdiction " + jurisdiction.getOtBeforeLable());
        } else if (i == 11) {
            List<MailTemplateListBean> lists = (List<MailTemplateListBean>) GsonUtils.GsonToObject(response.toString(), new TypeToken<ArrayList<MailTemplateListBean>>() {
            }.getType());
            templateLists.clear();
            templateLists.addAll(lists);
            if (templateLists.size() > 0) {
                inflate.template.setVisibility(View.VISIBLE);
            }
        } else if (i == 12) {//邮件模板
            JsonObject jsonObject = GsonUtils.StringToGson(response.toString());
            // get(...).getAsString() throws if a key is missing or JSON null.
            String templateName = jsonObject.get("templateName").getAsString();
            String templateContent = jsonObject.get("content").getAsString();
            template = jsonObject.get("template").getAsString();
            // A named template asks for confirmation first, and a blank name applies the template
            // at once.
            if (!StringUtil.isBlank(templateName)) {
                String mailbox_template = getString(R.string.mail_template_tips1) + "<font color='#cd853f'>[" + templateName + "]</font>" + getString(R.string.mail_template_tips2);
                AlertTipsDialog dialog = new AlertTipsDialog(mContext, getString(R.string.mail_mailbox_template), mailbox_template);
                dialog.show();
                // The anonymous listener needs an effectively final copy, because template is
                // reassigned above.
                String finalTemplate = template;
                dialog.setCreateListener(new AlertTipsDialog.ClickListenerInterface() {
                    @Override
                    public void clickCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickOK() {
                        dialog.dismiss();
                        setMailsTemplateContent(templateContent, finalTemplate);
                    }
                });
            } else {
                setMailsTemplateContent(templateContent, template);
            }
        } else if (i == 13) {//保存邮件回调，记录taskId
            JsonObject jsonObject = GsonUtils.StringToGson(response.toString());
            // If the response has no taskId, the previous taskid is kept.
            if (jsonObject.has("taskId")) {
                taskid = jsonObject.get("taskId").getAsInt();
            }
            // A value of 0 means save and leave the screen. Any other value saves silently and
            // stays.
            if (doSaveFinishState == 0) {
                ToastUtil.showToast(getString(R.string.send_mail_save1));
                finish();
            }
        } else if (i == 14) {
            MailDetailsResponse mailDetailsResponse = GsonUtils.GsonToBean(response.toString(), MailDetailsResponse.class);
            List<RecipientsBean> list = new ArrayList<>();
            // This picks the reply target. When mailType is 2, the original recipients are reused.
            // Otherwise, replyTo is used unless it has the same address as the sender, in which
            // case fromEx is used. A non-empty replyTo assumes fromEx also has at least one entry.
            if (!ListUtils.isEmpty(mailDetailsResponse.getReplyTo())) {
                RecipientsBean replyTo = (RecipientsBean) mailDetailsResponse.getReplyTo().get(0);
                RecipientsBean fromEx = (RecipientsBean) mailDetailsResponse.getFromEx().get(0);
                if (fromEx.getAddress().equals(replyTo.getAddress())) {//回复对象和发送人是同一人
                    list.addAll(mailDetailsResponse.getMailType() == 2 ? mailDetailsResponse.getRecipients() : mailDetailsResponse.getFromEx());
                } else {
                    list.addAll(mailDetailsResponse.getMailType() == 2 ? mailDetailsResponse.getRecipients() : mailDetailsResponse.getReplyTo());
                }
            } else {
                list.addAll(mailDetailsResponse.getMailType() == 2 ? mailDetailsResponse.getRecipients() : mailDetailsResponse.getFromEx());
            }

            // This local list shadows the field and is copied into it below. Each address fills
            // both address and mail.
            List<PostBody.SendMailInfoBean.RecipientsBean> recipients = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                PostBody.SendMailInfoBean.RecipientsBean recipientsBean = new PostBody.SendMailInfoBean.RecipientsBean();
                recipientsBean.setName(list.get(j).getPersonal());
                recipientsBean.setAddress(list.get(j).getAddress());
                recipientsBean.setMail(list.get(j).getAddress());
                recipients.add(recipientsBean);
            }
            this.recipients = recipients;
            // The detail request is made only after this.recipients is set, so its callback can
            // read the reply recipients built here.
            getMailDetailPresenter.GetMaildetail(originMid, actionType, templateid, App.getConfig().getCtId(), CtId, App.getConfig().getComToken(), App.getConfig().getUserToken());

        } else if (i == 15) {//大附件接口回调
            // The response is cast to a JsonArray, and only its first element is read.
            JsonArray jsonObject = (JsonArray) response;
            if (jsonObject.size() > 0) {
                JsonObject object = jsonObject.get(0).getAsJsonObject();
                fileResponse = new FileResponse();
                String fileName = parameter.get("fileName").toString();
                // Uploads are matched by file name, and the first match wins, so with duplicate
                // names only the first entry gets the ids. If no name matches, the ids go to a
                // fresh object that is not in urlList.
                for (int n = 0; n < urlList.size(); n++) {
                    if (fileName.equals(urlList.get(n).getName())) {
                        fileResponse = urlList.get(n);
                        break;
                    }
                }
                fileResponse.setFileId(object.get("fileId").getAsString());
                fileResponse.setFileKey(object.get("fileKey").getAsString());
                fileResponse.setFolderPath(object.get("folderPath").getAsString());
                // The large attachment is marked to expire 15 days from now.
                fileResponse.setExpireDate(TimeUtil.getNextDay(15, TimeUtil.dateFormatYMDHMS));
            }
        } else if (i == 16) {
            MailSignBean mailBeanData = GsonUtils.GsonToBean(response.toString(), MailSignBean.class);
            signLists.clear();
            // Two fixed entries, "not use" and "default", come first, so server signatures start
            // at index 2.
            MailSignBean.MailSignList mailSign1 = new MailSignBean.MailSignList();
            mailSign1.setBo(false);
            mailSign1.setSignName(getString(R.string.mail_not_use_sign));
            mailSign1.setDefaultSign(0);

            MailSignBean.MailSignList mailSign2 = new MailSignBean.MailSignList();
            mailSign2.setBo(false);
            mailSign2.setSignName(getString(R.string.mail_default_sign));
            mailSign2.setDefaultSign(0);
            signLists.add(mailSign1);
            signLists.add(mailSign2);
            signLists.addAll(mailBeanData.getSignInfos());
        } else if (i == 17) {
            MailSignBean mailBeanData = GsonUtils.GsonToBean(response.toString(), MailSignBean.class);
            String content = mailBeanData.getContent();
            if (!StringUtil.isBlank(content)) {
                // The signature lives in a div with id signDefaultTextContent. If the div exists,
                // its content is replaced in bold. Otherwise a new div is inserted so that later
                // changes replace it instead of stacking. setHtml adds a leading <br> on each
                // replacement.
                if (inflate.editor.getHtml().contains("signDefaultTextContent")) {
                    String contentNew = inflate.editor.getHtml();
                    contentNew = Tool.replaceDivContent(contentNew, "signDefaultTextContent", "<b>" + content + "</b>");
                    contentNew = contentNew.replaceAll("\n", "");
                    contentNew = contentNew.replaceAll("'", "&lsquo;");//富文本中替换单引号
                    inflate.editor.setHtml("<br>" + contentNew);
                } else {
                    String contentNew = "<div id=\"signDefaultTextContent\">" + content + "</div>";
                    contentNew = contentNew.replaceAll("\n", "");
                    contentNew = contentNew.replaceAll("'", "&lsquo;");//富文本中替换单引号
                    inflate.editor.insertHtml("<br>" + contentNew);
                }
            }
        } else if (i == 18) {//查询审批节点接口
            ApprovalNodeReminderBean approvalNodeReminderBean = GsonUtils.GsonToBean(response.toString(), ApprovalNodeReminderBean.class);
            // The role list is read from DataHolder under "SystemRolesData". It is a raw list
            // passed straight to the dialog.
            ArrayList userList = (ArrayList) DataHolder.getInstance().retrieveData("SystemRolesData");
            ApprovalNodeReminderDialog dialog = new ApprovalNodeReminderDialog(mContext);
            dialog.show();
            dialog.setParameter(approvalNodeReminderBean, userList, accountMap);
            dialog.setCreateListener(new ApprovalNodeReminderDialog.ClickListenerInterface() {
                @Override
                public void clickSure(ArrayList<Map<String, Object>> rolelist) {
                    getApprovalManualTrigger(approvalNode, rolelist);
                }
            });
        } else if (i == 19) {
            getMailLabelList(response);
        }
    }

    @Override
    public void MailDeleteSuccess() {
        LG.i("qsd草稿删除成功");
    }

    @Override
    public void showLoading(String title, int code) {
        // Requests 5 and 13 (save) run without a loading indicator.
        if (code != 5 && code != 13) {
            App.loadingDefault(mActivity);
        }
    }

    @Override
    public void stopLoading(int i) {
        // While keepLoading is true, the indicator stays up across chained requests.
        if (!keepLoading) {
            App.hideLoading();
        }
    }

    private boolean keepLoading = false;

    @Override
    public void showErrorMsg(String msg, int code) {
        // Any error hides the indicator and ends chained loading.
        App.hideLoading();
        keepLoading = false;
        // Errors mentioning sendUser are dropped without a toast.
        if (!StringUtil.isBlank(msg) && msg.contains("sendUser")) {
            return;
        }
        // 这些请求的错误不提示
        if (code != 1 && code != 100 && code != 13) {
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void onTokenAdded(Person token) {
        Log.e("qsd", mType + " 判断 onTokenAdded" + token.getEmail());
        // The token goes into the list chosen by mType, not by the view that fired the event.
        // mType must therefore point at the field being edited before tokens are added or removed:
        // 1 is shoujian, 2 is chaosong, anything else is ansong.
        if (mType == 1) {
            shoujian.add(token.getEmail());
        } else if (mType == 2) {
            chaosong.add(token.getEmail());
        } else {
            ansong.add(token.getEmail());
        }
    }

    @Override
    public void onTokenRemoved(Person token) {
        Log.e("qsd", mType + " 判断 onTokenRemoved" + token.getEmail());
        if (mType == 1) {
            shoujian.remove(token.getEmail());
        } else if (mType == 2) {
            chaosong.remove(token.getEmail());
        } else {
            ansong.remove(token.getEmail());
        }

    }

    private Person copyToken;

    /**
     * 点击标签
     *
     * @param token
     */
    @Override
    public void onTokenClicked(Person token) {
        // Token clicks are handled only when isNewCode is true.
        if (isNewCode) {
            if (token != null && !StringUtil.isBlank(token.getLabel())) {
                if (token.getLabel().equals(getResources().getString(R.string.mail_list_flag6))) {//弹框
                    Map<String, Object> map = new HashMap<>();
                    map.put("contName", token.getName());
                    map.put("mailAddress", token.getEmail());
                    map.put("createCtId", App.getConfig().getCtId());
                    // The dialog is created once and reused for later clicks.
                    if (customDialog == null) {
                        customDialog = new NewStrangeCustomDialog(mContext);
                        customDialog.setCancelable(true);
                    }
                    customDialog.show();
                    customDialog.setParameters(map, sensitiveMail, sensitiveStrange);

                } else if ((token.getLabel().equals(getResources().getString(R.string.mail_list_flag2)) || token.getLabel().equals(getResources().getString(R.string.mail_list_flag3)))) {
                    // Customer detail opens only when the token carries a customer id.
                    if (!StringUtil.isBlank(token.getCustId())) {
                        Intent intent = new Intent(mContext, CustomDetailActivity.class);
                        intent.putExtra("quotaId", token.getCustId());
                        intent.putExtra("ModuleFlag", "NewBF001");
                        intent.putExtra("ToCustomDetailPage", 1);
                        startActivity(intent);
                    }
                }
                // isFocused() is checked first, so requestFocus() runs only on a field that
                // already has focus. Only then is the address copied to the clipboard.
                if (completionView.isFocused() && completionView.requestFocus()) {
                    copyToken = token;
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText(null, token.getEmail());
                    clipboard.setPrimaryClip(mClipData);
                }
            }
        }
    }

    @Override
    public void GetAccountsSuccess(Object s) {
        // The response is serialized with Gson and reparsed with fastjson to read typed fields.
        JSONArray array = JSONArray.parseArray(new Gson().toJson(s));
        users = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            AccountsResponse accountsResponse = new AccountsResponse();
            accountsResponse.setMailAccount(array.getJSONObject(i).getString("mailAccount"));
            accountsResponse.setSendDisplayName(array.getJSONObject(i).getString("sendDisplayName"));
            accountsResponse.setAccountId(array.getJSONObject(i).getInteger("accountId"));
            accountsResponse.setOwnerCtId(array.getJSONObject(i).getInteger("ownerCtId"));
            accountsResponse.setCId(array.getJSONObject(i).getInteger("cId"));
            accountsResponse.setAccountStatus(array.getJSONObject(i).getInteger("accountStatus"));
            accountsResponse.setMsg(array.getJSONObject(i).getString("msg"));
            users.add(accountsResponse);
        }
        // email is appended to and never cleared here, so repeated calls accumulate addresses.
        for (AccountsResponse user : users) {
            email.add(user.getMailAccount());
        }
        if (array.size() > 0) {
            Log.e("qsd", "senuder" + new Gson().toJson(sendMailInfoBean));
            // A single account is chosen automatically, and its dropdown is hidden without giving
            // up its layout space. With several accounts, the user picks one.
            if (array.size() == 1) {
                inflate.xiala.setVisibility(View.INVISIBLE);
                inflate.sendEmail.setText(email.get(0));
                sendMailInfoBean.setSendDisplayName(users.get(0).getSendDisplayName());
                sendMailInfoBean.setSendUser(email.get(0));
                replyToBean.setName(users.get(0).getSendDisplayName());
                replyToBean.setAddress(email.get(0));
            } else {
                inflate.xiala.setVisibility(View.VISIBLE);
            }
            // Only the first account's status is checked. Status 0 with a message flags sender 0
            // and shows the error.
            if (users.get(0).getAccountStatus() == 0 && !StringUtil.isBlank(users.get(0).getMsg())) {
                senderIndex = 0;
                inflate.mailError.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * -1 means no sender has been flagged with an error.
     */
    private int senderIndex = -1;

    /**
     * 选取人
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.ClientsSelEvent event) {
        // add chooses which field is cleared: 1 is completionView, 2 is chaosong_com, and anything
        // else is ansong_com. Clearing first makes the new selection replace the old one instead
        // of appending to it.
        checkedList = (List<CheckBean>) event.getTag();
        if (add == 1) {
            completionView.clearAsync();
        } else if (add == 2) {
            chaosong_com.clearAsync();
        } else {
            ansong_com.clearAsync();
        }
        String personalAccount1 = listToString(checkedList);
        getMailAccountsPresenter.GettMailAccounts(personalAccount1, App.getConfig().getComToken(), App.getConfig().getUserToken());
    }

    private int taskid;
    private int templateid;
    private int doSaveFinishState = 0;

    /**
     * This map is handed to the approval reminder dialog together with the role list.
     */
    private Map<String, PersonnelBean> accountMap = new HashMap<>();
    private ApprovalBean approvalNode;
}
