package com.fm.mxemail.views.custom.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.QuotationApproveDialog
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.model.bean.MailApprovalDetailBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.EmoJiUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TextColorSizeHelper
import com.fm.mxemail.views.bill.adapter.NewFlowAdapter
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.setting.adapter.QuotationDetailNotesAdapter
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.google.gson.JsonObject
import java.util.HashMap

class CustomDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, LageListContract.View, BillLabelPutContract.View, UploadFileContract.View {
    private var moduleFlag:String?=null
    private var approveDialog: QuotationApproveDialog? = null
    private var approvalBean: MailApprovalDetailBean? = null
    private var quotaId:String?=null
    private lateinit var data: JsonObject
    private var flagMap:Map<String,String> = HashMap()
    private var sensitiveMail  =0
    private var sensitiveName =0
    private var sensitivePhone  =0
    private var sensitiveWeb  =0
    private var sensitiveOwnerName  =0
    private var accountMap:MutableMap<String, PersonnelBean>?= mutableMapOf<String, PersonnelBean>()
    private val flowAdapter: NewFlowAdapter= NewFlowAdapter()
    private val notesAdapter  = QuotationDetailNotesAdapter()
    private var customTracks  = ""
    companion object {
        /**
         * The dialog opens only after the approval detail has loaded. A tap before that does
         * nothing.
         */
        private fun approveClick(activity: CustomDetailActivity, view: View) {
            if (activity.approvalBean != null) {
                activity.approveDialog = QuotationApproveDialog(activity, 1, 5, activity.approvalBean!!)
                activity.approveDialog?.setCanceledOnTouchOutside(true)
                activity.approveDialog?.show()

            }
        }
        /**
         * An urge request is sent only when the approval detail has a non-blank rfInfoId. The
         * business key and module come from this screen's record.
         */
        private fun urgeClick(activity: CustomDetailActivity, view: View) {
            if (activity.approvalBean != null) {
                if (!StringUtil.isBlank(activity.approvalBean!!.rfInfoId)) {
                    //催办
                    val map: MutableMap<String, Any?> = HashMap()
                    map["rfInfoId"] = activity.approvalBean!!.rfInfoId
                    map["businessKey"] = activity.quotaId
                    map["moduleCode"] = activity.moduleFlag
                    map["isNewArchCompany"] = true
                    // Request code 22 identifies this response in the presenter callbacks.
                    activity.mPresenter.postNoResponseAsBody(22, map, HttpManager.URLNoResponseAsBodyKey.getPendingApprovalUrging)
                }
            }
        }
    }
    private fun setList() {
        // The account map cached in DataHolder is reused when present. Otherwise it is requested,
        // and accountMap keeps its current value until that request returns.
        if (DataHolder.getInstance().retrieveData("CacheAccountMap") != null) {
            accountMap = DataHolder.getInstance().retrieveData("CacheAccountMap") as MutableMap<String, PersonnelBean>
        } else {
            getAccountList()
        }
        val nationalFlags = EmoJiUtils.getNationalFlags()
        this.flagMap=nationalFlags
        // The name, owner and tracks are filled only when the payload carries "_convert".
        // Otherwise these views keep whatever they held before.
        if (data.has("_convert")) {
            var nationalFlag = ""
            val flagKey = PatternUtil.filterJsonStr(data,"nationalFlag","")
            if (this.flagMap.containsKey(flagKey)) {
                // The two trailing spaces separate the flag from the name, e.g. flag + "  " +
                // name.
                nationalFlag = flagMap[flagKey].toString() + "  "
            }
            // A name passed in the intent overrides the name in the payload.
            var cloudCustomName = intent?.getStringExtra("CustomRepeatItemName") ?: ""
            if (!StringUtil.isBlank(cloudCustomName)){
                inflate.tvName.text = nationalFlag + cloudCustomName
            }else{
                // Module "NewBF001" reads custName and any other module reads supplierName. "无" is
                // shown when the field is missing.
                inflate.tvName.text = nationalFlag + PatternUtil.filterJsonStr(data, if (moduleFlag  == "NewBF001") "custName" else "supplierName","无")
            }
            inflate.tvPerson.text = PatternUtil.filterJsonStr(data,"ownerCtId","-")
            customTracks = PatternUtil.filterJsonStr(data,"custTracks","")
            // The tracks panel is shown only when custTracks is non-blank. Its content is filled
            // only in that case.
            if (StringUtil.isBlank(customTracks)){
                inflate.llyInfo.visibility= View.GONE
            }else{
                inflate.llyInfo.visibility= View.VISIBLE
                setCustomTracksData()
            }
            }
        // When owner-name masking is on and the record's owner is the signed-in user, the mail,
        // name, phone and web masks are cleared so the owner sees their own record in full.
        // sensitiveOwnerName itself keeps its value.
        if (sensitiveOwnerName==1&&!PatternUtil.isJsonBlank(data,"ownerCtId")&&data.get("ownerCtId").asString== App.getConfig().ctId.toString()){
            sensitiveName=0
            sensitiveMail  =0
            sensitivePhone  =0
            sensitiveWeb  =0
        }
        inflate.tvState.text = PatternUtil.filterJsonStr(data,"custStage","")
        // The stage must be present, non-null and non-blank before it is read as a number. A
        // present stage must be numeric for asInt to succeed.
        if (data.has("custStage")&&!data.get("custStage").isJsonNull&&!StringUtil.isBlank(data.get("custStage").asString)){
            // Stage tag background and text color by stage code
            when(data.get("custStage").asInt){
                1->{
                    // The background is the text colour at alpha 0x1A (26/255, about 10% opacity),
                    // so each tag is a faint tint of its own text colour.
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1AFF8400"), Color.parseColor("#1AFF8400"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#FF8400"))
                }
                2->{
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A1977FA"), Color.parseColor("#1A1977FA"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#1977FA"))
                }
                3->{
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1AD10000"), Color.parseColor("#1AD10000"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#D10000"))
                }
                4->{
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1ABE8900"), Color.parseColor("#1ABE8900"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#BE8900"))
                }
                5->{
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A11A629"), Color.parseColor("#1A11A629"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#11A629"))
                }
                6->{
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1AD42A8D"), Color.parseColor("#1AD42A8D"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#D42A8D"))
                }
                7->{
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A00C2B3"), Color.parseColor("#1A00C2B3"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#00C2B3"))
                }
                8->{
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A8A3FD4"), Color.parseColor("#1A8A3FD4"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#8A3FD4"))
                }
                else->{
                    val progressDrawable = TextColorSizeHelper.createRectangleDrawable(Color.parseColor("#1A666666"), Color.parseColor("#1A666666"),1,30f)
                    inflate.tvState.background = progressDrawable
                    inflate.tvState.setTextColor(Color.parseColor("#666666"))
                }
            }
        }
        if (data.has("delState") && data.get("delState").asString == "1") {
            inflate.ivDeleted.visibility = View.VISIBLE
        } else {
            inflate.ivDeleted.visibility = View.GONE
            if (data.has("seasFlag") && data.get("seasFlag").asString == "1") {
                inflate.ivHighSeas.visibility = View.VISIBLE

            } else {
                inflate.ivHighSeas.visibility = View.GONE

            }
        }

        // A deleted record (delState "1") takes precedence over seasFlag. It offers only restore
        // and permanent delete, and hides every edit, follow-up and assignment action.
        if (data.has("delState") && data.get("delState").asString == "1") {
            inflate.ivDeleted.visibility = View.VISIBLE
            inflate.llyRestore.visibility=View.VISIBLE
            inflate.llyCompletelyDelete.visibility=View.VISIBLE
            inflate.llyEdit.visibility=View.GONE
            inflate.followUp.visibility=View.GONE
            inflate.sand.visibility=View.GONE
            inflate.addStar.visibility=View.GONE
            inflate.normalMore.visibility=View.GONE
            inflate.llyReceive.visibility=View.GONE
            inflate.llyAssignTo.visibility=View.GONE
        } else {
            inflate.ivDeleted.visibility = View.GONE
            // A record with seasFlag "1" offers receive, assign-to and edit, and hides the
            // follow-up, send, star and more actions.
            if (data.has("seasFlag") && data.get("seasFlag").asString == "1") {
                inflate.ivHighSeas.visibility = View.VISIBLE
                inflate.llyReceive.visibility=View.VISIBLE
                inflate.llyAssignTo.visibility=View.VISIBLE
                inflate.llyEdit.visibility=View.VISIBLE
                inflate.followUp.visibility=View.GONE
                inflate.sand.visibility=View.GONE
                inflate.addStar.visibility=View.GONE
                inflate.normalMore.visibility=View.GONE
                inflate.llyRestore.visibility=View.GONE
                inflate.llyCompletelyDelete.visibility=View.GONE
            } else {
                // An ordinary record shows the normal action set and hides the receive, assign,
                // restore and delete actions.
                inflate.ivHighSeas.visibility = View.GONE
                inflate.llyEdit.visibility=View.VISIBLE
                inflate.followUp.visibility=View.VISIBLE
                inflate.sand.visibility=View.VISIBLE
                inflate.addStar.visibility=View.VISIBLE
                inflate.normalMore.visibility=View.VISIBLE
                inflate.llyReceive.visibility=View.GONE
                inflate.llyAssignTo.visibility=View.GONE
                inflate.llyRestore.visibility=View.GONE
                inflate.llyCompletelyDelete.visibility=View.GONE
            }
        }
        // The star state is reset to "not followed" first, then switched when focusFlag is 1, so
        // repeated calls never leave a stale star.
        inflate.star.visibility = View.GONE
        inflate.tvStar.text= getString(R.string.follow_up_title14)
        if (data.has("focusFlag") && data.get("focusFlag").asInt == 1) {
            inflate.star.visibility = View.VISIBLE
            inflate.tvStar.text= getString(R.string.follow_up_title_no_star)
        } else {
            inflate.star.visibility = View.GONE

        }
        // Labels wrap across lines and are aligned to the start edge.
        val manager = FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
        inflate.lage.layoutManager=manager
        inflate.lage.adapter = flowAdapter
        inflate.notes.layoutManager=(LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false))
        inflate.notes.adapter = notesAdapter

    }

}
