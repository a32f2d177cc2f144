/*
 * Wraps the view_header_daily_list layout, whose root is a single TextView exposed both as the
 * root and as listSize. inflate builds the layout and calls bind, which only casts the root, so
 * both fields refer to the same view.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ViewHeaderDailyListBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView listSize;

    private ViewHeaderDailyListBinding(@NonNull TextView rootView, @NonNull TextView listSize) {
        this.rootView = rootView;
        this.listSize = listSize;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHeaderDailyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHeaderDailyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below, so bind receives the
        // TextView root and not the parent.
        View root = inflater.inflate(R.layout.view_header_daily_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHeaderDailyListBinding bind(@NonNull View rootView) {
        // bind does no child lookups, so its only checks are this null test and the TextView cast,
        // which throws ClassCastException for any other kind of view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView listSize = (TextView) rootView;

        return new ViewHeaderDailyListBinding((TextView) rootView, listSize);
    }
}
