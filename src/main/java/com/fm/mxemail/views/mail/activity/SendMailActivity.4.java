package com.fm.mxemail.views.mail.activity;

import android.util.Log;

import com.bigkoo.pickerview.view.TimePickerView;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.dialog.ActionSheetDialog;
import com.fm.mxemail.dialog.AlertFragmentDialog;
import com.fm.mxemail.model.bean.JurisdictionBean;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.utils.TimeUtil;
import com.fm.mxemail.utils.ToastUtil;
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
import com.fm.mxemail.widget.AutoCom.Person;
import com.tokenautocomplete.TokenCompleteTextView;

import java.util.Calendar;

/**
 * Compose-and-send screen. It implements many view contracts so one PostMailPresenter can report
 * back to it. The send options below all go through mPresenter.PostMail.
 */
public class SendMailActivity extends BaseActivity<PostMailPresenter>
        implements LageListContract.View,
        PostMailContract.View,
        UploadFileContract.View,
        UploadAwsFileContract.View,
        TokenCompleteTextView.TokenListener<Person>,
        GetAccountsContract.View,
        SearchAccountsContract.View,
        GetDeliveryStatusContract.View,
        MoveFilesContract.View,
        GetMailAccountsContract.View,
        GetMailDetailsContract.View,
        GetMaildetailContract.View,
        MailWriteContract.View,
        DefaultContract.View,
        MailDeleteContract.View {

    /**
     * Only "send" and "save" are assigned here. Every sheet item overwrites it before it posts.
     */
    private String action = "send";
    private int type = 0;
    /**
     * True for immediate send and save, false for scheduled and delayed sends. The value stays
     * after a dialog closes, so a cancelled delay menu leaves it false until another item resets
     * it.
     */
    private boolean realTime = true;
    private String sendType = "new";
    /**
     * An empty string means no delivery time. Plain send clears it, and the other send options
     * fill it with a Shanghai-time string.
     */
    private String deliverDate = "";
    private Integer ownerCtId = null;
    private boolean isim = false;
    private String actionType = "";
    /**
     * Sent only when greater than zero. For example, 42 is sent as "42", while 0 or a negative
     * value is sent as null.
     */
    private int taskid;
    private PostBody.SendMailInfoBean sendMailInfoBean;
    private JurisdictionBean jurisdiction;
    private String originMid;
    private String originMsgId;
    TimePickerView pvTime;
    private String s2;
    private boolean showDelayState = false;
    private String showDelayTime = "";
    private int mailStorageType = 0;

    /**
     * Builds the send-options sheet with five items: send, send now with a timestamp, pick a time,
     * delay, and save. The four send items share the label check and reset isim and action before
     * posting.
     */
    private void showChosedialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(mActivity).builder();
        dialog.setCancelable(true);
        dialog.addSheetItem(R.string.send_mail_send, ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // With no jurisdiction loaded, the label rule is skipped and the mail can
                        // go without tags.
                        if (jurisdiction != null) {
                            // When getOtBeforeLable() is "0", a mail with an empty tag list is
                            // stopped with a toast and nothing is posted. This expects
                            // sendMailInfoBean and its tag list to be set.
                            if (jurisdiction.getOtBeforeLable().equals("0") && sendMailInfoBean.getTags().size() <= 0) {
                                ToastUtil.showToast("\u53d1\u9001\u524d\u5fc5\u987b\u6253\u6807\u7b7e\uff01");
                                return;
                            }
                        }
                        // When showDelayState is true, the send waits for a confirmation that
                        // shows showDelayTime. Only the right button posts, and cancelling leaves
                        // every field unchanged.
                        if (showDelayState) {
                            new AlertFragmentDialog.Builder(mActivity)
                                    .setContent(getString(R.string.mail_detail_wait_send4) + showDelayTime + getString(R.string.mail_detail_wait_send5))
                                    .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                                    .setRightBtnText(getString(R.string.sheet_ok))
                                    .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                        @Override
                                        public void dialogRightBtnClick() {
                                            // The fields are reset inside the callback rather than
                                            // before the dialog, so cancelling keeps the earlier
                                            // values.
                                            isim = false;
                                            action = "send";
                                            realTime = true;
                                            deliverDate = "";
                                            // For actionType "D", the second argument is null and
                                            // originMid moves to the third slot, so taskid is
                                            // never sent on this path. The other branch passes
                                            // originMid second and the task id third.
                                            if ("D".equals(actionType)) {
                                                mPresenter.PostMail(sendMailInfoBean, null, originMid, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                                            } else {
                                                // The task id is passed as a string, and null stands
                                                // for no task.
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
                            // Same reset and post as the confirmed path, without asking first.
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
                        // This item still posts with realTime true, but it also sends a delivery
                        // time instead of the empty one.
                        isim = false;
                        action = "send";
                        realTime = true;
                        // Stamps the current Shanghai time in the format TimeUtil returns.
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

                        // No request is posted here, and deliverDate keeps its previous value at
                        // this point. realTime is set before the picker opens so it is already
                        // false when a time is chosen.
                        isim = false;
                        action = "send";
                        realTime = false;
                        // initData runs before pvTime.show(), and pvTime must be non-null by the
                        // time it is shown.
                        initData();
                        pvTime.show();

                    }
                });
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
                        // action and realTime are set before the sub-menu opens, so each delay
                        // item only needs to compute deliverDate. If the sub-menu is dismissed,
                        // realTime remains false.
                        isim = false;
                        action = "send";
                        realTime = false;
                        // Each item adds a fixed number of minutes to the current Shanghai time
                        // through the Calendar.MINUTE field and formats it with dateFormatYMDHMS.
                        // For example, 12:50:00 with the 10-minute item gives 13:00:00, and 360
                        // minutes is six hours later.
                        ActionSheetDialog dialog1 = new ActionSheetDialog(mActivity).builder();
                        dialog1.setCancelable(true);
                        dialog1.addSheetItem(R.string.min10, ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The string is rebuilt when the item is tapped, not when
                                        // the menu opens, so the offset counts from the moment of
                                        // the tap.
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

                        // Shown only after all six delay items are added. Posting happens from
                        // their callbacks, not here.
                        dialog1.show();
                    }
                });
        // Saving skips the label rule. It also always uses the non-"D" argument order, even when
        // actionType is "D".
        dialog.addSheetItem(R.string.save, ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // deliverDate is not reset here, so a save after a timed or delayed choice
                        // sends that earlier time.
                        isim = false;
                        action = "save";
                        realTime = true;
                        String taskIdNew = null;
                        if (taskid > 0) {
                            taskIdNew = "" + taskid;
                        }
                        // The argument order matches the non-"D" send calls: originMid second,
                        // then the task id, or null when taskid is not above zero.
                        mPresenter.PostMail(sendMailInfoBean, originMid, taskIdNew, originMsgId, action, type, realTime, sendType, deliverDate, ownerCtId, App.getConfig().getComToken(), App.getConfig().getUserToken(), mailStorageType);
                    }
                });
        dialog.show();
    }
}
