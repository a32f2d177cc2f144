/*
 * Feeds a ListView of contacts grouped by sort letter, implementing SectionIndexer so a letter
 * header appears above the first contact of each group. getView reuses the convert view through a
 * tagged ViewHolder. It shows a header when the row's position equals the first position of its
 * section, and hides the checkbox in single-select mode. Tapping the row flips the contact's
 * checked flag and reports it to the listener. The list is supplied by updateListView, and before
 * that the count is 0.
 */
package com.fm.mxemail.views.mail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fm.mxemail.R;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.widget.view.ContactSortModel;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * In single-select mode only the checkbox is hidden; a tap still toggles the flag and notifies
     * the listener.
     */
    private boolean isSelectOne;

    public void setSelectOne(boolean selectOne) {
        isSelectOne = selectOne;
    }

    /**
     * Stays null until updateListView. getCount guards against that, and the other accessors are
     * only reached for positions below that count.
     */
    private List<ContactSortModel> list = null;
    private Context mContext;
    private CheckItemListener mCheckListener;

    /*构造函数*/
    public SortAdapter(Context mContext, CheckItemListener listener) {
        this.mContext = mContext;
        this.mCheckListener = listener;
    }

    /*当ListView数据发生变化时,调用此方法来更新ListView*/
    public void updateListView(List<ContactSortModel> list) {
        // The list is held by reference. Each call redraws all rows, and headers are recomputed
        // from the new order.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a contact when the list is replaced
        // or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        final ContactSortModel mContent = list.get(position);
        if (view == null) {//生成ViewHolder对象
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_contact, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_city_name);
            viewHolder.tv_job = (TextView) view.findViewById(R.id.tv_job);
            viewHolder.hand = (ImageView) view.findViewById(R.id.hand);
            viewHolder.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
            // Storing the holder before the last two lookups is fine, because the tag refers to
            // the same object that those fields are then written into.
            view.setTag(viewHolder);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.tv_catagory);
            viewHolder.main=view.findViewById(R.id.main);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置,则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Example with sort letters A, A, B: row 1 has section 'A' (65), whose first position
            // is 0, so its header is hidden; row 2 is the first 'B', so its header shows.
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        if (isSelectOne){
            viewHolder.checkbox.setVisibility(View.GONE);
        }else {
            viewHolder.checkbox.setVisibility(View.VISIBLE);
        }
        viewHolder.checkbox.setChecked(mContent.isChecked());
        // A new listener replaces the old one on every bind, capturing this row's contact and
        // holder. With no CheckItemListener a tap changes nothing.
        viewHolder.main.setOnClickListener(v -> {
            LG.i("setOnClickListener");
            if (mCheckListener!=null){
                mContent.setChecked(!mContent.isChecked());
                mCheckListener.itemChecked(mContent,mContent.isChecked());
                viewHolder.checkbox.setChecked(mContent.isChecked());
            }

        });
        viewHolder.tvTitle.setText(this.list.get(position).getName());
        if (this.list.get(position).getJob()!=null){
            viewHolder.tv_job.setText(this.list.get(position).getJob());
            viewHolder.tv_job.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.tv_job.setVisibility(View.GONE);
        }
        // A null or empty image URL loads the default avatar directly. For a real URL, error()
        // shows the same default when loading fails.
        if (this.list.get(position).getHandimage()==null||this.list.get(position).getHandimage().equals("")) {
            Glide.with(mContext).load(R.mipmap.hand_default).error(R.mipmap.hand_default)
                    .into(viewHolder.hand);
        }else {
            Glide.with(mContext).load(this.list.get(position).getHandimage()).error(R.mipmap.hand_default).into(viewHolder.hand);

        }
        return view;
    }

    @Override
    public int getSectionForPosition(int position) {
        // A null sort letter gives section -1. No position equals -1, so such a row never shows a
        // header.
        if(list.get(position).getSortLetters()==null){
            return -1;
        }
        // The raw first character is returned as its char code, while getPositionForSection
        // upper-cases before comparing. The two therefore agree when sortLetters starts with an
        // upper-case character.
        return list.get(position).getSortLetters().charAt(0);
    }

    /*根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置*/
    @Override
    public int getPositionForSection(int section) {
        // Linear scan run once per bound row, so each getView costs time proportional to the list
        // size. The scan stops with -1 at the first null sortLetters, so entries after it are
        // never matched.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if(sortStr==null){
                return -1;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Caches the row's child views so a reused convert view skips findViewById.
     */
    final static class ViewHolder {
        ImageView hand;
        TextView tvLetter;
        TextView tvTitle;
        TextView tv_job;
        CheckBox checkbox;
        LinearLayout main;
    }

    @Override
    public Object[] getSections() {
        // No section objects are provided; only the position and section lookups are implemented.
        return null;
    }

    public interface CheckItemListener {

        void itemChecked(ContactSortModel model, boolean isChecked);
    }
}
