/*
 * Binds a list of FliesCheckBean items into RecyclerView rows that show either a folder or a file,
 * with the file icon chosen from its extension or loaded as a preview image through Glide. The
 * owner passes in the list and two flags through setDataNotify, and setMultipleChoice can change
 * the choice flag later; both redraw every row. In choice mode, file rows show a check toggle
 * instead of the more button. Folders keep the more button unless cloudState is false. Check
 * toggles, row taps and more taps go to the one registered OnItemClickListener by position, and
 * the check state is written straight into the bean.
 */
package com.fm.mxemail.views.manage.adapter

import android.content.Context
import android.text.Html
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemDocumentManageBinding
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.mail.adapter.FliesCheckBean

import java.util.ArrayList

class DocumentManageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the caller's list by reference, so isChecked changes made while binding are seen by
     * the owner through the same beans.
     */
    private var data: ArrayList<FliesCheckBean> = ArrayList()
    private var mListener: OnItemClickListener? = null
    /**
     * When true, file rows show itemCb and hide ivMore. It also hides ivMore on folder rows when
     * cloudState is false.
     */
    private var choiceState = false
    private val mCheckStates: SparseBooleanArray
    /**
     * Read only by folder rows. When true, their more button stays visible even in choice mode.
     */
    private var cloudState: Boolean = true
    /**
     * Set in onCreateViewHolder, which RecyclerView calls before any bind, so onBindViewHolder can
     * use it for Glide.
     */
    private lateinit var mContext: Context

    init {
        mCheckStates = SparseBooleanArray()
    }

    /**
     * Replaces the list and both flags together, then redraws all rows. cloudState stays true
     * until this is called.
     */
    fun setDataNotify(data: ArrayList<FliesCheckBean>, cloudState: Boolean, choiceState: Boolean) {
        this.data = data
        this.cloudState = cloudState
        this.choiceState = choiceState
        notifyDataSetChanged()
    }


    /**
     * Changes only the choice flag and rebinds every row so the checkbox and more-button
     * visibility follow it.
     */
    fun setMultipleChoice(choiceState: Boolean) {
        this.choiceState = choiceState;
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemDocumentManageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the position falls outside the current list, leaving the row as it
        // was.
        if (holder is MyHolder && position < data.size) {
            val bean = data[position]

            // Items with a non-null isFolder other than 1 leave the icon and texts untouched
            if (bean.isFolder != null) {
                // Clears any pending Glide load first, because a recycled row may still have a
                // preview request from a file item that would later overwrite the folder icon.
                if (bean.isFolder == 1) {
                    Glide.with(mContext).clear(holder.inflate.fileType)
                    holder.inflate.fileType.setImageResource(R.mipmap.type_flies)
                    holder.inflate.name.text = PatternUtil.getRemoveRichText(bean.folderName)
                    holder.inflate.emial.text = bean.modifyDate
                    // Folder rows never show the check toggle, so only file rows can be checked
                    // from the list.
                    holder.inflate.itemCb.visibility = View.GONE
                    // The more button is hidden only when cloudState is false and choiceState is
                    // true. For example, cloudState=false and choiceState=true gives GONE, while
                    // cloudState=true always gives VISIBLE.
                    if (cloudState) {
                        holder.inflate.ivMore.visibility = View.VISIBLE
                    } else {
                        if (choiceState) {
                            holder.inflate.ivMore.visibility = View.GONE
                        } else {
                            holder.inflate.ivMore.visibility = View.VISIBLE
                        }
                    }
                }

            } else {
                val fileExtName: String = bean.fileExtName
                // Cancels an earlier preview load on this recycled view so it cannot replace the
                // static icon set below.
                Glide.with(mContext).clear(holder.inflate.fileType)
                when {
                    // Each extension test ignores case, so "DOCX" and "Doc" also map to the Word
                    // icon.
                    fileExtName.equals("docx", true) || fileExtName.equals("doc", true) -> {
                        holder.inflate.fileType.setImageResource(R.mipmap.type_word)
                    }
                    // Spreadsheet and xml extensions share one icon.
                    fileExtName.equals("xml", true) || fileExtName.equals("xmls", true)
                            || fileExtName.equals("xlsx", true) || fileExtName.equals("xls", true) -> {
                        holder.inflate.fileType.setImageResource(R.mipmap.type_xml)
                    }
                    fileExtName.equals("ppt", true) || fileExtName.equals("ppts", true)
                            || fileExtName.equals("pptx", true) -> {
                        holder.inflate.fileType.setImageResource(R.mipmap.type_ppt)
                    }
                    fileExtName.equals("pdf", true) -> {
                        holder.inflate.fileType.setImageResource(R.mipmap.type_pdf)
                    }

                    fileExtName.equals("jpeg", true) || fileExtName.equals("png", true)
                            || fileExtName.equals("jpg", true) || fileExtName.equals("GIF", true)
                            || fileExtName.equals("gif", true) || fileExtName.equals("webp", true) -> {
                        // A preview is loaded only for a non-blank URL, with 10-pixel rounded
                        // corners. The generic image icon is shown while loading and if loading
                        // fails.
                        if (!StringUtil.isBlank(bean.preViewImageUrl)) {
                            val options = RequestOptions.bitmapTransform(RoundedCorners(10))
                            Glide.with(mContext)
                                .load(bean.preViewImageUrl)
                                .apply(options)
                                .placeholder(R.mipmap.type_image)
                                .error(R.mipmap.type_image)
                                .into(holder.inflate.fileType)
                        } else {
                            holder.inflate.fileType.setImageResource(R.mipmap.type_image)

                        }
                    }
                    fileExtName.equals("mp4", true) || fileExtName.equals("MOV", true)
                            || fileExtName.equals("WMV", true) || fileExtName.equals("AVI", true)
                            || fileExtName.equals("webm", true) -> {
                        holder.inflate.fileType.setImageResource(R.mipmap.type_video)
                    }
                    fileExtName.equals("txt", true) -> {
                        holder.inflate.fileType.setImageResource(R.mipmap.type_txt)
                    }
                    else -> {
                        // Any extension not listed above, for example "zip", gets the generic
                        // icon.
                        holder.inflate.fileType.setImageResource(R.mipmap.type_none)
                    }
                }
                // Rich text is removed from the base name only before the extension is appended.
                // For example, fileName "report" with fileExtName "pdf" shows "report.pdf".
                holder.inflate.name.text = PatternUtil.getRemoveRichText(bean.fileName) + "." + bean.fileExtName
                // Shows the formatted size, the creator name rendered from HTML, and the modify
                // date, separated by one space and then three spaces.
                holder.inflate.emial.text =
                    FileUtils.FormetFileSizeStr(bean.fileSize) + " " + Html.fromHtml(bean.createRealName) + "   " + bean.modifyDate

                if (choiceState) {
                    holder.inflate.itemCb.visibility = View.VISIBLE
                    holder.inflate.ivMore.visibility = View.GONE
                } else {
                    holder.inflate.itemCb.visibility = View.GONE
                    holder.inflate.ivMore.visibility = View.VISIBLE
                }
            }
            // Set on every row, including folders where itemCb is hidden, so a recycled view never
            // shows another item's check state.
            holder.inflate.itemCb.setImageResource(if (bean.isChecked) R.mipmap.round_click else R.mipmap.round_noclick)
            // The toggle flips the bean first, reports the new state with the position captured at
            // this bind, and then redraws only its own icon without notifying the adapter.
            holder.inflate.itemCb.setOnClickListener {
                bean.isChecked = !bean.isChecked
                mListener?.onItemCheckListener(position, bean.isChecked)
                holder.inflate.itemCb.setImageResource(if (bean.isChecked) R.mipmap.round_click else R.mipmap.round_noclick)
            }
            holder.inflate.reItem.setOnClickListener {
                // Same folder test as in binding. A null or any other isFolder value is treated as
                // a file to view.
                if (bean.isFolder != null && bean.isFolder == 1) {
                    mListener?.onItemFolderListener(position)
                } else {
                    mListener?.onItemSeeFileListener(position)
                }
            }
            // Reports the position captured at bind time, which stays correct only until the list
            // changes and the row is rebound.
            holder.inflate.ivMore.setOnClickListener {
                mListener?.onItemMoreListener(position)
            }
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    /**
     * Keeps the generated view binding so onBindViewHolder can reach the row's views directly.
     */
    inner class MyHolder(val inflate: ItemDocumentManageBinding) : RecyclerView.ViewHolder(inflate.root)
    /**
     * Callbacks receive adapter positions, not beans, so the owner must index into the same list
     * it passed to setDataNotify.
     */
    interface OnItemClickListener {
        fun onItemCheckListener(position: Int, isChecked: Boolean)
        fun onItemSeeFileListener(position: Int)
        fun onItemFolderListener(position: Int)
        fun onItemMoreListener(position: Int)
    }
}
