package com.fm.mxemail.views.find.activity

import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.CountryInfoBean
import com.fm.mxemail.model.bean.FindBuyGoodsBean
import com.fm.mxemail.model.bean.FindCompanyInfoBean
import com.fm.mxemail.model.bean.FindDetailRecordBean
import com.fm.mxemail.model.bean.FindMailContactBean
import com.fm.mxemail.model.bean.FindSeekListBean
import com.fm.mxemail.model.bean.FindSpiderDomainBean
import com.fm.mxemail.model.bean.FindSummaryBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.RoundBackgroundColorSpan
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.find.adapter.FindDetailContactAdapter
import com.fm.mxemail.views.find.adapter.FindDetailGoodsAdapter
import com.fm.mxemail.views.find.adapter.FindDetailPicAdapter
import com.fm.mxemail.views.find.adapter.FindDetailRecordAdapter
import com.fm.mxemail.views.find.adapter.FindProfilesAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus

/**
 * Detail screen for one found company. Each presenter reply reaches onSuccess with a request code
 * that selects the section it fills.
 */
class FindDetailActivity: BaseActivity<DefaultPresenter>(),DefaultContract.View {
    private var data: FindSeekListBean.FindSeekList? = null
    private var isDeep = 0
    private var customerId: String? = ""
    private var customerName: String? = ""
    private var companyName: String? = ""
    private var executiveName: String? = ""
    private var locationMsg: String? = ""
    private var fromPage = 0

    private var isImporter = false
    private var isExporter = false
    private var isLanguageEn = false

    /**
     * Masking levels passed to the PatternUtil hide methods; each starts at 1.
     */
    private var sensitiveName = 1   //隐藏公司名称
    private var sensitiveWeb = 1    //隐藏网址
    private var sensitivePhone = 1  //隐藏电话
    private var sensitiveMail = 1   //隐藏邮箱

    private var importerIds: ArrayList<String> = arrayListOf()
    private var exporterIds: ArrayList<String> = arrayListOf()
    /**
     * Keyed by country code; the value is printed before the country name.
     */
    private var flagMap: Map<String, String> = HashMap()

    private var companyPhones: ArrayList<FindCompanyInfoBean.InfoPhonesBean> = arrayListOf()   //公司电话list
    private var webSiteList: ArrayList<FindCompanyInfoBean.InfoWebSiteBean> = arrayListOf()     //公司网址list
    private val profiles: ArrayList<FindCompanyInfoBean.InfoProfilesBean> = arrayListOf()      //公司社交账号list
    private var corpDescription: String = ""

    private var contactList: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()    //邮箱联系人list
    private var mailBoxList: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()    //邮箱联系人list
    /**
     * Phone contacts kept unique by phone number.
     */
    private var contactPhones: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()  //去重过的电话联系人list
    private var contactEmails: ArrayList<String> = arrayListOf()                               //邮箱list

    private val picAdapter = FindDetailPicAdapter(this)
    private val iconAdapter = FindProfilesAdapter(this)
    private val mailAdapter = FindDetailContactAdapter(this)
    private val linkedInAdapter = FindDetailContactAdapter(this)
    private val phoneAdapter = FindDetailContactAdapter(this)
    private val executiveAdapter = FindDetailContactAdapter(this)
    private val buyGoodsAdapter = FindDetailGoodsAdapter(this)
    private val saleGoodsAdapter = FindDetailGoodsAdapter(this)
    private val supplierAdapter = FindDetailGoodsAdapter(this)
    private val buyerAdapter = FindDetailGoodsAdapter(this)
    private val buyRecordAdapter = FindDetailRecordAdapter(this)
    private val saleRecordAdapter = FindDetailRecordAdapter(this)

    private var countryList: ArrayList<CountryInfoBean> = arrayListOf()              //国家list

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any?>?, query: MutableMap<String, Any?>?) {
        when (code) {
            1 -> {
                response as JsonObject
                if (response.has("companyIds") && !response["companyIds"].isJsonNull) {
                    val jsonArray = response["companyIds"].asJsonArray
                    // Any companyType other than "importer" is handled as exporter. Argument 0
                    // loads the importer side and 1 the exporter side.
                    if (response["companyType"].asString == "importer") {
                        importerIds.clear()
                        jsonArray.forEach{
                            importerIds.add(it.asString)
                        }
                        // The four loads use the ids just stored, so the list is filled before any
                        // of them is sent.
                        getFindOverviewData(0)
                        getFindBuyGoodsList(0)
                        getFindSupplierList(0)
                        getFindRecordList(0)
                    } else {
                        exporterIds.clear()
                        jsonArray.forEach{
                            exporterIds.add(it.asString)
                        }
                        getFindOverviewData(1)
                        getFindBuyGoodsList(1)
                        getFindSupplierList(1)
                        getFindRecordList(1)
                    }
                }
            }
            0 -> {
                response as JsonObject
                if (response.has("isimporter") && !response["isimporter"].isJsonNull) {
                    isImporter = response["isimporter"].asBoolean
                }
                if (response.has("isexporter") && !response["isexporter"].isJsonNull) {
                    isExporter = response["isexporter"].asBoolean
                }
                setTabMakeUp()
            }
            2 -> {
                val summaryBean: FindSummaryBean = GsonUtils.GsonToObject(response.toString(),FindSummaryBean::class.java)
                inflate.includePart1.tvBuyCount.text = summaryBean.partnercount
                inflate.includePart1.tvBuyCountry.text = summaryBean.countrycount
                inflate.includePart1.tvBuyNumber.text = summaryBean.tradecount
                inflate.includePart1.tvBuyMoney.text = summaryBean.money
            }
            3 -> {
                val summaryBean: FindSummaryBean = GsonUtils.GsonToObject(response.toString(),FindSummaryBean::class.java)
                inflate.includePart1.tvSaleCount.text = summaryBean.partnercount
                inflate.includePart1.tvSaleCountry.text = summaryBean.countrycount
                inflate.includePart1.tvSaleNumber.text = summaryBean.tradecount
                inflate.includePart1.tvSaleMoney.text = summaryBean.money
            }
            4 -> {
                val bean: FindCompanyInfoBean = GsonUtils.GsonToObject(response.toString(), FindCompanyInfoBean::class.java)
                if (!StringUtil.isBlank(bean.eid)) {
                    data?.eid = bean.eid
                }
                // A rematch request is sent only when the screen was opened from a non-zero
                // fromPage with isDeep equal to 3.
                if (fromPage != 0 && isDeep == 3) {
                    getFindBuyerRematch()
                }
                // data must be set before code 4 arrives, or these !! calls throw.
                data!!.address = bean.address
                data!!.phone = bean.phone
                data!!.is_cust = bean.is_cust
                if (data!!.is_cust == 0) {
                    inflate.ivPutOnRecord.setImageResource(R.mipmap.icon_put_on_record)
                } else {
                    inflate.ivPutOnRecord.setImageResource(R.mipmap.icon_put_on_record2)
                }
                // companyName falls back to "--" when the name is blank, while customerName below
                // keeps the raw value.
                companyName = if (StringUtil.isBlank(bean.name)) "--" else bean.name
                //公司名称
                inflate.tvCompanyName.text = if (StringUtil.isBlank(bean.name)) "--" else PatternUtil.hideSensitiveCustomName(bean.name, sensitiveName)
                Glide.with(mContext).load(bean.logo).placeholder(R.mipmap.icon_company).error(R.mipmap.icon_company).into(inflate.ivLogo)
                //公司网址
                inflate.includePart1.tvCompanyWeb.text = PatternUtil.hideSensitiveWebsite(bean.domain, sensitiveWeb)
                //公司邮箱
                inflate.includePart1.tvMailBox.text = if (StringUtil.isBlank(bean.email)) "--" else PatternUtil.hideSensitiveMail(bean.email, sensitiveMail)
                //员工数
                inflate.includePart1.tvWorkerCount.text = if (StringUtil.isBlank(bean.employees)) "--" else bean.employees + getString(R.string.pending_person)
                //产品与服务
                inflate.includePart1.tvProductServices.text = if (StringUtil.isBlank(bean.product_service)) "--" else bean.product_service
                //地址
                inflate.includePart1.tvAddress.text = if (StringUtil.isBlank(bean.address)) "--" else bean.address
                //网址来源
                inflate.includePart1.tvSourceWeb.text = if (!StringUtil.isBlank(bean.link)) bean.link else "--"

                //客户名称
                customerName = bean.name
                // customerId keeps its last non-blank value and is not cleared by a blank custId.
                if (!StringUtil.isBlank(bean.custId)) {
                    customerId = bean.custId
                }
                locationMsg = bean.location

                //公司图片
                val arrayList: ArrayList<FindCompanyInfoBean.InfoImagesBean> = bean.images
                if (arrayList.size > 0) {
                    inflate.includePart1.rvPic.visibility = View.VISIBLE
                    val companyList = arrayListOf<FileResponse>()
                    for (item in arrayList) {
                        val companyBean = FileResponse()
                        companyBean.name = item.label
                        companyBean.url = item.value
                        companyList.add(companyBean)
                    }
                    val data: ArrayList<FileResponse> = arrayListOf()
                    // Only the first five pictures are shown, but the adapter also gets the full
                    // list.
                    if (companyList.size > 5) {
                        //图片如果大于5张，显示前五张
                        data.addAll(companyList.subList(0, 5))
                    } else {
                        data.addAll(companyList)
                    }
                    picAdapter.setDataNotify(data, companyList)
                } else {
                    inflate.includePart1.rvPic.visibility = View.GONE
                }
                //公司电话
                companyPhones.clear()
                companyPhones.addAll(bean.phone_list)
                if (!StringUtil.isBlank(bean.phone)) {
                    val phoneBean = FindCompanyInfoBean().InfoPhonesBean()
                    phoneBean.phone = bean.phone
                    // The main phone goes in at index 0, so it survives the dedup below and is the
                    // number shown, with the others counted after it.
                    companyPhones.add(0, phoneBean)
                    //去重
                    val oldN: MutableList<FindCompanyInfoBean.InfoPhonesBean> = companyPhones
                    val hashSet = HashSet<String?>()
                    // HashSet.add returns false for a phone already seen, so only the first copy
                    // of each number is kept and order is preserved. For example, [A, B, A, C]
                    // becomes [A, B, C].
                    val newN = oldN.filter { p -> hashSet.add(p.phone) }
                    // The cast holds because Kotlin's filter collects into an ArrayList. It
                    // replaces companyPhones with a new list, not the same instance.
                    companyPhones = newN as ArrayList<FindCompanyInfoBean.InfoPhonesBean>
                }
                if (companyPhones.size > 0) {
                    if (companyPhones.size > 1) {
                        // The first phone is shown masked, followed by the total count in blue;
                        // for example, three numbers show as the first number plus "（3）".
                        val builder = PatternUtil.hideSensitivePhone(companyPhones[0].phone, sensitivePhone) + "<span style=\"color: #217BF3\">（${companyPhones.size}）</span>"
                        inflate.includePart1.tvCompanyPhone.text = Html.fromHtml(builder)
                    } else {
                        inflate.includePart1.tvCompanyPhone.text =  PatternUtil.hideSensitivePhone(companyPhones[0].phone, sensitivePhone)
                    }
                }
                //公司邮箱
                if (!StringUtil.isBlank(bean.email)) {
                    // contactEmails is added to here and is never cleared in this class.
                    // Duplicates against contactList are dropped when codes 25 and 26 merge it.
                    contactEmails.add(bean.email)
                }
                // Contacts are requested only after the company phones and email are collected.
                // The code 25 handler merges those into the contact list, so they must be in place
                // first.
                getNewFindMailContacts()
                //公司社交账号
                profiles.clear()
                profiles.addAll(bean.profiles)
                val iconData: ArrayList<FindCompanyInfoBean.InfoProfilesBean> = arrayListOf()
                // More than five profiles shows only five icons and reveals ivMore. ivMore is not
                // hidden again here.
                if (bean.profiles.size > 5) {
                    iconData.addAll(bean.profiles.subList(0, 5))
                    inflate.ivMore.visibility = View.VISIBLE
                } else {
                    iconData.addAll(bean.profiles)
                }
                iconAdapter.setDataNotify(iconData)
                //SIC代码描述
                val sicList: ArrayList<FindCompanyInfoBean.InfoSICBean> = bean.sic_list
                if (sicList.size > 0) {
                    val builder = StringBuilder()
                    for (item in sicList) {
                        // Each entry is written as "code+desc," with the English or Chinese
                        // description chosen by isLanguageEn. For example, two entries give
                        // "0100+Farming,1000+Mining" after the trailing comma is cut below.
                        builder.append(item.code).append("+").append(if (isLanguageEn) item.desc else item.desc_cn).append(",")
                    }
                    // sicList has at least one entry here, so the builder ends with a comma and
                    // length - 1 is never negative.
                    inflate.includePart1.tvSicDes.text = builder.substring(0, builder.length - 1)
                }
                //网址
                webSiteList.clear()
                webSiteList.addAll(bean.website_list)
                if (webSiteList.size > 0) {
                    if (webSiteList.size > 1) {
                        val builder = PatternUtil.hideSensitiveWebsite(webSiteList[0].website, sensitiveWeb) + "<span style=\"color: #217BF3\">（${webSiteList.size}）</span>"
                        inflate.includePart1.tvCompanyWeb.text = Html.fromHtml(builder)
                    } else {
                        inflate.includePart1.tvCompanyWeb.text = PatternUtil.hideSensitiveWebsite(webSiteList[0].website, sensitiveWeb)
                    }
                } else {
                    // With no website_list, the bare website is kept as the only entry. The text
                    // view keeps the domain value set above.
                    val webSiteBean = FindCompanyInfoBean().InfoWebSiteBean()
                    webSiteBean.website = bean.website
                    webSiteList.add(webSiteBean)
                }
                //公司介绍
                corpDescription = bean.description
                // Descriptions of 70 or more characters are cut to the first 70 plus "... ". For
                // example, 100 characters become 70 + "... " + the look-over text, and a
                // 40-character one becomes 40 + " " + that text.
                val desString = if (corpDescription.length < 70) "$corpDescription " else "${corpDescription.substring(0, 70)}... "
                val toString = getString(R.string.find_look_over)
                val allString = desString + getString(R.string.find_look_over)
                val builder = SpannableStringBuilder(allString)
                // The rounded background is skipped when the look-over string is blank, leaving
                // plain text.
                if (!StringUtil.isBlank(toString)) {
                    val contentBg = Color.parseColor("#217BF3")
                    // The span covers only the trailing look-over text, found from the end of
                    // allString. It starts at allString.length - toString.length.
                    builder.setSpan(RoundBackgroundColorSpan(mContext, 0, contentBg, 0, 14), allString.length - toString.length, allString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                inflate.includePart1.tvCompanyIntro.text = builder
            }
            5 -> {
                val contactBean: FindMailContactBean = GsonUtils.GsonToObject(response.toString(), FindMailContactBean::class.java)
                inflate.includePart1.tvMailCount.text = contactBean.list.size.toString()
                inflate.includePart2.tvMail.text = getString(R.string.find_mail_contact) + "（${contactBean.list.size}）"
                if (contactBean.list.size > 0) {
                    inflate.includePart2.rvMail.visibility = View.VISIBLE
                    val data: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()
                    if (contactBean.list.size > 2) {
                        //邮箱联系人超过两个，显示前两条
                        data.addAll(contactBean.list.subList(0, 2))
                    } else {
                        data.addAll(contactBean.list)
                    }
                    mailAdapter.setDataNotify(data, 0)
                    mailBoxList.clear()
                    // mailBoxList holds only the first shown contact. data[0] exists because the
                    // list was checked to be non-empty.
                    mailBoxList.add(data[0])
                } else {
                    inflate.includePart2.rvMail.visibility = View.GONE
                }
            }
            6 -> {
                response as JsonObject
                if (response.has("recordList") && !response["recordList"].isJsonNull) {
                    val linkedInList: ArrayList<FindMailContactBean.MailContactList> = GsonUtils.GsonToObject(response["recordList"].toString(), object : TypeToken<ArrayList<FindMailContactBean.MailContactList>>() {}.type)
                    // The count shown is the server total, not the size of the returned page.
                    inflate.includePart1.tvLinkedInCount.text = response["total"].asString
                    if (linkedInList.size > 0) {
                        val data: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()
                        if (linkedInList.size > 2) {
                            //超过两个，显示前两条
                            data.addAll(linkedInList.subList(0, 2))
                        } else {
                            data.addAll(linkedInList)
                        }
                        linkedInAdapter.setDataNotify(data, 1)
                    }
                }
            }
            7 -> {
                response as JsonObject
                if (response.has("phones") && !response["phones"].isJsonNull) {
                    val phonesBeans: ArrayList<FindMailContactBean.MailContactList> = GsonUtils.GsonToObject(response["phones"].toString(), object : TypeToken<ArrayList<FindMailContactBean.MailContactList>>() {}.type)
                    inflate.includePart1.tvPhoneCount.text = response["phonesCount"].asString
                    if (phonesBeans.size > 0) {
                        val data: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()
                        if (phonesBeans.size > 2) {
                            //超过两个，显示前两条
                            data.addAll(phonesBeans.subList(0, 2))
                        } else {
                            data.addAll(phonesBeans)
                        }
                        phoneAdapter.setDataNotify(data, 2)
                    }
                }
            }
            8 -> {
                response as JsonObject
                if (response.has("list") && !response["list"].isJsonNull) {
                    val executiveList: ArrayList<FindMailContactBean.MailContactList> = GsonUtils.GsonToObject(response["list"].toString(), object : TypeToken<ArrayList<FindMailContactBean.MailContactList>>() {}.type)
                    // Executives show at most three. tvSeeAll is visible only when more came back,
                    // and executiveName takes the first one's name.
                    inflate.includePart1.tvExecutive.text = getString(R.string.find_executives) + "（${response["total"].asString}）"
                    if (executiveList.size > 0) {
                        val data: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()
                        inflate.includePart1.llyExecutive.visibility = View.VISIBLE
                        if (executiveList.size > 3) {
                            //超过三个，显示前三条
                            data.addAll(executiveList.subList(0, 3))
                            inflate.includePart1.tvSeeAll.visibility = View.VISIBLE
                        } else {
                            data.addAll(executiveList)
                            inflate.includePart1.tvSeeAll.visibility = View.GONE
                        }
                        executiveAdapter.setDataNotify(data, 3)
                        executiveName = data[0].name
                    } else {
                        inflate.includePart1.llyExecutive.visibility = View.GONE
                    }
                }
            }
            9 -> {
                val buyGoodsList: FindBuyGoodsBean = GsonUtils.GsonToObject(response.toString(), FindBuyGoodsBean::class.java)
                inflate.includePart3.tvBuyGoods.text = getString(R.string.find_sourcing_goods) + "（${buyGoodsList.allcount}）"
                val data: ArrayList<FindBuyGoodsBean.FindBuyGoodsList> = arrayListOf()
                // With three or fewer items, tvSeeAll is hidden; otherwise it is left as it was.
                if (buyGoodsList.data.size > 3) {
                    //超过三个，显示前三条
                    data.addAll(buyGoodsList.data.subList(0, 3))
                } else {
                    data.addAll(buyGoodsList.data)
                    inflate.includePart3.tvSeeAll.visibility = View.GONE
                }
                // The third argument is 0 for the purchase side and 1 for the sale side, matching
                // the supplier and buyer adapters below.
                buyGoodsAdapter.setDataNotify(data, flagMap, 0, isLanguageEn)
            }
            10 -> {
                val buyGoodsList: FindBuyGoodsBean = GsonUtils.GsonToObject(response.toString(), FindBuyGoodsBean::class.java)
                inflate.includePart6.tvSaleGoods.text = getString(R.string.find_sell_goods) + "（${buyGoodsList.allcount}）"
                val data: ArrayList<FindBuyGoodsBean.FindBuyGoodsList> = arrayListOf()
                if (buyGoodsList.data.size > 3) {
                    //超过三个，显示前三条
                    data.addAll(buyGoodsList.data.subList(0, 3))
                } else {
                    data.addAll(buyGoodsList.data)
                    inflate.includePart6.tvSeeAll.visibility = View.GONE
                }
                saleGoodsAdapter.setDataNotify(data, flagMap, 0, isLanguageEn)
            }
            11 -> {
                val buyGoodsList: FindBuyGoodsBean = GsonUtils.GsonToObject(response.toString(), FindBuyGoodsBean::class.java)
                inflate.includePart4.tvSupplier.text = getString(R.string.find_supplier) + "（${buyGoodsList.allcount}）"
                val data: ArrayList<FindBuyGoodsBean.FindBuyGoodsList> = arrayListOf()
                if (buyGoodsList.data.size > 3) {
                    //超过三个，显示前三条
                    data.addAll(buyGoodsList.data.subList(0, 3))
                } else {
                    data.addAll(buyGoodsList.data)
                    inflate.includePart4.tvSeeAll.visibility = View.GONE
                }
                supplierAdapter.setDataNotify(data, flagMap, 1, isLanguageEn)
            }
            12 -> {
                val buyGoodsList: FindBuyGoodsBean = GsonUtils.GsonToObject(response.toString(), FindBuyGoodsBean::class.java)
                inflate.includePart7.tvBuyer.text = getString(R.string.find_purchasers) + "（${buyGoodsList.allcount}）"
                val data: ArrayList<FindBuyGoodsBean.FindBuyGoodsList> = arrayListOf()
                if (buyGoodsList.data.size > 3) {
                    data.addAll(buyGoodsList.data.subList(0, 3))
                } else {
                    data.addAll(buyGoodsList.data)
                    inflate.includePart7.tvSeeAll.visibility = View.GONE
                }
                buyerAdapter.setDataNotify(data, flagMap, 1, isLanguageEn)
            }
            13 -> {
                val recordList: FindDetailRecordBean = GsonUtils.GsonToObject(response.toString(), FindDetailRecordBean::class.java)
                inflate.includePart5.tvRecord.text = getString(R.string.find_purchase_records) + "（${recordList.allcount}）"
                val data: ArrayList<FindDetailRecordBean.FindDetailRecordList> = arrayListOf()
                if (recordList.data.size > 3) {
                    data.addAll(recordList.data.subList(0, 3))
                } else {
                    data.addAll(recordList.data)
                    inflate.includePart5.tvSeeAll.visibility = View.GONE
                }
                buyRecordAdapter.setDataNotify(data, flagMap, 0)
            }
            14 -> {
                val recordList: FindDetailRecordBean = GsonUtils.GsonToObject(response.toString(), FindDetailRecordBean::class.java)
                inflate.includePart8.tvRecord.text = getString(R.string.find_sales_records) + "（${recordList.allcount}）"
                val data: ArrayList<FindDetailRecordBean.FindDetailRecordList> = arrayListOf()
                if (recordList.data.size > 3) {
                    data.addAll(recordList.data.subList(0, 3))
                } else {
                    data.addAll(recordList.data)
                    inflate.includePart8.tvSeeAll.visibility = View.GONE
                }
                saleRecordAdapter.setDataNotify(data, flagMap, 1)
            }
            // Code 16 starts the detail loads: company info, mail, LinkedIn, phone contacts and
            // executives.
            16 -> {
                //获取公司基础信息、获取联系人邮箱、获取领英联系人、获取电话联系人
                getFindCompanyInfo()
                getFindMailContacts()
                getFindLinkedInContacts()
                getFindPhoneContacts()
                //获取公司高管
                getFindExecutiveList()
            }
            17 -> {
                response as JsonObject
                ToastUtil.show(mContext, getString(R.string.find_added_follow))
                inflate.ivStar.setImageResource(R.mipmap.icon_find_star)
                // is_atte uses 2 for followed and 1 for not followed.
                data!!.is_atte = 2
                if (response.has("id") && !response["id"].isJsonNull) {
                    data!!.atteId = response["id"].asString
                    // Any earlier sticky event of this type is removed, then a plain post tells
                    // subscribers. Type 0 identifies the company by eid.
                    EventBus.getDefault().removeStickyEvent(EventUtils.FindDetailDoStarEvent::class.java)
                    EventBus.getDefault().post(EventUtils.FindDetailDoStarEvent(0, data!!.eid, response["id"].asString, 2))
                }
            }
            18 -> {
                ToastUtil.show(mContext, getString(R.string.find_cancelled_follow))
                inflate.ivStar.setImageResource(R.mipmap.icon_find_detail_unstar)
                data!!.is_atte = 1
                EventBus.getDefault().removeStickyEvent(EventUtils.FindDetailDoStarEvent::class.java)
                EventBus.getDefault().post(EventUtils.FindDetailDoStarEvent(0, data!!.eid, "", 1))
            }
            19 -> {
                response as JsonObject
                ToastUtil.show(mContext, getString(R.string.find_added_follow))
                inflate.ivStar.setImageResource(R.mipmap.icon_find_star)
                data!!.is_atte = 2
                if (response.has("id") && !response["id"].isJsonNull) {
                    data!!.atteId = response["id"].asString
                    // Code 19 is the follow keyed by searchId, posted with type 1 instead of eid.
                    EventBus.getDefault().removeStickyEvent(EventUtils.FindDetailDoStarEvent::class.java)
                    EventBus.getDefault().post(EventUtils.FindDetailDoStarEvent(1, data!!.searchId, response["id"].asString, 2))
                }
            }
            20 -> {
                ToastUtil.show(mContext, getString(R.string.find_cancelled_follow))
                inflate.ivStar.setImageResource(R.mipmap.icon_find_detail_unstar)
                data!!.is_atte = 1
                EventBus.getDefault().removeStickyEvent(EventUtils.FindDetailDoStarEvent::class.java)
                EventBus.getDefault().post(EventUtils.FindDetailDoStarEvent(1, data!!.searchId, "", 1))
            }
            21 -> {
                val findSeekList: FindSeekListBean.FindSeekList = GsonUtils.GsonToObject(response.toString(), FindSeekListBean.FindSeekList::class.java)
                // Null fields from the response are stored as empty strings so later reads never
                // see null.
                data!!.atteId = findSeekList.atteId ?: ""
                data!!.is_atte = findSeekList.is_atte
                data!!.name = findSeekList.name ?: ""
                data!!.country = findSeekList.country ?: ""
                data!!.countrycn = findSeekList.countrycn ?: ""
                // The country label changes only when flagMap has an entry for the country code.
                // Otherwise the previous text stays.
                if (flagMap.containsKey(data?.country))
                    inflate.tvCountry.text = "${flagMap[data?.country]}  ${if (isLanguageEn) data?.countryEn else data?.countrycn}"
                // The star icon follows is_atte: 2 shows followed, any other value shows not
                // followed.
                if (data!!.is_atte == 2) {
                    //已关注
                    inflate.ivStar.setImageResource(R.mipmap.icon_find_star)
                } else {
                    //未关注
                    inflate.ivStar.setImageResource(R.mipmap.icon_find_detail_unstar)
                }
            }
            23 -> {
                val list: ArrayList<CountryInfoBean> = GsonUtils.GsonToObject(response.toString(), object : TypeToken<ArrayList<CountryInfoBean>>() {}.type)
                countryList.clear()
                countryList.addAll(list)
            }
            25 -> {
                val contactBean: FindMailContactBean = GsonUtils.GsonToObject(response.toString(), FindMailContactBean::class.java)
                inflate.includePart1.tvMailCount.text = contactBean.list.size.toString()
                // Code 25 rebuilds contactList from the paged contacts, then merges the company
                // phones and emails into it.
                contactList.clear()
                contactList.addAll(contactBean.list)

                contactPhones.clear()
                contactPhones.addAll(contactBean.phoneList)
                if (contactList.size > 0) {
                    // executiveName is overwritten with the position of the first paged contact,
                    // replacing any value set by code 8.
                    executiveName = contactList[0].position
                }
                if (companyPhones.size > 0) {
                    if (companyPhones.size > 1) {
                        val builder = PatternUtil.hideSensitivePhone(companyPhones[0].phone, sensitivePhone) + "<span style=\"color: #217BF3\">（${companyPhones.size}）</span>"
                        inflate.includePart1.tvCompanyPhone.text = Html.fromHtml(builder)
                    } else {
                        inflate.includePart1.tvCompanyPhone.text =  PatternUtil.hideSensitivePhone(companyPhones[0].phone, sensitivePhone)
                    }
                    //进行去重
                    val companyPhoneList: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()
                    // Each company phone becomes a phone-only contact, added both to the merge
                    // list and to contactPhones.
                    for (index in 0 until companyPhones.size) {
                        val mailBean = FindMailContactBean().MailContactList()
                        mailBean.phone = companyPhones[index].phone
                        companyPhoneList.add(mailBean)
                        contactPhones.add(mailBean)
                    }
                    //去重
                    val oldC: MutableList<FindMailContactBean.MailContactList> = contactPhones
                    val hashSetC = HashSet<String?>()
                    // Same first-wins dedup by phone as for company phones; the cast relies on
                    // filter building an ArrayList.
                    val newC = oldC.filter { p -> hashSetC.add(p.phone) }
                    contactPhones = newC as ArrayList<FindMailContactBean.MailContactList>
                    //和分页数据进行比较去重
                    if (!ListUtils.isEmpty(companyPhoneList)) {
                        // The loop walks companyPhoneList from the end, so removeAt does not shift
                        // indexes not yet visited. The pIndex < size check keeps the lookup in
                        // bounds once the entry at pIndex has been removed while the inner loop
                        // goes on.
                        companyPhoneList.indices.reversed().forEach { pIndex ->
                            contactList.indices.forEach { index ->
                                if (pIndex < companyPhoneList.size && !StringUtil.isBlank(contactList[index].phone) && (companyPhoneList[pIndex].phone == contactList[index].phone)) {
                                    companyPhoneList.removeAt(pIndex)
                                }
                            }
                        }
                        // Company phones not already on a paged contact are appended as phone-only
                        // contacts. So contactList holds the paged contacts first, then bare
                        // phones, then bare emails.
                        for (index in 0 until companyPhoneList.size) {
                            val mailBean = FindMailContactBean().MailContactList()
                            mailBean.phone = companyPhoneList[index].phone
                            contactList.add(mailBean)
                        }
                    }
                }
                if (!ListUtils.isEmpty(contactEmails)) {
                    //contactList和分页数据进行比较去重
                    contactEmails.indices.reversed().forEach { pIndex ->
                        contactList.indices.forEach { index ->
                            if (pIndex < contactEmails.size && !StringUtil.isBlank(contactList[index].email) && (contactEmails[pIndex] == contactList[index].email)) {
                                contactEmails.removeAt(pIndex)
                            }
                        }
                    }
                    // Each email left after the merge becomes an email-only contact at the end of
                    // contactList.
                    for (index in 0 until contactEmails.size) {
                        val mailBean = FindMailContactBean().MailContactList()
                        mailBean.email = contactEmails[index]
                        contactList.add(mailBean)
                    }
                }

                // Extra phones, emails and profiles from the crawled domain arrive as code 26.
                // That handler appends them and redoes the same merge against contactList.
                getSpiderDomainImage()

                //刷新电话、邮箱、领英总数
                getRefreshTabContacts()

                // Only the first three contacts are shown, while the title counts the whole merged
                // list.
                if (contactList.size > 0) {
                    inflate.includePart2.tvMail.text = getString(R.string.find_contacts) + "（${contactList.size}）"
                    inflate.includePart2.rvMail.visibility = View.VISIBLE
                    inflate.includePart2.txtNoData.visibility = View.GONE
                    inflate.includePart2.tvSeeContacts.visibility = View.VISIBLE
                    val data: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()
                    if (contactList.size > 3) {
                        //超过三条，显示前三条
                        data.addAll(contactList.subList(0, 3))
                    } else {
                        data.addAll(contactList)
                    }
                    mailAdapter.setDataNotify(data, 0)
                    mailBoxList.clear()
                    mailBoxList.add(data[0])
                } else {
                    inflate.includePart2.rvMail.visibility = View.GONE
                    inflate.includePart2.txtNoData.visibility = View.VISIBLE
                    inflate.includePart2.tvSeeContacts.visibility = View.GONE
                }
            }
            26 -> {
                val data: FindSpiderDomainBean = GsonUtils.GsonToObject(response.toString(), FindSpiderDomainBean::class.java)
                // Crawled phones are appended after the existing company phones, so the main phone
                // stays first through the dedup.
                data.phones.forEachIndexed { _ , s ->
                    val phoneValue = FindCompanyInfoBean().InfoPhonesBean()
                    phoneValue.phone = s
                    companyPhones.add(phoneValue)
                }

                if (!ListUtils.isEmpty(data.emails)) {
                    contactEmails.addAll(data.emails)
                }

                //公司电话去重
                val oldN: MutableList<FindCompanyInfoBean.InfoPhonesBean> = companyPhones
                val hashSet = HashSet<String?>()
                val phoneList = oldN.filter { p -> hashSet.add(p.phone) }
                // Clearing and refilling keeps the same companyPhones instance, unlike the
                // reassignment done for code 4.
                companyPhones.clear()
                companyPhones.addAll(phoneList)

                if (!ListUtils.isEmpty(data.profiles)) {
                    profiles.addAll(data.profiles)
                    profiles.distinct()
                }

                if (companyPhones.size > 0) {
                    if (companyPhones.size > 1) {
                        val builder = PatternUtil.hideSensitivePhone(companyPhones[0].phone, sensitivePhone) + "<span style=\"color: #217BF3\">（${companyPhones.size}）</span>"
                        inflate.includePart1.tvCompanyPhone.text = Html.fromHtml(builder)
                    } else {
                        inflate.includePart1.tvCompanyPhone.text =  PatternUtil.hideSensitivePhone(companyPhones[0].phone, sensitivePhone)
                    }
                    //进行去重
                    val companyPhoneList: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()
                    for (index in 0 until companyPhones.size) {
                        val mailBean = FindMailContactBean().MailContactList()
                        mailBean.phone = companyPhones[index].phone
                        companyPhoneList.add(mailBean)
                        // contactPhones grows on every pass and is deduped right after.
                        contactPhones.add(mailBean)
                    }
                    //去重
                    val oldC: MutableList<FindMailContactBean.MailContactList> = contactPhones
                    val hashSetC = HashSet<String?>()
                    val newC = oldC.filter { p -> hashSetC.add(p.phone) }
                    contactPhones = newC as ArrayList<FindMailContactBean.MailContactList>
                    //和分页数据进行比较去重
                    if (!ListUtils.isEmpty(companyPhoneList)) {
                        // Same reverse walk as for code 25: a phone already on a paged contact is
                        // dropped, and the size check guards the lookup after a removal.
                        companyPhoneList.indices.reversed().forEach { pIndex ->
                            contactList.indices.forEach { index ->
                                if (pIndex < companyPhoneList.size && !StringUtil.isBlank(contactList[index].phone) && (companyPhoneList[pIndex].phone == contactList[index].phone)) {
                                    companyPhoneList.removeAt(pIndex)
                                }
                            }
                        }
                        for (index in 0 until companyPhoneList.size) {
                            val mailBean = FindMailContactBean().MailContactList()
                            mailBean.phone = companyPhoneList[index].phone
                            contactList.add(mailBean)
                        }
                    }
                }
                if (!ListUtils.isEmpty(contactEmails)) {
                    //contactList和分页数据进行比较去重
                    contactEmails.indices.reversed().forEach { pIndex ->
                        contactList.indices.forEach { index ->
                            if (pIndex < contactEmails.size && !StringUtil.isBlank(contactList[index].email) && (contactEmails[pIndex] == contactList[index].email)) {
                                contactEmails.removeAt(pIndex)
                            }
                        }
                    }
                    for (index in 0 until contactEmails.size) {
                        val mailBean = FindMailContactBean().MailContactList()
                        mailBean.email = contactEmails[index]
                        contactList.add(mailBean)
                    }
                }

                //刷新电话、邮箱、领英总数
                getRefreshTabContacts()

                if (contactList.size > 0) {
                    inflate.includePart2.tvMail.text = getString(R.string.find_contacts) + "（${contactList.size}）"
                    inflate.includePart2.rvMail.visibility = View.VISIBLE
                    inflate.includePart2.txtNoData.visibility = View.GONE
                    inflate.includePart2.tvSeeContacts.visibility = View.VISIBLE
                    val contactData: ArrayList<FindMailContactBean.MailContactList> = arrayListOf()
                    if (contactList.size > 3) {
                        //超过三条，显示前三条
                        contactData.addAll(contactList.subList(0, 3))
                    } else {
                        contactData.addAll(contactList)
                    }
                    mailAdapter.setDataNotify(contactData, 0)
                    mailBoxList.clear()
                    mailBoxList.add(contactData[0])
                } else {
                    inflate.includePart2.rvMail.visibility = View.GONE
                    inflate.includePart2.txtNoData.visibility = View.VISIBLE
                    inflate.includePart2.tvSeeContacts.visibility = View.GONE
                }
            }
        }
    }
}
