/*
 * Shows each company match as a row holding the company name. onBindViewHolder gives every row a
 * click handler that passes that company's id and name to the listener from
 * setOnItemClickListener, if one is set. The list is kept as passed, not copied.
 */
package com.fm.mxemail.views.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.databinding.ItemCompanyMateBinding;
import com.fm.mxemail.model.bean.CompanyMateList;

import java.util.List;

/**
 * The companies matching the typed company name (CompanyMatePopWindow); a tap hands the
 * company's id and name to the listener.
 */
public class CompanyMateAdapter extends RecyclerView.Adapter<CompanyMateAdapter.ViewHolder> {
    private final Context mContext;
    private final List<CompanyMateList> lists;
    /**
     * Optional. While it is null, taps do nothing. Each click reads the field when the tap
     * happens, so a listener set after binding still receives taps.
     */
    private OnItemClickListener listener;

    public CompanyMateAdapter(Context context, List<CompanyMateList> lists) {
        this.mContext = context;
        this.lists = lists;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the row with attachToRoot false, because RecyclerView adds the row to the
        // parent itself.
        return new ViewHolder(ItemCompanyMateBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CompanyMateList company = lists.get(position);
        holder.inflate.tvName.setText(company.getCorpName());
        // The lambda captures this position's company. A recycled holder gets a new handler on
        // rebind, which replaces the old one, so a tap never reports a stale row.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClickListener(company.getCid(), company.getCorpName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing, so onBindViewHolder is never reached
        // with a null list.
        return lists == null ? 0 : lists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemCompanyMateBinding inflate;

        ViewHolder(ItemCompanyMateBinding inflate) {
            super(inflate.getRoot());
            this.inflate = inflate;
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(String companyId, String companyName);
    }
}
