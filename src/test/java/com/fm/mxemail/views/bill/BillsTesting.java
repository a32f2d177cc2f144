package com.fm.mxemail.views.bill;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.mxemail.Testing;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** What the bill tests add to the shared helpers: the rows of forms and pickers, and dialogs. */
final class BillsTesting extends Testing {
    private BillsTesting() {
    }

    /** Taps the row at position of the list shown by the newest dialog (a MoreListFillDialog...). */
    static void tapDialogRow(int position) {
        View root = latestDialog();
        layout(root);
        RecyclerView list = firstOf(root, RecyclerView.class);
        assertNotNull("the dialog shows no list", list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps the list row that shows part (a form row, a picker's option). */
    static void tapRow(View root, String part) {
        rowAround(textView(root, part)).performClick();
        idle();
    }

    /** What the newest dialog shows. */
    static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The view with the given id in the list row that shows part. */
    static View inRowOf(View root, String part, int id) {
        View found = rowAround(textView(root, part)).findViewById(id);
        assertNotNull("no such view in the row of \"" + part + "\"", found);
        return found;
    }

    /** The visible view whose text contains part. */
    static TextView textView(View root, String part) {
        layout(root);
        TextView found = findPart(root, part);
        assertNotNull("no view shows \"" + part + "\"", found);
        return found;
    }

    /** Types into a text box as a user does: the box takes the focus first. */
    static void type(EditText box, String text) {
        box.requestFocus();
        box.setText(text);
        idle();
    }

    /** The text box of the form row (a list row) whose caption contains caption. */
    static EditText editTextOfRow(View root, String caption) {
        EditText box = firstOf(rowAround(textView(root, caption)), EditText.class);
        assertNotNull("no text box in the row of \"" + caption + "\"", box);
        return box;
    }

    /** The list row (or the topmost view) around view. */
    private static View rowAround(View view) {
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
