/*
 * Renders the AI assistant chat as a RecyclerView, picking a row layout from each
 * AiAssistantBean's style: markdown text, file attachment, chart with table, a thinking/loading
 * block, follow-up suggestions, a plain table and a jump link, with an empty default row for any
 * other style. onCreateViewHolder inflates the binding and, for chart and loading rows, builds
 * their nested adapters once; onBindViewHolder pushes the bean's data into the holder and installs
 * click handlers. Adapter-wide values set by the host (auto-scroll flag, chat message type, think
 * time) are read only when a row is next bound. User actions go back to the host through
 * OnItemClickListener, while follow-up rows are removed from the shared list here.
 */
package com.fm.mxemail.views.assistant.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fm.mxemail.R
import com.fm.mxemail.databinding.ItemAssistantChartBinding
import com.fm.mxemail.databinding.ItemAssistantClickJumpBinding
import com.fm.mxemail.databinding.ItemAssistantFollowUpBinding
import com.fm.mxemail.databinding.ItemAssistantImgBinding
import com.fm.mxemail.databinding.ItemAssistantLoadingBinding
import com.fm.mxemail.databinding.ItemAssistantNewTextBinding
import com.fm.mxemail.databinding.ItemAssistantTableBinding
import com.fm.mxemail.databinding.ItemCustomAddStyleDefaultBinding
import com.fm.mxemail.dialog.AssistantOpenTableDialog
import com.fm.mxemail.model.bean.AiAssistantBean
import com.fm.mxemail.model.bean.MsgBean
import com.fm.mxemail.utils.DeepCopy
import com.fm.mxemail.utils.FileUtils
import com.fm.mxemail.utils.ListUtils
import com.fm.mxemail.utils.StringUtil
import com.fm.mxemail.utils.ToastUtil
import com.fm.mxemail.widget.CustomPop
import com.fm.mxemail.widget.selecttext.SelectTextEvent
import com.fm.mxemail.widget.selecttext.SelectTextEventBus
import com.fm.mxemail.widget.selecttext.SelectTextHelper

import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.linkify.LinkifyPlugin

import java.util.ArrayList

/**
 * mList is the caller's list and is changed here when follow-ups are dismissed; when it is null
 * the adapter reports zero items.
 */
class AiAssistantChatItemAdapter(private val mContext: Context, private val mList: ArrayList<AiAssistantBean>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mListener: OnItemClickListener? = null
    /**
     * One view pool for the horizontal header lists of every table and chart row, so header cells
     * can be reused across rows.
     */
    private val sharedPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Built once in init and reused for every text row; the table plugin renders markdown tables
     * and the linkify plugin turns bare URLs into links.
     */
    private var markDown: Markwon? = null
    /**
     * When true, the last text or loading row asks the listener to scroll to it once its height
     * changes.
     */
    private var autoScrollToBottom = true
    /**
     * Read by loading rows: 1 shows chain steps as a list, any other value shows the single chain
     * text or the loading label.
     */
    private var msgType = 0
    /**
     * Thinking duration in seconds, shared by all loading rows; blank means thinking is still in
     * progress.
     */
    private var time: String = ""
    fun setAutoScrollToBottom(autoScrollToBottom: Boolean) {
        this.autoScrollToBottom = autoScrollToBottom
    }

    fun setChatMsgType(msgType: Int) {
        this.msgType = msgType
    }

    fun setThinkTime(time: String) {
        this.time = time
    }

    /**
     * Values match AiAssistantBean.style: 1 text, 2 file, 3 chart, 4 loading, 5 follow-up, 6
     * table, 7 jump; any other style gets the default row.
     */
    companion object {
        private const val VIEW_TYPE_1 = 1
        private const val VIEW_TYPE_2 = 2
        private const val VIEW_TYPE_3 = 3
        private const val VIEW_TYPE_4 = 4
        private const val VIEW_TYPE_5 = 5
        private const val VIEW_TYPE_6 = 6
        private const val VIEW_TYPE_7 = 7
    }

    init {
        markDown = Markwon.builder(mContext)
            .usePlugin(TablePlugin.create(mContext)) // 创建 TablePlugin
            .usePlugin(LinkifyPlugin.create()) // 添加 LinkifyPlugin 以支持链接
            .build()
    }

    /**
     * The bean's style is used directly as the view type, so a new style needs a constant, a
     * branch in onCreateViewHolder and one in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return mList!![position].style
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_6 -> {
                val inflate = ItemAssistantTableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolderTable(inflate)
            }

            VIEW_TYPE_5 -> {
                val inflate =
                    ItemAssistantFollowUpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolderFollowUp(inflate)
            }

            VIEW_TYPE_1 -> {
                val inflate = ItemAssistantNewTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolderText(inflate)
            }

            VIEW_TYPE_2 -> {
                val inflate = ItemAssistantImgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolderImg(inflate)
            }

            // Chart rows build header and content adapters once here and keep them in the holder,
            // so binding only swaps data; the content adapter, its RecyclerView and the horizontal
            // scroll view are linked through listener objects.
            VIEW_TYPE_3 -> {
                val inflate = ItemAssistantChartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val topTabLayoutManager = LinearLayoutManager(mContext)
                topTabLayoutManager.orientation = RecyclerView.HORIZONTAL
                inflate.rvTabRight.layoutManager = topTabLayoutManager
                val topTabAdapter = AiTableHeaderAdapter()
                inflate.rvTabRight.adapter = topTabAdapter
                inflate.rvTabRight.setRecycledViewPool(sharedPool)
                inflate.recyclerContent.layoutManager = LinearLayoutManager(mContext)
                inflate.recyclerContent.setHasFixedSize(true)
                val contentAdapter = AiTableContentAdapter(mContext)
                inflate.recyclerContent.adapter = contentAdapter
                contentAdapter.setOnContentScrollListener(ChartContentScrollListener(inflate))
                inflate.recyclerContent.addOnScrollListener(ChartContentRecyclerScrollListener(contentAdapter))
                inflate.horScrollview.setOnCustomScrollChangeListener(ChartHorScrollListener(contentAdapter))
                // Charts get their one-time setup at creation; binding later only supplies data.
                inflate.barChart.initChart()
                inflate.lineChart.initChart()
                inflate.pieChart.initChart("")
                return ViewHolderChart(inflate, topTabAdapter, contentAdapter)
            }

            // Loading rows get a vertical list for chain steps, filled at bind time from the
            // bean's chains.
            VIEW_TYPE_4 -> {
                val inflate = ItemAssistantLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                inflate.rvLoading.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                val adapter = AssistantLoadingAdapter()
                inflate.rvLoading.adapter = adapter
                return ViewHolderLoading(inflate, adapter)
            }

            VIEW_TYPE_7 -> {
                val inflate =
                    ItemAssistantClickJumpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolderJump(inflate)
            }

            else -> {
                val inflate =
                    ItemCustomAddStyleDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ItemDefaultHolder(inflate)
            }
        }
    }

    /**
     * Dispatches on the holder class; ItemDefaultHolder has no branch, so unknown styles show the
     * default layout without data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mList!![position]
        // Unlike chart rows, table rows rebuild their header and content adapters and scroll links
        // on every bind.
        if (holder is ViewHolderTable) {
            //创建并设置表头的布局管理器
            val linearLayoutManager1 = LinearLayoutManager(mContext)
            linearLayoutManager1.orientation = RecyclerView.HORIZONTAL
            holder.inflate.rvTabRight.layoutManager = linearLayoutManager1
            //创建并设置表头的适配器
            val adapter1 = AiTableHeaderAdapter()
            holder.inflate.rvTabRight.adapter = adapter1
            holder.inflate.rvTabRight.setRecycledViewPool(sharedPool)
            //内容第1个布局管理器
            val linearLayoutManager3 = LinearLayoutManager(mContext)
            holder.inflate.recyclerContent.layoutManager = linearLayoutManager3
            holder.inflate.recyclerContent.setHasFixedSize(true)
            val adapter3 = AiTableContentAdapter(mContext)
            holder.inflate.recyclerContent.adapter = adapter3
            adapter3.setOnContentScrollListener(TableContentScrollListener(holder))
            // Clearing first stops scroll listeners from piling up when a recycled holder is bound
            // again.
            holder.inflate.recyclerContent.clearOnScrollListeners()
            holder.inflate.recyclerContent.addOnScrollListener(TableContentRecyclerScrollListener(adapter3))
            holder.inflate.horScrollview.setOnCustomScrollChangeListener(TableHorScrollListener(adapter3))
            adapter1.setDataNotify(bean.tops)
            adapter3.setDatas(bean.entitys)
        } else if (holder is ViewHolderFollowUp) {
            // Null content is shown as an empty string.
            holder.inflate.tvContent.text = if (bean.content != null) bean.content else ""
            holder.inflate.tvContent.setOnClickListener {
                mListener?.onCleanFollowUpViewListener(bean.content)
                // Tapping a suggestion reports its text, then removes every follow-up row. Walking
                // indices from the end means a removal never shifts an index not yet visited.
                // Example: size 4 with a follow-up at 2: it is removed, size becomes 3, and
                // notifyItemRangeChanged(2, 1) refreshes the row that slid into slot 2; removing
                // the last index skips the range update because nothing moved.
                for (i in mList.indices.reversed()) {
                    if (mList[i].style == VIEW_TYPE_5) {
                        mList.removeAt(i)
                        notifyItemRemoved(i)
                        if (i != mList.size) {
                            notifyItemRangeChanged(i, mList.size - i)
                        }
                    }
                }
            }
        } else if (holder is ViewHolderText) {
            // Markdown is rendered only while stopCursor is false; when it is true the TextView
            // keeps the text it already shows.
            if (!bean.stopCursor) {
                markDown!!.setMarkdown(holder.inflate.tvContent, bean.content)
            }
            // Long press opens the copy pop for the whole message content.
            holder.inflate.tvContent.setOnLongClickListener {
                val targetView: View = holder.inflate.tvContent
                showCustomPop(targetView, bean, position)
                true
            }


            // A recycled holder may still carry the listener from its previous bind, so it is
            // removed first; otherwise several scroll callbacks could fire for one row.
            holder.layoutChangeListener?.let { holder.itemView.removeOnLayoutChangeListener(it) }
            holder.layoutChangeListener = null
            // Only the last row gets the one-shot listener. Example: the last reply grows from
            // bottom 400 to 520 as markdown lays out, so bottom != oldBottom, the host is asked to
            // scroll to position, and the listener detaches itself.
            if (autoScrollToBottom && position == itemCount - 1) {
                val listener = object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        if (bottom != oldBottom) {
                            mListener?.onScrollToBottomClickListener(position)
                            v.removeOnLayoutChangeListener(this)
                        }
                    }
                }
                holder.layoutChangeListener = listener
                holder.itemView.addOnLayoutChangeListener(listener)
            }

        } else if (holder is ViewHolderImg) {
            holder.inflate.tvContent.text = bean.content
            holder.inflate.name.text = bean.file.name
            // The size is turned into a Long for FileUtils to format; the icon comes from fileKey
            // via handleAnnexUrl.
            holder.inflate.attribute.text = FileUtils.FormetFileSize(bean.file.size.toLong())
            handleAnnexUrl(holder.inflate.image, bean.file.fileKey)
        } else if (holder is ViewHolderChart) {
            holder.topTabAdapter.setDataNotify(bean.tops)
            // At most seven rows show inline, and subList is a view of bean.entitys, not a copy.
            // Example: 12 rows show rows 0 to 6 and reveal the open-table button, whose dialog
            // receives all 12.
            if (bean.entitys.size > 7) {
                holder.inflate.tvOpenTable.visibility = View.VISIBLE
                val entitys = bean.entitys.subList(0, 7)
                holder.contentAdapter.setDatas(entitys)
            } else {
                holder.inflate.tvOpenTable.visibility = View.GONE
                holder.contentAdapter.setDatas(bean.entitys)
            }

            holder.inflate.tvOpenTable.setOnClickListener {
                val assistantTableDialog = AssistantOpenTableDialog(mContext)
                assistantTableDialog.show()
                assistantTableDialog.setParameter(bean.tops, bean.entitys)
            }
            // Without legend entries the charts and the switcher are hidden and only the table
            // remains.
            if (bean.chartLegend.size == 0) {
                holder.inflate.barChart.visibility = View.GONE
                holder.inflate.lineChart.visibility = View.GONE
                holder.inflate.pieChart.visibility = View.GONE
                holder.inflate.llyChartSwitch.visibility = View.GONE
            } else {
                holder.inflate.llyChartSwitch.visibility = View.VISIBLE
                holder.inflate.barChart.setDataToChart(bean.charts, bean.chartLegend)
                // The line chart reads charts[0], so this branch relies on charts holding at least
                // one entry whenever chartLegend is non-empty.
                holder.inflate.lineChart.setDataToChart(bean.charts, bean.charts[0].legend, bean.chartLegend)
                holder.inflate.pieChart.setDataToChart(
                    DeepCopy.deepCopy(bean.charts),
                    true
                )
            }
            // Each of the four switcher buttons shows exactly one of table, bar, line and pie and
            // sets every icon so only the chosen one is selected; the open-table button returns
            // only in table mode with more than seven rows.
            holder.inflate.ivTable.setOnClickListener {
                holder.inflate.llyTable.visibility = View.VISIBLE
                holder.inflate.barChart.visibility = View.GONE
                holder.inflate.lineChart.visibility = View.GONE
                holder.inflate.pieChart.visibility = View.GONE
                holder.inflate.tvOpenTable.visibility = if (bean.entitys.size > 7) View.VISIBLE else View.GONE
                holder.inflate.ivTable.setImageResource(R.mipmap.icon_ai_table_selected)
                holder.inflate.ivBarChart.setImageResource(R.mipmap.icon_ai_bar)
                holder.inflate.ivLineChart.setImageResource(R.mipmap.icon_ai_line)
                holder.inflate.ivPieChart.setImageResource(R.mipmap.icon_ai_pie)
            }
            holder.inflate.ivBarChart.setOnClickListener {
                holder.inflate.llyTable.visibility = View.GONE
                holder.inflate.barChart.visibility = View.VISIBLE
                holder.inflate.lineChart.visibility = View.GONE
                holder.inflate.pieChart.visibility = View.GONE
                holder.inflate.tvOpenTable.visibility = View.GONE
                holder.inflate.ivTable.setImageResource(R.mipmap.icon_ai_table)
                holder.inflate.ivBarChart.setImageResource(R.mipmap.icon_ai_bar_selected)
                holder.inflate.ivLineChart.setImageResource(R.mipmap.icon_ai_line)
                holder.inflate.ivPieChart.setImageResource(R.mipmap.icon_ai_pie)
            }
            holder.inflate.ivLineChart.setOnClickListener {
                holder.inflate.llyTable.visibility = View.GONE
                holder.inflate.barChart.visibility = View.GONE
                holder.inflate.lineChart.visibility = View.VISIBLE
                holder.inflate.pieChart.visibility = View.GONE
                holder.inflate.tvOpenTable.visibility = View.GONE
                holder.inflate.ivTable.setImageResource(R.mipmap.icon_ai_table)
                holder.inflate.ivBarChart.setImageResource(R.mipmap.icon_ai_bar)
                holder.inflate.ivLineChart.setImageResource(R.mipmap.icon_ai_line_selected)
                holder.inflate.ivPieChart.setImageResource(R.mipmap.icon_ai_pie)
            }
            holder.inflate.ivPieChart.setOnClickListener {
                holder.inflate.llyTable.visibility = View.GONE
                holder.inflate.barChart.visibility = View.GONE
                holder.inflate.lineChart.visibility = View.GONE
                holder.inflate.pieChart.visibility = View.VISIBLE
                holder.inflate.tvOpenTable.visibility = View.GONE
                holder.inflate.ivTable.setImageResource(R.mipmap.icon_ai_table)
                holder.inflate.ivBarChart.setImageResource(R.mipmap.icon_ai_bar)
                holder.inflate.ivLineChart.setImageResource(R.mipmap.icon_ai_line)
                holder.inflate.ivPieChart.setImageResource(R.mipmap.icon_ai_pie_selected)
            }
        } else if (holder is ViewHolderLoading) {
            // The deep-think header appears only for beans whose contentType is think.
            if (!StringUtil.isBlank(bean.contentType) && bean.contentType == "think") {
                holder.inflate.rlyDeepThink.visibility = View.VISIBLE
            } else {
                holder.inflate.rlyDeepThink.visibility = View.GONE
            }
            holder.inflate.tvChainTxt.text = bean.chainTxt
            // A non-blank time means thinking has finished: the header shows the seconds taken and
            // the collapse icon becomes visible.
            if (!StringUtil.isBlank(time)) {
                holder.inflate.tvTime.text = "已深度思考（用时" + time + "秒）"
                holder.inflate.ivCloseDeep.visibility = View.VISIBLE
            } else {
                holder.inflate.tvTime.text = "正在思考中..."
                holder.inflate.ivCloseDeep.visibility = View.GONE
            }
            // In chain-list mode the single chain text is hidden and the list is shown only when
            // the bean has chain steps.
            if (msgType == 1) {
                holder.inflate.tvChainTxt.visibility = View.GONE
                val listChain = bean.chains
                if (!ListUtils.isEmpty(listChain)) {
                    holder.inflate.rvLoading.visibility = View.VISIBLE
                    holder.adapter.setDataNotify(listChain)
                }
            } else {
                holder.inflate.rvLoading.visibility = View.GONE
                // isLoading 1 shows the in-progress row built from the last chain step's content;
                // any other value shows the chain text unless the bean is collapsed.
                if (bean.isLoading == 1) {
                    holder.inflate.tvChainTxt.visibility = View.GONE
                    holder.inflate.llyLoading.visibility = View.VISIBLE
                    if (!ListUtils.isEmpty(bean.chains)) {
                        holder.inflate.tvLoadingTxt.text = "正在智能识别技能：" + bean.chains[bean.chains.size - 1].content
                        val builder = SpannableStringBuilder()
                        builder.append("智能识别技能： ")
                        val drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_ai_analysis)
                        // Bounds must be set before an ImageSpan can draw the drawable; the span
                        // covers the label's last character, the trailing space, so the icon takes
                        // its place.
                        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                        builder.setSpan(imageSpan, builder.length - 1, builder.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.append(" ")
                        val string = SpannableString("数据分析：" + bean.chains[bean.chains.size - 1].content)
                        // The step text is appended after the icon with one colour span over the
                        // whole string.
                        string.setSpan(ForegroundColorSpan(Color.parseColor("#6931FF")), 0, string.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.append(string)
                        holder.inflate.tvLoadingTxt.text = builder
                    }
                } else {
                    holder.inflate.tvChainTxt.visibility = if (bean.openChain) View.GONE else View.VISIBLE
                    holder.inflate.llyLoading.visibility = View.GONE
                }
            }
            // openChain true means collapsed, with chain text hidden and the down icon shown; the
            // click below flips the flag on the bean itself, so the choice survives rebinding.
            holder.inflate.ivCloseDeep.setImageResource(if (bean.openChain) R.mipmap.down_page else R.mipmap.up_page)
            holder.inflate.rlyDeepThink.setOnClickListener {
                if (bean.openChain) {
                    bean.openChain = false
                    holder.inflate.tvChainTxt.visibility = View.VISIBLE
                    holder.inflate.ivCloseDeep.setImageResource(R.mipmap.up_page)
                } else {
                    bean.openChain = true
                    holder.inflate.tvChainTxt.visibility = View.GONE
                    holder.inflate.ivCloseDeep.setImageResource(R.mipmap.down_page)
                }
            }
            // Same one-shot auto-scroll logic as text rows, so a loading block at the end of the
            // list also pulls the view down when it grows.
            holder.layoutChangeListener?.let { holder.itemView.removeOnLayoutChangeListener(it) }
            holder.layoutChangeListener = null
            if (autoScrollToBottom && position == itemCount - 1) {
                val listener = object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        if (bottom != oldBottom) {
                            mListener?.onScrollToBottomClickListener(position)
                            v.removeOnLayoutChangeListener(this)
                        }
                    }
                }
                holder.layoutChangeListener = listener
                holder.itemView.addOnLayoutChangeListener(listener)
            }
        } else if (holder is ViewHolderJump) {
            // The jump button hands the content and the bean's msgType to the host.
            holder.inflate.tvGo.setOnClickListener {
                mListener?.onClickJumpDetailListener(bean.content, bean.msgType)
            }
        }
    }

    /**
     * The pop has one copy item, which copies the full message content and then closes the pop.
     */
    private fun showCustomPop(targetView: View, msgBean: AiAssistantBean, position: Int) {
        val msgPop = CustomPop(mContext, targetView, false)
        msgPop.addItem(R.mipmap.icon_chat_copy, R.string.copy, object : CustomPop.onSeparateItemClickListener {
            override fun onClick() {
                copy(null, msgBean.content)
                msgPop.dismiss()
            }
        })
        msgPop.setItemWrapContent()
        msgPop.setPopPlaceState(true)
        msgPop.show()
    }

    private fun toast(str: String?) {
        Toast.makeText(mContext.applicationContext, str, Toast.LENGTH_SHORT).show()
    }
    /**
     * With a null list this returns zero, so RecyclerView never asks for a position and the
     * mList!! uses elsewhere are not reached.
     */
    override fun getItemCount(): Int {
        return if (mList != null) mList.size else 0
    }

    /**
     * Open selection pops are closed through the event bus first; the clip uses the text as both
     * label and content, the helper is reset only when one is passed, and a toast confirms the
     * copy.
     */
    private fun copy(mSelectableTextHelper: SelectTextHelper?, selectedText: String?) {
        //dismiss pop view
        SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissAllPop"))
        val clipboard: ClipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var clip: ClipData? = null
        clip = ClipData.newPlainText(selectedText, selectedText)
        clipboard.setPrimaryClip(clip)
        mSelectableTextHelper?.reset()
        val string: String = mContext.getString(R.string.goods_copied_clipboard)
        toast(string)
    }

    /**
     * Text holders are unregistered from SelectTextEventBus when their view is recycled.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ViewHolderText) SelectTextEventBus.getInstance().unregister(holder)
    }


    private fun postShowCustomPop(delay: Long, targetView: View, textMsgBean: MsgBean) {
        targetView.removeCallbacks { showNewCustomPop(targetView, textMsgBean) }
        targetView.postDelayed({ showNewCustomPop(targetView, textMsgBean) }, delay)
    }

    private fun showNewCustomPop(targetView: View, textMsgBean: MsgBean) {
        val customPop = CustomPop(mContext, targetView, textMsgBean.type == 1)
        customPop.addItem(R.mipmap.icon_session_copy, R.string.copy,
            object : CustomPop.onSeparateItemClickListener {
                override fun onClick() {
                    ToastUtil.show(mContext, mContext.getString(R.string.goods_copied_clipboard))
                }
            })
        customPop.setPopPlaceState(textMsgBean.isReceive)
        customPop.show()
    }

    /**
     * Only one listener is held; a new call replaces the old one and null turns callbacks off.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mListener = onItemClickListener
    }

    /**
     * Callbacks to the host: a scroll request when the last row grows, the chosen follow-up text,
     * and jump details.
     */
    interface OnItemClickListener {
        fun onScrollToBottomClickListener(position: Int)
        fun onCleanFollowUpViewListener(content: String)
        fun onClickJumpDetailListener(content: String, msgType: String)
    }


    inner class ViewHolderTable(val inflate: ItemAssistantTableBinding) : RecyclerView.ViewHolder(inflate.root)


    inner class ViewHolderFollowUp(val inflate: ItemAssistantFollowUpBinding) :
        RecyclerView.ViewHolder(inflate.root)

    /**
     * Keeps the auto-scroll listener attached by the last bind so the next bind can detach it.
     */
    inner class ViewHolderText(val inflate: ItemAssistantNewTextBinding) : RecyclerView.ViewHolder(inflate.root) {
        var layoutChangeListener: View.OnLayoutChangeListener? = null
    }

    inner class ViewHolderImg(val inflate: ItemAssistantImgBinding) : RecyclerView.ViewHolder(inflate.root)

    /**
     * Holds the adapters built in onCreateViewHolder so each bind reuses them instead of creating
     * new ones.
     */
    inner class ViewHolderChart(
        val inflate: ItemAssistantChartBinding,
        val topTabAdapter: AiTableHeaderAdapter,
        val contentAdapter: AiTableContentAdapter
    ) :
        RecyclerView.ViewHolder(inflate.root)

    inner class ViewHolderJump(val inflate: ItemAssistantClickJumpBinding) : RecyclerView.ViewHolder(inflate.root)

    /**
     * Keeps the chain-step adapter and the last auto-scroll listener for reuse and removal on
     * rebind.
     */
    inner class ViewHolderLoading(
        val inflate: ItemAssistantLoadingBinding,
        val adapter: AssistantLoadingAdapter
    ) : RecyclerView.ViewHolder(inflate.root) {
        var layoutChangeListener: View.OnLayoutChangeListener? = null
    }

    inner class ItemDefaultHolder(val inflate: ItemCustomAddStyleDefaultBinding) :
        RecyclerView.ViewHolder(inflate.root)

    /**
     * Maps a file extension to an icon by case-insensitive comparison; a null or unmatched value
     * falls through to type_none. Example: PDF picks type_pdf and mov picks type_video.
     */
    private fun handleAnnexUrl(ivFile: ImageView, urlTypes: String?) {
        if (urlTypes.equals("docx", ignoreCase = true) || urlTypes.equals(
                "doc",
                ignoreCase = true
            )
        ) {
            ivFile.setBackgroundResource(R.mipmap.type_word)
        } else if (urlTypes.equals("xml", ignoreCase = true) || urlTypes.equals(
                "xmls",
                ignoreCase = true
            ) || urlTypes.equals("xlsx", ignoreCase = true) || urlTypes.equals("xls", ignoreCase = true)
        ) {
            ivFile.setBackgroundResource(R.mipmap.type_xml)
        } else if (urlTypes.equals("ppt", ignoreCase = true) || urlTypes.equals("ppts", ignoreCase = true)) {
            ivFile.setBackgroundResource(R.mipmap.type_ppt)
        } else if (urlTypes.equals("pdf", ignoreCase = true)) {
            ivFile.setBackgroundResource(R.mipmap.type_pdf)
        } else if (urlTypes.equals("jpeg", ignoreCase = true) || urlTypes.equals(
                "png",
                ignoreCase = true
            ) || urlTypes.equals("jpg", ignoreCase = true) || urlTypes.equals("GIF", ignoreCase = true) || urlTypes.equals(
                "gif",
                ignoreCase = true
            ) || urlTypes.equals("webp", ignoreCase = true)
        ) {
            ivFile.setBackgroundResource(R.mipmap.type_image)
        } else if (urlTypes.equals("mp4", ignoreCase = true) || urlTypes.equals(
                "MOV",
                ignoreCase = true
            ) || urlTypes.equals("WMV", ignoreCase = true) || urlTypes.equals("AVI", ignoreCase = true) || urlTypes.equals(
                "webm",
                ignoreCase = true
            )
        ) {
            ivFile.setBackgroundResource(R.mipmap.type_video)
        } else if (urlTypes.equals("txt", ignoreCase = true)) {
            ivFile.setBackgroundResource(R.mipmap.type_txt)
        } else {
            ivFile.setBackgroundResource(R.mipmap.type_none)
        }
    }

}
