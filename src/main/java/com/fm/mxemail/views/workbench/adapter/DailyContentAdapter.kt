/*
 * Renders one group of labelled detail fields that sits inside an outer list. outerPosition tells
 * the callbacks which outer row the group belongs to. Each field's content string is read
 * according to its fieldType. Attachments are a JSON file list shown in a nested horizontal
 * FileAdapter. Images are a JSON list shown as up to four grid thumbnails. A location is a JSON
 * object showing the address and photo count, and it opens NewLocationPhotoActivity when tapped.
 * Anything else is plain text, with types 5 and 6 coloured and clickable like links. Taps go to an
 * optional OnItemClickListener, which is set with setOnItemClickListener.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemDailyContentBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.DailyListBean
import com.fm.mxemail.model.bean.DynamicsBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.custom.activity.NewLocationPhotoActivity
import com.fm.mxemail.views.mail.adapter.FileAdapter
import com.google.gson.reflect.TypeToken
import java.io.Serializable

/**
 * 内容明细适配器（RecyclerView）
 */
class DailyContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Set in onCreateViewHolder; used to build layout managers, read colours and start the
     * location activity.
     */
    private lateinit var mContext : Context
    private var list = ArrayList<DailyListBean.DailyList.DailyDeatailList>()
    private var mListener: OnItemClickListener? = null
    /**
     * Index of the outer row that owns this list; it is echoed back in the click callbacks.
     */
    private var outerPosition = 0

    /**
     * Replaces the rows and the outer index together so callbacks never pair new rows with an old
     * index.
     */
    fun setDataNotify(list: ArrayList<DailyListBean.DailyList.DailyDeatailList>, outerPosition: Int){
        this.list = list
        this.outerPosition = outerPosition
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemDailyContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the position is past the end of the current list.
        if (list.size > position){
            if (holder is MyHolder){
                val bean = list[position]
                bean.also {
                    holder.inflate.tvTitle.text = "${it.name}:"
                    /**字段类型：100填充、101图片、102上传附件、103定位，其余按文本显示*/
                    if (StringUtil.isBlank(it.content)){
                        holder.inflate.flyContent.visibility = View.GONE
                        if (it.fieldType != 100 && it.fieldType != 101 && it.fieldType != 102){
                            holder.inflate.tvTitle.visibility = View.VISIBLE
                        }else{
                            holder.inflate.tvTitle.visibility = View.GONE
                        }
                    }else{
                        // Both views are made visible again because a recycled holder may have had
                        // them hidden by an earlier bind.
                        holder.inflate.tvTitle.visibility = View.VISIBLE
                        holder.inflate.flyContent.visibility = View.VISIBLE
                        when (it.fieldType) {
                            //文件
                            102 -> {
                                holder.inflate.rvAnnex.visibility = View.VISIBLE
                                holder.inflate.tvContent.visibility = View.GONE
                                holder.inflate.rvPic.visibility = View.GONE
                                holder.inflate.llyLocation.visibility = View.GONE
                                // A new adapter and layout manager are built on every bind of an
                                // attachment row.
                                val fileAdapter = FileAdapter(1)
                                val linearLayoutManager =
                                    LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                                holder.inflate.rvAnnex.layoutManager = linearLayoutManager
                                holder.inflate.rvAnnex.adapter = fileAdapter

                                // Content is read as a JSON array of FileResponse.
                                val GsonToObject: ArrayList<FileResponse> = GsonUtils.GsonToObject(it.content,
                                    object : TypeToken<ArrayList<FileResponse?>?>() {}.type) as ArrayList<FileResponse>
                                for (item in GsonToObject) {
                                    item.size = (item.size.toDouble() * 1024).toString()
                                }
                                fileAdapter.appendDatas(GsonToObject)
                                // The tapped index points into the same list handed to
                                // fileAdapter, so it reports the name, scaled size and url of that
                                // file.
                                fileAdapter.setOnItemClickListener { view, position ->
                                    mListener?.onItemSeeAnnexListener(
                                        GsonToObject[position].name,
                                        GsonToObject[position].size,
                                        GsonToObject[position].url
                                    )
                                }
                            }
                            //图片
                            101 -> {
                                holder.inflate.rvPic.visibility = View.VISIBLE
                                holder.inflate.tvContent.visibility = View.GONE
                                holder.inflate.rvAnnex.visibility = View.GONE
                                holder.inflate.llyLocation.visibility = View.GONE
                                // Holds the thumbnails shown in the grid; the full list is passed
                                // separately.
                                val listPic = ArrayList<FileResponse>()
                                val dailyContentPicAdapter = DailyContentPicAdapter()

                                holder.inflate.rvPic.layoutManager = GridLayoutManager(mContext, 4)
                                holder.inflate.rvPic.adapter = dailyContentPicAdapter

                                val GsonToObject: ArrayList<FileResponse> = GsonUtils.GsonToObject(it.content,
                                    object : TypeToken<ArrayList<FileResponse?>?>() {}.type) as ArrayList<FileResponse>
                                // Keeps at most four images to match the 4-column grid; e.g. 6
                                // images give 4 thumbnails, and all 6 are still passed on.
                                if (GsonToObject.size >= 4) {
                                    listPic.addAll(GsonToObject.subList(0, 4))
                                } else {
                                    listPic.addAll(GsonToObject)
                                }
                                dailyContentPicAdapter.setDataNotify(listPic, GsonToObject)
                            }
                            //定位
                            103 -> {
                                holder.inflate.llyLocation.visibility = View.VISIBLE
                                holder.inflate.rvAnnex.visibility = View.GONE
                                holder.inflate.tvContent.visibility = View.GONE
                                holder.inflate.rvPic.visibility = View.GONE

                                // Content is read as a single JSON object holding the address and
                                // its images.
                                val fromJson =
                                    GsonUtils.GsonToObject(it.content, DynamicsBean.DynamicContent::class.java) as DynamicsBean.DynamicContent

                                holder.inflate.tvAddress.text = fromJson.locationAddress

                                // Shows how many images are attached to the location.
                                holder.inflate.tvLocationNum.text =
                                    fromJson.locationImages.size.toString()

                                // The address is sent as the point name with an empty point
                                // address. The image list is passed as a Serializable, and the
                                // page index is set to 1.
                                holder.inflate.llyLocation.setOnClickListener {
                                    val intent = Intent(mContext, NewLocationPhotoActivity::class.java)
                                    val mBundle = Bundle()
                                    mBundle.putString("LocationPointName", fromJson.locationAddress)
                                    mBundle.putString("LocationPointAddress", "")
                                    mBundle.putSerializable(
                                        "LocationFiles",
                                        fromJson.locationImages as Serializable
                                    )
                                    mBundle.putInt("LocationPageIndex", 1)
                                    intent.putExtras(mBundle)
                                    mContext.startActivity(intent)
                                }
                            }
                            else -> {
                                // Default text display for every type not handled above.
                                holder.inflate.tvContent.visibility = View.VISIBLE
                                holder.inflate.rvAnnex.visibility = View.GONE
                                holder.inflate.rvPic.visibility = View.GONE
                                holder.inflate.llyLocation.visibility = View.GONE
                                holder.inflate.tvContent.text = it.content
                                //超链接
                                if (it.fieldType == 5 || it.fieldType == 6)
                                    holder.inflate.tvContent.setTextColor(ContextCompat.getColor(mContext,
                                        R.color.link_click))
                                else
                                    holder.inflate.tvContent.setTextColor(holder.defaultTextColors)
                            }
                        }
                    }
                }

                // A tap on the row reports only the outer index.
                holder.inflate.root.setOnClickListener {
                    mListener?.onItemClickListener(outerPosition)
                }

                // A tap on the text reports both inner and outer positions, but only for types 5
                // and 6.
                holder.inflate.tvContent.setOnClickListener {
                    if (bean.fieldType == 5 || bean.fieldType == 6)
                    mListener?.onItemClickTableListener(position, outerPosition)
                }
            }
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemDailyContentBinding) : RecyclerView.ViewHolder(inflate.root) {
        /**
         * Captured once at inflation, before any bind changes the colour, so it can restore the
         * layout's own text colour.
         */
        val defaultTextColors: ColorStateList = inflate.tvContent.textColors
    }

    /**
     * Callbacks for row taps, link-field taps and attachment taps.
     */
    interface OnItemClickListener{
        fun onItemClickListener(position: Int)
        fun onItemClickTableListener(position: Int, outerPosition: Int)
        fun onItemSeeAnnexListener(fileName: String, fileSize: String, fileUrl: String)
    }

    /**
     * A null listener is allowed; taps then do nothing.
     */
    fun setOnItemClickListener(onItemClickListener : OnItemClickListener?){
        mListener = onItemClickListener
    }
}
