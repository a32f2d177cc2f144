package com.fm.mxemail.views.find.activity

import android.content.Intent
import android.net.Uri
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.FindExecutiveDialog
import com.fm.mxemail.dialog.FindSeePhonesDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.ContansBean
import com.fm.mxemail.model.bean.CountryInfoBean
import com.fm.mxemail.model.bean.FindCompanyInfoBean
import com.fm.mxemail.model.bean.FindMailContactBean
import com.fm.mxemail.model.bean.FindSeekListBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.custom.activity.CustomNewAddActivity
import com.fm.mxemail.views.mail.activity.CustomerLabelActivity

class FindDetailActivity  : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    private var fromPage = 0

    private var sensitiveName = 0
    private var sensitivePhone = 0

    /**
     * These lateinit lists must be assigned before any click handler that reads them runs.
     * Otherwise access throws UninitializedPropertyAccessException.
     */
    private lateinit var importerIds: ArrayList<String>
    private lateinit var exporterIds: ArrayList<String>
    private var isNewCode = false

    private var customerName: String? = null
    private var locationMsg: String? = null
    private var executiveName: String? = null

    private var companyName: String? = null

    private var data: FindSeekListBean.FindSeekList? = null
    /**
     * Must be assigned before the phone and label handlers read it. An empty list is handled, but
     * an unassigned one throws.
     */
    private lateinit var companyPhones: ArrayList<FindCompanyInfoBean.InfoPhonesBean>
    private val profiles: ArrayList<FindCompanyInfoBean.InfoProfilesBean> = ArrayList()
    private var corpDescription: String? = null

    private lateinit var contactList: ArrayList<FindMailContactBean.MailContactList>
    private lateinit var mailBoxList: ArrayList<FindMailContactBean.MailContactList>

    private var toolbarTitle: String? = null

    private var isLanguageEn = false
    private lateinit var countryList: ArrayList<CountryInfoBean>

    private fun onSourceWebClick() {
        val corporateTv = inflate.includePart1.tvSourceWeb.text.toString()
        // "--" is the placeholder for a missing site, so it is not opened.
        if (!StringUtil.isBlank(corporateTv) && corporateTv != "--") {
            val intent1 = Intent()
            intent1.action = "android.intent.action.VIEW"
            val filterUrl: String = corporateTv
            if (filterUrl.contains("http",true) || filterUrl.contains("https",true)) {
                intent1.data =
                    Uri.parse(filterUrl)
            } else {
                intent1.data =
                    Uri.parse("http://$filterUrl")
            }
            startActivity(intent1)
        }
    }

    private fun onSourcePhoneClick() {
        // Phones are only offered when sensitivePhone is 0. With more than one phone a chooser
        // dialog opens, with exactly one the dialer opens, and with none nothing happens.
        if (sensitivePhone == 0) {
            if (companyPhones.size > 1) {
                val beans: ArrayList<ContansBean> = ArrayList()
                for (phonesBean in companyPhones) {
                    val bean = ContansBean()
                    bean.name = phonesBean.phone
                    beans.add(bean)
                }
                val contactsDialog = FindSeePhonesDialog(mContext, beans, 0)
                contactsDialog.show()
            } else if (companyPhones.size == 1) {
                val phone = companyPhones[0].phone
                if (!StringUtil.isBlank(phone)) {
                    // ACTION_DIAL only fills in the dialer and does not place the call.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data =
                        Uri.parse("tel:$phone")
                    startActivity(intent)
                }
            }
        }
    }

    private fun onSocialExpandClick() {
        val beans: ArrayList<ContansBean> = ArrayList()
        for (profilesBean in profiles) {
            val bean = ContansBean()
            // The name falls back to the service when blank. email carries the service and company
            // carries the url for the dialog in mode 1.
            bean.name = if (StringUtil.isBlank(profilesBean.name)) profilesBean.service else profilesBean.name
            bean.email = profilesBean.service
            bean.company = profilesBean.url
            beans.add(bean)
        }
        val contactsDialog = FindSeePhonesDialog(mContext, beans, 1)
        contactsDialog.show()
    }

    private fun onExecutiveInfoClick() {
        // data must be set, since the !! throws on null.
        val executiveDialog = FindExecutiveDialog(mContext, data!!.domain, sensitiveName)
        executiveDialog.show()
    }

    /**
     * Module types 0, 2 and 4 pass importerIds, and 1, 3 and 5 pass exporterIds.
     */
    private fun onGoodsModule0Click() {
        val intent = Intent(mContext, FindGoodsItemActivity::class.java)
        intent.putStringArrayListExtra("DetailCompanyIds", importerIds)
        intent.putExtra("DetailModuleType", 0)
        intent.putExtra("IsLanguageEn", isLanguageEn)
        startActivity(intent)
    }

    private fun onGoodsModule1Click() {
        val intent = Intent(mContext, FindGoodsItemActivity::class.java)
        intent.putStringArrayListExtra("DetailCompanyIds", exporterIds)
        intent.putExtra("DetailModuleType", 1)
        intent.putExtra("IsLanguageEn", isLanguageEn)
        startActivity(intent)
    }

    private fun onGoodsModule2Click() {
        val intent = Intent(mContext, FindGoodsItemActivity::class.java)
        intent.putStringArrayListExtra("DetailCompanyIds", importerIds)
        intent.putExtra("DetailModuleType", 2)
        intent.putExtra("IsLanguageEn", isLanguageEn)
        startActivity(intent)
    }

    private fun onGoodsModule3Click() {
        val intent = Intent(mContext, FindGoodsItemActivity::class.java)
        intent.putStringArrayListExtra("DetailCompanyIds", exporterIds)
        intent.putExtra("DetailModuleType", 3)
        intent.putExtra("IsLanguageEn", isLanguageEn)
        startActivity(intent)
    }

    private fun onGoodsModule4Click() {
        val intent = Intent(mContext, FindGoodsItemActivity::class.java)
        intent.putStringArrayListExtra("DetailCompanyIds", importerIds)
        intent.putExtra("DetailModuleType", 4)
        intent.putExtra("IsLanguageEn", isLanguageEn)
        startActivity(intent)
    }

    private fun onGoodsModule5Click() {
        val intent = Intent(mContext, FindGoodsItemActivity::class.java)
        intent.putStringArrayListExtra("DetailCompanyIds", exporterIds)
        intent.putExtra("DetailModuleType", 5)
        intent.putExtra("IsLanguageEn", isLanguageEn)
        startActivity(intent)
    }

    private fun onSourceMatchMoreClick() {
        // fromPage 0 opens the same whole-web search as onViewAllClick. Any other value opens the
        // customs match page.
        if (fromPage == 0) {
            val intent = Intent(mContext, FindWholeWebActivity::class.java)
            intent.putExtra("FindSearchContent", data!!.name)
            intent.putExtra("FindFromPage", 1)
            intent.putExtra("FindDetailEid", data?.eid)
            intent.putExtra("FindDetailCountry", data?.country)
            startActivity(intent)
        } else {
            val intent = Intent(mContext, FindMatchCustomsActivity::class.java)
            intent.putExtra("FindMatchContent", companyName)
            intent.putExtra("FindMatchSearchId", data?.searchId)
            intent.putExtra("FindMatchLink", data?.link)
            intent.putExtra("FindMatchPicture", data?.picture)
            intent.putExtra("SensitiveCustomNameState", sensitiveName)
            intent.putExtra("FindMatchDomain", data?.domain)
            startActivity(intent)
        }
    }

    private fun onViewAllClick() {
        val intent = Intent(mContext, FindWholeWebActivity::class.java)
        intent.putExtra("FindSearchContent", data!!.name)
        intent.putExtra("FindFromPage", 1)
        intent.putExtra("FindDetailEid", data?.eid)
        intent.putExtra("FindDetailCountry", data?.country)
        startActivity(intent)
    }

    private fun onLabelClick() {
        // A value of 1 in is_cust means the company is already filed, so only a toast is shown and
        // nothing is opened. data must be set here, since the !! throws on null.
        if (data!!.is_cust == 1) { // 1:已放入
            ToastUtil.show(mContext, getString(R.string.find_filed))
            return
        }

        val order = LinkedHashMap<String, Any>()

        val fillDataList: ArrayList<LinkedHashMap<String, Any?>> = ArrayList()

        val custName = LinkedHashMap<String, Any?>()
        custName["key"] = "custName"
        // A blank customerName falls back to the toolbar title.
        custName["value"] = if (StringUtil.isBlank(customerName)) toolbarTitle else customerName
        custName["moduleCode"] = "BF001"
        fillDataList.add(custName)

        val custAddr = LinkedHashMap<String, Any?>()
        custAddr["key"] = "custAddr"
        custAddr["value"] = locationMsg
        custAddr["moduleCode"] = "BF001"
        fillDataList.add(custAddr)

        // The company domain comes first, then every profile url, in list order.
        val getWeb: ArrayList<String?> = ArrayList()
        val webAllMap = LinkedHashMap<String, Any?>()
        webAllMap["key"] = "web"
        if (!StringUtil.isBlank(data!!.domain)) {
            getWeb.add(data!!.domain)
        }
        if (profiles.size > 0) {
            for (i in profiles.indices) {
                getWeb.add(profiles[i].url)
            }
        }
        webAllMap["value"] = getWeb // 公司官网、SNS官网
        webAllMap["moduleCode"] = "BF001"
        fillDataList.add(webAllMap)

        val phoneMap = LinkedHashMap<String, Any?>()
        phoneMap["key"] = "tel"
        val getPhones: ArrayList<String?> = ArrayList()
        // Only the first company phone is sent. An empty phone list sends an empty list.
        if (companyPhones.size > 0) {
            getPhones.add(companyPhones[0].phone) // 公司联系方式
        }
        phoneMap["value"] = getPhones // 公司联系方式
        phoneMap["moduleCode"] = "BF001"
        fillDataList.add(phoneMap)

        val remarks = LinkedHashMap<String, Any?>()
        remarks["key"] = "remarks"
        remarks["value"] = corpDescription
        remarks["moduleCode"] = "BF001"
        fillDataList.add(remarks)

        val contName = LinkedHashMap<String, Any?>()
        contName["key"] = "contName"
        // Only the first mailbox entry is used. With none, the name is an empty string and the
        // address list is empty.
        contName["value"] = if (mailBoxList.size > 0) {
            mailBoxList[0].name
        } else {
            ""
        }
        contName["moduleCode"] = "BF003"
        fillDataList.add(contName)

        val mailBox = LinkedHashMap<String, Any?>()
        mailBox["key"] = "mailAddress"
        mailBox["value"] = if (mailBoxList.size > 0) {
            val mailAllList: ArrayList<String?> = ArrayList()
            mailAllList.add(mailBoxList[0].email)
            mailAllList
        } else {
            val mailAllList: ArrayList<String?> = ArrayList()
            mailAllList
        }
        mailBox["moduleCode"] = "BF003"
        fillDataList.add(mailBox)

        val jobs = LinkedHashMap<String, Any?>()
        jobs["key"] = "jobs"
        // "--" is sent when no executive name is known.
        jobs["value"] = if (StringUtil.isBlank(executiveName)) "--" else executiveName
        jobs["moduleCode"] = "BF003"
        fillDataList.add(jobs)

        val socialAllMap = LinkedHashMap<String, Any?>()
        socialAllMap["key"] = "social"
        socialAllMap["moduleCode"] = "BF003"
        val getSocials: ArrayList<LinkedHashMap<String, String?>> = ArrayList()
        if (profiles.size > 0) {
            val socialsList: ArrayList<FindCompanyInfoBean.InfoProfilesBean> = ArrayList()
            // At most the first five profiles become social entries.
            if (profiles.size > 5) {
                socialsList.addAll(profiles.subList(0, 5))
            } else {
                socialsList.addAll(profiles)
            }
            for (i in socialsList.indices) {
                val socialMap: LinkedHashMap<String, String?> = LinkedHashMap()
                if (socialsList[i].service == "whatsapp") {
                    socialMap["socialType"] = "3"
                    socialMap["value"] = socialsList[i].url
                } else if (socialsList[i].service == "facebook") {
                    socialMap["socialType"] = "5"
                    socialMap["value"] = socialsList[i].url
                } else if (socialsList[i].service == "linkedin") {
                    socialMap["socialType"] = "6"
                    socialMap["value"] = socialsList[i].url
                } else if (socialsList[i].service == "youtube") {
                    socialMap["socialType"] = "13"
                    socialMap["value"] = socialsList[i].url
                } else if (socialsList[i].service == "twitter") {
                    socialMap["socialType"] = "7"
                    socialMap["value"] = socialsList[i].url
                } else if (socialsList[i].service == "instagram") {
                    socialMap["socialType"] = "10"
                    socialMap["value"] = socialsList[i].url
                } else if (socialsList[i].service == "vimeo") {
                    socialMap["socialType"] = "12"
                    socialMap["value"] = socialsList[i].url
                }
                // A service not listed above still adds an empty map, so the list always has
                // min(5, profiles.size) entries.
                getSocials.add(socialMap)
            }
        }
        socialAllMap["value"] = getSocials
        fillDataList.add(socialAllMap)

        val countryName = LinkedHashMap<String, Any?>()
        countryName["key"] = "countryName"
        countryName["value"] = data!!.countrycn
        countryName["moduleCode"] = "BF001"
        fillDataList.add(countryName)

        order["fillDataList"] = fillDataList

        // isNewCode selects the payload. When true, a flat map goes to CustomNewAddActivity and
        // the fillDataList built above goes unused. When false, the key/value/moduleCode list goes
        // to CustomerLabelActivity.
        if (isNewCode) {
            val customers = LinkedHashMap<String, Any?>()
            customers["custName"] = if (StringUtil.isBlank(customerName)) toolbarTitle else customerName
            customers["custAddr"] = locationMsg
            customers["mailAddress"] = if (mailBoxList.size > 0) mailBoxList[0].email else ""
            customers["jobs"] = if (StringUtil.isBlank(executiveName)) "--" else executiveName
            customers["contName"] = if (mailBoxList.size > 0) mailBoxList[0].name else ""
            customers["remarks"] = corpDescription
            // Unlike custName, there is no toolbarTitle fallback here, so this may be blank or
            // null.
            customers["custShortName"] = customerName

            // The entries are joined with commas and the trailing comma is cut off. For example,
            // ["a.com", "fb.com/x"] becomes "a.com,fb.com/x". Any non-empty list appends at least
            // one comma, so the builder is never empty here.
            if (getWeb.size > 0) {
                val builder = StringBuilder()
                for (i in getWeb.indices) {
                    builder.append(getWeb[i]).append(",")
                }
                if (builder.isNotEmpty()) {
                    val web = builder.substring(0, builder.length - 1)
                    customers["web"] = web
                }
            }
            // The flat map takes tel from data.phone, while the fill list uses the first
            // companyPhones entry.
            if (!StringUtil.isBlank(data!!.phone)) {
                customers["tel"] = data!!.phone
            }
            // A non-blank address replaces the locationMsg value set above. Otherwise locationMsg
            // stays.
            if (!StringUtil.isBlank(data!!.address)) {
                customers["custAddr"] = data!!.address
            }
            // Only the first contact is used.
            if (contactList.size > 0) {
                if (!StringUtil.isBlank(contactList[0].phone)) {
                    customers["tel_contact"] = contactList[0].phone
                }
                if (!StringUtil.isBlank(contactList[0].realWhatsApp)) {
                    customers["whatsapp"] = contactList[0].realWhatsApp
                }
                if (!StringUtil.isBlank(contactList[0].countryCn)) {
                    customers["address"] = contactList[0].countryCn
                }
                if (!ListUtils.isEmpty(contactList) && !ListUtils.isEmpty(contactList[0].profiles)) {
                    // If several profiles share a service, the last matching one wins.
                    for (i in contactList[0].profiles.indices)
                    {
                        if (contactList[0].profiles[i].service == "linkedin")
                        {
                            customers["linkedin"] = contactList[0].profiles[i].url
                        }

                        if (contactList[0].profiles[i].service == "facebook")
                        {
                            customers["facebook"] = contactList[0].profiles[i].url
                        }
                    }

                }
            }
            // countryId comes from the first country whose shortName equals data.country. If the
            // country is blank or nothing matches, countryId is left out.
            for (i in countryList.indices) {
                if (!StringUtil.isBlank(data!!.country) && countryList[i].shortName == data!!.country) {
                    customers["countryId"] = countryList[i].countryId
                    break
                }
            }
            val intent = Intent(mContext, CustomNewAddActivity::class.java)
            intent.putExtra("CustomerAddParams", GsonUtils.GsonString(customers))
            intent.putExtra("ToCustomAddPage", 1)
            startActivity(intent)
        } else {
            val intent = Intent(mContext, CustomerLabelActivity::class.java)
            intent.putExtra("FindPutOnRecordData", GsonUtils.GsonString(order))
            intent.putExtra("FromPageIndex", 1)
            startActivity(intent)
        }
    }

}
