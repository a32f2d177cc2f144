/*
 * Shows a bottom sheet for adding a reminder to one sales follow-up process entry, or for listing
 * and deleting that entry's existing reminders. The caller registers a ClickListenerInterface and
 * passes the entry through setParameter, which fills the reminder list and the counter. onCreate
 * sizes the window, builds the adapter and wires every click. The reminder people, the time and
 * the immediate switch are kept in fields until OK checks them and hands a parameter map to
 * clickOk; deleting a row hands its keyId to clickDeleteRemind.
 */
package com.fm.mxemail.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.DialogSalesFollowUpRemindBinding
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.SalesFollowUpBean
import com.fm.mxemail.utils.KeyBoardUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.adapter.SalesFollowUpNotesRemindAdapter
import java.util.ArrayList
import java.util.Calendar

/**
 * accounts is shared with ChoicePersonalDialog, and its isChecked flags are cleared in init;
 * accountMap is copied into the adapter whenever the list is filled.
 */
class SalesFollowUpNoteRemindDialog(
    context: Context,val accounts : ArrayList<PersonnelBean>,val accountMap: Map<String, PersonnelBean>
) : Dialog(context, R.style.CustomDialog) {

  private var mContext: Context = context

  /**
   * Because the binding is lazy, setParameter can reach tvCount before onCreate; setContentView
   * then reuses the same inflated views.
   */
  internal val inflate: DialogSalesFollowUpRemindBinding by lazy {
    DialogSalesFollowUpRemindBinding.inflate(layoutInflater)
  }

  private var mListener: ClickListenerInterface? = null
  private var adapter : SalesFollowUpNotesRemindAdapter? = null
  /**
   * Stays null until setParameter runs; in that case the OK map gets the text "null" for billId
   * and eventId, because toString on a null value gives "null".
   */
  private var data : SalesFollowUpBean.ProcessGroupVoList.TModuleProcessVoList? = null
  private var pvTime: TimePickerView? = null
  /**
   * Holds the entry's own list object, not a copy, and delete uses it to turn a row position into
   * a keyId.
   */
  private var lists : ArrayList<SalesFollowUpBean.ProcessGroupVoList.TModuleProcessVoList.TModuleProcessRemindHistoryVos> = ArrayList()
  /**
   * Filled only by the people picker; while it is blank, OK is refused.
   */
  var targets: String = ""
  private var immediatelyRemind = false

  /**
   *  接受按钮点击事件接口
   */
  interface ClickListenerInterface {
    fun clickOk(params : MutableMap<String,Any?>)
    fun clickDeleteRemind(params :MutableMap<String,Any?>)
  }

  fun setCreateListener(listener: ClickListenerInterface) {
    this.mListener = listener
  }

  /**
   * The count text and visibility always update, but the adapter gets the rows only if it already
   * exists, which means after onCreate, so call this after show for the list to show rows.
   */
  fun setParameter(data: SalesFollowUpBean.ProcessGroupVoList.TModuleProcessVoList){
    this.data = data
    this.lists = data.tModuleProcessRemindHistoryVos
    if(!ListUtils.isEmpty(lists)){
      inflate.tvCount.visibility = View.VISIBLE
      inflate.tvCount.text = "已有${lists.size}个提醒"
      adapter?.setDataNotify(lists,accountMap.toMutableMap())
    }else{
      inflate.tvCount.visibility = View.GONE
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(inflate.root)
    //初始化界面控件
    init()
    setListener()
  }

  /**
   * Empty until a time is picked; the immediate switch clears it again.
   */
  private var deliveryTime : String = ""
  /**
   * "2" means a scheduled reminder, which needs deliveryTime; "1" means immediate, which skips the
   * time check.
   */
  private var immediatelyType : String = "2"

  fun init() {
    setCancelable(true)
    val window = window!!
    //设置弹出位置
    window.setGravity(Gravity.BOTTOM)
    //设置弹出动画
    window.setWindowAnimations(R.style.animationStyleBottom)
    val lp = window.attributes
    val d = context.resources.displayMetrics // 获取屏幕尺寸
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT //  宽度设置为屏幕
    // For example, on a screen 2000 pixels tall, the dialog is 1800 pixels high.
    lp.height = (d.heightPixels * 0.9).toInt() // 高度设置为屏幕的0.9
    window.attributes = lp

    // Clears selection flags left on the shared account list, so the people picker starts with
    // nobody chosen.
    for (i in accounts.indices) {
      accounts[i].isChecked = false
    }

    inflate.rvRecord.layoutManager = LinearLayoutManager(context)
    adapter = SalesFollowUpNotesRemindAdapter()
    inflate.rvRecord.adapter = adapter
    adapter?.setOnItemClickListener(object  : SalesFollowUpNotesRemindAdapter.OnItemClickListener{
      override fun onItemDeleteRemindListener(position: Int) {
          AlertFragmentDialog.Builder(mContext as FragmentActivity)
            .setContent(mContext.getString(R.string.email_delete))
            .setLeftBtnText(mContext.getString(R.string.sheet_dialog_cancel))
            .setRightBtnText(mContext.getString(R.string.sheet_ok))
            .setRightCallBack{
              val params = mutableMapOf<String, Any?>()
              // The position is an index into lists, the same list given to the adapter, so both
              // must stay the same object.
              params["keyId"] = this@SalesFollowUpNoteRemindDialog.lists[position].keyId
              params["isNewArchCompany"] = true
              mListener?.clickDeleteRemind(params)
              // The local list is not changed; the dialog closes and leaves any refresh to the
              // listener.
              inflate.tvCount.visibility = View.GONE
              dismiss()
            }
            .build()
      }
    })
  }

  private fun setListener() {
    inflate.llyState.setOnClickListener {
      // The chosen ids go to targets and the display names to tvState; a later choice overwrites
      // both.
      val customTimeSelect = ChoicePersonalDialog( mContext, accounts, 1,"选择提醒人")
      customTimeSelect.show()
      customTimeSelect.setCreateListener(object : ChoicePersonalDialog.ClickListenerInterface {
        override fun clickOk(ids: String, names: String) {
          inflate.tvState.setText(names)
          targets = ids
        }
      })

    }

    inflate.llyTime.setOnClickListener {
      // With all six flags on, the picker offers year through second, and the chosen time is also
      // written into tvTime.
      initTimeData(true, true, true, true, true, true)
      KeyBoardUtils.hideInput(mContext, inflate.etContent)
    }

    inflate.sortCancel.setOnClickListener {
      this.dismiss()
    }

    inflate.sortOk.setOnClickListener {
      val input = inflate.etContent.text.toString().trim()
      // The checks run in order: content, then the time (only in scheduled mode), then the people,
      // and only the first failure is shown.
      if (StringUtil.isBlank(input)) {
        ToastUtil.show(mContext, "请输入提醒内容")
      } else if (immediatelyType == "2" && StringUtil.isBlank(deliveryTime)) {
        ToastUtil.show(mContext, "请选择提醒时间")
      } else if (StringUtil.isBlank(targets)) {
        ToastUtil.show(mContext, "请选择提醒人")
      } else {
        val params = mutableMapOf<String, Any?>()
        params["msgBody"] = input
        params["iType"] = immediatelyType
        params["deliveryTime"] = deliveryTime
        params["targets"] = targets
        params["billId"] = data?.masterId.toString()
        params["eventId"] = data?.keyId.toString()
        mListener?.clickOk(params)
        dismiss()
      }
    }

    // Switches from the add form to the reminder list and hides the save bar; tvBackAdd reverses
    // every one of these changes.
    inflate.tvCount.setOnClickListener {
      inflate.rlyAddRemind.visibility = View.GONE
      inflate.rvRecord.visibility = View.VISIBLE
      inflate.tvTitle.text = "提醒列表（${lists.size}）"
      inflate.tvCount.visibility = View.GONE
      inflate.tvBackAdd.visibility = View.VISIBLE
      inflate.llySave.visibility = View.GONE
    }

    inflate.tvBackAdd.setOnClickListener {
      inflate.rlyAddRemind.visibility = View.VISIBLE
      inflate.rvRecord.visibility = View.GONE
      inflate.tvTitle.text = "提醒通知"
      inflate.tvCount.visibility = View.VISIBLE
      inflate.tvBackAdd.visibility = View.GONE
      inflate.llySave.visibility = View.VISIBLE
    }

    // In immediate mode, tvTime shows the current time only as a display, while deliveryTime stays
    // empty. Turning the switch off does not restore a time, so one must be picked again before OK
    // passes.
    inflate.llyImmediatelyRemind.setOnClickListener {
      immediatelyRemind = !immediatelyRemind
      if (immediatelyRemind) {
        inflate.ivImmediatelyRemind.setImageResource(R.mipmap.round_click)
        inflate.tvRemindTimeTitle.setTextColor(Color.parseColor("#999999"))
        inflate.llyTime.isClickable = false
        deliveryTime = ""
        inflate.tvTime.text = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS)
        immediatelyType = "1"
      } else {
        inflate.ivImmediatelyRemind.setImageResource(R.mipmap.round_noclick_grey)
        inflate.tvRemindTimeTitle.setTextColor(Color.parseColor("#111111"))
        inflate.llyTime.isClickable = true
        immediatelyType = "2"
      }
    }
  }

  /**
   * 设置时间选择器
   *
   */
  private fun initTimeData(timeY: Boolean, timeM: Boolean, timeD: Boolean, timeH: Boolean, timeMin: Boolean, timeS: Boolean) {
    // The picker opens on the current day from TimeUtil, limited to 1 January 2018 through 30
    // December 2030, because Calendar months count from 0.
    val selectedDate = Calendar.getInstance()
    selectedDate.time = TimeUtil.getDateByFormat(TimeUtil.getCurrentDay2(), TimeUtil.dateFormatYMDHMS)
    val startDate = Calendar.getInstance()
    startDate.set(2018, 0, 1)
    val endDate = Calendar.getInstance()
    endDate.set(2030, 11, 30)

    // Each confirmed selection is formatted by TimeUtil and always stored in deliveryTime; tvTime
    // is updated only when all six fields are on.
    val pvTimeBuilder = TimePickerBuilder(mContext , OnTimeSelectListener { date, v ->
      val dataTime = TimeUtil.formatDataByShanghai(TimeUtil.dateFormatYMDHMS, date!!.time)
      if (timeY && timeM && timeD && timeH && timeMin && timeS) {
        inflate.tvTime.text = dataTime
      }
      deliveryTime = dataTime
    })
      .setTimeSelectChangeListener { date -> Log.e("qsd", "pvTime onTimeSelectChanged:" + date!!.time) }
      .setType(booleanArrayOf(timeY, timeM, timeD, timeH, timeMin, timeS))
      .setLabel("", "", "", "", "", "")
      .isCenterLabel(true)
      .setCancelText(mContext.resources.getString(R.string.cancel))
      .setSubmitText(mContext.resources.getString(R.string.sure))
      .setSubCalSize(14)
      .setItemVisibleCount(7)
      .setLineSpacingMultiplier(1.3f)
      .setDividerColor(Color.DKGRAY)
      .setSubmitColor(Color.RED)
      .setCancelColor(Color.parseColor("#303133"))
      .setContentTextSize(21)
      .setDate(selectedDate)
      .setRangDate(startDate, endDate)
    // A new picker is built on each tap and shown as its own dialog, stretched to full width and
    // pinned to the bottom so it matches this sheet.
    pvTime = pvTimeBuilder.setDecorView(null).isDialog(true).build()
    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
    params.leftMargin = 0
    params.rightMargin = 0
    pvTime?.dialogContainerLayout?.layoutParams = params
    pvTime?.dialog?.window?.setGravity(Gravity.BOTTOM)
    pvTime?.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    pvTime?.show()
  }


}
