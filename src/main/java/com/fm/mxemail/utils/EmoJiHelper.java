package com.fm.mxemail.utils;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.fm.mxemail.R;
import com.fm.mxemail.views.setting.adapter.EmoJiAdapter;
import com.fm.mxemail.widget.ExpandGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the pages of the emoji panel for an input box: 20 emojis and a delete key per page. A
 * tapped emoji goes in at the cursor; the delete key works like the keyboard's backspace.
 */
public class EmoJiHelper {
    private static final int EMOJI_PAGE_COUNT = 20;
    private static final String DELETE = "del";

    private final Context context;
    private final EditText editText;
    private final List<String> emojiResList;
    private final int type;

    /** @param type the emoji set, passed to EmoJiUtils.getResList */
    public EmoJiHelper(int type, Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
        this.type = type;
        this.emojiResList = EmoJiUtils.getResList(type);
    }

    /** One grid view per page, for a ViewPager. */
    public List<View> getPagers() {
        List<View> pagers = new ArrayList<>();
        int pageNum = (int) Math.ceil(emojiResList.size() * 1.0 / EMOJI_PAGE_COUNT);
        for (int page = 1; page <= pageNum; page++) {
            pagers.add(getGridView(page));
        }
        return pagers;
    }

    /** The grid of page (counted from 1). */
    private View getGridView(int page) {
        int from = (page - 1) * EMOJI_PAGE_COUNT;
        int to = Math.min(page * EMOJI_PAGE_COUNT, emojiResList.size());
        List<String> emojiList = new ArrayList<>(emojiResList.subList(from, to));
        emojiList.add(DELETE);
        View view = View.inflate(context, R.layout.view_container_gridview, null);
        ExpandGridView gridView = view.findViewById(R.id.eg_gridView);
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        final EmoJiAdapter adapter = new EmoJiAdapter(type, context, page, emojiList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, itemView, position, id) -> {
            String resName = adapter.getItem(position);
            if (DELETE.equals(resName)) {
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else {
                insert(resName);
            }
        });
        return view;
    }

    private void insert(String emoji) {
        Editable editable = editText.getEditableText();
        int cursor = editText.getSelectionStart();
        if (cursor < 0 || cursor >= editable.length()) {
            editable.append(emoji);
            editText.setSelection(editable.length());
        } else {
            editable.insert(cursor, emoji);
            editText.setSelection(cursor + emoji.length());
        }
    }
}
