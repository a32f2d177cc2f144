/*
 * Binds the views of the fragment_pending layout to typed fields, including a nested holder for an
 * included drawer layout. Both inflate overloads inflate the layout and hand its root to bind.
 * bind looks up each required child by id in a fixed order, stopping at the first one that is
 * absent and throwing with that id's name. The view found under includeDrawerLeft is passed to
 * DrawerPendingListRightBinding.bind, and the returned holder, not the raw view, is stored. The
 * root must be a LinearLayout and is also exposed as main.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentPendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerRight;

  @NonNull
  public final GifImageView imgNoData;

  /**
   * Holds a binding object for the included layout rather than a view; its children are reached
   * through it.
   */
  @NonNull
  public final DrawerPendingListRightBinding includeDrawerLeft;

  /**
   * Same object as the private root returned by getRoot.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgTitle;

  @NonNull
  public final HorizontalScrollView scrollTitle;

  @NonNull
  public final TextView txtNoData;

  private FragmentPendingBinding(@NonNull LinearLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout drawerRight,
      @NonNull GifImageView imgNoData, @NonNull DrawerPendingListRightBinding includeDrawerLeft,
      @NonNull LinearLayout main, @NonNull RelativeLayout noData, @NonNull RadioButton rb1,
      @NonNull RadioButton rb2, @NonNull RadioButton rb3, @NonNull RadioButton rb4,
      @NonNull XRecyclerView recyclerView, @NonNull RadioGroup rgTitle,
      @NonNull HorizontalScrollView scrollTitle, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.drawerRight = drawerRight;
    this.imgNoData = imgNoData;
    this.includeDrawerLeft = includeDrawerLeft;
    this.main = main;
    this.noData = noData;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.recyclerView = recyclerView;
    this.rgTitle = rgTitle;
    this.scrollTitle = scrollTitle;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. attachToRoot stays false so bind gets
    // the layout's own root, and attaching happens just below.
    View root = inflater.inflate(R.layout.fragment_pending, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = rootView.findViewById(R.id.drawerLayout);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawerRight;
      LinearLayout drawerRight = rootView.findViewById(R.id.drawerRight);
      if (drawerRight == null) {
        break missingId;
      }

      id = R.id.imgNoData;
      GifImageView imgNoData = rootView.findViewById(R.id.imgNoData);
      if (imgNoData == null) {
        break missingId;
      }

      id = R.id.includeDrawerLeft;
      // Looked up as a plain View and handed whole to the nested binding's bind below.
      View includeDrawerLeft = rootView.findViewById(R.id.includeDrawerLeft);
      if (includeDrawerLeft == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // later ids such as noData or rb_1 are checked.
      DrawerPendingListRightBinding binding_includeDrawerLeft = DrawerPendingListRightBinding.bind(includeDrawerLeft);

      // No lookup is done: the root itself is main. This cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.noData;
      RelativeLayout noData = rootView.findViewById(R.id.noData);
      if (noData == null) {
        break missingId;
      }

      id = R.id.rb_1;
      // Each radio button is required on its own; all four must be found, in order rb_1 to rb_4,
      // before the list and title views are checked.
      RadioButton rb1 = rootView.findViewById(R.id.rb_1);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = rootView.findViewById(R.id.rb_2);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = rootView.findViewById(R.id.rb_3);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb_4;
      RadioButton rb4 = rootView.findViewById(R.id.rb_4);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      XRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_title;
      RadioGroup rgTitle = rootView.findViewById(R.id.rg_title);
      if (rgTitle == null) {
        break missingId;
      }

      id = R.id.scroll_title;
      HorizontalScrollView scrollTitle = rootView.findViewById(R.id.scroll_title);
      if (scrollTitle == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = rootView.findViewById(R.id.txtNoData);
      if (txtNoData == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups found a view; main and the root are the same
      // object passed twice.
      return new FragmentPendingBinding((LinearLayout) rootView, drawerLayout, drawerRight,
          imgNoData, binding_includeDrawerLeft, main, noData, rb1, rb2, rb3, rb4, recyclerView,
          rgTitle, scrollTitle, txtNoData);
    }
    // id still holds the value set just before the failing check. For example, when only rb_3 is
    // absent, id is R.id.rb_3 and the message names rb_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
