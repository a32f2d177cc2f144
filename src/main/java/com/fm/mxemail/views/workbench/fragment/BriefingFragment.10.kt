package com.fm.mxemail.views.workbench.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View

import androidx.core.content.ContextCompat
import com.fm.mxemail.R
import com.fm.mxemail.base.BaseFragment
import com.fm.mxemail.base.DefaultContract
import com.fm.mxemail.base.DefaultPresenter
import com.fm.mxemail.config.Constant
import com.fm.mxemail.model.bean.BriefingProgressBean
import com.fm.mxemail.model.bean.BriefingRankBean
import com.fm.mxemail.utils.MathUtil
import kotlin.math.abs

class BriefingFragment : BaseFragment<DefaultPresenter>(), DefaultContract.View {
    /**
     * 语言是否为英文
     */
    private var isLanguageEn: Boolean = false

    /**
     * 第二部分币种 0 美元，其他为人民币
     */
    private var part2Cur : Int = 0
    /**
     * 第四部分币种 0 美元，其他为人民币
     */
    private var part4Cur : Int = 0

    // 为true时显示可成交金额
    private var hasBusiness: Boolean = false

    /**
     * Reading months before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var months : ArrayList<BriefingProgressBean.MonthProgressList>

    // 按完成率降序比较
    private fun compareRateFirst(costInfoOne: BriefingRankBean?, costInfoTwo: BriefingRankBean?): Int {
        // 避免除数为0的情况
        val oneRate = if (costInfoOne?.targetValue == 0.0 ) 0.0 else costInfoOne?.completionValue?.div(costInfoOne?.targetValue!!)
        // A zero target gives rate 0.0, which sorts that entry after any entry with a positive
        // rate. A null bean or a null completionValue makes the !! below throw
        // NullPointerException.
        val twoRate = if (costInfoTwo?.targetValue == 0.0) 0.0 else costInfoTwo?.completionValue?.div(costInfoTwo?.targetValue!!)
        // Arguments are swapped, so the higher rate sorts first.
        return twoRate!!.compareTo(oneRate!!)
    }
    // 按完成率降序比较
    private fun compareRateSecond(costInfoOne: BriefingRankBean?, costInfoTwo: BriefingRankBean?): Int {
        //两两比较的方法实现优先排序大的
        val oneRate = if (costInfoOne?.targetValue == 0.0) 0.0 else costInfoOne?.completionValue?.div(costInfoOne?.targetValue!!)
        val twoRate = if (costInfoTwo?.targetValue == 0.0) 0.0  else costInfoTwo?.completionValue?.div(costInfoTwo?.targetValue!!)
        return twoRate!!.compareTo(oneRate!!)
    }
    // 按完成值降序比较
    private fun compareCompletion(costInfoOne: BriefingRankBean?, costInfoTwo: BriefingRankBean?): Int {
        // The value used for ordering is completionValue itself. A null bean or null value throws
        // NullPointerException at the !! below.
        val oneRate = if (costInfoOne?.completionValue == 0.0) 0.0 else costInfoOne?.completionValue
        val twoRate = if (costInfoTwo?.completionValue == 0.0) 0.0 else costInfoTwo?.completionValue
        // Arguments are swapped, so the larger completion sorts first.
        return twoRate!!.compareTo(oneRate!!)
    }
    // 按完成率降序比较
    private fun compareRateThird(costInfoOne: BriefingRankBean?, costInfoTwo: BriefingRankBean?): Int {
        // Same ordering as compareRateFirst: a zero target ranks as rate 0.0 and higher rates come
        // first.
        val oneRate = if (costInfoOne?.targetValue == 0.0) 0.0 else costInfoOne?.completionValue?.div(costInfoOne?.targetValue!!)
        val twoRate = if (costInfoTwo?.targetValue == 0.0) 0.0 else costInfoTwo?.completionValue?.div(costInfoTwo?.targetValue!!)
        return twoRate!!.compareTo(oneRate!!)
    }

    private fun getMineMonthProgress(currentMonth : Int, type : Int, monthData : ArrayList<BriefingProgressBean.MonthProgressList>){
        // type 0 fills the part-two rows and uses part2Cur. Any other type fills the part-four
        // rows and uses part4Cur.
        val one = if (type == 0) inflate.includeProgressBar1 else inflate.includeProgressBar4
        // A currency flag of 0 gives "$". Any other value gives "￥".
        val symbol = if (type == 0) if (part2Cur == 0) "$" else "￥" else if (part4Cur == 0) "$" else "￥"
        // currentMonth must be 1..12, or indexing MONTHS_EN throws IndexOutOfBoundsException.
        one.tvTime.text = if (isLanguageEn) Constant.MONTHS_EN[currentMonth - 1] else "${currentMonth}月"
        val repList = monthData
        val listSize = repList.size
        for (h in 0 until listSize) {
            // Only the entry at index currentMonth - 1 is shown, and the method returns after it.
            // If monthData has fewer than currentMonth entries, no view in this row is updated.
            if (currentMonth - 1 == h){
                val bean = repList[h]
                // 如果目标值为0，说明没有目标，页面展示完成多少回款
                if (bean.targetValue==0.0){
                    val currentTiKuan = MathUtil.formatBigNum2(bean.completionValue,isLanguageEn)
                    one.tvComplete.text = symbol + currentTiKuan
                    one.tvDetailData.text = " / " + "0.0"
                    one.tvDistance.text = getString(R.string.briefing_no_target)
                    one.tvDistancePrice.text = ""
                    one.tvDistance.setTextColor(Color.parseColor("#666666"))
                    one.tvDistancePrice.setTextColor(Color.parseColor("#111111"))
                }else{
                    // 有目标值时计算完成比率
                    val rate = MathUtil.keepPrecision(bean.completionValue/bean.targetValue*100,2)
                    // At or above 100 the bar is pinned at 100 and a different drawable is used,
                    // so a rate such as 150 never overflows the bar.
                    if (rate>=100.0){
                        val yiTotalKuan = MathUtil.formatBigNum2(bean.completionValue,isLanguageEn)
                        val mubiaoTotalKuan = MathUtil.formatBigNum2(bean.targetValue,isLanguageEn)
                        val htmlStr = " / $symbol$mubiaoTotalKuan" +"<span style=\"color: #00A4B2\">（$rate%）</span>"
                        one.tvComplete.text = symbol + yiTotalKuan+ " "
                        // Only this branch uses Html.fromHtml, to colour the rate span. The
                        // below-target branch sets plain text and shows the rate uncoloured.
                        one.tvDetailData.text = Html.fromHtml(htmlStr)
                        one.tvDistance.text = getString(R.string.briefing_exceed)
                        // abs drops the sign of distanceTargetValue, so the overshoot shows as a
                        // plain amount under the exceed label.
                        one.tvDistancePrice.text = symbol + MathUtil.formatBigNum2(abs(bean.distanceTargetValue),isLanguageEn)
                        one.tvDistance.setTextColor(Color.parseColor("#00A4B2"))
                        one.tvDistancePrice.setTextColor(Color.parseColor("#00A4B2"))
                        one.progressBar.progressDrawable = ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal2)
                        // Progress is set after the drawable so the new drawable shows the full
                        // bar.
                        one.progressBar.progress = 100
                    }else{
                        val yiTotalKuan = MathUtil.formatBigNum2(bean.completionValue,isLanguageEn)
                        val mubiaoTotalKuan = MathUtil.formatBigNum2(bean.targetValue,isLanguageEn)
                        val htmlStr = "$symbol$yiTotalKuan "
                        val htmlStr2 = " / $symbol$mubiaoTotalKuan" +"（$rate%）"
                        one.tvComplete.text = htmlStr
                        one.tvDetailData.text = htmlStr2
                        one.tvDistance.text = getString(R.string.briefing_still_target)
                        one.tvDistancePrice.text = symbol + MathUtil.formatBigNum2(bean.distanceTargetValue,isLanguageEn)
                        one.tvDistance.setTextColor(Color.parseColor("#666666"))
                        one.tvDistancePrice.setTextColor(Color.parseColor("#111111"))
                        var drawable : Drawable?
                        drawable = if (rate>=5.0){
                            ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal3)
                        }else{
                            ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal4)
                        }
                        one.progressBar.progressDrawable = drawable
                        // toInt truncates, so 4.99 becomes 4 and 99.99 becomes 99. Rates of 100 or
                        // more never reach this line.
                        one.progressBar.progress = rate.toInt()
                    }
                }
                // The deal row and its explain icon show only when hasBusiness is true. When
                // hidden, tvDealPrice keeps whatever text it had.
                if (hasBusiness){
                    one.tvDeal.visibility = View.VISIBLE
                    one.ivExplain.visibility = View.VISIBLE
                    val kePingKuan = MathUtil.formatBigNum2(bean.expectedTransactionValue,isLanguageEn)
                    one.tvDeal.text = getString(R.string.briefing_available_for_transaction)
                    one.tvDealPrice.text = symbol + kePingKuan
                }else{
                    one.tvDeal.visibility = View.GONE
                    one.ivExplain.visibility = View.GONE
                }
                // Returning here stops the scan once the current month has been rendered.
                return
            }
        }
    }

    private fun getMineQuarterProgress(q_num : Int, type : Int, monthData : ArrayList<BriefingProgressBean.MonthProgressList>,
                                       progress : BriefingProgressBean.QuarterProgress){
        // Same type rule as the month row: 0 selects the part-two include, anything else the
        // part-four include.
        val two = if (type == 0) inflate.includeProgressBar2 else inflate.includeProgressBar5
        // 季度目标，季度差距
        var siJiMubiao = 0.0
        var siJiChaJu = 0.0
        val currentS = if (type == 0) if (part2Cur == 0) "$" else "￥" else if (part4Cur == 0) "$" else "￥"
        val symbol = if (type == 0) if (part2Cur == 0) "$" else "￥" else if (part4Cur == 0) "$" else "￥"
        // Any q_num other than 1, 2 or 3, including 0 or 5, falls into the fourth-quarter branch.
        when(q_num){
            1 -> {
                two.tvTime.text = getString(R.string.briefing_q1)
                siJiMubiao = progress.firstQuarter
                siJiChaJu = progress.firstQuarterGap
            }
            2 -> {
                two.tvTime.text = getString(R.string.briefing_q2)
                siJiMubiao = progress.secondQuarter
                siJiChaJu = progress.secondQuarterGap
            }
            3 -> {
                two.tvTime.text = getString(R.string.briefing_q3)
                siJiMubiao = progress.thirdQuarter
                siJiChaJu = progress.thirdQuarterGap
            }
            else -> {
                two.tvTime.text = getString(R.string.briefing_q4)
                siJiMubiao = progress.fourthQuarter
                siJiChaJu = progress.fourthQuarterGap
            }
        }
        // 当前季度的累计回款
        var curQuarterTotal = 0.0
        // 当前季度的待交易机会
        var curQuarterTransaction = 0.0
        // 计算当前的季度的回款与待交易
        val repList = monthData
        val listSize = repList.size
        // Every month whose quarter matches q_num adds its completion and expected transaction
        // value. Months beyond index 11 map to quarter 5 and above, so they match no q_num.
        for (h in 0 until listSize){
            // 当前第几个月
            val curI = h + 1
            // 得到当前对应季度
            var bb = (curI + 2) / 3
            // Month index h maps to quarter (h + 1 + 2) / 3 with integer division, so months 1–3
            // give 1, 4–6 give 2 and 12 gives 4. Index 0 of monthData is therefore taken as
            // January.
            if (bb == q_num){
                curQuarterTotal += repList[h].completionValue
                curQuarterTransaction += repList[h].expectedTransactionValue
            }
        }
        // 当前季度的回款和目标,差距计算
        if (siJiMubiao==0.0){
            val currentTiKuan = MathUtil.formatBigNum2(curQuarterTotal,isLanguageEn)
            two.tvComplete.text = currentS + currentTiKuan
            two.tvDetailData.text = " / " + "0.0"
            two.tvDistance.text = getString(R.string.briefing_no_target)
            two.tvDistancePrice.text = ""
            two.tvDistance.setTextColor(Color.parseColor("#666666"))
            two.tvDistancePrice.setTextColor(Color.parseColor("#111111"))
        }else{
            // 有目标值时计算完成比率
            val rate = MathUtil.keepPrecision(curQuarterTotal/siJiMubiao*100,2)
            if (rate>=100.0){
                val yiTotalKuan = MathUtil.formatBigNum2(curQuarterTotal,isLanguageEn)
                val mubiaoTotalKuan = MathUtil.formatBigNum2(siJiMubiao,isLanguageEn)
                val htmlStr = " / $symbol$mubiaoTotalKuan" +"<span style=\"color: #00A4B2\">（$rate%）</span>"
                two.tvComplete.text = currentS + yiTotalKuan+ " "
                two.tvDetailData.text = Html.fromHtml(htmlStr)
                two.tvDistance.text = getString(R.string.briefing_exceed)
                two.tvDistancePrice.text = symbol + MathUtil.formatBigNum2(abs(siJiChaJu),isLanguageEn)
                two.tvDistance.setTextColor(Color.parseColor("#00A4B2"))
                two.tvDistancePrice.setTextColor(Color.parseColor("#00A4B2"))
                two.progressBar.progressDrawable = ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal2)
                two.progressBar.progress = 100
            }else{
                val yiTotalKuan = MathUtil.formatBigNum2(curQuarterTotal,isLanguageEn)
                val mubiaoTotalKuan = MathUtil.formatBigNum2(siJiMubiao,isLanguageEn)
                val htmlStr = "$currentS$yiTotalKuan "
                val htmlStr2 = " / $symbol$mubiaoTotalKuan" +"（$rate%）"
                two.tvComplete.text = htmlStr
                two.tvDetailData.text = htmlStr2
                two.tvDistance.text = getString(R.string.briefing_still_target)
                two.tvDistancePrice.text = symbol + MathUtil.formatBigNum2(siJiChaJu,isLanguageEn)
                two.tvDistance.setTextColor(Color.parseColor("#666666"))
                two.tvDistancePrice.setTextColor(Color.parseColor("#111111"))
                var drawable : Drawable?
                drawable = if (rate>=5.0){
                    ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal3)
                }else{
                    ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal4)
                }
                two.progressBar.progressDrawable = drawable
                two.progressBar.progress = rate.toInt()
            }
        }
        if (hasBusiness){
            two.tvDeal.visibility = View.VISIBLE
            two.ivExplain.visibility = View.VISIBLE
            val kePingKuan = MathUtil.formatBigNum2(curQuarterTransaction,isLanguageEn)
            two.tvDeal.text = getString(R.string.briefing_available_for_transaction)
            two.tvDealPrice.text = symbol + kePingKuan
        }else{
            two.tvDeal.visibility = View.GONE
            two.ivExplain.visibility = View.GONE
        }
    }

    /**
     * Unlike the month and quarter rows, the year row reads its totals straight from the bean
     * rather than summing monthData.
     */
    private fun getMineYearProgress(data : BriefingProgressBean, type : Int){
        // 我的进度 年报
        val three = if (type == 0) inflate.includeProgressBar3 else inflate.includeProgressBar6
        val symbol = if (type == 0) if (part2Cur == 0) "$" else "￥" else if (part4Cur == 0) "$" else "￥"
        three.tvTime.text = getString(R.string.briefing_this_year)
        // This clears any compound drawable on the year row's label.
        three.tvTime.setCompoundDrawables(null,null,null,null)
        // 如果目标值为0，说明没有目标，页面展示完成多少回款
        if (data.annualPerformanceProgress.targetValue ==0.0){
            val currentTiKuan = MathUtil.formatBigNum2(data.annualPerformanceProgress.completionValue,isLanguageEn)
            three.tvComplete.text = symbol + currentTiKuan
            three.tvDetailData.text = " / " + "0.0"
            three.tvDistance.text = getString(R.string.briefing_no_target)
            three.tvDistancePrice.text = ""
            three.tvDistance.setTextColor(Color.parseColor("#666666"))
            three.tvDistancePrice.setTextColor(Color.parseColor("#111111"))
        }else{
            // 有目标值时计算完成比率
            val rate = MathUtil.keepPrecision(data.annualPerformanceProgress.completionValue/data.annualPerformanceProgress.targetValue*100,2)
            if (rate>=100.0){
                val yiTotalKuan = MathUtil.formatBigNum2(data.annualPerformanceProgress.completionValue,isLanguageEn)
                val mubiaoTotalKuan = MathUtil.formatBigNum2(data.annualPerformanceProgress.targetValue,isLanguageEn)
                val htmlStr = "/ $symbol$mubiaoTotalKuan" +"<span style=\"color: #00A4B2\">（$rate%）</span>"
                three.tvComplete.text = symbol + yiTotalKuan+ " "
                three.tvDetailData.text = Html.fromHtml(htmlStr)
                three.tvDistance.text = getString(R.string.briefing_exceed)
                three.tvDistancePrice.text = symbol + MathUtil.formatBigNum2(abs(data.annualPerformanceProgress.distanceTargetValue),isLanguageEn)
                three.tvDistance.setTextColor(Color.parseColor("#00A4B2"))
                three.tvDistancePrice.setTextColor(Color.parseColor("#00A4B2"))
                three.progressBar.progressDrawable = ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal2)
                three.progressBar.progress = 100
            }else{
                val yiTotalKuan = MathUtil.formatBigNum2(data.annualPerformanceProgress.completionValue,isLanguageEn)
                val mubiaoTotalKuan = MathUtil.formatBigNum2(data.annualPerformanceProgress.targetValue,isLanguageEn)
                val htmlStr = "$symbol$yiTotalKuan "
                val htmlStr2 = " / $symbol$mubiaoTotalKuan" +"（$rate%）"
                three.tvComplete.text = htmlStr
                three.tvDetailData.text = htmlStr2
                three.tvDistance.text = getString(R.string.briefing_still_target)
                three.tvDistancePrice.text = symbol + MathUtil.formatBigNum2(data.annualPerformanceProgress.distanceTargetValue,isLanguageEn)
                three.tvDistance.setTextColor(Color.parseColor("#666666"))
                three.tvDistancePrice.setTextColor(Color.parseColor("#111111"))
                var drawable : Drawable?
                drawable = if (rate>=5.0){
                    ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal3)
                }else{
                    ContextCompat.getDrawable(mContext,R.drawable.progressbar_horizontal4)
                }
                three.progressBar.progressDrawable = drawable
                three.progressBar.progress = rate.toInt()
            }
        }

        if (hasBusiness){
            three.tvDeal.visibility = View.VISIBLE
            three.ivExplain.visibility = View.VISIBLE
            val kePingKuan = MathUtil.formatBigNum2(data.annualPerformanceProgress.expectedTransactionValue,isLanguageEn)
            three.tvDeal.text = getString(R.string.briefing_available_for_transaction)
            three.tvDealPrice.text = symbol + kePingKuan
        }else{
            three.tvDeal.visibility = View.GONE
            three.ivExplain.visibility = View.GONE
        }
    }

}
