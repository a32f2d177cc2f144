/*
 * Shows people grouped under letter headers, each row with a checkbox and an avatar. The grouping
 * uses this class's own SectionIndexer methods: a row shows its header only when it is the first
 * row whose sort letter matches its own. Tapping a row flips the bean's isChecked flag and reports
 * the bean to the CheckItemListener. The avatar mode and the select-one flag are read only while
 * binding, so they must be set before rows are drawn.
 */
package com.fm.mxemail.views.workbench.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemContactBinding
import com.fm.mxemail.model.bean.PersonnelBean
import com.fm.mxemail.utils.LG

class PersonnelListAdapter(
    var mCheckListener: CheckItemListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer {
    private lateinit var mContext: Context
    private var list: ArrayList<PersonnelBean> = ArrayList()
    /**
     * 0 means bean.avatar is a path appended to the configured base URL; any other value loads
     * bean.avatar as is, cropped to a circle.
     */
    private var avatar = 0
    /**
     * Hides only the checkbox; tapping still toggles and reports the bean.
     */
    private var isSelectOne: Boolean = false

    fun setDataNotify(list: ArrayList<PersonnelBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Does not notify, so only rows bound after this call use the new mode.
     */
    fun setAvatarClassify(avatar: Int) {
        this.avatar = avatar
    }

    fun setSelectOne(selectOne: Boolean) {
        this.isSelectOne = selectOne
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val binding = ItemContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list.size > position) {
            if (holder is MyHolder) {
                val bean = list[position]
                // Example: sortLetters "A", "A", "B" at rows 0 to 2. Row 1 gets section 65, the
                // first row matching 65 is 0, so its header is hidden; row 2 gets 66, which first
                // matches at 2, so its header is shown.
                val section = getSectionForPosition(position)
                val sectionForSection: Int = getPositionForSection(section)
                if (position == sectionForSection){
                    holder.inflate.tvCatagory.visibility = View.VISIBLE
                    holder.inflate.tvCatagory.text = bean.sortLetters
                }else{
                    holder.inflate.tvCatagory.visibility = View.GONE
                }
                if (isSelectOne) {
                    holder.inflate.checkbox.visibility = View.GONE
                    // The checked state is still applied while the box is hidden; a null isChecked
                    // throws.
                    holder.inflate.checkbox.isChecked = bean.isChecked!!
                } else {
                    holder.inflate.checkbox.visibility = View.VISIBLE
                    holder.inflate.checkbox.isChecked = bean.isChecked!!
                }
                // Set on every bind so it captures the current bean. The model is flipped first,
                // then the listener is told, then the checkbox is synced without a rebind.
                holder.inflate.main.setOnClickListener {
                    LG.i("setOnClickListener")
                    bean.isChecked = !bean.isChecked!!
                    mCheckListener.itemChecked(bean, bean.isChecked!!)
                    holder.inflate.checkbox.isChecked = bean.isChecked!!
                }
                holder.inflate.tvCityName.text = bean.realName
                holder.inflate.tvJob.visibility = View.GONE
                val avatars: String? = bean.avatar
                if (!avatars.isNullOrEmpty()) {
                    if (avatar == 0) {
                        if ("acme" == "acme"){
                            Glide.with(mContext).load(App.config.avatarBaseUrl + "img/1024x1024/" + bean.avatar)
                                .placeholder(R.mipmap.hand_default)
                                .error(R.mipmap.hand_default)
                                .into(holder.inflate.hand)
                        }else{
                            Glide.with(mContext).load("https://files.example/img/1024x1024/" + bean.avatar)
                                .placeholder(R.mipmap.hand_default)
                                .error(R.mipmap.hand_default)
                                .into(holder.inflate.hand)
                        }
                    } else {
                        Glide.with(mContext).load(bean.avatar).apply(RequestOptions.circleCropTransform())
                            .placeholder(R.mipmap.hand_default)
                            .error(R.mipmap.hand_default)
                            .into(holder.inflate.hand)
                    }
                } else {
                    // Resets a recycled view so it does not keep a previous person's image.
                    holder.inflate.hand.setImageResource(R.mipmap.hand_default)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returns the beans themselves, not letters.
     */
    override fun getSections(): Array<Any> {
        return list.toTypedArray()
    }

    /**
     * Linear scan for the first row whose upper-cased first letter has the code given. It returns
     * -1 as soon as it meets a row with null sortLetters, even if a later row would match.
     */
    override fun getPositionForSection(section: Int): Int {
        for (i in 0 until itemCount) {
            var sortStr:String? = list[i].sortLetters ?: return -1
            val firstChar = sortStr!!.uppercase()[0]
            if (firstChar == section.toChar()) {
                return i
            }
        }
        return -1
    }

    /**
     * The section is the first character's code, e.g. "Bob" gives 66; null sortLetters gives -1.
     */
    override fun getSectionForPosition(position: Int): Int {
        val sortStr = list[position].sortLetters?:return -1
        return sortStr.toCharArray()[0].code
    }

    inner class MyHolder(val inflate: ItemContactBinding) : RecyclerView.ViewHolder(inflate.root)

    interface CheckItemListener {
        /**
         * Called after checkBean.isChecked has already been flipped, so isChecked equals the
         * bean's new value.
         */
        fun itemChecked(checkBean: PersonnelBean, isChecked: Boolean)
    }
}
