/*
 * Shows a comment dialog anchored to the bottom of the screen and filling it. The dialog has a
 * text box, a paged emoji panel and @-mention support. Text is submitted from the keyboard's send
 * action or from the confirm button, and both build the same payload: mentioned names wrapped in a
 * coloured span tag, plus the ids of those mentions. The payload goes to the
 * ClickListenerInterface, and the dialog then clears its mention ranges and text and closes. The
 * mention icon, or typing a single '@', opens SchedulePersonnelActivity, and the chosen people
 * come back as a SchedulePersonnelEvent on EventBus and are inserted as coloured ranges in
 * et_content.mRangeManager. Text edits and emoji inserts shift or drop those ranges so they stay
 * aligned with the text.
 */
package com.fm.mxemail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fm.mxemail.R;
import com.fm.mxemail.events.EventUtils;
import com.fm.mxemail.model.bean.AitBean;
import com.fm.mxemail.model.bean.FormatRangBean;
import com.fm.mxemail.model.bean.ParticipantBean;
import com.fm.mxemail.model.bean.RangBean;
import com.fm.mxemail.utils.EmoJiUtils;
import com.fm.mxemail.utils.KeyBoardUtils;
import com.fm.mxemail.utils.LG;
import com.fm.mxemail.utils.ListUtils;
import com.fm.mxemail.utils.SoftKeyBoardListener;
import com.fm.mxemail.utils.StringUtil;
import com.fm.mxemail.utils.ToastUtil;
import com.fm.mxemail.views.setting.adapter.EmoJiAdapter;
import com.fm.mxemail.views.setting.adapter.EmoJiContainerAdapter;
import com.fm.mxemail.views.workbench.activity.SchedulePersonnelActivity;
import com.fm.mxemail.widget.AitEditText;
import com.fm.mxemail.widget.CircleIndicator;
import com.fm.mxemail.widget.ExpandGridView;
import com.fm.mxemail.widget.SmoothInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加评论Dialog弹窗
 */
public class DynamicCommentDialog extends Dialog {

    private TextView tv_sure;
    private AitEditText et_content;
    private ImageView iv_ait, iv_face;
    private Context context;
    private Activity activity;
    private View view_space;
    private ClickListenerInterface mListener;
    private SmoothInputLayout smoothInputLayout;
    /**
     * Flips on each tap of the face icon: false means the next tap opens the emoji pane, true
     * means it goes back to the keyboard.
     */
    private boolean changePanel = false;

    /**
     * Emoji resource names loaded in init; getPagers splits them into pages of EMOJI_PAGE_COUNT.
     */
    private List<String> emojiResList;
    /**
     * Set by getPagers before it builds any page, because getGridView compares the page number
     * against it to find the last page.
     */
    private int mPageNum;
    private static int EMOJI_PAGE_COUNT = 20;
    /**
     * showEmoJi sets this before it edits the text, and afterTextChanged clears it.
     * beforeTextChanged therefore skips its range shift for that one edit, since showEmoJi has
     * already shifted the ranges itself.
     */
    private boolean isEmoji = false;
    /**
     * A single list object, cleared and refilled before each clickSure call. A listener that keeps
     * the reference will see its contents replaced on the next submit.
     */
    private List<String> ids = new ArrayList<>();


    /**
     * 回调点击事件的接口
     */
    public interface ClickListenerInterface {

        /**
         * Receives the trimmed text with each mentioned name wrapped in a coloured span, and the
         * mention ids in the order they appear in mRangeManager.
         */
        public void clickSure(String content, List<String> ids);
    }

    /**
     * Supplies what insertText needs: the id stored on the range, the visible text, the span
     * colour and the upload text stored on the range.
     */
    public interface InsertData {
        String getId();

        String showText();

        int color();

        String uploadFormatText();
    }

    /**
     * context is used for inflating layouts, system services and starting activities; activity is
     * passed only to SoftKeyBoardListener.
     */
    public DynamicCommentDialog(Context context, Activity activity) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.activity = activity;
    }

    public void setCreateListener(ClickListenerInterface listener) {
        this.mListener = listener;
    }

    /**
     * et_content is assigned in init, so this must be called after the dialog has been created.
     */
    public void setParameter(String msg) {
        et_content.setHint(msg);
    }


    /**
     * 打开键盘
     */
    public void openKeyboard() {
        // Does nothing until onCreate has run init and assigned et_content.
        if (et_content != null) {
            et_content.setFocusable(true);
            et_content.setFocusableInTouchMode(true);
            et_content.requestFocus();
            InputMethodManager imm = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et_content, 0);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate registers the dialog and so does onStart; the isRegistered check stops the
        // second call from registering it twice. onStop unregisters it, so events posted while the
        // dialog is stopped never reach it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void init() {
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_dynamic_comment, null);
        setContentView(dialogView);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.animationStyleBottom);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        // Width and height both match the parent, so the window covers the screen; a tap on
        // view_space dismisses the dialog.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        view_space = dialogView.findViewById(R.id.view_space);
        tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        iv_ait = (ImageView) dialogView.findViewById(R.id.iv_ait);
        iv_face = (ImageView) dialogView.findViewById(R.id.iv_face);
        et_content = (AitEditText) dialogView.findViewById(R.id.et_content);
        // These views are found through the dialog itself, which works only because setContentView
        // has already attached dialogView.
        smoothInputLayout = (SmoothInputLayout) findViewById(R.id.smooth_layout);
        emojiResList = EmoJiUtils.getResList(0);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        CircleIndicator circleIndicator = (CircleIndicator) findViewById(R.id.circleIndicator);
        // getPagers reads emojiResList, so it has to run after the list is loaded on the line
        // above.
        viewPager.setAdapter(new EmoJiContainerAdapter(getPagers()));
        circleIndicator.setViewPager(viewPager);

        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                // Only the send action is handled. Any other action returns false and falls
                // through to the editor's default handling.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    // If the text is blank after trimming, a toast is shown and the dialog stays
                    // open with its content.
                    if (StringUtil.isBlank(et_content.getText().toString().trim())) {
                        ToastUtil.show(context, "评论不能为空");
                    } else {
                        // With no listener set, submitting does nothing: the text and mention
                        // ranges are kept and the dialog stays open.
                        if (mListener != null) {
                            if (!ListUtils.isEmpty(et_content.mRangeManager)) {
                                String content = et_content.getText().toString().trim();
                                ids.clear();
                                for (int k = 0; k < et_content.mRangeManager.size(); k++) {
                                    ids.add(et_content.mRangeManager.get(k).getId());
                                    // String.replace wraps every occurrence of the name, not only
                                    // the one at the range's position. With a mention "Ann " and
                                    // the text "Ann hi Ann ok", both copies of "Ann " get the
                                    // span.
                                    if (content.contains(et_content.mRangeManager.get(k).getName())) {
                                        content = content.replace(et_content.mRangeManager.get(k).getName(), "<span style=\"color: #008CEE\">" + et_content.mRangeManager.get(k).getName() + "</span>");
                                    }
                                }
                                mListener.clickSure(content, ids);
                            } else {
                                ids.clear();
                                mListener.clickSure(et_content.getText().toString().trim(), ids);
                            }
                            // Ranges are cleared before setText(""), so the whole-text deletion
                            // that triggers the watcher finds no ranges to shift.
                            et_content.mRangeManager.clear();
                            et_content.setText("");
                            dismiss();
                        }
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void setListener() {

        // One object handles clicks on four views and also watches et_content's text.
        CreateClickListener listener = new CreateClickListener();
        view_space.setOnClickListener(listener);
        tv_sure.setOnClickListener(listener);
        iv_ait.setOnClickListener(listener);
        iv_face.setOnClickListener(listener);
        et_content.addTextChangedListener(listener);

        //软键盘状态监听
        SoftKeyBoardListener.setListener(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The face icon shows mipmap.dju while the keyboard is up and mipmap.djv while it
                // is hidden; the face-icon click handler sets the same pairs.
                iv_face.setImageResource(R.mipmap.dju);
            }

            @Override
            public void keyBoardHide(int height) {
                iv_face.setImageResource(R.mipmap.djv);
            }
        });
    }

    public List<View> getPagers() {
        List<View> pagers = new ArrayList<>();
        // Rounds up so that a partial last page still gets a page. For example, 45 emojis at 20
        // per page gives ceil(2.25) = 3 pages: 0–19, 20–39 and 40–44. An empty list gives 0 pages
        // and an empty pager.
        mPageNum = (int) (Math.ceil(emojiResList.size() * 1.0f / EMOJI_PAGE_COUNT));
        for (int i = 1; i <= mPageNum; i++) {
            pagers.add(getGridView(i));
        }
        return pagers;
    }

    /**
     * 每一页表情的GridView
     *
     * @param page 第几页
     * @return 每一页表情的GridView
     */
    public View getGridView(int page) {
        List<String> emojiList = new ArrayList<>();
        View view = View.inflate(context, R.layout.view_container_gridview, null);
        ExpandGridView gridView = (ExpandGridView) view.findViewById(R.id.eg_gridView);
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        // The last page takes the remainder up to the list size, so subList never goes past the
        // end.
        if (page == mPageNum) {  //最后一页
            emojiList.addAll(emojiResList.subList((page - 1) * EMOJI_PAGE_COUNT, emojiResList.size()));
        } else {
            emojiList.addAll(emojiResList.subList((page - 1) * EMOJI_PAGE_COUNT, EMOJI_PAGE_COUNT * page));
        }
        // Every page ends with a "del" cell, which the click handler below turns into a backspace.
        emojiList.add("del");  //添加删除按钮
        final EmoJiAdapter mEmoJiAdapter = new EmoJiAdapter(0, context, page, emojiList);
        gridView.setAdapter(mEmoJiAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String resName = mEmoJiAdapter.getItem(position);
                // Any item other than the delete cell is inserted as emoji text. The delete cell
                // sends a synthetic DEL key-down to et_content, which removes text at the cursor
                // as a backspace would.
                if (resName != "del") {
                    showEmoJi(resName);
                } else {  //删除按钮
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    et_content.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                }
            }
        });
        return view;
    }

    /**
     * Inserts the emoji name at the cursor and moves the cursor past it.
     */
    private void showEmoJi(String resName) {
        isEmoji = true;
        int curIndex = et_content.getSelectionStart();
        Editable editable = et_content.getEditableText();
        // A cursor that is missing (-1) or at the end appends the text. Ranges are not shifted
        // here, because no range can start beyond the end of the text.
        if (curIndex < 0 || curIndex >= editable.length()) {
            curIndex = editable.length();
            editable.append(resName);
        } else {
            // For a mid-text insert, ranges are adjusted by hand first. With the cursor at 3 and a
            // 6-character name, whenDelText(3, 3, 6) drops ranges that isWrapped(3, 3) matches and
            // calls setOffset(6) on ranges starting at 3 or later.
            whenDelText(curIndex, curIndex, resName.length());
            editable.insert(curIndex, resName);
        }
        et_content.setSelection(curIndex + resName.length());
    }

    /**
     * Inserts a mention's visible text at the cursor, colours it and records it as a range. For
     * example, with the cursor at 4 and showText "Ann ", the span and range cover 4 to 8. The
     * insert fires beforeTextChanged first, which shifts existing ranges at or after 4. The new
     * range is added afterwards, so it is not shifted itself.
     */
    private void insertText(InsertData data) {
        if (data == null) {
            return;
        }
        String showText = data.showText();
        String uploadFormatText = data.uploadFormatText();
        int color = data.color();

        Editable editable = et_content.getText();

        int start = et_content.getSelectionStart();

        int end = start + showText.length();

        editable.insert(start, showText);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps characters typed right at either edge from taking on the
        // mention colour.
        editable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        FormatRangBean at = new FormatRangBean(start, end);
        at.setUploadFormatText(uploadFormatText);
        at.setName(showText);
        at.setId(data.getId());
        et_content.mRangeManager.add(at);


    }

    /**
     * Keeps mention ranges aligned with an edit that replaces [start, end) and changes the length
     * by countOfInput. Ranges for which isWrapped(start, end) is true are removed. Ranges starting
     * at or after end get setOffset(countOfInput). For example, typing one character at 2 before a
     * range at 5 calls whenDelText(2, 2, 1), and that range is offset by 1.
     */
    private void whenDelText(int start, int end, int countOfInput) {
        Iterator<FormatRangBean> iter = et_content.mRangeManager.iterator();
        while (iter.hasNext()) {
            RangBean range = iter.next();
            if (range.isWrapped(start, end)) {
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list is being walked.
                iter.remove();
            } else if (range.getFrom() >= end) {
                range.setOffset(countOfInput);
            }
        }
    }

    /**
     * MAIN thread mode lets this handler touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUtils.SchedulePersonnelEvent event) {
        LG.i("onEventMainThread ${event.list.size}");
        // Reshows the keyboard 300 ms after the event, using a Handler tied to the looper of the
        // thread running this handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtils.showInput(context, et_content);
            }
        }, 300);
        List<ParticipantBean> list = event.getList();
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                // Each picked participant is inserted with id ctid and the real name followed by a
                // space.
                insertText(new AitBean(list.get(i).getCtid(), list.get(i).getRealname() + " ", ""));
            }
        }
    }

    private class CreateClickListener implements View.OnClickListener, TextWatcher {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_space:
                    // Dismisses without submitting; the text and ranges stay in the dialog object.
                    dismiss();
                    break;
                case R.id.tv_sure:
                    if (StringUtil.isBlank(et_content.getText().toString().trim())) {
                        ToastUtil.show(context, "评论不能为空");
                    } else {
                        if (mListener != null) {
                            // Builds the same payload as the keyboard send action in init.
                            if (!ListUtils.isEmpty(et_content.mRangeManager)) {
                                String content = et_content.getText().toString().trim();
                                ids.clear();
                                for (int i = 0; i < et_content.mRangeManager.size(); i++) {
                                    ids.add(et_content.mRangeManager.get(i).getId());
                                    if (content.contains(et_content.mRangeManager.get(i).getName())) {
                                        content = content.replace(et_content.mRangeManager.get(i).getName(), "<span style=\"color: #008CEE\">" + et_content.mRangeManager.get(i).getName() + "</span>");
                                    }
                                }
                                mListener.clickSure(content, ids);
                            } else {
                                ids.clear();
                                mListener.clickSure(et_content.getText().toString().trim(), ids);
                            }
                            et_content.mRangeManager.clear();
                            et_content.setText("");
                            dismiss();
                        }
                    }
                    break;
                case R.id.iv_ait:
                    // Opens the personnel picker and hides the keyboard; the people chosen there
                    // arrive through onEventMainThread.
                    Intent intent = new Intent(context, SchedulePersonnelActivity.class);
                    context.startActivity(intent);
                    KeyBoardUtils.hideInput(context, et_content);
                    break;
                case R.id.iv_face:
                    if (!changePanel) {
                        // showInputPane switches to the emoji pane, and showKeyboard switches back
                        // to the keyboard.
                        smoothInputLayout.showInputPane(true);
                        iv_face.setImageResource(R.mipmap.djv);
                    } else {
                        smoothInputLayout.showKeyboard();
                        iv_face.setImageResource(R.mipmap.dju);
                    }
                    changePanel = !changePanel;
                    break;
                default:
                    break;
            }

        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Skipped when the edit starts at or beyond the end of the text, since no range can
            // follow it. Also skipped for an emoji insert, which showEmoJi has already handled.
            if (start < et_content.getText().length() && !isEmoji) {
                whenDelText(start, start + count, after - count);
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
            // Only edits that add exactly one character are checked, because i2 is the number of
            // new characters.
            if (i2 != 1 || TextUtils.isEmpty(charSequence)) return;
            char c = charSequence.toString().charAt(start);
            int selectionStart = et_content.getSelectionStart();
            // A typed '@' opens the picker and is then deleted from just before the cursor. That
            // deletion fires the watcher again, which shifts later ranges by -1.
            if (c == '@') {
                Intent intent = new Intent(context, SchedulePersonnelActivity.class);
                context.startActivity(intent);
                KeyBoardUtils.hideInput(context, et_content);
                et_content.getText().delete(selectionStart - 1, selectionStart);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Resets the emoji flag after every change, so it covers only the single edit that
            // showEmoJi makes.
            isEmoji = false;
        }
    }

}
