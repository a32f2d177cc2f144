/*
 * Shows a feed of entries for one bill identified by the "quotaId" argument, and lets the user
 * post entries, comment, reply, delete comments, like, close a topic and open attachments. Taps
 * arrive through the adapter's listener or the comment dialog, which store the tapped position and
 * related data in fields and then send a request tagged with an integer code. onSuccess then
 * switches on that code to update the shared lists and refresh the adapter. Fields such as
 * itemIndex, commentIndex, reCommentId, reName, fileName, topicContent and noticeIdList must stay
 * unchanged between a request and its result, because the result handling reads them back.
 */
package com.fm.mxemail.views.setting.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.FragmentListDynamicBinding
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.CloseTopicDialog
import com.fm.mxemail.dialog.DynamicCommentDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.CommentsListBean
import com.fm.mxemail.model.bean.DynamicsBean
import com.fm.mxemail.model.bean.DynamicsCommentBean
import com.fm.mxemail.model.body.AddDynamicBody
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.main.activity.WebActivity
import com.fm.mxemail.views.main.activity.WebEmlActivity
import com.fm.mxemail.views.setting.adapter.QuotationDynamicStrucAdapter
import com.fm.mxemail.views.setting.contract.AddDynamicContract
import com.fm.mxemail.views.setting.presenter.AddDynamicPresenter
import com.google.gson.reflect.TypeToken

/**
 * Implements two view contracts: mPresenter sends the list, comment, delete, like, permission and
 * attachment requests, and dynamicPresenter sends the three posting requests. Request codes 1–10
 * are shared across both, and every success branch is in onSuccess.
 */
class QuotationDetailDynamicStrucFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View, AddDynamicContract.View {
    /**
     * Created lazily with this fragment as its view, so it exists only once the first post,
     * comment or reply is sent.
     */
    private val dynamicPresenter by lazy { AddDynamicPresenter(this) }
    private val inflate by lazy { FragmentListDynamicBinding.inflate(layoutInflater) }

    private var serviceId = ""
    /**
     * The same list instance is handed to the adapter in loadData and is only changed in place
     * (clear, addAll, add, element edits), so each change needs a notify call to show up.
     */
    private var lists = arrayListOf<DynamicsBean.DynamicContent>()
    private var adapter: QuotationDynamicStrucAdapter? = null
    /**
     * Set by every item callback before a request and read again in onSuccess for codes 2, 5, 6, 7
     * and 8 to find the entry to update.
     */
    private var itemIndex = 0 //评论点击的position
    private var commentIndex = 0 //删除评论的position
    private var quotaCode = "" //销售订单编号
    private var saleCtId = "" //销售ctID
    private var commentDialog:DynamicCommentDialog? = null
    private var fileName = ""
    /**
     * Set to true by the first comment or reply and never reset in this code, so every later code
     * 2 result also overwrites the entry's comments count.
     */
    private var isAddReply = false
    /**
     * reCommentId and reName are set when a reply is started; addItemReCommentData uses them as
     * the reply target id and the mentioned name.
     */
    private var reCommentId:String?=null
    private var reName:String?=null
    private var closeTopicDialog:CloseTopicDialog? = null
    private var topicContent:String?=null
    /**
     * Holds the deduplicated @-mention user ids from the latest dialog submission; each one gets
     * its own notice in the body being built.
     */
    private var noticeIdList = arrayListOf<String>()

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * Returns the root of the lazily inflated binding, so this method and every later inflate
     * access share one view tree.
     */
    override fun getLayoutId() = inflate.root

    /**
     * Sets up the adapter before reading the arguments, so the list exists even when no request is
     * sent. Without arguments, or without "quotaId", only the no-data text is shown.
     */
    override fun loadData() {
        adapter = QuotationDynamicStrucAdapter(lists)
        val TLayoutManagerFour = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        inflate.recycler.layoutManager = TLayoutManagerFour
        inflate.recycler.adapter = adapter
        initAdapter()

        arguments?.run {
            if(containsKey("quotaId")){
                // getString(...).toString() turns a missing key into the text "null" rather than
                // an empty string. This also applies to quotaCode and saleCtId.
                serviceId = getString("quotaId").toString()
                quotaCode = getString("quotaCode").toString()
                saleCtId = getString("saleCtId").toString()

                val mapDynamic = HashMap<String, Any>()
                // Asks for page 0 with up to 1000 entries; the result comes back as code 1 and
                // replaces the whole list.
                mapDynamic["pageNum"] = 0
                mapDynamic["pageSize"] = 1000
                mapDynamic["serviceType"] = "2"
                mapDynamic["businessType"] = "1"
                mapDynamic["serviceId"] = serviceId
                mapDynamic["displayType"] = "1"
                // Adds the current time in milliseconds, so each query map differs from the one
                // before.
                mapDynamic["time"] = System.currentTimeMillis()
                mPresenter.getRequestObjectAsQuery(1, mapDynamic, HttpManager.URLRequestObjectAsQueryMap.getSaleDetailDynamicList)
            }else{
                inflate.txtNoData.visibility = View.VISIBLE
                inflate.imgNoData.visibility = View.GONE
            }
        } ?: let {
            inflate.txtNoData.visibility = View.VISIBLE
            inflate.imgNoData.visibility = View.GONE
        }

        inflate.tvComment.setOnClickListener {
            showCommentDialog(0)
        }
    }

    /**
     * Builds a new top-level entry for the bill (serviceId, quotaCode under module code "SC002")
     * with empty attachment lists, then posts it as code 3.
     */
    private fun addDynimicData(content:String) {
        AddDynamicBody.AnnexList("","","")
        val annexList = ArrayList<AddDynamicBody.AnnexList>()

        val infos = AddDynamicBody.BillInfos(serviceId,"SC002",quotaCode)
        val infosList = ArrayList<AddDynamicBody.BillInfos>()
        infosList.add(infos)

        val noticInfos = ArrayList<AddDynamicBody.NoticeInfos>()
        // The order owner saleCtId is notified only when the current user's ctId, as text, differs
        // from it. For example, ctId 42 and saleCtId "42" send no owner notice.
        if(App.config.ctId.toString()!=saleCtId){
            // The display name falls back to "同事" when realName is blank; the same fallback is
            // used in every notice text in this file.
            noticInfos.add(AddDynamicBody.NoticeInfos(serviceId, "SC002", (if(StringUtil.isBlank(App.config.realName)) "同事" else App.config.realName) +"评论了你的销售订单，快去看看吧！", saleCtId))
        }
        val noticId = ArrayList<String>()
        // Each mentioned id adds one notice and is also copied into noticId. Three mentions plus
        // the owner therefore give four notices and three ids.
        if(noticeIdList.size>0){
            for(i in 0 until noticeIdList.size){
                noticInfos.add(AddDynamicBody.NoticeInfos(serviceId, "SC002", (if(StringUtil.isBlank(App.config.realName)) "同事" else App.config.realName) +"在销售订单中@了你，快去看看吧！", noticeIdList[i]))
                noticId.add(noticeIdList[i])
            }
        }

        val sourceInfos = AddDynamicBody.SourceBillInfo(serviceId,"SC002",quotaCode)
        // AddDynamicBody is built from positional arguments; for a top-level entry the id, parent,
        // type and reply slots are empty strings.
        val body = AddDynamicBody(annexList,infosList,noticInfos,noticId,sourceInfos,content,annexList,"","","","",App.config.comToken,App.config.userToken)
        dynamicPresenter.quoAddDynamicData(3,body)
    }

    /**
     * Comments on the entry at itemIndex. The bill id is taken from the entry's parentId, and the
     * entry's own id goes in the parent slot; posted as code 5.
     */
    private fun addItemCommentData(content:String){
        isAddReply = true
        // Reads lists[itemIndex] directly, so itemIndex must still point at the entry whose
        // comment button was tapped.
        val id = lists[itemIndex].parentId
        AddDynamicBody.AnnexList("","","")
        val annexList = ArrayList<AddDynamicBody.AnnexList>()

        val infos = AddDynamicBody.BillInfos(id,"SC002",quotaCode)
        val infosList = ArrayList<AddDynamicBody.BillInfos>()
        infosList.add(infos)

        val noticInfos = ArrayList<AddDynamicBody.NoticeInfos>()
        // Notifies the entry's creator (createId) unless that is the current user; the text
        // includes quotaCode.
        if(App.config.ctId.toString()!=lists[itemIndex].createId){
            noticInfos.add(AddDynamicBody.NoticeInfos(id, "SC002", (if(StringUtil.isBlank(App.config.realName)) "同事" else App.config.realName) +"在销售订单中回复了你，销售订单编号："+quotaCode, lists[itemIndex].createId))
        }
        val noticId = ArrayList<String>()
        if(noticeIdList.size>0){
            for(i in 0 until noticeIdList.size){
                noticInfos.add(AddDynamicBody.NoticeInfos(id, "SC002", (if(StringUtil.isBlank(App.config.realName)) "同事" else App.config.realName) +"在销售订单中@了你，快去看看吧！", noticeIdList[i]))
                noticId.add(noticeIdList[i])
            }
        }

        val sourceInfos = AddDynamicBody.SourceBillInfo(id,"SC002",quotaCode)
        val parentId = lists[itemIndex].id
        // The "5" fills the type slot, and the reply slot stays empty because this is a comment on
        // the entry, not a reply.
        val body = AddDynamicBody(annexList,infosList,noticInfos,noticId,sourceInfos,content,annexList,id,parentId,"5","",App.config.comToken,App.config.userToken)
        dynamicPresenter.quoAddItemCommentData(5,body)
    }

    /**
     * Same as addItemCommentData, but the content gets a reply prefix and the reply target
     * reCommentId; also posted as code 5.
     */
    private fun addItemReCommentData(content:String){
        isAddReply = true
        val id = lists[itemIndex].parentId
        AddDynamicBody.AnnexList("","","")
        val annexList = ArrayList<AddDynamicBody.AnnexList>()

        val infos = AddDynamicBody.BillInfos(id,"SC002",quotaCode)
        val infosList = ArrayList<AddDynamicBody.BillInfos>()
        infosList.add(infos)

        val noticInfos = ArrayList<AddDynamicBody.NoticeInfos>()
        if(App.config.ctId.toString()!=lists[itemIndex].createId){
            // The creator notice uses reCommentId as its first id, while the @-mention notices
            // below use the bill id.
            noticInfos.add(AddDynamicBody.NoticeInfos(reCommentId, "SC002", (if(StringUtil.isBlank(App.config.realName)) "同事" else App.config.realName) +"在销售订单中回复了你，销售订单编号："+quotaCode, lists[itemIndex].createId))
        }
        val noticId = ArrayList<String>()
        if(noticeIdList.size>0){
            for(i in 0 until noticeIdList.size){
                noticInfos.add(AddDynamicBody.NoticeInfos(id, "SC002", (if(StringUtil.isBlank(App.config.realName)) "同事" else App.config.realName) +"在销售订单中@了你，快去看看吧！", noticeIdList[i]))
                noticId.add(noticeIdList[i])
            }
        }

        val sourceInfos = AddDynamicBody.SourceBillInfo(id,"SC002",quotaCode)
        val parentId = lists[itemIndex].id
        val replyId = reCommentId
        // The stored content is HTML: "回复", then a span coloured #008CEE holding @reName, then "："
        // and the typed text. For reName "Li" and text "ok" it becomes 回复<span style="color:
        // #008CEE">@Li</span>：ok.
        val body = AddDynamicBody(annexList,infosList,noticInfos,noticId,sourceInfos,"回复"+"<span style=\"color: #008CEE\">@$reName</span>："+content,annexList,id,parentId,"",replyId,App.config.comToken,App.config.userToken)
        dynamicPresenter.quoAddItemReCommentData(5,body)
    }

    /**
     * Each callback stores the positions or ids it needs in fields, then sends a request; the
     * results are handled in onSuccess by request code.
     */
    private fun initAdapter(){
        adapter?.setOnItemClickListener(object : QuotationDynamicStrucAdapter.OnItemClickListener {
            // Loads the comments for one entry as code 2, keyed by the entry id, its parentId and
            // its ownerId.
            override fun onItemLoadCommentListener(position: Int) {
                itemIndex = position
                val id = lists[itemIndex].id
                val id2 = lists[itemIndex].parentId
                val createId = lists[itemIndex].ownerId
                val mapGetDetail = HashMap<String, Any>()
                mapGetDetail["billSubId"] = id
                mapGetDetail["billId"] = id2
                mapGetDetail["ownerCtid"] = createId
                mPresenter.getRequestObjectAsQuery(2, mapGetDetail, HttpManager.URLRequestObjectAsQueryMap.getQuotationDynamicComments)
            }

            override fun onItemAddCommentListener(position: Int) {
                itemIndex = position
                showCommentDialog(1)
            }

            // outerPosition selects the entry and insidePosition selects the row in that entry's
            // flattened commentList; both are stored for the code 6 result.
            override fun onItemDeleteListener(commentId: String, isReply: Boolean, outerPosition: Int, insidePosition: Int) {
                itemIndex = outerPosition
                commentIndex = insidePosition
                AlertFragmentDialog.Builder(mActivity)
                    .setContent(getString(R.string.email_delete))
                    .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                    .setRightBtnText(getString(R.string.sheet_ok))
                    .setRightCallBack {
                        // Nothing is sent until the right button is tapped. isReply picks the
                        // reply-delete or comment-delete endpoint, and both report back as code 6.
                        if(isReply){
                            val map = HashMap<String, Any>()
                            map["commentId"] = commentId
                            mPresenter.getNoResponseAsQuery(6,map, HttpManager.URLNoResponseAsQueryKey.deleteQuoItemReplyData)
                        }else{
                            val map = HashMap<String, Any>()
                            map["commentId"] = commentId
                            mPresenter.getNoResponseAsQuery(6,map, HttpManager.URLNoResponseAsQueryKey.deleteQuoItemCommentData)
                        }
                    }
                    .build()
            }

            // Sends a permission query first (optCode "otEdit" on serviceId); only a code 7
            // success opens the close-topic dialog.
            override fun onItemCloseTopicListener(position: Int) {
                itemIndex = position
                val map = HashMap<String, Any>()
                map["moduleCode"] = "SC002"
                map["identFieldValue"] = serviceId
                map["optCode"] = "otEdit"
                mPresenter.getNoResponseAsQuery(7,map, HttpManager.URLNoResponseAsQueryKey.quoCloseTopicJurisdiction)
            }

            // Likes the entry itself with type "2"; comment likes use "3" and reply likes use "4",
            // and all of them report back as code 9.
            override fun onItemGiveLikeListener(position: Int) {
                itemIndex = position
                val map = HashMap<String, Any>()
                map["moduleCode"] = "SC002"
                map["billCode"] = lists[itemIndex].code
                map["foreignId"] = lists[itemIndex].id
                map["billId"] = lists[itemIndex].parentId
                map["type"] = "2"
                mPresenter.postNoResponseAsBody(9,map, HttpManager.URLNoResponseAsBodyKey.quoDynamicGiveLike)
            }

            override fun onItemCommentLikeListener(commentId: String, position: Int, isReply: Boolean) {
                itemIndex = position
                val map = HashMap<String, Any>()
                map["moduleCode"] = "SC002"
                map["billCode"] = lists[itemIndex].code
                map["foreignId"] = commentId
                map["billId"] = lists[itemIndex].parentId
                // isReply picks the like type: "4" for a reply and "3" for a top-level comment.
                if(isReply){
                    map["type"] = "4"
                }else{
                    map["type"] = "3"
                }
                mPresenter.postNoResponseAsBody(9,map, HttpManager.URLNoResponseAsBodyKey.quoDynamicGiveLike)
            }

            // Stores the target comment and name for addItemReCommentData, then opens the dialog
            // in reply mode (type 2).
            override fun onItemReCommentListener(commentId: String, position: Int, name: String) {
                itemIndex = position
                reCommentId = commentId
                reName = name
                showCommentDialog(2)
            }

            // Only the file name is kept; fileSize is not used. The viewable URL for fileUrl comes
            // back as code 10 and is paired with fileName there.
            override fun onItemSeeAnnexListener(name: String, fileSize: String, fileUrl: String) {
                fileName = name
                val map = HashMap<String, Any>()
                map["key"] = fileUrl
                mPresenter.getNoResponseAsQuery(10,map, HttpManager.URLNoResponseAsQueryKey.getQuotationDynamicAnnexUrl)
            }
        })
    }

    /**
     * One dialog is created and reused. Each call adds a new create listener, so the content goes
     * to the type given in the latest call.
     */
    private fun showCommentDialog(type:Int){
        if (null == commentDialog) {
            commentDialog = DynamicCommentDialog(mContext, activity as Activity)
            commentDialog?.setCancelable(true)
        }
        commentDialog?.show()
        // noticeIdList is cleared on every submission, so mentions from an earlier post never
        // carry over.
        commentDialog?.setCreateListener { content, atList ->
            noticeIdList.clear()
            // A HashSet drops duplicate ids, but its order is not kept: ["a","b","a"] becomes a
            // and b in any order.
            if(atList!=null && atList.size>0){
                val noHaveNoticId = HashSet<String>()
                noHaveNoticId.addAll(atList)//利用set集合的元素唯一的特性过滤相同的元素
                noticeIdList.addAll(noHaveNoticId)//转入自己的数组中
            }

            // Type 0 posts a new entry, type 1 comments on the item at itemIndex, and any other
            // value replies to reCommentId.
            when (type) {
                0 -> addDynimicData(content)
                1 -> addItemCommentData(content)
                else -> addItemReCommentData(content)
            }
        }
    }

    /**
     * Chooses a viewer screen and a display URL from fileName's extension, then starts it. The raw
     * url is also passed for download.
     */
    private fun handleAnnexUrl(url:String){
        // A blank stored name or a blank returned URL shows a toast and opens nothing.
        if(StringUtil.isBlank(fileName)||StringUtil.isBlank(url)){
            ToastUtil.showToast(getString(R.string.filenolook))
            return
        }
        val mBundle = Bundle()
        mBundle.putString("title",fileName)
        mBundle.putBoolean("isShare",true)
        // Takes the text after the last dot only when that dot is past index 0. "a.b.docx" gives
        // "docx", while ".env" and "readme" give "".
        val fileType = if(fileName.lastIndexOf(".")>0) fileName.substring(fileName.lastIndexOf(".") + 1) else ""
        var netUrl = ""
        var cls: Class<*> = WebActivity::class.java
        // Uses contains, not equality, so the order of checks matters: "docx" and "doc" go to this
        // branch, and "pptx" later matches "ppt".
        if(fileType.contains("docx")||fileType.contains("doc")){
            // Spaces, # and + are escaped first, and then Uri.encode escapes the whole string
            // again, so a space ends up as %2520 inside the src parameter.
            netUrl = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(url.replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))+
                    "&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
        }else if(fileType.contains("xml") || fileType.contains("xmls") || fileType.contains("xlsx") || fileType.equals("xls", true)){
            netUrl = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(url.replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))+
                    "&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
        }else if(fileType.contains("ppt") || fileType.contains("ppts") || fileType.contains("PPT") || fileType.contains("PPTS")){
            netUrl = "https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(url.replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))+
                    "&wdStartOn=1&wdPrint=1&wdEmbedCode=1"
        }else if(fileType.contains("pdf")){
            // For PDFs the encoded file URL is passed as the file query parameter of a web PDF
            // viewer page.
            netUrl= if("alph" == "fuma"){
                "https://pdf.example/pdf/web/viewer.html?file=" + Uri.encode(url.replace(" ", "%20"))
            }else{
                App.config.pdfBaseUrl.toString()+"pdf/web/viewer.html?file=" + Uri.encode(url.replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))
            }
        }else if(fileType.equals("jpeg", true)||fileType.equals("png", true)||fileType.equals("jpg", true)
            ||fileType.contains("GIF")||fileType.contains("gif")||fileType.equals("webp", true)){
            netUrl= url
            // Images open with the raw URL plus the isImage flag; videos (next branch) get only
            // the raw URL.
            mBundle.putBoolean("isImage",true)
        }else if (fileType.equals("mp4", true)||fileType.equals("MOV", true)||fileType.equals("WMV", true)
            ||fileType.equals("AVI", true)||fileType.equals("webm", true)){
            netUrl = url
        }else if (fileType.contains("eml") || fileType.equals("txt", true)){
            cls = WebEmlActivity::class.java
            netUrl = url
            mBundle.putString("emlPreviewUrl",url.replace(" ", "%20").replace("#", "%23").replace("+", "%2B"))
            mBundle.putString("mId","")
            mBundle.putString("urlType",fileType)
        }else{
            netUrl=url
            mBundle.putBoolean("isNoShow",true)
        }
        mBundle.putString("url",netUrl)
        mBundle.putString("downloadUrl",url)//这里只是用于下载，所以用最原始的url
        mBundle.putString("fileName",fileName)
        val intent = Intent(mContext, cls)
        intent.putExtras(mBundle)
        startActivity(intent)
    }

    /**
     * Asks for the newest 5 entries as code 4; that result puts only the first of them at the top
     * of lists.
     */
    private fun refreshDynamicData(){
        val mapDynamic = HashMap<String, Any>()
        mapDynamic["pageNum"] = 0
        mapDynamic["pageSize"] = 5
        mapDynamic["serviceType"] = "2"
        mapDynamic["businessType"] = "1"
        mapDynamic["serviceId"] = serviceId
        mapDynamic["displayType"] = "1"
        mapDynamic["time"] = System.currentTimeMillis()
        mPresenter.getRequestObjectAsQuery(4, mapDynamic, HttpManager.URLRequestObjectAsQueryMap.getSaleDetailDynamicList)
    }

    override fun showLoading(loadTips: String?, requestCode: Int) {
        App.loadingDefault(mActivity)
    }

    override fun stopLoading(requestCode: Int) {
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, requestCode: Int) {
        ToastUtil.show(mActivity, msg)
    }

    /**
     * The result is turned into a string before parsing, so each branch relies on
     * result.toString() producing the response JSON.
     */
    override fun onSuccess(result: Any?, requestCode: Int, mapBody: MutableMap<String, Any>?, mapQuery: MutableMap<String, Any>?) {
        when(requestCode){
            // Replaces the list and collapses every entry (isOpen = false). An empty result keeps
            // the old rows and shows both no-data views.
            1->{
                val listBean =GsonUtils.GsonToBean(result.toString(),DynamicsBean::class.java)
                val data = listBean.content
                if (!ListUtils.isEmpty(data)){
                    for (item in data){
                        item.isOpen = false
                    }
                    lists.clear()
                    lists.addAll(data)
                    adapter?.notifyDataSetChanged()
                }else{
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.VISIBLE
                }
                // The count label shows the server's totalElements, not lists.size.
                inflate.tvNum.text = listBean.totalElements
            }
            // Flattens each comment and its replies into one list, with each comment followed by
            // its own replies. Comment A with replies r1 and r2, then comment B, gives
            // [A(r=false), r1, r2, B].
            2->{
                val data = GsonUtils.GsonToBean(result.toString(), DynamicsCommentBean::class.java)
                val comments = data.comments
                if(comments.list.size>0){
                    val listComment = arrayListOf<CommentsListBean>()
                    for(item in comments.list){
                        if(!ListUtils.isEmpty(item.replyVos)){
                            item.isReply = false
                            listComment.add(item)

                            for(item2 in item.replyVos){
                                item2.isReply = true
                                listComment.add(item2)
                            }
                        }else{
                            item.isReply = false
                            listComment.add(item)
                        }
                    }
                    // Only a non-empty comment list opens the entry and updates it. An empty one
                    // leaves the entry closed and unchanged.
                    lists[itemIndex].commentList = listComment
                    lists[itemIndex].isOpen = true
                    // After a comment or reply has been posted, comments is set to the flattened
                    // size, which counts replies too. Two comments with one reply give "3".
                    if(isAddReply){
                        lists[itemIndex].comments = lists[itemIndex].commentList.size.toString()
                    }
                    adapter?.notifyItemChanged(itemIndex)
                }
            }
            // Adds the new entry at position 0 with the current user's avatar (or "" if it is
            // blank) and hides the empty-state views.
            3->{
                ToastUtil.show(mContext,getString(R.string.quotation_detail_add_success))
                // This result is a bare JSON array of entries rather than a paged object, so it is
                // parsed with a TypeToken.
                val listBean =GsonUtils.GsonToObject(result.toString(),object :TypeToken<List<DynamicsBean.DynamicContent>>(){}.type)as List<DynamicsBean.DynamicContent>
                if (!ListUtils.isEmpty(listBean)){
                    listBean[0].avatar = if(StringUtil.isBlank(App.config.avatar)) "" else App.config.avatar
                    inflate.txtNoData.visibility = View.GONE
                    inflate.imgNoData.visibility = View.GONE
                    lists.add(0,listBean[0])
                    adapter?.notifyDataSetChanged()
                }
                // Unlike codes 1 and 4, the count here is the local list size after the insert.
                inflate.tvNum.text = lists.size.toString()
            }
            // Puts only the newest returned entry at the top and sets the count from
            // totalElements.
            4->{
                val listBean =GsonUtils.GsonToBean(result.toString(),DynamicsBean::class.java)
                val data = listBean.content
                if (!ListUtils.isEmpty(data)){
                    lists.add(0,data[0])
                    adapter?.notifyDataSetChanged()
                }
                inflate.tvNum.text = listBean.totalElements
            }
            // After a comment or reply is posted, the comments of the entry at itemIndex are
            // reloaded as code 2, with the same keys as onItemLoadCommentListener.
            5->{
                val id = lists[itemIndex].id
                val id2 = lists[itemIndex].parentId
                val createId = lists[itemIndex].ownerId
                val mapGetDetail = HashMap<String, Any>()
                mapGetDetail["billSubId"] = id
                mapGetDetail["billId"] = id2
                mapGetDetail["ownerCtid"] = createId
                mPresenter.getRequestObjectAsQuery(2, mapGetDetail, HttpManager.URLRequestObjectAsQueryMap.getQuotationDynamicComments)
            }
            // Removes the row at commentIndex from the entry's flattened commentList and lowers
            // its count by one.
            6->{
                ToastUtil.show(mContext,getString(R.string.mail_detail_delete_success2))
                // comments must hold a decimal integer string: "3" becomes "2", and a non-numeric
                // value makes toInt throw.
                lists[itemIndex].comments = (lists[itemIndex].comments.toInt()-1).toString()
                lists[itemIndex].commentList.removeAt(commentIndex)
                adapter?.notifyItemChanged(itemIndex)
            }
            // Permission granted: opens the one reused close dialog. Its submission posts the
            // close request, with the entry id and parentId, as code 8.
            7->{
                if (null == closeTopicDialog) {
                    closeTopicDialog = CloseTopicDialog(mContext)
                    closeTopicDialog?.setCancelable(true)
                }
                closeTopicDialog?.show()
                // The typed text is also kept in topicContent so that code 8 can show it on the
                // closed entry.
                closeTopicDialog?.setCreateListener { closeContent ->
                    topicContent = closeContent
                    val map = HashMap<String, Any>()
                    map["content"] = closeContent
                    map["dynamicId"] = lists[itemIndex].id
                    map["moduleCode"] = "SC002"
                    map["objectId"] = lists[itemIndex].parentId
                    mPresenter.postNoResponseAsBody(8,map, HttpManager.URLNoResponseAsBodyKey.quoDynamicCloseTopic)
                }
            }
            // Marks the entry closed with topicFlag "1". A blank reason is replaced by the
            // dynamic_no_data string.
            8->{
                ToastUtil.show(mContext,getString(R.string.dynamic_topic_over))
                lists[itemIndex].topicFlag = "1"
                lists[itemIndex].topicContent = if(StringUtil.isBlank(topicContent)) getString(R.string.dynamic_no_data) else topicContent
                adapter?.notifyItemChanged(itemIndex)
            }
            // Only a toast is shown; no like count or flag is updated in lists.
            9->{
                ToastUtil.show(mContext,getString(R.string.dynamic_like_success))
            }
            // The returned text is taken as the file URL and opened under the fileName stored by
            // onItemSeeAnnexListener.
            10->{//获取附件url
                handleAnnexUrl(result.toString())
            }
        }
    }
}
