/*
 * Lists goods records with a name, spec, unit, owner and first picture, each with a check mark the
 * user can toggle by tapping the row. setDataNotify shares the caller's list, so toggles write
 * straight into those beans. Labelled fields are built as small HTML strings, so the value part
 * shows in a darker colour. The picture comes from a JSON list of files stored in imagesId. Taps
 * on the "see" view go to the listener by position, while taps on the row only flip isCheck.
 */
package com.fm.mxemail.views.whatsapp.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemSessionGoodsListBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.BillGoodStructBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.StringUtil
import com.google.gson.reflect.TypeToken

class SessionGoodsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list = ArrayList<BillGoodStructBean>()
    /**
     * Captured in onCreateViewHolder and used later by Glide in onBindViewHolder.
     */
    private lateinit var mContext: Context

    fun setDataNotify(data: ArrayList<BillGoodStructBean>) {
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(ItemSessionGoodsListBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder && position < list.size) {
            var bean = list[position]
            // The name is billCode followed by spuName and a dash, with a blank part left out. For
            // example, billCode "B1" and spuName "Pen" give "B1Pen-", and an empty spuName gives
            // just "B1".
            var name = if (!StringUtil.isBlank(bean._convert.billCode)) bean._convert.billCode else ""
            name = if (!StringUtil.isBlank(bean._convert.spuName)) name + "${bean._convert.spuName}-" else name
            holder.inflate.tvName.text = name

            // When spuSpec is blank, only the label is shown and no coloured span is added. The
            // unit and owner lines below follow the same pattern.
            var specs = if (!StringUtil.isBlank(bean._convert.spuSpec)) "商品规格：<span style=\"color: #303133\">${bean._convert.spuSpec}</span>" else "商品规格："
            holder.inflate.tvSpecs.text = Html.fromHtml(specs)

            var unit = if (!StringUtil.isBlank(bean._convert.unit)) "计量单位：<span style=\"color: #303133\">${bean._convert.unit}</span>" else "计量单位："
            holder.inflate.tvUnit.text = Html.fromHtml(unit)

            var ownerCtId = if (!StringUtil.isBlank(bean._convert.ownerCtId)) "所属人：<span style=\"color: #303133\">${bean._convert.ownerCtId}</span>" else "所属人："
            holder.inflate.tvPerson.text = Html.fromHtml(ownerCtId)

            // Resets to the default picture first, because a recycled holder may still show the
            // previous row's image when imagesId is blank or empty.
            holder.inflate.ivPic.setImageResource(R.mipmap.icon_default_pic)
            if (!StringUtil.isBlank(bean._convert.imagesId)) {
                val type = object : TypeToken<ArrayList<FileResponse>>() {}.type
                // imagesId is parsed as a JSON array of FileResponse, and only the first entry's
                // url is loaded.
                var fileList = GsonUtils.GsonToObject(bean._convert.imagesId, type) as ArrayList<FileResponse>
                if (fileList.size > 0) {
                    var url = fileList[0].url
                    Glide.with(mContext)
                        .load(url)
                        .placeholder(R.mipmap.icon_default_pic)
                        .error(R.mipmap.icon_default_pic)
                        .into(holder.inflate.ivPic)
                }
            }

            // Both branches set an icon, so a recycled row never keeps the previous row's check
            // state.
            if (bean.isCheck) {
                holder.inflate.ivCheck.setImageResource(R.mipmap.round_click)
            }else{
                holder.inflate.ivCheck.setImageResource(R.mipmap.round_noclick)
            }

            holder.inflate.root.setOnClickListener {
                // Flips the flag on the bean inside the shared list, so the caller sees the
                // selection without any callback.
                bean.isCheck = !bean.isCheck
                notifyItemChanged(position+1)
            }

            // This is the only view here whose tap reaches mListener, passing the position
            // captured at bind time.
            holder.inflate.tvSee.setOnClickListener {
                mListener?.onItemClickListener(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemSessionGoodsListBinding) : RecyclerView.ViewHolder(inflate.root) {

    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    private var mListener : OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClickListener(position : Int)
    }

    interface OnClickListener {
        fun onClick()
    }

}
