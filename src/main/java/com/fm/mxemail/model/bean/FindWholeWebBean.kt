/*
 * Holds one page of results: a count, an is_admin flag and a list of WholeWebList entries, each
 * nesting a FindCompanyData and a profile list. The nested types are inner classes, so each
 * instance is tied to an enclosing instance of the type around it.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class FindWholeWebBean : BaseBean() {

    /**
     * count is a separate field, and nothing here ties it to results.size.
     */
    var count: Int = 0
    var is_admin: Boolean = false
    var results: ArrayList<WholeWebList> = ArrayList()

    inner class WholeWebList : BaseBean() {
        var id: String = ""
        var type: String = ""
        // Created inline for each entry, which compiles only because FindCompanyData is inner and
        // this entry supplies its outer instance.
        var company: FindCompanyData = FindCompanyData()
        var domain: String = ""
        var title: String = ""
        var description: String = ""
        var logo: String = ""
        var employees: String = ""
        var countryEn: String = ""
        var countryCnName: String = ""
        var deepName: String = ""
        var viewName: String = ""
        var viewDate: String = ""
        var viewCtId: String = ""
        var custOwnerCtId: String = ""
        // These three flags are Int rather than Boolean and default to 0.
        var is_atte: Int = 0
        var is_deep: Int = 0
        var is_cust: Int = 0
        var link: String = ""
        var atteId: String = ""
        var country: String = ""
        var profiles: ArrayList<FindCompanyInfoBean.InfoProfilesBean> = ArrayList()
        var isCheck: Boolean = false

        inner class FindCompanyData : BaseBean() {
            var companyId: String = ""
            var companyName: String = ""
            var count: String = ""
            var money: String = ""
            var createDate: String = ""
            var country: String = ""
            var link: String = ""
            var companyType: Int = 0     //1:表海关数据2:谷歌
        }

        // ProfilesList is not the element type of profiles, which uses
        // FindCompanyInfoBean.InfoProfilesBean.
        inner class ProfilesList : BaseBean() {
            var name: String = ""
            var url: String = ""
            var service: String = ""
        }
    }
}
