/*
 * Lists CheckBean contacts with name, address and order, plus a round check image. The checked
 * state lives in each bean rather than in the view, so it survives row recycling. A tap flips the
 * bean, reports the new state to the listener, and then redraws only that row's image.
 */
package com.fm.mxemail.views.mail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.databinding.ItemContactsListBinding;
import com.fm.mxemail.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkable list of contacts (name and e-mail, SelectContactsActivity): a tap toggles the row's
 * bean and reports it to the listener.
 */
public class CheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<CheckBean> mDatas;
    private final CheckItemListener mCheckListener;

    /**
     * A null list becomes an empty list, so counting and binding never see null. The listener must
     * be non-null, because every tap calls it.
     */
    public CheckAdapter(Context context, List<CheckBean> data, CheckItemListener listener) {
        this.mDatas = data == null ? new ArrayList<>() : data;
        this.mCheckListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(ItemContactsListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Skips positions past the end of the list and holders of any other type instead of
        // throwing.
        if (position >= mDatas.size() || !(holder instanceof MyHolder)) {
            return;
        }
        ItemContactsListBinding inflate = ((MyHolder) holder).inflate;
        CheckBean bean = mDatas.get(position);
        inflate.name.setText(StringUtil.isBlank(bean.getName()) ? "-" : bean.getName());
        inflate.emial.setText("(" + bean.getContent() + ")");
        inflate.company.setText(StringUtil.isBlank(bean.getOrder()) ? "-" : bean.getOrder());
        // The image is drawn from the bean on every bind, so a recycled row shows its own bean's
        // state and not the previous row's.
        inflate.itemCb.setBackgroundResource(bean.isChecked() ? R.mipmap.round_click : R.mipmap.round_noclick);
        inflate.getRoot().setOnClickListener(v -> {
            // Flips the bean first so the listener receives the new value: an unticked bean
            // reports true. The image is then set directly, without notifyItemChanged.
            bean.setChecked(!bean.isChecked());
            mCheckListener.itemChecked(bean, bean.isChecked());
            inflate.itemCb.setBackgroundResource(bean.isChecked() ? R.mipmap.round_click : R.mipmap.round_noclick);
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface CheckItemListener {
        void itemChecked(CheckBean checkBean, boolean isChecked);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        final ItemContactsListBinding inflate;

        MyHolder(ItemContactsListBinding inflate) {
            super(inflate.getRoot());
            this.inflate = inflate;
        }
    }
}
