package com.fm.mxemail.views.bill.activity

import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.NewAddScheduleDialog
import com.fm.mxemail.utils.PatternUtil.filterJsonStr
import com.fm.mxemail.utils.PatternUtil.isJsonBlank
import com.fm.mxemail.views.bill.contract.BillApprovalContract
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject

class NewBillDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    LageListContract.View, BillLabelPutContract.View, BillApprovalContract.View,
    UploadFileContract.View, NewAddScheduleDialog.ScheduleSaveListener {
    /**
     * This must be assigned before initTitleData runs. Every branch except NewBF004 and PC018
     * reads it, and a lateinit property throws if read while unset.
     */
    private lateinit var data: JsonObject
    private var moduleFlag: String? = null
    private var billTitle: String? = null
    private var custId: String? = null
    private var custCode: String? = null
    private var customerName: String? = null
    private var ownerName: String? = null
    private var salesName: String? = null

    // Fills in the header text, the labels and the view visibility for each module flag,
    // and reads the customer, owner and sales details out of the data.
    private fun initTitleData() {
        // The when has no else branch, so a null or unmatched moduleFlag changes no text, fields
        // or visibility here. Only hideFixedCustomerName below still runs.
        when (moduleFlag) {
            "NewBF004" -> { // 跟进
                inflate.tvHeader.setText(getString(R.string.follow_up_title))
                // moduleFlag is overwritten after the header is set. The follow-up title stays on
                // screen, but any later check of moduleFlag sees "NewBF001", not "NewBF004".
                moduleFlag = "NewBF001"
            }
            "PC018" -> { // 合同
                inflate.tvHeader.setText(getString(R.string.contract_detail_title))
                inflate.customerTitle.setText(getString(R.string.contract_supplier))
                inflate.salesTitle.setText(getString(R.string.contract_buyer))
            }
            "NewCP010" -> { // 算价单
                // These labels are literal text, not string resources, so they stay the same in
                // every locale.
                inflate.tvHeader.setText("算价单${getString(R.string.detail_of)}")
                inflate.salesTitle.setText("部门")
                inflate.ownerTitle.setText("拥有人")
                // customerName and custId both come from the "custId" field. customerName goes
                // through filterJsonStr with "-" as its third argument, while custId takes the raw
                // value.
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                // With Gson, data["custId"] is null for a missing key, and asString throws on a
                // JsonNull. The value is read only when isJsonBlank reports false; otherwise
                // custId becomes "".
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
                // This is one of only two branches that show llyEdit, along with NewSC027. No
                // branch here hides it again, so its initial state comes from the layout.
                inflate.print.visibility = View.GONE
                inflate.llyEdit.visibility = View.VISIBLE
                inflate.sand.visibility = View.GONE
                inflate.llyCopying.visibility = View.VISIBLE
            }
            "NewOF002" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type16)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewOF003" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type17)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewOF004" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type15)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewBF019" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type21)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewDM001" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type27)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewDM002" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type29)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewDM003" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type28)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewFA001" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type13)}${getString(R.string.detail_of)}")
                inflate.customerTitle.setText(getString(R.string.quotation_payee))
                // custId is not assigned in this branch, nor in NewFA003, NewPS003, NewPC015 or
                // NewPP001. It keeps whatever value it had before this call.
                customerName = filterJsonStr(data, "supplierId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                inflate.sand.visibility = View.GONE
            }
            "NewFA003" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type14)}${getString(R.string.detail_of)}")
                inflate.customerTitle.setText(getString(R.string.quotation_payee))
                customerName = filterJsonStr(data, "supplierId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                inflate.sand.visibility = View.GONE
            }
            "NewPS003" -> run {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type6)}${getString(R.string.detail_of)}")
                inflate.customerTitle.setText(getString(R.string.quotation_clue_recipient))
                inflate.ownerTitle.setText(getString(R.string.quotation_receive_department))
                // The sales row is hidden and salesName is not set. The remaining fields shift:
                // customerName takes "ownerCtId" and ownerName takes "ownerDeptKey", matching the
                // relabelled titles.
                inflate.rlySales.visibility = View.GONE
                customerName = filterJsonStr(data, "ownerCtId", "-")
                ownerName = filterJsonStr(data, "ownerDeptKey", "-")
                // Unlike most branches, billTitle is set to "custName" here, not "billTitle".
                // NewPP001 uses "spuName".
                billTitle = "custName"
                inflate.print.visibility = View.GONE
                inflate.llyAssign.visibility = View.VISIBLE
                inflate.sand.visibility = View.GONE
            }
            "NewPC026" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type20)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewSC017" -> run {
                inflate.tvHeader.setText(getString(R.string.business_detail))
                // The sales row is hidden here and salesName is left unassigned, as in NewPS003.
                inflate.rlySales.visibility = View.GONE
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewSC001" -> run {
                inflate.tvHeader.setText(getString(R.string.quotation_detail_title))
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewSC002" -> {
                inflate.tvHeader.setText(getString(R.string.quotation_sale_detail_title))
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewPC001" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type10)}${getString(R.string.detail_of)}")
                inflate.customerTitle.setText(getString(R.string.schedule_content_type5))
                customerName = filterJsonStr(data, "supplierId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                // In this branch custId holds the supplier id, read from "supplierId". custCode is
                // set to "NewBF007" alongside it, and NewSC027 uses the same pairing.
                custId = if (!isJsonBlank(data, "supplierId")) {
                    data["supplierId"].asString
                } else {
                    ""
                }
                // custCode is assigned only here and in NewSC027, so for every other flag it keeps
                // its previous value.
                custCode = "NewBF007"
            }
            "NewSC026" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type25)}${getString(R.string.detail_of)}")
                customerName = filterJsonStr(data, "custId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "custId")) {
                    data["custId"].asString
                } else {
                    ""
                }
            }
            "NewSC027" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type26)}${getString(R.string.detail_of)}")
                inflate.customerTitle.setText(getString(R.string.contract_supplier))
                customerName = filterJsonStr(data, "supplierId", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                custId = if (!isJsonBlank(data, "supplierId")) {
                    data["supplierId"].asString
                } else {
                    ""
                }
                custCode = "NewBF007"
                // Only NewCP010 and this branch make llyEdit visible. This branch also hides sand,
                // as the finance, purchase and product branches do.
                inflate.llyEdit.visibility = View.VISIBLE
                inflate.sand.visibility = View.GONE
            }
            "NewPC015" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type18)}${getString(R.string.detail_of)}")
                inflate.customerTitle.setText(getString(R.string.quotation_applicant))
                customerName = filterJsonStr(data, "applicant", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                billTitle = "billTitle"
                inflate.sand.visibility = View.GONE
            }
            "NewPP001" -> {
                inflate.tvHeader.setText("${getString(R.string.schedule_content_type19)}${getString(R.string.detail_of)}")
                inflate.customerTitle.setText(getString(R.string.quotation_categories))
                inflate.ownerTitle.setText(getString(R.string.quotation_belonging_person))
                customerName = filterJsonStr(data, "category", "-")
                ownerName = filterJsonStr(data, "ownerCtId", "-")
                salesName = filterJsonStr(data, "ownerDeptKey", "-")
                // The customer row shows the "category" field here, and billTitle becomes
                // "spuName", not "billTitle".
                billTitle = "spuName"
                inflate.sand.visibility = View.GONE
            }
        }
        // This runs for every moduleFlag, including null and unmatched ones. It comes after the
        // when, so it acts on the labels and visibility the chosen branch has just set.
        hideFixedCustomerName()
    }

}
