/*
 * Builds a bottom sheet of action tiles and reports which tile was tapped. When the dialog is
 * created, setAdapter fills two base lists. lists holds ids 0 to 2 plus extras chosen by
 * moduleCode, and lists2 holds ids 5 to 8 tagged with module "1". setParameter merges them into
 * shows, by a status and an approval sign, and gives shows to the adapter. A tap looks up the
 * tapped position in shows and passes that item's id to the ClickListenerInterface.
 */
package com.fm.mxemail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.AppFunctionListBean;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.views.bill.adapter.NewBillShowTabAdapter;

import java.util.ArrayList;

public class QuotationShowTabDialog extends Dialog {

    private TextView tv_cancel;
    private Context context;
    private RecyclerView rvList;
    private NewBillShowTabAdapter adapter;
    private ClickListenerInterface mListener;
    /**
     * Tiles built by setAdapter: ids 0 to 2, id 9 when isNewCode is true, then changes chosen by
     * moduleCode; setParameter may also remove entries from it.
     */
    private ArrayList<AppFunctionListBean.AppFunctionItem> lists= new ArrayList<>();
    private ArrayList<AppFunctionListBean.AppFunctionItem> lists2= new ArrayList<>();
    /**
     * The list last given to the adapter by setParameter; tap positions are looked up here, so it
     * has to match what the grid shows.
     */
    private ArrayList<AppFunctionListBean.AppFunctionItem> shows = new ArrayList<>();

    private String moduleCode;
    private boolean isNewCode;

    public interface ClickListenerInterface {
        /**
         * The argument is the tapped item's id, for example 13 for the tile added with status 2.
         */
        void clickSure(int position);
    }

    public QuotationShowTabDialog(Context context, boolean isNew, String code) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.isNewCode = isNew;
        this.moduleCode = code;
    }

    public void setCreateListener(ClickListenerInterface listener) {
        mListener = listener;
    }

    /**
     * Clears and rebuilds shows on each call. Status 0 gives lists2 then lists; status 2 gives
     * lists2, tiles 13 and 14, then lists; any other status gives only lists. approvalSign 1
     * appends tile 3, approvalSign 3 appends tile 4, and other values add nothing. For example,
     * status 2 with approvalSign 1, moduleCode "NewSC002" and isNewCode false yields ids 5, 6, 7,
     * 8, 13, 14, 0, 1, 2, 11, 3. The adapter is created in init, so the dialog must be created
     * before this runs.
     */
    public void setParameter(int status, int approvalSign){
        shows.clear();
        if(status == 0){
            shows.addAll(lists2);
        } else if(status == 2) {
            shows.addAll(lists2);
            // AppFunctionItem is an inner class, so each instance needs an enclosing
            // AppFunctionListBean, made here only for that.
            AppFunctionListBean.AppFunctionItem appFunctionItem3 = new AppFunctionListBean().new AppFunctionItem();
            appFunctionItem3.setName("撤回");
            appFunctionItem3.setId(13);
            appFunctionItem3.setSource(R.mipmap.quo_approval_revoke);
            shows.add(appFunctionItem3);
            AppFunctionListBean.AppFunctionItem appFunctionItem4 = new AppFunctionListBean().new AppFunctionItem();
            appFunctionItem4.setName("催办");
            appFunctionItem4.setId(14);
            appFunctionItem4.setSource(R.mipmap.quo_expedite);
            shows.add(appFunctionItem4);
        } else {
            // This removal edits lists itself, so the dropped entries stay gone for later calls.
            // Stepping i back re-checks the element that shifted into the freed index.
            for(int i= 0;i<lists.size();i++){
                if(!StringUtil.isBlank(lists.get(i).getModule()) && lists.get(i).getModule().equals("1")){
                    lists.remove(i);
                    i--;
                }
            }

        }
        shows.addAll(lists);
        if(approvalSign == 1) {
            AppFunctionListBean.AppFunctionItem appFunctionItem = new AppFunctionListBean().new AppFunctionItem();
            appFunctionItem.setName(context.getString(R.string.quotation_detail_approval));
            appFunctionItem.setId(3);
            appFunctionItem.setSource(R.mipmap.quo_approval);
            shows.add(appFunctionItem);
        } else if(approvalSign == 3) {
            AppFunctionListBean.AppFunctionItem appFunctionItem2 = new AppFunctionListBean().new AppFunctionItem();
            appFunctionItem2.setName(context.getString(R.string.quotation_detail_counter));
            appFunctionItem2.setId(4);
            appFunctionItem2.setSource(R.mipmap.quo_revoke);
            shows.add(appFunctionItem2);
        }
        adapter.setDataNotify(shows);
    }

    private String[] titles;
    private int[] icons;
    public void setData() {
        setAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
        setListener();
    }

    /**
     * Runs from onCreate and creates the adapter that setParameter relies on.
     */
    public void init() {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_quotation_show_tab, null);
        setContentView(view);
        Window dialogWindow = this.getWindow();
        // Anchors the window to the bottom of the screen at full width, with height fitting the
        // content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        tv_cancel = view.findViewById(R.id.tv_cancel);
        rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new NewBillShowTabAdapter();
        rvList.setAdapter(adapter);

        // Shows lists in the grid until setParameter replaces it with shows.
        setAdapter();
    }

    /**
     * Adds to lists and lists2 without clearing them. Each fixed tile gets its array index as id:
     * 0, 1, 2. For example, "NewPP001" with isNewCode true turns [0, 1, 2, 9] into [0, 2, 10] and
     * relabels id 2. moduleCode must be non-null, since equals is called on it.
     */
    private void setAdapter() {
        titles = new String[]{context.getString(R.string.quotation_detail_comments), context.getString(R.string.quotation_detail_remind),context.getString(R.string.mail_list_flag1)};
        icons = new int[]{R.mipmap.quo_endorse, R.mipmap.quo_remind,R.mipmap.quo_delete};

        for(int i=0;i<titles.length;i++){
            AppFunctionListBean.AppFunctionItem appFunctionItem = new AppFunctionListBean().new AppFunctionItem();
            appFunctionItem.setName(titles[i]);
            appFunctionItem.setId(i);
            appFunctionItem.setSource(icons[i]);
            lists.add(appFunctionItem);
        }


        if(isNewCode){
            AppFunctionListBean.AppFunctionItem appFunctionItem3 = new AppFunctionListBean().new AppFunctionItem();
            appFunctionItem3.setName(context.getString(R.string.add_annex));
            appFunctionItem3.setId(9);
            appFunctionItem3.setSource(R.mipmap.icon_new_bill_annex);
            lists.add(appFunctionItem3);
        }
        if(moduleCode.equals("NewPP001")){
            for(int i=0;i<lists.size();i++){
                if(lists.get(i).getId() == 1 || lists.get(i).getId() == 9){
                    lists.remove(i);
                    i--;
                }else if(lists.get(i).getId() == 2){
                    lists.get(i).setName(context.getString(R.string.goods_off_shelf));
                }
            }
            AppFunctionListBean.AppFunctionItem appFunctionItem = new AppFunctionListBean().new AppFunctionItem();
            appFunctionItem.setName(context.getString(R.string.join_batch));
            appFunctionItem.setId(10);
            appFunctionItem.setSource(R.mipmap.quo_batch_printing);
            lists.add(appFunctionItem);
        }else if(moduleCode.equals("NewPC026")){
            // Index 1 holds the id 1 tile, because the fixed tiles always come first.
            lists.remove(1);
            AppFunctionListBean.AppFunctionItem appFunctionItem = new AppFunctionListBean().new AppFunctionItem();
            appFunctionItem.setName(context.getString(R.string.edit));
            appFunctionItem.setId(11);
            appFunctionItem.setSource(R.mipmap.quo_edit);
            lists.add(appFunctionItem);
        }else if(moduleCode.equals("NewCP010")){
            if(lists.size() > 5) {
                lists.remove(5);
            }
        }else if(moduleCode.equals("NewSC017")){
            AppFunctionListBean.AppFunctionItem appFunctionItem = new AppFunctionListBean().new AppFunctionItem();
            appFunctionItem.setName("新增跟进");
            appFunctionItem.setId(12);
            appFunctionItem.setSource(R.mipmap.quo_follow_up);
            lists.add(appFunctionItem);
        }else if(moduleCode.equals("NewSC002")){
            AppFunctionListBean.AppFunctionItem appFunctionItem = new AppFunctionListBean().new AppFunctionItem();
            appFunctionItem.setName(context.getString(R.string.edit));
            appFunctionItem.setId(11);
            appFunctionItem.setSource(R.mipmap.quo_edit);
            lists.add(appFunctionItem);
        }
        adapter.setDataNotify(lists);


        String[] titles2 = new String[]{context.getString(R.string.preview),context.getString(R.string.quotation_detail_send),context.getString(R.string.follow_up_title14),context.getString(R.string.mail_list_action1) };
        int[] icons2 = new int[]{R.mipmap.quo_print,R.mipmap.quo_send_mail,R.mipmap.quo_star,R.mipmap.quo_label};

        // Ids 5 to 8 stay apart from ids 0 to 4, which lists and the approval tiles use. The
        // module "1" tag is what setParameter filters on.
        for(int i=0;i<titles2.length;i++){
            AppFunctionListBean.AppFunctionItem appFunctionItem = new AppFunctionListBean().new AppFunctionItem();
            appFunctionItem.setName(titles2[i]);
            appFunctionItem.setId(i+5);
            appFunctionItem.setSource(icons2[i]);
            appFunctionItem.setModule("1");
            lists2.add(appFunctionItem);
        }
        // For these codes the edit tile (id 11) joins lists2, so it appears with the lists2 tiles
        // for status 0 or 2.
        if(moduleCode.equals("NewSC017") || moduleCode.equals("NewSC027") || moduleCode.equals("NewPC026")){
            AppFunctionListBean.AppFunctionItem appFunctionItem = new AppFunctionListBean().new AppFunctionItem();
            appFunctionItem.setName(context.getString(R.string.edit));
            appFunctionItem.setId(11);
            appFunctionItem.setSource(R.mipmap.quo_edit);
            lists2.add(appFunctionItem);
        }

    }

    /**
     * Only cancel closes the dialog. A tile tap leaves it open, so any dismissal is up to the
     * listener.
     */
    private void setListener() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new NewBillShowTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                if(mListener != null){
                    mListener.clickSure(shows.get(position).getId());
                }
            }
        });
    }

}
