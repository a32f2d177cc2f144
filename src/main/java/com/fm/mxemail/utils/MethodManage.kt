/*
 * Helpers for mail screens: opening an attachment in a preview activity chosen by its file
 * extension, deciding whether a mail was sent by the account, trimming a linked map after a key,
 * mapping MIME types to short type names, finding a goods category's path, and reading a JSON
 * asset into a map. The only shared state is the PDF preview style, which starts at 1. Setting it
 * through setPDFType or PDFType affects every later PDF opened by handleAnnexUrl. The other
 * methods keep no state between calls.
 */
package com.fm.mxemail.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.model.bean.NewBillGoodCategoryBean
import com.fm.mxemail.model.bean.RecipientsBean
import com.fm.mxemail.model.response.MailDetailsResponse
import com.fm.mxemail.views.main.activity.NewWebActivity
import com.fm.mxemail.views.main.activity.WebEmlActivity

/**
 * Singleton, so pdfType is one value shared by every caller in the process.
 */
object MethodManage {
    //pdf显示样式
    private var pdfType = 1

    /**
     * 处理附件
     */
    @JvmStatic
    fun handleAnnexUrl(mContext: Context, fileName: String, fileUrl: String) {
        // A blank name or URL only shows a toast, and no activity starts.
        if (StringUtil.isBlank(fileName) || StringUtil.isBlank(fileUrl)) {
            ToastUtil.showToast(mContext.getString(R.string.filenolook))
            return
        }
        val bundle = Bundle()
        bundle.putString("title", fileName)
        bundle.putBoolean("isShare", true)
        // previewUrl stays the raw file URL unless an Office or PDF branch below wraps it in a
        // viewer URL. It is stored as "url" after the when.
        var previewUrl = fileUrl

        //获取文件类型
        val type =
            if (fileName.lastIndexOf(".") > 0)//允许判断文件没有后缀名的情况
                // Takes the text after the last dot, so "report.final.PDF" gives "PDF". A name
                // with no dot, or whose only dot comes first as in ".pdf", gives an empty type and
                // falls to the else branch.
                fileName.substring(fileName.lastIndexOf(".") + 1) else ""

        //打开外部网页活动
        var intent = Intent(mContext, NewWebActivity::class.java)
        // Extension checks ignore case. Every branch ends in the same startActivity call and
        // differs only in the target activity, the preview URL and the FileType extra: pdfType for
        // PDF, 2 for images, 3 for video, 4 for mail or text.
        when {
            type.equals("docx", true)
                    || type.equals("doc", true) -> {
                // Spaces, '#' and '+' are escaped first. The whole result is then passed through
                // Uri.encode and placed in the online Office viewer's src query parameter.
                previewUrl =
                    "https://view.officeapps.live.com/op/embed.aspx?src=${Uri.encode(fileUrl.replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))}&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
            }
            type.equals("xml", true)
                    || type.equals("xmls", true)
                    || type.equals("xlsx", true)
                    || type.equals("xls", true) -> {
                // Builds the same viewer URL as the Word branch.
                previewUrl =
                    "https://view.officeapps.live.com/op/embed.aspx?src=${Uri.encode(fileUrl.replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))}&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
                //若下载地址带空格，将空格替换为“%20”
            }
            type.equals("ppt", true)
                    || type.equals("ppts", true)
                    || type.equals("pptx", true) -> {
                // Builds the same viewer URL as the Word branch.
                previewUrl =
                    "https://view.officeapps.live.com/op/embed.aspx?src=${Uri.encode(fileUrl.replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))}&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
            }
            type.equals("pdf", true) -> {
                // The file URL goes into the file parameter of viewer.html. The default branch
                // takes the viewer's base from the app's configured PDF base URL.
                previewUrl = if ("alph" == "fuma") {
                    "https://pdf.host.example/pdf/web/viewer.html?file=${Uri.encode(fileUrl.replace(" ", "%20"))}" // 特殊渠道的处理
                } else {
                    "${App.getConfig().getPDFBaseUrl()}pdf/web/viewer.html?file=${Uri.encode(fileUrl.replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))}" // 默认处理
                }
                // The PDF FileType comes from the shared pdfType, so the style last set through
                // setPDFType or PDFType applies here.
                bundle.putInt("FileType", pdfType)
            }
            type.equals("jpeg", true)
                    || type.equals("png", true)
                    || type.equals("jpg", true)
                    || type.equals("gif", true)
                    || type.equals("webp", true) -> {
                bundle.putInt("FileType", 2)
            }
            type.equals("mp4", true)
                    || type.equals("MOV", true)
                    || type.equals("WMV", true)
                    || type.equals("AVI", true)
                    || type.equals("webm", true) -> {
                bundle.putInt("FileType", 3)
            }
            // This uses contains rather than equals, so any extension with "eml" inside it, such
            // as "emlx", also opens WebEmlActivity.
            type.contains("eml", true)
                    || type.equals("txt", true)-> {
                //邮件文件
                intent = Intent(mContext, WebEmlActivity::class.java)

                // This branch leaves previewUrl as the raw file URL and passes the escaped copy
                // separately as emlPreviewUrl.
                val emlPreviewUrl = fileUrl.replace(" ", "%20").replace("#", "%23").replace("+", "%2B") //固化处理

                bundle.putString("emlPreviewUrl", emlPreviewUrl)
                bundle.putString("mId", "")
                bundle.putInt("FileType", 4)
            }
            else -> {
                //其它文件一律提示不可看
                bundle.putBoolean("isNoShow", true)
            }
        }
        // These are put after the when so that the activity receives the previewUrl the branch
        // chose. downloadUrl always keeps the unaltered fileUrl.
        bundle.putString("url", previewUrl)
        bundle.putString("downloadUrl", fileUrl) //下载地址
        bundle.putString("fileName", fileName)
        intent.putExtras(bundle)
        mContext.startActivity(intent)
    }


    /**
     * 是否为发出的邮件
     */
    fun isSendMail(item: MailDetailsResponse): Boolean {
        // A mail counts as sent when its source is FMDRAFT or FMD, or when the account mail
        // address equals the first sender's address, ignoring case. The FMI check only repeats
        // that address test. A mail with no sender entries returns false before any of these
        // checks.
        var source3 = false
        var source4 = false
        var source5 = false
        if (ListUtils.isEmpty(item.getFromEx())) {
            return false
        }
        if (!StringUtil.isBlank(item.getSource())) {
            if (item.getSource() == "FMDRAFT" || item.getSource() == "FMD") {
                source3 = true
            }
        }

        if (!StringUtil.isBlank(item.getMailAddress())) {
            if (item.getFromEx().size > 0) {
                // Only the first fromEx entry is compared, and it is cast to RecipientsBean.
                if (!StringUtil.isBlank((item.getFromEx()[0] as RecipientsBean).getAddress())) {
                    if (item.getMailAddress()
                            .equals((item.getFromEx()[0] as RecipientsBean).getAddress(), true)
                    ) {
                        source4 = true
                    }
                }
            }

        }

        if (!StringUtil.isBlank(item.getSource())) {
            if (item.getSource() == "FMI") {
                if (item.getMailAddress()
                        .equals((item.getFromEx()[0] as RecipientsBean).getAddress(), true)
                ) {
                    source5 = true
                }
            }
        }

        return source3 || source4 || source5
    }

    /**
     * Keeps every entry up to and including the one whose key equals targetKey and removes the
     * rest in place through the iterator. For example, keys a, b, c, d with target b leave a, b.
     * If no key matches, found never turns true and the map is unchanged.
     */
    fun <K, V> LinkedHashMap<K, V>.removeAfter(targetKey: K) {
        val iterator = this.entries.iterator()
        var found = false

        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.key == targetKey) {
                found = true
                continue // 跳过目标键，保留它
            }
            if (found) {
                iterator.remove() // 删除目标键之后的元素
            }
        }
    }


    /**
     * Maps a MIME type, ignoring case, to a short type name: webm becomes "mp4", the PowerPoint
     * types "ppt", Word "doc", Excel "xls", and jpeg, png, webp and bmp all become "jpg". Anything
     * else gives "none".
     */
    fun getFileMimeType(mimetype: String): String {
        return when {
            mimetype.equals("application/pdf", true) -> "pdf"
            mimetype.equals("video/mp4", true) || mimetype.equals("video/webm", true) -> "mp4"
            mimetype.equals("text/plain", true) -> "txt"
            mimetype.equals(
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                true
            ) ||
                    mimetype.equals("application/vnd.ms-powerpoint", true) -> "ppt"
            mimetype.equals("application/msword", true) ||
                    mimetype.equals(
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        true
                    ) -> "doc"
            mimetype.equals("application/vnd.ms-excel", true) ||
                    mimetype.equals(
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                        true
                    ) -> "xls"
            mimetype.equals("image/jpg", true) ||
                    mimetype.equals("image/jpeg", true) ||
                    mimetype.equals("image/png", true) ||
                    mimetype.equals("image/webp", true) ||
                    mimetype.equals("image/bmp", true) -> "jpg"
            else -> "none"
        }
    }

    /**
     * MethodManage.removeAfter(map, key) is the same as map.removeAfter(key) above.
     */
    @JvmName("removeAfterKey")
    fun <K, V> removeAfter(map: LinkedHashMap<K, V>, targetKey: K) = map.removeAfter(targetKey)

    /**
     * The PDF preview style as a property; assigning it is the same as setPDFType.
     */
    var PDFType: Int
        get() = pdfType
        /**
         * Without this name the setter would compile to setPDFType(int), which would clash on the
         * JVM with the setPDFType function below.
         */
        @JvmName("assignPDFType")
        set(value) {
            pdfType = value
        }

    /**
     * Has the same effect as assigning PDFType. The value is read by the PDFType getter and by the
     * PDF branch of handleAnnexUrl.
     */
    fun setPDFType(state: Int) {
        pdfType = state
    }


    /**
     * 使用栈（DFS）遍历所有可能的商品分类，条件为 NewBillGoodCategoryBean、GoodsChildCategory 下的 catgId & catgName
     * 返回一级节点 catgId 和从一级节点到目标节点的名称路径
     */
    @JvmStatic
    fun findCategoryPathByIdStack(
        categoryList: ArrayList<NewBillGoodCategoryBean>,
        targetId: String,
        isLanguageEn: Boolean
    ): Pair<String?, String?> {

        // Holds a node, the name path from its top-level category, and the catgId of that
        // top-level category, which each descendant inherits.
        data class StackItem(
            val node: Any,
            val path: List<String>,
            val rootId: String?
        )

        // Each top-level category is pushed first with a one-name path and itself as the root.
        // Names come from enCatgName when isLanguageEn is true and from catgName otherwise.
        val stack = mutableListOf<StackItem>()
        categoryList.forEach {
            val path = listOf(if (!isLanguageEn) it.catgName else it.enCatgName)
            stack.add(StackItem(it, path, it.catgId))
        }

        while (stack.isNotEmpty()) {
            // Popping from the end makes the search depth first, and the last top-level category
            // is searched before the first.
            val (node, path, rootId) = stack.removeAt(stack.size - 1)

            when (node) {
                is NewBillGoodCategoryBean -> {
                    if (node.catgId == targetId) {
                        // A top-level match returns its own id; for example, target "1" on root
                        // Food gives ("1", "Food").
                        return node.catgId to path.joinToString("/")
                    }
                    node.childCategory?.forEach {
                        val newPath = path + (if (!isLanguageEn) it.catgName else it.enCatgName)
                        stack.add(StackItem(it, newPath, rootId))
                    }
                }
                is NewBillGoodCategoryBean.GoodsChildCategory -> {
                    if (node.catgId == targetId) {
                        // A deeper match returns the root's id rather than the node's own, with
                        // names joined by "/". For example, root Food (id 1) with child Fruit (id
                        // 5) and target "5" gives ("1", "Food/Fruit").
                        return rootId to path.joinToString("/")
                    }
                    // Children are pushed with the root id passed down unchanged, and a null
                    // childCategory adds nothing.
                    node.childCategory?.forEach {
                        val newPath = path + (if (!isLanguageEn) it.catgName else it.enCatgName)
                        stack.add(StackItem(it, newPath, rootId))
                    }
                }
            }
        }

        // Reached when no node in any tree has targetId, including when categoryList is empty.
        return null to null
    }

    /**
     * 通过文件名来读取assets路径下的数据文件并转为 Map 返回
     */
    @JvmStatic
    fun parseJsonWithGson(context: Context, fileName: String): Map<String, Any>? {
        // Any failure, such as a missing asset or JSON that GsonUtils cannot turn into a map,
        // prints the stack trace and returns null instead of throwing.
        return try {
            val inputStream = context.assets.open(fileName)
            // use closes the reader once the whole file has been read into one string.
            val json = inputStream.bufferedReader().use { it.readText() }
            GsonUtils.GsonToMaps(json)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
