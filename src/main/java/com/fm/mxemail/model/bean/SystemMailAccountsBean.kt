/*
 * Carries a list of mail account entries, MailAccountsInfo, along with the counts pageTotal and
 * rowTotal and a realName. Each entry exposes its isMicPrimaryMail field only through an explicit
 * getter and setter pair.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean
import java.util.ArrayList

class SystemMailAccountsBean : BaseBean(){
    /**
     * pageTotal : 1
     * rowTotal : 2
     */
    var pageTotal = 0
    var rowTotal = 0
    var realName = ""
    var mailAccountsInfo: ArrayList<MailAccountsInfo> = ArrayList()

    /**
     * Declared inner, so each instance keeps a reference to a SystemMailAccountsBean and can only
     * be created through one.
     */
    inner class MailAccountsInfo : BaseBean() {
        /**
         * accountId : 67439
         * accountStatus : 0
         * authTypeEnum : accCode_user
         * cid : 1
         * createCtId : 63909
         * createDate : 1521531707000
         * ctid : 63909
         * delState : 0
         * isMicPrimaryMail : 0
         * mailAccountTypeEnum : accessType_public
         * modifyCtId : 63909
         * modifyDate : 1521531707000
         * msg :
         * prop : 0
         * serverType : 0
         */
        var accountId = ""
        var accountStatus = 0
        var authTypeEnum = ""
        var cid = ""
        var ctid = ""
        // Private, so it is reached only through isMicPrimaryMail() and setMicPrimaryMail(). It is
        // a String, so the setter stores the text unchanged.
        private var isMicPrimaryMail = ""
        var mailAddress = ""
        var owner = ""
        var prop = 0
        var serverType = 0
        var msg = ""
        fun isMicPrimaryMail(): String {
            return isMicPrimaryMail
        }

        fun setMicPrimaryMail(isMicPrimaryMail: String) {
            this.isMicPrimaryMail = isMicPrimaryMail
        }
    }
}
