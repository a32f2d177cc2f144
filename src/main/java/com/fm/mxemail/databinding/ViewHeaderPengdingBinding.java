/*
 * Collects the seven views of the view_header_pengding layout, among them the searchEt EditText
 * and the listSize TextView, into final typed fields. Either inflate overload creates the layout
 * from its resource and forwards the root to bind, which looks the ids up one by one in
 * declaration order. bind returns a binding only after all seven lookups succeed and the root
 * casts to LinearLayout; otherwise it throws, naming the first id it did not find.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ViewHeaderPengdingBinding implements ViewBinding {
    /**
     * Root of the layout; getRoot returns it, and it is the view bind was given.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView clear;

    @NonNull
    public final ImageView imSearch;

    @NonNull
    public final TextView listSize;

    @NonNull
    public final FrameLayout screen;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final RelativeLayout searchTv;

    @NonNull
    public final LinearLayout tools;

    /**
     * Called only from bind once all seven views are known to exist, so every field is non-null.
     */
    private ViewHeaderPengdingBinding(@NonNull LinearLayout rootView, @NonNull ImageView clear,
            @NonNull ImageView imSearch, @NonNull TextView listSize, @NonNull FrameLayout screen,
            @NonNull EditText searchEt, @NonNull RelativeLayout searchTv, @NonNull LinearLayout tools) {
        this.rootView = rootView;
        this.clear = clear;
        this.imSearch = imSearch;
        this.listSize = listSize;
        this.screen = screen;
        this.searchEt = searchEt;
        this.searchTv = searchTv;
        this.tools = tools;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHeaderPengdingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHeaderPengdingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here keeps the returned view the layout root; the parent, if given, only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.view_header_pengding, parent, false);
        // A true value with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHeaderPengdingBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // Each break exits this block with id set to the view that was not found, so the throw
        // below reports that id. For example, a layout without searchEt passes the first four
        // checks and stops here with id = R.id.searchEt.
        missingId: {
            id = R.id.clear;
            ImageView clear = rootView.findViewById(id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.im_search;
            ImageView imSearch = rootView.findViewById(id);
            if (imSearch == null) {
                break missingId;
            }

            id = R.id.listSize;
            TextView listSize = rootView.findViewById(id);
            if (listSize == null) {
                break missingId;
            }

            id = R.id.screen;
            FrameLayout screen = rootView.findViewById(id);
            if (screen == null) {
                break missingId;
            }

            id = R.id.searchEt;
            EditText searchEt = rootView.findViewById(id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.searchTv;
            RelativeLayout searchTv = rootView.findViewById(id);
            if (searchTv == null) {
                break missingId;
            }

            id = R.id.tools;
            LinearLayout tools = rootView.findViewById(id);
            if (tools == null) {
                break missingId;
            }

            return new ViewHeaderPengdingBinding((LinearLayout) rootView, clear, imSearch, listSize, screen, searchEt,
                    searchTv, tools);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
