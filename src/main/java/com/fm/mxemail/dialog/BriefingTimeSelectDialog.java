/*
 * Shows a bottom sheet for picking a reporting period: the whole year, one of four quarters, or
 * one of twelve months. Each tap updates the highlight across the year label and the two grid
 * adapters so that only one choice looks selected. It records the choice in content, partTimeType
 * and months, and reports it at once through clickOk without closing the sheet. setParameter
 * restores an earlier selection and needs the views and adapters that init creates in onCreate, so
 * it must be called after show().
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.views.workbench.adapter.BriefingTimeSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class BriefingTimeSelectDialog extends Dialog {

    public interface ClickListenerInterface {
        void clickOk(String content, List<String> months);
    }

    private int partTimeType = 0; //0是本年 1-4是季度 5-16是月份
    private Context context;
    private ClickListenerInterface mListener;

    private TextView tv_year;
    private ImageView iv_cancel;

    private RecyclerView rv_quarter;
    private RecyclerView rv_month;

    private BriefingTimeSelectAdapter quarterAdapter;
    private BriefingTimeSelectAdapter monthAdapter;

    /**
     * Label of the last choice, passed to clickOk as its first argument.
     */
    private String content = "";
    /**
     * Two-digit month numbers of the last choice: three for a quarter, one for a month, none for
     * the year. The same list object is cleared and refilled on every tap, so a listener holding
     * the reference from an earlier clickOk sees it change.
     */
    private List<String> months = new ArrayList<>();

    public BriefingTimeSelectDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public void setCreateListener(ClickListenerInterface listener) {
        this.mListener = listener;
    }

    /**
     * Restores the highlight from a month list. An empty list means the whole year, and one entry
     * means that month, found by its position in monthStr. More entries mean a quarter, chosen by
     * the first entry. Only the visuals change; content, partTimeType and months keep their
     * values.
     */
    public void setParameter(ArrayList<String> partMonthList, ArrayList<String> monthStr) {
        if (partMonthList.size() == 0) {
            monthAdapter.setSelectedState(-1);
            quarterAdapter.setSelectedState(-1);

            tv_year.setBackgroundResource(R.drawable.shape_follow_up_item_selected2);
            tv_year.setTextColor(ContextCompat.getColor(context, R.color.red2));

        } else if (partMonthList.size() == 1) {//选中月份
            quarterAdapter.setSelectedState(-1);
            tv_year.setBackgroundResource(R.drawable.shape_follow_up_item);
            tv_year.setTextColor(ContextCompat.getColor(context, R.color.edit_color2));

            // A month that is not in monthStr leaves the month grid's selection unchanged.
            if (monthStr.contains(partMonthList.get(0))) {
                monthAdapter.setSelectedState(monthStr.indexOf(partMonthList.get(0)));
            }
        } else {
            monthAdapter.setSelectedState(-1);

            tv_year.setBackgroundResource(R.drawable.shape_follow_up_item);
            tv_year.setTextColor(ContextCompat.getColor(context, R.color.edit_color2));
            //选中某一季度
            switch (partMonthList.get(0)) {
                case "01":
                    quarterAdapter.setSelectedState(0);
                    break;
                case "04":
                    quarterAdapter.setSelectedState(1);
                    break;
                case "07":
                    quarterAdapter.setSelectedState(2);
                    break;
                // Any first entry other than "01", "04" or "07" selects the fourth quarter.
                default:
                    quarterAdapter.setSelectedState(3);
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_briefing_time_select, null);
        setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        tv_year = (TextView) view.findViewById(R.id.tv_year);

        rv_quarter = (RecyclerView) view.findViewById(R.id.rv_quarter);
        rv_month = (RecyclerView) view.findViewById(R.id.rv_month);

        // The quarter labels come from resources. The month labels are fixed strings in the order
        // of the month grid, at positions 0 to 11.
        final ArrayList<String> quarterList = new ArrayList<>();
        quarterList.add(getContext().getString(R.string.briefing_first_q));
        quarterList.add(getContext().getString(R.string.briefing_second_q));
        quarterList.add(getContext().getString(R.string.briefing_third_q));
        quarterList.add(getContext().getString(R.string.briefing_fourth_q));

        final ArrayList<String> monthList = new ArrayList<>();
        monthList.add("1月");
        monthList.add("2月");
        monthList.add("3月");
        monthList.add("4月");
        monthList.add("5月");
        monthList.add("6月");
        monthList.add("7月");
        monthList.add("8月");
        monthList.add("9月");
        monthList.add("10月");
        monthList.add("11月");
        monthList.add("12月");

        // Both grids use three columns, so the quarters take one full row plus one cell and the
        // months take four rows.
        rv_quarter.setLayoutManager(new GridLayoutManager(context, 3));
        this.quarterAdapter = new BriefingTimeSelectAdapter();
        rv_quarter.setAdapter(quarterAdapter);
        quarterAdapter.setDataNotify(quarterList);

        rv_month.setLayoutManager(new GridLayoutManager(context, 3));
        this.monthAdapter = new BriefingTimeSelectAdapter();
        rv_month.setAdapter(monthAdapter);
        monthAdapter.setDataNotify(monthList);


        quarterAdapter.setOnItemClickListener(new BriefingTimeSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Selecting a quarter clears the month and year highlights, so only one period
                // looks chosen.
                monthAdapter.setSelectedState(-1);
                content = quarterList.get(position);
                tv_year.setBackgroundResource(R.drawable.shape_follow_up_item);
                tv_year.setTextColor(ContextCompat.getColor(context, R.color.edit_color2));
                // Quarter positions 0 to 3 become partTimeType 1 to 4, matching the codes on the
                // field.
                partTimeType = position + 1;
                months.clear();
                // Each quarter maps to its three months; for example, position 2 gives "07", "08"
                // and "09". The first entry is what setParameter later reads to pick the quarter.
                if (position == 0) {
                    months.add("01");
                    months.add("02");
                    months.add("03");
                } else if (position == 1) {
                    months.add("04");
                    months.add("05");
                    months.add("06");
                } else if (position == 2) {
                    months.add("07");
                    months.add("08");
                    months.add("09");
                } else {
                    months.add("10");
                    months.add("11");
                    months.add("12");
                }

                if (mListener != null) {
                    mListener.clickOk(content, months);
                }
            }
        });

        monthAdapter.setOnItemClickListener(new BriefingTimeSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                quarterAdapter.setSelectedState(-1); //取消选中
                content = monthList.get(position);
                tv_year.setBackgroundResource(R.drawable.shape_follow_up_item);
                tv_year.setTextColor(ContextCompat.getColor(context, R.color.edit_color2));
                // Month positions 0 to 11 become partTimeType 5 to 16.
                partTimeType = position + 5;

                months.clear();
                // Pads to two digits: position 8 gives "09" and position 9 gives "10".
                if (position < 9) {
                    months.add("0" + (position + 1));
                } else {
                    months.add((position + 1) + "");
                }

                if (mListener != null) {
                    mListener.clickOk(content, months);
                }
            }
        });
    }

    private void setListener() {
        CreateClickListener listener = new CreateClickListener();
        iv_cancel.setOnClickListener(listener);
        tv_year.setOnClickListener(listener);
    }

    /**
     * Shared handler for the cancel icon and the year label. months is cleared before the id
     * check, so even cancel empties the list last reported to the listener.
     */
    private class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            months.clear();
            int id = v.getId();
            if (id == R.id.iv_cancel) {
                dismiss();
            } else if (id == R.id.tv_year) {
                monthAdapter.setSelectedState(-1);
                quarterAdapter.setSelectedState(-1);

                // Choosing the year reports the label text and an empty months list, the same
                // empty state that setParameter treats as the whole year.
                content = tv_year.getText().toString();
                tv_year.setBackgroundResource(R.drawable.shape_follow_up_item_selected2);
                tv_year.setTextColor(ContextCompat.getColor(context, R.color.red2));
                partTimeType = 0;
                months.clear();
                if (mListener != null) {
                    mListener.clickOk(content, months);
                }
            }
        }
    }
}
