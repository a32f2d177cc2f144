/*
 * Binds a list of dictionary items to rows that show a name, a count, and a percentage both as
 * text and as a horizontal progress bar. The caller passes in the whole list through
 * setDataNotify, which redraws every row. onCreateViewHolder saves the parent's context, and
 * onBindViewHolder later uses it to pick a progress colour for each row by its position.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemBriefingActiveLevelBinding
import com.fm.mxemail.model.bean.DictItemBean
import com.fm.mxemail.utils.MathUtil

class BriefingActiveLevelAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list = ArrayList<DictItemBean>()
    private lateinit var mContext:Context
    /**
     * Keeps the given list object itself rather than a copy, then redraws every row, since there
     * is no partial update.
     */
    fun setDataNotify(data: ArrayList<DictItemBean>){
        list=data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Saved here because the row colouring in onBindViewHolder needs a context, and
        // RecyclerView always creates a holder before it binds one.
        mContext=parent.context
        return MyHolder(ItemBriefingActiveLevelBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    inner class MyHolder(val inflate: ItemBriefingActiveLevelBinding) :
        RecyclerView.ViewHolder(inflate.root)
    interface OnClickListener{
        fun onClick()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is MyHolder){
            if(position<list.size){
              val  bean = list[position]
                holder.inflate.tvTime.setText(bean.itemName)
                holder.inflate.tvCount.setText(bean.count)
                // The same number feeds both the bar and the label. For the bar, toInt drops any
                // fraction, so 37.5 becomes 37; the label shows the number as it is, followed by a
                // percent sign.
                val double = MathUtil.mul(bean.value,"100",1)
                holder.inflate.progressBar.setProgress(double.toInt())
                holder.inflate.tvPercent.setText("${double}%")
              // Colour follows the row position, not the value: rows 0 to 5 each get their own
              // progress drawable, and no other row is given one here.
              when(position){
                  0->{
                      holder.inflate.progressBar.progressDrawable=(mContext!!.getResources().getDrawable(R.drawable.progressbar_horizontal_color1,null))
                  }
                  1->{
                      holder.inflate.progressBar.progressDrawable=(mContext!!.getResources().getDrawable(R.drawable.progressbar_horizontal_color2,null))
                  }
                  2->{
                      holder.inflate.progressBar.progressDrawable=(mContext!!.getResources().getDrawable(R.drawable.progressbar_horizontal_color3,null))
                  }
                  3->{
                      holder.inflate.progressBar.progressDrawable=(mContext!!.getResources().getDrawable(R.drawable.progressbar_horizontal_color4))
                  }
                  4->{
                      holder.inflate.progressBar.progressDrawable=(mContext!!.getResources().getDrawable(R.drawable.progressbar_horizontal_color5))
                  }
                  5->{
                      holder.inflate.progressBar.progressDrawable=(mContext!!.getResources().getDrawable(R.drawable.progressbar_horizontal_color6))
                  }
              }
            }
        }
    }

    override fun getItemCount(): Int {
       return list.size
    }

}
