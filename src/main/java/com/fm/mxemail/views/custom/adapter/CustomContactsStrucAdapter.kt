/*
 * Shows a customer's contacts as cards in a RecyclerView, each built from one JsonObject: name,
 * job, email, phone, decision-maker tag, WhatsApp, avatar and a business-card link. setDataNotify
 * supplies the rows and the customer name used when a contact has no name of its own. setListField
 * supplies the field keys that decide whether the phone, mail, WhatsApp and card sections appear.
 * Tapping the phone opens the dialer and tapping the email opens SendMailActivity with the address
 * filled in. The more icon and the card link pass the row position to the registered
 * OnItemClickListener, and the Context for Glide and for starting activities is taken in
 * onCreateViewHolder.
 */
package com.fm.mxemail.views.custom.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemCustomContactsStrucBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TextColorSizeHelper
import com.fm.mxemail.views.mail.activity.SendMailActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class CustomContactsStrucAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list = ArrayList<JsonObject>()//数据源
    /**
     * Keys of the fields to show. It starts empty, so until setListField is called the phone,
     * mail, WhatsApp and card sections stay hidden on every card.
     */
    private var allFieldArr = arrayListOf<String>()
    private lateinit var mContext: Context
    /**
     * Shown in place of the contact name when a row's contName is blank.
     */
    private var customName: String? = null
    private var moduleCode: String? = null

    /**
     * Swaps in the caller's list and redraws all rows.
     */
    fun setDataNotify(data: ArrayList<JsonObject>, code: String, customName: String) {
        this.list = data
        this.moduleCode = code
        this.customName = customName
        notifyDataSetChanged()
    }

    /**
     * Redraws every row because the section visibility of each card depends on this list.
     */
    fun setListField(allFieldArr: ArrayList<String>) {
        this.allFieldArr = allFieldArr
        notifyDataSetChanged()
    }

    //动态加载布局
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        mContext = parent.context
        return MyHolder(
            ItemCustomContactsStrucBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is MyHolder && position < list.size) {
            val json = list[position]
            // Read once per bind with empty defaults, so the tap handlers below can check the
            // values for blankness.
            val mobile = PatternUtil.filterJsonStr(json, "mobile", "")
            val mailAddress = PatternUtil.filterJsonStr(json, "mailAddress", "")

            // contName is read twice: first with an empty default only to test for blank, then
            // with "-" as the default for display.
            holder.inflate.tvName.text =
                if (StringUtil.isBlank(PatternUtil.filterJsonStr(json, "contName", "")))
                    customName
                else PatternUtil.filterJsonStr(json, "contName", "-")

            holder.inflate.tvContent.text = PatternUtil.filterJsonStr(json, "jobs", "-")
            holder.inflate.tvEmail.text = mailAddress
            holder.inflate.tvPhone.text = mobile

            holder.inflate.tvPerson.text =
                PatternUtil.filterJsonStr(json, "decisionMaker", "")
            holder.inflate.tvWhatsapp.text =
                PatternUtil.filterJsonStr(json, "whatsapp", "")

            // Each section shows only if its key is in allFieldArr, whatever the row holds; for
            // example a row with a mobile number still hides the phone line when "mobile" is not
            // listed.
            holder.inflate.llyPhone.visibility = if (!allFieldArr.contains("mobile")) View.GONE else View.VISIBLE
            holder.inflate.llyMail.visibility = if (!allFieldArr.contains("mailAddress")) View.GONE else View.VISIBLE
            holder.inflate.llyWhatsapp.visibility = if (!allFieldArr.contains("whatsapp")) View.GONE else View.VISIBLE
            // The main tag needs primaryContact to be present, non-null and read as the string
            // "1"; a JSON number 1 also passes, because asString gives "1".
            if (json.has("primaryContact") && !json.get("primaryContact").isJsonNull
                && json.get("primaryContact").asString.equals("1")) {
                holder.inflate.tvMain.visibility = View.VISIBLE
                val drawable = TextColorSizeHelper.createRectangleDrawable(
                    Color.parseColor("#FFEBEB"),
                    Color.parseColor("#FFEBEB"),
                    1,
                    10.0f
                )
                holder.inflate.tvMain.background = drawable
            } else {
                holder.inflate.tvMain.visibility = View.GONE
            }

            // (0否，1是) 字段回传0或1
            if (json.has("decisionMaker") && !json.get("decisionMaker").isJsonNull) {
                if (json.get("decisionMaker").asInt == 1) {
                    holder.inflate.tvPerson.setBackgroundResource(R.drawable.shape_solid_red_frame_red)
                    holder.inflate.tvPerson.setTextColor(Color.parseColor("#D10000"))
                } else {
                    holder.inflate.tvPerson.setBackgroundResource(R.drawable.shape_solid_grey_frame_grey4)
                    holder.inflate.tvPerson.setTextColor(Color.parseColor("#111111"))
                }
            } else {
                holder.inflate.tvPerson.setBackgroundResource(0)
            }

            // Cancelling any earlier Glide load and resetting the default avatar first stops a
            // recycled card from keeping the previous contact's picture when this row has none.
            Glide.with(mContext).clear(holder.inflate.ivPic)
            holder.inflate.ivPic.setImageResource(R.mipmap.icon_hand_default)
            // imagesId 图片
            if (!PatternUtil.isJsonBlank(json,"imagesId") && !StringUtil.isBlank(json.get("imagesId").asString)) {
                val imagesList: JsonArray = GsonUtils.StringToJsonArray(json.get("imagesId").asString)
                if (imagesList.size() > 0 && imagesList.get(0).isJsonObject) {
                    val url = imagesList.get(0).asJsonObject.get("url").asString
                    Glide.with(mContext).load(url).apply(RequestOptions.circleCropTransform())
                        .placeholder(R.mipmap.icon_hand_default).error(R.mipmap.icon_hand_default)
                        .into(holder.inflate.ivPic)
                }
            }

            // Reset to hidden first, so a recycled card does not keep a card link from an earlier
            // row.
            holder.inflate.llyCard.visibility = View.GONE
            // 名片图片 cardImagesId
            if (allFieldArr.contains("cardImagesId") && !PatternUtil.isJsonBlank(json,"cardImagesId")
                && !StringUtil.isBlank(json.get("cardImagesId").asString)) {
                holder.inflate.llyCard.visibility = View.VISIBLE
            }

            // The more menu and the card link go only to the registered listener, with this bind's
            // position.
            holder.inflate.ivIcon1.setOnClickListener {
                if (mListener != null) {
                    mListener!!.onItemMoreListener(position)
                }
            }

            holder.inflate.tvCard.setOnClickListener {
                if (mListener != null) {
                    mListener!!.onItemLookCardImageListener(position)
                }
            }

            holder.inflate.tvPhone.setOnClickListener {
                if (!StringUtil.isBlank(mobile)) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    val intent = Intent(Intent.ACTION_DIAL)
                    val data = Uri.parse("tel:$mobile")
                    intent.data = data
                    mContext.startActivity(intent)
                }
            }

            holder.inflate.tvEmail.setOnClickListener {
                if (!StringUtil.isBlank(mailAddress)) {
                    // Most extras are empty strings or fixed numbers; only mailAddress carries
                    // this contact's data, and CtId comes from App.config.
                    val intent = Intent(mContext, SendMailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("actionType", "")
                    bundle.putString("originMid", "")
                    bundle.putString("subject", "")
                    bundle.putString("contName", "")
                    bundle.putString("subject", "")
                    bundle.putString("mailAddress", mailAddress)
                    bundle.putString("AnnexUrl", "")
                    bundle.putInt("templateid", 0)
                    bundle.putString("fileId", "")
                    bundle.putInt("fileVersion", 1)
                    bundle.putString("AnnexSize", "")
                    bundle.putString("CtId", "" + App.config.ctId)
                    bundle.putString("templateType", "")
                    intent.putExtras(bundle)
                    mContext.startActivity(intent)
                }
            }
        }
    }

    override fun getItemCount(): Int = list.size

    inner class MyHolder(val inflate: ItemCustomContactsStrucBinding) :
        RecyclerView.ViewHolder(inflate.root)

    interface OnClickListener {
        fun onClick();
    }

    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mListener = onItemClickListener
    }

    /**
     * The host implements this to handle the more menu and viewing the business-card image.
     */
    interface OnItemClickListener {
        fun onItemMoreListener(position: Int)
        fun onItemLookCardImageListener(position: Int)
    }

}
