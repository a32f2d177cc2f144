/*
 * Displays one mail in full and carries out what the user can do with it: read the body and
 * attachments, compose replies and forwards, move, delete, label, report, translate, approve, and
 * answer meeting invites or read receipts. loadData reads the intent extras and settings, then
 * asks defaultPresenter for the detail (request code 700) and the distribution rules (650).
 * onSuccess routes every generic response by its request code; 700 feeds GetMailDetailsSuccess,
 * which fills the views, builds the quoted-header HTML used when composing, and then asks for the
 * label list (800). The other presenters report through the contract callbacks further down.
 * Several fields link a click to its later callback: originMid is the mail on screen, cidlist is
 * the ordered id list for previous/next, mids holds the ids sent with an action, and lujin records
 * which action SetMailSuccess and GetRightsCheckSuccess are answering, so it must be set before
 * the request is fired.
 */
package com.fm.mxemail.views.mail.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivityMailDetailBinding;
import com.fm.mxemail.dialog.ApproveDialog;
import com.fm.mxemail.dialog.ChangeSubjectDialog;
import com.fm.mxemail.dialog.ChoseLageDialog;
import com.fm.mxemail.dialog.JubaoDialog;
import com.fm.mxemail.dialog.Jubao_gone_Dialog;
import com.fm.mxemail.dialog.Jubao_lj_Dialog;
import com.fm.mxemail.dialog.MeetingReminderDialog;
import com.fm.mxemail.dialog.NewStrangeCustomDialog;
import com.fm.mxemail.model.bean.CheckListBean;
import com.fm.mxemail.model.bean.LageBean;
import com.fm.mxemail.model.bean.MailApprovalDetailBean;
import com.fm.mxemail.model.bean.MailDistributeRulesBean;
import com.fm.mxemail.model.bean.MessgerGetBean;
import com.fm.mxemail.model.bean.PersonnelBean;
import com.fm.mxemail.model.bean.RecipientsBean;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.model.response.MailDetailsResponse;
import com.fm.mxemail.views.mail.adapter.FileAdapter;
import com.fm.mxemail.views.mail.adapter.NoticeAdapter;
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
import com.fm.mxemail.views.mail.presenter.BillLabelPutPresenter;
import com.fm.mxemail.views.mail.presenter.DetelePresenter;
import com.fm.mxemail.views.mail.presenter.DownloadFilePresenter;
import com.fm.mxemail.views.mail.presenter.GetMailAccountsPresenter;
import com.fm.mxemail.views.mail.presenter.GetMailDetailsPresenter;
import com.fm.mxemail.views.mail.presenter.GetRightsCheckPresenter;
import com.fm.mxemail.views.mail.presenter.LageListPresenter;
import com.fm.mxemail.views.mail.presenter.MailDeletePresenter;
import com.fm.mxemail.views.mail.presenter.MailListPresenter;
import com.fm.mxemail.views.mail.presenter.MailMergePostPresenter;
import com.fm.mxemail.views.mail.presenter.MailMovePresenter;
import com.fm.mxemail.views.mail.presenter.MailsMailboxesGetPresenter;
import com.fm.mxemail.views.mail.presenter.MailsSpamSetPostPresenter;
import com.fm.mxemail.views.mail.presenter.ManyMaillistPutPresenter;
import com.fm.mxemail.views.mail.presenter.MessgenerGetPresenter;
import com.fm.mxemail.views.mail.presenter.MessgenerPostPresenter;
import com.fm.mxemail.views.mail.presenter.SetMailPresenter;
import com.fm.mxemail.views.mail.presenter.TrackListPresenter;
import com.fm.mxemail.views.mail.presenter.UpdatePresenter;
import com.fm.mxemail.widget.AutoCom.Person;
import com.fm.mxemail.widget.giftlistdemo.GridViewAdapter;
import com.fm.mxemail.widget.giftlistdemo.Model;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.dialog.ActionSheetDialog;
import com.fm.mxemail.dialog.AlertFragmentDialog;
import com.fm.mxemail.dialog.ApproveDetailDialog;
import com.fm.mxemail.dialog.MoreListFillDialog;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.map.DataHolder;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.SpUtil;
import com.fm.mxemail.utils.StatusBarUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.views.main.activity.NewWebActivity;
import com.fm.mxemail.views.main.activity.WebEmlActivity;
import com.fm.mxemail.views.workbench.activity.GalleryActivity;
import com.fm.mxemail.widget.IWebView;
import java.io.Serializable;
import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.fm.mxemail.model.bean.CommentsBean;
import com.fm.mxemail.utils.CalendarReminderUtils;
import com.fm.mxemail.utils.NetUtil;
import com.fm.mxemail.utils.ToastUtil;
import java.util.Locale;
import android.content.res.TypedArray;
import android.widget.GridView;
import com.fm.mxemail.dialog.MailDistributeLogDialog;
import com.fm.mxemail.dialog.SenderSelectDialog;
import com.fm.mxemail.utils.MethodManage;
import com.fm.mxemail.views.manage.activity.CommonWebActivity;
import com.fm.mxemail.widget.giftlistdemo.ViewPagerAdapter;
import com.google.gson.Gson;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.fm.mxemail.dialog.QuotationAddAnnotationDialog;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.model.bean.BodyBean;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.TimeUtil;
import com.fm.mxemail.views.custom.activity.CustomNewAddActivity;
import com.fm.mxemail.widget.ItemView;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import android.text.TextUtils;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.utils.PatternUtil;
import com.google.gson.JsonObject;
import com.fm.mxemail.model.response.DownFlieResponse;
import com.fm.mxemail.model.response.MaillistResponse;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import com.fm.mxemail.dialog.NewChoseLageDialog;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.fm.mxemail.model.response.MessgenerGetResponse;


/**
 * Implements one View contract per presenter so each presenter can call back into this activity.
 * The generic DefaultContract.View callbacks (onSuccess, showLoading, stopLoading, showErrorMsg)
 * are shared by every request made through defaultPresenter and are told apart by request code.
 */
public class MailDetailActivity extends BaseActivity<GetMailDetailsPresenter> implements GetMailAccountsContract.View, UpdateContract.View, DetaleContract.View, TrackListContract.View, ManyMaillistPutContract.View, MailsSpamSetPostContract.View, MessengerGetContract.View, MessengerPostContract.View, MailMoveContract.View, MailsMailboxesGetContract.View, GetMailDetailsContract.View, BillLabelPutContract.View, LageListContract.View, GetRightsCheckContract.View, DownloadFileContract.View, MailMergePostContract.View, MailListContract.View, SetMailContract.View, MailDeleteContract.View, DefaultContract.View {
    /**
     * View binding inflated in getLayoutId. Every view on the page is reached through it,
     * including the included meeting (layoutMeeting) and receipt (layoutReceipt) sections.
     */
    private ActivityMailDetailBinding inflate;

    /**
     * Which approval list opened this page, from the intent. 0 means an ordinary mailbox; 1, 2 and
     * 3 map to the pending, solved and committed list types in loadData; 4 loads no list.
     * GetMailDetailsSuccess hides the normal bottom bar for any non-zero value, and
     * getMailCurrentDetail sends referer=approval for 1 to 4.
     */
    private int approval = 0;

    private int floder;
    private FileAdapter fileAdapter;
    /**
     * Distribution rule data from request 650. It is handed to MailDistributeLogDialog from the
     * action menu, so it stays null until that request answers.
     */
    private MailDistributeRulesBean rulesBean;
    /**
     * Generic presenter used for most requests. The integer passed with each call comes back as
     * the flag of onSuccess and as the requestCode of showLoading and showErrorMsg, which is how
     * results are routed.
     */
    private DefaultPresenter defaultPresenter;

    private Jubao_gone_Dialog jubao_gone_dialog;
    private MeetingReminderDialog meetingDialog;
    /**
     * Last loaded detail, set only by GetMailDetailsSuccess. The approval and revoke buttons,
     * translation, the action menu and the set-mail callbacks read it directly, so they rely on
     * the detail having loaded first. re_more guards this by opening the menu only when the detail
     * is non-null.
     */
    private MailDetailsResponse mailDetail;
    /**
     * Compose mode handed to SendMailActivity by toSendActivity. The values are: "R", "Rl" and "F"
     * after the rights checks for re_huifu, re_qbhuifu and re_zhuanfa; "Z" and "D" from the action
     * menu; "A" for forward-as-attachment; "approval" from the edit button. Every path sets it
     * before calling toSendActivity.
     */
    private String actionType;
    /**
     * Attributes of the activity window, shared by all popups. Each popup sets alpha to 0.5 to dim
     * the page when it opens, and its cancel button or dismiss listener puts it back to 1.
     */
    WindowManager.LayoutParams lp;
    /**
     * Mail ids sent with list-style requests (set, move, delete, report). It starts with the
     * opened mail. Each action-menu click replaces it with a fresh list and adds originMid, so it
     * usually holds only the current mail.
     */
    List<Integer> mids;
    /**
     * Ordered mail ids for previous/next paging. They come from the MailLocalCidList extra, or are
     * appended by the approval-list response (100) or MailListSuccess. Paging and the after-action
     * handlers look up originMid here to find the neighbours and to decide whether the current
     * mail is the last one.
     */
    List<Integer> cidlist;

    /**
     * Dialog for adding a stranger address as a new customer. It is created once in loadData and
     * reused by the sender, reply-to, recipient and cc taps, which refill it with setParameters
     * each time.
     */
    private NewStrangeCustomDialog customDialog;

    /**
     * Older label picker, used when showNewLabel is false. It is kept as a field because
     * BillLabelPutSuccess and the AddEvent handler close it later.
     */
    private ChoseLageDialog choseLageDialog;
    /**
     * Labels offered by the label dialogs. getMailLabelList rebuilds it from response 800, with
     * the labels already on the mail marked checked.
     */
    private List<LageBean> lageBeans;
    /**
     * Labels with labelType 1, split off from lageBeans only when showNewLabel is false. The
     * checked ones are sent first in labelIds when labels are saved.
     */
    private List<LageBean> sysLageBeans;
    /**
     * Labels currently on the mail, held as bare ids with autoFlag. It is built from the detail's
     * tags and active autoTags and replaced after a save; getMailLabelList uses it to pre-check
     * entries.
     */
    private List<LageBean> setlageBeans;
    private String contName;
    /**
     * CtId string from the intent. It is used for the mailbox-list and label requests, and
     * compared with the user's own id before auto-marking a mail as read. It is a different field
     * from ctid, which comes from the detail response.
     */
    private String ctId;
    /**
     * ctId parsed to an Integer for the mailbox request in loadData, or null when the extra is
     * blank.
     */
    private Integer intgecid;
    /**
     * Anchor view of the last re_more click. The reminder popup, the move popup and the time
     * picker are all shown over it.
     */
    private View mview;
    /**
     * Approval detail from response 200. It is used by the approve-top dialog and supplies
     * rfInfoId when the detail has no lastApprovalId.
     */
    private MailApprovalDetailBean approvalBean;
    /**
     * Id of the mail on screen, as a string. It is set from the intent, moved by up and downPage,
     * and overwritten from each detail response. Many requests parse it with Integer.parseInt, so
     * it must hold digits.
     */
    private String originMid;
    /**
     * GridView pages of the action-menu ViewPager, rebuilt each time the menu opens.
     */
    private List<View> mPagerList;
    private LayoutInflater mInflater;

    /**
     * Main-looper handler used to post the keyboard toggle after the reminder popup is shown.
     */
    private final static Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Number of action-menu pages, which is also the number of dots: 3 when the menu has more than
     * 16 entries, otherwise 2.
     */
    private int pageCount;
    private int currPage;
    private int fileVersion;
    private int templateid;
    /**
     * First fromEx entry of the loaded mail. Its category decides what a tap on the sender or
     * reply-to row does.
     */
    private RecipientsBean senderBean;
    /**
     * Mail account from the intent. It is sent with the read-receipt account lookup (610) and with
     * the spam report.
     */
    private String mailAddress;

    List<Person> people;

    private JubaoDialog jubaoDialog;
    private Jubao_lj_Dialog jubaoljDialog;
    private PopupWindow popupWindow;
    private PopupWindow notice_popupWindow;
    /**
     * True when the MakeNewFrameWorkTag setting is on. It enables the masking levels, routes
     * contact taps to the permission check or the add-customer dialog instead of
     * CustomerLabelActivity, and adds the new-clue and annotation entries to the action menu.
     */
    private boolean isNewCode = false;

    //要显示的图片
    private List<Model> mDataList;


    private LinearLayout idotLayout;//下面的图标
    /**
     * Folder-list container of the move popup; parseJson adds the folder tree as its first child.
     */
    private LinearLayout radioList;


    /**
     * boxId of the folder last tapped in the move popup. It is sent with MailMove and highlighted
     * by setState, and it keeps its previous value (0 at first) if nothing is tapped.
     */
    int selectedTag;//marker
    private TagAdapter tagAdapter;
    private List<MessgerGetBean> timingTaskList;//定时任务结果

    WindowManager.LayoutParams notice_lp;
    private PopupWindow move_popupWindow;
    WindowManager.LayoutParams move_lp;


    /**
     * New subject typed in ChangeSubjectDialog. It is kept until SetMailSuccess (lujin 14) copies
     * it into the detail and the title view.
     */
    String changeSub;
    ChangeSubjectDialog changeSubjectDialog;
    /**
     * Raw-data link of the mail, or "" when the detail has none. Forward-as-attachment downloads
     * the eml first only while this is blank; DownloadFileSuccess then fills it, and
     * toSendActivity passes it as AnnexUrl.
     */
    private String url;



    private int showType;



    /**
     * Per-feature presenters, all created in initPresenter with this activity as their view. Each
     * reports through its own contract callback below.
     */
    private DownloadFilePresenter downloadFilePresenter;
    /**
     * Attachment entries built from the detail and shown in the horizontal file list.
     */
    private List<FileResponse> urlList;
    /**
     * Attachment last built or opened; the file click handler replaces it with the tapped entry.
     */
    private FileResponse fileResponse;
    /**
     * personAdapter lists the To recipients and personAdapter2 the CC recipients. Both receive the
     * same masking settings in loadData.
     */
    private PersonAdapter personAdapter;
    private PersonAdapter personAdapter2;

    private MailMergePostPresenter mailMergePostPresenter;

    private MailListPresenter mailListPresenter;


    SetMailPresenter setMailPresenter;
    GetRightsCheckPresenter getRightsCheckPresenter;
    private MailDeletePresenter mailDeletePresenter;


    private LageListPresenter lageListPresenter;
    private BillLabelPutPresenter billLabelPutPresenter;


    private ManyMaillistPutPresenter manyMaillistPutPresenter;

    private MailsMailboxesGetPresenter mailsMailboxesGetPresenter;

    private MessgenerPostPresenter messgenerPostPresenter;
    private MessgenerGetPresenter messgenerGetPresenter;


    private TrackListPresenter trackListPresenter;


    private DetelePresenter detelePresenter;
    private UpdatePresenter updatePresenter;

    /**
     * Owner account id of the loaded mail, as a string from the detail response. Rights checks and
     * the compose paths compare it with the user's own id. When the two differ, SenderSelectDialog
     * lets the user pick which account composes.
     */
    String ctid;
    /**
     * Source language code for translation. "auto" lets the service detect the language; the start
     * sheet changes it.
     */
    private String start = "auto";
    /**
     * Ids of non-auto labels, sent as labelIds when labels are saved.
     */
    private List<String> labelIds;


    private GetMailAccountsPresenter getMailAccountsPresenter;
    /**
     * Which action the next SetMailSuccess or GetRightsCheckSuccess answers: 1 auto mark-read, 3
     * read toggle, 5 menu entry 5, 8 sticky, 9 reply flag, 10 thorough delete, 12 repost flag, 14
     * subject change, 15 delete from entry 4. The back button also posts a tab refresh when it is
     * 5, 10 or 15.
     */
    private int lujin = 1;

    /**
     * Time label and picker of the reminder popup. pvTime is built once by initData and reused.
     */
    TextView tv_time;
    TimePickerView pvTime;

    /**
     * Reminder list adapter and the reminder text field; notice is replaced each time the reminder
     * popup opens.
     */
    private NoticeAdapter noticeAdapter;
    EditText notice;


    private MailMovePresenter mailMovePresenter;

    /**
     * Approval action dialog. The codes 1 to 5 passed to it match the cases of the ApproveEndEvent
     * handler.
     */
    private ApproveDialog approveDialog;


    /**
     * Page whose dot is highlighted. onPageSelected resets that dot before marking the new one.
     */
    private int curIndex = 0; //当前页
    /**
     * One adapter per menu page, at most three; onPageSelected refreshes the first two.
     */
    private final GridViewAdapter[] arr = new GridViewAdapter[3];
    ViewPager viewPager;
    /**
     * Index of originMid in cidlist, recomputed by a full scan before each use. The scan keeps the
     * last match if an id appears twice.
     */
    int top = 0;

    /**
     * Horizontal padding in pixels for each folder level in the move popup. Nested lists add it
     * again, so each level sits 40 px further in.
     */
    final int PADDING = 40;

    /**
     * Mailbox tree as JSON, stored by MailsMailboxesGeSuccess and parsed into the move popup. It
     * is null until that request answers.
     */
    private String mails;

    /**
     * Public mailbox addresses cached under PublicMailAccounts. They are used for masking in the
     * person adapters and to order the sender-name fallbacks.
     */
    private List<String> publicMails = new ArrayList<String>();

    /**
     * Mailbox the mail was opened from. It selects the action-menu arrays and what each menu
     * position does. -1 switches the sticky request to the overload that carries ctId, and values
     * above 9000 refuse the move action.
     */
    private long boxId = 0;
    /**
     * Reminder time chosen in the picker, formatted with dateFormatYMDHMS. The reminder cannot be
     * submitted while it is blank.
     */
    private String deliverDate = "";

    /**
     * Read-tracking records from TrackListSuccess, passed to CheckListActivity; null until that
     * response arrives.
     */
    private List<CheckListBean> checkListBeans;
    private MailsSpamSetPostPresenter mailsSpamSetPostPresenter;


    /**
     * Target language code for translation, "zh" by default; the end sheet changes it.
     */
    private String end = "zh";
    /**
     * Read state for the mark-read toggle. When it is 1 the next toggle sends "-1"; any other
     * value sends "1". SetMailSuccess flips it between 1 and -1 after each toggle.
     */
    int isRead = 1;
    /**
     * Row index of the reminder or comment being deleted; DetaleSuccess and UpdateSuccess remove
     * that row.
     */
    private int positions = 0;

    /**
     * Storage mode from settings. 0 selects the older endpoint in each request helper and any
     * other value the newer one; it is also sent with the delete rights checks.
     */
    int mailStorageType;

    /**
     * Map from account id (as a string) to PersonnelBean, used to show real names for approvals
     * and distribution logs. It is filled from the CacheAccountMap store or by request 10.
     */
    private Map<String, PersonnelBean> accountMap = new HashMap<String, PersonnelBean>();
    /**
     * Sender's unmasked name and address. They are kept for the forward header and for re-masking
     * once the account lookup reports the sender's category.
     */
    private String receiveName = "";
    private String receiveAddress = "";

    /**
     * Masking level for addresses. This field and the other sensitive* fields are read from
     * settings only when isNewCode is true; otherwise they stay 0, and 0 is the level the masking
     * calls receive.
     */
    private int sensitiveMail;

    /**
     * Decides what follows the deletion of the wait-send task (request 400): 0 reloads the detail,
     * 1 goes on to the revoke dialog.
     */
    private int revokeWaitSendState;
    /**
     * Meeting reply sent as the operation: "1" to accept, "3" to refuse.
     */
    private String meetingState = "";
    /**
     * Choice returned by MeetingReminderDialog. A value of 1 adds the meeting to the device
     * calendar after an accepted reply.
     */
    private int syncCalendarState;
    /**
     * Meeting start, end and location taken from the calendar text; addCalendar uses them.
     */
    private String dtStartTime = "";
    private String dtEndTime = "";
    private String dtLocation = "";
    private int sensitiveOwnerName;
    /**
     * Customer id of the last tapped contact. It is sent to the view-permission check (500) and
     * then passed to CustomDetailActivity.
     */
    private String quotaId = "";
    private int sensitiveStrange;
    private int sensitiveName;
    private int sensitiveSee;

    /**
     * Body for forwards and replies: the grey header block plus the original content.
     * toSendActivity stores it under BoxHtml before composing.
     */
    private String boxHtml = "";
    /**
     * Header lines only. They are passed to the compose screen for every actionType except "D".
     */
    private String boxHeaderHtml = "";
    /**
     * Initialised to true and not changed here, so the new label dialog is used and
     * searchPersonal=1 is sent with the label request.
     */
    private boolean showNewLabel = true;

    /**
     * Restores full window opacity whenever the action menu closes, including by an outside tap;
     * the cancel button also restores it directly.
     */
    private PopupWindow.OnDismissListener mDismissListener =
            new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // popup is dismissed
                    lp.alpha = 1f;
                    mActivity.getWindow().setAttributes(lp);
                    popupWindow.dismiss();
                }
            };
    /**
     * Same restore for the reminder popup. It uses the shared lp, which showNoticedialog refetches
     * before dimming.
     */
    private PopupWindow.OnDismissListener notice_mDismissListener =
            new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // popup is dismissed
                    lp.alpha = 1f;
                    mActivity.getWindow().setAttributes(lp);
                    notice_popupWindow.dismiss();
                }
            };
    /**
     * Same restore for the move popup.
     */
    private final PopupWindow.OnDismissListener move_mDismissListener =
            new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // popup is dismissed
                    lp.alpha = 1f;
                    mActivity.getWindow().setAttributes(lp);
                    move_popupWindow.dismiss();
                }
            };

    /**
     * Inflates the view binding and returns its root as the page content. The binding is stored
     * first because loadData and every handler reach views through inflate.
     */
    @Override
    public View getLayoutId() {
        inflate = ActivityMailDetailBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    /**
     * Gives the base presenter this view and creates one presenter per feature, each holding this
     * activity as its view. loadData calls defaultPresenter and mailsMailboxesGetPresenter, so
     * both must exist before it runs.
     */
    @Override
    public void initPresenter() {
        mPresenter.init(this);
        downloadFilePresenter = new DownloadFilePresenter(this);
        mailMergePostPresenter = new MailMergePostPresenter(this);
        mailListPresenter = new MailListPresenter(this);
        setMailPresenter = new SetMailPresenter(this);
        getRightsCheckPresenter = new GetRightsCheckPresenter(this);
        mailDeletePresenter = new MailDeletePresenter(this);
        lageListPresenter = new LageListPresenter(this);
        billLabelPutPresenter = new BillLabelPutPresenter(this);
        mailsMailboxesGetPresenter = new MailsMailboxesGetPresenter(this);
        mailMovePresenter = new MailMovePresenter(this);
        messgenerPostPresenter = new MessgenerPostPresenter(this);
        messgenerGetPresenter = new MessgenerGetPresenter(this);
        mailsSpamSetPostPresenter = new MailsSpamSetPostPresenter(this);
        manyMaillistPutPresenter = new ManyMaillistPutPresenter(this);
        trackListPresenter = new TrackListPresenter(this);
        detelePresenter = new DetelePresenter(this);
        updatePresenter = new UpdatePresenter(this);
        getMailAccountsPresenter = new GetMailAccountsPresenter(this);
        defaultPresenter = new DefaultPresenter(this);
    }

    @Override
    public void loadData() {
        // EventBus rejects registering the same subscriber twice, so the check guards against
        // re-entry. The subscriptions handle label, internal-distribution and approval events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtil.immersive(MailDetailActivity.this);
        // Masking levels apply only under the new framework; otherwise they keep their default 0.
        isNewCode = SpUtil.getBoolean("MakeNewFrameWorkTag");
        if (isNewCode) {
            sensitiveMail = SpUtil.getInt("SensitiveMailState", 0);
            sensitiveName = SpUtil.getInt("SensitiveCustomNameState", 0);
            sensitiveStrange = SpUtil.getInt("SensitiveStrangeCustomState", 0);
            sensitiveSee = SpUtil.getInt("SensitiveSeeCustomState", 0);
            sensitiveOwnerName = SpUtil.getInt("SensitiveOwnerCustomState", 0);
        }
        mailStorageType = SpUtil.getInt("MakeMailStorageType", 0);
        // Intent extras: the mail to show (mId), its mailbox, owner and account, and the approval
        // list. Missing numeric extras fall back to 0.
        boxId = getIntent().getLongExtra("boxId", 0);
        showType = getIntent().getIntExtra("showType", 0);
        ctId = getIntent().getStringExtra("CtId");
        originMid = getIntent().getStringExtra("mId");
        mailAddress = getIntent().getStringExtra("mailAddress");
        approval = getIntent().getIntExtra("approval", 0);
        // Cached public mailboxes replace the empty default list when present.
        if (DataHolder.getInstance().retrieveData("PublicMailAccounts") != null) {
            publicMails = (List<String>) DataHolder.getInstance().retrieveData("PublicMailAccounts");
        }
        // The WebView client is installed before the detail request, so its onPageFinished hooks
        // run for the first page loaded.
        initWebView();
        // Both requests go through defaultPresenter; their answers arrive in onSuccess as flags
        // 700 and 650.
        getMailCurrentDetail();
        getMailDistributeRules();// 获取邮箱 邮件分发规则
        // When opened from a notification, the notice and mail lists are told which message and
        // mail were opened. Each removeStickyEvent drops an older sticky event of that type so it
        // is not delivered again; the new event is posted as a normal one.
        String NoticeMessageId = getIntent().getStringExtra("NoticeMessageId");
        if (!StringUtil.isBlank(NoticeMessageId)) {
            EventBus.getDefault().removeStickyEvent(EventUtils.NoticeMessageEvent.class);
            EventBus.getDefault().post(new EventUtils.NoticeMessageEvent(NoticeMessageId));
            EventBus.getDefault().removeStickyEvent(EventUtils.NoticeMailListEvent.class);
            EventBus.getDefault().post(new EventUtils.NoticeMailListEvent(originMid));
        }

        // Created only once, so later taps reuse the same dialog.
        if (customDialog == null) {
            customDialog = new NewStrangeCustomDialog(mContext);
            customDialog.setCancelable(true);
        }

        fileResponse = new FileResponse();
        urlList = new ArrayList<>();
        people = new ArrayList<>();
        cidlist = new ArrayList<>();
        mids = new ArrayList<>();
        lageBeans = new ArrayList<>();
        setlageBeans = new ArrayList<>();
        labelIds = new ArrayList<>();
        sysLageBeans = new ArrayList<>();
        // mids starts with the opened mail. Integer.parseInt throws NumberFormatException if the
        // mId extra is missing or not numeric.
        mids.add(Integer.parseInt(originMid));
        LG.i("loadData openMail" + ctId + "===" + boxId);
        // 分页面 上一封 下一封展示逻辑
        if (getIntent().hasExtra("isMessageModular") && getIntent().getBooleanExtra("isMessageModular", false)) {
            // Opened from the message module: paging is switched off and both arrows show their
            // disabled images.
            inflate.up.setClickable(false);
            inflate.down.setClickable(false);
            inflate.up.setBackgroundResource(R.mipmap.up_page_n);
            inflate.down.setBackgroundResource(R.mipmap.down_page_n);
        } else {
            // Opened from an approval list: the paging ids come from request 100, which asks for
            // up to 10000 entries of the list type matching approval (1 pending, 2 solved, 3
            // committed). approval 4 sends no request, so cidlist stays empty.
            if (approval != 0) {// 审批邮件列表
                Map<String, Object> map = new HashMap<>();
                map.put("from", "0");
                map.put("size", "10000");
                switch (approval) {
                    case 1:
                        map.put("type", "pending");
                        break;
                    case 2:
                        map.put("type", "solved");
                        break;
                    case 3:
                        map.put("type", "committed");
                        break;

                }
                if (approval != 4) {
                    defaultPresenter.getRequestObjectAsQuery(100, map, HttpManager.URLRequestObjectAsQueryMap.approvalMailList);
                }
            } else {
                // Paging ids passed in by the mail list. With one id both arrows are disabled.
                // Otherwise top becomes the position of the opened mail and the arrows follow it:
                // ids [11, 12, 13] with mId "13" give top 2, so only the up arrow stays active.
                if (getIntent().hasExtra("MailLocalCidList")) {// 分页面 上一封 下一封展示逻辑
                    cidlist = getIntent().getIntegerArrayListExtra("MailLocalCidList");
                    if (cidlist.size() == 1) {
                        inflate.up.setBackgroundResource(R.mipmap.up_page_n);
                        inflate.down.setBackgroundResource(R.mipmap.down_page_n);
                    } else {
                        inflate.up.setBackgroundResource(R.mipmap.up_page);
                        inflate.down.setBackgroundResource(R.mipmap.down_page);
                        for (int i = 0; i < cidlist.size(); i++) {
                            if (originMid.equals("" + String.valueOf(cidlist.get(i)))) {
                                top = i;
                            }
                        }

                        if (top == cidlist.size() - 1) {
                            inflate.up.setBackgroundResource(R.mipmap.up_page);
                            inflate.down.setBackgroundResource(R.mipmap.down_page_n);
                        }
                        if (top == 0) {
                            inflate.up.setBackgroundResource(R.mipmap.up_page_n);
                            inflate.down.setBackgroundResource(R.mipmap.down_page);
                        }
                    }
                }
            }
        }
        // ctId is parsed only when non-blank; a blank extra sends null to the mailbox request.
        if (!StringUtil.isBlank(ctId)) {
            intgecid = Integer.parseInt(ctId);
        } else {
            intgecid = null;
        }

        // Loads the mailbox tree for the move popup; the answer is kept as JSON in mails.
        mailsMailboxesGetPresenter.BillLabelPut(App.getConfig().getComToken(), intgecid, App.getConfig().getUserToken());

        // Attachments scroll horizontally; recipients, cc, reminders and comments are vertical
        // lists.
        inflate.recyFile.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        inflate.recyReceivep.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        inflate.recyNotice.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        inflate.recyTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        inflate.recyCaosong.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        fileAdapter = new FileAdapter(1);
        noticeAdapter = new NoticeAdapter();
        tagAdapter = new TagAdapter();
        personAdapter = new PersonAdapter();
        personAdapter2 = new PersonAdapter();
        inflate.recyFile.setAdapter(fileAdapter);
        inflate.recyReceivep.setAdapter(personAdapter);
        inflate.recyCaosong.setAdapter(personAdapter2);
        inflate.recyNotice.setAdapter(noticeAdapter);
        inflate.recyTag.setAdapter(tagAdapter);
        // Both person lists mask names and addresses with the same levels and the same
        // public-mailbox list.
        personAdapter.setSensitiveState(sensitiveMail, sensitiveName, sensitiveStrange, sensitiveSee, publicMails, sensitiveOwnerName);
        personAdapter2.setSensitiveState(sensitiveMail, sensitiveName, sensitiveStrange, sensitiveSee, publicMails, sensitiveOwnerName);

        // Opens the tapped attachment in a viewer chosen by file extension. name is the text after
        // the last dot, but only when that dot is not the first character: "report.PDF" gives
        // "PDF", which matches pdf because most checks ignore case, while ".env" gives "" and
        // falls to the generic branch.
        fileAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            String name = "";
            String url;

            bundle.putString("title", "预览");
            bundle.putBoolean("isShare", true);
            LG.i("fileResponse  url:"+fileResponse.getUrl()+" name :"+fileResponse.getName());
            fileResponse = fileAdapter.getData().get(position);
            if (fileResponse.getName().lastIndexOf(".") > 0) {
                name = fileResponse.getName().substring(fileResponse.getName().lastIndexOf(".") + 1);
            }

            // The default target is NewWebActivity; the eml/txt branch swaps in WebEmlActivity.
            Intent intent = new Intent(mContext, NewWebActivity.class);
            LG.i("fileResponse urlType = " + name);
            // Word, spreadsheet and presentation files go through an external embed viewer.
            // Spaces, # and + in the link are percent-escaped first, and the whole link is then
            // encoded as the src query value.
            if (name.equalsIgnoreCase("docx") || name.equalsIgnoreCase("doc")) {
                url = "https://view.officeapps.live.com/op/embed.aspx?src="
                        + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))
                        + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
            } else if (name.equalsIgnoreCase("xml") || name.equalsIgnoreCase("xmls") || name.equalsIgnoreCase("xlsx") || name.equalsIgnoreCase("xls")) {
                url = "https://view.officeapps.live.com/op/embed.aspx?src="
                        + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))
                        + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
            } else if (name.equalsIgnoreCase("ppt") || name.equalsIgnoreCase("ppts")) {
                url = "https://view.officeapps.live.com/op/embed.aspx?src="
                        + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))
                        + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1";
            } else if (name.equalsIgnoreCase("pdf")) {
                // PDFs open in the viewer page under the configured PDF base URL, with the encoded
                // link as its file parameter. FileType tells the next screen how to render.
                url = App.getConfig().getPDFBaseUrl() + "pdf/web/viewer.html?file=" + Uri.encode(fileResponse.getUrl().replace(" ", "%20").replace("+", "%2B").replace("#", "%23"));
                bundle.putInt("FileType", 1);
            } else if (name.equalsIgnoreCase("jpeg") || name.equalsIgnoreCase("png") || name.equalsIgnoreCase("jpg")
                    || name.contains("GIF") || name.contains("gif") || name.equalsIgnoreCase("webp")) {
                // Images (GIF matched by substring in either case) and the listed video types pass
                // the raw link with FileType 2 and 3.
                url = fileResponse.getUrl();
                bundle.putInt("FileType", 2);
            } else if (name.equalsIgnoreCase("mp4") || name.equalsIgnoreCase("MOV") || name.equalsIgnoreCase("WMV")
                    || name.equalsIgnoreCase("AVI") || name.equalsIgnoreCase("webm")) {
                url = fileResponse.getUrl();
                bundle.putInt("FileType", 3);
            } else if (name.contains("eml") || name.equalsIgnoreCase("txt")) {
                // Extensions containing "eml", and .txt files, go to WebEmlActivity with an
                // escaped preview link and the current mail id.
                intent = new Intent(mContext, WebEmlActivity.class);
                url = fileResponse.getUrl();
                bundle.putString("emlPreviewUrl", fileResponse.getUrl().replace(" ", "%20").replace("#", "%23").replace("+", "%2B"));
                bundle.putString("mId", originMid);
                bundle.putInt("FileType", 4);
            } else {
                // Any other type gets the raw link plus isNoShow; the download details below are
                // added as for every type.
                bundle.putBoolean("isNoShow", true);
                url = fileResponse.getUrl();
            }
            // Every branch passes the shown link, the raw download link, the file name and the
            // size string.
            bundle.putString("url", url);
            bundle.putString("downloadUrl", fileResponse.getUrl());
            bundle.putString("fileName", fileResponse.getName());
            bundle.putString("fileSize", fileResponse.getSize());
            intent.putExtras(bundle);
            startActivity(intent);

        });

        // Opens the read-tracking list. checkListBeans is filled by TrackListSuccess, which runs
        // only for mails with tracking enabled.
        inflate.reCheck.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CheckListActivity.class);
            intent.putExtra("result", (Serializable) checkListBeans);
            startActivity(intent);
        });

        // A tap on a reminder (type 1) or a comment (type 2) offers deletion through ShowDialog.
        noticeAdapter.setOnItemClickListener((view, position) -> ShowDialog(1, position));

        tagAdapter.setOnItemClickListener((view, position) -> ShowDialog(2, position));
        // Sender row: strangeX 0 builds the add-customer parameters from senderBean. The reply-to
        // row below passes 1, so the displayed reply-to name and address are used instead.
        inflate.llySenderReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClickSender(0);
            }
        });
        inflate.llyReceiveReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClickSender(1);
            }
        });
        // Recipient taps ignore category 3 entries. Under the new framework, category 1 checks
        // view permission for the entry's customer (request 500, which opens the customer page),
        // category 0 opens the add-customer dialog, and other categories do nothing. The old
        // framework opens CustomerLabelActivity with the whole entry.
        personAdapter.setOnItemClickListener(new PersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                if ((personAdapter.getData().get(position)).getCategory() != 3) {
                    if (isNewCode) {
                        // 已有联系人走权限校验；陌生联系人弹出添加对话框
                        if ((personAdapter.getData().get(position)).getCategory() == 1) {
                            quotaId = personAdapter.getData().get(position).getCustId();
                            getOperateValidation();
                        } else if ((personAdapter.getData().get(position)).getCategory() == 0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("contName", personAdapter.getData().get(position).getPersonal());
                            map.put("mailAddress", personAdapter.getData().get(position).getAddress());
                            map.put("createCtId", App.getConfig().getCtId());
                            customDialog.show();
                            customDialog.setParameters(map, sensitiveMail, sensitiveStrange);
                        }
                    } else {
                        Intent intent = new Intent(MailDetailActivity.this, CustomerLabelActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CustomerLabelMsg", (Serializable) personAdapter.getData().get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });

        // Same handling for the cc list.
        personAdapter2.setOnItemClickListener(new PersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                if ((personAdapter2.getData().get(position)).getCategory() != 3) {
                    if (isNewCode) {
                        // 已有联系人走权限校验；陌生联系人弹出添加对话框
                        if ((personAdapter2.getData().get(position)).getCategory() == 1) {
                            quotaId = personAdapter2.getData().get(position).getCustId();
                            getOperateValidation();
                        } else if ((personAdapter2.getData().get(position)).getCategory() == 0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("contName", personAdapter2.getData().get(position).getPersonal());
                            map.put("mailAddress", personAdapter2.getData().get(position).getAddress());
                            map.put("createCtId", App.getConfig().getCtId());
                            customDialog.show();
                            customDialog.setParameters(map, sensitiveMail, sensitiveStrange);
                        }
                    } else {
                        Intent intent = new Intent(MailDetailActivity.this, CustomerLabelActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CustomerLabelMsg", (Serializable) personAdapter2.getData().get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });

        // The four approval buttons open ApproveDialog for the current mail with codes 1 to 4. The
        // ApproveEndEvent handler reacts to the same codes when the dialog's work completes.
        inflate.agree.setOnClickListener(v -> {
            approveDialog = new ApproveDialog(this, 1, 1, mailDetail.getmId());
            approveDialog.show();
        });
        inflate.refuse.setOnClickListener(v -> {
            approveDialog = new ApproveDialog(this, 1, 2, mailDetail.getmId());
            approveDialog.show();
        });
        inflate.deliver.setOnClickListener(v -> {
            approveDialog = new ApproveDialog(this, 1, 3, mailDetail.getmId());
            approveDialog.show();
        });
        inflate.sign.setOnClickListener(v -> {
            approveDialog = new ApproveDialog(this, 1, 4, mailDetail.getmId());
            approveDialog.show();
        });
        inflate.revoke.setOnClickListener(v -> {
            // A scheduled, non-immediate wait-send mail is revoked by confirming and deleting its
            // send task with revokeWaitSendState 1, so the 400 response then opens the revoke
            // dialog. Any other mail opens the revoke dialog (code 5) at once.
            if (isWaitSendState(mailDetail) && !mailDetail.isRealTime()) {// 非即时定时待发邮件直接撤回待发任务
                new AlertFragmentDialog.Builder(mActivity).setContent(getString(R.string.mail_detail_stop_wait_tips)).setLeftBtnText(getString(R.string.sheet_dialog_cancel)).setRightBtnText(getString(R.string.sheet_ok)).setRightCallBack(() -> {
                    revokeWaitSendState = 1;
                    deleteWaitSendTask();// 删掉待发的任务即可
                }).build();
            } else {
                approveDialog = new ApproveDialog(this, 1, 5, mailDetail.getmId());
                approveDialog.show();
            }
        });
        // Cancels only the pending send: state 0 makes the 400 response reload the detail instead
        // of revoking.
        inflate.revokeWait.setOnClickListener(v -> {
            revokeWaitSendState = 0;
            deleteWaitSendTask();// 删掉待发的任务即可
        });
        // Shows the approval applicant and steps, using the cached account names.
        inflate.approveTop.setOnClickListener(v -> {
            ApproveDetailDialog detailDialog = new ApproveDetailDialog(this, approvalBean, accountMap);
            detailDialog.show();
        });

        // With one finger the scroll view may take the gesture, so the page scrolls. With two or
        // more it is stopped from intercepting, so the WebView receives pinch zoom.
        inflate.webviewView.setITouch(new IWebView.ITouch() {
            @Override
            public void onTouchPointerSingle() {
                inflate.scrollView.requestDisallowInterceptTouchEvent(false);
            }

            @Override
            public void onTouchPointerMult() {
                inflate.scrollView.requestDisallowInterceptTouchEvent(true);
            }
        });
        // A long press on an image (plain or inside a link) offers one menu item that opens the
        // image alone in GalleryActivity. For image hits the press is consumed even when the URL
        // is blank; other hit types return false and get the WebView's default handling.
        inflate.webviewView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = inflate.webviewView.getHitTestResult();
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 获取图片的路径
                    String saveImgUrl = result.getExtra();
                    if (!StringUtil.isBlank(saveImgUrl)) {
                        List<String> titles = new ArrayList<>();
                        titles.add(getString(R.string.mail_pic_preview_download));
                        MoreListFillDialog dialog = new MoreListFillDialog(mContext, titles);
                        dialog.setCancelable(true);
                        dialog.show();
                        dialog.setCreateListener(new MoreListFillDialog.ClickListenerInterface() {
                            @Override
                            public void clickOK(int position) {
                                dialog.dismiss();
                                List<FileResponse> fileResponseList = new ArrayList<>();
                                FileResponse fileResponse = new FileResponse();
                                fileResponse.setName("");
                                fileResponse.setUrl(saveImgUrl);
                                fileResponseList.add(fileResponse);
                                Intent intent = new Intent(mContext, GalleryActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("GalleryTools", (Serializable) fileResponseList);
                                bundle.putInt("CurrentGalleryIndex", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                    return true;
                }
                return false;
            }
        });

        // Shows the translation panel and sends a translation with the current language pair; the
        // result replaces the body in request 1000.
        inflate.fab.setOnClickListener(v -> {
            getTranslate();
            inflate.translate.setVisibility(View.VISIBLE);
            inflate.fab.setVisibility(View.GONE);
        });
        // Closes the panel and restores the original body: HTML mails show the WebView again,
        // plain mails the text view with CRLF turned into <br>.
        inflate.translateClose.setOnClickListener(v -> {
            inflate.translate.setVisibility(View.GONE);
            inflate.fab.setVisibility(View.VISIBLE);
            if (!StringUtil.isBlank(mailDetail.getHtmlContent())) {
                inflate.webviewView.setVisibility(View.VISIBLE);
                inflate.content.setVisibility(View.GONE);
            } else if (!StringUtil.isBlank(mailDetail.getContent())) {
                inflate.webviewView.setVisibility(View.GONE);
                inflate.content.setVisibility(View.VISIBLE);
                inflate.content.setText(mailDetail.getContent().replaceAll("\r\n", "<br>"));
            }
        });
        // Source-language sheet. Each item sets the visible name and the code sent as from, then
        // translates again at once. In item order the codes are auto, en, zh, ru, pt, spa, kor,
        // jp, fra, de, it, vie and ara.
        inflate.start.setOnClickListener(view -> {
            ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
            dialog.setCancelable(true);
            dialog.addSheetItem(getString(R.string.approval_language1), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language1));
                start = "auto";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language2), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language2));
                start = "en";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language3), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language3));
                start = "zh";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language4), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language4));
                start = "ru";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language5), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language5));
                start = "pt";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language6), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language6));
                start = "spa";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language7), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language7));
                start = "kor";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language8), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language8));
                start = "jp";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language9), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language9));
                start = "fra";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language10), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language10));
                start = "de";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language11), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language11));
                start = "it";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language12), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language12));
                start = "vie";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language13), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.startText.setText(getString(R.string.approval_language13));
                start = "ara";
                getTranslate();
            });
            dialog.show();
        });
        // Target-language sheet with the same thirteen codes in the same order, stored in end and
        // sent as to.
        inflate.end.setOnClickListener(view -> {
            ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
            dialog.setCancelable(true);
            dialog.addSheetItem(getString(R.string.approval_language1), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language1));
                end = "auto";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language2), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language2));
                end = "en";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language3), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language3));
                end = "zh";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language4), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language4));
                end = "ru";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language5), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language5));
                end = "pt";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language6), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language6));
                end = "spa";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language7), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language7));
                end = "kor";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language8), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language8));
                end = "jp";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language9), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language9));
                end = "fra";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language10), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language10));
                end = "de";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language11), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language11));
                end = "it";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language12), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language12));
                end = "vie";
                getTranslate();
            });
            dialog.addSheetItem(getString(R.string.approval_language13), ActionSheetDialog.SheetItemColor.Black, which -> {
                inflate.endText.setText(getString(R.string.approval_language13));
                end = "ara";
                getTranslate();
            });
            dialog.show();
        });

        // This is read after the listeners are set up. Without a cached map the accounts are
        // loaded as request 10, which caches them. It is passed as-is to ApproveDetailDialog.
        accountMap = (Map<String, PersonnelBean>) DataHolder.getInstance().retrieveData("CacheAccountMap");
        if (accountMap == null) {
            accountMap = new HashMap<>();
            Map<String, Object> map = new HashMap<>();
            map.put("dataType", "contact");
            map.put("funType", "all");
            defaultPresenter.getRequestArrayAsQuery(10, map, HttpManager.URLRequestArrayQueryMap.getAccountList);
        }
    }

    /**
     * Handles taps on the sender (strangeX 0) and reply-to (1) rows using senderBean's category; a
     * null senderBean and categories 2 and 3 do nothing. Under the new framework a category 1
     * sender triggers the view-permission check, and category 0 opens the add-customer dialog
     * filled from the sender or the reply-to text. The old framework opens CustomerLabelActivity
     * for the sender.
     */
    private void setOnClickSender(int strangeX) {
        if (senderBean != null) {
            if (senderBean.getCategory() != 3 && senderBean.getCategory() != 2) {
                if (isNewCode) {
                    if (senderBean.getCategory() == 1) {
                        quotaId = senderBean.getCustId();
                        getOperateValidation();//点击发件人获取操作权限
                    } else if (senderBean.getCategory() == 0) {
                        Map<String,Object> parameters = new HashMap<>();
                        if (strangeX == 0) {
                            parameters.put("contName",senderBean.getPersonal());
                            parameters.put("mailAddress",senderBean.getAddress());
                        }else {
                            parameters.put("contName",inflate.nameReceiveReply.getText().toString());
                            parameters.put("mailAddress",inflate.addrsssReceiveReply.getText().toString());
                        }
                        parameters.put("createCtId", App.getConfig().getCtId());
                        customDialog.show();
                        customDialog.setParameters(parameters,sensitiveMail,sensitiveStrange);
                    }
                }else {
                    Intent intent5 = new Intent(MailDetailActivity.this, CustomerLabelActivity.class);
                    Bundle bundle5 = new Bundle();
                    bundle5.putSerializable("CustomerLabelMsg", senderBean);
                    intent5.putExtras(bundle5);
                    startActivity(intent5);
                }
            }
        }
    }
    
    /**
     * Configures the body WebView. JavaScript is needed for the scripts injected after load; wide
     * viewport with overview mode fits wide mails to the screen; zoom works by gesture with the
     * on-screen buttons hidden; pages loaded from file URLs may not read other files or origins.
     */
    private void initWebView(){
        WebSettings webSettings = inflate.webviewView.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);//设置WebView是否可以运行JavaScript脚本
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);//设置此属性，当内容加载完毕后进行缩放
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setDatabaseEnabled(true);// 开启 database storage API 功能
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAllowFileAccessFromFileURLs(false); //是否允许通过file url加载的Javascript读取其他的本地文件,Android 4.1前默认允许,4.1+默认禁止
        webSettings.setAllowUniversalAccessFromFileURLs(false);//是否允许通过file url加载的Javascript可以访问其他的源(包括http、https等源)
        // Text zoom is pinned at 100% so the system font size does not rescale the mail layout.
        webSettings.setTextZoom(100);
        //适配安卓5.0以上版本
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed content is allowed so http resources inside an https page still load.
            inflate.webviewView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        inflate.webviewView.setWebViewClient(new WebViewClient() {

            // After each page load, addresses are masked when address masking is on, then viewport
            // fixes are injected. Two delayed scripts run at 500 ms (a viewport at scale 1.0) and
            // 700 ms (a 100%-width rule for p appended to the first style element).
            @Override
            public void onPageFinished(WebView view, String url) {
                if (sensitiveMail > 0) {
                    extractAndMaskEmails(view);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inflate.webviewView.loadUrl("javascript:(function() {" +
                                "var meta = document.createElement('meta'); " +
                                "meta.setAttribute('name', 'viewport'); " +
                                "meta.setAttribute('content', 'width=device-width,initial-scale=1.0'); " +
                                "document.getElementsByTagName('head')[0].appendChild(meta);})()");
                    }
                }, 500);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inflate.webviewView.loadUrl("javascript:(function() {var stylePNode=document.querySelector('style');stylePNode.innerHTML+='p {width:100%}';})()");
                    }
                }, 700);


                // The immediate script adds a viewport with initial-scale 1/density, formatted
                // with Locale.US so the decimal mark is a dot: density 2.0 gives "0.50", 3.0 gives
                // "0.33".
                float density = getResources().getDisplayMetrics().density;
                double initialScale = 1.0 / density;
                String scaleValue = String.format(Locale.US, "%.2f", initialScale);
                // 调整meta标签的内容
                String jsCode = "javascript:(function() {" +
                        "var meta = document.createElement('meta');" +
                        "meta.name = 'viewport';" +
                        "meta.content = 'width=device-width, initial-scale="+scaleValue+"';" +
                        "document.getElementsByTagName('head')[0].appendChild(meta);" +
                        "})()";
                inflate.webviewView.loadUrl(jsCode);
            }
            // Every non-blank link tapped in the mail is handed to an external app through a
            // browsable VIEW intent instead of loading in this WebView. Clearing the component and
            // selector leaves resolution to action, category and data. Returning true means the
            // WebView never navigates itself, and a missing handler is only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!StringUtil.isBlank(url)) {
                    try{
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent("android.intent.action.VIEW",uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            // This overload forwards the request URL to the string version, so both behave alike.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view,request.getUrl().toString());
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    /**
     * Offers a single delete item: a reminder (type 1) is deleted by job name, a comment (type 2)
     * by comment id on this mail's EM001 record. positions is saved first because DetaleSuccess
     * and UpdateSuccess remove that row only after the server answers.
     */
    private void ShowDialog(int type, int position ){
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mActivity).builder();
        actionSheetDialog.setCancelable(true);
        actionSheetDialog.addSheetItem(R.string.delete, ActionSheetDialog.SheetItemColor.Black,
                which -> {
                    positions=position;
                    if (type==1){
                        detelePresenter.Detale(noticeAdapter.getData().get(position).getJobName(),App.getConfig().getComToken(),App.getConfig().getUserToken());
                    }else {
                        updatePresenter.Update("EM001",tagAdapter.getData().get(position).getCommentId(),Integer.parseInt(originMid),App.getConfig().getComToken(),App.getConfig().getUserToken());
                    }
                });
        actionSheetDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Click handler for the page's buttons, dispatched by view id.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            // Collapsing cuts the subject to three lines and swaps the detail block for the
            // summary row; tv_detail reverses this and allows up to 100 lines.
            case R.id.yincang:
                inflate.subject.setMaxLines(3);
                inflate.liDetail.setVisibility(View.GONE);
                inflate.reDetail.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_detail:
                inflate.subject.setMaxLines(100);
                inflate.liDetail.setVisibility(View.VISIBLE);
                inflate.reDetail.setVisibility(View.GONE);
                break;
            // Opens the compose screen in approval mode for the mail's owner account. With no
            // detail loaded, "" is passed and toSendActivity stops at its null check.
            case R.id.edit:
                actionType="approval";
                toSendActivity(mailDetail == null ? "" : mailDetail.getCtId()+"");
                break;
            case R.id.up:
                // Previous mail. Attachments and both recipient lists are cleared first so the old
                // mail's people do not stay on screen while the next one loads. With ids [11, 12,
                // 13] and originMid "12": top is 1, originMid becomes "11", the detail and rules
                // are requested, MailChangeEvent(5, 11) is posted, and the rescan gives top 0, so
                // the up arrow is disabled.
                fileResponse=new FileResponse();
                urlList=new ArrayList<>();
                personAdapter.clearData();
                personAdapter2.clearData();
                if (cidlist.size() == 1) {
                    ToastUtil.showToast(getString(R.string.first));
                }else {
                    for (int i = 0; i < cidlist.size(); i++) {
                        if (originMid.equals(cidlist.get(i) + "")) {
                            top = i;
                        }
                    }
                    if (top == 0) {
                        ToastUtil.showToast(getString(R.string.first));
                    } else {
                        originMid = (cidlist.get(top - 1)+"");
                        App.loadingDefault(mActivity);
                        getMailCurrentDetail();
                        getMailDistributeRules();
                        //设置粘性事件
                        EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                        EventBus.getDefault().post(new EventUtils.MailChangeEvent(5, cidlist.get(top - 1)));
                        for (int i = 0; i < cidlist.size(); i++) {
                            if (originMid.equals(cidlist.get(i) + "")) {
                                top = i;
                            }
                        }
                        if (top == cidlist.size() - 1) {
                            inflate.up.setBackgroundResource(R.mipmap.up_page);
                            inflate.down.setBackgroundResource(R.mipmap.down_page_n);
                        } else {
                            if (top == 0) {
                                inflate.up.setBackgroundResource(R.mipmap.up_page_n);
                                inflate.down.setBackgroundResource(R.mipmap.down_page);
                            } else {
                                inflate.up.setBackgroundResource(R.mipmap.up_page);
                                inflate.down.setBackgroundResource(R.mipmap.down_page);
                            }

                        }
                    }
                }


                break;
            // Leaving after entry 5 (lujin 5), a delete (15) or a thorough delete (10) posts a tab
            // refresh so the list drops the mail.
            case R.id.back:
                if (lujin ==5 ||lujin ==15 || lujin ==10){
                    EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
                    EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
                }
                finish();
                break;
            case R.id.down:
                downPage();
                break;
            // re_qbhuifu, re_huifu and re_zhuanfa first check the otReplies right with request
            // codes 30, 20 and 40. These come back as the onSuccess flag, which sets actionType
            // "Rl", "R" or "F" before composing.
            case R.id.re_qbhuifu:
                getNewMailRightsCheck(30);
                break;
            case R.id.re_huifu:
                getNewMailRightsCheck(20);
                break;
            case R.id.re_zhuanfa:
                getNewMailRightsCheck(40);
                break;
            // Opens the action menu only once a detail is loaded. The clicked view is kept in
            // mview because the reminder popup, move popup and time picker opened from the menu
            // are anchored to it.
            case R.id.re_more:
                //设置粘性事件
                EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
                EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
                mview = view;
                if (mailDetail!=null){
                    showWindow(view);
                }
                break;
            // Meeting accept ("1") and refuse ("3") both go through setMeetingState, which
            // confirms the refusal or asks about calendar sync before sending.
            case R.id.tv_accept:
                //条件接受
                meetingState = "1";
                setMeetingState();
                break;
            case R.id.tv_refuse:
                //条件拒绝
                meetingState = "3";
                setMeetingState();
                break;
            // Accepting a read receipt first looks up the sending account (610). That answer
            // builds and posts the receipt (620), after which the receipt bar is hidden.
            case R.id.tv_receipt_accept:
                //已读回执接受
                Map<String,Object> parameters = new HashMap<>();
                parameters.put("mailAccount",mailAddress);
                parameters.put("ctid", App.getConfig().getCtId());
                defaultPresenter.getRequestObjectAsQuery(610,parameters, HttpManager.URLRequestObjectAsQueryMap.getSendMailAccount);
                break;
            // Refusing posts replySign=false for the ids in mids (630); its success also hides the
            // bar.
            case R.id.tv_receipt_refuse:
                //已读回执拒绝
                Map<String,Object> parameter = new HashMap<>();
                parameter.put("mIds",mids);
                parameter.put("replySign","false");
                parameter.put("type","replySign");
                defaultPresenter.postNoResponseAsBody(630,parameter, HttpManager.URLNoResponseAsBodyKey.getManyMaillistPut);
                break;
            default:
                break;

        }
    }

    /**
     * Adds the meeting to the device calendar when both calendar permissions are held. Otherwise
     * initPermission asks for them, and onRequestPermissionsResult calls back here once all are
     * granted. A blank subject is replaced by the meeting_tips5 text.
     */
    private void addCalendar() {
        if (initPermission()){
            String subject;
            if (StringUtil.isBlank(inflate.subject.getText().toString())){
                subject = getString(R.string.meeting_tips5);
            }else {
                subject = inflate.subject.getText().toString();
            }
            CalendarReminderUtils.addNewCalendarEvent(mContext, dtStartTime, dtEndTime, subject,
                    getString(R.string.meeting_on_time), dtLocation, "", 15L);
        }
    }

    /**
     * 动态获取读取日历 写入日历权限
     */
    private boolean initPermission() {
        // 创建将要申请的权限数组，注意，一次可以申请多个权限
        String[] permissions = {Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR};
        // 创建一个列表，用于保存尚未授予的权限
        List<String> permissionDeniedList = new ArrayList<>();
        // 遍历申请的权限数组，把未授予的权限加入到列表中
        for (String permission : permissions) {
            // initPermission collects the calendar permissions not yet granted. If any are missing
            // it requests them with code 123 and returns false; it returns true only when both are
            // already granted.
            int permissionCheck = ContextCompat.checkSelfPermission(mContext, permission);
            //校验权限结果:授权成功 == PackageManager.PERMISSION_GRANTED
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionDeniedList.add(permission);
            }
        }
        // 如果列表不为空，说明要申请权限
        String[] deniedPermissions = new String[permissionDeniedList.size()];
        if (!permissionDeniedList.isEmpty()) {
            // 因为下面的requestPermissions()方法要求String数组
            // 所以要把列表转换成数组
            // 进入授权页面
            ActivityCompat.requestPermissions(mActivity, permissionDeniedList.toArray(deniedPermissions), 123);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries addCalendar for request 123 only when every requested permission was granted. A
        // denial, or an empty result from a cancelled prompt, ends here silently.
        if (requestCode == 123 && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            addCalendar();
        }
    }
    /**
     * 设置会议状态接口
     */
    private void setMeetingState() {
        // Sends the meeting reply after confirmation. A refusal shows a confirm dialog built from
        // the tips strings. An acceptance shows MeetingReminderDialog, whose chosen position
        // becomes syncCalendarState before the request is sent.
        String state = getString(meetingState.equals("1")?R.string.meeting_tips2:R.string.meeting_tips3);
        String stateString = getString(R.string.meeting_tips1) +state+ getString(R.string.meeting_tips4);
        if (meetingState.equals("3")) {
            new AlertFragmentDialog.Builder(mActivity)
                    .setContent(stateString)
                    .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                    .setRightBtnText(getString(R.string.sheet_ok))
                    .setRightCallBack(() -> getMeetingState()).build();
        } else {
            // The reminder dialog is created once; a fresh listener is set on each acceptance.
            if (meetingDialog == null) {
                meetingDialog = new MeetingReminderDialog(mActivity);
            }
            meetingDialog.show();
            meetingDialog.setParameter();
            meetingDialog.setCreateListener(new MeetingReminderDialog.ClickListenerInterface() {
                @Override
                public void clickSure(int position) {
                    syncCalendarState = position;
                    getMeetingState();
                }
            });
        }
    }

    /**
     * 设置会议状态(operation  1:接受:   3:拒绝)
     */
    private void getMeetingState(){
        // Posts the chosen operation for this mail as request 300. onSuccess then shows the
        // accepted or refused state and may add the calendar entry.
        Map<String,Object> parameters = new HashMap<>();
        parameters.put("operation",meetingState);
        parameters.put("originMid",originMid);
        defaultPresenter.postRequestObjectAsBody(300,parameters, HttpManager.URLRequestObjectAsBodyKey.getMeetingReplyStatus);
    }

    /**
     * 校验下位
     */
    private void downPage() {
        // Moves to the next mail in cidlist, mirroring the up button. With ids [11, 12, 13] and
        // originMid "12", top is 1 and originMid becomes "13"; the rescan gives top 2, the last
        // index, so the down arrow is disabled. With one or no ids, or when the current mail is
        // last, it only shows the last toast. The move, delete, merge and report callbacks reuse
        // it to advance.
        fileResponse=new FileResponse();
        urlList=new ArrayList<>();
        personAdapter.clearData();
        personAdapter2.clearData();
        if (cidlist.size() <= 1) {
            ToastUtil.showToast(getString(R.string.last));
        } else {
            for (int i=0;i<cidlist.size();i++){
                if (originMid.equals(cidlist.get(i)+"")){
                    top=i;
                }
            }
           if (top == cidlist.size() - 1) {
                ToastUtil.showToast(getString(R.string.last));
            } else {
                originMid = (cidlist.get(top + 1)+"");

                App.loadingDefault(mActivity);
                getMailCurrentDetail();
                getMailDistributeRules();
                //设置粘性事件
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                // The change is posted as MailChangeEvent code 5 with the new id, the same code
                // the up button uses.
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(5, cidlist.get(top + 1)));
                for (int i=0;i<cidlist.size();i++){
                    if (originMid.equals(cidlist.get(i)+"")){
                        top=i;
                    }
                }
                if (top == cidlist.size() - 1) {
                    inflate.up.setBackgroundResource(R.mipmap.up_page);
                    inflate.down.setBackgroundResource(R.mipmap.down_page_n);
                } else {
                    if (top == 0) {
                        inflate.up.setBackgroundResource(R.mipmap.up_page_n);
                        inflate.down.setBackgroundResource(R.mipmap.down_page);
                    } else {
                        inflate.up.setBackgroundResource(R.mipmap.up_page);
                        inflate.down.setBackgroundResource(R.mipmap.down_page);
                    }
                }

            }
        }
    }



    /**
     * Opens the compose screen with everything the chosen actionType needs. ctId is the sending
     * account; callers pass either the owner's ctid or the user's own id. The quoted body travels
     * through DataHolder under BoxHtml rather than in the bundle. Nothing opens when there is no
     * connection or no detail.
     */
    private void toSendActivity(String ctId) {
        if (!NetUtil.isConnected(mContext)) {
            ToastUtil.show(mContext, "网络异常，请检查网络连接！");
            return;
        }
        if (mailDetail == null) {
            ToastUtil.show(mContext, "网络异常，请重新加载数据！");
            return;
        }
        Log.e("qsd","starAvtivitys==="+url);
        DataHolder.getInstance().saveData("BoxHtml",boxHtml);
        Intent intent = new Intent(mActivity, SendMailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("actionType", actionType);
        bundle.putString("originMid", originMid);
        // A blank subject is sent as "无".
        bundle.putString("subject", StringUtil.isBlank(mailDetail.getSubject()) ? "无" : mailDetail.getSubject());
        bundle.putString("contName", contName);
        bundle.putString("mailAddress", mailAddress);
        bundle.putString("AnnexUrl", url);
        // MailWebUrl is the WebView's current page, either the preview or the H5 render page.
        bundle.putString("MailWebUrl", inflate.webviewView.getUrl());
        bundle.putInt("templateid", templateid);
        bundle.putInt("fileVersion", fileVersion);
        bundle.putString("AnnexSize", mailDetail.getSize());
        bundle.putString("CtId",ctId);
        // Every mode except "D" also gets the header-only HTML. actionType is non-null here
        // because every caller sets it first.
        if (!actionType.equals("D")) {
            bundle.putString("BoxHeaderHtml", boxHeaderHtml);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds the action menu as a popup at the bottom of the screen. It dims the page to 50%,
     * fills the pager through initValues, and closes on an outside tap because it is not
     * focusable. The pager and dot row come from a freshly inflated layout each time, so dots do
     * not pile up.
     */
    private void showWindow(View v) {

        Log.e("qsd","showWindow"+v);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.chose_dialog, null);
        viewPager=view.findViewById(R.id.viewpager);
        idotLayout=view.findViewById(R.id.ll_dot);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        // lp is refetched here and shared with the dismiss listener, which restores it.
        lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mActivity.getWindow().setAttributes(lp);
        popupWindow = new PopupWindow(view);
        popupWindow.setOnDismissListener(mDismissListener);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initValues();
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(lp);
                popupWindow.dismiss();

            }
        });
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


    private void initValues() {
        TypedArray ta;
        TypedArray NumberTa;
        int mailType = mailDetail.getMailType();

        // 发出的邮件按类型 2 处理
        if (MethodManage.INSTANCE.isSendMail(mailDetail)) {
            // mailType comes from the detail, but mails that MethodManage.isSendMail reports as
            // sent are treated as type 2.
            mailType = 2;
        }

        // 按邮件类型和邮箱 ID 选择操作项
        if ((mailType == 2 && boxId != 6)) {
            // Icon ids (boxid_*) and labels (name_*) come in matching array pairs. Type-2 mails
            // outside box 6, and boxes 2 and 3, use the "two" set; box 6 uses "six"; boxes 0, 1,
            // 4, 5 and any other id use "zero". The click handler acts by menu position, so each
            // position's action has to match the set chosen here.
            ta = getResources().obtainTypedArray(R.array.boxid_two);
            NumberTa = getResources().obtainTypedArray(R.array.name_two);
        } else {
            if (boxId == 0 || boxId == 1 || boxId == 4 || boxId == 5) {
                ta = getResources().obtainTypedArray(R.array.boxid_zero);
                NumberTa = getResources().obtainTypedArray(R.array.name_zero);
            } else if (boxId == 2 || boxId == 3) {
                ta = getResources().obtainTypedArray(R.array.boxid_two);
                NumberTa = getResources().obtainTypedArray(R.array.name_two);
            } else if (boxId == 6) {
                ta = getResources().obtainTypedArray(R.array.boxid_six);
                NumberTa = getResources().obtainTypedArray(R.array.name_six);
            } else {
                ta = getResources().obtainTypedArray(R.array.boxid_zero);
                NumberTa = getResources().obtainTypedArray(R.array.name_zero);
            }
        }

        // Both arrays are read by the same index and recycled once copied. The label array is
        // expected to be at least as long as the icon array, and the log line reads index 1.
        int[] intArr = new int[ta.length()];
        String[] tNum = new String[ta.length()];

        for (int i = 0; i < intArr.length; i++) {
            intArr[i] = ta.getResourceId(i, 0);
        }
        for (int i = 0; i < intArr.length; i++) {
            tNum[i] = NumberTa.getString(i);
        }
        Log.e("qsd", "TypedArray" + NumberTa.length() + "==" + new Gson().toJson(intArr) + intArr[1]);
        ta.recycle();
        NumberTa.recycle();
        mDataList = new ArrayList<>();
        for (int i = 0; i < intArr.length; i++) {
            Model model = new Model();
            model.setImage(intArr[i]);
            // Position 3 is the sticky entry. Its label switches to mail_list_action10 when the
            // mail is already sticky or no detail is loaded.
            if (i == 3) {
                if (mailDetail != null) {
                    if (mailDetail.getStickyFlag() == 0) {
                        model.setMoney(tNum[i]);
                    } else {
                        model.setMoney(getResources().getString(R.string.mail_list_action10));
                    }
                } else {
                    model.setMoney(getResources().getString(R.string.mail_list_action10));
                }

            } else {
                model.setMoney(tNum[i]);
            }

            // For type-1 mails, positions 8, 9 and 10 are the read, reply-flag and repost-flag
            // entries; other types shift them to 9, 10 and 11. Each shows its array label in the
            // default state and the alternate string otherwise: a mail with replyFlag true shows
            // mail_list_action6.
            if (mailType == 1) {
                if (i == 8 ) {
                    if (isRead == 1)
                        model.setMoney(tNum[i]);
                    else
                        model.setMoney(getResources().getString(R.string.mail_list_action5));
                } else if (i == 9) {
                    if (mailDetail == null || mailDetail.isReplyFlag())
                        model.setMoney(getResources().getString(R.string.mail_list_action6));
                    else
                        model.setMoney(tNum[i]);

                }  else if (i == 10) {
                    if (mailDetail == null || mailDetail.isRepostSign())
                        model.setMoney(getResources().getString(R.string.mail_list_action8));
                    else
                        model.setMoney(tNum[i]);

                }
            } else {
                if (i == 9) {
                    if (isRead == 1)
                        model.setMoney(tNum[i]);
                    else
                        model.setMoney(getResources().getString(R.string.mail_list_action5));
                } else if (i == 10) {
                    if (mailDetail == null || mailDetail.isReplyFlag())
                        model.setMoney(getResources().getString(R.string.mail_list_action6));
                    else
                        model.setMoney(tNum[i]);

                } else if (i == 11) {
                    if (mailDetail == null || mailDetail.isRepostSign())
                        model.setMoney(getResources().getString(R.string.mail_list_action8));
                    else
                        model.setMoney(tNum[i]);

                }
            }
            mDataList.add(model);
        }
        // New-framework extras: create clue and annotate. The click handler matches them by label,
        // not by position, so their place in the list does not matter.
        if (isNewCode) {
            Model model = new Model();
            model.setImage(R.mipmap.icon_mail_to_clue);
            model.setMoney(getString(R.string.new_clue));

            mDataList.add(model);


            Model model1 = new Model();
            model1.setImage(R.mipmap.email_annotation);
            model1.setMoney("批注");

            mDataList.add(model1);
        }
        //增加原文链接
        Model model = new Model();
        // The original-link and distribution-log entries are always appended last and are likewise
        // matched by label.
        model.setImage(R.mipmap.email_original_link);
        model.setMoney(getString(R.string.mail_original_text));

        mDataList.add(model);

        Model model1 = new Model();
        model1.setImage(R.mipmap.email_distribute_log);
        model1.setMoney(getString(R.string.mail_distribute_log));

        mDataList.add(model1);





        mInflater = LayoutInflater.from(mActivity);
        //总的页数 mDataList.size()>16?3:2
        pageCount = mDataList.size() > 16 ? 3 : 2;

        // pageCount is 3 when there are more than 16 entries, so 17 entries give 3 pages and 16
        // give 2. Each page gets its own GridView and an adapter built from the full list and its
        // page index.
        mPagerList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            //每个页面都是inflate出一个新实例
            GridView gridView = (GridView) mInflater.inflate(R.layout.bottom_vp_gridview, viewPager, false);

            GridViewAdapter gridViewAdapter = new GridViewAdapter(mActivity, mDataList, i);

            gridView.setAdapter(gridViewAdapter);
            arr[i] = gridViewAdapter;

            // Copied into an effectively final local because the lambda below reads it.
            int finalMailType = mailType;
            // The handler uses id, not position, both as the index into the full mDataList and as
            // the action code. Label-matched entries return early; everything else resets mids and
            // switches on id.
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                popupWindow.dismiss();
                if (mDataList.get((int) id).getMoney().equals(getString(R.string.new_clue))) {
                    setMailToNewAddClue();
                    return;
                } else if (mDataList.get((int) id).getMoney().equals("批注")) {
                    addAnnotation();
                    return;
                } else if (mDataList.get((int) id).getMoney().equals(getString(R.string.mail_original_text))) {
                    String url = inflate.webviewView.getUrl();
                    if (!StringUtil.isBlank(url)) {
                        Intent mIntent = new Intent(mContext, CommonWebActivity.class);
                        mIntent.putExtra("FromPageIndex", 3);
                        mIntent.putExtra("WebUrl", url);
                        startActivity(mIntent);
                    }
                    return;
                } else if (mDataList.get((int) id).getMoney().equals(getString(R.string.mail_distribute_log))) {
                    MailDistributeLogDialog mailDistributeLogDialog = new MailDistributeLogDialog(mContext);
                    mailDistributeLogDialog.show();
                    mailDistributeLogDialog.setParameter(rulesBean, accountMap);
                    return;
                }
                // A fresh list per action, so ids from a previous action are not sent again.
                mids = new ArrayList<>();

                if (id == 0) {
                    // Merge: restores opacity and posts the merge; MailMergePostSuccess then
                    // advances to the next mail.
                    lp.alpha = 1f;
                    mActivity.getWindow().setAttributes(lp);
                    //邮件合并
                    mailMergePostPresenter.MailMergePost(originMid, App.getConfig().getComToken(), "", App.getConfig().getUserToken());
                } else if (id == 1) {
                    // Internal distribution opens NeiFenfaActivity with this mail, its owner and
                    // mailbox; a NeifenEvent later closes this page.
                    lp.alpha = 1f;
                    mActivity.getWindow().setAttributes(lp);
                    //发起内分发
                    Intent intent = new Intent(mContext, NeiFenfaActivity.class);
                    ArrayList<Integer> longList = new ArrayList<Integer>();
                    longList.add(Integer.parseInt(originMid));
                    intent.putIntegerArrayListExtra("mid", longList);
                    intent.putExtra("currentCtid", ctId);
                    intent.putExtra("type", boxId);
                    startActivity(intent);
                } else if (id == 2) {
                    // Move works only for mailbox ids up to 9000. The folder tree is parsed from
                    // mails; any failure is printed and no popup appears.
                    if (boxId <= 9000) {
                        mids.add(Integer.parseInt(originMid));
                        try {
                            showMoveDialog(mview, mails);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else {
                        ToastUtil.showToast(getString(R.string.web_error1));
                    }
                } else if (id == 3) {
                    // Sticky toggle with lujin 8. It sends "0" to unset when the mail is sticky
                    // and "1" otherwise. Mailbox -1 uses the overload that carries ctId; other
                    // boxes leave the owner slot null. SetMailSuccess then flips stickyFlag
                    // locally.
                    lujin = 8;
                    mids.add(Integer.parseInt(originMid));
                    if (mailDetail != null && mailDetail.getStickyFlag() == 1) {

                        if (boxId == -1) {
                            setMailPresenter.SetMail(0, "top", "0",App.getConfig().getComToken(), App.getConfig().getUserToken(), mids, ctId);
                        } else {
                            setMailPresenter.SetMail(0, "top", "0", null,App.getConfig().getComToken(), null, App.getConfig().getUserToken(), mids, null);
                        }
                    } else {

                        if (boxId == -1) {
                            setMailPresenter.SetMail(0, "top", "1",App.getConfig().getComToken(), App.getConfig().getUserToken(), mids, ctId);
                        } else {
                            setMailPresenter.SetMail(0, "top", "1", null,App.getConfig().getComToken(), null, App.getConfig().getUserToken(), mids, null);
                        }
                    }
                } else if (id == 4) {
                    // Delete with lujin 15. After confirmation it checks the otDelete right for
                    // the mail owner, with owner ids "0" and "1" replaced by the user's own id.
                    // GetRightsCheckSuccess then moves the mail to folder "4".
                    lujin = 15;

                    mids.add(Integer.parseInt(originMid));
                    new AlertFragmentDialog.Builder(mActivity).setContent(getString(R.string.email_delete)).setLeftBtnText(getString(R.string.sheet_dialog_cancel)).setRightBtnText(getString(R.string.sheet_ok)).setRightCallBack(() -> {
                        if (ctid.equals("0") || ctid.equals("1")) {
                            getRightsCheckPresenter.GetRightsCheck(0, "otDelete", "EM001",App.getConfig().getCtId() + "", mailStorageType,App.getConfig().getComToken(), App.getConfig().getUserToken());
                        } else {
                            getRightsCheckPresenter.GetRightsCheck(0, "otDelete", "EM001",ctid, mailStorageType,App.getConfig().getComToken(), App.getConfig().getUserToken());
                        }
                    }).build();
                } else if (id == 5) {
                    // Entry 5 with lujin 5. After confirmation it checks otDelete;
                    // GetRightsCheckSuccess then moves the mail to folder "5", and SetMailSuccess
                    // posts MailChangeEvent code 2.
                    lujin = 5;

                    mids.add(Integer.parseInt(originMid));
                    new AlertFragmentDialog.Builder(mActivity).setContent(getString(R.string.email_lj)).setLeftBtnText(getString(R.string.sheet_dialog_cancel)).setRightBtnText(getString(R.string.sheet_ok)).setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                        @Override
                        public void dialogRightBtnClick() {
                            getRightsCheckPresenter.GetRightsCheck(0, "otDelete", "EM001",ctid, mailStorageType,App.getConfig().getComToken(), App.getConfig().getUserToken());

                        }
                    }).build();

                } else if (id == 6) {
                    // Opens the reminder popup and raises the keyboard for its text field.
                    showNoticedialog(mview);
                    popupInputMethodWindow();
                } else if (id == 7) {
                    // Opens the label picker with the labels loaded by request 800.
                    setMailLabel();
                } else if (id == 8) {
                    // Position 8 on a type-2 mail outside box 6 composes with actionType "Z"; when
                    // the owner is another account, SenderSelectDialog chooses between the owner
                    // (0) and the user's own account. Otherwise boxes 2 and 3 do the same, box 6
                    // composes in mode "D" from the owner, and all other boxes toggle read state.
                    if ((finalMailType == 2 && boxId != 6)) {
                        actionType = "Z";
                        if (StringUtil.isBlank(ctid) || ctid.equals(App.getConfig().getCtId() + "")) {
                            toSendActivity(App.getConfig().getCtId() + "");
                        } else {
                            SenderSelectDialog dialog = new SenderSelectDialog(mContext);
                            dialog.setOnClickListener(position12 -> {
                                if (position12 == 0) {
                                    toSendActivity(ctid);
                                } else {
                                    toSendActivity(App.getConfig().getCtId() + "");
                                }
                            });
                            dialog.show();
                        }

                    } else {
                        if (boxId == 0 || boxId == 1 || boxId == 4 || boxId == 5) {
                            //标记已读
                            lujin = 3;
                            lp.alpha = 1f;
                            mActivity.getWindow().setAttributes(lp);
                            mids.add(Integer.parseInt(originMid));
                            // Read toggle (lujin 3): isRead 1 sends status "-1" and anything else
                            // sends "1"; SetMailSuccess flips isRead afterwards.
                            if (isRead == 1) {
                                setMailPresenter.SetMail(0, "status", null, null, App.getConfig().getComToken(), "-1", App.getConfig().getUserToken(), mids, null);
                            } else {
                                setMailPresenter.SetMail(0, "status", null, null,App.getConfig().getComToken(), "1", App.getConfig().getUserToken(), mids, null);
                            }

                        } else if (boxId == 2 || boxId == 3) {
                            actionType = "Z";
                            if (StringUtil.isBlank(ctid) || ctid.equals(App.getConfig().getCtId() + "")) {
                                toSendActivity(App.getConfig().getCtId() + "");
                            } else {
                                SenderSelectDialog dialog = new SenderSelectDialog(mContext);
                                dialog.setOnClickListener(position12 -> {
                                    if (position12 == 0) {
                                        toSendActivity(ctid);
                                    } else {
                                        toSendActivity(App.getConfig().getCtId() + "");
                                    }
                                });
                                dialog.show();
                            }
                        } else if (boxId == 6) {
                            actionType = "D";
                            if (StringUtil.isBlank(ctid) || ctid.equals(App.getConfig().getCtId() + "")) {
                                toSendActivity(App.getConfig().getCtId() + "");
                            } else {
                                toSendActivity(ctid);
                            }
                        } else {
                            //标记已读
                            lujin = 3;
                            lp.alpha = 1f;
                            mActivity.getWindow().setAttributes(lp);
                            mids.add(Integer.parseInt(originMid));
                            if (isRead == 1) {
                                setMailPresenter.SetMail(0, "status", null, null,App.getConfig().getComToken(), "-1", App.getConfig().getUserToken(), mids, null);
                            } else {
                                setMailPresenter.SetMail(0, "status", null, null, App.getConfig().getComToken(), "1", App.getConfig().getUserToken(), mids, null);
                            }
                        }

                    }

                } else if (id == 9) {

                    // Position 9 toggles the reply flag (lujin 9) for boxes 0, 1, 4, 5 and other
                    // boxes, sending the inverted replyFlag with the unchanged repostSign. Boxes
                    // 2, 3 and 6 toggle read state instead.
                    if (boxId == 0 || boxId == 1 || boxId == 4 || boxId == 5) {
                        lujin = 9;
                        lp.alpha = 1f;
                        mActivity.getWindow().setAttributes(lp);
                        mids.add(Integer.parseInt(originMid));
                        if (mailDetail.isReplyFlag()) {
                            setMailPresenter.SetMail(0, "replyFlag", App.getConfig().getComToken(), false, mailDetail.isRepostSign(), App.getConfig().getUserToken(), mids);
                        } else {
                            setMailPresenter.SetMail(0, "replyFlag", App.getConfig().getComToken(), true, mailDetail.isRepostSign(), App.getConfig().getUserToken(), mids);
                        }
                    } else if (boxId == 2 || boxId == 3 || boxId == 6) {
                        //标记已读
                        lujin = 3;
                        lp.alpha = 1f;
                        mActivity.getWindow().setAttributes(lp);
                        mids.add(Integer.parseInt(originMid));
                        if (isRead == 1) {
                            setMailPresenter.SetMail(0, "status", null, null,App.getConfig().getComToken(), "-1", App.getConfig().getUserToken(), mids, null);
                        } else {
                            setMailPresenter.SetMail(0, "status", null, null,App.getConfig().getComToken(), "1", App.getConfig().getUserToken(), mids, null);
                        }
                    } else {
                        lujin = 9;
                        lp.alpha = 1f;
                        mActivity.getWindow().setAttributes(lp);
                        mids.add(Integer.parseInt(originMid));
                        if (mailDetail.isReplyFlag()) {
                            setMailPresenter.SetMail(0, "replyFlag",App.getConfig().getComToken(), false, mailDetail.isRepostSign(), App.getConfig().getUserToken(), mids);
                        } else {
                            setMailPresenter.SetMail(0, "replyFlag", App.getConfig().getComToken(), true, mailDetail.isRepostSign(), App.getConfig().getUserToken(), mids);
                        }
                    }

                } else if (id == 10) {

                    // Position 10 toggles the repost flag (lujin 12) for boxes 0, 1, 4, 5 and
                    // other boxes, sending the inverted repostSign with the unchanged replyFlag.
                    // Boxes 2, 3 and 6 toggle the reply flag instead.
                    if (boxId == 0 || boxId == 1 || boxId == 4 || boxId == 5) {
                        lujin = 12;
                        lp.alpha = 1f;
                        mActivity.getWindow().setAttributes(lp);
                        mids.add(Integer.parseInt(originMid));
                        if (mailDetail.isRepostSign()) {
                            setMailPresenter.SetMail(0, "repost",App.getConfig().getComToken(), mailDetail.isReplyFlag(), false, App.getConfig().getUserToken(), mids);
                        } else {
                            setMailPresenter.SetMail(0, "repost",App.getConfig().getComToken(), mailDetail.isReplyFlag(), true, App.getConfig().getUserToken(), mids);
                        }
                    } else if (boxId == 2 || boxId == 3 || boxId == 6) {
                        lujin = 9;
                        lp.alpha = 1f;
                        mActivity.getWindow().setAttributes(lp);
                        mids.add(Integer.parseInt(originMid));
                        if (mailDetail.isReplyFlag()) {
                            setMailPresenter.SetMail(0, "replyFlag", App.getConfig().getComToken(), false, mailDetail.isRepostSign(), App.getConfig().getUserToken(), mids);
                        } else {
                            setMailPresenter.SetMail(0, "replyFlag", App.getConfig().getComToken(), true, mailDetail.isRepostSign(), App.getConfig().getUserToken(), mids);
                        }
                    } else {
                        lujin = 12;
                        lp.alpha = 1f;
                        mActivity.getWindow().setAttributes(lp);
                        mids.add(Integer.parseInt(originMid));
                        if (mailDetail.isRepostSign()) {
                            setMailPresenter.SetMail(0, "repost", App.getConfig().getComToken(), mailDetail.isReplyFlag(), false, App.getConfig().getUserToken(), mids);
                        } else {
                            setMailPresenter.SetMail(0, "repost", App.getConfig().getComToken(), mailDetail.isReplyFlag(), true, App.getConfig().getUserToken(), mids);
                        }
                    }
                } else if (id == 11) {

                    // Position 11 opens the report dialogs for boxes 0, 1, 4, 5 and other boxes,
                    // and toggles the repost flag for 2, 3 and 6.
                    if (boxId == 0 || boxId == 1 || boxId == 4 || boxId == 5) {
                        //举报
                        openJubao();
                    } else if (boxId == 2 || boxId == 3 || boxId == 6) {
                        lujin = 12;
                        lp.alpha = 1f;
                        mActivity.getWindow().setAttributes(lp);
                        mids.add(Integer.parseInt(originMid));
                        if (mailDetail.isRepostSign()) {
                            setMailPresenter.SetMail(0, "repost",App.getConfig().getComToken(), mailDetail.isReplyFlag(), false, App.getConfig().getUserToken(), mids);
                        } else {
                            setMailPresenter.SetMail(0, "repost", App.getConfig().getComToken(), mailDetail.isReplyFlag(), true, App.getConfig().getUserToken(), mids);
                        }
                    } else {
                        openJubao();
                    }
                } else if (id == 12) {

                    // Position 12 is a confirmed thorough delete (lujin 10, then the otDelete
                    // check, then MailDelete) for boxes 0, 1, 4, 5 and other boxes, and a report
                    // for 2, 3 and 6.
                    if (boxId == 0 || boxId == 1 || boxId == 4 || boxId == 5) {
                        //删除
                        lujin = 10;
                        mids.add(Integer.parseInt(originMid));
                        new AlertFragmentDialog.Builder(mActivity).setContent(getString(R.string.email_delete_d)).setLeftBtnText(getString(R.string.sheet_dialog_cancel)).setRightBtnText(getString(R.string.sheet_ok)).setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                            @Override
                            public void dialogRightBtnClick() {

                                getRightsCheckPresenter.GetRightsCheck(0, "otDelete", "EM001",ctid, mailStorageType,App.getConfig().getComToken(), App.getConfig().getUserToken());

                            }
                        }).build();
                    } else if (boxId == 2 || boxId == 3 || boxId == 6) {
                        //举报
                        openJubao();
                    } else {
                        //删除
                        lujin = 10;
                        mids.add(Integer.parseInt(originMid));
                        new AlertFragmentDialog.Builder(mActivity).setContent(getString(R.string.email_delete_d)).setLeftBtnText(getString(R.string.sheet_dialog_cancel)).setRightBtnText(getString(R.string.sheet_ok)).setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                            @Override
                            public void dialogRightBtnClick() {

                                getRightsCheckPresenter.GetRightsCheck(0, "otDelete", "EM001",ctid, mailStorageType,App.getConfig().getComToken(), App.getConfig().getUserToken());

                            }
                        }).build();
                    }
                } else if (id == 13) {
                    // Position 13 changes the subject (lujin 14) for boxes 0, 1, 4, 5 and other
                    // boxes, rejecting a blank subject. For 2, 3 and 6 it is a thorough delete
                    // that checks otThoroughDelete instead of otDelete.
                    if (boxId == 0 || boxId == 1 || boxId == 4 || boxId == 5) {
                        //修改主题
                        lujin = 14;
                        mids.add(Integer.parseInt(originMid));
                        changeSubjectDialog = new ChangeSubjectDialog(mContext, mailDetail.getSubject());

                        changeSubjectDialog.setOnClickListener(new ChangeSubjectDialog.OnClickListener() {
                            @Override
                            public void click_done(String content) {
                                if (StringUtil.isBlank(content)) {
                                    ToastUtil.showToast(getString(R.string.hit_subject));
                                    return;
                                }
                                changeSub = content;
                                setMailPresenter.SetMail(0, "subject", null, null, App.getConfig().getComToken(), null, App.getConfig().getUserToken(), mids, content);
                                changeSubjectDialog.dismis();
                            }
                        });
                        changeSubjectDialog.builder().show();
                    } else if (boxId == 2 || boxId == 3 || boxId == 6) {
                        //删除
                        lujin = 10;
                        mids.add(Integer.parseInt(originMid));
                        new AlertFragmentDialog.Builder(mActivity).setContent(getString(R.string.email_delete_d)).setLeftBtnText(getString(R.string.sheet_dialog_cancel)).setRightBtnText(getString(R.string.sheet_ok)).setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                            @Override
                            public void dialogRightBtnClick() {
                                getRightsCheckPresenter.GetRightsCheck(0, "otThoroughDelete", "EM001",ctid, mailStorageType,App.getConfig().getComToken(), App.getConfig().getUserToken());

                            }
                        }).build();
                    } else {
                        //修改主题
                        lujin = 14;
                        mids.add(Integer.parseInt(originMid));
                        changeSubjectDialog = new ChangeSubjectDialog(mContext, mailDetail.getSubject());

                        changeSubjectDialog.setOnClickListener(new ChangeSubjectDialog.OnClickListener() {
                            @Override
                            public void click_done(String content) {
                                if (StringUtil.isBlank(content)) {
                                    ToastUtil.showToast(getString(R.string.hit_subject));
                                    return;
                                }
                                changeSub = content;
                                setMailPresenter.SetMail(0, "subject", null, null, App.getConfig().getComToken(), null, App.getConfig().getUserToken(), mids, content);
                                changeSubjectDialog.dismis();
                            }
                        });
                        changeSubjectDialog.builder().show();
                    }
                } else if (id == 14) {
                    // Position 14 forwards as attachment (actionType "A") for boxes 0, 1, 4, 5 and
                    // other boxes, and changes the subject for 2, 3 and 6.
                    if (boxId == 0 || boxId == 1 || boxId == 4 || boxId == 5) {

                        actionType = "A";
                        // ".eml" is appended to the stored subject, so "Offer" becomes
                        // "Offer.eml". Without a raw-data link the eml is downloaded first and
                        // DownloadFileSuccess finishes the hand-off; with one, the sending account
                        // is chosen now.
                        mailDetail.setSubject(mailDetail.getSubject() + ".eml");
                        if (StringUtil.isBlank(url)) {
                            downloadFilePresenter.DownloadFile(originMid, "eml",App.getConfig().getComToken(), App.getConfig().getUserToken());
                        } else {
                            if (StringUtil.isBlank(ctid) || ctid.equals(App.getConfig().getCtId() + "")) {
                                toSendActivity(App.getConfig().getCtId() + "");
                            } else {
                                SenderSelectDialog dialog = new SenderSelectDialog(mContext);
                                dialog.setOnClickListener(position1 -> {
                                    if (position1 == 0) {
                                        toSendActivity(ctid);
                                    } else {
                                        toSendActivity(App.getConfig().getCtId() + "");
                                    }
                                });
                                dialog.show();

                            }
                        }
                    } else if (boxId == 2 || boxId == 3 || boxId == 6) {

                        //修改主题
                        lujin = 14;
                        mids.add(Integer.parseInt(originMid));
                        changeSubjectDialog = new ChangeSubjectDialog(mContext, mailDetail.getSubject());
                        changeSubjectDialog.setOnClickListener(new ChangeSubjectDialog.OnClickListener() {
                            @Override
                            public void click_done(String content) {
                                if (StringUtil.isBlank(content)) {
                                    ToastUtil.showToast(getString(R.string.hit_subject));
                                    return;
                                }
                                changeSub = content;
                                setMailPresenter.SetMail(0, "subject", null, null, App.getConfig().getComToken(), null, App.getConfig().getUserToken(), mids, content);
                                changeSubjectDialog.dismis();
                            }
                        });
                        changeSubjectDialog.builder().show();
                    } else {

                        actionType = "A";

                        mailDetail.setSubject(mailDetail.getSubject() + ".eml");
                        if (StringUtil.isBlank(url)) {
                            downloadFilePresenter.DownloadFile(originMid, "eml", App.getConfig().getComToken(), App.getConfig().getUserToken());
                        } else {
                            if (StringUtil.isBlank(ctid) || ctid.equals(App.getConfig().getCtId() + "")) {
                                toSendActivity(App.getConfig().getCtId() + "");
                            } else {
                                SenderSelectDialog dialog = new SenderSelectDialog(mContext);
                                dialog.setOnClickListener(position1 -> {
                                    if (position1 == 0) {
                                        toSendActivity(ctid);
                                    } else {
                                        toSendActivity(App.getConfig().getCtId() + "");
                                    }
                                });
                                dialog.show();

                            }
                        }

                    }
                } else if (id == 15) {
                    // Position 15 forwards as attachment whatever the mailbox.
                    actionType = "A";
                    mailDetail.setSubject(mailDetail.getSubject() + ".eml");
                    if (StringUtil.isBlank(url)) {
                        downloadFilePresenter.DownloadFile(originMid, "eml", App.getConfig().getComToken(), App.getConfig().getUserToken());
                    } else {
                        if (StringUtil.isBlank(ctid) || ctid.equals(App.getConfig().getCtId() + "")) {
                            toSendActivity(App.getConfig().getCtId() + "");
                        } else {
                            SenderSelectDialog dialog = new SenderSelectDialog(mContext);
                            dialog.setOnClickListener(position1 -> {
                                if (position1 == 0) {
                                    toSendActivity(ctid);
                                } else {
                                    toSendActivity(App.getConfig().getCtId() + "");
                                }
                            });
                            dialog.show();

                        }
                    }
                }

            });

            // 每一页的 GridView 都添加到 ViewPager 的集合里
            mPagerList.add(gridView);
        }

        // 填充 ViewPager 的数据适配器
        ViewPagerAdapter vpadapter = new ViewPagerAdapter(mPagerList,MailDetailActivity.this);
        // The pager shows the GridView pages; setOvalLayout then adds one dot per page.
        viewPager.setAdapter(vpadapter);

        setOvalLayout();
    }

    /**
     * Opens the new-clue form for the other party of the mail: the sender (first fromEx) for
     * type-1 mails, otherwise the first recipient, so that list must be non-empty. Sea-flagged
     * parties and suppliers (category 2) are refused with a toast, and customers (category 1) pass
     * their customer and contact ids. A reply-to address replaces the clue address, and
     * attachments are passed as JSON. It runs only under the new framework with a detail loaded.
     */
    private void setMailToNewAddClue() {
        if (isNewCode && mailDetail != null) {
            String clueAddress = "";
            int clueCategory = 0;
            if (mailDetail.getMailType() == 1) {
                clueAddress = mailDetail.getFromEx().get(0).getAddress();
                clueCategory = mailDetail.getFromEx().get(0).getCategory();
                if (mailDetail.getFromEx().get(0).getSeasFlag() == 1) {
                    ToastUtil.show(mContext, getString(R.string.mail_high_sea_no_clue));
                    return;
                }
            } else {
                clueAddress = mailDetail.getRecipients().get(0).getAddress();
                clueCategory = mailDetail.getRecipients().get(0).getCategory();
                if (mailDetail.getRecipients().get(0).getSeasFlag() == 1) {
                    ToastUtil.show(mContext, getString(R.string.mail_high_sea_no_clue));
                    return;
                }
            }

            Map<String, Object> params = new HashMap<>();
            if (clueCategory == 1) {  //客户
                if (mailDetail.getMailType() == 1) {
                    params.put("custId", mailDetail.getFromEx().get(0).getCustId());//客户id
                    params.put("custName", mailDetail.getFromEx().get(0).getCustName());//客户名称
                    params.put("contId", mailDetail.getFromEx().get(0).getContId());//联系人id
                    params.put("contName", mailDetail.getFromEx().get(0).getContName());//联系人名称
                } else {
                    params.put("custId", mailDetail.getRecipients().get(0).getCustId());//客户id
                    params.put("custName", mailDetail.getRecipients().get(0).getCustName());//客户名称
                    params.put("contId", mailDetail.getRecipients().get(0).getContId());//联系人id
                    params.put("contName", mailDetail.getRecipients().get(0).getContName());//联系人名称
                }

            } else if (clueCategory == 2) { //供应商
                ToastUtil.show(mContext, getString(R.string.mail_supplier_no_clue));
                return;
            }

            if (!ListUtils.isEmpty(mailDetail.getReplyTo())) {
                clueAddress = mailDetail.getReplyTo().get(0).getAddress();
            }

            if (!ListUtils.isEmpty(mailDetail.getAttachmentList())) {
                List<FileResponse> attachmentFiles = new ArrayList<>();
                for (int i = 0; i < mailDetail.getAttachmentList().size(); i++) {
                    FileResponse fileResponse = new FileResponse();
                    fileResponse.setUrl(mailDetail.getAttachmentList().get(i).getUrl());
                    fileResponse.setName(mailDetail.getAttachmentList().get(i).getName());
                    // Size is parsed as a decimal number, multiplied by 1024 and cut to a whole
                    // number, e.g. "12" becomes "12288" and "2.5" becomes "2560". A non-numeric
                    // size throws NumberFormatException.
                    fileResponse.setSize(
                            ((long) (Double.parseDouble(mailDetail.getAttachmentList().get(i).getSize()) * 1024)) + "");
                    attachmentFiles.add(fileResponse);
                }
                // The attachment list is serialised to JSON for the form's attachmentFile field.
                params.put("attachmentFile", GsonUtils.GsonString(attachmentFiles));
            }
            params.put("mailAddress", clueAddress);

            // The NewPS003 form receives the params JSON, the clue category and this mail's id.
            Intent intent = new Intent(mContext, CustomNewAddActivity.class);
            intent.putExtra("ModuleFlag", "NewPS003");
            intent.putExtra("CustomerAddParams", GsonUtils.GsonString(params));
            intent.putExtra("ClueCategory", clueCategory);
            intent.putExtra("ClueMailId", mailDetail.getmId() + "");
            startActivity(intent);
        }
    }


    //评论
    private void addAnnotation() {
        // Adds a comment to this mail from the annotation dialog as request 640; its success
        // toasts and reloads the detail so the comment list shows the new entry. commentFlag is
        // the random number plus one, giving 1 to 10, and deliveryTime is the current time
        // formatted with dateFormatYMDHMS.
        new QuotationAddAnnotationDialog(mContext, new QuotationAddAnnotationDialog.OnAnnotationListener() {
            @Override
            public void onAnnotationAdd(String result) {
                Map<String, Object> map = new HashMap<>();
                Random rand = new Random();
                int n = rand.nextInt(10); // 10表示[0,10)之间的随机数
                map.put("commentFlag", n + 1);
                map.put("content", result);
                map.put("moduleCode", "EM001");
                map.put("noticeOwner", "0");
                map.put("targets", "");
                map.put("identFieldValue", originMid);
                map.put("deliveryTime", TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS));
                defaultPresenter.postNoResponseAsBody(640, map,
                        HttpManager.URLNoResponseAsBodyKey.billCommentAdd);
            }
        }).show();
    }

    //邮件举报
    private void openJubao() {
        // Reports the current mail through two sub-dialogs. click_gone marks the ids in mids as
        // "messy", and ManyMaillistPutSuccess then advances. click_lj posts a single-mail spam
        // report with the entered text and the block and move choices, and MailsSpamSetPostSuccess
        // then advances. Both also close the parent dialog.
        Log.e("qsd", "JubaoDialog" + mContext);
        // Both menu callers reset mids just before this, so it holds only the current mail.
        mids.add(Integer.parseInt(originMid));
        jubaoDialog = new JubaoDialog(mContext);

        jubaoDialog.setOnClickListener(new JubaoDialog.OnClickListener() {
            @Override
            public void click_gone() {
                jubao_gone_dialog = new Jubao_gone_Dialog(
                        mContext);
                jubao_gone_dialog.setOnClickListener(new Jubao_gone_Dialog.OnClickListener() {
                    @Override
                    public void click_done(String result) {
                        manyMaillistPutPresenter.ManyMaillistPut("messy", App.getConfig().getComToken(),
                                App.getConfig().getUserToken(), mids);
                        jubaoDialog.cancle();
                        jubao_gone_dialog.cancle();
                    }
                });
                jubao_gone_dialog.builder().show();
            }

            @Override
            public void click_lj() {
                // The spam dialog receives the sender's unmasked address and the mail masking
                // level.
                jubaoljDialog = new Jubao_lj_Dialog(mContext, receiveAddress, sensitiveMail);
                jubaoljDialog.setOnClickListener(new Jubao_lj_Dialog.OnClickListener() {
                    @Override
                    public void click_done(String result, boolean move, boolean black) {
                        mailsSpamSetPostPresenter.MailsSpamSetPost(App.getConfig().getComToken(),
                                black, move, result, App.getConfig().getUserToken(), originMid,
                                mailAddress, "single");
                        jubaoDialog.cancle();
                        jubaoljDialog.cancle();
                    }
                });
                jubaoljDialog.builder().show();

            }
        });

        jubaoDialog.builder().show();
    }

    private void showNoticedialog(View view) {
        Log.e("qsd", "showWindow" + view);
        // Reminder popup. It is focusable so its text field can take input, and outside taps do
        // not close it. tv_time and notice are refetched here, so the picker callback writes into
        // the popup that is currently open.
        View m_popupWindowView1 = LayoutInflater.from(mActivity).inflate(R.layout.notice_dialog, null);
        TextView cancle = m_popupWindowView1.findViewById(R.id.cancle);
        TextView sure = m_popupWindowView1.findViewById(R.id.sure);
        tv_time = m_popupWindowView1.findViewById(R.id.tv_time);
        notice = m_popupWindowView1.findViewById(R.id.notice);
        RelativeLayout re_time = m_popupWindowView1.findViewById(R.id.re_time);
        lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mActivity.getWindow().setAttributes(lp);
        notice_popupWindow = new PopupWindow(m_popupWindowView1);
        notice_popupWindow.setOnDismissListener(notice_mDismissListener);
        notice_popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        notice_popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        notice.requestFocus();
        notice.setFocusable(true);

        cancle.setOnClickListener(view1 -> {
            lp.alpha = 1.0f;
            mActivity.getWindow().setAttributes(lp);
            notice_popupWindow.dismiss();
        });

        sure.setOnClickListener(view1 -> {
            // The message is checked before the time, so a blank message shows web_error2 even
            // when a time is set. A valid pair is posted for this mail under the owner's ctid, and
            // MessengerPostSuccess reloads the list.
            if (StringUtil.isBlank(notice.getText().toString())) {
                ToastUtil.showToast(getString(R.string.web_error2));
                return;
            }
            if (StringUtil.isBlank(deliverDate)) {
                ToastUtil.showToast(getString(R.string.web_error3));
            } else {
                BodyBean bodyBean = new BodyBean();
                bodyBean.setEventId("");
                bodyBean.setMsgBody(notice.getText().toString());
                messgenerPostPresenter.MessengerPost("EM001", bodyBean, deliverDate, Integer.parseInt(originMid),
                        App.getConfig().getComToken(), "mobile", mailDetail.getCtId() + "",
                        App.getConfig().getUserToken(), "", "", "2", "1");
                lp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(lp);
                notice_popupWindow.dismiss();
            }
        });

        // Choosing the time closes the popup (its dismiss listener restores opacity) and opens the
        // picker. The picker callback dims the page again and reopens the same popup.
        re_time.setOnClickListener(view1 -> {
            notice_popupWindow.dismiss();
            if (pvTime == null) {
                initData();
            }
            pvTime.show(mview);
        });

        notice_popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        notice_popupWindow.setFocusable(true);
        notice_popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        notice_popupWindow.setOutsideTouchable(false);

        notice_popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 弹出键盘
     */
    private void popupInputMethodWindow() {
        // A 0 ms post runs the toggle after the current message, once the popup and its focused
        // field are on screen. toggleSoftInput shows the keyboard if hidden and hides it if shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) notice.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    private void initData() {

        // Builds the reminder time picker once: wheels from year to minute with seconds hidden,
        // starting at the current time and bounded by the range set below, where Calendar months
        // count from 0 (0 is January, 11 is December).
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(TimeUtil.getDateByFormat(TimeUtil.getCurrentDay2(), TimeUtil.dateFormatYMDHMS));
        Calendar startDate = Calendar.getInstance();
        startDate.set(2018, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 30);

        //时间选择器
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            // deliverDate is formatted before the time check. A time earlier than now shows the
            // web_error4 toast and reopens the popup without writing tv_time; a later time reopens
            // it and shows the chosen time.
            deliverDate = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, date.getTime());
            Log.e("qsd", "pvTime onTimeSelect:" + date.getTime() + "===" + deliverDate);
            if (System.currentTimeMillis() > date.getTime()) {
                Log.e("qsd", "pvTime onTimeSelect:" + date.getTime() + "===" + deliverDate);
                ToastUtil.showToast(getString(R.string.web_error4));
                lp.alpha = .5f;
                mActivity.getWindow().setAttributes(lp);
                notice_popupWindow.showAtLocation(mview, Gravity.BOTTOM, 0, 0);
            } else {
                lp.alpha = .5f;
                mActivity.getWindow().setAttributes(lp);
                notice_popupWindow.showAtLocation(mview, Gravity.BOTTOM, 0, 0);
                tv_time.setText(deliverDate);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.e("qsd", "pvTime onTimeSelectChanged:" + date.getTime());
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.sure)).setSubCalSize(14)
                .setItemVisibleCount(7).setLineSpacingMultiplier(1.3f)
                .setDividerColor(0xFF444444)//设置分割线的颜色
                .setSubmitColor(0xffff0000).setContentTextSize(21).setDate(selectedDate)
                .setRangDate(startDate, endDate).setDecorView(null).build();

    }

    /**
     * Move popup. It builds the folder tree from the mailbox JSON, shows the top level, and on
     * confirm moves the ids in mids to selectedTag. It is not focusable and closes on outside
     * taps; MailMoveSuccess then advances or finishes.
     */
    private void showMoveDialog(View view, String data) throws Exception {

        View m_popupWindowView1 = LayoutInflater.from(mActivity).inflate(R.layout.move_dialog, null);
        TextView cancle = m_popupWindowView1.findViewById(R.id.cancle);
        TextView sure = m_popupWindowView1.findViewById(R.id.sure);
        radioList = m_popupWindowView1.findViewById(R.id.ll_content);
        parseJson(radioList, data);
        // parseJson adds its top-level list as child 0 and hides it, so it is made visible here.
        radioList.getChildAt(0).setVisibility(View.VISIBLE);
        lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mActivity.getWindow().setAttributes(lp);
        move_popupWindow = new PopupWindow(m_popupWindowView1);
        move_popupWindow.setOnDismissListener(move_mDismissListener);
        move_popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        move_popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(lp);
                move_popupWindow.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves to the folder last tapped; with no tap, selectedTag still holds 0 or its
                // previous value.
                mailMovePresenter.MailMove("move", selectedTag, App.getConfig().getComToken(),
                        App.getConfig().getUserToken(), mids);
                lp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(lp);
                move_popupWindow.dismiss();
            }
        });

        move_popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        move_popupWindow.setFocusable(false);
        move_popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        move_popupWindow.setOutsideTouchable(true);
        move_popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds one level of the folder tree. Each call adds a hidden vertical LinearLayout, padded
     * by PADDING on both sides, to viewGroup and fills it with one ItemView per entry. An entry
     * with children recurses into that layout, so its child list lands directly after its
     * ItemView: [A with child A1, B without children] gives [A, [A1], B], with B's expand icon
     * hidden.
     */
    private void parseJson(final ViewGroup viewGroup, String data) {
        Log.e("qsd", " data" + data);
        com.alibaba.fastjson.JSONArray jsonArray = com.alibaba.fastjson.JSONArray.parseArray(data);
        Log.e("qsd", " jsonArray.size()" + jsonArray.size());
        final LinearLayout linearLayout = new LinearLayout(mContext);

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setPadding(PADDING, 0, PADDING, 0);
        viewGroup.addView(linearLayout);
        Log.e("qsd", " jsonArray.size()" + jsonArray.size());
        linearLayout.setVisibility(View.GONE);

        for (int i = 0; i < jsonArray.size(); i++) {
            final ItemView itemView = new ItemView(getBaseContext());
            final JSONArray childs =
                    jsonArray.getJSONObject(i).getJSONArray("child");
            linearLayout.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap selects the item's boxId, recolours the whole tree from the root list,
                    // and opens or closes the list directly after the item, if there is one.
                    int index = ((ViewGroup) itemView.getParent()).indexOfChild(itemView);
                    selectedTag = itemView.getValue();
                    Log.e("qsd", "selectedTag" + selectedTag);
                    setState((ViewGroup) radioList.getChildAt(0));
                    // the sub-folder list sits right after its item; toggle it open or closed
                    if (linearLayout.getChildAt(index + 1) instanceof LinearLayout) {
                        if (linearLayout.getChildAt(index + 1).getVisibility() == View.GONE) {
                            itemView.setLogoAnim(false);
                            linearLayout.getChildAt(index + 1).setVisibility(View.VISIBLE);
                        } else {
                            itemView.setLogoAnim(true);
                            linearLayout.getChildAt(index + 1).setVisibility(View.GONE);
                        }
                    }
                }
            });
            // setData stores the name and boxId; the click handler reads the id back with
            // getValue.
            itemView.setData(jsonArray.getJSONObject(i).getString("boxName"),
                    jsonArray.getJSONObject(i).getIntValue("boxId"));
            // Child arrays are turned back into JSON with Gson before recursing. Leaves get an
            // INVISIBLE expand icon, which keeps its space, so leaf names line up with branch
            // names.
            if (childs.size() > 0)
                parseJson(linearLayout, new Gson().toJson(childs));
            else itemView.setLogoVisible(View.INVISIBLE);
        }
    }

    /**
     * Recolours every ItemView under myGroup: the one whose value equals selectedTag red, the rest
     * black. After each item it descends into the list that follows it, so nested folders are
     * covered too.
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
        // Adds one dot per menu page and marks the first. On each page change it refreshes the
        // first two page adapters, clears the dot at curIndex and marks the new one.
        for (int i = 0; i < pageCount; i++) {
            idotLayout.addView(mInflater.inflate(R.layout.dot, null));
        }
        // 默认显示第一页
        idotLayout.getChildAt(0).findViewById(R.id.v_dot)
                .setBackgroundResource(R.drawable.dot_selected);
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

    /**
     * Fills the whole page from a loaded detail: subject, labels, comments, tracking, recipient
     * summary, attachments, body, sender and reply-to rows, bottom bars, meeting and receipt
     * sections. It then builds boxHtml and boxHeaderHtml for composing. onSuccess calls it for
     * flag 700 and asks for labels right after; it overwrites originMid and ctid from the
     * response.
     */
    @Override
    public void GetMailDetailsSuccess(MailDetailsResponse mailDetailsResponse) {
        mailDetail = mailDetailsResponse;
        fileAdapter.clearData();
        inflate.subject.setText(mailDetailsResponse.getSubject());
        originMid = mailDetailsResponse.getmId() + "";
        ctid = mailDetailsResponse.getCtId() + "";
        // Current labels become bare ids, with auto tags only when their status is "1".
        // getMailLabelList later matches them by id to pre-check entries, so names are not needed.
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
        // Comments are shown whenever the list is non-null, even when it is empty.
        if (mailDetailsResponse.getComments() != null) {
            inflate.recyTag.setVisibility(View.VISIBLE);
            List<CommentsBean> tagList = mailDetailsResponse.getComments();
            tagAdapter.addData(tagList);
        } else {
            inflate.recyTag.setVisibility(View.GONE);
        }

        // A raw-data link makes forward-as-attachment skip the download; "" forces the download.
        if (mailDetailsResponse.getRawData() != null) {
            url = mailDetailsResponse.getRawData();
        } else {
            url = "";
        }
        // Reminders and read tracking are loaded only when the mail has them enabled.
        if (mailDetailsResponse.isNoticeFlag()) {
            messgenerGetPresenter.MessengerGet("allList", "EM001", Integer.parseInt(originMid), "all", App.getConfig().getComToken(), App.getConfig().getUserToken());
        }
        if (mailDetail.isEnableTrack()) {
            inflate.reCheck.setVisibility(View.VISIBLE);
            trackListPresenter.TrackList(Integer.parseInt(originMid), 1, 1000, App.getConfig().getComToken(), App.getConfig().getUserToken());
        } else {
            inflate.reCheck.setVisibility(View.GONE);
        }
        // sentTime is epoch milliseconds as text; Long.parseLong throws on any other content.
        inflate.time.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, Long.parseLong(mailDetailsResponse.getSentTime())));
        // Recipient summary. The first recipient's name falls back from contact name to owner
        // name, personal name, the part before "@", and finally "无". With several recipients the
        // count includes the cc list, so 3 recipients and 2 cc show 5. With one recipient the
        // count appears only when cc is non-empty. An empty list shows mail_detail_no_cc, and a
        // null list leaves the text as it was.
        if (mailDetailsResponse.getRecipients() != null) {
            if (mailDetailsResponse.getRecipients().size() > 1) {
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

                // colleagues, visible strangers/sea customers and own customers are shown unmasked
                int sensitive = sensitiveName;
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
                inflate.tvReceice.setText(R.string.mail_detail_no_cc);
            }
        }
        // Attachments: the size string is read as a number and multiplied by 1024, kept as a
        // double, so "12" becomes "12288.0". Every "download" in the link becomes "preView", so
        // "/file/download/7" becomes "/file/preView/7".
        List<PostBody.SendMailInfoBean.AttachmentListBean> modules = mailDetailsResponse.getAttachmentList();
        urlList.clear();
        if (modules != null) {
            for (int i = 0; i < modules.size(); i++) {
                fileResponse = new FileResponse();
                fileResponse.setName(modules.get(i).getName());
                fileResponse.setSize(Double.parseDouble(modules.get(i).getSize()) * 1024 + "");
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

        // Body source in order of preference. A preview URL loads as is. HTML content is not
        // loaded directly but through the H5 render page for this mId with the company token, plus
        // referer=approval from approval lists. Plain text goes to the text view.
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

            inflate.webviewView.loadUrl(App.getConfig().getH5BaseUrl() + "render/maildetail?" +
                    "mId=" + originMid +
                    "&accessToken=" + App.getConfig().getComToken() + referer);
        } else if (!StringUtil.isBlank(mailDetailsResponse.getContent())) {
            LG.i("getContent" + mailDetailsResponse.getContent());
            inflate.content.setVisibility(View.VISIBLE);
            inflate.webviewView.setVisibility(View.GONE);
            inflate.content.setText(mailDetailsResponse.getContent().replaceAll("\r\n", "<br>"));
        }

        inflate.imgNoData.setVisibility(View.GONE);
        // Sender row. For a colleague entry whose address is a public mailbox, the personal name
        // is tried before the owner name; otherwise the owner name comes first. Both orders start
        // with the contact name and end with the part before "@". receiveName keeps the unmasked
        // name for the forward header.
        if (mailDetailsResponse.getFromEx() != null && mailDetailsResponse.getFromEx().size() > 0) {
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
            // The address is shown masked and then looked up; GettMailAccountsSuccess may reset
            // the tag and masking by the account's category.
            receiveAddress = mailDetailsResponse.getFromEx().get(0).getAddress();
            inflate.addrsssReceive.setText(PatternUtil.hideSensitiveMail(mailDetailsResponse.getFromEx().get(0).getAddress(), sensitiveMail));
            getMailAccountsPresenter.GettMailAccounts(mailDetailsResponse.getFromEx().get(0).getAddress(), App.getConfig().getComToken(), App.getConfig().getUserToken());
        }
        if (mailDetailsResponse.getFromEx() != null && mailDetailsResponse.getFromEx().size() > 0) {
            // senderBean drives the taps on the sender and reply-to rows.
            senderBean = mailDetailsResponse.getFromEx().get(0);
        }
        // Lists are replaced only when present. A null To or CC list keeps whatever the adapter
        // held; paging clears the adapters beforehand.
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

        // The CC title and list appear only when the CC adapter has entries.
        if (personAdapter2.getData().size() > 0) {
            inflate.tvCaosong.setVisibility(View.VISIBLE);
            inflate.recyCaosong.setVisibility(View.VISIBLE);
        } else {
            inflate.tvCaosong.setVisibility(View.GONE);
            inflate.recyCaosong.setVisibility(View.GONE);
        }

        // Bottom bars are reset to their defaults before the approval and wait-send logic decides
        // which one shows.
        inflate.mailBottom.setVisibility(View.VISIBLE);

        inflate.fab.setVisibility(View.VISIBLE);
        inflate.revokeBottom.setVisibility(View.GONE);
        inflate.approveBottom.setVisibility(View.GONE);
        inflate.approveTop.setVisibility(View.GONE);
        LG.i("getLastApprovalType = " + mailDetailsResponse.getLastApprovalType());
        // Outside approval lists, and unless the last approval result is 1, a wait-send mail shows
        // the waiting notice. An immediate send only notes that it is waiting; a scheduled one
        // swaps the main bar for the revoke bar with its delivery time. Otherwise the approval
        // detail is requested (200), and its response chooses the approval bars.
        if (approval == 0 && mailDetailsResponse.getLastApprovalResult() != 1) {
            if (isWaitSendState(mailDetailsResponse)) {
                inflate.llyWaitSend.setVisibility(View.VISIBLE);
                inflate.revoke.setVisibility(View.GONE);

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
            // from approvalBean once an approval detail has loaded.
            map.put("rfInfoId", StringUtil.isBlank(mailDetail.getLastApprovalId()) && approvalBean != null ? approvalBean.getRfInfoId() : mailDetail.getLastApprovalId());
            map.put("businessKey", mailDetail.getmId());
            defaultPresenter.getRequestObjectAsQuery(200, map, HttpManager.URLRequestObjectAsQueryMap.getApprovalDetail);
        }

        LG.i("Status " + mailDetailsResponse.getStatus());
        // An unread mail (status "-1") opened by its own owner is marked read at once with lujin
        // 1, and SetMailSuccess then posts MailChangeEvent code 7. This replaces mids with the
        // current mail.
        if ("-1".equals(mailDetailsResponse.getStatus()) && (App.getConfig().getCtId() + "").equals(ctId)) {
            lujin = 1;
            mids = new ArrayList<>();
            mids.add(Integer.parseInt(originMid));
            setMailPresenter.SetMail(0, "status", null, null, App.getConfig().getComToken(), "1", App.getConfig().getUserToken(), mids, null);
        }

        // Reply-to row, hidden when the first reply-to address equals the sender's. Colleagues,
        // visible strangers and visible sea customers are shown unmasked; others use the name and
        // mail masking levels. The name falls back from customer name to contact name, owner name,
        // a non-blank personal name, and the part before "@".
        if (!ListUtils.isEmpty(mailDetailsResponse.getReplyTo())) {
            RecipientsBean replyToBean = mailDetailsResponse.getReplyTo().get(0);
            if (mailDetailsResponse.getFromEx().get(0).getAddress().equals(replyToBean.getAddress())) {
                inflate.llyReceiveReply.setVisibility(View.GONE);
            } else {
                inflate.llyReceiveReply.setVisibility(View.VISIBLE);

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

                // Tag for the reply-to party, checked in order: a deleted contact; then for
                // category 1 a sea, own or colleague's customer; supplier for 2; colleague for 3;
                // stranger for anything else.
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

        // Meeting invite. The calendar text is JSON with DTSTART, DTEND and LOCATION, read without
        // checks, and an optional STATUS. Dates are yyyy-MM-dd with an optional HH:mm:ss part;
        // month and day come from the dash-separated date, so "04" gives 4.
        if (!StringUtil.isBlank(mailDetailsResponse.getCalendarText())) {
            inflate.layoutMeeting.llyMeeting.setVisibility(View.VISIBLE);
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
            // With a time part, its first five characters (such as "13:00") are shown and the
            // weekday is parsed with the full format. Date-only values use the date format and
            // hide the hour view.
            if (startTime.length > 1) {
                startTimeToString = startTime[1].substring(0, 5);//13:00
                startTimeWeek = TimeUtil.getWeekNumber(mContext, dtStart, TimeUtil.dateFormatYMDHMS);
                inflate.layoutMeeting.tvStartHour.setVisibility(View.VISIBLE);
            } else {
                startTimeWeek = TimeUtil.getWeekNumber(mContext, dtStart, TimeUtil.dateFormatYMD);
                inflate.layoutMeeting.tvStartHour.setVisibility(View.GONE);
            }

            // endMills is computed for both forms; startMills only for date-only values, where the
            // one-day test below needs it.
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

            // Same start and end date: one row with the hour range. Two date-only values exactly
            // 86,400,000 ms apart, such as an all-day event ending at the next midnight, also
            // collapse to one row. Anything else shows separate start and end rows.
            if (startTime[0].equals(endTime[0])) {
                //同一天
                inflate.layoutMeeting.llyEnd.setVisibility(View.GONE);
                inflate.layoutMeeting.ivRight.setVisibility(View.GONE);
                startMonDay = startMonth + getString(R.string.meeting_month) + startDay + getString(R.string.meeting_day);
                inflate.layoutMeeting.tvStartWeek.setText(startMonDay + "  " + startTimeWeek);
                inflate.layoutMeeting.tvStartHour.setText(startTimeToString + "-" + endTimeToString);
            } else {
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

            // Without a STATUS, the buttons show until the end time passes and the overtime state
            // after that. NEEDS-ACTION always shows the buttons; ACCEPTED and CANCELLED show their
            // own states; any other status shows refused.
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

        // The read-receipt bar appears when the mail asks for a receipt.
        if (mailDetailsResponse.isReplySign()) {
            inflate.layoutReceipt.llyReceipt.setVisibility(View.VISIBLE);
        } else {
            inflate.layoutReceipt.llyReceipt.setVisibility(View.GONE);
        }

        // Builds the quoted header used when composing. Every name and address goes through
        // escapeHtml, and angle brackets are written as &lt; and &gt;, so the sender reads as
        // "Name&lt;address&gt;".
        String boxHeaderDiv = "";
        String fromName = escapeHtml(receiveName) + "&lt;" + escapeHtml(receiveAddress) + "&gt;";

        String boxHeaderHtmlTo = "";
        String boxHeaderTextTo = "";
        String boxHeaderHtmlCc = "";
        String boxHeaderTextCc = "";

        // The To line is added only when the mail type is 0, the CC line whenever the CC list is
        // non-empty. Names use the same fallback order as the recipient summary.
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
            // The trailing ";" is cut before the blank check and before use.
            if (!StringUtil.isBlank(fujianTemp.substring(0, fujianTemp.length() - 1))) {
                boxHeaderHtmlCc = "<div><strong>CC：</strong>" + (fujianTemp.substring(0, fujianTemp.length() - 1)) + "</div>";
                boxHeaderTextCc = "<span><strong>CC：</strong>" + (fujianTemp.substring(0, fujianTemp.length() - 1)) + "</span><br>";
            }
        }


        // The header date uses longSentDate, epoch milliseconds as text, rather than sentTime.
        String sentTime = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, Long.parseLong(mailDetailsResponse.getLongSentDate()));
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

        // boxHtml carries the original HTML unchanged, or the plain text HTML-escaped with CRLF
        // turned into <br>. boxHeaderHtml is the same header as spans, without the body.
        if (!StringUtil.isBlank(mailDetailsResponse.getHtmlContent())) {
            boxHtml = boxHeaderDiv + "<br>" + mailDetailsResponse.getHtmlContent();
        } else {
            boxHtml = boxHeaderDiv + "<br>" + "<div>" + TextUtils.htmlEncode(mailDetailsResponse.getContent()).replaceAll("\r\n", "<br>") + "</div>";
        }
        boxHeaderHtml = "<span><strong>From：</strong>" + fromName + "</span><br>" +
                "<span><strong>Date：</strong>" + sentTime + "</span><br>" +
                boxHeaderTextTo +
                boxHeaderTextCc +
                "<span><strong>Subject：</strong>" + escapeHtml(mailDetailsResponse.getSubject()) + "</span>";

    }

    /**
     * HTML-escapes text for the header, so "A&B" becomes "A&amp;B". null becomes the literal
     * "null", as plain concatenation would print it.
     */
    private static String escapeHtml(String text) {
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }


    /**
     * True only for mails whose source is "FMD". A non-zero deliveryStatus decides on its own and
     * is true only for -1; a zero status counts as waiting only when the mail is not an immediate
     * send. So status -3 gives false, and status 0 with realTime false gives true.
     */
    private boolean isWaitSendState(MailDetailsResponse mailDetail) {
        boolean sendState = false;
        if (!StringUtil.isBlank(mailDetail.getSource()) && mailDetail.getSource().equals("FMD")) {
            if (mailDetail.getDeliveryStatus() != 0) {
                sendState = mailDetail.getDeliveryStatus() == -1;
            } else {
                sendState = !mailDetail.isRealTime();
            }
        }
        return sendState;
    }

    /**
     * Deletes this mail's pending send task (request 400). onSuccess then marks deliveryStatus -3
     * locally and acts on revokeWaitSendState.
     */
    private void deleteWaitSendTask() {
        Map<String, Object> map = new HashMap<>();
        map.put("identifyField", "mId");
        map.put("identifyValue", mailDetail.getmId());
        map.put("moduleCode", "EM001");
        defaultPresenter.postNoResponseAsBody(400, map, HttpManager.URLNoResponseAsBodyKey.deleteWaitSendTask);
    }

    /**
     * Requests the current mail's detail as request 700. Approval lists 1 to 4 add
     * referer=approval, and the storage type picks the old or the new endpoint.
     */
    private void getMailCurrentDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("mId", originMid);
        map.put("type", "details");
        if (approval == 1 || approval == 2 || approval == 3 || approval == 4) {
            map.put("referer", "approval");
        }
        map.put("isNewArchCompany", isNewCode);
        defaultPresenter.getRequestObjectAsQuery(700, map, mailStorageType == 0 ? HttpManager.URLRequestObjectAsQueryMap.getMailCurrentDetail : HttpManager.URLRequestObjectAsQueryMap.getNewMailCurrentDetail);
    }

    /**
     * Requests the mail's distribution rules and log as request 650, from the endpoint matching
     * the storage type.
     */
    private void getMailDistributeRules() {
        Map<String, Object> map = new HashMap<>();
        map.put("mId", originMid);
        map.put("isNewArchCompany", isNewCode);
        defaultPresenter.getRequestObjectAsQuery(650, map, mailStorageType == 0 ? HttpManager.URLRequestObjectAsQueryMap.getMailDistributeRules : HttpManager.URLRequestObjectAsQueryMap.getNewMailDistributeRules);
    }

    /**
     * Requests the EM001 label list for the intent's ctId as request 800, including personal
     * labels while showNewLabel is set.
     */
    private void getMailLabels() {
        Map<String, Object> map = new HashMap<>();
        map.put("searchType", "list");
        map.put("moduleCode", "EM001");
        if (showNewLabel){
            map.put("searchPersonal",1);
        }
        map.put("ctid", ctId);
        defaultPresenter.getRequestArrayAsQuery(800, map, mailStorageType == 0 ? HttpManager.URLRequestArrayQueryMap.getMailLabel : HttpManager.URLRequestArrayQueryMap.getNewMailLabel);
    }

    /**
     * Checks the otReplies right for the mail owner. type is used as the request code, so
     * onSuccess (flags 20, 30, 40) knows which compose mode to open.
     */
    private void getNewMailRightsCheck(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", "EM001");
        map.put("optCode", "otReplies");
        map.put("mId", originMid);
        map.put("targetCtid", ctid);
        map.put("isNewArchCompany", isNewCode);
        defaultPresenter.getNoResponseAsQuery(type, map, mailStorageType == 0 ? HttpManager.URLNoResponseAsQueryKey.getRightsCheck : HttpManager.URLNoResponseAsQueryKey.getNewRightsCheck);
    }

    /**
     * Shows the spinner for every request except code 0 and the background approval-list load
     * (100).
     */
    @Override
    public void showLoading(String content, int requestCode) {
        if (requestCode != 0)
            if (requestCode != 100)
                App.loadingDefault(mActivity);
    }

    /**
     * Any finished request hides the shared spinner.
     */
    @Override
    public void stopLoading(int requestCode) {
        App.hideLoading();
    }

    /**
     * Errors hide the spinner and toast the message, except the approval-list load (100), which
     * fails silently.
     */
    @Override
    public void showErrorMsg(String msg, int requestCode) {
        App.hideLoading();
        if (requestCode != 100)
            ToastUtil.showToast(msg);
    }

    /**
     * After the eml download for forward-as-attachment, its link is stored in url: a value of
     * exactly "eml" is kept, any other gets ".eml" appended, so "abc" becomes "abc.eml". The
     * sending account is then chosen as in the other compose paths. A blank result does nothing.
     */
    @Override
    public void DownloadFileSuccess(DownFlieResponse downFlieResponse) {
        if (!StringUtil.isBlank(downFlieResponse.getRawData())) {
            if (downFlieResponse.getRawData().equals("eml")) {
                url = downFlieResponse.getRawData();
            } else {
                url = downFlieResponse.getRawData() + ".eml";
            }
            if (!StringUtil.isBlank(ctid)) {
                if (!ctid.equals(App.getConfig().getCtId() + "")) {//不是当前用户
                    SenderSelectDialog dialog = new SenderSelectDialog(mContext);
                    dialog.setOnClickListener(i -> {
                        if (i == 0) {
                            toSendActivity(ctid);
                        } else {
                            toSendActivity(App.getConfig().getCtId() + "");
                        }
                    });
                    dialog.show();
                } else {
                    toSendActivity(App.getConfig().getCtId() + "");
                }
            } else {
                toSendActivity(App.getConfig().getCtId() + "");
            }
        }
    }

    /**
     * After a merge the list is refreshed. If the mail is last in cidlist the page closes;
     * otherwise downPage opens the next mail and the merged list is told to reload.
     */
    @Override
    public void MailMergePostSuccess() {
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
        ToastUtil.showToast(getString(R.string.mail_detail_merge_success));
        for (int i = 0; i < cidlist.size(); i++) {
            if (originMid.equals(cidlist.get(i) + "")) {
                if (i == cidlist.size() - 1) {
                    finish();
                    ToastUtil.showToast(getString(R.string.last));
                    return;
                }
            }
        }
        downPage();

        EventBus.getDefault().removeStickyEvent(EventUtils.MailMergeRefreshListEvent.class);
        EventBus.getDefault().post(new EventUtils.MailMergeRefreshListEvent());
    }

    /**
     * Appends the returned mail ids to cidlist without clearing it, then sets the arrows from the
     * current mail's position, as loadData does.
     */
    @Override
    public void MailListSuccess(MaillistResponse s) {
        if (s.getList() != null && s.getList().size() > 0) {
            for (int i = 0; i < s.getList().size(); i++) {
                cidlist.add(Integer.valueOf(s.getList().get(i).getmId()));

            }
        }
        if (cidlist.size() == 1) {
            inflate.up.setBackgroundResource(R.mipmap.up_page_n);
            inflate.down.setBackgroundResource(R.mipmap.down_page_n);


        } else {
            inflate.up.setBackgroundResource(R.mipmap.up_page);
            inflate.down.setBackgroundResource(R.mipmap.down_page);
            for (int i = 0; i < cidlist.size(); i++) { //当前邮件在邮件列表的排位
                if (originMid.equals(cidlist.get(i) + "")) {
                    top = i;
                }
            }
            if (top == cidlist.size() - 1) {
                inflate.up.setBackgroundResource(R.mipmap.up_page);
                inflate.down.setBackgroundResource(R.mipmap.down_page_n);

            }
            if (top == 0) {
                inflate.up.setBackgroundResource(R.mipmap.up_page_n);
                inflate.down.setBackgroundResource(R.mipmap.down_page);
            }
        }


    }

    /**
     * Routes every defaultPresenter response by request code. Branches 100 and 610 cast data to
     * JsonObject; the others convert data.toString() with GsonUtils.
     */
    @Override
    public void onSuccess(Object data, int flag, Map<String, Object> headers, Map<String, Object> bodys) {
        // Account list: accountMap is rebuilt, keyed by ctId string, and cached under
        // CacheAccountMap for later pages.
        if (flag == 10) {
            ArrayList<PersonnelBean> chooseBeans = (ArrayList<PersonnelBean>) GsonUtils.GsonToObject(data.toString(), new TypeToken<ArrayList<PersonnelBean>>() {
            }.getType());
            accountMap.clear();
            for (int i = 0; i < chooseBeans.size(); i++) {
                accountMap.put(chooseBeans.get(i).getCtId() + "", chooseBeans.get(i));
            }
            DataHolder.getInstance().saveData("CacheAccountMap", accountMap);
        } else if (flag == 20) {
            actionType = "R";
            if (!StringUtil.isBlank(ctid) && !ctid.equals(App.getConfig().getCtId() + "")) {
                SenderSelectDialog dialog = new SenderSelectDialog(mContext);
                dialog.setOnClickListener(i -> {
                    if (i == 0) {
                        toSendActivity(ctid);
                    } else {
                        toSendActivity(App.getConfig().getCtId() + "");
                    }
                });
                dialog.show();
            } else {
                toSendActivity(App.getConfig().getCtId() + "");
            }
        } else if (flag == 30) {
            actionType = "Rl";
            if (!StringUtil.isBlank(ctid) && !ctid.equals(App.getConfig().getCtId() + "")) {
                SenderSelectDialog dialog = new SenderSelectDialog(mContext);
                dialog.setOnClickListener(i -> {
                    if (i == 0) {
                        toSendActivity(ctid);
                    } else {
                        toSendActivity(App.getConfig().getCtId() + "");
                    }
                });
                dialog.show();
            } else {
                toSendActivity(App.getConfig().getCtId() + "");
            }
        } else if (flag == 40) {
            actionType = "F";
            if (!StringUtil.isBlank(ctid) && !ctid.equals(App.getConfig().getCtId() + "")) {
                SenderSelectDialog dialog = new SenderSelectDialog(mContext);
                dialog.setOnClickListener(i -> {
                    if (i == 0) {
                        toSendActivity(ctid);
                    } else {
                        toSendActivity(App.getConfig().getCtId() + "");
                    }
                });
                dialog.show();
            } else {
                toSendActivity(App.getConfig().getCtId() + "");
            }
        } else if (flag == 100) {
            JsonObject jsonObject = (JsonObject) data;
            if (jsonObject.has("list")) {
                MaillistResponse logne = GsonUtils.GsonToObject(jsonObject.toString(), MaillistResponse.class);
                if (logne.getList() != null && logne.getList().size() > 0) {
                    for (int i = 0; i < logne.getList().size(); i++) {
                        cidlist.add(Integer.valueOf(logne.getList().get(i).getmId()));
                    }
                }
            }

            if (cidlist.size() == 1) {
                //只有一条数据
                inflate.up.setBackgroundResource(R.mipmap.up_page_n);
                inflate.down.setBackgroundResource(R.mipmap.down_page_n);
            } else {
                inflate.up.setBackgroundResource(R.mipmap.up_page);
                inflate.down.setBackgroundResource(R.mipmap.down_page);
                for (int i = 0; i < cidlist.size(); i++) {
                    if (originMid.equals(cidlist.get(i) + "")) {
                        top = i;
                    }
                }
                if (top == cidlist.size() - 1) {
                    //在最后一条
                    inflate.up.setBackgroundResource(R.mipmap.up_page);
                    inflate.down.setBackgroundResource(R.mipmap.down_page_n);
                }
                if (top == 0) {
                    //在第一项
                    inflate.up.setBackgroundResource(R.mipmap.up_page_n);
                    inflate.down.setBackgroundResource(R.mipmap.down_page);
                }
            }
        } else if (flag == 200) {
            approvalBean = GsonUtils.GsonToObject(data.toString(), MailApprovalDetailBean.class);
            if (accountMap.containsKey(approvalBean.getProposer())) {
                //审批 肯定是公司内部的
                inflate.approveTop.setVisibility(View.VISIBLE);
                inflate.approveTop.setText(accountMap.get(approvalBean.getProposer()).getRealName() + " " + getString(R.string.approval_string1) + " " + approvalBean.getCreateDate());
            }
            if (approval == 1) {
                inflate.approveBottom.setVisibility(View.VISIBLE);
            } else {
                if (mailDetail.getCtId() == App.getConfig().getCtId()) {
                    //发起该审批的时候 有审批结果的 只有 走没走完的时候才需要撤回，否则的话 直接点击审批即可 这个数量是相应的 审批结果
                    if (mailDetail.getLastApprovalResult() == 1) {
                        inflate.revokeBottom.setVisibility(View.VISIBLE);
                        if (isWaitSendState(mailDetail)) {
                            inflate.llyWaitSend.setVisibility(View.VISIBLE);
                            inflate.revoke.setVisibility(View.VISIBLE);
                            if (mailDetail.isRealTime()) {
                                //即时发送
                                inflate.revokeWait.setVisibility(View.GONE);
                                inflate.tvWaitTime.setText(getString(R.string.mail_detail_wait_send));
                            } else {

                                // A scheduled send can still be cancelled only while its delivery
                                // time is in the future.
                                if (TimeUtil.getDatelongMills(TimeUtil.dateFormatYMDHMS, mailDetail.getDeliveryTime()) > System.currentTimeMillis()) {
                                    //定时发送 没到发送时间 是可以取消发送的
                                    inflate.revokeWait.setVisibility(View.VISIBLE);
                                    inflate.tvWaitTime.setText(getString(R.string.mail_detail_wait_send2) + mailDetail.getDeliveryTime() + getString(R.string.mail_detail_wait_send3));
                                } else {
                                    //已过发送时间，不能取消发送
                                    inflate.revokeWait.setVisibility(View.GONE);
                                    inflate.tvWaitTime.setText(getString(R.string.mail_detail_wait_send));
                                }
                            }

                        } else {
                            inflate.llyWaitSend.setVisibility(View.GONE);
                            inflate.revokeWait.setVisibility(View.GONE);
                            inflate.revoke.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    //发起邮件审批
                    //审批总状态等于2则是审批已完成的只读状态
                    if (approval == 2) {

                    } else {
                        if (approvalBean.getNodeInfoDetailsVos() != null) {
                            for (int i = 0; i < approvalBean.getNodeInfoDetailsVos().size(); i++) {
                                if (approvalBean.getNodeInfoDetailsVos().get(i).getUntreatedCtIds() != null) {
                                    for (int j = 0; j < approvalBean.getNodeInfoDetailsVos().get(i).getUntreatedCtIds().size(); j++) {
                                        LG.i("approval " + App.getConfig().getCtId());
                                        LG.i("approval " + approvalBean.getNodeInfoDetailsVos().get(i).getUntreatedCtIds().get(j));
                                        if ((App.getConfig().getCtId() + "").equals(approvalBean.getNodeInfoDetailsVos().get(i).getUntreatedCtIds().get(j))) {
                                            //有一个等于就可以
                                            inflate.approveBottom.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (flag == 300) {
            JsonObject jsonObject = GsonUtils.StringToGson(data.toString());
            String taskId = jsonObject.get("taskId").getAsString();
            if (!StringUtil.isBlank(taskId)) {
                inflate.layoutMeeting.llyDo.setVisibility(View.GONE);
                inflate.layoutMeeting.llyState.setVisibility(View.VISIBLE);
                inflate.layoutMeeting.llyOvertime.setVisibility(View.GONE);
                inflate.layoutMeeting.llyCancel.setVisibility(View.GONE);
                if (meetingState.equals("1")) {
                    inflate.layoutMeeting.llyAccept.setVisibility(View.VISIBLE);
                    inflate.layoutMeeting.llyRefuse.setVisibility(View.GONE);
                } else {
                    inflate.layoutMeeting.llyAccept.setVisibility(View.GONE);
                    inflate.layoutMeeting.llyRefuse.setVisibility(View.VISIBLE);
                }
            }
            if (meetingState.equals("1") && syncCalendarState == 1) {
                //如果是接受，并且是默认同步日历的
                addCalendar();
            }

        } else if (flag == 400) {
            mailDetail.setDeliveryStatus(-3);
            if (revokeWaitSendState == 0) { //取消发送

                getMailCurrentDetail();  //重新获取详情
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(6, mailDetail.getmId()));
            } else { //撤回
                inflate.llyWaitSend.setVisibility(View.GONE);
                inflate.revokeWait.setVisibility(View.GONE);
                approveDialog = new ApproveDialog(this, 1, 5, mailDetail.getmId());
                approveDialog.show();
            }
        } else if (flag == 500) {
            Intent intent = new Intent(this, CustomDetailActivity.class);
            intent.putExtra("quotaId", quotaId);
            intent.putExtra("ModuleFlag", "NewBF001");
            intent.putExtra("ToCustomDetailPage", 1);
            startActivity(intent);
        } else if (flag == 600) {
            ToastUtil.showToast(getString(R.string.mail_detail_set_success));
            EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
            EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
        } else if (flag == 610) {
            String sendDisplayName;
            String sendUser;
            JsonObject jsonObject = (JsonObject) data;
            if (!PatternUtil.isJsonBlank(jsonObject, "sendDisplayName")) {
                sendDisplayName = jsonObject.get("sendDisplayName").getAsString();
            } else {
                sendDisplayName = "";
            }
            if (!PatternUtil.isJsonBlank(jsonObject, "sendUser")) {
                sendUser = jsonObject.get("sendUser").getAsString();
            } else {
                sendUser = "";
            }
            Map<String, Object> paramsPostReceipt = new HashMap<>();
            paramsPostReceipt.put("ctid", App.getConfig().getCtId());
            paramsPostReceipt.put("originMid", originMid);
            paramsPostReceipt.put("previousSubject", inflate.subject.getText().toString());
            //通过传收件人的形式，可以向外部发送回执信
            paramsPostReceipt.put("receiption", mailDetail.getFrom());
            paramsPostReceipt.put("sendDisplayName", sendDisplayName);
            paramsPostReceipt.put("sendUser", sendUser);
            defaultPresenter.postRequestObjectAsBody(620, paramsPostReceipt, HttpManager.URLRequestObjectAsBodyKey.getMailsSendReceiptPost);
        } else if (flag == 620) {
            inflate.layoutReceipt.llyReceipt.setVisibility(View.GONE);
        } else if (flag == 630) {
            inflate.layoutReceipt.llyReceipt.setVisibility(View.GONE);
        } else if (flag == 640) {
            ToastUtil.showToast(getString(R.string.quotation_detail_toast4));
            getMailCurrentDetail();
        } else if (flag == 650) {
            //获取分配规则信息
            inflate.llyDistributeTo.setVisibility(View.GONE);
            // Distribution rules (650); both rows start hidden. Up to three receivers found in
            // accountMap are joined with commas. With three or more log entries the total count is
            // appended, so five entries give "A,B,C共5人" and two give "A,B".
            inflate.llyDistributeRule.setVisibility(View.GONE);
            rulesBean = GsonUtils.GsonToObject(data.toString(), MailDistributeRulesBean.class);
            if (!ListUtils.isEmpty(rulesBean.getDistributeLogList())) {
                inflate.llyDistributeTo.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < rulesBean.getDistributeLogList().size(); i++) {
                    if (i < 3) {
                        // This local ctId shadows the field of the same name.
                        String ctId = rulesBean.getDistributeLogList().get(i).getRevCtId();
                        if (accountMap.containsKey(ctId)) {
                            sb.append(accountMap.get(ctId).getRealName()).append(",");
                        }
                    }
                }
                if (sb.length() > 0) {
                    String str = sb.substring(0, sb.length() - 1);
                    if (rulesBean.getDistributeLogList().size() < 3) {
                        inflate.tvDistributeTo.setText(str);
                    } else {
                        inflate.tvDistributeTo.setText(str + "共" + rulesBean.getDistributeLogList().size() + "人");
                    }
                }
            }
            // A non-blank ruleId shows the rule row. Ids "1" to "16" name their automatic rule;
            // any other id is shown as a manual distribution by the person found in accountMap.
            if (!StringUtil.isBlank(rulesBean.getAssignedLog().getRuleId())) {
                inflate.llyDistributeRule.setVisibility(View.VISIBLE);
                String ruleId = rulesBean.getAssignedLog().getRuleId();
                StringBuilder sb = new StringBuilder();
                sb.append("公共邮箱根据");
                switch (ruleId) {
                    case "1":
                        sb.append("'01.按客户拥有人的分配权限分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "2":
                        sb.append("'02.将此邮箱所有邮件分发接收人'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "3":
                        sb.append("'03.按邮件内容关键词分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "4":
                        sb.append("'04.按邮件的主题关键字分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "5":
                        sb.append("'05.按发件人邮箱地址分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "6":
                        sb.append("'06.按收件人邮箱地址或名字分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "7":
                        sb.append("'07.来自陌生客户平均分配'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "8":
                        sb.append("'08.来自指定发件人的邮件按平均分配'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "9":
                        sb.append("'09.来自阿里陌生询盘按平均分配'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "10":
                        sb.append("'10.来自制造网陌生询盘按平均分配'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "11":
                        sb.append("'11.来自环球资源陌生询盘按平均分配'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "12":
                        sb.append("'12.按指定客户分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "13":
                        sb.append("'13.按指定客户分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "14":
                        sb.append("'14.按指定客户分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "15":
                        sb.append("'15.按客户共享协作人的邮件查看分配权限分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    case "16":
                        sb.append("'16.私海客户按客户拥有人的分配权限分发'").append("规则自动分发");
                        inflate.tvDistributeRule.setText(sb.toString());
                        break;
                    default:
                        // Type 0 names the operator and any other type names the receiver; nothing
                        // is shown if that id is missing from accountMap.
                        String CtId = rulesBean.getAssignedLog().getOpCtId();
                        //type为0时取操作人，否则取接收人
                        if (rulesBean.getAssignedLog().getType() != 0) {
                            CtId = rulesBean.getAssignedLog().getRevCtId();
                        }
                        if (accountMap.containsKey(CtId) && accountMap.get(CtId) != null) {
                            String str = "由" + accountMap.get(CtId).getRealName() + "手动分发";
                            inflate.tvDistributeRule.setText(str);
                        }
                        break;
                }
            }
        } else if (flag == 700) {
            // Detail loaded: the page is filled first, then labels are requested (800), whose
            // answer goes to getMailLabelList. This order rebuilds setlageBeans before the labels
            // are marked.
            MailDetailsResponse mailDetailsResponse = GsonUtils.GsonToObject(data.toString(), MailDetailsResponse.class);
            GetMailDetailsSuccess(mailDetailsResponse);
            //获取邮件标签列表
            getMailLabels();
        } else if (flag == 800) {
            //获取邮件标签列表
            getMailLabelList(data);
        } else if (flag == 1000) {
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> logne = GsonUtils.GsonToObject(data.toString(), listType);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < logne.size(); i++) {
                sb.append(logne.get(i));
            }
            inflate.webviewView.setVisibility(View.GONE);
            inflate.content.setVisibility(View.VISIBLE);
            inflate.content.setText(sb.toString());
        }
    }

    /**
     * Thorough delete done. If the mail was last in cidlist the page closes, and a second tab
     * refresh is posted 200 ms later from a timer thread. downPage runs in both cases; for the
     * last mail it only shows the last toast.
     */
    @Override
    public void MailDeleteSuccess() {
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
        ToastUtil.showToast(getString(R.string.mail_detail_completely_delete_success));
        for (int i = 0; i < cidlist.size(); i++) {
            if (originMid.equals("" + cidlist.get(i)+"")){
                if (i==cidlist.size()-1){
                   new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {

                            EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
                            EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
                        }
                    }, 200);
                    finish();
                }
            }
        }
        downPage();
    }

    @Override
    public void LageListSuccess(Object date) {
       getMailLabelList(date);
    }

    /**
     * Rebuilds the label lists from the response array. A label is checked when its id is in
     * setlageBeans, and it takes autoFlag 1 from there. With showNewLabel every label goes to
     * lageBeans; otherwise labelType 1 goes to sysLageBeans. labelIds is also cleared.
     */
    private void getMailLabelList(Object date) {
        lageBeans.clear();
        labelIds.clear();
        sysLageBeans.clear();
        // The response is serialised with Gson and reparsed with fastjson so fields can be read by
        // name.
        JSONArray docs = JSONArray.parseArray(new Gson().toJson(date));
        for (int i = 0; i < docs.size(); i++) {
            LageBean lageBean = new LageBean();
            lageBean.setLabelName(docs.getJSONObject(i).getString("labelName"));
            lageBean.setModuleCode(docs.getJSONObject(i).getString("moduleCode"));
            lageBean.setColor(docs.getJSONObject(i).getInteger("color"));
            lageBean.setLabelId(docs.getJSONObject(i).getString("labelId"));
            lageBean.setCid(docs.getJSONObject(i).getInteger("cid"));
            lageBean.setLabelType(docs.getJSONObject(i).getInteger("labelType"));
            if (setlageBeans.size()>0){
                Log.e("qsd","setlageBeans=="+setlageBeans.size()+new Gson().toJson(setlageBeans));
                for (int j = 0;j<setlageBeans.size();j++){
                    if (setlageBeans.get(j).getLabelId().equals(docs.getJSONObject(i).getString("labelId"))){
                        lageBean.setChecked(true);
                        if (setlageBeans.get(j).getAutoFlag()==1) {
                            lageBean.setAutoFlag(1);
                        }
                    }
                }
            }
            if (showNewLabel){
                lageBeans.add(lageBean);
            }else {
                if (docs.getJSONObject(i).getInteger("labelType") != 1) {
                    lageBeans.add(lageBean);
                }else {
                    sysLageBeans.add(lageBean);
                }
            }
        }
    }

    /**
     * Opens a label picker and saves the choice as request 600. Selected auto labels (autoFlag 1)
     * go into aiLabelIds as longs; the rest go into labelIds after any checked system labels.
     * setlageBeans is rebuilt from the selection. An empty selection only shows a toast and sends
     * nothing.
     */
    private void setMailLabel() {
        if (showNewLabel){
            NewChoseLageDialog choseLageDialog = new NewChoseLageDialog(mContext);
            choseLageDialog.show();
            choseLageDialog.setParameter((ArrayList<LageBean>) lageBeans, ctId);
            choseLageDialog.setCreateListener(new NewChoseLageDialog.ClickListenerInterface() {
                @Override
                public void clickOk(ArrayList<LageBean> checkList) {
                    List<Long> longList=new ArrayList<>();
                    setlageBeans.clear();
                    labelIds.clear();
                    if (checkList.size() == 0) {
                        ToastUtil.showToast(getString(R.string.choice_tab));
                    } else {
                        //先把系统标签放进集合
                        for (int i =0;i<sysLageBeans.size();i++){
                            if (sysLageBeans.get(i).isChecked()) {
                                labelIds.add(sysLageBeans.get(i).getLabelId());
                            }
                        }
                        //再把自定义标签放进集合
                        for (int i = 0; i < checkList.size(); i++) {
                            if (checkList.get(i).getAutoFlag()==1){
                                longList.add(Long.parseLong(checkList.get(i).getLabelId()));
                            }else{
                                labelIds.add(checkList.get(i).getLabelId());
                            }
                            LageBean lageBeanChecked =new LageBean();//取回所有被选中的对象并保存下来
                            lageBeanChecked.setChecked(true);
                            lageBeanChecked.setAutoFlag(checkList.get(i).getAutoFlag());
                            lageBeanChecked.setLabelId(checkList.get(i).getLabelId());
                            setlageBeans.add(lageBeanChecked);
                        }
                        // lageBeans is marked checked exactly where the selection has the same id,
                        // so the dialog shows the saved state the next time it opens.
                        for (int i=0;i<lageBeans.size();i++){
                            lageBeans.get(i).setChecked(false);
                            for (int j=0;j<checkList.size();j++){
                                if (lageBeans.get(i).getLabelId().equals(checkList.get(j).getLabelId())){
                                    lageBeans.get(i).setChecked(true);
                                    break;
                                }
                            }
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("aiLabelIds", longList);
                        map.put("identFieldValue", originMid);
                        map.put("isNewArchCompany", isNewCode);
                        map.put("labelIds", labelIds);
                        map.put("moduleCode", "EM001");
                        defaultPresenter.postNoResponseAsBody(600, map, HttpManager.URLNoResponseAsBodyKey.getMailBillLabelPut);

                    }
                }

                // The dialog asks for a fresh label list after labels are edited.
                @Override
                public void upDateLabels() {
                    getMailLabels();
                }
            });
        }else {
            // Old dialog path: the same payload as above, after which the dialog closes. go()
            // opens AddLageActivity with tag 200, whose AddEvent triggers a reload.
            choseLageDialog = new ChoseLageDialog(mContext, lageBeans);
            choseLageDialog.setOnClickListener(new ChoseLageDialog.OnClickListener() {
                @Override
                public void click_done(List<LageBean> checkList) {
                    Log.e("qsd", "checkedList" + checkList.size()+"checkedList" + new Gson().toJson(checkList));
                    List<Long> longList=new ArrayList<>();
                    setlageBeans.clear();
                    if (checkList.size() == 0) {
                        ToastUtil.showToast(getString(R.string.choice_tab));
                    } else {
                        //先把系统标签放进集合
                        for (int i =0;i<sysLageBeans.size();i++){
                            if (sysLageBeans.get(i).isChecked()) {
                                labelIds.add(sysLageBeans.get(i).getLabelId());
                            }
                        }
                        //再把自定义标签放进集合
                        for (int i = 0; i < checkList.size(); i++) {
                            if (checkList.get(i).getAutoFlag()==1){
                                longList.add(Long.parseLong(checkList.get(i).getLabelId()));
                            }else{
                             labelIds.add(checkList.get(i).getLabelId());
                            }
                            LageBean lageBeanChecked =new LageBean();//取回所有被选中的对象并保存下来
                            lageBeanChecked.setChecked(true);
                            lageBeanChecked.setAutoFlag(checkList.get(i).getAutoFlag());
                            lageBeanChecked.setLabelId(checkList.get(i).getLabelId());
                            setlageBeans.add(lageBeanChecked);
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("aiLabelIds", longList);
                        map.put("identFieldValue", originMid);
                        map.put("isNewArchCompany", isNewCode);
                        map.put("labelIds", labelIds);
                        map.put("moduleCode", "EM001");
                        defaultPresenter.postNoResponseAsBody(600, map, HttpManager.URLNoResponseAsBodyKey.getMailBillLabelPut);
                        choseLageDialog.cancle();
                    }
                }

                @Override
                public void go() {
                    Intent intent = new Intent(mContext, AddLageActivity.class);
                    intent.putExtra("tag", 200);
                    startActivity(intent);
                }
            });
            choseLageDialog.builder().show();
        }
    }

    /**
     * Result of SetMail, routed by lujin. 1 posts MailChangeEvent 7. 3 flips isRead, posting 5
     * when it was 1 and 4 otherwise. 5 and 15 post 2 or 3, close if the mail was last, and move
     * on. 8 flips stickyFlag and posts 0 or 1. 14 applies the new subject. 9 and 12 flip replyFlag
     * or repostSign locally. A tab refresh is always posted at the end.
     */
    @Override
    public void SetMailSuccess(int date) {
        if (lujin == 1) {
            EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
            EventBus.getDefault().post(new EventUtils.MailChangeEvent(7, Integer.parseInt(originMid)));
        }else if (lujin==3) {
            ToastUtil.showToast(getString(R.string.mail_detail_change_success));
            if (isRead==1){
                isRead=-1;
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(5, Integer.parseInt(originMid)));
            }else {
                isRead= 1;
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(4, Integer.parseInt(originMid)));
            }
        }else if (lujin==5){
            //移动
            EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
            EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
            EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
            EventBus.getDefault().post(new EventUtils.MailChangeEvent(2, Integer.parseInt(originMid)));
            ToastUtil.showToast(getString(R.string.mail_detail_move_success));
            for (int i = 0; i < cidlist.size(); i++) {
                if (originMid.equals("" + cidlist.get(i))){
                    if (i==cidlist.size()-1){
                        finish();
                    }
                }
            }
            downPage();
        }else if (lujin==15) {
            Log.e("qsd","lujin==15");
            // The delete path also posts a tab refresh 500 ms later from a timer thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {

                    EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
                    EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
                }
            }, 500);
            EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
            EventBus.getDefault().post(new EventUtils.MailChangeEvent(3, Integer.parseInt(originMid)));
            ToastUtil.showToast(getString(R.string.mail_detail_delete_success));
            for (int i = 0; i < cidlist.size(); i++) {
                if (originMid.equals("" + cidlist.get(i))){
                    if (i==cidlist.size()-1){
                        finish();
                    }
                }
            }
            Log.e("qsd","downPage");
            downPage();
        } else if (lujin == 8) {
            if (mailDetail.getStickyFlag() == 0) {
                mailDetail.setStickyFlag(1);
                ToastUtil.showToast(getString(R.string.mail_detail_top_success));
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(0, Integer.parseInt(originMid)));
            } else {
                mailDetail.setStickyFlag(0);
                LG.i("getResources " + getResources().getString(R.string.mail_detail_untop_success));
                ToastUtil.showToast(getString(R.string.mail_detail_untop_success));
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(1, Integer.parseInt(originMid)));
            }
        } else if (lujin == 14) {
            ToastUtil.showToast(getString(R.string.mail_detail_change_success));
            mailDetail.setSubject(changeSub);
            inflate.subject.setText(changeSub);
        } else if (lujin==9){
            if (mailDetail.isReplyFlag()){
                mailDetail.setReplyFlag(false);
            }else{
                mailDetail.setReplyFlag(true);
            }
            ToastUtil.showToast(getString(R.string.mail_detail_label_success));
        }else if (lujin==12){
            if (mailDetail.isRepostSign()){
                mailDetail.setRepostSign(false);
            }else{
                mailDetail.setRepostSign(true);
            }
            ToastUtil.showToast(getString(R.string.mail_detail_label_success));
        } else {
            ToastUtil.showToast(getString(R.string.mail_detail_label_success));// 加标签和减标签
        }
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
    }

    /**
     * Label put through BillLabelPutPresenter succeeded: the old dialog closes and the tab
     * refreshes.
     */
    @Override
    public void BillLabelPutSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_set_success));
        choseLageDialog.cancle();
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
    }

    /**
     * Tag 200 is the value the old label dialog starts AddLageActivity with; the dialog is closed
     * and labels are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.AddEvent event) {
        Log.e("qsd", "AddEvent更新");
        if (event.getTag() == 200) {
            //标签更新
            choseLageDialog.cancle();
            getMailLabels();
        }
    }

    /**
     * Internal distribution finished on another page: this page closes and the tab refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.NeifenEvent event) {
        finish();
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
    }

    /**
     * Approval outcome, with codes matching the ApproveDialog codes used above. Codes 1 to 3 post
     * MailChangeEvent 3 for this mail. 5 (revoke) hides the revoke and wait rows, restores the
     * main bar except in approval lists 1 to 3, and posts code 6. For codes other than 4 and 5 the
     * tab refreshes and the page advances, closing first if the mail was last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.ApproveEndEvent event) {
        Log.e("qsd", "AddEvent更新");
        switch (event.getCode()) {
            case 1:
                ToastUtil.showToast("同意成功");
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(3, mailDetail.getmId()));
                break;
            case 2:
                ToastUtil.showToast("拒绝成功");
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(3, mailDetail.getmId()));
                break;
            case 3:
                ToastUtil.showToast("转交成功");
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(3, mailDetail.getmId()));
                break;
            case 4:
                ToastUtil.showToast("加签成功");
                break;
            case 5:
                ToastUtil.showToast("撤销成功");
                inflate.revokeBottom.setVisibility(View.GONE);
                inflate.llyWaitSend.setVisibility(View.GONE);
                if (approval == 1 || approval == 2 || approval == 3) {
                    inflate.mailBottom.setVisibility(View.GONE);
                } else {
                    inflate.mailBottom.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().removeStickyEvent(EventUtils.MailChangeEvent.class);
                EventBus.getDefault().post(new EventUtils.MailChangeEvent(6, mailDetail.getmId()));
                break;
        }
        if (event.getCode() != 4 && event.getCode() != 5) {
            EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
            EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
            for (int i = 0; i < cidlist.size(); i++) {
                if (event.getMId() == (cidlist.get(i))){
                    if (i==cidlist.size()-1){
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {

                                EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
                                EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
                            }
                        }, 200);
                        finish();
                    }
                }
            }
            downPage();
        }
    }

    /**
     * Mailbox tree kept as JSON for the move popup.
     */
    @Override
    public void MailsMailboxesGeSuccess(Object date) {
        mails = new Gson().toJson(date);
    }

    /**
     * Moved: the tab refreshes, then the page closes with the last toast if the mail was last in
     * cidlist, or shows the next mail otherwise.
     */
    @Override
    public void MailMoveSuccess() {
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
        ToastUtil.showToast(getString(R.string.mail_detail_move_success));
        for (int i = 0; i < cidlist.size(); i++) {
            if (originMid.equals("" + cidlist.get(i))){
                if (i==cidlist.size()-1){
                    finish();
                    ToastUtil.showToast(getString(R.string.last));
                    return;
                }
            }
        }
        downPage();
    }

    /**
     * Reminder saved: the reminder list is reloaded.
     */
    @Override
    public void MessengerPostSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_set_success));
        messgenerGetPresenter.MessengerGet("allList", "EM001", Integer.parseInt(originMid), "all", App.getConfig().getComToken(), App.getConfig().getUserToken());
    }

    /**
     * Delete right granted. lujin 10 deletes the ids permanently; 5 moves them to folder "5"; any
     * other value, including 15 from the delete entry, moves them to folder "4". The move result
     * returns in SetMailSuccess.
     */
    @Override
    public void GetRightsCheckSuccess(int date) {
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
        if (lujin == 10) {//彻底删除
            mailDeletePresenter.MailDelete(App.getConfig().getComToken(), App.getConfig().getUserToken(), mids);
        } else if (lujin==5){
            setMailPresenter.SetMail(0,"move",null,"5", App.getConfig().getComToken(),null, App.getConfig().getUserToken(),mids,null);
        }else {
            setMailPresenter.SetMail(0,"move",null,"4", App.getConfig().getComToken(),null, App.getConfig().getUserToken(),mids,null);
        }
    }

    /**
     * Only timing tasks whose status is -1 are listed.
     */
    @Override
    public void MessengerGetSuccess(MessgenerGetResponse data) {
        noticeAdapter.clearData();
        timingTaskList = new ArrayList<>();
        for (int i = 0; i < data.getTimingTaskList().size(); i++) {
            if (data.getTimingTaskList().get(i).getStatus() == -1) {
                timingTaskList.add(data.getTimingTaskList().get(i));
            }
        }
        noticeAdapter.addData(timingTaskList);
    }

    /**
     * Spam report done: same close-or-advance rule as a move.
     */
    @Override
    public void MailsSpamSetPostSuccess() {
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
        ToastUtil.showToast(getString(R.string.mail_detail_report_success));
        for (int i = 0; i < cidlist.size(); i++) {
            if (originMid.equals("" + String.valueOf(cidlist.get(i)))) {
                if (i == (cidlist.size() - 1)) {
                    finish();
                    ToastUtil.showToast(getString(R.string.last));
                    return;
                }
            }
        }
        downPage();
    }

    /**
     * Messy report done: same close-or-advance rule, without a tab refresh.
     */
    @Override
    public void ManyMaillistPutSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_report_success));
        for (int i = 0; i < cidlist.size(); i++) {
            if (originMid.equals("" + String.valueOf(cidlist.get(i)))) {
                if (i == (cidlist.size() - 1)) {
                    finish();
                    ToastUtil.showToast(getString(R.string.last));
                    return;
                }
            }
        }
        downPage();

    }

    /**
     * Read-tracking records. The count is shown between the common and times strings. Element 0's
     * readTime and city are shown as the last view; an empty list hides that text and greys the
     * eye icon.
     */
    @Override
    public void TrackListSuccess(Object data) {
        checkListBeans = new ArrayList<>();
        JSONArray jsonArrayBody = JSONArray.parseArray(new Gson().toJson(data));
        Log.e("qsd", "jsonArray==" + jsonArrayBody.size());
        inflate.checkNum.setText("" + getResources().getText(R.string.common) + jsonArrayBody.size() + getResources().getText(R.string.times));
        for (int i = 0; i < jsonArrayBody.size(); i++) {
            CheckListBean checkListBean = new CheckListBean();
            checkListBean.setCity(jsonArrayBody.getJSONObject(i).getString("city"));
            checkListBean.setIp(jsonArrayBody.getJSONObject(i).getString("ip"));
            checkListBean.setReadTime(jsonArrayBody.getJSONObject(i).getString("readTime"));
            checkListBeans.add(checkListBean);
        }
        if (jsonArrayBody.size() == 0) {
            inflate.checkLook.setVisibility(View.INVISIBLE);
            inflate.checkEye.setBackgroundResource(R.mipmap.check_eye_n);

        } else {
            inflate.checkLook.setVisibility(View.VISIBLE);
            inflate.checkEye.setBackgroundResource(R.mipmap.check_eye);
            inflate.checkLook.setText(getString(R.string.mail_detail_last_viewed) + jsonArrayBody.getJSONObject(0).getString("readTime") + jsonArrayBody.getJSONObject(0).getString("city"));
        }

    }

    /**
     * Reminder deleted on the server: the row saved in positions is removed.
     */
    @Override
    public void DetaleSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_delete_success2));
        noticeAdapter.getData().remove(positions);
        noticeAdapter.notifyDataSetChanged();
    }

    /**
     * Comment deleted: the row saved in positions is removed.
     */
    @Override
    public void UpdateSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_delete_success2));
        tagAdapter.getData().remove(positions);
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Refines the sender tag and masking from the account lookup; each record overwrites the
     * result of the one before. A record without ownerName is tagged stranger. Category then
     * decides tag and masking: sea customers use sensitiveSee, strangers sensitiveStrange,
     * colleagues are shown unmasked. The address level is 0 while mail masking is off and the
     * category level otherwise, so sensitiveMail 1 with sensitiveSee 0 gives 0.
     */
    @Override
    public void GettMailAccountsSuccess(Object data, String params) {
        Log.e("qsd", "  GettMailAccountsSuccess  " + data);
        JSONArray MailAccountsListbody = JSONArray.parseArray(new Gson().toJson(data));
        inflate.mailTagCard.setVisibility(View.VISIBLE);
        for (int i = 0; i < MailAccountsListbody.size(); i++) {
            if (MailAccountsListbody.getJSONObject(i).containsKey("ownerName") == false) {
                inflate.self.setText(R.string.mail_list_flag6);
                inflate.self.setBackgroundResource(R.color.tagStranger);
                inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(receiveName, sensitiveStrange));
                inflate.addrsssReceive.setText(PatternUtil.hideSensitiveMail(receiveAddress, sensitiveMail != 0 ? sensitiveStrange : sensitiveMail));
            }
            if (MailAccountsListbody.getJSONObject(i).containsKey("category")) {
                int category = MailAccountsListbody.getJSONObject(i).getInteger("category");
                int seasFlag =
                        MailAccountsListbody.getJSONObject(i).containsKey("seasFlag") ? MailAccountsListbody.getJSONObject(i).getInteger("seasFlag") : 0;
                int custOwnerId =
                        MailAccountsListbody.getJSONObject(i).containsKey("custOwnerId") ? MailAccountsListbody.getJSONObject(i).getInteger("custOwnerId") :
                                0;
                int contDelState =
                        MailAccountsListbody.getJSONObject(i).containsKey("contDelState") ? MailAccountsListbody.getJSONObject(i).getInteger("contDelState") :
                                0;
                if (contDelState == 1) {
                    inflate.self.setText(R.string.mail_list_flag1);
                    inflate.self.setBackgroundResource(R.color.tagStranger);
                } else if (category == 1) {
                    if (seasFlag == 1) {
                        inflate.self.setText(R.string.mail_list_flag2);
                        inflate.self.setBackgroundResource(R.color.tagSeasCustomer);
                        inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(receiveName, sensitiveSee));
                        inflate.addrsssReceive.setText(PatternUtil.hideSensitiveMail(receiveAddress, sensitiveMail != 0 ? sensitiveSee : sensitiveMail));
                    } else if (custOwnerId == App.getConfig().getCtId()) {
                        inflate.self.setText(R.string.mail_list_flag3);
                        inflate.self.setBackgroundResource(R.color.tagPersonalCustomer);
                    } else {
                        inflate.self.setText(R.string.mail_list_flag3);
                        inflate.self.setBackgroundResource(R.color.tagColleagueCustomer);
                    }
                } else if (category == 2) {
                    inflate.self.setText(R.string.mail_list_flag4);
                    inflate.self.setBackgroundResource(R.color.tagSupplier);
                } else if (category == 3) {
                    inflate.self.setText(R.string.mail_list_flag5);
                    inflate.self.setBackgroundResource(R.color.tagColleague);
                    inflate.nameReceive.setText(receiveName);
                    inflate.addrsssReceive.setText(receiveAddress);
                } else {
                    inflate.self.setText(R.string.mail_list_flag6);
                    inflate.self.setBackgroundResource(R.color.tagStranger);
                    inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(receiveName, sensitiveStrange));
                    inflate.addrsssReceive.setText(PatternUtil.hideSensitiveMail(receiveAddress, sensitiveMail != 0 ? sensitiveStrange : sensitiveMail));
                }
            }

        }

    }

    /**
     * Wraps a body fragment in a page with a fixed viewport and images limited to half the page
     * width.
     */
    private String getHtmlData(String bodyHTML) {
        String head =
                "<head>" +
                        "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,minimum-scale=1.0\">" +
                        "<style>img{max-width: 50%; width:auto; height:auto;}</style>" +
                        "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Sends up to 2000 characters of the body for translation as request 1000. For HTML mails the
     * text is read from the WebView: evaluateJavascript returns it as a quoted JSON string, so the
     * outer quotes are cut and StringUtil.decodeUnicode is applied. A backslash left at the end by
     * the cut, as when a "\n" escape is split, is dropped. Plain mails send their text cut at
     * 2000.
     */
    private void getTranslate() {
        Map<String, Object> map = new HashMap<>();
        map.put("from", start);
        map.put("to", end);
        if (!StringUtil.isBlank(mailDetail.getHtmlContent())) {
            inflate.webviewView.evaluateJavascript("javascript:document.getElementsByTagName('body')[0].innerText;",
                    s -> {
                        String bodyText = s.substring(1, s.length() - 1);
                        if (bodyText.length() >= 2000) {
                            bodyText = bodyText.substring(0, 2000);
                        }
                        String q = StringUtil.decodeUnicode(bodyText.length() > 0 && bodyText.charAt(bodyText.length() - 1) == '\\' ? bodyText.substring(0,
                                bodyText.length() - 1) : bodyText);
                        map.put("q", q);
                        LG.i("trans " + map.get("q").toString());
                        defaultPresenter.postRequestArrayAsBody(1000, map,
                                HttpManager.URLRequestArrayAsBodyKey.getFindNewSeekTranslateData);
                    });

        } else {
            String q = mailDetail.getContent().length() > 2000 ? mailDetail.getContent().substring(0, 2000) : mailDetail.getContent();
            map.put("q", q);
            defaultPresenter.postRequestArrayAsBody(1000, map, HttpManager.URLRequestArrayAsBodyKey.getFindNewSeekTranslateData);
        }
    }

    /**
     * Asks whether the user may view customer quotaId (NewBF001, otView) as request 500; onSuccess
     * then opens the customer page.
     */
    private void getOperateValidation() {
        Map<String, Object> map = new HashMap<>();
        map.put("billId", quotaId);
        map.put("isNewArchCompany", isNewCode);
        map.put("moduleCode", "NewBF001");
        map.put("optCode", "otView");
        defaultPresenter.postNoResponseAsBody(500, map, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation);
    }

    /**
     * Masks addresses in the rendered page 200 ms after load. The script walks every text node
     * under body and replaces anything shaped like an address with the first three characters of
     * the local part, "****" and a fixed masked domain; local parts of two characters or fewer
     * become "****" alone. So a local part "abcdef" becomes "abc****". evaluateJavascript exists
     * from KitKat; older versions run the same script as a javascript: URL.
     */
    private void extractAndMaskEmails(WebView webView) {
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // 在 WebView 上注入 JavaScript 代码
                    String javascriptCode = "javascript:(function() { " +
                            "  var elements = document.body.getElementsByTagName('*'); " +
                            "  for (var i = 0; i < elements.length; i++) { " +
                            "      var element = elements[i]; " +
                            "      for (var j = 0; j < element.childNodes.length; j++) { " +
                            "          var node = element.childNodes[j]; " +
                            "          if (node.nodeType === 3) { " + // 文本节点
                            "              var text = node.nodeValue; " +
                            "              var replaced = text.replace(/\\b[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Z|a-z]{2,}\\b/g, function(email) { " +
                            "                  var parts = email.split('@'); " +
                            "                  var username = parts[0]; " + // 获取用户名部分
                            "                  var domain = '***.com'; " +
                            "                  if (username.length <= 2) { " +
                            "                      return '****' + '@' + domain; " + // 用户名长度小于等于2个字符时，整个用户名用星号代替
                            "                  } else { " +
                            "                      return username.substring(0, 3) + '****' + '@' + domain; " + // 用户名长度大于2个字符时，如果网页只保留前三个字符，后面用星号代替
                            "                  } " +
                            "              }); " +
                            "              if (replaced !== text) { " + // 如果有替换项，将替换后的文本节点重新插入 DOM
                            "                  element.replaceChild(document.createTextNode(replaced), node); " +
                            "              } " +
                            "          } " +
                            "      } " +
                            "  }" +
                            "})()";
                    webView.evaluateJavascript(javascriptCode, null);
                } else {
                    // 对于 KitKat 以下的版本，可以使用类似上面的代码，不需要回调函数
                    String javascriptCode = "javascript:(function() { " +
                            "  var elements = document.body.getElementsByTagName('*'); " +
                            "  for (var i = 0; i < elements.length; i++) { " +
                            "      var element = elements[i]; " +
                            "      for (var j = 0; j < element.childNodes.length; j++) { " +
                            "          var node = element.childNodes[j]; " +
                            "          if (node.nodeType === 3) { " + // 文本节点
                            "              var text = node.nodeValue; " +
                            "              var replaced = text.replace(/\\b[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Z|a-z]{2,}\\b/g, function(email) { " +
                            "                  var parts = email.split('@'); " +
                            "                  var username = parts[0]; " + // 获取用户名部分
                            "                  var domain = '***.com'; " +
                            "                  if (username.length <= 2) { " +
                            "                      return '****' + '@' + domain; " + // 用户名长度小于等于2个字符时，整个用户名用星号代替
                            "                  } else { " +
                            "                      return username.substring(0, 3) + '****' + '@' + domain; " + // 用户名长度大于2个字符时，如果网页只保留前三个字符，后面用星号代替
                            "                  } " +
                            "              }); " +
                            "              if (replaced !== text) { " + // 如果有替换项，将替换后的文本节点重新插入 DOM
                            "                  element.replaceChild(document.createTextNode(replaced), node); " +
                            "              } " +
                            "          } " +
                            "      } " +
                            "  }" +
                            "})()";
                    webView.loadUrl(javascriptCode);
                }
            }
        }, 200);
    }
}
