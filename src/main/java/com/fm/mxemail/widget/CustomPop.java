package com.fm.mxemail.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Operation menu shown over a long-pressed message (layout pop_operate, one item_select_text_pop
 * per entry): a row of icon + text entries with an arrow pointing at the message. It opens above
 * the message when there is room, else below it. The place state says on which side the message
 * sits: true (received, left) lines the menu up with the message's left edge, false (sent, right)
 * with its right edge. A tapped entry closes the menu and runs its listener.
 */
public class CustomPop extends PopupWindow {
    /** Entries per row when the items share a fixed width. */
    private static final int SPAN_COUNT = 5;

    private final Context context;
    private final View anchor;
    private final View contentView;
    private final RecyclerView rvContent;
    private final ImageView ivArrow;
    private final ImageView ivArrowUp;
    private final List<Item> items = new ArrayList<>();
    private boolean placeState;
    private boolean itemWrapContent;

    public interface onSeparateItemClickListener {
        void onClick();
    }

    private static class Item {
        final int iconRes;
        final CharSequence text;
        final onSeparateItemClickListener listener;

        Item(int iconRes, CharSequence text, onSeparateItemClickListener listener) {
            this.iconRes = iconRes;
            this.text = text;
            this.listener = listener;
        }
    }

    public CustomPop(Context context, View anchor, boolean placeState) {
        super(context);
        this.context = context;
        this.anchor = anchor;
        this.placeState = placeState;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_operate, null);
        rvContent = contentView.findViewById(R.id.rv_content);
        ivArrow = contentView.findViewById(R.id.iv_arrow);
        ivArrowUp = contentView.findViewById(R.id.iv_arrow_up);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addItem(int iconRes, int textRes, onSeparateItemClickListener listener) {
        items.add(new Item(iconRes, context.getString(textRes), listener));
    }

    public void addItem(int iconRes, String text, onSeparateItemClickListener listener) {
        items.add(new Item(iconRes, text, listener));
    }

    /**
     * Entries take the width of their text in one scrolling row instead of equal-width cells.
     */
    public void setItemWrapContent() {
        itemWrapContent = true;
    }

    public void setPopPlaceState(boolean placeState) {
        this.placeState = placeState;
    }

    public void show() {
        if (items.isEmpty() || anchor.getWindowToken() == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        if (itemWrapContent) {
            rvContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        } else {
            int span = Math.min(SPAN_COUNT, items.size());
            rvContent.setLayoutManager(new GridLayoutManager(context, span));
            ViewGroup.LayoutParams lp = rvContent.getLayoutParams();
            lp.width = (int) (span * 56 * density);
            rvContent.setLayoutParams(lp);
        }
        rvContent.setAdapter(new ItemAdapter());

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect frame = new Rect();
        anchor.getWindowVisibleDisplayFrame(frame);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // The arrow images count towards the height, one of them is hidden below.
        ivArrow.setVisibility(View.VISIBLE);
        ivArrowUp.setVisibility(View.GONE);
        contentView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popWidth = contentView.getMeasuredWidth();
        int popHeight = contentView.getMeasuredHeight();

        boolean above = location[1] - popHeight >= frame.top;
        ivArrow.setVisibility(above ? View.VISIBLE : View.GONE);
        ivArrowUp.setVisibility(above ? View.GONE : View.VISIBLE);
        int arrowGravity = placeState ? Gravity.START : Gravity.END;
        setArrowGravity(ivArrow, arrowGravity);
        setArrowGravity(ivArrowUp, arrowGravity);

        int x = placeState ? location[0] : location[0] + anchor.getWidth() - popWidth;
        x = Math.max(0, Math.min(x, screenWidth - popWidth));
        int y = above ? location[1] - popHeight : location[1] + anchor.getHeight();
        // Below a message taller than the screen the menu would be off screen; it then sits at the
        // bottom of the visible area.
        y = Math.min(y, frame.bottom - popHeight);
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    private static void setArrowGravity(ImageView arrow, int gravity) {
        ViewGroup.LayoutParams lp = arrow.getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).gravity = gravity;
            arrow.setLayoutParams(lp);
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_select_text_pop, parent, false);
            if (!itemWrapContent) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(lp);
            }
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Item item = items.get(position);
            holder.icon.setImageResource(item.iconRes);
            holder.text.setText(item.text);
            holder.itemView.setOnClickListener(v -> {
                dismiss();
                if (item.listener != null) {
                    item.listener.onClick();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView text;

            Holder(View view) {
                super(view);
                icon = view.findViewById(R.id.iv_pop_icon);
                text = view.findViewById(R.id.tv_pop_func);
            }
        }
    }
}
