package com.fm.mxemail.views.setting.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fm.mxemail.R;

import java.util.List;

/**
 * One page of an emoji grid: one cell per emoji (shown as text), the last cell the delete key ("del").
 */
public class EmoJiAdapter extends BaseAdapter {
    private static final String DELETE = "del";
    private final Context context;
    private final List<String> items;
    private final int cellHeight;

    /** @param type the emoji set and page the page number (from 1) the items come from */
    public EmoJiAdapter(int type, Context context, int page, List<String> items) {
        this.context = context;
        this.items = items;
        this.cellHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = items.get(position);
        if (DELETE.equals(item)) {
            ImageView delete = new ImageView(context);
            delete.setImageResource(R.mipmap.icon_delete);
            delete.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            delete.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
            return delete;
        }
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        cell.setText(item);
        return cell;
    }
}
