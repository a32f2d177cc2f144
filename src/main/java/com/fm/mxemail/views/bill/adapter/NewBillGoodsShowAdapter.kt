/*
 * Lists sub-table entries as cards, each showing its fields through its own nested
 * NewBillGoodsMiddleAdapter. Binding turns an entry's field definitions and its JSON item object
 * into row beans. Each row's value comes from the "_convert" object when it has that field, and
 * from the raw item value otherwise. A card shows at most eight rows; when there are more, an
 * expand area appears, and tapping it hands the position and the full row list to the listener.
 * setDataNotify supplies the entries and the module code, which is passed on to every nested
 * adapter.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemQuotationMainStrucBinding
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.bean.QuotationSubfileTitlesBean

class NewBillGoodsShowAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set in onCreateViewHolder from the parent and used for the nested layout manager.
     */
    private lateinit var mContext: Context
    private var fieldArr = ArrayList<QuotationSubfileTitlesBean>()
    private var moduleCode = ""

    private var mListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClickListener(position: Int, lists: ArrayList<QuotationListRowBean>)
    }

    fun setDataNotify(fieldArr: ArrayList<QuotationSubfileTitlesBean>, moduleCode: String) {
        this.fieldArr = fieldArr
        this.moduleCode = moduleCode
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val mBinding = ItemQuotationMainStrucBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Each holder creates its nested adapter once and keeps it, so binding only swaps the
        // adapter's data.
        val orderMiddleAdapter = NewBillGoodsMiddleAdapter()
        mBinding.list.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mBinding.list.adapter = orderMiddleAdapter

        return MyHolder(mBinding, orderMiddleAdapter)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyHolder -> holder.inflate.apply {
                val mBean = fieldArr[position]

                //标题
                if (position == 0 || position == 1){
                    name.visibility = View.VISIBLE
                    if (mBean.viewFieldList.size > 0) name.text = mBean.viewFieldList[0].parFilterField
                } else {
                    name.visibility = View.GONE
                }

                //处理一下数据结构
                val list: ArrayList<QuotationListRowBean> = ArrayList()
                for (bean in mBean.viewFieldList){
                    val bean1 = QuotationListRowBean()
                    bean1.name = bean.cnFieldCaption!!
                    // The control type becomes the nested view type; a missing config gives -1,
                    // which the nested adapter draws as a title row.
                    bean1.type = bean.controlDataConfig?.controlTypeId ?: -1
                    //实际内容
                    val content_before_string = "_convert"
                    // The "_convert" object is read for every field and holds the display values
                    // that take priority over raw values.
                    val tempConvertObj = mBean.itemObj.get(content_before_string).asJsonObject
                    // When the item object lacks the field, content is not assigned and keeps
                    // whatever value a new QuotationListRowBean starts with.
                    if (mBean.itemObj.has(bean.fieldName)){
                        if (tempConvertObj != null && tempConvertObj.has(bean.fieldName)){
                            // Only primitive values are copied as strings. Arrays, objects and
                            // JSON null become "", so a value of {"a":1} shows as blank content.
                            if (!tempConvertObj.get(bean.fieldName).isJsonArray &&
                                !tempConvertObj.get(bean.fieldName).isJsonObject &&
                                !tempConvertObj.get(bean.fieldName).isJsonNull){
                                bean1.content = tempConvertObj.get(bean.fieldName).asString
                            } else {
                                bean1.content = ""
                            }
                        } else {
                            if (!mBean.itemObj.get(bean.fieldName).isJsonArray &&
                                !mBean.itemObj.get(bean.fieldName).isJsonObject &&
                                !mBean.itemObj.get(bean.fieldName).isJsonNull){
                                bean1.content = mBean.itemObj.get(bean.fieldName).asString
                            } else {
                                bean1.content = ""
                            }
                        }
                    }
                    list.add(bean1)
                }


                //只展示前8个
                if (list.size > 8){
                    llyOpen.visibility = View.VISIBLE
                    holder.adapter.setDataNotify(list.subList(0, 8), moduleCode)
                } else {
                    llyOpen.visibility = View.GONE
                    holder.adapter.setDataNotify(list, moduleCode)
                }

                // The image view is hidden on every bind.
                image.visibility = View.GONE

                holder.inflate.llyOpen.setOnClickListener {
                    // Passes the full row list, including rows beyond the first eight.
                    mListener?.onItemClickListener(position, list)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return fieldArr.size
    }

    inner class MyHolder(val inflate: ItemQuotationMainStrucBinding, val adapter: NewBillGoodsMiddleAdapter) : RecyclerView.ViewHolder(inflate.root)

    // 声明一个自定义的方式
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }


}
