/*
 * Shows one record's fields as a vertical list of rows, choosing a layout from each row bean's
 * type: -1 gives a title row, 12 and 15 give an image-attachment grid, and any other value gives a
 * label/value row. The caller hands in the rows and a module code through setDataNotify, and can
 * later change the masking levels through setSensitiveState; both calls rebind every row. Value
 * rows mask customer or supplier names and websites. In module NewPP001 they colour the spuCode
 * value and pass taps on it to the listener set by setOnItemClickListener. Attachment rows parse
 * their content as a JSON list of files and open a gallery when one is tapped.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemCustomAddStyleDefaultBinding
import com.fm.mxemail.databinding.ItemNewBillStrucImagesBinding
import com.fm.mxemail.databinding.ItemQuotationDetailMiddleBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.workbench.activity.GalleryActivity
import com.fm.mxemail.views.workbench.adapter.WriteLogPicAdapter
import com.google.gson.reflect.TypeToken

class NewBillGoodsMiddleAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, so it is only set once a holder has been
     * created; the attachment grid and the gallery intent both use it.
     */
    private lateinit var mContext: Context
    private var list: MutableList<QuotationListRowBean> = ArrayList()
    /**
     * Both levels are passed unchanged to the PatternUtil masking calls for the matching keys, and
     * both stay 0 until setSensitiveState is called.
     */
    private var sensitiveName = 0 //客户敏感
    private var sensitiveWeb = 0 //网址敏感
    /**
     * Compared with "NewPP001" during binding to decide whether a spuCode value is coloured and
     * clickable.
     */
    private var moduleCode = ""

    private var mListener: OnItemClickListener? = null
    interface OnItemClickListener {
        /**
         * Receives the row's id and its raw content, not a masked copy.
         */
        fun onItemGoodBoomListener(id: String, content: String)
    }

    fun setDataNotify(list: MutableList<QuotationListRowBean>, moduleCode: String) {
        // Stores the given list object itself, so later changes the caller makes to it show up on
        // the next bind.
        this.list = list
        this.moduleCode = moduleCode
        notifyDataSetChanged()
    }

    //敏感状态变更
    fun setSensitiveState(sensitiveName: Int, sensitiveWeb: Int) {
        this.sensitiveName = sensitiveName
        this.sensitiveWeb = sensitiveWeb
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        // The viewType is the row bean's type, returned by getItemViewType.
        when (viewType) {
            -1 -> {
                //标题
                val mBinding = ItemCustomAddStyleDefaultBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return Item1Holder(mBinding)
            }
            12, 15 -> {
                //图片附件
                val mBinding = ItemNewBillStrucImagesBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return Item3Holder(mBinding)
            }
            else -> {
                val mBinding = ItemQuotationDetailMiddleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return Item2Holder(mBinding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of the list is skipped, and the holder keeps whatever it showed
        // before.
        if (list.size > position){
            val mBean = list[position]
            when (holder) {
                is Item1Holder -> holder.inflate.apply {
                    tvTitle.text = mBean.name
                }
                is Item2Holder -> holder.inflate.apply {
                    name.text = mBean.name
                    // Blank content is shown as "-"; the key checks below can overwrite this text
                    // with a masked value.
                    content.text =
                        if (StringUtil.isBlank(mBean.content)) "-" else mBean.content

                    // custName supplierName
                    if (!StringUtil.isBlank(mBean.key) && (mBean.key == "custName" || mBean.key == "supplierName")){
                        content.text = if (StringUtil.isBlank(mBean.content)) "-" else PatternUtil.hideSensitiveCustomName(mBean.content, sensitiveName)
                    }
                    //网址
                    if (!StringUtil.isBlank(mBean.key) && (mBean.key == "web")){
                        content.text = if (StringUtil.isBlank(mBean.content)) "-" else PatternUtil.hideSensitiveWebsite(mBean.content, sensitiveWeb)
                    }

                    //NewPP001 模块 SPU编码为蓝色
                    if (moduleCode == "NewPP001" && !StringUtil.isBlank(mBean.key) && mBean.key == "spuCode"){
                        content.setTextColor(Color.parseColor("#217BF3"))
                    } else {
                        content.setTextColor(holder.defaultColors)
                    }

                    // A listener is attached on every bind so it captures the current bean, but it
                    // only fires for spuCode rows in NewPP001.
                    content.setOnClickListener {
                        if (moduleCode == "NewPP001" && !StringUtil.isBlank(mBean.key) && mBean.key == "spuCode"){
                            mListener?.onItemGoodBoomListener(mBean.id, mBean.content)
                        }
                    }
                }

                is Item3Holder -> holder.inflate.apply {
                    tvTitle.text = mBean.name

                    val lists: ArrayList<FileResponse> = ArrayList()
                    // Content is parsed as attachments only when it contains "name". For example,
                    // "[]" or a blank value shows tvContent and leaves the grid empty.
                    if (StringUtil.isBlank(mBean.content) || !mBean.content.contains("name")){
                        tvContent.visibility = View.VISIBLE
                    } else {
                        tvContent.visibility = View.GONE
                        //图片附件
                        val type = object : TypeToken<ArrayList<FileResponse>>() {}.type
                        val lists2 = GsonUtils.GsonToObject(mBean.content, type) as ArrayList<FileResponse>
                        lists.addAll(lists2)
                    }
                    // A new 3-column picture adapter is built on every bind, so a recycled holder
                    // never keeps an old row's images.
                    val picAdapter = WriteLogPicAdapter()
                    rvPic.layoutManager = GridLayoutManager(mContext, 3)
                    rvPic.adapter = picAdapter
                    picAdapter.setDataNotify(lists, false)
                    picAdapter.setOnItemClickListener(object : WriteLogPicAdapter.OnItemClickListener{
                        override fun onItemLookListener(name: String, url: String, position: Int) {
                            //点击查看附件
                            val photoIntent = Intent(mContext, GalleryActivity::class.java)
                            val bundle = Bundle()
                            // The whole attachment list goes to the gallery, not just the tapped
                            // item.
                            bundle.putSerializable("GalleryTools", lists)

                            // Only positions 0 to 4 are passed through as the start index. For
                            // example, tapping the sixth picture (position 5) opens the gallery at
                            // index 0.
                            if (position < 5) {
                                bundle.putInt("CurrentGalleryIndex", position)
                            } else {
                                bundle.putInt("CurrentGalleryIndex", 0)
                            }
                            photoIntent.putExtras(bundle)
                            mContext.startActivity(photoIntent)
                        }

                        override fun onItemDeleteListener(insidePosition: Int, key: String) {
                        }

                    })

                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type comes straight from the bean, so -1, 12 and 15 select the special layouts in
        // onCreateViewHolder.
        val mBean = list[position]
        return mBean.type
    }

    inner class Item1Holder(val inflate: ItemCustomAddStyleDefaultBinding) : RecyclerView.ViewHolder(inflate.root)
    inner class Item2Holder(val inflate: ItemQuotationDetailMiddleBinding) : RecyclerView.ViewHolder(inflate.root) {
        /**
         * Read from the inflated layout when the holder is created, before any blue is applied, so
         * it can restore the layout's own colour.
         */
        val defaultColors = inflate.content.textColors
    }
    inner class Item3Holder(val inflate: ItemNewBillStrucImagesBinding) : RecyclerView.ViewHolder(inflate.root)

    // 声明一个自定义的方式
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }


}
