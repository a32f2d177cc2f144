/*
 * Shows a row of picture thumbnails. subLists decides how many cells are drawn and which picture
 * each one shows, while list is the full picture set: its size goes on the count badge and it is
 * handed whole to GalleryActivity. onCreateViewHolder stores the Context that Glide and the click
 * handler use later. Tapping a thumbnail first notifies the optional listener and then opens the
 * gallery at a start index.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.fm.mxemail.databinding.ItemDailyContentPicBinding
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.views.workbench.activity.GalleryActivity

/**
 * @description: 总结内容图片
 */
class DailyContentPicAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Full picture set. It is sent to the gallery as a whole, so the gallery can show more
     * pictures than the cells drawn here.
     */
    private var list = ArrayList<FileResponse>()
    /**
     * Assigned in onCreateViewHolder, which RecyclerView always calls before binding a holder, so
     * binds can safely read it.
     */
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    /**
     * Pictures actually drawn; getItemCount is its size.
     */
    private var subLists = ArrayList<FileResponse>()


    /**
     * Keeps both caller lists by reference instead of copying them, then redraws every cell.
     */
    fun setDataNotify(subLists: ArrayList<FileResponse>, list: ArrayList<FileResponse>) {
        this.subLists = subLists
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate =
            ItemDailyContentPicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (subLists.size > position) {
            if (holder is MyHolder) {
                val bean = subLists[position]
                Glide.with(mContext).load(bean.url).into(holder.inflate.ivPic)
                // The fourth cell (index 3) shows the count of all the pictures on top of its picture.
                if (position==3){
                    holder.inflate.tvCount.visibility=View.VISIBLE
                    holder.inflate.tvCount.text = "${list.size}"
                }
                // The bean and position are captured at bind time, so the click uses the values of
                // the last bind of this holder.
                holder.inflate.ivPic.setOnClickListener {
                    mListener?.onItemLookListener(bean.name, bean.url)
                    val intent = Intent(mContext,GalleryActivity::class.java)
                        val galleryBundle: Bundle =Bundle()
                        // list is an ArrayList, which is Serializable, so it can travel in the
                        // Bundle under the GalleryTools key.
                        galleryBundle.putSerializable("GalleryTools",list)
                        // Cells 0 to 3 open the gallery at their own index in list, and any later
                        // cell opens at 0; tapping cell 2 starts at list[2], tapping cell 5 starts
                        // at list[0].
                        if (position<4){
                            galleryBundle.putInt("CurrentGalleryIndex",position)
                        }else{
                            galleryBundle.putInt("CurrentGalleryIndex",0)
                        }
                        intent.putExtras(galleryBundle)
                        mContext.startActivity(intent)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return subLists.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    inner class MyHolder(val inflate: ItemDailyContentPicBinding) :
        RecyclerView.ViewHolder(inflate.root)


    interface OnItemClickListener {
        fun onItemLookListener(name: String, url: String)
    }

}
