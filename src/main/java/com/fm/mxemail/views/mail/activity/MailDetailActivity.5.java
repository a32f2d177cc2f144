package com.fm.mxemail.views.mail.activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivityMailDetailBinding;
import com.fm.mxemail.dialog.JubaoDialog;
import com.fm.mxemail.dialog.Jubao_gone_Dialog;
import com.fm.mxemail.dialog.Jubao_lj_Dialog;
import com.fm.mxemail.dialog.QuotationAddAnnotationDialog;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.BodyBean;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.model.response.MailDetailsResponse;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.TimeUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.custom.activity.CustomNewAddActivity;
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
import com.fm.mxemail.views.mail.presenter.GetMailDetailsPresenter;
import com.fm.mxemail.views.mail.presenter.MailMovePresenter;
import com.fm.mxemail.views.mail.presenter.MailsSpamSetPostPresenter;
import com.fm.mxemail.views.mail.presenter.ManyMaillistPutPresenter;
import com.fm.mxemail.views.mail.presenter.MessgenerPostPresenter;
import com.fm.mxemail.widget.ItemView;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MailDetailActivity extends BaseActivity<GetMailDetailsPresenter> implements
        GetMailAccountsContract.View, UpdateContract.View, DetaleContract.View, TrackListContract.View,
        ManyMaillistPutContract.View, MailsSpamSetPostContract.View, MessengerGetContract.View,
        MessengerPostContract.View, MailMoveContract.View, MailsMailboxesGetContract.View,
        GetMailDetailsContract.View, BillLabelPutContract.View, LageListContract.View,
        GetRightsCheckContract.View, DownloadFileContract.View, MailMergePostContract.View,
        MailListContract.View, SetMailContract.View, MailDeleteContract.View, DefaultContract.View {
    /**
     * Bound to the main looper and shared by every instance, not tied to one activity.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    TimePickerView pvTime;
    TextView tv_time;
    List<Integer> mids;
    WindowManager.LayoutParams lp;
    EditText notice;
    private ActivityMailDetailBinding inflate;
    private MailDetailsResponse mailDetail;
    private View mview;
    private JubaoDialog jubaoDialog;
    private Jubao_gone_Dialog jubao_gone_dialog;
    private Jubao_lj_Dialog jubaoljDialog;
    private DefaultPresenter defaultPresenter;
    private String originMid, receiveAddress;
    private String deliverDate = "";
    private MailsSpamSetPostPresenter mailsSpamSetPostPresenter;
    private MessgenerPostPresenter messgenerPostPresenter;
    private ManyMaillistPutPresenter manyMaillistPutPresenter;
    private MailMovePresenter mailMovePresenter;
    private String mailAddress;
    private LinearLayout radioList;
    private PopupWindow move_popupWindow;
    private PopupWindow notice_popupWindow;
    private boolean isNewCode;
    private int sensitiveMail;

    private PopupWindow.OnDismissListener notice_mDismissListener;

    int selectedTag;
    private final PopupWindow.OnDismissListener move_mDismissListener;

    /**
     * Prefills the new-clue screen from the mail. Received mail (type 1) uses the first sender;
     * any other type uses the first recipient, so that list must not be empty. A contact with
     * seasFlag 1 or category 2 stops here with a toast. Category 1 also passes customer and
     * contact ids; other categories pass only the address.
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

            // A Reply-To address, when present, replaces the sender or recipient address. This
            // happens after the category checks, so those checks still use the original contact.
            if (!ListUtils.isEmpty(mailDetail.getReplyTo())) {
                clueAddress = mailDetail.getReplyTo().get(0).getAddress();
            }

            if (!ListUtils.isEmpty(mailDetail.getAttachmentList())) {
                List<FileResponse> attachmentFiles = new ArrayList<>();
                for (int i = 0; i < mailDetail.getAttachmentList().size(); i++) {
                    FileResponse fileResponse = new FileResponse();
                    fileResponse.setUrl(mailDetail.getAttachmentList().get(i).getUrl());
                    fileResponse.setName(mailDetail.getAttachmentList().get(i).getName());
                    // Size is parsed as a whole number and multiplied by 1024, e.g. "12" becomes
                    // "12288". A non-numeric size throws NumberFormatException.
                    fileResponse.setSize(
                            (Long.parseLong(mailDetail.getAttachmentList().get(i).getSize()) * 1024) + "");
                    attachmentFiles.add(fileResponse);
                }
                params.put("attachmentFile", GsonUtils.GsonString(attachmentFiles));
            }
            params.put("mailAddress", clueAddress);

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
        new QuotationAddAnnotationDialog(mContext, new QuotationAddAnnotationDialog.OnAnnotationListener() {
            @Override
            public void onAnnotationAdd(String result) {
                Map<String, Object> map = new HashMap<>();
                Random rand = new Random();
                int n = rand.nextInt(10); // 10表示[0,10)之间的随机数
                // commentFlag is random in 1..10.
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
        Log.e("qsd", "JubaoDialog" + mContext);
        // originMid must be a plain integer or parseInt throws. It is appended on every call,
        // before any dialog choice is made, and the "messy" request sends the whole list.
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
        View m_popupWindowView1 = LayoutInflater.from(mActivity).inflate(R.layout.notice_dialog, null);
        TextView cancle = m_popupWindowView1.findViewById(R.id.cancle);
        TextView sure = m_popupWindowView1.findViewById(R.id.sure);
        tv_time = m_popupWindowView1.findViewById(R.id.tv_time);
        notice = m_popupWindowView1.findViewById(R.id.notice);
        RelativeLayout re_time = m_popupWindowView1.findViewById(R.id.re_time);
        // The window is dimmed to half alpha while the popup is open. Each exit path that closes
        // it with a button sets alpha back to 1.0 itself.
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
            // Both the message and a delivery time are required; deliverDate stays empty until the
            // picker submits.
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
                // originMid is parsed as an int here as well, and mailDetail must already be
                // loaded.
                messgenerPostPresenter.MessengerPost("EM001", bodyBean, deliverDate, Integer.parseInt(originMid),
                        App.getConfig().getComToken(), "mobile", mailDetail.getCtId() + "",
                        App.getConfig().getUserToken(), "", "", "2", "1");
                lp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(lp);
                notice_popupWindow.dismiss();
            }
        });

        // The notice popup is closed while the picker is open. The picker's submit callback shows
        // the same popup again at mview, so its typed text survives.
        re_time.setOnClickListener(view1 -> {
            notice_popupWindow.dismiss();
            // The picker is built once, on first use, and reused afterwards.
            if (pvTime == null) {
                initData();
            }
            pvTime.show(mview);
        });

        notice_popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable so the EditText can take typing and the soft input mode applies.
        notice_popupWindow.setFocusable(true);
        notice_popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        notice_popupWindow.setOutsideTouchable(false);

        notice_popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 弹出键盘
     */
    private void popupInputMethodWindow() {
        // A zero delay still defers the toggle until the current main-thread work finishes.
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) notice.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    private void initData() {

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(TimeUtil.getDateByFormat(TimeUtil.getCurrentDay2(), TimeUtil.dateFormatYMDHMS));
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the range runs from 1 January 2018 to 30 December
        // 2030.
        startDate.set(2018, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 30);

        //时间选择器
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            // deliverDate is stored before the past-time check. A past time only shows a warning,
            // and the label is updated only for a future time.
            deliverDate = TimeUtil.formatData(TimeUtil.dateFormatYMDHMS, date.getTime());
            Log.e("qsd", "pvTime onTimeSelect:" + date.getTime() + "===" + deliverDate);
            if (System.currentTimeMillis() > date.getTime()) {
                Log.e("qsd", "pvTime onTimeSelect:" + date.getTime() + "===" + deliverDate);
                ToastUtil.showToast(getString(R.string.web_error4));
                // The dim is applied again because the popup is being shown again after the
                // picker.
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

    private void showMoveDialog(View view, String data) throws Exception {

        View m_popupWindowView1 = LayoutInflater.from(mActivity).inflate(R.layout.move_dialog, null);
        TextView cancle = m_popupWindowView1.findViewById(R.id.cancle);
        TextView sure = m_popupWindowView1.findViewById(R.id.sure);
        radioList = m_popupWindowView1.findViewById(R.id.ll_content);
        parseJson(radioList, data);
        // Only the top-level list is shown here; deeper levels stay GONE until their parent item
        // is tapped.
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
                // If no folder was tapped, selectedTag keeps its earlier value, which is 0 in a
                // new activity. The ids sent are whatever mids holds at this moment.
                mailMovePresenter.MailMove("move", selectedTag, App.getConfig().getComToken(),
                        App.getConfig().getUserToken(), mids);
                lp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(lp);
                move_popupWindow.dismiss();
            }
        });

        move_popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Unlike the notice popup, this one takes no focus and closes on an outside touch, since
        // it has no text field.
        move_popupWindow.setFocusable(false);
        move_popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        move_popupWindow.setOutsideTouchable(true);
        move_popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds one level of the folder tree from a JSON array of nodes holding "boxName", "boxId"
     * and "child". Each level becomes a new vertical LinearLayout appended to viewGroup and
     * starting GONE; a node's sub-folders are built by recursing into the same linearLayout, so
     * its sub-list lands right after the node's item. The click handler relies on that order.
     */
    private void parseJson(final ViewGroup viewGroup, String data) {
        Log.e("qsd", " data" + data);
        com.alibaba.fastjson.JSONArray jsonArray = com.alibaba.fastjson.JSONArray.parseArray(data);
        Log.e("qsd", " jsonArray.size()" + jsonArray.size());
        final LinearLayout linearLayout = new LinearLayout(mContext);

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding adds up through nesting, so a third-level folder sits 120 px in from each side.
        linearLayout.setPadding(40, 0, 40, 0);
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
                    // The index is read at click time rather than taken from i, because sub-lists
                    // added by recursion shift the item's position. For example, with items A and
                    // B where A has sub-folders, B is child 2, not child 1.
                    int index = ((ViewGroup) itemView.getParent()).indexOfChild(itemView);
                    // This is the value the move confirmation sends; it changes on any tap,
                    // including taps that only expand or collapse a level.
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
            itemView.setData(jsonArray.getJSONObject(i).getString("boxName"),
                    jsonArray.getJSONObject(i).getIntValue("boxId"));
            if (childs.size() > 0)
                parseJson(linearLayout, new Gson().toJson(childs));
            else itemView.setLogoVisible(View.INVISIBLE);
        }
    }


}
