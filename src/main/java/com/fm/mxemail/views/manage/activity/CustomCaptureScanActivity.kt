/*
 * Hosts a two-tab screen that pairs a business-card capture page with a QR code scan page, both
 * supplied as fragments through a view pager. When an image comes back through onActivityResult
 * while the QR tab is selected, handleImage reads it into a pixel array and decodes it with a
 * ZXing reader. It then passes the text to handleQRCodeResult, which either opens a bill detail
 * page or shows the raw text, and then closes the screen. The activity registers with EventBus in
 * initList and unregisters in onDestroy, so a CustomCaptureFinishEvent posted elsewhere can close
 * it.
 */
package com.fm.mxemail.views.manage.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fm.mxemail.R
import com.fm.mxemail.events.EventUtils
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.map.DataHolder
import com.fm.mxemail.utils.MixedDecoder
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.bill.activity.NewBillDetailActivity
import com.fm.mxemail.views.manage.fragment.CustomNewCaptureFragment
import com.fm.mxemail.views.manage.fragment.CustomScanFragment
import com.fm.mxemail.widget.NoScrollViewPager
import com.google.android.material.tabs.TabLayout
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomCaptureScanActivity : AppCompatActivity() {

    private var tabView: TabLayout? = null
    private var viewPager: NoScrollViewPager? = null
    /**
     * Filled in initList before the adapter is built; its size is the page count and its entries
     * are the page titles, so setOnClick depends on initList having run first.
     */
    private var tabTitle: ArrayList<String> = arrayListOf()
    private var btnClose: ImageView? = null
    /**
     * Read from DataHolder under ModuleCode and left as an empty string when nothing is stored
     * there.
     */
    private var moduleFlag = ""

    /**
     * initWindow runs before setContentView so the status bar flag is in place when the layout
     * appears; initList must come before setOnClick because setOnClick dereferences views and
     * tabTitle with !! and initList assigns them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()
        setContentView(R.layout.activity_custom_capture_scan)

        initList()

        setOnClick()
    }

    private fun initWindow() {
        // The translucent status flag is OR-ed into the existing flags so other window flags stay
        // set; the flag exists only from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val localLayoutParams = window.attributes
            localLayoutParams.flags =
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or localLayoutParams.flags
        }
    }

    private fun initList() {
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        if (DataHolder.getInstance().getData("ModuleCode") != null) {
            // The cast assumes the stored value is a String; any other type throws
            // ClassCastException here.
            moduleFlag = DataHolder.getInstance().getData("ModuleCode") as String
        }

        tabView = findViewById(R.id.tab)
        viewPager = findViewById(R.id.viewpager)
        btnClose = findViewById(R.id.btn_close)

        // Order matters: index 0 is the card capture page and index 1 the QR scan page, which
        // matches getItem and the tab check in onActivityResult.
        tabTitle = arrayListOf(getString(R.string.capture_business_card), getString(R.string.capture_qr_code))
        tabTitle.forEach {
            tabView!!.addTab(tabView!!.newTab().setText(it))
        }
    }

    private fun setOnClick() {
        btnClose!!.setOnClickListener {
            finish()
        }

        viewPager!!.isEnabled = false
        // With only two pages, a limit of 2 keeps both fragments created while the user switches
        // tabs.
        viewPager!!.offscreenPageLimit = 2
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page, so the other
        // fragment stays created but is not resumed.
        viewPager!!.adapter = object : FragmentStatePagerAdapter(supportFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
            override fun getCount(): Int {
                return tabTitle.size
            }

            // Any position other than 0 yields the scan fragment, and each call builds a new
            // instance.
            override fun getItem(position: Int): Fragment {
                return if (position==0)
                    CustomNewCaptureFragment()
                else
                    CustomScanFragment()
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return tabTitle[position]
            }

            // POSITION_NONE makes the adapter recreate pages on notifyDataSetChanged instead of
            // keeping the existing fragments.
            override fun getItemPosition(`object`: Any): Int {
                return POSITION_NONE
            }
        }
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the tabs
        // that initList added.
        tabView!!.setupWithViewPager(viewPager)

        tabView!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Copies every ARGB pixel of the picked image, row by row, into an IntArray of width times
     * height. For example, an 800x600 image gives 480000 ints, which RGBLuminanceSource turns into
     * luminance for decoding. Any exception, such as an unreadable uri, is only printed, so the
     * screen stays open with no message.
     */
    private fun handleImage(uri: Uri) {
        try {
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
            val bitmapLuminanceSource = RGBLuminanceSource(bitmap.width, bitmap.height,
                IntArray(bitmap.width * bitmap.height).also {
                    bitmap.getPixels(it, 0, bitmap.width, 0,0, bitmap.width, bitmap.height)
                })

            //识别二维码 未拿到结果，再次扫描
            val reader = MixedDecoder(MultiFormatReader())
            var result = reader
                .decode(bitmapLuminanceSource)
            if (result == null) {
                result = reader.decode(bitmapLuminanceSource)
            }

            // A null or blank result shows a retry toast and leaves the screen open; only
            // non-blank text reaches handleQRCodeResult, which always finishes the activity.
            if (result == null || StringUtil.isBlank(result!!.text)) {
                ToastUtil.show(this,"取消扫描，请重试")
            } else {
                val resultResult = result!!.text
                // 处理结果
                handleQRCodeResult(resultResult)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only a JSON payload with non-blank moduleCode and keyId opens NewBillDetailActivity. For
     * example, {"moduleCode":"A","keyId":"7"} sends quotaId 7, ModuleFlag A and ToBillDetailPage
     * 2. JSON missing either key, or plain text, is shown in a toast instead.
     */
    private fun handleQRCodeResult(result: String){
        // 处理结果
        if (StringUtil.isJsonString(result)) {
            val scanResultObject = GsonUtils.StringToGson(result)
            // Each member falls back to an empty string when PatternUtil.isJsonBlank reports it
            // blank, so asString runs only on members that passed that check.
            val moduleCode = if (PatternUtil.isJsonBlank(scanResultObject, "moduleCode"))"" else scanResultObject.get("moduleCode").asString
            val keyId = if (PatternUtil.isJsonBlank(scanResultObject, "keyId"))"" else scanResultObject.get("keyId").asString
            if (!StringUtil.isBlank(moduleCode) && !StringUtil.isBlank(keyId)) {
                val intent = Intent(this, NewBillDetailActivity::class.java)
                intent.putExtra("quotaId", keyId)
                intent.putExtra("ModuleFlag", moduleCode)
                intent.putExtra("ToBillDetailPage", 2)
                startActivity(intent)
            } else {
                ToastUtil.show(this,"扫描内容:$result")
            }
        } else {
            ToastUtil.show(this,"扫描内容:$result")
        }

        // Runs on every branch, so the screen closes after either the toast or the launch of the
        // detail page.
        finish()
    }

    /**
     * The early returns run in order: a result other than OK, request code 65638, a tab other than
     * the QR tab, or a missing intent or uri each stop before any decoding.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == 65638) {
            return
        }

        //相册返回的数据，进行处理
        if (tabView?.selectedTabPosition != 1) {
            return
        }
        if (data == null) {
            return
        }
        val uri = data.data ?: return
        handleImage(uri)
    }

    /**
     * Delivered on the main thread, so finish can be called directly; any CustomCaptureFinishEvent
     * posted while this activity is registered closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventUtils.CustomCaptureFinishEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initList so EventBus no longer holds a reference to the
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
