/*
 * Holds one domain record as mutable fields: address, title, contact lists, profile entries, and
 * id and date strings. Lists and strings start empty, so no field is null by default.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class FindSpiderDomainBean : BaseBean() {

    var domain: String = ""
    var url: String = ""
    var title: String = ""
    var phones: ArrayList<String> = ArrayList()
    var emails: ArrayList<String> = ArrayList()
    /**
     * This single email is kept apart from the emails list, and nothing here keeps the two in
     * step.
     */
    var email: String = ""
    var whatsapps: ArrayList<String> = ArrayList()
    var profiles: ArrayList<FindCompanyInfoBean.InfoProfilesBean> = ArrayList()
    var t_id: String = ""
    var create_date: String = ""

    /**
     * Being inner, an instance can only be created through an enclosing FindSpiderDomainBean.
     */
    inner class FindSpiderDomainImages : BaseBean() {
        var url: String = ""
        var alt: String = ""
    }
}
