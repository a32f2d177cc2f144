/*
 * Gives typed, final access to every required view in the activity_translate_audio layout, so
 * callers do not repeat their own id lookups. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up each required id under that root in a fixed order. If all are
 * found it builds the instance through the private constructor; otherwise it throws, naming the
 * first id that was not found. The included toolbar is kept as a nested LayoutToolbarBinding
 * rather than a plain view, and no field changes after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fm.mxemail.R;
import com.fm.mxemail.views.assistant.widget.WXVoiceButton;

/**
 * Every public field is non-null once an instance exists, because bind reaches the constructor
 * only after each lookup has returned a view.
 */
public final class ActivityTranslateAudioBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object bind received, typed as the
   * layout's top RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Holds the LayoutToolbarBinding built from the view with id includeToolbar, not that view
   * itself.
   */
  @NonNull
  public final LayoutToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout llyDoSwitch;

  @NonNull
  public final LinearLayout llyDuration;

  @NonNull
  public final LinearLayout llyLowerPart;

  @NonNull
  public final LinearLayout llyScene;

  @NonNull
  public final LinearLayout llyUpperPart;

  @NonNull
  public final LinearLayout llyVoice;

  @NonNull
  public final RelativeLayout rlyEarphones;

  @NonNull
  public final RelativeLayout rlyOrdinary;

  @NonNull
  public final RelativeLayout rlyPhoneBluetooth;

  @NonNull
  public final RelativeLayout rlyPhones;

  @NonNull
  public final RelativeLayout rlySplitScreen;

  @NonNull
  public final RecyclerView rvLower;

  @NonNull
  public final RecyclerView rvPhones;

  @NonNull
  public final RecyclerView rvUpper;

  /**
   * Typed RelativeLayout in this layout, while ActivityWebBinding's field of the same name is a
   * TextView, so code shared across screens cannot treat them alike.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvCloseSplit;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLanguageEn;

  @NonNull
  public final TextView tvSceneName;

  /**
   * The four voice buttons are separate required lookups; if any one of them is absent, bind
   * fails.
   */
  @NonNull
  public final WXVoiceButton wxVoiceButton1;

  @NonNull
  public final WXVoiceButton wxVoiceButton2;

  @NonNull
  public final WXVoiceButton wxVoiceButton3;

  @NonNull
  public final WXVoiceButton wxVoiceButton4;

  /**
   * Private so that bind is the only path to an instance, which guarantees every argument has
   * already passed its null check.
   */
  private ActivityTranslateAudioBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LayoutToolbarBinding includeToolbar, @NonNull LinearLayout llyDoSwitch,
      @NonNull LinearLayout llyDuration, @NonNull LinearLayout llyLowerPart,
      @NonNull LinearLayout llyScene, @NonNull LinearLayout llyUpperPart,
      @NonNull LinearLayout llyVoice, @NonNull RelativeLayout rlyEarphones,
      @NonNull RelativeLayout rlyOrdinary, @NonNull RelativeLayout rlyPhoneBluetooth,
      @NonNull RelativeLayout rlyPhones, @NonNull RelativeLayout rlySplitScreen,
      @NonNull RecyclerView rvLower, @NonNull RecyclerView rvPhones, @NonNull RecyclerView rvUpper,
      @NonNull RelativeLayout title, @NonNull TextView tvCloseSplit, @NonNull TextView tvHeader,
      @NonNull TextView tvLanguage, @NonNull TextView tvLanguageEn, @NonNull TextView tvSceneName,
      @NonNull WXVoiceButton wxVoiceButton1, @NonNull WXVoiceButton wxVoiceButton2,
      @NonNull WXVoiceButton wxVoiceButton3, @NonNull WXVoiceButton wxVoiceButton4) {
    this.rootView = rootView;
    this.back = back;
    this.includeToolbar = includeToolbar;
    this.llyDoSwitch = llyDoSwitch;
    this.llyDuration = llyDuration;
    this.llyLowerPart = llyLowerPart;
    this.llyScene = llyScene;
    this.llyUpperPart = llyUpperPart;
    this.llyVoice = llyVoice;
    this.rlyEarphones = rlyEarphones;
    this.rlyOrdinary = rlyOrdinary;
    this.rlyPhoneBluetooth = rlyPhoneBluetooth;
    this.rlyPhones = rlyPhones;
    this.rlySplitScreen = rlySplitScreen;
    this.rvLower = rvLower;
    this.rvPhones = rvPhones;
    this.rvUpper = rvUpper;
    this.title = title;
    this.tvCloseSplit = tvCloseSplit;
    this.tvHeader = tvHeader;
    this.tvLanguage = tvLanguage;
    this.tvLanguageEn = tvLanguageEn;
    this.tvSceneName = tvSceneName;
    this.wxVoiceButton1 = wxVoiceButton1;
    this.wxVoiceButton2 = wxVoiceButton2;
    this.wxVoiceButton3 = wxVoiceButton3;
    this.wxVoiceButton4 = wxVoiceButton4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind was given, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityTranslateAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. This lets parent still supply layout
    // params to root, while the returned view stays root instead of parent; the add itself happens
    // just below.
    View root = inflater.inflate(R.layout.activity_translate_audio, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException at addView, so a
    // parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception comes after root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id the error reports: if back and tv_header are both absent, the
    // message names only back.
    missingId: {
      id = R.id.back;
      // findViewById searches rootView and all its descendants, so a matching id anywhere in the
      // tree satisfies the check.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Fetched as a plain View because only LayoutToolbarBinding.bind uses it; that call runs
      // before the later checks, even if one of them then fails.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeToolbar = LayoutToolbarBinding.bind(includeToolbar);

      id = R.id.lly_do_switch;
      LinearLayout llyDoSwitch = rootView.findViewById(id);
      if (llyDoSwitch == null) {
        break missingId;
      }

      id = R.id.lly_duration;
      LinearLayout llyDuration = rootView.findViewById(id);
      if (llyDuration == null) {
        break missingId;
      }

      id = R.id.lly_lower_part;
      LinearLayout llyLowerPart = rootView.findViewById(id);
      if (llyLowerPart == null) {
        break missingId;
      }

      id = R.id.lly_scene;
      LinearLayout llyScene = rootView.findViewById(id);
      if (llyScene == null) {
        break missingId;
      }

      id = R.id.lly_upper_part;
      LinearLayout llyUpperPart = rootView.findViewById(id);
      if (llyUpperPart == null) {
        break missingId;
      }

      id = R.id.lly_voice;
      LinearLayout llyVoice = rootView.findViewById(id);
      if (llyVoice == null) {
        break missingId;
      }

      id = R.id.rly_earphones;
      RelativeLayout rlyEarphones = rootView.findViewById(id);
      if (rlyEarphones == null) {
        break missingId;
      }

      id = R.id.rly_ordinary;
      RelativeLayout rlyOrdinary = rootView.findViewById(id);
      if (rlyOrdinary == null) {
        break missingId;
      }

      id = R.id.rly_phone_bluetooth;
      RelativeLayout rlyPhoneBluetooth = rootView.findViewById(id);
      if (rlyPhoneBluetooth == null) {
        break missingId;
      }

      id = R.id.rly_phones;
      RelativeLayout rlyPhones = rootView.findViewById(id);
      if (rlyPhones == null) {
        break missingId;
      }

      id = R.id.rly_split_screen;
      RelativeLayout rlySplitScreen = rootView.findViewById(id);
      if (rlySplitScreen == null) {
        break missingId;
      }

      id = R.id.rv_lower;
      RecyclerView rvLower = rootView.findViewById(id);
      if (rvLower == null) {
        break missingId;
      }

      id = R.id.rv_phones;
      RecyclerView rvPhones = rootView.findViewById(id);
      if (rvPhones == null) {
        break missingId;
      }

      id = R.id.rv_upper;
      RecyclerView rvUpper = rootView.findViewById(id);
      if (rvUpper == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_close_split;
      TextView tvCloseSplit = rootView.findViewById(id);
      if (tvCloseSplit == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language_en;
      TextView tvLanguageEn = rootView.findViewById(id);
      if (tvLanguageEn == null) {
        break missingId;
      }

      id = R.id.tv_scene_name;
      TextView tvSceneName = rootView.findViewById(id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.wxVoiceButton1;
      WXVoiceButton wxVoiceButton1 = rootView.findViewById(id);
      if (wxVoiceButton1 == null) {
        break missingId;
      }

      id = R.id.wxVoiceButton2;
      WXVoiceButton wxVoiceButton2 = rootView.findViewById(id);
      if (wxVoiceButton2 == null) {
        break missingId;
      }

      id = R.id.wxVoiceButton3;
      WXVoiceButton wxVoiceButton3 = rootView.findViewById(id);
      if (wxVoiceButton3 == null) {
        break missingId;
      }

      id = R.id.wxVoiceButton4;
      WXVoiceButton wxVoiceButton4 = rootView.findViewById(id);
      if (wxVoiceButton4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout, and only
      // after every lookup has succeeded.
      return new ActivityTranslateAudioBinding((RelativeLayout) rootView, back,
          binding_includeToolbar, llyDoSwitch, llyDuration, llyLowerPart, llyScene, llyUpperPart,
          llyVoice, rlyEarphones, rlyOrdinary, rlyPhoneBluetooth, rlyPhones, rlySplitScreen, rvLower,
          rvPhones, rvUpper, title, tvCloseSplit, tvHeader, tvLanguage, tvLanguageEn, tvSceneName,
          wxVoiceButton1, wxVoiceButton2, wxVoiceButton3, wxVoiceButton4);
    }
    // Converts the int id into its full resource name, such as com.fm.mxemail:id/rv_phones, so the
    // message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
