/*
 * Turns the activity_new_follow_up_details layout into an object whose final fields hold its
 * views, each typed by widget class, with the included toolbar wrapped in its own
 * LayoutToolbarBinding. Both inflate overloads end in bind. bind looks up each required id under
 * the root in a fixed order and hands the found views to the private constructor, so an instance
 * exists only once every lookup has succeeded. A missing id stops bind with a NullPointerException
 * naming that id, instead of leaving a null field for later. Instances share no state and never
 * change their fields, so the only order of calls is to inflate or bind first and then read the
 * fields.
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

public final class ActivityNewFollowUpDetailsBinding implements ViewBinding {
  /**
   * Layout root, kept private and reached through getRoot; bind casts the view it is given to
   * LinearLayout, so the layout's top-level element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addStar;

  @NonNull
  public final ImageView annex;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final RecyclerView files;

  @NonNull
  public final TextView filesTitle;

  @NonNull
  public final FrameLayout flyOwnerName;

  @NonNull
  public final ImageView hand;

  @NonNull
  public final ImageView imageAddStar;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageTags;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final TextView imagesTitle;

  /**
   * Holds the nested binding for the included toolbar rather than the raw included View, so the
   * toolbar's children are read through this object.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView lage;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llyEdit;

  @NonNull
  public final LinearLayout llyLocation;

  @NonNull
  public final LinearLayout normalBottom;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView ownerType;

  @NonNull
  public final RelativeLayout rlyFile;

  @NonNull
  public final RelativeLayout rlyHeader;

  @NonNull
  public final RelativeLayout rlyImage;

  @NonNull
  public final ImageView star;

  @NonNull
  public final LinearLayout tags;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView trackDate;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLocationNum;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView txtPrint;

  /**
   * Typed as plain View, so whatever widget carries the view_line id is accepted by the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which passes in views it has already found
   * non-null; the constructor only stores them and does no checks of its own.
   */
  private ActivityNewFollowUpDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addStar, @NonNull ImageView annex, @NonNull ImageView back,
      @NonNull LinearLayout bottom, @NonNull LinearLayout delete, @NonNull RecyclerView files,
      @NonNull TextView filesTitle, @NonNull FrameLayout flyOwnerName, @NonNull ImageView hand,
      @NonNull ImageView imageAddStar, @NonNull ImageView imageDelete, @NonNull ImageView imageTags,
      @NonNull RecyclerView images, @NonNull TextView imagesTitle,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull RecyclerView lage,
      @NonNull RecyclerView list, @NonNull LinearLayout llyEdit, @NonNull LinearLayout llyLocation,
      @NonNull LinearLayout normalBottom, @NonNull TextView ownerName, @NonNull TextView ownerType,
      @NonNull RelativeLayout rlyFile, @NonNull RelativeLayout rlyHeader,
      @NonNull RelativeLayout rlyImage, @NonNull ImageView star, @NonNull LinearLayout tags,
      @NonNull RelativeLayout title, @NonNull TextView trackDate, @NonNull TextView tvAddress,
      @NonNull TextView tvHeader, @NonNull TextView tvLocationNum, @NonNull TextView tvStar,
      @NonNull TextView txtPrint, @NonNull View viewLine) {
    this.rootView = rootView;
    this.addStar = addStar;
    this.annex = annex;
    this.back = back;
    this.bottom = bottom;
    this.delete = delete;
    this.files = files;
    this.filesTitle = filesTitle;
    this.flyOwnerName = flyOwnerName;
    this.hand = hand;
    this.imageAddStar = imageAddStar;
    this.imageDelete = imageDelete;
    this.imageTags = imageTags;
    this.images = images;
    this.imagesTitle = imagesTitle;
    this.includeToolbar = includeToolbar;
    this.lage = lage;
    this.list = list;
    this.llyEdit = llyEdit;
    this.llyLocation = llyLocation;
    this.normalBottom = normalBottom;
    this.ownerName = ownerName;
    this.ownerType = ownerType;
    this.rlyFile = rlyFile;
    this.rlyHeader = rlyHeader;
    this.rlyImage = rlyImage;
    this.star = star;
    this.tags = tags;
    this.title = title;
    this.trackDate = trackDate;
    this.tvAddress = tvAddress;
    this.tvHeader = tvHeader;
    this.tvLocationNum = tvLocationNum;
    this.tvStar = tvStar;
    this.txtPrint = txtPrint;
    this.viewLine = viewLine;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout type, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so layout params declared on the root are not
   * applied by the inflater, and the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityNewFollowUpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static ActivityNewFollowUpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params suited to
    // parent from the layout's own attributes. It also makes inflate return the layout root itself
    // rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_new_follow_up_details, parent, false);
    // Attaching by hand afterwards means the returned binding wraps the layout root whether or not
    // it was added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view, such as the one from inflate. rootView must be the root of
   * this layout, since findViewById searches only it and its descendants and the final cast
   * expects a LinearLayout.
   */
  @NonNull
  public static ActivityNewFollowUpDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step records the id before its lookup, so after a break, id still names the view that
    // failed. For example, if both addStar and tags are absent, the break comes at addStar, the
    // first check, and tags is never looked up.
    missingId: {
      id = R.id.addStar;
      LinearLayout addStar = rootView.findViewById(id);
      if (addStar == null) {
        break missingId;
      }

      id = R.id.annex;
      ImageView annex = rootView.findViewById(id);
      if (annex == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.delete;
      LinearLayout delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.files;
      RecyclerView files = rootView.findViewById(id);
      if (files == null) {
        break missingId;
      }

      id = R.id.filesTitle;
      TextView filesTitle = rootView.findViewById(id);
      if (filesTitle == null) {
        break missingId;
      }

      id = R.id.fly_owner_name;
      FrameLayout flyOwnerName = rootView.findViewById(id);
      if (flyOwnerName == null) {
        break missingId;
      }

      id = R.id.hand;
      ImageView hand = rootView.findViewById(id);
      if (hand == null) {
        break missingId;
      }

      id = R.id.imageAddStar;
      ImageView imageAddStar = rootView.findViewById(id);
      if (imageAddStar == null) {
        break missingId;
      }

      id = R.id.imageDelete;
      ImageView imageDelete = rootView.findViewById(id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.imageTags;
      ImageView imageTags = rootView.findViewById(id);
      if (imageTags == null) {
        break missingId;
      }

      id = R.id.images;
      RecyclerView images = rootView.findViewById(id);
      if (images == null) {
        break missingId;
      }

      id = R.id.imagesTitle;
      TextView imagesTitle = rootView.findViewById(id);
      if (imagesTitle == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar view is checked for null first and then wrapped by LayoutToolbarBinding.bind;
      // that binding, not the View, is what reaches the constructor.
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.lage;
      RecyclerView lage = rootView.findViewById(id);
      if (lage == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lly_edit;
      LinearLayout llyEdit = rootView.findViewById(id);
      if (llyEdit == null) {
        break missingId;
      }

      id = R.id.lly_location;
      LinearLayout llyLocation = rootView.findViewById(id);
      if (llyLocation == null) {
        break missingId;
      }

      id = R.id.normalBottom;
      LinearLayout normalBottom = rootView.findViewById(id);
      if (normalBottom == null) {
        break missingId;
      }

      id = R.id.ownerName;
      TextView ownerName = rootView.findViewById(id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.ownerType;
      TextView ownerType = rootView.findViewById(id);
      if (ownerType == null) {
        break missingId;
      }

      id = R.id.rly_file;
      RelativeLayout rlyFile = rootView.findViewById(id);
      if (rlyFile == null) {
        break missingId;
      }

      id = R.id.rly_header;
      RelativeLayout rlyHeader = rootView.findViewById(id);
      if (rlyHeader == null) {
        break missingId;
      }

      id = R.id.rly_image;
      RelativeLayout rlyImage = rootView.findViewById(id);
      if (rlyImage == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = rootView.findViewById(id);
      if (star == null) {
        break missingId;
      }

      id = R.id.tags;
      LinearLayout tags = rootView.findViewById(id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trackDate;
      TextView trackDate = rootView.findViewById(id);
      if (trackDate == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_location_num;
      TextView tvLocationNum = rootView.findViewById(id);
      if (tvLocationNum == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.txtPrint;
      TextView txtPrint = rootView.findViewById(id);
      if (txtPrint == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view. The cast to LinearLayout happens
      // here, after the id checks, so a root of another type fails with ClassCastException rather
      // than the missing-id error.
      return new ActivityNewFollowUpDetailsBinding((LinearLayout) rootView, addStar, annex, back,
          bottom, delete, files, filesTitle, flyOwnerName, hand, imageAddStar, imageDelete,
          imageTags, images, imagesTitle, binding_includeToolbar, lage, list, llyEdit, llyLocation,
          normalBottom, ownerName, ownerType, rlyFile, rlyHeader, rlyImage, star, tags, title,
          trackDate, tvAddress, tvHeader, tvLocationNum, tvStar, txtPrint, viewLine);
    }
    // Turns the numeric id recorded before the break into its resource name, of the form
    // package:id/entry, so a missing tags view yields a message ending in id/tags rather than an
    // opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, before any field can be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
