/*
 * Binds a list of LageBean labels into RecyclerView rows, each with a colour swatch, a name and a
 * checkbox. Tapping a row flips the bean's checked flag, copies it into the checkbox and
 * mCheckStates, and reports it to the CheckItemListener. Rows whose autoFlag is 1 show the ivAuto
 * icon instead of the checkbox and ignore taps. The check mark drawn on bind comes from the bean,
 * so setSelect and setitemSelect change only the sparse array.
 */
package com.fm.mxemail.views.mail.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.databinding.ItemLagecontractBinding;
import com.fm.mxemail.model.bean.LageBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LageCheckAdapter extends RecyclerView.Adapter<LageCheckAdapter.ViewHolder> {

    private final Context mContext;
    private final List<LageBean> mDatas;
    /**
     * Maps a row position to a checked value. setSelect, setitemSelect and row taps write it, but
     * binding reads bean.isChecked() instead.
     */
    private final SparseBooleanArray mCheckStates = new SparseBooleanArray();

    private final LageCheckAdapter.CheckItemListener mCheckListener;
    List<Integer> mList;
    private final Map<Integer, Boolean> map = new HashMap<>();

    public LageCheckAdapter(Context context, List<LageBean> datas, LageCheckAdapter.CheckItemListener listener) {
        mContext = context;
        // The list is held by reference, so item count and binding always read the caller's
        // current list.
        mDatas = datas;
        mCheckListener = listener;
    }


    /**
     * Writes the same value for every index from 0 to size-1. It touches neither the beans nor the
     * views and does not notify, so the visible checkboxes stay as they are.
     */
    public void setSelect(boolean isSelect) {
        for (int i = 0; i < mDatas.size(); i++)
            mCheckStates.put(i, isSelect);
    }

    /**
     * The index is not compared with the list size, so any int becomes a key in the sparse array.
     */
    public void setitemSelect(int item) {
        mCheckStates.put(item, true);
    }

    @NonNull
    @Override
    public LageCheckAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLagecontractBinding binding = ItemLagecontractBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LageCheckAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull LageCheckAdapter.ViewHolder holder, int position) {
        final int pos = position;
        final LageBean bean = mDatas.get(position);
        // The cast needs the swatch background to be a GradientDrawable, or binding throws
        // ClassCastException.
        final GradientDrawable drawable = (GradientDrawable) holder.inflate.lagecolor.getBackground();
        // getColor is an index into LabelColor. With a table of 8 colours, a value of 8 or more
        // skips the call, and a recycled row keeps the colour it last had; a negative value throws
        // ArrayIndexOutOfBoundsException.
        if (bean.getColor()<LageBean.LabelColor.length)
        drawable.setColor(mContext.getResources().getColor(LageBean.LabelColor[bean.getColor()]));
        holder.inflate.name.setText(bean.getLabelName());
        holder.inflate.itemCb.setTag(position);
        holder.inflate.itemCb.setChecked(bean.isChecked());

        // Both branches set both views because holders are reused. INVISIBLE keeps the checkbox's
        // space, so auto labels stay aligned with the others.
        if (bean.getAutoFlag()==1)
        {
            holder.inflate.itemCb.setVisibility(View.INVISIBLE);
            holder.inflate.ivAuto.setVisibility(View.VISIBLE);
        }else
        {
            holder.inflate.itemCb.setVisibility(View.VISIBLE);
            holder.inflate.ivAuto.setVisibility(View.GONE);
        }
        // The lambda captures this bind's bean and pos, and binding the holder again replaces it.
        holder.inflate.getRoot().setOnClickListener(view -> {
            if (bean.getAutoFlag()==1)
                return;
            bean.setChecked(!bean.isChecked());
            holder.inflate.itemCb.setChecked(bean.isChecked());
            // The state is stored under the position from bind time, not under the holder's
            // current adapter position.
            mCheckStates.put(pos, bean.isChecked());
            if (mCheckListener != null) {
                mCheckListener.itemChecked(bean, bean.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface CheckItemListener {
        void itemChecked(LageBean model, boolean isChecked);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemLagecontractBinding inflate;

        public ViewHolder(ItemLagecontractBinding binding) {
            super(binding.getRoot());
            this.inflate = binding;
        }
    }


}
