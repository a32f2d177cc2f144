/*
 * Shows a list of arbitrary items in a drop-down popup, with each row showing the item's toString
 * text. A tap on a row is forwarded to the listener as that row's adapter position. The list is
 * kept by reference and read when rows are bound. Because the popup is focusable and
 * outside-touchable with a non-null background, a touch outside it dismisses it.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;

import java.util.List;

/**
 * Drop-down list (layout spinner_window_layout, one spinner_item_layout per entry) showing each
 * item's text; a tap reports the item's position. The caller sets the width and shows it with
 * showAsDropDown, and dismisses it in the listener.
 */
public class SpinnerPopWindow<T> extends PopupWindow {
    private final Context context;
    /**
     * The list is held as given, not copied; rows read it when they are bound.
     */
    private final List<T> list;
    /**
     * Kept as given; the callers pass 0 or 1 and nothing in them shows what it selects.
     */
    private final int type;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void setOnItemClick(int position);
    }

    public SpinnerPopWindow(Context context, List<T> list, int type) {
        super(context);
        this.context = context;
        this.list = list;
        this.type = type;
        View view = LayoutInflater.from(context).inflate(R.layout.spinner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // PopupWindow needs a background drawable to handle outside touches; a transparent one
        // leaves only the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new MyAdapter());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the WRAP_CONTENT size set in the constructor; it takes pixels or LayoutParams
     * constants and should be called before the popup is shown.
     */
    public void setWH(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.spinner_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            T item = list.get(position);
            // A null item shows as an empty row rather than the text "null".
            holder.tvName.setText(item == null ? "" : item.toString());
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read when the tap happens, not at bind time, so it stays
                    // right if rows move; it can be RecyclerView.NO_POSITION (-1) when the holder
                    // is no longer bound.
                    listener.setOnItemClick(holder.getBindingAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows as an empty drop-down.
            return list == null ? 0 : list.size();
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
