/*
 * Binds the item_calenar_list_day layout: a RelativeLayout root holding an ImageView, three
 * TextViews, two inner RelativeLayouts and a RecyclerView. The inflate overloads create the root
 * and hand it to bind, which looks up all seven children by ID before building the object. A
 * missing child aborts with a NullPointerException, so a returned binding always has every field
 * set.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemCalenarListDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addImg;

  @NonNull
  public final TextView addTitle1;

  @NonNull
  public final TextView date;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout scheduleNull;

  @NonNull
  public final TextView week;

  private ItemCalenarListDayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addImg,
      @NonNull TextView addTitle1, @NonNull TextView date, @NonNull RelativeLayout dateLayout,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout scheduleNull,
      @NonNull TextView week) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.addTitle1 = addTitle1;
    this.date = date;
    this.dateLayout = dateLayout;
    this.recycler = recycler;
    this.scheduleNull = scheduleNull;
    this.week = week;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalenarListDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params until
    // the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalenarListDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only supplies layout params. The addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_calenar_list_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalenarListDayBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID into id before searching, so a break leaves id pointing at the
    // view that was not found, e.g. R.id.recycler if only the list is absent.
    int id;
    missingId: {
      id = R.id.addImg;
      ImageView addImg = rootView.findViewById(id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.addTitle1;
      TextView addTitle1 = rootView.findViewById(id);
      if (addTitle1 == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      RelativeLayout dateLayout = rootView.findViewById(id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scheduleNull;
      RelativeLayout scheduleNull = rootView.findViewById(id);
      if (scheduleNull == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = rootView.findViewById(id);
      if (week == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here even
      // though every child was found.
      return new ItemCalenarListDayBinding((RelativeLayout) rootView, addImg, addTitle1, date,
          dateLayout, recycler, scheduleNull, week);
    }
    // getResourceName turns the int ID back into its resource name string, so the exception text
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
