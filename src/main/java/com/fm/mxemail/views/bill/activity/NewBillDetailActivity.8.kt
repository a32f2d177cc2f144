package com.fm.mxemail.views.bill.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.NewAddScheduleDialog
import com.fm.mxemail.model.bean.StrucBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.views.bill.contract.BillApprovalContract
import com.fm.mxemail.views.bill.fragment.NewBillDetailAnnexStrucFragment
import com.fm.mxemail.views.bill.fragment.NewBillDetailContractPaymentFragment
import com.fm.mxemail.views.bill.fragment.NewBillDetailGoodsStrucFragment
import com.fm.mxemail.views.bill.fragment.NewBillDetailMailExchangeFragment
import com.fm.mxemail.views.bill.fragment.NewBillDetailMainStrucFragment
import com.fm.mxemail.views.bill.fragment.NewBillDetailNormalStrucFragment
import com.fm.mxemail.views.bill.fragment.NewBillDetailRecordStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailDynamicStrucFragment
import com.fm.mxemail.views.custom.fragment.CustomDetailNewDynamicStrucFragment
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject
import java.util.ArrayList

/**
 * Bill detail screen that shows one pager page per navigation structure in strucList, with a tab
 * per page.
 */
class NewBillDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    LageListContract.View, BillLabelPutContract.View, BillApprovalContract.View, UploadFileContract.View,
    NewAddScheduleDialog.ScheduleSaveListener {

    private var quotaId = ""
    private var moduleFlag = ""
    private var dynamicGrey = false
    private var sensitiveName = 0
    private var sensitivePhone = 0
    private var sensitiveWeb = 0
    private var sensitiveMail = 0
    private var sensitiveOwnerName = 0

    private var custId: String? = null
    private var isLanguageEn: Boolean = false

    /**
     * 导航结构list
     */
    private var strucList = ArrayList<StrucBean>()

    /**
     * Read lazily when pages are built, so it must be assigned before the pager first asks for
     * pages of type 0, 7, 8 or 13.
     */
    private lateinit var data: JsonObject

    // Builds one fragment per navigation structure page and links the pager to the tab strip.
    private fun updateTab() {
        // Keeps one page on each side alive, so a swipe to a neighbour does not rebuild its
        // fragment.
        inflate.viewpager.offscreenPageLimit = 1

        // The state adapter saves and destroys fragments outside the offscreen limit; with this
        // behaviour only the visible page reaches RESUMED and the rest stop at STARTED.
        inflate.viewpager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager,
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                // Dispatch is by pageType only; types 1, 11, 17 and any unknown type all build the
                // same normal fragment with identical arguments.
                return when (strucList[position].pageType) {
                    0 -> NewBillDetailMainStrucFragment().apply {
                        arguments = Bundle().apply {
                            putString("ModuleFlag", moduleFlag)
                            putString("MasterKeyId", quotaId)
                            putString("StructId", strucList[position].strucId.toString())
                            putString("PageId", strucList[position].parStrucId)
                            putString("CId", strucList[position].cId)
                            putString("MainPage", strucList[position].mainPage)
                            putInt("SensitiveCustomNameState", sensitiveName)
                            putInt("SensitiveMailState", sensitiveMail)
                            putInt("SensitivePhoneState", sensitivePhone)
                            putInt("SensitiveWebsiteState", sensitiveWeb)
                            putInt("SensitiveOwnerName", sensitiveOwnerName)
                            // When custOwner is blank the key is left out of the bundle rather
                            // than stored as empty.
                            if (!PatternUtil.isJsonBlank(data, "custOwner"))
                                putString("OwnerCtId", data["custOwner"].asString)
                            putBoolean("IsLanguageEn", isLanguageEn)
                        }
                    }

                    1, 11 -> NewBillDetailNormalStrucFragment().apply {
                        arguments = Bundle().apply {
                            putString("ModuleFlag", moduleFlag)
                            putString("MasterKeyId", quotaId)
                            putString("StructId", strucList[position].strucId.toString())
                            putString("PageId", strucList[position].parStrucId)
                            putString("CId", strucList[position].cId)
                            putBoolean("IsLanguageEn", isLanguageEn)
                        }
                    }
                    13 -> NewBillDetailContractPaymentFragment().apply {
                        arguments = Bundle().apply {
                            putString("ModuleFlag", moduleFlag)
                            putString("MasterKeyId", quotaId)
                            putBoolean("IsLanguageEn", isLanguageEn)
                            // Each amount is put only when the check passes, so the fragment must
                            // handle either key being absent.
                            if (!PatternUtil.isJsonBlank(data, "totProdAmt", 1))
                                putString("TotalOrderPrice", data["totProdAmt"].asString)
                            if (!PatternUtil.isJsonBlank(data, "unpayAmt", 1))
                                putString("UnpaidPrice", data["unpayAmt"].asString)
                        }

                    }
                    6 -> NewBillDetailAnnexStrucFragment().apply {
                        arguments = Bundle().apply {
                            putString("ModuleFlag", moduleFlag)
                            putString("MasterKeyId", quotaId)
                        }
                    }
                    // The dynamic flag picks the fragment class, and both classes get the same
                    // arguments.
                    7 -> {
                        if (dynamicGrey) {
                            CustomDetailNewDynamicStrucFragment()
                        } else {
                            CustomDetailDynamicStrucFragment()
                        }
                            .apply {
                                arguments = Bundle().apply {
                                    putString("quotaId", quotaId)
                                    // Only "SC017" reads businessCode and businessId; every other
                                    // module needs billCode and key_id in data, or the read fails.
                                    if (moduleFlag == "SC017") {
                                        putString("quotaCode", data["businessCode"].asString)
                                        putString("saleCtId", data["businessId"].asString)
                                    } else {
                                        putString("quotaCode", data["billCode"].asString)
                                        putString("saleCtId", data["key_id"].asString)
                                    }
                                    putInt("SensitiveMailState", sensitiveMail)
                                    putString("ModuleFlag", moduleFlag)
                                }
                            }
                    }
                    8 -> NewBillDetailMailExchangeFragment().apply {
                        arguments = Bundle().apply {
                            // Only "NewSC017" passes custId, which may be null; every other module
                            // uses the bill id as the customer id.
                            if (moduleFlag != "NewSC017") {
                                putString("CustomerId", quotaId)
                            } else {
                                putString("CustomerId", custId)
                            }
                            putString(
                                "OwnerCtId",
                                data["ownerCtId"].asString ?: ""
                            )
                            putString("ModuleFlag", moduleFlag)
                        }
                    }
                    10 -> NewBillDetailRecordStrucFragment().apply {
                        arguments = Bundle().apply {
                            putString("ModuleFlag", moduleFlag)
                            putString("MasterKeyId", quotaId)
                        }
                    }
                    17 -> NewBillDetailNormalStrucFragment().apply {
                        arguments = Bundle().apply {
                            putString("ModuleFlag", moduleFlag)
                            putString("MasterKeyId", quotaId)
                            putString("StructId", strucList[position].strucId.toString())
                            putString("PageId", strucList[position].parStrucId)
                            putString("CId", strucList[position].cId)
                            putBoolean("IsLanguageEn", isLanguageEn)
                        }
                    }
                    26 -> NewBillDetailGoodsStrucFragment().apply {
                        arguments = Bundle().apply {
                            putString("ModuleFlag", moduleFlag)
                            putString("MasterKeyId", quotaId)
                            putString("StructId", strucList[position].strucId.toString())
                            putString("PageId", strucList[position].parStrucId)
                            putString("CId", strucList[position].cId)
                            putBoolean("IsLanguageEn", isLanguageEn)
                        }
                    }
                    else -> NewBillDetailNormalStrucFragment().apply {
                        arguments = Bundle().apply {
                            putString("ModuleFlag", moduleFlag)
                            putString("MasterKeyId", quotaId)
                            putString("StructId", strucList[position].strucId.toString())
                            putString("PageId", strucList[position].parStrucId)
                            putString("CId", strucList[position].cId)
                            putBoolean("IsLanguageEn", isLanguageEn)
                        }
                    }
                }
            }

            // Titles always use cnStrucName, whatever isLanguageEn holds.
            override fun getPageTitle(position: Int): CharSequence? {
                return strucList[position].cnStrucName
            }

            // Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so a
            // changed strucList never shows stale fragments at old positions.
            override fun getItemPosition(`object`: Any): Int {
                return PagerAdapter.POSITION_NONE
            }

            // An empty strucList gives a pager and tab strip with no pages.
            override fun getCount(): Int {
                return strucList.size
            }
        }
        // Tabs are built from the adapter's titles, so this must run after the adapter is set.
        inflate.tab.setupWithViewPager(inflate.viewpager)
    }
}
