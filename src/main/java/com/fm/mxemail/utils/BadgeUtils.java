/*
 * Sets the launcher icon's unread badge and turns a tap on a push or in-app message into
 * navigation to the matching detail screen. The badge count goes out two ways: a
 * BADGE_COUNT_UPDATE broadcast tagged with this app's package and launcher class, and
 * ShortcutBadger. The String overload of goAppointPage parses the raw push extras, picks a module
 * code and bill id from top-level fields, a nested billJson or a msgSubType fallback, then
 * branches on the module code to start an activity or post an EventBus tab-switch event. The
 * MesageBean overload runs the same module-code branching from the bean's fields, and
 * isGoAppointPage applies the bean overload's module-code checks to answer whether a tap would
 * open a detail screen, without launching anything.
 */
package com.fm.mxemail.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.https.GsonUtils;
import com.fm.mxemail.model.bean.MesageBean;
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity;
import com.fm.mxemail.views.custom.activity.CustomDetailActivity;
import com.fm.mxemail.views.mail.activity.MailDetailActivity;
import com.fm.mxemail.views.main.activity.MainActivity;
import com.fm.mxemail.views.setting.activity.QuotationDetailActivity;
import com.fm.mxemail.views.workbench.activity.DailyDetailActivity;
import com.google.gson.JsonObject;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

/**
 * desc：桌面应用icon的提示信息
 */

public class BadgeUtils {

    /**
     * Action and extra keys of the badge broadcast built in setBadgeCount; the receiver learns the
     * count plus the package and launcher activity class it belongs to.
     */
    private static final String INTENT_ACTION = "android.intent.action.BADGE_COUNT_UPDATE";
    private static final String INTENT_EXTRA_BADGE_COUNT = "badge_count";
    private static final String INTENT_EXTRA_PACKAGENAME = "badge_count_package_name";
    private static final String INTENT_EXTRA_ACTIVITY_NAME = "badge_count_class_name";

    // 通过广播的形式，设置应用信息
    public static void setBadgeCount(Context context, int count) {
        Intent intent = new Intent(INTENT_ACTION);
        intent.putExtra(INTENT_EXTRA_BADGE_COUNT, count);
        // getComponentName is resolved once per extra; it needs the package to have a launch
        // intent, because getLaunchIntentForPackage returns null when there is no launcher
        // activity and getComponent would then throw.
        intent.putExtra(INTENT_EXTRA_PACKAGENAME, getComponentName(context).getPackageName());
        intent.putExtra(INTENT_EXTRA_ACTIVITY_NAME, getComponentName(context).getClassName());
        context.sendBroadcast(intent);
        // The same count is also handed to ShortcutBadger, which picks a launcher-specific way to
        // show it, so the badge is set through both paths on every call.
        ShortcutBadger.applyCount(context, count);
    }

    // 移除原有的桌面应用信息
    public static void removeBadge(Context context) {
        // Clearing sends a count of 0 through both the broadcast and ShortcutBadger before
        // ShortcutBadger.removeCount removes its badge.
        setBadgeCount(context, 0);
        ShortcutBadger.removeCount(context);
    }

    // 通过包管理器获取和应用信息的组件名
    private static ComponentName getComponentName(Context context) {
        return context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(
                context.getApplicationContext().getPackageName()).getComponent();
    }

    /**
     * 点击推送消息
     */
    public static void goAppointPage(Context context, String extradata) {
        // All fields start as empty strings, so a key that is absent or blank in the push leaves
        // "" and the later equals checks match nothing rather than throwing.
        String moduleCode = "";
        String msgSubType = "";
        String billId = "";
        String billJson = "";
        String msgId = "";
        // billJson 中带 moduleCode/businessKey 时为 true
        boolean isModuleJson = false;
        JsonObject jsonObject = GsonUtils.StringToGson(extradata);

        // Whether billJson is present picks one of two parsing paths: without it the ids come from
        // top-level keys, with it they come from inside billJson.
        if (!PatternUtil.isJsonBlank(jsonObject, "billJson")){
            billJson = jsonObject.get("billJson").getAsString();
        }
        // msgId is kept only when non-blank and is forwarded as NoticeMessageId on most of the
        // intents below.
        if (!PatternUtil.isJsonBlank(jsonObject, "msgId") && !StringUtil.isBlank(jsonObject.get("msgId").getAsString())){
            msgId = jsonObject.get("msgId").getAsString();
        }
        if (StringUtil.isBlank(billJson)){
            if (!PatternUtil.isJsonBlank(jsonObject, "moduleCode")){
                moduleCode = jsonObject.get("moduleCode").getAsString();
            }
            if (!PatternUtil.isJsonBlank(jsonObject, "billId")){
                billId = jsonObject.get("billId").getAsString();
            }
            if (!PatternUtil.isJsonBlank(jsonObject, "msgSubType")){
                msgSubType = jsonObject.get("msgSubType").getAsString();
            }
            // When the top-level push lacks a module code or bill id, msgSubType supplies the
            // module: "5" gives EM001 with billId read from body.rawData.mId, "10" gives EM001
            // with whatever billId was read, "50" gives WhatsApp, and any other value, including
            // "" when msgSubType is absent, returns with no navigation.
            if (StringUtil.isBlank(moduleCode) || StringUtil.isBlank(billId)){
                switch (msgSubType){
                    case "5":
                        moduleCode = "EM001";
                        // body and rawData must each be JSON objects; if either is missing or not
                        // an object, billId keeps the top-level value, possibly "".
                        if (!PatternUtil.isJsonBlank(jsonObject, "body") && jsonObject.get("body").isJsonObject()){
                            JsonObject jsonObject1 = jsonObject.get("body").getAsJsonObject();
                            if (!PatternUtil.isJsonBlank(jsonObject1, "rawData") && jsonObject1.get("rawData").isJsonObject()){
                                JsonObject jsonObject2 = jsonObject1.get("rawData").getAsJsonObject();
                                if (!PatternUtil.isJsonBlank(jsonObject2, "mId")){
                                    billId = jsonObject2.get("mId").getAsString(); // 获取邮件的mId
                                }
                            }
                        }
                        break;
                    case "10":
                        moduleCode = "EM001";
                        break;
                    case "50":
                        moduleCode = "WhatsApp";
                        break;
                    default:
                        return;
                }
            }
        }else {
            // These are case-sensitive substring tests on the raw text, checked in order, so
            // "documentModuleCode" does not satisfy the first test and falls to the second; a
            // billJson matching none of the three tests returns at the final else.
            if (billJson.contains("moduleCode")
                    && billJson.contains("businessKey")){
                // isModuleJson is set only in this branch and later stops a "WhatsApp" module code
                // from this source switching the main tab.
                isModuleJson = true;
                JsonObject billObject = GsonUtils.StringToGson(billJson);
                if (!PatternUtil.isJsonBlank(billObject, "moduleCode")){
                    moduleCode = billObject.get("moduleCode").getAsString();
                }
                if (!PatternUtil.isJsonBlank(billObject, "businessKey")){
                    billId = billObject.get("businessKey").getAsString();
                }
                if (!PatternUtil.isJsonBlank(billObject, "msgSubType")){
                    msgSubType = billObject.get("msgSubType").getAsString();
                }
            }else if (billJson.contains("documentModuleCode")
                    && billJson.contains("documentBillId")){
                JsonObject billObject = GsonUtils.StringToGson(billJson);
                if (!PatternUtil.isJsonBlank(billObject, "documentModuleCode")){
                    moduleCode = billObject.get("documentModuleCode").getAsString();
                }
                if (!PatternUtil.isJsonBlank(billObject, "documentBillId")){
                    billId = billObject.get("documentBillId").getAsString();
                }
                if (!PatternUtil.isJsonBlank(billObject, "msgSubType")){
                    msgSubType = billObject.get("msgSubType").getAsString();
                }
            }else if (billJson.contains("subject")){
                // For a mail-subject billJson the bill id is taken from the top-level push, not
                // from billJson; with no id the tap does nothing.
                if (!PatternUtil.isJsonBlank(jsonObject, "billId")){
                    billId = jsonObject.get("billId").getAsString();
                }

                if (StringUtil.isBlank(billId)){
                    return;
                }

                Intent intent = new Intent(context, MailDetailActivity.class);
                intent.putExtra("isMessageModular", true);
                intent.putExtra("mId", billId);
                intent.putExtra("NoticeMessageId", msgId);
                // NEW_TASK lets startActivity run from a non-Activity context, and CLEAR_TOP
                // brings an existing instance of the target forward by finishing the activities
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                return;
            }else {
                return;
            }
        }
        // Routing by module code; a code that matches no branch, for example "BF005" with a
        // msgSubType other than "1", ends the method without any navigation.
        if (moduleCode.equals("SC001")
                || moduleCode.equals("SC002")
                || moduleCode.equals("PC018")){
            // 进入报价单详情页
            Intent intent = new Intent(context, QuotationDetailActivity.class);
            intent.putExtra("quotaId", billId);
            intent.putExtra("ModuleFlag", moduleCode);
            intent.putExtra("NoticeMessageId", msgId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }else if (moduleCode.equals("EM001")){
            // 进入邮箱详情页
            if (StringUtil.isBlank(billJson) && billId.equals("0")){
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context, MailDetailActivity.class);
                // approval 4 and mId are the extras that MailDetailActivity receives for this
                // route; the subject route above sends isMessageModular instead.
                intent.putExtra("approval", 4);
                intent.putExtra("mId", billId);
                intent.putExtra("NoticeMessageId", msgId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        }else if (moduleCode.equals("BF005") && msgSubType.equals("1")){
            // 进入工作日报详情页
            Intent intent = new Intent(context, DailyDetailActivity.class);
            // The extra key depends on the source: a plain push sends the id as DailyDetailId, a
            // billJson push as DailyItemId; msgSubType is compared as the string "1".
            intent.putExtra(StringUtil.isBlank(billJson) ? "DailyDetailId" : "DailyItemId", billId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }else if (moduleCode.equals("NewSC001")
                    || moduleCode.equals("NewSC002")
                    || moduleCode.equals("NewPC018")
                    || moduleCode.equals("NewPC001")
                    || moduleCode.equals("NewFA001")
                    || moduleCode.equals("NewFA003")
                    || moduleCode.equals("NewOF004")
                    || moduleCode.equals("NewOF002")
                    || moduleCode.equals("NewOF003")
                    || moduleCode.equals("NewPC015")
                    || moduleCode.equals("NewPP001")
                    || moduleCode.equals("NewPC026")
                    || moduleCode.equals("NewBF019")
                    || moduleCode.equals("NewSC017")
                    || moduleCode.equals("NewSC026")
                    || moduleCode.equals("NewSC027")
                    || moduleCode.equals("NewDM001")
                    || moduleCode.equals("NewDM002")
                    || moduleCode.equals("NewDM003")
                    || (StringUtil.isBlank(billJson) && moduleCode.equals("NewPS003"))){
            // 进入单据详情页
            Intent intent = new Intent(context, NewBillDetailActivity.class);
            // NewPS003 takes this branch only for pushes without billJson; a NewPS003 code read
            // from billJson matches no branch and nothing opens.
            intent.putExtra("quotaId", billId);
            intent.putExtra("ModuleFlag", moduleCode);
            intent.putExtra("NoticeMessageId", msgId);
            intent.putExtra("ToBillDetailPage", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }else if (moduleCode.equals("NewBF001")){
            // 进入客户详情页
            Intent intent = new Intent(context, CustomDetailActivity.class);
            intent.putExtra("quotaId", billId);
            intent.putExtra("ModuleFlag", "NewBF001");
            intent.putExtra("ToCustomDetailPage", 1);
            // The customer detail intent gets NEW_TASK and CLEAR_TOP only for plain pushes; when
            // billJson was present it starts with no flags.
            if (StringUtil.isBlank(billJson)){
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            context.startActivity(intent);
        }else if (moduleCode.equals("WhatsApp") && !isModuleJson){
            // Reached when the module is WhatsApp from a top-level moduleCode, the msgSubType "50"
            // fallback or a documentModuleCode, but not from a moduleCode/businessKey billJson;
            // the tab index 3 and second argument 1 are passed as they stand.
            EventBus.getDefault().removeStickyEvent(EventUtils.TabToMainPageEvent.class); // 移除Sticky类型的事件
            EventBus.getDefault().post(new EventUtils.TabToMainPageEvent(3, 1)); // 通知主页切换Tab
        }
    }

    /**
     * 点击推送消息
     */
    public static void goAppointPage(Context mContext, MesageBean massageBean) {
        // A bean whose skip flag is false is not navigable, so the tap is ignored before any
        // parsing.
        if (!massageBean.getSkip()){
            return;
        }
        String moduleCode = "";
        String billId = "";

        if (!StringUtil.isBlank(massageBean.getBillJson())){
            // Unlike the push overload, keys are tested with has() on the parsed object rather
            // than by substring, and values are read without a blank check.
            JsonObject billObject = GsonUtils.StringToGson(massageBean.getBillJson());
            if (billObject.has("moduleCode")
                    && billObject.has("businessKey")){
                moduleCode = billObject.get("moduleCode").getAsString();
                billId = billObject.get("businessKey").getAsString();
            }else if (billObject.has("documentModuleCode")
                    && billObject.has("documentBillId")){
                moduleCode = billObject.get("documentModuleCode").getAsString();
                billId = billObject.get("documentBillId").getAsString();
            }else if (billObject.has("subject")){
                // The mail-subject case takes the id from the bean itself; a blank id means no
                // navigation.
                billId = massageBean.getBillId();
                if (StringUtil.isBlank(billId)){
                    return;
                }
                Intent intent = new Intent(mContext, MailDetailActivity.class);
                intent.putExtra("isMessageModular", true);
                intent.putExtra("mId", billId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                return;
            }else {
                return;
            }
        }else {
            // Without billJson the bean's own module code and bill id drive the routing below.
            moduleCode = massageBean.getModuleCode();
            billId = massageBean.getBillId();
        }

        // The intents in this overload carry no flags and no NoticeMessageId, so each starts with
        // Android's default launch behaviour for the given context.
        if (moduleCode.equals("SC001")
                || moduleCode.equals("SC002")
                || moduleCode.equals("PC018")){
            // 进入报价单详情页
            Intent intent = new Intent(mContext, QuotationDetailActivity.class);
            intent.putExtra("quotaId", billId);
            intent.putExtra("ModuleFlag", moduleCode);
            mContext.startActivity(intent);
        }else if (moduleCode.equals("EM001")){
            // 进入邮箱详情页
            Intent intent = new Intent(mContext, MailDetailActivity.class);
            intent.putExtra("approval", 4);
            intent.putExtra("mId", billId);
            mContext.startActivity(intent);
        }else if (moduleCode.equals("BF005") && massageBean.getMsgSubType() == 1){
            // 进入工作日报详情页
            Intent intent = new Intent(mContext, DailyDetailActivity.class);
            intent.putExtra("DailyDetailId", billId);
            mContext.startActivity(intent);
        }else if (moduleCode.equals("NewSC001")
                || moduleCode.equals("NewSC002")
                || moduleCode.equals("NewPC018")
                || moduleCode.equals("NewPC001")
                || moduleCode.equals("NewFA001")
                || moduleCode.equals("NewFA003")
                || moduleCode.equals("NewOF004")
                || moduleCode.equals("NewOF002")
                || moduleCode.equals("NewOF003")
                || moduleCode.equals("NewPC015")
                || moduleCode.equals("NewPP001")
                || moduleCode.equals("NewPC026")
                || moduleCode.equals("NewBF019")
                || moduleCode.equals("NewSC017")
                || moduleCode.equals("NewSC026")
                || moduleCode.equals("NewSC027")
                || moduleCode.equals("NewDM001")
                || moduleCode.equals("NewDM002")
                || moduleCode.equals("NewDM003")
                || moduleCode.equals("NewPS003")){
            // 进入单据详情页
            Intent intent = new Intent(mContext, NewBillDetailActivity.class);
            intent.putExtra("quotaId", billId);
            intent.putExtra("ModuleFlag", moduleCode);
            intent.putExtra("ToBillDetailPage", 1);
            // NewPS003 is accepted here whether or not billJson was present, unlike in the push
            // overload.
            mContext.startActivity(intent);
        }else if (moduleCode.equals("NewBF001")){
            // 进入客户详情页
            Intent intent = new Intent(mContext, CustomDetailActivity.class);
            intent.putExtra("quotaId", billId);
            intent.putExtra("ModuleFlag", "NewBF001");
            intent.putExtra("ToCustomDetailPage", 1);
            mContext.startActivity(intent);
        }else if (moduleCode.equals("WhatsApp")){
            // No isModuleJson guard exists in this overload, so a WhatsApp code read from a
            // moduleCode/businessKey billJson also switches the tab.
            EventBus.getDefault().removeStickyEvent(EventUtils.TabToMainPageEvent.class); // 移除Sticky类型的事件
            EventBus.getDefault().post(new EventUtils.TabToMainPageEvent(3, 1)); // 通知主页切换Tab
        }
    }

    /**
     * 判断点击消息是否可以跳转到对应页面
     */
    public static boolean isGoAppointPage(MesageBean massageBean) {
        // The bean's skip flag is not read here, so a bean can return true while goAppointPage
        // ignores it.
        String moduleCode = "";

        if (!StringUtil.isBlank(massageBean.getBillJson())){
            if (massageBean.getBillJson().contains("moduleCode")
                    && massageBean.getBillJson().contains("businessKey")){
                // Module-code detection mirrors the push overload's substring tests, so a billJson
                // is classified by raw text before being parsed.
                JsonObject billObject = GsonUtils.StringToGson(massageBean.getBillJson());
                // A blank moduleCode value leaves "" behind, which matches no branch below and
                // yields false.
                if (!PatternUtil.isJsonBlank(billObject, "moduleCode")){
                    moduleCode = billObject.get("moduleCode").getAsString();
                }
            }else if (massageBean.getBillJson().contains("documentModuleCode")
                    && massageBean.getBillJson().contains("documentBillId")){
                JsonObject billObject = GsonUtils.StringToGson(massageBean.getBillJson());
                if (!PatternUtil.isJsonBlank(billObject, "documentModuleCode")){
                    moduleCode = billObject.get("documentModuleCode").getAsString();
                }
            }else if (massageBean.getBillJson().contains("subject")){
                // Any billJson containing "subject" counts as navigable without checking the
                // bean's bill id, which goAppointPage still requires.
                return true;
            }else {
                return false;
            }
        }else {
            moduleCode = massageBean.getModuleCode();
        }

        if (moduleCode.equals("SC001")
                || moduleCode.equals("SC002")
                || moduleCode.equals("PC018")){
            // 进入报价单详情页
            return true;
        }else if (moduleCode.equals("EM001")){
            // 进入邮箱详情页
            return true;
        }else if (moduleCode.equals("BF005") && massageBean.getMsgSubType() == 1){
            // 进入工作日报详情页
            return true;
        }else if (moduleCode.equals("NewSC001")
                || moduleCode.equals("NewSC002")
                || moduleCode.equals("NewPC018")
                || moduleCode.equals("NewPC001")
                || moduleCode.equals("NewFA001")
                || moduleCode.equals("NewFA003")
                || moduleCode.equals("NewOF004")
                || moduleCode.equals("NewOF002")
                || moduleCode.equals("NewOF003")
                || moduleCode.equals("NewPC015")
                || moduleCode.equals("NewPP001")
                || moduleCode.equals("NewPC026")
                || moduleCode.equals("NewBF019")
                || moduleCode.equals("NewSC017")
                || moduleCode.equals("NewSC026")
                || moduleCode.equals("NewSC027")
                || moduleCode.equals("NewDM001")
                || moduleCode.equals("NewDM002")
                || moduleCode.equals("NewDM003")
                || moduleCode.equals("NewPS003")){
            // 进入单据详情页
            return true;
        }else if (moduleCode.equals("NewBF001")){
            // 进入客户详情页
            return true;
        }else {
            // Everything not listed returns false, including WhatsApp, whose tap only posts a
            // tab-switch event, and BF005 with a msgSubType other than 1.
            return false;
        }
    }

}
