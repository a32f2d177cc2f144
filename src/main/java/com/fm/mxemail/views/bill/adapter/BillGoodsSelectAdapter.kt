/*
 * Shows a checkable list of goods with name, code, owner, a money text and the first image as a
 * thumbnail. setDataNotify supplies the list and a flag that controls whether the price appears. A
 * tap on the check icon sends the row position to the registered listener. The adapter never
 * changes isCheck itself, so the icon only changes when the data is updated and the row is bound
 * again. A tap on the thumbnail opens GalleryActivity on that single image.
 */
package com.fm.mxemail.views.bill.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemBillGoodSelectBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.BillGoodStructBean
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.StringUtil.isBlank
import com.fm.mxemail.views.workbench.activity.GalleryActivity

class BillGoodsSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context
    private var list = ArrayList<BillGoodStructBean>()
    /**
     * When false, the price is left out of the money text and only the currency part remains.
     */
    private var showSalePrice = false
    private var mListener: OnItemClickListener? = null

    fun setDataNotify(data: ArrayList<BillGoodStructBean>, showSalePrice: Boolean) {
        list = data;
        this.showSalePrice = showSalePrice
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val inflate = ItemBillGoodSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyHolder) {
            if (position < list.size) {
                val bean = list[position]
                // Both branches assign text so a recycled row never keeps the previous item's
                // values. The owner line tests the raw ownerCtId but displays the converted
                // _convert value.
                if (!isBlank(bean.spuName)) holder.inflate.tvName.text = bean.spuName
                else holder.inflate.tvName.text = ""
                if (!isBlank(bean.billCode)) holder.inflate.tvCode.text = bean.billCode
                else holder.inflate.tvCode.text = ""
                if (!isBlank(bean.ownerCtId)) holder.inflate.tvPerson.text = bean._convert.ownerCtId
                else holder.inflate.tvPerson.text = ""

                // With salePrice "100", a non-blank saleCur whose converted text is "CNY", and
                // showSalePrice true, the result is "100CNY". With showSalePrice false it is
                // "CNY", and with a blank saleCur it is just "100".
                var money = ""
                if (!isBlank(bean.salePrice) && showSalePrice) money += bean.salePrice
                if (!isBlank(bean.saleCur)) money += bean._convert.saleCur
                holder.inflate.tvMoney.text = money
                // The image is reset to the default first so rows without a usable image do not
                // show a recycled row's picture. Glide only replaces it when the parsed data
                // yields a URL.
                holder.inflate.ivPic.setImageResource(R.mipmap.icon_default_pic)
                if (!isBlank(bean.imagesId)) {
                    // The blank check uses the raw imagesId, but parsing uses the converted value,
                    // which is read as a JSON array of objects. Only the first element's "url" is
                    // used, and any other shape leaves the default image in place.
                    val array = GsonUtils.StringToJsonArray(bean._convert.imagesId)
                    if (array != null && array.size() > 0 && array.get(0).isJsonObject) {
                        val item = array.get(0).asJsonObject
                        val url = item.get("url").asString;
                        Glide.with(mContext).load(url).placeholder(R.mipmap.icon_default_pic).error(R.mipmap.icon_default_pic).into(holder.inflate.ivPic)
                    }
                }

                if (bean.isCheck) holder.inflate.ivCheck.setImageResource(R.mipmap.round_click)
                else holder.inflate.ivCheck.setImageResource(R.mipmap.icon_not_click2)

                holder.inflate.ivCheck.setOnClickListener {
                    // Sends the position captured when the row was bound.
                    mListener?.onItemClickListener(position)
                }

                holder.inflate.ivPic.setOnClickListener {
                    // The image data is parsed again at tap time, so the gallery uses the bean's
                    // imagesId as it stands when tapped.
                    if (!isBlank(bean.imagesId)) {
                        val array = GsonUtils.StringToJsonArray(bean._convert.imagesId)
                        if (array != null && array.size() > 0 && array.get(0).isJsonObject) {
                            val item = array.get(0).asJsonObject
                            val url = item.get("url").asString

                            // The gallery gets a one-entry list with an empty name and start index
                            // 0, passed under the "GalleryTools" and "CurrentGalleryIndex" keys.
                            val galleryList = ArrayList<FileResponse>()
                            val gallery = FileResponse()
                            gallery.url = url;
                            gallery.name = "";
                            galleryList.add(gallery)
                            val intent = Intent(mContext, GalleryActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("GalleryTools", galleryList)
                            bundle.putInt("CurrentGalleryIndex", 0)
                            intent.putExtras(bundle)
                            mContext.startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount() = list.size

    inner class MyHolder(val inflate: ItemBillGoodSelectBinding) : RecyclerView.ViewHolder(inflate.root)

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

    interface OnClickListener {
        fun onClick()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mListener = onItemClickListener
    }
}
