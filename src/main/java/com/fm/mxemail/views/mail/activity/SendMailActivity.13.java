package com.fm.mxemail.views.mail.activity;

import com.fm.mxemail.R;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.databinding.ActivitySendMailBinding;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.model.bean.LageBean;
import com.fm.mxemail.model.bean.LetterTemplateBean;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.utils.StringUtil;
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
import com.fm.mxemail.views.mail.presenter.PostMailPresenter;
import com.fm.mxemail.views.main.contract.UploadAwsFileContract;
import com.fm.mxemail.views.main.contract.UploadFileContract;
import com.fm.mxemail.widget.AutoCom.ContactsCompletionView;
import com.fm.mxemail.widget.AutoCom.Person;
import com.tokenautocomplete.TokenCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendMailActivity extends BaseActivity<PostMailPresenter> implements LageListContract.View, PostMailContract.View,
        UploadFileContract.View, UploadAwsFileContract.View, TokenCompleteTextView.TokenListener<Person>, GetAccountsContract.View
        , SearchAccountsContract.View, GetDeliveryStatusContract.View, MoveFilesContract.View, GetMailAccountsContract.View,
        GetMailDetailsContract.View, GetMaildetailContract.View, MailWriteContract.View, DefaultContract.View, MailDeleteContract.View {
    private Integer ownerCtId = null;
    private String actionType = "";

    private ActivitySendMailBinding inflate;
    List<FileResponse> urlList;

    ContactsCompletionView completionView, chaosong_com;

    FileAdapter fileAdapter;
    private boolean isDoPhoto = false;
    private boolean expandPanel = false;
    private int unDoneDraftType = 0;

    private final ArrayList<LageBean> setLageBeans = new ArrayList<>();

    private PostBody.SendMailInfoBean sendMailInfoBean;
    private String originMid;
    private String originMsgId;
    private String originalHtmlContent;
    private PostBody.SendMailInfoBean.ReplyToBean replyToBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.SaveDraftMailEvent event) { // 切换到后台时执行的保存操作
        LG.i("写邮件切换到后台");
        // When isDoPhoto is set, the app went to the background to take a photo, so no unfinished
        // draft is stored for that trip.
        if (!isDoPhoto) {
            unDoneDraftType = 1;
            Map map = new HashMap<>();
            String et_zhuti = inflate.etZhuti.getText().toString();
            if (StringUtil.isBlank(originalHtmlContent)) {
                originalHtmlContent = "";
            }
            // With a null editor HTML only the original content is kept; otherwise the edited HTML
            // comes before the original, which was made non-null above so "null" is never joined
            // in.
            map.put("HtmlContent", inflate.editor.getHtml() == null ? originalHtmlContent : (inflate.editor.getHtml() + originalHtmlContent));
            map.put("AttachmentList", GsonUtils.GsonString(fileAdapter.getData()));
            map.put("RecipientList", GsonUtils.GsonString(completionView.getObjects()));
            map.put("CCList", GsonUtils.GsonString(chaosong_com.getObjects()));
            map.put("UnDoneDraftSubject", et_zhuti);
            map.put("UnDoneDraftMailAddress", inflate.sendEmail.getText().toString());
            map.put("LageList", GsonUtils.GsonString(setLageBeans));
            map.put("OriginMid", originMid);
            map.put("OriginMsgId", originMsgId);
            // A null ownerCtId is stored as the text "null", not as an absent value.
            map.put("OwnerCtId", "" + ownerCtId);
            map.put("ReplyToBean", GsonUtils.GsonString(replyToBean));
            map.put("ActionType", actionType);
            // sendMailInfoBean must already be set when this event arrives.
            map.put("SendUser", sendMailInfoBean.getSendUser());
            map.put("SendDisplayName", sendMailInfoBean.getSendDisplayName());
            // The state flag and the data map are written together and removed together on the
            // return to the foreground.
            SpUtil.putInt("UnDoneDraftMailState", 1);
            SpUtil.putMap(mContext, "UnDoneDraftMailData", map);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.DeleteDraftMailEvent event) { // 切换到前台时执行的删除操作
        LG.i("写邮件从后台切换到前台");
        if (!isDoPhoto) {
            unDoneDraftType = 0;
            SpUtil.remove("UnDoneDraftMailState");
            SpUtil.remove("UnDoneDraftMailData");
        }
        // This is reset on every return to the foreground, so a photo trip skips only one
        // save/delete cycle.
        isDoPhoto = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.SendLetterTemplateBeanEvent event) { // 插入开发信模板
        LG.i("开发信");
        // The pane, the icon and expandPanel are reset together so the panel state stays
        // consistent.
        inflate.smoothLayout.closeInputPane();
        inflate.editorAdd.setImageResource(R.mipmap.icon_editor_add);
        expandPanel = false;
        LetterTemplateBean.LetterTemplateList bean = event.getBean();
        if (!StringUtil.isBlank(bean.getHtml())) {
            String html = bean.getHtml().replaceAll("\n", "").replaceAll("'", "&lsquo;");
            inflate.editor.insertHtml(html);
        }
        // The template subjects fill the subject only when it is blank, so a subject the user
        // typed is kept.
        if (StringUtil.isBlank(inflate.etZhuti.getText().toString())) {
            if (!ListUtils.isEmpty(bean.getSubjects())) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < bean.getSubjects().size(); i++) {
                    // Each subject must be a String, or this cast throws ClassCastException.
                    builder.append((String) bean.getSubjects().get(i));
                    builder.append(",");
                }
                // The loop leaves a trailing comma, which is dropped here: ["A","B"] gives "A,B,"
                // and then "A,B". The list is non-empty, so the length is at least 1.
                inflate.etZhuti.setText((builder.substring(0, builder.length() - 1)));
            }
        }
        if (!ListUtils.isEmpty(bean.getAttachmentList())) {
            urlList.addAll(bean.getAttachmentList());
            fileAdapter.addData(urlList);
        }
    }

    @Override
    public void onTokenIgnored(Person token) {

    }

}
