/*
 * Renders follow-up records, held as raw Gson JsonObjects, as RecyclerView cards and routes taps
 * to the detail, location-photo and customer screens. The host supplies records through
 * setDataNotify together with a module code and a tag map keyed by each record's key_id. It can
 * later replace the tag map, field list or account map on its own, and every setter triggers a
 * full rebind. onBindViewHolder takes header text from the record's _convert sub-object when
 * present, and works out star, attachment and location visibility from raw fields. moduleCode is
 * lateinit and is read by the tap handlers, so setDataNotify must run before a card is tapped.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fm.mxemail.databinding.ItemNewFollowUpListBinding
import com.fm.mxemail.databinding.ItemQuotationListItemRowBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.LageBean
import com.fm.mxemail.model.bean.PayModeBean
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.model.bean.QuotationFieldShowBean
import com.fm.mxemail.model.bean.QuotationListRowBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.views.bill.activity.NewFollowUpDetailsActivity
import com.fm.mxemail.views.custom.activity.CustomDetailActivity
import com.fm.mxemail.views.custom.activity.NewLocationPhotoActivity
import com.fm.mxemail.widget.flowlayout.FlowLayoutManager
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class NewFollowUpListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Taken from the parent in onCreateViewHolder and used by every tap handler to start an
     * activity.
     */
    lateinit var mContext: Context
    lateinit var moduleCode: String
    /**
     * Field definitions, serialized to JSON and passed to the detail screen as NewFieldArr on each
     * card tap.
     */
    internal var listFieldArr = ArrayList<QuotationFieldShowBean>()
    /**
     * Maps a record's key_id to the tags shown in that card's flow list.
     */
    private var lageMap: Map<String, ArrayList<LageBean>> = LinkedHashMap()
    private var accountMap: Map<String, PersonnelBean> = LinkedHashMap()
    private var payModeList = ArrayList<PayModeBean>()
    /**
     * Kept by reference from setDataNotify; positions in this list are the adapter positions.
     */
    private var list = ArrayList<JsonObject>()
    private val fixShow = true
    fun setDataNotify(
        data: ArrayList<JsonObject>,
        code: String,
        map: Map<String, ArrayList<LageBean>>,
    ) {
        list = data
        moduleCode = code
        lageMap = map
        notifyDataSetChanged()
    }

    fun setLageMap(data: Map<String, ArrayList<LageBean>>) {
        lageMap = data
        notifyDataSetChanged()
    }

    fun setListField(data: ArrayList<QuotationFieldShowBean>) {
        listFieldArr = data
        notifyDataSetChanged()
    }

    fun setAccountMap(data: Map<String, PersonnelBean>) {
        accountMap = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(
            ItemNewFollowUpListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder !is MyHolder) return
        if (position < list.size) {
            val data = list[position]
            // _convert holds display-ready text. When _convert is absent or a field is blank, each
            // header text is set to "" so a recycled holder never keeps the previous record's
            // values.
            if (data.has("_convert")) {
                val dataConvert = data["_convert"].asJsonObject
                if (!PatternUtil.isJsonBlank(dataConvert, "custId"))
                    viewHolder.inflate.ownerName.text = dataConvert.get("custId").asString
                else viewHolder.inflate.ownerName.text = ""
                if (!PatternUtil.isJsonBlank(dataConvert, "trackDate"))
                    viewHolder.inflate.trackDate.text = dataConvert["trackDate"].asString
                else viewHolder.inflate.trackDate.text = ""
                if (!PatternUtil.isJsonBlank(dataConvert, "trackMode"))
                    viewHolder.inflate.ownerType.text = dataConvert["trackMode"].asString
                else viewHolder.inflate.ownerType.text = ""
            } else {
                viewHolder.inflate.ownerName.text = ""
                viewHolder.inflate.trackDate.text = ""
                viewHolder.inflate.ownerType.text = ""
            }
            // The star is hidden by default and shown only when focusFlag equals 1. For example,
            // focusFlag 0 or no focusFlag key leaves it hidden.
            viewHolder.inflate.ownerStar.visibility = View.GONE
            if (data.has("focusFlag")) {
                if (data.get("focusFlag").asInt == 1) {
                    viewHolder.inflate.ownerStar.visibility = View.VISIBLE
                } else {
                    viewHolder.inflate.ownerStar.visibility = View.GONE
                }
            }
            viewHolder.inflate.ownerAnnex.visibility = View.GONE
            // The attachment icon shows whenever attachmentFile exists and is not JSON null, even
            // if its value is an empty string or array.
            if (data.has("attachmentFile") && !data.get("attachmentFile").isJsonNull) {
                viewHolder.inflate.ownerAnnex.visibility = View.VISIBLE
            } else {
                viewHolder.inflate.ownerAnnex.visibility = View.GONE
            }

            val listener: OnClickListener = object : OnClickListener {
                override fun onClick() {
                    /** 防止重复点击  */
                    if (Tool.isFastDoubleClicktwo()) return
                    if (data.has("key_id")) {
                        val intent =
                            Intent(mContext, NewFollowUpDetailsActivity::class.java)
                        intent.putExtra("quotaId", data.get("key_id").asString)
                        intent.putExtra("ModuleFlag", moduleCode)
                        intent.putExtra("NewQuotationData", GsonUtils.GsonString(data))
                        intent.putExtra("NewFieldArr", GsonUtils.GsonString(listFieldArr))
                        mContext.startActivity(intent)
                    }
                }
            }
            // Header and root share the same handler. A tap opens NewFollowUpDetailsActivity with
            // key_id as quotaId, the module code, and both the whole record and the field list
            // serialized to JSON. Records without key_id ignore taps.
            viewHolder.inflate.rlyHeader.setOnClickListener {
                /** 防止重复点击  */
                if (Tool.isFastDoubleClicktwo()) return@setOnClickListener
                if (data.has("key_id")) {
                    val intent =
                        Intent(mContext, NewFollowUpDetailsActivity::class.java)
                    intent.putExtra("quotaId", data.get("key_id").asString)
                    intent.putExtra("ModuleFlag", moduleCode)
                    intent.putExtra("NewQuotationData", GsonUtils.GsonString(data))
                    intent.putExtra("NewFieldArr", GsonUtils.GsonString(listFieldArr))
                    mContext.startActivity(intent)
                }
            }
            viewHolder.inflate.root.setOnClickListener {
                /** 防止重复点击  */
                if (Tool.isFastDoubleClicktwo()) return@setOnClickListener
                if (data.has("key_id")) {
                    val intent =
                        Intent(mContext, NewFollowUpDetailsActivity::class.java)
                    intent.putExtra("quotaId", data.get("key_id").asString)
                    intent.putExtra("ModuleFlag", moduleCode)
                    intent.putExtra("NewQuotationData", GsonUtils.GsonString(data))
                    intent.putExtra("NewFieldArr", GsonUtils.GsonString(listFieldArr))
                    mContext.startActivity(intent)
                }
            }
            // This handler is reachable only while the location strip is visible, which requires
            // location and locationImages to be non-blank. locationImages is a JSON array stored
            // as a string and is parsed into FileResponse objects.
            viewHolder.inflate.llyLocation.setOnClickListener {
                val attaLageList = GsonUtils.GsonToObject(
                    data.get("locationImages").asString,
                    object : TypeToken<ArrayList<FileResponse>>() {}.type
                ) as ArrayList<FileResponse>
                val intent =
                    Intent(mContext, NewLocationPhotoActivity::class.java)
                val bundle = Bundle()
                // location is "lat,lon" split on the comma. For example, "22.5,114.0" gives
                // LocationLat "22.5" and LocationLon "114.0".
                bundle.putString("LocationLat", data.get("location").asString.split(",")[0])
                bundle.putString("LocationLon", data.get("location").asString.split(",")[1])
                // The landmark and address fall back to "" when missing, so the photo screen
                // always receives both keys.
                bundle.putString(
                    "LocationPointName",
                    PatternUtil.filterJsonStr(data, "locationLandmarks", "")
                )
                bundle.putString(
                    "LocationPointAddress",
                    PatternUtil.filterJsonStr(data, "locationAddress", "")
                )
                bundle.putSerializable("LocationFiles", attaLageList)
                bundle.putInt("LocationPageIndex", 1)
                intent.putExtras(bundle)
                mContext.startActivity(intent)
            }
            if (fixShow) {
                // The card body shows four fixed record fields: trackContent, contId,
                // nextTrackDate and nextTrackDesc, each defaulting to "".
                viewHolder.inflate.content.text =
                    PatternUtil.filterJsonStr(data, "trackContent", "")
                viewHolder.inflate.customer.text = PatternUtil.filterJsonStr(data, "contId", "")
                viewHolder.inflate.nextTime.text =
                    PatternUtil.filterJsonStr(data, "nextTrackDate", "")
                viewHolder.inflate.nextTitle.text =
                    PatternUtil.filterJsonStr(data, "nextTrackDesc", "")
            } else {
                val mLayoutManager =
                    LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                viewHolder.inflate.list.layoutManager = mLayoutManager
                val listAdapter = ListAdapter(listener)
                viewHolder.inflate.list.adapter = listAdapter
                val quotationListRowBeans = ArrayList<QuotationListRowBean>()
                val dataasJsonObject = if (data.has("_convert")) {
                    data["_convert"].asJsonObject
                } else {
                    data
                }
                for (fieldBean in listFieldArr) {
                    val rowBean = QuotationListRowBean()
                    rowBean.name = fieldBean.cnFieldCaption
                    if (dataasJsonObject.has(fieldBean.fieldName)) {
                        rowBean.content = if (dataasJsonObject[fieldBean.fieldName].isJsonArray
                            || dataasJsonObject[fieldBean.fieldName].isJsonObject
                            || dataasJsonObject[fieldBean.fieldName].isJsonNull
                        ) ""
                        else dataasJsonObject[fieldBean.fieldName].asString
                    }
                    if (fieldBean.fieldName.indexOf("strucId_") >= 0) continue
                    quotationListRowBeans.add(rowBean)
                    LG.i(
                        "cnFieldCaption " + fieldBean.cnFieldCaption + "  fieldName " + fieldBean.fieldName + " data " + rowBean.content
                    )
                }
                listAdapter.setDataNotify(quotationListRowBeans)
            }
            // The location strip needs both location and locationImages to be non-null, per
            // isJsonBlank, and non-blank as strings. Otherwise it is hidden, so recycled holders
            // do not keep a stale strip.
            if (!PatternUtil.isJsonBlank(data, "location") && !StringUtil.isBlank(data.get("location").asString) && !PatternUtil.isJsonBlank(
                    data,
                    "locationImages"
                ) && !StringUtil.isBlank(
                    data.get("locationImages").asString
                )
            ) {
                viewHolder.inflate.llyLocation.visibility = View.VISIBLE
                if (!PatternUtil.isJsonBlank(data, "locationLandmarks") && !StringUtil.isBlank(
                        data.get("locationLandmarks").asString
                    )
                ) {
                    // The landmark is the strip's label, with "-" when it is missing or blank.
                    viewHolder.inflate.tvAddress.text = data.get("locationLandmarks").asString
                } else {
                    viewHolder.inflate.tvAddress.text = "-"
                }
                // The count is the size of the JSON array encoded in locationImages. For example,
                // a string holding two objects shows "2".
                val images = GsonUtils.StringToJsonArray(data.get("locationImages").asString)
                viewHolder.inflate.tvLocationNum.text = "${images.size()}"
            } else {
                viewHolder.inflate.llyLocation.visibility = View.GONE
            }
            // A fresh layout manager and NewFlowAdapter are built on every bind, so tags from a
            // recycled holder's previous record are discarded. A key_id with no entry in lageMap
            // leaves the new adapter without data set here.
            val flowLayoutManager =
                FlowLayoutManager().setAlign(FlowLayoutManager.LayoutAlign.start)
            viewHolder.inflate.flow.layoutManager = flowLayoutManager
            val flowAdapter = NewFlowAdapter()
            viewHolder.inflate.flow.adapter = flowAdapter
            val datas = lageMap[data.get("key_id").asString]
            if (datas != null) {
                flowAdapter.setDataNotify(datas)
            }
            // Tapping the customer name opens CustomDetailActivity for the raw custId, with the
            // fixed module code NewBF001. The displayed name comes from _convert instead. Taps are
            // ignored when the raw custId is blank.
            viewHolder.inflate.flyOwnerName.setOnClickListener {
                if (PatternUtil.isJsonBlank(data, "custId")) return@setOnClickListener
                val intent =
                    Intent(mContext, CustomDetailActivity::class.java)
                intent.putExtra("quotaId", data["custId"].asString)
                intent.putExtra("ModuleFlag", "NewBF001")//客户模块标识
                intent.putExtra("ToCustomDetailPage", 1)
                mContext.startActivity(intent)
            }
        }
    }

    /**
     * One card per record in list.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyHolder(val inflate: ItemNewFollowUpListBinding) :
        RecyclerView.ViewHolder(inflate.root)

    /**
     * A single tap callback shared by every row of a ListAdapter, so a tap on any row reports the
     * same action.
     */
    interface OnClickListener {
        fun onClick()
    }

    /**
     * A nested adapter that lists label/value rows inside one card and forwards any row tap to the
     * given listener.
     */
    inner class ListAdapter(val listener: OnClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var list: List<QuotationListRowBean> = ArrayList()
        /**
         * Replaces the rows by reference and rebinds them all.
         */
        fun setDataNotify(data: ArrayList<QuotationListRowBean>) {
            list = data
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflate = ItemQuotationListItemRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ItemHolder(inflate)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is ItemHolder) return
            if (position < list.size) {
                // Each bind sets the row's click handler to call the listener with no position, so
                // every row behaves the same way.
                holder.inflate.root.setOnClickListener {
                    listener.onClick()
                }
                val rowBean = list[position]
                holder.inflate.name.text = rowBean.name
                // A blank value is shown as "-" so the row never renders empty.
                holder.inflate.content.text =
                    if (StringUtil.isBlank(rowBean.content)) "-" else rowBean.content
            }
        }

        override fun getItemCount(): Int {
            // Shows at most 8 rows. For example, 12 beans display only the first 8, while 5 beans
            // display all 5.
            return if (list.size <= 8) list.size else 8
        }

        inner class ItemHolder(val inflate: ItemQuotationListItemRowBinding) :
            RecyclerView.ViewHolder(inflate.root)
    }
}
