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

/**
 * A single activity serves as the view for every presenter created in initPresenter, and receives
 * callbacks from all of them.
 */
public class SendMailActivity extends BaseActivity<PostMailPresenter> implements LageListContract.View, PostMailContract.View, UploadFileContract.View,
        UploadAwsFileContract.View, TokenCompleteTextView.TokenListener<Person>, GetAccountsContract.View, SearchAccountsContract.View, GetDeliveryStatusContract.View
        , MoveFilesContract.View, GetMailAccountsContract.View, GetMailDetailsContract.View, GetMaildetailContract.View, MailWriteContract.View, DefaultContract.View, MailDeleteContract.View {


    /**
     * Request codes 1 to 4 and 100 must stay distinct so each returned result can be matched to
     * the request that started it.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 1;
    public static final int CODE_TAKE_PHOTO = 2;
    private static final int SELECT_FILE = 3;
    private static final int REQUEST_CODE_IMAGE_CHOOSER = 4;
    /**
     * These flags are static, so their values are shared by every instance of this screen and
     * persist for the life of the process.
     */
    public static int sensitiveName;
    public static int sensitiveOwnerName;
    public static int sensitiveSee;
    public static int sensitiveStrange;
    private String CtId;
    private ApprovalBean approvalNode;
    private UploadFilePresenter uploadFilePresenter;
    private UploadAwsFilePresenter uploadAwsFilePresenter;
    private GetDeliveryStatusPresenter deliveryStatusPresenter;
    private GetMailDetailPresenter getMailDetailPresenter;
    private GetMailDetailsPresenter getMailDetailsPresenter;
    private MailWritePresenter mailWritePresenter;
    private MailDeletePresenter mailDeletePresenter;
    private MoveFilesPresenter moveFilesPresenter;
    private int REQUEST_CODE_IMAGE_SANDBOX = 100;
    private boolean isgone = true;
    private ActivitySendMailBinding inflate;
    private int mType = 1;
    /**
     * Both token holders start as empty objects rather than null, so they can be read before any
     * token response arrives.
     */
    private OssTokenResponse oss1 = new OssTokenResponse();
    private OssTokenResponse oss2 = new OssTokenResponse();
    private File newFile;
    private String storageType = "";
    List<FileResponse> urlList;
    String cameImage;
    private ArrayList<AccountsResponse> users;

    private List<FileResponse> cameImages = new ArrayList<>();
    private List<CheckBean> checkedList = new ArrayList<>();
    private String htmlContent = "";
    private String subject = "";
    private PostBody.SendMailInfoBean sendMailInfoBean;
    private boolean enableTrack = false;
    private boolean urgent = false;
    private boolean reply = false;
    private String action = "send";
    private int type = 0;
    private boolean realTime = true;
    private String sendType = "new";
    private String deliverDate = "";
    private List<String> email;
    private List<String> email2;
    ContactsCompletionView completionView;
    private ContactsCompletionView view;
    ArrayAdapter<Person> adapter;
    ArrayAdapter<Person> adapter3;
    ArrayAdapter<Person> adapter2;

    List<Person> people;

    List<PostBody.SendMailInfoBean.RecipientsBean> recipients;
    private List<PostBody.SendMailInfoBean.RecipientsBean> recipientsBeans;
    private PostBody.SendMailInfoBean.RecipientsBean recipientsBean;
    private List<PostBody.SendMailInfoBean.CcBean> cc;
    private PostBody.SendMailInfoBean.CcBean ccBean;
    private List<PostBody.SendMailInfoBean.BccBean> bcc;
    private PostBody.SendMailInfoBean.BccBean bccBean;
    private List<PostBody.SendMailInfoBean.AttachmentListBean> attachmentList;
    private PostBody.SendMailInfoBean.AttachmentListBean attachmentListBean;
    private List<PostBody.SendMailInfoBean.ReplyToBean> replyToBeans;
    private PostBody.SendMailInfoBean.ReplyToBean replyToBean;
    /**
     * Stays null until an owner is assigned. Unboxing it to an int before then throws a
     * NullPointerException.
     */
    private Integer ownerCtId = null;
    private boolean isim = false;
    private boolean isimt = true;
    private GetMailAccountsPresenter getMailAccountsPresenter;
    private SearchMailAccountsPresenter searchMailAccountsPresenter;
    private String oldString = "";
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
    private int lujin = 0;
    private String emails;
    private int DZ = 0;
    private ChoseLageDialog choseLageDialog;
    private int taskid;
    private List<String> result;
    private List<String> tags;
    private SendFlowAdapter flowAdapter;
    private GetAccountsPresenter getAccountsPresenter;
    String searchString;
    private List<SeachAccountsBean> list;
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
    private String originalHtmlContent;
    private String s2;
    private JurisdictionBean jurisdiction;
    TimePickerView pvTime;
    private String templateName;
    private int templateid;
    private List<MailTemplateListBean> templateLists = new ArrayList<>();
    /**
     * The value -1 cannot be a list position.
     */
    private int otherTemplateId = -1;
    private BubbleDialog.Position mPosition = BubbleDialog.Position.TOP;
    private Auto mAuto = null;
    private boolean showDelayState = false;
    private String showDelayTime = "";
    private boolean isNewCode = false;
    private int unDoneDraftType = 0;
    private LageListPresenter lageListPresenter;
    private DefaultPresenter defaultPresenter;
    private int sensitiveMail = 0;
    private int mailStorageType = 0;
    private boolean isLargeFile = false;
    private int largeBaseUrlSize = 0;
    private boolean keepLoading = false;
    private boolean isDoPhoto = false;
    private boolean changePanel = false;
    private boolean expandPanel = false;
    private List<String> doFiles = new ArrayList<>();
    private String signContent = "";
    private boolean defalutSignLoad = false;
    private List<MailSignBean.MailSignList> signLists = new ArrayList<>();
    private MailSignListDialog signDialog;
    private boolean hasEditFocusFirst = false;
    private int deliveryStatusCount = 0;
    private int doSaveFinishState = 0;
    /**
     * Byte counts are kept as long so sizes past Integer.MAX_VALUE do not wrap.
     */
    private long currentSize = 0;
    private long totalSize = 0;

    private Map<String, PersonnelBean> accountMap = new HashMap<>();
    /**
     * The value -1 lies outside every list index, so it cannot be mistaken for a real position.
     */
    private int senderIndex = -1;
    private boolean showNewLabel = true;

    /**
     * These list references are final and never reassigned. Only their contents change.
     */
    private final ArrayList<LageBean> lageBeans = new ArrayList<>();
    private final ArrayList<LageBean> sysLageBeans = new ArrayList<>();
    private final ArrayList<LageBean> setLageBeans = new ArrayList<>();

    @Override
    public View getLayoutId() {
        // Each call builds a new binding and replaces the field. Views must be reached through
        // inflate only after this has run once.
        inflate = ActivitySendMailBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    /**
     * Bound to the main looper, so both the progress updates and the periodic saves run on the UI
     * thread, whichever thread posts the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // show upload progress
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                // Progress is pushed only once both byte counts are positive. Until then the
                // dialog is shown with whatever progress it already holds.
                if (currentSize > 0 && totalSize > 0) {
                    progressDialog.setProgress(currentSize, totalSize);
                }
            } else if (msg.what == 2) {
                // save the mail again every minute
                saveMail(1);
                // Reposting the same what-2 message makes this an endless 60,000 ms (1 × 60 ×
                // 1000) loop on the main thread. It stops only when pending what-2 messages are
                // removed from this handler. If saveMail throws, the next save is never scheduled.
                handler.sendEmptyMessageDelayed(2, 1 * 60 * 1000);
            }
        }
    };

    // restores the window dimming when the popup is closed
    private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // lp must be the window attributes captured when the popup was opened, so that the
            // rest of that state is written back along with alpha 1.0.
            lp.alpha = 1.0f;
            mActivity.getWindow().setAttributes(lp);
            popupWindow.dismiss();
        }
    };

    @Override
    public void initPresenter() {
        // The base presenter is initialised first. Every presenter below is given this activity as
        // its view, which is why the class implements each contract's View.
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

}
