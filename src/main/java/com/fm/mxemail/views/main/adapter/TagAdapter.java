/*
 * Supplies RecyclerView rows for a list of MesageBean items, each inflated from ItemTaglistBinding
 * and kept in a LikeViewHolder. Binding looks up the item at the given position and sets no row
 * content from it.
 */
package com.fm.mxemail.views.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.fm.mxemail.databinding.ItemTaglistBinding;
import com.fm.mxemail.model.bean.MesageBean;
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter;

public class TagAdapter extends BaseRecyclerAdapter<TagAdapter.LikeViewHolder, MesageBean> {
    private RequestOptions myOptions;
    private TagAdapter.OnClickListener listener;

    public void setOnClickListener(TagAdapter.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TagAdapter.LikeViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row correct layout parameters and
        // leaves attaching it to the RecyclerView.
        ItemTaglistBinding mes = ItemTaglistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new TagAdapter.LikeViewHolder(mes);
    }

    @Override
    public void mOnBindViewHolder(TagAdapter.LikeViewHolder holder, final int position) {

        MesageBean item = this.data.get(position);



    }

    /**
     * Keeps the generated binding so bind code reaches the row's views through it without id
     * lookups.
     */
    class LikeViewHolder extends RecyclerView.ViewHolder {
        ItemTaglistBinding inflate;

        public LikeViewHolder(ItemTaglistBinding inflate) {
            super(inflate.getRoot());
            this.inflate = inflate;
        }

    }

    public interface OnClickListener {
        void onGuamzhuClick(int type);
    }
}
