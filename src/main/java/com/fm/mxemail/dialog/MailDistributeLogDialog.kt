/*
 * A dialog anchored to the bottom of the screen that lists distribution log entries for one
 * MailDistributeRulesBean. Account ids are shown as real names. setParameter turns the bean into
 * display rows and hands them, together with one separate name (baseLog), to the adapter. The
 * adapter is created only in onCreate, so rows are displayed only when setParameter runs after the
 * dialog has been created. If no rows result, the no-data text is shown instead.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogMailDistributeLogBinding
import com.fm.mxemail.model.bean.MailDistributeRulesBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.mail.adapter.MailDistributeLogAdapter

class MailDistributeLogDialog(context: Context) : Dialog(context, R.style.CustomDialog) {
    private var mContext: Context
    private var mListener: ClickListenerInterface? = null
    private val inflate: DialogMailDistributeLogBinding by lazy {
        DialogMailDistributeLogBinding.inflate(
            layoutInflater
        )
    }
    private var adapter: MailDistributeLogAdapter? = null
    private var data: MailDistributeRulesBean? = null

    interface ClickListenerInterface {
        fun clickTop(position: Int)
    }


    fun setCreateListener(listener: ClickListenerInterface) {
        mListener = listener
    }

    /**
     * Builds a new row list on each call. In each row, revCtId holds a real name rather than an
     * id, and it is empty when accountMap has no entry for that id.
     */
    fun setParameter(data: MailDistributeRulesBean, accountMap: Map<String, PersonnelBean>) {
        this.data = data
        val list: ArrayList<MailDistributeRulesBean.DistributeLogList> =
            ArrayList<MailDistributeRulesBean.DistributeLogList>()
        var baseLog = ""
        // The assigned-log row is added only when its ruleId is not blank, and it always comes
        // first.
        if (!StringUtil.isBlank(
                data.assignedLog.ruleId
            )
        ) {
            var log = MailDistributeRulesBean().DistributeLogList()
            // Picks whose name becomes baseLog. Example: with opCtId "a" and revCtId "b", type 0
            // gives the row b's name and baseLog a's name; any other type gives b's name to both.
            var revCtId =
                if (data.assignedLog.type == 0) data.assignedLog.opCtId else data.assignedLog.revCtId
            val s = accountMap[data.assignedLog.revCtId]
            log.revCtId = s?.realName?.toString() ?: ""
            log.createDate = data.assignedLog.createDate
            log.ruleId = data.assignedLog.ruleId
            val p = accountMap[revCtId]
            baseLog = p?.realName?.toString() ?: ""

            list.add(log)
        }
        // History entries are appended in their source order after the optional assigned row.
        if (!ListUtils.isEmpty(data.distributeLogList)) {
            for (i in data.distributeLogList) {
                var log = MailDistributeRulesBean().DistributeLogList()
                val p = accountMap[i.revCtId]
                log.revCtId = p?.realName?.toString() ?: ""
                log.createDate = i.createDate
                log.ruleId = i.ruleId
                list.add(log)
            }
        }
        // Before onCreate the adapter is null, so the rows are dropped even though the no-data
        // text is hidden.
        if (list.size > 0) {
            inflate.txtNoData.setVisibility(View.GONE)
            adapter?.setDataNotify(list, baseLog)
        } else {
            inflate.txtNoData.setVisibility(View.VISIBLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.getRoot())
        init()
        setListener()
    }

    fun init() {
        setCancelable(true)
        // The dialog spans the full width at the bottom, and its height wraps the list.
        val window: Window = window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.CustomDialog)
        val lp: WindowManager.LayoutParams = window.attributes
        val d = context.resources.displayMetrics // 获取屏幕解析度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setAttributes(lp)
        inflate.rvList.setLayoutManager(LinearLayoutManager(context))
        adapter = MailDistributeLogAdapter()
        inflate.rvList.setAdapter(adapter)
    }


    private fun setListener() {
        inflate.ivCancel.setOnClickListener { dismiss() }
    }

    /**
     * Runs in declaration order after the property initializers above and assigns the field that
     * has no initializer.
     */
    init {
        this.mContext = context
    }
}
