/*
 * Renders a form of custom fields in a RecyclerView. Each row's layout is chosen from its field's
 * controlTypeId, and user input is written straight back into the shared
 * CustomAddListBean.ViewFieldList beans. The caller supplies the beans through setDataNotify and
 * registers an OnItemClickListener; rows report picks, uploads, deletions, lookups and duplicate
 * checks through it by adapter position. Text rows are tracked by etFocusPos, etViewMap and one
 * shared textWatcher, which is added on attach and removed on detach, so typed text is stored into
 * the row recorded as focused. Clicking several other row types first clears that focus, which
 * runs the text row's focus-loss checks, and some then rescan contact fields for a focused entry
 * to recheck.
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
import com.fm.mxemail.databinding.ItemCustomAddStyle13Binding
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
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.custom.activity.CustomRepeatActivity
import com.fm.mxemail.views.workbench.adapter.WriteLogAnnexAdapter
import com.fm.mxemail.views.workbench.adapter.WriteLogPicAdapter

import java.util.ArrayList

/**
 * Holds one bean per row. getItemViewType and onCreateViewHolder must agree: the bind branch is
 * chosen by holder class, while attach and detach handling is chosen by raw view type.
 */
class CustomNewAddStyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced by reference in setDataNotify, so the caller and this adapter share the same bean
     * objects. Binds, click handlers and the text watcher change those beans in place.
     */
    private var list = ArrayList<CustomAddListBean.ViewFieldList>()
    /**
     * Optional. Every callback is made through ?. or after a null check, so with no listener set
     * the events are simply dropped.
     */
    private var mListener: OnItemClickListener? = null
    /**
     * Taken from the parent in onCreateViewHolder. Binds use it for resources and for starting
     * activities, which works because RecyclerView creates a holder before it binds one.
     */
    private lateinit var mContext: Context
    /**
     * Every bind branch that reads a state picks addEditState when this is 0 and editEditState
     * otherwise. The value is also passed on to the web and title child adapters.
     */
    private var editState : Int = 0 //0：新建页面数据 非0：编辑页面数据
    /**
     * Read when rows bind, where it is passed to the child adapters, and when a tip is clicked,
     * where it is sent as the ModuleFlag extra.
     */
    private var moduleFlag=""
    /**
     * Mirror of trimmed text keyed by adapter position. It is written only by textWatcher, and
     * this adapter never removes entries from it.
     */
    var etTextAry = SparseArray<String>()
    /**
     * Adapter position of the EditText that holds focus, or -1 for none. The focus listener on
     * text rows sets and resets it; the watcher and the focus-clearing clicks read it.
     */
    var etFocusPos = -1
    /**
     * Maps an adapter position to the EditText last bound there, so clicks elsewhere can clear
     * that field's focus. When a recycled holder binds to a position, it overwrites that
     * position's entry.
     */
    private val etViewMap = mutableMapOf<Int, EditText>()
    private var sensitiveName = 0
    /**
     * Set by triggerEtFocus. The next focus loss on a text row clears the flag and returns before
     * any duplicate, suspected or count callback runs.
     */
    private var isUser = false //区分用户手动取消焦点，与页面打开或点击编辑框时动态调用了取消焦点
    /**
     * Passed unchanged to MultipleTitlesAdapter each time an Item11Holder binds. A change made
     * after binding only shows once those rows are bound again.
     */
    private var showCreditCodeState=0

    /**
     * Swaps in the list and the mode, then redraws every row. Holders capture bean and position
     * when they bind, and this full refresh is what rebinds them.
     */
    fun setDataNotify(list: ArrayList<CustomAddListBean.ViewFieldList>, editState: Int) {
        this.list = list
        this.editState = editState
        notifyDataSetChanged()
    }

    /**
     * No refresh is requested here. New values only reach rows that bind, or tips that are
     * clicked, after this call.
     */
    fun setSensitiveState(sensitiveName: Int,moduleFlag: String){
        this.sensitiveName = sensitiveName
        this.moduleFlag=moduleFlag
    }

    /**
     * Like setSensitiveState, this triggers no redraw, so only later binds of Item11Holder rows
     * pass the new value on.
     */
    fun setShowCreditCodeState(showFlag: Int){
        this.showCreditCodeState=showFlag
    }

    /**
     * Call this before a programmatic focus change. If a text row is focused, the flag makes that
     * row's next focus loss skip its checks. With nothing focused it does nothing, so the flag is
     * never left set.
     */
    fun triggerEtFocus(){
        if (etFocusPos != -1){
            isUser = true
        }
    }

    /**
     * Clears focus only when the focused row is inside the list, has a nonblank value, is marked
     * isFocus and has a registered EditText. Clearing runs that row's focus-loss branch, which may
     * fire duplicate, suspected or count callbacks. A blank focused field keeps its focus.
     */
    fun cleanEtFocus(){
        if(etFocusPos >= 0 && etFocusPos < list.size){
            if (!StringUtil.isBlank(list[etFocusPos].inDefaultValue)){
                if (list[etFocusPos].isFocus) {
                    if (etViewMap.containsKey(etFocusPos)) {
                        etViewMap[etFocusPos]!!.clearFocus()
                    }
                }
            }
        }
    }

    /**
     * Requests checks for every unique field in one pass. Name fields with a value get both the
     * duplicate and the suspected callback, and each contact field gets at most one web duplicate
     * callback. Unlike the row-click scans, this does not read isFocus.
     */
    fun cleanAllEtFocus(){
        for (index in 0..list.size-1){
            // Only rows whose uniqueCheck is exactly 1 are checked. A null or any other value
            // skips the row.
            val unique=list[index].uniqueCheck
            if (unique!=null&&unique==1){
                // The name check needs the row's own value; the contact branch below ignores the
                // row value and looks only at its websiteList entries.
                if (!StringUtil.isBlank(list[index].inDefaultValue) && (list[index].fieldName=="custName"
                    ||list[index].fieldName=="supplierName")){
                    mListener?.onItemDuplicateCheckListener(index)
                    mListener?.onItemSuspectedCheckListener(index)
                }else if (list[index].fieldName=="web"||list[index].fieldName=="tel"
                    ||list[index].fieldName=="mobile"||list[index].fieldName=="mailAddress"
                    ||list[index].fieldName=="whatsapp"){
                    //多输入联系方式校验
                    for (pos in 0..list[index].websiteList.size-1){
                        // Only the first child with a nonblank value triggers a check. For entries
                        // "", "x", "y" the callback fires once, with pos 1 and outerPosition
                        // index. An empty websiteList gives the range 0..-1, which runs no
                        // iterations.
                        val child=list[index].websiteList[pos]
                        if (!StringUtil.isBlank(child.inDefaultValue)){
                            mListener?.onItemWebDuplicateCheckListener(pos,index)
                        break
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps viewType to a holder; viewType is the row's controlTypeId, or -99 from getItemViewType.
     * The negative ids and the listed positive ids get their own layouts, and anything else,
     * including -99, gets the default holder. -3, -4 and -6 inflate the same layout but use
     * different holder classes, so onBindViewHolder can tell them apart.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return when (viewType) {
            -1 -> Item1Holder(ItemCustomAddStyle1Binding.inflate(LayoutInflater.from(parent.context), parent, false))//文本Text
            -2 -> Item2Holder(ItemCustomAddStyle2Binding.inflate(LayoutInflater.from(parent.context), parent, false))//地点Label
            -3 -> Item8Holder(ItemCustomAddStyle8Binding.inflate(LayoutInflater.from(parent.context), parent, false))//社交媒体(多输入)Multiple Input
            -4 -> Item9Holder(ItemCustomAddStyle8Binding.inflate(LayoutInflater.from(parent.context), parent, false))//多个网站地址 Website State
            -5 -> Item10Holder(ItemCustomAddStyle11Binding.inflate(LayoutInflater.from(parent.context), parent, false))//开关 State
            -6 -> Item11Holder(ItemCustomAddStyle8Binding.inflate(LayoutInflater.from(parent.context), parent, false))//多个社交媒体 Multiple Text
            -7 -> Item12Holder(ItemCustomAddStyle13Binding.inflate(LayoutInflater.from(parent.context), parent, false))//流程 Select
            23-> Item4Holder(ItemCustomAddStyle4Binding.inflate(LayoutInflater.from(parent.context), parent, false))//评分
            12,15->Item6Holder(ItemCustomAddStyle6Binding.inflate(LayoutInflater.from(parent.context), parent, false))//图片
            11->Item7Holder(ItemCustomAddStyle7Binding.inflate(LayoutInflater.from(parent.context), parent, false))//附件
            // These ids must match the select check in Item3Holder's click handler, which opens
            // the picker only for the same six values.
            3,5,7,8,9,10->Item3Holder(ItemCustomAddStyle3Binding.inflate(LayoutInflater.from(parent.context), parent, false))//选择
            // Must stay in step with the type checks in onViewAttachedToWindow and
            // onViewDetachedFromWindow, which cast these view types to Item5Holder.
            1,2,4,14->Item5Holder(ItemCustomAddStyle5Binding.inflate(LayoutInflater.from(parent.context), parent, false))//单行文本多行文本数字电话电邮
            else -> ItemDefaultHolder(ItemCustomAddStyleDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Fills the row according to its holder class. Listeners set here capture this bind's bean and
     * position, and the nested adapters are built again on every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Positions at or beyond the list size leave the holder as it was.
        if (list.size > position) {
            val bean = list[position]

            when (holder) {
                is Item1Holder -> {//文本Text
                    holder.inflate.tvTitle.text = bean.cnFieldCaption ?: ""
                }

                is Item2Holder -> {//地点位置
                    holder.inflate.tvTitle.text = bean.cnFieldCaption ?: ""
                    // Required fields (isNotNull 1) get the star. setBounds is needed because
                    // setCompoundDrawables draws with the drawable's current bounds, which are
                    // empty on a freshly loaded drawable.
                    if(bean.isNotNull == 1){
                        val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)
                        drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        holder.inflate.tvTitle.setCompoundDrawables(drawable, null, null, null)
                    }else{
                        holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                    }
                    // A blank value shows the select prompt with the arrow. A filled value is
                    // rendered as HTML with the location marker, and the right icon becomes a
                    // delete icon.
                    if(StringUtil.isBlank(bean.inDefaultValue)){
                        holder.inflate.tvContent.text = mContext.getString(R.string.quotation_mail_select)
                        holder.inflate.ivLocation.setVisibility(View.GONE)
                        holder.inflate.ivRight.setImageResource(R.mipmap.calendar_right)
                    }else{
                        holder.inflate.tvContent.text = Html.fromHtml(bean.inDefaultValue)
                        holder.inflate.ivLocation.setVisibility(View.VISIBLE)
                        holder.inflate.ivRight.setImageResource(R.mipmap.icon_delete)
                    }

                    // Shows the bean's files in a 4-column grid; a null list shows an empty grid.
                    // Viewing an image is forwarded to the host.
                    var adapter=WriteLogPicAdapter()
                    holder.inflate.rvLocation.layoutManager=GridLayoutManager(mContext,4)
                    holder.inflate.rvLocation.adapter=adapter
                    adapter.setDataNotify(bean.files?: ArrayList(),false)
                    adapter.setOnItemClickListener(object : WriteLogPicAdapter.OnItemClickListener {
                        override fun onItemLookListener(name: String, url: String,position: Int) {
                            mListener?.onItemLookListener(name, url)
                        }
                        override fun onItemDeleteListener(position: Int,key: String){
                        }
                    })
                    // Acts only when a value exists, which matches the delete icon shown in that
                    // case. The listener decides how to clear the location and photos.
                    holder.inflate.ivRight.setOnClickListener {
                        if(!StringUtil.isBlank(bean.inDefaultValue)){
                            mListener?.onItemCleanLocationPhotoListener(position)
                        }
                    }
                    holder.inflate.root.setOnClickListener {
                        if(mListener!=null){
                            // Item2Holder is created only for view type -2, which comes from this
                            // same controlTypeId, so the location and photo request is sent on
                            // each click while a listener is set.
                            val type=bean.controlDataConfig.controlTypeId
                            if (type==-2){
                                mListener?.onItemLocationPhotoListener(position)
                            }
                        }
                        // After the location request, clears the focused text field if it has a
                        // value and is marked isFocus; this runs that field's focus-loss checks.
                        if(etFocusPos >= 0){
                            if (!StringUtil.isBlank(list[etFocusPos].inDefaultValue)){
                                if (list[etFocusPos].isFocus) {
                                    if (etViewMap.containsKey(etFocusPos)) {
                                        etViewMap[etFocusPos]!!.clearFocus()
                                    }
                                }
                            }
                        }
                        // Rechecks contact fields that have a focused child with a value. Only the
                        // first such child in each field is reported, with its entry index and the
                        // field's row index.
                        for (index in 0..list.size-1){
                            val unique=list[index].uniqueCheck
                            if (unique!=null&&unique==1&&(list[index].fieldName=="web"||list[index].fieldName=="tel"
                                ||list[index].fieldName=="mobile"||list[index].fieldName=="mailAddress"
                                ||list[index].fieldName=="whatsapp")){
                                //多输入联系方式校验
                                for (pos in 0..list[index].websiteList.size-1){
                                    val child=list[index].websiteList[pos]
                                    if (child.isFocus&&!StringUtil.isBlank(child.inDefaultValue)){
                                        mListener?.onItemWebDuplicateCheckListener(pos,index)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

                is Item3Holder -> {//选择 Selections option
                    holder.inflate.tvTitle.text = bean.cnFieldCaption ?: ""
                    holder.inflate.tvContent.text = bean.inDefaultValue
                    // The state branch below sets the content color again in both of its cases, so
                    // this blank-or-filled choice is overwritten.
                    if(StringUtil.isBlank(bean.inDefaultValue)){
                        holder.inflate.tvContent.setTextColor(Color.parseColor("#909399"))
                    }else{
                        holder.inflate.tvContent.setTextColor(Color.parseColor("#111111"))
                    }
                    // Picks the field's state for the current mode; that state must be non-null or
                    // !! throws. States 1 and 3 draw the title and content in #111111; any other
                    // state draws them in #909399. The star follows isNotNull in both cases.
                    val state=if (editState==0) bean.addEditState!! else bean.editEditState!!
                    if (state==1||state==3){
                        if(bean.isNotNull == 1){
                            val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)
                            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            holder.inflate.tvTitle.setCompoundDrawables(drawable, null, null, null)
                        }else{
                            holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                        }
                        holder.inflate.tvTitle.setTextColor(Color.parseColor("#111111"))
                        holder.inflate.tvContent.setTextColor(Color.parseColor("#111111"))
                    }else{
                        if(bean.isNotNull == 1){
                            val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)
                            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            holder.inflate.tvTitle.setCompoundDrawables(drawable, null, null, null)
                        }else{
                            holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                        }
                        holder.inflate.tvTitle.setTextColor(Color.parseColor("#909399"))
                        holder.inflate.tvContent.setTextColor(Color.parseColor("#909399"))
                    }
                    holder.inflate.root.setOnClickListener {
                        val type=bean.controlDataConfig.controlTypeId
                        // Opens the picker only for the six select ids when state is not 0. A row
                        // whose state is 0 still clears focus and runs the scan below when
                        // clicked.
                        if (mListener!=null&&(type==3||type==5||type==7||type==8||type==9||type==10)&&state!=0){
                            mListener!!.onItemSpinnerListener(position)
                        }
                        if(etFocusPos >= 0 && etFocusPos < list.size){
                            if (!StringUtil.isBlank(list[etFocusPos].inDefaultValue)){
                                if (list[etFocusPos].isFocus) {
                                    if (etViewMap.containsKey(etFocusPos)) {
                                        etViewMap[etFocusPos]!!.clearFocus()
                                    }
                                }
                            }
                        }
                        // Same contact rescan as the location row, with an added branch for the
                        // listed sale and item fields. Reaching that branch ends the loop without
                        // any callback, so rows after it are not scanned.
                        for (index in 0..list.size-1){
                            val unique=list[index].uniqueCheck
                            if (unique!=null&&unique==1&&(list[index].fieldName=="web"||list[index].fieldName=="tel"
                                ||list[index].fieldName=="mobile"||list[index].fieldName=="mailAddress"
                                ||list[index].fieldName=="whatsapp")){
                                //多输入联系方式校验
                                for (pos in 0..list[index].websiteList.size-1){
                                    val child=list[index].websiteList[pos]
                                    if (child.isFocus&&!StringUtil.isBlank(child.inDefaultValue)){
                                        mListener?.onItemWebDuplicateCheckListener(pos,index)
                                        break
                                    }
                                }
                            }else if (list[index].isFocus&&!StringUtil.isBlank(list[index].inDefaultValue)
                                &&(list[index].fieldName == "salePrice" || list[index].fieldName == "saleQty"
                                        || list[index].fieldName == "boxQty" || list[index].fieldName == "unitVol"
                                        || list[index].fieldName == "unitGW" || list[index].fieldName == "unitNW")
                                || list[index].fieldName == "unitQty" || list[index].fieldName == "totProdAmt"
                                || list[index].fieldName == "totAddFee" || list[index].fieldName == "totDeductFee"){
                                //销售单-产品、提单-item数据状态校验
                                break
                            }
                        }
                    }
                }

                is Item4Holder -> {//评分 Score
                    holder.inflate.tvTitle.text = bean.cnFieldCaption ?: ""
                    // Detaching the listener first stops the programmatic rating below from
                    // writing into the bean of whichever row this recycled holder showed before.
                    holder.inflate.describeScore.setOnRatingBarChangeListener(null)
                    // A nonblank value must parse as a float, or toFloat throws; a blank value
                    // shows 0 stars.
                    holder.inflate.describeScore.rating = if(!StringUtil.isBlank(bean.inDefaultValue)){
                        bean.inDefaultValue!!.toFloat()
                    }else{
                        0F
                    }
                    // Stores whole stars only, so a rating of 3.5 is saved as "3". fromUser is not
                    // checked, so any rating change is written.
                    holder.inflate.describeScore.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                        bean.inDefaultValue=rating.toInt().toString()
                    }
                }

                is Item5Holder -> {//单行文本多行文本数字电话电邮
                    holder.inflate.tvTitle.text = bean.cnFieldCaption ?: ""
                    // tvFill mirrors the same value for the read-only display that the state
                    // branch below may select.
                    holder.inflate.etContent.setText((bean.inDefaultValue))
                    holder.inflate.tvFill.text = bean.inDefaultValue ?: ""
                    //提醒是否重复或者疑似重复
                    if (bean.repeatState == 1) {
                        // repeatState 1 shows the duplicate tip built from the caption. Tapping
                        // the tip opens the repeat list through the tvTip1 handler below.
                        holder.inflate.tvTip1.visibility = View.VISIBLE
                        holder.inflate.tvTip1.text = Html.fromHtml(bean.cnFieldCaption+"重复  <span style=\"color: #1977FA\">"+mContext.getString(R.string.custom_check)+"</span>" )
                    } else {
                        holder.inflate.tvTip1.visibility = View.GONE
                    }
                    // suspectedState 1 shows the suspected tip with suspectedCount inside it; a
                    // count of 2 is placed between the custom_found and custom_suspected strings.
                    if (bean.suspectedState == 1) {
                        holder.inflate.tvTip2.visibility = View.VISIBLE
                        holder.inflate.tvTip2.text = Html.fromHtml(mContext.getString(R.string.custom_found)+
                                "${bean.suspectedCount}"+mContext.getString(R.string.custom_suspected)+
                                mContext.getString(R.string.schedule_content_type1) + "  <span style=\"color: #1977FA\">"+mContext.getString(R.string.custom_check)+"</span>" )
                    } else {
                        holder.inflate.tvTip2.visibility = View.GONE
                    }

                    //多个名字评分
                    if(bean?.multipleCount!=null){
                        // Only a multipleCount above 1 shows the names tip; null, 0 or 1 hide it.
                        if(bean?.multipleCount!!>1){
                            holder.inflate.tvTip3.visibility = View.VISIBLE
                            holder.inflate.tvTip3.text = Html.fromHtml(mContext.getString(R.string.scanning_names) + "  <span style=\"color: #1977FA\">"+mContext.getString(R.string.custom_check)+"</span>" )
                        } else {
                            holder.inflate.tvTip3.visibility = View.GONE
                        }
                    }else {
                        holder.inflate.tvTip3.visibility = View.GONE
                    }
                    val type=bean?.controlDataConfig?.controlTypeId
                    // Each control type id is its own view type, so this single-line or multi-line
                    // setup is only reused by rows of the same type. That is why neither branch
                    // undoes the other's settings.
                    if (type != 2) {//control_type_id 2：多行文本
                        holder.inflate.etContent.maxLines=1
                        holder.inflate.etContent.gravity=Gravity.RIGHT or Gravity.CENTER_VERTICAL
                        // setHeight and setMinHeight take pixels, so 100 here and 300 below do not
                        // scale with screen density.
                        holder.inflate.etContent.height=100
                        holder.inflate.llyStyle.orientation = LinearLayout.HORIZONTAL
                        holder.inflate.etContent.hint= mContext.getString(R.string.please_input)
                        // Type 4 switches to decimal number input and rewrites the stored value in
                        // rounded form.
                        if(bean.controlDataConfig.controlTypeId != 4){//control_type_id 4：数字
                            holder.inflate.etContent.inputType =InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        }else{
                            holder.inflate.etContent.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                            // A missing digit or carryRule falls back to 0 before rounding.
                            val digit=bean?.digit?:0
                            val carry=bean?.carryRule?:0
                            // Rounding writes back into the bean on every bind. A blank numeric
                            // field is therefore stored as the rounded form of "0" even if the
                            // user never touches it.
                            if(StringUtil.isBlank(bean?.inDefaultValue)){
                                bean?.inDefaultValue = MathUtil.round("0",digit,carry).toString()
                            }else{
                                bean?.inDefaultValue = MathUtil.round(bean?.inDefaultValue,digit,carry)
                            }
                            // Set again because rounding may have changed the value shown by the
                            // earlier setText.
                            holder.inflate.etContent.setText((bean?.inDefaultValue))
                            holder.inflate.tvFill.text = bean?.inDefaultValue ?: ""
                        }
                    } else {
                        holder.inflate.etContent.gravity=Gravity.LEFT
                        holder.inflate.etContent.minHeight=300
                        holder.inflate.llyStyle.orientation = LinearLayout.VERTICAL
                        holder.inflate.etContent.hint = mContext.getString(R.string.please_input_can_voice)
                    }

                    // Editable states show the EditText. Other states hide it and show tvFill as
                    // plain text with no star, even for required fields.
                    val state=if (editState==0) bean.addEditState!! else bean.editEditState!!
                    if (state==1||state==3){
                        if(bean.isNotNull == 1){
                            val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)
                            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            holder.inflate.tvTitle.setCompoundDrawables(drawable, null, null, null)
                        }else{
                            holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                        }
                        holder.inflate.tvTitle.setTextColor(Color.parseColor("#111111"))
                        holder.inflate.etContent.visibility=View.VISIBLE
                        holder.inflate.tvFill.visibility=View.GONE
                    }else{
                        holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                        holder.inflate.tvTitle.setTextColor(Color.parseColor("#909399"))
                        holder.inflate.etContent.visibility=View.GONE
                        holder.inflate.tvFill.visibility=View.VISIBLE
                    }

                    // Registers this row's EditText for the focus-clearing clicks. The map is
                    // keyed by position, so another holder binding here later replaces the entry.
                    etViewMap[position] = holder.inflate.etContent
                    // On focus gain, records the row and bolds the title. On focus loss the steps
                    // run in this order: the isUser early exit, the name duplicate and suspected
                    // checks, clearing stale tips on a blank value, then the count trigger.
                    holder.inflate.etContent.setOnFocusChangeListener { view, hasFocus ->
                        if (hasFocus) {
                            etFocusPos = position
                            holder.inflate.tvTitle.setTypeface(null, Typeface.BOLD)
                            bean.isFocus=true
                        } else {
                            etFocusPos = -1
                            holder.inflate.tvTitle.setTypeface(null, Typeface.NORMAL)
                            // A loss that follows triggerEtFocus consumes the flag and skips every
                            // step below, leaving isFocus set on the bean.
                            if (isUser) {
                                isUser = false
                                return@setOnFocusChangeListener
                            }
                            if (!StringUtil.isBlank(bean.inDefaultValue) ){
                                // Unique fields drop isFocus here, so they never reach the count
                                // trigger below, and only custName and supplierName fire checks.
                                // For example, custName "A" with uniqueCheck 1 gets the duplicate
                                // and suspected callbacks but no count callback.
                                if (bean.uniqueCheck==1&&bean.isFocus){
                                    bean.isFocus=false
                                    if ((bean.fieldName=="custName")||(bean.fieldName=="supplierName")){
                                        mListener?.onItemDuplicateCheckListener(position)
                                        mListener?.onItemSuspectedCheckListener(position)
                                    }
                                }
                            }

                            // An emptied field loses any repeat or suspected tip: both flags are
                            // reset and the row is rebound so the tips hide.
                            if (StringUtil.isBlank(bean.inDefaultValue)){
                                if (bean.repeatState==1){
                                    bean.repeatState=0
                                    bean.suspectedState=0
                                    notifyItemChanged(position)
                                }else if (bean.suspectedState==1){
                                    bean.repeatState=0
                                    bean.suspectedState=0
                                    notifyItemChanged(position)
                                }
                            }
                            // Non-unique fields with a value that are still marked isFocus, from
                            // focus gain or typing, report to the count listener. For example,
                            // saleQty "5" with uniqueCheck 0 fires the callback.
                            if (bean.isFocus&&!StringUtil.isBlank(bean.inDefaultValue)) {
                                bean.isFocus=false
                                mListener?.onItemTriggerCountListener(position)
                            }
                            // Always leaves the bean unfocused on this path, including when the
                            // value is blank.
                            bean.isFocus=false
                        }
                    }
                    // Opens the repeat screen with repeatList and type 0. tvTip2 below uses the
                    // same extra keys with suspectedList and type 1.
                    holder.inflate.tvTip1.setOnClickListener {
                        val intent= Intent(mContext,CustomRepeatActivity::class.java)
                        intent.putExtra("SuspectedCustomList",bean.repeatList)
                        intent.putExtra("SuspectedCustomType",0)
                        intent.putExtra("ModuleFlag",moduleFlag)
                        mContext.startActivity(intent)
                    }
                    holder.inflate.tvTip2.setOnClickListener {
                        val intent= Intent(mContext,CustomRepeatActivity::class.java)
                        intent.putExtra("SuspectedCustomList",bean.suspectedList)
                        intent.putExtra("SuspectedCustomType",1)
                        intent.putExtra("ModuleFlag",moduleFlag)
                        mContext.startActivity(intent)
                    }

                    holder.inflate.tvTip3.setOnClickListener {
                        //点击去看看
                        mListener?.onItemGetCustomNamesListener(position)
                    }

                    // The read-only text only clears the focused field; it does not start editing
                    // this row.
                    holder.inflate.tvFill.setOnClickListener {
                        if (etFocusPos >= 0 && etFocusPos < list.size) {
                            if (!StringUtil.isBlank(list[etFocusPos].inDefaultValue)) {
                                if (list[etFocusPos].isFocus) {
                                    if (etViewMap.containsKey(etFocusPos)) {
                                        etViewMap[etFocusPos]!!.clearFocus()
                                    }
                                }
                            }
                        }
                    }
                    // Type 14 stretches the EditText to fill the row and shows the pull-down icon.
                    // The cast requires the EditText's parent to be a LinearLayout.
                    val type1=bean.controlDataConfig.controlTypeId
                    if (type1 == 14){
                        val params = holder.inflate.etContent.layoutParams as LinearLayout.LayoutParams
                        params.width = LinearLayout.LayoutParams.MATCH_PARENT
                        params.weight = 1f
                        holder.inflate.etContent.layoutParams = params
                        holder.inflate.ivPullDown.visibility=View.VISIBLE
                    } else {
                        holder.inflate.ivPullDown.visibility=View.GONE
                    }
                    holder.inflate.ivPullDown.setOnClickListener {
                        mListener?.onItemTextPullDownListener(position)
                    }
                }

                is Item6Holder -> {//图片
                    holder.inflate.tvTitle.text = bean.cnFieldCaption ?: ""
                    // Same state and star rules as the selection row, except that non-editable
                    // states drop the star. Only state 0 blocks the add button below.
                    val state=if (editState==0) bean.addEditState!! else bean.editEditState!!
                    if (state==1||state==3){
                        if(bean.isNotNull == 1){
                            val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)
                            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            holder.inflate.tvTitle.setCompoundDrawables(drawable, null, null, null)
                        }else{
                            holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                        }
                        holder.inflate.tvTitle.setTextColor(Color.parseColor("#111111"))
                    }else{
                        holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                        holder.inflate.tvTitle.setTextColor(Color.parseColor("#909399"))
                    }
                    // Unlike the location row, this passes true. Deletions are forwarded with both
                    // this row's position and the grid's inner position.
                    var adapter=WriteLogPicAdapter()
                    holder.inflate.rvPic.layoutManager=GridLayoutManager(mContext,4)
                    holder.inflate.rvPic.adapter=adapter
                    adapter.setDataNotify(bean.files?: ArrayList(),true)
                    adapter.setOnItemClickListener(object : WriteLogPicAdapter.OnItemClickListener {
                        override fun onItemLookListener(name: String, url: String,position: Int) {
                            mListener?.onItemLookListener(name, url)
                        }
                        override fun onItemDeleteListener(insidePosition: Int,key: String){
                            mListener?.onItemDeleteListener(position,insidePosition,key)
                        }
                    })
                    holder.inflate.ivAddPic.setOnClickListener {
                        if(state!=0){
                            mListener?.onItemPicListener(position)
                        }
                    }
                    // Tapping the row only clears the focused text field; it does not run the
                    // contact rescan.
                    holder.inflate.root.setOnClickListener {
                        if(etFocusPos >= 0 && etFocusPos < list.size){
                            if (!StringUtil.isBlank(list[etFocusPos].inDefaultValue)){
                                if (list[etFocusPos].isFocus) {
                                    if (etViewMap.containsKey(etFocusPos)) {
                                        etViewMap[etFocusPos]!!.clearFocus()
                                    }
                                }
                            }
                        }
                    }
                }

                is Item7Holder -> {//附件
                    holder.inflate.tvTitle.text = bean.cnFieldCaption

                    // Same state rule as the picture row; state 0 blocks only the add button,
                    // while viewing and deleting are still forwarded.
                    val state=if (editState==0) bean.addEditState!! else bean.editEditState!!
                    if (state==1||state==3){
                        if(bean.isNotNull == 1){
                            val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)
                            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            holder.inflate.tvTitle.setCompoundDrawables(drawable, null, null, null)
                        }else{
                            holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                        }
                        holder.inflate.tvTitle.setTextColor(Color.parseColor("#111111"))
                    }else{
                        holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                        holder.inflate.tvTitle.setTextColor(Color.parseColor("#909399"))
                    }

                    // Forwarding matches the picture row: viewing sends the name and url, and
                    // deleting sends the outer and inner positions with the key.
                    var adapter=WriteLogAnnexAdapter()
                    val layoutManager=LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false)
                    holder.inflate.rvAnnex.layoutManager=layoutManager
                    holder.inflate.rvAnnex.adapter=adapter
                    adapter.setDataNotify(bean.files ?: ArrayList(), 0)
                    adapter.setOnItemClickListener(object : WriteLogAnnexAdapter.OnItemClickListener {
                        override fun onItemLookListener(name: String, url: String) {
                            mListener?.onItemLookListener(name, url)
                        }
                        override fun onItemDeleteListener(insidePosition: Int,key: String){
                            mListener?.onItemDeleteListener(position,insidePosition,key)
                        }
                    })

                    holder.inflate.ivAddAnnex.setOnClickListener {
                        if(state!=0){
                            mListener?.onItemAnnexListener(position)
                        }
                    }
                    holder.inflate.root.setOnClickListener {
                        if(etFocusPos >= 0 && etFocusPos < list.size){
                            if (!StringUtil.isBlank(list[etFocusPos].inDefaultValue)){
                                if (list[etFocusPos].isFocus) {
                                    if (etViewMap.containsKey(etFocusPos)) {
                                        etViewMap[etFocusPos]!!.clearFocus()
                                    }
                                }
                            }
                        }
                    }
                }

                is Item8Holder -> {//社交媒体(多输入) Social display
                    // A null socialMedia uses a detached list, so the placeholder added below is
                    // not kept in the bean. An existing empty list gets the placeholder appended
                    // to the bean's own list.
                    val adapterData=if (bean.socialMedia==null) ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>() else bean.socialMedia
                    if (adapterData.size==0){
                        // ViewFieldList and SocialMediaList are built through a throwaway parent
                        // because they are inner classes that need an outer instance. The local
                        // list shadows the adapter's list field inside this block.
                        val entity=CustomAddListBean()
                        val field=entity.ViewFieldList()
                        val list=field.SocialMediaList()
                        list.fieldName = ""
                        list.inDefaultValue = ""
                        adapterData.add(list)
                    }

                    var adapter= SocialMediaAdapter()
                    val layoutManager=LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false)
                    holder.inflate.rvAnnex.layoutManager=layoutManager
                    holder.inflate.rvAnnex.adapter=adapter
                    // The child adapter gets the row's entries and the bean's allSocialMedia. No
                    // click listener is wired for this row.
                    adapter.setDataNotify(adapterData,bean.allSocialMedia)
                }

                is Item9Holder -> {//多个网站地址 Website
                    // Same null and empty handling as the social row: a null websiteList is not
                    // saved back, while an empty one gets the placeholder appended in place.
                    val adapterData=if (bean.websiteList==null) ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>() else bean.websiteList

                    if (adapterData.size==0){
                        val entity=CustomAddListBean()
                        val field=entity.ViewFieldList()
                        val list=field.SocialMediaList()
                        // The placeholder uses the field caption as its fieldName and starts
                        // unfocused with repeatState 0.
                        list.fieldName =bean.cnFieldCaption
                        list.inDefaultValue = ""
                        list.isFocus=false
                        list.repeatState=0
                        adapterData.add(list)
                    }

                    // 设置 LayoutManager
                    var adapter= MultipleWebAdapter()
                    val layoutManager=LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false)
                    holder.inflate.rvAnnex.layoutManager=layoutManager
                    holder.inflate.rvAnnex.adapter=adapter
                    // Child duplicate checks come back with the entry index and are forwarded with
                    // this row's position as outerPosition.
                    adapter.setDataNotify(adapterData,bean.fieldName.toString(),moduleFlag,editState)
                    adapter.setOnItemClickListener(object : MultipleWebAdapter.OnItemClickListener {
                        override fun onItemDuplicateCheckListener(insidePosition: Int){
                            mListener?.onItemWebDuplicateCheckListener(insidePosition,position)
                        }
                    })
                }

                is Item10Holder -> {//State YES NO
                    holder.inflate.tvTitle.text = bean.cnFieldCaption ?: ""
                    // Detached first so that setting isChecked below cannot write "0" or "1" back
                    // into a bean.
                    holder.inflate.rgTitle.setOnCheckedChangeListener(null)
                    // A blank value clears both buttons, "0" checks rb2 and "1" checks rb1. Any
                    // other value leaves the buttons as they were.
                    if (StringUtil.isBlank(bean.inDefaultValue)){
                        holder.inflate.rb1.isChecked=false
                        holder.inflate.rb2.isChecked=false
                    }else if (bean.inDefaultValue=="0"){
                        holder.inflate.rb1.isChecked=false
                        holder.inflate.rb2.isChecked=true
                    }else if (bean.inDefaultValue=="1"){
                        holder.inflate.rb1.isChecked=true
                        holder.inflate.rb2.isChecked=false
                    }

                    // Non-editable states also disable both radio buttons, so the bean can only
                    // change through the listener below while the state is 1 or 3.
                    val state=if (editState==0) bean.addEditState!! else bean.editEditState!!
                    if (state==1||state==3){
                        if(bean.isNotNull == 1){
                            val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_stars)
                            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            holder.inflate.tvTitle.setCompoundDrawables(drawable, null, null, null)
                        }else{
                            holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                        }
                        holder.inflate.tvTitle.setTextColor(Color.parseColor("#111111"))
                        holder.inflate.rb1.setTextColor(Color.parseColor("#111111"))
                        holder.inflate.rb2.setTextColor(Color.parseColor("#111111"))
                        holder.inflate.rb1.isEnabled=true
                        holder.inflate.rb2.isEnabled=true
                    }else{
                        holder.inflate.tvTitle.setCompoundDrawables(null, null, null, null)
                        holder.inflate.tvTitle.setTextColor(Color.parseColor("#909399"))
                        holder.inflate.rb1.setTextColor(Color.parseColor("#909399"))
                        holder.inflate.rb2.setTextColor(Color.parseColor("#909399"))
                        holder.inflate.rb1.isEnabled=false
                        holder.inflate.rb2.isEnabled=false
                    }

                    // A user choice writes "1" for rb_1 and "0" for rb_2, the same mapping used to
                    // restore the checks above.
                    holder.inflate.rgTitle.setOnCheckedChangeListener { radioGroup, id ->
                        when (id) {
                            R.id.rb_1 -> {
                                bean.inDefaultValue="1"
                            }
                            R.id.rb_2 -> {
                                bean.inDefaultValue="0"
                            }
                        }
                    }
                    // Here the focused field is cleared only when its uniqueCheck is 1, which is
                    // narrower than the other rows' clicks. The contact rescan follows.
                    holder.inflate.root.setOnClickListener {
                        if(etFocusPos >= 0 ){
                            if (!StringUtil.isBlank(list[etFocusPos].inDefaultValue)){
                                if (list[etFocusPos].isFocus) {
                                    val unique=list[etFocusPos].uniqueCheck
                                    if (unique!=null&&unique==1){
                                        if (etViewMap.containsKey(etFocusPos)) {
                                            etViewMap[etFocusPos]!!.clearFocus()
                                        }
                                    }
                                }
                            }
                        }
                        for (index in 0..list.size-1){
                            val unique=list[index].uniqueCheck
                            if (unique!=null&&unique==1&&(list[index].fieldName=="web"||list[index].fieldName=="tel"
                                ||list[index].fieldName=="mobile"||list[index].fieldName=="mailAddress"
                                ||list[index].fieldName=="whatsapp")){
                                //多输入联系方式校验
                                for (pos in 0..list[index].websiteList.size-1){
                                    val child=list[index].websiteList[pos]
                                    if (child.isFocus&&!StringUtil.isBlank(child.inDefaultValue)){
                                        mListener?.onItemWebDuplicateCheckListener(pos,index)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

                is Item11Holder -> {//多个社交媒体 Multiple Text
                    // Same placeholder handling as the website row. The placeholder also gets an
                    // empty code.
                    val adapterData=if (bean.websiteList==null) ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList>() else bean.websiteList
                    if (adapterData.size==0){
                        val entity=CustomAddListBean()
                        val field=entity.ViewFieldList()
                        val list=field.SocialMediaList()
                        list.fieldName =bean.cnFieldCaption
                        list.inDefaultValue = ""
                        list.code=""
                        list.isFocus=false
                        list.repeatState=0
                        adapterData.add(list)
                    }
                    //多个社交媒体 Multiple Titles
                    var adapter= MultipleTitlesAdapter()
                    val layoutManager=LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false)
                    holder.inflate.rvAnnex.layoutManager=layoutManager
                    holder.inflate.rvAnnex.adapter=adapter
                    // Besides the website row's arguments, the title adapter also receives
                    // showCreditCodeState. Duplicate checks are forwarded the same way.
                    adapter.setDataNotify(adapterData,bean.fieldName.toString(),moduleFlag,editState,showCreditCodeState)
                    adapter.setOnItemClickListener(object : MultipleTitlesAdapter.OnItemClickListener {
                        override fun onItemDuplicateCheckListener(insidePosition: Int){
                            mListener?.onItemWebDuplicateCheckListener(insidePosition,position)
                        }
                    })
                }

                is Item12Holder -> {//流程 Select
                    // Template text, caption and link are each set only when nonblank.
                    if (!StringUtil.isBlank(bean.inDefaultValue)){
                        holder.inflate.tvTemplate.text=bean.inDefaultValue
                    }
                    if (!StringUtil.isBlank(bean.cnFieldCaption)){
                        holder.inflate.tvTitle.text=bean.cnFieldCaption
                    }
                    if (!StringUtil.isBlank(bean.stDefaultValue)){
                        holder.inflate.tvLink.visibility=View.VISIBLE
                        holder.inflate.tvCount.visibility=View.VISIBLE
                        holder.inflate.tvLink.text=bean.stDefaultValue
                        // The count text puts fieldLength between two strings; fieldLength 3 gives
                        // common + " 3 " + process_sessions_count.
                        holder.inflate.tvCount.text=mContext.getString(R.string.common)+" ${bean.fieldLength} "+mContext.getString(R.string.process_sessions_count)
                    }
                    holder.inflate.llyTemplate.setOnClickListener {
                        mListener?.onItemProcessStepListener(position)
                    }
                }
            }
        }
    }

    /**
     * Returns a fixed 8 and is not an override; RecyclerView learns view types only from
     * getItemViewType.
     */
    fun getViewTypeCount(): Int {
        return 8
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * For text view types, the shared watcher is added here and removed on detach, so only
     * on-screen fields feed it. If this holder's position is the recorded focus, focus and the
     * cursor at the end of the text are restored.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.itemViewType == 1 || holder.itemViewType == 2 || holder.itemViewType == 4||holder.itemViewType == 14) {//1单行文本框 2多行文本框
            // These four types are exactly the ones onCreateViewHolder builds as Item5Holder, so
            // the cast holds while both lists stay the same.
            val itemHolder = holder as Item5Holder
            itemHolder!!.inflate.etContent.addTextChangedListener(textWatcher)
            //额外处理当前有焦点的editText
            if (etFocusPos == holder.adapterPosition) {
                itemHolder.inflate.etContent.requestFocus()
                itemHolder.inflate.etContent.setSelection(itemHolder.inflate.etContent.text.length)
            }
        }
    }
    /**
     * Removing the watcher stops an off-screen recycled EditText from writing into
     * list[etFocusPos]. Clearing focus takes keyboard focus away from the departing view.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.itemViewType == 1 || holder.itemViewType == 2 || holder.itemViewType == 4||holder.itemViewType == 14) {
            val itemHolder = holder as Item5Holder
            itemHolder!!.inflate.etContent.removeTextChangedListener(textWatcher)
            itemHolder!!.inflate.etContent.clearFocus()
        }
    }

    /**
     * One watcher is shared by every attached text row. It writes to list[etFocusPos], not to the
     * row whose text changed, and ignores changes while etFocusPos is -1.
     */
    var textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            Log.e("tag","index="+etFocusPos+",save="+s)
            if (etFocusPos >= 0) {
                // Stores the trimmed text in both inDefaultValue and defaultValueId, so "  42 "
                // becomes "42". It also sets isFocus so that the next focus loss runs the checks.
                list[etFocusPos].inDefaultValue = s.toString().trim()
                list[etFocusPos].defaultValueId = s.toString().trim()
                list[etFocusPos].isFocus=true
                etTextAry.put(etFocusPos, s.toString().trim())
            }
        }
    }

    /**
     * Returns the row's controlTypeId as its view type, or -99 for the default holder when
     * showFlag is 0, the config or its id is null, or shouldShow is true. For example, showFlag
     * null, type 4 and shouldShow false give 4, while showFlag 0 gives -99.
     */
    override fun getItemViewType(position: Int) :Int{
        //showFlag为0时不显示
        val type=if ((list[position].showFlag==null|| list[position].showFlag != 0) &&
            list[position].controlDataConfig!=null && list[position].controlDataConfig?.controlTypeId !=null
            && !list[position].shouldShow){
            (list[position].controlDataConfig?.controlTypeId!!)
        }else {
            -99
        }
        return type
    }

    /**
     * Passing null removes the listener, after which every row event is dropped.
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mListener = listener
    }

    /**
     * Callbacks through which rows hand work to the host. Positions are the adapter positions of
     * field rows; for web checks and deletions a second index names the entry inside that row.
     */
    interface OnItemClickListener {
        fun onItemAnnexListener(position: Int)
        fun onItemPicListener(position: Int)
        fun onItemSpinnerListener(position: Int)
        fun onItemSuspectedCheckListener(position: Int)
        fun onItemDuplicateCheckListener(position: Int)
        /**
         * position is the entry index inside the field's list, and outerPosition is the field's
         * row.
         */
        fun onItemWebDuplicateCheckListener(position:Int,outerPosition:Int)
        fun onItemLookListener(name:String,url:String)
        /**
         * outerPosition is the field row, insidePosition the file's index in that row's grid or
         * list, and key comes from the child adapter.
         */
        fun onItemDeleteListener(outerPosition:Int,insidePosition:Int,key:String)
        fun onItemTextPullDownListener(position: Int)
        fun onItemLocationPhotoListener(position: Int)
        fun onItemCleanLocationPhotoListener(position: Int)
        fun onItemProcessStepListener(position: Int)
        fun onItemTriggerCountListener(position: Int)
        fun onItemGetCustomNamesListener(position: Int)
    }

    /**
     * Each holder only exposes its binding as inflate. Item8Holder, Item9Holder and Item11Holder
     * wrap the same layout and differ only in the bind branch they select.
     */
    inner class Item1Holder(val inflate: ItemCustomAddStyle1Binding) : RecyclerView.ViewHolder(inflate.root)
    inner class Item2Holder(val inflate: ItemCustomAddStyle2Binding) : RecyclerView.ViewHolder(inflate.root)
    inner class Item3Holder(val inflate: ItemCustomAddStyle3Binding) : RecyclerView.ViewHolder(inflate.root)
    inner class Item4Holder(val inflate: ItemCustomAddStyle4Binding) : RecyclerView.ViewHolder(inflate.root)
    inner class Item5Holder(val inflate: ItemCustomAddStyle5Binding) : RecyclerView.ViewHolder(inflate.root)
    inner class Item6Holder(val inflate: ItemCustomAddStyle6Binding) : RecyclerView.ViewHolder(inflate.root)
    inner class Item7Holder(val inflate: ItemCustomAddStyle7Binding) : RecyclerView.ViewHolder(inflate.root)
    inner class Item8Holder(val inflate: ItemCustomAddStyle8Binding) : RecyclerView.ViewHolder(inflate.root)
    inner class Item9Holder(val inflate: ItemCustomAddStyle8Binding) : RecyclerView.ViewHolder(inflate.root)
    inner class Item10Holder(val inflate: ItemCustomAddStyle11Binding) : RecyclerView.ViewHolder(inflate.root)
    inner class Item11Holder(val inflate: ItemCustomAddStyle8Binding) : RecyclerView.ViewHolder(inflate.root)
    inner class Item12Holder(val inflate: ItemCustomAddStyle13Binding) : RecyclerView.ViewHolder(inflate.root)
    inner class ItemDefaultHolder(val inflate: ItemCustomAddStyleDefaultBinding) : RecyclerView.ViewHolder(inflate.root)

}
