/*
 * Binds the view_header_transfer layout: three LinearLayout rows and seven TextViews, including
 * rbSelectNo and rbSelectYes, become final typed fields. inflate creates the layout and passes its
 * root to bind, which resolves the ten ids in a fixed order and casts the root to LinearLayout.
 * The first id that resolves to null ends bind with a NullPointerException carrying that id's
 * resource name, so a partly filled binding is never returned.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ViewHeaderTransferBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llyDept;

    @NonNull
    public final LinearLayout llyPerson;

    @NonNull
    public final LinearLayout llyTransferType;

    @NonNull
    public final TextView rbSelectNo;

    @NonNull
    public final TextView rbSelectYes;

    @NonNull
    public final TextView tvDept;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPerson;

    @NonNull
    public final TextView tvSelect1;

    @NonNull
    public final TextView tvSelect2;

    /**
     * Private; only bind calls it, after all ten lookups have returned views.
     */
    private ViewHeaderTransferBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llyDept,
            @NonNull LinearLayout llyPerson, @NonNull LinearLayout llyTransferType, @NonNull TextView rbSelectNo,
            @NonNull TextView rbSelectYes, @NonNull TextView tvDept, @NonNull TextView tvName,
            @NonNull TextView tvPerson, @NonNull TextView tvSelect1, @NonNull TextView tvSelect2) {
        this.rootView = rootView;
        this.llyDept = llyDept;
        this.llyPerson = llyPerson;
        this.llyTransferType = llyTransferType;
        this.rbSelectNo = rbSelectNo;
        this.rbSelectYes = rbSelectYes;
        this.tvDept = tvDept;
        this.tvName = tvName;
        this.tvPerson = tvPerson;
        this.tvSelect1 = tvSelect1;
        this.tvSelect2 = tvSelect2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHeaderTransferBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that inflates without a parent and leaves attaching to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHeaderTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is passed as false so inflate returns the layout's root. The optional addView
        // below attaches it and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_header_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout. The cast happens only at the return, so a wrong root type
     * shows up as ClassCastException after all ten lookups succeed.
     */
    @NonNull
    public static ViewHeaderTransferBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // Breaking out with id set skips the constructor call. For example, if tv_person is
        // absent, the checks from lly_dept through tv_name pass and id is left at R.id.tv_person
        // for the message.
        missingId: {
            id = R.id.lly_dept;
            LinearLayout llyDept = rootView.findViewById(id);
            if (llyDept == null) {
                break missingId;
            }

            id = R.id.lly_person;
            LinearLayout llyPerson = rootView.findViewById(id);
            if (llyPerson == null) {
                break missingId;
            }

            id = R.id.lly_transfer_type;
            LinearLayout llyTransferType = rootView.findViewById(id);
            if (llyTransferType == null) {
                break missingId;
            }

            id = R.id.rb_select_no;
            TextView rbSelectNo = rootView.findViewById(id);
            if (rbSelectNo == null) {
                break missingId;
            }

            id = R.id.rb_select_yes;
            TextView rbSelectYes = rootView.findViewById(id);
            if (rbSelectYes == null) {
                break missingId;
            }

            id = R.id.tv_dept;
            TextView tvDept = rootView.findViewById(id);
            if (tvDept == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_person;
            TextView tvPerson = rootView.findViewById(id);
            if (tvPerson == null) {
                break missingId;
            }

            id = R.id.tv_select1;
            TextView tvSelect1 = rootView.findViewById(id);
            if (tvSelect1 == null) {
                break missingId;
            }

            id = R.id.tv_select2;
            TextView tvSelect2 = rootView.findViewById(id);
            if (tvSelect2 == null) {
                break missingId;
            }

            // Argument order here must match the constructor parameters; swapping two arguments of
            // the same type, such as tvSelect1 and tvSelect2, would still compile.
            return new ViewHeaderTransferBinding((LinearLayout) rootView, llyDept, llyPerson, llyTransferType,
                    rbSelectNo, rbSelectYes, tvDept, tvName, tvPerson, tvSelect1, tvSelect2);
        }
        // getResourceName gives the package:type/entry form of the id, which the message appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
