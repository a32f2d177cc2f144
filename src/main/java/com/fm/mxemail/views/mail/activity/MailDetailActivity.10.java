package com.fm.mxemail.views.mail.activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.base.BaseActivity;
import com.fm.mxemail.base.DefaultContract;
import com.fm.mxemail.base.DefaultPresenter;
import com.fm.mxemail.databinding.ActivityMailDetailBinding;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.HttpManager;
import com.fm.mxemail.model.bean.CheckListBean;
import com.fm.mxemail.model.bean.MessgerGetBean;
import com.fm.mxemail.model.response.MailDetailsResponse;
import com.fm.mxemail.model.response.MessgenerGetResponse;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.mail.adapter.NoticeAdapter;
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
import com.fm.mxemail.views.mail.presenter.GetMailDetailsPresenter;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Detail screen for one mail. It receives the success callbacks of every mail contract it
 * implements.
 */
public class MailDetailActivity extends BaseActivity<GetMailDetailsPresenter> implements GetMailAccountsContract.View, UpdateContract.View, DetaleContract.View, TrackListContract.View, ManyMaillistPutContract.View, MailsSpamSetPostContract.View, MessengerGetContract.View, MessengerPostContract.View, MailMoveContract.View, MailsMailboxesGetContract.View, GetMailDetailsContract.View, BillLabelPutContract.View, LageListContract.View, GetRightsCheckContract.View, DownloadFileContract.View, MailMergePostContract.View, MailListContract.View, SetMailContract.View, MailDeleteContract.View, DefaultContract.View {
    private String start;
    private String end;
    private String originMid;
    /**
     * Ids of the mails that paging moves through. originMid is matched against their string form.
     */
    List<Integer> cidlist;
    private TagAdapter tagAdapter;
    private String receiveName;
    private String receiveAddress;
    /**
     * Masking levels passed to PatternUtil: sensitiveStrange for strangers, sensitiveSee for the
     * seas customer case. sensitiveMail switches address masking on when non-zero.
     */
    private int sensitiveMail;
    private int sensitiveStrange;
    private int sensitiveSee;
    private List<MessgerGetBean> timingTaskList;
    private List<CheckListBean> checkListBeans;
    /**
     * Index of the item whose delete or update is pending, in whichever adapter that request
     * targets.
     */
    private int positions;
    private boolean isNewCode;
    private String quotaId;
    private DefaultPresenter defaultPresenter;
    private NoticeAdapter noticeAdapter;
    private ActivityMailDetailBinding inflate;
    private MailDetailsResponse mailDetail;

    @Override
    public void MessengerGetSuccess(MessgenerGetResponse data) {
        // The adapter is cleared first, so a repeated response replaces the list instead of
        // appending to it. Only tasks with status -1 are kept.
        noticeAdapter.clearData();
        timingTaskList = new ArrayList<>();
        for (int i = 0; i < data.getTimingTaskList().size(); i++) {
            if (data.getTimingTaskList().get(i).getStatus() == -1) {
                timingTaskList.add(data.getTimingTaskList().get(i));
            }
        }
        noticeAdapter.addData(timingTaskList);
    }

    @Override
    public void MailsSpamSetPostSuccess() {
        // The sticky MainTabEvent is removed before the new event is posted. Otherwise a stale
        // sticky copy would still reach later subscribers.
        EventBus.getDefault().removeStickyEvent(EventUtils.MainTabEvent.class);
        EventBus.getDefault().post(new EventUtils.MainTabEvent(20));
        ToastUtil.showToast(getString(R.string.mail_detail_report_success));
        // If the current mail is the last id in cidlist, the screen closes instead of paging. Any
        // other position moves to the next mail. cidlist and originMid must be non-null.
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

    @Override
    public void ManyMaillistPutSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_report_success));
        // Same end-of-list rule as after a spam report.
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

    @Override
    public void TrackListSuccess(Object data) {
        checkListBeans = new ArrayList<>();
        JSONArray jsonArrayBody = JSONArray.parseArray(new Gson().toJson(data));
        Log.e("qsd", "jsonArray==" + jsonArrayBody.size());
        // Shows the total read count, built from the common/times strings around the array size.
        inflate.checkNum.setText("" + getResources().getText(R.string.common) + jsonArrayBody.size() + getResources().getText(R.string.times));
        for (int i = 0; i < jsonArrayBody.size(); i++) {
            CheckListBean checkListBean = new CheckListBean();
            checkListBean.setCity(jsonArrayBody.getJSONObject(i).getString("city"));
            checkListBean.setIp(jsonArrayBody.getJSONObject(i).getString("ip"));
            checkListBean.setReadTime(jsonArrayBody.getJSONObject(i).getString("readTime"));
            checkListBeans.add(checkListBean);
        }
        // INVISIBLE keeps the row's layout space when there are no reads.
        if (jsonArrayBody.size() == 0) {
            inflate.checkLook.setVisibility(View.INVISIBLE);
            inflate.checkEye.setBackgroundResource(R.mipmap.check_eye_n);

        } else {
            inflate.checkLook.setVisibility(View.VISIBLE);
            inflate.checkEye.setBackgroundResource(R.mipmap.check_eye);
            // The first array entry is shown as the last view, so its readTime and city are taken
            // as the most recent.
            inflate.checkLook.setText(getString(R.string.mail_detail_last_viewed) + jsonArrayBody.getJSONObject(0).getString("readTime") + jsonArrayBody.getJSONObject(0).getString("city"));
        }

    }

    @Override
    public void DetaleSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_delete_success2));
        // positions must be the index in noticeAdapter of the item whose delete request this
        // answers. A stale index removes the wrong item or throws.
        noticeAdapter.getData().remove(positions);
        noticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void UpdateSuccess() {
        ToastUtil.showToast(getString(R.string.mail_detail_delete_success2));
        // positions is shared with the notice list. It must hold the tag index set before the
        // update request.
        tagAdapter.getData().remove(positions);
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void GettMailAccountsSuccess(Object data, String params) {
        Log.e("qsd", "  GettMailAccountsSuccess  " + data);
        // The data is serialized with Gson and re-parsed with fastjson to get a JSONArray,
        // whatever type the response object has.
        JSONArray MailAccountsListbody = JSONArray.parseArray(new Gson().toJson(data));
        inflate.mailTagCard.setVisibility(View.VISIBLE);
        // Every entry writes to the same views, so the last matching entry decides the tag and the
        // name shown.
        for (int i = 0; i < MailAccountsListbody.size(); i++) {
            // An entry without ownerName is shown as a stranger, with masked name and address.
            if (MailAccountsListbody.getJSONObject(i).containsKey("ownerName") == false) {
                inflate.self.setText(R.string.mail_list_flag6);
                inflate.self.setBackgroundResource(R.color.tagStranger);
                inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(receiveName, sensitiveStrange));
                // The address is masked only when sensitiveMail is non-zero; otherwise 0 is
                // passed. The other branches follow the same rule with their own level.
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
                // A deleted contact (contDelState 1) takes priority over any category. A missing
                // seasFlag, custOwnerId or contDelState counts as 0.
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
                    // Colleagues (category 3) are the only case shown unmasked.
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

    private String getHtmlData(String bodyHTML) {
        // The viewport fixes the scale at 1.0. Images are capped at half the page width.
        String head =
                "<head>" +
                        "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,minimum-scale=1.0\">" +
                        "<style>img{max-width: 50%; width:auto; height:auto;}</style>" +
                        "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    private void getTranslate() {
        Map<String, Object> map = new HashMap<>();
        map.put("from", start);
        map.put("to", end);
        if (!StringUtil.isBlank(mailDetail.getHtmlContent())) {
            inflate.webviewView.evaluateJavascript("javascript:document.getElementsByTagName('body')[0].innerText;",
                    s -> {
                        // evaluateJavascript hands back the result as a JSON string literal, so
                        // the surrounding quotes are cut off first. For example, "\"Hi\"" becomes
                        // Hi. The result must be at least two characters long.
                        String bodyText = s.substring(1, s.length() - 1);
                        // The translation request carries at most 2000 characters of body text in
                        // both branches.
                        if (bodyText.length() >= 2000) {
                            bodyText = bodyText.substring(0, 2000);
                        }
                        // Cutting at 2000 characters can split an escape sequence and leave a lone
                        // trailing backslash. That backslash is dropped before
                        // StringUtil.decodeUnicode sees the text.
                        String q = StringUtil.decodeUnicode(bodyText.length() > 0 && bodyText.charAt(bodyText.length() - 1) == '\\' ? bodyText.substring(0,
                                bodyText.length() - 1) : bodyText);
                        map.put("q", q);
                        LG.i("trans " + map.get("q").toString());
                        // 1000 tags this request in defaultPresenter's reply.
                        defaultPresenter.postRequestArrayAsBody(1000, map,
                                HttpManager.URLRequestArrayAsBodyKey.getFindNewSeekTranslateData);
                    });

        } else {
            // Used when there is no HTML body; getContent() must be non-null here.
            String q = mailDetail.getContent().length() > 2000 ? mailDetail.getContent().substring(0, 2000) : mailDetail.getContent();
            map.put("q", q);
            defaultPresenter.postRequestArrayAsBody(1000, map, HttpManager.URLRequestArrayAsBodyKey.getFindNewSeekTranslateData);
        }
    }

    private void getOperateValidation() {
        Map<String, Object> map = new HashMap<>();
        map.put("billId", quotaId);
        map.put("isNewArchCompany", isNewCode);
        map.put("moduleCode", "NewBF001");
        map.put("optCode", "otView");
        // 500 tags this request. No response body is expected.
        defaultPresenter.postNoResponseAsBody(500, map, HttpManager.URLNoResponseAsBodyKey.getCustomOperateValidation);
    }

    private void extractAndMaskEmails(WebView webView) {
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript exists only from API 19 (KITKAT). Older versions run the same
                // script through a javascript: URL in loadUrl, with no result.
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
                    // Each changed text node is replaced at the same index, so the child count and
                    // the loop index j stay valid.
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
