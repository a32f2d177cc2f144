/*
 * Lists chosen mail entries as name and address rows, each with a delete icon. Only the icon is
 * clickable, and it reports the row's position to the listener; removing the entry and refreshing
 * the adapter are the caller's job.
 */
package com.fm.mxemail.views.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.MailSearchBean;

import java.util.List;

public class ShowMailSelectedAdapter extends RecyclerView.Adapter<ShowMailSelectedAdapter.ViewHolder> {
    //定义接口
    public interface OnItemClickListener {
        void onItemClickListener(int position);

    }

    /**
     * Shown as given: unlike the select adapter, names and addresses are not masked here.
     */
    private List<MailSearchBean> lists;

    private Context context;
    //声明接口变量
    private OnItemClickListener mListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_account;
        ImageView iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_account = (TextView) itemView.findViewById(R.id.tv_account);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * 初始化数据源
     */
    public ShowMailSelectedAdapter(Context context, List<MailSearchBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * 设置点击监听事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 创建视图，创建ViewHolder
     */
    @Override
    public ShowMailSelectedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_show_mail_selected, parent, false);
        return new ShowMailSelectedAdapter.ViewHolder(view);
    }


    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        if (lists == null) {
            return 0;
        } else {
            return lists.size();
        }
    }

    /**
     * 绑定视图
     */
    @Override
    public void onBindViewHolder(final ShowMailSelectedAdapter.ViewHolder holder, final int position) {
        // Reads the bean at the holder's current adapter position; the delete handler instead uses
        // the position passed to this bind.
        MailSearchBean bean = lists.get(holder.getAdapterPosition());
        holder.tv_name.setText(bean.getName());
        holder.tv_account.setText(bean.getEmail());

        //判断如果接口不为null，则设置点击监听
        if (mListener != null) {
            // The index sent is the one from the latest bind, so after removing an entry the
            // caller should notify the adapter so the remaining rows are rebound with their
            // current positions.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClickListener(position);
                }
            });
        }

    }

}
