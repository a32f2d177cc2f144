/*
 * Binds a list of found contacts into RecyclerView rows whose layout depends on a mode value
 * passed in with the data. The host first supplies masking state and a country-to-flag map, then
 * calls setDataNotify, after which onBindViewHolder fills each row: a masked name, a mode-specific
 * content line and icons, masked email and phone, a status-colored email badge and an avatar
 * loaded by Glide. Click listeners attached during binding open profile links, the dialer, a
 * profile list dialog or the mail composer. Four of the six listeners do nothing while
 * sensitiveIndex is nonzero. All rows read the same adapter fields, so a state change shows only
 * in rows bound afterwards.
 */
package com.fm.mxemail.views.find.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemFindDetailContactBinding
import com.fm.mxemail.dialog.FindSeePhonesDialog
import com.fm.mxemail.model.bean.ContansBean
import com.fm.mxemail.model.bean.FindCompanyInfoBean
import com.fm.mxemail.model.bean.FindMailContactBean
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.mail.activity.SendMailActivity

class FindDetailContactAdapter : RecyclerView.Adapter<ViewHolder>() {

    //0 联系人  1linkedin 2电话
    private var type: Int = 0

    /**
     * A nonzero value blocks the link, profile and dial taps on the icons and the content line,
     * and it is also handed to the email and phone masking helpers.
     */
    private var sensitiveIndex = 0
    /**
     * Passed to the name masking helper for every row's name.
     */
    private var sensitiveName = 0
    private var list = ArrayList<FindMailContactBean.MailContactList>()
    /**
     * Keyed by the row's country value; a row gets a flag, and possibly a country name, appended
     * only when its country is a key here.
     */
    private var flagMap = mapOf<String, String>()
    private var isLanguageEn = false

    /**
     * Keeps the caller's list reference without copying it, then does a full refresh so every
     * visible row is rebound with the new mode.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDataNotify(list: ArrayList<FindMailContactBean.MailContactList>, type: Int) {
        this.list = list
        this.type = type
        notifyDataSetChanged()
    }

    /**
     * Only stores the values; rows already on screen keep their old masking until they are bound
     * again, so call this before setDataNotify.
     */
    fun setSensitiveState(sensitiveIndex: Int, sensitiveName: Int) {
        this.sensitiveIndex = sensitiveIndex
        this.sensitiveName = sensitiveName
    }

    /**
     * Like setSensitiveState, this does not refresh, so it affects only rows bound after the call.
     */
    fun setFlagMap(flagMap: Map<String, String>, isLanguageEn: Boolean) {
        this.flagMap = flagMap
        this.isLanguageEn = isLanguageEn
    }

    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView always runs before a holder is
     * bound, so the Glide load and the click handlers can rely on it.
     */
    private lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val inflate = ItemFindDetailContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(inflate)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Skips binding when the position is outside the current list, so a stale position cannot
        // index past its end.
        if (list.size <= position) {
            return
        }
        val data = list[position]
        if (holder is MyHolder) {
            holder.inflate.run {
                // Blank names show as a dash; all other names go through masking with
                // sensitiveName.
                tvName.text = if (StringUtil.isBlank(data.name)) "--" else {
                    PatternUtil.hideSensitiveCustomName(data.name, sensitiveName)
                }

                when (type) {
                    0 -> {
                        // This local shadows the adapter position only inside this branch, and the
                        // divider check below still uses the adapter position. Example: with
                        // position "Engineer", a country found in flagMap, English on and
                        // countryEn "France", the text becomes "Engineer  <flag>  France". With a
                        // blank country name, only the flag is appended.
                        var position = data.position
                        if (!StringUtil.isBlank(data.country) && flagMap.containsKey(data.country)) {
                            val myCountry = if (isLanguageEn) {
                                data.countryEn
                            } else {
                                data.countryCn
                            }
                            position += if (!StringUtil.isBlank(myCountry)) {
                                "  ${flagMap[data.country]}  $myCountry"
                            } else {
                                "  ${flagMap[data.country]}"
                            }
                        }
                        tvContent.text = position
                        val list1 = data.profiles
                        // All three icons are hidden first, so a recycled row does not keep icons
                        // left over from a contact with more profiles.
                        ivIcon1.visibility = View.GONE
                        ivIcon2.visibility = View.GONE
                        ivIconMore.visibility = View.GONE
                        if (null != list1 && list1.isNotEmpty()) {
                            // One profile shows one icon and two profiles show two. Three or more
                            // show the first two plus the more icon, which lists them all.
                            when (data.profiles.size) {
                                1 -> {
                                    ivIcon1.visibility = View.VISIBLE
                                    ivIcon1.setImageResource(PatternUtil.getProfilesIcon(data.profiles[0].service))
                                }

                                2 -> {
                                    ivIcon1.visibility = View.VISIBLE
                                    ivIcon2.visibility = View.VISIBLE
                                    ivIcon1.setImageResource(PatternUtil.getProfilesIcon(data.profiles[0].service))
                                    ivIcon2.setImageResource(PatternUtil.getProfilesIcon(data.profiles[1].service))
                                }

                                else -> {
                                    ivIcon1.visibility = View.VISIBLE
                                    ivIcon2.visibility = View.VISIBLE
                                    ivIconMore.visibility = View.VISIBLE
                                    ivIcon1.setImageResource(PatternUtil.getProfilesIcon(data.profiles[0].service))
                                    ivIcon2.setImageResource(PatternUtil.getProfilesIcon(data.profiles[1].service))
                                }
                            }
                        }
                    }

                    // LinkedIn mode shows the job title as content, hides the mail area and shows
                    // a fixed icon that opens linkedin_url.
                    1 -> {
                        tvContent.text = data.job_title
                        llyContent3.visibility = View.GONE
                        ivIcon1.visibility = View.VISIBLE
                        ivIcon1.setImageResource(R.mipmap.icon_linkedin)
                    }

                    // Phone mode shows the masked value in a link color, and tapping either this
                    // text or the icon dials that value.
                    2 -> {
                        tvContent.setTextColor(Color.parseColor("#217BF3"))
                        tvContent.text = PatternUtil.hideSensitivePhone(data.value, sensitiveIndex)
                        llyContent3.visibility = View.GONE
                        ivIcon1.visibility = View.VISIBLE
                        ivIcon1.setImageResource(R.mipmap.icon_phone)
                    }

                    // Mode 3 shows only the job title, hides both extra content areas and gives
                    // the icons no action.
                    3 -> {
                        tvContent.text = data.job_title
                        llyContent3.visibility = View.GONE
                        llyContent4.visibility = View.GONE
                    }
                }

                tvEmail.text = PatternUtil.hideSensitiveMail(data.email, sensitiveIndex)
                tvPhone.text = PatternUtil.hideSensitivePhone(data.phone, sensitiveIndex)
                // Only status 2 shows the WhatsApp mark.
                if (data.whatsAppStatus == 2) {
                    ivWhatsapp.visibility = View.VISIBLE
                } else {
                    ivWhatsapp.visibility = View.GONE
                }

                // The check-status badge appears only when the row has an email.
                if (!StringUtil.isBlank(data.email)) {
                    tvMailState.visibility = View.VISIBLE
                } else {
                    tvMailState.visibility = View.GONE
                }

                //succeed成功 failed失败  invalid无效
                val bg = tvMailState.background.mutate() as GradientDrawable

                // The background was mutated before recoloring so the change stays on this view
                // instead of spreading to every view sharing the drawable; it must be a
                // GradientDrawable or the cast throws. succeed, failed and invalid each get their
                // own color, and any other or blank status gets one shared fallback color.
                if (!StringUtil.isBlank(data.emailCheckStatus)) {
                    when (data.emailCheckStatus) {
                        "succeed" -> {
                            bg.setColor(Color.parseColor("#13A913"))
                        }

                        "failed" -> {
                            bg.setColor(Color.parseColor("#FF8400"))
                        }

                        "invalid" -> {
                            bg.setColor(Color.parseColor("#CB0000"))
                        }

                        else -> {
                            bg.setColor(Color.parseColor("#999999"))
                        }
                    }
                } else {
                    bg.setColor(Color.parseColor("#999999"))
                }

                // This is the adapter position, not the branch-local string: with three rows, only
                // the row at index 2 hides its divider.
                if (position == list.size - 1) {
                    viewLine.visibility = View.GONE
                } else {
                    viewLine.visibility = View.VISIBLE
                }

                // The default avatar shows while loading and also when the load fails, for example
                // on a null or broken avatar URL.
                Glide.with(mContext)
                    .load(data.avatar)
                    .placeholder(R.mipmap.icon_hand_default)
                    .error(R.mipmap.icon_hand_default)
                    .into(ivPic)

                // Listeners are set again on every bind. Each one captures this row's data but
                // reads type and sensitiveIndex at the moment of the tap.
                ivIcon1.setOnClickListener {
                    if (sensitiveIndex != 0) {
                        return@setOnClickListener
                    }
                    when (type) {
                        0 -> {
                            // This icon is visible in mode 0 only when there is at least one
                            // profile, so index 0 exists whenever it can be tapped.
                            val url = data.profiles[0].url
                            if (!StringUtil.isBlank(url)) {
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                intent.data = Uri.parse(url)
                                mContext.startActivity(intent)
                            }
                        }

                        1 -> {
                            val url = data.linkedin_url
                            if (!StringUtil.isBlank(url)) {
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                intent.data = Uri.parse(url)
                                mContext.startActivity(intent)
                            }
                        }

                        2 -> {
                            val url = data.value
                            if (!StringUtil.isBlank(url)) {
                                // ACTION_DIAL with a tel URI opens the dialer with the number
                                // filled in; it does not place the call.
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse("tel:$url")
                                mContext.startActivity(intent)
                            }
                        }
                    }
                }

                ivIcon2.setOnClickListener {
                    if (sensitiveIndex != 0) {
                        return@setOnClickListener
                    }
                    when (type) {
                        0 -> {
                            // The second icon is shown only with two or more profiles, so index 1
                            // exists when it can be tapped.
                            val url = data.profiles[1].url
                            if (!StringUtil.isBlank(url)) {
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                intent.data = Uri.parse(url)
                                mContext.startActivity(intent)
                            }
                        }
                    }
                }

                ivIconMore.setOnClickListener {
                    if (sensitiveIndex != 0) {
                        return@setOnClickListener
                    }
                    when (type) {
                        0 -> {
                            val listData = arrayListOf<ContansBean>()
                            // Each profile becomes a ContansBean. The name falls back to the
                            // service when blank, the service goes into the email field and the
                            // url into the company field, and the dialog is opened with mode 1.
                            for (profileBean: FindCompanyInfoBean.InfoProfilesBean in data.profiles) {
                                val cont = ContansBean()
                                cont.setName(if (StringUtil.isBlank(profileBean.name)) profileBean.service else profileBean.name)
                                cont.setEmail(profileBean.service)
                                cont.setCompany(profileBean.url)
                                listData.add(cont)
                            }
                            FindSeePhonesDialog(mContext, listData, 1).show()
                        }
                    }
                }

                // Only phone mode reacts to a tap on the content text.
                tvContent.setOnClickListener {
                    if (sensitiveIndex != 0) {
                        return@setOnClickListener
                    }
                    when (type) {
                        2 -> {
                            val url = data.value
                            if (!StringUtil.isBlank(url)) {
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse("tel:$url")
                                mContext.startActivity(intent)
                            }
                        }
                    }
                }

                // There is no sensitiveIndex check here. In mode 0 this opens the composer with
                // data.email as recipient and the current config ctId; other modes hide this area.
                llyContent3.setOnClickListener {
                    when (type) {
                        0 -> {
                            val intent = Intent(mContext, SendMailActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("actionType", "W")
                            bundle.putString("originMid", "")
                            bundle.putString("contName", "")
                            bundle.putString("mailAddress", data.email)
                            bundle.putInt("templateid", 0)
                            bundle.putString("fileId", "")
                            bundle.putInt("fileVersion", 1)
                            bundle.putString("CtId", "" + App.getConfig().ctId)
                            intent.putExtras(bundle)
                            mContext.startActivity(intent)
                        }
                    }
                }

                // Dials the contact's own phone in every mode and ignores sensitiveIndex.
                tvPhone.setOnClickListener {
                    val url = data.phone
                    if (!StringUtil.isBlank(url)) {
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:$url")
                        mContext.startActivity(intent)
                    }
                }
            }

        }
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views by name.
     */
    inner class MyHolder(val inflate: ItemFindDetailContactBinding) : ViewHolder(inflate.root)

    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(l: OnItemClickListener?) {
        this.mListener = l
    }

    interface OnItemClickListener {

        fun onItemLookListener(name: String, url: String)
    }
}
