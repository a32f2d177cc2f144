/*
 * Gives typed access to the views of the dialog_new_bill_chose_lage layout, whose root is a
 * RelativeLayout. Callers get an instance from inflate, which inflates the layout and hands its
 * root to bind, or they call bind on a view tree that is already inflated. bind looks up each
 * required id in a fixed order, then either builds the object or throws, naming the first id it
 * could not find. The object holds only final view references and sets no listeners, text or
 * adapters, so all behaviour belongs to the caller.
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

/**
 * Every field is final and set once in the private constructor, so a binding always points at the
 * tree it was bound to. Inflating again creates a new, separate binding.
 */
public final class DialogNewBillChoseLageBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind, cast to RelativeLayout. getRoot returns it with that
     * narrower type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field is found by id inside the root and is never null once bind returns.
     * Field names follow the ids, with underscores turned into camel case, so im_search becomes
     * imSearch.
     */
    @NonNull
    public final ImageView clear;

    @NonNull
    public final ImageView imSearch;

    @NonNull
    public final ImageView ivOthersArrow;

    @NonNull
    public final ImageView ivPersonalArrow;

    @NonNull
    public final ImageView ivPublicArrow;

    @NonNull
    public final LinearLayout llyOthers;

    @NonNull
    public final LinearLayout llyOthersHeader;

    @NonNull
    public final LinearLayout llyPersonal;

    @NonNull
    public final LinearLayout llyPersonalHeader;

    @NonNull
    public final LinearLayout llyPublic;

    @NonNull
    public final LinearLayout llyPublicHeader;

    @NonNull
    public final LinearLayout llySearch;

    /**
     * The three RecyclerViews are only located here. This class attaches no adapter or layout
     * manager to any of them.
     */
    @NonNull
    public final RecyclerView rvOthers;

    @NonNull
    public final RecyclerView rvPersonal;

    @NonNull
    public final RecyclerView rvPublic;

    /**
     * R.id.searchEt is also looked up by the process-step binding below. Each lookup searches only
     * the root passed to its own bind, so the two layouts never see each other's view.
     */
    @NonNull
    public final EditText searchEt;

    /**
     * R.id.title is shared with the label-select binding in the same way, and this lookup is also
     * limited to this root.
     */
    @NonNull
    public final RelativeLayout title;

    @NonNull
    public final TextView tvAddPersonal;

    @NonNull
    public final TextView tvAddPublic;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSure;

    /**
     * Private, so instances come only from bind, directly or through inflate. bind passes the
     * arguments in field order and has already null-checked every one.
     */
    private DialogNewBillChoseLageBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView clear, @NonNull ImageView imSearch,
            @NonNull ImageView ivOthersArrow, @NonNull ImageView ivPersonalArrow,
            @NonNull ImageView ivPublicArrow, @NonNull LinearLayout llyOthers,
            @NonNull LinearLayout llyOthersHeader, @NonNull LinearLayout llyPersonal,
            @NonNull LinearLayout llyPersonalHeader, @NonNull LinearLayout llyPublic,
            @NonNull LinearLayout llyPublicHeader, @NonNull LinearLayout llySearch,
            @NonNull RecyclerView rvOthers, @NonNull RecyclerView rvPersonal,
            @NonNull RecyclerView rvPublic, @NonNull EditText searchEt,
            @NonNull RelativeLayout title, @NonNull TextView tvAddPersonal,
            @NonNull TextView tvAddPublic, @NonNull TextView tvCancel, @NonNull TextView tvSure) {
        this.rootView = rootView;
        this.clear = clear;
        this.imSearch = imSearch;
        this.ivOthersArrow = ivOthersArrow;
        this.ivPersonalArrow = ivPersonalArrow;
        this.ivPublicArrow = ivPublicArrow;
        this.llyOthers = llyOthers;
        this.llyOthersHeader = llyOthersHeader;
        this.llyPersonal = llyPersonal;
        this.llyPersonalHeader = llyPersonalHeader;
        this.llyPublic = llyPublic;
        this.llyPublicHeader = llyPublicHeader;
        this.llySearch = llySearch;
        this.rvOthers = rvOthers;
        this.rvPersonal = rvPersonal;
        this.rvPublic = rvPublic;
        this.searchEt = searchEt;
        this.title = title;
        this.tvAddPersonal = tvAddPersonal;
        this.tvAddPublic = tvAddPublic;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewBillChoseLageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewBillChoseLageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root, which bind
        // needs, rather than the parent. A non-null parent still supplies the root's layout
        // params.
        View root = inflater.inflate(R.layout.dialog_new_bill_chose_lage, parent, false);
        if (attachToParent) {
            // Adding the view by hand gives the same attached result as attachToRoot true, while
            // root keeps pointing at the inflated layout.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewBillChoseLageBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Ids are checked in field order, so if both im_search and tv_sure are absent, only
        // im_search is reported. Reordering the lookups changes which id the message names.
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

            id = R.id.iv_others_arrow;
            ImageView ivOthersArrow = (ImageView) rootView.findViewById(id);
            if (ivOthersArrow == null) {
                break missingId;
            }

            id = R.id.iv_personal_arrow;
            ImageView ivPersonalArrow = (ImageView) rootView.findViewById(id);
            if (ivPersonalArrow == null) {
                break missingId;
            }

            id = R.id.iv_public_arrow;
            ImageView ivPublicArrow = (ImageView) rootView.findViewById(id);
            if (ivPublicArrow == null) {
                break missingId;
            }

            id = R.id.lly_others;
            LinearLayout llyOthers = (LinearLayout) rootView.findViewById(id);
            if (llyOthers == null) {
                break missingId;
            }

            id = R.id.lly_others_header;
            LinearLayout llyOthersHeader = (LinearLayout) rootView.findViewById(id);
            if (llyOthersHeader == null) {
                break missingId;
            }

            id = R.id.lly_personal;
            LinearLayout llyPersonal = (LinearLayout) rootView.findViewById(id);
            if (llyPersonal == null) {
                break missingId;
            }

            id = R.id.lly_personal_header;
            LinearLayout llyPersonalHeader = (LinearLayout) rootView.findViewById(id);
            if (llyPersonalHeader == null) {
                break missingId;
            }

            id = R.id.lly_public;
            LinearLayout llyPublic = (LinearLayout) rootView.findViewById(id);
            if (llyPublic == null) {
                break missingId;
            }

            id = R.id.lly_public_header;
            LinearLayout llyPublicHeader = (LinearLayout) rootView.findViewById(id);
            if (llyPublicHeader == null) {
                break missingId;
            }

            id = R.id.lly_search;
            LinearLayout llySearch = (LinearLayout) rootView.findViewById(id);
            if (llySearch == null) {
                break missingId;
            }

            id = R.id.rv_others;
            RecyclerView rvOthers = (RecyclerView) rootView.findViewById(id);
            if (rvOthers == null) {
                break missingId;
            }

            id = R.id.rv_personal;
            RecyclerView rvPersonal = (RecyclerView) rootView.findViewById(id);
            if (rvPersonal == null) {
                break missingId;
            }

            id = R.id.rv_public;
            RecyclerView rvPublic = (RecyclerView) rootView.findViewById(id);
            if (rvPublic == null) {
                break missingId;
            }

            id = R.id.searchEt;
            EditText searchEt = (EditText) rootView.findViewById(id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.title;
            RelativeLayout title = (RelativeLayout) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_add_personal;
            TextView tvAddPersonal = (TextView) rootView.findViewById(id);
            if (tvAddPersonal == null) {
                break missingId;
            }

            id = R.id.tv_add_public;
            TextView tvAddPublic = (TextView) rootView.findViewById(id);
            if (tvAddPublic == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            TextView tvSure = (TextView) rootView.findViewById(id);
            if (tvSure == null) {
                break missingId;
            }

            // The root itself is cast, not looked up. A layout whose top element is not a
            // RelativeLayout therefore fails here with ClassCastException, even when every id is
            // present.
            return new DialogNewBillChoseLageBinding((RelativeLayout) rootView, clear, imSearch,
                    ivOthersArrow, ivPersonalArrow, ivPublicArrow, llyOthers, llyOthersHeader,
                    llyPersonal, llyPersonalHeader, llyPublic, llyPublicHeader, llySearch,
                    rvOthers, rvPersonal, rvPublic, searchEt, title, tvAddPersonal, tvAddPublic,
                    tvCancel, tvSure);
        }
        // Reached only through a break, with id holding the failing lookup. getResourceName turns
        // the int into the package:type/entry form, so a missing tv_sure gives a message ending in
        // id/tv_sure rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
