/*
 * Renders rows of a String-typed list through ItemContractBinding, filling the name and emial text
 * views of each row. A position-based click callback can be registered through setOnClickListener
 * and is held in a field. The base adapter drives creation and binding of the holders.
 */
package com.fm.mxemail.views.mail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.fm.mxemail.databinding.ItemContractBinding;
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter;

public class ContractAdapter extends BaseRecyclerAdapter<ContractAdapter.LikeViewHolder, String> {
    private RequestOptions myOptions;
    
    /**
     * The callback receives the row position as an int.
     */
    public interface OnClickListener {
        void onGuamzhuClick(int position);
    }
    
    private OnClickListener listener;
    
    /**
     * Replaces any listener registered before; passing null clears it.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public LikeViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not this call, attaches the row to the
        // parent.
        ItemContractBinding inflate = ItemContractBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LikeViewHolder(inflate);
    }
    
    @Override
    public void mOnBindViewHolder(LikeViewHolder holder, final int position) {
        // Both texts are fixed literals, so every row shows the same two strings and the String
        // item at this position is not read.
        holder.inflate.name.setText("mesageBean.getMsgBody()");
        holder.inflate.emial.setText("mesageBean.getDeliveryTime()");
       
    }
    
    
    /**
     * Holds the binding so each bind reaches the name and emial views directly.
     */
    class LikeViewHolder extends RecyclerView.ViewHolder {
        ItemContractBinding inflate;
        
        
        public LikeViewHolder(ItemContractBinding inflate) {
            super(inflate.getRoot());
            this.inflate = inflate;
        }
    }
}
