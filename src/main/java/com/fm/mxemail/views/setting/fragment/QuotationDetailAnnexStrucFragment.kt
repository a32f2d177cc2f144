/*
 * Lists a quotation record's attachments, filters them by type on the server and by name on the
 * device, and opens a chosen file in a preview screen. loadData wires the views, then reloadData
 * asks the presenter for the file list under request code 1. onSuccess fills list for code 1 and
 * runs the name search again. A tap on a row stores the file's name and extension, then requests
 * its URL under code 2. handleAnnexUrl turns that URL into a preview link chosen by extension.
 */
package com.fm.mxemail.views.setting.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentListAnnexBinding
import com.fm.mxemail.dialog.ActionSheetDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.AnnexBean
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.main.activity.WebActivity
import com.fm.mxemail.views.main.activity.WebEmlActivity
import com.fm.mxemail.views.setting.adapter.AnnexListAdapter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Description: 附件列表详情
 *
 */
class QuotationDetailAnnexStrucFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {

    /**
     * Record id sent as identFieldValue; it stays empty when no "quotaId" argument arrives, and
     * then no request is made.
     */
    private var quotaId = ""
    /**
     * Full result of the last code 1 response; the search watcher and onSuccess both read it.
     */
    private var list = ArrayList<AnnexBean>()
    /**
     * Subset of list whose "name.extension" contains the search text; it is rebuilt from scratch
     * on each filter pass.
     */
    private var screen = ArrayList<AnnexBean>()
    private var adapter = AnnexListAdapter(false)
    /**
     * Server-side type filter sent as docType; the sheet dialog changes it, and "ALL" is the
     * starting value.
     */
    private var docType = "ALL"
    private var moduleFlag ="SC001"
    /**
     * fileName and urlType are set on a row tap and read later by handleAnnexUrl, so the code 2
     * response is paired with the row tapped most recently.
     */
    private var fileName =""
    private var urlType =""

    private val inflate: FragmentListAnnexBinding by lazy {
        FragmentListAnnexBinding.inflate(
            layoutInflater
        )
    };

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        val mLayoutManager = LinearLayoutManager(mContext)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        inflate.recycler.layoutManager = mLayoutManager
        inflate.recycler.adapter = adapter
        // The list is loaded only when the arguments hold "quotaId"; otherwise only the
        // empty-state text is shown.
        if (arguments != null) {
            if (requireArguments().containsKey("quotaId")) {
                quotaId = "${requireArguments().getString("quotaId")}"
                // "ModuleFlag" is not checked for presence; a missing value turns into the text
                // "null" through the string template and replaces the "SC001" default.
                moduleFlag = "${requireArguments().getString("ModuleFlag")}"
                reloadData()
            } else {
                inflate.txtNoData.visibility = View.VISIBLE
                inflate.imgNoData.visibility = View.GONE
            }
        } else {
            inflate.txtNoData.visibility = View.VISIBLE
            inflate.imgNoData.visibility = View.GONE
        }
        inflate.clear.setOnClickListener(View.OnClickListener {
            inflate.searchEt.setText("")
        })
        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Filters on each keystroke with a case-sensitive substring match on "name.extension".
            // For example, "rep" matches report.pdf but not Report.pdf, and an empty text shows
            // the whole list again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                screen.clear()
                if (s.toString().length == 0) {
                    adapter.setDataNotify(list)
                    if(list.size<=0){
                        inflate.txtNoData.visibility = View.VISIBLE
                    }else{
                        inflate.txtNoData.visibility = View.GONE
                    }
                } else {
                    for (bean in list) {
                        if ((bean.fileName + "." + bean.fileExtName).indexOf(s.toString()) >= 0) {
                            screen.add(bean)
                        }
                    }
                    adapter.setDataNotify(screen)
                    if (screen.size <= 0) {
                        inflate.txtNoData.visibility = View.VISIBLE
                    } else {
                        inflate.txtNoData.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // Each sheet item sets docType and fetches the list again from the server; the search text
        // is kept and applied again in onSuccess.
        inflate.screen.setOnClickListener(View.OnClickListener {
            val dialog = ActionSheetDialog(mActivity).builder()
            dialog.setCancelable(true)
            dialog.addSheetItem(
                "全部",
                ActionSheetDialog.SheetItemColor.Black
            ) { which ->
                docType = "ALL"
                reloadData()
                // Choosing the first item restores the button's default label; the other items
                // show the chosen type.
                inflate.screen.text = "筛选"
            }
            dialog.addSheetItem("图片", ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                docType = "PIC"
                reloadData()
                inflate.screen.text = "图片"
            }
            dialog.addSheetItem("视频", ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                docType = "VIDEO"
                reloadData()
                inflate.screen.text = "视频"
            }
            dialog.addSheetItem("DOC", ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                docType = "DOC"
                reloadData()
                inflate.screen.text = "DOC"
            }
            dialog.addSheetItem("XLS", ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                docType = "XLS"
                reloadData()
                inflate.screen.text = "XLS"
            }
            dialog.addSheetItem("PPT", ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                docType = "PPT"
                reloadData()
                inflate.screen.text = "PPT"
            }
            dialog.addSheetItem("PDF", ActionSheetDialog.SheetItemColor.Black
            ) { which: Int ->
                docType = "PDF"
                reloadData()
                inflate.screen.text = "PDF"
            }
            dialog.show()
        })

        adapter.setOnItemClickListener(object : AnnexListAdapter.OnItemClickListener {
            // The key only identifies the file. Its URL comes back in onSuccess under code 2, so
            // name and type are stored here first.
            override fun onItemClickListener(key: String, name: String, type: String) {
                fileName =name
                urlType =type
                val map: MutableMap<String, Any> = HashMap()
                map["key"] = key
                mPresenter.getNoResponseAsQuery(
                    2,
                    map,
                    HttpManager.URLNoResponseAsQueryKey.getQuotationDynamicAnnexUrl
                )
            }

            override fun onItemDeleteListener(position: Int) {

            }
        })
    }

    /**
     * The LinkedHashMap keeps the query parameters in insertion order. strucId is always "1", and
     * the result comes back in onSuccess under code 1.
     */
    private fun reloadData() {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["moduleCode"] = moduleFlag
        map["strucId"] = "1"
        map["identFieldValue"] = quotaId
        map["docType"] = docType
        mPresenter.getRequestObjectAsQuery(
            1,
            map,
            HttpManager.URLRequestObjectAsQueryMap.getDocumentFileList
        )
    }

    /**
     * Builds the preview link from the extension stored at tap time. Office, PDF and eml/txt files
     * get a wrapped or separate viewer; images and videos keep the raw URL. A blank name or URL
     * shows a toast and opens nothing.
     */
    private fun handleAnnexUrl(url: String) {
        if (StringUtil.isBlank(fileName) || StringUtil.isBlank(url)) {
            ToastUtil.showToast(getString(R.string.filenolook))
            return
        }

        val webTitle = fileName+"."+urlType
        val bundle = Bundle()
        bundle.putString("title", webTitle)
        bundle.putBoolean("isShare", true)
        var intent = Intent(mContext, WebActivity::class.java)
        var link = url
        // Word, spreadsheet and presentation files share the embedded online Office viewer. Space,
        // '#' and '+' are escaped by hand first, and Uri.encode then escapes the '%' signs again.
        // For example, "a b+c" becomes "a%20b%2Bc" and then "a%2520b%252Bc".
        if (urlType.equals("docx",true) || urlType.equals("doc",true)) {
            link = "https://view.officeapps.live.com/op/embed.aspx?src=" +
                    Uri.encode(
                        url.replace(" ", "%20").replace("#", "%23")
                            .replace("+", "%2B")
                    ) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
        } else if (urlType.equals("xml",true) || urlType.equals("xmls",true)
            || urlType.equals("xlsx",true) || urlType.equals("xls",true)
        ) {
            link = "https://view.officeapps.live.com/op/embed.aspx?src=" +
                    Uri.encode(
                        url.replace(" ", "%20").replace("#", "%23")
                            .replace("+", "%2B")
                    ) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
        } else if (urlType.contains("ppt") || urlType.contains("ppts") || urlType.contains("PPT") || urlType.contains("PPTS")) {
            link = "https://view.officeapps.live.com/op/embed.aspx?src=" +
                    Uri.encode(
                        url.replace(" ", "%20").replace("#", "%23")
                            .replace("+", "%2B")
                    ) + "&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
        } else if (urlType.equals("pdf",true)) {
            // PDFs go to a web viewer page with the escaped URL as its file parameter. This branch
            // takes the viewer's base address from App.config.pdfBaseUrl.
            link = if ("alph" == "fuma") {
                "https://viewer.example/pdf/web/viewer.html?file=" + Uri.encode(
                    url.replace(" ", "%20").replace("+", "%2B").replace("#", "%23")
                )
            } else {
                App.config.pdfBaseUrl.toString() + "pdf/web/viewer.html?file=" + Uri.encode(
                    url.replace(" ", "%20").replace("+", "%2B").replace("#", "%23")
                )
            }
        } else if (urlType.equals("jpeg",true) || urlType.equals("png",true)
            || urlType.equals("jpg",true) || urlType.contains("GIF") || urlType.contains("gif")
            || urlType.equals("webp",true) ) {
            // Images keep the raw URL as the link; only the isImage flag is added for WebActivity.
            bundle.putBoolean("isImage", true)
        } else if (urlType.equals("mp4",true) || urlType.equals("MOV",true)  || urlType.equals("WMV",true)
            ||  urlType.equals("AVI",true)|| urlType.equals("webm",true) ) {
            // videos open the raw url as is
        } else if (urlType.contains("eml") || urlType.equals("txt",true)) {
            // eml and txt files switch to WebEmlActivity, which gets the escaped URL under its own
            // key, with mId "0" and the extension.
            intent = Intent(mContext, WebEmlActivity::class.java)
            bundle.putString("emlPreviewUrl", url.replace(" ", "%20")
                .replace("#", "%23").replace("+","%2B"))
            bundle.putString("mId", "0")
            bundle.putString("urlType", urlType)
        } else {
            // Any other extension still opens WebActivity with the raw URL, but flagged with
            // isNoShow.
            bundle.putBoolean("isNoShow", true)
        }
        // "url" holds the possibly wrapped preview link, while "downloadUrl" always holds the URL
        // as the server returned it.
        bundle.putString("url", link)
        bundle.putString("downloadUrl", url)
        bundle.putString("fileName", fileName+"."+urlType)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun stopLoading(code: Int) {

    }

    override fun showLoading(content: String, code: Int) {

    }

    override fun showErrorMsg(msg: String, code: Int) {

    }

    /**
     * The request codes link each response to its call: 1 is the list from reloadData, 2 is the
     * file URL from a row tap.
     */
    override fun onSuccess(response: Any, code: Int, body: Map<String, Any>, query: Map<String, Any>) {
        when (code) {
            1 -> {
                val json = response as JsonObject
                // A response without "list" leaves the previous list as it was, but the current
                // search is still applied to it below.
                if (json.has("list")) {
                    val body = GsonUtils.GsonToObject(json.get("list").toString(),object : TypeToken<ArrayList<AnnexBean>>(){}.type) as ArrayList<AnnexBean>
                    list.clear()
                    list.addAll(body)
                }

                // The current search term is applied again to the reloaded list.
                val term = inflate.searchEt.text.toString()
                screen.clear()
                if (term.isNotEmpty()) {
                    for (bean in list) {
                        if ((bean.fileName + "." + bean.fileExtName).indexOf(term) >= 0) {
                            screen.add(bean)
                        }
                    }
                }
                val shown = if (term.isEmpty()) list else screen
                adapter.setDataNotify(shown)
                // Unlike the watcher, this path also hides imgNoData in both cases.
                if (shown.size <= 0) {
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                } else {
                    inflate.txtNoData.visibility = View.GONE
                    inflate.imgNoData.visibility = View.GONE
                }
            }
            // The response is used as a plain string URL through toString.
            2 -> handleAnnexUrl(response.toString())
        }
    }

}
