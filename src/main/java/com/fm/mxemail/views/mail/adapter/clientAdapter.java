/*
 * Lists ClientBean customers by name, each with its latest activity text taken from the JSON
 * string in getDynamics. A fixed placeholder is shown when there is no value or it cannot be read.
 */
package com.fm.mxemail.views.mail.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.databinding.ItemClientBinding;
import com.fm.mxemail.model.bean.ClientBean;
import com.fm.mxemail.widget.recycler.BaseRecyclerAdapter;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class clientAdapter extends BaseRecyclerAdapter<clientAdapter.LikeViewHolder, ClientBean> {

    @NonNull
    @NotNull
    @Override
    public LikeViewHolder mOnCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        ItemClientBinding binding = ItemClientBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new LikeViewHolder(binding);
    }

    @Override
    public void mOnBindViewHolder(@NonNull @NotNull LikeViewHolder holder, int position) {
        final ClientBean bean = data.get(position);
        holder.inflate.nameTag.setText(bean.getCustName());

        // A null value goes straight to the placeholder without any parse attempt.
        if (bean.getDynamics()==null)
        {
            holder.inflate.dongtai.setText("暂无动态");
        }else {
            String contents = bean.getDynamics();
            // Dynamics is a JSON string and only its "content" key is shown. Invalid JSON or a
            // missing key throws JSONException, which is caught, and the placeholder text is shown.
            try {
                // Example: {"content":"Called back"} shows "Called back"; {"type":1} fails at
                // getString and shows the placeholder.
                JSONObject jsonObject = new JSONObject(contents);
                String content = jsonObject.getString("content");
                holder.inflate.dongtai.setText(content);
            } catch (JSONException e) {
                // The trace goes to standard error, and the row is still bound with the
                // placeholder, so one bad record does not stop the list.
                e.printStackTrace();
                holder.inflate.dongtai.setText("暂无动态");
            }
        }
    }
    class LikeViewHolder extends RecyclerView.ViewHolder {
        ItemClientBinding inflate;

        public LikeViewHolder(@NonNull ItemClientBinding binding) {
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
