/*
 * Holds one company's profile: scalar text fields, integer counters and flags, and five lists of
 * small nested holders for phones, images, profiles, industry codes and websites. Text fields
 * start empty and numbers start at zero. The lists and details are non-null types that begin as
 * empty instances instead of null.
 */
package com.fm.mxemail.model.bean

import com.fm.mxemail.base.BaseBean

import java.util.ArrayList

class FindCompanyInfoBean : BaseBean() {

    //是否有深度数据
    var deepType = ""
    //是否下一页
    var isNext = 0

    var address = ""
    var bio = ""
    var category = ""
    var company = ""
    var country = ""
    var countryCn = ""
    var countryEn = ""
    var createDate = ""
    var deepdate = ""
    var description = ""
    var domain = ""
    var flagIcon = ""
    var hasCrawl = ""

    //公司id
    var id = ""

    var link = ""
    var linkedin = ""
    var location = ""
    var logo = ""
    var modifyDate = ""
    var name = ""
    var picture = ""
    var social_info = ""
    var website = ""
    var workerNumber = 0
    var version = 0

    //公司联系方式
    var email = ""
    var employees = ""
    var product_service = ""
    var eid = ""

    var custId = ""
    var phone = ""
    var is_atte = 0
    var is_cust = 0

    /**
     * These lists are non-null types and start empty, so Kotlin callers need no null check before
     * iterating them.
     */
    var phone_list: ArrayList<InfoPhonesBean> = arrayListOf()
    var images: ArrayList<InfoImagesBean> = arrayListOf()
    var profiles: ArrayList<InfoProfilesBean> = arrayListOf()
    var sic_list: ArrayList<InfoSICBean> = arrayListOf()
    var website_list: ArrayList<InfoWebSiteBean> = arrayListOf()

    var details: InfoDetailsBean = InfoDetailsBean()

    /**
     * Like each nested holder below, this class is inner, so creating one needs an existing
     * FindCompanyInfoBean instance.
     */
    inner class InfoPhonesBean : BaseBean() {
        var from_platform = ""
        var phone = ""
    }

    inner class InfoImagesBean : BaseBean() {
        var label = ""
        var value = ""
    }

    inner class InfoProfilesBean : BaseBean() {
        var name = ""
        var service = ""
        var url = ""
    }

    inner class InfoSICBean : BaseBean() {
        var code = ""
        var desc = ""
        var desc_cn = ""
    }

    inner class InfoWebSiteBean : BaseBean() {
        var from_platform = ""
        var website = ""
    }

    /**
     * The class declares no members of its own, so details only carries what BaseBean provides.
     */
    inner class InfoDetailsBean : BaseBean() {

    }
}
