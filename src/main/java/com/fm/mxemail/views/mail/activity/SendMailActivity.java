/*
 * Screen for writing, replying to, forwarding, restoring and approving mail: it fills recipient
 * token fields, attachments and a rich-text body from many presenter callbacks, then builds one
 * PostBody.SendMailInfoBean for saving or sending. The three token fields feed shoujian, chaosong
 * and ansong through onTokenAdded and onTokenRemoved, which file each token by mType, while add
 * picks which field receives an address lookup and lujin picks how names missing from that lookup
 * are filled. A main-looper handler autosaves every minute and shows upload progress. EventBus
 * events save or clear an unfinished-draft snapshot in SpUtil when the app leaves or returns to
 * the foreground.
 */
package com.fm.mxemail.views.mail.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivitySendMailBinding;
import com.fm.mxemail.dialog.ChoseDialogUtil;
import com.fm.mxemail.dialog.ChoseLageDialog;
import com.fm.mxemail.dialog.MailSignListDialog;
import com.fm.mxemail.dialog.MoreListDialog;
import com.fm.mxemail.dialog.NewStrangeCustomDialog;
import com.fm.mxemail.dialog.UpLoadProgressDialog;
import com.fm.mxemail.model.bean.ApprovalBean;
import com.fm.mxemail.model.bean.JurisdictionBean;
import com.fm.mxemail.model.bean.LageBean;
import com.fm.mxemail.model.bean.MailSignBean;
import com.fm.mxemail.model.bean.MailTemplateListBean;
import com.fm.mxemail.model.bean.MoveFliesBean;
import com.fm.mxemail.model.bean.PersonnelBean;
import com.fm.mxemail.model.bean.SeachAccountsBean;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.model.response.AccountsResponse;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.model.response.OssTokenResponse;
import com.fm.mxemail.views.mail.adapter.CheckBean;
import com.fm.mxemail.views.mail.adapter.FileAdapter;
import com.fm.mxemail.views.mail.adapter.FliesCheckBean;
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
import com.fm.mxemail.views.mail.presenter.GetAccountsPresenter;
import com.fm.mxemail.views.mail.presenter.GetDeliveryStatusPresenter;
import com.fm.mxemail.views.mail.presenter.GetMailAccountsPresenter;
import com.fm.mxemail.views.mail.presenter.GetMailDetailPresenter;
import com.fm.mxemail.views.mail.presenter.GetMailDetailsPresenter;
import com.fm.mxemail.views.mail.presenter.LageListPresenter;
import com.fm.mxemail.views.mail.presenter.MailDeletePresenter;
import com.fm.mxemail.views.mail.presenter.MailWritePresenter;
import com.fm.mxemail.views.mail.presenter.MoveFilesPresenter;
import com.fm.mxemail.views.mail.presenter.PostMailPresenter;
import com.fm.mxemail.views.mail.presenter.SearchMailAccountsPresenter;
import com.fm.mxemail.views.main.contract.UploadAwsFileContract;
import com.fm.mxemail.views.main.contract.UploadFileContract;
import com.fm.mxemail.views.main.presenter.UploadAwsFilePresenter;
import com.fm.mxemail.views.main.presenter.UploadFilePresenter;
import com.fm.mxemail.widget.AutoCom.ContactsCompletionView;
import com.fm.mxemail.widget.AutoCom.Person;
import com.fm.mxemail.widget.bubble.Auto;
import com.fm.mxemail.widget.bubble.BubbleDialog;
import com.tokenautocomplete.TokenCompleteTextView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.dialog.MarkFileDialog;
import com.fm.mxemail.dialog.MoreListFillDialog;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.map.DataHolder;
import com.fm.mxemail.model.bean.LargeAttachmentBean;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.SoftKeyBoardListener;
import com.fm.mxemail.utils.SoftKeyboardFixerForFullscreen;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.main.activity.NewWebActivity;
import com.fm.mxemail.views.main.activity.WebEmlActivity;
import com.fm.mxemail.widget.AutoCom.PersonAdapter;
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import com.fm.mxemail.dialog.ActionSheetDialog;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.SpaceItemDecoration;
import com.fm.mxemail.utils.Tool;
import com.fm.mxemail.utils.Util;
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter;
import com.google.gson.reflect.TypeToken;
import com.fm.mxemail.dialog.AlertFragmentDialog;
import com.fm.mxemail.utils.TimeUtil;
import java.util.Calendar;
import android.Manifest;
import android.content.ActivityNotFoundException;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.fm.mxemail.dialog.RequestPermissionDialog;
import com.fm.mxemail.utils.KeyBoardUtils;
import com.kathline.library.content.ZFileConfiguration;
import com.kathline.library.content.ZFileContent;
import java.util.Date;
import android.provider.MediaStore;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import com.alibaba.fastjson.JSONObject;
import com.fm.mxemail.base.PermissionsListener;
import com.fm.mxemail.dialog.MailMoreSendersDialog;
import com.fm.mxemail.utils.FileUtils;
import com.fm.mxemail.utils.UriToPathUtils;
import com.kathline.library.content.ZFileBean;
import java.io.IOException;
import com.alibaba.fastjson.JSONArray;
import com.fm.mxemail.dialog.AlertTipsDialog;
import com.fm.mxemail.dialog.ApprovalNodeReminderDialog;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.model.bean.ApprovalNodeReminderBean;
import com.fm.mxemail.model.bean.RecipientsBean;
import com.fm.mxemail.model.response.MailDetailsResponse;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.fm.mxemail.model.bean.ParticipantBean;
import com.fm.mxemail.dialog.ApprovalTipsDialog;
import com.fm.mxemail.model.response.CheckMailssResponse;
import com.fm.mxemail.model.response.MailDetailResponse;
import com.fm.mxemail.model.response.PostMailResponse;
import com.fm.mxemail.model.response.SearchAccountsResponse;
import java.util.Arrays;
import com.fm.mxemail.model.bean.SettingInforBean;
import com.fm.mxemail.model.response.MailWriteResponse;
import android.os.Parcelable;
import com.fm.mxemail.dialog.NewChoseLageDialog;
import com.fm.mxemail.views.setting.activity.OwnerChoiceActivity;
import com.fm.mxemail.views.setting.activity.OwnerMultipleChoiceActivity;
import com.fm.mxemail.model.bean.MailsWriteBean;
import com.fm.mxemail.model.bean.LetterTemplateBean;


public class SendMailActivity extends BaseActivity<PostMailPresenter> implements LageListContract.View, PostMailContract.View, UploadFileContract.View,
        UploadAwsFileContract.View, TokenCompleteTextView.TokenListener<Person>, GetAccountsContract.View, SearchAccountsContract.View, GetDeliveryStatusContract.View
        , MoveFilesContract.View, GetMailAccountsContract.View, GetMailDetailsContract.View, GetMaildetailContract.View, MailWriteContract.View, DefaultContract.View, MailDeleteContract.View {


    /**
     * Request codes checked by onActivityResult: the file and image chooser codes go to the system
     * content picker, CODE_TAKE_PHOTO to the camera, SELECT_FILE to MyFilesActivity; any other
     * code falls to the ZFile branch, which reads the picked file through ZFileContent.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 1;
    public static final int CODE_TAKE_PHOTO = 2;
    private static final int SELECT_FILE = 3;
    private static final int REQUEST_CODE_IMAGE_CHOOSER = 4;
    /**
     * Static, so the values survive across instances of this screen; loadData reloads them from
     * SpUtil only when isNewCode is true and otherwise leaves whatever an earlier instance stored.
     * They are passed to the account search adapter and the stranger-contact dialog.
     */
    public static int sensitiveName;
    public static int sensitiveOwnerName;
    public static int sensitiveSee;
    public static int sensitiveStrange;
    /**
     * Extra "CtId"; loadData turns a blank value into null and otherwise parses it into ownerCtId,
     * then sends it with account, label and mail-detail requests.
     */
    private String CtId;
    /**
     * Approval bean from the last ApproveSelectEvent; getApprovalManualTrigger reads its module,
     * action and flow ids, including after the node-reminder dialog confirms.
     */
    private ApprovalBean approvalNode;
    private UploadFilePresenter uploadFilePresenter;
    private UploadAwsFilePresenter uploadAwsFilePresenter;
    private GetDeliveryStatusPresenter deliveryStatusPresenter;
    private GetMailDetailPresenter getMailDetailPresenter;
    private GetMailDetailsPresenter getMailDetailsPresenter;
    private MailWritePresenter mailWritePresenter;
    private MailDeletePresenter mailDeletePresenter;
    private MoveFilesPresenter moveFilesPresenter;
    /**
     * Not passed to startActivityForResult; it records which picker started the current upload so
     * uploadImageSuccess knows what to do: 100 system file picker and 102 ZFile file become
     * attachments, 101 ZFile image and 103 system image picker insert an inline image into the
     * editor.
     */
    private int REQUEST_CODE_IMAGE_SANDBOX = 100;
    /**
     * True while the cc and bcc rows are hidden; the chaosong button toggles it, and focusing the
     * To or subject field resets it when both lists are empty.
     */
    private boolean isgone = true;
    private ActivitySendMailBinding inflate;
    /**
     * Selects the list onTokenAdded and onTokenRemoved edit: 1 shoujian, 2 chaosong, anything else
     * ansong. Every code path that adds tokens sets it just before the add call, because token
     * callbacks carry no field information.
     */
    private int mType = 1;
    /**
     * oss1 holds credentials for ordinary uploads from the request tagged 808, oss2 those for
     * large uploads from the request tagged 809; both are filled in getOssTokenSuccess and read in
     * startUpLoadFiles.
     */
    private OssTokenResponse oss1 = new OssTokenResponse();
    private OssTokenResponse oss2 = new OssTokenResponse();
    private File newFile;
    /**
     * Filled from the 808 reply; "alioss" routes ordinary uploads to uploadFilePresenter, any
     * other value to uploadAwsFilePresenter. Until that reply arrives it is empty and so takes the
     * second route.
     */
    private String storageType = "";
    /**
     * Backing list for fileAdapter; most changes append here and then clear and refill the adapter
     * from it, and the delete path removes the same index from both, so the two must stay in the
     * same order.
     */
    List<FileResponse> urlList;
    String cameImage;
    private ArrayList<AccountsResponse> users = new ArrayList<>();

    /**
     * The files of the current pick batch; each upload is started with its index here and the
     * success callback gets that index back as its code.
     */
    private List<FileResponse> cameImages = new ArrayList<>();
    private List<CheckBean> checkedList = new ArrayList<>();
    private String htmlContent = "";
    private String subject = "";
    /**
     * One request body reused by every save and send; it is created in loadData, and the send
     * button, saveMail, the account pickers and draft restore all write into it.
     */
    private PostBody.SendMailInfoBean sendMailInfoBean;
    private boolean enableTrack = false;
    /**
     * Maps to priority 1 when true and 3 when false in both the send and save builders.
     */
    private boolean urgent = false;
    private boolean reply = false;
    private String action = "send";
    /**
     * Passed unchanged as the type argument of every PostMail and draft save; nothing in this
     * class assigns it.
     */
    private int type = 0;
    /**
     * False for scheduled and delayed sends, true for immediate sends and saves.
     */
    private boolean realTime = true;
    /**
     * Server send mode: "new" by default and for drafts, "reply" or "rReply" for replies and
     * approval, "repost" or "rRepost" for forwards; the r-forms are chosen when CtId is present.
     */
    private String sendType = "new";
    /**
     * Empty for a plain send; otherwise a time string from TimeUtil for immediate, delayed or
     * picked delivery.
     */
    private String deliverDate = "";
    /**
     * Mail account strings filled in GetAccountsSuccess in the same order as users, so index i in
     * email pairs with index i in users wherever the sender is set.
     */
    private List<String> email;
    private List<String> email2;
    ContactsCompletionView completionView;
    /**
     * Token field that the last text change came from; QureAccountsSuccess anchors the suggestion
     * popup under it.
     */
    private ContactsCompletionView view;
    ArrayAdapter<Person> adapter;
    ArrayAdapter<Person> adapter3;
    ArrayAdapter<Person> adapter2;

    List<Person> people;

    /**
     * Recipient beans from the original mail; GettMailAccountsSuccess reads them by index when
     * lujin is 2 and the server returns no name.
     */
    List<PostBody.SendMailInfoBean.RecipientsBean> recipients;
    private List<PostBody.SendMailInfoBean.RecipientsBean> recipientsBeans;
    private PostBody.SendMailInfoBean.RecipientsBean recipientsBean;
    /**
     * Cc beans of the original mail plus any automatic cc addresses; rebuilt from chaosong when
     * sending, and read by index when lujin is 4 with no checked contacts.
     */
    private List<PostBody.SendMailInfoBean.CcBean> cc;
    private PostBody.SendMailInfoBean.CcBean ccBean;
    private List<PostBody.SendMailInfoBean.BccBean> bcc;
    private PostBody.SendMailInfoBean.BccBean bccBean;
    private List<PostBody.SendMailInfoBean.AttachmentListBean> attachmentList;
    private PostBody.SendMailInfoBean.AttachmentListBean attachmentListBean;
    private List<PostBody.SendMailInfoBean.ReplyToBean> replyToBeans;
    private PostBody.SendMailInfoBean.ReplyToBean replyToBean;
    /**
     * Null unless CtId was given or a chosen sender account has an owner; sent with every PostMail
     * and draft save and used as targetCtid by getJurisdiction.
     */
    private Integer ownerCtId = null;
    /**
     * Every send path sets this false before PostMail; PostMail polls delivery status only while
     * it is true.
     */
    private boolean isim = false;
    /**
     * Cleared once a delivery status list arrives so GetDeliveryStatusSuccess stops scheduling
     * further polls.
     */
    private boolean isimt = true;
    private GetMailAccountsPresenter getMailAccountsPresenter;
    private SearchMailAccountsPresenter searchMailAccountsPresenter;
    private String oldString = "";
    /**
     * Token field that lookup and contact-picker results go into: 1 To, 2 cc, anything else bcc.
     */
    private int add = 1;
    private SearchAccountsAdapter accountsAdapter;
    private ChoseDialogUtil choseDialogUtil;
    FileAdapter fileAdapter;
    private List<MoveFliesBean> files;
    private List<FliesCheckBean> filecheckedList;
    private String fileId;
    private FileResponse fileResponse;
    private String htmlContent2;
    private int fileVersion;
    private PopupWindow popupWindow;
    WindowManager.LayoutParams lp;
    private UpLoadProgressDialog progressDialog;
    private String httpurl = "https://mail-files.example/Ih1GSVp2RH9nCBlWAVhRA2IZN1ctFkslZV55egk/A2ZcYHAFbkY=";
    /**
     * Fallback rule GettMailAccountsSuccess uses when the server returns no contact or owner name:
     * 1 and 3 use mailAddress and mailName, 2 recipients by index, 4 checkedList or cc by index, 6
     * checkedList or result by index, 0 the returned address with an empty name, 5 leaves the
     * person empty.
     */
    private int lujin = 0;
    private String emails;
    private int DZ = 0;
    private ChoseLageDialog choseLageDialog;
    /**
     * Id returned by the server after a save or post; later saves send it as sourceMid, sends pass
     * it as the task id string when positive, and the approval trigger uses it as billId and
     * businessKey.
     */
    private int taskid;
    /**
     * Automatic cc addresses split on ";", read by index when lujin is 6.
     */
    private List<String> result;
    private List<String> tags;
    private SendFlowAdapter flowAdapter;
    private GetAccountsPresenter getAccountsPresenter;
    String searchString;
    private List<SeachAccountsBean> list;
    /**
     * True after a reply's detail load found original attachments; ChoseDialogUtil receives it,
     * and its fourth choice adds oldAttachmentList to the attachment list.
     */
    private boolean oldAttachmentState = false;
    private List<FileResponse> oldAttachmentList = new ArrayList<>();

    private List<String> chaosong;
    private List<String> ansong;
    private List<String> shoujian;
    private boolean ischaosong;
    private boolean isconfu;
    private boolean isansong;
    private Person copyToken;
    ContactsCompletionView chaosong_com;
    ContactsCompletionView ansong_com;
    /**
     * Mode of the screen, defaulting to "W"; other values handled are "R", "Rl", "F", "D", "Z",
     * "A", "approval", "FileMail" and "customerMail".
     */
    private String actionType = "";
    private NewStrangeCustomDialog customDialog;
    private MoreListDialog moreListDialog;
    private String mailWebUrl = "";
    private String boxHtml = "";
    private String boxHeaderHtml = "";
    private String mailAddress;
    private String mailName;
    private String originMid;
    private String originMsgId;
    /**
     * Quoted original body, appended after the editor HTML whenever a reply or forward is sent or
     * saved; set from boxHtml in GetMailDetailSuccess.
     */
    private String originalHtmlContent;
    /**
     * Cc addresses joined with ";" waiting for a second lookup; GetMailDetailSuccess sets it, and
     * the end of GettMailAccountsSuccess starts that lookup once and the cc paths reset it to "".
     */
    private String s2;
    /**
     * Permission data from the request tagged 10; when getOtBeforeLable() is "0", each send option
     * refuses to send a mail with no tags.
     */
    private JurisdictionBean jurisdiction;
    TimePickerView pvTime;
    private String templateName;
    private int templateid;
    private List<MailTemplateListBean> templateLists = new ArrayList<>();
    /**
     * Template chosen from the template menu, -1 until one is chosen; MailWriteSuccess then asks
     * before replacing non-empty editor content.
     */
    private int otherTemplateId = -1;
    private BubbleDialog.Position mPosition = BubbleDialog.Position.TOP;
    private Auto mAuto = null;
    /**
     * Set from mail settings; when true the plain send option first shows a confirmation that
     * includes showDelayTime.
     */
    private boolean showDelayState = false;
    private String showDelayTime = "";
    private boolean isNewCode = false;
    /**
     * Set to 1 when a snapshot is written and 0 when it is cleared; nothing else in this class
     * reads it.
     */
    private int unDoneDraftType = 0;
    private LageListPresenter lageListPresenter;
    private DefaultPresenter defaultPresenter;
    private int sensitiveMail = 0;
    /**
     * 0 selects the older label and draft endpoints, any other value the newer ones; it is also
     * passed to PostMail and the account query.
     */
    private int mailStorageType = 0;
    private boolean isLargeFile = false;
    /**
     * Length of the large-upload base URL from the 809 reply; uploadImageSuccess cuts that many
     * characters off the uploaded URL to get the temporary file key.
     */
    private int largeBaseUrlSize = 0;
    /**
     * Keeps the loading indicator up during a large upload: stopLoading hides it only when this is
     * false, and success or error clears it.
     */
    private boolean keepLoading = false;
    /**
     * True while a picker or the camera is open, so the background and foreground events raised by
     * leaving for it neither write nor clear the draft snapshot.
     */
    private boolean isDoPhoto = false;
    private boolean changePanel = false;
    private boolean expandPanel = false;
    private List<String> doFiles = new ArrayList<>();
    private String signContent = "";
    /**
     * Guards the default signature so setMailWriteSuccess inserts it at most once even if
     * MailWrite replies several times.
     */
    private boolean defalutSignLoad = false;
    private List<MailSignBean.MailSignList> signLists = new ArrayList<>();
    private MailSignListDialog signDialog;
    private boolean hasEditFocusFirst = false;
    /**
     * Counts delivery-status replies; polling continues only while it is at most 5, so at most six
     * replies are handled per post.
     */
    private int deliveryStatusCount = 0;
    /**
     * 0 makes a finished draft save show a toast and close the screen; autosave passes 1 so the
     * screen stays open.
     */
    private int doSaveFinishState = 0;
    private long currentSize = 0;
    private long totalSize = 0;

    /**
     * Account map cached in DataHolder, handed to the approval node dialog.
     */
    private Map<String, PersonnelBean> accountMap = new HashMap<>();
    /**
     * Index into users of the account whose error message the mailError button shows; -1 until one
     * is set.
     */
    private int senderIndex = -1;
    /**
     * True selects NewChoseLageDialog, sends searchPersonal with label requests, and puts every
     * label in lageBeans; false splits system labels into sysLageBeans.
     */
    private boolean showNewLabel = true;

    /**
     * lageBeans are the label choices shown, sysLageBeans the system labels kept aside in the old
     * dialog, setLageBeans the chosen labels whose ids become the mail's tags.
     */
    private final ArrayList<LageBean> lageBeans = new ArrayList<>();
    private final ArrayList<LageBean> sysLageBeans = new ArrayList<>();
    private final ArrayList<LageBean> setLageBeans = new ArrayList<>();

    /**
     * Creates the view binding and stores it in inflate before returning its root; every later
     * method reaches views through inflate, so this must run first.
     */
    @Override
    public View getLayoutId() {
        inflate = ActivitySendMailBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    /**
     * Runs on the main looper: message 1 shows or updates the upload progress dialog, message 2
     * autosaves and re-posts itself; loadData posts the first 2 and onDestroy removes both.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // show upload progress
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                // Progress is set only when both sizes are positive, so a zero total from a
                // just-reset upload does not reach the dialog.
                if (currentSize > 0 && totalSize > 0) {
                    progressDialog.setProgress(currentSize, totalSize);
                }
            } else if (msg.what == 2) {
                // save the mail again every minute, except in approval mode
                if (!"approval".equals(actionType)) {
                    saveMail(1);
                }
                // Re-posting here keeps the autosave cycle going every 60 000 ms until onDestroy
                // removes all messages.
                handler.sendEmptyMessageDelayed(2, 1 * 60 * 1000);
            }
        }
    };

    // restores the window dimming when the popup is closed
    private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
        // Restores full window opacity, which showWindow lowered to 0.5 when it built the
        // suggestion popup.
        @Override
        public void onDismiss() {
            lp.alpha = 1.0f;
            mActivity.getWindow().setAttributes(lp);
            popupWindow.dismiss();
        }
    };

    /**
     * Every presenter is built with this activity as its view, so each contract callback below
     * lands here; mPresenter handles PostMail.
     */
    @Override
    public void initPresenter() {
        mPresenter.init(this);
        uploadFilePresenter = new UploadFilePresenter(this);
        uploadAwsFilePresenter = new UploadAwsFilePresenter(this);
        getAccountsPresenter = new GetAccountsPresenter(this);
        moveFilesPresenter = new MoveFilesPresenter(this);
        getMailAccountsPresenter = new GetMailAccountsPresenter(this);
        searchMailAccountsPresenter = new SearchMailAccountsPresenter(this);
        deliveryStatusPresenter = new GetDeliveryStatusPresenter(this);
        getMailDetailPresenter = new GetMailDetailPresenter(this);
        getMailDetailsPresenter = new GetMailDetailsPresenter(this);
        mailWritePresenter = new MailWritePresenter(this);
        lageListPresenter = new LageListPresenter(this);
        defaultPresenter = new DefaultPresenter(this);
        mailDeletePresenter = new MailDeletePresenter(this);
    }


    /**
     * Sets up the screen in order: preferences, editor and title handlers, intent extras, token
     * fields and attachment list, then a branch on actionType and draft state that starts the
     * right detail or write request. It ends by starting autosave and requesting templates,
     * signatures and upload credentials.
     */
    @Override
    public void loadData() {
        SoftKeyboardFixerForFullscreen.assistActivity(this);
        // The guard avoids registering twice with EventBus if loadData runs again on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtil.immersive(this);
        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag", false);
        if (isNewCode) {
            sensitiveMail = SpUtil.getInt("SensitiveMailState", 0);
            sensitiveName = SpUtil.getInt("SensitiveCustomNameState", 0);
            sensitiveStrange = SpUtil.getInt("SensitiveStrangeCustomState", 0);
            sensitiveSee = SpUtil.getInt("SensitiveSeeCustomState", 0);
            sensitiveOwnerName = SpUtil.getInt("SensitiveOwnerCustomState", 0);
        }
        // Read on every open, unlike the sensitive values, because it picks endpoints even outside
        // the new framework.
        mailStorageType = SpUtil.getInt("MakeMailStorageType", 0);
        mTitle.setTitle(R.string.write_mail);
        // Closes at once only when subject, sender text, To and cc lists and editor body are all
        // empty; otherwise the save-draft sheet opens. The lists it checks are created further
        // down in loadData, before a click can run this.
        mTitle.setLiftTitle(R.mipmap.back_b, v -> {
            if (StringUtil.isBlank(inflate.etZhuti.getText().toString()) &&
                    StringUtil.isBlank(inflate.sendEmail.getText().toString()) && shoujian.size() <= 0 && chaosong.size() <= 0 && StringUtil.isBlank(inflate.editor.getHtml())) {
                finish();
            } else {
                showSaveDraftDialog();

            }
        });
        // Lets the outer scroll view intercept only move events, so dragging scrolls the page
        // while taps and other events stay with the editor; returning false lets the editor handle
        // the event too.
        inflate.editor.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                inflate.scroll.requestDisallowInterceptTouchEvent(false);
            } else {
                inflate.scroll.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });
        // Focus shows the font and add buttons; losing focus hides them and also collapses an open
        // font menu or input pane so their flags match what is visible.
        inflate.editor.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                inflate.typeface.setVisibility(View.VISIBLE);
                inflate.editorAdd.setVisibility(View.VISIBLE);
            } else {
                inflate.typeface.setVisibility(View.GONE);
                inflate.editorAdd.setVisibility(View.GONE);
                // Resetting changePanel here keeps the typeface toggle in step with the hidden
                // menu.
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
        // When the keyboard appears, an expanded input pane is swapped back to the keyboard; when
        // it hides, the font menu is closed.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (expandPanel) {
                    inflate.editorAdd.setImageResource(R.mipmap.icon_editor_add);
                    inflate.smoothLayout.showKeyboard();
                    expandPanel = false;
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (changePanel) {
                    inflate.editorOpMenuView.setVisibility(View.GONE);
                    inflate.typeface.setImageResource(R.mipmap.icon_typeface);
                    changePanel = false;
                }
            }
        });
        // Editor defaults: placeholder text, font size 16 and 10-pixel padding on every side.
        inflate.editor.setPlaceholder(getResources().getString(R.string.send_mail_edit));
        inflate.editor.setEditorFontSize(16);
        inflate.editor.setPadding(10, 10, 10, 10);
        inflate.editor.hideWhenViewFocused(inflate.etZhuti);

        inflate.editorOpMenuView.setRichEditor(inflate.editor);

        // Chosen labels are shown as a flow of chips, left aligned.
        inflate.flow.setLayoutManager(new FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start));
        flowAdapter = new SendFlowAdapter();
        inflate.flow.setAdapter(flowAdapter);

        inflate.editor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mTitle.setRightTitleColor(R.color.notice);

        // One progress dialog reused for every upload; handler message 1 shows and updates it.
        progressDialog = new UpLoadProgressDialog(mContext);

        // A blank extra becomes "W", so actionType is non-null for the many equals calls on it
        // below.
        actionType = StringUtil.isBlank(getIntent().getStringExtra("actionType")) ? "W" : getIntent().getStringExtra("actionType");
        originMid = getIntent().getStringExtra("originMid");
        subject = getIntent().getStringExtra("subject");
        mailName = getIntent().getStringExtra("contName");
        mailAddress = getIntent().getStringExtra("mailAddress");
        mailWebUrl = getIntent().getStringExtra("MailWebUrl");
        // The original mail HTML comes through DataHolder, not the intent; GetMailDetailSuccess
        // later copies it into originalHtmlContent.
        boxHtml = (String) DataHolder.getInstance().retrieveData("BoxHtml");
        // Original header HTML, shown above the quoted mail for R, Rl and F when it is not blank.
        boxHeaderHtml = getIntent().getStringExtra("BoxHeaderHtml");

        templateid = getIntent().getIntExtra("templateid", 0);
        fileId = getIntent().getStringExtra("fileId");
        fileVersion = getIntent().getIntExtra("fileVersion", 0);
        Log.e("qsd", "CtId==" + CtId + "==actionType=" + actionType + "=originMid=" + originMid + "==fileVersion=" + fileVersion +
                "==mailAddress=" + mailAddress);
        Log.e("qsd", "CtId==" + CtId + "==ownerCtId=" + ownerCtId);
        // A subject extra is shown at once; settingInformationState may later rewrite the field
        // with a reply or forward prefix.
        if (!StringUtil.isBlank(subject)) {
            inflate.etZhuti.setText(subject);
        }
        // Approval mode labels the right title button with the file_download string instead of the
        // send string.
        String title = getString(R.string.send_mail_send);
        if ("approval".equals(actionType)) {
            title = getString(R.string.file_download);
        }
        // Validates a subject and at least one To address, then either saves in approval mode or
        // builds the whole send body and opens the send-mode sheet.
        mTitle.setRightTitle(title, v -> {


            if (StringUtil.isBlank(inflate.etZhuti.getText().toString())) {
                ToastUtil.showToast(getString(R.string.send_mail_error1));
                return;
            }
            // shoujian holds To addresses only; cc or bcc alone is not enough to send.
            if (shoujian.size() == 0) {
                ToastUtil.showToast(getString(R.string.send_mail_error2));
                return;
            }
            // Starts the delayed abstract capture; the abstract lands in sendMailInfoBean about
            // 200 ms later.
            getEditorText();

            LG.i("actionType = " + actionType);
            LG.i("htmlContent2 = " + htmlContent2);
            if ("approval".equals(actionType)) {
                saveMail(0);
            } else {
                subject = inflate.etZhuti.getText().toString();
                // Since actionType defaults to "W", the blank branch runs only if a restored draft
                // stored no mode.
                if (StringUtil.isBlank(actionType)) {
                    htmlContent = inflate.editor.getHtml() != null ? inflate.editor.getHtml() : " ";
                } else {
                    // Replies and forwards carry the quoted original after the new text; a null
                    // editor body sends the quote alone.
                    if (actionType.equals("R") || actionType.equals("Rl") || actionType.equals("F")) {
                        htmlContent = inflate.editor.getHtml() == null ? originalHtmlContent : inflate.editor.getHtml() + originalHtmlContent;
                    } else {
                        htmlContent = inflate.editor.getHtml() != null ? inflate.editor.getHtml() : " ";
                    }
                }
                // All lists are rebuilt on each send so nothing from an earlier attempt or
                // autosave is duplicated.
                recipientsBeans = new ArrayList<>();
                replyToBeans = new ArrayList<>();
                bcc = new ArrayList<>();
                cc = new ArrayList<>();
                tags = new ArrayList<>();
                attachmentList = new ArrayList<>();
                recipients = new ArrayList<>();
                // The reply-to list holds the single replyToBean kept in step with the chosen
                // sender account.
                replyToBeans.add(replyToBean);
                List<LargeAttachmentBean> largeAttachmentList = new ArrayList<>();
                String html = "";
                // Splits attachments: ordinary files go to attachmentList, large files to
                // largeAttachmentList plus one HTML row each for a table appended to the body.
                for (int i = 0; i < fileAdapter.getData().size(); i++) {
                    if (!fileAdapter.getData().get(i).getLargeFile()) {
                        attachmentListBean = new PostBody.SendMailInfoBean.AttachmentListBean();
                        attachmentListBean.setName(fileAdapter.getData().get(i).getName());
                        // The size text must parse as a number; it is truncated to a whole number,
                        // so "1536.7" becomes "1536".
                        String size = (long) Double.parseDouble(fileAdapter.getData().get(i).getSize()) + "";
                        attachmentListBean.setSize(size);
                        // Attachment URLs are stored with "preView" for display and switched to
                        // "download" for the mail.
                        attachmentListBean.setUrl(fileAdapter.getData().get(i).getUrl().replace("preView", "download"));
                        attachmentList.add(attachmentListBean);
                    } else {
                        LargeAttachmentBean largeAttachmentBean = new LargeAttachmentBean();
                        // A blank file id is sent as an empty string rather than null.
                        largeAttachmentBean.setFileId(StringUtil.isBlank(fileAdapter.getData().get(i).getFileId()) ? "" : fileAdapter.getData().get(i).getFileId());
                        largeAttachmentBean.setFileName(fileAdapter.getData().get(i).getName());
                        largeAttachmentBean.setFileSize(fileAdapter.getData().get(i).getSize());
                        largeAttachmentBean.setFolderPath(fileAdapter.getData().get(i).getFolderPath());
                        largeAttachmentBean.setExpireDate(fileAdapter.getData().get(i).getExpireDate());
                        largeAttachmentList.add(largeAttachmentBean);
                        // Each row shows an icon chosen by setLargerFieldIcon, the file name, its
                        // size, the expiry date and a link to the file's URL.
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

                // The large-attachment block is added only when at least one large file produced a
                // row.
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


                // shoujian, ansong and chaosong become the recipients, bcc and cc lists of the
                // body in that order.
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
                // Tags are the label ids of the chosen labels; the send options check this list
                // against the jurisdiction rule.
                for (int i = 0; i < setLageBeans.size(); i++) {
                    tags.add(setLageBeans.get(i).getLabelId());
                }
                sendMailInfoBean.setRecipients(recipientsBeans);
                sendMailInfoBean.setBcc(bcc);
                sendMailInfoBean.setCc(cc);
                sendMailInfoBean.setHtmlContent(htmlContent);
                sendMailInfoBean.setSubject(subject);
                sendMailInfoBean.setOriginIp("");
                if (urgent) {
                    sendMailInfoBean.setPriority(1);
                } else {
                    sendMailInfoBean.setPriority(3);
                }
                // Tracking, receipt, attachment and reply-to settings are copied in last, so the
                // body reflects the toggles at the moment of sending.
                sendMailInfoBean.setTags(tags);
                sendMailInfoBean.setEnableTrack(enableTrack);
                sendMailInfoBean.setReqReceipt(reply);
                sendMailInfoBean.setAttachmentList(attachmentList);
                sendMailInfoBean.setReplyTo(replyToBeans);
                sendMailInfoBean.setLargeAttachmentList(largeAttachmentList);
                Log.e("qsd", htmlContent + "sendMailInfoBean" + new Gson().toJson(sendMailInfoBean));
                // The sheet decides how the built body is sent; nothing is posted until an option
                // is picked.
                showChosedialog();
            }

        });
        // The body and reply-to bean are created here, after the click handler that uses them was
        // installed, and before any click can run it.
        sendMailInfoBean = new PostBody.SendMailInfoBean();
        replyToBean = new PostBody.SendMailInfoBean.ReplyToBean();
        // A non-blank CtId must be numeric text, since it is parsed into ownerCtId.
        CtId = getIntent().getStringExtra("CtId");
        if (!StringUtil.isBlank(CtId)) {
            ownerCtId = Integer.valueOf(CtId);
        } else {
            CtId = null;
        }
        LG.i("CtId = " + CtId);
        // Requested after ownerCtId is known because getJurisdiction sends it as targetCtid.
        getJurisdiction();
        // Loads up to 100 sender accounts; GetAccountsSuccess fills users and email from the
        // reply.
        getAccountsPresenter.GetAccounts("list", CtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), 1, 100);
        shoujian = new ArrayList<>();
        chaosong = new ArrayList<>();
        ansong = new ArrayList<>();
        email = new ArrayList<>();
        urlList = new ArrayList<>();
        fileResponse = new FileResponse();
        // A file handed in through the "URL" extra becomes the first attachment.
        FileResponse intentFile = (FileResponse) getIntent().getSerializableExtra("URL");
        this.fileResponse = intentFile;
        if (intentFile != null) {
            urlList.add(intentFile);
        }
        Log.e("qsd", "urlList" + urlList.size() + "ne" + new Gson().toJson(this.fileResponse));

        // All three token fields share one adapter list for suggestions.
        people = new ArrayList<>();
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


        // Completion starts after one typed character.
        completionView.setThreshold(1);
        chaosong_com.setThreshold(1);
        ansong_com.setThreshold(1);

        // All three fields report to this activity; mType decides which address list each token
        // goes to.
        completionView.setTokenListener(this);
        chaosong_com.setTokenListener(this);
        ansong_com.setTokenListener(this);

        // Clicking a token selects it rather than deleting it.
        completionView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
        chaosong_com.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
        ansong_com.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);

        view = completionView;
        // The To field's watcher forces mType to 1 before each change, then records the field and
        // add = 1 and searches accounts with the unfinished text; results arrive in
        // SearchAccountsSuccess.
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
                // InputConnection() is the typed text not yet turned into a token; blank text
                // skips the search.
                searchString = completionView.InputConnection();
                if (StringUtil.isBlank(searchString)) {
                    return;
                }
                Log.e("qsd", "afterTextChanged" + searchString + "completionView: ");
                searchMailAccountsPresenter.SearchAccounts(searchString, App.getConfig().getComToken(), App.getConfig().getUserToken());

            }
        });
        // The long press reads the clipboard's first item without using it, shows a fixed toast
        // and returns true so the field does not also handle the long press.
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
        // Same search flow for the cc field with add = 2; mType for cc is set by its focus
        // listener, not here.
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
        // Consumes the long press after reading the clipboard, without a toast.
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
        // Same search flow for the bcc field with add = 3.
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
        // Gaining focus makes bcc the target and shows its add button; losing focus turns leftover
        // text into a token through a lookup if it contains "@", or shows an error toast
        // otherwise.
        ansong_com.setOnFocusChangeListener((view, b) -> {
            isansong = b;
            if (b) {
                mType = 3;
                inflate.addAnsong.setVisibility(View.VISIBLE);
                inflate.addChaosong.setVisibility(View.GONE);
                inflate.addReceive.setVisibility(View.GONE);
            } else {
                // Nothing left uncommitted means there is nothing to convert.
                if (StringUtil.isBlank(ansong_com.InputConnection())) {
                    return;
                }
                // Skips the lookup when the last search text already contains an address in
                // ansong; with a search of "ab@c" and ansong holding "ab@c", no second token is
                // added.
                boolean b1 = false;
                for (int i = 0; i < ansong.size(); i++) {
                    if (searchString.contains(ansong.get(i))) {
                        b1 = true;
                    }
                }
                if (b1) {
                    return;
                }
                // lujin 1 makes the result fall back to the typed text for both name and address
                // if the server returns no name.
                if (!StringUtil.isBlank(ansong_com.InputConnection()) && ansong_com.InputConnection().contains("@")) {
                    add = 3;
                    lujin = 1;
                    mType = 3;
                    mailName = searchString;
                    mailAddress = searchString;
                    Log.e("qsd", mType + " ansong判断 " + searchString + "===" + new Gson().toJson(ansong));
                    // The reply lands in GettMailAccountsSuccess, which uses add = 3 to put the
                    // token into the bcc field; the text is cleared right after so it is not
                    // committed twice.
                    getMailAccountsPresenter.GettMailAccounts(ansong_com.InputConnection(), App.getConfig().getComToken(), App.getConfig().getUserToken());
                    ansong_com.clearCompletionText();
                    searchString = null;
                } else {
                    ToastUtil.showToast(getString(R.string.send_mail_error3));
                }
            }
        });
        // Same focus rules for the cc field with add and mType 2.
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
        // Same focus rules for the To field with add and mType 1.
        completionView.setOnFocusChangeListener((view, b) -> {
            if (b) {
                Log.e("qsd", "completionView onFocusChange");
                mType = 1;
                inflate.addAnsong.setVisibility(View.GONE);
                inflate.addChaosong.setVisibility(View.GONE);
                inflate.addReceive.setVisibility(View.VISIBLE);
                // Focusing To folds the cc and bcc rows away only when both are empty and neither
                // has focus.
                if (chaosong.size() == 0 && ansong.size() == 0 && !isansong && !ischaosong) {
                    isgone = true;
                    inflate.reAnsong.setVisibility(View.GONE);
                    inflate.reChaosong.setVisibility(View.GONE);
                }
            } else {
                Log.e("qsd", "com 判断 " + searchString + "===" + new Gson().toJson(shoujian));
                // As with cc and bcc, the duplicate test compares the last search text with each
                // To address.
                if (StringUtil.isBlank(completionView.InputConnection())) {
                    return;
                }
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
        // Focusing the subject hides all add buttons and folds empty cc and bcc rows, like the To
        // field.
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
        // New mails and forwards start with the cursor and keyboard in the To field.
        if (actionType.equals("W") || actionType.equals("F")) {
            completionView.setFocusable(true);
            completionView.setFocusableInTouchMode(true);
            showKeyboard(completionView);
        }
        // Attachments scroll horizontally; urlList, which may already hold the "URL" extra file,
        // is shown at once.
        inflate.recyFile.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        fileAdapter = new FileAdapter();
        inflate.recyFile.setAdapter(fileAdapter);
        fileAdapter.addData(urlList);
        // Builds a preview URL from the file extension and opens NewWebActivity, or WebEmlActivity
        // for eml and txt; the bundle also carries the raw download URL, name and size.
        fileAdapter.setOnItemClickListener((view, i) -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "预览");
            bundle.putBoolean("isShare", true);
            fileResponse = fileAdapter.getData().get(i);
            String str = "";
            // The extension is the text after the last dot, but only when that dot is not the
            // first character: "report.final.PDF" gives "PDF", while ".env" gives "".
            if (fileResponse.getName().lastIndexOf(".") > 0)
                str = fileResponse.getName().substring(fileResponse.getName().lastIndexOf(".") + 1);

            LG.i("open file = " + fileResponse.getUrl());
            Intent intent = new Intent(mContext, NewWebActivity.class);
            String url = "";
            // Word, spreadsheet and slide types go to an online document viewer; spaces, "#" and
            // "+" are escaped first and Uri.encode then encodes the whole URL as one query value.
            if (str.equalsIgnoreCase("docx") || str.equalsIgnoreCase("doc")) {
                url = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
            } else if (str.equalsIgnoreCase("xml") || str.equalsIgnoreCase("xmls") || str.equalsIgnoreCase("xlsx") || str.equalsIgnoreCase("xls")) {
                url = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
            } else if (str.equalsIgnoreCase("ppt") || str.equalsIgnoreCase("ppts")) {
                url = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B")) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
            } else if (str.equalsIgnoreCase("pdf")) {
                // PDFs open in the viewer page under the configured PDF base URL, with FileType 1.
                url = App.getConfig().getPDFBaseUrl() + "pdf/web/viewer.html?file=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B"));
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
        // Menu order matters: index 0 renames and index 1 deletes in the switch below.
        doFiles.add(getString(R.string.email_edit_file_name));
        doFiles.add(getString(R.string.delete));
        // The close button on an attachment opens a rename or delete menu for that position.
        fileAdapter.setClickCloseListon(position -> {
            MoreListFillDialog builder = new MoreListFillDialog(mContext, doFiles);
            builder.setCancelable(true);
            builder.show();
            // 0: rename the attachment, 1: delete it
            builder.setCreateListener(p -> {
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
                            // A negative position from the adapter is ignored.
                            if (position >= 0) {
                                fileAdapter.getData().get(position).setName(s);
                                builder.dismiss();
                                markFileDialog.dismiss();
                            }
                        });
                        break;
                    case 1:
                        if (position >= 0) {
                            // Deleting a large file also asks the server to move it through
                            // MoveFilesSpec with version "0"; the same index is then removed from
                            // urlList and the adapter, which relies on the two lists being in the
                            // same order.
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
                            urlList.remove(position);
                            fileAdapter.removePosition(position);
                        }
                        builder.dismiss();
                        break;
                    default:
                }
            });
        });
        // State 1 means the app last went to the background with a snapshot saved; then the
        // snapshot is restored instead of running the intent-driven setup.
        int getUnDoneDraftState = SpUtil.getInt("UnDoneDraftMailState", 0);
        // actionType is non-blank here unless the intent path changed it, so state 0 normally
        // takes this branch.
        if (getUnDoneDraftState == 0 && (!StringUtil.isBlank(actionType))) {
            // New mail: MailWrite fetches the sender, template and signature, an AnnexUrl extra
            // becomes an attachment, and a mailAddress extra is looked up to prefill To.
            if (actionType.equals("W")) {
                mailWritePresenter.MailWrite(templateid, CtId, "", App.getConfig().getComToken(), App.getConfig().getUserToken());
                String url = getIntent().getStringExtra("AnnexUrl");
                Log.e("qsd", "url==" + url);
                if (!StringUtil.isBlank(url)) {
                    String size = StringUtil.isBlank(getIntent().getStringExtra("AnnexSize")) ? "0" : getIntent().getStringExtra("AnnexSize");
                    // The attachment name joins subject and template type: subject "Quote" with
                    // type "pdf" gives "Quote.pdf"; a blank AnnexSize becomes "0".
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
            // Any mode with an original mail id, apart from "A", shows the original in the WebView
            // and starts the matching detail request.
            if ((!StringUtil.isBlank(actionType) && !StringUtil.isBlank(originMid)) && !actionType.equals("A")) {
                inflate.webView.setVisibility(View.VISIBLE);
                inflate.tvInfo.setVisibility(View.VISIBLE);
                if (!StringUtil.isBlank(boxHeaderHtml) && (actionType.equals("R") || actionType.equals("Rl") || actionType.equals("F"))) {
                    inflate.tvBoxHeaderHtml.setVisibility(View.VISIBLE);
                    inflate.tvBoxHeaderHtml.setText(Html.fromHtml(boxHeaderHtml));
                }
                // JavaScript is enabled for the injected scripts below, while file-URL access to
                // other files and origins stays off; text zoom is 150 percent.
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
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
                settings.setTextZoom(150);
                if (Build.VERSION.SDK_INT >= 21) {
//                    对于5.0以上的版本将 mixed content 的加载模式设置为compatibility 形式
                    inflate.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }

                // After each page load three scripts run: images wider than the body are set to
                // full width, body font and scrollbar rules are appended to the first style
                // element, and a wide signature table is scaled to fit its container.
                inflate.webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        inflate.webView.loadUrl("javascript:(function() { document.querySelectorAll('img').forEach(element => {\n" +
                                "                    if(element.offsetWidth > document.body.offsetWidth){\n" +
                                "                        element.style.width = '100%';element.style.height='auto';\n" +
                                "                    }\n" +
                                "                });})()");
                        inflate.webView.loadUrl("javascript:(function() { var styleNode = document.querySelector('style');\n" +
                                "styleNode.innerHTML += 'body {font-family:-apple-system,Helvetica Neue, Helvetica, PingFang SC, Hiragino " +
                                "Sans GB, Microsoft YaHei, WenQuanYi Micro Hei, Arial, sans-serif;font-size: 18px;word-wrap: break-word;-webkit-font-smoothing: antialiased;}::-webkit-scrollbar {width: 10px;height: 10px;}::-webkit-scrollbar-thumb {background-color: #999;-webkit-border-radius: 5px;border-radius: 5px;}::-webkit-scrollbar-thumb:vertical:hover {background-color: #666;}::-webkit-scrollbar-thumb:vertical:active {background-color: #333;}::-webkit-scrollbar-button {display: none;}::-webkit-scrollbar-track {background-color: #f1f1f1;}pre {white-space: pre-wrap;}blockquote{margin:0px !important}';\n" +
                                "})()");
                        // Example: container 300 and table 600 give scale 0.5, scaledWidth 300 *
                        // 300 / 600 = 150, zoom 1 + 150 / 150 = 2, so the container is scaled by
                        // half and widened to 200 percent.
                        inflate.webView.loadUrl("javascript:(function() { var signContainer = document.getElementById('signContainer');\n" +
                                "if (signContainer) {\n" +
                                "    var signTable = document.getElementById('signTable');\n" +
                                "    var outerWidth = signContainer.offsetWidth;\n" +
                                "    var innerWidth = signTable.offsetWidth;\n" +
                                "    if (innerWidth > outerWidth) {\n" +
                                "        var scale = outerWidth / innerWidth;\n" +
                                "        var scaledWidth = outerWidth * outerWidth / innerWidth;\n" +
                                "        var zoom = 1 + (outerWidth - scaledWidth) / scaledWidth;\n" +
                                "        signContainer.style.transform = `scale(${\n" +
                                "            scale\n" +
                                "        })`;\n" +
                                "        signContainer.style.transformOrigin = `0 0`;\n" +
                                "        signContainer.style.width = zoom * 100 + '%';\n" +
                                "    }\n" +
                                "}\n" +
                                "})()");
                    }
                });
                // A given mail web URL wins; otherwise the H5 render page is loaded with the mail
                // id and company token.
                if (!StringUtil.isBlank(mailWebUrl)) {
                    inflate.webView.loadUrl(mailWebUrl);
                } else {
                    inflate.webView.loadUrl(App.getConfig().getH5BaseUrl() + "render/maildetail?mId=" + originMid + "&accessToken=" + App.getConfig().getComToken());
                }
                // Forward: GetMaildetail replies into GetMailDetailSuccess, which copies
                // recipients and all attachments.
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
                    defaultPresenter.getRequestObjectAsQuery(14, map, HttpManager.URLRequestObjectAsQueryMap.getSendMailDetailData);
                } else {
                    sendType = "reply";
                    if (!StringUtil.isBlank(CtId)) {
                        sendType = "rReply";
                    }
                    getMailDetailPresenter.GetMaildetail(originMid, actionType, templateid, App.getConfig().getCtId(), CtId, App.getConfig().getComToken(), App.getConfig().getUserToken());
                }
            } else {
                // Without an original id, or for "A": "FileMail" attaches a file from the user's
                // documents through MoveFiles, whose reply lands in MoveFiles().
                if (actionType.equals("FileMail")) {
                    //根据文件信息新写
                    mailWritePresenter.MailWrite(templateid, CtId, "", App.getConfig().getComToken(), App.getConfig().getUserToken());
                    // The id and version are sent as text; the move request is made only when
                    // fileId is non-null.
                    files = new ArrayList<>();
                    MoveFliesBean fliesBean = new MoveFliesBean();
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
            // State 0 with a blank mode only loads the write defaults; any other state restores
            // the saved snapshot.
            if (getUnDoneDraftState == 0) {
                mailWritePresenter.MailWrite(templateid, CtId, "", App.getConfig().getComToken(), App.getConfig().getUserToken());
            } else {
                getUnDoneDraftMailData();
            }
        }
        // Reuses an account map another screen cached in DataHolder, if any.
        if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
            accountMap = (Map<String, PersonnelBean>) DataHolder.getInstance().retrieveData("CacheAccountMap");
        }
        // First autosave after 60 000 ms; handler message 2 then repeats it each minute.
        handler.sendEmptyMessageDelayed(2, 60 * 1000);
        // The tracking button shows only when the CheckClairvoyanceShow preference is set.
        if (SpUtil.getBoolean("CheckClairvoyanceShow", false)) {
            inflate.clairvoyant.setVisibility(View.VISIBLE);
        } else {
            inflate.clairvoyant.setVisibility(View.GONE);
        }

        // Mail settings of "1" switch on tracking and read receipt by default and mark their
        // buttons.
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
        // Requests the template list (tagged 11), the user's signatures (tagged 16) and both
        // upload credential sets.
        Map<String, Object> map = new HashMap<>();
        map.put("ctid", App.getConfig().getCtId());
        map.put("type", "");
        map.put("isNewArchCompany", isNewCode);
        defaultPresenter.getRequestArrayAsQuery(11, map, HttpManager.URLRequestArrayQueryMap.getMailsTmplSelect);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("pageN", 1);
        map1.put("pageSize", 100);
        map1.put("type", "my");
        map1.put("isNewArchCompany", isNewCode);
        defaultPresenter.getRequestObjectAsQuery(16, map1, HttpManager.URLRequestObjectAsQueryMap.getMailsSignData);
        getUpLoadConfigure();
    }

    /**
     * Restores the snapshot written by the SaveDraftMailEvent handler: subject, sender, body,
     * mode, ids, reply-to, attachments, To and cc tokens and labels.
     */
    private void getUnDoneDraftMailData() {
        Map mailData = SpUtil.getMap(mContext, "UnDoneDraftMailData");
        // The state flag is cleared first so the next opening of this screen does not restore the
        // same snapshot again.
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
        // OwnerCtId is stored as text and is parsed back only when not blank.
        if (!StringUtil.isBlank((String) mailData.get("OwnerCtId"))) {
            ownerCtId = Integer.valueOf((String) mailData.get("OwnerCtId"));
        }
        replyToBean = (PostBody.SendMailInfoBean.ReplyToBean) GsonUtils.GsonToObject((String) mailData.get("ReplyToBean"), new TypeToken<PostBody.SendMailInfoBean.ReplyToBean>() {
        }.getType());
        String sendDisplayName = (String) mailData.get("SendDisplayName");
        String sendUser = (String) mailData.get("SendUser");
        sendMailInfoBean.setSendDisplayName(sendDisplayName);
        sendMailInfoBean.setSendUser(sendUser);

        // Stored attachments are appended to urlList, so any from the intent stay in front.
        List<FileResponse> attachmentList = (List<FileResponse>) GsonUtils.GsonToObject((String) mailData.get("AttachmentList"), new TypeToken<ArrayList<FileResponse>>() {
        }.getType());
        urlList.addAll(attachmentList);
        fileAdapter.clearData();
        fileAdapter.addData(urlList);
        List<Person> mInRecipientsList = (List<Person>) GsonUtils.GsonToObject((String) mailData.get("RecipientList"), new TypeToken<ArrayList<Person>>() {
        }.getType());
        // mType 1 makes onTokenAdded put each restored To token into shoujian.
        if (!ListUtils.isEmpty(mInRecipientsList)) {
            mType = 1;
            for (int i = 0; i < mInRecipientsList.size(); i++) {
                completionView.addObjectAsync(mInRecipientsList.get(i));
            }
        }
        List<Person> mInCcList = (List<Person>) GsonUtils.GsonToObject((String) mailData.get("CCList"), new TypeToken<ArrayList<Person>>() {
        }.getType());

        // Cc tokens are added 1200 ms later; the delay keeps mType at 1 while the To tokens, added
        // asynchronously, are reported, since onTokenAdded files each token by the current mType.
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

        // Stored labels are shown as chips.
        ArrayList<LageBean> getLageBeans = (ArrayList<LageBean>) GsonUtils.GsonToObject((String) mailData.get("LageList"), new TypeToken<ArrayList<LageBean>>() {
        }.getType());
        if (!ListUtils.isEmpty(getLageBeans)) {
            flowAdapter.setDataNotify(getLageBeans);
        }
    }

    /**
     * Tears down the editor WebView by clearing focus, removing its children and detaching it
     * before destroy, and drops handler messages so autosave and progress updates stop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LG.i("onDestroy");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (inflate.editor != null) {
            inflate.editor.clearFocusEditor();
            inflate.editor.removeAllViews();
            inflate.scrollView.removeView(inflate.editor);
            inflate.editor.destroy();
        }
        handler.removeMessages(1);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Same empty-form test as the title back button: an empty form closes at once, anything else
     * asks whether to save.
     */
    @Override
    public void onBackPressed() {
        if (StringUtil.isBlank(inflate.etZhuti.getText().toString()) && StringUtil.isBlank(inflate.sendEmail.getText().toString()) && shoujian.size() <= 0 && chaosong.size() <= 0 && StringUtil.isBlank(inflate.editor.getHtml())) {
            finish();
        } else {
            showSaveDraftDialog();
        }
    }

    /**
     * Starts the abstract capture, then offers save, which finishes after the server confirms, or
     * close without saving.
     */
    private void showSaveDraftDialog() {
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
     * Builds the same body as the send button, then saves it. Approval mode posts through PostMail
     * with action "save"; otherwise it posts to the draft endpoint tagged 13, and i becomes
     * doSaveFinishState (0 closes after saving, 1 from autosave stays).
     */
    private void saveMail(int i) {
        subject = inflate.etZhuti.getText().toString();
        // A missing quote becomes "" so concatenation below does not insert the text "null".
        if (StringUtil.isBlank(originalHtmlContent)) {
            originalHtmlContent = "";
        }
        // Unlike the send path, the quote is appended for every mode, not only replies and
        // forwards.
        htmlContent = inflate.editor.getHtml() == null ? originalHtmlContent : inflate.editor.getHtml() + originalHtmlContent;
        recipientsBeans = new ArrayList<>();
        replyToBeans = new ArrayList<>();
        bcc = new ArrayList<>();
        cc = new ArrayList<>();
        tags = new ArrayList<>();
        attachmentList = new ArrayList<>();
        // The lists are fresh each time so repeated autosaves do not pile up entries.
        replyToBeans.add(replyToBean);
        List<LargeAttachmentBean> largeAttachmentList = new ArrayList<>();
        String html = "";
        // Same split as the send path: whole-number sizes and download URLs for ordinary files,
        // HTML rows for large ones.
        for (int j = 0; j < fileAdapter.getData().size(); j++) {
            if (!fileAdapter.getData().get(j).getLargeFile()) {
                attachmentListBean = new PostBody.SendMailInfoBean.AttachmentListBean();
                attachmentListBean.setName(fileAdapter.getData().get(j).getName());
                attachmentListBean.setSize(((long) (Double.parseDouble(fileAdapter.getData().get(j).getSize())) + ""));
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
        // The large-attachment table is appended only when some large file produced a row.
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
        for (int i4 = 0; i4 < setLageBeans.size(); i4++) {
            tags.add(setLageBeans.get(i4).getLabelId());
        }
        sendMailInfoBean.setRecipients(recipientsBeans);
        sendMailInfoBean.setBcc(bcc);
        sendMailInfoBean.setCc(cc);
        sendMailInfoBean.setHtmlContent(htmlContent);
        sendMailInfoBean.setSubject(subject);
        sendMailInfoBean.setOriginIp("");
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

        // These shared fields are overwritten here, so a save in progress leaves action "save" for
        // the next PostMail reply.
        action = "save";
        realTime = true;
        // This local taskid shadows the field; it stays null unless the field is positive.
        if ("approval".equals(actionType)) {
            String taskid = null;
            if (this.taskid > 0) {
                taskid = this.taskid + "";
            }
            mPresenter.PostMail(sendMailInfoBean, originMid, taskid, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
        } else {
            // Recorded for the request-13 reply, which decides whether to finish.
            doSaveFinishState = i;
            Map<String, Object> map = new HashMap<>();
            map.put("sendMailInfo", sendMailInfoBean);
            map.put("originMid", originMid);
            map.put("sendType", sendType);
            map.put("type", type);
            map.put("realTime", realTime);
            map.put("ownerCtId", ownerCtId);
            // After the first save returns a task id, later saves send it as sourceMid.
            if (this.taskid > 0) {
                map.put("sourceMid", this.taskid);
            }
            // The endpoint depends on mailStorageType: 0 selects the older draft save, any other
            // value the newer one.
            defaultPresenter.postRequestObjectAsBody(13, map, mailStorageType == 0 ? HttpManager.URLRequestObjectAsBodyKey.getSaveUnDoneDraftMailData : HttpManager.URLRequestObjectAsBodyKey.getNewSaveUnDoneDraftMailData);
        }
    }

    /**
     * Asks the editor to refresh its text, then 200 ms later reads the plain text, drops double
     * quotes, turns literal backslash-n pairs into newlines and keeps at most 50 characters as the
     * abstract; an 80-character text keeps its first 50.
     */
    private void getEditorText() {
        inflate.editor.setText();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                if (!StringUtil.isBlank(inflate.editor.getText())) {
                    String s = inflate.editor.getText().replace("\"", "").replaceAll("\\\\n", "\n");
                    if (!StringUtil.isBlank(s)) {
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
     * Shows address suggestions under the given field: the popup is built once and dims the window
     * to half opacity at that time, and later calls only refill it.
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
            // The popup does not take focus, so typing stays in the token field while suggestions
            // show.
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setOutsideTouchable(true);
        }
        // Contents are replaced each time, so only the latest search results show.
        accountsAdapter.clearData();
        accountsAdapter.addData(list);
        // Up to 7 results wrap their height; more than 7 cap the popup at half the screen height.
        if (list.size() > 7) {
            popupWindow.setHeight(Util.getScreenHeight(mContext) / 2);
        } else {
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // An empty result restores opacity and dismisses the popup.
        if (list.size() == 0) {
            lp.alpha = 1.0f;
            mActivity.getWindow().setAttributes(lp);
            popupWindow.dismiss(); // 如果邮箱列表长度为0，关闭窗口
        }

        // Replaced on each call so the click reads the current list; a pick looks the address up
        // with lujin 1 and restores opacity.
        accountsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                Log.e("qsd", "获取邮箱" + list.get(position).getMailAddress());
                mailAddress = list.get(position).getMailAddress();
                mailName = list.get(position).getName();
                lujin = 1;
                getMailAccountsPresenter.GettMailAccounts(list.get(position).getMailAddress(), App.getConfig().getComToken(), App.getConfig().getUserToken());

                lp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(lp);
                popupWindow.dismiss();
            }
        });
        // Shown as a drop-down under the field that started the search.
        popupWindow.showAsDropDown(view);
    }

    /**
     * Offers send now, send immediately with the current time, send at a picked time, send after a
     * delay, or save. Every send option first enforces the tag rule; for "D" drafts the original
     * id goes in the task id argument with a null original id.
     */
    private void showChosedialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(mActivity).builder();
        dialog.setCancelable(true);
        dialog.addSheetItem(R.string.send_mail_send, ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // jurisdiction is null until request 10 replies, in which case the tag
                        // rule is skipped; a missing tag shows a fixed toast and stops.
                        if (jurisdiction != null) {
                            if (jurisdiction.getOtBeforeLable().equals("0") && sendMailInfoBean.getTags().size() <= 0) {
                                ToastUtil.showToast("\u53d1\u9001\u524d\u5fc5\u987b\u6253\u6807\u7b7e\uff01");
                                return;
                            }
                        }
                        // With delay settings on, the user confirms a message containing the delay
                        // time before the post.
                        if (showDelayState) {
                            new AlertFragmentDialog.Builder(mActivity)
                                    .setContent(getString(R.string.mail_detail_wait_send4) + showDelayTime + getString(R.string.mail_detail_wait_send5))
                                    .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                                    .setRightBtnText(getString(R.string.sheet_ok))
                                    .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                        @Override
                                        public void dialogRightBtnClick() {
                                            isim = false;
                                            action = "send";
                                            realTime = true;
                                            deliverDate = "";
                                            // For drafts the mail id takes the task id's place so
                                            // the server sends the existing draft.
                                            if ("D".equals(actionType)) {
                                                mPresenter.PostMail(sendMailInfoBean, null, originMid, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                                            } else {
                                                String taskIdNew = null;
                                                if (taskid > 0) {
                                                    taskIdNew = "" + taskid;
                                                }
                                                mPresenter.PostMail(sendMailInfoBean, originMid, taskIdNew, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                                            }
                                        }
                                    })
                                    .build();
                        } else {
                            isim = false;
                            action = "send";
                            realTime = true;
                            deliverDate = "";
                            if ("D".equals(actionType)) {
                                mPresenter.PostMail(sendMailInfoBean, null, originMid, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                            } else {
                                String taskIdNew = null;
                                if (taskid > 0) {
                                    taskIdNew = "" + taskid;
                                }
                                mPresenter.PostMail(sendMailInfoBean, originMid, taskIdNew, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                            }

                        }
                    }
                });
        // Stays a real-time send but carries the current time string as deliverDate.
        dialog.addSheetItem(R.string.immite, ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (jurisdiction != null) {
                            if (jurisdiction.getOtBeforeLable().equals("0") && sendMailInfoBean.getTags().size() <= 0) {
                                ToastUtil.showToast("\u53d1\u9001\u524d\u5fc5\u987b\u6253\u6807\u7b7e\uff01");
                                return;
                            }
                        }
                        isim = false;
                        action = "send";
                        realTime = true;
                        deliverDate =TimeUtil.getShanghaiCurrentDay();

                        if ("D".equals(actionType)) {
                            mPresenter.PostMail(sendMailInfoBean, null, originMid, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                        } else {
                            String taskIdNew = null;
                            if (taskid > 0) {
                                taskIdNew = "" + taskid;
                            }
                            mPresenter.PostMail(sendMailInfoBean, originMid, taskIdNew, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                        }
                    }
                });
        // Scheduled send: realTime false and a fresh time picker; the post happens in its select
        // callback.
        dialog.addSheetItem(R.string.senddata, ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (jurisdiction != null) {
                            if (jurisdiction.getOtBeforeLable().equals("0") && sendMailInfoBean.getTags().size() <= 0) {
                                ToastUtil.showToast("\u53d1\u9001\u524d\u5fc5\u987b\u6253\u6807\u7b7e\uff01");
                                return;
                            }
                        }

                        isim = false;
                        action = "send";
                        realTime = false;
                        // The picker is built on each use so its starting time is the current
                        // time.
                        initData();
                        pvTime.show();

                    }
                });
        // Delay send offers fixed offsets of 10, 20, 60, 120, 240 and 360 minutes from now, each
        // posting with realTime false.
        dialog.addSheetItem(R.string.senddalay, ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (jurisdiction != null) {
                            if (jurisdiction.getOtBeforeLable().equals("0") && sendMailInfoBean.getTags().size() <= 0) {
                                ToastUtil.showToast("\u53d1\u9001\u524d\u5fc5\u987b\u6253\u6807\u7b7e\uff01");
                                return;
                            }
                        }
                        isim = false;
                        action = "send";
                        realTime = false;
                        ActionSheetDialog dialog1 = new ActionSheetDialog(mActivity).builder();
                        dialog1.setCancelable(true);
                        dialog1.addSheetItem(R.string.min10, ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Offset from the current time string: from 09:00:00, the
                                        // 10-minute choice gives 09:10:00 in dateFormatYMDHMS.
                                        deliverDate = TimeUtil.getStringByOffset(TimeUtil.getShanghaiCurrentDay(), TimeUtil.dateFormatYMDHMS, Calendar.MINUTE, 10);

                                        Log.e("qsd", "10fenz===" + deliverDate);
                                        if ("D".equals(actionType)) {
                                            mPresenter.PostMail(sendMailInfoBean, null, originMid, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                                        } else {
                                            String taskIdNew = null;
                                            if (taskid > 0) {
                                                taskIdNew = "" + taskid;
                                            }
                                            mPresenter.PostMail(sendMailInfoBean, originMid, taskIdNew, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                                        }

                                    }
                                });
                        dialog1.addSheetItem(R.string.min20, ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        deliverDate = TimeUtil.getStringByOffset(TimeUtil.getShanghaiCurrentDay(), TimeUtil.dateFormatYMDHMS, Calendar.MINUTE, 20);

                                        Log.e("qsd", "10fenz===" + deliverDate);
                                        if ("D".equals(actionType)) {
                                            mPresenter.PostMail(sendMailInfoBean, null, originMid, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                                        } else {
                                            String taskIdNew = null;
                                            if (taskid > 0) {
                                                taskIdNew = "" + taskid;
                                            }
                                            mPresenter.PostMail(sendMailInfoBean, originMid, taskIdNew, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                                        }

                                    }
                                });
                        dialog1.addSheetItem(R.string.min60, ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        deliverDate = TimeUtil.getStringByOffset(TimeUtil.getShanghaiCurrentDay(), TimeUtil.dateFormatYMDHMS, Calendar.MINUTE, 60);

                                        Log.e("qsd", "10fenz===" + deliverDate);
                                        if ("D".equals(actionType)) {
                                            mPresenter.PostMail(sendMailInfoBean, null, originMid, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                                        } else {
                                            String taskIdNew = null;
                                            if (taskid > 0) {
                                                taskIdNew = "" + taskid;
                                            }
                                            mPresenter.PostMail(sendMailInfoBean, originMid, taskIdNew, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                                        }

                                    }
                                });
                        dialog1.addSheetItem(R.string.min120, ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        deliverDate = TimeUtil.getStringByOffset(TimeUtil.getShanghaiCurrentDay(), TimeUtil.dateFormatYMDHMS, Calendar.MINUTE, 120);

                                        Log.e("qsd", "10fenz===" + deliverDate);
                                        if ("D".equals(actionType)) {
                                            mPresenter.PostMail(sendMailInfoBean, null, originMid, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                                        } else {
                                            String taskIdNew = null;
                                            if (taskid > 0) {
                                                taskIdNew = "" + taskid;
                                            }
                                            mPresenter.PostMail(sendMailInfoBean, originMid, taskIdNew, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                                        }

                                    }
                                });
                        dialog1.addSheetItem(R.string.min240, ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        deliverDate = TimeUtil.getStringByOffset(TimeUtil.getShanghaiCurrentDay(), TimeUtil.dateFormatYMDHMS, Calendar.MINUTE, 240);

                                        Log.e("qsd", "10fenz===" + deliverDate);
                                        if ("D".equals(actionType)) {
                                            mPresenter.PostMail(sendMailInfoBean, null, originMid, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                                        } else {
                                            String taskIdNew = null;
                                            if (taskid > 0) {
                                                taskIdNew = "" + taskid;
                                            }
                                            mPresenter.PostMail(sendMailInfoBean, originMid, taskIdNew, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                                        }

                                    }
                                });
                        dialog1.addSheetItem(R.string.min360, ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        deliverDate = TimeUtil.getStringByOffset(TimeUtil.getShanghaiCurrentDay(), TimeUtil.dateFormatYMDHMS, Calendar.MINUTE, 360);

                                        Log.e("qsd", "10fenz===" + deliverDate);
                                        if ("D".equals(actionType)) {
                                            mPresenter.PostMail(sendMailInfoBean, null, originMid, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                                        } else {
                                            String taskIdNew = null;
                                            if (taskid > 0) {
                                                taskIdNew = "" + taskid;
                                            }
                                            mPresenter.PostMail(sendMailInfoBean, originMid, taskIdNew, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                                        }

                                    }
                                });

                        dialog1.show();
                    }
                });
        // Save through PostMail with action "save"; the PostMail callback then shows a save toast
        // and closes.
        dialog.addSheetItem(R.string.save, ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        isim = false;
                        action = "save";
                        realTime = true;
                        String taskIdNew = null;
                        if (taskid > 0) {
                            taskIdNew = "" + taskid;
                        }
                        mPresenter.PostMail(sendMailInfoBean, originMid, taskIdNew, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                    }
                });
        dialog.show();
    }

    // 定时发送的时间选择器，选择时间后按该时间发送邮件
    private void initData() {
        // The picker starts at the current time parsed from getCurrentDay2 and is limited to fixed
        // earliest and latest bounds.
        Calendar instance = Calendar.getInstance();
        instance.setTime(TimeUtil.getDateByFormat(TimeUtil.getCurrentDay2(), TimeUtil.dateFormatYMDHMS));
        Calendar startDate = Calendar.getInstance();
        startDate.set(2018, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 30);
        // A picked time is formatted into deliverDate and rejected with a toast if already past;
        // otherwise the mail is posted with the current action and realTime.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                deliverDate = TimeUtil.formatDataByShanghai(TimeUtil.dateFormatYMDHMS, date.getTime());
                // Compares milliseconds: a time one minute before now is refused and nothing is
                // sent.
                if (System.currentTimeMillis() > date.getTime()) {
                    Log.e("qsd", "pvTime onTimeSelect:" + date.getTime() + "===" + deliverDate);
                    ToastUtil.showToast(getString(R.string.send_mail_error5));
                    return;
                }
                String taskIdStr = taskid > 0 ? "" + taskid : null;
                mPresenter.PostMail(sendMailInfoBean, originMid, taskIdStr, originMsgId, action, type, realTime,
                        sendType, deliverDate, ownerCtId, App.getConfig().getComToken(),
                        App.getConfig().getUserToken(), mailStorageType);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.e("qsd", "pvTime onTimeSelectChanged:" + date.getTime());
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setLabel("", "", "", "", "", "")
                .isCenterLabel(true).setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.sure)).setSubCalSize(14).setItemVisibleCount(7)
                .setLineSpacingMultiplier(1.3F).setDividerColor(Color.DKGRAY).setSubmitColor(Color.RED).setContentTextSize(21)
                .setDate(instance).setRangDate(startDate, endDate).setDecorView(null).build();
    }

    /**
     * Click handler for the screen's buttons, chosen by view id.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            // Toggles the cc and bcc rows; opening moves focus to cc, closing moves it back to To.
            case R.id.chaosong: {
                if (isgone) {
                    isgone = false;
                    inflate.reAnsong.setVisibility(View.VISIBLE);
                    inflate.reChaosong.setVisibility(View.VISIBLE);
                    chaosong_com.requestFocus();
                } else {
                    completionView.requestFocus();
                    isgone = true;
                    inflate.reAnsong.setVisibility(View.GONE);
                    inflate.reChaosong.setVisibility(View.GONE);
                }
                break;
            }
            // Sets the target field, then opens the contact source menu; picks come back through
            // ClientsSelEvent or AccountDropEvent, which read add.
            case R.id.add_ansong:
                add = 3;
                showMoreListDialog();
                break;
            case R.id.add_chaosong:
                add = 2;
                showMoreListDialog();
                break;
            case R.id.add_receive:
                add = 1;
                showMoreListDialog();
                break;
            case R.id.iv_revoke:
                inflate.editor.undo();
                break;
            case R.id.iv_recovery:
                inflate.editor.redo();
                break;
            case R.id.attachment:
                // The attachment sheet's choices: pick a device file, take a photo, pick from the
                // user's documents, or add the original mail's attachments.
                choseDialogUtil = new ChoseDialogUtil(mContext, mActivity, oldAttachmentState);
                choseDialogUtil.setOnClickListener(new ChoseDialogUtil.OnSuccess() {
                    @Override
                    public void success() {
                        // Each branch sets REQUEST_CODE_IMAGE_SANDBOX so uploadImageSuccess treats
                        // the result as an attachment: 102 for the ZFile picker, 100 for the
                        // system picker.
                        if (android.os.Build.VERSION.SDK_INT > 2000) {
                            REQUEST_CODE_IMAGE_SANDBOX = 102; // 获取内存文件
                            ZFileConfiguration configuration = ZFileContent.getZFileConfig();
                            configuration.setNeedLongClick(false);// 是否需要长按展开功能
                            configuration.setOnlyFolder(true);//是否只显示文件夹
                            configuration.setFileFilterArray(new String[]{"*/*"});// 过滤文件格式
                            configuration.setSortordBy(4097);
                            configuration.setSortord(8193);
                            configuration.setMaxSize(100);
                            configuration.setMaxLength(1);// 最大选择文件的个数
                            configuration.setMaxLengthStr("暂不支持多选");
                            ZFileContent.getZFileHelp().setConfiguration(configuration).start(SendMailActivity.this);
                        } else {
                            REQUEST_CODE_IMAGE_SANDBOX = 100;// 获取内存文件
                            // The system picker allows several files; its result comes back with
                            // REQUEST_CODE_FILE_CHOOSER.
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");// 任意类型，任意后缀
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            // 设置类型为可选取
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            try {
                                startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
                            }catch (ActivityNotFoundException e) {
                                ToastUtil.showToast(getString(R.string.toast_show4));
                            }
                        }
                        // Marks that the app is leaving for a picker so the background event does
                        // not save a snapshot.
                        isDoPhoto = true;
                    }

                    @Override
                    public void success2() {
                        // With camera permission the photo starts at once; otherwise an
                        // explanation dialog requests it and starts the camera once granted.
                        if (isGrantedPermissions(new String[]{Manifest.permission.CAMERA})) {
                            camera();
                            isDoPhoto = true;
                        } else {
                            RequestPermissionDialog dialog = new RequestPermissionDialog(mActivity, "相机权限说明", "便于您使用该功能拍照并读取照片，用于写邮件操作中图片的写入。", new String[]{Manifest.permission.CAMERA},getString(R.string.toast_show5));
                            dialog.setCancelable(false);
                            dialog.show();
                            dialog.setCreateListener(new RequestPermissionDialog.ClickListenerInterface() {
                                @Override
                                public void onGranted() {
                                    camera();
                                    isDoPhoto = true;
                                }
                            });
                        }
                    }

                    @Override
                    public void success3() {
                        // Documents picked there come back as SELECT_FILE and are moved into mail
                        // attachments.
                        Intent intent = new Intent(mContext, MyFilesActivity.class);
                        startActivityForResult(intent, SELECT_FILE);
                    }

                    @Override
                    public void success4() {
                        // Adds the original mail's attachments kept aside by GetMailDetailSuccess.
                        urlList.addAll(oldAttachmentList);
                        fileAdapter.appendDatas(urlList);
                    }
                });
                choseDialogUtil.showDialog();
                break;
            case R.id.ib_editor_sign:
                // The dialog is created once over signLists; position 0 removes the default
                // signature, 1 inserts or replaces it with signContent, higher positions fetch
                // that signature's content (tagged 17).
                if (null == signDialog) {
                    signDialog = new MailSignListDialog(mContext, signLists);
                    signDialog.setCancelable(true);
                }
                signDialog.show();
                signDialog.setCreateListener(new MailSignListDialog.ClickListenerInterface() {
                    @Override
                    public void clickSure(int position) {
                        signDialog.dismiss();
                        String html = inflate.editor.getHtml();
                        // The signature lives in a div with id signDefaultTextContent, so removal
                        // only needs that id.
                        if (position == 0) {
                            if (!StringUtil.isBlank(html)) {
                                if (html.contains("signDefaultTextContent")) {
                                    inflate.editor.removeElementById("signDefaultTextContent");
                                }
                            }
                        } else if (position == 1) {
                            if (inflate.editor.getHtml().contains("signDefaultTextContent")) {
                                // Newlines are removed and apostrophes become &lsquo;, so the HTML
                                // goes to the editor as one line with no single quotes.
                                String replaceContent = Tool.replaceDivContent(inflate.editor.getHtml(), "signDefaultTextContent", "<b>" + signContent + "</b>").replaceAll("\n", "").replaceAll("'", "&lsquo;");
                                inflate.editor.setHtml("<br>" + replaceContent);
                            } else {
                                String s = ("<div id=\"signDefaultTextContent\">" + signContent + "</div>").replaceAll("\n", "").replaceAll("'", "&lsquo;");
                                inflate.editor.insertHtml("<br>" + s);
                            }
                        } else {
                            // Indexes in signLists include the two fixed entries added first in
                            // the request-16 handler, so the position maps straight to a saved
                            // signature.
                            Map<String, Object> map = new HashMap<>();
                            map.put("signId", signLists.get(position).getSignId());
                            map.put("type", "detail");
                            map.put("isNewArchCompany", isNewCode);
                            defaultPresenter.getRequestObjectAsQuery(17, map, HttpManager.URLRequestObjectAsQueryMap.getMailsSignData);
                        }
                    }
                });
                break;
            // Toggling the font menu also closes the input pane so only one panel shows.
            case R.id.typeface: // 显示修改字体条
                changePanel = !changePanel;
                inflate.editorOpMenuView.setVisibility(changePanel ? View.VISIBLE : View.GONE);
                inflate.typeface.setImageResource(changePanel ? R.mipmap.icon_typeface_select : R.mipmap.icon_typeface);
                if (changePanel) {
                    inflate.smoothLayout.closeInputPane();
                    inflate.editorAdd.setImageResource(R.mipmap.icon_editor_add);
                    expandPanel = false;
                }
                break;
            // The input pane and the keyboard replace each other; the typeface row shows only with
            // the pane.
            case R.id.editor_add: // 展开文件相关列表
                expandPanel = !expandPanel;
                if (expandPanel) { // 隐藏键盘
                    inflate.smoothLayout.showInputPane(true);
                    inflate.editorOpMenuView.setVisibility(View.GONE);
                    inflate.llyTypeface.setVisibility(View.VISIBLE);
                    inflate.typeface.setImageResource(R.mipmap.icon_typeface);
                    changePanel = false;
                } else { // 显示键盘
                    inflate.smoothLayout.showKeyboard();
                    inflate.llyTypeface.setVisibility(View.GONE);
                    KeyBoardUtils.showInput(mContext, inflate.editor);
                }
                inflate.editorAdd.setImageResource(expandPanel ? R.mipmap.icon_editor_add_select : R.mipmap.icon_editor_add);
                break;
            // Image picks set REQUEST_CODE_IMAGE_SANDBOX to 101 or 103, so the upload is inserted
            // into the editor rather than listed as an attachment.
            case R.id.image:
            case R.id.ib_editor_pic: // 选择图片
                if (android.os.Build.VERSION.SDK_INT > 2000) {
                    REQUEST_CODE_IMAGE_SANDBOX = 101; //获取图片
                    ZFileConfiguration config = ZFileContent.getZFileConfig();
                    config.setNeedLongClick(false);
                    config.setOnlyFolder(true);  // 是否只显示文件夹
                    config.setSortordBy(4097);
                    config.setSortord(8193);
                    config.setFileFilterArray(new String[]{"image/jpeg", "image/jpg", "image/png", "image/gif", "image/webp"});    // 过滤文件格式
                    config.setMaxSize(100);
                    config.setMaxLength(1);    // 最大选择文件的个数
                    config.setMaxLengthStr("暂不支持多选");
                    ZFileContent.getZFileHelp().setConfiguration(config).start(this);
                } else {
                    // 使用第三方应用打开图片
                    REQUEST_CODE_IMAGE_SANDBOX = 103;
                    Intent mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    mIntent.setType("image/*"); //选择图片
                    mIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    mIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    try {
                        startActivityForResult(mIntent, REQUEST_CODE_IMAGE_CHOOSER);
                    }catch (ActivityNotFoundException e) {
                        ToastUtil.showToast(getString(R.string.toast_show4));
                    }
                }
                // Marks that the app is leaving for a picker, as for attachments.
                isDoPhoto = true;
                break;
            case R.id.ib_develop_letter: {
                startActivity(new Intent(mContext, LetterTemplateActivity.class));
                break;
            }
            case R.id.ib_editor_quick_text:
            case R.id.text:
                startActivity(AddFastTextActivity.class);
                break;
            case R.id.ib_editor_tag:
            case R.id.tag:
                getMailLabels();
                break;
            case R.id.template:
                showMailTemplate();
                break;
            // The toast and icon show the state being switched to, then the flag flips; the flag
            // goes out with the next send or save.
            case R.id.clairvoyant:
                if (enableTrack) {
                    ToastUtil.showToast(getString(R.string.send_mail_clairvoyance_close));
                    inflate.clairvoyant.setImageResource(R.mipmap.send_mail_fast_clairvoyant2);
                } else {
                    ToastUtil.showToast(getString(R.string.send_mail_clairvoyance_open));
                    inflate.clairvoyant.setImageResource(R.mipmap.send_mail_fast_clairvoyant_selected2);
                }
                enableTrack = !enableTrack;
                break;
            case R.id.urgent:
                if (urgent) {
                    ToastUtil.showToast(getString(R.string.send_mail_urgent_close));
                    inflate.urgent.setImageResource(R.mipmap.send_mail_fast_urgent2);
                } else {
                    ToastUtil.showToast(getString(R.string.send_mail_urgent_open));
                    inflate.urgent.setImageResource(R.mipmap.send_mail_fast_urgent_selected2);
                }
                urgent = !urgent;
                break;
            case R.id.reply:
                if (reply) {
                    ToastUtil.showToast(getString(R.string.send_mail_reply_close));
                    inflate.reply.setImageResource(R.mipmap.send_mail_fast_reply2);
                } else {
                    ToastUtil.showToast(getString(R.string.send_mail_reply_open));
                    inflate.reply.setImageResource(R.mipmap.send_mail_fast_reply_selected2);
                }
                reply = !reply;
                break;
            // Shows the error text of the account found in a failed state, if any.
            case R.id.mailError:
                if (senderIndex >= 0) {
                    ToastUtil.show(mContext, users.get(senderIndex).getMsg());
                }
                break;
            // Sender choice opens only when the drop-down arrow is visible, which
            // GetAccountsSuccess sets for more than one account.
            case R.id.re_send:
                if (inflate.xiala.getVisibility() == View.VISIBLE) {
                    if (email.size() > 0) {
                        setEmailSender();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Long presses on toolbar buttons show a bubble naming each button's function.
     */
    private void setOnLongClickView() {

        inflate.attachment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showBubbleDialog(inflate.attachment, getString(R.string.mail_upload_attachments));
                return true;
            }
        });

        inflate.template.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showBubbleDialog(inflate.template, getString(R.string.mail_select_mail_template));
                return true;
            }
        });

        inflate.clairvoyant.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showBubbleDialog(inflate.clairvoyant, getString(R.string.mail_clairvoyance));
                return true;
            }
        });

        inflate.tag.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showBubbleDialog(inflate.tag, getString(R.string.mail_label));
                return true;
            }
        });

        inflate.urgent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showBubbleDialog(inflate.urgent, getString(R.string.mail_priority));
                return true;
            }
        });

        inflate.reply.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showBubbleDialog(inflate.reply, getString(R.string.mail_return_receipt));
                return true;
            }
        });

        inflate.image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showBubbleDialog(inflate.image, getString(R.string.mail_upload_pictures));
                return true;
            }
        });

        inflate.text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showBubbleDialog(inflate.text, getString(R.string.mail_shortcut_text));
                return true;
            }
        });
    }
    /**
     * Hides the keyboard and shows the bubble 30 ms later, after the hide request, pointing at the
     * pressed view.
     */
    private void showBubbleDialog(View v, String content) {
        KeyBoardUtils.hideInput(mContext, inflate.searchView);
        View rotateView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bubble, null);
        TextView tvContent = rotateView.findViewById(R.id.tv_content);
        tvContent.setText(content);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new BubbleDialog(mContext)
                        .addContentView(rotateView)
                        .setClickedView(v)
                        .setPosition(mPosition)
                        .autoPosition(mAuto)
                        .setThroughEvent(false, true)
                        .show();
            }
        }, 30);
    }
    /**
     * One sheet item per account; the listener position is one-based here, so the first item uses
     * index 0. Choosing an account sets sender, reply-to and ownerCtId, then asks
     * MailWSwitchAccountite for that account's template and signature, except for drafts.
     */
    public void setEmail(List<String> email) {
        ActionSheetDialog dialog = new ActionSheetDialog(mActivity)
                .builder();
        dialog.setCancelable(false);
        for (int i = 0; i < email.size(); i++) {
            dialog.addSheetItem(email.get(i), ActionSheetDialog.SheetItemColor.Black,
                    position -> {
                        inflate.sendEmail.setText(email.get(position-1));
                        sendMailInfoBean.setSendDisplayName(users.get(position-1).getSendDisplayName());
                        sendMailInfoBean.setSendUser(email.get(position-1));
                        replyToBean.setAddress(email.get(position-1));
                        replyToBean.setName(users.get(position-1).getSendDisplayName());
                        ownerCtId = users.get(position-1).getOwnerCtId();
                        // The switch mode follows actionType: "new" for new mail, "reply" for R
                        // and Rl, "repost" for F, "new" for anything else.
                        if (StringUtil.isBlank(actionType)||actionType.equals("W")){
                            mailWritePresenter.MailWSwitchAccountite("new",email.get(position-1),CtId, App.getConfig().getComToken(), App.getConfig().getUserToken());
                        }else{
                            // Drafts keep their content, so no template or signature is reloaded.
                            if (actionType.equals("D")||actionType.equals("Z")){
                                return;
                            }
                            if (actionType.equals("R") ||actionType.equals("Rl") ) {
                                mailWritePresenter.MailWSwitchAccountite("reply",email.get(position-1),CtId,App.getConfig().getComToken(), App.getConfig().getUserToken());
                            }else{
                                if(actionType.equals("F")){
                                    mailWritePresenter.MailWSwitchAccountite("repost",email.get(position-1),CtId,App.getConfig().getComToken(), App.getConfig().getUserToken());
                                }else{
                                    mailWritePresenter.MailWSwitchAccountite("new",email.get(position-1),CtId,App.getConfig().getComToken(), App.getConfig().getUserToken());
                                }
                            }
                        }
                    });
        }
        dialog.show();
    }

  /**
   * Same account switch through MailMoreSendersDialog with a zero-based position, which also
   * becomes senderIndex for the error button.
   */
  private void setEmailSender() {
    MailMoreSendersDialog dialog = new MailMoreSendersDialog(mContext);
    dialog.show();
    dialog.setParameter(users);
    dialog.setCreateListener(new MailMoreSendersDialog.ClickListenerInterface() {
      @Override
      public void clickOk(int position) {
        dialog.dismiss();
        senderIndex = position;
        inflate.sendEmail.setText(email.get(position));
        sendMailInfoBean.setSendDisplayName(users.get(position).getSendDisplayName());
        sendMailInfoBean.setSendUser(email.get(position));
        replyToBean.setAddress(email.get(position));
        replyToBean.setName(users.get(position).getSendDisplayName());
        ownerCtId = users.get(position).getOwnerCtId();
        if (StringUtil.isBlank(actionType) || actionType.equals("W")) {
          // 新邮件
          mailWritePresenter.MailWSwitchAccountite("new", email.get(position), CtId, App.getConfig().getComToken(), App.getConfig().getUserToken());
        } else {
          if (actionType.equals("D") || actionType.equals("Z")) {
            return;
          }
          if (actionType.equals("R") || actionType.equals("Rl")) {
            mailWritePresenter.MailWSwitchAccountite("reply", email.get(position), CtId, App.getConfig().getComToken(), App.getConfig().getUserToken());
          } else {
            if (actionType.equals("F")) {
              mailWritePresenter.MailWSwitchAccountite("repost", email.get(position), CtId, App.getConfig().getComToken(), App.getConfig().getUserToken());
            } else {
              mailWritePresenter.MailWSwitchAccountite("new", email.get(position), CtId, App.getConfig().getComToken(), App.getConfig().getUserToken());
            }
          }
        }
        // The error button shows only for an account with status 0 and a non-blank message.
        inflate.mailError.setVisibility(users.get(position).getAccountStatus() == 0 && !StringUtil.isBlank(users.get(position).getMsg()) ? View.VISIBLE : View.GONE);
      }
    });
  }

  /**
   * Handles four kinds of result: camera photo, system picker files, files from the user's
   * documents, and ZFile picks; each ends in an upload or a move request.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == CODE_TAKE_PHOTO) {     //拍照
      // A cancelled photo deletes its temporary file and stops; with no temporary file the code
      // falls through to the failure toast.
      if (resultCode != RESULT_OK) {
        if (newFile != null) {
          newFile.delete();
          return;
        }
      }
      if (newFile != null) {
        cameImage = newFile.getAbsolutePath();
        if (!StringUtil.isBlank(cameImage)) {
          handlePhoto(cameImage);
          Log.e("qsd","cameImage=="+cameImage);
        } else {
          ToastUtil.showToast(getString(R.string.get_photo_fail));
        }
      } else {
        ToastUtil.showToast(getString(R.string.get_photo_fail));
      }
    } else if ((requestCode == REQUEST_CODE_FILE_CHOOSER || requestCode == REQUEST_CODE_IMAGE_CHOOSER) && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) && data != null) {
      // The system picker result is accepted even when cancelled if data came back; storage
      // permission is requested before reading it.
      requestPermissions(new String[]{
                      Manifest.permission.WRITE_EXTERNAL_STORAGE,
                      Manifest.permission.READ_EXTERNAL_STORAGE},
              new PermissionsListener() {
                @Override
                public void onGranted() {
                  // A single URI means one file; otherwise ClipData carries several.
                  if (data.getData() != null) {
                    Uri uri = data.getData();
                    handleFile(uri);
                  } else if (data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    handleMultipleFiles(clipData);
                  }
                }

                @Override
                public void onDenied(List<String> deniedPermission, boolean neverAsk) {
                  ToastUtil.showToast(getString(R.string.toast_show12));
                }
              });
    } else if (requestCode == SELECT_FILE && data != null) {
      // Each checked document becomes an id and version pair for MoveFiles, whose reply adds the
      // attachments.
      files = new ArrayList<>();
      filecheckedList = (List<FliesCheckBean>) data.getSerializableExtra("resule");
      Log.e("qsd", "filecheckedList==" + (filecheckedList == null ? 0 : filecheckedList.size()));
      if (filecheckedList != null) {
        for (int i = 0; i < filecheckedList.size(); i++) {
          MoveFliesBean bean = new MoveFliesBean();
          bean.setFileId(filecheckedList.get(i).getFileId() + "");
          bean.setFileVersion(filecheckedList.get(i).getFileVersion() + "");
          files.add(bean);
        }
        // 保存文件位置
        moveFilesPresenter.MoveFiles(files, App.getConfig().getComToken(), App.getConfig().getUserToken());
      }
    } else {
      if(data!=null){
        // ZFile picks are read through its helper; only the first selected file is used.
        List<ZFileBean> zFileBeanList = ZFileContent.getZFileHelp().getSelectData(getBaseContext(), requestCode, resultCode, data);
        if(zFileBeanList.size()>0){
          cameImage = zFileBeanList.get(0).getFilePath();
          if(cameImage != null){
            // The size, measured in the unit selected by the second argument, is compared with 35
            // to pick the credential request: at or above it marks a large upload and keeps the
            // loading indicator up.
            if(FileUtils.getFileOrFilesSize(cameImage, 3) >= 35){
              isLargeFile = true;
              keepLoading = true;
              Map<String, Object> params = new HashMap<>();
              String roleSessionName = "sjDetailDyn";
              params.put("roleSessionName", roleSessionName);
              uploadFilePresenter.getNewOssToken(requestCode, params);
            }else{
              isLargeFile = false;
              uploadFilePresenter.getOssToken(requestCode);
            }
          }
        }
      }
    }
  }

  /**
   * A photo becomes a one-item batch; its size in the unit selected by the argument 1 is truncated
   * to a whole number before upload at index 0.
   */
  private void handlePhoto(String path) {
    cameImages.clear();
    FileResponse fileResponse = new FileResponse();
    double size = FileUtils.getFileOrFilesSize(path, 1);
    fileResponse.setUrl(path);
    fileResponse.setSize((int) size + "");
    cameImages.add(fileResponse);
    startUpLoadFiles(0);
  }

  /**
   * Each picked URI is resolved and uploaded at once with its index, which the success callback
   * returns as its code.
   */
  private void handleMultipleFiles(ClipData clipData) {
    cameImages.clear();
    int count = clipData.getItemCount();
    for (int i = 0; i < count; i++) {
      Uri uri = clipData.getItemAt(i).getUri();
      FileResponse fileResponse = getPathFromUri(uri);
      cameImages.add(fileResponse);
      startUpLoadFiles(i);
    }
  }

  private void handleFile(Uri uri) {
    cameImages.clear();
    FileResponse fileResponse = getPathFromUri(uri);
    cameImages.add(fileResponse);
    startUpLoadFiles(0);
  }

  /**
   * Resolves a URI to a file path with the helper for Android Q and later or the older helper; an
   * unresolved path leaves url and size null, and startUpLoadFiles then skips that file.
   */
  private FileResponse getPathFromUri(Uri uri) {
    FileResponse fileResponse = new FileResponse();
    String path = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      path = UriToPathUtils.uriToFileApiQ(mContext, uri);
    } else {
      path = UriToPathUtils.getPathByUri(mContext, uri);
    }
    if (path != null) {
      double size = FileUtils.getFileOrFilesSize(path, 1);
      fileResponse.setUrl(path);
      fileResponse.setSize((int) size + "");
    }
    return fileResponse;
  }

  /**
   * Uploads the batch entry at position: sizes of at least 35 * 1024 * 1024 = 36 700 160 go
   * through oss2 as large files, others through oss1 with the presenter picked by storageType. The
   * size text must be a whole number for Long.parseLong.
   */
  private void startUpLoadFiles(int position) {
    FileResponse fileResponse = cameImages.get(position);
    if (fileResponse.getUrl() == null) {
      return;
    }
    if (Long.parseLong(fileResponse.getSize()) >= 35 * 1024 * 1024) {
      isLargeFile = true;
      keepLoading = true;
      fileResponse.setLargeFile(true);
      uploadFilePresenter.uploadImage(position, oss2, fileResponse.getUrl());
    } else {
      isLargeFile = false;
      fileResponse.setLargeFile(false);
      if (storageType.equals("alioss")) {
        uploadFilePresenter.uploadImage(position, oss1, fileResponse.getUrl());
      } else {
        uploadAwsFilePresenter.uploadImage(position, oss1, fileResponse.getUrl());
      }
    }
  }

  /**
   * Creates a temporary file, hands its URI to the camera as the output and waits for
   * CODE_TAKE_PHOTO; on Android N and later the URI comes from FileProvider with read and write
   * grants.
   */
  private void camera() {
    requestPermissions(
            new String[]{Manifest.permission.CAMERA},
            new PermissionsListener() {
              @Override
              public void onGranted() {
                try {
                  newFile = FileUtils.createTmpFile(mContext);
                  Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                  if (camera.resolveActivity(getPackageManager()) != null) {
                    Uri uri = null;
                    if (newFile.exists()) {
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //将File转换成Uri
                        uri = FileProvider.getUriForFile(mContext, "com.fumamxapp" + ".fileProvider", newFile);
                      } else {
                        uri = Uri.fromFile(newFile);
                      }
                      if (uri == null) {
                        return;
                      }
                      //输出路径
                      camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                      camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION);
                      startActivityForResult(camera, CODE_TAKE_PHOTO);
                    } else {
                      ToastUtil.showToast(getString(R.string.send_mail_error6));
                    }
                  } else {
                    ToastUtil.showToast(getString(R.string.send_mail_error6));
                  }
                } catch (IOException e) {
                  e.printStackTrace();
                }

              }
              @Override
              public void onDenied(List<String> deniedPermission, boolean neverAsk) {
                // A permanent denial shows a toast; a single denial does nothing.
                if (neverAsk == true) {
                  ToastUtil.showToast(getString(R.string.send_mail_error7));
                }

              }
            });
  }

  /**
   * Requests both credential sets up front: 808 for ordinary uploads, 809 for large uploads with a
   * role session name.
   */
  private void getUpLoadConfigure() {
    uploadFilePresenter.getOssToken(808);
    Map<String, Object> params = new HashMap<>();
    String roleSessionName = "sjDetailDyn";
    params.put("roleSessionName", roleSessionName);
    uploadFilePresenter.getNewOssToken(809, params);
  }

  /**
   * Asks for the approval flow's node details (tagged 18) so the user can choose approvers before
   * the trigger.
   */
  private void getApprovalNodeReminder(String flowInfoId) {
    Map<String, Object> params = new HashMap<>();
    params.put("flowInfoId", flowInfoId);
    params.put("isNewArchCompany", isNewCode);
    defaultPresenter.getRequestObjectAsQuery(18, params, HttpManager.URLRequestObjectAsQueryMap.getApprovalNodeReminder);
  }

  /**
   * Loads labels (tagged 19); the endpoint depends on mailStorageType and searchPersonal is added
   * when showNewLabel is set.
   */
  private void getMailLabels() {
    Map<String, Object> params = new HashMap<>();
    params.put("searchType", "list");
    params.put("moduleCode", "EM001");
    if (showNewLabel){
      params.put("searchPersonal", 1);
    }
    params.put("ctid", CtId);
    defaultPresenter.getRequestArrayAsQuery(19, params, mailStorageType == 0 ? HttpManager.URLRequestArrayQueryMap.getMailLabel : HttpManager.URLRequestArrayQueryMap.getNewMailLabel);
  }

  /**
   * Converts the response with Gson and reads it with fastjson. Reply 808 fills oss1 with key
   * names that depend on storageType, and reply 809 fills oss2 and records its base URL length.
   */
  @Override
  public void getOssTokenSuccess(int type,Object o) {
    String jsonString = new Gson().toJson(o);
    JSONObject object = JSONObject.parseObject(jsonString);
    if (type == 808) {
      storageType = object.getString("storageType");
      if (!StringUtil.isBlank(storageType)) {
        // The two storage types name their fields differently, so each needs its own key set; the
        // non-"alioss" form also carries an end point.
        if (storageType.equals("alioss")) {
          oss1.setBucket(object.getString("bucket"));
          oss1.setAccessKeySecret(object.getString("AccessKeySecret"));
          oss1.setAccessKeyId(object.getString("AccessKeyId"));
          oss1.setSecurityToken(object.getString("SecurityToken"));
          oss1.setRegion(object.getString("region"));
          oss1.setExpiration(object.getString("Expiration"));
        } else {
          oss1.setBucket(object.getString("bucketName"));
          oss1.setAccessKeySecret(object.getString("accessKeySecret"));
          oss1.setAccessKeyId(object.getString("accessKeyId"));
          oss1.setSecurityToken(object.getString("securityToken"));
          oss1.setRegion(object.getString("region"));
          oss1.setExpiration(object.getString("expiration"));
          oss1.setEndPoint(object.getString("endPoint"));
        }
      }
    }else if (type == 809){
      // 大附件上传
      oss2.setBaseUrl(object.getString("baseUrl"));
      oss2.setBucket(object.getString("bucketName"));
      oss2.setAccessKeySecret(object.getString("accessKeySecret"));
      oss2.setAccessKeyId(object.getString("accessKeyId"));
      oss2.setSecurityToken(object.getString("securityToken"));
      oss2.setRegion(object.getString("region"));
      oss2.setExpiration(object.getString("expiration"));
      // For a base URL of 30 characters, uploaded large-file URLs are later cut from index 30 to
      // get the temporary key.
      largeBaseUrlSize = object.getString("baseUrl").length();
    }
  }

  /**
   * Stores the sizes and posts message 1 so the handler updates the dialog; when the current size
   * reaches the total, the dialog closes and the sizes reset to zero.
   */
  @Override
  public void uploadProgressSuccess(int position,long currentFileSize, long totalFileSize) {
    currentSize= currentFileSize;
    totalSize   = totalFileSize;
    handler.sendEmptyMessage(1);
    if(currentSize > 0 && currentSize == totalSize){
      progressDialog.dismiss();
      currentSize = 0L;
      totalSize = 0L;
    }
  }

    /**
     * Runs on the UI thread and decides by REQUEST_CODE_IMAGE_SANDBOX: 100 updates the batch entry
     * and lists it, 102 lists a new entry, 103 and other values insert an inline image into the
     * editor.
     */
    @Override
    public void uploadImageSuccess(int code, String url, String name, String size) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only 100 reuses the batch entry, so its size comes from the local file rather
                // than the callback.
                if (REQUEST_CODE_IMAGE_SANDBOX == 100 || REQUEST_CODE_IMAGE_SANDBOX == 103) {
                    if (REQUEST_CODE_IMAGE_SANDBOX == 100) {
                        fileResponse = cameImages.get(code);
                        fileResponse.setName(name);
                        fileResponse.setUrl(url);
                        fileResponse.setLargeFile(isLargeFile);
                        urlList.add(fileResponse);
                        fileAdapter.clearData();
                        fileAdapter.addData(urlList);
                        ToastUtil.showToast(getString(R.string.uploaded_successfully));
                        // A large file is then registered on the server (tagged 15) with its name
                        // and temporary key; that reply fills in id, key, folder and expiry.
                        if (fileResponse.getLargeFile()) {//调用大附件接口
                            keepLoading = false;
                            Map<String, Object> map = new HashMap<>();
                            map.put("fileName", name);
                            map.put("isNewArchCompany", isNewCode);
                            map.put("tempFileKey", url.substring(largeBaseUrlSize));
                            defaultPresenter.postRequestArrayAsBody(15, map, HttpManager.URLRequestArrayAsBodyKey.getLargeAttachment);
                        }
                    } else {//富文本编辑器插入图片
                        // The name argument carries a closing quote and a style attribute, so for
                        // an image named "a.png" the markup ends up with max-width:100% after the
                        // name.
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

    /**
     * Dispatches replies by request tag: 100 approval trigger, 10 permissions, 11 template list,
     * 12 template content, 13 draft saved, 14 reply target, 15 large attachment, 16 and 17
     * signatures, 18 approval nodes, 19 labels.
     */
    @Override
    public void onSuccess(Object response, int i, Map<String, Object> parameter, Map<String, Object> headers) {
        String template = "";
        // A successful approval trigger closes the screen.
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
            // The template button appears only when at least one template exists.
            if (templateLists.size() > 0) {
                inflate.template.setVisibility(View.VISIBLE);
            }
        } else if (i == 12) {//邮件模板
            JsonObject jsonObject = GsonUtils.StringToGson(response.toString());
            String templateName = jsonObject.get("templateName").getAsString();
            String templateContent = jsonObject.get("content").getAsString();
            template = jsonObject.get("template").getAsString();
            // A named template asks before replacing the body; without a name it is applied
            // directly.
            if (!StringUtil.isBlank(templateName)) {
                String mailbox_template = getString(R.string.mail_template_tips1) + "<font color='#cd853f'>[" + templateName + "]</font>" + getString(R.string.mail_template_tips2);
                AlertTipsDialog dialog = new AlertTipsDialog(mContext, getString(R.string.mail_mailbox_template), mailbox_template);
                dialog.show();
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
            // The task id is kept so later saves send it as sourceMid and sends as the task id.
            if (jsonObject.has("taskId")) {
                taskid = jsonObject.get("taskId").getAsInt();
            }
            // Only a save started by the user or the draft sheet closes the screen; autosave
            // stays.
            if (doSaveFinishState == 0) {
                ToastUtil.showToast(getString(R.string.send_mail_save1));
                finish();
            }
        } else if (i == 14) {
            MailDetailsResponse mailDetailsResponse = GsonUtils.GsonToBean(response.toString(), MailDetailsResponse.class);
            List<RecipientsBean> list = new ArrayList<>();
            // Chooses who a plain reply goes to: with a reply-to address, the sender when the two
            // match, else the reply-to list; without one, the sender. Mail type 2 takes the
            // original recipients instead in every case.
            if (!ListUtils.isEmpty(mailDetailsResponse.getReplyTo())) {
                RecipientsBean replyTo = mailDetailsResponse.getReplyTo().get(0);
                RecipientsBean fromEx = mailDetailsResponse.getFromEx().get(0);
                if (fromEx.getAddress().equals(replyTo.getAddress())) {//回复对象和发送人是同一人
                    list.addAll(mailDetailsResponse.getMailType() == 2 ? mailDetailsResponse.getRecipients() : mailDetailsResponse.getFromEx());
                } else {
                    list.addAll(mailDetailsResponse.getMailType() == 2 ? mailDetailsResponse.getRecipients() : mailDetailsResponse.getReplyTo());
                }
            } else {
                list.addAll(mailDetailsResponse.getMailType() == 2 ? mailDetailsResponse.getRecipients() : mailDetailsResponse.getFromEx());
            }

            // These become the recipients field, which GetMailDetailSuccess keeps for "R" instead
            // of overwriting it.
            List<PostBody.SendMailInfoBean.RecipientsBean> recipients = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                PostBody.SendMailInfoBean.RecipientsBean recipientsBean = new PostBody.SendMailInfoBean.RecipientsBean();
                recipientsBean.setName(list.get(j).getPersonal());
                recipientsBean.setAddress(list.get(j).getAddress());
                recipientsBean.setMail(list.get(j).getAddress());
                recipients.add(recipientsBean);
            }
            this.recipients = recipients;
            getMailDetailPresenter.GetMaildetail(originMid, actionType, templateid, App.getConfig().getCtId(), CtId, App.getConfig().getComToken(), App.getConfig().getUserToken());

        } else if (i == 15) {//大附件接口回调
            // Matches the registered file to an attachment by name, taking the first match, then
            // stores its server id, key and folder and an expiry 15 days ahead.
            JsonArray jsonObject = (JsonArray) response;
            if (jsonObject.size() > 0) {
                JsonObject object = jsonObject.get(0).getAsJsonObject();
                fileResponse = new FileResponse();
                String fileName = parameter.get("fileName").toString();
                for (int n = 0; n < urlList.size(); n++) {
                    if (fileName.equals(urlList.get(n).getName())) {
                        fileResponse = urlList.get(n);
                        break;
                    }
                }
                fileResponse.setFileId(object.get("fileId").getAsString());
                fileResponse.setFileKey(object.get("fileKey").getAsString());
                fileResponse.setFolderPath(object.get("folderPath").getAsString());
                fileResponse.setExpireDate(TimeUtil.getNextDay(15, TimeUtil.dateFormatYMDHMS));
            }
        } else if (i == 16) {
            // Two fixed entries go first so list positions 0 and 1 mean no signature and the
            // default signature in the picker's click handler.
            MailSignBean mailBeanData = GsonUtils.GsonToBean(response.toString(), MailSignBean.class);
            signLists.clear();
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
            // Same insert-or-replace as the default signature, using the fetched content.
            MailSignBean mailBeanData = GsonUtils.GsonToBean(response.toString(), MailSignBean.class);
            String content = mailBeanData.getContent();
            if (!StringUtil.isBlank(content)) {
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
            // Shows the node dialog with the cached roles and account map; confirming triggers the
            // approval with the chosen approvers.
            ApprovalNodeReminderBean approvalNodeReminderBean = GsonUtils.GsonToBean(response.toString(), ApprovalNodeReminderBean.class);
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

    /**
     * Requests tagged 5 and 13 (draft save) run without the loading overlay, so autosave does not
     * block the screen.
     */
    @Override
    public void showLoading(String title, int code) {
        if (code != 5 && code != 13) {
            App.loadingDefault(mActivity);
        }
    }

    /**
     * During a large upload the overlay stays up until the upload finishes.
     */
    @Override
    public void stopLoading(int i) {
        if (!keepLoading) {
            App.hideLoading();
        }
    }

    /**
     * Any error clears the overlay and the large-upload hold.
     */
    @Override
    public void showErrorMsg(String msg, int code) {
        App.hideLoading();
        keepLoading = false;
        // Messages mentioning "sendUser" are silently dropped; requests tagged 1, 100 and 13 also
        // give no toast.
        if (!StringUtil.isBlank(msg) && msg.contains("sendUser")) {
            return;
        }
        // 这些请求的错误不提示
        if (code != 1 && code != 100 && code != 13) {
            ToastUtil.showToast(msg);
        }
    }

    /**
     * Files the token into shoujian, chaosong or ansong by mType; duplicates are kept, and removal
     * drops the first equal address.
     */
    @Override
    public void onTokenAdded(Person token) {
        Log.e("qsd", mType + " 判断 onTokenAdded" + token.getEmail());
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

    /**
     * 点击标签
     *
     * @param token
     */
    public void onTokenClicked(Person token) {
        // Only the new framework reacts: a token labelled mail_list_flag6 opens the stranger
        // dialog, flag2 or flag3 with a customer id opens that customer's page.
        if (isNewCode) {
            if (token != null && !StringUtil.isBlank(token.getLabel())) {
                if (token.getLabel().equals(getResources().getString(R.string.mail_list_flag6))) {//弹框
                    Map<String, Object> map = new HashMap<>();
                    map.put("contName", token.getName());
                    map.put("mailAddress", token.getEmail());
                    map.put("createCtId", App.getConfig().getCtId());
                    if (customDialog == null) {
                        customDialog = new NewStrangeCustomDialog(mContext);
                        customDialog.setCancelable(true);
                    }
                    customDialog.show();
                    customDialog.setParameters(map, sensitiveMail, sensitiveStrange);

                } else if ((token.getLabel().equals(getResources().getString(R.string.mail_list_flag2)) || token.getLabel().equals(getResources().getString(R.string.mail_list_flag3)))) {
                    if (!StringUtil.isBlank(token.getCustId())) {
                        Intent intent = new Intent(mContext, CustomDetailActivity.class);
                        intent.putExtra("quotaId", token.getCustId());
                        intent.putExtra("ModuleFlag", "NewBF001");
                        intent.putExtra("ToCustomDetailPage", 1);
                        startActivity(intent);
                    }
                }
                // While the To field has focus, the clicked token's address is copied to the
                // clipboard and kept in copyToken.
                if (completionView.isFocused() && completionView.requestFocus()) {
                    copyToken = token;
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText(null, token.getEmail());
                    clipboard.setPrimaryClip(mClipData);
                }
            }
        }
    }

    /**
     * Rebuilds users from the account reply and appends each account to email in the same order.
     */
    @Override
    public void GetAccountsSuccess(Object s) {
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
        for (AccountsResponse user : users) {
            email.add(user.getMailAccount());
        }
        if (array.size() > 0) {
            Log.e("qsd", "senuder" + new Gson().toJson(sendMailInfoBean));
            // With one account it becomes the sender and the drop-down arrow is hidden; with more
            // the arrow shows and the sender is set elsewhere.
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
            // Only the first account's state is checked for the error button.
            if (users.get(0).getAccountStatus() == 0 && !StringUtil.isBlank(users.get(0).getMsg())) {
                senderIndex = 0;
                inflate.mailError.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 选取人
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.ClientsSelEvent event) {
        // Contacts chosen on another screen replace the target field's tokens; their addresses are
        // joined with ";" and looked up.
        checkedList = event.getTag();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.AccountDropEvent event) {
        // Joins each non-blank getAvatar() value with ";" and drops the last separator: values
        // "p", "" and "q" give "p;q". An empty result skips the lookup.
        List<ParticipantBean> list = event.getList();
        StringBuilder builder = new StringBuilder();
        for (ParticipantBean bean : list) {
            if (!StringUtil.isBlank(bean.getAvatar())) {
                builder.append(bean.getAvatar()).append(";");
            }
        }
        // drop the trailing ";" when anything was appended
        String s = builder.length() > 0 ? builder.toString().substring(0, builder.toString().length() - 1) : "";
        if (s.length() > 0) {
            getMailAccountsPresenter.GettMailAccounts(s, App.getConfig().getComToken(), App.getConfig().getUserToken());
        }
    }


    /**
     * Each moved document becomes an attachment whose URL is the annex base plus "v2/preView/" and
     * the returned attachment id.
     */
    @Override
    public void MoveFiles(Object s) {
        Log.e("qsd", "我的文档move成功" + s);
        JSONArray jsonArray2 = JSONArray.parseArray(new Gson().toJson(s));
        for (int k = 0; k < jsonArray2.size(); k++) {
            fileResponse = new FileResponse();
            fileResponse.setName(jsonArray2.getJSONObject(k).getString("fileName"));
            fileResponse.setSize(jsonArray2.getJSONObject(k).getLong("fileSize") + "");
            fileResponse.setUrl(App.getConfig().getAnnexBaseUrl() + "v2/preView/" + jsonArray2.getJSONObject(k).getString("attachmentId"));
            urlList.add(fileResponse);
            fileAdapter.clearData();
            fileAdapter.addData(urlList);

        }
    }


    /**
     * Turns an address-lookup reply into labelled tokens for the field chosen by add. The reply is
     * "{}" for no match, an object for one address, or an array for several; names missing from it
     * are filled according to lujin. Tokens already in the field are skipped, and a pending cc
     * lookup in s2 may be chained at the end.
     */
    @Override
    public void GettMailAccountsSuccess(Object s, String params) {
        people = new ArrayList<>();
        LG.i("GettMailAccountsSuccess：name:" + checkedList.size() + " age:" + s);
        if (s.toString().startsWith("{")) {
            LG.i("GettMailAccountsSuccess：{");
            // No match: every address in params becomes a token named by the part before "@", with
            // the mail_tag_bg_stranger background.
            if (s.toString().equals("{}")) {
                //说明无此人
                String[] split = params.split(";");
                for (int i = 0; i < split.length; i++) {
                    Person person = new Person();
                    person.setEmail(split[i]);
                    person.setMself(0);
                    person.setName(split[i].split("@")[0]);
                    person.setLabel("陌生");
                    person.setLabelColor(R.drawable.mail_tag_bg_stranger);
                    people.add(person);
                }
            } else {
                try {
                    LG.i("GettMailAccountsSuccess：try");
                    // A single contact is read with org.json; a parse failure is logged and leaves
                    // people empty, so the fallback token below is used.
                    org.json.JSONObject jsonObject1 = new org.json.JSONObject(new Gson().toJson(s));
                    boolean name1 = jsonObject1.has("contName");
                    boolean age1 = jsonObject1.has("ownerName");
                    Log.e("qsd", "analyzeJSON1解析的结果：name:" + name1 + "==" + age1);
                    //获取json对象中的数据
                    String name = jsonObject1.optString("contName", null);
                    String age = jsonObject1.optString("ownerName", null);
                    Log.e("qsd", name + "==" + age + "==" + "analyzeJSON1解析的结果：name:" + s + "==" + (recipients == null ? 0 : recipients.size()));

                    int category = jsonObject1.optInt("category", 0);
                    int seasFlag = jsonObject1.optInt("seasFlag", 0);
                    int ctOwnerId = jsonObject1.optInt("custOwnerId", 0);
                    int contDelState = jsonObject1.optInt("contDelState", 0);
                    String hobby = jsonObject1.optString("mailAddress", null);
                    Person person = new Person();
                    Log.e("qsd", name + "" + age + "analyzeJSON1解析的结果：name:" + (name1 && age1));
                    // Name keys present but both blank fall back to the first original recipient,
                    // or to mailAddress and mailName when there are none.
                    if (name1 || age1) {
                        if (StringUtil.isBlank(name) && StringUtil.isBlank(age)) {
                            if (recipients == null) {
                                person.setEmail(mailAddress);
                                person.setName(mailName);
                            } else {
                                person.setEmail(recipients.get(0).getMail());
                                person.setName(recipients.get(0).getName());
                            }
                        } else {
                            if (StringUtil.isBlank(name) && !StringUtil.isBlank(age)) {
                                person.setName(age);
                                person.setEmail(hobby);
                            } else if (!StringUtil.isBlank(name) && StringUtil.isBlank(age)) {
                                person.setName(name);
                                person.setEmail(hobby);
                            }
                        }
                    } else {
                        person.setEmail(mailAddress);
                        person.setName(mailName);
                    }
                    // Labels: a deleted contact gets flag1; category 1 gets flag2 when seasFlag is
                    // 1, otherwise flag3 with a colour for own or a colleague's customer; 2 gets
                    // flag4, 3 gets flag5, anything else flag6.
                    if (contDelState == 1) {
                        person.setLabel(getResources().getString(R.string.mail_list_flag1));
                        person.setLabelColor(R.drawable.mail_tag_bg_stranger);
                    } else {//正常联系人
                        //客户
                        if (category == 1) {
                            if (seasFlag == 1) {
                                person.setLabel(getResources().getString(R.string.mail_list_flag2));
                                person.setLabelColor(R.drawable.mail_tag_bg_seas_customer);
                            } else {
                                if (ctOwnerId == App.getConfig().getCtId()) {//个人客户

                                    person.setLabel(getResources().getString(R.string.mail_list_flag3));
                                    person.setLabelColor(R.drawable.mail_tag_bg_personal_customer);
                                } else {
                                    person.setLabel(getResources().getString(R.string.mail_list_flag3));
                                    person.setLabelColor(R.drawable.mail_tag_bg_colleague_customer);
                                }


                            }
                            if (jsonObject1.has("custId") && !StringUtil.isBlank(jsonObject1.getString("custId"))) {
                                person.setCustId(jsonObject1.getString("custId"));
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
                    // The current user owning the customer marks the token as an own customer.
                    if (ctOwnerId == App.getConfig().getCtId()) {

                        //是自己的客户
                        person.setOwnerCustomer(true);
                    }


                    people.add(person);
                    Log.e("qsd", "analyzeJSON1解析的结果：name:" + name + " age:" + category + " hobby:" + hobby);
                } catch (Exception e) {
                    LG.i("error");
                    e.printStackTrace();
                }
            }
        } else {
            // Array replies are matched to the requested addresses by position.
            String[] split = params.split(";");
            JSONArray jsonArray = JSONArray.parseArray(new Gson().toJson(s));
            LG.i("GettMailAccountsSuccess = " + new Gson().toJson(s)+"==="+jsonArray.size());

            for (int i = 0; i < jsonArray.size(); i++) {
                LG.i("GettMailAccountsSuccess i=  " + i + " data = " + jsonArray.getJSONObject(i));
                // An empty entry is a stranger only when the reply has exactly one entry per
                // requested address, so split[i] is the address it stands for.
                if (jsonArray.getJSONObject(i).isEmpty()&& split.length==jsonArray.size()) {
                    Person person = new Person();
                    person.setEmail(split[i]);
                    person.setName(split[i].split("@")[0]);
                    person.setLabel("陌生");
                    person.setLabelColor(R.drawable.mail_tag_bg_stranger);
                    people.add(person);
                } else {
                    Person person = new Person();

                    String name, age, custName, hobby;
                    if (jsonArray.getJSONObject(i).containsKey("contName")) {
                        name = jsonArray.getJSONObject(i).getString("contName");
                    } else {
                        name = null;
                    }

                    if (jsonArray.getJSONObject(i).containsKey("ownerName")) {
                        age = jsonArray.getJSONObject(i).getString("ownerName");
                    } else {
                        age = null;
                    }
                    if (jsonArray.getJSONObject(i).containsKey("custName")) {
                        custName = jsonArray.getJSONObject(i).getString("custName");
                    } else {
                        custName = null;
                    }
                    if (jsonArray.getJSONObject(i).containsKey("mailAddress")) {
                        hobby = jsonArray.getJSONObject(i).getString("mailAddress");
                    } else {
                        hobby = null;
                    }

                    LG.i("GettMailAccountsSuccess lujin = " + lujin);
                    // With neither name present, lujin picks the source; the index-based cases
                    // assume their list is as long as the reply.
                    if (StringUtil.isBlank(name) && StringUtil.isBlank(age)) {
                        switch (lujin) {
                            case 1:
                                person.setEmail(mailAddress);
                                person.setName(mailName);
                                break;
                            case 2:
                                person.setEmail(recipients.get(i).getMail());
                                person.setName(recipients.get(i).getName());
                                break;
                            case 3://一个抄送人
                                person.setEmail(mailAddress);
                                person.setName(mailName);
                                break;
                            // Several cc addresses take names from checked contacts, or from the
                            // original cc list when none are checked; a customer name overrides
                            // the contact name.
                            case 4://多个抄送人

                                if (checkedList.size() > 0) {
                                    person.setEmail(checkedList.get(i).getContent());
                                    person.setName(checkedList.get(i).getName());
                                    if (custName != null) {
                                        person.setName(custName);
                                    }

                                } else {
                                    person.setEmail(cc.get(i).getMail());
                                    person.setName(cc.get(i).getName());
                                }
                                break;
                            case 5:
                                break;
                            case 6:
                                if (checkedList.size() > 0) {
                                    person.setEmail(checkedList.get(i).getContent());
                                    person.setName(checkedList.get(i).getName());
                                    if (custName != null) {
                                        person.setName(custName);
                                    }
                                } else {
                                    person.setEmail(result.get(i));
                                    person.setName(result.get(i));
                                }
                                break;
                            // The returned address is used, or mailAddress if blank, with an empty
                            // name, which is later replaced by the address's local part.
                            case 0:
                                if (StringUtil.isBlank(hobby)) {
                                    hobby = mailAddress;
                                }
                                person.setEmail(hobby);
                                person.setName("");
                                break;

                        }
                    } else {
                        if (StringUtil.isBlank(name) && !StringUtil.isBlank(age)) {
                            person.setName(age);
                            person.setEmail(hobby);
                        } else if (!StringUtil.isBlank(name) && StringUtil.isBlank(age)) {
                            person.setName(name);
                            person.setEmail(hobby);
                        }
                    }
                    // Entries without a category are strangers and never count as own customers.
                    int category, seasFlag, contDelState, ctOwnerId;
                    if (jsonArray.getJSONObject(i).containsKey("category")) {
                        category = jsonArray.getJSONObject(i).getInteger("category");
                        if (jsonArray.getJSONObject(i).containsKey("seasFlag")) {
                            seasFlag = jsonArray.getJSONObject(i).getInteger("seasFlag");
                        } else {
                            seasFlag = 0;
                        }
                        if (jsonArray.getJSONObject(i).containsKey("custOwnerId")) {
                            ctOwnerId = jsonArray.getJSONObject(i).getInteger("custOwnerId");
                        } else {
                            ctOwnerId = 0;
                        }
                        if (jsonArray.getJSONObject(i).containsKey("contDelState")) {
                            contDelState = jsonArray.getJSONObject(i).getInteger("contDelState");
                        } else {
                            contDelState = 0;
                        }


                        if (contDelState == 1) {
                            person.setLabel(getResources().getString(R.string.mail_list_flag1));
                            person.setLabelColor(R.drawable.mail_tag_bg_stranger);
                        } else {//正常联系人
                            //客户
                            if (category == 1) {
                                if (seasFlag == 1) {
                                    person.setLabel(getResources().getString(R.string.mail_list_flag2));
                                    person.setLabelColor(R.drawable.mail_tag_bg_seas_customer);
                                } else {
                                    if (ctOwnerId == App.getConfig().getCtId()) {//个人客户

                                        person.setLabel(getResources().getString(R.string.mail_list_flag3));
                                        person.setLabelColor(R.drawable.mail_tag_bg_personal_customer);
                                    } else {
                                        person.setLabel(getResources().getString(R.string.mail_list_flag3));
                                        person.setLabelColor(R.drawable.mail_tag_bg_colleague_customer);
                                    }


                                }
                                if (jsonArray.getJSONObject(i).containsKey("custId") && !StringUtil.isBlank(jsonArray.getJSONObject(i).getString("custId"))) {
                                    person.setCustId(jsonArray.getJSONObject(i).getString("custId"));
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

                    } else {

                        person.setLabel(getResources().getString(R.string.mail_list_flag6));
                        person.setLabelColor(R.drawable.mail_tag_bg_stranger);
                        ctOwnerId = 0;
                    }
                    if (ctOwnerId == App.getConfig().getCtId()) {
                        //是自己的客户
                        person.setOwnerCustomer(true);

                    }
                    LG.i("GettMailAccountsSuccess add  i =" + i);

                    people.add(person);
                }
            }
        }
        LG.i("GettMailAccountsSuccess = " + mType + " 判断 ");
        // Nothing parsed still adds one token from mailAddress and mailName, so a typed address is
        // not lost.
        if (people.size() <= 0) {
            Person person = new Person();

            person.setLabel("陌生");
            person.setLabelColor(R.drawable.mail_tag_bg_stranger);
            if (add == 1) {
                person.setEmail(mailAddress);
                person.setName( mailName);

                completionView.clearCompletionText();
                mType = 1;
                completionView.addObjectSync(person);
            } else if (add == 2) {
                person.setEmail(mailAddress);
                person.setName( mailName);

                chaosong_com.clearCompletionText();
                mType = 2;
                chaosong_com.addObjectSync(person);
                s2="";
               }else {
                person.setEmail(mailAddress);
                person.setName( mailName);

                ansong_com.clearCompletionText();
                mType = 3;
                ansong_com.addObjectAsync(person);
                 }

        } else {
            LG.i("GettMailAccountsSuccess people.size()  = " + people.size());
            // Each person goes into the field chosen by add unless that field's list already has
            // the address.
            for (int i = 0; i < people.size(); i++) {
                if (add == 1) {
                    LG.i("GettMailAccountsSuccess = " + add);
                    completionView.clearCompletionText();
                    isconfu = false;
                    for (int j = 0; j < shoujian.size(); j++
                    ) {
                        if (people.get(i).getEmail().equals(shoujian.get(j))) {
                            //重复
                            isconfu = true;
                        }
                    }
                    Log.e("qsd", "重复" + isconfu + "===" + new Gson().toJson(people) + "==" + new Gson().toJson(shoujian));
                    if (!isconfu) {
                        mType = 1;

                        // A blank name becomes the part before "@": a token for an address with
                        // local part "ab" is named "ab".
                        if (StringUtil.isEmptySpace(people.get(i).getName())) {
                            people.get(i).setName(people.get(i).getEmail().split("@")[0]);
                        }
                        completionView.addObjectSync(people.get(i));
                    }

                } else if (add == 2) {
                    LG.i("GettMailAccountsSuccess chaosong add i  = " + i + "data = " + people.get(i).getEmail() + " " + people.get(i).getName());
                    chaosong_com.clearCompletionText();
                    isconfu = false;
                    for (int j = 0; j < chaosong.size(); j++
                    ) {
                        if (people.get(i).getEmail().equals(chaosong.get(j))) {
                            //重复
                            LG.i("GettMailAccountsSuccess chaosong add 3 = " + chaosong.get(j));
                            isconfu = true;
                        }
                    }
                    if (!isconfu) {
                        LG.i("GettMailAccountsSuccess chaosong add to i  = " + i);
                        mType = 2;

                        if (StringUtil.isEmptySpace(people.get(i).getName())) {
                            people.get(i).setName(people.get(i).getEmail().split("@")[0]);
                        }
                        chaosong_com.addObjectAsync(people.get(i));
                    }
                    // Clearing s2 after cc tokens are added keeps the chained lookup at the end
                    // from running again.
                    s2="";


                } else {
                    ansong_com.clearCompletionText();

                    isconfu = false;
                    for (int j = 0; j < ansong.size(); j++
                    ) {
                        if (people.get(i).getEmail().equals(ansong.get(j))) {
                            //重复
                            isconfu = true;
                        }
                    }
                    if (!isconfu) {
                        mType = 3;
                        if (StringUtil.isEmptySpace(people.get(i).getName())) {
                            people.get(i).setName(people.get(i).getEmail().split("@")[0]);
                        }
                        ansong_com.addObjectAsync(people.get(i));
                    }


                }
            }
        }
        Log.e("qsd", "失去焦点后的文字 completionView.clearCompletionText();"+s2);


        // Reset so the next lookup's lujin 4 and 6 fall back to the cc and result lists.
        checkedList = new ArrayList<>();

        // On a forward or an "Rl" reply that still has cc addresses waiting in s2, a finished
        // lookup chains a second lookup for s2 into the cc field. lujin becomes 3 for a single cc
        // entry, so mailAddress and mailName hold it, and 4 for several. Because the cc paths
        // above reset s2 to "", the chain runs only once.
        if ((actionType.equals("F") || actionType.equals("Rl")) && !StringUtil.isBlank(s2)) {
            mType = 2;
            inflate.reAnsong.setVisibility(View.VISIBLE);
           inflate.reChaosong.setVisibility(View.VISIBLE);
            add = 2;
            if (cc != null) {
                if (cc.size() == 1) {
                    lujin = 3;
                    mailAddress = cc.get(0).getMail();
                    mailName = cc.get(0).getName();
                } else {
                    lujin = 4;
                }
            }
            LG.i(" GettMailAccounts  add =  " + add + " s2 =  " + s2);
            getMailAccountsPresenter.GettMailAccounts(s2, App.getConfig().getComToken(), App.getConfig().getUserToken());


        }

    }


    //把List中的数据转换成string
    private String listToString(List<CheckBean> list) {
        // Joins each bean's content with ";" and no trailing separator: three beans give "a;b;c";
        // null or empty gives "".
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i).getContent() + ";");
                } else {//这里是最后一次循环了，所以不需要再加“;”了~
                    sb.append(list.get(i).getContent());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Same join over recipient mail values.
     */
    private String listToString2(List<PostBody.SendMailInfoBean.RecipientsBean> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i).getMail() + ";");
                } else {//这里是最后一次循环了，所以不需要再加“;”了~
                    sb.append(list.get(i).getMail());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Removes beans with a repeated mail from the list passed in, so the caller's list itself
     * changes, then joins the remaining mail values with ";".
     */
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
     * Joins recipient address values with ";".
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

    /**
     * Joins cc address values with ";".
     */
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

    /**
     * First stage of address suggestions: copies name and address from the first search, then runs
     * a second query (page 1, 50 rows) while search text remains.
     */
    @Override
    public void SearchAccountsSuccess(SearchAccountsResponse response) {

        Log.e("qsd","SearchAccountsSuccess"+response);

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
            searchMailAccountsPresenter.QureAccounts(searchString, 1, 50, mailStorageType, App.getConfig().getComToken(), App.getConfig().getUserToken());
        }

    }

    /**
     * Appends the second query's results and shows the popup only when there is anything to show.
     */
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

        if (list!=null && list.size() > 0){
            showWindow(view,list);
        }
    }


    /**
     * Polls delivery status after a send: a status list stops polling and closes on code "250" or
     * shows the message otherwise; a missing status repolls after 500 ms while isimt holds and
     * fewer than six replies have come.
     */
    @Override
    public void GetDeliveryStatusSuccess(CheckMailssResponse response) {

        deliveryStatusCount++;

        // Any returned data first refreshes the main tab through a sticky-free MainTabEvent.
        if (response.getData() != null) {
            EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
            EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
            if (response.getData().getSingleMailDeliveryStatuses() != null  ) {
                isimt = false;
                App.hideLoading();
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

    /**
     * After a post, the task id is stored; approval requirements show a dialog and keep the screen
     * open, otherwise the code either polls delivery or shows a save or send toast and closes.
     */
    @Override
    public void PostMail(PostMailResponse response) {
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
        taskid = response.getTaskId();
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
                // Polling starts from zero so each post gets its own poll budget.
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

    /**
     * Fills a reply or forward from the original: quote, template text, recipients, cc plus
     * automatic cc, attachments, sender and labels, then looks up recipients and leaves cc in s2
     * for the chained lookup.
     */
    @Override
    public void GetMailDetailSuccess(MailDetailResponse response) {
        // The quoted original comes from boxHtml, not from this reply.
        htmlContent2 = boxHtml;
        if(!StringUtil.isBlank(response.getSendMailInfo().getTemplateHtmlContent())) {
            String htmlContent2 = "<div id=\"signTemplateTextContent\">" + response.getSendMailInfo().getTemplateHtmlContent() + "</div>";
            inflate.editor.setHtml(htmlContent2);
            // The cursor is put at the start once, so the new text goes above the quote.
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
        // Plain replies keep the target chosen from request 14.
        if (!actionType.equals("R")) {
            recipients = response.getSendMailInfo().getRecipients();
        }
        cc = response.getSendMailInfo().getCc();

       //抄送
        String ccAddress = response.getSettingInformationData().getAutomaticCCAddress();
        String automaticCopy = response.getSettingInformationData().getOtReAutomaticCopy();

        // Automatic cc applies only with a non-blank address and an on switch other than "0".
        if (!StringUtil.isBlank(ccAddress) && !StringUtil.isBlank(automaticCopy) && !automaticCopy.equals("0")) {
            // The other branch handles a split with no parts, which happens for a value such as
            // ";".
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

        // Forwards carry the original attachments too; replies keep them aside in
        // oldAttachmentList for the attachment sheet.
        if ("F".equals(actionType)) {
            list.addAll(oldList);
            list.addAll(attachmentList);

            Log.e("qsd","actionType"+actionType);

            oldAttachmentState = false;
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
                    // Reply-all drops the original sender, ignoring case; stepping i back after a
                    // removal checks the item that moved into that slot.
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
        // s2 waits for the chained cc lookup that runs after the recipients lookup finishes.
        s2 = listToString3(cc);


           Log.e("qsd","GetMaildetailSuccess 1"+new Gson().toJson(response) +"s2===="+s2 +"s1===="+s1);

        // One recipient uses lujin 1 with its own address and name; several use lujin 2, indexing
        // recipients.
        if (recipients != null){
            if (recipients.size()==1){
                lujin =1;
                mailAddress = recipients.get(0).getMail();
                mailName = recipients.get(0).getName();
            }else {
                lujin=2;
            }
        }

        if (!StringUtil.isBlank(s1)) {
            mType=1;
            getMailAccountsPresenter.GettMailAccounts(s1, App.getConfig().getComToken(), App.getConfig().getUserToken());
        }

        Log.e("qsd","actionType"+actionType+"fileAdapter"+list.size()+"==="+fileAdapter.getData().size());

        oldAttachmentList.clear();


        for (int i = 0; i < list.size(); i++) {
            fileResponse = new FileResponse();
            fileResponse.setName(list.get(i).getName());
            // Sizes from this reply are multiplied by 1024: "12.5" becomes "12800.0".
            fileResponse.setSize(Double.parseDouble(list.get(i).getSize())*1024+"");
            // Relative URLs get the module base plus "v2/preView/"; "download" is swapped for
            // "preView" for display.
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

            // The original's sender becomes the sender when it matches an account; otherwise the
            // first account is shown, or an error text when there are none.
            if (!StringUtil.isBlank(sendUser)) {
                inflate.sendEmail.setText(sendUser);

                if(users!=null){
                    for (int i = 0; i < users.size(); i++) {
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
        // The original message id goes out with later posts.
        originMsgId = response.getSendMailInfo().getMessageId();

        if(response.getSendMailInfo().getTagObjects()!=null){
            setLageBeans.clear();
            setLageBeans.addAll(response.getSendMailInfo().getTagObjects());
            LG.i("flow set1 "+setLageBeans.size());
            flowAdapter.setDataNotify(setLageBeans);
        }
    }


    /**
     * For drafts, "Z" and approval, restores the whole mail: sender if none is set, body,
     * priority, receipt, tracking icon, attachments, and labelled To and cc tokens.
     */
    @Override
    public void GetMailDetailsSuccess(MailDetailsResponse mailDetailsResponse) {
        htmlContent2 = mailDetailsResponse.getHtmlContent();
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
                // The sender is only set when the field is still empty, so an account chosen
                // earlier is kept.
                inflate.sendEmail.setText(mailDetailsResponse.getFrom());
                for (int k = 0; k < users.size(); k++) {
                    if (users.get(k).getMailAccount().equals(mailDetailsResponse.getFrom())) {
                        sendMailInfoBean.setSendDisplayName(users.get(k).getSendDisplayName());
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
            // Priority counts as urgent when it is "1" or a fixed text value; anything else clears
            // urgent.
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
            // Draft attachment sizes are kept as sent, not multiplied.
            if (attachmentListBeans != null) {
                //附件
                for (int m = 0; m < attachmentListBeans.size(); m++) {
                    fileResponse = new FileResponse();
                    fileResponse.setName(attachmentListBeans.get(m).getName());
                    fileResponse.setSize(attachmentListBeans.get(m).getSize());
                    fileResponse.setUrl(attachmentListBeans.get(m).getUrl().replace("download", "preView"));
                    urlList.add(fileResponse);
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
                    // Without a contact name the owner name is used, then the personal name; the
                    // token gets mself 0.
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
                    if (recipients.get(j).getContDelState() == 1) {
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
                // Tokens already in shoujian are skipped.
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
                        mType = 1;
                        completionView.addObjectSync(people.get(k));
                    }

                }
            }

            //抄送人
            List<RecipientsBean> cc = mailDetailsResponse.getCc();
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

                // Cc tokens open the cc row; clearing s2 stops any chained cc lookup.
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
                        mType = 2;
                        LG.i("chaosong = " + people.size() + " " + new Gson().toJson(people));

                        chaosong_com.addObjectAsync(people.get(k));
                        chaosong_com.requestFocus();
                    }
                    s2 = "";
                }
            }
        }
    }

    /**
     * If a template was chosen from the menu and the editor already has content, the user confirms
     * first; the message names the other sending account when the reply's sender differs. Settings
     * are applied either way.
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
            AlertTipsDialog dialog = new AlertTipsDialog(mContext, getString(R.string.mail_mailbox_template), tipsTxt2);
            dialog.show();
            dialog.setCreateListener(new AlertTipsDialog.ClickListenerInterface() {
                @Override
                public void clickCancel() {
                    dialog.dismiss();
                }

                @Override
                public void clickOK() {
                    // Only a confirmed choice becomes the current template.
                    templateid = otherTemplateId;
                    dialog.dismiss();
                    setMailWriteSuccess(mailWriteResponse);
                }
            });
        } else {
            setMailWriteSuccess(mailWriteResponse);
        }
        if (mailWriteResponse.getSettingInformationData() != null) {
            settingInformationState(mailWriteResponse.getSettingInformationData());
        }
    }

    /**
     * Applies mail settings: delayed-send confirmation, a reply or forward subject prefix, and
     * default urgency.
     */
    private void settingInformationState(SettingInforBean inforBean) {
        //预先延迟
        if (StringUtil.isBlank(inforBean.getAutomaticallyDelay())) {
            // The delay confirmation needs both a non-blank switch other than "0" and a time
            // value.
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
            // Prefix style "1" uses "Re:" and "Fw:", any other style "RE:" and "FW:"; subject
            // "Offer" on a reply with style "1" becomes "Re:Offer".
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
            inflate.etZhuti.setText(stringBuilder.toString());
        }

        //默认紧急 等级1为紧急
        if (!StringUtil.isBlank(inforBean.getDefaultUrgent())) {
            // Only a non-blank default changes urgency; "1" turns it on.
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
     * After an account switch, a template by name asks before the body is replaced; otherwise it
     * is applied directly.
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
     * Wraps body HTML in a page with a device-width viewport and images capped at full width.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width,"
                + "initial-scale=1.0,maximum-scale=1.0,minimum-scale=1.0\">"
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * For each address, writes the part before "@" followed by the whole address, joined with ";";
     * every item must contain "@", since indexOf returns -1 otherwise.
     */
    private String listToString4(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {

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
        getMailLabelList(object);
    }

    /**
     * Tag 400 comes from AddLageActivity, started by the old label dialog; it closes that dialog
     * and reloads labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.AddEvent event) {
        LG.i("AddEvent更新");
        if (event.getTag() == 400) {
            choseLageDialog.cancle();
            getMailLabels();
        }
    }

    /**
     * Parses the label list, marks chosen labels, and opens the new or old picker; confirming
     * rebuilds setLageBeans and the chips.
     */
    private void getMailLabelList(Object mailLabels) {
        lageBeans.clear();
        sysLageBeans.clear();
        JSONArray jsonArray = JSONArray.parseArray(new Gson().toJson(mailLabels));
        for (int i = 0; i < jsonArray.size(); i++) {
            LageBean bean = new LageBean();
            bean.setLabelName(jsonArray.getJSONObject(i).getString("labelName"));
            bean.setModuleCode(jsonArray.getJSONObject(i).getString("moduleCode"));
            bean.setColor(jsonArray.getJSONObject(i).getInteger("color"));
            bean.setLabelId(jsonArray.getJSONObject(i).getString("labelId"));
            bean.setCid(jsonArray.getJSONObject(i).getInteger("cid"));
            bean.setLabelType(jsonArray.getJSONObject(i).getInteger("labelType"));
            // A label is marked checked when its id is already in setLageBeans, so reopening shows
            // the current choice.
            if (setLageBeans.size() > 0) {
                Log.e("qsd", "setlageBeans==" + setLageBeans.size() + new Gson().toJson(setLageBeans));
                for (int j = 0; j < setLageBeans.size(); j++) {
                    if (setLageBeans.get(j).getLabelId().equals(jsonArray.getJSONObject(i).getString("labelId"))) {
                        bean.setChecked(true);
                    }
                }
            }
            if (showNewLabel) {
                lageBeans.add(bean);
            } else {
                // In the old picker, label types 0 and 1 are kept out of the list shown and added
                // back when checked.
                if (jsonArray.getJSONObject(i).getInteger("labelType") == 0 || jsonArray.getJSONObject(i).getInteger("labelType") == 1) {
                    sysLageBeans.add(bean);
                } else {
                    lageBeans.add(bean);
                }
            }
        }
        if (showNewLabel) {
            NewChoseLageDialog newChoseLageDialog = new NewChoseLageDialog(mContext);
            newChoseLageDialog.show();
            newChoseLageDialog.setParameter(lageBeans, CtId + "");
            newChoseLageDialog.setCreateListener(new NewChoseLageDialog.ClickListenerInterface() {
                @Override
                public void clickOk(ArrayList<LageBean> beans) {
                    // An empty choice is refused with a toast and the previous labels stay.
                    if (beans.size() == 0) {
                        ToastUtil.showToast(getString(R.string.choice_tab));
                    } else {
                        setLageBeans.clear();
                        for (int i = 0; i < sysLageBeans.size(); i++) {
                            if (sysLageBeans.get(i).isChecked()) {
                                setLageBeans.add(sysLageBeans.get(i));
                            }
                        }
                        setLageBeans.addAll(beans);
                        flowAdapter.setDataNotify(setLageBeans);
                    }
                }

                @Override
                public void upDateLabels() {
                    getMailLabels();
                }
            });
        } else {
            choseLageDialog = new ChoseLageDialog(mContext, lageBeans);
            choseLageDialog.setOnClickListener(new ChoseLageDialog.OnClickListener() {
                @Override
                public void click_done(List<LageBean> mList) {
                    Log.e("qsd", "checkedList" + mList.size() + "checkedList" + new Gson().toJson(mList));
                    if (mList.size() == 0) {
                        ToastUtil.showToast(getString(R.string.choice_tab));
                    } else {
                        setLageBeans.clear();
                        for (int i = 0; i < sysLageBeans.size(); i++) {
                            if (sysLageBeans.get(i).isChecked()) {
                                setLageBeans.add(sysLageBeans.get(i));
                            }
                        }
                        setLageBeans.addAll(mList);
                        flowAdapter.setDataNotify(setLageBeans);
                        choseLageDialog.cancle();
                    }
                }

                @Override
                public void go() {

                    // Adding a new label goes through AddLageActivity, which answers with AddEvent
                    // tag 400.
                    Intent intent = new Intent(mContext, AddLageActivity.class);
                    intent.putExtra("tag", 400);
                    startActivity(intent);
                }
            });
            choseLageDialog.builder().show();
        }

    }

    /**
     * With node choices needed, node details are fetched first; otherwise the approval is
     * triggered with no chosen approvers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.ApproveSelectEvent event) {
        LG.i("ApproveSelectEvent " + taskid);
        approvalNode = event.getBean();
        if (!ListUtils.isEmpty(event.getBean().getInitiatorChoiceNodeInfoVoList())) {
            //需要填写审批节点信息
            getApprovalNodeReminder(event.getBean().getFlowInfoId());
            return;
        }
        //不需要填写审批节点信息，直接触发审批流程
        getApprovalManualTrigger(approvalNode, null);
    }


    /**
     * 手动执行审批触发
     *
     * @param approval      审批节点信息
     * @param nodeUserVoMap 发起人选择的节点审批人，可为空
     */
    private void getApprovalManualTrigger(ApprovalBean approval, ArrayList<Map<String, Object>> nodeUserVoMap) {
        // Both billId and businessKey are the saved task id, so a mail must have been saved or
        // posted before an approval trigger.
        Map<String, Object> map = new HashMap<>();
        map.put("billId", taskid);
        map.put("moduleCode", approval.getTriggerModule());
        map.put("optCode", approval.getTriggerModuleAction());
        map.put("strucId", "1");
        Map approvalFlowInfoMap = new HashMap<>();
        approvalFlowInfoMap.put("flowInfoId", approval.getFlowInfoId());
        map.put("approvalFlowInfoVo", approvalFlowInfoMap);
        Map touchFlowMap = new HashMap<>();
        touchFlowMap.put("businessKey", taskid);
        touchFlowMap.put("dfInfoId", approval.getFlowInfoId());
        // Without chosen approvers an empty list is sent rather than null.
        if (!ListUtils.isEmpty(nodeUserVoMap)) {
            touchFlowMap.put("rfNodeUserVos", nodeUserVoMap);
        } else {
            touchFlowMap.put("rfNodeUserVos", new ArrayList<>());
        }
        map.put("touchFlow", touchFlowMap);

        // The reply comes back to onSuccess with tag 100, which closes the screen.
        defaultPresenter.postNoResponseAsBody(100, map, HttpManager.URLNoResponseAsBodyKey.manualTrigger);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.FastTextEvent event) {
        LG.i("FastTextEvent");
        String tutText = event.getText();
        // Line breaks are dropped and straight apostrophes become the &lsquo; entity before the
        // text goes into the editor as HTML.
        tutText = tutText.replaceAll("\n", "");
        tutText = tutText.replaceAll("'", "&lsquo;");
        // The fast text is inserted at the editor's cursor.
        inflate.editor.insertHtml(tutText);

        LG.i(inflate.editor.getHtml() + "");
    }


    /**
     * Asks for permissions of the owning account, or of the current user when none is set.
     */
    private void getJurisdiction() {
        Map<String, Object> map = new HashMap<>();
        if (ownerCtId == null) {
            map.put("targetCtid", App.getConfig().getCtId());
        } else {
            map.put("targetCtid", ownerCtId);
        }
        defaultPresenter.getRequestObjectAsQuery(10, map, HttpManager.URLRequestObjectAsQueryMap.getJurisdiction);
    }

    /**
     * Builds the contact-source menu once; the new framework offers four sources, the old one
     * offers contacts, suppliers when module BF007 is authorized, and colleagues. Each choice
     * opens a picker with the target field's current tokens.
     */
    private void showMoreListDialog() {
        if (moreListDialog == null) {
            List<String> list = new ArrayList<>();
            Map map = SpUtil.getMap(mContext, "AuthorizeModuleMaps");
            if (isNewCode) {
                list.add(getString(R.string.mail_private_sea_customer));
                list.add(getString(R.string.mail_open_sea_customer));
                list.add(getString(R.string.mail_supplier_customer));
                list.add(getString(R.string.mail_select_colleagues));
            } else {
                list.add(getString(R.string.mail_contact_customer));
                if (map != null && map.size() > 0) {
                    if (map.containsKey("BF007")) {
                        list.add(getString(R.string.mail_supplier_customer));
                    }
                }
                list.add(getString(R.string.mail_select_colleagues));
            }
            moreListDialog = new MoreListDialog(mContext, list, true);
            moreListDialog.setCancelable(true);
        }
        moreListDialog.show();
        moreListDialog.setCreateListener(new MoreListDialog.ClickListenerInterface() {
            @Override
            public void clickOK(int position) {
                moreListDialog.dismiss();
                // Current tokens of the target field are passed so the picker can show them as
                // already chosen.
                List<Person> personList = new ArrayList<>();
                if (add == 1)
                    personList.addAll(completionView.getObjects());
                else if (add == 2)
                    personList.addAll(chaosong_com.getObjects());
                else
                    personList.addAll(ansong_com.getObjects());
                if (isNewCode) {
                    if (position == 0) {
                        Intent intent = new Intent(mContext, ContactsListActivity.class);
                        intent.putExtra("ModuleFlag", "NewBF001");
                        intent.putParcelableArrayListExtra("InputPersonList", (ArrayList<? extends Parcelable>) personList);
                        intent.putExtra("SeasFlag", 0);
                        intent.putExtra("MakeNewFrameWorkTag", isNewCode);
                        startActivity(intent);
                    } else if (position == 1) {
                        Intent intent = new Intent(mContext, ContactsListActivity.class);
                        intent.putExtra("ModuleFlag", "NewBF001");
                        intent.putParcelableArrayListExtra("InputPersonList", (ArrayList<? extends Parcelable>) personList);
                        intent.putExtra("SeasFlag", 1);
                        intent.putExtra("MakeNewFrameWorkTag", isNewCode);
                        startActivity(intent);
                    } else if (position == 2) {
                        Intent intent = new Intent(mContext, ContactsListActivity.class);
                        intent.putExtra("ModuleFlag", "NewBF007");
                        intent.putParcelableArrayListExtra("InputPersonList", (ArrayList<? extends Parcelable>) personList);
                        intent.putExtra("MakeNewFrameWorkTag", isNewCode);
                        startActivity(intent);
                    } else if (position == 3) {
                        Intent intent = new Intent(mContext, OwnerMultipleChoiceActivity.class);
                        intent.putExtra("SelectOne", true);
                        intent.putExtra("type", 100);
                        intent.putExtra("ModuleFlag", "all");
                        intent.putExtra("ChangeStyle", 0);
                        intent.putParcelableArrayListExtra("InputPersonList", (ArrayList<? extends Parcelable>) personList);
                        startActivity(intent);
                    }
                } else {
                    if (position == 0) {
                        Intent intent = new Intent(mContext, ContactsListActivity.class);
                        intent.putExtra("ModuleFlag", "BF001");
                        intent.putParcelableArrayListExtra("InputPersonList", (ArrayList<? extends Parcelable>) personList);
                        startActivity(intent);
                    } else if (position == 1) {
                        Intent intent = new Intent(mContext, ContactsListActivity.class);
                        intent.putExtra("ModuleFlag", "BF007");
                        intent.putParcelableArrayListExtra("InputPersonList", (ArrayList<? extends Parcelable>) personList);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, OwnerChoiceActivity.class);
                        intent.putExtra("SelectOne", true);
                        intent.putExtra("type", 100);
                        intent.putExtra("ModuleFlag", "all");
                        intent.putExtra("ChangeStyle", 0);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Lists templates fitting the mode: types 2, 5, 6 and 8 for new mail, 3, 5, 7 and 8 for
     * replies, 4, 6, 7 and 8 for forwards; other modes get an empty menu.
     */
    private void showMailTemplate() {
        final List<String> lists = new ArrayList<>();
        if (actionType.equals("W")) {
            for (MailTemplateListBean bean : templateLists) {
                if (bean.getTemplateType().equals("2") || bean.getTemplateType().equals("5") || bean.getTemplateType().equals("6")
                        || bean.getTemplateType().equals("8")) {
                    lists.add(bean.getTemplateName());
                }
            }
        } else if (actionType.equals("R") || actionType.equals("Rl")) {
            for (MailTemplateListBean bean : templateLists) {
                if (bean.getTemplateType().equals("3") || bean.getTemplateType().equals("5") || bean.getTemplateType().equals("7")
                        || bean.getTemplateType().equals("8")) {
                    lists.add(bean.getTemplateName());
                }
            }
        } else if (actionType.equals("F")) {
            for (MailTemplateListBean bean : templateLists) {
                if (bean.getTemplateType().equals("4") || bean.getTemplateType().equals("6") || bean.getTemplateType().equals("7")
                        || bean.getTemplateType().equals("8")) {
                    lists.add(bean.getTemplateName());
                }
            }
        }

        final MoreListFillDialog moreListDialog = new MoreListFillDialog(mContext, lists);
        moreListDialog.setCancelable(true);
        moreListDialog.show();
        moreListDialog.setCreateListener(new MoreListFillDialog.ClickListenerInterface() {
            @Override
            public void clickOK(int position) {
                moreListDialog.dismiss();
                // The choice is matched back by name; the first template with that name wins.
                for (MailTemplateListBean bean : templateLists) {
                    if (bean.getTemplateName().equals(lists.get(position))) {
                        otherTemplateId = bean.getTemplateId();
                        templateName = bean.getTemplateName();
                        break;
                    }
                }
                // New mail reloads write data with the template, which goes through
                // MailWriteSuccess; replies and forwards fetch only the template content (tagged
                // 12).
                if (StringUtil.isBlank(actionType) || actionType.equals("W")) {

                    mailWritePresenter.MailWrite(otherTemplateId, CtId, "", App.getConfig().getComToken(), App.getConfig().getUserToken());
                } else if (actionType.equals("R") || actionType.equals("Rl") || actionType.equals("F")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "detail");
                    map.put("templateId", otherTemplateId);
                    defaultPresenter.getRequestObjectAsQuery(12, map, HttpManager.URLRequestObjectAsQueryMap.getMailsTemplateContent);
                }
            }
        });
    }


    /**
     * Applies write data: sender for W, A and FileMail, automatic cc 500 ms later, template text
     * and default signature, and attachments.
     */
    private void setMailWriteSuccess(MailWriteResponse response) {
        //Change the sending account
        if (actionType.equals("W") || actionType.equals("A") || actionType.equals("FileMail")) {
            inflate.sendEmail.setText(response.getSendMailInfo().getSendUser());
            if (users != null) {
                for (int i = 0; i < users.size(); i++) {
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
            @Override
            public void run() {
                // Replies and forwards use the reply automatic-cc switch and address; other modes
                // use the general copy switch and address. One address uses lujin 3, several use
                // lujin 6 with result.
                if (actionType.equals("F") || actionType.equals("Rl") || actionType.equals("R")) {
                    //Automatic Cc for replies and forwards
                    if (response.getSettingInformationData() != null && "1".equals(
                            response.getSettingInformationData().getOtReAutomaticCopy()) && !StringUtil.isBlank(response.getSettingInformationData().getAutomaticCCAddress())) {
                        result = Arrays.asList(
                                response.getSettingInformationData().getAutomaticCCAddress().split(";"));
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
                        // This branch changes nothing when mailAddress is set.
                        if (!StringUtil.isBlank(mailAddress)) {
                        }
                    }
                }
            }
        }, 500);
        //Write or reply email template text content + signature addition
        String templateStr = "";
        String htmlStr = "";
        // Template text is only inserted for new mail.
        if (!StringUtil.isBlank(response.getSendMailInfo().getTemplateHtmlContent()) && actionType.equals("W")) {
            templateStr = response.getSendMailInfo().getTemplateHtmlContent() + "<br><br>";
            htmlStr = "<div id=\"signTemplateTextContent\">" + response.getSendMailInfo().getTemplateHtmlContent() + "</div>";
        } else {
            htmlStr = "<div id=\"signTemplateTextContent\"></div>";
        }
        if (!StringUtil.isBlank(response.getSendMailInfo().getSignDefault().getSignContent())) {
            signContent = "<div id=\"signDefaultTextContent\">" + response.getSendMailInfo().getSignDefault().getSignContent() + "</div>";
            // The default signature is added only when settings ask for it and it has not been
            // added before.
            if (response.getSettingInformationData() != null && !StringUtil.isBlank(
                    response.getSettingInformationData().getIsInsertSign()) && response.getSettingInformationData().getIsInsertSign().equals("1") && !defalutSignLoad) {
                htmlStr = htmlStr + "<br>" + signContent;
                defalutSignLoad = true;
            }
        }
        if (!StringUtil.isBlank(htmlStr)) {
            if (!StringUtil.isBlank(inflate.editor.getHtml())) {
                // An existing template div is replaced only when there is new template text;
                // otherwise the new block is appended after the current body.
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
                // The && binds first: a plain reply moves the cursor only once, while reply-all
                // and forward move it every time.
                inflate.editor.focusCursorFirst();
                hasEditFocusFirst = true;
            }
        }
        if (response.getSendMailInfo().getAttachmentList() != null && response.getSendMailInfo().getAttachmentList().size() > 0) {
            List<MailsWriteBean.AttachmentListBean> attachmentList = response.getSendMailInfo().getAttachmentList();
            for (int i = 0; i < attachmentList.size(); i++) {
                fileResponse = new FileResponse();
                fileResponse.setName(attachmentList.get(i).getName());
                // Write-data sizes come from originSize, multiplied by 1024.
                fileResponse.setSize(Double.parseDouble(attachmentList.get(i).getOriginSize()) * 1024 + "");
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
     * After an account switch the body is replaced by the new account's template and signature, or
     * by the signature alone, or cleared; attachments from the reply are appended.
     */
    private void setMailWSwitchAccountiteSuccess(MailWriteResponse response) {
        //Write or reply email template text content +Signature addition
        String htmlStr = "";
        if (StringUtil.isBlank(response.getSendMailInfo().getTemplateHtmlContent())) {
            inflate.editor.setHtml("");
            inflate.editor.setPlaceholder(getResources().getString(R.string.send_mail_edit));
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
                // Sizes here come from getSize, multiplied by 1024.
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
     * Applies a template chosen by name: blank content clears the body; otherwise the template div
     * is replaced or a new one is inserted. Attachments listed in the template JSON are appended.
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
     * Picks an icon URL by extension, the text after the last dot that is not the first character:
     * "A.ZIP" gets the archive icon, a name without a dot the default icon.
     */
    private String setLargerFieldIcon(String fileName) {
        String texted = "";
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

    /**
     * Saves a snapshot of the form to SpUtil and sets the state flag that the next opening reads;
     * skipped while a picker or camera is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.SaveDraftMailEvent event) { // 切换到后台时执行的保存操作
        LG.i("写邮件切换到后台");
        if (!isDoPhoto) {
            unDoneDraftType = 1;
            Map map = new HashMap<>();
            String et_zhuti = inflate.etZhuti.getText().toString();
            if (StringUtil.isBlank(originalHtmlContent)) {
                originalHtmlContent = "";
            }
            // The body is saved with the quote appended, as saveMail sends it.
            map.put("HtmlContent", inflate.editor.getHtml() == null ? originalHtmlContent : (inflate.editor.getHtml() + originalHtmlContent));
            map.put("AttachmentList", GsonUtils.GsonString(fileAdapter.getData()));
            map.put("RecipientList", GsonUtils.GsonString(completionView.getObjects()));
            map.put("CCList", GsonUtils.GsonString(chaosong_com.getObjects()));
            map.put("UnDoneDraftSubject", et_zhuti);
            map.put("UnDoneDraftMailAddress", inflate.sendEmail.getText().toString());
            map.put("LageList", GsonUtils.GsonString(setLageBeans));
            map.put("OriginMid", originMid);
            map.put("OriginMsgId", originMsgId);
            // Stored as text, so a null owner is saved as "null".
            map.put("OwnerCtId", "" + ownerCtId);
            map.put("ReplyToBean", GsonUtils.GsonString(replyToBean));
            map.put("ActionType", actionType);
            map.put("SendUser", sendMailInfoBean.getSendUser());
            map.put("SendDisplayName", sendMailInfoBean.getSendDisplayName());
            SpUtil.putInt("UnDoneDraftMailState", 1);
            SpUtil.putMap(mContext, "UnDoneDraftMailData", map);
        }
    }

    /**
     * Returning to the foreground clears the snapshot unless a picker was open; isDoPhoto is reset
     * either way, so the next background event saves again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.DeleteDraftMailEvent event) { // 切换到前台时执行的删除操作
        LG.i("写邮件从后台切换到前台");
        if (!isDoPhoto) {
            unDoneDraftType = 0;
            SpUtil.remove("UnDoneDraftMailState");
            SpUtil.remove("UnDoneDraftMailData");
        }
        isDoPhoto = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.SendLetterTemplateBeanEvent event) { // 插入开发信模板
        LG.i("开发信");
        // Closes the input pane before inserting the letter template.
        inflate.smoothLayout.closeInputPane();
        inflate.editorAdd.setImageResource(R.mipmap.icon_editor_add);
        expandPanel = false;
        LetterTemplateBean.LetterTemplateList bean = event.getBean();
        if (!StringUtil.isBlank(bean.getHtml())) {
            String html = bean.getHtml().replaceAll("\n", "").replaceAll("'", "&lsquo;");
            inflate.editor.insertHtml(html);
        }
        // Subjects are used only when the subject is empty, joined with ",": "A" and "B" give
        // "A,B".
        if (StringUtil.isBlank(inflate.etZhuti.getText().toString())) {
            if (!ListUtils.isEmpty(bean.getSubjects())) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < bean.getSubjects().size(); i++) {
                    builder.append(bean.getSubjects().get(i));
                    builder.append(",");
                }
                inflate.etZhuti.setText((builder.substring(0, builder.length() - 1)));
            }
        }
        // Template attachments are appended after the existing ones.
        if (!ListUtils.isEmpty(bean.getAttachmentList())) {
            urlList.addAll(bean.getAttachmentList());
            fileAdapter.clearData();
            fileAdapter.addData(urlList);
        }
    }

    @Override
    public void onTokenIgnored(Person token) {

    }

}
