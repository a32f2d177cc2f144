/*
 * Binds the act_main_web layout to typed final fields so callers can reach its views without
 * repeated lookups. An instance comes from inflate, which inflates the layout and passes its root
 * to bind, or from calling bind directly on a root that is already inflated. bind finds each
 * required child by id and wraps the included toolbar in its own LayoutToolbarBinding. It builds
 * the object only if every lookup succeeded; otherwise it throws NullPointerException naming the
 * first id it could not find.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

import jp.wasabeef.richeditor.RichEditor;

public final class ActMainWebBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same object bind received, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cancle;

    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout dialogView;

    @NonNull
    public final TextView download;

    @NonNull
    public final RichEditor editor;

    @NonNull
    public final ImageView image;

    /**
     * A nested binding rather than a raw view: bind finds the included layout's root and passes it
     * to LayoutToolbarBinding.bind, so the toolbar's children are reached through this object.
     */
    @NonNull
    public final LayoutToolbarBinding includeToolbar;

    @NonNull
    public final TextView more;

    @NonNull
    public final ProgressBar progressbar;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout topLay;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView tvNone;

    @NonNull
    public final TextView tvTagContent;

    @NonNull
    public final WebView webviewView;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null before calling it.
     */
    private ActMainWebBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancle,
            @NonNull ImageView close, @NonNull LinearLayout dialogView, @NonNull TextView download,
            @NonNull RichEditor editor, @NonNull ImageView image,
            @NonNull LayoutToolbarBinding includeToolbar, @NonNull TextView more,
            @NonNull ProgressBar progressbar, @NonNull TextView title,
            @NonNull RelativeLayout topLay, @NonNull LinearLayout topLayout,
            @NonNull TextView tvNone, @NonNull TextView tvTagContent,
            @NonNull WebView webviewView) {
        this.rootView = rootView;
        this.cancle = cancle;
        this.close = close;
        this.dialogView = dialogView;
        this.download = download;
        this.editor = editor;
        this.image = image;
        this.includeToolbar = includeToolbar;
        this.more = more;
        this.progressbar = progressbar;
        this.title = title;
        this.topLay = topLay;
        this.topLayout = topLayout;
        this.tvNone = tvNone;
        this.tvTagContent = tvTagContent;
        this.webviewView = webviewView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root gets no LayoutParams from a container, and the returned view is
     * not attached anywhere.
     */
    @NonNull
    public static ActMainWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActMainWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies LayoutParams; attaching is
        // done by the explicit addView below, and bind then runs on the same root either way.
        View root = inflater.inflate(R.layout.act_main_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActMainWebBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported below.
        int id;
        // The labeled block lets any failed lookup skip the constructor call, and id keeps the id
        // of that lookup; if cancle and close are found but dialog_view is not, id equals
        // R.id.dialog_view when control leaves the block.
        missingId: {
            id = R.id.cancle;
            ImageView cancle = rootView.findViewById(id);
            if (cancle == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.dialog_view;
            LinearLayout dialogView = rootView.findViewById(id);
            if (dialogView == null) {
                break missingId;
            }

            id = R.id.download;
            TextView download = rootView.findViewById(id);
            if (download == null) {
                break missingId;
            }

            id = R.id.editor;
            RichEditor editor = rootView.findViewById(id);
            if (editor == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.includeToolbar;
            // Fetched as a plain View because it is the root of an included layout; only its
            // presence is checked here before it is handed to the nested binding.
            View includeToolbar = rootView.findViewById(id);
            if (includeToolbar == null) {
                break missingId;
            }
            LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

            id = R.id.more;
            TextView more = rootView.findViewById(id);
            if (more == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = rootView.findViewById(id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.topLay;
            RelativeLayout topLay = rootView.findViewById(id);
            if (topLay == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_none;
            TextView tvNone = rootView.findViewById(id);
            if (tvNone == null) {
                break missingId;
            }

            id = R.id.tv_tag_content;
            TextView tvTagContent = rootView.findViewById(id);
            if (tvTagContent == null) {
                break missingId;
            }

            id = R.id.webview_view;
            WebView webviewView = rootView.findViewById(id);
            if (webviewView == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the cast requires the layout root
            // to be a RelativeLayout, and any other root type raises ClassCastException here.
            return new ActMainWebBinding((RelativeLayout) rootView, cancle, close, dialogView,
                    download, editor, image, binding_includeToolbar, more, progressbar, title,
                    topLay, topLayout, tvNone, tvTagContent, webviewView);
        }
        // getResourceName turns the failing int id into a readable name of the form
        // package:id/entry, so the message names the view instead of showing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
