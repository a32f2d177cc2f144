/*
 * Binds a list of MailSearchBean entries to rows that show a name and an address, each masked by
 * PatternUtil according to the two switches given at construction. Each row also has a check icon
 * and a name colour taken from the bean's bo flag. A row tap only reports its position to the
 * registered listener; changing bo and refreshing the adapter are left to the caller.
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
import com.fm.mxemail.model.bean.MailSearchBean;
import com.fm.mxemail.utils.PatternUtil;

import java.util.List;

public class QuotationMailSelectAdapter extends RecyclerView.Adapter<QuotationMailSelectAdapter.ViewHolder> {
    //定义接口
    public interface OnItemClickListener {
        void onItemClickListener(int position);

    }

    private List<MailSearchBean> lists;
    /**
     * Both switches are stored once and passed unchanged to PatternUtil on every bind; there is no
     * setter, so changing them needs a new adapter.
     */
    private int sensitiveMail;//邮箱敏感词开关
    private int sensitiveName; //姓名敏感词开关

    private Context context;
    //声明接口变量
    private OnItemClickListener mListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_account;
        ImageView iv_check;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_account = (TextView) itemView.findViewById(R.id.tv_account);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }

    /**
     * 初始化数据源
     */
    public QuotationMailSelectAdapter(Context context, List<MailSearchBean> lists, int sensitiveMail, int sensitiveName) {
        this.context = context;
        this.lists = lists;
        this.sensitiveMail = sensitiveMail;
        this.sensitiveName = sensitiveName;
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
    public QuotationMailSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quotation_mail_select, parent, false);
        return new QuotationMailSelectAdapter.ViewHolder(view);
    }


    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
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
    public void onBindViewHolder(final QuotationMailSelectAdapter.ViewHolder holder, final int position) {
        // The bean is read by the holder's current adapter position, while the click handler below
        // keeps the position given to this bind.
        MailSearchBean bean = lists.get(holder.getAdapterPosition());
        holder.tv_name.setText(PatternUtil.hideSensitiveCustomName(bean.getName(), sensitiveName));
        holder.tv_account.setText(PatternUtil.hideSensitiveMail(bean.getEmail(), sensitiveMail));
        // Selected rows show the checked icon and a red name, others the unchecked icon and dark
        // grey; both views are set on every bind, so recycled holders are reset.
        if (bean.getBo()) {
            holder.iv_check.setImageResource(R.mipmap.round_click);
            holder.tv_name.setTextColor(Color.parseColor("#FB2248"));
        } else {
            holder.iv_check.setImageResource(R.mipmap.round_noclick);
            holder.tv_name.setTextColor(Color.parseColor("#303133"));
        }

        //判断如果接口不为null，则设置点击监听
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClickListener(position);
                }
            });
        }

    }

}
