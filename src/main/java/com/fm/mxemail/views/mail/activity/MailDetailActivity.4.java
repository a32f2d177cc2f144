package com.fm.mxemail.views.mail.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import androidx.viewpager.widget.ViewPager;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.databinding.ActivityMailDetailBinding;
import com.fm.mxemail.dialog.AlertFragmentDialog;
import com.fm.mxemail.dialog.ChangeSubjectDialog;
import com.fm.mxemail.dialog.MailDistributeLogDialog;
import com.fm.mxemail.dialog.SenderSelectDialog;
import com.fm.mxemail.model.bean.MailDistributeRulesBean;
import com.fm.mxemail.model.bean.PersonnelBean;
import com.fm.mxemail.model.response.MailDetailsResponse;
import com.fm.mxemail.utils.MethodManage;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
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
import com.fm.mxemail.views.mail.presenter.DownloadFilePresenter;
import com.fm.mxemail.views.mail.presenter.GetMailDetailsPresenter;
import com.fm.mxemail.views.mail.presenter.GetRightsCheckPresenter;
import com.fm.mxemail.views.mail.presenter.MailMergePostPresenter;
import com.fm.mxemail.views.mail.presenter.SetMailPresenter;
import com.fm.mxemail.views.manage.activity.CommonWebActivity;
import com.fm.mxemail.widget.giftlistdemo.GridViewAdapter;
import com.fm.mxemail.widget.giftlistdemo.Model;
import com.fm.mxemail.widget.giftlistdemo.ViewPagerAdapter;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows one mail with its action menu. Implements a View for each contract whose presenter this
 * screen calls.
 */
public class MailDetailActivity extends BaseActivity<GetMailDetailsPresenter> implements GetMailAccountsContract.View, UpdateContract.View, DetaleContract.View, TrackListContract.View, ManyMaillistPutContract.View, MailsSpamSetPostContract.View, MessengerGetContract.View, MessengerPostContract.View, MailMoveContract.View, MailsMailboxesGetContract.View, GetMailDetailsContract.View, BillLabelPutContract.View, LageListContract.View, GetRightsCheckContract.View, DownloadFileContract.View, MailMergePostContract.View, MailListContract.View, SetMailContract.View, MailDeleteContract.View,DefaultContract.View {

    private ActivityMailDetailBinding inflate;

    GetRightsCheckPresenter getRightsCheckPresenter;
    SetMailPresenter setMailPresenter;

    private LayoutInflater mInflater;
    private List<View> mPagerList;
    private List<Model> mDataList;
    private int pageCount;
    String ctid;
    private String actionType;
    private String mails;
    private String ctId;
    private View mview;
    private PopupWindow popupWindow;
    private MailMergePostPresenter mailMergePostPresenter;
    private MailDistributeRulesBean rulesBean;
    private DownloadFilePresenter downloadFilePresenter;
    private String url;
    private MailDetailsResponse mailDetail;
    WindowManager.LayoutParams lp;
    List<Integer> mids;
    private String originMid;
    ViewPager viewPager;
    /**
     * boxId selects both the menu layout and the actions. 0, 1, 4, 5 and unlisted values share one
     * set, 2 and 3 another, and 6 its own. -1 switches pinning to the ctId variant, and values
     * above 9000 block moving.
     */
    private long boxId = 0L;
    private int lujin = 1;
    int isRead;
    private Map<String, PersonnelBean> accountMap;
    private boolean isNewCode;

    /**
     * Holds one adapter per menu page. Length 3 matches the largest pageCount initValues produces.
     */
    private final GridViewAdapter[] arr = new GridViewAdapter[3];


    private void initValues() {
        TypedArray ta;
        TypedArray NumberTa;
        // mailDetail is dereferenced here, so it must be set before initValues runs.
        int mailType = mailDetail.getMailType();

        // 发出的邮件按类型 2 处理
        if (MethodManage.INSTANCE.isSendMail(mailDetail)) {
            mailType = 2;
        }

        // 按邮件类型和邮箱 ID 选择操作项
        if ((mailType == 2 && boxId != 6)) {
            // Sent mail outside box 6 shares the item set of boxes 2 and 3. Box 6 keeps its own
            // set even for sent mail. Any unlisted boxId falls back to the box-0 set.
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

        // The icon array's length sizes both arrays, and names are read at the same indexes. The
        // name array must therefore hold at least as many entries as the icon array.
        int[] intArr = new int[ta.length()];
        String[] tNum = new String[ta.length()];

        for (int i = 0; i < intArr.length; i++) {
            intArr[i] = ta.getResourceId(i, 0);
        }
        for (int i = 0; i < intArr.length; i++) {
            tNum[i] = NumberTa.getString(i);
        }
        // Reading intArr[1] requires at least two icon entries.
        Log.e("qsd", "TypedArray" + NumberTa.length() + "==" + new Gson().toJson(intArr) + intArr[1]);
        // Both TypedArrays are recycled once their values are copied into the local arrays, and
        // neither is used afterwards.
        ta.recycle();
        NumberTa.recycle();
        mDataList = new ArrayList<>();
        for (int i = 0; i < intArr.length; i++) {
            Model model = new Model();
            model.setImage(intArr[i]);
            // Index 3 is the pin toggle: the array label while stickyFlag is 0, mail_list_action10
            // otherwise.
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

            // For mailType 1 the read, reply-flag and repost toggles sit at indexes 8, 9 and 10.
            // For other types they sit at 9, 10 and 11. isRead 1 keeps the array label and any
            // other value shows mail_list_action5. A set flag, or no mailDetail, shows the
            // alternate label.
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
        // Extra entries go after the array items, so the array-based indexes stay unchanged. The
        // clue and annotation entries appear only with isNewCode; the link and log entries are
        // always added.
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

        // pageCount is 3 when there are more than 16 items, otherwise 2. For example, 12 array
        // items plus 4 appended gives 16 and 2 pages; 13 plus 4 gives 17 and 3 pages. arr has only
        // 3 slots, so pageCount must stay at most 3.
        mPagerList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            //每个页面都是inflate出一个新实例
            GridView gridView = (GridView) mInflater.inflate(R.layout.bottom_vp_gridview, viewPager, false);

            // Every page shares the full mDataList and gets its page index. The grid is inflated
            // against viewPager without attaching, so it gets the ViewPager's layout params while
            // the adapter adds it later.
            GridViewAdapter gridViewAdapter = new GridViewAdapter(mActivity, mDataList, i);

            gridView.setAdapter(gridViewAdapter);
            arr[i] = gridViewAdapter;

            // mailType is reassigned above, so the lambda needs this effectively final copy.
            // Branch 8 uses it to apply the same sent-mail test that chose the menu layout.
            int finalMailType = mailType;
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                // id is used both as an index into mDataList and as the action code below. The
                // adapter must therefore report item ids as positions in the whole list, not
                // positions within one page. The popup is dismissed first for every item,
                // including the ones that return early.
                popupWindow.dismiss();
                // Appended items are matched by label text before the numeric branches, because
                // their position depends on isNewCode and on the resource array length. An array
                // label equal to one of these strings would be caught here instead of reaching its
                // numeric action.
                if (mDataList.get((int) id).getMoney().equals(getString(R.string.new_clue))) {
                    setMailToNewAddClue();
                    return;
                } else if (mDataList.get((int) id).getMoney().equals("批注")) {
                    addAnnotation();
                    return;
                } else if (mDataList.get((int) id).getMoney().equals(getString(R.string.mail_original_text))) {
                    // This local url shadows the field url, which the .eml branches use to decide
                    // whether to download first. Nothing opens when the web view has no URL.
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
                // mids is rebuilt on every click so each request carries only this mail's id.
                // Dialog callbacks below read the field when confirmed, not when created.
                mids = new ArrayList<>();

                if (id == 0) {
                    // Window alpha is set back to 1 before the action runs. Branches that open a
                    // confirmation dialog leave it unchanged.
                    lp.alpha = 1f;
                    mActivity.getWindow().setAttributes(lp);
                    //邮件合并
                    mailMergePostPresenter.MailMergePost(originMid, App.getConfig().getComToken(), "", App.getConfig().getUserToken());
                } else if (id == 1) {
                    lp.alpha = 1f;
                    mActivity.getWindow().setAttributes(lp);
                    //发起内分发
                    Intent intent = new Intent(mContext, NeiFenfaActivity.class);
                    ArrayList<Integer> longList = new ArrayList<Integer>();
                    // originMid must be a decimal integer string. Integer.parseInt throws
                    // NumberFormatException otherwise, and none of the branches catch it.
                    longList.add(Integer.parseInt(originMid));
                    intent.putIntegerArrayListExtra("mid", longList);
                    intent.putExtra("currentCtid", ctId);
                    intent.putExtra("type", boxId);
                    startActivity(intent);
                } else if (id == 2) {
                    // Moving is allowed only for boxId up to 9000; larger ids show web_error1.
                    // parseInt runs before the try, so only failures inside showMoveDialog are
                    // caught.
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
                    // lujin records which action was started. The codes are 8 pin, 15 and 10
                    // delete, 5 the email_lj action, 3 read state, 9 reply flag, 12 repost flag
                    // and 14 subject.
                    lujin = 8;
                    mids.add(Integer.parseInt(originMid));
                    if (mailDetail != null && mailDetail.getStickyFlag() == 1) {

                        // stickyFlag 1 sends "0" to unpin; any other value sends "1". boxId -1
                        // uses the overload that carries ctId, while other boxes pass null in
                        // those places.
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
                    lujin = 15;

                    mids.add(Integer.parseInt(originMid));
                    new AlertFragmentDialog.Builder(mActivity).setContent(getString(R.string.email_delete)).setLeftBtnText(getString(R.string.sheet_dialog_cancel)).setRightBtnText(getString(R.string.sheet_ok)).setRightCallBack(() -> {
                        // ctid values "0" and "1" are replaced by the user's own ctId from config
                        // for the rights check; other values pass through. ctid must be non-null
                        // here, since equals is called on it.
                        if (ctid.equals("0") || ctid.equals("1")) {
                            getRightsCheckPresenter.GetRightsCheck(0, "otDelete", "EM001",App.getConfig().getCtId() + "", mailStorageType,App.getConfig().getComToken(), App.getConfig().getUserToken());
                        } else {
                            getRightsCheckPresenter.GetRightsCheck(0, "otDelete", "EM001",ctid, mailStorageType,App.getConfig().getComToken(), App.getConfig().getUserToken());
                        }
                    }).build();
                } else if (id == 5) {
                    lujin = 5;

                    mids.add(Integer.parseInt(originMid));
                    new AlertFragmentDialog.Builder(mActivity).setContent(getString(R.string.email_lj)).setLeftBtnText(getString(R.string.sheet_dialog_cancel)).setRightBtnText(getString(R.string.sheet_ok)).setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                        @Override
                        public void dialogRightBtnClick() {
                            getRightsCheckPresenter.GetRightsCheck(0, "otDelete", "EM001",ctid, mailStorageType,App.getConfig().getComToken(), App.getConfig().getUserToken());

                        }
                    }).build();

                } else if (id == 6) {
                    showNoticedialog(mview);
                    popupInputMethodWindow();
                } else if (id == 7) {
                    setMailLabel();
                } else if (id == 8) {
                    // Sent mail outside box 6, and boxes 2 and 3, open the send screen with
                    // actionType "Z". Box 6 uses "D" and skips the sender dialog. All other boxes
                    // toggle read state.
                    if ((finalMailType == 2 && boxId != 6)) {
                        actionType = "Z";
                        // A blank ctid, or one equal to the user's own ctId, sends from the own
                        // account directly. Otherwise the user picks: position 0 sends as ctid,
                        // any other position as the own account.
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
                            // isRead 1 sends "-1" and any other value sends "1". Branches 8 and 9
                            // repeat the same mapping.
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

                    // For boxes 2, 3 and 6, branches 9 to 13 shift by one. There, 9 toggles read
                    // state, 10 the reply flag, 11 the repost flag, 12 reports and 13 deletes with
                    // otThoroughDelete.
                    if (boxId == 0 || boxId == 1 || boxId == 4 || boxId == 5) {
                        lujin = 9;
                        lp.alpha = 1f;
                        mActivity.getWindow().setAttributes(lp);
                        mids.add(Integer.parseInt(originMid));
                        // Each flag request sends both flags: the toggled one inverted and the
                        // other unchanged. One request therefore never alters the other flag.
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
                    if (boxId == 0 || boxId == 1 || boxId == 4 || boxId == 5) {
                        //修改主题
                        lujin = 14;
                        mids.add(Integer.parseInt(originMid));
                        changeSubjectDialog = new ChangeSubjectDialog(mContext, mailDetail.getSubject());

                        changeSubjectDialog.setOnClickListener(new ChangeSubjectDialog.OnClickListener() {
                            @Override
                            public void onOk(String content) {
                                setMailPresenter.SetMail(1, "subject",App.getConfig().getComToken(), App.getConfig().getUserToken(), content, mids);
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
                                // Only boxes 2, 3 and 6 ask for otThoroughDelete rights; every
                                // other delete asks for otDelete.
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
                            public void onOk(String content) {
                                setMailPresenter.SetMail(1, "subject",App.getConfig().getComToken(), App.getConfig().getUserToken(), content, mids);
                            }
                        });
                        changeSubjectDialog.builder().show();
                    }
                } else if (id == 14) {
                    if (boxId == 0 || boxId == 1 || boxId == 4 || boxId == 5) {

                        actionType = "A";
                        // ".eml" is appended to the stored subject before forwarding as an
                        // attachment. With no url yet, the eml file is downloaded first. Otherwise
                        // the send screen opens with actionType "A", using the same sender choice
                        // as branch 8.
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
                            public void onOk(String content) {
                                setMailPresenter.SetMail(1, "subject", App.getConfig().getComToken(), App.getConfig().getUserToken(), content, mids);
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
        viewPager.setAdapter(vpadapter);

        setOvalLayout();
    }


    ChangeSubjectDialog changeSubjectDialog;
    int mailStorageType;
}
