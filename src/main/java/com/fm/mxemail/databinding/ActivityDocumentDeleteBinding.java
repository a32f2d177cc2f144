/*
 * Binds the activity_document_delete layout to an object whose public final fields hold twenty
 * required views; the layout root is kept privately and returned by getRoot. Both inflate
 * overloads funnel into bind, which checks each ID under the root in a fixed order and builds the
 * instance through the private constructor only if all are present. The first missing ID ends the
 * labeled block early and is reported through a NullPointerException carrying its resource name,
 * so callers never receive a partly filled binding. The root must be a RelativeLayout, and
 * imgNoData must be a GifImageView.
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
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The activity_document_delete layout inflation, view lookups, and binding creation.
 */
public final class ActivityDocumentDeleteBinding implements ViewBinding {
    /**
     * Returned by getRoot with the narrower RelativeLayout type in place of plain View.
     */
    private final RelativeLayout rootView;
    public final ImageView clear;
    public final ImageView imSearch;
    /**
     * Typed as GifImageView, so the view with the imgNoData ID in this layout must be that class
     * or a subclass.
     */
    public final GifImageView imgNoData;
    public final ImageView itemCb;
    public final ImageView ivCancel;
    public final ImageView ivDelete;
    public final ImageView ivReduction;
    public final LinearLayout llySearch;
    public final XRecyclerView recyFiles;
    public final RelativeLayout rlyBottom;
    public final RelativeLayout rlyChoice;
    public final RelativeLayout rlyScreen;
    public final RelativeLayout rlySearch;
    public final EditText searchEt;
    public final RelativeLayout searchTv;
    public final LinearLayout tools;
    public final TextView tvCancel;
    public final TextView tvScreen;
    public final TextView txtNoData;
    /**
     * Declared as plain View, so any view class carrying view_line is accepted.
     */
    public final View viewLine;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every argument.
     */
    private ActivityDocumentDeleteBinding(
            final RelativeLayout rootView, final ImageView clear, final ImageView imSearch,
            final GifImageView imgNoData, final ImageView itemCb, final ImageView ivCancel,
            final ImageView ivDelete, final ImageView ivReduction, final LinearLayout llySearch,
            final XRecyclerView recyFiles, final RelativeLayout rlyBottom,
            final RelativeLayout rlyChoice, final RelativeLayout rlyScreen,
            final RelativeLayout rlySearch, final EditText searchEt, final RelativeLayout searchTv,
            final LinearLayout tools, final TextView tvCancel, final TextView tvScreen,
            final TextView txtNoData, final View viewLine) {
        this.rootView = rootView;
        this.clear = clear;
        this.imSearch = imSearch;
        this.imgNoData = imgNoData;
        this.itemCb = itemCb;
        this.ivCancel = ivCancel;
        this.ivDelete = ivDelete;
        this.ivReduction = ivReduction;
        this.llySearch = llySearch;
        this.recyFiles = recyFiles;
        this.rlyBottom = rlyBottom;
        this.rlyChoice = rlyChoice;
        this.rlyScreen = rlyScreen;
        this.rlySearch = rlySearch;
        this.searchEt = searchEt;
        this.searchTv = searchTv;
        this.tools = tools;
        this.tvCancel = tvCancel;
        this.tvScreen = tvScreen;
        this.txtNoData = txtNoData;
        this.viewLine = viewLine;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so nothing is attached and the root's declared layout params are
     * dropped, since there is no parent to build them from.
     */
    @NonNull
    public static ActivityDocumentDeleteBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDocumentDeleteBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the inflated root itself rather than
        // the parent; a given parent only supplies layout params.
        final View root = inflater.inflate(R.layout.activity_document_delete, parent, false);
        if (attachToParent) {
            // The root is attached by hand, so a null parent with attachToParent true throws here
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also bind a tree inflated elsewhere, provided its root is a RelativeLayout holding all
     * twenty IDs.
     */
    @NonNull
    public static ActivityDocumentDeleteBinding bind(@NonNull final View rootView) {
        // Any missing view breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.clear;
            // findViewById matches the root and its descendants; a match of the wrong class throws
            // ClassCastException at this assignment instead of breaking out.
            final ImageView clear = rootView.findViewById(id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.im_search;
            final ImageView imSearch = rootView.findViewById(id);
            if (imSearch == null) {
                break missingId;
            }

            id = R.id.imgNoData;
            final GifImageView imgNoData = rootView.findViewById(id);
            if (imgNoData == null) {
                break missingId;
            }

            id = R.id.item_cb;
            final ImageView itemCb = rootView.findViewById(id);
            if (itemCb == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            final ImageView ivCancel = rootView.findViewById(id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            final ImageView ivDelete = rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_reduction;
            final ImageView ivReduction = rootView.findViewById(id);
            if (ivReduction == null) {
                break missingId;
            }

            id = R.id.lly_search;
            final LinearLayout llySearch = rootView.findViewById(id);
            if (llySearch == null) {
                break missingId;
            }

            id = R.id.recy_files;
            // The order of these checks decides which ID is reported: if both recy_files and
            // rly_bottom are missing, only recy_files appears in the message.
            final XRecyclerView recyFiles = rootView.findViewById(id);
            if (recyFiles == null) {
                break missingId;
            }

            id = R.id.rly_bottom;
            final RelativeLayout rlyBottom = rootView.findViewById(id);
            if (rlyBottom == null) {
                break missingId;
            }

            id = R.id.rly_choice;
            final RelativeLayout rlyChoice = rootView.findViewById(id);
            if (rlyChoice == null) {
                break missingId;
            }

            id = R.id.rly_screen;
            final RelativeLayout rlyScreen = rootView.findViewById(id);
            if (rlyScreen == null) {
                break missingId;
            }

            id = R.id.rly_search;
            final RelativeLayout rlySearch = rootView.findViewById(id);
            if (rlySearch == null) {
                break missingId;
            }

            id = R.id.searchEt;
            final EditText searchEt = rootView.findViewById(id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.searchTv;
            final RelativeLayout searchTv = rootView.findViewById(id);
            if (searchTv == null) {
                break missingId;
            }

            id = R.id.tools;
            final LinearLayout tools = rootView.findViewById(id);
            if (tools == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            final TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_screen;
            final TextView tvScreen = rootView.findViewById(id);
            if (tvScreen == null) {
                break missingId;
            }

            id = R.id.txtNoData;
            final TextView txtNoData = rootView.findViewById(id);
            if (txtNoData == null) {
                break missingId;
            }

            id = R.id.view_line;
            // This is the last lookup, so passing it means every required view was found.
            final View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root itself is not a RelativeLayout.
            return new ActivityDocumentDeleteBinding((RelativeLayout) rootView, clear, imSearch,
                    imgNoData, itemCb, ivCancel, ivDelete, ivReduction, llySearch, recyFiles,
                    rlyBottom, rlyChoice, rlyScreen, rlySearch, searchEt, searchTv, tools, tvCancel,
                    tvScreen, txtNoData, viewLine);
        }
        // Resolves the integer left in id, which is the one that failed, to a package:type/name
        // string; for example, a missing tv_screen yields a name ending in id/tv_screen.
        final String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null makes the failure surface at bind time with the exact
        // view named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
