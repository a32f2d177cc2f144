/*
 * Holds an integer isNext value defaulting to 0 and two separate lists, list and phoneList, that
 * share one contact type.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class FindMailContactBean : BaseBean() {

    var isNext = 0

    var list = ArrayList<MailContactList>()

    var phoneList = ArrayList<MailContactList>()

    //邮箱联系人 phone的 key value
    inner class MailContactList : BaseBean() {
        // isCheck starts false on each new contact.
        var isCheck = false
        var isExecutive = 0
        var isPurchase = 0
        var score = 0
        var whatsAppStatus = 0
        // profiles reuses InfoProfilesBean from FindCompanyInfoBean, so a change to that type
        // changes what each contact carries.
        var profiles = ArrayList<FindCompanyInfoBean.InfoProfilesBean>()
        var name = ""
        var email = ""
        var linkedin = ""
        var linkedin_url = ""
        var position = ""
        var job_title = ""
        var value = ""
        var phone = ""
        var whatsapps = ""
        var realWhatsApp = ""
        var emailCheckStatus = ""
        var avatar = ""
        var country = ""
        var countryCn = ""
        var countryEn = ""
    }
}
