/*
 * Shows one row per cooperate entry, each with a nested vertical list of that entry's permissions.
 * On every bind, each permission's comma-separated rights codes are looked up in tabList. The
 * matched function names and module name are written back into the permission, and the nested
 * CustomCooperateItemAdapter then displays them. tabList must therefore be passed together with
 * data. The "more" icon reports the row position to the listener.
 */
package com.fm.mxemail.views.custom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemCustomCooperateStrucBinding
import com.fm.mxemail.model.bean.CooperateListBean
import com.fm.mxemail.model.bean.CooperateTabBean
import com.fm.mxemail.utils.StringUtil

class CustomCooperateStrucAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mContext : Context

    private var mListener : OnItemClickListener?=null
    private var data : ArrayList<CooperateListBean> = arrayListOf()
    private var tabList : ArrayList<CooperateTabBean> = arrayListOf()

    interface OnItemClickListener{
        fun onItemMoreListener(position: Int)
    }

    fun setDataNotify(data : ArrayList<CooperateListBean>, tabList : ArrayList<CooperateTabBean>){
        this.data = data
        this.tabList = tabList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        // The nested adapter and its layout manager are created once per holder and reused on
        // every rebind, so binding only swaps the data.
        val inflate = ItemCustomCooperateStrucBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val adapter = CustomCooperateItemAdapter()
        inflate.list.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
        inflate.list.adapter = adapter
        return MyHolder(inflate, adapter)
    }

    inner class MyHolder(val inflate: ItemCustomCooperateStrucBinding, val adapter: CustomCooperateItemAdapter) : RecyclerView.ViewHolder(inflate.root)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is MyHolder && position < data.size){
            val bean = data[position]
            holder.inflate.tvName.text = if(StringUtil.isBlank(bean.cooperateName)) "" else bean.cooperateName
            // Translate each permission's comma-separated right codes into function names
            for(i in bean.permission.indices){
                // Example: rights "A1,A2" with tabList entries A1 → "Read" and A2 → "Send", both
                // in module "Mail", gives content "Read、Send" and name "Mail". The name comes from
                // the last matching code.
                val split = bean.permission[i]?.rights?.split(",")
                val stringBuilder = StringBuilder()
                for (j in split!!.indices){
                    for(k in tabList.indices){
                        // Codes with no tabList match are skipped. If nothing matches, the
                        // permission keeps whatever name and content it had before.
                        if(split[j] == tabList[k].funCode){
                            stringBuilder.append(tabList[k].funName).append("、")
                            bean.permission[i]?.name = tabList[k].moduleName ?: ""
                        }
                    }
                    if(stringBuilder.isNotEmpty()){
                        // Drops the trailing separator. Because the result is written into the
                        // bean itself, rebinding recomputes the same value.
                        bean.permission[i]?.content = stringBuilder.substring(0, stringBuilder.length - 1)
                    }
                }
            }
            holder.adapter.setDataNotify(bean.permission)

            holder.inflate.ivMore.setOnClickListener {
                // Reports the position captured at bind time, not a fresh adapter position.
                mListener?.onItemMoreListener(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        this.mListener = onItemClickListener
    }

}
