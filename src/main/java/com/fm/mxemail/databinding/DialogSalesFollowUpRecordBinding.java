/*
 * Turns the dialog_sales_follow_up_record layout into an object whose final fields hold direct
 * references to its child views, so callers reach each widget without their own findViewById
 * calls. Callers start with either inflate overload, which inflates the layout and passes its root
 * to bind, or call bind directly on a root view they already hold. bind looks up every required ID
 * under that root in a fixed order and constructs the object only after all lookups succeed. The
 * first absent ID aborts with a NullPointerException naming it. Beyond these references the object
 * keeps no state, and getRoot hands back the LinearLayout root for the caller to show or attach.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;

public final class DialogSalesFollowUpRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the very view it was
   * given, so it is the caller's root object, not a copy.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The EditText fields are the editable inputs; callers read their text straight from these
   * views, since this object stores nothing of what is typed.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etSerialNumber;

  @NonNull
  public final ImageView ivAddAnnex;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final ImageView ivRemind;

  /**
   * Like every field here, the LinearLayout references are final and non-null once bind returns,
   * so callers need no null checks before using them.
   */
  @NonNull
  public final LinearLayout llyFile;

  @NonNull
  public final LinearLayout llyPayPerson;

  @NonNull
  public final LinearLayout llyPayPrice;

  @NonNull
  public final LinearLayout llyPayType;

  @NonNull
  public final LinearLayout llySave;

  @NonNull
  public final LinearLayout llySerialNumber;

  @NonNull
  public final LinearLayout llyState;

  @NonNull
  public final LinearLayout llyTime;

  @NonNull
  public final RelativeLayout rlyAddRecord;

  @NonNull
  public final RelativeLayout rlyReceivePay;

  /**
   * Both RecyclerView references are handed over exactly as found; nothing in this class attaches
   * an adapter to them.
   */
  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sortCancel;

  @NonNull
  public final TextView sortOk;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvDocumentaryDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoteTime;

  @NonNull
  public final TextView tvPayPerson;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewLine through viewLine7 are typed as plain View, so only View methods such as setVisibility
   * are available without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLine5;

  @NonNull
  public final View viewLine6;

  @NonNull
  public final View viewLine7;

  /**
   * Private so instances come only from bind, which has already proven every argument non-null;
   * the constructor just stores the references in the same order.
   */
  private DialogSalesFollowUpRecordBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etPrice, @NonNull EditText etSerialNumber, @NonNull ImageView ivAddAnnex,
      @NonNull ImageView ivCancel, @NonNull ImageView ivNone, @NonNull ImageView ivRemind,
      @NonNull LinearLayout llyFile, @NonNull LinearLayout llyPayPerson,
      @NonNull LinearLayout llyPayPrice, @NonNull LinearLayout llyPayType,
      @NonNull LinearLayout llySave, @NonNull LinearLayout llySerialNumber,
      @NonNull LinearLayout llyState, @NonNull LinearLayout llyTime,
      @NonNull RelativeLayout rlyAddRecord, @NonNull RelativeLayout rlyReceivePay,
      @NonNull RecyclerView rvFile, @NonNull RecyclerView rvRecord,
      @NonNull NestedScrollView scrollView, @NonNull TextView sortCancel, @NonNull TextView sortOk,
      @NonNull TextView tvAdd, @NonNull TextView tvDeadline, @NonNull TextView tvDescribe,
      @NonNull TextView tvDocumentaryDate, @NonNull TextView tvName, @NonNull TextView tvNoteTime,
      @NonNull TextView tvPayPerson, @NonNull TextView tvPayType, @NonNull TextView tvProgress,
      @NonNull TextView tvState, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View viewLine, @NonNull View viewLine2, @NonNull View viewLine3,
      @NonNull View viewLine4, @NonNull View viewLine5, @NonNull View viewLine6,
      @NonNull View viewLine7) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etPrice = etPrice;
    this.etSerialNumber = etSerialNumber;
    this.ivAddAnnex = ivAddAnnex;
    this.ivCancel = ivCancel;
    this.ivNone = ivNone;
    this.ivRemind = ivRemind;
    this.llyFile = llyFile;
    this.llyPayPerson = llyPayPerson;
    this.llyPayPrice = llyPayPrice;
    this.llyPayType = llyPayType;
    this.llySave = llySave;
    this.llySerialNumber = llySerialNumber;
    this.llyState = llyState;
    this.llyTime = llyTime;
    this.rlyAddRecord = rlyAddRecord;
    this.rlyReceivePay = rlyReceivePay;
    this.rvFile = rvFile;
    this.rvRecord = rvRecord;
    this.scrollView = scrollView;
    this.sortCancel = sortCancel;
    this.sortOk = sortOk;
    this.tvAdd = tvAdd;
    this.tvDeadline = tvDeadline;
    this.tvDescribe = tvDescribe;
    this.tvDocumentaryDate = tvDocumentaryDate;
    this.tvName = tvName;
    this.tvNoteTime = tvNoteTime;
    this.tvPayPerson = tvPayPerson;
    this.tvPayType = tvPayType;
    this.tvProgress = tvProgress;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
    this.viewLine6 = viewLine6;
    this.viewLine7 = viewLine7;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no parent to build LayoutParams from; the caller must
   * attach the returned root itself.
   */
  @NonNull
  public static DialogSalesFollowUpRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSalesFollowUpRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attachToRoot: parent only supplies LayoutParams for the
    // root, and attaching happens below, so the view returned here is the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_sales_follow_up_record, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a required view is absent the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogSalesFollowUpRecordBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so after a break it names exactly the view
    // that was not found.
    int id;
    // Labeled block: each failed lookup breaks to the error path after it, and reaching the return
    // inside means every lookup succeeded.
    missingId: {
      id = R.id.et_content;
      // findViewById searches rootView and its descendants; if a view with this ID exists but is
      // of another class, the implicit cast throws ClassCastException instead of breaking.
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // Lookups run in constructor-argument order and the first absent one wins: if et_content
      // exists but et_price does not, the block breaks here with id = R.id.et_price and no later
      // ID is checked.
      id = R.id.et_price;
      EditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_serial_number;
      EditText etSerialNumber = rootView.findViewById(id);
      if (etSerialNumber == null) {
        break missingId;
      }

      id = R.id.iv_add_annex;
      ImageView ivAddAnnex = rootView.findViewById(id);
      if (ivAddAnnex == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_none;
      ImageView ivNone = rootView.findViewById(id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.iv_remind;
      ImageView ivRemind = rootView.findViewById(id);
      if (ivRemind == null) {
        break missingId;
      }

      id = R.id.lly_file;
      LinearLayout llyFile = rootView.findViewById(id);
      if (llyFile == null) {
        break missingId;
      }

      id = R.id.lly_pay_person;
      LinearLayout llyPayPerson = rootView.findViewById(id);
      if (llyPayPerson == null) {
        break missingId;
      }

      id = R.id.lly_pay_price;
      LinearLayout llyPayPrice = rootView.findViewById(id);
      if (llyPayPrice == null) {
        break missingId;
      }

      id = R.id.lly_pay_type;
      LinearLayout llyPayType = rootView.findViewById(id);
      if (llyPayType == null) {
        break missingId;
      }

      id = R.id.lly_save;
      LinearLayout llySave = rootView.findViewById(id);
      if (llySave == null) {
        break missingId;
      }

      id = R.id.lly_serial_number;
      LinearLayout llySerialNumber = rootView.findViewById(id);
      if (llySerialNumber == null) {
        break missingId;
      }

      id = R.id.lly_state;
      LinearLayout llyState = rootView.findViewById(id);
      if (llyState == null) {
        break missingId;
      }

      id = R.id.lly_time;
      LinearLayout llyTime = rootView.findViewById(id);
      if (llyTime == null) {
        break missingId;
      }

      id = R.id.rly_add_record;
      RelativeLayout rlyAddRecord = rootView.findViewById(id);
      if (rlyAddRecord == null) {
        break missingId;
      }

      id = R.id.rly_receive_pay;
      RelativeLayout rlyReceivePay = rootView.findViewById(id);
      if (rlyReceivePay == null) {
        break missingId;
      }

      id = R.id.rv_file;
      RecyclerView rvFile = rootView.findViewById(id);
      if (rvFile == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = rootView.findViewById(id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // sortCancel and sortOk use camel-case IDs, unlike the snake-case ones around them, so
      // R.id.sortCancel and R.id.sortOk must keep matching the layout exactly or bind fails here.
      id = R.id.sortCancel;
      TextView sortCancel = rootView.findViewById(id);
      if (sortCancel == null) {
        break missingId;
      }

      id = R.id.sortOk;
      TextView sortOk = rootView.findViewById(id);
      if (sortOk == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = rootView.findViewById(id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_documentary_date;
      TextView tvDocumentaryDate = rootView.findViewById(id);
      if (tvDocumentaryDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_note_time;
      TextView tvNoteTime = rootView.findViewById(id);
      if (tvNoteTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_person;
      TextView tvPayPerson = rootView.findViewById(id);
      if (tvPayPerson == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = rootView.findViewById(id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = rootView.findViewById(id);
      if (viewLine4 == null) {
        break missingId;
      }

      id = R.id.view_line5;
      View viewLine5 = rootView.findViewById(id);
      if (viewLine5 == null) {
        break missingId;
      }

      id = R.id.view_line6;
      View viewLine6 = rootView.findViewById(id);
      if (viewLine6 == null) {
        break missingId;
      }

      // Last lookup; once it passes, the whole required set is known to be present.
      id = R.id.view_line7;
      View viewLine7 = rootView.findViewById(id);
      if (viewLine7 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another class throws
      // ClassCastException here even though every child was found.
      return new DialogSalesFollowUpRecordBinding((LinearLayout) rootView, etContent, etPrice,
          etSerialNumber, ivAddAnnex, ivCancel, ivNone, ivRemind, llyFile, llyPayPerson, llyPayPrice,
          llyPayType, llySave, llySerialNumber, llyState, llyTime, rlyAddRecord, rlyReceivePay,
          rvFile, rvRecord, scrollView, sortCancel, sortOk, tvAdd, tvDeadline, tvDescribe,
          tvDocumentaryDate, tvName, tvNoteTime, tvPayPerson, tvPayType, tvProgress, tvState, tvTime,
          tvTitle, viewLine, viewLine2, viewLine3, viewLine4, viewLine5, viewLine6, viewLine7);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, e.g.
    // ending in id/et_price for the case above, for use in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it; it signals that
    // the layout and this class disagree on which IDs exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
