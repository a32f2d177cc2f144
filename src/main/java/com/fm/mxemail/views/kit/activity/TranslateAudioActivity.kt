/*
 * Builds a translation screen whose panels switch between earphone, phone-plus-earphone and
 * split-screen modes chosen in a TranslateModelDialog. loadData styles the status bar area and
 * then calls initData, which creates the dialog, six fixed scene groups and two list adapters
 * filled with sample text. setOnClick then wires the header, scene, close-split and language taps.
 * The scene popup and the mode dialog report back through listeners that update groupIndex, model
 * and the header or scene labels.
 */
package com.fm.mxemail.views.kit.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityTranslateAudioBinding
import com.fm.mxemail.dialog.TranslateLanguageDialog
import com.fm.mxemail.dialog.TranslateModelDialog
import com.fm.mxemail.model.bean.FastTextGroupBean
import com.fm.mxemail.model.bean.TranslateBean
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.kit.adapter.SplitScreenContentAdapter
import com.fm.mxemail.widget.RecordingScenePopWindow

//智能翻译
class TranslateAudioActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {
    private val inflate: ActivityTranslateAudioBinding by lazy {
        ActivityTranslateAudioBinding.inflate(layoutInflater)
    }

    /**
     * 布局根视图
     */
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
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)
        // initData must run before setOnClick because it creates dialog; otherwise dialog is still
        // null and the mode listener is never registered.
        initData()
        setOnClick()
    }

    override fun onSuccess(response: Any?, code: Int, body: Map<String,Any>?,query: Map<String,Any>?) {

    }

    override fun stopLoading(code: Int) {
    }

    override fun showLoading(content: String?, code: Int) {
    }

    override fun showErrorMsg(msg: String?, code: Int) {
    }

    /**
     * Created in initData; the same instance is reused for every show, so the listener registered
     * in setOnClick stays attached.
     */
    private var dialog : TranslateModelDialog? = null
    /**
     * Last mode chosen in the dialog: 0 is earphones, 1 is phone plus earphones, and anything else
     * is split screen.
     */
    private var model = 0;
    private val groups : ArrayList<FastTextGroupBean> = ArrayList()
    /**
     * Index into groups of the current scene; it is passed to each new popup and updated when an
     * item is picked.
     */
    private var groupIndex = 0;
    private val splitUpperAdapter = SplitScreenContentAdapter()
    private val splitLowerAdapter = SplitScreenContentAdapter()

    private fun initData(){
        dialog = TranslateModelDialog(mContext)

        val list = arrayListOf("电话沟通","拜访客户","洽谈面谈","语言沟通", "线下会议", "线上会议")
        val list2 = arrayListOf(R.mipmap.quo_approval,R.mipmap.quo_approval_revoke,R.mipmap.quo_batch_printing,
            R.mipmap.quo_delete,R.mipmap.quo_edit,R.mipmap.quo_endorse)
        // groupId is the position and id takes the mipmap at the same index in list2, so both
        // lists must stay the same length.
        for (i in list.indices){
            val fastTextGroup = FastTextGroupBean()
            fastTextGroup.groupName = list[i]
            fastTextGroup.groupId = i
            fastTextGroup.id = list2[i]
            groups.add(fastTextGroup)
        }
        // The upper half is turned 180 degrees, so its list reads upside down relative to the
        // lower one.
        inflate.llyUpperPart.rotation = 180F

        inflate.rvLower.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.rvLower.adapter = splitLowerAdapter
        inflate.rvUpper.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        inflate.rvUpper.adapter = splitUpperAdapter

        // Fixed sample text: eight entries each for the lower and upper lists, with one
        // TranslateBean per string holding it as src.
        val list4 = arrayListOf("111","222","333","444","555","666","777","避免手工拼接：构建动态国家列表时，最好提前备好完整的Emoji字符串，而非手动拼接字母与偏移量，这种方式容易出错且兼容性差")
        val list5 = arrayListOf("aaa","bbb","ccc","ddd","eee","fff","ggg","hhh")

        val beans = ArrayList<TranslateBean>()
        for (string in list4){
            val translateBean = TranslateBean()
            translateBean.src = string;
            beans.add(translateBean)
        }
        splitLowerAdapter.setDataNotify(beans)

        val beans1 = ArrayList<TranslateBean>()
        for (string in list5){
            val translateBean = TranslateBean()
            translateBean.src = string;
            beans1.add(translateBean)
        }
        splitUpperAdapter.setDataNotify(beans1)
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        inflate.tvHeader.setOnClickListener {
            dialog?.show()
        }
        dialog?.setCreateListener(object : TranslateModelDialog.ClickListenerInterface {
            @SuppressLint("SetTextI18n")
            override fun clickOk(type : Int) {
                model = type;
                var message = ""
                // Cases 0 and 1 only swap the earphone and phone panels; e.g. type 2 falls to
                // else, which hides the ordinary panel and shows split screen.
                when(model){
                    0-> {
                        inflate.rlyEarphones.visibility = View.VISIBLE
                        inflate.rlyPhones.visibility = View.GONE
                        inflate.rlySplitScreen.visibility = View.GONE
                        message = "耳机对话"
                    }
                    1->{
                        inflate.rlyEarphones.visibility = View.GONE
                        inflate.rlyPhones.visibility = View.VISIBLE

                        inflate.rlySplitScreen.visibility = View.GONE
                        message = "手机+耳机"
                    }
                    else->{
                        inflate.rlyOrdinary.visibility = View.GONE
                        inflate.rlySplitScreen.visibility = View.VISIBLE
                        message = "分屏模式"
                    }
                }
                inflate.tvHeader.text = message
            }
        })
        inflate.llyScene.setOnClickListener {
            // A new popup is built on each tap, sized to the current width of llyDoSwitch and
            // dropped below title with no offset.
            var window = RecordingScenePopWindow(mContext, groups,groupIndex)
            //设置弹出窗体的宽
            window.width = inflate.llyDoSwitch.width
            window.showAsDropDown(inflate.title,0,0)
            window.setOnItemClickListener(object : RecordingScenePopWindow.OnItemClickListener{
                override fun setOnItemClick(pos: Int) {
                    // Stores pos so the next popup opens on this scene, then shows its name and
                    // closes.
                    groupIndex = pos
                    inflate.tvSceneName.text = groups[pos].groupName
                    window.dismiss()
                }
            })
        }
        inflate.tvCloseSplit.setOnClickListener {
            // Restores the same state as mode 0: ordinary and earphone panels shown, phone and
            // split panels hidden, and the header reset.
            inflate.rlyOrdinary.visibility = View.VISIBLE
            inflate.rlyEarphones.visibility = View.VISIBLE
            inflate.rlyPhones.visibility = View.GONE
            inflate.rlySplitScreen.visibility = View.GONE
            model = 0;
            inflate.tvHeader.text = "耳机对话"
        }
        inflate.tvLanguage.setOnClickListener {
            // This shows the shared dialog with the listener set above, so a choice made in it
            // reaches clickOk.
            dialog?.show()
        }
        inflate.tvLanguageEn.setOnClickListener {
            // A fresh language dialog opens on each tap, with no listener attached here.
            TranslateLanguageDialog(mContext).show()
        }
    }
}
