/*
 * Shows selectable contacts and masks names, companies and addresses according to two sensitivity
 * levels. Each tap toggles the row's checked flag. The checked state is stored on the CheckBean
 * objects themselves, and every toggle is reported to the CheckItemListener given at construction.
 * setSensitiveState only stores the levels, so rows that are already bound keep their old masking
 * until they are bound again.
 */
package com.fm.mxemail.views.mail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemContactsListBinding
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil

class ContactsListAdapter(private var mContext: Context, private var mDatas: ArrayList<CheckBean>, private var mCheckListener: CheckItemListener):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both levels start at 0 and are passed unchanged to the PatternUtil masking helpers.
     */
    private var sensitiveMail = 0
    private var sensitiveName = 0

    fun setSensitiveState(sensitiveMail: Int, sensitiveName: Int) {
        this.sensitiveMail = sensitiveMail
        this.sensitiveName = sensitiveName
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemContactsListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mDatas.size > position) {
            if (holder is MyHolder){
                val bean = mDatas[position]
                holder.inflate.name.text = if (StringUtil.isBlank(bean.name)){"-"}else{
                    // Name and company are masked with sensitiveName, and the address with
                    // sensitiveMail.
                    PatternUtil.hideSensitiveCustomName(bean.name, sensitiveName)
                }
                holder.inflate.emial.text = "("+ PatternUtil.hideSensitiveMail(bean.content, sensitiveMail)+")"
                holder.inflate.company.text =if (StringUtil.isBlank(bean.order)){"-"}else{ PatternUtil.hideSensitiveCustomName(bean.order, sensitiveName)}
                // The round background image is the only visual sign of the checked state.
                if(bean.isChecked){
                    holder.inflate.itemCb.setBackgroundResource(R.mipmap.round_click)
                }else{
                    holder.inflate.itemCb.setBackgroundResource(R.mipmap.round_noclick)
                }
                holder.inflate.root.setOnClickListener {
                    // The flag is flipped on the shared bean, so it survives rebinding and is seen
                    // by anyone holding the same list, and the listener then receives the new
                    // value.
                    bean.isChecked = !bean.isChecked
                    mCheckListener.itemChecked(bean,bean.isChecked)
                    notifyItemChanged(position+1)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return  mDatas.size
    }

    interface CheckItemListener {
        fun itemChecked(
            checkBean: CheckBean,
            isChecked: Boolean
        )
    }

    inner class MyHolder (val inflate: ItemContactsListBinding) :  RecyclerView.ViewHolder(inflate.root)

}
