package com.fm.mxemail.views.bill.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.dialog.ChoseLageDialog
import com.fm.mxemail.dialog.NewAddScheduleDialog
import com.fm.mxemail.dialog.NewBillChoseLageDialog
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.MailApprovalDetailBean
import com.fm.mxemail.model.bean.NodeInfoDetailBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.ScheduleBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.contract.BillApprovalContract
import com.fm.mxemail.views.mail.activity.AddLageActivity
import com.fm.mxemail.views.mail.contract.BillLabelPutContract
import com.fm.mxemail.views.mail.contract.LageListContract
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.Calendar
import java.util.Date

class NewBillDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View,
    LageListContract.View, BillLabelPutContract.View, BillApprovalContract.View,
    UploadFileContract.View, NewAddScheduleDialog.ScheduleSaveListener {
    private lateinit var data: JsonObject
    private var approvalBean: MailApprovalDetailBean? = null

    private var showApprovalState = false   //审核状态
    private var quotaId: String? = null
    private var newDialog: NewAddScheduleDialog? = null
    private val labelList = ArrayList<LageBean>()
    private val tags= ArrayList<String>()

    /****
     * 点击标签弹出的标签对话框
     */
    private var choseLageDialog: ChoseLageDialog? = null
    private var updateLabelIds  :ArrayList<String>?=null

    private var showNewLabel = false

    private var accountMap:MutableMap<String, PersonnelBean?> = mutableMapOf()
    private var moduleFlag:String? = null


    /****
     * 更新审批状态
     */
    private fun updateApproval(){
        // The approval banner needs both the approval detail and the account map. If either is
        // missing, or the proposer is not in the map, the banner stays hidden.
        if(approvalBean!=null && accountMap.isNotEmpty()){
          if(accountMap.containsKey(approvalBean?.proposer)){
              inflate.approveTop.visibility = View.VISIBLE
              inflate.approveTop.text = "${accountMap[approvalBean?.proposer]!!.realName.toString()} ${getString(R.string.approval_string1)} ${approvalBean?.createDate.toString()}"
              //提交者自己
              if(approvalBean?.proposer == App.getConfig().ctId.toString()){
                  // Only the proposer's own bill can show the revoke bar, and only when auditState
                  // is "2". This needs data to be set and to hold auditState.
                  if(data.get("auditState").asString == "2"){
                      inflate.normalBottom.visibility = View.GONE
                      inflate.revokeBottom.visibility = View.VISIBLE
                  }else{
                      inflate.normalBottom.visibility = View.VISIBLE
                      inflate.revokeBottom.visibility = View.GONE
                  }
              }else{
                  inflate.normalBottom.visibility = View.VISIBLE
                  inflate.revokeBottom.visibility = View.GONE
              }
              //判断一下，自己是否要审核
              showApprovalState = false
              for (i in 0 until approvalBean!!.nodeInfoDetailsVos.size){
                  val nodeInfoDetailBean:NodeInfoDetailBean = approvalBean!!.nodeInfoDetailsVos[i]
                  if(nodeInfoDetailBean.untreatedCtIds!=null){
                      for (k in 0 until nodeInfoDetailBean.untreatedCtIds!!.size){
                          if("${App.getConfig().ctId}" == nodeInfoDetailBean.untreatedCtIds!![k]){
                              showApprovalState = true
                              break
                          }
                      }
                  }
              }
              // When the current user still has an untreated node, the approve bar replaces both
              // the normal bar and any revoke bar chosen above. Otherwise the revoke bar keeps its
              // earlier state.
              if(showApprovalState){
                  inflate.normalBottom.visibility = View.GONE
                  inflate.approveBottom.visibility = View.VISIBLE
                  inflate.revokeBottom.visibility = View.GONE
              }else{
                  inflate.normalBottom.visibility = View.VISIBLE
                  inflate.approveBottom.visibility = View.GONE
              }

          }else{
              inflate.approveTop.visibility = View.GONE
          }
        }else{
            inflate.approveTop.visibility = View.GONE
        }

    }

    /**
     * 是否展示标签dialog
     */
    private fun setTags(){
        // Checked states are rebuilt from tags on every call, so the dialog reflects the bill's
        // current labels.
        for (i in 0 until labelList.size){
            labelList[i].isChecked = tags.contains(labelList[i].labelId)
        }
        // showNewLabel selects NewBillChoseLageDialog. Otherwise the older ChoseLageDialog is
        // used, and only that one enforces the label limit.
        if (showNewLabel) {
            NewBillChoseLageDialog(mContext).apply {
                show()
                setParameter(labelList,moduleFlag)
                setCreateListener(object : NewBillChoseLageDialog.ClickListenerInterface {
                    override fun clickOk(checkedList: ArrayList<LageBean>) {
                        val selectTags = ArrayList<String>()
                        for (bean in checkedList){
                            selectTags.add(bean.labelId)
                        }
                        updateLabelIds = selectTags
                        getBillLabelPutPresenter().NewBillLabelPut(selectTags,quotaId
                            ,moduleFlag,  App.getConfig().comToken, App.getConfig().userToken)
                    }

                    // Reloads this module's label list, passing true.
                    override fun upDateLabels() {
                        getLageListPresenter().NewLageList(moduleFlag,true,App.getConfig().comToken,
                            App.getConfig().userToken)
                    }
                })
            }
        } else {
            choseLageDialog = ChoseLageDialog(mContext, labelList)
            choseLageDialog!!.setOnClickListener(object :
                ChoseLageDialog.OnClickListener {
                override fun click_done(checkedList: List<LageBean>) {
                    val selectTags = ArrayList<String>()
                    //最多5个标签
                    Log.e("qsd","checkedList"+checkedList.size+"checkedList"+Gson().toJson(checkedList))
                    // The five-label limit applies only in this dialog. On overflow it returns
                    // before cancle(), so the dialog stays open for the user to adjust.
                    if (checkedList.size > 5) {
                        ToastUtil.showToast("最多可选择${5}个标签！")
                        return
                    }
                    for (bean in checkedList){
                        selectTags.add(bean.labelId)
                    }
                    updateLabelIds = selectTags
                    getBillLabelPutPresenter().NewBillLabelPut(selectTags,quotaId
                        ,moduleFlag,  App.getConfig().comToken, App.getConfig().userToken)
                    choseLageDialog!!.cancle()
                }

                override fun go() {
                    var intent = Intent(mContext, AddLageActivity::class.java)
                    intent.putExtra("type", 10)
                    intent.putExtra("tag", 600)
                    intent.putExtra("ModuleFlag", moduleFlag)
                    startActivity(intent)
                }
            })
            choseLageDialog!!.builder().show()

        }
    }

    private fun showNewSchedule() {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Calendar.MONTH is zero-based, so 1 is added to get the 1–12 month the calendar view
        // field takes; January is read as 0 and stored as 1.
        val schemeCalendar = getSchemeCalendar(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DATE])
        val bean = ScheduleBean()
        bean.relatedModule = moduleFlag
        // custName is preferred. When it is blank, the custId value is used as the related name.
        if(!PatternUtil.isJsonBlank(data, "custName", 1)) {
            bean.relatedCustName = data.get("custName").asString
        }else {
            if(! PatternUtil.isJsonBlank(data, "custId", 1)){
                bean.relatedCustName = PatternUtil.filterJsonStr(data,"custId","")
            }
        }

        if (data.has("custId")) {
            bean.relatedCustId = data["custId"].asString
        }
        // billCode takes precedence, and orderCode is used only when billCode is absent.
        if (data.has("billCode")) {
            bean.billCode = data["billCode"].asString
        }else if(data.has("orderCode")){
            bean.billCode = data["orderCode"].asString
        }
        bean.billId = quotaId

        // This activity is the save listener, so the dialog's result comes back through
        // saveSchedule.
        newDialog = NewAddScheduleDialog(this, bean,schemeCalendar,this)
        newDialog!!.show()
    }


    /**
     * 申请权限
     */
    private fun initPermission(): Boolean {
        val permissions = arrayOf(//权限请求的String数组
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )



        //检查权限是否已经被授予
        val mPermissionList = ArrayList<String>();
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                mPermissionList.add(permission);
            }
        }
        //权限未授予的执行请求
        if (!mPermissionList.isEmpty()) {
            //未授予的权限为mPerrrmissionList.存入数组
            var requestPermissions = mPermissionList.toTypedArray()//将ArrayList转换为数组。
            //requestPermissions是需要申请的权限，123是请求码
            ActivityCompat.requestPermissions(this, requestPermissions, 123);
        } else {
            return true
        }
        return false
    }

     override fun saveSchedule(bean: ScheduleBean){
         val map = mutableMapOf<String, Any>()
         map["allDayFlag"] = bean!!.allDayFlag
         bean.billCode?.let{
             map["billCode"] = it
         }?:run{
             map["billCode"] = ""
         }
         bean.billId?.let{
             map["billId"] = it
         }?:run{
             map["billId"] = ""
         }
         bean.endDate?.let{
             map["endDate"] = it
         }
         bean.noticeTime?.let{
             map["noticeTime"] = it
         }
         // A noticeType of -1 is sent as 2. Every other value is passed through unchanged.
         if(bean.noticeType==-1){
             map["noticeType"] = 2
         }else{
             map["noticeType"] = bean.noticeType
         }
         map["relatedCustId"] = bean.relatedCustId.toString()

         bean.relatedModule?.let{
             map["relatedModule"] = it
         }


         bean.startDate?.let{
             map["startDate"] = it
         }
         bean.startTime?.let{
             map["startTime"] = it
         }
         bean.endTime?.let{
             map["endTime"] = it
         }
         bean.toDo?.let{
             map["toDo"] = it
         }
         bean.remark?.let{
             map["remark"] = it
         }?:run{
             map["remark"] = ""
         }

         bean.participant?.let {

             var list = mutableListOf<Map<String, Any?>>()
             for (bean1 in it){
                 val map1 =  mutableMapOf<String, Any?>()
                 // A participant without ctid is sent without that key. realname and avatar fall
                 // back to "".
                 bean1.ctid?.let {
                     map1["ctid"] = it
                 }
                 bean1.realname?.let {
                     map1["realname"] = it
                 }?:run{
                     map1["realname"] = ""
                 }

                 bean1.avatar?.let {
                     map1["avatar"] = it
                 }?:run{
                     map1["avatar"] = ""
                 }
                 list.add(map1)
             }
             map["participant"] = list
         }

         bean.toDo?.let{
             map["toDo"] = it
         }
         bean.audio?.let{
             map["audio"] = it
         }
         // nodeId and nodeName are sent only together, and only when nodeId is not blank.
         if(!StringUtil.isBlank(bean!!.nodeId)){
             map["nodeId"] = bean.nodeId ?: ""
             map["nodeName"] = bean.nodeName ?: ""
         }
        // An empty scheduleId means a new schedule and calls addSchedule. Any other value is an
        // edit, so the id is added to the body and saveSchedule is called.
        if(bean.scheduleId == ""){
            mPresenter.postNoResponseAsBody(500,map,HttpManager.URLNoResponseAsBodyKey.addSchedule)
        }else{
            map["scheduleId"] =bean.scheduleId
            mPresenter.postNoResponseAsBody(500,map,HttpManager.URLNoResponseAsBodyKey.saveSchedule)
        }
    }

    /**
     * Expects a 1-based month, as passed from showNewSchedule.
     */
    private fun getSchemeCalendar(year:Int,month: Int, day: Int): com.haibin.calendarview.Calendar {
        val calendar = com.haibin.calendarview.Calendar()

        calendar.year = year
        calendar.month = month
        calendar.day = day

        return calendar
    }





}
