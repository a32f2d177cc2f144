/*
 * Wraps the item_assistant_more_online layout and exposes its one required child, tv_content,
 * while the RelativeLayout root doubles as llyBody. Both inflate overloads end in bind, which
 * throws a NullPointerException naming tv_content if that view is absent.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemAssistantMoreOnlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llyBody;

  @NonNull
  public final TextView tvContent;

  private ItemAssistantMoreOnlineBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llyBody, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.llyBody = llyBody;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssistantMoreOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssistantMoreOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand below. That step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_assistant_more_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssistantMoreOnlineBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // No id lookup for llyBody: the root is cast and used directly, which throws
      // ClassCastException for a root of any other type.
      RelativeLayout llyBody = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemAssistantMoreOnlineBinding((RelativeLayout) rootView, llyBody, tvContent);
    }
    // tv_content is the only lookup in the block, so it is the sole id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
