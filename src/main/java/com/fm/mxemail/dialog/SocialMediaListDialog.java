/*
 * A bottom dialog lists social-media entries for a single choice. It reuses a search layout,
 * hiding the search row and setting its own title. Call setParameter only after the dialog has
 * been created (Dialog runs onCreate on first show or create), since the adapter is built in init.
 * Picking an entry sets showFlag 0 on it and 1 on every other entry, sends its field name to the
 * listener and closes. The cancel and confirm buttons close without reporting anything.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.CustomAddListBean;
import com.fm.mxemail.views.custom.adapter.SocialMediaSelectAdapter;

import java.util.ArrayList;

/**
 * 社交媒体
 */
public class SocialMediaListDialog extends Dialog {
    private TextView tv_title;
    private ImageView iv_cancel;
    private TextView tv_sure;
    private Context context;
    private RecyclerView recycleView;
    private ClickListenerInterface mListener;
    private SocialMediaSelectAdapter adapter;
    private RelativeLayout rly_search;
    /**
     * Starts empty, so the setStyle call in init sees zero items and uses wrap-content height.
     */
    private ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList> lists = new ArrayList<>();


    public void setCreateListener(ClickListenerInterface mListener) {
        this.mListener = mListener;
    }

    public SocialMediaListDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    /**
     * lists now refers to the caller's list, so the showFlag changes made on a pick land on the
     * caller's objects.
     */
    public void setParameter(ArrayList<CustomAddListBean.ViewFieldList.SocialMediaList> list) {
        lists = list;
        adapter.setDataNotify(list);
        // The window height is worked out again for the new item count.
        setStyle();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        setListener();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_custom_new_add_search, null);
        setContentView(view);
        tv_title = view.findViewById(R.id.tv_title);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        recycleView = view.findViewById(R.id.recycle);
        rly_search = view.findViewById(R.id.rly_search);
        tv_title.setText("社媒");
        // The layout's search row is hidden because this list is not searchable.
        rly_search.setVisibility(View.GONE);
        setStyle();
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SocialMediaSelectAdapter();
        recycleView.setAdapter(adapter);
    }

    private void setStyle() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is set when onCreate runs and again on each setParameter, from the list held
        // at that moment. More than 10 items caps it at 90% of the screen height, so 2000 px
        // gives 1800.
        if (lists.size() <= 10) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = (int) (dm.heightPixels * 0.9);
        }
        window.setAttributes(lp);
    }

    private void setListener() {
        CreateClickListener clickListener = new CreateClickListener();
        iv_cancel.setOnClickListener(clickListener);
        tv_sure.setOnClickListener(clickListener);

        adapter.setOnItemClickListener(new SocialMediaSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemSelectListener(int postion) {
                // The name is read before the flags change and is what the listener receives.
                String name = lists.get(postion).getFieldName();
                // Only one entry ends up with flag 0. With three items and position 1, the flags
                // become 1,0,1.
                for (int i = 0; i < lists.size(); i++) {
                    if (postion == i) {
                        lists.get(i).setShowFlag(0);
                    } else {
                        lists.get(i).setShowFlag(1);
                    }
                }
                if (mListener != null) {
                    mListener.sureProcee(name);
                }
                // The dialog closes after a pick even when no listener is set.
                dismiss();
            }
        });

    }

    /**
     * Both buttons only dismiss, so a selection reaches the caller only through an item tap.
     */
    private class CreateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.iv_cancel) {
                dismiss();

            } else if (i == R.id.tv_sure) {
                dismiss();
            }
        }
    }

    public interface ClickListenerInterface {
        void sureProcee(String name);
    }
}
