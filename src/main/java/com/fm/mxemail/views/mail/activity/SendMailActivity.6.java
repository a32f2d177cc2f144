package com.fm.mxemail.views.mail.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import com.alibaba.fastjson.JSONObject;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.base.PermissionsListener;
import com.fm.mxemail.databinding.ActivitySendMailBinding;
import com.fm.mxemail.dialog.ActionSheetDialog;
import com.fm.mxemail.dialog.MailMoreSendersDialog;
import com.fm.mxemail.dialog.UpLoadProgressDialog;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.MoveFliesBean;
import com.fm.mxemail.model.body.PostBody;
import com.fm.mxemail.model.response.AccountsResponse;
import com.fm.mxemail.model.response.FileResponse;
import com.fm.mxemail.model.response.OssTokenResponse;
import com.fm.mxemail.utils.FileUtils;
import com.fm.mxemail.utils.KeyBoardUtils;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.utils.UriToPathUtils;
import com.fm.mxemail.views.mail.adapter.FliesCheckBean;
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
import com.fm.mxemail.views.mail.presenter.MailWritePresenter;
import com.fm.mxemail.views.mail.presenter.MoveFilesPresenter;
import com.fm.mxemail.views.mail.presenter.PostMailPresenter;
import com.fm.mxemail.views.main.contract.UploadAwsFileContract;
import com.fm.mxemail.views.main.contract.UploadFileContract;
import com.fm.mxemail.views.main.presenter.UploadAwsFilePresenter;
import com.fm.mxemail.views.main.presenter.UploadFilePresenter;
import com.fm.mxemail.widget.AutoCom.Person;
import com.fm.mxemail.widget.bubble.Auto;
import com.fm.mxemail.widget.bubble.BubbleDialog;
import com.google.gson.Gson;
import com.kathline.library.content.ZFileBean;
import com.kathline.library.content.ZFileContent;
import com.tokenautocomplete.TokenCompleteTextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Compose screen. It picks the sender account, gathers attachments from the camera, system
 * pickers, the file picker and cloud files, and uploads them with progress to OSS or AWS storage.
 */
public class SendMailActivity extends BaseActivity<PostMailPresenter> implements
        PostMailContract.View, UploadFileContract.View,
        UploadAwsFileContract.View, TokenCompleteTextView.TokenListener<Person>, GetAccountsContract.View,SearchAccountsContract.View, GetDeliveryStatusContract.View, MoveFilesContract.View, GetMailAccountsContract.View, GetMailDetailsContract.View, GetMaildetailContract.View , MailWriteContract.View, DefaultContract.View, MailDeleteContract.View, LageListContract.View{
    private String CtId;
    String cameImage;
    private DefaultPresenter defaultPresenter;
    private List<String> email;
    private List<FliesCheckBean> filecheckedList;
    private List<MoveFliesBean> files;
    private ActivitySendMailBinding inflate;
    private MailWritePresenter mailWritePresenter;
    private MoveFilesPresenter moveFilesPresenter;
    private File newFile;
    private PostBody.SendMailInfoBean.ReplyToBean replyToBean;
    private PostBody.SendMailInfoBean sendMailInfoBean;
    private UploadAwsFilePresenter uploadAwsFilePresenter;
    private UploadFilePresenter uploadFilePresenter;
    private ArrayList<AccountsResponse> users;
    /**
     * oss1 holds the normal-upload token (808) and oss2 the large-file token (809).
     */
    private OssTokenResponse oss1 = new OssTokenResponse();
    private OssTokenResponse oss2 = new OssTokenResponse();
    private String storageType = "";
    private List<FileResponse> cameImages = new ArrayList<>();
    private Integer ownerCtId = null;
    private String actionType = "";
    private int add = 1;
    private BubbleDialog.Position mPosition = BubbleDialog.Position.TOP;
    private Auto mAuto = null;
    private boolean isNewCode = false;
    private int mailStorageType = 0;
    private boolean isLargeFile = false;
    private int largeBaseUrlSize = 0;
    private boolean keepLoading = false;
    private long currentSize = 0L;
    private long totalSize = 0L;
    /**
     * Stays -1 until a sender is picked in setEmailSender.
     */
    private int senderIndex = -1;
    private boolean showNewLabel = true;

    private UpLoadProgressDialog progressDialog;
    private void showBubbleDialog(View v, String content) {
        KeyBoardUtils.hideInput(mContext, inflate.searchView);
        View rotateView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bubble, null);
        TextView tvContent = rotateView.findViewById(R.id.tv_content);
        tvContent.setText(content);
        // new Handler() binds to the calling thread's Looper, so this must run on the UI thread.
        // The bubble is shown 30 ms after the keyboard hide is requested.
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
    public void setEmail(List<String> email) {
        ActionSheetDialog dialog = new ActionSheetDialog(mActivity)
                .builder();
        dialog.setCancelable(false);
        for (int i = 0; i < email.size(); i++) {
            dialog.addSheetItem(email.get(i), ActionSheetDialog.SheetItemColor.Black,
                    position -> {
                        // ActionSheetDialog reports positions starting at 1, so every index is
                        // shifted down by one. email and users must be parallel lists in the same
                        // order.
                        inflate.sendEmail.setText(email.get(position-1));
                        sendMailInfoBean.setSendDisplayName(users.get(position-1).getSendDisplayName());
                        sendMailInfoBean.setSendUser(email.get(position-1));
                        replyToBean.setAddress(email.get(position-1));
                        replyToBean.setName(users.get(position-1).getSendDisplayName());
                        ownerCtId = users.get(position-1).getOwnerCtId();
                        // Same action-type mapping as setEmailSender, using the shifted index.
                        if (StringUtil.isBlank(actionType)||actionType.equals("W")){
                            mailWritePresenter.MailWSwitchAccountite("new",email.get(position-1),CtId, App.getConfig().getComToken(), App.getConfig().getUserToken());
                        }else{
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

  private void setEmailSender() {
    MailMoreSendersDialog dialog = new MailMoreSendersDialog(mContext);
    dialog.show();
    dialog.setParameter(users);
    dialog.setCreateListener(new MailMoreSendersDialog.ClickListenerInterface() {
      @Override
      public void clickOk(int position) {
        dialog.dismiss();
        senderIndex = position;
        // Positions from MailMoreSendersDialog are used as given, starting at 0, unlike setEmail.
        inflate.sendEmail.setText(email.get(position));
        sendMailInfoBean.setSendDisplayName(users.get(position).getSendDisplayName());
        sendMailInfoBean.setSendUser(email.get(position));
        replyToBean.setAddress(email.get(position));
        replyToBean.setName(users.get(position).getSendDisplayName());
        ownerCtId = users.get(position).getOwnerCtId();
        // Blank or "W" means a new mail. "R" and "Rl" switch as reply, "F" as repost, and any
        // other code as new.
        if (StringUtil.isBlank(actionType) || actionType.equals("W")) {
          // 新邮件
          mailWritePresenter.MailWSwitchAccountite("new", email.get(position), CtId, App.getConfig().getComToken(), App.getConfig().getUserToken());
        } else {
          if (actionType.equals("D") || actionType.equals("Z")) {
            // For "D" and "Z" the sender fields above are already updated, but no switch request
            // is sent and the mailError visibility below keeps its previous state.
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
        // The error banner shows only when the account status is 0 and a message is present.
        inflate.mailError.setVisibility(users.get(position).getAccountStatus() == 0 && !StringUtil.isBlank(users.get(position).getMsg()) ? View.VISIBLE : View.GONE);
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 2) {     //拍照
      // A failed or cancelled capture deletes the temp file. If newFile is null, the code falls
      // through to the failure toast below.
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
    } else if ((requestCode == 1 || requestCode == 4) && (resultCode == RESULT_OK || resultCode == 0) && data != null) {
      requestPermissions(new String[]{
                      Manifest.permission.WRITE_EXTERNAL_STORAGE,
                      Manifest.permission.READ_EXTERNAL_STORAGE},
              new PermissionsListener() {
                @Override
                public void onGranted() {
                  // A single Uri takes precedence. ClipData is read only when getData() is null,
                  // which is how multi-select pickers return several files.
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
    } else if (requestCode == 3 && data != null) {
      files = new ArrayList<>();
      filecheckedList = (List<FliesCheckBean>) data.getSerializableExtra("resule");
      Log.e("qsd", "filecheckedList==" + filecheckedList.size());
      if (filecheckedList != null) {
        for (int i = 0; i < filecheckedList.size(); i++) {
          MoveFliesBean bean = new MoveFliesBean();
          // Each checked cloud file becomes an id/version pair sent as strings to MoveFiles.
          bean.setFileId(filecheckedList.get(i).getFileId() + "");
          bean.setFileVersion(filecheckedList.get(i).getFileVersion() + "");
          files.add(bean);
        }
        // 保存文件位置
        moveFilesPresenter.MoveFiles(files, App.getConfig().getComToken(), App.getConfig().getUserToken());
      }
    } else {
      if(data!=null){
        List<ZFileBean> zFileBeanList = ZFileContent.getZFileHelp().getSelectData(getBaseContext(), requestCode, resultCode, data);
        if(zFileBeanList.size()>0){
          cameImage = zFileBeanList.get(0).getFilePath();
          if(cameImage != null){
            // This compares unit 3 of getFileOrFilesSize with 35, while startUpLoadFiles compares
            // unit-1 sizes with 35 * 1024 * 1024. Large files request a new token with a role
            // session name; smaller ones call getOssToken with the request code as its type.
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

  private void handlePhoto(String path) {
    cameImages.clear();
    FileResponse fileResponse = new FileResponse();
    double size = FileUtils.getFileOrFilesSize(path, 1);
    fileResponse.setUrl(path);
    // The (int) cast drops the fraction before the size is stored as a string for startUpLoadFiles
    // to parse.
    fileResponse.setSize((int) size + "");
    cameImages.add(fileResponse);
    startUpLoadFiles(0);
  }

  private void handleMultipleFiles(ClipData clipData) {
    cameImages.clear();
    int count = clipData.getItemCount();
    for (int i = 0; i < count; i++) {
      Uri uri = clipData.getItemAt(i).getUri();
      FileResponse fileResponse = getPathFromUri(uri);
      cameImages.add(fileResponse);
      // Each upload starts as soon as its item is added, so position i always equals that item's
      // index in cameImages. Indexes restart at 0 for every batch because the list is cleared
      // first.
      startUpLoadFiles(i);
    }
  }

  private void handleFile(Uri uri) {
    cameImages.clear();
    FileResponse fileResponse = getPathFromUri(uri);
    cameImages.add(fileResponse);
    startUpLoadFiles(0);
  }

  private FileResponse getPathFromUri(Uri uri) {
    FileResponse fileResponse = new FileResponse();
    String path = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      path = UriToPathUtils.uriToFileApiQ(mContext, uri);
    } else {
      path = UriToPathUtils.getPathByUri(mContext, uri);
    }
    // When the path cannot be resolved, url and size stay unset.
    if (path != null) {
      double size = FileUtils.getFileOrFilesSize(path, 1);
      fileResponse.setUrl(path);
      fileResponse.setSize((int) size + "");
    }
    return fileResponse;
  }

  private void startUpLoadFiles(int position) {
    FileResponse fileResponse = cameImages.get(position);
    // The size is the whole number stored by getPathFromUri or handlePhoto. 35 * 1024 * 1024 =
    // 36,700,160, so a value of 36,700,160 already counts as large and uploads through oss2,
    // whatever storageType says.
    if (Long.parseLong(fileResponse.getSize()) >= 35 * 1024 * 1024) {
      isLargeFile = true;
      keepLoading = true;
      fileResponse.setLargeFile(true);
      uploadFilePresenter.uploadImage(position, oss2, fileResponse.getUrl());
    } else {
      // isLargeFile reflects only the most recently started file. keepLoading is set for large
      // files but not cleared here.
      isLargeFile = false;
      fileResponse.setLargeFile(false);
      // "alioss" uploads through uploadFilePresenter; any other storage type uses the AWS
      // presenter. Both use oss1.
      if (storageType.equals("alioss")) {
        uploadFilePresenter.uploadImage(position, oss1, fileResponse.getUrl());
      } else {
        uploadAwsFilePresenter.uploadImage(position, oss1, fileResponse.getUrl());
      }
    }
  }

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
                      // The camera app needs write access to the content Uri to store the picture.
                      camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION);
                      // Request code 2 is handled in onActivityResult, which deletes newFile if
                      // the capture did not succeed.
                      startActivityForResult(camera, 2);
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
                // The toast appears only when the user chose not to be asked again; a plain denial
                // stays silent.
                if (neverAsk == true) {
                  ToastUtil.showToast(getString(R.string.send_mail_error7));
                }

              }
            });
  }

  /**
   * Type 808 fills oss1 for normal attachments and 809 fills oss2 for large ones, matching the
   * branches in getOssTokenSuccess. Both must arrive before startUpLoadFiles, since oss1 and oss2
   * start as empty objects.
   */
  private void getUpLoadConfigure() {
    uploadFilePresenter.getOssToken(808);
    Map<String, Object> params = new HashMap<>();
    String roleSessionName = "sjDetailDyn";
    params.put("roleSessionName", roleSessionName);
    uploadFilePresenter.getNewOssToken(809, params);
  }

  private void getApprovalNodeReminder(String flowInfoId) {
    Map<String, Object> params = new HashMap<>();
    params.put("flowInfoId", flowInfoId);
    params.put("isNewArchCompany", isNewCode);
    defaultPresenter.getRequestObjectAsQuery(18, params, HttpManager.URLRequestObjectAsQueryMap.getApprovalNodeReminder);
  }

  private void getMailLabels() {
    Map<String, Object> params = new HashMap<>();
    params.put("searchType", "list");
    params.put("moduleCode", "EM001");
    if (showNewLabel){
      params.put("searchPersonal", 1);
    }
    params.put("ctid", CtId);
    // mailStorageType 0 selects the older label endpoint and any other value the new one.
    // searchPersonal is sent only while showNewLabel is true.
    defaultPresenter.getRequestArrayAsQuery(19, params, mailStorageType == 0 ? HttpManager.URLRequestArrayQueryMap.getMailLabel : HttpManager.URLRequestArrayQueryMap.getNewMailLabel);
  }

  @Override
  public void getOssTokenSuccess(int type,Object o) {
    // The response is serialised with Gson and re-parsed with fastjson so fields can be read by
    // key, whatever class o is.
    String jsonString = new Gson().toJson(o);
    JSONObject object = JSONObject.parseObject(jsonString);
    if (type == 808) {
      storageType = object.getString("storageType");
      // A blank storageType leaves oss1 unchanged.
      if (!StringUtil.isBlank(storageType)) {
        // The two backends name the same fields differently. alioss uses "bucket" and capitalised
        // keys; the other uses "bucketName", camelCase keys and also supplies endPoint.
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
      // Holds the character count of the base URL, e.g. a 40-character baseUrl gives 40.
      largeBaseUrlSize = object.getString("baseUrl").length();
    }
  }

  @Override
  public void uploadProgressSuccess(int position,long currentFileSize, long totalFileSize) {
    currentSize= currentFileSize;
    totalSize   = totalFileSize;
    handler.sendEmptyMessage(1);
    // The currentSize > 0 guard stops an initial 0/0 report from closing the dialog. On completion
    // the counters go back to 0 for the next file.
    if(currentSize > 0 && currentSize == totalSize){
      progressDialog.dismiss();
      currentSize = 0L;
      totalSize = 0L;
    }
  }

}
