/*
 * Renders one section per name in topArr, and each section holds a nested vertical list driven by
 * NewBillGoodsMiddleAdapter. setListField supplies the section names, and accountMap gives each
 * name its field definitions; setDataNotify supplies one JSON record whose "_convert" object holds
 * the display values. On bind, every field of a section becomes a QuotationListRowBean filled from
 * "_convert", with customer, phone and mail values passed through PatternUtil masking at the
 * levels set by setSensitiveState. Both data setters trigger a full refresh, so they can be called
 * in either order, and the row count always follows topArr.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemQuotationMainStrucBinding
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.QuotationSubfileTitlesBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.google.gson.JsonObject

class NewBillMainStrucAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context

    private var data = JsonObject()
    /**
     * Maps a section name from topArr to the ordered fields shown in that section; every name in
     * topArr must have an entry here, or the non-null assertion in onBindViewHolder throws.
     */
    private var accountMap = mapOf<String,ArrayList<QuotationSubfileTitlesBean.ViewFieldList>>()
    private var topArr = arrayListOf<String>()
    private var moduleCode = ""
    private val mailFieldMap= mapOf<String,QuotationFieldShowBean>()
    /**
     * Masking level passed unchanged to PatternUtil for customer, contact, supplier and payer
     * names.
     */
    private var sensitiveName = 0//客户名称脱敏
    private var sensitiveMail = 0//邮箱脱敏
    private var sensitivePhone = 0//电话脱敏

    private var sensitiveWeb = 0//网址脱敏

    /**
     * Stores the record and module code and redraws every section; moduleCode is forwarded to each
     * inner adapter on bind.
     */
    fun setDataNotify(data: JsonObject, moduleCode:String) {
        this.data = data
        this.moduleCode = moduleCode
        this.accountMap = accountMap
        this.topArr = topArr
        notifyDataSetChanged()
    }

    fun setListField(accountMap: Map<String,ArrayList<QuotationSubfileTitlesBean.ViewFieldList>>, topArr: ArrayList<String>){
        this.accountMap = accountMap
        this.topArr = topArr
        notifyDataSetChanged()
    }

    /**
     * Does not call notifyDataSetChanged, so new masking levels only take effect the next time
     * rows are bound; call it before the data setters to have the first draw masked.
     */
    fun setSensitiveState(sensitiveName: Int, sensitiveMail: Int, sensitivePhone: Int, sensitiveWeb: Int) {
        this.sensitiveName = sensitiveName
        this.sensitiveMail = sensitiveMail
        this.sensitivePhone = sensitivePhone
        this.sensitiveWeb = sensitiveWeb
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Kept in a field because onBindViewHolder needs it to load the attachment label string.
        mContext = parent.context
        val inflate =
            ItemQuotationMainStrucBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Each holder owns its own inner adapter, created once here and refilled on every bind, so
        // recycled rows reuse it rather than building a new one.
        val detailAdapter = NewBillGoodsMiddleAdapter()
        inflate.list.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.list.adapter = detailAdapter

        return MyHolder(inflate,detailAdapter)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is MyHolder) {

            // Guards against positions beyond topArr; getItemCount already limits positions to
            // topArr.size.
            if (position<topArr.size) {
                val list = accountMap[topArr[position]]
                holder.inflate.name.text = topArr[position]

                // Without "_convert" the inner adapter is given an empty list, so the row shows no
                // fields.
                if (!PatternUtil.isJsonBlank(data, "_convert")) {

                    val originData = ArrayList<QuotationListRowBean>()
                    for (list1 in list!!) {
                        val bean = QuotationListRowBean()
                        val convertObj = data["_convert"].asJsonObject

                        // A blank caption is shown as "-", so no row renders with an empty label.
                        bean.name =
                            if (StringUtil.isBlank(list1.cnFieldCaption.toString())) "-"
                            else list1.cnFieldCaption.toString()
                        // Fields without a control configuration get type -1.
                        bean.type = list1.controlDataConfig?.controlTypeId ?: -1

                        // Plain values come first: the four id fields are shown as masked names,
                        // "tel" and "mailaddress" use their own masking, and any other field is
                        // shown as its raw string.
                        if (!PatternUtil.isJsonBlank(convertObj, list1.fieldName, 1)) {
                            //处理脱敏字段
                            if (list1.fieldName == "custId" || list1.fieldName == "contid" || list1.fieldName == "supplierId"||list1.fieldName == "payCustId"){
                                bean.content = PatternUtil.hideSensitiveCustomName(
                                    convertObj[list1.fieldName].asString,sensitiveName)
                            }else if (list1.fieldName == "tel") {
                                bean.content = PatternUtil.hideSensitivePhone(
                                    convertObj[list1.fieldName].asString,sensitivePhone)
                            } else if (list1.fieldName == "mailaddress") {
                                bean.content = PatternUtil.hideSensitiveMail(
                                    convertObj[list1.fieldName].asString,sensitiveMail)
                            }else{
                                bean.content =  convertObj[list1.fieldName].asString
                            }
                        } else if (convertObj[list1.fieldName]?.isJsonArray == true){
                            if (list1.fieldName=="attachmentFile") {
                                //附件字段特殊处理
                                if (convertObj[list1.fieldName].isJsonArray) {
                                    // An attachment row shows a "click to see" label, switches its
                                    // type to -1 and carries the whole JSON array as text in
                                    // images, for example "[{...},{...}]" for two files.
                                    bean.content = mContext.getString(R.string.click_see)
                                    bean.type = -1
                                    bean.images =
                                        convertObj[list1.fieldName].asJsonArray.toString()
                                }else{
                                    bean.content = ""
                                }
                            }else{
                                bean.content = ""
                            }
                        }
                        originData.add(bean)
                    }

                    // The inner list gets exactly one bean per field of the section, in accountMap
                    // order.
                    holder.adapter.setDataNotify(
                        originData,
                        moduleCode
                    )

                } else {
                    holder.adapter.setDataNotify(
                        ArrayList<QuotationListRowBean>(),
                        moduleCode
                    )
                }
            }

        }
    }

    override fun getItemCount(): Int {
        return topArr.size
    }

    inner class MyHolder(
        val inflate: ItemQuotationMainStrucBinding,
        val adapter: NewBillGoodsMiddleAdapter) : RecyclerView.ViewHolder(
        inflate.root
    )

}
