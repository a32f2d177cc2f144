/*
 * Feeds a RecyclerView one text row per string. setDatas stores the list and rebinds every row,
 * onCreateViewHolder inflates item_form_right_scroll, and onBindViewHolder copies the string at
 * each position into the holder's TextView.
 */
package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R

class FormRightScrollAdapter (private val context: Context) : RecyclerView.Adapter<FormRightScrollAdapter.ScrollViewHolder>() {

    private var rightDatas: List<String>? = null

    override fun getItemCount(): Int {
        // Until setDatas is first called the list is null, so the adapter reports zero rows and
        // onBindViewHolder is never reached.
        return rightDatas?.size ?: 0
    }

    fun setDatas(rightDatas: List<String>) {
        this.rightDatas = rightDatas
        // No finer change is worked out, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ScrollViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_form_right_scroll, viewGroup, false)
        return ScrollViewHolder(view)
    }

    override fun onBindViewHolder(scrollViewHolder: ScrollViewHolder, position: Int) {
        scrollViewHolder.mTvScrollItem.text = rightDatas!![position]
    }

    inner class ScrollViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTvScrollItem: TextView

        init {
            mTvScrollItem = itemView.findViewById<TextView>(R.id.tv_right_scroll)!!
        }
    }

}
