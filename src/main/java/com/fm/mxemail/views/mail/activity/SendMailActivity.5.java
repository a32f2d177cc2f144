package com.fm.mxemail.views.mail.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivitySendMailBinding;
import com.fm.mxemail.dialog.ChoseDialogUtil;
import com.fm.mxemail.dialog.MailSignListDialog;
import com.fm.mxemail.dialog.RequestPermissionDialog;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.MailSignBean;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.model.response.AccountsResponse;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.utils.KeyBoardUtils;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.TimeUtil;
import com.fm.mxemail.utils.ToastUtil;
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
import com.fm.mxemail.views.mail.presenter.PostMailPresenter;
import com.fm.mxemail.views.main.contract.UploadAwsFileContract;
import com.fm.mxemail.views.main.contract.UploadFileContract;
import com.fm.mxemail.widget.AutoCom.ContactsCompletionView;
import com.fm.mxemail.widget.AutoCom.Person;
import com.kathline.library.content.ZFileConfiguration;
import com.kathline.library.content.ZFileContent;
import com.tokenautocomplete.TokenCompleteTextView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Compose screen for writing and sending mail. It implements many presenter view contracts, so
 * replies from any of those requests arrive as callbacks on this one activity.
 */
public class SendMailActivity extends BaseActivity<PostMailPresenter> implements LageListContract.View,
        PostMailContract.View, UploadFileContract.View, UploadAwsFileContract.View, TokenCompleteTextView.TokenListener<Person>,
        GetAccountsContract.View, SearchAccountsContract.View, GetDeliveryStatusContract.View, MoveFilesContract.View,
        GetMailAccountsContract.View, GetMailDetailsContract.View, GetMaildetailContract.View, MailWriteContract.View, DefaultContract.View,
        MailDeleteContract.View {

    private ActivitySendMailBinding inflate;

    /**
     * True while the ansong and chaosong rows are hidden; the chaosong button flips it.
     */
    private boolean isgone = true;

    /**
     * Each of these three flags toggles from the bottom bar, and its icon always shows the current
     * value.
     */
    private boolean enableTrack = false;//回执,追踪，紧急
    private boolean urgent = false;
    private boolean reply = false;

    //邮件动作
    private String action = "send";
    private int type = 0;

    //发送类型
    private boolean realTime = true;
    private String sendType = "new";
    private String deliverDate = "";

    private Integer ownerCtId = null;

    List<FileResponse> urlList; // 添加上传附件的集合
    private List<String> chaosong;
    private List<String> email;
    private ArrayList<AccountsResponse> users;
    private String originMid;
    private String originMsgId;
    private PostBody.SendMailInfoBean sendMailInfoBean;
    private int taskid;
    private int REQUEST_CODE_IMAGE_SANDBOX = 100;
    /**
     * Tells showMoreListDialog which field gets the picked contacts: 1 from add_receive, 2 from
     * add_chaosong, 3 from add_ansong.
     */
    private int add = 1;
    private boolean oldAttachmentState = false;
    private List<FileResponse> oldAttachmentList = new ArrayList<>();
    private boolean isNewCode = false;
    private int mailStorageType = 0;
    private boolean isDoPhoto = false;
    private boolean expandPanel = false;
    /**
     * -1 means no sender is chosen; mailError reads users at this index only when it is 0 or more.
     */
    private int senderIndex = -1;

    /**
     * 选择联系人编辑框变量
     */
    ContactsCompletionView completionView;
    ContactsCompletionView chaosong_com;

    TimePickerView pvTime;

    FileAdapter fileAdapter;

    private ChoseDialogUtil choseDialogUtil;
    private DefaultPresenter defaultPresenter;
    private boolean changePanel = false; // 是否展开文本栏
    // 签名列表
    private MailSignListDialog signDialog;
    // 默认签名
    private String signContent = "";
    private List<MailSignBean.MailSignList> signLists = new ArrayList<>();

    // 定时发送的时间选择器，选择时间后按该时间发送邮件
    private void initData() {
        Calendar instance = Calendar.getInstance();
        // The first selection is the current time, formatted and parsed back through
        // dateFormatYMDHMS.
        instance.setTime(TimeUtil.getDateByFormat(TimeUtil.getCurrentDay2(), TimeUtil.dateFormatYMDHMS));
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 is December.
        startDate.set(2018, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 30);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // deliverDate is assigned before the past-time check, so a rejected time still
                // stays in the field.
                deliverDate = TimeUtil.formatDataByShanghai(TimeUtil.dateFormatYMDHMS, date.getTime());
                // A time earlier than now only shows a toast and sends nothing; the picker stays
                // ready for another choice.
                if (System.currentTimeMillis() > date.getTime()) {
                    Log.e("qsd", "pvTime onTimeSelect:" + date.getTime() + "===" + deliverDate);
                    ToastUtil.showToast(getString(R.string.send_mail_error5));
                    return;
                }
                // A taskid of 0 or less is sent as null, not as "0".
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
                .setLineSpacingMultiplier(1.3F).setDividerColor(-12303292).setSubmitColor(-65536).setContentTextSize(21)
                .setDate(instance).setRangDate(startDate, endDate).setDecorView(null).build();
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            // Opening shows both rows and focuses the chaosong field. Closing moves focus back to
            // completionView before the rows are hidden, so focus does not stay on a hidden view.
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
                // A new dialog is built on every tap so it picks up the current
                // oldAttachmentState.
                choseDialogUtil = new ChoseDialogUtil(mContext, mActivity, oldAttachmentState);
                choseDialogUtil.setOnClickListener(new ChoseDialogUtil.OnSuccess() {
                    @Override
                    public void success() {
                        if (android.os.Build.VERSION.SDK_INT > 2000) {
                            // The request code field records which picker was launched: 102 for
                            // this file picker, 100 for the system chooser below, and 101 or 103
                            // for the image pickers.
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
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");// 任意类型，任意后缀
                            // The system chooser allows several files at once. The file picker
                            // above is limited to one.
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            // 设置类型为可选取
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            try {
                                // Request code 1 is for attachments. If no app handles
                                // ACTION_GET_CONTENT, a toast is shown and nothing is launched.
                                startActivityForResult(intent, 1);
                            }catch (ActivityNotFoundException e) {
                                ToastUtil.showToast(getString(R.string.toast_show4));
                            }
                        }
                        // Set even when the chooser failed to start.
                        isDoPhoto = true;
                    }

                    @Override
                    public void success2() {
                        // The camera opens only once the permission is granted. The explanation
                        // dialog cannot be dismissed by back or by tapping outside it.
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
                        Intent intent = new Intent(mContext, MyFilesActivity.class);
                        // Request code 3 returns files picked in MyFilesActivity.
                        startActivityForResult(intent, 3);
                    }

                    @Override
                    public void success4() {
                        // Adds the original mail's attachments back. urlList must already be
                        // non-null here.
                        urlList.addAll(oldAttachmentList);
                        fileAdapter.appendDatas(urlList);
                    }
                });
                choseDialogUtil.showDialog();
                break;
            case R.id.ib_editor_sign:
                // The dialog is built once and keeps the signLists it was given. The listener
                // below is set again on every show.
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
                        // Position 0 removes the signature block. Position 1 inserts the default
                        // signature. Any other position asks the server for that signature's
                        // content.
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
                                // The signature is wrapped in a div with this id so that later
                                // choices can find it, replace it or remove it.
                                String s = ("<div id=\"signDefaultTextContent\">" + signContent + "</div>").replaceAll("\n", "").replaceAll("'", "&lsquo;");
                                inflate.editor.insertHtml("<br>" + s);
                            }
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("signId", signLists.get(position).getSignId());
                            map.put("type", "detail");
                            map.put("isNewArchCompany", isNewCode);
                            // Request id 17 marks the signature-detail reply. The position is used
                            // as an index into signLists.
                            defaultPresenter.getRequestObjectAsQuery(17, map, HttpManager.URLRequestObjectAsQueryMap.getMailsSignData);
                        }
                    }
                });
                break;
            case R.id.typeface: // 显示修改字体条
                // The font bar and the file panel are never open together. Opening one closes the
                // other and resets its icon.
                changePanel = !changePanel;
                inflate.editorOpMenuView.setVisibility(changePanel ? View.VISIBLE : View.GONE);
                inflate.typeface.setImageResource(changePanel ? R.mipmap.icon_typeface_select : R.mipmap.icon_typeface);
                if (changePanel) {
                    inflate.smoothLayout.closeInputPane();
                    inflate.editorAdd.setImageResource(R.mipmap.icon_editor_add);
                    expandPanel = false;
                }
                break;
            case R.id.editor_add: // 展开文件相关列表
                expandPanel = !expandPanel;
                if (expandPanel) { // 隐藏键盘
                    // Shows the file panel in place of the keyboard.
                    inflate.smoothLayout.showInputPane(true);
                    inflate.editorOpMenuView.setVisibility(View.GONE);
                    inflate.llyTypeface.setVisibility(View.VISIBLE);
                    inflate.typeface.setImageResource(R.mipmap.icon_typeface);
                    changePanel = false;
                } else { // 显示键盘
                    // Closing the panel brings the keyboard back onto the editor.
                    inflate.smoothLayout.showKeyboard();
                    inflate.llyTypeface.setVisibility(View.GONE);
                    KeyBoardUtils.showInput(mContext, inflate.editor);
                }
                inflate.editorAdd.setImageResource(expandPanel ? R.mipmap.icon_editor_add_select : R.mipmap.icon_editor_add);
                break;
            case R.id.image:
            case R.id.ib_editor_pic: // 选择图片
                // Same picker setup as attachments, but limited to image types.
                // REQUEST_CODE_IMAGE_SANDBOX is set to 101 here.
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
                        startActivityForResult(mIntent, 4);
                    }catch (ActivityNotFoundException e) {
                        ToastUtil.showToast(getString(R.string.toast_show4));
                    }
                }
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
            case R.id.clairvoyant:
                // The branch tests the old value, so the toast and icon describe the new state.
                // The flag is flipped afterwards.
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
            case R.id.mailError:
                // Shows the error text of the chosen sender's account, and only when a sender has
                // been chosen.
                if (senderIndex >= 0) {
                    ToastUtil.show(mContext, users.get(senderIndex).getMsg());
                }
                break;
            case R.id.re_send:
                // The sender list opens only when its arrow is visible and at least one address is
                // loaded.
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
     * Long pressing a bottom-bar button shows a bubble hint naming its function. Returning true
     * consumes the press, so the button's click action does not also run.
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
}
