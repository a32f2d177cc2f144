/*
 * Robolectric tests of shared widget rules, with native graphics so that bitmaps hold real pixels.
 * Each test builds its own activity, bitmaps or beans, and no state is shared between tests. The
 * helpers at the end build beans and search view trees for a text.
 */
package com.fm.mxemail.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.R;
import com.fm.mxemail.dialog.ActionSheetDialog;
import com.fm.mxemail.model.bean.DictItemBean;
import com.fm.mxemail.widget.chart.CustomLegendPieChart;
import com.fm.mxemail.widget.selecttext.SelectTextHelper;
import com.fm.mxemail.widget.view.ContactSortModel;
import com.fm.mxemail.widget.view.PinyinComparator;
import com.fm.mxemail.widget.watermark.watermark.StampPadding;
import com.fm.mxemail.widget.watermark.watermark.StampWatcher;
import com.fm.mxemail.widget.watermark.watermark.Stamper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules of the shared widgets: the sheet's item numbers, the contact order, the photo stamp, the
 * pie chart's legend, the loading frame, the selection handles.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetRulesTest {

    @Test
    public void sheetItemsAreNumberedFromOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // A one-element array lets the lambdas write the chosen value. It starts at 0, so a
        // callback that never fires fails the assertion.
        int[] chosen = {0};
        new ActionSheetDialog(activity).builder()
                .addSheetItem("Reply", ActionSheetDialog.SheetItemColor.Black, which -> chosen[0] = which)
                .addSheetItem("Forward", ActionSheetDialog.SheetItemColor.Black, which -> chosen[0] = which)
                .show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // "Forward" was added second, so a numbering that starts at one passes 2 to its listener.
        findText(dialog.getWindow().getDecorView(), "Forward").performClick();
        assertEquals(2, chosen[0]);
    }

    @Test
    public void contactsSortByLetterThenPinyinWithOthersLast() {
        // The sort letters are set directly and are not derived from the names. The expected order
        // puts L before Z and the "#" group last. Within L, 李四 (li) comes before 刘备 (liu).
        List<ContactSortModel> contacts = new ArrayList<>(Arrays.asList(
                contact("张三", "Z"), contact("#1 Ltd", "#"), contact("李四", "L"), contact("刘备", "L")));
        Collections.sort(contacts, new PinyinComparator());
        assertEquals(Arrays.asList("李四", "刘备", "张三", "#1 Ltd"),
                Arrays.asList(contacts.get(0).getName(), contacts.get(1).getName(), contacts.get(2).getName(), contacts.get(3).getName()));
    }

    @Test
    public void stampDrawsTheWatermarkOnACopy() {
        // The photo is a white 200×100 bitmap and the mark a red 20×20 one. The test expects the
        // mark, placed with padding (10, 90), to cover pixel (12, 85).
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Bitmap mark = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        mark.eraseColor(Color.RED);
        Bitmap[] result = new Bitmap[1];
        Stamper.with(Robolectric.buildActivity(AppCompatActivity.class).get())
                .setMasterBitmap(photo).setWatermark(mark).setStampPadding(new StampPadding(10, 90))
                .setStampWatcher(new StampWatcher() {
                    @Override
                    public void onSuccess(Bitmap newBitmap, int requestId) {
                        result[0] = newBitmap;
                    }
                }).build();
        // Each round advances the main looper by 20 ms and also sleeps 10 ms of real time. The
        // loop gives up after 100 rounds and stops as soon as `onSuccess` has filled `result`.
        for (int i = 0; i < 100 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            sleep();
        }
        assertNotNull(result[0]);
        // The original photo still being white at (12, 85) shows that the mark was drawn on a new
        // bitmap and not on the photo.
        assertEquals(Color.WHITE, photo.getPixel(12, 85));
        assertEquals(200, result[0].getWidth());
        assertEquals(Color.RED, result[0].getPixel(12, 85));
    }

    @Test
    public void anUnsortedPieListsEveryItemInItsLegend() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        CustomLegendPieChart pie = new CustomLegendPieChart(activity);
        pie.initChart("");
        // `false` asks for the unsorted legend, which must still hold one row for each of the two
        // items.
        pie.setDataToChart(new ArrayList<>(Arrays.asList(pieItem("Won", "3"), pieItem("Lost", "2"))), false);
        RecyclerView legend = pie.findViewById(R.id.recycle_pie_legend);
        assertEquals(2, legend.getAdapter().getItemCount());
    }

    @Test
    public void aSharedLoadingFrameTurnsInEveryRowItWasStartedOn() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Both rows share one drawable, but each wraps it in its own `LayerDrawable`. The
        // assertion therefore needs redraws to reach the row set up first, not only the row set up
        // last.
        FluidColorfulFrameDrawable fluid = new FluidColorfulFrameDrawable(activity);
        List<View> redrawn = new ArrayList<>();
        View[] rows = new View[2];
        for (int i = 0; i < 2; i++) {
            // The override records the row each time a drawable asks it to redraw.
            rows[i] = new View(activity) {
                @Override
                public void invalidateDrawable(Drawable drawable) {
                    redrawn.add(this);
                }
            };
            rows[i].setBackground(new LayerDrawable(new Drawable[]{fluid}));
            fluid.startFluid();
        }
        // The record is cleared so that only redraws during the 100 ms of looper time count, and
        // `cancelFluid` ends the animation afterwards.
        redrawn.clear();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        fluid.cancelFluid();
        assertTrue(redrawn.contains(rows[0]) && redrawn.contains(rows[1]));
    }

    @Test
    public void aHandleDraggedInPlaceKeepsTheSelection() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        screen.setPadding(100, 300, 0, 0);
        TextView text = new TextView(activity);
        text.setText("Select this sentence");
        screen.addView(text);
        activity.setContentView(screen);
        shadowOf(Looper.getMainLooper()).idle();
        // `selectAll` selects the whole text and shows the handles. The latest popup window is
        // taken as the end handle.
        new SelectTextHelper.Builder(text).setMagnifierShow(false).build().selectAll();
        View endHandle = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // Down and move events at the same point (5, 5) make a drag that goes nowhere.
        endHandle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        endHandle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 5, 5, 0));
        Spanned selected = (Spanned) text.getText();
        // The first `BackgroundColorSpan` is the selection highlight. For "Select this sentence"
        // it must still run from 0 to 20.
        BackgroundColorSpan span = selected.getSpans(0, selected.length(), BackgroundColorSpan.class)[0];
        assertEquals(0, selected.getSpanStart(span));
        assertEquals(selected.length(), selected.getSpanEnd(span));
    }

    private static DictItemBean pieItem(String name, String count) {
        DictItemBean item = new DictItemBean();
        item.setItemName(name);
        item.setCount(count);
        return item;
    }

    private static ContactSortModel contact(String name, String letter) {
        ContactSortModel model = new ContactSortModel();
        model.setName(name);
        model.setSortLetters(letter);
        return model;
    }

    /**
     * Works like the calendar test's search but without the `isShown` check: it returns the first
     * `TextView` whose whole text matches, or null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * An interrupt is recorded again on the thread rather than thrown, so the polling loop needs
     * no checked exception.
     */
    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
