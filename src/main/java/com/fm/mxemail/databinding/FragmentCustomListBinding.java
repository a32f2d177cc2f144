/*
 * Gives typed access to the twenty-nine child views of the fragment_custom_list layout, plus its
 * RelativeLayout root. inflate builds the tree and passes its top view to bind, which is also
 * usable on a tree built elsewhere. bind looks up each view by ID in a fixed order and stops at
 * the first one missing, throwing a NullPointerException that names that ID. The binding is
 * constructed only when every lookup succeeded, so every public field is non-null and fixed for
 * the binding's lifetime.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentCustomListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView clear;

    @NonNull
    public final ImageView imSearch;

    @NonNull
    public final GifImageView imgNoData;

    @NonNull
    public final ImageView ivDown;

    @NonNull
    public final ImageView ivSort;

    /**
     * An XRecyclerView, unlike sortList below, which is a plain RecyclerView. Each field's type is
     * enforced by the cast on assignment in bind, so swapping the widget class in the layout
     * throws ClassCastException there.
     */
    @NonNull
    public final XRecyclerView list;

    @NonNull
    public final TextView listSize;

    /**
     * A RelativeLayout here, while the same ID in the contacts layout binds to a LinearLayout. The
     * type is checked per layout, so each layout must keep the widget class its binding declares.
     */
    @NonNull
    public final RelativeLayout llySearch;

    @NonNull
    public final LinearLayout llySpinner;

    @NonNull
    public final LinearLayout llyTool;

    @NonNull
    public final RelativeLayout noData;

    @NonNull
    public final RelativeLayout screen;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final LinearLayout sort;

    @NonNull
    public final TextView sortCancel;

    @NonNull
    public final RecyclerView sortList;

    @NonNull
    public final TextView sortOk;

    /**
     * sortTime1 and sortTime2 each come with a matching image and text field, numbered by suffix.
     * bind looks up all six separately, so any single one missing fails the whole bind.
     */
    @NonNull
    public final RelativeLayout sortTime1;

    @NonNull
    public final RelativeLayout sortTime2;

    @NonNull
    public final ImageView sortTimeImage1;

    @NonNull
    public final ImageView sortTimeImage2;

    @NonNull
    public final TextView sortTimeText1;

    @NonNull
    public final TextView sortTimeText2;

    @NonNull
    public final RelativeLayout sortView;

    @NonNull
    public final RelativeLayout tools;

    @NonNull
    public final TextView tvRepeatTitle;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvSpinner;

    @NonNull
    public final TextView txtNoData;

    /**
     * Private, so bind is the only way to get an instance. It stores every argument unchanged, and
     * the fields are final, so the references cannot be swapped afterwards, though the views
     * themselves stay mutable.
     */
    private FragmentCustomListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clear,
                                      @NonNull ImageView imSearch, @NonNull GifImageView imgNoData,
                                      @NonNull ImageView ivDown, @NonNull ImageView ivSort,
                                      @NonNull XRecyclerView list, @NonNull TextView listSize,
                                      @NonNull RelativeLayout llySearch, @NonNull LinearLayout llySpinner,
                                      @NonNull LinearLayout llyTool, @NonNull RelativeLayout noData,
                                      @NonNull RelativeLayout screen, @NonNull EditText searchEt,
                                      @NonNull LinearLayout sort, @NonNull TextView sortCancel,
                                      @NonNull RecyclerView sortList, @NonNull TextView sortOk,
                                      @NonNull RelativeLayout sortTime1, @NonNull RelativeLayout sortTime2,
                                      @NonNull ImageView sortTimeImage1, @NonNull ImageView sortTimeImage2,
                                      @NonNull TextView sortTimeText1, @NonNull TextView sortTimeText2,
                                      @NonNull RelativeLayout sortView, @NonNull RelativeLayout tools,
                                      @NonNull TextView tvRepeatTitle, @NonNull TextView tvSearch,
                                      @NonNull TextView tvSpinner, @NonNull TextView txtNoData) {
        this.rootView = rootView;
        this.clear = clear;
        this.imSearch = imSearch;
        this.imgNoData = imgNoData;
        this.ivDown = ivDown;
        this.ivSort = ivSort;
        this.list = list;
        this.listSize = listSize;
        this.llySearch = llySearch;
        this.llySpinner = llySpinner;
        this.llyTool = llyTool;
        this.noData = noData;
        this.screen = screen;
        this.searchEt = searchEt;
        this.sort = sort;
        this.sortCancel = sortCancel;
        this.sortList = sortList;
        this.sortOk = sortOk;
        this.sortTime1 = sortTime1;
        this.sortTime2 = sortTime2;
        this.sortTimeImage1 = sortTimeImage1;
        this.sortTimeImage2 = sortTimeImage2;
        this.sortTimeText1 = sortTimeText1;
        this.sortTimeText2 = sortTimeText2;
        this.sortView = sortView;
        this.tools = tools;
        this.tvRepeatTitle = tvRepeatTitle;
        this.tvSearch = tvSearch;
        this.tvSpinner = tvSpinner;
        this.txtNoData = txtNoData;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the top RelativeLayout gets no LayoutParams from the inflater,
        // and its layout_ attributes are not applied until someone adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not handed to the inflater, because LayoutInflater returns the parent
        // instead of the new view when it attaches. Attaching by hand below keeps root as the
        // layout's own top view for bind, while parent is still used to build root's LayoutParams.
        View root = inflater.inflate(R.layout.fragment_custom_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches the view itself and all its descendants. If an ID occurs more than
     * once in the tree, the view the search reaches first is the one bound.
     */
    @NonNull
    public static FragmentCustomListBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so the first missing view can be reported.
        int id;
        // Breaking out of this block skips the return and jumps to the throw after it. Because id
        // is reassigned right before each lookup, it always holds the ID that failed.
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

            id = R.id.imgNoData;
            GifImageView imgNoData = rootView.findViewById(id);
            if (imgNoData == null) {
                break missingId;
            }

            id = R.id.iv_down;
            ImageView ivDown = rootView.findViewById(id);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.iv_sort;
            ImageView ivSort = rootView.findViewById(id);
            if (ivSort == null) {
                break missingId;
            }

            // A lookup that returns null breaks immediately, so later views are never searched and
            // only the first missing ID is reported, even if several are missing.
            id = R.id.list;
            XRecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.listSize;
            TextView listSize = rootView.findViewById(id);
            if (listSize == null) {
                break missingId;
            }

            id = R.id.lly_search;
            RelativeLayout llySearch = rootView.findViewById(id);
            if (llySearch == null) {
                break missingId;
            }

            id = R.id.lly_spinner;
            LinearLayout llySpinner = rootView.findViewById(id);
            if (llySpinner == null) {
                break missingId;
            }

            id = R.id.lly_tool;
            LinearLayout llyTool = rootView.findViewById(id);
            if (llyTool == null) {
                break missingId;
            }

            id = R.id.noData;
            RelativeLayout noData = rootView.findViewById(id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.screen;
            RelativeLayout screen = rootView.findViewById(id);
            if (screen == null) {
                break missingId;
            }

            // The lookups run in the same order as the fields and constructor parameters.
            // Reordering them changes which ID is named when several are missing, but not the
            // success case.
            id = R.id.searchEt;
            EditText searchEt = rootView.findViewById(id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.sort;
            LinearLayout sort = rootView.findViewById(id);
            if (sort == null) {
                break missingId;
            }

            id = R.id.sortCancel;
            TextView sortCancel = rootView.findViewById(id);
            if (sortCancel == null) {
                break missingId;
            }

            id = R.id.sortList;
            RecyclerView sortList = rootView.findViewById(id);
            if (sortList == null) {
                break missingId;
            }

            id = R.id.sortOk;
            TextView sortOk = rootView.findViewById(id);
            if (sortOk == null) {
                break missingId;
            }

            id = R.id.sortTime1;
            RelativeLayout sortTime1 = rootView.findViewById(id);
            if (sortTime1 == null) {
                break missingId;
            }

            id = R.id.sortTime2;
            RelativeLayout sortTime2 = rootView.findViewById(id);
            if (sortTime2 == null) {
                break missingId;
            }

            id = R.id.sortTimeImage1;
            ImageView sortTimeImage1 = rootView.findViewById(id);
            if (sortTimeImage1 == null) {
                break missingId;
            }

            id = R.id.sortTimeImage2;
            ImageView sortTimeImage2 = rootView.findViewById(id);
            if (sortTimeImage2 == null) {
                break missingId;
            }

            id = R.id.sortTimeText1;
            TextView sortTimeText1 = rootView.findViewById(id);
            if (sortTimeText1 == null) {
                break missingId;
            }

            id = R.id.sortTimeText2;
            TextView sortTimeText2 = rootView.findViewById(id);
            if (sortTimeText2 == null) {
                break missingId;
            }

            id = R.id.sortView;
            RelativeLayout sortView = rootView.findViewById(id);
            if (sortView == null) {
                break missingId;
            }

            id = R.id.tools;
            RelativeLayout tools = rootView.findViewById(id);
            if (tools == null) {
                break missingId;
            }

            id = R.id.tv_repeat_title;
            TextView tvRepeatTitle = rootView.findViewById(id);
            if (tvRepeatTitle == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tv_spinner;
            TextView tvSpinner = rootView.findViewById(id);
            if (tvSpinner == null) {
                break missingId;
            }

            // Last lookup; reaching the line after this check means all twenty-nine views exist
            // with the expected types.
            id = R.id.txtNoData;
            TextView txtNoData = rootView.findViewById(id);
            if (txtNoData == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order exactly. Several share a
            // type (many ImageView, TextView and RelativeLayout values), so swapping two of them
            // compiles but binds the wrong views to fields. The leading cast requires the top view
            // to be a RelativeLayout.
            return new FragmentCustomListBinding((RelativeLayout) rootView, clear, imSearch, imgNoData,
                    ivDown, ivSort, list, listSize, llySearch, llySpinner, llyTool, noData, screen,
                    searchEt, sort, sortCancel, sortList, sortOk, sortTime1, sortTime2, sortTimeImage1,
                    sortTimeImage2, sortTimeText1, sortTimeText2, sortView, tools, tvRepeatTitle, tvSearch,
                    tvSpinner, txtNoData);
        }
        // Example: if the layout lacks R.id.sortOk, lookups up to sortList succeed, id holds
        // R.id.sortOk when the break happens, and the message names the package:id/sortOk
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
