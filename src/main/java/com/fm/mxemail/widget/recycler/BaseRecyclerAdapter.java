package com.fm.mxemail.widget.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the simple list adapters: holds the rows in data, keeps the context of the list in
 * mContext and reports row taps to an OnItemClick. Subclasses only make and fill their holders.
 * The position given to OnItemClick is the holder's layout position, so in a list with a header
 * row (XRecyclerView) it is one more than the index in data.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected List<T> data = new ArrayList<>();
    protected Context mContext;
    private OnItemClick mOnItemClick;

    public abstract VH mOnCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void mOnBindViewHolder(VH holder, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return mOnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position) {
        // Set before the subclass binds, so a subclass that handles the row tap itself wins.
        if (mOnItemClick != null) {
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
        mOnBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends the rows and redraws the list. A null list adds nothing.
     */
    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Removes the row at position; an index outside the list changes nothing.
     */
    public void removePosition(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
        notifyDataSetChanged();
    }

    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

    public interface OnLongItemClick {
        boolean onLongItemClick(View view, int position);
    }
}
