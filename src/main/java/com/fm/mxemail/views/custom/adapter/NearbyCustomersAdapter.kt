/*
 * Lists nearby customers held as JSON objects and shows, for each, a name masked by PatternUtil
 * according to sensitiveName, a customer state and a distance, with placeholder text for any blank
 * field. setDataNotify swaps in the list and masking level, then refreshes the whole list. Tapping
 * a row or its detail button reports the bound position to the listener set through
 * setOnItemClickListener.
 */
package com.fm.mxemail.views.custom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemNearbyCustomersBinding
import com.fm.mxemail.utils.PatternUtil
import com.google.gson.JsonObject

/**
 * 我附近的客户适配器
 */
class NearbyCustomersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext: Context
    /**
     * Masking level passed unchanged to PatternUtil.hideSensitiveCustomName for every name.
     */
    private var sensitiveName: Int = 0

    private var list: ArrayList<JsonObject> = ArrayList()
    fun setDataNotify(data: ArrayList<JsonObject>, sensitiveName: Int) {
        list = data
        this.sensitiveName = sensitiveName
        notifyDataSetChanged()
    }

    inner class MyHolder(item: ItemNearbyCustomersBinding) : RecyclerView.ViewHolder(item.root) {
        val inflate: ItemNearbyCustomersBinding

        init {
            inflate = item
        }
    }

    // 定义接口
    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
        fun onItemGoDetailClickListener(position: Int)
    }

    private var mListener: OnItemClickListener? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The context is taken from the parent here because onBindViewHolder needs it for string
        // resources.
        mContext = parent.context
        val mInflate = ItemNearbyCustomersBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyHolder(mInflate)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is MyHolder && position < list.size) {
            val data = list[position]
            // The name is read with asString only after isJsonBlank has ruled out a blank value,
            // and blank names show the no-data string.
            holder.inflate.tvName.text = if (PatternUtil.isJsonBlank(data, "custName")) {
                mContext.getString(R.string.dynamic_no_data)
            } else {
                PatternUtil.hideSensitiveCustomName(data.get("custName").asString, sensitiveName)
            }
            // 类别
            holder.inflate.tvType.text = PatternUtil.filterJsonStr(data, "custState", mContext.getString(R.string.dynamic_no_data))
            // 距离 (km)
            holder.inflate.tvDistance.text = if (PatternUtil.isJsonBlank(data, "distance")) "-"
                else mContext.getString(R.string.cust_nearby_distance, data.get("distance").asString)

            // Both click handlers capture the position when the row is bound; the listener
            // receives that index into the list passed to setDataNotify.
            holder.inflate.root.setOnClickListener {
                mListener?.onItemClickListener(position)
            }
            holder.inflate.tvDetail.setOnClickListener {
                mListener?.onItemGoDetailClickListener(position)
            }
        }
    }

    override fun getItemCount(): Int = list.size

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.mListener = onItemClickListener
    }
    interface OnClickListener {
        fun onClick()
    }
}
