/*
 * Holds the click handlers for the company detail screen. Each handler does one of four things: it
 * opens another screen with the company id and a `flags` value, it starts a browser or share
 * intent, it sends a request through the presenter as a command name plus a HashMap of parameters,
 * or it shows a bottom dialog for calling the company. The handlers read `detailsData`,
 * `companyInfo`, `mailInfo`, `phoneList`, `phoneListAll` and `putCustomerId` only when a tap
 * happens. Because several of these are read with `!!`, that data must be set before the user
 * taps. Every call goes through a CALL_PHONE permission request, and a denial sends the user to
 * the permission settings.
 */
package com.fm.mxemail.views.find.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.text.util.Linkify
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.model.bean.CompanyPhone
import com.fm.mxemail.model.bean.FindMailContactBean
import com.fm.mxemail.utils.AnalysisEventHelper
import com.fm.mxemail.utils.PermissionUtils
import com.fm.mxemail.utils.ScreenUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.views.custom.activity.CustomerIndexActivity
import com.fm.mxemail.views.find.adapter.FindDetailContactAdapter
import com.fm.mxemail.views.find.adapter.FindDetailDialogPhoneAdapter
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent

/**
 * Screen driven by the default presenter. It also acts as the `DefaultContract.View` that the
 * presenter reports back to.
 */
class FindDetailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    private var scrollviewFlag: Boolean = false
    private var tabviewFlag: Boolean = false
    /**
     * Passed on unchanged to later screens. The contact list reads it under the key "is_deep",
     * while the HS code and shipment screens read it under "isDeep".
     */
    private var isDeep: Int = 0  //判断当前状态是普通搜还是很深的搜
    private var isImporter: Boolean = false    //判断当前状态是否有进口商
    private var isExporter: Boolean = false    //判断当前状态是否有出口商
    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException instead of giving an empty list.
     */
    private lateinit var contactList: ArrayList<FindMailContactBean.MailContactList>  //邮箱联系人列表数据
    private lateinit var contactPhones: ArrayList<FindMailContactBean.MailContactList>  //电话号码联系人列表数据

    /**
     * One adapter instance is created with the activity and kept for its whole life.
     */
    private val mailAdapter = FindDetailContactAdapter()  //邮箱联系人列表adapter

    private var tabIndex = 0

    // Listeners of another version of this screen (detailsData, companyInfo, myPresenter, ...), kept out
    // of the build: FindDetailActivity.setOnClick registers the rest of .2 and joins these views to
    // the handlers of FindDetailActivity.kt instead.
    private fun setOnClick() {
        // Opens the mail contact list with the serialized `detailsData`. `companyInfo!!.domain!!`
        // throws if either the company info or its domain is still null.
        inflate.includePart2.tvSeeContacts.setOnClickListener {
            AnalysisEventHelper.clickEmailList(this)
            intentClass<MailContactListActivity> {
                putSerializableExtra("data",detailsData)
                putExtra("domain_fod", companyInfo!!.domain!!)
                putExtra("is_deep", isDeep)
            }
        }

        // Passes the intro text exactly as it is shown to `intentUrl`, with the website-search
        // title and the flags true, false.
        inflate.includePart1.tvCompanyIntro.setOnClickListener {
            intentUrl(getString(com.fm.mxemail.R.string.search_or_enter_website_name), inflate.includePart1.tvCompanyIntro.text.toString(), true, false)
        }
        // The selection is flipped before the request is built, so `operationType` describes the
        // new state. For example, tapping an unselected star selects it and sends 0.
        inflate.ivStar.setOnClickListener {
            inflate.ivStar.isSelected = !inflate.ivStar.isSelected

            LogUtils.i("公司id为 ：${detailsData.company_id}")
            myPresenter!!.onCommon("HttpPoolSubscribe", HashMap<String, Any>().apply {
                put("companyId", detailsData.company_id)
                put("operationType", if (inflate.ivStar.isSelected) 0 else 1)  //0订阅,1取消订阅
            })
        }
        inflate.includePart1.tvCompanyWeb.setOnClickListener {
            intentUrl(getString(com.fm.mxemail.R.string.search_or_enter_website_name), inflate.includePart1.tvCompanyWeb.text.toString(), true, false)
        }
        inflate.includePart1.tvSourceWeb.setOnClickListener {
            // A blank source text ends the tap here, so no toast or search follows.
            if (StringUtil.isBlank(inflate.includePart1.tvSourceWeb.text.toString())) return@setOnClickListener
            LogUtils.e("deatai${companyInfo!!.domain}")
            toast("go_google")
            // The search query uses the company name from `companyInfo`, not the text shown in
            // `tvSourceWeb`, and passes an empty title.
            intentUrl("", "https://www.google.com/search?q=${companyInfo!!.name}", false, false)
        }

        inflate.includePart1.tvCompanyPhone.setOnClickListener {
            // `phoneList` is refilled from `phoneListAll` on every tap, so the dialog always
            // offers the full set of numbers.
            phoneList.clear()
            phoneList.addAll(phoneListAll)
            inflate.includePart1.tvCompanyPhone.autoLinkMask = Linkify.PHONE_NUMBERS
            // With no numbers the tap ends here and no dialog is posted.
            if (phoneList == null || phoneList.size <= 0) return@setOnClickListener
            // The dialog is built 150 ms after the tap. `Handler()` binds to the looper of the
            // thread it is created on, which for a click listener is the main thread.
            Handler().postDelayed({
                // The number count picks the dialog. One number gives the simple "Call:" sheet;
                // two or more give the list dialog further down.
                if (phoneList.size == 1) {
                    val mDialog = Dialog(this, com.fm.mxemail.R.style.mdialog)
                    mDialog.setContentView(com.fm.mxemail.R.layout.dialog_call_aside)
                    val window = mDialog.window
                    // Animation, bottom gravity and MATCH_PARENT width make the dialog a
                    // full-width sheet that slides up from the bottom.
                    window!!.setWindowAnimations(com.fm.mxemail.R.style.mdialog_anim)
                    window.setGravity(Gravity.BOTTOM)
                    val layoutParams = window.attributes
                    layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
                    window.attributes = layoutParams
                    val tvCall = mDialog.findViewById<TextView>(com.fm.mxemail.R.id.tv_call)
                    val ll = mDialog.findViewById<LinearLayout>(com.fm.mxemail.R.id.ll_main)
                    val tvName = mDialog.findViewById<TextView>(com.fm.mxemail.R.id.tv_name)
                    // Shows the only number in the list, at index 0.
                    tvCall.text = phoneList.toTypedArray()[0]
                    tvName.text = "Call:"
                    mDialog.show()

                    tvCall.setOnClickListener {
                        AnalysisEventHelper.clickCompanyDialog(this@FindDetailActivity)
                        PermissionUtils.permission(Manifest.permission.CALL_PHONE)
                                .callback(object : PermissionUtils.SimpleCallback {
                                    override fun onGranted() {
                                        AnalysisEventHelper.clickContactDialog(this@FindDetailActivity)
                                        val string = phoneList.toTypedArray()[0]
                                        // If the on-screen text is this number with a "+86"
                                        // prefix, it is dialled with that prefix; otherwise it is
                                        // dialled as listed.
                                        if (inflate.includePart1.tvCompanyPhone.text.toString() == "+86${string}") {
                                            callPhoneWithNumber("+86${string}", false)
                                        } else {
                                            callPhoneWithNumber(string, false)
                                        }
                                    }

                                    override fun onDenied() {
                                        PermissionUtils.permissionSetting(this@FindDetailActivity)
                                    }

                                }).request()
                        // The dialog closes as soon as the permission request is issued, not after
                        // the user answers it.
                        mDialog.dismiss()
                    }
                    // Tapping the outer container of the sheet closes it without calling.
                    ll.setOnClickListener { mDialog.dismiss() }
                    // Leaves the posted block, so the list dialog below is not built for a single
                    // number.
                    return@postDelayed
                }
                val mDialog = Dialog(this, com.fm.mxemail.R.style.mdialog)
                mDialog.setContentView(com.fm.mxemail.R.layout.dialog_mail_aside)
                val window = mDialog.window
                window!!.setWindowAnimations(com.fm.mxemail.R.style.mdialog_anim)
                window.setGravity(Gravity.BOTTOM)
                val layoutParams = window.attributes
                layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = layoutParams
                val txtRecyclerView = mDialog.findViewById<RecyclerView>(com.fm.mxemail.R.id.rcv_mail_view)
                val llMain = mDialog.findViewById<LinearLayout>(com.fm.mxemail.R.id.ll_main)
                // The adapter gets a list holding one empty `CompanyPhone`. The numbers themselves
                // stay in `list`, which the call handler indexes by the adapter position, so
                // position 0 dials `list[0]`.
                val dd = CompanyPhone()//用于dialog的显示
                val dataList = ArrayList<CompanyPhone>()//用于dialog的显示
                dataList.clear()
                val list = phoneList.toTypedArray()
                dataList.add(dd)
                val manager = LinearLayoutManager(this)
                txtRecyclerView.layoutManager = manager
                val dialogPhoneAdapter = FindDetailDialogPhoneAdapter(dataList).apply {
                    setPhoneListener(object : FindDetailDialogPhoneAdapter.PhoneListener {
                        override fun listener(view: View?, position: Int) {
                            // Only a tap on `tv_call_phone` starts a call. Any other view reported
                            // by the adapter just falls through to the dismiss below.
                            when (view!!.id) {
                                com.fm.mxemail.R.id.tv_call_phone -> {
                                    PermissionUtils.permission(Manifest.permission.CALL_PHONE)
                                            .callback(object : PermissionUtils.SimpleCallback {
                                                override fun onGranted() {
                                                    // Before dialling, an "HttpCallMsg" request records
                                                    // the call. It sends fixed values (type "call", both
                                                    // match scores 0, contact "Secretary") plus the
                                                    // shortened company name, the head picture and the
                                                    // area code from `mailInfo`.
                                                    myPresenter!!.onCommon("HttpCallMsg", HashMap<String, Any>().apply {
                                                        put("companyId", detailsData.company_id)
                                                        put("companyName", shortcutsName(companyInfo!!.name!!))
                                                        put("companyHead", companyInfo!!.headPic!!)
                                                        put("msgType", "call")
                                                        put("actionContactMatchScore", 0)
                                                        put("contactName", "Secretary")
                                                        put("companyAreaCode", mailInfo!!.areaCode)
                                                        put("contactMatchScore", 0)
                                                    })
                                                    callPhoneWithNumber(list[position], false)
                                                }

                                                override fun onDenied() {
                                                    PermissionUtils.permissionSetting(this@FindDetailActivity)
                                                }

                                            }).request()
                                }
                            }
                            // Runs for every view the adapter reports, so the dialog closes even
                            // when no call is attempted.
                            mDialog.dismiss()
                        }
                    })
                }
                // Hands the same one-item `dataList` to the adapter again, together with the value
                // 0.
                dialogPhoneAdapter.setDataNotify(dataList, 0)
                txtRecyclerView.adapter = dialogPhoneAdapter
                mDialog.show()
                llMain.setOnClickListener { mDialog.dismiss() }
            }, 150)
        }
        inflate.ivMore.setOnClickListener {
            // Builds a plain-text ACTION_SEND intent and shows it through a system chooser, so the
            // user picks the target app.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setType("text/plain")
            //添加分享内容
            shareIntent.putExtra(Intent.EXTRA_TEXT, "这是要分享的内容，随便写的1")
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
            startActivity(Intent.createChooser(shareIntent, "分享"))
        }

        inflate.includePart1.tvSeeAll.setOnClickListener {
            // These "see all" handlers write extras into the activity's own `intent` and then
            // retarget it with `setClass`. Keys set by an earlier tap stay on it.
            intent.apply {
                putExtra("company_id", detailsData.company_id)
                putExtra("company_name", companyInfo!!.name)
                putExtra("flags", 0)
                // Only this entry passes the full phone list and the found id along with the
                // company id and name.
                putExtra("phones", phoneListAll)
                putExtra("foundId", detailsData.found_id)
                setClass(this@FindDetailActivity, AllMailRemindersActivity::class.java)
                startActivity(this)
            }
        }
        // Parts 1 and 3 both open the reminders screen and differ only by `flags`: 0 for part 1, 1
        // for part 3.
        inflate.includePart3.tvSeeAll.setOnClickListener {
            intent.apply {
                putExtra("company_id", detailsData.company_id)
                putExtra("company_name", companyInfo!!.name)
                putExtra("flags", 1)
                setClass(this@FindDetailActivity, AllMailRemindersActivity::class.java)
                startActivity(this)
            }
        }
        // Parts 6 and 5 share the same screen, with `flags` 1 for part 6 and 0 for part 5.
        inflate.includePart6.tvSeeAll.setOnClickListener {
            intent.apply {
                putExtra("company_id", detailsData.company_id)
                putExtra("flags", 1)
                setClass(this@FindDetailActivity, CompanyAllPidActivity::class.java)
                startActivity(this)
            }
        }
        inflate.includePart5.tvSeeAll.setOnClickListener {
            intent.apply {
                putExtra("company_id", detailsData.company_id)
                putExtra("flags", 0)
                setClass(this@FindDetailActivity, CompanyAllPidActivity::class.java)
                startActivity(this)
            }
        }
        // Parts 8 and 4 open the HS code screen with `flags` 1 and 0, and both forward `isDeep`.
        inflate.includePart8.tvSeeAll.setOnClickListener {
            intent.apply {
                putExtra("isDeep", isDeep)
                putExtra("company_id", detailsData.company_id)
                putExtra("flags", 1)
                setClass(this@FindDetailActivity, AllHsCodeActivity::class.java)
                startActivity(this)
            }
        }
        inflate.includePart4.tvSeeAll.setOnClickListener {
            intent.apply {
                putExtra("isDeep", isDeep)
                putExtra("company_id", detailsData.company_id)
                putExtra("flags", 0)
                setClass(this@FindDetailActivity, AllHsCodeActivity::class.java)
                startActivity(this)
            }
        }
        // The shipments screen gets `flags` 0 and `isDeep` along with the company id.
        inflate.includePart7.tvSeeAll.setOnClickListener {
            intent.apply {
                putExtra("isDeep", isDeep)
                putExtra("company_id", detailsData.company_id)
                putExtra("flags", 0)
                setClass(this@FindDetailActivity, CompanyAllShipmentsActivity::class.java)
                startActivity(this)
            }
        }

        // The top-level deep button and the one in part 1 open the same analysis screen with the
        // same serialized `detailsData`.
        inflate.tvDeep.setOnClickListener {
            intentClass<ShipmentsAnalysisActivity> { putSerializableExtra("data", detailsData) }
        }
        inflate.includePart1.tvDeep.setOnClickListener {
            intentClass<ShipmentsAnalysisActivity> { putSerializableExtra("data", detailsData) }
        }
        inflate.ivPutOnRecord.setOnClickListener {
            AnalysisEventHelper.clickAddCustomer(this)
            // The request runs only inside `isFrequentlyPressed`. The button is disabled first, so
            // a second tap cannot send another add request, and nothing in this handler turns it
            // back on.
            isFrequentlyPressed {
                inflate.ivPutOnRecord.isEnabled = false
                // Adds the company to customers by the id from `companyInfo`, which must already
                // be loaded.
                myPresenter!!.onCommon("v1/companies/addCompanyToCustomers", HashMap<String, Any>().apply {
                    put("companyId", companyInfo!!.id)
                })
            }
        }
        inflate.llyGoCustomer.setOnClickListener {
            // Logs the analytics event first, then opens the customer index at position 1 for
            // `putCustomerId`.
            MobclickAgent.onEvent(this, "find_look_customer")
            intentClass<CustomerIndexActivity> {
                putExtra("position", 1)
                putExtra("customer_id", putCustomerId)
                setClass(this@FindDetailActivity, CustomerIndexActivity::class.java)
            }
        }
    }

}
