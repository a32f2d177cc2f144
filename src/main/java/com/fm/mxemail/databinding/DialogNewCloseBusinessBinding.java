/*
 * Holds typed references to the views of the dialog_new_close_business layout, whose root is a
 * LinearLayout. inflate inflates the layout and passes its root to bind. bind resolves fifteen ids
 * one after another, takes llyAll from the root itself, and then either builds the binding or
 * throws naming the first missing id. The instance keeps only these final view references; text,
 * visibility, selection and click handling all belong to the caller.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogNewCloseBusinessBinding implements ViewBinding {
    /**
     * Same object as llyAll, since both come from the view handed to bind, so a change made
     * through one is seen through the other.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etDescribe;

    /**
     * Not found by a findViewById call: bind assigns the root view itself. It therefore can never
     * be missing and has no null check of its own.
     */
    @NonNull
    public final LinearLayout llyAll;

    @NonNull
    public final LinearLayout llyCompetitor;

    @NonNull
    public final LinearLayout llyReason;

    @NonNull
    public final LinearLayout llySave;

    @NonNull
    public final RelativeLayout rlyCompetitor;

    /**
     * The ids sortCancel and sortOk are already camel case, so the field names match them
     * unchanged.
     */
    @NonNull
    public final TextView sortCancel;

    @NonNull
    public final TextView sortOk;

    @NonNull
    public final TextView tvCompetitor;

    @NonNull
    public final TextView tvContentLose;

    @NonNull
    public final TextView tvContentWin;

    @NonNull
    public final TextView tvReasonTitle;

    /**
     * The three switch texts are plain TextViews. Any choice among them has to be tracked by the
     * caller, since nothing here stores selection state.
     */
    @NonNull
    public final TextView tvSwitch1;

    @NonNull
    public final TextView tvSwitch2;

    @NonNull
    public final TextView tvSwitch3;

    @NonNull
    public final TextView tvTitle;

    /**
     * Receives the root twice, once as rootView and once as llyAll, and performs no checks of its
     * own. bind is its only caller.
     */
    private DialogNewCloseBusinessBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etDescribe, @NonNull LinearLayout llyAll,
            @NonNull LinearLayout llyCompetitor, @NonNull LinearLayout llyReason,
            @NonNull LinearLayout llySave, @NonNull RelativeLayout rlyCompetitor,
            @NonNull TextView sortCancel, @NonNull TextView sortOk, @NonNull TextView tvCompetitor,
            @NonNull TextView tvContentLose, @NonNull TextView tvContentWin,
            @NonNull TextView tvReasonTitle, @NonNull TextView tvSwitch1,
            @NonNull TextView tvSwitch2, @NonNull TextView tvSwitch3, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etDescribe = etDescribe;
        this.llyAll = llyAll;
        this.llyCompetitor = llyCompetitor;
        this.llyReason = llyReason;
        this.llySave = llySave;
        this.rlyCompetitor = rlyCompetitor;
        this.sortCancel = sortCancel;
        this.sortOk = sortOk;
        this.tvCompetitor = tvCompetitor;
        this.tvContentLose = tvContentLose;
        this.tvContentWin = tvContentWin;
        this.tvReasonTitle = tvReasonTitle;
        this.tvSwitch1 = tvSwitch1;
        this.tvSwitch2 = tvSwitch2;
        this.tvSwitch3 = tvSwitch3;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewCloseBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewCloseBusinessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is the layout root, which bind
        // casts to LinearLayout. Passing true here would make inflate return the parent instead.
        View root = inflater.inflate(R.layout.dialog_new_close_business, parent, false);
        // With attachToParent true, parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewCloseBusinessBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Fifteen id lookups run in field order and only the first failure is reported. A layout
        // missing both lly_reason and tv_title throws naming lly_reason.
        missingId: {
            id = R.id.et_describe;
            EditText etDescribe = (EditText) rootView.findViewById(id);
            if (etDescribe == null) {
                break missingId;
            }

            // The cast happens right after the first lookup. A root that is not a LinearLayout
            // throws ClassCastException here, before any later missing id could be reported.
            LinearLayout llyAll = (LinearLayout) rootView;

            id = R.id.lly_competitor;
            LinearLayout llyCompetitor = (LinearLayout) rootView.findViewById(id);
            if (llyCompetitor == null) {
                break missingId;
            }

            id = R.id.lly_reason;
            LinearLayout llyReason = (LinearLayout) rootView.findViewById(id);
            if (llyReason == null) {
                break missingId;
            }

            id = R.id.lly_save;
            LinearLayout llySave = (LinearLayout) rootView.findViewById(id);
            if (llySave == null) {
                break missingId;
            }

            id = R.id.rly_competitor;
            RelativeLayout rlyCompetitor = (RelativeLayout) rootView.findViewById(id);
            if (rlyCompetitor == null) {
                break missingId;
            }

            id = R.id.sortCancel;
            TextView sortCancel = (TextView) rootView.findViewById(id);
            if (sortCancel == null) {
                break missingId;
            }

            id = R.id.sortOk;
            TextView sortOk = (TextView) rootView.findViewById(id);
            if (sortOk == null) {
                break missingId;
            }

            id = R.id.tv_competitor;
            TextView tvCompetitor = (TextView) rootView.findViewById(id);
            if (tvCompetitor == null) {
                break missingId;
            }

            id = R.id.tv_content_lose;
            TextView tvContentLose = (TextView) rootView.findViewById(id);
            if (tvContentLose == null) {
                break missingId;
            }

            id = R.id.tv_content_win;
            TextView tvContentWin = (TextView) rootView.findViewById(id);
            if (tvContentWin == null) {
                break missingId;
            }

            id = R.id.tv_reason_title;
            TextView tvReasonTitle = (TextView) rootView.findViewById(id);
            if (tvReasonTitle == null) {
                break missingId;
            }

            id = R.id.tv_switch1;
            TextView tvSwitch1 = (TextView) rootView.findViewById(id);
            if (tvSwitch1 == null) {
                break missingId;
            }

            id = R.id.tv_switch2;
            TextView tvSwitch2 = (TextView) rootView.findViewById(id);
            if (tvSwitch2 == null) {
                break missingId;
            }

            id = R.id.tv_switch3;
            TextView tvSwitch3 = (TextView) rootView.findViewById(id);
            if (tvSwitch3 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // This cast of rootView cannot fail, because the same cast already succeeded when
            // llyAll was assigned.
            return new DialogNewCloseBusinessBinding((LinearLayout) rootView, etDescribe, llyAll,
                    llyCompetitor, llyReason, llySave, rlyCompetitor, sortCancel, sortOk,
                    tvCompetitor, tvContentLose, tvContentWin, tvReasonTitle, tvSwitch1, tvSwitch2,
                    tvSwitch3, tvTitle);
        }
        // Runs only after a break, with id holding the lookup that failed. getResourceName turns
        // it into the package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
