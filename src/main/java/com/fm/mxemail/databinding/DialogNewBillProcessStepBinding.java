/*
 * Binds the dialog_new_bill_process_step layout, whose root is a LinearLayout, to typed final view
 * fields. inflate inflates the layout and passes its root to bind. bind finds each of the eight
 * required views by id in turn and hands them, with the root, to the private constructor. If any
 * view is missing, it throws with that id's resource name. Nothing here fills rvList or shows or
 * hides txtNoData; callers do that through the fields.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogNewBillProcessStepBinding implements ViewBinding {
    /**
     * Same object as the view given to bind, cast to LinearLayout and returned by getRoot with
     * that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView clear;

    @NonNull
    public final ImageView imSearch;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final RelativeLayout rlySearch;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final TextView tvTitle;

    /**
     * After bind returns, rvList and txtNoData are both present. This class sets no visibility on
     * either, so switching between them is up to the caller.
     */
    @NonNull
    public final TextView txtNoData;

    private DialogNewBillProcessStepBinding(@NonNull LinearLayout rootView, @NonNull ImageView clear,
            @NonNull ImageView imSearch, @NonNull ImageView ivCancel,
            @NonNull RelativeLayout rlySearch, @NonNull RecyclerView rvList,
            @NonNull EditText searchEt, @NonNull TextView tvTitle, @NonNull TextView txtNoData) {
        this.rootView = rootView;
        this.clear = clear;
        this.imSearch = imSearch;
        this.ivCancel = ivCancel;
        this.rlySearch = rlySearch;
        this.rvList = rvList;
        this.searchEt = searchEt;
        this.tvTitle = tvTitle;
        this.txtNoData = txtNoData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewBillProcessStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewBillProcessStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, root stays the inflated layout and a given parent only supplies
        // layout params; attaching happens on the next lines. With attachToParent true, a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_new_bill_process_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewBillProcessStepBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // The eight lookups run in field order and only the first failure is reported. A layout
        // lacking both rv_list and txtNoData throws naming rv_list.
        missingId: {
            id = R.id.clear;
            ImageView clear = (ImageView) rootView.findViewById(id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.im_search;
            ImageView imSearch = (ImageView) rootView.findViewById(id);
            if (imSearch == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = (ImageView) rootView.findViewById(id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.rly_search;
            RelativeLayout rlySearch = (RelativeLayout) rootView.findViewById(id);
            if (rlySearch == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.searchEt;
            EditText searchEt = (EditText) rootView.findViewById(id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.txtNoData;
            TextView txtNoData = (TextView) rootView.findViewById(id);
            if (txtNoData == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a top element that is not a LinearLayout
            // throws ClassCastException after all ids have been found.
            return new DialogNewBillProcessStepBinding((LinearLayout) rootView, clear, imSearch,
                    ivCancel, rlySearch, rvList, searchEt, tvTitle, txtNoData);
        }
        // getResourceName gives the readable package:id/name form of the failing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
