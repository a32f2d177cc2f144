package com.fm.mxemail.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Plain confirm dialogs.
 */
public class DialogUtil {

    /** Called with the tapped button and the dialog; closing the dialog is up to the listener. */
    public interface ConfirmDialogListener {
        void confirmClick(View view, Dialog dialog);
    }

    /**
     * Shows a two-button dialog. The dialog is not closed by the buttons themselves, so each
     * listener decides whether to dismiss it. A null listener just closes the dialog.
     */
    public static Dialog showConfirmDialog(Context context, String title, String message,
                                           String leftText, ConfirmDialogListener leftListener,
                                           String rightText, ConfirmDialogListener rightListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(leftText, null)
                .setPositiveButton(rightText, null)
                .setCancelable(false)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> click(leftListener, v, dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> click(rightListener, v, dialog));
        return dialog;
    }

    private static void click(ConfirmDialogListener listener, View view, Dialog dialog) {
        if (listener != null) {
            listener.confirmClick(view, dialog);
        } else {
            dialog.dismiss();
        }
    }
}
