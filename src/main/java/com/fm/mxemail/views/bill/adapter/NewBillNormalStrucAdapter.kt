/*
 * Renders each element of a JSON array as a card whose fields go into a nested
 * NewBillGoodsMiddleAdapter list. Cards show at most eight fields plus an optional thumbnail taken
 * from the row's "imagesId". Taps on the expand area report the card's full field list and image
 * URL through OnItemClickListener. Clicks inside the nested list are forwarded to the same
 * listener, so the listener must be set before rows are created for those clicks to reach it.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemQuotationMainStrucBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.QuotationSubfileTitlesBean
import com.fm.mxemail.utils.StringUtil
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class NewBillNormalStrucAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mListener = onItemClickListener
    }
    private var data =  JsonArray()
    /**
     * Must be set through setDataNotify before the first bind, since a lateinit read fails
     * otherwise.
     */
    private lateinit var fieldArr: ArrayList<QuotationSubfileTitlesBean.ViewFieldList>
    private var moduleCode = ""

    /**
     * 刷新列表
     */

    fun setDataNotify(data: JsonArray, fieldArr: ArrayList<QuotationSubfileTitlesBean.ViewFieldList>, moduleCode: String) {
        this.data = data
        this.fieldArr = fieldArr
        this.moduleCode = moduleCode
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate =
            ItemQuotationMainStrucBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val detailAdapter = NewBillGoodsMiddleAdapter()
        inflate.list.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        inflate.list.adapter = detailAdapter
        // Relays the inner adapter's callback to the outer listener, looked up at click time, so a
        // listener set later still receives it.
        detailAdapter.setOnItemClickListener(object : NewBillGoodsMiddleAdapter.OnItemClickListener {
            override fun onItemGoodBoomListener(id: String, content: String) {
                mListener?.onItemGoodBoomListener(id, content)
            }
        })

        return MyHolder(inflate,detailAdapter)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is MyHolder){
            // Each element must be a JSON object carrying a "_convert" object; the display values
            // are read from "_convert" and the raw values from the element itself.
            val jsonObj = data[position].asJsonObject
            val changeList = jsonObj["_convert"].asJsonObject

            // The section title from the shared layout is not used by these cards.
            holder.inflate.name.visibility = View.GONE
            val originData = ArrayList<QuotationListRowBean>()

            for (list1 in fieldArr) {
                // "imagesId" becomes the thumbnail below, so it is left out of the text fields.
                if (list1.fieldName == "imagesId") {
                    continue
                }
                val bean = QuotationListRowBean()
                // Every field definition must have a caption, or the non-null assertion throws.
                bean.name = list1.cnFieldCaption!!
                bean.type = list1.controlDataConfig?.controlTypeId ?: -1
                bean.key = list1.fieldName.toString()
                bean.id = list1.fieldId.toString()

                // A field is filled only when the raw row has its key, and the converted value
                // wins when present. Arrays, objects and JSON null become empty text, so, for
                // example, a list-valued field shows blank instead of JSON.
                if (jsonObj.has(list1.fieldName)) {
                    if (changeList!=null && changeList.has(list1.fieldName)){
                        if (changeList[list1.fieldName].isJsonArray
                            || changeList[list1.fieldName].isJsonObject || changeList[list1.fieldName].isJsonNull){
                            bean.content = ""
                        }else{
                            bean.content = changeList[list1.fieldName].asString
                        }
                    }else{
                        if (jsonObj[list1.fieldName].isJsonArray || jsonObj[list1.fieldName].isJsonObject
                            || jsonObj[list1.fieldName].isJsonNull){
                            bean.content = ""
                        }else{
                            bean.content = jsonObj[list1.fieldName].asString
                        }
                    }
                }
                originData.add(bean)
            }

            // The card shows at most eight fields: with 11 fields, the inner list gets the first
            // 8, "open" becomes visible, and a tap reports all 11.
            if (originData.size > 8) {
                holder.inflate.llyOpen.visibility = View.VISIBLE
                holder.adapter.setDataNotify(originData.subList(0, 8),moduleCode)
            } else {
                holder.inflate.llyOpen.visibility = View.GONE
                holder.adapter.setDataNotify(originData,moduleCode)
            }

            holder.inflate.image.visibility = View.GONE
            var url = ""
            // "imagesId" holds a JSON array encoded as a string; only the first element's "url" is
            // loaded and reported, and the image stays hidden when the string is blank or parses
            // to an empty array.
            if (jsonObj.has("imagesId") && !jsonObj["imagesId"].isJsonNull && !StringUtil.isBlank(
                    jsonObj["imagesId"].asString)) {
                val imgArr = GsonUtils.StringToJsonArray(jsonObj["imagesId"].asString)
                if (imgArr!=null && imgArr.size() > 0) {
                    holder.inflate.image.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(imgArr.get(0).asJsonObject["url"].asString)
                        .placeholder(R.mipmap.default_pic)
                        .error(R.mipmap.default_pic).into(holder.inflate.image)
                    url = imgArr.get(0).asJsonObject["url"].asString
                }
            }

            // The click handler captures this bind's position, full field list and URL, and is
            // replaced on each rebind of the recycled holder.
            holder.inflate.llyOpen.setOnClickListener {
                if (mListener != null) {
                    mListener!!.onItemClickListener(position, originData,url)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size()
    }

    inner class MyHolder(
        val inflate: ItemQuotationMainStrucBinding,
        val adapter: NewBillGoodsMiddleAdapter) : RecyclerView.ViewHolder(
        inflate.root
    )

    /**
     * onItemClickListener receives the expanded card data, and onItemGoodBoomListener receives
     * clicks forwarded from the nested list.
     */
    interface OnItemClickListener {
        fun onItemClickListener(position: Int, lists: ArrayList<QuotationListRowBean>, imageUrl: String)
        fun onItemGoodBoomListener(id: String,content:String)
    }

}
