/*
 * Renders the AI assistant chat as a RecyclerView list and picks each row's layout from the bean's
 * style value, with a default row for any style outside 1 to 6. onCreateViewHolder inflates the
 * binding for a style, and onBindViewHolder fills it. Received text and task and query results are
 * rendered as Markdown through one shared Markwon instance, attachments get an icon chosen from
 * their file key, and the header, list, task and online-query rows hold nested adapters. Rows
 * whose isLoading is 0 layer one shared fluid drawable over a white background and start it, while
 * other rows cancel it. Clicks and scroll requests leave through the single OnItemClickListener,
 * and the fluid drawable, scroll flag and message type set through the setters are read only when
 * a row is bound.
 */
package com.fm.mxemail.views.assistant.adapter

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.R
import com.fm.mxemail.app.App
import com.fm.mxemail.databinding.ItemAssistantHeaderBinding
import com.fm.mxemail.databinding.ItemAssistantImgBinding
import com.fm.mxemail.databinding.ItemAssistantListBinding
import com.fm.mxemail.databinding.ItemAssistantOnlineQueryBinding
import com.fm.mxemail.databinding.ItemAssistantTaskBinding
import com.fm.mxemail.databinding.ItemAssistantTextBinding
import com.fm.mxemail.databinding.ItemCustomAddStyleDefaultBinding
import com.fm.mxemail.model.bean.AiAssistantBean
import com.fm.mxemail.model.bean.AssistantChatRecord
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.MethodManage
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.widget.CustomPop
import com.fm.mxemail.widget.FluidColorfulFrameDrawable
import com.fm.mxemail.widget.selecttext.SelectTextEvent
import com.fm.mxemail.widget.selecttext.SelectTextEventBus
import com.fm.mxemail.widget.selecttext.SelectTextHelper

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.linkify.LinkifyPlugin

/**
 * mList is held by reference, so rows reflect the host's list as it is when they bind. A null list
 * gives zero items, which keeps the `!!` reads in getItemViewType and onBindViewHolder from ever
 * running on it.
 */
class AiAssistantChatAdapter(
    private val mContext: Context, private val mList: List<AiAssistantBean>?,
    private val isGroup: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * These values are compared against AiAssistantBean.style in onCreateViewHolder, and any other
     * style falls through to ItemDefaultHolder.
     */
    companion object {
        //用户文本消息
        private const val VIEW_TYPE_1 = 1

        //用户图片及文件
        private const val VIEW_TYPE_2 = 2

        //头部固定工具
        private const val VIEW_TYPE_3 = 3

        //问题模板列表
        private const val VIEW_TYPE_4 = 4

        //任务执行链
        private const val VIEW_TYPE_5 = 5

        //联网查询
        private const val VIEW_TYPE_6 = 6
    }

    private val sharedPool = RecyclerView.RecycledViewPool()
    /**
     * Built once per adapter and reused for every row, with GFM tables and autolinked URLs
     * enabled.
     */
    private val markDown: Markwon = Markwon.builder(mContext)
        .usePlugin(TablePlugin.create(mContext))  // 启用表格支持
        .usePlugin(LinkifyPlugin.create()) // 启用链接解析
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureTheme(builder: MarkwonTheme.Builder) {
                // Links found by the linkify plugin and in Markdown are drawn in pure blue.
                builder.linkColor(Color.BLUE) // 设置链接颜色
            }

            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
            }
        }).build()


    //打字机效果
    private val delayPerChar = 30L
    /**
     * Interval in milliseconds between cursor toggles in startCursorBlink, so the cursor flips
     * twice a second.
     */
    private val blinkingDuration = 500L//光标闪烁频率

    /**
     * Recent questions shown by the header row, replaced wholesale by changedItemAskList.
     */
    private var itemAsks = ArrayList<AssistantChatRecord.ChatRecord>()
    fun changedItemAskList(list: ArrayList<AssistantChatRecord.ChatRecord>) {
        itemAsks = list
        // Only position 0 is refreshed, so this relies on the header row being the first item of
        // mList.
        notifyItemChanged(0)
    }

    /**
     * When true, the last text row asks the host to scroll once its height changes; the flag is
     * also copied into each nested list adapter at bind time.
     */
    private var autoScrollToBottom = true
    fun setAutoScrollToBottom(autoScrollToBottom: Boolean) {
        this.autoScrollToBottom = autoScrollToBottom
    }

    /**
     * Copied into each AiAssistantChatItemAdapter when a list row is bound, so a change affects
     * only rows bound afterwards.
     */
    private var msgType = 0
    fun setChatMsgType(type: Int) {
        msgType = type
    }

    private var fluidDrawable: FluidColorfulFrameDrawable? = null
    fun setFluidDrawable(frameDrawable: FluidColorfulFrameDrawable) {
        fluidDrawable = frameDrawable
    }

    /**
     * The bean's style is returned unchanged as the view type, so the style values must match the
     * VIEW_TYPE constants.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mList!![position]
        return item.style
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_1 -> {
                val inflate =
                    ItemAssistantTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderText(inflate)
            }

            VIEW_TYPE_2 -> {
                val inflate =
                    ItemAssistantImgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderImg(inflate)
            }

            VIEW_TYPE_3 -> {
                val inflate =
                    ItemAssistantHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The header's nested adapter is created once per holder and kept on it, so
                // binding only pushes new data into it. Its clicks are forwarded to mListener as
                // it stands at click time.
                inflate.rvAsk.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                val adapter = AssistantLastAskAdapter()
                inflate.rvAsk.adapter = adapter
                adapter.setOnItemClickListener(object : AssistantLastAskAdapter.OnItemClickListener {
                    override fun onClickItemLastAskListener(input: String) {
                        mListener?.onClickItemLastAskListener(input)
                    }
                })
                ViewHolderHeader(inflate, adapter)
            }

            VIEW_TYPE_4 -> {
                val inflate =
                    ItemAssistantListBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                ViewHolderList(inflate)

            }

            VIEW_TYPE_5 -> {
                val inflate =
                    ItemAssistantTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolderTask(inflate)
            }

            VIEW_TYPE_6 -> {
                val inflate =
                    ItemAssistantOnlineQueryBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                ViewHolderOnlineQuery(inflate)
            }

            else -> {
                val inflate =
                    ItemCustomAddStyleDefaultBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                ItemDefaultHolder(inflate)
            }
        }
    }


    /**
     * The position captured by the listeners below is the one passed at bind time, not a position
     * looked up again when they fire.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mList!![position]
        val gravity: Int
        if (holder is ViewHolderText) {
            // Received replies use dark text on the white bubble and sent messages use white text
            // on the blue bubble.
            holder.inflate.tvContent.setTextColor(if (bean.isReceive) Color.parseColor("#111111") else Color.WHITE)
            if (bean.isReceive) {
                gravity = Gravity.START
                // The bubble is aligned left for replies and right for the user's messages by
                // changing its FrameLayout gravity.
                setGravity(holder.inflate.llyBody, gravity)

                // An isLoading value of 0 draws the white shape with the shared fluid drawable
                // layered on top.
                if (bean.isLoading == 0) {
                    val drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_solid_white3)
                    val layerDrawable = LayerDrawable(arrayOf(drawable, fluidDrawable))
                    holder.inflate.llyContent.background = layerDrawable
                    // One fluidDrawable is shared by every loading row, so setFluidDrawable must
                    // be called before any item with isLoading == 0 is bound, or the !! here
                    // throws. Each loading row starts it, so that it redraws that row too; a
                    // running fluid is not restarted.
                    fluidDrawable!!.startFluid()
                } else {
                    holder.inflate.llyContent.setBackgroundResource(R.drawable.shape_solid_white3)
                    // Because the drawable is shared, binding any row that is not loading cancels
                    // the fluid for every row still layering it, until a loading row is bound
                    // again.
                    fluidDrawable?.cancelFluid()
                }

                // While stopCursor is false the reply is re-rendered as Markdown on each bind;
                // once it is true, tvContent keeps the text it already holds.
                if (!bean.stopCursor) {
                    markDown.setMarkdown(holder.inflate.tvContent, bean.content)
                    // Only the last row registers this one-shot listener. It reports the row after
                    // the first layout that moves the bottom edge and then removes itself; if the
                    // height never changes, it stays attached.
                    if (autoScrollToBottom && position == itemCount - 1) {
                        holder.itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                                oldTop: Int, oldRight: Int, oldBottom: Int
                            ) {
                                if (bottom != oldBottom) {
                                    mListener?.onScrollToBottomClickListener(position)
                                    v.removeOnLayoutChangeListener(this)
                                }
                            }
                        })
                    }
                }
            } else {
                gravity = Gravity.END
                setGravity(holder.inflate.llyBody, gravity)
                holder.inflate.llyContent.setBackgroundResource(R.drawable.shape_solid_blue5)
                // The user's own text is shown as plain text, not Markdown.
                holder.inflate.tvContent.text = bean.content
            }
            // Returning true consumes the long press, so only the copy pop reacts to it.
            holder.inflate.tvContent.setOnLongClickListener {
                showCustomPop(holder.inflate.tvContent, bean, position)
                true
            }
        } else if (holder is ViewHolderImg) {
            holder.inflate.tvContent.text = bean.content
            holder.inflate.name.text = bean.file.name
            // A non-blank size must parse as a Long, or toLong throws; a blank size leaves the
            // attribute empty.
            holder.inflate.attribute.text = if (!StringUtil.isBlank(bean.file.size)) {
                FileUtils.FormetFileSize(bean.file.size.toLong())
            } else {
                ""
            }
            // fileKey is matched as a file extension to choose the icon.
            handleAnnexUrl(holder.inflate.image, bean.file.fileKey)
            holder.inflate.llyBody.setOnClickListener {
                // A tap hands the file name and URL to MethodManage to open the attachment.
                MethodManage.handleAnnexUrl(mContext, bean.file.name, bean.file.url)
            }
        } else if (holder is ViewHolderHeader) {
            // With an empty list, rlyAsk's visibility is left as the layout or the previous bind
            // set it.
            if (itemAsks.size > 0) {
                holder.inflate.rlyAsk.visibility = View.VISIBLE
                holder.adapter.setDataNotify(itemAsks)
            }
            // A null realName shows an empty name rather than "null".
            holder.inflate.tvName.text = App.getConfig().realName ?: ""
            holder.inflate.ivBossAssistant.setOnClickListener {
                // The fixed tool label is the value the host receives to identify the action.
                mListener?.onClickItemLastToolsListener("一键智能汇报")
            }
        } else if (holder is ViewHolderList) {
            //问题条件列表
            if (bean.isLoading == 0) {
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_solid_white3)
                val layerDrawable = LayerDrawable(arrayOf(drawable, fluidDrawable))
                holder.inflate.rvList.background = layerDrawable
                fluidDrawable!!.startFluid()
            } else {
                holder.inflate.rvList.setBackgroundResource(R.drawable.shape_solid_white3)
                fluidDrawable?.cancelFluid()
            }

            // Each bind builds a new layout manager and item adapter from bean.items, so the
            // nested list always reflects the bean's current items, flags and think time.
            holder.inflate.rvList.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            val itemAdapter = AiAssistantChatItemAdapter(mContext, bean.items)
            holder.inflate.rvList.adapter = itemAdapter
            itemAdapter.setAutoScrollToBottom(autoScrollToBottom)
            itemAdapter.setChatMsgType(msgType)
            itemAdapter.setThinkTime(bean.time)
            itemAdapter.setOnItemClickListener(object : AiAssistantChatItemAdapter.OnItemClickListener {
                override fun onScrollToBottomClickListener(index: Int) {
                    // The nested index is ignored and the outer row's position is reported, so the
                    // host scrolls to this whole row.
                    mListener?.onScrollToBottomClickListener(position)
                }

                override fun onCleanFollowUpViewListener(content: String) {
                    // The nested content is passed up with the outer row's position so the host
                    // can tell which row it came from.
                    mListener?.onCleanFollowUpViewListener(content, position)
                }

                override fun onClickJumpDetailListener(jsonStr: String, msgType: String) {
                    mListener?.onClickJumpDetailListener(jsonStr, msgType)
                }

            })

        } else if (holder is ViewHolderTask) {
            if (bean.isLoading == 0) {
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_solid_white3)
                val layerDrawable = LayerDrawable(arrayOf(drawable, fluidDrawable))
                holder.inflate.llyBody.background = layerDrawable
                fluidDrawable!!.startFluid()
            } else {
                holder.inflate.llyBody.setBackgroundResource(R.drawable.shape_solid_white3)
                fluidDrawable?.cancelFluid()
            }

            // The content view is hidden first and shown again only for non-blank content, so a
            // recycled row does not keep an earlier message's text.
            holder.inflate.tvContent.visibility = View.GONE
            if (!StringUtil.isBlank(bean.chainTxt)) {
                val spannableStringBuilder = SpannableStringBuilder()
                // The label ends with a space that the ImageSpan below replaces. For example, the
                // label is 8 characters long, so the span covers index 7 to 8, the trailing space,
                // which draws the task icon in its place.
                spannableStringBuilder.append("智能识别技能： ")

                // The icon is required, because `!!` throws if the drawable cannot be loaded.
                val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_ai_task)!!
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                spannableStringBuilder.setSpan(
                    ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
                    spannableStringBuilder.length - 1,
                    spannableStringBuilder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append(" ")
                // The prefix and the whole chain text are coloured purple as one span.
                val content = "任务处理：" + bean.chainTxt
                val colorSpan = ForegroundColorSpan(Color.parseColor("#6931FF"))
                val spannable = SpannableString(content)
                spannable.setSpan(colorSpan, 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannableStringBuilder.append(spannable)

                holder.inflate.tvLoadingTxt.text = spannableStringBuilder
                // Once chainTxt is present, the loading indicator gives way to the label; a blank
                // chainTxt leaves both views as they were.
                holder.inflate.llyLoading.visibility = View.GONE
                holder.inflate.rlyLabel.visibility = View.VISIBLE
            }

            // Codes 1003 to 1005 show a create button whose text names the record type, and 1006
            // to 1008 hide it. Any other code leaves icon, label and button as the recycled view
            // had them.
            when (bean.msgType) {
                "1003" -> {
                    holder.inflate.ivClassify.setImageResource(R.mipmap.icon_ai_customer)
                    holder.inflate.tvLabelClassify.text = "「客户信息」："
                    holder.inflate.tvAdd.text = "一键新建客户"
                    holder.inflate.tvAdd.visibility = View.VISIBLE
                }

                "1004" -> {
                    holder.inflate.ivClassify.setImageResource(R.mipmap.icon_ai_follow_up)
                    holder.inflate.tvLabelClassify.text = "「客户跟进」："
                    holder.inflate.tvAdd.text = "一键新建跟进"
                    holder.inflate.tvAdd.visibility = View.VISIBLE
                }

                "1005" -> {
                    holder.inflate.ivClassify.setImageResource(R.mipmap.icon_ai_schedule)
                    holder.inflate.tvLabelClassify.text = "「客户日程」："
                    holder.inflate.tvAdd.text = "一键新建日程"
                    holder.inflate.tvAdd.visibility = View.VISIBLE
                }

                "1006" -> {
                    holder.inflate.ivClassify.setImageResource(R.mipmap.icon_ai_schedule)
                    holder.inflate.tvLabelClassify.text = "「跟进情况分析」："
                    holder.inflate.tvAdd.visibility = View.GONE
                }

                "1007" -> {
                    holder.inflate.ivClassify.setImageResource(R.mipmap.icon_ai_schedule)
                    holder.inflate.tvLabelClassify.text = "「报价情况分析」："
                    holder.inflate.tvAdd.visibility = View.GONE
                }

                "1008" -> {
                    holder.inflate.ivClassify.setImageResource(R.mipmap.icon_ai_schedule)
                    holder.inflate.tvLabelClassify.text = "「订单情况分析」："
                    holder.inflate.tvAdd.visibility = View.GONE
                }

                else -> {

                }
            }

            if (!StringUtil.isBlank(bean.content)) {
                holder.inflate.tvContent.visibility = View.VISIBLE
                // toMarkdown returns a styled Spanned that is set directly as the text, instead of
                // having Markwon bind the TextView.
                holder.inflate.tvContent.text = markDown.toMarkdown(bean.content)
            }

            holder.inflate.tvAdd.setOnClickListener {
                // The button's current text is sent as the action name together with the raw,
                // unrendered content.
                val text = holder.inflate.tvAdd.text.toString()
                mListener?.onClickItemNewAddCustomListener(text, bean.content)
            }

        } else if (holder is ViewHolderOnlineQuery) {
            if (bean.isLoading == 0) {
                val drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_solid_white3)
                val layerDrawable = LayerDrawable(arrayOf(drawable, fluidDrawable))
                holder.inflate.llyBody.background = layerDrawable
                fluidDrawable!!.startFluid()
            } else {
                holder.inflate.llyBody.setBackgroundResource(R.drawable.shape_solid_white3)
                fluidDrawable?.cancelFluid()
            }

            // The query answer is always rendered, even while the row is loading.
            markDown.setMarkdown(holder.inflate.tvContent, bean.content)
            // A non-empty chain list gets a fresh adapter on every bind. An empty or null one
            // detaches the adapter so a recycled row shows no stale chains.
            if (!ListUtils.isEmpty(bean.chains)) {
                holder.inflate.rvOnline.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                val adapter = AssistantOnlineQueryAdapter()
                holder.inflate.rvOnline.adapter = adapter
                adapter.setDataNotify(bean.chains)
            } else {
                holder.inflate.rvOnline.adapter = null
            }
        }
    }


    /**
     * The view's parent must be a FrameLayout, or the cast throws ClassCastException. The params
     * are changed in place, so the new gravity applies on the next layout pass.
     */
    private fun setGravity(view: View, gravity: Int) {
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = gravity
    }


    /**
     * Opens a single-item pop anchored on the long-pressed text, whose copy action copies the
     * whole message content.
     */
    private fun showCustomPop(targetView: View, msgBean: AiAssistantBean, position: Int) {
        val msgPop = CustomPop(mContext, targetView, false)
        msgPop.addItem(R.mipmap.icon_chat_copy, R.string.copy,
            object : CustomPop.onSeparateItemClickListener {
                override fun onClick() {
                    copy(null, msgBean.content)
                    msgPop.dismiss() // 确保弹出窗解除
                }
            })
        msgPop.setItemWrapContent()
        msgPop.setPopPlaceState(true)
        msgPop.show()
    }

    /**
     * Resolves the string resource and shows it through the String overload.
     */
    private fun toast(strId: Int) {
        val str = mContext.getString(strId)
        toast(str)
    }

    private fun toast(str: String) {
        // The application context is used so the toast does not depend on the activity that owns
        // the list.
        Toast.makeText(mContext.applicationContext, str, Toast.LENGTH_SHORT).show()
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }


    /**
     * Every open selection pop is closed through the event bus before the clipboard is written.
     * The helper, when one is given, is then reset, and a confirmation toast is shown.
     */
    private fun copy(mSelectableTextHelper: SelectTextHelper?, selectedText: String) {
        //关闭所有的长按pop
        SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissAllPop"))

        // 复制到粘贴板
        val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The message text serves as both the clip label and its content.
        val clip = ClipData.newPlainText(selectedText, selectedText)
        clipboard.setPrimaryClip(clip)
        mSelectableTextHelper?.reset()
        toast(mContext.getString(R.string.goods_copied_clipboard))
    }


    // 添加回收方法用于事件总线
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // A recycled text holder leaves the select-text event bus and cancels its typewriter
        // animator, so a reused view is not driven by the previous message.
        super.onViewRecycled(holder)
        if (holder is ViewHolderText) {
            SelectTextEventBus.getInstance().unregister(holder)
            holder.stopAnimations() // 停止所有动画
        }
    }


    /**
     * Shows the MsgBean pop after the given delay, posted on the view's own message queue.
     */
    private fun postShowCustomPop(duration: Long, view: View, textMsgBean: MsgBean) {
        view.removeCallbacks {
            showNewCustomPop(view, textMsgBean)
        }
        view.postDelayed({
            showNewCustomPop(view, textMsgBean)
        }, duration)
    }


    private fun showNewCustomPop(targetView: View, msgBean: MsgBean?) {
        // A null msgBean throws here, and a type of 1 selects the alternate pop placement.
        val popPlaceState: Boolean = if (msgBean!!.type == 1) {
            true
        } else {
            false
        }
        val popup = CustomPop(mContext, targetView, popPlaceState)
        popup.addItem(R.mipmap.icon_session_copy, R.string.copy,
            object : CustomPop.onSeparateItemClickListener {
                override fun onClick() {
                    ToastUtil.show(mContext, mContext.getString(R.string.goods_copied_clipboard))
                }
            })
        popup.setPopPlaceState(msgBean.isReceive)
        popup.show()
    }


    /**
     * Each text holder owns at most one typewriter animator at a time.
     */
    inner class ViewHolderText(val inflate: ItemAssistantTextBinding) : RecyclerView.ViewHolder(inflate.root) {
        private var currentAnimator: ValueAnimator? = null

        /**
         * Cancels any running animator, then animates revealedCount from its current value up to
         * the content length, writing each value back into the bean so a later rebind keeps the
         * progress.
         */
        fun startTypewriterAnimation(position: Int) {
            currentAnimator?.cancel()
            val item = mList!![position]
            currentAnimator = ValueAnimator.ofInt(item.revealedCount, item.content.length).apply {
                addUpdateListener { animator -> //RecyclerView 直接更新数据
                    item.revealedCount = animator.animatedValue as Int
                    updateText(item)
                }
                // The duration is the remaining characters times delayPerChar. For example, 100
                // characters with 40 already revealed run for 60 × 30 = 1800 ms at a constant
                // rate.
                duration = (item.content.length - item.revealedCount) * delayPerChar
                interpolator = LinearInterpolator()
                start()
            }
        }

        fun updateText(item: AiAssistantBean) {
            // take clamps to the content length, so a revealedCount past the end shows the whole
            // text.
            val text = item.content.take(item.revealedCount)
            // While showCursor is set, a "|" is appended after the revealed text as the cursor.
            val displayText = if (item.showCursor) "$text|" else text
            val spannable = SpannableString(displayText)
            if (item.showCursor) {
                spannable.setSpan(
                    ForegroundColorSpan(Color.BLUE), text.length, text.length + 1,  // 设置单个字符颜色
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // This uses the same one-shot scroll listener as bind, with position here being the
            // holder's own position.
            if (!item.stopCursor) {
                markDown.setMarkdown(inflate.tvContent, spannable.toString())
                if (autoScrollToBottom && position == itemCount - 1) {
                    itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                            oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            if (bottom != oldBottom) {
                                mListener?.onScrollToBottomClickListener(position)
                                v.removeOnLayoutChangeListener(this)
                            }
                        }
                    })
                }
            }
        }

        //光标闪烁效果
        fun startCursorBlink() {
            // The bean is read once, at the holder's adapter position when the blink starts. The
            // runnable toggles the cursor and reposts every 500 ms only while the text is fully
            // revealed, so starting it before the typewriter finishes ends the blink on its first
            // run.
            val item = mList!![adapterPosition]
            inflate.tvContent.post(object : Runnable {
                override fun run() {
                    if (item.revealedCount >= item.content.length) {
                        item.showCursor = !item.showCursor
                        updateText(item)
                        inflate.tvContent.postDelayed(this, blinkingDuration)
                    }
                }
            })
        }

        /**
         * The animator is cancelled, and its last revealedCount stays in the bean.
         */
        fun stopAnimations() {
            currentAnimator?.cancel()
            inflate.tvContent.removeCallbacks(null)
        }
    }

    inner class ViewHolderImg(val inflate: ItemAssistantImgBinding) : RecyclerView.ViewHolder(inflate.root)
    inner class ViewHolderHeader(
        val inflate: ItemAssistantHeaderBinding,
        val adapter: AssistantLastAskAdapter,
    ) : RecyclerView.ViewHolder(inflate.root)

    inner class ViewHolderList(val inflate: ItemAssistantListBinding) : RecyclerView.ViewHolder(inflate.root)
    inner class ViewHolderTask(val inflate: ItemAssistantTaskBinding) : RecyclerView.ViewHolder(inflate.root)
    inner class ViewHolderOnlineQuery(val inflate: ItemAssistantOnlineQueryBinding) :
        RecyclerView.ViewHolder(inflate.root)

    inner class ItemDefaultHolder(val inflate: ItemCustomAddStyleDefaultBinding) :
        RecyclerView.ViewHolder(inflate.root)


    /**
     * There is only one listener; until it is set, every forwarded event is dropped.
     */
    private var mListener: OnItemClickListener? = null
    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    /**
     * All row clicks, nested-list events and scroll requests reach the host through these
     * callbacks.
     */
    interface OnItemClickListener {
        fun onClickItemLastToolsListener(input: String)
        fun onClickItemLastAskListener(input: String)
        fun onClickJumpDetailListener(jsonStr: String, msgType: String)
        fun onClickItemNewAddCustomListener(input: String, textContent: String)
        fun onScrollToBottomClickListener(position: Int)
        fun onCleanFollowUpViewListener(type: String, position: Int)
    }


    /**
     * This extension is declared inside the adapter, so it can only be called within its scope. It
     * animates an index from 0 to the text length and shows that prefix, and empty text returns at
     * once. For example, 10 characters at 33 ms each take 330 ms.
     */
    fun TextView.animateCharacterByCharacter(text: String, delay: Long = 33L) {
        if (text.isEmpty()) return

        val valueAnimator = ValueAnimator.ofInt(0, text.length).apply {
            duration = delay * text.length
            repeatCount = 0
            addUpdateListener { anim ->
                val index = anim.animatedValue as Int
                this@animateCharacterByCharacter.text = text.substring(0, index)
            }
        }
        valueAnimator.start()
    }


    /**
     * Matching ignores case, so for example "XLSX" and "xlsx" both get type_xml. Any extension not
     * listed, including an empty one, falls through to type_none.
     */
    private fun handleAnnexUrl(
        fileType: ImageView, urlType: String,
    ) {
        if (urlType.equals("docx", true) || urlType.equals("doc", true)) {
            fileType.setBackgroundResource(R.mipmap.type_word)
        } else if (urlType.equals("xml", true) || urlType.equals("xmls", true) || urlType.equals(
                "xlsx", true
            ) || urlType.equals("xls", true)
        ) {
            fileType.setBackgroundResource(R.mipmap.type_xml)
        } else if (urlType.equals("ppt", true) || urlType.equals("ppts", true)) {
            fileType.setBackgroundResource(R.mipmap.type_ppt)
        } else if (urlType.equals("pdf", true)) {
            fileType.setBackgroundResource(R.mipmap.type_pdf)
        } else if (urlType.equals("jpeg", true) || urlType.equals("png", true) || urlType.equals(
                "jpg", true
            ) || urlType.equals("GIF", true) || urlType.equals("gif", true) || urlType.equals(
                "webp", true
            )
        ) {
            fileType.setBackgroundResource(R.mipmap.type_image)
        } else if (urlType.equals("mp4", true) || urlType.equals("MOV", true) || urlType.equals(
                "WMV", true
            ) || urlType.equals("AVI", true) || urlType.equals("webm", true)
        ) {
            fileType.setBackgroundResource(R.mipmap.type_video)
        } else if (urlType.equals("txt", true)) {
            fileType.setBackgroundResource(R.mipmap.type_txt)
        } else {
            fileType.setBackgroundResource(R.mipmap.type_none)
        }
    }


}
