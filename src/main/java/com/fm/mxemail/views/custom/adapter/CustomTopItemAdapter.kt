/*
 * Shows label and value rows from QuotationListRowBean, using "-" when a value is blank. A row
 * whose key is "imagesId" and whose content starts with "[" is shown as a coloured link. Tapping
 * that link parses the content as a JSON list of FileResponse and opens GalleryActivity with the
 * list and a start index. Each holder remembers its original text colour, so recycled rows get it
 * back after having shown the link colour.
 */
package com.fm.mxemail.views.custom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemCustomTopItemBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.workbench.activity.GalleryActivity
import com.google.gson.reflect.TypeToken

class CustomTopItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    private var data = arrayListOf<QuotationListRowBean>()

    interface OnItemClickListener {
        fun onItemPermissionListener(position: Int)
    }

    private var mListener: OnItemClickListener? = null


    inner class MyHolder(val inflate: ItemCustomTopItemBinding) : RecyclerView.ViewHolder(inflate.root) {
        /**
         * This colour is captured at creation, before any bind recolours the text; restoring it on
         * non-image rows stops recycled views from staying blue.
         */
        val defaultContentColors = inflate.content.textColors
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<QuotationListRowBean>) {
        this.data = data
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val itemView = ItemCustomTopItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is MyHolder) return
        if (position >= data.size) return
        val bean = data[position]
        holder.inflate.name.text = bean.name
        // For example, blank content shows "-", while file-list content is overwritten just below
        // with the custom_check text.
        holder.inflate.content.text = if (StringUtil.isBlank(bean.content)) "-" else bean.content
        if (bean.key == "imagesId" && bean.content.startsWith("[")) {
            holder.inflate.content.text = mContext.getString(R.string.custom_check)
            holder.inflate.content.setTextColor(Color.parseColor("#217BF3"))
        } else {
            holder.inflate.content.setTextColor(holder.defaultContentColors)
        }

        // A listener is attached to every row but acts only on file-list rows; it uses the bean
        // and position captured at this bind.
        holder.inflate.content.setOnClickListener {
            if (bean.key == "imagesId" && bean.content.startsWith("[")) {
                // The TypeToken keeps the generic element type, so Gson builds FileResponse items
                // for the list.
                val listType = object : TypeToken<ArrayList<FileResponse>>() {}.type
                @Suppress("UNCHECKED_CAST")
                val data = GsonUtils.GsonToObject(bean.content, listType) as ArrayList<FileResponse>
                val intent = Intent(mContext, GalleryActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("GalleryTools", data)
                // The gallery opens at the row's position when it is below 4 and within the file
                // list; otherwise it opens at the first file.
                if (position < 4 && position < data.size) {
                    bundle.putInt("CurrentGalleryIndex", position)
                } else {
                    bundle.putInt("CurrentGalleryIndex", 0)
                }
                intent.putExtras(bundle)
                mContext.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
