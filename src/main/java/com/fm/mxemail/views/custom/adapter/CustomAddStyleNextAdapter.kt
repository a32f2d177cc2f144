/*
 * Binds a list of ViewFieldList beans into a RecyclerView, choosing a layout for each field from
 * its control type id and writing user edits straight back into the beans. Every text-field row
 * shares one TextWatcher. That watcher is attached when a view is attached and removed when it is
 * detached, and it saves into whichever position etFocusPos names, so a field must gain focus
 * before its typing is recorded. Losing focus on a unique-checked field, clicking a dropdown or
 * status row, and calling cleanAllEtFocus all ask the listener to run duplicate checks, passing
 * the row index given to setDataNotify. Pictures, attachments, social media and websites are shown
 * through nested adapters whose callbacks are forwarded outward with both the outer and the inner
 * position.
 */
package com.fm.mxemail.views.custom.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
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
import com.fm.mxemail.model.bean.CustomAddListBean.ViewFieldList
import com.fm.mxemail.utils.MathUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.custom.activity.CustomRepeatActivity
import com.fm.mxemail.views.workbench.adapter.WriteLogAnnexAdapter
import com.fm.mxemail.views.workbench.adapter.WriteLogPicAdapter

/**
 * Holds no view state of its own beyond the focused-field position, the typed-text cache and the
 * EditText map, so the bean list is the single source of what the form contains.
 */
class CustomAddStyleNextAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder, which RecyclerView runs before any bind, so every use in
     * onBindViewHolder finds it initialised.
     */
    private lateinit var mContext: Context
    /**
     * Nullable because every callback is invoked with ?., so the adapter works without a listener
     * and simply drops the events.
     */
    private var mListener: OnItemClickListener? = null
    /**
     * Replaced by reference in setDataNotify rather than copied, so edits made here are seen by
     * whoever owns the list.
     */
    private var list = ArrayList<ViewFieldList>()
    /**
     * The outer row index from setDataNotify; it is passed as rowPosition in every listener
     * callback so the host can tell which copy of the form the event belongs to.
     */
    private var itemIndex = 0
    private var moduleFlag = ""  // 模块标识
    
    /**
     * -1 means no text field is focused; the focus listener sets it on gain and clears it after a
     * duplicate check is triggered on loss.
     */
    var etFocusPos = -1  // EditText所在位置
    /**
     * Keyed by adapter position; receives the trimmed text of the focused field on every edit.
     */
    var etTextAry = SparseArray<String>()  // EditText输入内容
    /**
     * One instance is shared by all single-text-field views, so it cannot know its own row and
     * relies on etFocusPos to pick the bean to update.
     */
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        // Runs after each edit; typing "  ab " into position 3 stores "ab" in both value fields of
        // list[3] and in etTextAry at key 3.
        override fun afterTextChanged(s: Editable) {
            Log.e("tag", "index=$etFocusPos,save=$s")
            // Skipped while no field holds focus, which keeps programmatic setText calls from
            // writing into position -1.
            if (etFocusPos >= 0) {
                list[etFocusPos].inDefaultValue = s.toString().trim()
                list[etFocusPos].defaultValueId = s.toString().trim()
                // Marks the field as edited since it last gained focus; the blur handler and the
                // click handlers only start a duplicate check when this flag is set.
                list[etFocusPos].isFocus = true
                etTextAry.put(etFocusPos, s.toString().trim())
            }
        }
    }

    /**
     * Takes the field list, the outer row index and the module flag together, then redraws every
     * row because any field may have changed.
     */
    fun setDataNotify(list: ArrayList<ViewFieldList>, position: Int, moduleFlag: String) {
        this.list = list
        this.itemIndex = position
        this.moduleFlag = moduleFlag
        notifyDataSetChanged()
    }

    /**
     * Starts duplicate checks for every unique-checked field without waiting for a focus change,
     * for example before the form is submitted.
     */
    fun cleanAllEtFocus() {
        val size = list.size
        for (i in 0 until size) {
            // Only fields with uniqueCheck equal to 1 are checked; a null uniqueCheck is treated
            // as not unique.
            if (list[i].uniqueCheck != null && list[i].uniqueCheck == 1) {  // 客户名称是否重复
                // Name fields are checked as a whole and only when they hold text; a blank name
                // falls through to the social-field branch, which does not match these names, so
                // nothing is sent.
                if (!StringUtil.isBlank(list[i].inDefaultValue) && (list[i].fieldName == "custName" || list[i].fieldName == "supplierName")) {
                    mListener?.onItemDuplicateCheckListener(itemIndex, i)
                } else if (list[i].fieldName == "web" || list[i].fieldName == "tel" || list[i].fieldName == "mobile" || list[i].fieldName == "mailAddress" || list[i].fieldName == "whatsapp") {  // 选中的是社交媒体中的，需要校验
                    // For contact and web fields the value lives in the websiteList entries; only
                    // the first non-blank entry is sent, because of the break.
                    val size1 = list[i].websiteList.size
                    for (j in 0 until size1) {
                        if (!StringUtil.isBlank(list[i].websiteList[j].inDefaultValue)) {
                            mListener?.onItemWebDuplicateCheckListener(itemIndex, j, i)
                            break
                        }
                    }
                }
            }
        }
    }


    /**
     * Maps the control type id from getItemViewType to a layout. For example, id 7 (a date) gets
     * the dropdown layout, id 12 the picture layout, and the -99 fallback the empty default
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return when (viewType) {
            // Single-line, multi-line, numeric and type-14 fields share one layout;
            // onBindViewHolder adjusts its height, gravity and input type per id.
            1, 2, 4, 14 -> Item5Holder(ItemCustomAddStyle5Binding.inflate(LayoutInflater.from(parent.context), parent, false))  // 单文本框
            // Dropdown and date/time types all show a read-only text that opens a picker through
            // the listener.
            3, 5, 7, 8, 9, 10 -> Item3Holder(ItemCustomAddStyle3Binding.inflate(LayoutInflater.from(parent.context), parent, false))  // 单下拉
            // Attachment layout.
            11 -> Item7Holder(ItemCustomAddStyle7Binding.inflate(LayoutInflater.from(parent.context), parent, false))  // 附件
            // Types 12 and 15 both use the picture grid.
            12, 15 -> Item6Holder(ItemCustomAddStyle6Binding.inflate(LayoutInflater.from(parent.context), parent, false))  // 图片
            // Star-rating layout.
            23 -> Item4Holder(ItemCustomAddStyle4Binding.inflate(LayoutInflater.from(parent.context), parent, false))  // 评星
            -1 -> Item1Holder(ItemCustomAddStyle1Binding.inflate(LayoutInflater.from(parent.context), parent, false))  // 默认下部市场
            -2 -> Item2Holder(ItemCustomAddStyle2Binding.inflate(LayoutInflater.from(parent.context), parent, false))  // 默认联系方式
            -3 -> Item8Holder(ItemCustomAddStyle8Binding.inflate(LayoutInflater.from(parent.context), parent, false))  // 默认社交媒体
            -4 -> Item9Holder(ItemCustomAddStyle8Binding.inflate(LayoutInflater.from(parent.context), parent, false))  // 默认网址
            -5 -> Item10Holder(ItemCustomAddStyle11Binding.inflate(LayoutInflater.from(parent.context), parent, false))  // 状态
            else -> ItemDefaultHolder(ItemCustomAddStyleDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Each branch fills one layout from the bean at this position and wires clicks back to the
     * listener. The bound position is captured in the closures, so a callback reports the position
     * the row had when it was last bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guards against a bind for a position beyond the current list; such a row is left
        // unfilled.
        if (list.size > position){
            val bean = list[position]
            when (holder) {
                // 默认下部市场
                is Item1Holder -> {
                    // Captions that are null show as empty text rather than the word "null".
                    holder.inflate.tvTitle.text = bean.cnFieldCaption ?: ""
                }
                // 默认联系方式
                is Item2Holder -> {
                    holder.inflate.tvTitle.text = bean.cnFieldCaption ?: ""
                }
                // 单下拉
                is Item3Holder -> {
                    // The dropdown row shows the chosen value as plain text; it is changed only
                    // through onItemSpinnerListener.
                    holder.inflate.tvTitle.text = bean.cnFieldCaption ?: ""
                    holder.inflate.tvContent.text = bean.inDefaultValue ?: ""
                    // A blank value is shown in grey, a chosen value in black, before the
                    // edit-state block below may recolour it.
                    if (StringUtil.isBlank(bean.inDefaultValue)) {
                        holder.inflate.tvContent.setTextColor(0x909399)
                        holder.inflate.tvContent.setTextColor(Color.parseColor("#909399"))
                    } else {
                        holder.inflate.tvContent.setTextColor(Color.parseColor("#000000"))
                    }
                    // 检查或编辑状态
                    when (bean.addEditState) {
                        // States 1 and 3 are editable; required fields (isNotNull 1) get a star
                        // icon on the left of the title, which needs setBounds because
                        // setCompoundDrawables does not size the drawable.
                        1 , 3 -> {
                            when (bean.isNotNull) {  // 是否必填
                                1 -> {
                                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)!!
                                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                                    holder.inflate.tvTitle.setCompoundDrawables(drawable, null, null, null)
                                }
                                2 -> holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                                else -> holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                            }
                            // Editable rows use dark text for both title and value, overriding the
                            // grey or black chosen above.
                            holder.inflate.tvTitle.setTextColor(Color.parseColor("#111111"))
                            holder.inflate.tvContent.setTextColor(Color.parseColor("#111111"))
                        }
                        else -> {  // 不可编辑
                            // Any other state, including null, shows the row greyed out with no
                            // star.
                            holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                            holder.inflate.tvTitle.setTextColor(Color.parseColor("#909399"))
                            holder.inflate.tvContent.setTextColor(Color.parseColor("#909399"))
                        }
                    }
                    // 控件类型id（3:单选下拉框, 5:年月, 7:年月日, 8:年月日时分秒, 9:时分秒）
                    holder.inflate.root.setOnClickListener {
                        // The picker opens only for types 3, 5, 7, 8 and 9, and only when the
                        // field is not read-only (addEditState 0). Types 4 and 10, which share
                        // this layout, never open a picker from here.
                        val controlTypeId = bean.controlDataConfig?.controlTypeId
                        if (mListener != null && (controlTypeId == 3 || controlTypeId == 5 || controlTypeId == 7 || controlTypeId == 8 || controlTypeId == 9)) {
                            if (bean.addEditState != 0) {
                                mListener?.onItemSpinnerListener(itemIndex, position)
                            }
                        }
                        // If a unique-checked text field still holds focus with text in it,
                        // clearing its focus fires its focus-lost handler, which is what sends the
                        // duplicate check.
                        if (etFocusPos >= 0 && !StringUtil.isBlank(list[etFocusPos].inDefaultValue) && list[etFocusPos].isFocus) {
                            val uniqueCheck = list[etFocusPos].uniqueCheck
                            if (uniqueCheck == 1) {
                                if (etViewMap.containsKey(etFocusPos)) {  // 去掉EditText焦点，才能校验客户名称是否重复
                                    etViewMap[etFocusPos]!!.clearFocus()
                                }
                            }
                        }
                        // Then any focused, non-blank website entry of a unique-checked contact
                        // field is sent for a web duplicate check, the first such entry per field.
                        val size = list.size
                        for (i in 0 until size) {
                            if (list[i].uniqueCheck != null && list[i].uniqueCheck == 1) {  // 客户名称是否重复
                                if (list[i].fieldName == "web" || list[i].fieldName == "tel" || list[i].fieldName == "mobile" || list[i].fieldName == "mailAddress" || list[i].fieldName == "whatsapp") {  // 选中的是社交媒体中的，需要校验
                                    val size1 = list[i].websiteList.size
                                    for (j in 0 until size1) {
                                        if (list[i].websiteList[j].isFocus && !StringUtil.isBlank(list[i].websiteList[j].inDefaultValue)) {
                                            mListener?.onItemWebDuplicateCheckListener(itemIndex, j, i)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // 评星
                is Item4Holder -> {
                    // The rating bar's old listener is removed before the rating is set, so
                    // restoring a value on a recycled view cannot write into the bean previously
                    // bound there.
                    holder.inflate.tvTitle.text = bean.cnFieldCaption ?: ""
                    holder.inflate.describeScore.setOnRatingBarChangeListener(null)
                    // A stored value such as "4" becomes 4.0 stars; a blank value shows zero
                    // stars.
                    holder.inflate.describeScore.rating = if (!StringUtil.isBlank(bean.inDefaultValue)) bean.inDefaultValue!!.toFloat() else 0f
                    // Stores whole stars only: a rating of 3.5 is saved as "3".
                    holder.inflate.describeScore.setOnRatingBarChangeListener { _, rating, _ ->
                        bean.inDefaultValue = rating.toInt().toString()
                    }
                }
                // 单文本框
                is Item5Holder -> {
                    // Text rows set their content before the type-specific styling below; for
                    // numeric fields that text is set again after rounding.
                    holder.inflate.tvTitle.text = bean.cnFieldCaption ?: ""
                    holder.inflate.etContent.setText(bean.inDefaultValue ?: "")
                    // repeatState 1 shows a tip naming the field as repeated, with a blue
                    // link-styled check label built as HTML.
                    if(bean.repeatState == 1){
                        holder.inflate.tvTip1.visibility = View.VISIBLE
                        holder.inflate.tvTip1.text = Html.fromHtml(bean.cnFieldCaption + "重复  <span style=\"color: #1977FA\">" + mContext.getString(
                            R.string.custom_check) +"</span>")
                    } else {
                        holder.inflate.tvTip1.visibility = View.GONE
                    }
                    // suspectedState 1 shows how many similar records were found, using
                    // suspectedCount in the middle of the message.
                    if (bean.suspectedState == 1) {
                        holder.inflate.tvTip2.visibility = View.VISIBLE
                        holder.inflate.tvTip2.text = Html.fromHtml(mContext.getString(R.string.custom_found) + bean.suspectedCount + mContext.getString(
                            R.string.custom_suspected) + mContext.getString(R.string.schedule_content_type1) + "  <span style=\"color: #1977FA\">" + mContext.getString(
                            R.string.custom_check) +"</span>")
                    } else {
                        holder.inflate.tvTip2.visibility = View.GONE
                    }
                    when (bean.controlDataConfig?.controlTypeId) {
                        // Multi-line text: left-aligned, at least 300 pixels tall, with the title
                        // stacked above the box.
                        2 -> {
                            holder.inflate.etContent.gravity = Gravity.LEFT
                            holder.inflate.etContent.minHeight = 300  //最小高度
                            holder.inflate.llyStyle.orientation = LinearLayout.VERTICAL
                            holder.inflate.etContent.hint = mContext.getString(R.string.please_input_can_voice)
                        }
                        // Numeric text: one line, right-aligned, decimal keyboard.
                        4 -> {  //（1:单行文本框, 2:多行文本框, 4:数字文本框）
                            holder.inflate.etContent.maxLines = 1
                            holder.inflate.etContent.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                            holder.inflate.etContent.setHeight(150)
                            holder.inflate.llyStyle.orientation = LinearLayout.HORIZONTAL
                            holder.inflate.etContent.hint = mContext.getString(R.string.please_input)
                            holder.inflate.etContent.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                            // The number of decimal places comes from the length of showFormat
                            // minus 2, so "0.00" (length 4) gives 2 places and any format of
                            // length 2 or less gives 0.
                            var scale = 0  // 小数位数
                            if (bean.controlDataConfig?.showFormat != null && !StringUtil.isBlank(bean.controlDataConfig?.showFormat) && bean.controlDataConfig?.showFormat!!.length > 2){
                                scale = bean.controlDataConfig?.showFormat!!.length - 2
                            }
                            // An empty stored value displays the format string itself; otherwise
                            // the value is rounded to the derived scale, so "3.14159" with format
                            // "0.00" shows as 3.14.
                            if (bean.inDefaultValue == ""){
                                holder.inflate.etContent.setText(bean.controlDataConfig?.showFormat)
                            } else {
                                holder.inflate.etContent.setText(MathUtil.round(bean.inDefaultValue, scale).toString())
                            }
                        }
                        else -> {
                            // Every other text type is one line and right-aligned beside the
                            // title, with a text keyboard.
                            holder.inflate.etContent.maxLines = 1
                            holder.inflate.etContent.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                            holder.inflate.etContent.setHeight(150)
                            holder.inflate.llyStyle.orientation = LinearLayout.HORIZONTAL
                            holder.inflate.etContent.hint = mContext.getString(R.string.please_input)
                            holder.inflate.etContent.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        }
                    }
                    // 检查或编辑状态
                    when (bean.editState) {
                        // Text rows read editState, not addEditState as the other layouts do;
                        // read-only rows hide the input box entirely instead of greying it.
                        1 , 3 -> {
                            when (bean.isNotNull) {  // 是否必填
                                1 -> {
                                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)!!
                                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                                    holder.inflate.tvTitle.setCompoundDrawables(drawable, null, null, null)
                                }
                                2 -> holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                                else -> holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                            }
                            holder.inflate.tvTitle.setTextColor(Color.parseColor("#111111"))
                            holder.inflate.etContent.visibility = View.VISIBLE
                        }
                        else -> {  // 不可编辑
                            holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                            holder.inflate.tvTitle.setTextColor(Color.parseColor("#909399"))
                            holder.inflate.etContent.visibility = View.GONE
                        }
                    }
                    // Records the EditText for this position so the dropdown and status click
                    // handlers can clear its focus and trigger the duplicate check.
                    etViewMap[position] = holder.inflate.etContent
                    // 获取焦点监听
                    holder.inflate.etContent.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {  // 获取焦点
                            // Gaining focus points the shared TextWatcher at this bean and bolds
                            // the title as a visual cue.
                            etFocusPos = position
                            holder.inflate.tvTitle.setTypeface(null, Typeface.BOLD)
                            bean.isFocus = true
                        } else {  // 失去焦点
                            holder.inflate.tvTitle.setTypeface(null, Typeface.NORMAL)
                            // On blur, a non-blank unique field that was edited since it gained
                            // focus releases the focus position and asks the listener to check it
                            // for duplicates; resetting isFocus first keeps the check from
                            // repeating.
                            if (!StringUtil.isBlank(bean.inDefaultValue)) {
                                val uniqueCheck = bean.uniqueCheck
                                if (uniqueCheck == 1 && bean.isFocus) {
                                    etFocusPos = -1
                                    bean.isFocus = false
                                    mListener?.onItemDuplicateCheckListener(itemIndex, position)  // 检验客户名称是否重复
                                }
                            }
                            // Clearing the text of a field that was flagged as repeated drops the
                            // flag and the stored repeat list, so the tip disappears on the next
                            // bind.
                            if (StringUtil.isBlank(bean.inDefaultValue) && bean.repeatState != null && bean.repeatState == 1) {  // 内容清空时重置重复状态
                                bean.repeatState = 0
                                bean.repeatList = ""
                            }
                            // Reset on every blur so a later click handler does not treat this
                            // field as still being edited.
                            bean.isFocus = false
                        }
                    }
                    // 可能重复查看详情
                    holder.inflate.tvTip1.setOnClickListener {
                        // Opens the list of repeated records; type 0 marks the repeat list as
                        // opposed to the suspected list sent by the second tip.
                        val intent = Intent(mContext, CustomRepeatActivity::class.java)
                        intent.putExtra("SuspectedCustomList", bean.repeatList ?: "")
                        intent.putExtra("SuspectedCustomType", 0)
                        intent.putExtra("ModuleFlag", moduleFlag)
                        mContext.startActivity(intent)
                    }
                    // 可能疑似查看详情
                    holder.inflate.tvTip2.setOnClickListener {
                        // Same screen for suspected records, with type 1 and the suspected list.
                        val intent = Intent(mContext, CustomRepeatActivity::class.java)
                        intent.putExtra("SuspectedCustomList", bean.suspectedList)
                        intent.putExtra("SuspectedCustomType", 1)
                        intent.putExtra("ModuleFlag", moduleFlag)
                        mContext.startActivity(intent)
                    }
                }
                // 图片
                is Item6Holder -> {
                    // Picture rows share the same required and edit-state styling as the dropdown
                    // row, but greying affects only the title.
                    holder.inflate.tvTitle.text = bean.cnFieldCaption ?: ""
                    // 检查或编辑状态
                    when (bean.addEditState) {
                        1 , 3 -> {
                            when (bean.isNotNull) {  // 是否必填
                                1 -> {
                                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)!!
                                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                                    holder.inflate.tvTitle.setCompoundDrawables(drawable, null, null, null)
                                }
                                2 -> holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                                else -> holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                            }
                            holder.inflate.tvTitle.setTextColor(Color.parseColor("#111111"))
                        }
                        else -> {  // 不可编辑
                            holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                            holder.inflate.tvTitle.setTextColor(Color.parseColor("#909399"))
                        }
                    }
                    // A new grid adapter with four columns is created on every bind and given the
                    // bean's file list, or an empty list when it is null.
                    val picAdapter = WriteLogPicAdapter()
                    holder.inflate.rvPic.layoutManager = GridLayoutManager(mContext, 4)
                    holder.inflate.rvPic.adapter = picAdapter
                    picAdapter.setDataNotify(bean.files ?: ArrayList(), true)
                    picAdapter.setOnItemClickListener(object : WriteLogPicAdapter.OnItemClickListener {
                        // Deleting a picture reports the outer row, this field's position, the
                        // picture's own position and its key, so the host can find and remove the
                        // exact file.
                        override fun onItemDeleteListener(insidePosition: Int, key: String) {
                            mListener?.onItemDeleteListener(itemIndex, position, insidePosition, key)
                        }

                        override fun onItemLookListener(name: String, url: String, position: Int) {
                            mListener?.onItemLookListener(name, url)
                        }
                    })
                    // 添加图片
                    holder.inflate.ivAddPic.setOnClickListener {
                        // Adding is blocked only when addEditState is exactly 0; a null state
                        // still allows it.
                        if (bean.addEditState != null && bean.addEditState == 0) return@setOnClickListener
                        mListener?.onItemPicListener(itemIndex, position)
                    }
                }
                // 附件
                is Item7Holder -> {
                    // Attachment rows mirror picture rows, but list files vertically through a
                    // different nested adapter.
                    holder.inflate.tvTitle.text = bean.cnFieldCaption ?: ""
                    // 检查或编辑状态
                    when (bean.addEditState) {
                        1 , 3 -> {
                            when (bean.isNotNull) {  // 是否必填
                                1 -> {
                                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)!!
                                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                                    holder.inflate.tvTitle.setCompoundDrawables(drawable, null, null, null)
                                }
                                2 -> holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                                else -> holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                            }
                            holder.inflate.tvTitle.setTextColor(Color.parseColor("#111111"))
                        }
                        else -> {  // 不可编辑
                            holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                            holder.inflate.tvTitle.setTextColor(Color.parseColor("#909399"))
                        }
                    }
                    // Created fresh on each bind, like the picture adapter, and filled from
                    // bean.files.
                    val adapter = WriteLogAnnexAdapter()
                    val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    holder.inflate.rvAnnex.layoutManager = layoutManager
                    holder.inflate.rvAnnex.adapter = adapter
                    adapter.setDataNotify(bean.files ?: ArrayList(), 0)
                    adapter.setOnItemClickListener(object : WriteLogAnnexAdapter.OnItemClickListener {
                        override fun onItemLookListener(name: String, url: String) {
                            mListener?.onItemLookListener(name, url)
                        }

                        override fun onItemDeleteListener(insidePosition: Int, key: String) {
                            mListener?.onItemDeleteListener(itemIndex, position, insidePosition, key)
                        }
                    })
                    // 添加附件
                    holder.inflate.ivAddAnnex.setOnClickListener {
                        // As with pictures, only the read-only state 0 blocks adding an
                        // attachment.
                        if (bean.addEditState != null && bean.addEditState == 0) return@setOnClickListener
                        mListener?.onItemAnnexListener(itemIndex, position)
                    }
                }
                // 默认社交媒体
                is Item8Holder -> {
                    // Social media rows hand both the selected entries and the full set to a
                    // nested adapter; null lists become empty ones.
                    val adapter = SocialMediaAdapter()
                    val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    holder.inflate.rvAnnex.layoutManager = layoutManager
                    holder.inflate.rvAnnex.adapter = adapter
                    // 自定义设置中已选的社交媒体
                    val addMedia = bean.socialMedia ?: ArrayList()
                    // 所有的社交媒体
                    val allMedia =  bean.allSocialMedia ?: ArrayList()
                    adapter.setDataNotify(addMedia, allMedia)
                }
                // 默认网站
                is Item9Holder -> {
                    // When websiteList is present but empty, one blank entry titled with the field
                    // caption is added so at least one input row appears. Because this is the
                    // bean's own list, the entry persists and is not added again on the next bind.
                    var socialMediaList = bean.websiteList ?: ArrayList()
                    if (socialMediaList.size == 0) {
                        val socialMediaBean = CustomAddListBean().ViewFieldList().SocialMediaList()
                        socialMediaBean.fieldName = bean.cnFieldCaption ?: ""
                        socialMediaBean.inDefaultValue = ""
                        socialMediaBean.isFocus = false
                        socialMediaBean.repeatState = 0
                        socialMediaList.add(socialMediaBean)
                    }
                    // The nested adapter reports duplicate checks by inner position; they are
                    // forwarded together with the outer row and this field's position.
                    var adapter = MultipleWebAdapter()
                    val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    holder.inflate.rvAnnex.layoutManager = layoutManager
                    holder.inflate.rvAnnex.adapter = adapter
                    adapter.setDataNotify(socialMediaList, bean.fieldName.toString(), "", 0)
                    adapter.setOnItemClickListener(object : MultipleWebAdapter.OnItemClickListener {
                        override fun onItemDuplicateCheckListener(insidePosition: Int) {
                            mListener?.onItemWebDuplicateCheckListener(itemIndex, insidePosition, position)
                        }
                    })
                }
                // 状态单选
                is Item10Holder -> {
                    // Status rows store "1" for the first button and "0" for the second; a blank
                    // value leaves both buttons unchecked.
                    holder.inflate.tvTitle.text = bean.cnFieldCaption ?: ""
                    // The group listener is removed before the checks are set so restoring state
                    // does not write back into the bean.
                    holder.inflate.rgTitle.setOnCheckedChangeListener(null)
                    if (StringUtil.isBlank(bean.inDefaultValue)){
                        holder.inflate.rb1.isChecked = false
                        holder.inflate.rb2.isChecked = false
                    } else if (bean.inDefaultValue == "0"){
                        holder.inflate.rb1.isChecked = false
                        holder.inflate.rb2.isChecked = true
                    } else if (bean.inDefaultValue == "1"){
                        holder.inflate.rb1.isChecked = true
                        holder.inflate.rb2.isChecked = false
                    }
                    // 检查或编辑状态
                    when (bean.addEditState) {
                        1 , 3 -> {
                            when (bean.isNotNull) {  // 是否必填
                                1 -> {
                                    val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)!!
                                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                                    holder.inflate.tvTitle.setCompoundDrawables(drawable, null, null, null)
                                }
                                2 -> holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                                else -> holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                            }
                            holder.inflate.tvTitle.setTextColor(Color.parseColor("#111111"))
                            holder.inflate.rb1.setTextColor(Color.parseColor("#111111"))
                            holder.inflate.rb2.setTextColor(Color.parseColor("#111111"))
                            holder.inflate.rb1.isEnabled = true
                            holder.inflate.rb2.isEnabled = true
                        }
                        else -> {  // 不可编辑
                            holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                            holder.inflate.tvTitle.setTextColor(Color.parseColor("#909399"))
                            holder.inflate.rb1.setTextColor(Color.parseColor("#909399"))
                            holder.inflate.rb2.setTextColor(Color.parseColor("#909399"))
                            holder.inflate.rb1.isEnabled = false
                            holder.inflate.rb2.isEnabled = false
                        }
                    }
                    // Checking a button writes its code back into the bean right away.
                    holder.inflate.rgTitle.setOnCheckedChangeListener { radioGroup, i ->
                        if (i == R.id.rb_1) {
                            bean.inDefaultValue = "1"
                        } else if (i == R.id.rb_2) {
                            bean.inDefaultValue = "0"
                        }
                    }
                    // Clicking the row runs the same focus-clearing and web duplicate check as the
                    // dropdown row, so leaving a text field by tapping here still triggers
                    // validation.
                    holder.inflate.root.setOnClickListener {
                        if (etFocusPos >= 0 && !StringUtil.isBlank(list[etFocusPos].inDefaultValue) && list[etFocusPos].isFocus) {
                            val uniqueCheck = list[etFocusPos].uniqueCheck
                            if (uniqueCheck == 1) {
                                if (etViewMap.containsKey(etFocusPos)) {  // 去掉EditText焦点，才能校验客户名称是否重复
                                    etViewMap[etFocusPos]!!.clearFocus()
                                }
                            }
                        }
                        val size = list.size
                        for (i in 0 until size) {
                            if (list[i].uniqueCheck != null && list[i].uniqueCheck == 1) {  // 客户名称是否重复
                                if (list[i].fieldName == "web" || list[i].fieldName == "tel" || list[i].fieldName == "mobile" || list[i].fieldName == "mailAddress" || list[i].fieldName == "whatsapp") {  // 选中的是社交媒体中的，需要校验
                                    val size1 = list[i].websiteList.size
                                    for (j in 0 until size1) {
                                        if (list[i].websiteList[j].isFocus && !StringUtil.isBlank(list[i].websiteList[j].inDefaultValue)) {
                                            mListener?.onItemWebDuplicateCheckListener(itemIndex, j, i)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One row per field, including hidden fields, which are bound as the empty default layout.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Reports 8, a value that is not tied to the number of layouts created in onCreateViewHolder.
     */
    fun getViewTypeCount(): Int {
        return 8
    }

    /**
     * Returns the field's control type id, or -99 when the config or id is null or shouldShow is
     * true. For example, a visible field with type 4 returns 4, and a field with shouldShow true
     * returns -99, which gets the empty default holder.
     */
    override fun getItemViewType(position: Int): Int {
        // 控件类型id（1:单行文本框, 2:多行文本框, 3:单选下拉框, 4:数字文本框, 5:年月, 7:年月日, 8:年月日时分秒, 9:时分秒, 10:审批）
        return if (list[position].controlDataConfig != null && list[position].controlDataConfig.controlTypeId != null && !list[position].shouldShow) {
            list[position].controlDataConfig.controlTypeId!!
        } else {
            -99
        }
    }

    /**
     * Removing the shared watcher stops a scrolled-away or recycled text view from saving into
     * whatever etFocusPos points to.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        //移除输入监听
        if (holder.itemViewType == 1 || holder.itemViewType == 2 || holder.itemViewType == 4 || holder.itemViewType == 14) {
            (holder as Item5Holder).inflate.etContent.removeTextChangedListener(textWatcher)
            // Clearing focus here also runs that view's focus-lost handler, so a field scrolled
            // off screen is still checked for duplicates.
            holder.inflate.etContent.clearFocus()
        }
    }

    /**
     * The watcher is re-added on each attach, balancing the removal in onViewDetachedFromWindow so
     * each view has it at most once.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        //重新注册输入监听
        if (holder.itemViewType == 1 || holder.itemViewType == 2 || holder.itemViewType == 4 || holder.itemViewType == 14) {
            (holder as Item5Holder).inflate.etContent.addTextChangedListener(textWatcher)
            // If this row was the focused one before scrolling away, focus is restored with the
            // cursor at the end of its text.
            if (etFocusPos == holder.adapterPosition) {
                holder.inflate.etContent.requestFocus()
                holder.inflate.etContent.setSelection(holder.inflate.etContent.text.length)
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null silences all callbacks.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    /**
     * rowPosition is the outer index from setDataNotify; position and outerPosition refer to a
     * field in this list, and insidePosition to an item inside a nested list.
     */
    interface OnItemClickListener {
        /**
         * Asks the host to open the picker for a dropdown or date/time field.
         */
        fun onItemSpinnerListener(rowPosition: Int, position: Int)
        /**
         * Asks the host to add a picture to the field at position.
         */
        fun onItemPicListener(rowPosition: Int, position: Int)
        /**
         * Asks the host to add an attachment to the field at position.
         */
        fun onItemAnnexListener(rowPosition: Int, position: Int)
        /**
         * Forwards a preview request for a picture or attachment by name and url.
         */
        fun onItemLookListener(name: String, url: String)
        /**
         * Forwards a delete from a nested picture or attachment list, with its key.
         */
        fun onItemDeleteListener(rowPosition: Int, outerPosition: Int, insidePosition: Int, key: String)
        /**
         * Also sent from cleanAllEtFocus and from the focus-lost handler of unique fields.
         */
        fun onItemDuplicateCheckListener(rowPosition: Int, position: Int)  // 校验客户名称、手机号等是否重复
        /**
         * Here position is the website entry index and outerPosition the field position, the
         * reverse of the other callbacks' naming.
         */
        fun onItemWebDuplicateCheckListener(rowPosition: Int, position: Int, outerPosition: Int)
    }

    /**
     * Bound to view type -1; only its title is filled.
     */
    inner class Item1Holder(val inflate: ItemCustomAddStyle1Binding) : RecyclerView.ViewHolder(inflate.root)
    /**
     * Bound to view type -2; only its title is filled.
     */
    inner class Item2Holder(val inflate: ItemCustomAddStyle2Binding) : RecyclerView.ViewHolder(inflate.root)
    /**
     * Dropdown and date/time holder.
     */
    inner class Item3Holder(val inflate: ItemCustomAddStyle3Binding) : RecyclerView.ViewHolder(inflate.root)
    /**
     * Star-rating holder.
     */
    inner class Item4Holder(val inflate: ItemCustomAddStyle4Binding) : RecyclerView.ViewHolder(inflate.root)
    /**
     * Text-input holder; the attach and detach hooks cast to this type for the view types that use
     * it.
     */
    inner class Item5Holder(val inflate: ItemCustomAddStyle5Binding) : RecyclerView.ViewHolder(inflate.root)
    /**
     * Picture holder.
     */
    inner class Item6Holder(val inflate: ItemCustomAddStyle6Binding) : RecyclerView.ViewHolder(inflate.root)
    /**
     * Attachment holder.
     */
    inner class Item7Holder(val inflate: ItemCustomAddStyle7Binding) : RecyclerView.ViewHolder(inflate.root)
    /**
     * Social media holder, sharing its layout with Item9Holder.
     */
    inner class Item8Holder(val inflate: ItemCustomAddStyle8Binding) : RecyclerView.ViewHolder(inflate.root)
    /**
     * Website holder; separate from Item8Holder only so that onBindViewHolder can tell the two
     * apart.
     */
    inner class Item9Holder(val inflate: ItemCustomAddStyle8Binding) : RecyclerView.ViewHolder(inflate.root)
    /**
     * Status radio holder for view type -5.
     */
    inner class Item10Holder(val inflate: ItemCustomAddStyle11Binding) : RecyclerView.ViewHolder(inflate.root)
    
    /**
     * Used for -99 and any unmapped type; onBindViewHolder has no branch for it, so it stays
     * empty.
     */
    inner class ItemDefaultHolder(val inflate: ItemCustomAddStyleDefaultBinding) : RecyclerView.ViewHolder(inflate.root)  // 空类型

    /**
     * Keyed by adapter position and filled on each text-row bind; entries are replaced but never
     * removed.
     */
    private val etViewMap = mutableMapOf<Int, EditText>()

}
