package com.fm.mxemail.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Analytics events of the company detail page (Find module), sent through Umeng like the other
 * "find_*" events there.
 */
public class AnalysisEventHelper {

    /** The company was added to the customers. */
    public static void clickAddCustomer(Context context) {
        MobclickAgent.onEvent(context, "find_add_customer");
    }

    /** The company phone was tapped in the call dialog. */
    public static void clickCompanyDialog(Context context) {
        MobclickAgent.onEvent(context, "find_company_call");
    }

    /** The call permission was granted and the contact is dialled. */
    public static void clickContactDialog(Context context) {
        MobclickAgent.onEvent(context, "find_contact_call");
    }

    /** The mail contact list of the company was opened. */
    public static void clickEmailList(Context context) {
        MobclickAgent.onEvent(context, "find_email_list");
    }
}
