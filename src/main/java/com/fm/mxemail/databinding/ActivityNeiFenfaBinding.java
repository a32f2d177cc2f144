/*
 * Binds the nei_fenfa activity layout, whose root is a LinearLayout, to eleven typed view fields.
 * inflate builds the layout and passes it to bind, which looks up each view by id in declaration
 * order and either returns a fully populated binding or throws naming the first absent id.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ActivityNeiFenfaBinding implements ViewBinding {
  /**
   * Root LinearLayout, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cheeckFenfa;

  @NonNull
  public final CheckBox cheeckFenfaup;

  @NonNull
  public final CheckBox cheeckNotice;

  @NonNull
  public final EditText etNotice;

  @NonNull
  public final RecyclerView nameRecy;

  @NonNull
  public final RelativeLayout reAccount;

  @NonNull
  public final RelativeLayout reBiaoji;

  @NonNull
  public final RelativeLayout reFenfa;

  @NonNull
  public final RelativeLayout reReceive;

  @NonNull
  public final ImageView tvDetail;

  @NonNull
  public final TextView tvReceice;

  /**
   * Reached only from bind once all eleven lookups have returned non-null views.
   */
  private ActivityNeiFenfaBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cheeckFenfa,
      @NonNull CheckBox cheeckFenfaup, @NonNull CheckBox cheeckNotice, @NonNull EditText etNotice,
      @NonNull RecyclerView nameRecy, @NonNull RelativeLayout reAccount,
      @NonNull RelativeLayout reBiaoji, @NonNull RelativeLayout reFenfa,
      @NonNull RelativeLayout reReceive, @NonNull ImageView tvDetail, @NonNull TextView tvReceice) {
    this.rootView = rootView;
    this.cheeckFenfa = cheeckFenfa;
    this.cheeckFenfaup = cheeckFenfaup;
    this.cheeckNotice = cheeckNotice;
    this.etNotice = etNotice;
    this.nameRecy = nameRecy;
    this.reAccount = reAccount;
    this.reBiaoji = reBiaoji;
    this.reFenfa = reFenfa;
    this.reReceive = reReceive;
    this.tvDetail = tvDetail;
    this.tvReceice = tvReceice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNeiFenfaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, delegating to the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNeiFenfaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done below so that bind always
    // sees the inflated root itself.
    View root = inflater.inflate(R.layout.activity_nei_fenfa, parent, false);
    // A null parent combined with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNeiFenfaBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return, with id left at the id that could not be found.
    missingId: {
      id = R.id.cheeck_fenfa;
      CheckBox cheeckFenfa = (CheckBox) rootView.findViewById(id);
      if (cheeckFenfa == null) {
        break missingId;
      }

      id = R.id.cheeck_fenfaup;
      CheckBox cheeckFenfaup = (CheckBox) rootView.findViewById(id);
      if (cheeckFenfaup == null) {
        break missingId;
      }

      id = R.id.cheeck_notice;
      CheckBox cheeckNotice = (CheckBox) rootView.findViewById(id);
      if (cheeckNotice == null) {
        break missingId;
      }

      id = R.id.et_notice;
      EditText etNotice = (EditText) rootView.findViewById(id);
      if (etNotice == null) {
        break missingId;
      }

      id = R.id.name_recy;
      RecyclerView nameRecy = (RecyclerView) rootView.findViewById(id);
      if (nameRecy == null) {
        break missingId;
      }

      id = R.id.re_account;
      RelativeLayout reAccount = (RelativeLayout) rootView.findViewById(id);
      if (reAccount == null) {
        break missingId;
      }

      id = R.id.re_biaoji;
      RelativeLayout reBiaoji = (RelativeLayout) rootView.findViewById(id);
      if (reBiaoji == null) {
        break missingId;
      }

      id = R.id.re_fenfa;
      RelativeLayout reFenfa = (RelativeLayout) rootView.findViewById(id);
      if (reFenfa == null) {
        break missingId;
      }

      id = R.id.re_receive;
      RelativeLayout reReceive = (RelativeLayout) rootView.findViewById(id);
      if (reReceive == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      // This lookup is cast to ImageView, so the layout must place an ImageView under
      // R.id.tv_detail.
      ImageView tvDetail = (ImageView) rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_receice;
      TextView tvReceice = (TextView) rootView.findViewById(id);
      if (tvReceice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException.
      return new ActivityNeiFenfaBinding((LinearLayout) rootView, cheeckFenfa, cheeckFenfaup,
          cheeckNotice, etNotice, nameRecy, reAccount, reBiaoji, reFenfa, reReceive, tvDetail,
          tvReceice);
    }
    // For instance, if every lookup up to et_notice succeeds but R.id.name_recy is absent, the
    // message names the name_recy resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
