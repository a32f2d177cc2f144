/*
 * Shows a bottom sheet where the user picks people or roles for approval nodes. setParameter keeps
 * the nodes that pass the type filter and fills each node's roles with candidates from accountMap
 * or roles, depending on its range type. It then hands them to the adapter. The kept nodes are the
 * same objects as in data, so the check flags set through the adapter are the ones the confirm
 * handler later reads when it walks data again with the same filter. The confirm handler calls the
 * listener with one map per node, but only if every node has at least one choice.
 */
package com.fm.mxemail.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogApprovalNodeReminderBinding
import com.fm.mxemail.model.bean.ApprovalNodeReminderBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.RolesBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.mail.adapter.ApprovalNodeReminderAdapter

class ApprovalNodeReminderDialog(context: Context) :
    Dialog(context, R.style.CustomDialog) {
    private var mContext: Context = context
    private var adapter: ApprovalNodeReminderAdapter ?= null
    /**
     * Holds references to nodes inside data.dfNodeInfoVoList, so roles assigned here become
     * visible to the confirm handler.
     */
    private val lists:ArrayList<ApprovalNodeReminderBean.DfNodeInfoVoList> = arrayListOf()
    private var mListener: ClickListenerInterface? = null
    private var data: ApprovalNodeReminderBean?= null
    private val inflate : DialogApprovalNodeReminderBinding by lazy { DialogApprovalNodeReminderBinding.inflate(layoutInflater) }

    interface ClickListenerInterface {
        fun clickSure(lists:ArrayList<Map<String,Any>>)
    }

    fun setCreateListener(listener: ClickListenerInterface?) {
        this.mListener = listener
    }

    /**
     * Call this after show(): the adapter is only created in init, so before onCreate the node
     * list never reaches the RecyclerView. The title and the no-data text still update, because
     * the binding is lazy.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setParameter(data: ApprovalNodeReminderBean,roles:ArrayList<RolesBean>,accountMap:Map<String,PersonnelBean>) {
        this.data = data
        inflate.tvName.text = data.flowInfoVo.flowInfoName
        if (!ListUtils.isEmpty(data.dfNodeInfoVoList)){
            for (bean in data.dfNodeInfoVoList){
                //nodeType:类型(0关闭,1提交节点,2审批节点,3执行节点),cutInitiatorType: 自选发起人限制范围(0无,1全部部门成员,2指定人员,3指定角色)
                if (bean.nodeType == "2" && bean.cutInitiatorRangeType != "0"){
                    lists.add(bean)
                }
            }
        }
        // Example for type 2: a value of "7,9,12" where only 7 and 12 are keys in accountMap gives
        // two candidates. Type 1 lists every account, using the map key as roleId and realName as
        // the name.
        for (x in lists.indices){
            // This keeps roles non-null even when the range type matches none of the branches
            // below, because the confirm handler iterates bean.roles.
            if (lists[x].roles==null){
                lists[x].roles = arrayListOf()
            }
            val list = arrayListOf<RolesBean>()
            when(lists[x].cutInitiatorRangeType){
                "1"->{
                    for ((k,v) in accountMap){
                        val bean = RolesBean()
                        bean.roleId = k
                        bean.roleName = v.realName.toString()
                        list.add(bean)
                    }
                    lists[x].roles = list
                }
                "2"->{
                    if (!StringUtil.isBlank(lists[x].cutInitiatorRangeValue)){
                        // split does not trim, so an id written as " 9" will not match the key
                        // "9".
                        val ids = lists[x].cutInitiatorRangeValue.split(",")
                        for (id in ids){
                            if (accountMap.containsKey(id)){
                                val bean = RolesBean()
                                bean.roleId = id
                                bean.roleName = accountMap[id]?.realName.toString()
                                list.add(bean)
                            }
                        }
                    }
                    lists[x].roles = list
                }
                "3"->{
                    // Type 3: a comma-separated list of role ids matched against roles. Each
                    // match is added as a new RolesBean, and an id listed twice
                    // is added twice.
                    if (!StringUtil.isBlank(lists[x].cutInitiatorRangeValue)){
                        val ids = lists[x].cutInitiatorRangeValue.split(",")
                        for (id in ids){
                            for (i in roles.indices){
                                if (roles[i].roleId == id){
                                    val bean = RolesBean()
                                    bean.roleId = roles[i].roleId
                                    bean.roleName = roles[i].roleName
                                    list.add(bean)
                                }
                            }
                        }
                    }
                    lists[x].roles = list
                }
            }
        }
        // Before init has run, adapter is null and this call does nothing.
        adapter?.setDataNotify(lists, roles)
        // The no-data text shows only when no node passed the filter.
        if (lists.size>0){
            inflate.txtNoData.visibility = View.GONE
        }else{
            inflate.txtNoData.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)

        init()
        setListener()
    }

    fun init(){
        setCancelable(true)

        window!!.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.CustomDialog)
            val attributes = window!!.attributes
            val metrics = context.resources.displayMetrics
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            setAttributes(attributes)
        }

        inflate.rvList.layoutManager = LinearLayoutManager(context)
        adapter = ApprovalNodeReminderAdapter()
        inflate.rvList.adapter = adapter

    }

    private fun setListener(){

        inflate.ivCancel.setOnClickListener { dismiss() }
        //提交
        inflate.tvSure.setOnClickListener {

            // The payload is rebuilt from data on each tap; this local list shadows the lists
            // field.
            var lists:ArrayList<Map<String,Any>> = arrayListOf()

            // data!! requires setParameter to have run before the confirm view is tapped.
            if (!ListUtils.isEmpty(data!!.dfNodeInfoVoList)){
                for (bean in data!!.dfNodeInfoVoList){
                    // This walks the approval nodes in data that passed the setParameter filter.
                    // Each one contributes dfNodeInfoId, sort and the checked roleIds.
                    if (bean.nodeType == "2" && bean.cutInitiatorRangeType != "0"){
                        val map : MutableMap<String,Any> = mutableMapOf()
                        map["dfNodeInfoId"] = bean.dfNodeInfoId
                        // sort is "1" for role-based nodes (type 3) and "2" for person-based nodes
                        // (types 1 and 2).
                        if (bean.cutInitiatorRangeType == "3"){
                            map["sort"] = "1"
                        }else{
                            map["sort"] = "2"
                        }
                        val ids = arrayListOf<String>()
                        for (x in bean.roles.indices){
                            if (bean.roles[x].isCheck){
                                ids.add(bean.roles[x].roleId)
                            }
                        }
                        // If any node has nothing checked, the whole submit stops: a toast shows,
                        // the maps built so far are dropped, the listener is not called and the
                        // dialog stays open.
                        if (ids.isEmpty()){
                            ToastUtil.show(mContext,"请选择自选人")
                            return@setOnClickListener
                        }
                        map["checkUserId"] = ids
                        lists.add(map)
                    }
                }

            }
            // With no qualifying nodes, the listener receives an empty list.
            mListener?.apply {
                clickSure(lists)
            }
            dismiss()
        }
    }
}
