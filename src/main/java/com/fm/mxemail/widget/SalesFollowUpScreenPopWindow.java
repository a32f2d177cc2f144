/*
 * Implements a drop-down filter panel for sales follow-up records with four tabs, whose option
 * lists take turns filling one shared list that a single RecyclerView adapter displays. A row tap
 * in the adapter marks that row as the only checked one and reports its name and id. The popup
 * then stores the id in the field that belongs to the active tab. A node must be chosen before the
 * other three tabs open. The confirm button turns the stored ids into a parameter map for the
 * caller's listener, and the clear button restores every default and notifies the listener.
 */
package com.fm.mxemail.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.model.bean.SalesFollowUpBean;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SalesFollowUpScreenPopWindow<T> extends PopupWindow {

    /**
     * Backing list owned by mAdapter: tab switches and searches replace its contents in place and
     * call notifyDataSetChanged, so the adapter keeps the same reference throughout. Its elements
     * are the same objects held in the source lists, so check flags set through it persist when
     * tabs change.
     */
    private List<SalesFollowUpBean.ProcessNodeVos> lists = new ArrayList<>();
    private List<SalesFollowUpBean.ProcessNodeVos> lists1;//客户环节
    private List<SalesFollowUpBean.ProcessNodeVos> lists2;//环节状态
    private List<SalesFollowUpBean.ProcessNodeVos> lists3;//是否超时
    private List<SalesFollowUpBean.ProcessNodeVos> lists4;//责任人
    private RecyclerView recycle_view;
    private TextView sortCancel;
    private TextView sortOk;
    private View viewSpace;

    private LinearLayout llyNote;//环节
    private LinearLayout llyNoteState;//节点状态
    private LinearLayout llyTimeout;//是否超时
    private LinearLayout llyPerson;//责任人

    private MyAdapter mAdapter;
    private LayoutInflater inflater;
    private Context context;

    private ImageView ivDotNote;//点
    private ImageView ivDotNoteState;//点
    private ImageView ivDotTimeout;//点
    private ImageView ivDotPerson;//点
    private EditText searchEt;
    private RelativeLayout rlySearch;

    /**
     * Decides which of the four id fields the item-click callback writes to; it changes only when
     * a tab opens or on clear.
     */
    private int selectState = 0;//0客户环节，1节点状态 2是否超时 3责任人
    private String nodeId = "";//选中的环节id
    /**
     * Starts as "2" to match the entry of lists2 that init pre-checks, so the status tab shows a
     * selection before the user touches it.
     */
    private String nodeStatus = "2";//选中的节点状态
    private String overTimeState = "";//是否超时
    private String chargeCtId = "";//责任人

    /**
     * The order matters: init must run first because setOnClick wires listeners onto the views and
     * the adapter that init creates. list must not be null, because init copies it with addAll.
     */
    public SalesFollowUpScreenPopWindow(Context mContext, List<SalesFollowUpBean.ProcessNodeVos> list, List<SalesFollowUpBean.ProcessNodeVos> list4) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
        context = mContext;
        lists1 = list;
        lists4 = list4;
        init();
        setOnClick();
    }

    private void init() {
        View view = inflater.inflate(R.layout.spinner_window_layout_follow_up_screen, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Translucent backdrop behind the panel; a background drawable is also what lets the
        // focusable popup react to outside touches.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#66000000"));
        setBackgroundDrawable(dw);
        viewSpace = view.findViewById(R.id.view_space);
        llyNote = view.findViewById(R.id.lly_note);
        llyNoteState = view.findViewById(R.id.lly_note_state);
        llyTimeout = view.findViewById(R.id.lly_timeout);
        llyPerson = view.findViewById(R.id.lly_person);
        recycle_view = view.findViewById(R.id.recycle_view);

        ivDotNote = view.findViewById(R.id.iv_dot_note);
        ivDotNoteState = view.findViewById(R.id.iv_dot_note_state);
        ivDotTimeout = view.findViewById(R.id.iv_dot_timeout);
        ivDotPerson = view.findViewById(R.id.iv_dot_person);
        rlySearch = view.findViewById(R.id.rly_search);
        searchEt = view.findViewById(R.id.search_et);

        sortCancel = view.findViewById(R.id.sortCancel);
        sortOk = view.findViewById(R.id.sortOk);

        // The panel opens on the first tab, so the adapter starts out showing a copy of lists1's
        // entries.
        lists.clear();
        lists.addAll(lists1);
        recycle_view.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyAdapter(context, lists);
        recycle_view.setAdapter(mAdapter);
        //先加上环节状态的列表
        String[] arrayState = {"未开始", "进行中", "已完成", "跳过"};
        // Builds the fixed status options with ids "1" to "4" from their positions. Only index 1
        // (id "2") starts checked, matching nodeStatus's default.
        lists2 = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            SalesFollowUpBean.ProcessNodeVos processNodeVos = new SalesFollowUpBean().new ProcessNodeVos();
            processNodeVos.setNodeName(arrayState[i]);
            processNodeVos.setNodeId((i + 1) + "");
            if (i == 1) {
                processNodeVos.setCheck(true);
            } else {
                processNodeVos.setCheck(false);
            }
            lists2.add(processNodeVos);
        }
        //是否超时
        String[] arrayTimeTout = {"不限", "是", "否"};
        // Builds the fixed timeout options with ids "", "1" and "2". The empty id means no timeout
        // filter, and sortOk then leaves overTime out of the map.
        lists3 = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SalesFollowUpBean.ProcessNodeVos processNodeVos = new SalesFollowUpBean().new ProcessNodeVos();
            processNodeVos.setNodeName(arrayTimeTout[i]);
            if (i == 0) {
                processNodeVos.setNodeId("");
            } else if (i == 1) {
                processNodeVos.setNodeId("1");
            } else {
                processNodeVos.setNodeId("2");
            }
            if (i == 0) {//默认不限（传值为空）
                processNodeVos.setCheck(true);
            } else {
                processNodeVos.setCheck(false);
            }
            lists3.add(processNodeVos);
        }
    }

    private void setOnClick() {
        // Tapping the area outside the panel closes it without applying or clearing anything.
        viewSpace.setOnClickListener(view -> {
            dismiss();
        });

        // The node tab is never gated. It highlights itself, hides the search box and reloads
        // lists1 into the shared list.
        llyNote.setOnClickListener(view -> {
            selectState = 0;
            llyNote.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llyNoteState.setBackgroundColor(Color.parseColor("#F2F3F4"));
            llyTimeout.setBackgroundColor(Color.parseColor("#F2F3F4"));
            llyPerson.setBackgroundColor(Color.parseColor("#F2F3F4"));
            rlySearch.setVisibility(View.GONE);
            recycle_view.setVisibility(View.VISIBLE);
            lists.clear();
            lists.addAll(lists1);
            mAdapter.notifyDataSetChanged();
        });

        llyNoteState.setOnClickListener(view -> {
            // The status, timeout and person tabs are all refused with a toast until a node id has
            // been picked; the current tab then stays as it is.
            if (nodeId.equals("")) {
                ToastUtil.show(context, "请选择环节");
                return;
            }
            selectState = 1;
            llyNote.setBackgroundColor(Color.parseColor("#F2F3F4"));
            llyNoteState.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llyTimeout.setBackgroundColor(Color.parseColor("#F2F3F4"));
            llyPerson.setBackgroundColor(Color.parseColor("#F2F3F4"));
            rlySearch.setVisibility(View.GONE);
            recycle_view.setVisibility(View.VISIBLE);
            lists.clear();
            lists.addAll(lists2);
            mAdapter.notifyDataSetChanged();
        });

        llyTimeout.setOnClickListener(view -> {
            if (nodeId.equals("")) {
                ToastUtil.show(context, "请选择环节");
                return;
            }
            selectState = 2;
            llyNote.setBackgroundColor(Color.parseColor("#F2F3F4"));
            llyNoteState.setBackgroundColor(Color.parseColor("#F2F3F4"));
            llyTimeout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llyPerson.setBackgroundColor(Color.parseColor("#F2F3F4"));
            rlySearch.setVisibility(View.GONE);
            recycle_view.setVisibility(View.VISIBLE);
            lists.clear();
            lists.addAll(lists3);
            mAdapter.notifyDataSetChanged();
        });

        // The person tab shows the search box and loads the full lists4. Later text in the box
        // narrows the shared list through fuzzyQuery.
        llyPerson.setOnClickListener(view -> {
            if (nodeId.equals("")) {
                ToastUtil.show(context, "请选择环节");
                return;
            }
            selectState = 3;
            llyNote.setBackgroundColor(Color.parseColor("#F2F3F4"));
            llyNoteState.setBackgroundColor(Color.parseColor("#F2F3F4"));
            llyTimeout.setBackgroundColor(Color.parseColor("#F2F3F4"));
            llyPerson.setBackgroundColor(Color.parseColor("#FFFFFF"));
            rlySearch.setVisibility(View.VISIBLE);
            lists.clear();
            lists.addAll(lists4);
            mAdapter.notifyDataSetChanged();
        });

        // Receives the tapped row's id from MyAdapter and stores it according to selectState. The
        // dots mark which tabs hold a non-default choice.
        mAdapter.setOnItemClickListener((name, id) -> {
            if (selectState == 0) {
                // Picking a node also shows the status dot, because nodeStatus already carries its
                // default "2".
                nodeId = id;
                ivDotNote.setVisibility(View.VISIBLE);
                ivDotNoteState.setVisibility(View.VISIBLE);
            } else if (selectState == 1) {
                nodeStatus = id;
                ivDotNoteState.setVisibility(View.VISIBLE);
            } else if (selectState == 2) {
                if (StringUtil.isBlank(id)) {
                    ivDotTimeout.setVisibility(View.GONE);
                } else {
                    ivDotTimeout.setVisibility(View.VISIBLE);
                }
                overTimeState = id;
            } else {
                // The entry with id "-1" is the reset target that sortCancel checks, so selecting
                // it hides the person dot, and sortOk sends it as an empty chargeCtId.
                if (id.equals("-1")) {
                    ivDotPerson.setVisibility(View.GONE);
                } else {
                    ivDotPerson.setVisibility(View.VISIBLE);
                }
                // The adapter only re-marked the rows currently shown, which may be a search
                // subset. This pass rewrites the check flag on every lists4 entry, so one outside
                // the filter cannot stay checked from earlier.
                for (int i = 0; i < lists4.size(); i++) {
                    if (lists4.get(i).getNodeId().equals(id)) {
                        lists4.get(i).setCheck(true);
                    } else {
                        lists4.get(i).setCheck(false);
                    }
                }
                chargeCtId = id;
            }
        });

        //清空
        sortCancel.setOnClickListener(view -> {
            // Restores the same defaults that the fields and init start with: no node, status "2",
            // no timeout filter, no person. It then returns to the node tab and refills the shared
            // list from lists1 with every check cleared.
            selectState = 0;
            nodeId = "";
            nodeStatus = "2";
            overTimeState = "";
            chargeCtId = "";

            llyNote.setBackgroundColor(Color.parseColor("#FFFFFF"));
            llyNoteState.setBackgroundColor(Color.parseColor("#F2F3F4"));
            llyTimeout.setBackgroundColor(Color.parseColor("#F2F3F4"));
            llyPerson.setBackgroundColor(Color.parseColor("#F2F3F4"));
            rlySearch.setVisibility(View.GONE);
            recycle_view.setVisibility(View.VISIBLE);
            ivDotNote.setVisibility(View.GONE);
            ivDotNoteState.setVisibility(View.GONE);
            ivDotTimeout.setVisibility(View.GONE);
            ivDotPerson.setVisibility(View.GONE);
            lists.clear();
            for (int i = 0; i < lists1.size(); i++) {
                lists1.get(i).setCheck(false);
                lists.add(lists1.get(i));
            }
            for (int i = 0; i < lists2.size(); i++) {
                lists2.get(i).setCheck(i == 1);
            }
            for (int i = 0; i < lists3.size(); i++) {
                lists3.get(i).setCheck(i == 0);
            }
            for (int i = 0; i < lists4.size(); i++) {
                // After a clear, the person list shows only its "-1" entry as checked, matching
                // the empty chargeCtId.
                lists4.get(i).setCheck(lists4.get(i).getNodeId().equals("-1"));
            }
            mAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.clickClear();
            }
        });

        //完成
        sortOk.setOnClickListener(view -> {
            // The caller is not notified until a node is chosen; the popup stays open either way,
            // since this handler never calls dismiss.
            if (StringUtil.isBlank(nodeId)) {
                ToastUtil.show(context, "请选择跟单环节");
            } else {
                Map<String, Object> param = new HashMap<>();
                param.put("nodeId", nodeId);
                param.put("nodeStatus", nodeStatus);
                // The "-1" person id becomes an empty string, so the map never carries the
                // sentinel.
                param.put("chargeCtId", chargeCtId.equals("-1") ? "" : chargeCtId);
                // overTime is added only for a non-blank choice: id "1" gives true and id "2"
                // gives false. With the default "" the key is left out entirely.
                if (!StringUtil.isBlank(overTimeState)) {
                    if (overTimeState.equals("1")) {
                        param.put("overTime", true);
                    } else {
                        param.put("overTime", false);
                    }
                }
                //{chargeCtId=, nodeId=21, nodeStatus=2, overTime=false}
                if (listener != null) {
                    listener.clickOk(param);
                }
            }
        });

        // Filtering on the keyboard's search action repeats what the text watcher below already
        // does on every edit. Returning true only for that action consumes the key event; other
        // actions pass through.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String inputStr = searchEt.getText().toString().trim();
                    List<SalesFollowUpBean.ProcessNodeVos> list = fuzzyQuery(inputStr, lists4);
                    lists.clear();
                    lists.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    // Hiding the list when nothing matches leaves an empty area instead of a list
                    // with no rows.
                    if (list.isEmpty()) {
                        recycle_view.setVisibility(View.GONE);
                    } else {
                        recycle_view.setVisibility(View.VISIBLE);
                    }
                    flag = true;
                }
                return flag;
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters the full lists4, not the previous result, so deleting
                // characters widens the match again. An empty box matches every entry.
                String inputStr = searchEt.getText().toString().trim();
                List<SalesFollowUpBean.ProcessNodeVos> list = fuzzyQuery(inputStr, lists4);
                lists.clear();
                lists.addAll(list);
                mAdapter.notifyDataSetChanged();
                if (list.isEmpty()) {
                    recycle_view.setVisibility(View.GONE);
                } else {
                    recycle_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

    }

    /**
     * 模糊查询
     */
    private List<SalesFollowUpBean.ProcessNodeVos> fuzzyQuery(String str, List<SalesFollowUpBean.ProcessNodeVos> lists) {//lists是需要查询的数据
        // Returns a new list holding the same element objects as the input, so check flags set on
        // matches also change the entries in lists4.
        List<SalesFollowUpBean.ProcessNodeVos> list = new ArrayList<>();
        //输入内容按字面匹配，+号等正则特殊字符不能直接用于动态查询
        String tempStr = Pattern.quote(str);
        Pattern p = Pattern.compile(tempStr, Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < lists.size(); i++) {
            Matcher m = p.matcher(lists.get(i).getNodeName());
            // find() matches anywhere in the name and ignores case, so "ab" matches "xAbc".
            if (m.find()) {
                list.add(lists.get(i));
            }
        }
        return list;
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The popup's callbacks: clickClear fires after the reset, and clickOk receives the parameter
     * map built in sortOk.
     */
    public interface OnItemClickListener {
        void clickClear();

        void clickOk(Map<String, Object> map);
    }

    /**
     * Single-select list adapter that shows each entry's name in red when checked. It relies on
     * the owner to swap the list contents and to react to taps.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private List<SalesFollowUpBean.ProcessNodeVos> list;

        public MyAdapter(Context context, List<SalesFollowUpBean.ProcessNodeVos> list) {
            this.mInflater = LayoutInflater.from(context);
            this.context = context;
            this.list = list;
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.spinner_item_layout_sales_follow_up, parent, false);
            return new MyAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, int position) {
            // Colour is set in both branches because RecyclerView reuses holders, and a recycled
            // row would otherwise keep the previous row's colour.
            SalesFollowUpBean.ProcessNodeVos bean = list.get(position);
            holder.tv_name.setText(bean.getNodeName());
            if (bean.isCheck()) {
                holder.tv_name.setTextColor(Color.parseColor("#FE3058"));
            } else {
                holder.tv_name.setTextColor(Color.parseColor("#000000"));
            }
            // The divider is hidden only under the last row.
            holder.view_line.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);

            holder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a registered listener, taps do nothing at all, not even a change to
                    // the check marks.
                    if (listener != null) {
                        // Leaves exactly one checked entry, the tapped one, in the list shown now.
                        // Then it reports that entry's name and id and redraws every row so the
                        // old selection loses its colour.
                        for (int i = 0; i < list.size(); i++) {
                            if (i == position) {
                                list.get(i).setCheck(true);
                            } else {
                                list.get(i).setCheck(false);
                            }
                        }
                        listener.setOnItemClick(list.get(position).getNodeName(), list.get(position).getNodeId());
                        notifyDataSetChanged();
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            // A null list counts as empty rather than failing during layout.
            return (list == null) ? 0 : list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name;
            View view_line;

            public ViewHolder(View view) {
                super(view);
                tv_name = view.findViewById(R.id.tv_name);
                view_line = view.findViewById(R.id.view_line);
            }
        }

        private OnItemClickListener listener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public interface OnItemClickListener {
            void setOnItemClick(String name, String id);
        }

        private Context context;
    }
}
