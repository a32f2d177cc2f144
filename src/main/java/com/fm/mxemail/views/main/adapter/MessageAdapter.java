/*
 * Binds a list of MesageBean messages to RecyclerView rows built from ItemMesageBinding and held
 * in LikeViewHolder. Binding fills each row from the item at its position: the body as HTML, the
 * delivery time, a details area and a read-state icon.
 */
package com.fm.mxemail.views.main.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.fm.mxemail.R;
import com.fm.mxemail.databinding.ItemMesageBinding;
import com.fm.mxemail.model.bean.MesageBean;
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter;

public class MessageAdapter extends BaseRecyclerAdapter<MessageAdapter.LikeViewHolder, MesageBean> {
    private RequestOptions myOptions;
    private MessageAdapter.OnClickListener listener;

    public void setOnClickListener(MessageAdapter.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MessageAdapter.LikeViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes the parent's layout parameters but the
        // RecyclerView itself attaches it.
        ItemMesageBinding mes = ItemMesageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new MessageAdapter.LikeViewHolder(mes);
    }

    @Override
    public void mOnBindViewHolder(MessageAdapter.LikeViewHolder holder, final int position) {

        MesageBean item = this.data.get(position);
        // Newlines become <br/> because HTML treats them as spaces, so "Hi\nBye" shows on two
        // lines. The body must be non-null because replace is called on it.
        holder.inflate.tv.setText(Html.fromHtml(item.getMsgBody().replace("\n", "<br/>")));

        holder.inflate.time.setText(item.getDeliveryTime());
        //更多内容按钮
        if (item.getSkip()) {
            holder.inflate.line.setVisibility(View.VISIBLE);
            holder.inflate.details.setVisibility(View.VISIBLE);
        } else {
            holder.inflate.line.setVisibility(View.GONE);
            holder.inflate.details.setVisibility(View.GONE);
        }
        // Only a read flag of exactly 1 picks sys_messageno; any other value, such as 0 or 2,
        // picks sys_message.
        if(item.getReadFlag()==1){
            holder.inflate.icon.setBackgroundResource(R.mipmap.sys_messageno);
        }else{
            holder.inflate.icon.setBackgroundResource(R.mipmap.sys_message);
        }

    }

    class LikeViewHolder extends RecyclerView.ViewHolder {
        ItemMesageBinding inflate;

        public LikeViewHolder(ItemMesageBinding inflate) {
            super(inflate.getRoot());
            this.inflate = inflate;
        }

    }

    public interface OnClickListener {
        void onGuamzhuClick(int type);
    }
}
