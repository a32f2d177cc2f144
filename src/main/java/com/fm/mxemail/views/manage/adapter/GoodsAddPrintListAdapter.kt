/*
 * Shows goods held as JsonObject rows, each with a name, a spec, an HTML-styled category and the
 * first image, plus a remove action. setDataNotify swaps in the list and redraws every row. Each
 * bind first resets the texts and the picture to their defaults and then fills them only from
 * non-blank keys, so recycled rows never keep an earlier item's values. Remove taps send the row
 * position to the one registered OnItemClickListener.
 */
package com.fm.mxemail.views.manage.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemGoodsAddPrintListBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.google.gson.JsonObject

import java.util.ArrayList

class GoodsAddPrintListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the caller's list by reference, so positions reported on remove index into that same
     * list.
     */
    private var list: ArrayList<JsonObject> = ArrayList()
    private var mListener: OnItemClickListener? = null
    /**
     * Captured when a holder is created and used for string resources and Glide while binding.
     */
    private lateinit var mContext: Context

    fun setDataNotify(data: ArrayList<JsonObject>) {
        this.list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemGoodsAddPrintListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the position falls outside the current list.
        if (holder is MyHolder && position < list.size) {
            val item = list[position]
            // A text view is only filled when its key is non-blank. Otherwise it is left empty.
            holder.inflate.tvName.text = ""
            holder.inflate.tvSize.text = ""
            holder.inflate.tvGroup.text = ""
            if(!PatternUtil.isJsonBlank(item,"spuName")){
                holder.inflate.tvName.text =
                    PatternUtil.filterJsonStr(item, "spuName","")
            }
            if(!PatternUtil.isJsonBlank(item,"spuSpec")){
                // The spec value is shown after a localized label taken from the string resources.
                holder.inflate.tvSize.text =
                    mContext.getString(R.string.goods_specs) +
                            PatternUtil.filterJsonStr(item, "spuSpec","")
            }

            if(!PatternUtil.isJsonBlank(item,"category")){
                // The value is wrapped in a colored span and rendered with Html.fromHtml. For
                // example, "Tools" becomes the label followed by "Tools" in #303133.
                val category = mContext.getString(R.string.goods_classify) +
                        "<span style=\"color: #303133\">" +
                        PatternUtil.filterJsonStr(item, "category","") +
                        "</span>"
                holder.inflate.tvGroup.text = Html.fromHtml(category)
            }

            // The default picture is set first so rows with no usable image still show it.
            holder.inflate.ivPic.setImageResource(R.mipmap.icon_default_pic)
            // imagesId holds a JSON array encoded as a string. Only the first element is used, and
            // only when it parses, is non-empty and is an object, in which case its "url" is
            // loaded with rounded corners.
            if (!PatternUtil.isJsonBlank(item, "imagesId") && !StringUtil.isBlank(item["imagesId"].asString)) {
                val jsonArray = GsonUtils.StringToJsonArray(item["imagesId"].asString)
                if (jsonArray != null && jsonArray.size() > 0 && jsonArray[0].isJsonObject) {
                    val url = jsonArray[0].asJsonObject["url"].asString
                    val options = RequestOptions.bitmapTransform(RoundedCorners(10))
                    Glide.with(mContext)
                        .load(url)
                        .apply(options)
                        .placeholder(R.mipmap.icon_default_pic)
                        .error(R.mipmap.icon_default_pic)
                        .into(holder.inflate.ivPic)
                }
            }

            // Reports the position captured at bind time, so the owner should remove by that index
            // and then call setDataNotify to refresh.
            holder.inflate.tvRemove.setOnClickListener {
                mListener?.onItemRemoveListener(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }


    inner class MyHolder(val inflate: ItemGoodsAddPrintListBinding) : RecyclerView.ViewHolder(inflate.root)


    /**
     * Single callback the owner implements to remove an item, given its position in the list.
     */
    interface OnItemClickListener {
        fun onItemRemoveListener(position: Int)
    }

    interface OnClickListener {
        fun onClick()
    }
}
