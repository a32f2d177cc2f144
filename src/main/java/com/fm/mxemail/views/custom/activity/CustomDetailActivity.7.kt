package com.fm.mxemail.views.custom.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.StrucBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.bill.fragment.NewBillDetailMailExchangeFragment
import com.fm.mxemail.views.bill.fragment.NewBillDetailNormalStrucFragment
import com.fm.mxemail.views.bill.fragment.NewBillDetailRecordStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailAnnexStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailBillStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailContactsStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailCooperateStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailDynamicStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailMainStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailNewDynamicStrucFragment
import com.fm.mxemail.views.mail.activity.SendMailActivity
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject
import java.util.HashMap
import java.util.LinkedHashMap

class CustomDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, LageListContract.View,
        BillLabelPutContract.View, UploadFileContract.View {

    private var quotaId: String? = null
    private var moduleFlag: String? = null
    private var isLanguageEn: Boolean = false

    private lateinit var data: JsonObject

    /**版式*/
    private var strucList: ArrayList<StrucBean> = ArrayList()

    /**
     * These sensitive-information states use 0 for normal, 1 for the real value with *, and 2 for
     * * only.
     */
    private var sensitiveSee = 0
    private var sensitiveWeb = 0
    private var sensitivePhone = 0
    private var sensitiveMail = 0

    /**客户-新动态是否灰度*/
    private var dynamicGrey = false

    /**打开写邮件页面*/
    private fun startSendMail() {
        startActivity(Intent(mContext, SendMailActivity::class.java))
    }

    /**获取外发邮箱*/
    private fun loadMailSelect() {
        val map = HashMap<String, Any>()
        map["time"] = System.currentTimeMillis()
        // Requires data to hold _convert.custId. The request asks for the first 200 mailboxes,
        // oldest first by createDate. Its time value changes on every call.
        val custId = data.get("_convert").asJsonObject.get("custId").asString
        map["custId"] = custId
        map["searchType"] = "allList"
        map["moduleCode"] = "BF003"
        map["order"] = "asc"
        map["sort"] = "createDate"
        map["from"] = "0"
        map["size"] = "200"
        mPresenter.getRequestObjectAsQuery(801, map, HttpManager.URLRequestObjectAsQueryMap.getQuotationMailSelect)
    }

    private fun updateTab() {
        // Keeps every tab's fragment alive so switching tabs does not reload it. ViewPager treats
        // a limit below 1 as 1, so an empty strucList still caches one page on each side.
        getInflate().viewpager.offscreenPageLimit = strucList.size//缓存所有tab
        // With this behavior only the visible fragment reaches RESUMED, and the others stop at
        // STARTED, so per-tab loading should happen in onResume.
        getInflate().viewpager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getPageTitle(position: Int): CharSequence? {//获取标题
                return strucList[position].cnStrucName
            }

            override fun getItemPosition(paramObject: Any): Int {
                // Returning POSITION_NONE makes the ViewPager drop and rebuild every page on
                // notifyDataSetChanged, so changes to strucList or dynamicGrey show up without a
                // new adapter.
                return PagerAdapter.POSITION_NONE//实现刷新
            }

            override fun getItem(position: Int): Fragment {//获取对应位置的Fragment
                val bean = strucList[position]
                val fragment: Fragment
                val bundle = Bundle()
                when (bean.pageType) {
                    18 -> {//主体结构
                        fragment = CustomDetailMainStrucFragment()
                        bundle.putString("ModuleFlag", moduleFlag)
                        bundle.putString("MasterKeyId", quotaId)
                        bundle.putString("StructId", bean.strucId.toString())
                        bundle.putString("PageId", bean.parStrucId)
                        bundle.putString("CId", bean.cId)
                        bundle.putBoolean("IsLanguageEn", isLanguageEn)//是否中译英
                        // HasNearbyCustom is only ever set to true here. With no location, or a
                        // blank one, the key is left out and the fragment's default applies.
                        if (data.has("location") && !data.get("location").isJsonNull && !StringUtil.isBlank(data.get("location").asString)) {//有客户地点
                            bundle.putBoolean("HasNearbyCustom", true)
                        }
                        bundle.putInt("SensitivePhoneState", sensitivePhone)//敏感信息的状态：0-正常，1-真实值和*，2-只有*
                        bundle.putInt("SensitiveWebsiteState", sensitiveWeb)//敏感信息的状态：0-正常，1-真实值和*，2-只有*
                    }
                    15 -> {//联系人结构
                        fragment = CustomDetailContactsStrucFragment()
                        // Customer and contact share this structure, so the flag is switched.
                        // NewBF001 becomes NewBF003, and any other module becomes NewBF018. The
                        // name comes from custName or contName in the same way.
                        val moduleF = if (moduleFlag == "NewBF001") "NewBF003" else "NewBF018"
                        bundle.putString("ModuleFlag", moduleF)//当前模块是客户还是联系人，因为客户结构和联系人结构相同
                        bundle.putString("MasterKeyId", quotaId)
                        bundle.putString("StructId", bean.strucId.toString())//模块下的某个结构
                        bundle.putString("PageId", bean.parStrucId)//模块下的某个结构中的某个页面
                        bundle.putString("CId", bean.cId)
                        val custName = PatternUtil.filterJsonStr(data, if (moduleFlag == "NewBF001") "custName" else "contName", "-")
                        bundle.putString("CustomName", custName)
                        // Only a seasFlag of exactly "1" gives "1". A missing flag or any other
                        // value gives "0".
                        val map = "${if (data.has("seasFlag") && data.get("seasFlag").asString == "1") 1 else 0}"//客户是否在公海 0:不在，1:在
                        bundle.putString("SeeFlag", map)//客户是否在公海 0:不在，1:在
                        bundle.putInt("SensitiveSeeCustomState", sensitiveSee)//敏感信息的状态：0-正常，1-真实值和*，2-只有*
                    }
                    16 -> {//其他模块结构（我们已经成为客户-》赢单记录里面，点击单号显示详情）
                        fragment = CustomDetailBillStrucFragment()
                        bundle.putString("BillId", quotaId)//单据ID（模块ID）
                        // When both are given, ModuleFlag from pageModuleCode takes priority over
                        // OriginModuleCode.
                        bundle.putString("ModuleFlag", bean.pageModuleCode)//单据模块代码，例如销售单:SC005，该参数比传递OriginModuleCode，优先级要高
                        bundle.putString("OriginModuleCode", moduleFlag)//单据模块代码，例如销售单:SC005
                    }
                    8 -> {//邮件往来
                        fragment = NewBillDetailMailExchangeFragment()
                        bundle.putString("CustomerId", quotaId)//客户id
                        bundle.putString("OwnerCtId", data.get("ownerCtId").asString ?: "")//客户的ctId
                        bundle.putString("ModuleFlag", moduleFlag)//模块代码
                    }
                    10 -> {//操作记录
                        fragment = NewBillDetailRecordStrucFragment()
                        bundle.putString("ModuleFlag", moduleFlag)//模块代码
                        bundle.putString("MasterKeyId", quotaId)//单据ID
                    }
                    7 -> {//跟进结构
                        val p: BaseFragment<DefaultPresenter>
                        // Both follow-up fragments receive the same arguments. Only the class
                        // depends on dynamicGrey.
                        if (dynamicGrey) {
                            p = CustomDetailNewDynamicStrucFragment()
                        } else {
                            p = CustomDetailDynamicStrucFragment()
                        }
                        fragment = p

                        bundle.putString("quotaId", quotaId)
                        // For NewSC017 the follow-up page reads businessCode and businessId. Every
                        // other module reads billCode and key_id, so those keys must be present in
                        // data.
                        if (moduleFlag == "NewSC017") {
                            //OA
                            bundle.putString("quotaCode", data.get("businessCode").asString)//业务编号
                            bundle.putString("saleCtId", data.get("businessId").asString)//审批id
                        } else {
                            //其他
                            bundle.putString("quotaCode", data.get("billCode").asString)
                            bundle.putString("saleCtId", data.get("key_id").asString)
                        }
                        bundle.putInt("SensitiveMailState", sensitiveMail)
                        //公共
                        bundle.putString("ModuleFlag", moduleFlag)//当前模块
                        bundle.putBoolean("IsLanguageEn", isLanguageEn)
                    }

                    6 -> {
                        fragment = CustomDetailAnnexStrucFragment()
                        bundle.putString("MasterKeyId", quotaId)
                        bundle.putString("ModuleFlag", moduleFlag)
                    }
                    28 -> {
                        fragment = CustomDetailCooperateStrucFragment()
                        bundle.putString("ModuleFlag", moduleFlag)
                        bundle.putString("MasterKeyId", quotaId)
                    }
                    else -> {
                        // Any pageType not matched above falls back to the generic structure page.
                        fragment = NewBillDetailNormalStrucFragment()
                        bundle.putString("ModuleFlag", moduleFlag)
                        bundle.putString("MasterKeyId", quotaId)
                        bundle.putString("StructId", bean.strucId.toString())
                        bundle.putString("PageId", bean.parStrucId)
                        bundle.putString("CId", bean.cId)
                        bundle.putBoolean("IsLanguageEn", isLanguageEn)//是否中译英
                    }
                }

                // Arguments must go in the bundle rather than a constructor, because
                // FragmentStatePagerAdapter recreates fragments from saved state with only their
                // arguments.
                fragment.arguments = bundle
                return fragment
            }

            override fun getCount(): Int {
                return strucList.size
            }
        }
        // Tabs take their titles from getPageTitle, so this must run after the adapter is set.
        getInflate().tab.setupWithViewPager(getInflate().viewpager)
    }

    private fun updateData() {
        // Resets to the unfocused state first. A missing focusFlag, or any value other than 1,
        // counts as not focused.
        getInflate().star.visibility = View.GONE
        getInflate().tvStar.text = getString(R.string.follow_up_title14)//关注
        if (data.has("focusFlag") && data.get("focusFlag").asInt == 1) {
            getInflate().star.visibility = View.VISIBLE
            getInflate().tvStar.text = getString(R.string.follow_up_title_no_star)//移除关注
        } else {
            getInflate().star.visibility = View.GONE
        }


    }

    private fun setFocus() {
        App.loadingDefault(mActivity as Activity)
        val map = LinkedHashMap<String, Any?>()
        map["billId"] = quotaId
        map["moduleCode"] = moduleFlag//模块代码
        //判断是否是关注状态
        if (getInflate().star.visibility == View.VISIBLE) {
            mPresenter.postNoResponseAsBody(100, map, HttpManager.URLNoResponseAsBodyKey.deleteQuotationFocus)
        } else {
            mPresenter.postNoResponseAsBody(101, map, HttpManager.URLNoResponseAsBodyKey.createQuotationFocus)
        }
    }

}
