/*
 * Renders quotation details as titled groups, each holding its own vertical list of caption and
 * value rows. setDataNotify stores the record JSON, an account lookup, the group list and a
 * field-definition map together. Each group names its fields in a comma-separated returnFieldList.
 * Binding turns every name found in the field map into a QuotationListRowBean, resolves its
 * content from the JSON and hands the rows to that group's nested QuotationDetailMiddleAdapter.
 */
package com.fm.mxemail.views.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemQuotationMainStrucBinding
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.google.gson.JsonObject

class QuotationMainStrucAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only in setDataNotify, together with topArr. getItemCount reads topArr, which starts
     * empty, so no row binds before this is initialised.
     */
    private lateinit var data: JsonObject
    private var accountMap: Map<String, PersonnelBean> = mapOf()
    private var topArr: ArrayList<QuotationFieldShowBean> = arrayListOf()
    private var mailFieldMap: Map<String, QuotationFieldShowBean> = mapOf()

    fun setDataNotify(data: JsonObject,
                      accountMap: Map<String, PersonnelBean>,
                      topArr: ArrayList<QuotationFieldShowBean>,
                      mailFieldMap: Map<String, QuotationFieldShowBean>) {
        this.data = data
        this.accountMap = accountMap
        this.topArr = topArr
        this.mailFieldMap = mailFieldMap
        notifyDataSetChanged()
    }

    private lateinit var mContext: Context

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemQuotationMainStrucBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        // Each group holder owns one nested adapter, built once here and refilled on every rebind.
        val myAdapter = QuotationDetailMiddleAdapter()
        binding.list.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.list.adapter = myAdapter
        return MyHolder(binding, myAdapter)
    }

    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        val bean = topArr[position]
        if (holder is MyHolder) {
            //标题
            holder.inflate.name.text = bean.cnFieldCaption

            // For example, "a,b" yields rows for a and then b, in that order. Names missing from
            // mailFieldMap produce no row.
            val middleArr = bean.returnFieldList.split(",")
            val middleList = arrayListOf<QuotationListRowBean>()
            for (item in middleArr) {
                val listRowBean = QuotationListRowBean()
                if (mailFieldMap.containsKey(item)) {
                    listRowBean.name = mailFieldMap[item]?.cnFieldCaption ?: ""
                    // If the record lacks this field, the row is still added with only its caption
                    // set.
                    if (data.has(mailFieldMap[item]?.fieldName)) {
                        when (mailFieldMap[item]?.fieldName) {
                            "ownerCtId", "saleCtId" -> {
                                // Owner and sales fields hold an account id. The value shown is
                                // that account's realName, or an empty string when accountMap has
                                // no such id.
                                listRowBean.content = accountMap[data.get(mailFieldMap[item]?.fieldName).asString]?.realName
                                    ?: ""
                            }

                            "custId" -> {
                                // For the customer field the id isn't shown; the record's custName
                                // value is shown instead.
                                listRowBean.content = data.get("custName").asString
                            }

                            else -> {
                                // A display value in _convertData takes precedence over the raw
                                // field. From there, an array or object shows as empty.
                                if (data.has("_convertData")) {
                                    val obj = data.get("_convertData").asJsonObject
                                    if (obj.has(mailFieldMap[item]?.fieldName)) {
                                        if (obj[mailFieldMap[item]?.fieldName].isJsonArray || obj[mailFieldMap[item]?.fieldName].isJsonObject) {
                                            listRowBean.content = ""
                                        } else {
                                            listRowBean.content = obj[mailFieldMap[item]?.fieldName].asString
                                        }
                                    } else {
                                        // Only when _convertData exists but lacks the field does a
                                        // raw array or object show as its JSON text, such as
                                        // [1,2].
                                        if (data[mailFieldMap[item]?.fieldName].isJsonArray || data[mailFieldMap[item]?.fieldName].isJsonObject) {
                                            listRowBean.content = data[mailFieldMap[item]?.fieldName].toString()
                                        } else {
                                            listRowBean.content = data[mailFieldMap[item]?.fieldName].asString
                                        }
                                    }
                                } else {
                                    // Without _convertData, a raw array, object or null shows "".
                                    if (data[mailFieldMap[item]?.fieldName].isJsonArray || data[mailFieldMap[item]?.fieldName].isJsonObject || data[mailFieldMap[item]?.fieldName].isJsonNull) {
                                        listRowBean.content = ""
                                    } else {
                                        listRowBean.content = data[mailFieldMap[item]?.fieldName].asString
                                    }
                                }
                            }
                        }
                    }

                    middleList.add(listRowBean)
                }
            }

            holder.adapter.setDataNotify(middleList)
        }
    }

    override fun getItemCount(): Int = topArr.size

    inner class MyHolder(val inflate: ItemQuotationMainStrucBinding, val adapter: QuotationDetailMiddleAdapter) : RecyclerView.ViewHolder(inflate.root)

}
