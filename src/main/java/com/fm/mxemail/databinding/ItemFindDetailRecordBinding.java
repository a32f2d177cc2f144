/*
 * Gives callers typed access to the views of the item_find_detail_record layout so they skip
 * repeated lookups. A caller either calls inflate, which builds the layout and passes its root to
 * bind, or calls bind on a root it already has. bind looks up ten child ids in a fixed order and
 * throws on the first one absent. Otherwise it builds a holder whose final fields are set once in
 * the private constructor, so every instance comes through bind.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class ItemFindDetailRecordBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to LinearLayout; getRoot returns it so the caller can
   * place the whole row in a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyContent1;

  @NonNull
  public final LinearLayout llyContent2;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNameBuy;

  @NonNull
  public final TextView tvNameSale;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeight;

  /**
   * Typed as plain View, so any view kind under view_line is accepted, while the other children
   * must really be LinearLayout or TextView or the assignment from findViewById fails with
   * ClassCastException.
   */
  @NonNull
  public final View viewLine;

  private ItemFindDetailRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyContent1, @NonNull LinearLayout llyContent2, @NonNull TextView tvDes,
      @NonNull TextView tvMoney, @NonNull TextView tvNameBuy, @NonNull TextView tvNameSale,
      @NonNull TextView tvNum, @NonNull TextView tvTime, @NonNull TextView tvWeight,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.llyContent1 = llyContent1;
    this.llyContent2 = llyContent2;
    this.tvDes = tvDes;
    this.tvMoney = tvMoney;
    this.tvNameBuy = tvNameBuy;
    this.tvNameSale = tvNameSale;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
    this.tvWeight = tvWeight;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFindDetailRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so rows meant
    // for a list should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFindDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attach is false
    // so the layout's own root comes back rather than the parent, and attaching is done just
    // below.
    View root = inflater.inflate(R.layout.item_find_detail_record, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFindDetailRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Example: if lly_content1 and lly_content2 are found but tv_des is not, id holds R.id.tv_des
    // at the break, and none of the later lookups run.
    missingId: {
      id = R.id.lly_content1;
      LinearLayout llyContent1 = rootView.findViewById(id);
      if (llyContent1 == null) {
        break missingId;
      }

      id = R.id.lly_content2;
      LinearLayout llyContent2 = rootView.findViewById(id);
      if (llyContent2 == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name_buy;
      TextView tvNameBuy = rootView.findViewById(id);
      if (tvNameBuy == null) {
        break missingId;
      }

      id = R.id.tv_name_sale;
      TextView tvNameSale = rootView.findViewById(id);
      if (tvNameSale == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // findViewById searches the root and its whole subtree, so children may sit at any depth;
      // the cast throws ClassCastException if the root itself is not a LinearLayout.
      return new ItemFindDetailRecordBinding((LinearLayout) rootView, llyContent1, llyContent2,
          tvDes, tvMoney, tvNameBuy, tvNameSale, tvNum, tvTime, tvWeight, viewLine);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
