/*
 * Holds typed references to the views of the view_header_daily_detail layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up each child id in a fixed order, casts the root to LinearLayout and hands all
 * the views to the private constructor. A binding exists only when every lookup succeeds, so its
 * public view fields are never null. The first missing id stops bind with a NullPointerException
 * that names it. All fields are final and set once, so the object does not change after bind
 * returns.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ViewHeaderDailyDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns; it is the view passed to bind,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flyMore;

    @NonNull
    public final ImageView imgNoData;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final LinearLayout llyAllComment;

    @NonNull
    public final RelativeLayout noData;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final RecyclerView rvCount;

    @NonNull
    public final TextView tvAllComment;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRead;

    @NonNull
    public final TextView tvReadCount;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView txtNoData;

    /**
     * Private, so instances come only from bind, after every lookup has found its view; it stores
     * the references without checking them again.
     */
    private ViewHeaderDailyDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flyMore,
            @NonNull ImageView imgNoData, @NonNull ImageView ivHeader, @NonNull LinearLayout llyAllComment,
            @NonNull RelativeLayout noData, @NonNull RecyclerView rvContent, @NonNull RecyclerView rvCount,
            @NonNull TextView tvAllComment, @NonNull TextView tvName, @NonNull TextView tvRead,
            @NonNull TextView tvReadCount, @NonNull TextView tvTime, @NonNull TextView txtNoData) {
        this.rootView = rootView;
        this.flyMore = flyMore;
        this.imgNoData = imgNoData;
        this.ivHeader = ivHeader;
        this.llyAllComment = llyAllComment;
        this.noData = noData;
        this.rvContent = rvContent;
        this.rvCount = rvCount;
        this.tvAllComment = tvAllComment;
        this.tvName = tvName;
        this.tvRead = tvRead;
        this.tvReadCount = tvReadCount;
        this.tvTime = tvTime;
        this.txtNoData = txtNoData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the caller must place getRoot() into a
     * container itself.
     */
    @NonNull
    public static ViewHeaderDailyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHeaderDailyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params for the root.
        // Attaching is always false here, so inflate returns the layout's own root rather than the
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.view_header_daily_detail, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the views in the listed order and stops at the first one that is absent, so a later
     * missing id is reported only once all earlier ones are present. rootView must be a
     * LinearLayout, or the cast at the return throws ClassCastException after all lookups have
     * succeeded.
     */
    @NonNull
    public static ViewHeaderDailyDetailBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        // Each break leaves this labeled block with id still holding the failed lookup; it skips
        // the return and falls through to the throw.
        missingId: {
            id = R.id.fly_more;
            FrameLayout flyMore = rootView.findViewById(id);
            if (flyMore == null) {
                break missingId;
            }

            id = R.id.imgNoData;
            ImageView imgNoData = rootView.findViewById(id);
            if (imgNoData == null) {
                break missingId;
            }

            id = R.id.iv_header;
            ImageView ivHeader = rootView.findViewById(id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.lly_all_comment;
            LinearLayout llyAllComment = rootView.findViewById(id);
            if (llyAllComment == null) {
                break missingId;
            }

            id = R.id.noData;
            RelativeLayout noData = rootView.findViewById(id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.rv_content;
            RecyclerView rvContent = rootView.findViewById(id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.rv_count;
            RecyclerView rvCount = rootView.findViewById(id);
            if (rvCount == null) {
                break missingId;
            }

            id = R.id.tv_all_comment;
            TextView tvAllComment = rootView.findViewById(id);
            if (tvAllComment == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_read;
            TextView tvRead = rootView.findViewById(id);
            if (tvRead == null) {
                break missingId;
            }

            id = R.id.tv_read_count;
            TextView tvReadCount = rootView.findViewById(id);
            if (tvReadCount == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.txtNoData;
            TextView txtNoData = rootView.findViewById(id);
            if (txtNoData == null) {
                break missingId;
            }

            return new ViewHeaderDailyDetailBinding((LinearLayout) rootView, flyMore, imgNoData, ivHeader,
                    llyAllComment, noData, rvContent, rvCount, tvAllComment, tvName, tvRead, tvReadCount, tvTime,
                    txtNoData);
        }
        // Turns the numeric id into its package:type/entry name, so a layout missing tv_time
        // reports a name ending in id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
