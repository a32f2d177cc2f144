/*
 * Shows each MessgerGetBean as one line of text: the delivery time, three spaces, then the message
 * body.
 */
package com.fm.mxemail.views.mail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.databinding.ItemNoticeBinding;
import com.fm.mxemail.model.bean.MessgerGetBean;
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter;

import org.jetbrains.annotations.NotNull;

public class NoticeAdapter extends BaseRecyclerAdapter<NoticeAdapter.LikeViewHolder, MessgerGetBean> {

    @NonNull
    @NotNull
    @Override
    public LikeViewHolder mOnCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        ItemNoticeBinding binding = ItemNoticeBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new LikeViewHolder(binding);
    }

    @Override
    public void mOnBindViewHolder(@NonNull @NotNull LikeViewHolder holder, int position) {
        final MessgerGetBean bean = data.get(position);
        // getBody() must be non-null or binding throws. A null time or body text is printed as
        // "null" by string concatenation.
        holder.inflate.content.setText(bean.getDeliveryTime()+"   "+bean.getBody().getMsgBody());

    }

    class LikeViewHolder extends RecyclerView.ViewHolder {
        ItemNoticeBinding inflate;

        public LikeViewHolder(@NonNull  ItemNoticeBinding binding) {
            super(binding.getRoot());
            this.inflate = binding;
        }
    }
}
