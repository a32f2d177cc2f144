/*
 * Presents a bottom-sheet table whose header row and body rows scroll sideways in step. The header
 * is a horizontal RecyclerView inside a CustomHorizontalScrollView. Each body row has its own
 * horizontal scroll view, handled through AiTableContentAdapter. Sideways scrolls reported by the
 * content adapter move the header. Vertical scrolling of the body and scroll changes of the header
 * both push the adapter's stored offset to every cached row, so rows coming into view line up.
 * Data arrives through setParameter, which relies on the adapters created in onCreate.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.Entity;
import com.fm.mxemail.model.bean.FormSortTopBean;
import com.fm.mxemail.views.assistant.adapter.AiTableContentAdapter;
import com.fm.mxemail.views.assistant.adapter.AiTableHeaderAdapter;
import com.fm.mxemail.widget.CustomHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class AssistantOpenTableDialog extends Dialog {

    private Context context;
    private ImageView ivCancel;
    private RecyclerView recyclerContent;
    private AiTableHeaderAdapter topTabAdapter;
    private AiTableContentAdapter contentAdapter;
    private RecyclerView rvTabRight;
    private CustomHorizontalScrollView horScrollview;

    public AssistantOpenTableDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    /**
     * Must be called after the dialog has been created, for example after show(). Before onCreate
     * both adapter fields are still null and this call throws NullPointerException.
     */
    public void setParameter(ArrayList<FormSortTopBean> tops, ArrayList<Entity> entitys) {
        topTabAdapter.setDataNotify(tops);
        contentAdapter.setDatas(entitys);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_assistant_open_table, null);
        setContentView(view);

        final Window window = this.getWindow();
        // The sheet is anchored to the bottom edge at full screen width, and its height follows
        // the content.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animationStyleBottom);

        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        rvTabRight = (RecyclerView) view.findViewById(R.id.rv_tab_right);
        recyclerContent = (RecyclerView) view.findViewById(R.id.recycler_content);
        horScrollview = (CustomHorizontalScrollView) view.findViewById(R.id.hor_scrollview);

        // The header cells are laid out in one horizontal line, one cell per column.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTabRight.setLayoutManager(layoutManager);
        topTabAdapter = new AiTableHeaderAdapter();
        rvTabRight.setAdapter(topTabAdapter);

        recyclerContent.setLayoutManager(new LinearLayoutManager(context));
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerContent.setHasFixedSize(true);
        contentAdapter = new AiTableContentAdapter(context);
        recyclerContent.setAdapter(contentAdapter);
    }

    private void setListener() {
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // When a row is scrolled sideways, the adapter reports the new x offset and the header
        // scroll view is moved to it. This keeps the column titles over their cells.
        contentAdapter.setOnContentScrollListener(new AiTableContentAdapter.OnContentScrollListener() {

            @Override
            public void onScroll(int offestX) {
                horScrollview.scrollTo(offestX, 0);
            }
        });

        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Rows bound or reused during a vertical scroll may still hold an old horizontal
                // position, so every cached row is reset to the adapter's offset. For example, if
                // getOffestX() returns 240, each cached row's scroll view is moved to x = 240.
                List<AiTableContentAdapter.ItemViewHolder> viewHolders = contentAdapter.getViewHolderCacheList();
                for (int i = 0, size = viewHolders.size(); i < size; i++) {
                    viewHolders.get(i).getHorItemScrollview().scrollTo(contentAdapter.getOffestX(), 0);
                }
            }
        });

        horScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrollChange(CustomHorizontalScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This applies the adapter's getOffestX() value, not the scrollX passed to this
                // callback, to each cached row.
                List<AiTableContentAdapter.ItemViewHolder> viewHolders = contentAdapter.getViewHolderCacheList();
                for (int i = 0, size = viewHolders.size(); i < size; i++) {
                    viewHolders.get(i).getHorItemScrollview().scrollTo(contentAdapter.getOffestX(), 0);
                }
            }
        });
    }
}
