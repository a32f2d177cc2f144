/*
 * Edits a setting made of one field chosen from a list passed in, plus three flags: querySuffix,
 * ignore and mutual. Each flag is shown as a tappable row with a checked or grey round icon.
 * initData reads the starting state from the intent extras and builds the picker dialog, and
 * setOnClick then wires the rows, the picker and the Done button. Picking a field resets all three
 * flags and the row visibility from its fieldName, while tapping a row flips only its own flag.
 * Done posts the current state in a CustomRepeatConfigEvent tagged NewBF001 and closes the screen,
 * and no activity result is set.
 */
package com.fm.mxemail.views.custom.activity

import android.graphics.Color
import android.view.View
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityRepeatConfigBinding
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.model.bean.QuotationScreenListSetBean
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.Util
import org.greenrobot.eventbus.EventBus

class RepeatConfigActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    /**
     * Created on first access, so getLayoutId and every later view lookup share the same binding.
     */
    private val inflate: ActivityRepeatConfigBinding by lazy {
        ActivityRepeatConfigBinding.inflate(layoutInflater)
    }

    /**
     * Field choices from the RepeatConfigList extra. Their order is also the order of the captions
     * in the dialog, so a dialog position is an index into this list.
     */
    private var lists = ArrayList<QuotationScreenListSetBean>()
    private var dialog: MoreListFillDialog? = null

    /**
     * Each flag pairs with a row: querySuffix with llyMail/ivMail, mutual with llyPhone/ivPhone,
     * and ignore with llyWebMail/ivWebMail. All three start true until initData overwrites them
     * from the intent.
     */
    private var querySuffix = true
    private var ignore = true
    private var mutual = true
    /**
     * -1 is the value used when no FieldId extra is given. It matches no field unless a bean
     * itself carries -1.
     */
    private var fieldId = -1

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {

        inflate.includeToolbar.toolbar.visibility = View.GONE
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE) //白色
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true) //亮色调，状态栏字体黑色

        initData()
        setOnClick()
    }

    /**
     * The presenter is only initialised and no request is sent from this screen, so these
     * callbacks do nothing.
     */
    override fun showLoading(content: String, code: Int) {

    }

    override fun stopLoading(code: Int) {

    }

    override fun showErrorMsg(msg: String, code: Int) {

    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String, Any?>?, query: Map<String, Any?>?) {

    }

    private fun initData() {
        // The extra must be present, because casting a missing extra to the non-null list type
        // throws.
        lists = intent.getSerializableExtra("RepeatConfigList") as ArrayList<QuotationScreenListSetBean>
        querySuffix = intent.getBooleanExtra("QuerySuffix", true)
        ignore = intent.getBooleanExtra("Ignore", true)
        mutual = intent.getBooleanExtra("Mutual", true)
        fieldId = intent.getIntExtra("FieldId", -1)

        // The icons come straight from the passed flags, not from the defaults of the selected
        // field, so the values handed in by the caller are what the user sees first.
        if(querySuffix){
            inflate.ivMail.setImageResource(R.mipmap.round_click)
        }else{
            inflate.ivMail.setImageResource(R.mipmap.round_noclick_grey)
        }

        if(mutual){
            inflate.ivPhone.setImageResource(R.mipmap.round_click)
        }else{
            inflate.ivPhone.setImageResource(R.mipmap.round_noclick_grey)
        }

        if(ignore){
            inflate.ivWebMail.setImageResource(R.mipmap.round_click)
        }else{
            inflate.ivWebMail.setImageResource(R.mipmap.round_noclick_grey)
        }

        // One pass builds the dialog captions and finds the field whose fieldId matches. If
        // several match, the last one sets the caption and rows. If none match, tvSelected and the
        // rows keep their layout state.
        val strL = ArrayList<String>()
        for (i in lists.indices) {
            strL += lists[i].cnFieldCaption
            if(fieldId == lists[i].fieldId){
                inflate.tvSelected.text = lists[i].cnFieldCaption
                // Row visibility per fieldName: mailAddress shows the suffix and exclude rows,
                // while mobile, fax, tel and whatsapp show only the association row. web shows
                // only the exclude row, ALL shows all three, and any other name hides them all.
                when (lists[i].fieldName) {
                    "mailAddress" -> {
                        //电子邮箱
                        inflate.llyMail.visibility = View.VISIBLE
                        inflate.llyWebMail.visibility = View.VISIBLE
                        inflate.llyPhone.visibility = View.GONE
                    }

                    "mobile" -> {
                        //手机号
                        inflate.llyMail.visibility = View.GONE
                        inflate.llyWebMail.visibility = View.GONE
                        inflate.llyPhone.visibility = View.VISIBLE
                    }

                    "fax" -> {
                        //传真
                        inflate.llyMail.visibility = View.GONE
                        inflate.llyWebMail.visibility = View.GONE
                        inflate.llyPhone.visibility = View.VISIBLE
                    }

                    "tel" -> {
                        //电话
                        inflate.llyMail.visibility = View.GONE
                        inflate.llyWebMail.visibility = View.GONE
                        inflate.llyPhone.visibility = View.VISIBLE
                    }

                    "web" -> {
                        //网址
                        inflate.llyMail.visibility = View.GONE
                        inflate.llyWebMail.visibility = View.VISIBLE
                        inflate.llyPhone.visibility = View.GONE
                    }

                    "whatsapp" -> {
                        //WhatsApp
                        inflate.llyMail.visibility = View.GONE
                        inflate.llyWebMail.visibility = View.GONE
                        inflate.llyPhone.visibility = View.VISIBLE
                    }

                    "ALL" -> {
                        //全部
                        inflate.llyMail.visibility = View.VISIBLE
                        inflate.llyWebMail.visibility = View.VISIBLE
                        inflate.llyPhone.visibility = View.VISIBLE
                    }

                    else -> {
                        inflate.llyMail.visibility = View.GONE
                        inflate.llyWebMail.visibility = View.GONE
                        inflate.llyPhone.visibility = View.GONE
                    }
                }
            }

        }

        // The dialog is built only here, so setOnClick must run after initData. Otherwise
        // dialog?.setCreateListener would find null and the picker would have no listener.
        dialog = MoreListFillDialog(mContext, strL)
        if (dialog != null) {
            dialog!!.setCancelable(true)
        }

    }

    private fun setOnClick() {

        //返回页面
        inflate.back.setOnClickListener {
            finish()
        }

        //表字选择点击
        inflate.llySelect.setOnClickListener {
            if (dialog != null) {
                dialog!!.show()
            }

        }

        //完成
        inflate.tvDone.setOnClickListener {
            // Any earlier sticky event of this type is removed first, so a subscriber that
            // registers later cannot pick up an older configuration. The new event is posted
            // normally, not as sticky, so only subscribers already registered receive it.
            EventBus.getDefault().removeStickyEvent(EventUtils.CustomRepeatConfigEvent::class.java)
            EventBus.getDefault().post(EventUtils.CustomRepeatConfigEvent(querySuffix,ignore,mutual,fieldId,"NewBF001"))
            finish()
        }

        //弹窗列表选择

        dialog?.setCreateListener {
            dialog?.dismiss()
            fieldId = lists[it].fieldId
            inflate.tvSelected.text = lists[it].cnFieldCaption
            // Each choice turns on exactly the flags whose rows it shows and turns off the rest.
            // For example, web sets ignore to true and querySuffix and mutual to false, and only
            // llyWebMail stays visible, with a round_click icon.
            when (lists[it].fieldName) {
                "mailAddress" -> {
                    //电子邮箱
                    inflate.llyMail.visibility = View.VISIBLE
                    inflate.llyWebMail.visibility = View.VISIBLE
                    inflate.llyPhone.visibility = View.GONE

                    querySuffix = true
                    ignore = true
                    mutual = false

                }

                "mobile" -> {
                    //手机号
                    inflate.llyMail.visibility = View.GONE
                    inflate.llyWebMail.visibility = View.GONE
                    inflate.llyPhone.visibility = View.VISIBLE

                    querySuffix = false
                    ignore = false
                    mutual = true
                }

                "fax" -> {
                    //传真
                    inflate.llyMail.visibility = View.GONE
                    inflate.llyWebMail.visibility = View.GONE
                    inflate.llyPhone.visibility = View.VISIBLE

                    querySuffix = false
                    ignore = false
                    mutual = true
                }

                "tel" -> {
                    //电话
                    inflate.llyMail.visibility = View.GONE
                    inflate.llyWebMail.visibility = View.GONE
                    inflate.llyPhone.visibility = View.VISIBLE

                    querySuffix = false
                    ignore = false
                    mutual = true
                }

                "web" -> {
                    //网址
                    inflate.llyMail.visibility = View.GONE
                    inflate.llyWebMail.visibility = View.VISIBLE
                    inflate.llyPhone.visibility = View.GONE

                    querySuffix = false
                    ignore = true
                    mutual = false
                }

                "whatsapp" -> {
                    //WhatsApp
                    inflate.llyMail.visibility = View.GONE
                    inflate.llyWebMail.visibility = View.GONE
                    inflate.llyPhone.visibility = View.VISIBLE

                    querySuffix = false
                    ignore = false
                    mutual = true
                }

                "ALL" -> {
                    //全部
                    inflate.llyMail.visibility = View.VISIBLE
                    inflate.llyWebMail.visibility = View.VISIBLE
                    inflate.llyPhone.visibility = View.VISIBLE

                    querySuffix = true
                    ignore = true
                    mutual = true
                }

                else -> {
                    inflate.llyMail.visibility = View.GONE
                    inflate.llyWebMail.visibility = View.GONE
                    inflate.llyPhone.visibility = View.GONE

                    querySuffix = false
                    ignore = false
                    mutual = false
                }
            }


            // The icons are refreshed after the when so they match the reset flags. The row
            // listeners below change only one flag and its icon.
            if(querySuffix){
                inflate.ivMail.setImageResource(R.mipmap.round_click)
            }else{
                inflate.ivMail.setImageResource(R.mipmap.round_noclick_grey)
            }

            if(mutual){
                inflate.ivPhone.setImageResource(R.mipmap.round_click)
            }else{
                inflate.ivPhone.setImageResource(R.mipmap.round_noclick_grey)
            }

            if(ignore){
                inflate.ivWebMail.setImageResource(R.mipmap.round_click)
            }else{
                inflate.ivWebMail.setImageResource(R.mipmap.round_noclick_grey)
            }

        }

        //後綴匹配點擊
        inflate.llyMail.setOnClickListener {
            // Flipping does not change which rows are visible. A hidden row cannot be tapped, so
            // its flag changes only through the picker.
            querySuffix = !querySuffix
            if(querySuffix){
                inflate.ivMail.setImageResource(R.mipmap.round_click)
            }else{
                inflate.ivMail.setImageResource(R.mipmap.round_noclick_grey)
            }
        }

        //關聯點擊
        inflate.llyPhone.setOnClickListener {
            // The same toggle for mutual. Its current value is sent as the third argument of the
            // event on Done.
            mutual = !mutual
            if(mutual){
                inflate.ivPhone.setImageResource(R.mipmap.round_click)
            }else{
                inflate.ivPhone.setImageResource(R.mipmap.round_noclick_grey)
            }
        }

        //排除點擊
        inflate.llyWebMail.setOnClickListener {
            // The same toggle for ignore. Its value is sent as the second argument of the event on
            // Done.
            ignore = !ignore
            if(ignore){
                inflate.ivWebMail.setImageResource(R.mipmap.round_click)
            }else{
                inflate.ivWebMail.setImageResource(R.mipmap.round_noclick_grey)
            }
        }

    }


}
