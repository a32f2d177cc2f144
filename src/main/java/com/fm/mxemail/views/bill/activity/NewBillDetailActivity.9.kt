package com.fm.mxemail.views.bill.activity

import android.graphics.Color
import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.NewAddScheduleDialog
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TextColorSizeHelper
import com.fm.mxemail.views.bill.adapter.NewBillStageAdapter
import com.fm.mxemail.views.bill.adapter.NewFlowAdapter
import com.fm.mxemail.views.bill.contract.BillApprovalContract
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.JsonObject

/***
 *
 * 报价单详情
 *
 */
class NewBillDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, LageListContract.View,
    BillLabelPutContract.View, BillApprovalContract.View, UploadFileContract.View,
    NewAddScheduleDialog.ScheduleSaveListener {
    private lateinit var data: JsonObject

    //客户是否脱敏
    private var sensitiveName = 0
    private var sensitiveOwnerName = 0
    private val tags = ArrayList<String>()
    private lateinit var flowAdapter: NewFlowAdapter
    private lateinit var stageAdapter: NewBillStageAdapter

    //商机任务状态：0-进行中，1-赢单，2-输单，3-无效
    private var businessNodeStatus: String? = null
    private var moduleFlag: String? = null

    //客户名称、负责人名称、创建人名称、单据标题 、客户id
    private var customerName: String? = null
    private var ownerName: String? = null
    private var salesName: String? = null
    private var billTitle: String? = null
    private var custId: String? = null

    private fun updateData() {
        var convert = JsonObject()
        // A missing or null _convert leaves convert empty, so the tag list below is cleared.
        if (data.has("_convert")) {
            if (!data["_convert"].isJsonNull) convert = data["_convert"].asJsonObject
        }
        // Masking starts from the customer flag and is dropped only when owner masking is on and
        // the owner is the current user.
        var sensitive = sensitiveName
        if (sensitiveOwnerName == 1) {//负责人为当前用户时不脱敏
            if (!PatternUtil.isJsonBlank(data, "ownerCtId")) {
                // ctId is compared as a string because ownerCtId arrives as a JSON string.
                if (data["ownerCtId"].asString == App.getConfig().ctId.toString()) {
                    sensitive = 0
                }
            }
        }
        // For NewPS003 the title falls back to a fixed label; otherwise billCode "Q01" and title
        // "Pump" give "Q01  -Pump".
        var nameTitle = if (moduleFlag == "NewPS003") {
            inflate.tvCustomType.visibility = View.VISIBLE
            if (!PatternUtil.isJsonBlank(data, billTitle)) data[billTitle].asString + "  " else getString(R.string.schedule_content_type6)
        } else {
            var name = if (data.has("billCode")) data["billCode"].asString + "  " else ""
            name += if (data.has(billTitle) && !PatternUtil.isJsonBlank(
                    data,
                    billTitle,
                    1
                )
            ) "-" + data[billTitle].asString else ""
            name
        }
        if (moduleFlag == "NewPS003") {
            if (!PatternUtil.isJsonBlank(data, "custId")) {
                val drawable = TextColorSizeHelper.createRectangleDrawable(
                    Color.parseColor("#FB2248"),
                    Color.parseColor("#FB2248"), 1, 90f
                )
                inflate.tvCustomType.text = "客"
                inflate.tvCustomType.background = drawable
                inflate.name.setTextColor(Color.parseColor("#217BF3"))
                if (!PatternUtil.isJsonBlank(data, billTitle)) {
                    // Only a linked customer gets the masked name; an unlinked one keeps the raw
                    // title or the fallback.
                    nameTitle = PatternUtil.hideSensitiveCustomName(data[billTitle].asString, sensitive)
                }
            } else {
                val drawable = TextColorSizeHelper.createRectangleDrawable(
                    Color.parseColor("#858791"),
                    Color.parseColor("#858791"), 1, 90f
                )
                inflate.tvCustomType.text = "陌"
                inflate.tvCustomType.background = drawable
            }
        }
        if (!PatternUtil.isJsonBlank(data, "offFlag")) {
            if (data["offFlag"].asString == "1") {
                inflate.tvGoodsState.visibility = View.VISIBLE
            }
        }
        inflate.name.text = nameTitle
        // No auditState hides the badge entirely; an unknown value uses INVISIBLE instead, which
        // keeps its layout space.
        inflate.state.visibility = View.GONE
        if (data.has("auditState")) {
            inflate.state.visibility = View.VISIBLE
            when (data["auditState"].asString) {
                "1" -> {
                    inflate.state.text = getString(R.string.quotation_draft)
                    inflate.state.setTextColor(Color.parseColor("#F3753F"))
                    inflate.state.setBackgroundResource(R.drawable.shape_frame_orange)
                }

                "2" -> {
                    inflate.state.text = getString(R.string.quotation_auditing)
                    inflate.state.setTextColor(Color.parseColor("#F92545"))
                    inflate.state.setBackgroundResource(R.drawable.shape_frame_red2)
                }

                "3" -> {
                    inflate.state.text = getString(R.string.quotation_adopt)
                    inflate.state.setTextColor(Color.parseColor("#47B447"))
                    inflate.state.setBackgroundResource(R.drawable.shape_frame_green)
                }

                else -> {
                    inflate.state.visibility = View.INVISIBLE
                }
            }
        }
        //星标客户
        inflate.star.visibility = View.GONE
        // Defaults are reset first so a redraw without focusFlag, or with any value other than 1,
        // shows no star.
        inflate.tvStar.text = getString(R.string.follow_up_title14)
        if (data.has("focusFlag")) {
            if (data["focusFlag"].asInt == 1) {
                inflate.star.visibility = View.VISIBLE
                inflate.tvStar.text = getString(R.string.follow_up_title_no_star)
            } else {
                inflate.star.visibility = View.GONE
            }
        }
        if (data.has("createDate")) inflate.createTime.text = data["createDate"].asString

        //判断是否show 附件
        inflate.annex.visibility = View.GONE
        // The attachment row appears only for a non-null, non-empty JSON array.
        if (data.has("attachmentFile")) {
            if (!data["attachmentFile"].isJsonNull && data["attachmentFile"].isJsonArray) {
                if (data["attachmentFile"].asJsonArray.size() > 0) {
                    inflate.annex.visibility = View.VISIBLE
                }
            }
        }
        inflate.customerTitle.visibility = View.VISIBLE
        inflate.ownerTitle.visibility = View.VISIBLE
        inflate.salesTitle.visibility = View.VISIBLE

        inflate.customerName.text = customerName
        inflate.ownerName.text = ownerName
        inflate.salesName.text = salesName
        // The blue colour is applied only when a customer id is present and is never reset here.
        if (!StringUtil.isBlank(custId)) {
            inflate.customerName.setTextColor(Color.parseColor("#217BF3"))
        }
        //判断是否查看标签
        if (convert.has("tags") && !convert["tags"].isJsonNull && convert["tags"].isJsonArray) {
            // This reads the same array as convert["tags"], since the guard only passes when
            // convert came from data["_convert"].
            val arr = data["_convert"].asJsonObject["tags"].asJsonArray
            val tagBeans = ArrayList<LageBean>()
            arr.forEach {
                val bean = LageBean()
                // Each tag object must carry color, label_name, label_id and label_type; a missing
                // key yields null from Gson and throws when read.
                bean.color = it.asJsonObject["color"].asInt
                bean.labelName = it.asJsonObject["label_name"].asString
                bean.labelId = it.asJsonObject["label_id"].asString
                bean.labelType = it.asJsonObject["label_type"].asInt
                tagBeans.add(bean)
                // Label ids are appended to tags, which this method never clears, so each call
                // adds the ids again.
                tags.add(it.asJsonObject["label_id"].asString)
            }
            flowAdapter.setDataNotify(tagBeans)
        } else {
            // An empty list is still pushed so tags from an earlier call disappear.
            val tagBeans = ArrayList<LageBean>()
            flowAdapter.setDataNotify(tagBeans)
        }
        //显示商机状态
        if (moduleFlag == "NewSC017") {
            if (!PatternUtil.isJsonBlank(data, "lastNodeStatus")) {
                // The task row depends on stages already loaded into stageAdapter; if it is still
                // empty, the row stays hidden.
                inflate.rlyBusinessTask.visibility =
                    if (stageAdapter.itemCount > 0) View.VISIBLE else View.GONE
                inflate.llyBusinessState.visibility = View.VISIBLE
                businessNodeStatus = data["lastNodeStatus"].asString
                // Status "2" leaves the restart button as it was, and any value outside 0–3
                // changes no labels.
                when (businessNodeStatus) {
                    "0" -> {
                        inflate.tvCloseBusiness.text = "关闭商机"
                        inflate.tvRestartBusiness.visibility = View.GONE
                        // The duration is fetched only while the opportunity is still in progress.
                        getBusinessNotesDurationTime()
                    }

                    "1" -> {
                        inflate.tvBusinessState.text = "赢单"
                        inflate.tvCloseBusiness.text = "查看"
                        inflate.tvRestartBusiness.visibility = View.VISIBLE
                    }

                    "2" -> {
                        inflate.tvBusinessState.text = "丢单"
                        inflate.tvCloseBusiness.text = "查看"
                    }

                    "3" -> {
                        inflate.tvBusinessState.text = "无效"
                        inflate.tvCloseBusiness.text = "查看"
                        inflate.tvRestartBusiness.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

}
