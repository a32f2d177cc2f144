package com.fm.mxemail.views.mail.activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivitySendMailBinding;
import com.fm.mxemail.dialog.MarkFileDialog;
import com.fm.mxemail.dialog.MoreListFillDialog;
import com.fm.mxemail.dialog.UpLoadProgressDialog;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.map.DataHolder;
import com.fm.mxemail.model.bean.LageBean;
import com.fm.mxemail.model.bean.LargeAttachmentBean;
import com.fm.mxemail.model.bean.MoveFliesBean;
import com.fm.mxemail.model.bean.PersonnelBean;
import com.fm.mxemail.model.bean.SeachAccountsBean;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.SoftKeyBoardListener;
import com.fm.mxemail.utils.SoftKeyboardFixerForFullscreen;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.utils.StatusBarUtil;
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
import com.fm.mxemail.views.mail.presenter.GetAccountsPresenter;
import com.fm.mxemail.views.mail.presenter.GetMailAccountsPresenter;
import com.fm.mxemail.views.mail.presenter.GetMailDetailPresenter;
import com.fm.mxemail.views.mail.presenter.GetMailDetailsPresenter;
import com.fm.mxemail.views.mail.presenter.MailWritePresenter;
import com.fm.mxemail.views.mail.presenter.MoveFilesPresenter;
import com.fm.mxemail.views.mail.presenter.PostMailPresenter;
import com.fm.mxemail.views.mail.presenter.SearchMailAccountsPresenter;
import com.fm.mxemail.views.main.activity.NewWebActivity;
import com.fm.mxemail.views.main.activity.WebEmlActivity;
import com.fm.mxemail.views.main.contract.UploadAwsFileContract;
import com.fm.mxemail.views.main.contract.UploadFileContract;
import com.fm.mxemail.widget.AutoCom.ContactsCompletionView;
import com.fm.mxemail.widget.AutoCom.Person;
import com.fm.mxemail.widget.AutoCom.PersonAdapter;
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager;
import com.google.gson.Gson;
import com.tokenautocomplete.TokenCompleteTextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for writing and sending a mail.
 */
public class SendMailActivity extends BaseActivity<PostMailPresenter> implements LageListContract.View, PostMailContract.View, UploadFileContract.View, UploadAwsFileContract.View, TokenCompleteTextView.TokenListener<Person>, GetAccountsContract.View, SearchAccountsContract.View, GetDeliveryStatusContract.View, MoveFilesContract.View, GetMailAccountsContract.View, GetMailDetailsContract.View, GetMaildetailContract.View, MailWriteContract.View, DefaultContract.View, MailDeleteContract.View {
    private boolean isgone = true;
    private SendFlowAdapter flowAdapter;
    private int mType = 1;
    String searchString;
    private boolean ischaosong;
    private boolean isansong;
    private int templateid;
    private Map<String, PersonnelBean> accountMap = new HashMap<>();
    /**
     * These are static, so they outlive this screen. When MakeNewFrameWorkTag is false they are
     * not read, and they keep whatever an earlier instance stored.
     */
    public static int sensitiveName, sensitiveOwnerName;
    private SearchMailAccountsPresenter searchMailAccountsPresenter;
    private GetAccountsPresenter getAccountsPresenter;
    private GetMailAccountsPresenter getMailAccountsPresenter;
    private String CtId;
    List<PostBody.SendMailInfoBean.RecipientsBean> recipients;
    ContactsCompletionView completionView, chaosong_com, ansong_com;
    ArrayAdapter<Person> adapter, adapter2, adapter3;
    List<Person> people;

    private UpLoadProgressDialog progressDialog;
    List<FileResponse> urlList;
    FileAdapter fileAdapter;

    private List<MoveFliesBean> files;
    private FileResponse fileResponse;
    private int fileVersion;
    private String fileId;
    private GetMailDetailsPresenter getMailDetailsPresenter;
    private GetMailDetailPresenter getMailDetailPresenter;
    private MailWritePresenter mailWritePresenter;
    private String mailName;
    private String mailAddress;
    private DefaultPresenter defaultPresenter;
    private String actionType = "";
    private String mailWebUrl = "";
    private MoveFilesPresenter moveFilesPresenter;
    private String originMid;
    private String htmlContent2;
    private boolean enableTrack = false;
    private boolean urgent = false;
    private boolean reply = false;
    private String sendType = "new";
    private Integer ownerCtId = null;
    private String originalHtmlContent;
    private String subject = "";
    private ActivitySendMailBinding inflate;
    private List<String> tags;
    private String boxHtml = "";
    private String boxHeaderHtml = "";
    private List<PostBody.SendMailInfoBean.AttachmentListBean> attachmentList;
    private PostBody.SendMailInfoBean.AttachmentListBean attachmentListBean;
    private List<PostBody.SendMailInfoBean.BccBean> bcc;
    private PostBody.SendMailInfoBean.BccBean bccBean;
    private List<PostBody.SendMailInfoBean.CcBean> cc;
    private PostBody.SendMailInfoBean.CcBean ccBean;
    private List<SeachAccountsBean> list;
    private PostBody.SendMailInfoBean.RecipientsBean recipientsBean;
    private List<PostBody.SendMailInfoBean.RecipientsBean> recipientsBeans;
    private PostBody.SendMailInfoBean.ReplyToBean replyToBean;
    private List<PostBody.SendMailInfoBean.ReplyToBean> replyToBeans;
    private String s2;
    private PostBody.SendMailInfoBean sendMailInfoBean;
    private ContactsCompletionView view;
    private boolean changePanel = false;
    private boolean expandPanel = false;
    private List<String> doFiles = new ArrayList<>();
    private final ArrayList<LageBean> setLageBeans = new ArrayList<>();
    private String htmlContent = "";

    private List<String> chaosong, ansong, shoujian, email;
    private boolean isNewCode = false;

    /**
     * Static for the same reason as above; only the new-framework branch refreshes them.
     */
    public static int sensitiveStrange = 0, sensitiveSee = 0;
    private int sensitiveMail = 0;
    private int mailStorageType = 0;
    private int add = 1;
    private int lujin = 0;


    @Override
    public void loadData() {
        SoftKeyboardFixerForFullscreen.assistActivity(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtil.immersive(this);
        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag", false);
        // The sensitivity settings are loaded only for the new framework. Otherwise sensitiveMail
        // stays 0.
        if (isNewCode) {
            sensitiveMail = SpUtil.getInt("SensitiveMailState", 0);
            sensitiveName = SpUtil.getInt("SensitiveCustomNameState", 0);
            sensitiveStrange = SpUtil.getInt("SensitiveStrangeCustomState", 0);
            sensitiveSee = SpUtil.getInt("SensitiveSeeCustomState", 0);
            sensitiveOwnerName = SpUtil.getInt("SensitiveOwnerCustomState", 0);
        }
        mailStorageType = SpUtil.getInt("MakeMailStorageType", 0);
        mTitle.setTitle(R.string.write_mail);
        mTitle.setLiftTitle(R.mipmap.back_b, v -> {
            // Back closes without asking only when subject, sendEmail, shoujian, chaosong and the
            // editor body are all empty. Anything else opens the save-draft dialog.
            if (StringUtil.isBlank(inflate.etZhuti.getText().toString()) &&
                    StringUtil.isBlank(inflate.sendEmail.getText().toString()) && shoujian.size() <= 0 && chaosong.size() <= 0 && StringUtil.isBlank(inflate.editor.getHtml())) {
                finish();
            } else {
                showSaveDraftDialog();

            }
        });
        // While the finger moves, the outer scroll view may take the gesture so the page scrolls.
        // Every other event keeps touches inside the editor. Returning false lets the editor still
        // handle the event.
        inflate.editor.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                inflate.scroll.requestDisallowInterceptTouchEvent(false);
            } else {
                inflate.scroll.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });
        // The typeface and add buttons exist only while the editor has focus. Losing focus also
        // closes an open format menu or input pane and resets its flag and icon, so the next focus
        // starts closed.
        inflate.editor.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                inflate.typeface.setVisibility(View.VISIBLE);
                inflate.editorAdd.setVisibility(View.VISIBLE);
            } else {
                inflate.typeface.setVisibility(View.GONE);
                inflate.editorAdd.setVisibility(View.GONE);
                if (changePanel) {
                    inflate.editorOpMenuView.setVisibility(View.GONE);
                    inflate.typeface.setImageResource(R.mipmap.icon_typeface);
                    changePanel = false;
                }
                if (expandPanel) {
                    inflate.editorAdd.setImageResource(R.mipmap.icon_editor_add);
                    inflate.smoothLayout.closeInputPane();
                    expandPanel = false;
                }

            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // When the keyboard comes up while the extra input pane is open, the pane is
                // swapped for the keyboard and the add icon is reset.
                if (expandPanel) {
                    inflate.editorAdd.setImageResource(R.mipmap.icon_editor_add);
                    inflate.smoothLayout.showKeyboard();
                    expandPanel = false;
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard also closes the format menu, so the menu is never left open
                // without the keyboard.
                if (changePanel) {
                    inflate.editorOpMenuView.setVisibility(View.GONE);
                    inflate.typeface.setImageResource(R.mipmap.icon_typeface);
                    changePanel = false;
                }
            }
        });
        getJurisdiction();
        inflate.editor.setPlaceholder(getResources().getString(R.string.send_mail_edit));
        inflate.editor.setEditorFontSize(16);
        inflate.editor.setPadding(10, 10, 10, 10);
        inflate.editor.hideWhenViewFocused(inflate.etZhuti);

        inflate.editorOpMenuView.setRichEditor(inflate.editor);

        inflate.flow.setLayoutManager(new FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start));
        flowAdapter = new SendFlowAdapter();
        inflate.flow.setAdapter(flowAdapter);

        inflate.editor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mTitle.setRightTitleColor(R.color.notice);

        progressDialog = new UpLoadProgressDialog(mContext);

        // From here on actionType is never blank: a missing or blank extra becomes "W".
        actionType = StringUtil.isBlank(getIntent().getStringExtra("actionType")) ? "W" : getIntent().getStringExtra("actionType");
        originMid = getIntent().getStringExtra("originMid");
        subject = getIntent().getStringExtra("subject");
        mailName = getIntent().getStringExtra("contName");
        mailAddress = getIntent().getStringExtra("mailAddress");
        mailWebUrl = getIntent().getStringExtra("MailWebUrl");
        boxHtml = (String) DataHolder.getInstance().retrieveData("BoxHtml");
        boxHeaderHtml = getIntent().getStringExtra("BoxHeaderHtml");

        templateid = getIntent().getIntExtra("templateid", 0);
        fileId = getIntent().getStringExtra("fileId");
        fileVersion = getIntent().getIntExtra("fileVersion", 0);
        Log.e("qsd", "CtId==" + CtId + "==actionType=" + actionType + "=originMid=" + originMid + "==fileVersion=" + fileVersion +
                "==mailAddress=" + mailAddress);
        Log.e("qsd", "CtId==" + CtId + "==ownerCtId=" + ownerCtId);
        if (!StringUtil.isBlank(subject)) {
            inflate.etZhuti.setText(subject);
        }
        String title = getString(R.string.send_mail_send);
        // In approval mode the right button reads file_download instead of send.
        if ("approval".equals(actionType)) {
            title = getString(R.string.file_download);
        }
        mTitle.setRightTitle(title, v -> {


            // Sending needs a subject and at least one shoujian entry. Both are checked before
            // getEditorText runs.
            if (StringUtil.isBlank(inflate.etZhuti.getText().toString())) {
                ToastUtil.showToast(getString(R.string.send_mail_error1));
                return;
            }
            if (shoujian.size() == 0) {
                ToastUtil.showToast(getString(R.string.send_mail_error2));
                return;
            }
            getEditorText();

            LG.i("actionType = " + actionType);
            LG.i("htmlContent2 = " + htmlContent2);
            // In approval mode the right button is titled file_download and only calls
            // saveMail(0). No send body is built.
            if ("approval".equals(actionType)) {
                saveMail(0);
            } else {
                subject = inflate.etZhuti.getText().toString();
                if (StringUtil.isBlank(actionType)) {
                    htmlContent = inflate.editor.getHtml() != null ? inflate.editor.getHtml() : " ";
                } else {
                    if (actionType.equals("R") || actionType.equals("Rl") || actionType.equals("F")) {
                        // For R, Rl and F the reply text goes in front of originalHtmlContent, so
                        // the quoted original always follows what was typed. A null editor result
                        // sends the original alone.
                        htmlContent = inflate.editor.getHtml() == null ? originalHtmlContent : inflate.editor.getHtml() + originalHtmlContent;
                    } else {
                        htmlContent = inflate.editor.getHtml() != null ? inflate.editor.getHtml() : " ";
                    }
                }
                recipientsBeans = new ArrayList<>();
                replyToBeans = new ArrayList<>();
                bcc = new ArrayList<>();
                cc = new ArrayList<>();
                tags = new ArrayList<>();
                attachmentList = new ArrayList<>();
                recipients = new ArrayList<>();
                // The list always holds exactly one ReplyToBean, the one created further down in
                // loadData; it is set before any tap on the send button can run this code.
                replyToBeans.add(replyToBean);
                List<LargeAttachmentBean> largeAttachmentList = new ArrayList<>();
                String html = "";
                for (int i = 0; i < fileAdapter.getData().size(); i++) {
                    // Small files go into attachmentList. Large files are only referenced: each
                    // becomes a LargeAttachmentBean plus one HTML row linking to its URL, and that
                    // row is added to the body.
                    if (!fileAdapter.getData().get(i).getLargeFile()) {
                        attachmentListBean = new PostBody.SendMailInfoBean.AttachmentListBean();
                        attachmentListBean.setName(fileAdapter.getData().get(i).getName());
                        // The size is parsed as a double and truncated to a whole number, e.g.
                        // "20480.0" becomes "20480" and "99.9" becomes "99". A size that does not
                        // parse as a number throws here and nothing is sent.
                        String size = (long) Double.parseDouble(fileAdapter.getData().get(i).getSize()) + "";
                        attachmentListBean.setSize(size);
                        // Every "preView" in the URL becomes "download", so the link placed in the
                        // mail points at the download path.
                        attachmentListBean.setUrl(fileAdapter.getData().get(i).getUrl().replace("preView", "download"));
                        attachmentList.add(attachmentListBean);
                    } else {
                        LargeAttachmentBean largeAttachmentBean = new LargeAttachmentBean();
                        // A blank fileId is sent as "" rather than left as is.
                        largeAttachmentBean.setFileId(StringUtil.isBlank(fileAdapter.getData().get(i).getFileId()) ? "" : fileAdapter.getData().get(i).getFileId());
                        largeAttachmentBean.setFileName(fileAdapter.getData().get(i).getName());
                        largeAttachmentBean.setFileSize(fileAdapter.getData().get(i).getSize());
                        largeAttachmentBean.setFolderPath(fileAdapter.getData().get(i).getFolderPath());
                        largeAttachmentBean.setExpireDate(fileAdapter.getData().get(i).getExpireDate());
                        largeAttachmentList.add(largeAttachmentBean);
                        html += "\n" +
                                "<div style=\"height:50px; box-sizing:border-box; padding:10px; color:#909399; display:flex; " +
                                "align-items: center; justify-content:space-between; width:100%;\">\n" +
                                "                <div style=\"display: flex; align-items: center;\">\n" +
                                "                    <span style=\"width: 30px; height: 30px; overflow: hidden; display:inline-block;\"><img " +
                                "" +
                                "style=\"width:100%; height: 100%; pointer-events: none;\" ref=\"image\" src=" + setLargerFieldIcon(largeAttachmentBean.getFileName()) + "></span>\n" +
                                "                    <div style=\"color:#606266; overflow:hidden; white-space:nowrap; text" +
                                "-overflow:ellipsis; padding-left:3px; width:155px;\">" + largeAttachmentBean.getFileName() + "</div>\n" +
                                "                    <div>\n" +
                                "                        （" + largeAttachmentBean.getFileSize() + "&nbsp;&nbsp;&nbsp;\n" +
                                "                    </div>\n" +
                                "                    <div>\n" +
                                "                        expiration time:&nbsp;&nbsp;" + largeAttachmentBean.getExpireDate() + "）\n" +
                                "                    </div>\n" +
                                "                </div>\n" +
                                "                <div>\n" +
                                "                    <a style=\"width: 20px; height: 20px; overflow: hidden; display:inline-block;\" " +
                                "href=" + fileAdapter.getData().get(i).getUrl() + "><img  style=\"width:100%; height: 100%; " +
                                "pointer-events: none;\" src=\"https://files.example/1958568/mail/sender@mail.example/delivery/attachment/20220317/145857/下载附件.png?x-oss-process=image/resize,m_fixed,h_34,w_34\"></a>\n" +
                                "                </div>\n" +
                                "            </div>";
                    }

                }

                // The framed "Large attachments" block is added only when at least one large file
                // produced a row. With no large files the body is left as built above.
                if (!StringUtil.isBlank(html)) {
                    htmlContent = htmlContent + "     <div style=\"margin: 0;\">&nbsp;</div>\n" +
                            "        <div></div>\n" +
                            "        <div contenteditable=\"false\" style=\"border:1px solid #ccc; margin-bottom:10px; width:99.5%;\">\n" +
                            "            <div style=\"height:35px; line-height:35px; border-bottom:1px solid #ccc; background-color:#f3f4f5; padding-left:4px;\">\n" +
                            "                Large attachments\n" +
                            "            </div>\n" +
                            "            <div style=\"max-height:155px; overflow:auto;\">" + html
                            + "</div></div>";
                }


                // Addresses keep their entry order. shoujian fills recipients, ansong fills bcc,
                // and chaosong fills cc.
                for (int i = 0; i < shoujian.size(); i++) {
                    recipientsBean = new PostBody.SendMailInfoBean.RecipientsBean();
                    recipientsBean.setAddress(shoujian.get(i));
                    recipientsBeans.add(recipientsBean);
                }
                for (int i = 0; i < ansong.size(); i++) {
                    bccBean = new PostBody.SendMailInfoBean.BccBean();
                    bccBean.setAddress(ansong.get(i));
                    bcc.add(bccBean);
                }
                for (int i = 0; i < chaosong.size(); i++) {
                    ccBean = new PostBody.SendMailInfoBean.CcBean();
                    ccBean.setAddress(chaosong.get(i));
                    cc.add(ccBean);
                }
                // Tags are the label ids of setLageBeans, in list order.
                for (int i = 0; i < setLageBeans.size(); i++) {
                    tags.add(setLageBeans.get(i).getLabelId());
                }
                sendMailInfoBean.setRecipients(recipientsBeans);
                sendMailInfoBean.setBcc(bcc);
                sendMailInfoBean.setCc(cc);
                sendMailInfoBean.setHtmlContent(htmlContent);
                sendMailInfoBean.setSubject(subject);
                sendMailInfoBean.setOriginIp("");
                // Priority is 1 when urgent and 3 otherwise; no other value is set.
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
                showChosedialog();
            }

        });
        // These beans are assigned after the send listener is registered. The listener reads the
        // fields only when tapped, by which point loadData has finished.
        sendMailInfoBean = new PostBody.SendMailInfoBean();
        replyToBean = new PostBody.SendMailInfoBean.ReplyToBean();
        CtId = getIntent().getStringExtra("CtId");
        if (!StringUtil.isBlank(CtId)) {
            // Integer.valueOf throws on a non-numeric CtId. A blank CtId is turned into null, so
            // the requests below get null, never an empty string.
            ownerCtId = Integer.valueOf(CtId);
        } else {
            CtId = null;
        }
        LG.i("CtId = " + CtId);
        // Loads the first page of accounts, up to 100 entries, for the given CtId or null.
        getAccountsPresenter.GetAccounts("list", CtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), 1, 100);
        shoujian = new ArrayList<>();
        chaosong = new ArrayList<>();
        ansong = new ArrayList<>();
        email = new ArrayList<>();
        urlList = new ArrayList<>();
        fileResponse = new FileResponse();
        // The URL extra is optional; a file is listed only when one was passed.
        FileResponse intentFile = (FileResponse) getIntent().getSerializableExtra("URL");
        this.fileResponse = intentFile;
        if (intentFile != null) {
            urlList.add(intentFile);
        }
        Log.e("qsd", "urlList" + urlList.size() + "ne" + new Gson().toJson(this.fileResponse));

        people = new ArrayList<>();
        // All three fields use separate adapters built over the same people list.
        adapter = new PersonAdapter(this, R.layout.person_layout, people);
        adapter2 = new PersonAdapter(this, R.layout.person_layout, people);
        adapter3 = new PersonAdapter(this, R.layout.person_layout, people);
        Log.e("qsd", "people" + people + new Gson().toJson(people));
        completionView = (ContactsCompletionView) findViewById(R.id.searchView);
        chaosong_com = (ContactsCompletionView) findViewById(R.id.chaosong_email);
        ansong_com = (ContactsCompletionView) findViewById(R.id.ansong_email);

        completionView.setAdapter(adapter);
        chaosong_com.setAdapter(adapter2);
        ansong_com.setAdapter(adapter3);


        // Suggestions start after a single typed character.
        completionView.setThreshold(1);
        chaosong_com.setThreshold(1);
        ansong_com.setThreshold(1);

        completionView.setTokenListener(this);
        chaosong_com.setTokenListener(this);
        ansong_com.setTokenListener(this);

        completionView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
        chaosong_com.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
        ansong_com.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);

        // view, add and mType record which field is active: 1 for completionView, 2 for
        // chaosong_com, 3 for ansong_com. Each watcher sets them before searching.
        view = completionView;
        completionView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mType = 1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                view = completionView;
                add = 1;
                // A search is sent on every edit that leaves non-blank pending text. Blank pending
                // text sends nothing.
                searchString = completionView.InputConnection();
                if (StringUtil.isBlank(searchString)) {
                    return;
                }
                Log.e("qsd", "afterTextChanged" + searchString + "completionView: ");
                searchMailAccountsPresenter.SearchAccounts(searchString, App.getConfig().getComToken(), App.getConfig().getUserToken());

            }
        });
        completionView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 获取剪贴板的剪贴数据集
                ClipData clipData = cm.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    // 从数据集中获取（粘贴）第一条文本数据
                    clipData.getItemAt(0).getText();
                }
                ToastUtil.show(mContext, "已复制到剪切板");
                return true;
            }
        });
        chaosong_com.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                view = chaosong_com;
                add = 2;
                searchString = chaosong_com.InputConnection();
                if (StringUtil.isBlank(searchString)) {
                    return;
                }
                searchMailAccountsPresenter.SearchAccounts(searchString, App.getConfig().getComToken(), App.getConfig().getUserToken());
            }
        });
        chaosong_com.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 获取剪贴板的剪贴数据集
                ClipData clipData = cm.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    // 从数据集中获取（粘贴）第一条文本数据
                    clipData.getItemAt(0).getText();
                }
                return true;
            }
        });
        ansong_com.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("qsd", "ansong_com: " + s.toString());
                view = ansong_com;
                add = 3;
                searchString = ansong_com.InputConnection();
                if (StringUtil.isBlank(searchString)) {
                    return;
                }
                Log.e("qsd", searchString + "ansong_com: " + s.toString());
                searchMailAccountsPresenter.SearchAccounts(searchString, App.getConfig().getComToken(), App.getConfig().getUserToken());
            }
        });
        ansong_com.setOnFocusChangeListener((view, b) -> {
            isansong = b;
            if (b) {
                mType = 3;
                inflate.addAnsong.setVisibility(View.VISIBLE);
                inflate.addChaosong.setVisibility(View.GONE);
                inflate.addReceive.setVisibility(View.GONE);
            } else {
                if (StringUtil.isBlank(ansong_com.InputConnection())) {
                    return;
                }
                boolean b1 = false;
                for (int i = 0; i < ansong.size(); i++) {
                    if (searchString.contains(ansong.get(i))) {
                        b1 = true;
                    }
                }
                if (b1) {
                    return;
                }
                if (!StringUtil.isBlank(ansong_com.InputConnection()) && ansong_com.InputConnection().contains("@")) {
                    add = 3;
                    lujin = 1;
                    mType = 3;
                    mailName = searchString;
                    mailAddress = searchString;
                    Log.e("qsd", mType + " ansong判断 " + searchString + "===" + new Gson().toJson(ansong));
                    getMailAccountsPresenter.GettMailAccounts(ansong_com.InputConnection(), App.getConfig().getComToken(), App.getConfig().getUserToken());
                    ansong_com.clearCompletionText();
                    searchString = null;
                } else {
                    ToastUtil.showToast(getString(R.string.send_mail_error3));
                }
            }
        });
        chaosong_com.setOnFocusChangeListener((view, b) -> {
            ischaosong = b;
            if (b) {
                Log.e("qsd", "chaosong_com onFocusChange");
                mType = 2;
                inflate.addAnsong.setVisibility(View.GONE);
                inflate.addChaosong.setVisibility(View.VISIBLE);
                inflate.addReceive.setVisibility(View.GONE);
            } else {
                if (StringUtil.isBlank(chaosong_com.InputConnection())) {
                    return;
                }
                // Same substring-based duplicate test as for ansong_com, run against chaosong; a
                // typed address already covered by an entry is left in place and not looked up
                // again.
                boolean b1 = false;
                for (int i = 0; i < chaosong.size(); i++) {
                    if (searchString.contains(chaosong.get(i))) {
                        b1 = true;
                    }
                }
                if (b1) {
                    return;
                }
                if (!StringUtil.isBlank(chaosong_com.InputConnection()) && chaosong_com.InputConnection().contains("@")) {
                    add = 2;
                    lujin = 1;
                    mType = 2;
                    mailName = searchString;
                    mailAddress = searchString;
                    LG.i(" GettMailAccounts  add =  " + add + " chaosong_com.InputConnection() " + chaosong_com.InputConnection() + "searchString =  " + searchString + "===" + new Gson().toJson(chaosong));
                    getMailAccountsPresenter.GettMailAccounts(chaosong_com.InputConnection(), App.getConfig().getComToken(), App.getConfig().getUserToken());
                    chaosong_com.clearCompletionText();
                    searchString = null;
                } else {
                    ToastUtil.showToast(getString(R.string.send_mail_error3));
                }

            }
        });
        completionView.setOnFocusChangeListener((view, b) -> {
            if (b) {
                Log.e("qsd", "completionView onFocusChange");
                mType = 1;
                inflate.addAnsong.setVisibility(View.GONE);
                inflate.addChaosong.setVisibility(View.GONE);
                inflate.addReceive.setVisibility(View.VISIBLE);
                // The ansong and chaosong rows collapse only when both lists are empty and neither
                // field has focus, so a half-filled row is never hidden.
                if (chaosong.size() == 0 && ansong.size() == 0 && !isansong && !ischaosong) {
                    isgone = true;
                    inflate.reAnsong.setVisibility(View.GONE);
                    inflate.reChaosong.setVisibility(View.GONE);
                }
            } else {
                Log.e("qsd", "com 判断 " + searchString + "===" + new Gson().toJson(shoujian));
                if (StringUtil.isBlank(completionView.InputConnection())) {
                    return;
                }
                // Same substring-based duplicate test, run against shoujian. Text reaches the
                // lookup only when it is non-blank and not already covered by an entry.
                boolean b1 = false;
                for (int i = 0; i < shoujian.size(); i++) {
                    if (searchString.contains(shoujian.get(i))) {
                        b1 = true;
                    }
                }
                if (b1) {
                    return;
                }
                if (!StringUtil.isBlank(completionView.InputConnection()) && completionView.InputConnection().contains("@")) {
                    add = 1;
                    lujin = 1;
                    mType = 1;
                    mailName = searchString;
                    mailAddress = searchString;
                    getMailAccountsPresenter.GettMailAccounts(completionView.InputConnection(), App.getConfig().getComToken(), App.getConfig().getUserToken());
                    completionView.clearCompletionText();
                    searchString = null;
                } else {
                    ToastUtil.showToast(getString(R.string.send_mail_error3));
                }
            }

        });
        inflate.etZhuti.setOnFocusChangeListener((view, b) -> {
            if (b) {
                mType = 1;
                inflate.addAnsong.setVisibility(View.GONE);
                inflate.addChaosong.setVisibility(View.GONE);
                inflate.addReceive.setVisibility(View.GONE);
                if (chaosong.size() == 0 && ansong.size() == 0 && !isansong && !ischaosong) {
                    isgone = true;
                    inflate.reAnsong.setVisibility(View.GONE);
                    inflate.reChaosong.setVisibility(View.GONE);
                }
            }

        });
        // Writing and forwarding open with the keyboard on the first address field.
        if (actionType.equals("W") || actionType.equals("F")) {
            completionView.setFocusable(true);
            completionView.setFocusableInTouchMode(true);
            showKeyboard(completionView);
        }
        inflate.recyFile.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        fileAdapter = new FileAdapter();
        inflate.recyFile.setAdapter(fileAdapter);
        fileAdapter.addData(urlList);
        fileAdapter.setOnItemClickListener((view, i) -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "预览");
            bundle.putBoolean("isShare", true);
            fileResponse = fileAdapter.getData().get(i);
            String str = "";
            // The extension is taken only when a dot appears after the first character: "a.b.pdf"
            // gives "pdf", while ".profile" and "readme" give "".
            if (fileResponse.getName().lastIndexOf(".") > 0)
                str = fileResponse.getName().substring(fileResponse.getName().lastIndexOf(".") + 1);

            LG.i("open file = " + fileResponse.getUrl());
            Intent intent = new Intent(mContext, NewWebActivity.class);
            String url = "";
            if (str.equalsIgnoreCase("docx") || str.equalsIgnoreCase("doc")) {
                // Space, '#' and '+' are replaced first, and Uri.encode then encodes the '%' they
                // introduce too, so a space ends up as %2520 in the src parameter.
                url = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
            } else if (str.equalsIgnoreCase("xml") || str.equalsIgnoreCase("xmls") || str.equalsIgnoreCase("xlsx") || str.equalsIgnoreCase("xls")) {
                url = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
            } else if (str.equalsIgnoreCase("ppt") || str.equalsIgnoreCase("ppts")) {
                url = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
            } else if (str.equalsIgnoreCase("pdf")) {
                url = App.getConfig().getPDFBaseUrl() + "pdf/web/viewer.html?file=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B"));
                // FileType is 1 for PDF, 2 for images, 3 for video and 4 for eml/txt. Any other
                // type carries isNoShow and the raw URL.
                bundle.putInt("FileType", 1);
            } else if (str.equalsIgnoreCase("jpeg") || str.equalsIgnoreCase("png") || str.equalsIgnoreCase("jpg") || str.contains("GIF") || str.contains("gif") || str.equalsIgnoreCase("webp")) {
                url = fileResponse.getUrl();
                bundle.putInt("FileType", 2);
            } else if (str.equalsIgnoreCase("mp4") || str.equalsIgnoreCase("MOV") || str.equalsIgnoreCase("WMV") || str.equalsIgnoreCase("AVI") || str.equalsIgnoreCase("webm")) {
                url = fileResponse.getUrl();
                bundle.putInt("FileType", 3);
            } else if (str.contains("eml") || str.equalsIgnoreCase("txt")) {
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
            bundle.putString("downloadUrl", fileResponse.getUrl());
            bundle.putString("fileName", fileResponse.getName());
            bundle.putString("fileSize", fileResponse.getSize());
            intent.putExtras(bundle);
            startActivity(intent);
        });
        doFiles.add(getString(R.string.email_edit_file_name));
        doFiles.add(getString(R.string.delete));
        fileAdapter.setClickCloseListon(position -> {
            MoreListFillDialog builder = new MoreListFillDialog(mContext, doFiles);
            builder.setCancelable(true);
            builder.show();
            // 0: rename the attachment, 1: delete it
            builder.setCreateListener((mName, p) -> {
                switch (p) {
                    case 0:
                        MarkFileDialog markFileDialog = new MarkFileDialog(mContext, "");
                        markFileDialog.setCancelable(true);
                        markFileDialog.setTitleContent("Edit file name");
                        markFileDialog.setEditHint("Input file name");
                        markFileDialog.show();
                        markFileDialog.setCreateListener(s -> {
                            if (StringUtil.isBlank(s)) {
                                ToastUtil.showToast(getString(R.string.file_name_is_not_null));
                                return;
                            }
                            // A negative position leaves the list unchanged and keeps both dialogs
                            // open.
                            if (position >= 0) {
                                fileAdapter.getData().get(position).setName(s);
                                builder.dismiss();
                                markFileDialog.dismiss();
                            }
                        });
                        break;
                    case 1:
                        if (position >= 0) {
                            // A large file also gets a MoveFilesSpec request for its fileId with
                            // version "0" before it leaves the list. The success toast and the
                            // local removal do not wait for that request.
                            if (urlList.get(position).getLargeFile()) {
                                files = new ArrayList<>();
                                MoveFliesBean moveFlies = new MoveFliesBean();
                                moveFlies.setFileId(urlList.get(position).getFileId());
                                moveFlies.setFileVersion("0");
                                files.add(moveFlies);
                                Log.e("qsd", "deletefiles[]" + urlList.get(position).getFolderPath() + "files==" + new Gson().toJson(files));
                                moveFilesPresenter.MoveFilesSpec(files, App.getConfig().getComToken(), App.getConfig().getUserToken());
                            }
                            ToastUtil.showToast(getString(R.string.successfully_delete));
                            fileAdapter.removePosition(position);
                        }
                        builder.dismiss();
                        break;
                    default:
                }
            });
        });
        // A non-zero UnDoneDraftMailState skips every actionType branch and restores the
        // unfinished draft instead.
        int getUnDoneDraftState = SpUtil.getInt("UnDoneDraftMailState", 0);
        if (getUnDoneDraftState == 0 && (!StringUtil.isBlank(actionType))) {
            if (actionType.equals("W")) {
                mailWritePresenter.MailWrite(templateid, CtId, "", App.getConfig().getComToken(), App.getConfig().getUserToken());
                String url = getIntent().getStringExtra("AnnexUrl");
                Log.e("qsd", "url==" + url);
                if (!StringUtil.isBlank(url)) {
                    String size = StringUtil.isBlank(getIntent().getStringExtra("AnnexSize")) ? "0" : getIntent().getStringExtra("AnnexSize");
                    // The attached file is named after the subject plus the templateType extra,
                    // e.g. "Offer" and "docx" give "Offer.docx".
                    String name = subject + "." + getIntent().getStringExtra("templateType");
                    fileResponse = new FileResponse();
                    fileResponse.setName(name);
                    fileResponse.setSize(size);
                    fileResponse.setUrl(url);
                    urlList.add(fileResponse);
                    fileAdapter.clearData();
                    fileAdapter.addData(urlList);
                }
                if (!StringUtil.isBlank(mailAddress)) {
                    getMailAccountsPresenter.GettMailAccounts(mailAddress, App.getConfig().getComToken(), App.getConfig().getUserToken());
                }
            }
            if (actionType.equals("R") || actionType.equals("Rl")) {
                Log.e("qsd", "inflate.editor.requestFocus();");
            }
            // The original mail is shown under the editor whenever there is an originMid, except
            // for A.
            if ((!StringUtil.isBlank(actionType) && !StringUtil.isBlank(originMid)) && !actionType.equals("A")) {
                inflate.webView.setVisibility(View.VISIBLE);
                inflate.tvInfo.setVisibility(View.VISIBLE);
                if (!StringUtil.isBlank(boxHeaderHtml) && (actionType.equals("R") || actionType.equals("Rl") || actionType.equals("F"))) {
                    inflate.tvBoxHeaderHtml.setVisibility(View.VISIBLE);
                    inflate.tvBoxHeaderHtml.setText(Html.fromHtml(boxHeaderHtml));
                }
                WebSettings settings = inflate.webView.getSettings();
                settings.setBlockNetworkImage(false);
                settings.setJavaScriptEnabled(true);
                settings.setAllowFileAccess(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setDomStorageEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setLoadWithOverviewMode(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setDatabaseEnabled(true);
                settings.setAllowContentAccess(true);
                // Pages loaded from file URLs may not read other file or cross-origin content.
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                // Text in the quoted mail is drawn at 150 percent.
                settings.setTextZoom(150);
                if (Build.VERSION.SDK_INT >= 21) {
//                    对于5.0以上的版本将 mixed content 的加载模式设置为compatibility 形式
                    inflate.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }

                inflate.webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Runs after each page load. Images wider than the body are set to full
                        // width with automatic height.
                        inflate.webView.loadUrl("javascript:(function() { document.querySelectorAll('img').forEach(element => {\n" +
                                "                    if(element.offsetWidth > document.body.offsetWidth){\n" +
                                "                        element.style.width = '100%';element.style.height='auto';\n" +
                                "                    }\n" +
                                "                });})()");
                        // Adds font, scrollbar, pre and blockquote rules to the first style
                        // element of the page.
                        inflate.webView.loadUrl("javascript:(function() { var styleNode = document.querySelector('style');\n" +
                                "styleNode.innerHTML += 'body {font-family:-apple-system,Helvetica Neue, Helvetica, PingFang SC, Hiragino " +
                                "Sans GB, Microsoft YaHei, WenQuanYi Micro Hei, Arial, sans-serif;font-size: 18px;word-wrap: break-word;-webkit-font-smoothing: antialiased;}::-webkit-scrollbar {width: 10px;height: 10px;}::-webkit-scrollbar-thumb {background-color: #999;-webkit-border-radius: 5px;border-radius: 5px;}::-webkit-scrollbar-thumb:vertical:hover {background-color: #666;}::-webkit-scrollbar-thumb:vertical:active {background-color: #333;}::-webkit-scrollbar-button {display: none;}::-webkit-scrollbar-track {background-color: #f1f1f1;}pre {white-space: pre-wrap;}blockquote{margin:0px !important}';\n" +
                                "})()");
                        // A signature table wider than its container is scaled down. With
                        // container 300 and table 600, scale is 0.5, scaledWidth 150, zoom 2, and
                        // the container width becomes 200 percent.
                        inflate.webView.loadUrl("javascript:(function() { var signContainer = document.getElementById('signContainer');\n" +
                                "if (signContainer) {\n" +
                                "    var signTable = document.getElementById('signTable');\n" +
                                "    var outerWidth = signContainer.offsetWidth;\n" +
                                "    var innerWidth = signTable.offsetWidth;\n" +
                                "    if (innerWidth > outerWidth) {\n" +
                                "        var scale = outerWidth / innerWidth;\n" +
                                "        var scaledWidth = outerWidth * outerWidth / innerWidth;\n" +
                                "        var zoom = 1 + (outerWidth - scaledWidth) / scaledWidth;\n" +
                                "        signContainer.style.transform = `scale($ {\n" +
                                "            scale\n" +
                                "        })`;\n" +
                                "        signContainer.style.transformOrigin = `0 0`;\n" +
                                "        signContainer.style.width = zoom * 100 + '%';\n" +
                                "}\n" +
                                "})()");
                    }
                });
                // A MailWebUrl extra takes precedence. Otherwise the detail page is built from
                // originMid with the company token in the query.
                if (!StringUtil.isBlank(mailWebUrl)) {
                    inflate.webView.loadUrl(mailWebUrl);
                } else {
                    inflate.webView.loadUrl(App.getConfig().getH5BaseUrl() + "render/maildetail?mId=" + originMid + "&accessToken=" + App.getConfig().getComToken());
                }
                // sendType follows the action. F becomes repost, or rRepost when a CtId is
                // present. D and Z become new and hide the preview. approval and R become reply.
                // Any other action becomes reply, or rReply when a CtId is present.
                if (actionType.equals("F")) {
                    sendType = "repost";
                    if (!StringUtil.isBlank(CtId)) {
                        sendType = "rRepost";
                    }
                    getMailDetailPresenter.GetMaildetail(originMid, actionType, templateid, App.getConfig().getCtId(), CtId, App.getConfig().getComToken(), App.getConfig().getUserToken());
                } else if (actionType.equals("D") || actionType.equals("Z")) {
                    sendType = "new";
                    inflate.webView.setVisibility(View.GONE);
                    inflate.tvInfo.setVisibility(View.GONE);
                    getMailDetailsPresenter.GetMailDetails(originMid, "details", App.getConfig().getComToken(), App.getConfig().getUserToken());
                } else if (actionType.equals("approval")) {
                    sendType = "reply";
                    getMailDetailsPresenter.GetMailDetails(originMid, "details", App.getConfig().getComToken(), App.getConfig().getUserToken());
                } else if (actionType.equals("R")) {
                    sendType = "reply";
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "details");
                    map.put("dataType", "original");
                    map.put("mId", originMid);
                    map.put("cutOut", 0);
                    map.put("ctid", App.getConfig().getCtId());
                    // R fetches the original details through the generic presenter under request
                    // code 14 instead of GetMaildetail.
                    defaultPresenter.getRequestObjectAsQuery(14, map, HttpManager.URLRequestObjectAsQueryMap.getSendMailDetailData);
                } else {
                    sendType = "reply";
                    if (!StringUtil.isBlank(CtId)) {
                        sendType = "rReply";
                    }
                    getMailDetailPresenter.GetMaildetail(originMid, actionType, templateid, App.getConfig().getCtId(), CtId, App.getConfig().getComToken(), App.getConfig().getUserToken());
                }
            } else {
                if (actionType.equals("FileMail")) {
                    //根据文件信息新写
                    mailWritePresenter.MailWrite(templateid, CtId, "", App.getConfig().getComToken(), App.getConfig().getUserToken());
                    files = new ArrayList<>();
                    MoveFliesBean fliesBean = new MoveFliesBean();
                    // The bean is built even for a null fileId, but the request goes out only when
                    // fileId is non-null.
                    fliesBean.setFileId(fileId + "");
                    fliesBean.setFileVersion(fileVersion + "");
                    files.add(fliesBean);
                    if (fileId != null) {
                        Log.e("qsd", "files==" + new Gson().toJson(files));
                        moveFilesPresenter.MoveFiles(files, App.getConfig().getComToken(), App.getConfig().getUserToken());
                    }
                } else if (actionType.equals("customerMail")) {
                    mailWritePresenter.MailWrite(templateid, CtId, "", App.getConfig().getComToken(), App.getConfig().getUserToken());
                    getMailAccountsPresenter.GettMailAccounts(mailAddress, App.getConfig().getComToken(), App.getConfig().getUserToken());
                } else if (actionType.equals("A")) {
                    mailWritePresenter.MailWrite(templateid, CtId, "", App.getConfig().getComToken(), App.getConfig().getUserToken());
                    String url = getIntent().getStringExtra("AnnexUrl");
                    Log.e("qsd", "url==" + url);
                    String size = StringUtil.isBlank(getIntent().getStringExtra("AnnexSize")) ? "0" : getIntent().getStringExtra("AnnexSize");
                    String name = subject;
                    // The subject field drops ".eml" while the attachment keeps the full name,
                    // e.g. "notes.eml" shows "notes".
                    inflate.etZhuti.setText(subject.replace(".eml", ""));
                    fileResponse = new FileResponse();
                    fileResponse.setName(name);
                    fileResponse.setSize(size);
                    fileResponse.setUrl(url);
                    urlList.add(fileResponse);
                    fileAdapter.clearData();
                    fileAdapter.addData(urlList);
                }
            }
        } else {
            if (getUnDoneDraftState == 0) {
                mailWritePresenter.MailWrite(templateid, CtId, "", App.getConfig().getComToken(), App.getConfig().getUserToken());
            } else {
                getUnDoneDraftMailData();
            }
        }
        // A cached account map from DataHolder replaces the empty one when present.
        if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
            accountMap = (Map<String, PersonnelBean>) DataHolder.getInstance().retrieveData("CacheAccountMap");
        }
        // Message 2 is posted once, 60 * 1000 = 60000 ms after opening.
        handler.sendEmptyMessageDelayed(2, 60 * 1000);
        if (SpUtil.getBoolean("CheckClairvoyanceShow", false)) {
            inflate.clairvoyant.setVisibility(View.VISIBLE);
        } else {
            inflate.clairvoyant.setVisibility(View.GONE);
        }

        // Tracking and read receipt start from the mail settings, switched on only when the value
        // is "1".
        if (App.getConfig().getMailSetting() != null) {
            if ("1".equals(App.getConfig().getMailSetting().getEnableTrack())) {
                enableTrack = true;
                inflate.clairvoyant.setImageResource(R.mipmap.send_mail_fast_clairvoyant_selected2);
            }
            if ("1".equals(App.getConfig().getMailSetting().getReqReceipt())) {
                reply = true;
                inflate.reply.setImageResource(R.mipmap.send_mail_fast_reply_selected2);
            }
        }
        setOnLongClickView();
        // Template list, request code 11.
        Map<String, Object> map = new HashMap<>();
        map.put("ctid", App.getConfig().getCtId());
        map.put("type", "");
        map.put("isNewArchCompany", isNewCode);
        defaultPresenter.getRequestArrayAsQuery(11, map, HttpManager.URLRequestArrayQueryMap.getMailsTmplSelect);
        // Signature list, request code 16: first page, up to 100 entries, type "my".
        Map<String, Object> map1 = new HashMap<>();
        map1.put("pageN", 1);
        map1.put("pageSize", 100);
        map1.put("type", "my");
        map1.put("isNewArchCompany", isNewCode);
        defaultPresenter.getRequestObjectAsQuery(16, map1, HttpManager.URLRequestObjectAsQueryMap.getMailsSignData);
        getUpLoadConfigure();
    }
}
