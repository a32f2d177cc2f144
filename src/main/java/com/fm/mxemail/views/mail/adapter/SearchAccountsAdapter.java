/*
 * Lists accounts returned by a search, showing each name as given and each address through
 * PatternUtil.hideSensitiveSearchMail. That masking call uses the search string and the mail flag,
 * both stored by setSensitiveState.
 */
package com.fm.mxemail.views.mail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.databinding.ItemAccountBinding;
import com.fm.mxemail.model.bean.SeachAccountsBean;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter;

import org.jetbrains.annotations.NotNull;

public class SearchAccountsAdapter extends BaseRecyclerAdapter<SearchAccountsAdapter.LikeViewHolder, SeachAccountsBean> {
    private int sensitiveMail=0;
    private int  sensitiveName=0;
    private String searchString;
    /**
     * Stores the masking flags and search term without notifying, so call this before data is
     * bound or refresh afterwards. Until then searchString is null and both flags are 0.
     */
    public void setSensitiveState(int emial,int name,String searchString){
        this.sensitiveMail=emial;
        this.sensitiveName=name;
        this.searchString=searchString;


    }
    @NonNull
    @NotNull
    @Override
    public LikeViewHolder mOnCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        ItemAccountBinding binding = ItemAccountBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new LikeViewHolder(binding);
    }

    @Override
    public void mOnBindViewHolder(@NonNull @NotNull LikeViewHolder holder, int position) {
        final SeachAccountsBean bean = data.get(position);
        holder.inflate.name.setText(bean.getName());
        // The masked text depends on both the search term and the flag. Changing either affects
        // only rows bound after the change.
        holder.inflate.emial.setText(PatternUtil.hideSensitiveSearchMail(bean.getMailAddress(),searchString,sensitiveMail));

    }
    class LikeViewHolder extends RecyclerView.ViewHolder {
        ItemAccountBinding inflate;

        public LikeViewHolder(@NonNull ItemAccountBinding binding) {
            super(binding.getRoot());
            this.inflate = binding;
        }
    }

    public interface OnClickListener{
        void onGuamzhuClick(int position);
    }
    private OnClickListener listener;
    public void setOnClickListener(OnClickListener listener){
        this.listener=listener;
    }

}
