/*
 * Shows the goods lines of a bill. Each row reads spuName, salePrice, saleQty and imagesId from
 * the bean's fieldList. The imagesId value is a JSON array string: the url of its first element is
 * loaded into the thumbnail with rounded corners, and tapping the thumbnail opens GalleryActivity
 * on that single image. Edit and remove taps are forwarded to the listener with the row position,
 * and setDataNotify replaces the data and redraws everything.
 */
package com.fm.mxemail.views.bill.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemNewBillPrintGoodsListBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.CustomAddListBean
import com.fm.mxemail.model.bean.NewBillGoodsBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.workbench.activity.GalleryActivity

class NewBillPrintGoodsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mListener: OnItemClickListener? = null
    private var list = ArrayList<NewBillGoodsBean>()
    /**
     * Assigned in onCreateViewHolder, which RecyclerView runs before any bind that reads it for
     * strings, Glide and starting the gallery.
     */
    private lateinit var mContext: Context

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<NewBillGoodsBean>) {
        this.list = data
        notifyDataSetChanged()
    }

    interface OnClickListener {
        fun onClick()
    }

    interface OnItemClickListener {
        fun onItemEditListener(position: Int)
        fun onItemRemoveListener(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate =
            ItemNewBillPrintGoodsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder && position < list.size) {
            val bean = list[position]
            // Keeps the raw imagesId string for the tap handler below. It stays empty when the row
            // has no imagesId entry or that entry is blank.
            var pic:String = ""
            for(i in bean.fieldList.indices){
                if(bean.fieldList[i].fieldName == "spuName"){
                    holder.inflate.tvName.text =
                        if (StringUtil.isBlank(bean.fieldList[i].inDefaultValue))
                            ""
                        else
                            bean.fieldList[i].inDefaultValue.toString()
                }

                if(bean.fieldList[i].fieldName == "salePrice"){
                    // The price text is the localized label followed directly by the raw value,
                    // for example the label plus "12.5". The quantity line below is built the same
                    // way.
                    holder.inflate.tvPrice.text = mContext.getString(R.string.goods_unit_price) + bean.fieldList[i].inDefaultValue
                }

                if(bean.fieldList[i].fieldName == "saleQty"){
                    holder.inflate.tvCount.text = mContext.getString(R.string.goods_quantity) + bean.fieldList[i].inDefaultValue
                }

                if(bean.fieldList[i].fieldName == "imagesId") {
                    // Cancels any load still targeting this recycled view and shows the default
                    // picture, so a row without an image never keeps the previous row's image or
                    // receives it late.
                    Glide.with(mContext).clear(holder.inflate.ivPic)
                    holder.inflate.ivPic.setImageResource(R.mipmap.icon_default_pic)
                    if (!StringUtil.isBlank(bean.fieldList[i].inDefaultValue)) {
                        pic = bean.fieldList[i].inDefaultValue.toString()
                        // Only the first array element is used, and only if it is a JSON object.
                        // For example, [{"url":"a"},{"url":"b"}] loads "a".
                        val jsonArray = bean.fieldList[i].inDefaultValue.let { GsonUtils.StringToJsonArray(it) }
                        if (jsonArray.size() > 0 && jsonArray[0].isJsonObject) {
                            val imgId = jsonArray[0].asJsonObject["url"].asString
                            // Glide's RoundedCorners radius is given in pixels.
                            val options: RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(10))
                            // The default picture is shown while the image loads and again if the
                            // load fails.
                            Glide.with(mContext)
                                .load(imgId)
                                .apply(options)
                                .placeholder(R.mipmap.icon_default_pic)
                                .error(R.mipmap.icon_default_pic)
                                .into(holder.inflate.ivPic)
                        }
                    }
                }
            }

            holder.inflate.tvRemove.setOnClickListener {
                mListener?.onItemRemoveListener(position)
            }
            holder.inflate.tvEdit.setOnClickListener {
                mListener?.onItemEditListener(position)
            }

            // The tap handler checks that the string starts with "[" before parsing it, then
            // applies the same first-object "url" rule as the thumbnail.
            holder.inflate.ivPic.setOnClickListener {
                if (!StringUtil.isBlank(pic) && pic.startsWith("[")) {
                    val jsonArray = GsonUtils.StringToJsonArray(pic)
                    if (jsonArray.size() > 0 && jsonArray[0].isJsonObject) {
                        val imgId = jsonArray[0].asJsonObject["url"].asString

                        // GalleryActivity receives a one-element list with an empty name under
                        // "GalleryTools", and index 0 as the image to show first.
                        val tools: ArrayList<FileResponse> = ArrayList()
                        val fileBean = FileResponse()
                        fileBean.url = imgId
                        fileBean.name = ""
                        tools.add(fileBean)

                        val intent = Intent(mContext, GalleryActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("GalleryTools", tools)
                        bundle.putInt("CurrentGalleryIndex", 0)
                        intent.putExtras(bundle)
                        // Started from the context of the RecyclerView's parent.
                        mContext.startActivity(intent)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    inner class MyHolder(val inflate: ItemNewBillPrintGoodsListBinding) :
        RecyclerView.ViewHolder(inflate.root)
}
