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

/**
 * One screen serves as the view for many presenters at once: it implements each contract's View so
 * each presenter can call back into it, and it keeps the state for the mail it shows plus the
 * popups and dialogs it opens.
 */
public class MailDetailActivity extends BaseActivity<GetMailDetailsPresenter> implements GetMailAccountsContract.View, UpdateContract.View, DetaleContract.View, TrackListContract.View, ManyMaillistPutContract.View, MailsSpamSetPostContract.View, MessengerGetContract.View, MessengerPostContract.View, MailMoveContract.View, MailsMailboxesGetContract.View, GetMailDetailsContract.View, BillLabelPutContract.View, LageListContract.View, GetRightsCheckContract.View, DownloadFileContract.View, MailMergePostContract.View, MailListContract.View, SetMailContract.View, MailDeleteContract.View, DefaultContract.View {
    private ActivityMailDetailBinding inflate;

    private int approval = 0;

    private int floder;
    private FileAdapter fileAdapter;
    private MailDistributeRulesBean rulesBean;
    private DefaultPresenter defaultPresenter;

    private Jubao_gone_Dialog jubao_gone_dialog;
    private MeetingReminderDialog meetingDialog;
    private MailDetailsResponse mailDetail;
    private String actionType;
    WindowManager.LayoutParams lp;
    List<Integer> mids;
    List<Integer> cidlist;

    private NewStrangeCustomDialog customDialog;

    private ChoseLageDialog choseLageDialog;
    private List<LageBean> lageBeans;
    private List<LageBean> sysLageBeans;
    private List<LageBean> setlageBeans;
    private String contName;
    private String ctId;
    private Integer intgecid;
    private View mview;
    private MailApprovalDetailBean approvalBean;
    private String originMid;
    private List<View> mPagerList;
    private LayoutInflater mInflater;

    /**
     * Static, so one handler is shared by every instance of this activity and lives beyond any
     * single one. Runnables posted here always run on the main (UI) thread and keep whatever they
     * capture reachable until they run or are removed.
     */
    private final static Handler handler = new Handler(Looper.getMainLooper());


    private int pageCount;
    private int currPage;
    private int fileVersion;
    private int templateid;
    private RecipientsBean senderBean;
    private String mailAddress;

    List<Person> people;

    private JubaoDialog jubaoDialog;
    private Jubao_lj_Dialog jubaoljDialog;
    private PopupWindow popupWindow;
    private PopupWindow notice_popupWindow;
    private boolean isNewCode = false;

    //要显示的图片
    private List<Model> mDataList;


    private LinearLayout idotLayout;//下面的图标
    private LinearLayout radioList;


    int selectedTag;//marker
    private TagAdapter tagAdapter;
    private List<MessgerGetBean> timingTaskList;//定时任务结果

    WindowManager.LayoutParams notice_lp;
    private PopupWindow move_popupWindow;
    WindowManager.LayoutParams move_lp;


    String changeSub;
    ChangeSubjectDialog changeSubjectDialog;
    private String url;



    private int showType;



    private DownloadFilePresenter downloadFilePresenter;
    private List<FileResponse> urlList;
    private FileResponse fileResponse;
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

    String ctid;
    private String start = "auto";
    private List<String> labelIds;


    private GetMailAccountsPresenter getMailAccountsPresenter;
    private int lujin = 1;

    TextView tv_time;
    TimePickerView pvTime;

    private NoticeAdapter noticeAdapter;
    EditText notice;


    private MailMovePresenter mailMovePresenter;

    private ApproveDialog approveDialog;


    private int curIndex = 0; //当前页
    /**
     * Fixed at three slots, so indexes other than 0, 1 or 2 throw ArrayIndexOutOfBoundsException.
     */
    private final GridViewAdapter[] arr = new GridViewAdapter[3];
    ViewPager viewPager;
    int top = 0;

    final int PADDING = 40;

    private String mails;

    /**
     * Starts as an empty list rather than null, so it can be added to or iterated before any data
     * arrives.
     */
    private List<String> publicMails = new ArrayList<String>();

    private long boxId = 0;
    private String deliverDate = "";

    private List<CheckListBean> checkListBeans;
    private MailsSpamSetPostPresenter mailsSpamSetPostPresenter;


    private String end = "zh";
    int isRead = 1;
    private int positions = 0;

    int mailStorageType;

    /**
     * Created empty up front for the same reason, so lookups before any accounts load return null
     * instead of throwing.
     */
    private Map<String, PersonnelBean> accountMap = new HashMap<String, PersonnelBean>();
    private String receiveName = "";
    /**
     * These strings start empty, not null, so string operations on them are safe until something
     * assigns null.
     */
    private String receiveAddress = "";

    private int sensitiveMail;

    private int revokeWaitSendState;
    private String meetingState = "";
    private int syncCalendarState;
    private String dtStartTime = "";
    private String dtEndTime = "";
    private String dtLocation = "";
    private int sensitiveOwnerName;
    private String quotaId = "";
    private int sensitiveStrange;
    private int sensitiveName;
    private int sensitiveSee;

    private String boxHtml = "";
    private String boxHeaderHtml = "";
    private boolean showNewLabel = true;

    /**
     * Runs when the popup closes and puts the window back to full opacity (alpha 1f) through the
     * shared lp params, so lp must already be assigned before any popup using this listener is
     * shown, or the callback throws a NullPointerException.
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
     * Restores the window through lp, not notice_lp, so lp has to be set before this popup is
     * dismissed.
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
     * Also restores the window through lp, so it carries the same precondition as the other two
     * listeners: lp must be non-null when this popup closes.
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

    @Override
    public View getLayoutId() {
        // The binding is created and stored here. Nothing else in the class assigns inflate, so
        // view access through it is only valid after getLayoutId has run.
        inflate = ActivityMailDetailBinding.inflate(getLayoutInflater());
        return inflate.getRoot();
    }

    @Override
    public void initPresenter() {
        // mPresenter comes from the base class and is typed as GetMailDetailsPresenter. It is only
        // initialised here, while every other presenter below is constructed fresh. Each receives
        // this activity as its view, which works because the class implements all of their
        // contract views.
        mPresenter.init(this);
        // Every presenter field stays null until this method runs, so no callback or click path
        // may touch them before initPresenter has been called.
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
}
