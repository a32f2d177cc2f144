/*
 * Shows quotation templates as single-choice rows named by getEnReportName, with the check icon
 * and text colour following each item's bo flag. Tapping a row marks that item as the only
 * selected one in the shared list, redraws all rows and then reports the position to the listener.
 */
package com.fm.mxemail.views.setting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.response.QuotationTemplateResponse;

import java.util.List;

public class QuotationTemplateAdapter extends RecyclerView.Adapter<QuotationTemplateAdapter.ViewHolder> {
    //定义接口
    public interface OnItemClickListener {
        void onItemClickListener(int position);

    }

    /**
     * Held by reference, so the bo flags changed on click are visible to whoever passed the list
     * in.
     */
    private List<QuotationTemplateResponse.TemplateList> lists;
    private Context context;
    //声明接口变量
    private QuotationTemplateAdapter.OnItemClickListener mListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_check;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }

    /**
     * 初始化数据源
     */
    public QuotationTemplateAdapter(Context context, List<QuotationTemplateResponse.TemplateList> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * 设置点击监听事件
     *
     * @param listener
     */
    public void setOnItemClickListener(QuotationTemplateAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 创建视图，创建ViewHolder
     */
    @Override
    public QuotationTemplateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quotation_template, parent, false);
        return new QuotationTemplateAdapter.ViewHolder(view);
    }


    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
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
    public void onBindViewHolder(final QuotationTemplateAdapter.ViewHolder holder, final int position) {
        QuotationTemplateResponse.TemplateList bean = lists.get(holder.getAdapterPosition());
        // Both branches set the icon and the colour, so a recycled holder never keeps the previous
        // item's look.
        if (bean.isBo()) {
            holder.iv_check.setImageResource(R.mipmap.round_click);
            holder.tv_name.setTextColor(Color.parseColor("#FB2248"));
        } else {
            holder.iv_check.setImageResource(R.mipmap.round_noclick);
            holder.tv_name.setTextColor(Color.parseColor("#303133"));
        }

        holder.tv_name.setText(bean.getEnReportName());
        //判断如果接口不为null，则设置点击监听
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every other flag while setting the tapped one; with three templates
                    // and a tap on index 1, the flags become false, true, false.
                    for (int i = 0; i < lists.size(); i++) {
                        if (i == position) {
                            lists.get(i).setBo(true);
                        } else {
                            lists.get(i).setBo(false);
                        }
                    }
                    // Flags are updated and rows redrawn before the listener runs, so the listener
                    // already sees the new single selection.
                    notifyDataSetChanged();
                    mListener.onItemClickListener(position);
                }
            });
        }

    }

}
