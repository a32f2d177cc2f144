/*
 * Shows a list of attachments in a RecyclerView, one row per AnnexBean, with a type icon chosen
 * from the file extension, the file name and a line of size, creator and date. setDataNotify
 * replaces the list and redraws every row, and setAnnexFromType decides whether rows show a delete
 * button. Taps on a row or on its delete button go to the single registered OnItemClickListener;
 * with none registered, taps do nothing. The Context used for Glide is taken when holders are
 * created, so binding depends on RecyclerView creating a holder before it binds one.
 */
package com.fm.mxemail.views.custom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemQuotationDetailAnnexItemBinding
import com.fm.mxemail.model.bean.AnnexBean
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.LG

class CustomAnnexListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the caller's list itself, not a copy, so later changes to it appear only after another
     * notify.
     */
    private var list = ArrayList<AnnexBean>()
    /**
     * Set in onCreateViewHolder; because it is lateinit, onBindViewHolder works only after at
     * least one holder has been created.
     */
    private lateinit var mContext: Context

    // 0 shows the delete button, any other value hides it
    private var type = 0

    fun setDataNotify(data: ArrayList<AnnexBean>) {
        this.list = data
        // Redraws every row, which also reapplies the current type to each delete button.
        notifyDataSetChanged()
    }

    /**
     * Does not notify, so rows already on screen keep their old delete-button state until they are
     * bound again; calling it before setDataNotify applies it to all rows.
     */
    fun setAnnexFromType(type: Int) {
        this.type = type
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(
            ItemQuotationDetailAnnexItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The size check skips binding when the position is past the current list, so the row
        // keeps whatever it showed before.
        if (position < list.size && holder is MyHolder) {
            val bean = list[position]
            // A null extension becomes an empty string, which matches no branch below and gets the
            // type_none icon.
            var urlType = bean.fileExtName ?: ""
            LG.i("urlType " + urlType)
            // image video ppt doc pdf docx
            when {
                urlType.equals("docx", true) || urlType.equals("doc", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_word)
                }
                urlType.equals("xml", true) || urlType.equals("xmls", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_xml)
                }
                urlType.equals("xlsx", true) || urlType.equals("xls", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_xml)
                }
                urlType.equals("ppt", true) || urlType.equals("ppts", true) || urlType.equals("pptx", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_ppt)
                }
                urlType.equals("pdf", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_pdf)
                }
                // Only image extensions load content: the ossKey is handed to Glide, with
                // type_image as both placeholder and error image.
                urlType.equals("jpeg", true) || urlType.equals("png", true) || urlType.equals("jpg", true) || urlType.equals(
                    "GIF", true
                ) || urlType.equals("gif", true)
                ->
                    Glide.with(mContext).load(bean.ossKey).placeholder(R.mipmap.type_image)
                        .error(R.mipmap.type_image).into(holder.inflate.image)
                urlType.equals("mp4", true) || urlType.equals("MOV", true) || urlType.equals(
                    "WMV", true
                ) || urlType.equals("AVI", true) || urlType.equals("webm", true)
                -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_video)
                }
                urlType.equals("txt", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_txt)
                }
                else -> holder.inflate.image.setImageResource(R.mipmap.type_none)
            }

            if (holder is MyHolder) {
                holder.inflate.name.text = bean.fileName ?: ""
                // The text from FileUtils.FormetFileSizeStr, the creator name and the date are
                // joined with single spaces.
                holder.inflate.attribute.text =
                    FileUtils.FormetFileSizeStr(bean.fileSize) + " " + bean.createRealName + " " + bean.createDate

                // Sends the storage key, name and extension so the listener can open the file.
                holder.inflate.root.setOnClickListener {
                    if (mListener != null) {
                        mListener!!.onItemClickListener(bean.ossKey, bean.fileName, bean.fileExtName)
                    }
                }

                holder.inflate.ivDelete.visibility = if (type != 0) View.GONE else View.VISIBLE

                // The position is the one this row had when it was bound; the listener uses it to
                // pick the item to delete.
                holder.inflate.ivDelete.setOnClickListener {
                    if (mListener != null) {
                        mListener!!.onItemDeleteListener(position)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * Keeps the view binding so onBindViewHolder can reach the row's views without looking them
     * up.
     */
    inner class MyHolder(val inflate: ItemQuotationDetailAnnexItemBinding) :
        RecyclerView.ViewHolder(inflate.root)

    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mListener = onItemClickListener
    }

    /**
     * The host implements this to handle opening a file and deleting an item.
     */
    interface OnItemClickListener {
        fun onItemClickListener(fileUrl: String?, fileName: String?, urlType: String?)
        fun onItemDeleteListener(position: Int)
    }
}
