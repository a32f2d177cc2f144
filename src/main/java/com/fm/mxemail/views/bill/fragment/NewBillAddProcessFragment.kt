/*
 * Lets the user pick a business-process template for a new or edited record and reports the choice
 * to other screens. loadData reads the arguments, wires the picker and then requests up to 100
 * templates (request code 1); in edit mode initData also requests the record's saved process nodes
 * (code 2), and both replies are handled in onSuccess. Each template shown, whether auto-selected
 * from a reply or picked in the dialog, fills the node adapter, hides the empty image and is
 * posted as a NewBillAddProcessEvent with template id, node id and operate state. In edit mode the
 * saved templateId and nodeId decide what is matched and reported.
 */
package com.fm.mxemail.views.bill.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentNewBillAddProcessBinding
import com.fm.mxemail.dialog.NewBillGoodsCategoryDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.NewBillGoodCategoryBean
import com.fm.mxemail.model.bean.NewBillStageBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.NewBillAddProcessAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus

/**
 * @desc: 新商机流程
 */
class NewBillAddProcessFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {
    /**
     * Inflated on first access; getLayoutId returns its root, so the view exists once the base
     * class asks for the layout.
     */
    private val inflate: FragmentNewBillAddProcessBinding by lazy {
        FragmentNewBillAddProcessBinding.inflate(layoutInflater)
    }

    private var moduleFlag: String = ""
    private var operateState: Int = 0  // 操作状态 编辑1
    /**
     * Record JSON from the arguments; stays an empty object when none is passed.
     */
    private var data: JsonObject = JsonObject()

    /**
     * Filled only by the code 1 reply; both the dialog list and the auto-selection read from it.
     */
    private val templates = ArrayList<NewBillStageBean.NewBillStageRows>()
    private val adapter = NewBillAddProcessAdapter()

    /**
     * Both defaults stay empty unless operateState is 1 and the record holds non-blank values; an
     * empty defaultTemplateId makes the code 1 reply fall back to the defaultFlag template.
     */
    private var defaultTemplateId = ""  // 业务流程模板id
    private var defaultNodeId = ""  // 节点id

    /**
     * Built on the first click and then reused for later clicks.
     */
    private var dialog: NewBillGoodsCategoryDialog? = null

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        // initData must run first so the edit defaults are set before the template reply is
        // matched against them.
        initData()
        setOnClick()
        getNewBillProcessTemplate()
    }

    private fun initData(){
        arguments?.let {
            moduleFlag = "${it.getString("ModuleFlag")}"  // 模块id
            operateState = it.getInt("OperateState", 0)
            // The string template turns an absent argument into the text "null", so data1 is never
            // null.
            val data1 = "${it.getString("NewQuotationData")}"
            if(!StringUtil.isBlank(data1)){
                data = GsonUtils.StringToGson(data1)
            }
            if(operateState == 1){  // 编辑时

                defaultTemplateId = if(!PatternUtil.isJsonBlank(data, "templateId")){
                    data["templateId"].asString
                }else{
                    ""
                }

                defaultNodeId = if(!PatternUtil.isJsonBlank(data, "nodeId")){
                    data["nodeId"].asString
                }else{
                    ""
                }
                // Only edit mode asks for the record's saved process nodes.
                getEditBillProcessTemplate()
            }
        }

        inflate.recycler.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.recycler.adapter = adapter
    }

    // 选择商机流程模板 监听
    private fun setOnClick(){
        // Rebuilt from templates on every click, so the dialog reflects the latest code 1 reply.
        val list = ArrayList<NewBillGoodCategoryBean>()
        inflate.tvTemplate.setOnClickListener {
            list.clear()
            for(i in 0 until templates.size){
                val bean = NewBillGoodCategoryBean()
                bean.catgName = templates[i].templateName
                bean.catgId = templates[i].templateId
                list.add(bean)
            }

            if(dialog == null){
                dialog = NewBillGoodsCategoryDialog(mContext, list, false, "选择商机流程模板")
                dialog?.setCancelable(true)
            }
            dialog?.show()
            // The listener is set again on every click and receives the chosen name and template
            // id.
            dialog?.setCreateListener { name, id ->
                inflate.tvTemplate.text = name
                // Linear search for the picked id among the loaded templates.
                var index = -1
                for(i in templates.indices){
                    if(templates[i].templateId == id){
                        index = i
                        break
                    }
                }
                adapter.setDataNotify(templates[index].templateInfo)
                inflate.imgNoData.visibility = View.GONE
                var nodeId = ""
                // Example: editing a record saved on template A at node N, picking A again reports
                // N, picking B reports B's first node; when not editing, the node id stays empty.
                if(operateState == 1){  // 商机编辑
                    nodeId = if(id == defaultTemplateId){
                        defaultNodeId  // 默认模板时，使用原来的流程节点
                    }else{
                        templates[index].templateInfo[0].nodeId
                    }
                }
                // Drops any sticky copy of the event still held by EventBus, so a later subscriber
                // cannot receive a superseded template.
                EventBus.getDefault().removeStickyEvent(EventUtils.NewBillAddProcessEvent::class.java)
                EventBus.getDefault().post(EventUtils.NewBillAddProcessEvent(templates[index].templateId,
                    nodeId, operateState))
            }
        }
    }

    /**
     * 获取商机流程模板列表
     */
    private fun getNewBillProcessTemplate(){
        val params: MutableMap<String, Any> = LinkedHashMap()
        // Pages from the start with size 100, so at most 100 templates are listed.
        params["from"] = 0
        params["size"] = 100
        params["isNewArchCompany"] = true
        // Code 1 routes the reply to the template branch of onSuccess.
        mPresenter.postRequestObjectAsBody(1, params, HttpManager.URLRequestObjectAsBodyKey.getNewBillProcessTemplate)
    }

    /**
     * 获取编辑商机时的商机流程节点
     */
    private fun getEditBillProcessTemplate(){
        val params: MutableMap<String, Any> = LinkedHashMap()
        // Reads the record id from the parsed data; this runs only in edit mode.
        val keyId = data["key_id"].asString
        params["keyId"] = keyId
        params["isNewArchCompany"] = true
        // Code 2 routes the reply to the node-list branch of onSuccess.
        mPresenter.getRequestArrayAsQuery(2, params, HttpManager.URLRequestArrayQueryMap.getNewBillBusinessProgress)
    }

    override fun stopLoading(code: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        App.hideLoading()
        // The toast is shown only for a non-blank message.
        if(!StringUtil.isBlank(msg))ToastUtil.show(mContext, msg)
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when(code){
            1 -> {
                val bean = GsonUtils.GsonToObject("$response", NewBillStageBean::class.java) as NewBillStageBean
                // Cleared before adding so a repeated load does not duplicate templates.
                templates.clear()
                templates.addAll(bean.rows)
                for(i in 0 until templates.size){
                    // Only the first matching template is applied: when editing a record that has a
                    // saved template, that template, so it goes out with its own saved node;
                    // otherwise the first with defaultFlag 1. If none matches, the view is left
                    // unchanged.
                    if(if(operateState == 1 && defaultTemplateId != "") templates[i].templateId == defaultTemplateId else templates[i].defaultFlag == 1){
                        inflate.tvTemplate.text = templates[i].templateName
                        adapter.setDataNotify(templates[i].templateInfo)
                        inflate.imgNoData.visibility = View.GONE
                        // 通知流程模板变更
                        EventBus.getDefault().removeStickyEvent(EventUtils.NewBillAddProcessEvent::class.java)
                        // Example: editing with defaultTemplateId "T1" and defaultNodeId "N3"
                        // shows T1 and posts (T1, N3, 1); a new record shows the defaultFlag 1
                        // template and posts an empty node id.
                        EventBus.getDefault().post(EventUtils.NewBillAddProcessEvent(templates[i].templateId, defaultNodeId, operateState))
                        break
                    }
                }
            }
            2 -> {
                // The code 2 reply is a JSON array of node entries, not a paged template object.
                val list = GsonUtils.GsonToObject("$response", object :
                    TypeToken<ArrayList<NewBillStageBean.NewBillStageRows.NewBillStageInfo?>?>() {}.type
                ) as ArrayList<NewBillStageBean.NewBillStageRows.NewBillStageInfo>

                // An empty node list leaves the view unchanged and posts nothing.
                if(!ListUtils.isEmpty(list)){
                    // The template name is taken from the first node entry.
                    inflate.tvTemplate.text = list[0].templateName
                    adapter.setDataNotify(list)
                    inflate.imgNoData.visibility = View.GONE
                    EventBus.getDefault().removeStickyEvent(EventUtils.NewBillAddProcessEvent::class.java)
                    EventBus.getDefault().post(
                        EventUtils.NewBillAddProcessEvent(defaultTemplateId, defaultNodeId, operateState)
                    )
                }
            }
        }
    }

    /**
     * No loading indicator is shown from this screen; the hide calls above run regardless.
     */
    override fun showLoading(content: String?, code: Int) { }
}
