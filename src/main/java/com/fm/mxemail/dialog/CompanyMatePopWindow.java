/*
 * Shows a list of company entries in a popup and forwards the tapped entry's id and name to a
 * registered listener. The constructor inflates the layout and wires the RecyclerView and adapter
 * through init, so upDateData can be called any time after construction. The popup keeps the list
 * object the caller passed in and hands that same reference to the adapter. upDateData empties and
 * refills that list in place, which also changes the caller's list.
 */
package com.fm.mxemail.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.CompanyMateList;
import com.fm.mxemail.views.login.adapter.CompanyMateAdapter;

import java.util.List;

public class CompanyMatePopWindow<T> extends PopupWindow {
    private Context context;
    private View view;
    private LayoutInflater inflater;
    private DisplayMetrics displayMetrics;
    private RecyclerView recycle_view;
    private List<CompanyMateList> lists;
    private CompanyMateAdapter mAdapter;
    private OnItemClickListener listener;

    public CompanyMatePopWindow(Context context,List<CompanyMateList> lists) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.lists=lists;
        init();
    }

    /**
     * Replaces the contents of the held list rather than the reference, so the adapter keeps
     * pointing at the same object and notifyDataSetChanged redraws every row from the new entries.
     */
    public void upDateData(List<CompanyMateList> list) {
        lists.clear();
        lists.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private void init() {
        this.view = inflater.inflate(R.layout.popwindow_company_mate, null);
        setContentView(view);
        setAnimationStyle(R.style.popmenu_animation);
        displayMetrics = context.getResources().getDisplayMetrics();

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-focusable popup does not take key input, so the window underneath keeps focus and
        // keyboard input.
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0));

        recycle_view = (RecyclerView) view.findViewById(R.id.rv);
        recycle_view.setLayoutManager(new LinearLayoutManager(context));
         mAdapter=new CompanyMateAdapter(context,lists);
        recycle_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CompanyMateAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(String companyId, String companyName) {
                // Adapter clicks are relayed only when a listener has been set; taps before
                // setOnItemClickListener is called are dropped.
                if (listener!=null){
                    listener.setOnItemClick(companyId,companyName);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void setOnItemClick(String companyID, String companyName);
    }
}
