/*
 * Lists the documents and folders of either the knowledge base or the personal document store,
 * chosen by an intent extra. The user can page through them, search, filter by type, open folders,
 * multi-select, move, copy, rename, delete, download, mail and upload files. Each server call goes
 * through a presenter with a numeric request code, and onSuccess dispatches on that code to update
 * dataArray and the adapter. The current location is kept in folderId, folderPath, step and
 * stepPath, which both back paths unwind one level at a time. Uploads use the token fetched in
 * initData, and their callbacks drive the progress dialog.
 */
package com.fm.mxemail.views.manage.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.base.PermissionsListener
import com.fm.mxemail.databinding.ActivityDocumentManageBinding
import com.fm.mxemail.dialog.ActionSheetDialog
import com.fm.mxemail.dialog.AlertFragmentDialog
import com.fm.mxemail.dialog.DocumentRenameDialog
import com.fm.mxemail.dialog.MoreListFillDialog
import com.fm.mxemail.dialog.RequestPermissionDialog
import com.fm.mxemail.dialog.UpLoadProgressDialog
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.model.response.FliesResponse
import com.fm.mxemail.model.response.OssTokenResponse
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.LG
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.SpaceItemDecoration
import com.fm.mxemail.utils.StatusBarUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.TimeUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.utils.Tool
import com.fm.mxemail.utils.UriToPathUtils
import com.fm.mxemail.views.mail.activity.MyFilesActivity
import com.fm.mxemail.views.mail.activity.SendMailActivity
import com.fm.mxemail.views.mail.adapter.FliesCheckBean
import com.fm.mxemail.views.main.contract.UploadFileContract
import com.fm.mxemail.views.main.presenter.UploadFilePresenter
import com.fm.mxemail.views.manage.adapter.DocumentManageAdapter
import com.fm.mxemail.views.whatsapp.contract.DownloadSessionFileContract
import com.fm.mxemail.views.whatsapp.presenter.DownloadSessionFilePresenter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.kathline.library.content.ZFileContent

/**
 * 我的资料
 */
@SuppressLint("SetTextI18n", "NotifyDataSetChanged")
class DocumentManageActivity : BaseActivity<DefaultPresenter>(), DefaultContract.View, XRecyclerView.LoadingListener,
    DownloadSessionFileContract.View, UploadFileContract.View {

    companion object {
        /**
         * Key of the intent extra read in initData; when the extra is missing it counts as 0,
         * which selects the knowledge base branch.
         */
        private const val DocumentClassifyState = "DocumentClassifyState" //资料库分类判断 0:知识库 1:我的资料库
    }

    //视图绑定
    private val inflate: ActivityDocumentManageBinding by lazy {
        // Inflated on first access; getLayoutId hands its root to the base class, so every view
        // touched in initData and setOnClick belongs to this one binding.
        ActivityDocumentManageBinding.inflate(layoutInflater)
    }

    //下载文件 实体
    private val downloadFilePresenter: DownloadSessionFilePresenter by lazy {
        // Built lazily with this activity as its view, so downloadFileSuccess is called back here;
        // it is first used when a download URL arrives under request code 7.
        DownloadSessionFilePresenter(this)
    }

    //上传文件 实体
    private val uploadFilePresenter: UploadFilePresenter by lazy {
        // Built on the first token request in initData; getOssTokenSuccess, uploadProgressSuccess
        // and uploadImageSuccess are its callbacks into this activity.
        UploadFilePresenter(this)
    }

    /**
     * Created in initData and set to null in onDestroy; the handler checks for null before each
     * use.
     */
    private var progressDialog: UpLoadProgressDialog? = null//文件上传进度弹框
    /**
     * Written by uploadProgressSuccess and read by the handler on the main looper; both are reset
     * to 0 once an upload reaches its total.
     */
    private var currentSize: Long = 0 //上传文件 当前大小
    private var totalSize: Long = 0 //上传文件 总计大小

    /**
     * One-based page sent as pageN. Every action that changes what is listed resets it to 1 so
     * onSuccess replaces the rows instead of appending; onLoadMore raises it only while fewer than
     * totalNum rows are held.
     */
    private var pagenum = 1 //列表 加载
    private var totalNum = 0 //列表 总数

    /**
     * Set once from the intent. It picks moduleCode (0 gives DC001, any other value DC002), the
     * title, the root folder and whether cloudState starts true.
     */
    private var classifyState = 0 //分类判断 0:知识库 1:我的资料库
    private var isAllCheck = false //全选
    /**
     * folderId and folderSource both start at 1 for classifyState 0 and at 2 otherwise.
     * folderSource is not changed afterwards and is the root that back navigation returns to.
     */
    private var folderId = 2 //文件夹id
    private var folderSource = 2 //资料来源  1：企业知识库   2：个人资料库
    private var choiceState = false //选择状态 复选框
    /**
     * Sent as-is in the list query; only the entries of showScreenDialog change it.
     */
    private var docType = "ALL" //筛选  "ALL":全部  "PIC":图片 "VIDEO":视频 "DOC"/"XLS"/"PPT"/"PDF":文档
    private var wildCardWords = "" //关键字

    /**
     * Adapter positions are dataArray indices plus one, as the notify calls in onSuccess show,
     * because XRecyclerView puts a refresh header row first.
     */
    private var fliesCheckAdapter = DocumentManageAdapter() //列表 adapter

    /**
     * Replaced on page 1 and appended on later pages in onSuccess case 1; every position-based row
     * callback indexes straight into it.
     */
    var dataArray = arrayListOf<FliesCheckBean>() //列表 数据源

    /**
     * Selected rows; contains and remove on it use the bean's equals, and onItemCheckListener
     * checks contains before adding so a row is not listed twice.
     */
    private var checkedList: ArrayList<FliesCheckBean>? = null //已选中数据源

    /**
     * Count of non-folder rows loaded so far: reset on page 1, raised for each file row that
     * arrives, and lowered when a single file is deleted.
     */
    private var fileSize = 0 //除文件夹类型 文件个数

    /**
     * Order matters because onItemMoreListener switches on the chosen index: for files 0 move, 1
     * copy, 2 send, 3 rename, 4 download, 5 delete; for folders 0 rename, 1 delete.
     */
    private var moreFileList: ArrayList<String>? = null //列表 files 更多  数据
    private var moreFolderList: ArrayList<String>? = null //列表 folder 更多  数据

    /**
     * Set when a row's more menu opens; the rename and download requests and their success
     * branches read dataArray at this index when they run.
     */
    private var currentPosition = 0 //当前操作数据

    /**
     * Row whose single delete was last confirmed; the 3/6 success branch looks it up again with
     * indexOf rather than trusting a stored index.
     */
    private var deletingBean: FliesCheckBean? = null //删除中数据

    /**
     * step and stepPath work as parallel stacks: entering a folder pushes its id and its path, and
     * going back pops one of each, so both keep the same size.
     */
    private var step: ArrayList<Int>? = null //文件夹id记录

    /**
     * Path of the current folder, sent with each upload; at the root it is "/" plus folderSource,
     * for example "/2".
     */
    private var folderPath = "/2" //文件路径 /1 /2 /2/111

    private var stepPath = arrayListOf<String>()//文件路径 /1 /2 /2/111 记录

    /**
     * True only at the knowledge-base root: there the title menu offers a new space and the
     * multi-select button does nothing. Entering any folder sets it false; going back to the root
     * with classifyState 0 sets it true again.
     */
    private var cloudState = true //云盘状态

    /**
     * Text from the last rename or create dialog. The request builders read this field instead of
     * taking a parameter, so each dialog listener sets it before calling them.
     */
    var reName = "" //重命名 记录

    /**
     * Filled by getOssTokenSuccess and passed to every uploadImage call; its baseUrl is also cut
     * from uploaded URLs to get the temp file key.
     */
    private val oss = OssTokenResponse() //上传文件 token 实体
    /**
     * Files picked through the system picker; cleared at the start of each pick before the new
     * entries are added.
     */
    private var cameImages: ArrayList<FileResponse> = ArrayList() //上传文件 小文件对象

    //上传进度 更新
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper so that upload callbacks can send message 1 from any thread. It
        // shows the dialog if it is hidden and updates the progress only once both sizes are
        // positive.
        override fun handleMessage(message: Message) {
            when (message.what) {
                1 -> {
                    if (progressDialog == null) return
                    if (!progressDialog!!.isShowing) {
                        progressDialog!!.show()
                    }
                    if (currentSize > 0 && totalSize > 0) {
                        progressDialog!!.setProgress(currentSize, totalSize)
                    }
                }
            }
        }
    }

    /**
     * The base activity uses this view as its content, so the lazily inflated binding above
     * becomes the screen.
     */
    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    /**
     * initData wires the list, sends the first page request and the token request before
     * setOnClick attaches the listeners.
     */
    override fun loadData() {
        StatusBarUtil.immersive(this)
        initData()
        setOnClick()
    }

    private fun initData() {
        // Example: an extra of 1 gives the my-documents title, cloudState false, folderId 2,
        // folderSource 2, folderPath "/2" and moduleCode DC002 in later queries.
        classifyState = intent.getIntExtra(DocumentClassifyState, 0)
        step = arrayListOf()
        checkedList = arrayListOf()
        if (classifyState == 0) {
            mTitle.setTitle(getString(R.string.me_knowledge_base))
            cloudState = true
        } else {
            mTitle.setTitle(getString(R.string.me_my_documents))
            cloudState = false
        }

        // Pull-to-refresh and load-more are both on; this activity is the loading listener below,
        // so it receives onRefresh and onLoadMore.
        inflate.recyFiles.setPullRefreshEnabled(true)
        inflate.recyFiles.setLoadingMoreEnabled(true)
        inflate.recyFiles.setRefreshProgressStyle(22)
        inflate.recyFiles.setLoadingMoreProgressStyle(2)
        inflate.recyFiles.layoutManager = LinearLayoutManager(mContext)
        inflate.recyFiles.addItemDecoration(SpaceItemDecoration().setBottom(Tool.dip2px(mContext, 1f)))
        inflate.recyFiles.setLoadingListener(this)
        inflate.recyFiles.adapter = fliesCheckAdapter
        // The root folder id, source and path are all derived from classifyState and must agree,
        // because back navigation rebuilds the path as "/" plus folderSource.
        folderId = if (classifyState == 0) 1 else 2
        folderSource = if (classifyState == 0) 1 else 2
        folderPath = if (classifyState == 0) "/1" else "/2"
        // The first page is requested before the menus and the progress dialog exist; those are
        // only used from later user actions or callbacks.
        getMyDocumentData()

        moreFileList = arrayListOf(
            getString(R.string.mail_list_move),
            getString(R.string.copy),
            getString(R.string.quotation_detail_send),
            getString(R.string.knowledge_rename),
            getString(R.string.knowledge_download),
            getString(R.string.delete)
        )

        moreFolderList = arrayListOf(
            getString(R.string.knowledge_rename),
            getString(R.string.delete)
        )

        // The dialog is created before the token request goes out, so the handler has something to
        // show once an upload reports progress.
        progressDialog = UpLoadProgressDialog(mContext)
        //获取上传配置
        getUpLoadConfigure()
    }

    private fun setOnClick() {
        //添加文件夹或文件
        mTitle.setRightTitle(getString(R.string.mail_list_more)) {
            val nameList = arrayListOf<String>()
            if (cloudState) {
                nameList.add(getString(R.string.knowledge_new_space))
            } else {
                nameList.add(getString(R.string.knowledge_upload_files))
                nameList.add(getString(R.string.knowledge_create_folder))
            }

            val moreListFillDialog = MoreListFillDialog(mContext, nameList)
            moreListFillDialog.setCancelable(true)
            moreListFillDialog.show()
            moreListFillDialog.setCreateListener {
                moreListFillDialog.dismiss()
                // 云盘状态还是文件夹 状态
                if (cloudState) {
                    //新建空间  请在此输入空间名称
                    val documentRenameDialog = DocumentRenameDialog(
                        mContext,
                        "",
                        getString(R.string.knowledge_enter_space_name)
                    )
                    documentRenameDialog.setCancelable(true)
                    documentRenameDialog.show()
                    // The confirmed name becomes reName, then getAddDocumentCloud sends request
                    // code 5, whose success reloads page 1.
                    documentRenameDialog.setCreateListener {
                        reName = it
                        //空间添加
                        getAddDocumentCloud()
                    }
                } else {
                    // Index 0 starts the file picker; any other index opens the folder-name
                    // dialog, whose confirmed text becomes reName before getAddFolderName sends
                    // request code 8.
                    if (it == 0) {
                        getSystemFile()
                    } else {
                        val documentRenameDialog = DocumentRenameDialog(
                            mContext,
                            "",
                            getString(R.string.knowledge_enter_folder_name)
                        )
                        documentRenameDialog.setCancelable(true)
                        documentRenameDialog.show()
                        documentRenameDialog.setCreateListener {
                            reName = it
                            //文件夹名称添加
                            getAddFolderName()
                        }
                    }
                }
            }
        }

        //数据更多按钮回调
        fliesCheckAdapter.setOnItemClickListener(object : DocumentManageAdapter.OnItemClickListener {
            // Saves position in currentPosition before showing the menu, because rename and
            // download read the row from that field later. The menu shown depends on isFolder, so
            // the same index means different actions; a folder menu only has indexes 0 and 1.
            override fun onItemMoreListener(position: Int) {
                currentPosition = position
                val isFolder: Boolean = dataArray[position].isFolder == 1

                val moreListFillDialog =
                    MoreListFillDialog(mContext, if (isFolder) moreFolderList else moreFileList)
                moreListFillDialog.setCancelable(true)
                moreListFillDialog.show()
                moreListFillDialog.setCreateListener {
                    when (it) {
                        0 -> {
                            if (isFolder) {
                                //重命名
                                val documentRenameDialog = DocumentRenameDialog(
                                    mContext,
                                    dataArray[position].folderName,
                                    getString(R.string.knowledge_enter_new_name)
                                )
                                documentRenameDialog.setCancelable(true)
                                documentRenameDialog.show()
                                documentRenameDialog.setCreateListener {
                                    reName = it
                                    //文件夹
                                    getFolderRenameData()
                                }
                            } else {
                                //移动
                                val fileIdsList = arrayListOf<String>(dataArray[position].fileId)
                                val intent = Intent(mContext, MyFilesActivity::class.java)
                                intent.putExtra("DoDocumentType", 1)
                                intent.putExtra("SourceFolderId", dataArray[position].folderId)
                                intent.putStringArrayListExtra("SourceFileIds", fileIdsList)
                                startActivity(intent)
                            }
                        }
                        1 -> {
                            if (isFolder) {
                                //删除
                                AlertFragmentDialog.Builder(mActivity as FragmentActivity)
                                    .setContent(getString(R.string.email_delete))
                                    .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                                    .setRightBtnText(getString(R.string.sheet_ok))
                                    .setRightCallBack {
                                        // A single folder delete uses request code 6 and records
                                        // deletingBean first, so the shared 3/6 success branch
                                        // finds the row by identity, not by a possibly shifted
                                        // index.
                                        val treeMap: MutableMap<String, Any?> = mutableMapOf()
                                        deletingBean = dataArray[position]
                                        treeMap["folderId"] = dataArray[position].folderId
                                        treeMap["folderType"] = dataArray[position].folderType
                                        treeMap["moduleCode"] = "DC001"
                                        treeMap["isNewArchCompany"] = true
                                        //文件夹删除
                                        mPresenter.postNoResponseAsBody(
                                            6,
                                            treeMap,
                                            HttpManager.URLNoResponseAsBodyKey.getDeleteFolderData
                                        )
                                    }
                                    .build()
                            } else {
                                //拷贝
                                val fileIdsList = arrayListOf<String>(dataArray[position].fileId)
                                val intent = Intent(mContext, MyFilesActivity::class.java)
                                intent.putExtra("DoDocumentType", 2)
                                intent.putExtra("SourceFolderId", dataArray[position].folderId)
                                intent.putStringArrayListExtra("SourceFileIds", fileIdsList)
                                startActivity(intent)
                            }
                        }
                        // Index 2 exists only in the file menu; for a file it opens the mail
                        // composer with the file id, an empty subject and a fixed fileVersion of
                        // 1.
                        2 -> {
                            //发邮件
                            if (!isFolder) {
                                val mailsIntent = Intent(mContext, SendMailActivity::class.java)
                                val mailsBundle = Bundle()
                                mailsBundle.putString("actionType", "FileMail")
                                mailsBundle.putString("subject", "")
                                mailsBundle.putString("fileId", dataArray[position].fileId)
                                mailsBundle.putInt("fileVersion", 1)
                                mailsIntent.putExtras(mailsBundle)
                                startActivity(mailsIntent)
                            }
                        }
                        3 -> {
                            //重命名
                            if (!isFolder) {
                                val documentRenameDialog = DocumentRenameDialog(
                                    mContext,
                                    dataArray[position].fileName,
                                    getString(R.string.knowledge_enter_new_name)
                                )
                                documentRenameDialog.setCancelable(true)
                                documentRenameDialog.show()
                                documentRenameDialog.setCreateListener {
                                    reName = it
                                    //重命名集合调用
                                    getDocumentRenameData()
                                }
                            }
                        }
                        4 -> {
                            // Sends request code 7 for the row at currentPosition; its success
                            // branch downloads the first returned URL and names the local file
                            // fileName.fileExtName.
                            if (!isFolder) {
                                //下载
                                getDocumentDownLoad()
                            }
                        }
                        5 -> {
                            //删除
                            if (!isFolder) {
                                AlertFragmentDialog.Builder(mActivity as FragmentActivity)
                                    .setContent(getString(R.string.email_delete))
                                    .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                                    .setRightBtnText(getString(R.string.sheet_ok))
                                    .setRightCallBack {
                                        // A single file delete uses request code 3 with a
                                        // one-element id list; the success branch removes only
                                        // that row instead of reloading.
                                        val treeMap: MutableMap<String, Any?> = mutableMapOf()
                                        val fileIdList = arrayListOf<String>(dataArray[position].fileId)
                                        deletingBean = dataArray[position]
                                        treeMap["fileIds"] = fileIdList
                                        treeMap["moduleCode"] = "DC002"
                                        treeMap["isNewArchCompany"] = true
                                        //删除文件 请求
                                        mPresenter.postNoResponseAsBody(
                                            3,
                                            treeMap,
                                            HttpManager.URLNoResponseAsBodyKey.getDeleteDocumentData
                                        )
                                    }
                                    .build()
                            }
                        }
                        else -> {
                        }
                    }
                    // Runs after every choice, including ones that open another dialog or
                    // activity.
                    moreListFillDialog.dismiss()
                }
            }

            // Asks for a preview URL with request code 11. The display name is built as fileName +
            // "." + fileExtName, for example "report" and "pdf" give "report.pdf", and
            // handleAnnexUrl reads it back from the query map.
            override fun onItemSeeFileListener(position: Int) {
                val treeMap: MutableMap<String, Any?> = mutableMapOf()
                treeMap["fileId"] = dataArray[position].fileId ?: ""
                treeMap["fileName"] = "${dataArray[position].fileName}.${dataArray[position].fileExtName}"
                mPresenter.getRequestArrayAsQuery(
                    11,
                    treeMap,
                    HttpManager.URLRequestArrayQueryMap.getDownloadURL
                )
            }

            // Pushes the folder's id and path onto step and stepPath and loads page 1 of it.
            // Leaving the knowledge-base root sets cloudState false and turns multi-select off.
            // Select-all is reset here, while checkedList is emptied when page 1 arrives.
            override fun onItemFolderListener(position: Int) {
                pagenum = 1
                folderId = dataArray[position].folderId
                folderPath = dataArray[position].folderPath
                step!!.add(folderId)
                stepPath.add(dataArray[position].folderPath)
                //云盘下 进入文件夹
                if (cloudState) {
                    cloudState = false
                    choiceState = false
                }
                isAllCheck = false
                inflate.itemCb.setImageResource(R.mipmap.round_noclick)
                getMyDocumentData()
            }

            // Keeps checkedList free of duplicates and recomputes isAllCheck from its size.
            // Example: with 3 file rows loaded and all 3 checked, isAllCheck becomes true and the
            // header icon shows as checked.
            override fun onItemCheckListener(position: Int, isCheck: Boolean) {
                if (isCheck) {
                    if (!checkedList!!.contains(dataArray[position])) {
                        checkedList!!.add(dataArray[position])
                    }
                } else {
                    if (checkedList!!.contains(dataArray[position])) {
                        checkedList!!.remove(dataArray[position])
                    }
                }

                // 判断是否 包含所有文件 (除文件夹)
                isAllCheck = checkedList!!.size == fileSize
                inflate.itemCb.setImageResource(if (isAllCheck) R.mipmap.round_click else R.mipmap.round_noclick)
            }
        })

        //返回
        mTitle.setLiftTitle(R.mipmap.back_b) {
            // Mirrors onBackPressed. With one level left it returns to the root, for example
            // folderId 1 and path "/1". Deeper, it makes the second-to-last entry current, then
            // pops the last: step [5, 9] becomes folderId 5 with step [5]. With no levels it
            // finishes the activity.
            if (step!!.size > 0) {
                if (step!!.size == 1) {
                    folderId = folderSource
                    folderPath = "/$folderId"
                    step!!.clear()
                    stepPath.clear()
                    // Only the knowledge base has a root where cloudState is true; hiding the
                    // bottom bar there matches the multi-select button doing nothing in that
                    // state.
                    if (classifyState == 0) {
                        cloudState = true
                        inflate.rlyBottom.visibility = View.GONE
                    }
                } else {
                    folderId = step!![step!!.lastIndex - 1]
                    folderPath = stepPath[stepPath.lastIndex - 1]
                    step!!.removeAt(step!!.lastIndex)
                    stepPath.removeAt(stepPath.lastIndex)
                }
                pagenum = 1
                getMyDocumentData()
            } else {
                finish()
            }
        }

        //  多项选择
        inflate.rlyChoice.setOnClickListener {
            // In the knowledge base the mode toggles only inside a folder, where cloudState is
            // false; in the personal store it always toggles. The adapter gets the new mode and
            // the bottom action bar follows it.
            if (classifyState == 0) {
                if (!cloudState) {
                    choiceState = !choiceState
                    fliesCheckAdapter.setMultipleChoice(choiceState)
                    if (choiceState) {
                        inflate.rlyBottom.visibility = View.VISIBLE
                    } else {
                        inflate.rlyBottom.visibility = View.GONE
                    }
                }
            } else {
                choiceState = !choiceState
                fliesCheckAdapter.setMultipleChoice(choiceState)
                if (choiceState) {
                    inflate.rlyBottom.visibility = View.VISIBLE
                } else {
                    inflate.rlyBottom.visibility = View.GONE
                }
            }
        }

        //  筛选
        inflate.rlyScreen.setOnClickListener {
            showScreenDialog()
        }

        // 全选
        inflate.itemCb.setOnClickListener {
            // Flips isAllCheck and marks every loaded row with it. checkedList is refilled with
            // non-folder rows only, so its size can equal fileSize; when switching off, the list
            // ends empty. All rows are then rebound.
            isAllCheck = !isAllCheck
            inflate.itemCb.setImageResource(if (isAllCheck) R.mipmap.round_click else R.mipmap.round_noclick)
            checkedList!!.clear()
            for (i in 0 until dataArray.size) {
                dataArray[i].isChecked = isAllCheck
                if (isAllCheck && dataArray[i].isFolder != 1) {
                    checkedList!!.add(dataArray[i])
                } else if (!isAllCheck) {
                    checkedList!!.clear()
                }
            }
            fliesCheckAdapter.notifyDataSetChanged()
        }

        //移动
        inflate.ivMove.setOnClickListener {
            // Sends every selected file id. The source folder id is read from the first selected
            // bean only, and this local folderId shadows the field, so the current folder is not
            // changed.
            if (checkedList!!.size > 0) {
                val fileIds = ArrayList<String>() //传文件多个
                val folderId: Int =
                    checkedList!![0].folderId //原始文件夹 id
                var i = 0
                while (i < checkedList!!.size) {
                    fileIds.add(checkedList!![i].fileId)
                    i++
                }
                val intent = Intent(mContext, MyFilesActivity::class.java)
                intent.putExtra("DoDocumentType", 1) //1 移动 2 拷贝
                intent.putExtra("SourceFolderId", folderId)
                intent.putStringArrayListExtra("SourceFileIds", fileIds)
                startActivity(intent)
            } else {
                ToastUtil.show(mContext, getString(R.string.select_least_one))
            }
        }

        //拷贝
        inflate.ivCopy.setOnClickListener {
            // Same as the batch move above, but with DoDocumentType 2 so MyFilesActivity copies
            // instead of moving.
            if (checkedList!!.size > 0) {
                val fileIds = ArrayList<String>() //传文件多个
                val folderId = checkedList!![0].folderId //原始文件夹 id
                var i = 0
                while (i < checkedList!!.size) {
                    fileIds.add(checkedList!![i].fileId)
                    i++
                }
                val intent = Intent(mContext, MyFilesActivity::class.java)
                intent.putExtra("DoDocumentType", 2) // 1 移动 2 拷贝
                intent.putExtra("SourceFolderId", folderId)
                intent.putStringArrayListExtra("SourceFileIds", fileIds)
                startActivity(intent)
            } else {
                ToastUtil.show(mContext, getString(R.string.select_least_one))
            }
        }

        //删除
        inflate.ivDelete.setOnClickListener {
            // The ids are collected before the confirm dialog opens, so the request carries the
            // selection as it was at that moment. Success under code 9 reloads page 1 instead of
            // removing rows one by one.
            if (checkedList!!.size > 0) {
                val fileIdList = arrayListOf<String>()
                for (position in checkedList!!) {
                    fileIdList.add(position.fileId)
                }
                AlertFragmentDialog.Builder(mActivity as FragmentActivity)
                    .setContent(getString(R.string.email_delete))
                    .setLeftBtnText(getString(R.string.sheet_dialog_cancel))
                    .setRightBtnText(getString(R.string.sheet_ok))
                    .setRightCallBack {
                        val treeMap: MutableMap<String, Any?> = mutableMapOf()
                        treeMap["fileIds"] = fileIdList
                        treeMap["moduleCode"] = "DC002"
                        treeMap["isNewArchCompany"] = true
                        //删除文件 请求
                        mPresenter.postNoResponseAsBody(
                            9,
                            treeMap,
                            HttpManager.URLNoResponseAsBodyKey.getDeleteDocumentData
                        )
                    }
                    .build()

            } else {
                ToastUtil.show(mContext, getString(R.string.select_least_one))
            }
        }

        //取消
        inflate.ivCancel.setOnClickListener {
            // Leaves select mode: clears both flags, checkedList and every row's isChecked, then
            // passes the mode to the adapter.
            inflate.rlyBottom.visibility = View.GONE
            isAllCheck = false
            choiceState = false
            checkedList!!.clear()
            inflate.itemCb.setImageResource(R.mipmap.round_noclick)
            for (i in 0 until dataArray.size) {
                dataArray[i].isChecked = false
            }
            fliesCheckAdapter.setMultipleChoice(choiceState)
        }

        //搜索
        inflate.rlySearch.setOnClickListener {
            // Swaps the choice, filter and search buttons for the search box; the keyword only
            // takes effect on the keyboard's search action.
            inflate.rlyChoice.visibility = View.GONE
            inflate.rlyScreen.visibility = View.GONE
            inflate.rlySearch.visibility = View.GONE
            inflate.llySearch.visibility = View.VISIBLE
        }

        inflate.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // The clear button is visible only while the box holds text; INVISIBLE keeps its space
            // in the layout.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (charSequence.isNotEmpty()) {
                    inflate.clear.visibility = View.VISIBLE
                } else {
                    inflate.clear.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        inflate.searchEt.setOnEditorActionListener { _: View?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Stores the trimmed keyword and requests page 1; returning true consumes the
                // action. An empty box sends an empty keyword, which lists everything again.
                wildCardWords = inflate.searchEt.text.toString().trim()
                pagenum = 1
                getMyDocumentData()
                return@setOnEditorActionListener true
            }
            false
        }

        inflate.clear.setOnClickListener {
            inflate.searchEt.setText("")
        }

        // Restores the buttons only; wildCardWords keeps its last value and getMyDocumentData
        // still sends it.
        inflate.tvCancel.setOnClickListener {
            inflate.rlyChoice.visibility = View.VISIBLE
            inflate.rlyScreen.visibility = View.VISIBLE
            inflate.rlySearch.visibility = View.VISIBLE
            inflate.llySearch.visibility = View.GONE
        }
    }

    //筛选
    private fun showScreenDialog() {
        // Each entry sets docType, resets to page 1, updates the filter label and reloads. The
        // "ALL" entry puts a different string on the label than the one shown in the menu.
        val sheetDialog = ActionSheetDialog(mActivity)
            .builder()
        sheetDialog.setCancelable(true)
        sheetDialog.addSheetItem(
            getString(R.string.all),
            ActionSheetDialog.SheetItemColor.Black
        ) {
            docType = "ALL"
            pagenum = 1
            inflate.tvScreen.text = getString(R.string.follow_up_title16)
            getMyDocumentData()
        }
        sheetDialog.addSheetItem(
            getString(R.string.picture),
            ActionSheetDialog.SheetItemColor.Black
        ) {
            docType = "PIC"
            pagenum = 1
            inflate.tvScreen.text = getString(R.string.picture)
            getMyDocumentData()
        }
        sheetDialog.addSheetItem(
            getString(R.string.video),
            ActionSheetDialog.SheetItemColor.Black
        ) {
            docType = "VIDEO"
            pagenum = 1
            inflate.tvScreen.text = getString(R.string.video)
            getMyDocumentData()
        }
        sheetDialog.addSheetItem(
            "DOC",
            ActionSheetDialog.SheetItemColor.Black
        ) {
            docType = "DOC"
            pagenum = 1
            inflate.tvScreen.text = "DOC"
            getMyDocumentData()
        }
        sheetDialog.addSheetItem(
            "XLS",
            ActionSheetDialog.SheetItemColor.Black
        ) {
            docType = "XLS"
            pagenum = 1
            inflate.tvScreen.text = "XLS"
            getMyDocumentData()
        }
        sheetDialog.addSheetItem(
            "PPT",
            ActionSheetDialog.SheetItemColor.Black
        ) {
            docType = "PPT"
            pagenum = 1
            inflate.tvScreen.text = "PPT"
            getMyDocumentData()
        }
        sheetDialog.addSheetItem(
            "PDF",
            ActionSheetDialog.SheetItemColor.Black
        ) {
            docType = "PDF"
            pagenum = 1
            inflate.tvScreen.text = "PDF"
            getMyDocumentData()
        }

        sheetDialog.show()
    }

    //上传文件
    private fun getSystemFile() {
        // Once storage permission is granted, a picker opens right away; otherwise an explanation
        // dialog is shown first and its confirm listener runs the same picker choice. Comparing
        // SDK_INT with 2000 chooses the library picker or the system ACTION_GET_CONTENT picker.
        if (this.isGrantedPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            if (Build.VERSION.SDK_INT > 2000) {
                val zFileConfiguration = ZFileContent.getZFileConfig()
                zFileConfiguration.isNeedLongClick = false //长按选中
                zFileConfiguration.isOnlyFolder = true
                zFileConfiguration.fileFilterArray = arrayOf("*/*")//文件过滤
                zFileConfiguration.sortordBy = 4097
                zFileConfiguration.sortord = 8193
                zFileConfiguration.maxSize = 100
                // Limits the library picker to one file; onActivityResult's default branch uploads
                // the first path it returns.
                zFileConfiguration.maxLength = 1 //最大选择数量
                zFileConfiguration.maxLengthStr = getString(R.string.not_multiple_select)
                ZFileContent.getZFileHelp().setConfiguration(zFileConfiguration).start(mActivity)
            } else {
                val intent1 = Intent(Intent.ACTION_GET_CONTENT)
                intent1.type = "*/*"
                // The system picker allows several files; they come back as ClipData and go to
                // handleMultipleFiles.
                intent1.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                intent1.addCategory(Intent.CATEGORY_OPENABLE)
                try {
                    // Request code 1 routes the result to the 0/1 branch of onActivityResult. When
                    // no app can handle the intent, ActivityNotFoundException is caught and a
                    // toast is shown instead.
                    startActivityForResult(intent1, 1)
                } catch (e: ActivityNotFoundException) {
                    ToastUtil.showToast(getString(R.string.toast_show4))
                }
            }
        } else {
            val requestPermissionDialog = RequestPermissionDialog(
                mActivity,
                "文件读取权限说明",
                "便于您使用该功能读取并上传储存中的照片/文件。",
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                getString(R.string.toast_show12)
            )
            requestPermissionDialog.setCancelable(false)
            requestPermissionDialog.show()
            requestPermissionDialog.setCreateListener {
                if (Build.VERSION.SDK_INT > 2000) {
                    val zFileConfiguration = ZFileContent.getZFileConfig()
                    zFileConfiguration.isNeedLongClick = false //长按选中
                    zFileConfiguration.isOnlyFolder = true
                    zFileConfiguration.fileFilterArray = arrayOf("*/*") //文件过滤
                    zFileConfiguration.sortordBy = 4097
                    zFileConfiguration.sortord = 8193
                    zFileConfiguration.maxLength = 1 //最大选择数量
                    zFileConfiguration.maxLengthStr = getString(R.string.not_multiple_select)
                    ZFileContent.getZFileHelp().setConfiguration(zFileConfiguration).start(mActivity)
                } else {
                    val intent1 = Intent(Intent.ACTION_GET_CONTENT)
                    intent1.type = "*/*"
                    intent1.addCategory(Intent.CATEGORY_OPENABLE)
                    intent1.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    try {
                        startActivityForResult(intent1, 1)
                    } catch (e: ActivityNotFoundException) {
                        ToastUtil.showToast(getString(R.string.toast_show4))
                    }
                }
            }
        }
    }

    //资料列表
    private fun getMyDocumentData() {
        // Builds the list query from the current state, with a fixed page size of 20, and sends it
        // as request code 1. Example: personal root, page 2, no filter or keyword sends DC002,
        // folderId 2, folderSource 2, docType ALL, pageN 2 and an empty wildCardWords.
        val treeMap: MutableMap<String, Any?> = mutableMapOf()
        // 判断源目录数据是来自 知识库还是我的资料库
        treeMap["moduleCode"] = if (classifyState == 0) "DC001" else "DC002"

        //文件来源 文件夹id 根目录 folderId = 1 或者 2
        treeMap["folderId"] = folderId

        //资料来源  1：企业知识库   2：个人资料库 （我的资料 我的文件夹 folderSource=2）
        treeMap["folderSource"] = folderSource

        //类型
        treeMap["docType"] = docType
        treeMap["pageN"] = pagenum
        treeMap["pageSize"] = 20
        treeMap["wildCardWords"] = wildCardWords
        mPresenter.getRequestObjectAsQuery(
            1,
            treeMap,
            HttpManager.URLRequestObjectAsQueryMap.getMyDocumentData
        )
    }

    //文件重命名
    fun getDocumentRenameData() {
        // Renames the file at currentPosition to reName under request code 2; the success branch
        // writes the same name and a fresh modifyDate into that row locally.
        val treeMap: MutableMap<String, Any?> = mutableMapOf()
        treeMap["fileName"] = reName
        val fileId: String = dataArray[currentPosition].fileId
        treeMap["fileId"] = fileId
        mPresenter.postNoResponseAsBody(
            2,
            treeMap,
            HttpManager.URLNoResponseAsBodyKey.getDocumentRenameData
        )
    }

    //文件夹重命名
    fun getFolderRenameData() {
        // Renames a folder under request code 4, using the row's folderType and its folderId as
        // targetFolderId; moduleCode is fixed to DC001 here.
        val treeMap: MutableMap<String, Any?> = mutableMapOf()
        treeMap["moduleCode"] = "DC001"
        treeMap["folderName"] = reName
        treeMap["folderType"] = dataArray[currentPosition].folderType
        treeMap["targetFolderId"] = dataArray[currentPosition].folderId
        treeMap["isNewArchCompany"] = true
        mPresenter.postNoResponseAsBody(
            4,
            treeMap,
            HttpManager.URLNoResponseAsBodyKey.getFolderRenameData
        )
    }

    //新增空间
    private fun getAddDocumentCloud() {
        // Creates a space under request code 5 as folderType 2 with parent folder 1, the
        // knowledge-base root id; success reloads page 1.
        val treeMap: MutableMap<String, Any?> = mutableMapOf()
        treeMap["moduleCode"] = "DC001"
        treeMap["folderSource"] = folderSource
        treeMap["folderName"] = reName
        treeMap["folderType"] = 2
        treeMap["parFolderId"] = 1
        treeMap["isNewArchCompany"] = true
        mPresenter.postNoResponseAsBody(
            5,
            treeMap,
            HttpManager.URLNoResponseAsBodyKey.getAddDocumentCloud)
    }

    //文件下载
    fun getDocumentDownLoad() {
        // Requests download URLs for the single file at currentPosition under code 7; the success
        // branch casts the response to a JsonObject holding a urls array.
        val treeMap: MutableMap<String, Any?> = mutableMapOf()
        val fileId: String = dataArray[currentPosition].fileId
        val fileIds = arrayListOf<String>(fileId)
        treeMap["fileIds"] = fileIds
        treeMap["isNewArchCompany"] = true
        mPresenter.postRequestObjectAsBody(
            7,
            treeMap,
            HttpManager.URLRequestObjectAsBodyKey.getDocumentDownLoad
        )
    }

    //文件夹名称命名
    private fun getAddFolderName() {
        // Creates a folder (folderType 1) inside the current folderId under code 8, using the same
        // endpoint as space creation; success reloads page 1.
        val treeMap: MutableMap<String, Any?> = mutableMapOf()
        treeMap["moduleCode"] = "DC001"
        treeMap["folderSource"] = folderSource
        treeMap["folderName"] = reName
        treeMap["folderType"] = 1 //文件夹为 1
        treeMap["parFolderId"] = folderId
        treeMap["isNewArchCompany"] = true
        mPresenter.postNoResponseAsBody(
            8,
            treeMap,
            HttpManager.URLNoResponseAsBodyKey.getAddDocumentCloud)
    }

    /**
     * 获取上传配置信息
     */
    private fun getUpLoadConfigure() {
        // Request code 809 is skipped by showLoading, so the token fetch runs without a blocking
        // dialog; getOssTokenSuccess fills oss, which every later uploadImage call passes on.
        val treeMap: MutableMap<String, Any?> = mutableMapOf()
        treeMap["roleSessionName"] = "sjDetailDyn"
        uploadFilePresenter.getNewOssToken(809, treeMap)
    }

    /**
     * 文件上传
     */
    private fun getDocumentFileUpload(fileName: String, tempFileKey: String) {
        // Registers an uploaded file in the current folder and path under request code 10, with
        // one fileInfos entry of name and tempFileKey. fileUploadFile is an empty list for
        // classifyState 0 and a map otherwise. Success reloads page 1.
        val treeMap: MutableMap<String, Any?> = mutableMapOf()
        treeMap["moduleCode"] = if (classifyState == 0) "DC001" else "DC002"
        treeMap["fileSource"] = folderSource
        treeMap["fileUpload"] = false
        treeMap["folderId"] = folderId
        treeMap["folderPath"] = folderPath
        treeMap["remarks"] = ""
        treeMap["isNewArchCompany"] = true

        val objectList = arrayListOf<Any>()
        val treeMap1: MutableMap<String, Any?> = mutableMapOf()
        treeMap1["fileName"] = fileName
        treeMap1["tempFileKey"] = tempFileKey
        objectList.add(treeMap1)
        treeMap["fileInfos"] = objectList
        if (classifyState == 0) {
            treeMap["fileUploadFile"] = arrayListOf<Any>()
        } else {
            treeMap["fileUploadFile"] = mapOf("isTrusted" to true)
        }
        mPresenter.postRequestArrayAsBody(
            10,
            treeMap,
            HttpManager.URLRequestArrayAsBodyKey.getDocumentFileUpload
        )
    }

    /**
     * 加载中显示
     */
    override fun showLoading(content: String?, code: Int) {
        // Codes 1 and 809 get no blocking dialog, so paging and the token fetch do not cover the
        // screen; every other code shows App.loadingDefault.
        when (code) {
            //有其它执行 弹框阻碍
            1, 809 -> {}
            else -> {
                App.loadingDefault(mActivity)
            }
        }
    }

    /**
     * Runs for any code; it closes both XRecyclerView indicators as well as the loading dialog, so
     * a failed page does not leave a spinner running.
     */
    override fun stopLoading(code: Int) {
        inflate.recyFiles.refreshComplete()
        inflate.recyFiles.loadMoreComplete()
        App.hideLoading()
    }

    override fun showErrorMsg(msg: String?, reason: Int) {
        LG.i("showErrorMsg $msg code $reason")
        App.hideLoading()
        ToastUtil.showToast(msg)
    }

    //获取 token
    override fun getOssTokenSuccess(resultCode: Int, jsonObject: Any?) {
        // Serializes the untyped result with Gson and reparses it with fastjson to read string
        // fields; a missing key leaves null in the matching oss field.
        val paramsJson = Gson().toJson(jsonObject)
        val jsonObjTemp = JSONObject.parseObject(paramsJson)
        oss.baseUrl = jsonObjTemp.getString("baseUrl")
        oss.bucket = jsonObjTemp.getString("bucketName")
        oss.accessKeySecret = jsonObjTemp.getString("accessKeySecret")
        oss.accessKeyId = jsonObjTemp.getString("accessKeyId")
        oss.securityToken = jsonObjTemp.getString("securityToken")
        oss.region = jsonObjTemp.getString("region")
        oss.expiration = jsonObjTemp.getString("expiration")
        oss.endPoint = jsonObjTemp.getString("endPoint")
    }

    /**
     * Stores the sizes and sends message 1 so the handler updates the dialog on the main thread.
     * When current equals total and is positive, a dismiss is posted after that message to the
     * same looper and both sizes go back to 0.
     */
    override fun uploadProgressSuccess(code: Int, curSize: Long, ttSize: Long) {
        currentSize = curSize
        totalSize = ttSize
        handler.sendEmptyMessage(1)
        //执行关闭操作
        if (currentSize > 0 && currentSize == totalSize) {
            handler.post { progressDialog?.dismiss() }
            currentSize = 0
            totalSize = 0
        }
    }

    /**
     * The temp file key is the URL with oss.baseUrl cut from its start. Example: a 10-character
     * baseUrl and a 30-character URL leave the last 20 characters. A blank URL or baseUrl skips
     * registration.
     */
    override fun uploadImageSuccess(code: Int, url: String?, name: String?, pxSize: String?) {
        if (!StringUtil.isBlank(url) && !StringUtil.isBlank(oss.baseUrl)) {
            val fileUrl = url!!.substring(oss.baseUrl!!.length)
            getDocumentFileUpload(name!!, fileUrl)
        }
    }

    /**
     * Posts the toast to the main looper so it is shown on the main thread whichever thread calls
     * back.
     */
    override fun downloadFileSuccess(filePath: String?) {
        Handler(Looper.getMainLooper()).post { ToastUtil.show(mContext, filePath) }
    }

    /**
     * Dispatches on the request code used when the call was built: 1 list, 2 file rename, 3 and 6
     * single delete, 4 folder rename, 5 and 8 create, 9 batch delete, 7 download, 10 upload
     * registration, 11 preview.
     */
    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (code) {
            1 -> {
                val fliesResponse = GsonUtils.GsonToObject(
                    response.toString(),
                    FliesResponse::class.java
                ) as FliesResponse
                // The empty state is shown only when totalNum is 0 on page 1; a later empty page
                // keeps the rows already listed.
                totalNum = fliesResponse.totalNum
                if (fliesResponse.totalNum == 0 && pagenum == 1) {
                    inflate.recyFiles.visibility = View.GONE
                    inflate.txtNoData.visibility = View.VISIBLE
                    inflate.imgNoData.visibility = View.GONE
                } else {
                    inflate.recyFiles.visibility = View.VISIBLE
                    inflate.txtNoData.visibility = View.GONE
                    inflate.imgNoData.visibility = View.GONE
                }

                // Page 1 replaces everything, including the selection and fileSize; later pages
                // append to them.
                if (pagenum == 1) {
                    dataArray.clear()
                    checkedList?.clear()
                    fileSize = 0
                }
                for (i in 0 until fliesResponse.list.size) {
                    // New rows take isAllCheck, so select-all stays on across load-more, and each
                    // checked file row joins checkedList. Example: with select-all on and a page
                    // of 20 rows holding 2 folders, fileSize and checkedList both grow by 18.
                    fliesResponse.list[i].isChecked = isAllCheck
                    if (fliesResponse.list[i].isFolder != 1) {
                        fileSize++
                        if (fliesResponse.list[i].isChecked) checkedList!!.add(fliesResponse.list[i])
                    }
                }
                dataArray.addAll(fliesResponse.list)
                // The adapter receives the whole list together with cloudState and choiceState, so
                // the row layout follows the current location and select mode.
                fliesCheckAdapter.setDataNotify(dataArray, cloudState, choiceState)
            }
            2 -> {
                //文件重命名
                ToastUtil.show(mContext, getString(R.string.knowledge_rename_success))
                dataArray[currentPosition].fileName = reName
                dataArray[currentPosition].modifyDate =
                    TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS)
                // Row index plus one skips the header row; only this row is rebound, with no
                // reload.
                fliesCheckAdapter.notifyItemChanged(currentPosition + 1)
            }
            3, 6 -> {
                //删除成功
                ToastUtil.show(mContext, getString(R.string.mail_detail_delete_success2))
                // deletingBean is the row whose delete was last confirmed; its position is looked
                // up again when this response arrives.
                val removedPosition = deletingBean?.let { dataArray.indexOf(it) } ?: -1
                if (removedPosition >= 0) {
                    // fileSize is lowered only for a file row, so it keeps matching the number of
                    // file rows for the select-all check.
                    if (dataArray[removedPosition].isFolder != 1) fileSize--
                    dataArray.removeAt(removedPosition)
                    // The row is removed at removedPosition + 1 to skip the header row. The rows after
                    // it are then rebound. Example: with 5 items, deleting index 2 removes adapter row
                    // 3. dataArray then holds 4, so 4 - 2 = 2 rows are rebound from adapter row 3.
                    fliesCheckAdapter.notifyItemRemoved(removedPosition + 1)
                    fliesCheckAdapter.notifyItemRangeChanged(
                        removedPosition + 1,
                        dataArray.size - removedPosition
                    )
                }
            }
            4 -> {
                //文件夹
                ToastUtil.show(mContext, getString(R.string.knowledge_rename_success))
                dataArray[currentPosition].folderName = reName
                dataArray[currentPosition].modifyDate =
                    TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS)
                fliesCheckAdapter.notifyItemChanged(currentPosition + 1)
            }
            5, 8, 9 -> {
                //新增空间/文件夹 或 批量删除
                ToastUtil.show(
                    mContext,
                    if (code == 9) getString(R.string.mail_detail_delete_success2) else getString(R.string.settingsuccess)
                )
                // These three codes reload page 1 instead of editing dataArray, so new entries and
                // batch removals come straight from the server.
                pagenum = 1
                getMyDocumentData()
            }
            7 -> {
                // Only the first URL of the urls array is downloaded, into the "MXEmail/" folder
                // argument, named from the row at currentPosition; a blank or empty array does
                // nothing.
                val jsonStr = response as JsonObject
                val jsonElementPhotoAlbum = jsonStr["urls"]
                if (!PatternUtil.isJsonBlank(jsonStr, "urls")) {
                    val jsonArray = jsonElementPhotoAlbum.asJsonArray
                    if (jsonArray.size() > 0) {
                        var jurl = jsonArray[0].asString
                        downloadFilePresenter.downloadFile(
                            mContext, jurl, "MXEmail/",
                            dataArray[currentPosition].fileName + "." + dataArray[currentPosition].fileExtName
                        )
                    }
                }

            }
            10 -> {
                //文件上传
                ToastUtil.show(mContext, getString(R.string.uploaded_successfully))
                pagenum = 1
                getMyDocumentData()
            }
            11 -> {
                // Code 11 comes from getRequestArrayAsQuery, so the response is an array; its
                // first object is passed on together with the query used to build the request.
                val jsonArray = response as JsonArray
                handleAnnexUrl(jsonArray[0].asJsonObject, query)
            }
            else -> {
            }
        }
    }

    /**
     * Acts only when downloadURL is present. The name comes from the query map built in
     * onItemSeeFileListener and passes through PatternUtil.getRemoveRichText before both go to
     * MethodManage.handleAnnexUrl.
     */
    private fun handleAnnexUrl(jsonObject: JsonObject, query: MutableMap<String, Any>?) {
        if (jsonObject.has("downloadURL")) {
            val elementPhotoAlbum = jsonObject["downloadURL"]
            val url: String = elementPhotoAlbum.asString
            val fileName: String = PatternUtil.getRemoveRichText(query?.get("fileName").toString())
            MethodManage.handleAnnexUrl(mContext, fileName, url)
        }
    }

    /**
     * Pull-to-refresh reloads page 1 with the current folder, filter and keyword.
     */
    override fun onRefresh() {
        pagenum = 1
        getMyDocumentData()
    }

    override fun onLoadMore() {
        // Example: 20 rows held with totalNum 45 requests page 2; at 45 of 45 the footer is closed
        // without a request.
        if (dataArray.size < totalNum) {
            pagenum++
            getMyDocumentData()
        } else {
            inflate.recyFiles.loadMoreComplete()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. Request codes 0 and 1 come from the system picker and ask for
        // storage permissions before uploading; every other code goes to the library picker
        // helper, and its first selected path is uploaded.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                0, 1 -> {
                    this.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                        object : PermissionsListener {
                            override fun onGranted() {
                                // A single pick sets data.data; several picks arrive as clipData,
                                // which is checked only when data.data is null.
                                if (data!!.data != null) {
                                    handleFile(data.data!!)
                                } else if (data.clipData != null) {
                                    handleMultipleFiles(data.clipData!!)
                                }
                            }

                            override fun onDenied(deniedPermissions: List<String>, isNeverAskAgain: Boolean) {
                                ToastUtil.showToast(getString(R.string.toast_show12))
                            }
                        })
                }
                else -> {
                    if (data != null) {
                        val zFilePaths = ZFileContent.getZFileHelp().getSelectData(baseContext, requestCode, resultCode, data)
                        if (zFilePaths.isNotEmpty()) {
                            val path = zFilePaths[0].filePath
                            uploadFilePresenter.uploadImage(0, oss, path)
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets cameImages, then adds each picked item and starts its upload right after adding it,
     * in item order.
     */
    fun handleMultipleFiles(clipData: ClipData) {
        cameImages.clear()
        for (i in 0 until clipData.itemCount) {
            val data = clipData.getItemAt(i).uri
            val file: FileResponse = getPathFromUri(data)
            cameImages.add(file)
            startUpLoadFiles(i)
        }
    }

    /**
     * A single pick resets the list to this one file and uploads index 0.
     */
    fun handleFile(uri: Uri) {
        cameImages.clear()
        val file: FileResponse = getPathFromUri(uri)
        cameImages.add(file)
        startUpLoadFiles(0)
    }

    /**
     * 获取文件路径
     *
     * @param uri
     * @return
     */
    private fun getPathFromUri(uri: Uri): FileResponse {
        // Resolves the Uri with the Android 10+ helper or the older one. If no path comes back,
        // url and size stay unset; otherwise size is the getFileOrFilesSize result for argument 1,
        // truncated to an integer string.
        val file = FileResponse()
        var afterPath: String? = null
        afterPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //android 10 及以上
            UriToPathUtils.uriToFileApiQ(mContext, uri)
        } else {
            UriToPathUtils.getPathByUri(mContext, uri)
        }
        if (afterPath != null) {
            val fileSize: Double = FileUtils.getFileOrFilesSize(afterPath, 1)
            file.url = afterPath
            file.size = fileSize.toInt().toString()
        }
        return file
    }

    //根据 选择文件 调用开始上传
    private fun startUpLoadFiles(p: Int) {
        // Uploads cameImages[p] with the current oss; progress and completion return through
        // uploadProgressSuccess and uploadImageSuccess.
        val file = cameImages[p]
        uploadFilePresenter.uploadImage(0, oss, file.url)
    }

    /**
     * Unwinds folders one level at a time, like the title back button; the system back finishes
     * the activity only when step is empty.
     */
    override fun onBackPressed() {
        if (step!!.size > 0) {
            if (step!!.size == 1) {
                folderId = folderSource
                folderPath = "/$folderId"
                step!!.clear()
                stepPath.clear()
                if (classifyState == 0) {
                    cloudState = true
                    inflate.rlyBottom.visibility = View.GONE
                }
            } else {
                folderId = step!![step!!.lastIndex - 1]
                folderPath = stepPath[stepPath.lastIndex - 1]
                step!!.removeAt(step!!.lastIndex)
                stepPath.removeAt(stepPath.lastIndex)
            }
            pagenum = 1
            getMyDocumentData()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progressDialog = null
        // Any queued message 1 is dropped here; one sent by a later progress callback finds the
        // dialog null and does nothing.
        handler.removeMessages(1)
        // Also removes posted runnables, such as the dismiss queued by uploadProgressSuccess, so
        // none of them runs after destruction.
        handler.removeCallbacksAndMessages(null)
    }
}
