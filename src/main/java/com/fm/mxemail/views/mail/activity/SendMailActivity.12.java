package com.fm.mxemail.views.mail.activity;

import android.os.Handler;
import android.view.View;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.databinding.ActivitySendMailBinding;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.model.bean.MailsWriteBean;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.model.response.AccountsResponse;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.model.response.MailWriteResponse;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.Tool;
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
import com.fm.mxemail.views.mail.presenter.PostMailPresenter;
import com.fm.mxemail.views.main.contract.UploadAwsFileContract;
import com.fm.mxemail.views.main.contract.UploadFileContract;
import com.fm.mxemail.widget.AutoCom.Person;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tokenautocomplete.TokenCompleteTextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SendMailActivity extends BaseActivity<PostMailPresenter>
        implements LageListContract.View, PostMailContract.View, UploadFileContract.View, UploadAwsFileContract.View, TokenCompleteTextView.TokenListener<Person>, GetAccountsContract.View, SearchAccountsContract.View, GetDeliveryStatusContract.View, MoveFilesContract.View, GetMailAccountsContract.View, GetMailDetailsContract.View, GetMaildetailContract.View, MailWriteContract.View, DefaultContract.View, MailDeleteContract.View {

    private PostBody.SendMailInfoBean sendMailInfoBean;
    private PostBody.SendMailInfoBean.ReplyToBean replyToBean;
    private String actionType = "";
    private String signContent = "";
    private List<PostBody.SendMailInfoBean.AttachmentListBean> attachmentList;
    private boolean defalutSignLoad = false;
    private boolean hasEditFocusFirst = false;
    /**
     * This list is indexed in step with users.
     */
    private List<String> email;
    private List<String> result;
    private int mType = 1;
    private String mailAddress;
    private String mailName;
    private String s2;
    private FileResponse fileResponse;
    private ArrayList<AccountsResponse> users;
    private int add = 1;
    private int lujin = 0;
    private boolean isNewCode = false;
    private ActivitySendMailBinding inflate;
    private GetMailAccountsPresenter getMailAccountsPresenter;
    FileAdapter fileAdapter;
    List<FileResponse> urlList;


    /**
     * This applies the compose-screen response. It picks the sending account for new mail,
     * schedules automatic Cc, merges template and signature into the editor, and adds the server's
     * attachments to the file list.
     */
    private void setMailWriteSuccess(MailWriteResponse response) {
        //Change the sending account
        if (actionType.equals("W") || actionType.equals("A") || actionType.equals("FileMail")) {
            inflate.sendEmail.setText(response.getSendMailInfo().getSendUser());
            if (users != null) {
                for (int i = 0; i < users.size(); i++) {
                    // A match in users takes its address from email at the same index, so email
                    // must hold at least users.size() entries in the same order as users.
                    if (users.get(i).getMailAccount().equals(
                            response.getSendMailInfo().getSendUser())) {
                        sendMailInfoBean.setSendDisplayName(users.get(i).getSendDisplayName());
                        sendMailInfoBean.setSendUser(email.get(i));
                        replyToBean.setName(users.get(i).getSendDisplayName());
                        replyToBean.setAddress(email.get(i));
                    }
                }
            }
        }
        //After a short delay, add the automatic Cc addresses from the settings
        new Handler().postDelayed(new Runnable() {
            // This runs 500 ms later on the looper of the creating thread, and it reads actionType
            // at that time, not when the task was posted.
            @Override
            public void run() {
                if (actionType.equals("F") || actionType.equals("Rl") || actionType.equals("R")) {
                    //Automatic Cc for replies and forwards
                    if (response.getSettingInformationData() != null && "1".equals(
                            response.getSettingInformationData().getOtReAutomaticCopy()) && !StringUtil.isBlank(response.getSettingInformationData().getAutomaticCCAddress())) {
                        // String.split drops trailing empty strings, so "a@x;b@y;" gives two
                        // entries. Arrays.asList is fixed-size, so adding to or removing from
                        // result throws UnsupportedOperationException.
                        result = Arrays.asList(
                                response.getSettingInformationData().getAutomaticCCAddress().split(";"));
                        LG.i("MailWriteSuccess result" + result.size() + new Gson().toJson(result));
                        mType = 2;
                        inflate.reAnsong.setVisibility(View.VISIBLE);
                        inflate.reChaosong.setVisibility(View.VISIBLE);
                        add = 2;
                        // A single address is stored as both address and name. In both cases the
                        // full ';'-joined string is sent to the account lookup.
                        if (result.size() == 1) {
                            lujin = 3;
                            mailAddress = result.get(0);
                            mailName = result.get(0);
                        } else {
                            lujin = 6;
                        }
                        getMailAccountsPresenter.GettMailAccounts(
                                response.getSettingInformationData().getAutomaticCCAddress(),
                                App.getConfig().getComToken(), App.getConfig().getUserToken());
                    }
                } else {
                    //Automatic copy for other mails
                    if (response.getSettingInformationData() != null && "1".equals(
                            response.getSettingInformationData().getAutomaticCopy()) && !StringUtil.isBlank(response.getSettingInformationData().getCopyAddress())) {
                        result = Arrays.asList(
                                response.getSettingInformationData().getCopyAddress().split(";"));
                        LG.i("MailWriteSuccess result" + result.size() + new Gson().toJson(result));
                        mType = 2;
                        inflate.reAnsong.setVisibility(View.VISIBLE);
                        inflate.reChaosong.setVisibility(View.VISIBLE);
                        add = 2;
                        if (result.size() == 1) {
                            lujin = 3;
                            mailAddress = result.get(0);
                            mailName = result.get(0);
                        } else {
                            lujin = 6;
                        }
                        getMailAccountsPresenter.GettMailAccounts(
                                response.getSettingInformationData().getCopyAddress(),
                                App.getConfig().getComToken(), App.getConfig().getUserToken());
                    } else if (isNewCode) {
                        if (!StringUtil.isBlank(mailAddress)) {
                        }
                    }
                }
            }
        }, 500);
        //Write or reply email template text content + signature addition
        String templateStr = "";
        String htmlStr = "";
        // Only "W" gets template text. Every other action still gets the empty div, so a later
        // template switch has a div to replace.
        if (!StringUtil.isBlank(response.getSendMailInfo().getTemplateHtmlContent()) && actionType.equals("W")) {
            templateStr = response.getSendMailInfo().getTemplateHtmlContent() + "<br><br>";
            htmlStr = "<div id=\"signTemplateTextContent\">" + response.getSendMailInfo().getTemplateHtmlContent() + "</div>";
        } else {
            htmlStr = "<div id=\"signTemplateTextContent\"></div>";
        }
        if (!StringUtil.isBlank(response.getSendMailInfo().getSignDefault().getSignContent())) {
            signContent = "<div id=\"signDefaultTextContent\">" + response.getSendMailInfo().getSignDefault().getSignContent() + "</div>";
            if (response.getSettingInformationData() != null && !StringUtil.isBlank(
                    response.getSettingInformationData().getIsInsertSign()) && response.getSettingInformationData().getIsInsertSign().equals("1") && !defalutSignLoad) {
                htmlStr = htmlStr + "<br>" + signContent;
                defalutSignLoad = true;
            }
        }
        // htmlStr always holds at least the template div by this point, so this block always runs.
        if (!StringUtil.isBlank(htmlStr)) {
            if (!StringUtil.isBlank(inflate.editor.getHtml())) {
                // If the editor already has the template div and there is no new template, the
                // editor is left unchanged, even when htmlStr carries the signature.
                if (inflate.editor.getHtml().contains("signTemplateTextContent")) {
                    if (!StringUtil.isBlank(templateStr)) {
                        // The whole editor HTML is rewritten. Newlines are stripped and each
                        // straight apostrophe becomes &lsquo;, so it shows as a left quote mark.
                        htmlStr = Tool.replaceDivContent(inflate.editor.getHtml(),
                                        "signTemplateTextContent", templateStr).replaceAll("\n", "")
                                .replaceAll("'", "&lsquo;");
                        inflate.editor.setHtml("<br>" + htmlStr);
                    }
                } else {
                    inflate.editor.setHtml(inflate.editor.getHtml() + "<br>" + htmlStr);
                }
            } else {
                inflate.editor.setHtml("<br>" + htmlStr);
            }
            //Put the cursor at the start for replies and forwards
            if (actionType.equals("R") && !hasEditFocusFirst || actionType.equals("Rl") || actionType.equals("F")) {
                inflate.editor.focusCursorFirst();
                hasEditFocusFirst = true;
            }
        }
        if (response.getSendMailInfo().getAttachmentList() != null && response.getSendMailInfo().getAttachmentList().size() > 0) {
            List<MailsWriteBean.AttachmentListBean> attachmentList = response.getSendMailInfo().getAttachmentList();
            for (int i = 0; i < attachmentList.size(); i++) {
                fileResponse = new FileResponse();
                fileResponse.setName(attachmentList.get(i).getName());
                // The size string is originSize times 1024, e.g. "2.5" becomes "2560.0". A
                // non-numeric value throws NumberFormatException.
                fileResponse.setSize(Double.parseDouble(attachmentList.get(i).getOriginSize()) * 1024 + "");
                // startsWith("http") already covers "https". Any other value is treated as a
                // relative path, e.g. "a/b.pdf" becomes annex base + "v2/preView/a/b.pdf".
                if (attachmentList.get(i).getUrl().startsWith("http") || attachmentList.get(i).getUrl().startsWith("https")) {
                    fileResponse.setUrl(attachmentList.get(i).getUrl());
                } else {
                    fileResponse.setUrl(App.getConfig().getAnnexBaseUrl() + "v2/preView/" + attachmentList.get(i).getUrl());
                }
                // urlList is only ever appended to here. The adapter is cleared and refilled with
                // the whole list each pass, so it ends up matching urlList, including entries from
                // earlier calls.
                urlList.add(fileResponse);
                fileAdapter.clearData();
                fileAdapter.addData(urlList);
            }
        }



    }

    /**
     * This replaces the whole editor body when the sending account changes. It writes no
     * signTemplateTextContent div, so a later template choice inserts a new div instead of
     * replacing one.
     */
    private void setMailWSwitchAccountiteSuccess(MailWriteResponse response) {
        //Write or reply email template text content +Signature addition
        String htmlStr = "";
        if (StringUtil.isBlank(response.getSendMailInfo().getTemplateHtmlContent())) {
            inflate.editor.setHtml("");
            inflate.editor.setPlaceholder(getResources().getString(R.string.send_mail_edit));
            // With no template, the body becomes the signature plus two breaks, or stays empty and
            // shows the placeholder.
            if (response.getSendMailInfo().getSignDefault() != null && !StringUtil.isBlank(
                    response.getSendMailInfo().getSignDefault().getSignContent())) {
                htmlStr = response.getSendMailInfo().getSignDefault().getSignContent() + "<br><br>";
                inflate.editor.setHtml(htmlStr);
            }
        } else {
            htmlStr = response.getSendMailInfo().getTemplateHtmlContent() + "\n";
            if (response.getSendMailInfo().getSignDefault() != null && !StringUtil.isBlank(
                    response.getSendMailInfo().getSignDefault().getSignContent())) {
                htmlStr = htmlStr + response.getSendMailInfo().getSignDefault().getSignContent();
            }
            inflate.editor.setHtml(htmlStr + "<br><br>");
        }

        if (response.getSendMailInfo().getAttachmentList() != null && response.getSendMailInfo().getAttachmentList().size() > 0) {
            List<MailsWriteBean.AttachmentListBean> attachmentList = response.getSendMailInfo().getAttachmentList();
            for (int i = 0; i < attachmentList.size(); i++) {
                fileResponse = new FileResponse();
                fileResponse.setName(attachmentList.get(i).getName());
                // This reads getSize(), where setMailWriteSuccess reads getOriginSize(). Both
                // values are multiplied by 1024.
                fileResponse.setSize( Double.parseDouble(attachmentList.get(i).getSize()) * 1024+ "");
                if (attachmentList.get(i).getUrl().startsWith("http") || attachmentList.get(i).getUrl().startsWith("https")) {
                    fileResponse.setUrl(attachmentList.get(i).getUrl());
                } else {
                    fileResponse.setUrl(App.getConfig().getAnnexBaseUrl() + "v2/preView/" + attachmentList.get(i).getUrl());
                }
                urlList.add(fileResponse);
                fileAdapter.clearData();
                fileAdapter.addData(urlList);
            }
        }
    }

    /**
     * A blank template clears the entire editor, signature included. Otherwise the template
     * replaces the contents of the existing template div, or is inserted at the cursor wrapped in
     * a new div.
     */
    private void setMailsTemplateContent(String templateStr, String tempFile) {
        //Write or reply to the mail template text content
        if (StringUtil.isBlank(templateStr)) {
            inflate.editor.setHtml("");
            inflate.editor.setPlaceholder(getResources().getString(R.string.send_mail_edit));
        } else {
            if (inflate.editor.getHtml().contains("signTemplateTextContent")) {
                String html = Tool.replaceDivContent(inflate.editor.getHtml(),
                                "signTemplateTextContent", templateStr).replaceAll("\n", "")
                        .replaceAll("'", "&lsquo;");
                inflate.editor.setHtml(html + "<br>");
            } else {
                String html = "<div id=\"signTemplateTextContent\">" + templateStr + "</div>";
                String html2 = html.replaceAll("\n", "").replaceAll("'", "&lsquo;");
                inflate.editor.insertHtml(html2 + "<br>");
            }
        }
        //Add the attachments of the mail template to the file list
        if (!StringUtil.isBlank(tempFile)) {
            // Only the attachment list of the parsed template JSON is used.
            MailsWriteBean tempFileBean = (MailsWriteBean) GsonUtils.GsonToObject(tempFile,
                    new TypeToken<MailsWriteBean>() {
                    }.getType());
            List<MailsWriteBean.AttachmentListBean> attachmentList = tempFileBean.getAttachmentList();
            if (attachmentList != null && attachmentList.size() > 0) {
                for (int i = 0; i < attachmentList.size(); i++) {
                    fileResponse = new FileResponse();
                    fileResponse.setName(attachmentList.get(i).getName());
                    fileResponse.setSize( Double.parseDouble(attachmentList.get(i).getSize())  * 1024+ "");
                    if (attachmentList.get(i).getUrl().startsWith("http") || attachmentList.get(i).getUrl().startsWith("https")) {
                        fileResponse.setUrl(attachmentList.get(i).getUrl());
                    } else {
                        fileResponse.setUrl(App.getConfig().getAnnexBaseUrl() + "v2/preView/" + attachmentList.get(i).getUrl());
                    }
                    urlList.add(fileResponse);
                    fileAdapter.clearData();
                    fileAdapter.addData(urlList);
                }
            }
        }
    }

    /**
     * This maps a file name's extension, compared without regard to case, to an icon URL, with a
     * default icon for anything unmatched. The extension is the text after the last dot, e.g.
     * "q3.final.DOCX" gives "DOCX" and the doc icon.
     */
    private String setLargerFieldIcon(String fileName) {
        String texted = "";
        // A name with no dot or only a leading dot, such as ".env", yields "" and falls through to
        // the default icon. A null name throws NullPointerException.
        if (0 < fileName.lastIndexOf(".")) {
            texted = fileName.substring(fileName.lastIndexOf(".") + 1);
        }
        if (texted.equalsIgnoreCase("docx") || texted.equalsIgnoreCase("doc")) {
            return "https://files.example/mail/icons/doc(30_30).png?x-oss-process=image/resize,m_fixed,h_34,w_34";
        } else if (texted.equalsIgnoreCase("xml") || texted.equalsIgnoreCase("xmls") || texted.
                equalsIgnoreCase("xlsx") || texted.equalsIgnoreCase("xls")) {
            return "https://files.example/mail/icons/xls(30_30).png?x-oss-process=image/resize,m_fixed,h_34,w_34";
        } else if (texted.equalsIgnoreCase("ppt")) {
            return "https://files.example/mail/icons/ppt(30_30).png?x-oss-process=image/resize,m_fixed,h_34,w_34";
        } else if (texted.equalsIgnoreCase("ppts")) {
            return "https://files.example/mail/icons/ppt(30_30).png?x-oss-process=image/resize,m_fixed,h_34,w_34";
        } else if (texted.equalsIgnoreCase("pdf")) {
            return "https://files.example/mail/icons/pdf(30_30).png?x-oss-process=image/resize,m_fixed,h_34,w_34";
        } else if (texted.equalsIgnoreCase("jpeg") || texted.equalsIgnoreCase("png") || texted.
                equalsIgnoreCase("jpg")) {
            return "https://files.example/mail/icons/image(30_30).png?x-oss-process=image/resize,m_fixed,h_34,w_34";
        } else if (texted.equalsIgnoreCase("mp4") || texted.equalsIgnoreCase("MOV") || texted.
                equalsIgnoreCase("WMV") || texted.equalsIgnoreCase("AVI") || texted.equalsIgnoreCase("webm")) {
            return "https://files.example/mail/icons/avi%E3%80%81mp4(30_30).png?x-oss-process=image/resize,m_fixed,h_34,w_34";
        } else if (texted.equalsIgnoreCase("html")) {
            return "https://files.example/mail/icons/html(30_30).png?x-oss-process=image/resize,m_fixed,h_34,w_34";
        } else if (texted.equalsIgnoreCase("zip")) {
            return "https://files.example/mail/icons/rar(30_30).png?x-oss-process=image/resize,m_fixed,h_34,w_34";
        } else if (texted.equalsIgnoreCase("rar")) {
            return "https://files.example/mail/icons/rar(30_30).png?x-oss-process=image/resize,m_fixed,h_34,w_34";
        } else
            return "https://files.example/mail/icons/Default%20file%20type(30_30).png?x-oss-process=image/resize,m_fixed,h_34,w_34";
    }

}
