/*
 * Shows the fields of a bill being created or edited as rows in a RecyclerView, choosing each
 * row's layout from the field's controlTypeId. getItemViewType maps each
 * CustomAddListBean.ViewFieldList to a view type, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder fills it and wires clicks that report back through
 * OnItemClickListener. Typing in keyboard rows goes through the one shared textWatcher into the
 * field at etFocusPos; focus listeners set and reset that index, and etViewMap keeps each
 * position's EditText so other rows can clear its focus. Edits are written straight into the list
 * objects the caller passed to setDataNotify, and nothing is shown until that call.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemCustomAddStyle11Binding
import com.fm.mxemail.databinding.ItemCustomAddStyle1Binding
import com.fm.mxemail.databinding.ItemCustomAddStyle2Binding
import com.fm.mxemail.databinding.ItemCustomAddStyle3Binding
import com.fm.mxemail.databinding.ItemCustomAddStyle4Binding
import com.fm.mxemail.databinding.ItemCustomAddStyle5Binding
import com.fm.mxemail.databinding.ItemCustomAddStyle6Binding
import com.fm.mxemail.databinding.ItemCustomAddStyle7Binding
import com.fm.mxemail.databinding.ItemCustomAddStyle8Binding
import com.fm.mxemail.databinding.ItemCustomAddStyleDefaultBinding
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.custom.activity.CustomRepeatActivity
import com.fm.mxemail.views.custom.adapter.MultipleWebAdapter
import com.fm.mxemail.views.custom.adapter.SocialMediaAdapter
import com.fm.mxemail.views.workbench.adapter.WriteLogAnnexAdapter
import com.fm.mxemail.views.workbench.adapter.WriteLogPicAdapter

/**
 * 功能：自定义模块-单据新建或编辑 各种类型部件适配器
 */
class NewBillAddPriceStyleAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder from the parent view, so any use before the first holder is
     * created throws as an uninitialized lateinit.
     */
    private lateinit var mContext: Context
    /**
     * Replaced by reference in setDataNotify, not copied; every listener below writes into these
     * field objects, so the caller's list holds the user's edits.
     */
    private var list = ArrayList<CustomAddListBean.ViewFieldList>()
    /**
     * 0 means add mode, which reads each field's addEditState; any other value means edit mode,
     * which reads editEditState.
     */
    private var editState = 0
    private var sensitiveName = 0 //是否开启客户保密
    /**
     * Compared with "NewBF004" to decide masking, and passed on to CustomRepeatActivity and
     * MultipleWebAdapter.
     */
    private var moduleFlag = ""
    /**
     * Nullable; callbacks use safe calls or null checks, so without a listener clicks only do the
     * local work such as clearing focus.
     */
    private var mListener: OnItemClickListener? = null

    //普通文本编辑后的值
    var etTextAry = SparseArray<String>()
    //普通文本编辑状态具体哪项发生了改变
    var etFocusPos = -1//默认-1
    //普通文本状态监听器
    var textWatcher: TextWatcher = object : TextWatcher {
        // The shared watcher only acts once the edit is complete, in afterTextChanged.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
        // A single watcher instance serves every keyboard row, so the row that is written is the
        // one named by etFocusPos, not the EditText that fired. That is why binding removes the
        // watcher before calling setText.
        override fun afterTextChanged(s: Editable) {
            Log.e("tag","index=$etFocusPos,save=$s")
            // At -1 no row is focused and the change is dropped. Example: row 3 focused, user
            // types " 12 ", so list[3].inDefaultValue and etTextAry[3] both become "12".
            if (etFocusPos >= 0) {
                list[etFocusPos].inDefaultValue = s.toString().trim()
                // Marks the row as edited, which the focus-loss checks (duplicate lookup,
                // onItemGetCustomNamesListener) need before they fire.
                list[etFocusPos].isFocus = true //变内容之后置为true
                etTextAry.put(etFocusPos, s.toString().trim())
            }
        }
    }

    //回收布局执行
    fun setRecycleScrollUp() {
        // Acts only when the tracked row was edited and its EditText has been bound. isFocus is
        // reset before clearFocus, so the focus-loss listener then sees false and skips the
        // duplicate and name callbacks for this row.
        if (etFocusPos >= 0 &&
            list[etFocusPos].isFocus
            && etViewMap.containsKey(etFocusPos)) {
            list[etFocusPos].isFocus = false
            etViewMap[etFocusPos]!!.clearFocus()
        }
    }

    /**
     * notifyDataSetChanged rebinds every row. etFocusPos and etViewMap are left as they are, so
     * they still refer to positions from the earlier data.
     */
    fun setDataNotify(list: ArrayList<CustomAddListBean.ViewFieldList>,
                      editState: Int) {
        this.list = list
        this.editState = editState
        notifyDataSetChanged()
    }

    /**
     * No notify here; the new values take effect the next time rows are bound.
     */
    fun setSensitiveState(sensitiveName: Int, moduleFlag: String) {
        this.sensitiveName = sensitiveName
        this.moduleFlag = moduleFlag
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every holder is created from the same parent, so reassigning this on each call keeps one
        // context.
        mContext = parent.context
        // Negative types are built-in row kinds, while positive types are controlTypeIds. -3 and
        // -4 share the style-8 layout but use different holders. -99 from getItemViewType, and any
        // id not listed, falls to the default holder.
        return when (viewType) {
            -1 -> Item1Holder(ItemCustomAddStyle1Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            -2 -> Item2Holder(ItemCustomAddStyle2Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            -3 -> Item8Holder(ItemCustomAddStyle8Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            -4 -> Item9Holder(ItemCustomAddStyle8Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            -5 -> Item10Holder(ItemCustomAddStyle11Binding.inflate(LayoutInflater.from(parent.context), parent, false))

            //需要打开键盘的输入样式
            1,2,4,14 -> Item5Holder(ItemCustomAddStyle5Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            //需要打开弹窗的输入样式
            3,5,7,8,9,10501 -> Item3Holder(ItemCustomAddStyle3Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            //星级评分
            23 -> Item4Holder(ItemCustomAddStyle4Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            //选择图片
            12,15 -> Item6Holder(ItemCustomAddStyle6Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            //选择附件
            11 -> Item7Holder(ItemCustomAddStyle7Binding.inflate(LayoutInflater.from(parent.context), parent, false))

            else -> ItemDefaultHolder(
                ItemCustomAddStyleDefaultBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false))
        }
    }

    /**
     * Guards against a bind arriving for a position beyond a list that was replaced with a shorter
     * one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list.size <= position) return
        val item = list[position]
        //自定义部件样式类型
        if (holder is Item1Holder) {
            //标题
            holder.inflate.tvTitle.text = item.cnFieldCaption ?: ""

        } else if (holder is Item2Holder) {
            //标题
            holder.inflate.tvTitle.text = item.cnFieldCaption ?: ""

            // 内容
            if (StringUtil.isBlank(item.inDefaultValue)) {
                // No location yet: show the select prompt, hide the location icon and use the
                // arrow icon. Once a value exists the same icon turns into a delete button.
                holder.inflate.tvContent.text = mContext.getString(R.string.quotation_mail_select)
                holder.inflate.ivLocation.visibility = View.GONE
                holder.inflate.ivRight.setImageResource(R.mipmap.calendar_right)
            }else {
                // The stored value is rendered as HTML, so markup in inDefaultValue shows
                // formatted rather than as raw text.
                holder.inflate.tvContent.text = Html.fromHtml(item.inDefaultValue)
                holder.inflate.ivLocation.visibility = View.VISIBLE
                holder.inflate.ivRight.setImageResource(R.mipmap.icon_delete)
            }

            //图片列表
            val adapter = WriteLogPicAdapter()
            // A new picture adapter and layout manager are made on every bind, so nothing from a
            // recycled row's previous item is kept.
            holder.inflate.rvLocation.layoutManager = GridLayoutManager(mContext, 4)
            holder.inflate.rvLocation.adapter = adapter
            // Passes false where the picture row in Item6Holder passes true, and the delete
            // callback below is left empty.
            adapter.setDataNotify(item.files ?: ArrayList(),false)
            // Only the look action is forwarded; the inner position argument is dropped because
            // onItemLookListener takes just name and url.
            adapter.setOnItemClickListener(object : WriteLogPicAdapter.OnItemClickListener{
                override fun onItemLookListener(name: String, url: String, position: Int) {
                    mListener?.onItemLookListener(name, url)
                }
                override fun onItemDeleteListener(insidePosition: Int, key: String) {}
            })

            // Clearing is reported only when a location is stored, so tapping the arrow icon on an
            // empty row does nothing.
            holder.inflate.ivRight.setOnClickListener {
                if (!StringUtil.isBlank(item.inDefaultValue)) {
                    mListener?.onItemCleanLocationPhotoListener(position)
                }
            }
            // A tap on the row does three things in order: opens location for type -2, closes the
            // keyboard row being edited, then runs pending duplicate or name checks across the
            // list.
            holder.inflate.root.setOnClickListener {
                //-2定位
                if (mListener != null) {
                    // Only controlTypeId -2 starts the location flow; other types reaching this
                    // holder just run the checks below.
                    if (item.controlDataConfig.controlTypeId != null
                        && item.controlDataConfig.controlTypeId?.toInt() == -2) {
                        mListener?.onItemLocationPhotoListener(position)
                    }
                }

                //键盘输入框还原
                if (etFocusPos >= 0
                    && !StringUtil.isBlank(list[etFocusPos].inDefaultValue)
                    && list[etFocusPos].isFocus) {

                    // Focus is cleared only for a unique-checked row; clearFocus fires that row's
                    // focus-loss listener, which then starts its duplicate check because isFocus
                    // is still true.
                    if (list[etFocusPos].uniqueCheck != null
                        && list[etFocusPos].uniqueCheck == 1
                        && etViewMap.containsKey(etFocusPos)) {
                        etViewMap[etFocusPos]!!.clearFocus()
                    }
                }

                //重复项目可编辑拖动还原文本框样式
                for ((i,v) in list.withIndex()) {
                    // For unique-checked multi-entry fields (web, tel, mobile, mailAddress,
                    // whatsapp) the first focused non-blank websiteList entry is reported as
                    // (entryIndex, fieldIndex), and the inner break lets each such field report
                    // once.
                    if (list[i].uniqueCheck != null && list[i].uniqueCheck == 1
                        && (list[i].fieldName.equals("web")
                        || list[i].fieldName.equals("tel")
                        || list[i].fieldName.equals("mobile")
                        || list[i].fieldName.equals("mailAddress")
                        || list[i].fieldName.equals("whatsapp"))
                    ) {
                        for ((index,value) in list[i].websiteList.withIndex()) {
                            if (list[i].websiteList[index].isFocus
                                && !StringUtil.isBlank(list[i].websiteList[index].inDefaultValue)) {

                                // The break here leaves only the loop over websiteList entries, so
                                // the scan goes on to later fields.
                                mListener?.onItemWebDuplicateCheckListener(index, i)
                                break
                            }
                        }

                    }else {
                        //曾获悉客户
                        if (list[i].isFocus
                            && !StringUtil.isBlank(list[i].inDefaultValue)
                            && (list[i].fieldName.equals("salePrice")
                                    || list[i].fieldName.equals("saleQty")
                                    || list[i].fieldName.equals("boxQty")
                                    || list[i].fieldName.equals("unitVol")
                                    || list[i].fieldName.equals("unitGW")
                                    || list[i].fieldName.equals("unitNW")
                                    || list[i].fieldName.equals("unitQty")
                                    || list[i].fieldName.equals("totProdAmt")
                                    || list[i].fieldName.equals("totAddFee")
                                    || list[i].fieldName.equals("totDeductFee"))) {

                                // This break leaves the outer loop, so only the first focused
                                // non-blank numeric field, such as salePrice or saleQty, asks for
                                // names.
                                mListener?.onItemGetCustomNamesListener(i)
                                break
                            }
                    }
                }
            }

        } else if (holder is Item3Holder) {
            //标题
            holder.inflate.tvTitle.text = item.cnFieldCaption ?: ""

            // 内容
            if (moduleFlag.equals("NewBF004") && sensitiveName == 1
                && (item.fieldName.equals("custId") || item.fieldName.equals("contId"))) {
                // Masking needs all three conditions: module "NewBF004", sensitiveName 1, and
                // field custId or contId. Every other case shows the raw value.
                holder.inflate.tvContent.text =
                    PatternUtil.hideSensitiveCustomName(item.inDefaultValue, sensitiveName)
            }else {
                holder.inflate.tvContent.text = item.inDefaultValue
            }

            //输入框样式
            if (StringUtil.isBlank(item.inDefaultValue)) {
                holder.inflate.tvContent.setTextColor(Color.parseColor("#909399"))
            }else {
                holder.inflate.tvContent.setTextColor(Color.parseColor("#111111"))
            }

            //编辑查看状态(必填,选填,禁用,隐藏)1,3是可编辑状态
            val strEditState = if (editState == 0) item.addEditState!! else item.editEditState!!
            // Edit states 1 and 3 are editable; any other value gets the #909399 title and content
            // colors and no required star. The !! requires addEditState in add mode and
            // editEditState in edit mode to be set.
            if (strEditState == 1
                || strEditState == 3) {
                //是否必填,0否,1是
                if (item.isNotNull!=null && item.isNotNull == 1) {
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set from its intrinsic minimum size first.
                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)!!
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    holder.inflate.tvTitle.setCompoundDrawables(drawable,null,null,null)
                }else {
                    holder.inflate.tvTitle.setCompoundDrawables(
                        null,null,null,null)
                }
                holder.inflate.tvTitle.setTextColor(Color.parseColor("#111111"))
                holder.inflate.tvContent.setTextColor(Color.parseColor("#111111"))
            }else {
                holder.inflate.tvTitle.setCompoundDrawables(
                    null,null,null,null)

                holder.inflate.tvTitle.setTextColor(Color.parseColor("#909399"))
                holder.inflate.tvContent.setTextColor(Color.parseColor("#909399"))
            }

            // The row tap opens the popup first, then clears focus on the keyboard row being
            // edited, which runs its focus-loss checks.
            holder.inflate.root.setOnClickListener {
                //弹窗选择类型
                if (mListener != null) {
                    // Only these six popup control types open the selection dialog.
                    if (item.controlDataConfig.controlTypeId != null
                        && (item.controlDataConfig.controlTypeId?.toInt() == 3
                                || item.controlDataConfig.controlTypeId?.toInt() == 5
                                || item.controlDataConfig.controlTypeId?.toInt() == 7
                                || item.controlDataConfig.controlTypeId?.toInt() == 8
                                || item.controlDataConfig.controlTypeId?.toInt() == 9
                                || item.controlDataConfig.controlTypeId?.toInt() == 10501)
                    ) { //非编辑状态不弹窗
                        // The popup is gated on strEditState != 0 alone, not on the 1/3 test used
                        // for coloring above.
                        if (strEditState != 0) {
                            mListener!!.onItemSpinnerListener(position)
                        }
                    }
                }

                //键盘输入框还原
                if (etFocusPos >= 0
                    && !StringUtil.isBlank(list[etFocusPos].inDefaultValue)
                    && list[etFocusPos].isFocus
                    && etViewMap.containsKey(etFocusPos)) {
                    // Clearing focus on the edited row fires its focus-loss listener, which runs
                    // its pending duplicate or name checks.
                    etViewMap[etFocusPos]!!.clearFocus()
                }
            }

        } else if (holder is Item4Holder) {
            //标题
            holder.inflate.tvTitle.text = item.cnFieldCaption ?: ""

            //初始化
            val score = if (!StringUtil.isBlank(item.inDefaultValue)) {
                // The stored value is parsed as a Float, e.g. "4" gives a rating of 4. A
                // non-numeric string throws NumberFormatException.
                item.inDefaultValue!!.toFloat()
            }else {
                0f
            }
            // The old listener belongs to whatever item this recycled holder last showed; removing
            // it stops the programmatic rating set below from being written into that item.
            holder.inflate.describeScore.setOnRatingBarChangeListener(null)
            holder.inflate.describeScore.rating = score

            // Only the whole part of the rating is stored, e.g. 3.5 stars becomes "3".
            holder.inflate.describeScore.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                item.inDefaultValue = rating.toInt().toString()
            }

        } else if (holder is Item5Holder) {
            //标题
            holder.inflate.tvTitle.text = item.cnFieldCaption ?: ""

            // 内容
            holder.inflate.etContent.removeTextChangedListener(textWatcher)
            // The watcher was removed just above, so filling in the bound value is not written
            // into the row at etFocusPos.
            holder.inflate.etContent.setText(item.inDefaultValue)
            holder.inflate.tvFill.text = item.inDefaultValue ?: ""
            //重复项显示
            if (item.repeatState != null && item.repeatState == 1) {
                holder.inflate.tvTip1.visibility = View.VISIBLE
                // The tip shows the caption, "重复" and a colored link label as HTML; tapping it
                // opens the repeat list.
                holder.inflate.tvTip1.text = Html.fromHtml("${item.cnFieldCaption}" + "重复" + "  <span style=\"color: #1977FA\">"
                        + mContext.getString(R.string.custom_check) + "</span>")
            } else {
                holder.inflate.tvTip1.visibility = View.GONE
            }
            //疑似项显示
            if (item.suspectedState != null && item.suspectedState == 1) {
                holder.inflate.tvTip2.visibility = View.VISIBLE
                // Built the same way as the repeat tip, with suspectedCount placed inside the
                // text.
                holder.inflate.tvTip2.text = Html.fromHtml(mContext.getString(R.string.custom_found) + item.suspectedCount
                        + mContext.getString(R.string.custom_suspected) + mContext.getString(R.string.schedule_content_type1) + "  <span style=\"color: #1977FA\">"
                        + mContext.getString(R.string.custom_check) + "</span>")
            } else {
                holder.inflate.tvTip2.visibility = View.GONE
            }
            //曾用用户查询项目
            if (item.multipleCount != null && item.multipleCount!! > 1) {
                holder.inflate.tvTip3.visibility = View.VISIBLE
                holder.inflate.tvTip3.text = Html.fromHtml(mContext.getString(R.string.scanning_names) + "  <span style=\"color: #1977FA\">"
                        + mContext.getString(R.string.custom_check) + "</span>")
            }else {
                holder.inflate.tvTip3.visibility = View.GONE
            }

            //多行文本
            if (item.controlDataConfig!=null && item.controlDataConfig.controlTypeId == 2) {
                // Type 2 is multi-line: left-aligned text at least 300 px tall, stacked under the
                // title. Every other type is a single 100 px right-aligned line beside the title.
                holder.inflate.etContent.gravity = Gravity.LEFT
                holder.inflate.etContent.minHeight = 300
                holder.inflate.llyStyle.orientation = LinearLayout.VERTICAL
                holder.inflate.etContent.hint = mContext.getString(R.string.please_input_can_voice)
            }else {
                holder.inflate.etContent.maxLines = 1
                holder.inflate.etContent.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                holder.inflate.etContent.setHeight(100)
                holder.inflate.llyStyle.orientation = LinearLayout.HORIZONTAL
                holder.inflate.etContent.hint = mContext.getString(R.string.please_input)

                //输入模式
                if (item.controlDataConfig.controlTypeId == 4) {
                    holder.inflate.etContent.inputType = InputType.TYPE_CLASS_NUMBER or
                            InputType.TYPE_NUMBER_FLAG_DECIMAL
                    val digit = item.digit ?: 0 //小数点保留位数
                    val carryRule = item.carryRule ?: 0 //进位规则

                    if (StringUtil.isBlank(item.inDefaultValue)) {
                        item.inDefaultValue = MathUtil.round("0", digit, carryRule).toString()
                    }else {
                        item.inDefaultValue =
                            MathUtil.round(item.inDefaultValue!!, digit, carryRule)
                    }
                    // Written again after rounding, still with the watcher removed, so this set
                    // does not touch etFocusPos.
                    holder.inflate.etContent.setText(item.inDefaultValue)
                    holder.inflate.tvFill.text = item.inDefaultValue ?: ""

                    // With no decimal places allowed, the decimal flag is dropped and only whole
                    // numbers can be typed.
                    if (digit<=0) {
                        holder.inflate.etContent.inputType = InputType.TYPE_CLASS_NUMBER
                    }
                }else {
                    // Plain text input for the remaining keyboard types, such as 1 and 14.
                    holder.inflate.etContent.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                }
            }
            // A holder that is not attached yet gets the watcher from onViewAttachedToWindow, and
            // an attached one being rebound gets it here, so either path leaves one watcher on the
            // EditText.
            if (holder.itemView.isAttachedToWindow) {
                holder.inflate.etContent.addTextChangedListener(textWatcher)
            }

            //编辑查看状态(必填,选填,禁用,隐藏)
            val strEditState = if (editState == 0) item.addEditState!! else item.editEditState!!
            if (strEditState == 1
                || strEditState == 3) {
                //是否必填,0否,1是
                if (item.isNotNull!=null && item.isNotNull == 1) {
                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)!!
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    holder.inflate.tvTitle.setCompoundDrawables(drawable,null,null,null)
                }else {
                    holder.inflate.tvTitle.setCompoundDrawables(
                        null,null,null,null)
                }
                holder.inflate.tvTitle.setTextColor(Color.parseColor("#111111"))
                // Editable rows show the EditText; other states hide it and show the value in the
                // tvFill text instead.
                holder.inflate.etContent.visibility = View.VISIBLE
                holder.inflate.tvFill.visibility = View.GONE
            }else {
                holder.inflate.tvTitle.setCompoundDrawables(
                    null,null,null,null)

                holder.inflate.tvTitle.setTextColor(Color.parseColor("#909399"))
                holder.inflate.etContent.visibility = View.GONE
                holder.inflate.tvFill.visibility = View.VISIBLE
            }

            //绑定标识
            etViewMap[position] = holder.inflate.etContent

            //输入框状态
            holder.inflate.etContent.setOnFocusChangeListener { clearFoucsView, hasFoucs ->
                //获得焦点-编辑
                if (hasFoucs) {
                    // From here on the shared watcher writes into this row, and isFocus marks it
                    // for the focus-loss checks.
                    etFocusPos = position
                    holder.inflate.tvTitle.setTypeface(null,Typeface.BOLD)
                    item.isFocus = true
                }else { //取消焦点
                    //标题
                    holder.inflate.tvTitle.setTypeface(null,Typeface.NORMAL)
                    //重复校验/疑似校验
                    if (!StringUtil.isBlank(item.inDefaultValue)) {
                        // The duplicate check runs only for a non-blank, unique-checked row that
                        // was focused. etFocusPos and isFocus are reset before the callback, so
                        // later text changes are not routed here until the row is focused again.
                        if (item.uniqueCheck != null
                            && item.uniqueCheck == 1 && item.isFocus) {
                            etFocusPos = -1 //还原默认
                            item.isFocus = false //还原默认2
                            mListener?.onItemDuplicateCheckListener(position)

                            // Customer and supplier names also trigger the suspected-match lookup
                            // after the duplicate check.
                            if (item.fieldName.equals("custName")
                                || item.fieldName.equals("supplierName")) { //客户名称或供应商名称
                                //疑似项目查询
                                mListener?.onItemSuspectedCheckListener(position)
                            }
                        }
                    }
                    // Emptying a flagged row clears both repeat and suspected states and rebinds
                    // it to hide the tips. The rebind is posted so it runs after this focus
                    // callback finishes rather than inside it.
                    if (StringUtil.isBlank(item.inDefaultValue)) { //清空列表
                        if (item.repeatState != null && item.repeatState == 1) {
                            item.repeatState = 0
                            item.suspectedState = 0
                            Handler(Looper.getMainLooper()).post { notifyItemChanged(position) }
                        }else if (item.suspectedState != null && item.suspectedState == 1) {
                            item.repeatState = 0
                            item.suspectedState = 0
                            Handler(Looper.getMainLooper()).post { notifyItemChanged(position) }
                        }
                    }

                    //曾获悉客户
                    if (item.isFocus && !StringUtil.isBlank(item.inDefaultValue)
                        && (item.fieldName.equals("rollLength")
                                || item.fieldName.equals("weavingPitch")
                                || item.fieldName.equals("grassSilkHeight")
                                || item.fieldName.equals("grassSilkHeight2")
                                || item.fieldName.equals("grassSilkHeight3")
                                || item.fieldName.equals("grassSilkHeight4")
                                || item.fieldName.equals("newCnyExRate")
                                    || item.fieldName.equals("discountRate")
                                    || item.fieldName.equals("inlandFreight")
                                    || item.fieldName.equals("seaFreight")
                                    || item.fieldName.equals("outsourcing")
                                    || item.fieldName.equals("labor")
                                    || item.fieldName.equals("otherAmt")
                                    || item.fieldName.equals("grassSilkHeight")
                                    || item.fieldName.equals("lawnPrices"))) {

                        mListener?.onItemGetCustomNamesListener(position)
                    }
                    // Every focus loss ends with isFocus false, so the checks above fire at most
                    // once per edit.
                    item.isFocus = false
                }
            }

            //查看重复项
            holder.inflate.tvTip1.setOnClickListener {
                // repeatList goes as the list extra, and type 0 tells CustomRepeatActivity it is
                // the repeat list; the suspected tip below sends suspectedList with type 1.
                val intent = Intent(mContext, CustomRepeatActivity::class.java)
                intent.putExtra("SuspectedCustomList", item.repeatList)
                intent.putExtra("SuspectedCustomType",0) //0:重复列表
                intent.putExtra("ModuleFlag",moduleFlag)
                mContext.startActivity(intent)
            }
            //查看疑似项
            holder.inflate.tvTip2.setOnClickListener {
                val intent = Intent(mContext, CustomRepeatActivity::class.java)
                intent.putExtra("SuspectedCustomList", item.suspectedList)
                intent.putExtra("SuspectedCustomType",1) //1:疑似列表
                intent.putExtra("ModuleFlag",moduleFlag)
                mContext.startActivity(intent)
            }
            //曾获悉客户
            holder.inflate.tvTip3.setOnClickListener {
                // Tapping the tip asks for the name list directly, without any focus or blank
                // checks.
                mListener?.onItemGetCustomNamesListener(position)
            }
            //非编辑模式-编辑状态(编辑模式-默认编辑状态)
            holder.inflate.tvFill.setOnClickListener {
                //键盘输入框还原
                if (etFocusPos >= 0
                    && !StringUtil.isBlank(list[etFocusPos].inDefaultValue)
                    && list[etFocusPos].isFocus
                    && etViewMap.containsKey(etFocusPos)) {
                    // Tapping the read-only text still closes the keyboard row being edited
                    // elsewhere, which runs that row's focus-loss checks.
                    etViewMap[etFocusPos]!!.clearFocus()
                }
            }

        } else if (holder is Item6Holder) {
            //标题
            holder.inflate.tvTitle.text = item.cnFieldCaption ?: ""

            //编辑查看状态(必填,选填,禁用,隐藏)
            val strEditState = if (editState == 0) item.addEditState!! else item.editEditState!!
            if (strEditState == 1
                || strEditState == 3) {
                //是否必填,0否,1是
                if (item.isNotNull!=null && item.isNotNull == 1) {
                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)!!
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    holder.inflate.tvTitle.setCompoundDrawables(drawable,null,null,null)
                }else {
                    holder.inflate.tvTitle.setCompoundDrawables(
                        null,null,null,null)
                }
                holder.inflate.tvTitle.setTextColor(Color.parseColor("#111111"))
            }else {
                holder.inflate.tvTitle.setCompoundDrawables(
                    null,null,null,null)

                holder.inflate.tvTitle.setTextColor(Color.parseColor("#909399"))
            }

            //图片列表
            val adapter = WriteLogPicAdapter()
            // As in the location row, a fresh adapter is made on every bind; true is passed here
            // where the location row passes false.
            holder.inflate.rvPic.layoutManager = GridLayoutManager(mContext, 4)
            holder.inflate.rvPic.adapter = adapter
            adapter.setDataNotify(item.files ?: ArrayList(),true)
            // Captured because the anonymous listener's own parameter is also named position,
            // which would shadow the row index.
            val outerPosition = position
            adapter.setOnItemClickListener(object : WriteLogPicAdapter.OnItemClickListener{
                override fun onItemLookListener(name: String, url: String, position: Int) {
                    mListener?.onItemLookListener(name, url)
                }
                override fun onItemDeleteListener(insidePosition: Int, key: String) {
                    // Reports the row index and the picture's index and key so the owner can
                    // remove that file from this field.
                    mListener?.onItemDeleteListener(outerPosition, insidePosition, key)
                }
            })

            holder.inflate.ivAddPic.setOnClickListener {
                // Adding is blocked only in state 0; other non-editable states still allow it.
                if (strEditState != 0) {
                    mListener?.onItemPicListener(position)
                }
            }

        } else if (holder is Item7Holder) {
            //标题
            holder.inflate.tvTitle.text = item.cnFieldCaption ?: ""

            //编辑查看状态(必填,选填,禁用,隐藏)
            val strEditState = if (editState == 0) item.addEditState!! else item.editEditState!!
            if (strEditState == 1
                || strEditState == 3) {
                //是否必填,0否,1是
                if (item.isNotNull!=null && item.isNotNull == 1) {
                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)!!
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    holder.inflate.tvTitle.setCompoundDrawables(drawable,null,null,null)
                }else {
                    holder.inflate.tvTitle.setCompoundDrawables(
                        null,null,null,null)
                }
                holder.inflate.tvTitle.setTextColor(Color.parseColor("#111111"))
            }else {
                holder.inflate.tvTitle.setCompoundDrawables(
                    null,null,null,null)

                holder.inflate.tvTitle.setTextColor(Color.parseColor("#909399"))
            }

            //附件列表
            val adapter = WriteLogAnnexAdapter()
            val linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            holder.inflate.rvAnnex.layoutManager = linearLayoutManager
            holder.inflate.rvAnnex.adapter = adapter
            // Attachments use a vertical list adapter; missing files show as an empty list.
            adapter.setDataNotify(item.files ?: ArrayList(), 0)
            val outerPosition = position
            adapter.setOnItemClickListener(object : WriteLogAnnexAdapter.OnItemClickListener{
                override fun onItemLookListener(name: String, url: String) {
                    mListener?.onItemLookListener(name, url)
                }
                override fun onItemDeleteListener(insidePosition: Int, key: String) {
                    mListener?.onItemDeleteListener(outerPosition, insidePosition, key)
                }
            })

            holder.inflate.ivAddAnnex.setOnClickListener {
                if (strEditState != 0) {
                    // Same gate as pictures: only state 0 blocks adding an attachment.
                    mListener?.onItemAnnexListener(position)
                }
            }

        } else if (holder is Item8Holder) {
            // This local list hides the adapter's list. If socialMedia is non-null but empty, the
            // placeholder row is added to the item's own list and stays there. If it is null, a new
            // list is created and stored on the item before the placeholder goes into it.
            val list = item.socialMedia ?: ArrayList()
            if (item.socialMedia == null) item.socialMedia = list
            if (list.size == 0) {
                val listBean = CustomAddListBean()
                val viewFieldList = listBean.ViewFieldList()
                val socialMediaList = viewFieldList.SocialMediaList()
                socialMediaList.fieldName = ""
                socialMediaList.inDefaultValue = ""
                list.add(socialMediaList)
            }

            //WEB等
            val adapter = SocialMediaAdapter()
            val linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            holder.inflate.rvAnnex.layoutManager = linearLayoutManager
            holder.inflate.rvAnnex.adapter = adapter
            // The adapter receives the item's own list, so entries it edits land in socialMedia.
            adapter.setDataNotify(list,item.allSocialMedia)

        } else if (holder is Item9Holder) {
            // When websiteList is null, the fallback list and its placeholder are passed only to
            // MultipleWebAdapter and are not stored on the item.
            val list = item.websiteList ?: ArrayList()
            if (list.size == 0) {
                val listBean = CustomAddListBean()
                val viewFieldList = listBean.ViewFieldList()
                val socialMediaList = viewFieldList.SocialMediaList()
                // The placeholder entry takes the field caption as its fieldName and starts empty,
                // unfocused and not repeated.
                socialMediaList.fieldName = item.cnFieldCaption
                socialMediaList.inDefaultValue = ""
                socialMediaList.isFocus = false
                socialMediaList.repeatState = 0
                list.add(socialMediaList)
            }

            //网址多行
            val adapter = MultipleWebAdapter()
            val linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            holder.inflate.rvAnnex.layoutManager = linearLayoutManager
            holder.inflate.rvAnnex.adapter = adapter
            // The adapter also receives the field name, module and edit mode.
            adapter.setDataNotify(list, item.fieldName.toString(), moduleFlag, editState)
            adapter.setOnItemClickListener(object : MultipleWebAdapter.OnItemClickListener{
                override fun onItemDuplicateCheckListener(insidePosition: Int) {
                    // Converts the inner entry index into (insidePosition, position) so the owner
                    // can find both the field and its entry.
                    mListener?.onItemWebDuplicateCheckListener(insidePosition, position)
                }
            })

        } else if (holder is Item10Holder) {
            //标题
            holder.inflate.tvTitle.text = item.cnFieldCaption ?: ""

            //默认设置
            holder.inflate.rgTitle.setOnCheckedChangeListener(null)
            // The group listener was removed first, so these checks do not write into the item.
            // "1" checks rb1 and "0" checks rb2; blank clears both, and any other value leaves
            // both buttons as they were.
            if (StringUtil.isBlank(item.inDefaultValue)) {
                holder.inflate.rb1.isChecked = false
                holder.inflate.rb2.isChecked = false
            }else if (item.inDefaultValue == "0") {
                holder.inflate.rb1.isChecked = false
                holder.inflate.rb2.isChecked = true
            }else if (item.inDefaultValue == "1") {
                holder.inflate.rb1.isChecked = true
                holder.inflate.rb2.isChecked = false
            }

            //编辑查看状态(必填,选填,禁用,隐藏)
            val strEditState = if (editState == 0) item.addEditState!! else item.editEditState!!
            // Same edit-state rule as the other rows. Non-editable states also disable both radio
            // buttons, so the stored value cannot change.
            if (strEditState == 1
                || strEditState == 3) {
                //是否必填,0否,1是
                if (item.isNotNull!=null && item.isNotNull == 1) {
                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)!!
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    holder.inflate.tvTitle.setCompoundDrawables(drawable,null,null,null)
                }else {
                    holder.inflate.tvTitle.setCompoundDrawables(
                        null,null,null,null)
                }
                holder.inflate.tvTitle.setTextColor(Color.parseColor("#111111"))
                holder.inflate.rb1.setTextColor(Color.parseColor("#111111"))
                holder.inflate.rb2.setTextColor(Color.parseColor("#111111"))
                holder.inflate.rb1.isEnabled = true
                holder.inflate.rb2.isEnabled = true
            }else {
                holder.inflate.tvTitle.setCompoundDrawables(
                    null,null,null,null)

                holder.inflate.tvTitle.setTextColor(Color.parseColor("#909399"))
                holder.inflate.rb1.setTextColor(Color.parseColor("#909399"))
                holder.inflate.rb2.setTextColor(Color.parseColor("#909399"))

                holder.inflate.rb1.isEnabled = false
                holder.inflate.rb2.isEnabled = false
            }

            // rb_1 stores "1" and rb_2 stores "0", the reverse of the mapping read back above.
            holder.inflate.rgTitle.setOnCheckedChangeListener { radioGroup, checkId ->
                when (checkId) {
                    R.id.rb_1 -> {
                        item.inDefaultValue = "1"
                    }
                    R.id.rb_2 -> {
                        item.inDefaultValue = "0"
                    }
                    else -> {}
                }
            }
            //非编辑模式-编辑状态(编辑模式-默认编辑状态)
            holder.inflate.root.setOnClickListener {
                //键盘输入框还原
                if (etFocusPos >= 0
                    && !StringUtil.isBlank(list[etFocusPos].inDefaultValue)
                    && list[etFocusPos].isFocus) {

                    // Same focus handling as the location row: only a unique-checked edited row
                    // has its focus cleared.
                    if (list[etFocusPos].uniqueCheck != null
                        && list[etFocusPos].uniqueCheck == 1
                        && etViewMap.containsKey(etFocusPos)) {
                        etViewMap[etFocusPos]!!.clearFocus()
                    }
                }

                //重复项目可编辑拖动还原文本框样式
                for ((i,v) in list.withIndex()) {
                    if (list[i].uniqueCheck != null && list[i].uniqueCheck == 1
                        && list[i].fieldName.equals("web")
                        || list[i].fieldName.equals("tel")
                        || list[i].fieldName.equals("mobile")
                        || list[i].fieldName.equals("mailAddress")
                        || list[i].fieldName.equals("whatsapp")
                    ) {
                        // For each matching field, the first focused non-blank entry is reported
                        // and the break ends that field's scan.
                        for ((index,value) in list[i].websiteList.withIndex()) {
                            if (list[i].websiteList[index].isFocus
                                && !StringUtil.isBlank(list[i].websiteList[index].inDefaultValue)) {

                                mListener?.onItemWebDuplicateCheckListener(index, i)
                                break
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Counts every field, including hidden ones, which are still given a row of the default type.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Hidden fields (showFlag 0) and fields without a config or type id get -99 and the default
     * holder. Example: showFlag 0 with controlTypeId 4 gives -99, not a keyboard row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position].showFlag != null && list[position].showFlag == 0
            || list[position].controlDataConfig == null
            || list[position].controlDataConfig.controlTypeId == null)
            -99
        else list[position].controlDataConfig.controlTypeId!!
    }

    fun getViewTypeCount(): Int {
        return 8
    }

    /**
     * Passing null detaches the owner; rows then only do their local work on clicks.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.mListener = onItemClickListener
    }

    /**
     * 事件回调
     */
    interface OnItemClickListener {
        //新建/编辑弹框事件
        fun onItemSpinnerListener(position: Int)

        //添加图片事件
        fun onItemPicListener(outerPosition: Int)
        //添加附件事件
        fun onItemAnnexListener(outerPosition: Int)
        //删除图片或附件事件
        fun onItemDeleteListener(outerPosition: Int,insidePosition: Int,key: String)

        //图片或附件查看事件
        fun onItemLookListener(name: String, url: String)

        //地理位置事件
        fun onItemLocationPhotoListener(outerPosition: Int)
        //清除位置按钮事件
        fun onItemCleanLocationPhotoListener(outerPosition: Int)

        //多行网址模式,重复项目校验事件
        fun onItemWebDuplicateCheckListener(insidePosition: Int, outerPosition: Int)

        //默认编辑模式,重复项目校验事件
        fun onItemDuplicateCheckListener(position: Int)
        /**
         * Called on focus loss of a non-blank custName or supplierName that passed the duplicate
         * check.
         */
        fun onItemSuspectedCheckListener(position: Int)
        /**
         * Called from the tip3 link and from focus loss or row taps on the listed numeric fields.
         */
        fun onItemGetCustomNamesListener(position: Int)
    }

    //标题
    inner class Item1Holder(val inflate: ItemCustomAddStyle1Binding
    ) : RecyclerView.ViewHolder(inflate.root)
    //地址定位
    inner class Item2Holder(val inflate: ItemCustomAddStyle2Binding
    ) : RecyclerView.ViewHolder(inflate.root)
    //弹窗选择
    inner class Item3Holder(val inflate: ItemCustomAddStyle3Binding
    ) : RecyclerView.ViewHolder(inflate.root)
    //星级评分
    inner class Item4Holder(val inflate: ItemCustomAddStyle4Binding
    ) : RecyclerView.ViewHolder(inflate.root)
    //输入事件 001文本单行,002文本多行,004纯数字,014-文本(类型同 001)
    inner class Item5Holder(val inflate: ItemCustomAddStyle5Binding
    ) : RecyclerView.ViewHolder(inflate.root)
    //增加图片
    inner class Item6Holder(val inflate: ItemCustomAddStyle6Binding
    ) : RecyclerView.ViewHolder(inflate.root)
    //增加附件
    inner class Item7Holder(val inflate: ItemCustomAddStyle7Binding
    ) : RecyclerView.ViewHolder(inflate.root)
    //社交媒体
    inner class Item8Holder(val inflate: ItemCustomAddStyle8Binding
    ) : RecyclerView.ViewHolder(inflate.root)
    //多行网址(复用 item8 布局)
    inner class Item9Holder(val inflate: ItemCustomAddStyle8Binding
    ) : RecyclerView.ViewHolder(inflate.root)
    //二选一单选
    inner class Item10Holder(val inflate: ItemCustomAddStyle11Binding
    ) : RecyclerView.ViewHolder(inflate.root)
    //默认
    inner class ItemDefaultHolder(val inflate: ItemCustomAddStyleDefaultBinding
    ) : RecyclerView.ViewHolder(inflate.root)

    /**
     * 位置对应的输入框
     */
    private val etViewMap: MutableMap<Int, EditText> = mutableMapOf()

    /**
     * Types 1, 2, 4 and 14 are exactly the ones onCreateViewHolder builds as Item5Holder, so the
     * cast holds. A row scrolled back into view gets its watcher back, and if it is the tracked
     * row it regains focus with the cursor at the end.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.itemViewType == 1 || holder.itemViewType == 2 || holder.itemViewType == 4 || holder.itemViewType == 14) {
            val item5Holder = holder as Item5Holder
            item5Holder.inflate.etContent.addTextChangedListener(textWatcher)

            if (etFocusPos == holder.adapterPosition) {
                item5Holder.inflate.etContent.requestFocus()
                item5Holder.inflate.etContent.setSelection(item5Holder.inflate.etContent.text.length) //定位末端
            }
        }
    }
    /**
     * Removing the watcher keeps an off-screen EditText from writing through it. clearFocus fires
     * the focus-loss listener, so a row scrolled away mid-edit still runs its checks, while
     * etFocusPos stays set unless the duplicate branch reset it.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.itemViewType == 1 || holder.itemViewType == 2 || holder.itemViewType == 4 || holder.itemViewType == 14) {
            val item5Holder = holder as Item5Holder
            item5Holder.inflate.etContent.removeTextChangedListener(textWatcher)
            item5Holder.inflate.etContent.clearFocus()
        }
    }

}
