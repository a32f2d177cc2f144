/*
 * Shows image thumbnails loaded with Glide and opens GalleryActivity when one is tapped. Data
 * arrives by reference through setDataNotify. Binding loads each FileResponse's url, and a tap
 * bundles the whole list together with the tapped index so the gallery can page through every
 * image.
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
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemNewFlowUpImagesBinding
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.views.workbench.activity.GalleryActivity

class NewFlowUpImagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: ArrayList<FileResponse> = arrayListOf()
    private lateinit var mContext: Context

    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(data: ArrayList<FileResponse>) {
        // Stores the caller's list itself, so the gallery bundle reflects its contents at the
        // moment of the tap.
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Captured for Glide and startActivity; RecyclerView sets it before any bind.
        mContext = parent.context
        val inflate = ItemNewFlowUpImagesBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ItemHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder){
            if (position < list.size){
                val bean = list[position]
                // The default picture shows while the image loads and stays in place if loading
                // fails.
                Glide.with(mContext).load(bean.url.toString())
                    .placeholder(R.mipmap.icon_default_pic).error(R.mipmap.icon_default_pic)
                    .into(holder.inflate.ivFile)

                holder.inflate.root.setOnClickListener {
                    val intent = Intent(mContext, GalleryActivity::class.java)
                    val bundle = Bundle()
                    // The whole list goes under "GalleryTools", so the gallery receives every
                    // image rather than only the tapped one; its items must be serializable for
                    // the bundle.
                    bundle.putSerializable("GalleryTools",list)
                    // Opens the gallery at the tapped image; an out-of-range position opens it
                    // at index 0.
                    if (position < list.size){
                        bundle.putInt("CurrentGalleryIndex",position)
                    }else{
                        bundle.putInt("CurrentGalleryIndex",0)
                    }
                    intent.putExtras(bundle)
                    mContext.startActivity(intent)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ItemHolder(val inflate: ItemNewFlowUpImagesBinding) : RecyclerView.ViewHolder(inflate.root)
}
