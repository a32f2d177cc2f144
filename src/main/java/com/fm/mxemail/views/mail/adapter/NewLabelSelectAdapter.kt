/*
 * Shows LageBean entries as single-choice colour swatches. Each bean's labelName is parsed as the
 * colour string for its swatch. A checked entry gets an outer frame bordered in that colour plus a
 * check mark, and unchecked entries get an all-white frame. A tap clears every other bean's flag,
 * checks the tapped one, redraws the whole list, and then reports the position to the listener.
 */
package com.fm.mxemail.views.mail.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemNewLabelSelectBinding
import com.fm.mxemail.model.bean.LageBean

class NewLabelSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    private var list: ArrayList<LageBean> = ArrayList()

    fun setDataNotify(data: ArrayList<LageBean>) {
        // Holds the caller's list object, so selection changes are written into the caller's
        // beans.
        list = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(ItemNewLabelSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list.size > position && holder is MyHolder) {
            val bean = list[position]
            // labelName must parse as a colour. For example, "#FF5722" gives an inner swatch
            // filled and bordered in that same colour.
            val bg1 = createRectangleShape(bean.labelName, bean.labelName)
            holder.inflate.llyIndex.background = bg1
            // Against the white fill, a white border looks like no frame, so only the checked
            // entry shows a visible coloured outline.
            if ( bean.isChecked){
                val bg2 = createRectangleShape("#FFFFFF", bean.labelName)
                holder.inflate.llyOuter.background = bg2
                holder.inflate.ivOk.visibility = View.VISIBLE
            }else{
                val bg2 = createRectangleShape("#FFFFFF", "#FFFFFF")
                holder.inflate.llyOuter.background = bg2
                holder.inflate.ivOk.visibility = View.GONE
            }

            holder.inflate.root.setOnClickListener {
                // Only the tapped index ends up true, which keeps at most one bean checked after
                // any tap.
                for (x in 0 until list.size) {
                    list[x].isChecked = x == position
                }
                // A full refresh is needed because the previously checked row may be anywhere in
                // the list and must lose its frame.
                notifyDataSetChanged()
                // The listener is called after the flags are updated, so it sees the new
                // selection.
                mListener?.onItemClickListener(position)
            }
        }
    }

    /**
     * 创建圆角边框的动态形状
     * @param bgColor 填充色
     * @param lineColor 边框颜色
     */
    fun createRectangleShape(bgColor: String, lineColor: String): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE // 矩形
        // 填充色
        shape.setColor(Color.parseColor(bgColor))
        // 设置圆角半径
        shape.cornerRadius = 5f.dpToPx()
        // 设置边框线厚宽度和颜色 如果 边框线颜色为透明则为没有边框
        shape.setStroke(2, Color.parseColor(lineColor), 0f, 0f)
        return shape
    }

    /**
     * dp转px
     */
    fun Float.dpToPx(): Float {
        val scale = Resources.getSystem().displayMetrics.density
        return this * scale
    }

    override fun getItemCount(): Int = list.size

    inner class MyHolder(val inflate: ItemNewLabelSelectBinding) : RecyclerView.ViewHolder(inflate.root)


    private var mListener: OnItemClickListener? = null


    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }


}
