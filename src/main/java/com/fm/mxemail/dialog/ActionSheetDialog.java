/*
 * Builds a bottom sheet from a list of text rows plus a cancel button. builder() inflates the
 * layout and creates the Dialog. addSheetItem() only records items, and show() turns them into row
 * views just before the sheet appears. setCancelable() and show() use the dialog field that
 * builder() creates, so builder() has to run first. The screen size is read once in the
 * constructor, and the item list is shared between the add calls and show().
 */
package com.fm.mxemail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.databinding.ViewActionsheetBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with a list of text items and a cancel button. Not a Dialog itself: call builder()
 * first, add the items, then show(). Item listeners get the 1-based position of the item, and the
 * sheet closes after any item or the cancel button is tapped.
 */
public class ActionSheetDialog {

    /**
     * Set once in the constructor and used for inflating, string lookups, theme lookups and dp
     * conversion.
     */
    private Context context;
    private Dialog dialog;
    private ViewActionsheetBinding inflate;
    private View.OnClickListener cancelListener;
    private final List<SheetItem> sheetItemList = new ArrayList<>();
    /**
     * Pixel sizes captured at construction; rotating later does not update them.
     */
    private int screenWidth;
    private int screenHeight;

    public ActionSheetDialog(Context context) {
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public ActionSheetDialog builder() {
        inflate = ViewActionsheetBinding.inflate(LayoutInflater.from(context));
        // 设置Dialog最小宽度为屏幕宽度
        inflate.getRoot().setMinimumWidth(screenWidth);
        inflate.txtCancel.setText(R.string.sheet_dialog_cancel);
        // The sheet is dismissed before the listener runs, so the listener sees it already closed.
        inflate.txtCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(inflate.getRoot());
        Window dialogWindow = dialog.getWindow();
        // Together with x = y = 0 and MATCH_PARENT width, this pins the window to the bottom edge
        // across the full width.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Also decides whether a tap outside the sheet closes it.
     */
    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Runs after the cancel button has closed the sheet.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Items are shown in the order added; a null color falls back to Black when the rows are
     * built.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public ActionSheetDialog addSheetItem(int strRes, SheetItemColor color, OnSheetItemClickListener listener) {
        return addSheetItem(context.getString(strRes), color, listener);
    }

    /**
     * Called from show(): it rebuilds the rows from the list each time, so a second show() does
     * not duplicate rows.
     */
    private void setSheetItems() {
        LinearLayout content = inflate.lLayoutContent;
        // Removes the rows left by an earlier show() before adding new ones.
        content.removeAllViews();
        int size = sheetItemList.size();
        if (size == 0) {
            return;
        }
        // Example: at density 3 this is (int)(45 * 3 + 0.5) = 135 px per row.
        int itemHeight = dp2px(45);
        // More items than fit in half the screen scroll inside a fixed-height area.
        if (size * itemHeight > screenHeight / 2 && content.getParent() == inflate.sLayoutContent) {
            ViewGroup.LayoutParams params = inflate.sLayoutContent.getLayoutParams();
            params.height = screenHeight / 2;
            inflate.sLayoutContent.setLayoutParams(params);
        }
        TypedValue background = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true);
        for (int i = 0; i < size; i++) {
            // 位置从1开始
            final int index = i + 1;
            final SheetItem sheetItem = sheetItemList.get(i);
            // A 1 px divider goes before every row except the first, so n rows get n - 1 dividers.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setPadding(dp2px(15), 0, dp2px(15), 0);
            // The enum holds a color string that Color.parseColor reads.
            textView.setTextColor(Color.parseColor((sheetItem.color == null ? SheetItemColor.Black : sheetItem.color).getName()));
            // resourceId is 0 when the attribute does not resolve to a resource, and then the
            // default background is kept.
            if (background.resourceId != 0) {
                textView.setBackgroundResource(background.resourceId);
            }
            // The sheet closes before the item listener gets the captured 1-based index; for the
            // third item that index is 3.
            textView.setOnClickListener(v -> {
                dialog.dismiss();
                if (sheetItem.itemClickListener != null) {
                    sheetItem.itemClickListener.onClick(index);
                }
            });
            content.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    public void show() {
        // A finishing Activity gets no sheet; a context that is not an Activity is shown without
        // this check.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        setSheetItems();
        dialog.show();
    }

    private int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 15 dp at density 2.625 gives
        // 39.375 + 0.5 = 39.875, which becomes 39.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        Black("#333333");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
