/*
 * The constructor inflates the popup layout and fills a three-column RecyclerView through the
 * inner adapter with the given tab names. The field selected is shared: the adapter reads it to
 * colour cells and overwrites it on a tap. A tap stores the new index, rebinds every cell to move
 * the highlight and then calls the listener if one is set; it does not dismiss the popup itself.
 */
package com.fm.mxemail.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;

import java.util.ArrayList;

/**
 * Tab switcher of the company detail page: all tab names in a three-column grid (layout
 * spinner_window_layout_find_tab), the current tab highlighted. A tap reports the tab index;
 * tapping the empty area closes the popup.
 */
public class FindTabSpinnerPopWindow extends PopupWindow {
    private final Context context;
    private final ArrayList<String> tabs;
    private int selected;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void setOnItemClick(int index);
    }

    /**
     * tabs may be null, which gives an empty grid; a selected index outside 0..size-1 highlights
     * no cell.
     */
    public FindTabSpinnerPopWindow(Context context, ArrayList<String> tabs, int selected) {
        super(context);
        this.context = context;
        this.tabs = tabs;
        this.selected = selected;
        View view = LayoutInflater.from(context).inflate(R.layout.spinner_window_layout_find_tab, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives the back key and outside touches, which dismiss it.
        setFocusable(true);
        // 0x80 alpha gives a roughly half-transparent black backdrop around the grid.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        // Three columns: seven tabs give three rows, the last holding one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(new MyAdapter());
        view.findViewById(R.id.view_space).setOnClickListener(v -> dismiss());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.spinner_item_layout_find_tab, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tvName.setText(tabs.get(position));
            // Every bind sets both colour and background, so a recycled cell never keeps the
            // highlight of the position it showed before.
            if (position == selected) {
                holder.tvName.setTextColor(Color.parseColor("#3734FF"));
                holder.tvName.setBackgroundResource(R.drawable.shape_frame_blue2);
            } else {
                holder.tvName.setTextColor(Color.parseColor("#111111"));
                holder.tvName.setBackgroundResource(R.drawable.shape_frame_grey);
            }
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time, not captured from onBindViewHolder, since it
                // can change after rebinds; NO_POSITION means the cell is no longer bound, and the
                // tap is ignored.
                int index = holder.getBindingAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                selected = index;
                // Rebinding all cells clears the old highlight and draws the new one in one pass.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.setOnItemClick(index);
                }
            });
        }

        @Override
        public int getItemCount() {
            return tabs == null ? 0 : tabs.size();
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
