/*
 * Presents a bottom sheet where the user filters quotation records by a date range and an owner,
 * then hands the chosen values back through OnScreenSelectedListener. The constructor's startTime,
 * endTime, selectCtid and selectName serve as the dialog's working state: the preset grid, both
 * date pickers, the owner event and the reset button overwrite them, and confirm reports whatever
 * they hold at that moment. Owner selection runs through another activity and comes back as an
 * EventBus event, so the dialog registers on the bus in onCreate and unregisters in dismiss. An
 * empty time string or a ctid of 0 means no filter on that field.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemFollowUpScreenBinding
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.views.mail.activity.AccountDropListActivity
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuotationRecordScreenDialog(context: Context, var listener: OnScreenSelectedListener, var startTime: String, var endTime: String, var selectCtid : Int, var selectName: String) :
    Dialog(context, R.style.ActionSheetDialogStyle), com.fm.mxemail.base.DefaultContract.View {
    private val mContext = context
    val defaultPresenter = com.fm.mxemail.base.DefaultPresenter(this)

    private val timeAdapter = GridAdapter()
    /**
     * Holds the five preset labels; the adapter draws them after its own leading "all" cell, so
     * label i appears at grid position i+1.
     */
    private lateinit var timeArr : ArrayList<String>

    private val inflate: com.fm.mxemail.databinding.DialogQuotationRecordScreenBinding by lazy {
        com.fm.mxemail.databinding.DialogQuotationRecordScreenBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(inflate.root)
        // With cancel disabled, the back key and outside taps do nothing; the dialog closes
        // through close or confirm, both of which run the overridden dismiss that unregisters from
        // EventBus.
        setCancelable(false) // 是否能取消
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            val lp = it.attributes
            lp.x = 0 // 新位置X坐标
            lp.y = 0 // 新位置Y坐标
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = lp
        }

        // Must be registered before the owner picker is launched, since the chosen owner only
        // arrives as an event; the check keeps the dialog from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        inflate.close.setOnClickListener {
            dismiss()
        }

        inflate.timeRecycler.layoutManager = GridLayoutManager(mContext,3)
        inflate.timeRecycler.adapter = timeAdapter
        timeArr = arrayListOf(
            mContext.getString(R.string.follow_up_time1),
            mContext.getString(R.string.follow_up_time2),
            mContext.getString(R.string.follow_up_time3),
            mContext.getString(R.string.follow_up_time4),
            mContext.getString(R.string.follow_up_time5))
        timeAdapter.setDataNotify(timeArr)

        // Positions include the adapter's leading "all" cell: 0 clears both bounds, 1 selects
        // today, 2 yesterday, and 3, 4 and 5 the 7, 14 or 30 days ending yesterday. The view
        // argument is always null, as the adapter passes null.
        timeAdapter.setListener { v, position ->
            when(position){
                0 -> {
                    startTime = ""
                    endTime = ""
                    inflate.startTime.text = mContext.getString(R.string.follow_up_start_time)
                    inflate.endTime.text = mContext.getString(R.string.follow_up_end_time)
                }
                1 -> {
                    updateScreenTime(0)
                }
                2 -> {
                    updateScreenTime(-1)
                }
                3 -> {
                    updateScreenTime(-7)
                }
                4 -> {
                    updateScreenTime(-14)
                }
                5 -> {
                    updateScreenTime(-30)
                }
            }
        }

        inflate.startTime.setOnClickListener {
            val dialog = DateSelectDialog(mContext)
            dialog.setOnDateSelectedListener(object :
                DateSelectDialog.OnDateSelectedListener {
                override fun onDateSelected(calendar: Calendar) {
                    // Snapping to 00:00:00 makes the start bound take in the whole chosen day; the
                    // stored value uses the full date-time format while the label shows only the
                    // date.
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    startTime =
                        TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMDHMS)
                    inflate.startTime.text = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
                }
            })
            dialog.show()
        }

        inflate.endTime.setOnClickListener {
            val dialog = DateSelectDialog(mContext)
            dialog.setOnDateSelectedListener(object :
                DateSelectDialog.OnDateSelectedListener {
                override fun onDateSelected(calendar: Calendar) {
                    // The end bound is pushed to 23:59:59 so records from any time on the chosen
                    // day fall inside the range.
                    calendar.set(Calendar.HOUR_OF_DAY, 23)
                    calendar.set(Calendar.MINUTE, 59)
                    calendar.set(Calendar.SECOND, 59)
                    endTime =
                        TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMDHMS)
                    inflate.endTime.text = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
                }
            })
            dialog.show()
        }

        inflate.ownerAdd.setOnClickListener {
            val intent = Intent(mContext, AccountDropListActivity::class.java)
            // Type 600 is the same value onEventMainThread filters on, so the owner is only
            // updated by events carrying that type.
            intent.putExtra("SelectOne", true)
            intent.putExtra("type", 600)
            mContext.startActivity(intent)
        }

        // Tapping the shown owner name drops the owner filter by setting ctid to 0; selectName
        // keeps its old value.
        inflate.ownerName.setOnClickListener {
            inflate.ownerName.visibility = View.GONE
            inflate.ownerAdd.visibility = View.VISIBLE
            selectCtid = 0
        }

        inflate.sortOk.setOnClickListener {
            // Sends the current working values, which may be empty strings or 0 when a filter has
            // been cleared.
            listener.onDateSelected(startTime, endTime, selectCtid ,selectName)
            dismiss()
        }

        // Reset returns every filter to its empty state and moves the grid highlight back to the
        // "all" cell, but keeps the dialog open; nothing is reported until confirm.
        inflate.sortCancel.setOnClickListener {
            inflate.ownerName.visibility = View.GONE
            inflate.ownerAdd.visibility = View.VISIBLE
            selectCtid = 0
            startTime = ""
            endTime = ""
            inflate.startTime.text = mContext.getString(R.string.follow_up_start_time)
            inflate.endTime.text = mContext.getString(R.string.follow_up_end_time)
            timeAdapter.selected = 0
            timeAdapter.notifyDataSetChanged()
        }

        // Restores the values passed in from an earlier use so the owner label and date labels
        // match them.
        if (selectCtid != 0){
            inflate.ownerAdd.visibility = View.GONE
            inflate.ownerName.visibility = View.VISIBLE
            inflate.ownerName.text = selectName
        }

        if (startTime != ""){
            // The label shows only the first ten characters of the stored value; a non-empty value
            // shorter than ten characters would throw here.
            inflate.startTime.text = startTime.subSequence(0,10)
        }

        if (endTime != ""){
            inflate.endTime.text = endTime.subSequence(0,10)
        }
    }

    // timeOut 为 0 时取今天，小于 0 时取截至昨天的 -timeOut 天
    private fun updateScreenTime(timeOut: Int){
        val calendar = Calendar.getInstance()
        // Negative offsets make the range end yesterday instead of today. With today the 20th: 0
        // gives the 20th 00:00:00 to 23:59:59; -1 gives the 19th alone; -7 moves to the 19th, then
        // shifts by -6 days to start on the 13th, covering seven whole days.
        if (timeOut < 0){
            calendar.add(Calendar.DATE, -1)
        }
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        endTime =
            TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMDHMS)
        inflate.endTime.text = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
        // The same calendar is reused, so the end bound has to be formatted before the time fields
        // are reset to midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // -1 needs no shift because only yesterday is wanted; the +1 makes up for the day already
        // subtracted above.
        if (timeOut < -1){
            calendar.add(Calendar.DATE, timeOut+1)
        }
        startTime =
            TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMDHMS)
        inflate.startTime.text = TimeUtil.getStringByEnglishFormat(calendar.time, TimeUtil.dateFormatYMD)
    }

    /**
     * Single-choice grid whose item count is the label list plus one leading "all" cell; selected
     * holds the highlighted adapter position and starts at 0.
     */
    inner class GridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private lateinit var mContext: Context
        private var list: ArrayList<String> = arrayListOf()

        var selected = 0

        fun setDataNotify(data: ArrayList<String>) {
            this.list = data
            notifyDataSetChanged()
        }

        fun setSelect(select: Int) {
            this.selected = select
            notifyDataSetChanged()
        }

        private var listener: BaseRecyclerAdapter.OnItemClick? = null
        fun setListener(listener: BaseRecyclerAdapter.OnItemClick) {
            this.listener = listener
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {

            // Kept here because onBindViewHolder needs a context for strings and colors, and
            // RecyclerView creates a holder before binding it.
            mContext = parent.context
            val holder = ItemFollowUpScreenBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ItemHolder(holder)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is ItemHolder) return
            holder.inflate.root.setOnClickListener {
                // The outer listener runs before the highlight moves; then every cell is rebound
                // so the old selection loses its highlight colors.
                this.listener?.onItemClick(null, position)
                selected = holder.adapterPosition
                notifyDataSetChanged()
            }
            if (position == 0) {
                holder.inflate.text.text = mContext.getString(R.string.mail_list_all)
            } else {
                // Shifted by one to skip the "all" cell at position 0.
                holder.inflate.text.text = list[position - 1]
            }
            if (selected == position) {
                holder.inflate.text.setTextColor(ContextCompat.getColor(mContext, R.color.red2))
                holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item_selected2)
            } else {
                holder.inflate.text.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.edit_color2
                    )
                )
                holder.inflate.text.setBackgroundResource(R.drawable.shape_follow_up_item)
            }
        }

        override fun getItemCount(): Int {
            return list.size + 1
        }


        inner class ItemHolder(val inflate: ItemFollowUpScreenBinding) :
            RecyclerView.ViewHolder(inflate.root)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.ContentSelEvent) {
        LG.i(
            "onEventMainThread event.type = " + event.type + " tag.size = " + event.tag.size
        )
        // Events of any other type are ignored, and so is an empty tag list, which leaves the
        // current owner unchanged.
        if (event.type == 600) {
            if (event.tag.isNotEmpty()) {
                // Only the first tagged entry is used.
                val sortModel = event.tag[0]
                inflate.ownerAdd.visibility = View.GONE
                inflate.ownerName.visibility = View.VISIBLE
                inflate.ownerName.text = sortModel.name
                selectCtid = sortModel.ctId.toInt()
                selectName = sortModel.name
            }
        }
    }

    interface OnScreenSelectedListener {
        fun onDateSelected(startTime: String, endTime: String, selectCtid: Int, selectName: String)
    }

    override fun dismiss() {
        // Unregistering in this override covers every close path, because close, confirm and any
        // outside dismiss call all run through it.
        super.dismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun showLoading(content: String, code: Int) {
    }

    override fun stopLoading(code: Int) {
    }

    override fun showErrorMsg(msg: String, code: Int) {
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
    }
}
