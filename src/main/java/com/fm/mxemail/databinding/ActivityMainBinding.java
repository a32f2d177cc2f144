/*
 * Builds a typed holder for the main screen's layout by inflating it or taking an already inflated
 * root, then finding 21 child views by id. The inflate overloads always route through bind, so
 * every instance comes from one lookup pass. That pass resolves views in a fixed order and stops
 * at the first absent id, reporting it by resource name. After construction the fields are final
 * and never change, so a holder always reflects the view tree it was bound to.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.NoScrollViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView email;

  @NonNull
  public final RelativeLayout emailLay;

  @NonNull
  public final ImageView gzt;

  @NonNull
  public final RelativeLayout gztLay;

  @NonNull
  public final TextView interNo2;

  @NonNull
  public final ImageView ivAiAssistant;

  @NonNull
  public final ImageView ivExpandAi;

  @NonNull
  public final ImageView kh;

  @NonNull
  public final RelativeLayout khLay;

  @NonNull
  public final LinearLayout llyAiAssistant;

  @NonNull
  public final ImageView message;

  @NonNull
  public final RelativeLayout messageLay;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGzt;

  @NonNull
  public final TextView tvKh;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvYy;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final ImageView yy;

  @NonNull
  public final RelativeLayout yyLay;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView email,
      @NonNull RelativeLayout emailLay, @NonNull ImageView gzt, @NonNull RelativeLayout gztLay,
      @NonNull TextView interNo2, @NonNull ImageView ivAiAssistant, @NonNull ImageView ivExpandAi,
      @NonNull ImageView kh, @NonNull RelativeLayout khLay, @NonNull LinearLayout llyAiAssistant,
      @NonNull ImageView message, @NonNull RelativeLayout messageLay,
      @NonNull LinearLayout tabLayout, @NonNull TextView tvEmail, @NonNull TextView tvGzt,
      @NonNull TextView tvKh, @NonNull TextView tvMessage, @NonNull TextView tvYy,
      @NonNull NoScrollViewPager viewPager, @NonNull ImageView yy,
      @NonNull RelativeLayout yyLay) {
    this.rootView = rootView;
    this.email = email;
    this.emailLay = emailLay;
    this.gzt = gzt;
    this.gztLay = gztLay;
    this.interNo2 = interNo2;
    this.ivAiAssistant = ivAiAssistant;
    this.ivExpandAi = ivExpandAi;
    this.kh = kh;
    this.khLay = khLay;
    this.llyAiAssistant = llyAiAssistant;
    this.message = message;
    this.messageLay = messageLay;
    this.tabLayout = tabLayout;
    this.tvEmail = tvEmail;
    this.tvGzt = tvGzt;
    this.tvKh = tvKh;
    this.tvMessage = tvMessage;
    this.tvYy = tvYy;
    this.viewPager = viewPager;
    this.yy = yy;
    this.yyLay = yyLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind, already cast to RelativeLayout there.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without any parent's layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; parent, when non-null, only
    // supplies layout params, and attachment is done explicitly below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException, so
      // callers must pair true with a real parent.
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view still throws even though the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On any missing view, break out with its id to report it.
    int id;
    // Each step stores the id in id before the lookup, so a break leaves id naming the view that
    // was absent; for example, if email is found but emailLay is not, id equals R.id.emailLay when
    // control leaves the block.
    missingId: {
      id = R.id.email;
      // findViewById searches rootView and its descendants; a view that exists with the id but has
      // another type fails this cast with ClassCastException rather than reaching the missing-view
      // path.
      ImageView email = (ImageView) rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLay;
      RelativeLayout emailLay = (RelativeLayout) rootView.findViewById(id);
      if (emailLay == null) {
        break missingId;
      }

      id = R.id.gzt;
      ImageView gzt = (ImageView) rootView.findViewById(id);
      if (gzt == null) {
        break missingId;
      }

      id = R.id.gztLay;
      RelativeLayout gztLay = (RelativeLayout) rootView.findViewById(id);
      if (gztLay == null) {
        break missingId;
      }

      id = R.id.interNo2;
      TextView interNo2 = (TextView) rootView.findViewById(id);
      if (interNo2 == null) {
        break missingId;
      }

      id = R.id.iv_ai_assistant;
      ImageView ivAiAssistant = (ImageView) rootView.findViewById(id);
      if (ivAiAssistant == null) {
        break missingId;
      }

      id = R.id.iv_expand_ai;
      ImageView ivExpandAi = (ImageView) rootView.findViewById(id);
      if (ivExpandAi == null) {
        break missingId;
      }

      id = R.id.kh;
      ImageView kh = (ImageView) rootView.findViewById(id);
      if (kh == null) {
        break missingId;
      }

      id = R.id.khLay;
      RelativeLayout khLay = (RelativeLayout) rootView.findViewById(id);
      if (khLay == null) {
        break missingId;
      }

      id = R.id.lly_ai_assistant;
      LinearLayout llyAiAssistant = (LinearLayout) rootView.findViewById(id);
      if (llyAiAssistant == null) {
        break missingId;
      }

      id = R.id.message;
      ImageView message = (ImageView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageLay;
      RelativeLayout messageLay = (RelativeLayout) rootView.findViewById(id);
      if (messageLay == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = (LinearLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = (TextView) rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_gzt;
      TextView tvGzt = (TextView) rootView.findViewById(id);
      if (tvGzt == null) {
        break missingId;
      }

      id = R.id.tv_kh;
      TextView tvKh = (TextView) rootView.findViewById(id);
      if (tvKh == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_yy;
      TextView tvYy = (TextView) rootView.findViewById(id);
      if (tvYy == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = (NoScrollViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.yy;
      ImageView yy = (ImageView) rootView.findViewById(id);
      if (yy == null) {
        break missingId;
      }

      id = R.id.yyLay;
      RelativeLayout yyLay = (RelativeLayout) rootView.findViewById(id);
      if (yyLay == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded; the root is cast to RelativeLayout only here,
      // so a root of another type fails with ClassCastException after every child check has
      // passed.
      return new ActivityMainBinding((RelativeLayout) rootView, email, emailLay, gzt, gztLay,
          interNo2, ivAiAssistant, ivExpandAi, kh, khLay, llyAiAssistant, message, messageLay,
          tabLayout, tvEmail, tvGzt, tvKh, tvMessage, tvYy, viewPager, yy, yyLay);
    }
    // Resources.getResourceName turns the numeric id into its full "package:type/entry" name,
    // which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is reported; the views after it are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
