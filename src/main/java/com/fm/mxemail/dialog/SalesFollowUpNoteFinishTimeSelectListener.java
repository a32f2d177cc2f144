/*
 * Passes the pickerview time-selection callback on to a static method of
 * SalesFollowUpNoteFinishDialog. The constructor captures six boolean flags and the dialog. Each
 * onTimeSelect call passes those seven values, in field order, plus the picked Date and View to
 * SalesFollowUpNoteFinishDialog._lambda$1AC_gEJ1UDSBi_spU3bWUirTH50.
 */
package com.fm.mxemail.dialog;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

public final class SalesFollowUpNoteFinishTimeSelectListener implements OnTimeSelectListener {
    public final boolean f$0;
    public final boolean f$1;
    public final boolean f$2;
    public final boolean f$3;
    public final boolean f$4;
    public final boolean f$5;
    public final SalesFollowUpNoteFinishDialog f$6;

    /**
     * The fields are final and set only here, so every later selection passes the same flags and
     * dialog.
     */
    public SalesFollowUpNoteFinishTimeSelectListener(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, SalesFollowUpNoteFinishDialog salesFollowUpNoteFinishDialog) {
        this.f$0 = z;
        this.f$1 = z2;
        this.f$2 = z3;
        this.f$3 = z4;
        this.f$4 = z5;
        this.f$5 = z6;
        this.f$6 = salesFollowUpNoteFinishDialog;
    }

    @Override
    public final void onTimeSelect(Date date, View view) {
        // No logic runs here. The argument order must match the target method's parameters, with
        // the flags f$0 to f$5 first, then the dialog, then date and view.
        SalesFollowUpNoteFinishDialog._lambda$1AC_gEJ1UDSBi_spU3bWUirTH50(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, date, view);
    }
}
