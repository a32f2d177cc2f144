/*
 * Renders mail recipients as rows with a display name, a category tag and an address. Name and
 * address are masked according to flags set by setSensitiveState. For each row, the flags start
 * from the adapter-level values and drop to 0 for exempt recipients. A name is then chosen from a
 * fallback chain whose order depends on whether the address is a public mailbox, and the tag text
 * and colour follow from the deletion state and category. Row taps go to the optional
 * OnItemClickListener by position.
 */
package com.fm.mxemail.views.mail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;
import com.fm.mxemail.databinding.ItemPersonBinding;
import com.fm.mxemail.model.bean.RecipientsBean;
import com.fm.mxemail.utils.PatternUtil;
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class PersonAdapter extends BaseRecyclerAdapter<PersonAdapter.LikeViewHolder, RecipientsBean> {
    private int sensitiveMail=0;
    private int  sensitiveName=0;
    private int sensitiveStrange=0;
    private int  sensitiveSee=0;
    private int  sensitiveOwnerName=0;
    private List<String> publicMails = new ArrayList<>();

    /**
     * Parameters map out of name order: owner goes to sensitiveStrange, see to sensitiveSee,
     * ownerName to sensitiveOwnerName. mails replaces the list by reference. Nothing is notified,
     * so call this before binding or refresh afterwards.
     */
    public void setSensitiveState(int mail, int name,int owner,int see, List<String> mails,int ownerName){
        this.sensitiveMail = mail;
        this.sensitiveName = name;
        this.sensitiveStrange=owner;
        this.sensitiveSee=see;
        this.publicMails=mails;
        this.sensitiveOwnerName=ownerName;

    }

    @NonNull
    @NotNull
    @Override
    public LikeViewHolder mOnCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        ItemPersonBinding binding = ItemPersonBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new LikeViewHolder(binding);
    }

    @Override
    public void mOnBindViewHolder(@NonNull @NotNull LikeViewHolder holder, int position) {
        final RecipientsBean bean = data.get(position);
        int nameSensitive =sensitiveName;
        int mailSensitive =sensitiveMail;
        // && binds tighter than ||, so this is four alternatives: category 3; category 0 with
        // sensitiveStrange 0; category 1 with seasFlag 1 and sensitiveSee 0; sensitiveOwnerName 1
        // with the recipient's owner equal to the current ctId. Example: category 1, seasFlag 1,
        // sensitiveSee 0 clears both local flags even when sensitiveName is 1.
        if (bean.getCategory()==3||bean.getCategory()==0&&sensitiveStrange==0
                ||bean.getCategory()==1&&bean.getSeasFlag()==1&&sensitiveSee==0
                ||sensitiveOwnerName==1&&bean.getCustOwnerId()==App.getConfig().getCtId()
        ) { //无需脱敏
            nameSensitive = 0;
            mailSensitive = 0;
        }
        // For a category 3 address in publicMails, the personal name is tried before the owner
        // name. The other branch tries the owner name first.
        if (bean.getCategory() == 3 && publicMails.contains(bean.getAddress())){//公共邮箱
            if (bean.getContName() != null) {//联系人
                holder.inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(bean.getContName(),nameSensitive));

            } else if (bean.getPersonal() != null) {//邮箱用户名
                holder.inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(bean.getPersonal(),nameSensitive));

            } else if (bean.getOwnerName() != null) {//同事姓名
                holder.inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(bean.getOwnerName(),nameSensitive));

            }else if (bean.getAddress()!=null&&bean.getAddress().indexOf("@")>0){//邮箱前缀
                holder.inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(bean.getAddress().subSequence(0,bean.getAddress().indexOf("@")).toString(),nameSensitive));

            }
        }else {
            if (bean.getContName() != null) {
                holder.inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(bean.getContName(),nameSensitive));

            } else if (bean.getOwnerName() != null) {//同事
                holder.inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(bean.getOwnerName(),nameSensitive));

            } else if (bean.getPersonal() != null) {
                holder.inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(bean.getPersonal(),nameSensitive));

            }else if (bean.getAddress()!=null&&bean.getAddress().indexOf("@")>0){
                holder.inflate.nameReceive.setText(PatternUtil.hideSensitiveCustomName(bean.getAddress().subSequence(0,bean.getAddress().indexOf("@")).toString(),nameSensitive));

            }
        }

        // A deleted contact takes this tag whatever its category. Within category 1, personal and
        // colleague customers share the flag3 text and differ only in colour.
        if (bean.getContDelState()==1)
        {
            holder.inflate.self.setText(R.string.mail_list_flag1);
            holder.inflate.self.setBackgroundResource(R.color.tagStranger);
        }else if (bean.getCategory()==1)
        {
            if (bean.getSeasFlag()==1)
            {
                holder.inflate.self.setText(R.string.mail_list_flag2);
                holder.inflate.self.setBackgroundResource(R.color.tagSeasCustomer);
            }else if (bean.getCustOwnerId()== App.getConfig().getCtId())
            {
                holder.inflate.self.setText(R.string.mail_list_flag3);
                holder.inflate.self.setBackgroundResource(R.color.tagPersonalCustomer);

            }
            else {
                holder.inflate.self.setText(R.string.mail_list_flag3);
                holder.inflate.self.setBackgroundResource(R.color.tagColleagueCustomer);

            }
        }else if (bean.getCategory()==2)
        {
            holder.inflate.self.setText(R.string.mail_list_flag1);
            holder.inflate.self.setBackgroundResource(R.color.tagSupplier);

        }else if (bean.getCategory()==3)
        {
            holder.inflate.self.setText(R.string.mail_list_flag5);
            holder.inflate.self.setBackgroundResource(R.color.tagColleague);

        }else
        {
            holder.inflate.self.setText(R.string.mail_list_flag6);
            holder.inflate.self.setBackgroundResource(R.color.tagStranger);

        }
        // Uses mailSensitive, which the exemption check above may have set to 0 for this row.
        holder.inflate.addrsssReceive.setText(PatternUtil.hideSensitiveMail(bean.getAddress(),mailSensitive));

        holder.inflate.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, and does nothing when no listener is
                // set.
                if (listener!=null)
                listener.onItemClickListener(position);
            }
        });

    }
    class LikeViewHolder extends RecyclerView.ViewHolder {
        ItemPersonBinding inflate;

        public LikeViewHolder(@NonNull  ItemPersonBinding binding) {
            super(binding.getRoot());
            this.inflate = binding;
        }
    }
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.listener=onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClickListener(int position);
    }
}
