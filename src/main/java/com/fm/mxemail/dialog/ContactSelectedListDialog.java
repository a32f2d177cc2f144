/*
 * Bottom-anchored full-screen dialog that lists selected contacts; tapping a row removes it, and
 * the title shows the remaining count. Views and the adapter are built in onCreate, which runs on
 * the first show, so setParameter must be called after show or tv_title and adapter are still
 * null. The dialog keeps its own list, filled from setParameter's argument, and row removals
 * change only that list. Confirming, or removing the last row, dismisses the dialog and passes
 * that list to clickOK, while cancel just dismisses.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.views.mail.adapter.CheckBean;
import com.fm.mxemail.views.mail.adapter.ContactsDelItemAdapter;

import java.util.ArrayList;

public class ContactSelectedListDialog extends Dialog {
    private Context context;
    private ClickListenerInterface mListener;
    private TextView tv_cancel,tv_sure,tv_title;
    private RecyclerView recycleview;
    private ContactsDelItemAdapter adapter;
    private ArrayList<CheckBean> lists=new ArrayList<>();

    public ContactSelectedListDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public void setCreateListener(ClickListenerInterface listener) {
        this.mListener = listener;
    }

    /**
     * Copies the entries into the dialog's own list so removals here do not touch the caller's
     * list. It then sets the title to the label plus the count, so three entries give the label
     * followed by "  (3)".
     */
    public void setParameter(ArrayList<CheckBean> list) {
         lists.clear();
         lists.addAll(list);
        tv_title.setText(context.getString(R.string.mail_selected)+"  ("+lists.size()+")");
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_contact_selected_list, null);
        setContentView(view);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);

        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_title = (TextView) view.findViewById(R.id.tv_title);

        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new LinearLayoutManager(context));
        adapter=new ContactsDelItemAdapter(context,lists);
        recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new ContactsDelItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // After a removal, positions from the removed index onward shift down by one, and
                // notifyItemRangeChanged rebinds them so later taps report the new position. For
                // example, with five rows and position 1 removed, four rows remain and the refresh
                // starts at position 1.
                lists.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position,lists.size());
                tv_title.setText(context.getString(R.string.mail_selected)+"  ("+lists.size()+")");
                // Removing the last row closes the dialog and reports the now empty list through
                // clickOK, just as the confirm button would.
                if (lists.size()==0){
                    ContactSelectedListDialog.this.dismiss();
                    if (mListener!=null){
                        mListener.clickOK(lists);
                    }
                }
            }
        });
    }

    private void setListener() {
        CreateClickListener listener = new CreateClickListener();
        tv_cancel.setOnClickListener(listener);
        tv_sure.setOnClickListener(listener);
    }

    private class CreateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Cancel dismisses without calling the listener, but any rows already removed stay
                // removed from the dialog's list until setParameter refills it.
                case R.id.tv_cancel:
                    ContactSelectedListDialog.this.dismiss();
                    break;
                // The listener receives the dialog's list object itself, so a later setParameter
                // call clears and refills the same list the listener was given.
                case R.id.tv_sure:
                    ContactSelectedListDialog.this.dismiss();

                        if (mListener != null) {
                            mListener.clickOK(lists);
                        }
                    break;
            }
        }
    }

    /**
     * Callback for the final selection; the list it receives has any removed contacts already
     * gone.
     */
    public interface ClickListenerInterface {
        void clickOK(ArrayList<CheckBean> list);
    }
}
