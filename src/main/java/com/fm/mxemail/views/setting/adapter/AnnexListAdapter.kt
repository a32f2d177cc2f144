/*
 * Binds attachment rows, showing an icon chosen by file extension, the file name, and a line with
 * size, creator and date. A delete button appears only when isNewCode is true. Both clicks go to
 * one listener set through setOnItemClickListener: a row tap sends ossKey, fileName and
 * fileExtName, and a delete tap sends the row's position. setDataNotify swaps in the caller's list
 * and redraws every row.
 */
package com.fm.mxemail.views.setting.adapter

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

/**
 * 描述 : 报价单详细-附件适配器
 */
class AnnexListAdapter(var isNewCode: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setDataNotify assigns the caller's list reference, so the caller's later changes to it show
     * up after the next notify.
     */
    private var list = ArrayList<AnnexBean>()
    private var mListener: OnItemClickListener? = null
    /**
     * Set in onCreateViewHolder, which runs before any bind that uses it for Glide.
     */
    private lateinit var mContext: Context

    fun setDataNotify(data: ArrayList<AnnexBean>) {
        this.list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemQuotationDetailAnnexItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the position is past the end of the current list.
        if (position >= list.size) return
        if (holder is MyHolder) {
            val item = list[position]
            val urlType = item.fileExtName
            LG.i("urlType ${urlType}")
            // Matches are case-insensitive, so "PNG" takes the image branch and "DOC" the word
            // icon. Spreadsheet extensions reuse the type_xml icon, and any unlisted extension
            // gets type_none.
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
                urlType.equals("jpeg", true) || urlType.equals("png", true) || urlType.equals("jpg", true)
                        || urlType.equals("GIF", true) || urlType.equals("gif", true) -> {
                    // Images load from ossKey and show type_image while loading or if loading
                    // fails.
                    Glide.with(mContext)
                        .load(item.ossKey) // 图片地址
                        .placeholder(R.mipmap.type_image) // 占位图
                        .error(R.mipmap.type_image) // 出错显示该图片
                        .into(holder.inflate.image)
                }
                urlType.equals("mp4", true) || urlType.equals("MOV", true) || urlType.equals("WMV", true)
                        || urlType.equals("AVI", true) || urlType.equals("webm", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_video)
                }
                urlType.equals("txt", true) -> {
                    holder.inflate.image.setImageResource(R.mipmap.type_txt)
                }
                else -> holder.inflate.image.setImageResource(R.mipmap.type_none)
            }
            // isNewCode is a public var, but a change only shows on rows bound afterward.
            holder.inflate.ivDelete.visibility = if (isNewCode) View.VISIBLE else View.GONE
            holder.inflate.name.text = item.fileName
            // Size text comes from FileUtils, and the three parts are joined with single spaces.
            holder.inflate.attribute.text = "${FileUtils.FormetFileSizeStr(item.fileSize)} ${item.createRealName} ${item.createDate}"
            holder.inflate.root.setOnClickListener {
                mListener?.onItemClickListener(item.ossKey, item.fileName, item.fileExtName)
            }
            holder.inflate.ivDelete.setOnClickListener {
                // Sends the position captured when this row was bound.
                mListener?.onItemDeleteListener(position)
            }
        }
    }

    override fun getItemCount(): Int = list.size

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClickListener(fileUrl: String, fileName: String, urlType: String)
        fun onItemDeleteListener(position: Int)
    }

    /**
     * Inner class so it can reach the adapter. It only keeps the binding for bind-time access.
     */
    inner class MyHolder(val inflate: ItemQuotationDetailAnnexItemBinding) : RecyclerView.ViewHolder(inflate.root)
}
