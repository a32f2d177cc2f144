/*
 * Runs the assistant chat screen and drives one live answer at a time. ask() adds a question row
 * and an empty answer row to msgList, bumps answerCode and posts the question through mPresenter.
 * Stream events come back on another thread, are moved to the main thread, dropped unless they
 * carry the current answerCode, and folded into the answer row's items, with items[0] holding the
 * skill chain and thinking text. "[DONE]" or an error ends the answer, and "[DONE]" also reloads
 * the records. Records, tools, the voice token and uploads go through defaultPresenter and
 * uploadPresenter, and onSuccess and showErrorMsg tell the replies apart by request code.
 */
package com.fm.mxemail.views.assistant.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.speech.EventListener
import com.baidu.speech.EventManager
import com.baidu.speech.EventManagerFactory
import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.base.BaseActivity
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.databinding.ActivityAiAssistantBinding
import com.fm.mxemail.https.GsonUtils
import com.fm.mxemail.https.HttpManager
import com.fm.mxemail.model.bean.AiAssistantBean
import com.fm.mxemail.model.bean.AssistantChatRecord
import com.fm.mxemail.model.bean.AssistantChatRecordType
import com.fm.mxemail.model.bean.AssistantLastTool
import com.fm.mxemail.model.response.FileResponse
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.PatternUtil
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.views.assistant.adapter.AiAssistantChatAdapter
import com.fm.mxemail.views.assistant.adapter.AssistantChatRecordAdapter
import com.fm.mxemail.views.assistant.adapter.AssistantLastAskAdapter
import com.fm.mxemail.views.assistant.contract.AiAssistantContract
import com.fm.mxemail.views.assistant.contract.AssistantUploadFileContract
import com.fm.mxemail.views.assistant.presenter.AiAssistantPresenter
import com.fm.mxemail.views.assistant.presenter.AssistantUploadFilePresenter
import com.fm.mxemail.widget.FluidColorfulFrameDrawable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File

/**
 * 智能助手: the chat with the AI assistant. A question goes to the AI host, whose answer streams
 * back as events (skill chain, thinking, text, table/chart, record link, follow-up questions,
 * "[DONE]") that build one answer row. The right drawer lists the past questions; the tools row
 * and the header's recent questions ask again with one tap. Holding the talk bar asks by voice:
 * the words recognised while it is held are asked when it is let go.
 */
class AiAssistantActivity : BaseActivity<AiAssistantPresenter>(), AiAssistantContract.View,
    DefaultContract.View, AssistantUploadFileContract.View, EventListener {

    /**
     * The request codes 2 to 5 and the answer codes above CHAT_CODES share one code space in
     * onSuccess and showErrorMsg, so they must never overlap; PICK_FILE and RECORD_AUDIO are only
     * used as activity and permission request codes.
     */
    companion object {
        private const val REQUEST_RECORDS = 2
        private const val REQUEST_TOOLS = 3
        private const val REQUEST_UPLOAD = 4
        private const val REQUEST_VOICE_TOKEN = 5
        private const val PICK_FILE = 101
        private const val RECORD_AUDIO = 102

        /** Each question streams under its own code (CHAT_CODES + n): an answer given up on may still send. */
        private const val CHAT_CODES = 1000

        // rows of the chat list (AiAssistantChatAdapter)
        private const val ROW_TEXT = 1
        private const val ROW_FILE = 2
        private const val ROW_HEADER = 3
        private const val ROW_ANSWER = 4

        // parts of an answer (AiAssistantChatItemAdapter)
        private const val PART_TEXT = 1
        /**
         * A PART_* value goes in the style of an entry in an answer row's items, while a ROW_*
         * value goes in the style of an entry in msgList, so ROW_TEXT and PART_TEXT can both be 1
         * without clashing.
         */
        private const val PART_CHART = 3
        private const val PART_LOADING = 4
        private const val PART_FOLLOW_UP = 5
        private const val PART_TABLE = 6
        private const val PART_JUMP = 7
    }

    private val inflate by lazy { ActivityAiAssistantBinding.inflate(layoutInflater) }
    private val defaultPresenter by lazy { DefaultPresenter(this) }
    private val uploadPresenter by lazy { AssistantUploadFilePresenter(this) }
    /**
     * Index 0 is the header row added in loadData; showConversation clears the list down to it and
     * keeps it.
     */
    private val msgList = ArrayList<AiAssistantBean>()
    private lateinit var chatAdapter: AiAssistantChatAdapter
    private val recordAdapter = AssistantChatRecordAdapter()
    private val toolAdapter = AssistantLastAskAdapter()
    /**
     * Holds the last page the drawer loaded, which may be a keyword search; drawer positions and
     * showConversation both read from it.
     */
    private var records = ArrayList<AssistantChatRecord.ChatRecord>()

    /** The conversation the next question belongs to; the AI host names a new one. */
    private var chatId = ""
    /**
     * This is the answer row still receiving events, or null when none is streaming; stream events
     * that arrive while it is null are ignored.
     */
    private var answer: AiAssistantBean? = null
    /**
     * Starts at CHAT_CODES and is raised before each question is sent, so the first question
     * streams under 1001, the next under 1002, and so on.
     */
    private var answerCode = CHAT_CODES
    /**
     * Used only to measure how long the answer thought before its first text.
     */
    private var askTime = 0L
    /**
     * Holds the uploaded file waiting to go with the next question; ask() takes it and clears it.
     */
    private var attachment: FileResponse? = null

    /** Speech recognition of the talk bar, with the AI host's voice token. */
    private var asr: EventManager? = null
    private var voiceToken = ""
    /**
     * speaking means the bar is held and the microphone permission is granted; listening means
     * "asr.start" was sent and "asr.finish" has not come yet; spoken collects the final results of
     * the current press.
     */
    private var speaking = false
    private var listening = false
    private var spoken = ""

    override fun getLayoutId(): View {
        return inflate.root
    }

    override fun initPresenter() {
        mPresenter.init(this)
    }

    override fun loadData() {
        msgList.add(AiAssistantBean().apply {
            style = ROW_HEADER
            isReceive = true
        })
        // The adapter is built after the header row is added, so the header is always the first
        // row it shows.
        chatAdapter = AiAssistantChatAdapter(mContext, msgList, false)
        chatAdapter.setFluidDrawable(FluidColorfulFrameDrawable(mContext))
        chatAdapter.setChatMsgType(1)
        chatAdapter.setOnItemClickListener(chatListener)
        inflate.rvMsg.layoutManager = LinearLayoutManager(mContext)
        // an answer row changes with every streamed piece: no change animation (it would flicker)
        inflate.rvMsg.itemAnimator = null
        inflate.rvMsg.adapter = chatAdapter

        inflate.rvTools.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        inflate.rvTools.adapter = toolAdapter
        toolAdapter.setOnItemClickListener(object : AssistantLastAskAdapter.OnItemClickListener {
            override fun onClickItemLastAskListener(input: String) {
                ask(input)
            }
        })

        val drawer = inflate.includeDrawerLeft
        drawer.rvRecord.layoutManager = LinearLayoutManager(mContext)
        drawer.rvRecord.adapter = recordAdapter
        recordAdapter.setOnItemClickListener(object : AssistantChatRecordAdapter.OnItemClickListener {
            override fun onItemClickListener(position: Int) {
                // Checks the position because records is swapped out whenever a load or search
                // finishes.
                if (position < records.size) showConversation(records[position].chatId)
            }
        })
        asr = EventManagerFactory.create(mContext, "asr")
        asr?.registerListener(this)
        setOnClick()
        // An empty keyword also makes onSuccess refresh the header's recent questions.
        loadRecords("")
        defaultPresenter.getRequestArrayAsQuery(REQUEST_TOOLS, HttpManager.URLRequestArrayQueryMap.getAiHelperLastTools)
    }

    private fun setOnClick() {
        inflate.back.setOnClickListener { finish() }
        // The records drawer sits at the END edge, which is the right side in left-to-right
        // layouts.
        inflate.rlManage.setOnClickListener { inflate.drawerLayout.openDrawer(GravityCompat.END) }
        inflate.ivSend.setOnClickListener { ask(inflate.etInput.text.toString()) }
        inflate.etInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                ask(inflate.etInput.text.toString())
                true
            } else false
        }
        inflate.ivMore.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            startActivityForResult(intent, PICK_FILE)
        }
        inflate.ivFileDelete.setOnClickListener { showAttachment(null) }
        inflate.ivRecord.setOnClickListener { showSpeakBar(true) }
        inflate.ivModule.setOnClickListener { showSpeakBar(false) }
        // The listener returns true for every event, so the bar gets the UP or CANCEL that follows
        // each DOWN.
        inflate.flyPushToTalk.setOnTouchListener { _, event -> onPushToTalk(event) }
        inflate.ivTalkie.setOnClickListener { startActivity(Intent(mContext, AUIAICallInCallActivity::class.java)) }
        inflate.includeDrawerLeft.tvSearch.setOnClickListener {
            // Searching with an empty field reloads the unfiltered page and so refreshes the
            // header's recent questions too.
            loadRecords(inflate.includeDrawerLeft.etSearch.text.toString().trim())
        }
    }

    private fun showSpeakBar(speak: Boolean) {
        inflate.llyInput.visibility = if (speak) View.GONE else View.VISIBLE
        inflate.llyInputSpeak.visibility = if (speak) View.VISIBLE else View.GONE
        if (speak) closeKeyboard()
    }

    /** Hold to talk: recognition runs while the bar is held (once the voice token is there). */
    @SuppressLint("ClickableViewAccessibility")
    private fun onPushToTalk(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Without the permission, the press only asks for it; speaking stays false, so the
                // matching release returns at once.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), RECORD_AUDIO)
                    return true
                }
                speaking = true
                spoken = ""
                inflate.layoutVoice.visibility = View.VISIBLE
                inflate.wxVoiceButton.isPressed = true
                // The token is fetched on the first press only; onSuccess starts listening when it
                // arrives, but only if the bar is still held.
                if (StringUtil.isBlank(voiceToken)) {
                    defaultPresenter.postRequestObjectAsBody(
                        REQUEST_VOICE_TOKEN, HashMap(), HttpManager.URLRequestObjectAsBodyKey.getAliVoiceToken
                    )
                } else {
                    startListening()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // This skips releases whose press asked for the permission instead of starting.
                if (!speaking) return true
                speaking = false
                inflate.wxVoiceButton.isPressed = false
                // While recognition runs, stopping it makes the engine send "asr.finish", which
                // hides the voice panel and asks. If the bar is let go before the token arrived,
                // nothing was started, so the panel is hidden here.
                if (listening) {
                    asr?.send("asr.stop", null, null, 0, 0)
                } else {
                    inflate.layoutVoice.visibility = View.GONE
                }
            }
        }
        return true
    }

    private fun startListening() {
        val params = JSONObject()
        params.put("token", voiceToken)
        params.put("accept-audio-volume", false)
        // Along with the token, the engine is given a PCM file in the app cache to record into;
        // each press reuses the same path.
        params.put("outfile", File(cacheDir, "ai_voice.pcm").absolutePath)
        listening = true
        asr?.send("asr.start", params.toString(), null, 0, 0)
    }

    /** The recognition's events, on the main thread: results while held, "asr.finish" once let go. */
    override fun onEvent(name: String?, params: String?, data: ByteArray?, offset: Int, length: Int) {
        // Only the pieces marked "final_result" are appended; for example, final results "客户" and
        // "列表" in one press give spoken = "客户列表".
        if (name == "asr.partial" && !StringUtil.isBlank(params)) {
            val json = JSONObject(params!!)
            if (json.optString("result_type") == "final_result") spoken += json.optString("best_result")
        } else if (name == "asr.finish") {
            // Once recognition has ended, the panel goes away even when nothing was recognised; in
            // that case a toast is shown instead of asking.
            listening = false
            inflate.layoutVoice.visibility = View.GONE
            if (StringUtil.isBlank(spoken)) {
                ToastUtil.show(mContext, getString(R.string.ai_assistant_voice_none))
            } else {
                ask(spoken)
            }
        }
    }

    private fun loadRecords(keyword: String) {
        val body = HashMap<String, Any>()
        // Only the first page is requested, and its size comes from the app config; the keyword
        // goes in the body so onSuccess can tell a search from a full load.
        body["accessToken"] = App.getConfig().comToken
        body["pageNo"] = 1
        body["pageSize"] = App.getConfig().pageSize
        body["keyword"] = keyword
        inflate.includeDrawerLeft.progressCircular.visibility = View.VISIBLE
        defaultPresenter.postRequestObjectAsBody(REQUEST_RECORDS, body, HttpManager.URLRequestObjectAsBodyKey.getAiHelperChatRecord)
    }

    /** Sends a question (with the attached file, if any) and opens the answer row it fills. */
    private fun ask(question: String) {
        // Blank input sends nothing. Any answer still streaming is ended first, so at most one
        // answer row is filling at a time.
        val text = question.trim()
        if (text.isEmpty()) return
        stopAnswer()
        // The attachment is read before showAttachment(null) clears it further down.
        val file = attachment
        msgList.add(AiAssistantBean().apply {
            role = "user"
            content = text
            if (file != null) {
                style = ROW_FILE
                this.file = file
            } else {
                style = ROW_TEXT
            }
        })
        val reply = AiAssistantBean().apply {
            role = "assistant"
            style = ROW_ANSWER
            isReceive = true
            isLoading = 0
        }
        // The loading part always sits at items[0]; onAnswerEvent and finishAnswer rely on that
        // index for the chain and thinking state.
        reply.items.add(AiAssistantBean().apply {
            style = PART_LOADING
            isLoading = 1
        })
        msgList.add(reply)
        answer = reply
        // The new code makes any later events from the answer just given up on fail the code check
        // in onAnswerEvent.
        answerCode++
        askTime = System.currentTimeMillis()
        // Both the question row and the answer row are inserted at once; the list ends with them.
        chatAdapter.notifyItemRangeInserted(msgList.size - 2, 2)
        inflate.rvMsg.scrollToPosition(msgList.size - 1)
        inflate.etInput.setText("")
        showAttachment(null)
        closeKeyboard()

        val params = HashMap<String, Any>()
        params["chatId"] = chatId
        // chatId is still empty for the first question of a new screen; a "chat" event from the
        // stream fills it in for the questions that follow.
        params["input"] = if (file == null) text else questionWithFile(text, file)
        mPresenter.postAiAssistantChat(answerCode, params)
    }

    /** A question with a file goes as the item list the records keep ({"item_list": [...]}). */
    private fun questionWithFile(text: String, file: FileResponse): String {
        // For example, a question "总结" with report.pdf attached is sent as
        // {"item_list":[{"type":"text","text":"总结"},{"type":"file","file":{"file_url":...,"file_name":"report.pdf","file_type":"pdf","file_size":...}}]},
        // which questionRow reads back.
        val items = JsonArray()
        items.add(JsonObject().apply {
            addProperty("type", "text")
            addProperty("text", text)
        })
        items.add(JsonObject().apply {
            addProperty("type", "file")
            add("file", JsonObject().apply {
                addProperty("file_url", file.url)
                addProperty("file_name", file.name)
                addProperty("file_type", file.fileKey)
                addProperty("file_size", file.size)
            })
        })
        return JsonObject().apply { add("item_list", items) }.toString()
    }

    /** One event of the answer stream; it arrives on the reading thread. */
    override fun onEventStreamSuccess(bean: AiAssistantBean, code: Int) {
        // Every list and view change happens on the main thread, so the event is handed over
        // before anything is touched.
        runOnUiThread { onAnswerEvent(bean, code) }
    }

    private fun onAnswerEvent(event: AiAssistantBean, code: Int) {
        // Events are dropped when no answer is open, or when they belong to an earlier question's
        // code.
        val reply = answer ?: return
        if (code != answerCode) return
        // The answer ends here, the stream is closed, and the records reload so the drawer and the
        // header show the new question.
        if (event.content == "[DONE]") {
            finishAnswer()
            mPresenter.closeHttpRequest()
            loadRecords("")
            return
        }
        val loading = reply.items[0]
        when (event.type) {
            "chat" -> chatId = event.content
            "chain" -> {
                // Each new skill step marks the earlier ones as done and is itself added as
                // running.
                for (chain in loading.chains) chain.isLoading = false
                loading.chains.add(loading.AssistantFollowUp().apply {
                    content = event.content
                    isLoading = true
                })
            }
            "think" -> {
                loading.contentType = "think"
                // Thinking text goes to the newest chain step, or to the loading part itself when
                // no chain step has come yet.
                if (loading.chains.isEmpty()) {
                    loading.chainTxt += event.content
                } else {
                    loading.chains[loading.chains.size - 1].thinkTxt += event.content
                }
            }
            "text" -> {
                // The think time is fixed once, at the first text after thinking; for example,
                // text arriving 2500 ms after the question gives time "2.5". Answers without
                // thinking get no time.
                if (StringUtil.isBlank(reply.time) && loading.contentType == "think") {
                    reply.time = String.format("%.1f", (System.currentTimeMillis() - askTime) / 1000f)
                }
                for (chain in loading.chains) chain.isLoading = false
                // Text pieces join the last part while it is text; after a table, jump or
                // follow-up part, the next text starts a new text part.
                var part = reply.items[reply.items.size - 1]
                if (part.style != PART_TEXT) {
                    part = AiAssistantBean().apply { style = PART_TEXT }
                    reply.items.add(part)
                }
                part.content += event.content
            }
            "table" -> reply.items.add(AiAssistantBean().apply {
                // A table event that carries chart data becomes a chart part, and one without
                // chart data becomes a plain table.
                style = if (ListUtils.isEmpty(event.charts)) PART_TABLE else PART_CHART
                content = event.content
                tops = event.tops
                entitys = event.entitys
                charts = event.charts
                chartLegend = event.chartLegend
            })
            "jump" -> reply.items.add(AiAssistantBean().apply {
                style = PART_JUMP
                content = event.content
                msgType = event.msgType
            })
            "follow" -> reply.items.add(AiAssistantBean().apply {
                style = PART_FOLLOW_UP
                content = event.content
            })
        }
        // Only the answer row is rebound, and the list follows the stream down to the bottom.
        chatAdapter.notifyItemChanged(msgList.indexOf(reply))
        inflate.rvMsg.scrollToPosition(msgList.size - 1)
    }

    /** Gives up the answer still streaming: its reading stops at its next line. */
    private fun stopAnswer() {
        // Does nothing when no answer is open; otherwise the stream is broken off and the row
        // closed, with late events then caught by the code check.
        if (answer != null) {
            mPresenter.breakHttpRequest()
            finishAnswer()
        }
    }

    /** The answer row stops its loading look; nothing more is added to it. */
    private fun finishAnswer() {
        val reply = answer ?: return
        answer = null
        // The row moves from 0, set in ask(), to 1, the value rows loaded from records also carry;
        // all its chain steps stop running.
        reply.isLoading = 1
        for (chain in reply.items[0].chains) chain.isLoading = false
        chatAdapter.notifyItemChanged(msgList.indexOf(reply))
    }

    /** Shows the questions and answers of one past conversation, oldest first. */
    private fun showConversation(id: String) {
        // The conversation is built only from the records the drawer currently holds, and later
        // questions continue it under its chatId.
        stopAnswer()
        chatId = id
        while (msgList.size > 1) msgList.removeAt(msgList.size - 1)
        for (record in records.filter { it.chatId == id }.sortedBy { it.createDate }) {
            msgList.add(questionRow(record))
            val reply = AiAssistantBean().apply {
                role = "assistant"
                style = ROW_ANSWER
                isReceive = true
                isLoading = 1
            }
            // An empty loading part keeps index 0 as in a live answer, so the real parts start at
            // index 1 in both cases.
            reply.items.add(AiAssistantBean().apply { style = PART_LOADING })
            for (generate in record.generate ?: arrayListOf()) {
                for (message in generate.messageList ?: arrayListOf()) {
                    // Only the assistant's messages become answer parts; other roles in a generate
                    // entry are skipped.
                    if (message.role != "assistant") continue
                    reply.items.add(answerPart(message))
                }
            }
            // The record's output strings become the follow-up question parts after the answer.
            for (followUp in record.output ?: arrayListOf()) {
                reply.items.add(AiAssistantBean().apply {
                    style = PART_FOLLOW_UP
                    content = followUp
                })
            }
            msgList.add(reply)
        }
        chatAdapter.notifyDataSetChanged()
        inflate.rvMsg.scrollToPosition(msgList.size - 1)
        inflate.drawerLayout.closeDrawer(GravityCompat.END)
    }

    private fun questionRow(record: AssistantChatRecord.ChatRecord): AiAssistantBean {
        val row = AiAssistantBean().apply {
            role = "user"
            style = ROW_TEXT
            content = record.input ?: ""
        }
        // Inputs starting with "{" are the item lists that questionWithFile sends; the text item
        // gives the row's text, and a file item turns the row into a file row.
        if (!StringUtil.isBlank(record.input) && record.input.startsWith("{")) {
            row.content = ""
            for (item in GsonUtils.GsonToBean(record.input, AssistantChatRecordType::class.java).item_list) {
                if (item.type == "text") {
                    row.content = item.text ?: ""
                } else if (item.type == "file" && item.file != null) {
                    row.style = ROW_FILE
                    row.file = FileResponse().apply {
                        url = item.file.file_url
                        name = item.file.file_name
                        fileKey = item.file.file_type
                        size = item.file.file_size
                    }
                }
            }
        }
        return row
    }

    private fun answerPart(message: AssistantChatRecord.GenerateList.MessageList): AiAssistantBean {
        return when (message.contentType) {
            "table" -> GsonUtils.GsonToBean(message.message, AiAssistantBean::class.java).apply {
                style = if (ListUtils.isEmpty(charts)) PART_TABLE else PART_CHART
            }
            "jump" -> AiAssistantBean().apply {
                style = PART_JUMP
                content = message.message ?: ""
                msgType = message.msgType ?: ""
            }
            else -> AiAssistantBean().apply {
                style = PART_TEXT
                content = message.message ?: ""
            }
        }
    }

    /**
     * The tool, recent-question and follow-up taps all send their text as a new question through
     * ask().
     */
    private val chatListener = object : AiAssistantChatAdapter.OnItemClickListener {
        override fun onClickItemLastToolsListener(input: String) {
            ask(input)
        }

        override fun onClickItemLastAskListener(input: String) {
            ask(input)
        }

        override fun onClickJumpDetailListener(jsonStr: String, msgType: String) {
            openRecord(jsonStr, msgType)
        }

        override fun onClickItemNewAddCustomListener(input: String, textContent: String) {
            // task rows (customer / follow-up / schedule cards) are not among the answer parts
            // the AI host streams to this screen
        }

        // Scrolling to the row and then by the list's height shows the row's bottom, which matters
        // when the row is taller than the screen.
        override fun onScrollToBottomClickListener(position: Int) {
            inflate.rvMsg.scrollToPosition(position)
            inflate.rvMsg.scrollBy(0, inflate.rvMsg.height)
        }

        override fun onCleanFollowUpViewListener(type: String, position: Int) {
            ask(type)
        }
    }

    /** Opens the record an answer links to: {"keyId": ...} of the module msgType. */
    private fun openRecord(jsonStr: String, moduleCode: String) {
        // Links that are not JSON, or that have no keyId, are ignored.
        if (!StringUtil.isJsonString(jsonStr)) return
        val json = GsonUtils.StringToGson(jsonStr)
        if (PatternUtil.isJsonBlank(json, "keyId")) return
        val intent = Intent()
        // The msgType value "NewBF001" opens the customer detail screen, and any other value opens
        // the bill detail screen; the screens are named by class name string.
        if (moduleCode == "NewBF001") {
            intent.setClassName(this, "com.fm.mxemail.views.custom.activity.CustomDetailActivity")
            intent.putExtra("ToCustomDetailPage", 1)
        } else {
            intent.setClassName(this, "com.fm.mxemail.views.bill.activity.NewBillDetailActivity")
            intent.putExtra("ToBillDetailPage", 1)
        }
        // The record's keyId is passed as "quotaId", and the module code as "ModuleFlag".
        intent.putExtra("quotaId", json["keyId"].asString)
        intent.putExtra("ModuleFlag", moduleCode)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_FILE && resultCode == Activity.RESULT_OK) {
            // Only a successful pick that returned a URI is uploaded; a cancelled pick changes
            // nothing.
            data?.data?.let { upload(it) }
        }
    }

    /** Uploads the picked file as the attachment of the next question. */
    private fun upload(uri: Uri) {
        // The display name comes from the content provider; the last path segment is used when it
        // has none, and "file" when the URI has no path.
        var name = uri.lastPathSegment ?: "file"
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0)
        }
        // The whole file is read into memory before upload; when no stream can be opened, the
        // method returns without any message.
        val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        val part = MultipartBody.Part.createFormData(
            "file", name, bytes.toRequestBody("application/octet-stream".toMediaTypeOrNull())
        )
        // The attachment bar appears only after the upload succeeds, in onSuccess.
        uploadPresenter.UploadFile(listOf(part), REQUEST_UPLOAD)
    }

    private fun showAttachment(file: FileResponse?) {
        attachment = file
        inflate.llyAddFile.visibility = if (file == null) View.GONE else View.VISIBLE
        if (file != null) {
            inflate.tvFileName.text = file.name
            // The size line stays empty when the upload reply carries no size.
            inflate.tvFileSize.text = if (StringUtil.isBlank(file.size)) "" else FileUtils.FormetFileSize(file.size.toLong())
        }
    }

    override fun onSuccess(response: Any?, code: Int, body: MutableMap<String, Any>?, query: MutableMap<String, Any>?) {
        when (code) {
            REQUEST_RECORDS -> {
                inflate.includeDrawerLeft.progressCircular.visibility = View.GONE
                val result = GsonUtils.GsonToBean(response.toString(), AssistantChatRecord::class.java)
                // A reply without dataList leaves the drawer empty instead of null.
                records = result.dataList ?: arrayListOf()
                recordAdapter.setDataNotify(records)
                // Only a load without a keyword refreshes the header, with at most its first three
                // records, so search results never replace the recent questions.
                if (StringUtil.isBlank(body?.get("keyword")?.toString())) {
                    chatAdapter.changedItemAskList(ArrayList(records.take(3)))
                }
            }
            REQUEST_TOOLS -> {
                // Each tool's Chinese name is wrapped as a record input, the shape the tools
                // adapter lists; an empty reply hides the tools row.
                val tools: List<AssistantLastTool> = GsonUtils.GsonToObject(
                    response.toString(), object : TypeToken<List<AssistantLastTool>>() {}.type
                )
                val asks = ArrayList<AssistantChatRecord.ChatRecord>()
                for (tool in tools) {
                    asks.add(AssistantChatRecord().ChatRecord().apply { input = tool.toolNameCn })
                }
                toolAdapter.setDataNotify(asks)
                inflate.rvTools.visibility = if (asks.isEmpty()) View.GONE else View.VISIBLE
            }
            REQUEST_VOICE_TOKEN -> {
                // A missing token leaves voiceToken empty, so the next press asks for it again.
                voiceToken = GsonUtils.StringToGson(response.toString())["token"]?.asString ?: ""
                if (speaking && !StringUtil.isBlank(voiceToken)) startListening()
            }
            REQUEST_UPLOAD -> {
                // The response is turned back into JSON and read as a FileResponse; for example, a
                // name "report.pdf" then gives fileKey "pdf", and a name with no dot gives "".
                val file = GsonUtils.GsonToBean(GsonUtils.GsonString(response), FileResponse::class.java)
                // the file's kind (its extension) picks the icon of the question row
                file.fileKey = file.name.substringAfterLast('.', "")
                showAttachment(file)
            }
        }
    }

    /**
     * Neither method shows anything, so requests run without a loading view here.
     */
    override fun showLoading(content: String?, code: Int) {
    }

    override fun stopLoading(code: Int) {
    }

    override fun showErrorMsg(msg: String?, code: Int) {
        // Errors can come from the stream thread, so everything is done on the main thread.
        runOnUiThread {
            if (code == REQUEST_RECORDS) inflate.includeDrawerLeft.progressCircular.visibility = View.GONE
            // An error on the current answer's code only closes its row; errors under older answer
            // codes are shown but change no row.
            if (code == answerCode) finishAnswer()
            if (code == REQUEST_VOICE_TOKEN) {
                // A failed token request ends the press just as a release would, so the bar and
                // panel reset.
                speaking = false
                inflate.wxVoiceButton.isPressed = false
                inflate.layoutVoice.visibility = View.GONE
            }
            if (!StringUtil.isBlank(msg)) ToastUtil.showToast(msg)
        }
    }

    override fun onDestroy() {
        // Leaving the screen breaks any open answer stream and cancels the recognition before the
        // listener is removed.
        mPresenter.breakHttpRequest()
        asr?.send("asr.cancel", "{}", null, 0, 0)
        asr?.unregisterListener(this)
        super.onDestroy()
    }
}
