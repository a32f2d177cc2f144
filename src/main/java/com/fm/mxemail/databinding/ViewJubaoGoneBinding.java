/*
 * Holds the notice EditText and the sure and txtCancel TextViews of the view_jubao_gone layout.
 * inflate creates the layout and passes its root to bind, which finds the three ids in order and
 * casts the root to LinearLayout. A missing id makes bind throw NullPointerException with that
 * id's resource name, so a returned binding always has all three views.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ViewJubaoGoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText notice;

    @NonNull
    public final TextView sure;

    @NonNull
    public final TextView txtCancel;

    /**
     * Only bind calls this, after all three lookups succeed.
     */
    private ViewJubaoGoneBinding(@NonNull LinearLayout rootView, @NonNull EditText notice, @NonNull TextView sure,
            @NonNull TextView txtCancel) {
        this.rootView = rootView;
        this.notice = notice;
        this.sure = sure;
        this.txtCancel = txtCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewJubaoGoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewJubaoGoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only informs the layout params; attaching is done separately below. Asking to
        // attach with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.view_jubao_gone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewJubaoGoneBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // id holds the lookup in progress, so breaking out reports it. For example, a layout
        // lacking sure stops at the second check with id = R.id.sure.
        missingId: {
            id = R.id.notice;
            EditText notice = rootView.findViewById(id);
            if (notice == null) {
                break missingId;
            }

            id = R.id.sure;
            TextView sure = rootView.findViewById(id);
            if (sure == null) {
                break missingId;
            }

            id = R.id.txtCancel;
            TextView txtCancel = rootView.findViewById(id);
            if (txtCancel == null) {
                break missingId;
            }

            return new ViewJubaoGoneBinding((LinearLayout) rootView, notice, sure, txtCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
