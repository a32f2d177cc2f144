/*
 * Shows each CommentsBean as a row: its delivery time joined directly to its content, plus a
 * swatch coloured from CommentsBean.commentColor by the comment flag. mContext comes from
 * BaseRecyclerAdapter.
 */
package com.fm.mxemail.views.mail.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.databinding.ItemTagBinding;
import com.fm.mxemail.model.bean.CommentsBean;
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter;

import org.jetbrains.annotations.NotNull;

public class TagAdapter extends BaseRecyclerAdapter<TagAdapter.LikeViewHolder, CommentsBean> {

    @NonNull
    @NotNull
    @Override
    public LikeViewHolder mOnCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        ItemTagBinding binding = ItemTagBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new LikeViewHolder(binding);
    }

    @Override
    public void mOnBindViewHolder(@NonNull @NotNull LikeViewHolder holder, int position) {
        CommentsBean bean = data.get(position);
        // No separator is added, so the time and the content run together.
        holder.inflate.name.setText(bean.getDeliveryTime()+bean.getContent());
        // mutate() gives this view its own drawable state, so colouring one row does not recolour
        // others sharing the same background. The cast needs a GradientDrawable.
        final GradientDrawable drawable = (GradientDrawable) holder.inflate.lagecolor.getBackground().mutate();
        // A flag at or past the table length leaves the previous colour on a recycled row. A
        // negative flag throws ArrayIndexOutOfBoundsException.
        if (bean.getCommentFlag()<CommentsBean.commentColor.length)
        {
            drawable.setColor(mContext.getResources().getColor(CommentsBean.commentColor[bean.getCommentFlag()]));
        }
    }

    class LikeViewHolder extends RecyclerView.ViewHolder {
        ItemTagBinding inflate;

        public LikeViewHolder(@NonNull  ItemTagBinding binding) {
            super(binding.getRoot());
            this.inflate = binding;
        }
    }
}
