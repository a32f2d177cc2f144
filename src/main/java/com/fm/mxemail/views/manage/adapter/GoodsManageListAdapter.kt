/*
 * Binds a list of Gson JsonObject rows into goods item views. Name, code, owner and price are
 * filled only when their keys appear in the field list, and a thumbnail comes from the first entry
 * of a JSON array stored in imagesId. Callers pass rows through setDataNotify and the visible keys
 * through setListField; each call swaps the reference and redraws every row. The context captured
 * when a holder is created is reused for Glide and for opening GalleryActivity. Row and
 * more-button taps go to the registered OnItemClickListener, while image taps open the gallery
 * directly.
 */
package com.fm.mxemail.views.manage.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemGoodsManageListBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.workbench.activity.GalleryActivity
import com.google.gson.JsonObject

import java.io.Serializable
import java.util.ArrayList

class GoodsManageListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {

    constructor() : super() {
        list = ArrayList()
        allFieldArr = ArrayList()
    }

    /**
     * Assigned in onCreateViewHolder from the parent view and read during binding and in the image
     * tap handler, so a holder must be created before any bind.
     */
    private lateinit var mContext: Context
    /**
     * Holds the caller's list by reference, so later changes to that list appear only after
     * another notify.
     */
    private var list: ArrayList<JsonObject>
    /**
     * Keys the screen should display; a label is written only when its key is in this list.
     */
    private var allFieldArr: ArrayList<String>
    private var mListener: OnItemClickListener? = null

    fun setDataNotify(data: ArrayList<JsonObject>) {
        this.list = data
        notifyDataSetChanged()
    }

    fun setListField(allFieldArr: ArrayList<String>) {
        this.allFieldArr = allFieldArr
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemGoodsManageListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            // Guards list[position] against a position past the end of the current list.
            if (position < list.size) {
                val data = list[position]

                if (allFieldArr.contains("spuName")) {
                    // If PatternUtil reports the key blank, the label is set to an empty string;
                    // otherwise it shows the filtered value, with an empty default.
                    holder.inflate.tvName.text = if (PatternUtil.isJsonBlank(data, "spuName")) "" else PatternUtil.filterJsonStr(data, "spuName", "")
                }

                if (allFieldArr.contains("billCode")) {
                    holder.inflate.tvCode.text = if (PatternUtil.isJsonBlank(data, "billCode")) "" else PatternUtil.filterJsonStr(data, "billCode", "")
                }

                if (allFieldArr.contains("ownerCtId")) {
                    holder.inflate.tvPerson.text = if (PatternUtil.isJsonBlank(data, "ownerCtId")) "" else PatternUtil.filterJsonStr(data, "ownerCtId", "")
                }

                // The price combines two optional parts. salePrice "12.5" with saleCur "USD" gives
                // "12.5 USD", the currency alone gives " USD" with a leading space, and neither
                // gives an empty label.
                var valuePrice = ""
                if (allFieldArr.contains("salePrice") && !PatternUtil.isJsonBlank(data, "salePrice")) {
                    valuePrice = PatternUtil.filterJsonStr(data, "salePrice", "")
                }
                if (allFieldArr.contains("saleCur") && !PatternUtil.isJsonBlank(data, "saleCur")) {
                    valuePrice = "$valuePrice ${PatternUtil.filterJsonStr(data, "saleCur", "")}"
                }
                holder.inflate.tvMoney.text = valuePrice

                // Resets to the default picture first, so a recycled holder does not keep the
                // previous row's image when this row has no usable imagesId.
                holder.inflate.ivPic.setImageResource(R.mipmap.icon_default_pic)
                if (!PatternUtil.isJsonBlank(data, "imagesId") && !StringUtil.isBlank(data["imagesId"].asString)) {
                    val imgStr = data["imagesId"].asString
                    // Only values starting with "[" are parsed; any other non-blank string leaves
                    // the default picture.
                    if (imgStr.startsWith("[")) {
                        // imagesId holds a JSON array of file objects; the first one is shown
                        val imgJsonArray = GsonUtils.StringToJsonArray(data["imagesId"].asString)
                        if (imgJsonArray.size() > 0 && imgJsonArray[0].isJsonObject) {
                            val imgData = imgJsonArray[0].asJsonObject

                            Glide.with(mContext)
                                .load(imgData["url"].asString)
                                .placeholder(R.mipmap.icon_default_pic)
                                .error(R.mipmap.icon_default_pic)
                                .into(holder.inflate.ivPic)
                        }
                    }
                }

                //更多
                holder.inflate.ibMore.setOnClickListener {
                    // The position is captured at bind time, so the listener gets the index this
                    // row had when it was last bound. Nothing happens if no listener is set.
                    mListener?.onItemMoreListener(position)
                }
                //整个Item
                holder.inflate.root.setOnClickListener {
                    mListener?.onItemClickListener(position)
                }
                //查看大图
                holder.inflate.ivPic.setOnClickListener {
                    // Repeats the bind-time image checks, so a tap opens the gallery only when a
                    // first image object exists.
                    if (!PatternUtil.isJsonBlank(data, "imagesId") && !StringUtil.isBlank(data["imagesId"].asString)) {
                        val imgStr = data["imagesId"].asString
                        if (imgStr.startsWith("[")) {
                            // imagesId holds a JSON array of file objects; the first one is opened
                            val imgJsonArray = GsonUtils.StringToJsonArray(data["imagesId"].asString)
                            if (imgJsonArray.size() > 0 && imgJsonArray[0].isJsonObject) {
                                val imgData = imgJsonArray[0].asJsonObject
                                // The gallery receives a one-element list holding the first
                                // image's url and an empty name, opened at index 0.
                                val files = ArrayList<FileResponse>()
                                val fileResponse = FileResponse()
                                fileResponse.url = imgData["url"].asString
                                fileResponse.name = ""
                                files.add(fileResponse)

                                val intent = Intent(mContext, GalleryActivity::class.java)
                                val bundle = Bundle()
                                bundle.putSerializable("GalleryTools", files as Serializable)
                                bundle.putInt("CurrentGalleryIndex", 0)
                                intent.putExtras(bundle)
                                mContext.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /****************************  点击监听事件 ********************************
     * 点击监听事件
     */
    interface OnClickListener {
        fun onClick()
    }

    /**
     * Passing null clears the listener, after which row and more-button taps do nothing.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    // 设置点击事件
    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
        fun onItemMoreListener(position: Int)
    }

    inner class MyHolder(val inflate: ItemGoodsManageListBinding) : RecyclerView.ViewHolder(inflate.root) {

    }
}
