/*
 * Gathers recipients, a template and a file format from the intent and the user, then drives a
 * two-step render on the template server and hands the resulting download address to the mail
 * editor or the web preview. Addresses from both extra formats are merged into mailList, dropping
 * repeats of the same address, while selectedList holds the subset shown and sent; the selection
 * dialog replaces it wholesale. templateIndex selects the template for the preview request, the
 * file name field and the render call, and changing it clears previewUrl and asks again. Rendering
 * uses a Retrofit client built per call, apart from the presenter, which only answers the preview
 * name request (code 1).
 */
package com.fm.mxemail.views.setting.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.ConfigUtil
import com.fm.mxemail.databinding.ActivityQuotationMailBinding
import com.fm.mxemail.dialog.QuotationMailSelectDialog
import com.fm.mxemail.dialog.QuotationTemplateDialog
import com.fm.mxemail.https.HttpApi
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.MailAccountsBean
import com.fm.mxemail.model.bean.MailSearchBean
import com.fm.mxemail.model.response.QuotationMailSelectResponse
import com.fm.mxemail.model.response.QuotationTemplateResponse
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Util
import com.fm.mxemail.views.mail.activity.SendMailActivity
import com.fm.mxemail.views.main.activity.WebActivity
import com.fm.mxemail.views.setting.adapter.ShowMailSelectedAdapter
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 发送报价单/单据邮件: the recipients (chosen among the mail addresses of the customer's contacts),
 * a print template, the file name and format (PDF, Excel, Word). Send renders the template into a
 * file and opens the mail editor with the recipients and the file attached; print opens the
 * rendered preview. Started by QuotationDetailActivity / CustomDetailActivity
 * ("QuotationMailSelectData") and NewBillDetailActivity ("NewBillMailSelectData").
 */
class QuotationMailActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View {

    /**
     * Lazy, so the binding is created on first use by getLayoutId and shared by every later
     * access.
     */
    private val inflate by lazy { ActivityQuotationMailBinding.inflate(layoutInflater) }

    /** Every address that may be chosen. */
    private val mailList = ArrayList<MailSearchBean>()

    /** The chosen recipients, shown in the list. */
    private val selectedList = ArrayList<MailSearchBean>()
    /**
     * Holds selectedList itself, so list changes appear after showSelected notifies the adapter.
     */
    private val selectedAdapter by lazy { ShowMailSelectedAdapter(mContext, selectedList) }
    /**
     * Created on first open and reused; it is given mailList itself.
     */
    private var mailDialog: QuotationMailSelectDialog? = null
    private var templateLists = ArrayList<QuotationTemplateResponse.TemplateList>()
    /**
     * Index into templateLists; loadData forces it into range, and it is 0 and left unread when
     * there are no templates.
     */
    private var templateIndex = 0
    private var templateDialog: QuotationTemplateDialog? = null
    /**
     * Filled with string templates, so a missing extra becomes the text null, not an empty string.
     */
    private var quotaId = ""
    private var moduleFlag = ""
    /**
     * Format sent to the render server and used as the file extension; changed by the radio group.
     */
    private var type = "pdf"
    /**
     * Empty until the preview name answer for the current template arrives; print falls back to
     * the download address meanwhile.
     */
    private var previewUrl = ""

    override fun getLayoutId(): View = inflate.root

    override fun initPresenter() {
        mPresenter.init(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadData() {
        inflate.includeToolbar.toolbar.visibility = View.GONE
        // The toolbar is hidden and its container shrunk to the status bar height, leaving a white
        // band under a light status bar.
        inflate.includeToolbar.toolLay.layoutParams.height = Util.getStatusBarH(mActivity)
        inflate.includeToolbar.toolLay.background = null
        inflate.includeToolbar.toolLay.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true)

        quotaId = "${intent.getStringExtra("identFieldValue")}"
        moduleFlag = "${intent.getStringExtra("ModuleFlag")}"
        templateIndex = intent.getIntExtra("TemplateSelectedIndex", 0)
        (intent.getSerializableExtra("QuotationTemplateSelectData") as? List<QuotationTemplateResponse.TemplateList>)?.let {
            templateLists.addAll(it)
        }
        // Example: an index of 3 with two templates, or any index with none, falls back to 0.
        if (templateIndex !in templateLists.indices) templateIndex = 0
        // old framework: the contacts of the customer, each with its addresses
        (intent.getSerializableExtra("QuotationMailSelectData") as? QuotationMailSelectResponse)?.list?.forEach { contact ->
            contact.mailAddress?.forEach { address -> addMail(contact.contName, address) }
        }
        // new framework: one entry per address
        (intent.getSerializableExtra("NewBillMailSelectData") as? List<MailAccountsBean>)?.forEach {
            // A contact with no name is listed under its address (see addMail).
            addMail(it.contName, it.mailAddress)
        }

        inflate.recycleView.layoutManager = LinearLayoutManager(mContext)
        inflate.recycleView.adapter = selectedAdapter
        // Removing a recipient also clears bo on the same bean held in mailList; the index check
        // skips a stale position.
        selectedAdapter.setOnItemClickListener { position ->
            if (position in selectedList.indices) {
                selectedList[position].bo = false
                selectedList.removeAt(position)
                showSelected()
            }
        }
        // one address alone is the recipient without asking
        if (mailList.size == 1) {
            // Example: a customer left with exactly one address after repeats are dropped starts
            // with it chosen and flagged.
            mailList[0].bo = true
            selectedList.add(mailList[0])
        }
        showSelected()

        if (templateLists.isNotEmpty()) {
            showTemplate()
        } else {
            inflate.tvTemplateTip.text = getString(R.string.quotation_mail_template_none)
        }
        // Checked before setOnClick attaches the radio listener, so type keeps its default pdf.
        inflate.rbItem1.isChecked = true
        setOnClick()
        loadPreview()
    }

    private fun addMail(name: String?, address: String?) {
        // Blank addresses and addresses already listed are skipped, so a contact in both extras
        // appears once and the first name seen is kept.
        if (StringUtil.isBlank(address) || mailList.any { it.email == address }) return
        val bean = MailSearchBean()
        bean.name = if (StringUtil.isBlank(name)) address else name
        bean.email = address
        mailList.add(bean)
    }

    private fun showSelected() {
        selectedAdapter.notifyDataSetChanged()
        // The tip switches between the empty-selection prompt and the mailbox label.
        inflate.tvMailTip.text = getString(if (selectedList.isEmpty()) R.string.quotation_mail_tips1 else R.string.quotation_mail_box)
    }

    private fun showTemplate() {
        inflate.tvTemplateTip.text = templateLists[templateIndex].reportName
        inflate.etName.setText(templateLists[templateIndex].reportName)
        // Cursor placed after the prefilled name so typing appends to it.
        inflate.etName.setSelection(inflate.etName.text.length)
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        inflate.llyMail.setOnClickListener {
            // With no addresses the row does nothing.
            if (mailList.isEmpty()) return@setOnClickListener
            if (mailDialog == null) {
                mailDialog = QuotationMailSelectDialog(mContext, mailList, 0, 0)
                mailDialog!!.setCancelable(true)
            }
            mailDialog!!.show()
            // The current selection is passed on every open so the dialog reflects removals made
            // in the list.
            mailDialog!!.setParameter(selectedList)
            // The listener is set again on every open, replacing the previous one.
            mailDialog!!.setCreateListener(object : QuotationMailSelectDialog.ClickListenerInterface {
                override fun sureProcee(selectedLists: List<MailSearchBean>) {
                    mailDialog!!.dismiss()
                    selectedList.clear()
                    // The dialog's result replaces the whole selection.
                    selectedList.addAll(selectedLists)
                    showSelected()
                }

                override fun cancelDialog() {
                    mailDialog!!.dismiss()
                }
            })
        }
        inflate.llyTemplate.setOnClickListener {
            if (templateLists.isEmpty()) {
                ToastUtil.show(mContext, getString(R.string.quotation_mail_template_none))
                return@setOnClickListener
            }
            if (templateDialog == null) {
                templateDialog = QuotationTemplateDialog(mContext, templateLists)
                templateDialog!!.setCancelable(true)
            }
            templateDialog!!.show()
            templateDialog!!.setCreateListener(object : QuotationTemplateDialog.ClickListenerInterface {
                override fun sureProcee(selectedIndex: Int) {
                    templateDialog!!.dismiss()
                    templateIndex = selectedIndex
                    // Cleared first so print does not show the previous template's preview while
                    // the new one loads.
                    previewUrl = ""
                    showTemplate()
                    loadPreview()
                }

                override fun cancelDialog() {
                    templateDialog!!.dismiss()
                }
            })
        }
        // Any button other than the second or third maps to pdf.
        inflate.radio.setOnCheckedChangeListener { _, checkedId ->
            type = when (checkedId) {
                R.id.rb_item2 -> "xls"
                R.id.rb_item3 -> "doc"
                else -> "pdf"
            }
        }
        inflate.print.setOnClickListener { makeFile(false) }
        // Print needs no recipients; only send checks for them.
        inflate.send.setOnClickListener {
            if (selectedList.isEmpty()) {
                ToastUtil.show(mContext, getString(R.string.quotation_mail_tips1))
                return@setOnClickListener
            }
            makeFile(true)
        }
    }

    /** Asks for the data file name of the chosen template; the answer makes the preview address. */
    private fun loadPreview() {
        if (templateLists.isEmpty()) return
        val params = mutableMapOf<String, Any>()
        params["reportId"] = templateLists[templateIndex].reportId.toString()
        params["masterKeyId"] = quotaId
        params["moduleCode"] = moduleFlag
        // Request code 1 routes the answer to onSuccess, which also checks the reportId sent here.
        mPresenter.postNoResponseAsBody(1, params, HttpManager.URLNoResponseAsBodyKey.getNewBillTemplateFileName)
    }

    private fun reportName(): String {
        val template = templateLists[templateIndex]
        // Example: reportType "0" with cId "0" gives 0; reportType "1" with cId "5" gives 15, so
        // the name is reportName_15_moduleFlag.rdlx.
        val assistFlag = if (template.reportType == "0" && template.cId == "0") "0" else template.reportType + template.cId
        return template.reportName + "_" + assistFlag + "_" + moduleFlag + ".rdlx"
    }

    /**
     * Renders the template into a file (InitPage, then FileGeneration); send opens the mail editor
     * with it, print opens the preview with the file to download.
     */
    private fun makeFile(send: Boolean) {
        // Trimmed, so a name of only spaces counts as blank.
        val name = inflate.etName.text.toString().trim()
        if (templateLists.isEmpty()) {
            ToastUtil.show(mContext, getString(R.string.quotation_mail_template_none))
            return
        }
        if (StringUtil.isBlank(name)) {
            ToastUtil.show(mContext, getString(R.string.quotation_mail_name_hint))
            return
        }
        // The loading indicator stays up across both calls; generateFile or a failure of the first
        // call hides it.
        App.loadingDefault(mActivity)
        // The same map is reused for the second call with only action changed.
        val params = HashMap<String, Any>()
        params["action"] = "InitPage"
        params["reportName"] = reportName()
        params["name"] = name
        params["type"] = type
        params["identField"] = quotaId
        params["Mould"] = moduleFlag
        params["IsSpecial"] = App.getConfig().cid == 65464
        params["hostStrats"] = ConfigUtil.getTemplateHostData()
        params["ActionType"] = "attach"
        params["accessToken"] = App.getConfig().comToken
        templateApi().getFillTemplateData(ConfigUtil.getTemplateHandler1Url(), params).enqueue(object : Callback<Any> {
            // Any HTTP answer, even an error status, moves on to FileGeneration; this response
            // body is not read.
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                params["action"] = "FileGeneration"
                generateFile(params, name, send)
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                runOnUiThread {
                    App.hideLoading()
                    ToastUtil.show(mActivity, t.message)
                }
            }
        })
    }

    private fun generateFile(params: Map<String, Any>, name: String, send: Boolean) {
        templateApi().getTemplateFileUrl(ConfigUtil.getTemplateHandler1Url(), params).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) = runOnUiThread {
                App.hideLoading()
                val body = response.body()
                // urlId is "download address_file size"
                val urlId = body?.get("urlId")?.takeIf { !it.isJsonNull }?.asString
                // A missing, null or underscore-free urlId counts as failure; the server's Message
                // is shown if present, else a generic error.
                if (StringUtil.isBlank(urlId) || !urlId!!.contains("_")) {
                    val message = body?.get("Message")?.takeIf { !it.isJsonNull }?.asString
                    ToastUtil.show(mActivity, if (StringUtil.isBlank(message)) getString(R.string.quotation_mail_error) else message)
                    return@runOnUiThread
                }
                // Split at the last underscore, so underscores in the address survive:
                // a/b_c.pdf_2048 gives a/b_c.pdf and 2048.
                val downloadUrl = urlId.substring(0, urlId.lastIndexOf("_"))
                val fileSize = urlId.substring(urlId.lastIndexOf("_") + 1)
                if (send) {
                    sendMail(name, downloadUrl, fileSize)
                } else {
                    // The web page shows previewUrl when ready, otherwise the file itself, and
                    // offers the file under the typed name with the chosen extension.
                    val intent = Intent(mContext, WebActivity::class.java)
                    val bundle = Bundle()
                    bundle.putBoolean("isShare", true)
                    bundle.putString("url", if (StringUtil.isBlank(previewUrl)) downloadUrl else previewUrl)
                    bundle.putString("downloadUrl", downloadUrl)
                    bundle.putString("fileName", "$name.$type")
                    bundle.putString("title", getString(R.string.quotation_detail_preview))
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) = runOnUiThread {
                App.hideLoading()
                ToastUtil.show(mActivity, t.message)
            }
        })
    }

    /** The mail editor, addressed to the chosen recipients, with the rendered file attached. */
    private fun sendMail(name: String, downloadUrl: String, fileSize: String) {
        val intent = Intent(mContext, SendMailActivity::class.java)
        val bundle = Bundle()
        bundle.putString("actionType", "W")
        bundle.putString("originMid", "")
        bundle.putString("subject", name)
        // Names and addresses are joined with semicolons in the same order, so the nth name pairs
        // with the nth address.
        bundle.putString("contName", selectedList.joinToString(";") { it.name.toString() })
        bundle.putString("mailAddress", selectedList.joinToString(";") { it.email.toString() })
        bundle.putString("AnnexUrl", downloadUrl)
        bundle.putString("AnnexSize", fileSize)
        bundle.putString("templateType", type)
        bundle.putInt("templateid", 0)
        bundle.putInt("fileVersion", 1)
        bundle.putString("CtId", "" + App.getConfig().ctId)
        intent.putExtras(bundle)
        startActivity(intent)
        // Finishes once the editor is opened, so going back skips this screen.
        finish()
    }

    /**
     * Lenient Gson accepts non-strict JSON from the render server; a new client is built on every
     * call against the configured base URL.
     */
    private fun templateApi(): HttpApi = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .baseUrl(App.getConfig().baseUrl)
        .build()
        .create(HttpApi::class.java)

    /**
     * Loading is shown through App.loadingDefault in makeFile, so the presenter's hooks stay
     * empty.
     */
    override fun showLoading(content: String?, code: Int) {
    }

    override fun stopLoading(code: Int) {
    }

    /**
     * Errors of the preview name request are shown as toasts.
     */
    override fun showErrorMsg(msg: String?, code: Int) {
        ToastUtil.show(mContext, msg)
    }

    override fun onSuccess(data: Any?, code: Int, body: Map<String, Any>?, query: Map<String, Any>?) {
        // Answers are matched on the reportId they were asked for, so a late answer for a template
        // already left is dropped.
        if (code == 1 && data != null && body?.get("reportId") == templateLists[templateIndex].reportId.toString()) {
            // the data file of the bill for this template: the preview page reads it
            previewUrl = ConfigUtil.getTemplatePrefixUrl() + "identField=" + quotaId + "&Mould=" + moduleFlag +
                    "&IsSpecial=" + (App.getConfig().cid == 65464) + "&hostStrats=" + ConfigUtil.getTemplateHostData() +
                    "&filedName=" + Uri.encode(data.toString()) + "&reportName=" + Uri.encode(reportName()) + "&accessToken=" + App.getConfig().comToken + "&isPhone=1"
            // JavaScript is enabled just before loading so the inline preview page can run its
            // scripts.
            inflate.webView.settings.javaScriptEnabled = true
            inflate.webView.loadUrl(previewUrl)
        }
    }
}
