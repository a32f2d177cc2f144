/*
 * Binds the quotation mail layout to typed fields. inflate builds the layout and passes its root
 * to bind, which resolves every required id under that root, wraps the included toolbar in its own
 * binding, and calls the private constructor with the results. Each field is final and assigned
 * once, so the binding stays tied to the single view tree it was made from. getRoot returns the
 * LinearLayout to place on screen.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.widget.MaxRecyclerView;

public final class ActivityQuotationMailBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the layout; bind fills it by casting the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText etName;

  /**
   * Binding for the included toolbar, built from the view found under includeToolbar.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout llyMail;

  @NonNull
  public final LinearLayout llyTemplate;

  @NonNull
  public final Button print;

  @NonNull
  public final RadioGroup radio;

  @NonNull
  public final RadioButton rbItem1;

  @NonNull
  public final RadioButton rbItem2;

  @NonNull
  public final RadioButton rbItem3;

  /**
   * Typed as the app's MaxRecyclerView, so a plain RecyclerView under recycle_view would fail the
   * assignment with ClassCastException.
   */
  @NonNull
  public final MaxRecyclerView recycleView;

  @NonNull
  public final Button send;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvMailTip;

  @NonNull
  public final TextView tvTemplateTip;

  @NonNull
  public final WebView webView;

  /**
   * Reached only from bind once all lookups succeed, so none of these arguments is null.
   */
  private ActivityQuotationMailBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull EditText etName, @NonNull LayoutToolbarBinding includeToolbar,
      @NonNull LinearLayout llyMail, @NonNull LinearLayout llyTemplate, @NonNull Button print,
      @NonNull RadioGroup radio, @NonNull RadioButton rbItem1, @NonNull RadioButton rbItem2,
      @NonNull RadioButton rbItem3, @NonNull MaxRecyclerView recycleView, @NonNull Button send,
      @NonNull RelativeLayout title, @NonNull TextView tvMailTip, @NonNull TextView tvTemplateTip,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.etName = etName;
    this.includeToolbar = includeToolbar;
    this.llyMail = llyMail;
    this.llyTemplate = llyTemplate;
    this.print = print;
    this.radio = radio;
    this.rbItem1 = rbItem1;
    this.rbItem2 = rbItem2;
    this.rbItem3 = rbItem3;
    this.recycleView = recycleView;
    this.send = send;
    this.title = title;
    this.tvMailTip = tvMailTip;
    this.tvTemplateTip = tvTemplateTip;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without container LayoutParams and is left detached for
   * the caller to attach.
   */
  @NonNull
  public static ActivityQuotationMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so it supplies LayoutParams, inflating with attachToRoot false and then
   * adding the view here. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityQuotationMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quotation_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root, since it is cast to that type for the
   * constructor.
   */
  @NonNull
  public static ActivityQuotationMailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // Snake-case resource ids such as et_name map to camel-case fields such as etName.
      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      // The include is resolved by its own id and wrapped by the toolbar binding, whose bind does
      // the inner lookups; anything that bind throws passes up from here unchanged.
      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.lly_mail;
      LinearLayout llyMail = rootView.findViewById(id);
      if (llyMail == null) {
        break missingId;
      }

      id = R.id.lly_template;
      LinearLayout llyTemplate = rootView.findViewById(id);
      if (llyTemplate == null) {
        break missingId;
      }

      id = R.id.print;
      Button print = rootView.findViewById(id);
      if (print == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioGroup radio = rootView.findViewById(id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.rb_item1;
      RadioButton rbItem1 = rootView.findViewById(id);
      if (rbItem1 == null) {
        break missingId;
      }

      id = R.id.rb_item2;
      RadioButton rbItem2 = rootView.findViewById(id);
      if (rbItem2 == null) {
        break missingId;
      }

      id = R.id.rb_item3;
      RadioButton rbItem3 = rootView.findViewById(id);
      if (rbItem3 == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      MaxRecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_mail_tip;
      TextView tvMailTip = rootView.findViewById(id);
      if (tvMailTip == null) {
        break missingId;
      }

      id = R.id.tv_template_tip;
      TextView tvTemplateTip = rootView.findViewById(id);
      if (tvTemplateTip == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Every lookup has succeeded; only the cast of the root to LinearLayout can still fail at
      // this point.
      return new ActivityQuotationMailBinding((LinearLayout) rootView, back, etName,
          binding_includeToolbar, llyMail, llyTemplate, print, radio, rbItem1, rbItem2, rbItem3,
          recycleView, send, title, tvMailTip, tvTemplateTip, webView);
    }
    // Reached only through a break, with id left at the first absent view. For example, if
    // tv_mail_tip is missing, the lookups from back through title succeed and the message names a
    // resource of the form package:id/tv_mail_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
