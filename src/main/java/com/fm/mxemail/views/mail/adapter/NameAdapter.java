/*
 * Shows ContactSortModel names from BaseRecyclerAdapter's data list, each row with a close button.
 * Tapping close removes that model from data, redraws the whole list, and then calls the
 * onClickClose callback with the row's position.
 */
package com.fm.mxemail.views.mail.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.databinding.ItemNameBinding;
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter;
import com.fm.mxemail.widget.view.ContactSortModel;

import org.jetbrains.annotations.NotNull;

public class NameAdapter extends BaseRecyclerAdapter<NameAdapter.LikeViewHolder, ContactSortModel> {
    private int type=0;

    public NameAdapter(){}
    public NameAdapter(int type){
        this.type=type;
    }
    /**
     * Must be set before any close tap, because onClick calls it without a null check and would
     * throw NullPointerException.
     */
    private onClickClose clickClose;
    public void setClickCloseListon(onClickClose clickClose){
        this.clickClose=clickClose;

    }
    public interface  onClickClose{
        void close(int position);
    }
    @NonNull
    @NotNull
    @Override
    public LikeViewHolder mOnCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        ItemNameBinding binding = ItemNameBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new LikeViewHolder(binding);
    }

    @Override
    public void mOnBindViewHolder(@NonNull @NotNull LikeViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // position is the value from bind time. Each removal calls notifyDataSetChanged, so every
        // row is rebound and gets a fresh position before the next tap.
        final ContactSortModel fileResponse = data.get(position);
        holder.inflate.name.setText(fileResponse.getName());
        holder.inflate.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is removed before the callback runs, so close receives the index the
                // item had before removal, and data no longer holds it.
                remove(fileResponse);
                clickClose.close(position);
            }
        });
    }
    /**
     * List.remove(Object) drops the first element equal to the model. A null argument removes
     * nothing but still triggers a full refresh.
     */
    public void remove(ContactSortModel fileResponse) {
        if (fileResponse != null) {
            data.remove(fileResponse);
        }
        notifyDataSetChanged();
    }
    class LikeViewHolder extends RecyclerView.ViewHolder {
         ItemNameBinding inflate;

        public LikeViewHolder(@NonNull  ItemNameBinding binding) {
            super(binding.getRoot());
            this.inflate = binding;
        }
    }
}
