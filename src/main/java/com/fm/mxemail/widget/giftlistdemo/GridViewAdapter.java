/*
 * Builds the cells of one page of a paged icon menu in code, mapping the page's own positions onto
 * the shared list by adding curIndex * PAGE_SIZE. Each cell is a vertical icon-over-label layout,
 * made once and then reused through the holder kept in its tag.
 */
package com.fm.mxemail.widget.giftlistdemo;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter of one page of a paged grid menu. Every page gets the whole list and shows the
 * PAGE_SIZE entries of its page. getItemId returns the index in the whole list, so a click
 * handler can use id to look the entry up.
 */
public class GridViewAdapter extends BaseAdapter {

    /**
     * Entries per page (two rows of four).
     */
    public static final int PAGE_SIZE = 8;

    private final Activity mActivity;
    private final List<Model> mDatas;
    /**
     * Zero-based page number; page 2 starts at list index 16.
     */
    private final int curIndex;

    public GridViewAdapter(Activity activity, List<Model> mDatas, int curIndex) {
        this.mActivity = activity;
        this.mDatas = mDatas;
        this.curIndex = curIndex;
    }

    @Override
    public int getCount() {
        // Entries left from this page's start, capped to one page; with 19 entries page 2 gets 19
        // - 16 = 3 cells and page 3 gets -5, clamped to 0.
        int count = mDatas.size() - curIndex * PAGE_SIZE;
        return Math.max(0, Math.min(count, PAGE_SIZE));
    }

    @Override
    public Model getItem(int position) {
        // Same offset as getItemId; positions below getCount stay inside the list.
        return mDatas.get(position + curIndex * PAGE_SIZE);
    }

    @Override
    public long getItemId(int position) {
        return position + curIndex * PAGE_SIZE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh cell is built here; a reused one already carries its holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LinearLayout item = new LinearLayout(mActivity);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = dp2px(8);
            item.setPadding(0, padding, 0, padding);
            viewHolder.iv = new ImageView(mActivity);
            item.addView(viewHolder.iv, new LinearLayout.LayoutParams(dp2px(40), dp2px(40)));
            viewHolder.tv = new TextView(mActivity);
            viewHolder.tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            viewHolder.tv.setTextColor(Color.parseColor("#333333"));
            viewHolder.tv.setGravity(Gravity.CENTER);
            viewHolder.tv.setSingleLine(true);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.topMargin = dp2px(6);
            item.addView(viewHolder.tv, textParams);
            convertView = item;
            // The holder goes into the tag so the else branch can find the icon and label again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Model model = getItem(position);
        viewHolder.iv.setImageResource(model.getImage());
        viewHolder.tv.setText(model.getMoney());
        return convertView;
    }

    private int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 6 dp at density 1.75 is 10.5,
        // giving 11 rather than 10.
        return (int) (dp * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }

    static class ViewHolder {
        ImageView iv;
        TextView tv;
    }
}
