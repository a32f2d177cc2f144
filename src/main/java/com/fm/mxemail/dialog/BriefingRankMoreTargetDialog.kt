/*
 * Shows a bottom sheet of ranking rows that starts with the rows passed in and loads more from the
 * server as the user scrolls to the end. init sizes the window and binds the list. onLoadMore asks
 * the presenter for the next page using the lastId cursor. onSuccess turns each returned target
 * detail into a row for the yearly, quarterly or monthly period chosen by part11TimeState and
 * part11TimeContent, then appends it to lists. The size field links these steps: it holds the
 * count of the last batch, and once a batch comes back empty no further requests are sent. Tapping
 * a row closes the dialog and hands that row to the listener.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.DialogBriefingRankMoreTargetBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.BriefingCustomerObjectiveBean
import com.fm.mxemail.model.bean.BriefingRankBean
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.workbench.adapter.BriefingSalesTargetAdapter
import com.jcodecraeer.xrecyclerview.XRecyclerView

class BriefingRankMoreTargetDialog(context:Context, private val lists: ArrayList<BriefingRankBean>,private val isLanguageEn: Boolean,private var lastId:String,
                                   private val year:Int,private val part11TimeContent:Int,private val part11TimeState: Int) : Dialog(context, R.style.CustomDialog),DefaultContract.View,
    XRecyclerView.LoadingListener {
    /**
     * Inflated on first access, which happens in setContentView in onCreate; every view lookup
     * goes through this binding.
     */
    private val inflater: DialogBriefingRankMoreTargetBinding by lazy {
        DialogBriefingRankMoreTargetBinding.inflate(layoutInflater)
    }
    private var mContext: Context = context
    private var mListener: ClickListenerInterface? = null
    private var mPresenter: DefaultPresenter? = null
    /**
     * Number of rows in the most recent batch, first the initial list and then each page;
     * onLoadMore sends a request only while it is above zero.
     */
    private var size = 0
    private val rankTargetAdapter = BriefingSalesTargetAdapter()
    fun setCreateListener(listener: ClickListenerInterface) {
        this.mListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflater.root)
        // The presenter must exist before any load-more request, since
        // getBriefingCustomerObjective reaches it through a null-safe call and would send nothing
        // otherwise.
        mPresenter = DefaultPresenter(this)
        init()
        setListener()
    }

    fun init(){
        setCancelable(true)
        val dialogWindow: Window = window!!
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom)
        //设置弹出位置,点击外面是否消失
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        //得到窗口的大小对象
        val d:DisplayMetrics= context.resources.displayMetrics
        //获取宽度
        lp.width = WindowManager.LayoutParams.FILL_PARENT
        //获取高度
        if (lists.size>=10){
            // Ten or more initial rows take 95% of the screen height, for example 2280 px on a
            // 2400 px screen; shorter lists wrap their content.
            lp.height= (d.heightPixels*0.95).toInt()
        }else{
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        dialogWindow.attributes=lp
        size=lists.size

        // Only the load-more footer is active; pull-to-refresh is off, which is why onRefresh is
        // left empty.
        inflater.rvPart5List.setPullRefreshEnabled(false)
        inflater.rvPart5List.setLoadingMoreEnabled(true)
        inflater.rvPart5List.setRefreshProgressStyle(22)
        inflater.rvPart5List.setLoadingMoreProgressStyle(2)
        inflater.rvPart5List.setLoadingListener(this)
        inflater.rvPart5List.layoutManager = LinearLayoutManager(context)
        inflater.rvPart5List.adapter =rankTargetAdapter
        rankTargetAdapter.setDataNotify(lists, 0,isLanguageEn)
    }

    private fun setListener(){
        inflater.ivCancel.setOnClickListener {
            dismiss()
        }
        rankTargetAdapter.setOnItemClickListener(object :BriefingSalesTargetAdapter.OnItemClickListener{
            override fun onItemDetailListener(bean: BriefingRankBean) {
                // Closes the dialog first, then passes the tapped row to the listener if one was
                // set.
                dismiss()
                mListener?.setOnClickItem(bean)
            }
        })
    }

    interface ClickListenerInterface{
        fun setOnClickItem(bean: BriefingRankBean)
    }

    /**
     * Requests one page of six targets for the given year, with lastId as the paging cursor; the
     * cursor is left out when blank, and the reply arrives in onSuccess under request code 1.
     */
    private fun getBriefingCustomerObjective(){
        val map = LinkedHashMap<String?, Any?>()
        map["year"] = year
        map["pageSize"] = 6
        if (!StringUtil.isBlank(lastId)){
            map["lastId"] =lastId
        }
        map["isNewArchCompany"] =true
        mPresenter?.postRequestObjectAsBody(1,map,HttpManager.URLRequestObjectAsBodyKey.getBriefingCustomerObjective)
    }

    override fun showLoading(content: String?, code: Int) {}

    /**
     * Ends the load-more footer spinner once a request finishes; showErrorMsg does the same before
     * showing the message.
     */
    override fun stopLoading(code: Int) {
        inflater.rvPart5List.loadMoreComplete()
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        inflater.rvPart5List.loadMoreComplete()
        ToastUtil.show(context, msg)
    }

    /**
     * Only request code 1, the page request, is handled here; lastId and size are taken from this
     * page so the next scroll continues after it.
     */
    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any?>?, query: Map<String?, Any?>?) {
        if (code==1){
            val bean= GsonUtils.GsonToObject(
                response.toString(),
                BriefingCustomerObjectiveBean::class.java
            ) as BriefingCustomerObjectiveBean
            val list=bean.companyTargetDetailVOList?: arrayListOf()
            lastId=bean.lastId
            size=list.size
            for (itemBean in list){
                val rankBean=BriefingRankBean()
                rankBean.rank=itemBean.salesTargetConfig.keyId
                rankBean.nickName=itemBean.salesTargetConfig.name
                rankBean.currency=itemBean.salesTargetConfig.currency
                // 0 picks the annual figures, 1 a quarter selected by part11TimeContent (0 to 3),
                // and any other value the month at index part11TimeContent.
                when(part11TimeState){
                    0->{
                        rankBean.completionValue=itemBean.annualPerformanceProgress.completionValue
                        rankBean.targetValue=itemBean.annualPerformanceProgress.targetValue
                    }
                    1->{
                        // first month index of the selected quarter
                        var item=part11TimeContent
                        item = if (item > 2) {
                            item + 6
                        } else {
                            item * 3
                        }
                        var targetValues=0.0
                        // subList excludes its end, so for part11TimeContent 1 the start is 3 and
                        // months 3, 4 and 5 are summed, while 3 maps to 9 and covers months 9 to
                        // 11; the monthly list needs at least start plus three entries.
                        for (itemBeans in itemBean.monthlyPerformanceProgressList.subList(item,item+3)){
                            targetValues+=itemBeans.completionValue
                        }
                        rankBean.completionValue=targetValues
                        // Completion is summed from the months, but the target is read from the
                        // quarterly summary.
                        rankBean.targetValue= when(part11TimeContent){
                            0->{
                                itemBean.annualQuarterProgressVO.firstQuarter
                            }
                            1->{
                                itemBean.annualQuarterProgressVO.secondQuarter
                            }
                            2->{
                                itemBean.annualQuarterProgressVO.thirdQuarter
                            }
                            else->{
                                itemBean.annualQuarterProgressVO.fourthQuarter
                            }
                        }
                    }
                    else->{
                        // Here part11TimeContent is used directly as an index into the monthly
                        // list.
                        rankBean.completionValue=itemBean.monthlyPerformanceProgressList[part11TimeContent].completionValue
                        rankBean.targetValue=itemBean.monthlyPerformanceProgressList[part11TimeContent].targetValue
                    }
                }
                lists.add(rankBean)
            }
            // The whole accumulated list, initial rows plus every loaded page, is handed to the
            // adapter again.
            rankTargetAdapter.setDataNotify(lists, 0,isLanguageEn)
        }
    }

    override fun onLoadMore() {
        // With an empty last batch only the footer is closed; nothing else resets size, so paging
        // stops for good.
        if (size>0){
            getBriefingCustomerObjective()
        }else{
            inflater.rvPart5List.loadMoreComplete()
        }
    }

    override fun onRefresh() {

    }
}
