/*
 * Shows a list of CheckListBean records, one row each with the read time, city and IP text. The
 * base adapter owns the data list and calls mOnCreateViewHolder and mOnBindViewHolder. Each holder
 * keeps its inflated ItemCheckBinding, so binding writes straight to the row's views without
 * lookups.
 */
package com.fm.mxemail.views.mail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.databinding.ItemCheckBinding;
import com.fm.mxemail.model.bean.CheckListBean;
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter;

public class CheckListAdapter extends BaseRecyclerAdapter<CheckListAdapter.LikeViewHolder, CheckListBean> {

    
    @Override
    public LikeViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView adds the row itself while the
        // parent's layout params still apply.
        ItemCheckBinding inflate = ItemCheckBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LikeViewHolder(inflate);
    }
    
    @Override
    public void mOnBindViewHolder(LikeViewHolder holder, final int position) {
        // The position comes from the base adapter and must be a valid index into data.
        final CheckListBean mesageBean = data.get(position);
        holder.inflate.time.setText(mesageBean.getReadTime());
        holder.inflate.city.setText(mesageBean.getCity());
        holder.inflate.ip.setText(mesageBean.getIp());
    }
    
    
    /**
     * Keeps the binding so the time, city and ip views can be set on every rebind of a recycled
     * row.
     */
    class LikeViewHolder extends RecyclerView.ViewHolder {
        ItemCheckBinding inflate;
        
        
        public LikeViewHolder(ItemCheckBinding inflate) {
            super(inflate.getRoot());
            this.inflate = inflate;
        }
    }
}
