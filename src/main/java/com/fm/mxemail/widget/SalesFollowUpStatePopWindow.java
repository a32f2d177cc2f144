package com.fm.mxemail.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.BodyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice filter list under a toolbar (layout spinner_window_layout_follow_up_state, one
 * spinner_item_layout_sales_follow_up per entry). The entries are BodyBean: name shown, eventId
 * reported ("-1" is the "all" entry), check marks the current choice. A tap moves the check to
 * the tapped entry and reports its name and id. Type 1 (the person list) shows the search bar,
 * which filters the entries by name; the other types (0 state list, 2 templates) hide it.
 * The type argument of the class is not used by the entries.
 */
public class SalesFollowUpStatePopWindow<T> extends PopupWindow {
    private final Context context;
    private final List<BodyBean> allItems = new ArrayList<>();
    private final List<BodyBean> shownItems = new ArrayList<>();
    private final MyAdapter mAdapter;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void setOnItemClick(String name, String id);
    }

    /**
     * list holds BodyBean elements; the callers pass ArrayList&lt;BodyBean&gt; or a MutableList&lt;Any&gt;
     * of them.
     */
    public SalesFollowUpStatePopWindow(Context context, List<?> list, int type) {
        super(context);
        this.context = context;
        if (list != null) {
            for (Object item : list) {
                allItems.add((BodyBean) item);
            }
        }
        shownItems.addAll(allItems);
        View view = LayoutInflater.from(context).inflate(R.layout.spinner_window_layout_follow_up_state, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the search field can take keyboard input.
        setFocusable(true);
        // 0x66 alpha is about 40% opaque black, which dims the screen behind the list.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));

        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyAdapter();
        recyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.view_space).setOnClickListener(v -> dismiss());

        View rlySearch = view.findViewById(R.id.rly_search);
        rlySearch.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        EditText etSearch = view.findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString().trim());
            }
        });
    }

    private void filter(String key) {
        shownItems.clear();
        for (BodyBean bean : allItems) {
            String name = bean.getName();
            if (key.isEmpty() || (name != null && name.toLowerCase().contains(key.toLowerCase()))) {
                shownItems.add(bean);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.spinner_item_layout_sales_follow_up, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            BodyBean bean = shownItems.get(position);
            holder.tvName.setText(bean.getName());
            // The checked entry is drawn in the red the screens use for an active filter.
            holder.tvName.setTextColor(bean.isCheck() ? Color.parseColor("#FB2248") : Color.parseColor("#303133"));
            holder.itemView.setOnClickListener(v -> {
                for (BodyBean item : allItems) {
                    item.setCheck(item == bean);
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.setOnItemClick(bean.getName(), bean.getEventId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return shownItems.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView tvName;

            ViewHolder(View view) {
                super(view);
                tvName = view.findViewById(R.id.tv_name);
            }
        }
    }
}
