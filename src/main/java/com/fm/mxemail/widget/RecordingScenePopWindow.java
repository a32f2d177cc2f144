/*
 * A focusable popup that shows a three-column grid of group names, with one item highlighted. A
 * parallel list of booleans records which position is selected; it starts from the index passed to
 * the constructor. The adapter reads that list when binding rows. A tap rewrites the list, rebinds
 * the grid and reports the position to the registered listener. Tapping the spacer view dismisses
 * the popup.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.FastTextGroupBean;

import java.util.ArrayList;
import java.util.List;

public class RecordingScenePopWindow<T> extends PopupWindow {
    private List<T> list;
    /**
     * Has one entry per list item, in the same order; at most one entry is true.
     */
    private List<Boolean> isClicks = new ArrayList<>();
    private Context context;
    private RecordingScenePopWindow<T>.MyAdapter mAdapter;
    private RecyclerView recycle_view;
    private View viewSpace;
    private OnItemClickListener listener;
    private LayoutInflater inflater;

    /**
     * Example: with three items and p = 1, isClicks becomes [false, true, false]; if p is outside
     * 0 to size-1, nothing starts highlighted.
     */
    public RecordingScenePopWindow(Context context, List<T> list, int p) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;

        for (int i = 0; i < list.size(); i++) {
            if (i == p) {
                isClicks.add(true);
            } else {
                isClicks.add(false);
            }
        }
        init();
    }

    private void init() {
        View view = inflater.inflate(R.layout.spinner_window_layout_find_tab, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A half-transparent black background sits behind the popup content.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        recycle_view = (RecyclerView) view.findViewById(R.id.recycle_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recycle_view.setLayoutManager(gridLayoutManager);
        // The generic list is handed to the adapter as FastTextGroupBean items, so each element is
        // read through that type when rows are bound.
        mAdapter = new MyAdapter(context, (List<FastTextGroupBean>) list);
        recycle_view.setAdapter(mAdapter);

        viewSpace = view.findViewById(R.id.view_space);
        viewSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void setOnItemClick(int position);
    }

    public class MyAdapter extends RecyclerView.Adapter<RecordingScenePopWindow<T>.MyAdapter.ViewHolder> {
        private Context context;
        private List<FastTextGroupBean> list;

        public MyAdapter(Context context, List<FastTextGroupBean> changeTypes) {
            this.context = context;
            this.list = changeTypes;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.spinner_item_layout_find_tab, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final FastTextGroupBean changeTypes = list.get(position);
            holder.tv_name.setText(changeTypes.getGroupName());

            // The bean's id is passed as the left drawable resource id for the text view.
            holder.tv_name.setCompoundDrawablesWithIntrinsicBounds(changeTypes.getId(), 0, 0, 0);

            // The highlight comes only from isClicks; rebinding restores the correct style on
            // recycled views.
            if (isClicks.get(position)) {
                holder.tv_name.setTextColor(Color.parseColor("#3734FF"));
                holder.tv_name.setBackgroundResource(R.drawable.shape_frame_blue2);
            } else {
                holder.tv_name.setTextColor(Color.parseColor("#111111"));
                holder.tv_name.setBackgroundResource(R.drawable.shape_frame_grey);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener registered, taps change neither the highlight nor anything
                    // else.
                    if (listener != null) {
                        for (int i = 0; i < isClicks.size(); i++) {
                            if (i == position) {
                                isClicks.set(i, true);
                            } else {
                                isClicks.set(i, false);
                            }
                        }
                        // A full rebind is needed because both the previous and the new selected
                        // rows change style.
                        notifyDataSetChanged();
                        listener.setOnItemClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty grid instead of throwing.
            return list == null ? 0 : list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name;

            public ViewHolder(View view) {
                super(view);
                tv_name = view.findViewById(R.id.tv_name);
            }
        }

    }
}
