/*
 * Turns each JSON record of a quotation list into a card showing up to eight caption/value rows in
 * a nested vertical list, plus an optional first image. setDataNotify must run before any bind,
 * because it sets fieldArr (lateinit) together with the record array and a parallel array of
 * converted values. onCreateViewHolder gives every holder its own inner adapter. onBindViewHolder
 * rebuilds the row list from fieldArr for the record at that position and hands it to that inner
 * adapter. When there are more than eight rows an expand control appears, and tapping it passes
 * the full row list and the image address to the registered listener.
 */
package com.fm.mxemail.views.setting.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemQuotationMainStrucBinding
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.utils.LG
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class QuotationNormalStrucAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Raw records, one per item; getItemCount reads its size.
     */
    private var data = JsonArray()
    /**
     * Parallel to data by index and holds display values that win over raw ones; an empty array
     * means raw values are always used.
     */
    private var convertData = JsonArray()
    /**
     * Fields to show, in order; each bound record yields exactly one row per entry, and binding
     * before setDataNotify throws because it is lateinit.
     */
    private lateinit var fieldArr: ArrayList<QuotationFieldShowBean>
    /**
     * Taken from the parent in onCreateViewHolder and used for image loading during binds.
     */
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: JsonArray, _convertData: JsonArray, fieldArr: ArrayList<QuotationFieldShowBean>) {
        this.data = data
        this.fieldArr = fieldArr
        this.convertData = _convertData
        notifyDataSetChanged()
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemQuotationMainStrucBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Created once per holder, so a rebind only swaps the nested list's rows instead of
        // rebuilding its adapter.
        val adapter = QuotationDetailMiddleAdapter()
        inflate.list.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.list.adapter = adapter
        return MyHolder(inflate, adapter)
    }

    @SuppressLint("ResourceType", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean: JsonObject = data.get(position).asJsonObject
        // Null when convertData is empty, in which case every value below comes from bean.
        val convertBean: JsonObject? = if (convertData.size() > 0) convertData.get(position).asJsonObject else null
        LG.i("bean " + data.get(position))
        if (holder is MyHolder) {
            holder.inflate.name.visibility = View.GONE

            val list = ArrayList<QuotationListRowBean>()
            //封装内页数据结构
            for (item in fieldArr) {
                val item2 = QuotationListRowBean()
                item2.name = item.cnFieldCaption
                // A field the record lacks still adds a row with default content, so the row count
                // equals fieldArr's size. The converted value is used only when the converted
                // record has the key. Arrays, objects and JSON null show as an empty string.
                if (bean.has(item.fieldName)) {
                    item2.content = if (convertBean != null && convertBean.has(item.fieldName)){
                        if (!convertBean.get(item.fieldName) .isJsonArray && !convertBean.get(item.fieldName) .isJsonObject && !convertBean.get(item.fieldName).isJsonNull) convertBean.get(item.fieldName).asString else ""
                    }else{
                        if (!bean.get(item.fieldName).isJsonArray && !bean.get(item.fieldName).isJsonObject && !bean.get(item.fieldName).isJsonNull) bean.get(item.fieldName).asString else ""
                    }
                }
                list.add(item2)
            }
            // For example, 10 fields show rows 0 to 7 and reveal llyOpen, while 8 or fewer fields
            // show every row and hide it.
            if (list.size > 8) {
                holder.inflate.llyOpen.visibility = View.VISIBLE
                holder.adapter.setDataNotify(list.subList(0, 8))
            } else {
                holder.inflate.llyOpen.visibility = View.GONE
                holder.adapter.setDataNotify(list)
            }

            //封装图片数据
            var imgUrl = ""
            // Hidden first so a recycled holder drops the previous item's image; it is shown only
            // when imagesId is a non-empty array, and only the first id is loaded, with
            // default_pic as placeholder and error image.
            holder.inflate.image.visibility = View.GONE
            if (bean.has("imagesId")) {
                val series: JsonArray = bean.get("imagesId").asJsonArray
                if (series.size() > 0) {
                    holder.inflate.image.visibility = View.VISIBLE
                    if ("fuma" == "fuma") {
                        Glide.with(mContext).load("${App.config.avatarBaseUrl}img/1024x1024/${series.get(0).asString}").placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(holder.inflate.image)
                        imgUrl = "${App.config.avatarBaseUrl}img/1024x1024/${series.get(0).asString}"
                    } else {
                        Glide.with(mContext).load("https://sf.images.example/img/1024x1024/${series.get(0).asString}").placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(holder.inflate.image)
                        imgUrl = "https://sf.images.example/img/1024x1024/${series.get(0).asString}"
                    }
                }
            }
            // The listener receives the full row list, not the eight shown, and imgUrl stays empty
            // when the record has no image.
            holder.inflate.llyOpen.setOnClickListener { mListener?.onItemClickListener(position, list, imgUrl) }
        }
    }

    override fun getItemCount(): Int {
        return data.size()
    }

    /**
     * Keeps the binding and its inner adapter together so binds can reach both.
     */
    inner class MyHolder(val inflate: ItemQuotationMainStrucBinding, val adapter: QuotationDetailMiddleAdapter) : RecyclerView.ViewHolder(inflate.root)

    /**
     * Called when a card's expand control is tapped.
     */
    interface OnItemClickListener {
        fun onItemClickListener(position: Int, lists: ArrayList<QuotationListRowBean>, imageUrl: String)
    }

    /**
     * Passing null removes the listener, and later taps then do nothing.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }


}
