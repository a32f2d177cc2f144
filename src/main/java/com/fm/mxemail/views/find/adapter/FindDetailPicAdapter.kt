/*
 * Shows image thumbnails from subLists, loaded with Glide with rounded corners and a default
 * picture while loading or on error, and keeps the full list for the gallery. When the full list
 * holds more than five images, the fifth thumbnail shows a "+N" count of the rest. Tapping a
 * thumbnail opens GalleryActivity with the whole list and a start index.
 */
package com.fm.mxemail.views.find.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemFindDetailPicBinding
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.views.workbench.activity.GalleryActivity
import java.io.Serializable

/**
 * 详情 图片
 */
class FindDetailPicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var subLists = ArrayList<FileResponse>() //显示的图片
    private var list = ArrayList<FileResponse>() //全部图片
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null //RecyclerView条目点击监听

    /**
     * Thumbnail positions in subLists are passed as indexes into list when the gallery opens, so
     * subLists is expected to be its leading part.
     */
    fun setDataNotify(subLists: ArrayList<FileResponse>, list: ArrayList<FileResponse>) {
        this.subLists = subLists
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(ItemFindDetailPicBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (subLists.size <= position) return
        if(holder is MyHolder){
            val bean = subLists[position]
            // RoundedCorners takes a radius in pixels, so the rounding does not scale with screen
            // density.
            val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(10))
            Glide.with(mContext)
                .load(bean.url)
                .apply(requestOptions)
                .placeholder(R.mipmap.default_pic)
                .error(R.mipmap.default_pic)
                .into(holder.inflate.ivPic)
            //数量
            if (list.size > 5 && position == 4){
                // With 8 images, the tile at position 4 shows "+3". With exactly 5 images, no tile
                // shows a count.
                holder.inflate.tvCount.visibility = View.VISIBLE
                holder.inflate.tvCount.text = "+${list.size - 5}"
            } else {
                // Hidden explicitly because recycled holders may still show a count from an
                // earlier bind.
                holder.inflate.tvCount.visibility = View.GONE
            }
            //点击
            holder.inflate.ivPic.setOnClickListener{
                val intent = Intent(mContext, GalleryActivity::class.java)
                val bundle = Bundle()
                // The gallery always receives the full list, not just the thumbnails shown here.
                bundle.putSerializable("GalleryTools", list as Serializable)
                // Positions 0 to 4 open the gallery at the tapped image, and any later position
                // opens it at index 0.
                if (position < 5){
                    bundle.putInt("CurrentGalleryIndex", position)
                }else{
                    bundle.putInt("CurrentGalleryIndex", 0)
                }
                intent.putExtras(bundle)
                mContext.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return subLists.size
    }

    inner class MyHolder(val inflate: ItemFindDetailPicBinding) : RecyclerView.ViewHolder(inflate.root)

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    interface OnItemClickListener {
       fun onItemLookListener(name : String, url: String)
    }
}
