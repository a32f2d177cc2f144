/*
 * Shows a bottom sheet with the progress of the three months of one quarter, one progress row per
 * month. A caller passes the yearly month list to setQuarterData and shows the dialog, so that
 * onCreate builds the binding and click handlers. The caller then calls setParameter, which sets
 * the title and fills each row through getMineMonthProgress. Each row shows completion against
 * target, the remaining or exceeded gap, and a progress bar whose drawable depends on the
 * percentage. When business data is on, a row also shows the transaction value and an info icon
 * that opens a bubble tip.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fm.mxemail.R;
import com.fm.mxemail.config.Constant;
import com.fm.mxemail.databinding.DialogBriefingQuarterBinding;
import com.fm.mxemail.databinding.LayoutBriefingProgressBinding;
import com.fm.mxemail.model.bean.BriefingProgressBean;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.MathUtil;
import com.fm.mxemail.widget.bubble.BubbleDialog;

import java.util.List;

public class BriefingQuarterDialog extends Dialog {

    /**
     * View binding created in init. It stays null until onCreate runs, so setParameter must be
     * called after show().
     */
    private DialogBriefingQuarterBinding inflater;
    /**
     * Month entries indexed by calendar month, with entry 0 as January. getMineMonthProgress reads
     * months.get(month - 1), so the list must reach the last month of the chosen quarter.
     */
    private List<BriefingProgressBean.MonthProgressList> months;

    public interface ClickListenerInterface {
        void cancelDialog();

        void sureProcee(int index);
    }

    private Context context;
    private ClickListenerInterface mListener;
    /**
     * When true, each row shows the deal value and the info icon; when false, both are hidden.
     */
    private boolean hasBusiness = false;
    private boolean isLanguageEn = false;
    /**
     * Currency selector set by setParameter: 0 prints "$" and any other value prints "￥".
     */
    private int cur = 0;

    public BriefingQuarterDialog(Context context, boolean isLanguageEn) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.isLanguageEn = isLanguageEn;
    }

    public void setCreateListener(ClickListenerInterface listener) {
        this.mListener = listener;
    }

    /**
     * Quarters 1 to 3 get their own title and any other value gets the fourth-quarter title. The
     * title is set even when months is empty, but the rows are only filled when there is data.
     */
    public void setParameter(int quarter, int cur) {
        this.cur = cur;

        if (quarter == 1) {
            inflater.tvTitle.setText(context.getString(R.string.briefing_first_q));
        } else if (quarter == 2) {
            inflater.tvTitle.setText(context.getString(R.string.briefing_second_q));
        } else if (quarter == 3) {
            inflater.tvTitle.setText(context.getString(R.string.briefing_third_q));
        } else {
            inflater.tvTitle.setText(context.getString(R.string.briefing_fourth_q));
        }

        int index = 0;
        if (ListUtils.isEmpty(months)) {
            return;
        }

        for (int i = 0; i < months.size(); i++) {
            // (i + 3) / 3 is the 1-based quarter of the 0-based month i, so quarter 2 matches i =
            // 3, 4 and 5. index counts the matches from 1 to 3 and picks the row, so months 4, 5
            // and 6 land in rows 1, 2 and 3.
            if ((i + 3) / 3 == quarter) {
                index++;

                getMineMonthProgress(i + 1, index);
            }
        }
    }


    public void setQuarterData(List<BriefingProgressBean.MonthProgressList> months, boolean hasBusiness) {
        this.months = months;
        this.hasBusiness = hasBusiness;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    /**
     * Inflates the binding and sizes the window as a full-width, content-height panel anchored to
     * the bottom with the bottom slide animation.
     */
    public void init() {
        inflater = DialogBriefingQuarterBinding.inflate(LayoutInflater.from(context));
        setContentView(inflater.getRoot());

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }


    /**
     * Runs once after init. It strips any drawables from the three month labels, makes the cancel
     * icon dismiss, and wires each row's info icon to the same explanatory bubble.
     */
    private void setListener() {
        inflater.includeProgressBar1.tvTime.setCompoundDrawables(null, null, null, null);
        inflater.includeProgressBar2.tvTime.setCompoundDrawables(null, null, null, null);
        inflater.includeProgressBar3.tvTime.setCompoundDrawables(null, null, null, null);

        inflater.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        inflater.includeProgressBar1.ivExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBubbleDialog(inflater.includeProgressBar1.ivExplain, context.getString(R.string.briefing_based_business));
            }
        });

        inflater.includeProgressBar2.ivExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBubbleDialog(inflater.includeProgressBar2.ivExplain, context.getString(R.string.briefing_based_business));
            }
        });

        inflater.includeProgressBar3.ivExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBubbleDialog(inflater.includeProgressBar3.ivExplain, context.getString(R.string.briefing_based_business));
            }
        });

    }

    /**
     * Renders one month into one row. The second parameter is the row number (1, 2, or anything
     * else for row 3), not a quarter. month is 1-based and indexes both Constant.MONTHS_EN and
     * months.
     */
    private void getMineMonthProgress(int month, int quarter) {
        LayoutBriefingProgressBinding includeProgressBar = null;
        if (quarter == 1) {
            includeProgressBar = inflater.includeProgressBar1;
        } else if (quarter == 2) {
            includeProgressBar = inflater.includeProgressBar2;
        } else {
            includeProgressBar = inflater.includeProgressBar3;
        }

        if (isLanguageEn) {
            includeProgressBar.tvTime.setText(Constant.MONTHS_EN[month - 1]);
        } else {
            includeProgressBar.tvTime.setText(month + "月");
        }

        // The symbol is prefixed to every amount in the row, including target, gap and deal value.
        String unitSymbol;
        if (cur == 0) {
            unitSymbol = "$";
        } else {
            unitSymbol = "￥";
        }


        BriefingProgressBean.MonthProgressList curMonth = months.get(month - 1);
        // A zero target would divide by zero, so the row shows the raw completion over 0.0 with a
        // no-target note. The progress bar keeps whatever drawable and value it had before.
        if (curMonth.getTargetValue() == 0) {
            includeProgressBar.tvDetailData.setText(unitSymbol + curMonth.getCompletionValue() + " / 0.0");
            includeProgressBar.tvDistance.setText(context.getString(R.string.briefing_no_target));
        } else {
            // The percentage is rounded to two decimals; for example, completion 45 and target 60
            // give 75.0.
            double progress = MathUtil.keepPrecision(curMonth.getCompletionValue() / curMonth.getTargetValue() * 100, 2);

            // At or above 100, the percentage is wrapped in a colored span rendered by
            // Html.fromHtml. The gap is shown as an absolute value after the exceed label, and the
            // bar is filled completely.
            if (progress >= 100) {
                String content = unitSymbol + MathUtil.formatBigNum2(curMonth.getCompletionValue(), isLanguageEn) + "/" + unitSymbol +
                        MathUtil.formatBigNum2(curMonth.getTargetValue(), isLanguageEn) + "<span style=\"color: #00A4B2\">" +
                        "(" + MathUtil.doubleTransitionString(progress, 2) + "%)" + "</span>";
                includeProgressBar.tvDetailData.setText(Html.fromHtml(content));
                includeProgressBar.tvDistance.setText(context.getString(R.string.briefing_exceed) + unitSymbol + MathUtil.formatBigNum2(Math.abs(curMonth.getDistanceTargetValue()), isLanguageEn));

                Drawable pgDrawable = ContextCompat.getDrawable(context, R.drawable.progressbar_horizontal2);
                includeProgressBar.progressBar.setProgressDrawable(pgDrawable);
                includeProgressBar.progressBar.setProgress(100);

            } else {
                String completionStr = MathUtil.formatBigNum2(curMonth.getCompletionValue(), isLanguageEn);
                String targetStr = MathUtil.formatBigNum2(curMonth.getTargetValue(), isLanguageEn);
                includeProgressBar.tvDetailData.setText(unitSymbol + completionStr +
                        "/" + unitSymbol + targetStr + "(" + MathUtil.doubleTransitionString(progress, 2) + "%" + ")");

                includeProgressBar.tvDistance.setText(context.getString(R.string.briefing_still_target) + unitSymbol + MathUtil.formatBigNum2(curMonth.getDistanceTargetValue(), isLanguageEn));
                // 如果进度小于5%就换成第四张进度条
                Drawable pgDrawable = null;
                // 75.0 uses progressbar_horizontal3 and 3.2 uses progressbar_horizontal4. The int
                // cast truncates, so 3.2 draws a bar of 3.
                if (progress >= 5) {
                    pgDrawable = ContextCompat.getDrawable(context, R.drawable.progressbar_horizontal3);
                } else {
                    pgDrawable = ContextCompat.getDrawable(context, R.drawable.progressbar_horizontal4);
                }

                includeProgressBar.progressBar.setProgressDrawable(pgDrawable);
                includeProgressBar.progressBar.setProgress((int) progress);
            }
        }


        // The deal line and its info icon are shown or hidden together, so the bubble tip is only
        // reachable when business data is on.
        if (hasBusiness) {
            includeProgressBar.tvDeal.setVisibility(View.VISIBLE);
            includeProgressBar.ivExplain.setVisibility(View.VISIBLE);

            includeProgressBar.tvDeal.setText(context.getString(R.string.briefing_available_for_transaction) + unitSymbol
                    + MathUtil.formatBigNum2(curMonth.getExpectedTransactionValue(), isLanguageEn));

        } else {
            includeProgressBar.tvDeal.setVisibility(View.GONE);
            includeProgressBar.ivExplain.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a tip bubble with the given text and shows it above the clicked view. It is shown
     * after a 30 ms delay, posted on a Handler bound to the calling thread's looper. The layout is
     * inflated up front and captured by the Runnable.
     */
    private void showBubbleDialog(View view, String content) {
        final View layout = LayoutInflater.from(context).inflate(R.layout.dialog_bubble, null);
        TextView tvContent = layout.findViewById(R.id.tv_content);
        tvContent.setText(content);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new BubbleDialog(context).setBubbleContentView(layout)

                        .setClickedView(view).setPosition(BubbleDialog.Position.TOP)
                        .autoPosition(null).setTransParentBackground()
                        .setThroughEvent(false, true)
                        .show();
            }
        }, 30);
    }
}
