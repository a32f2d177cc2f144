/*
 * Gives typed references to the views of the fragment_briefing layout, so callers can reach each
 * one without their own lookups. Callers get an instance from an inflate overload, which inflates
 * the layout and passes its root to bind, or by calling bind on a root view they already hold.
 * bind finds each view by id under that root and binds the six included progress sections with
 * LayoutBriefingProgressBinding. Only when every lookup succeeds does it call the private
 * constructor, so a built instance never holds a null field. If any lookup fails, no instance is
 * made and a NullPointerException names the absent resource id.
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
import com.fm.mxemail.widget.chart.CustomLineChart;
import com.fm.mxemail.widget.chart.CustomPieChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and set once by the private constructor, so a binding cannot be changed
 * after bind builds it. Each public field's declared type fixes which view classes bind accepts
 * for its id. The root is private and reached only through getRoot, which the ViewBinding
 * interface requires.
 */
public final class FragmentBriefingBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, cast to FrameLayout. bind searches this view's
   * subtree for every other field, and getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The FrameLayout fields from here through flyToTop each come from an id whose snake_case name
   * matches the field, such as fly_part11_time. findViewById's generic result is cast to
   * FrameLayout when bind assigns it. A FrameLayout subclass under that id is accepted, but any
   * other view class fails with ClassCastException inside bind, before an instance exists.
   */
  @NonNull
  public final FrameLayout flyPart11Time;

  @NonNull
  public final FrameLayout flyPart2Currency;

  @NonNull
  public final FrameLayout flyPart2Depart;

  @NonNull
  public final FrameLayout flyPart2Time;

  @NonNull
  public final FrameLayout flyPart4Currency;

  @NonNull
  public final FrameLayout flyPart4Depart;

  @NonNull
  public final FrameLayout flyPart4Time;

  @NonNull
  public final FrameLayout flyToTop;

  /**
   * Holds a nested binding object, not a view. bind builds it with
   * LayoutBriefingProgressBinding.bind from the view it found under include_progressBar1. The raw
   * include view itself is not kept as a field here, so the included layout is reached through
   * this binding's own members.
   */
  @NonNull
  public final LayoutBriefingProgressBinding includeProgressBar1;

  /**
   * Same binding type as includeProgressBar1. The six include fields differ only in the id whose
   * view they were bound from, include_progressBar1 through include_progressBar6, and each id is
   * checked separately in bind.
   */
  @NonNull
  public final LayoutBriefingProgressBinding includeProgressBar2;

  @NonNull
  public final LayoutBriefingProgressBinding includeProgressBar3;

  @NonNull
  public final LayoutBriefingProgressBinding includeProgressBar4;

  @NonNull
  public final LayoutBriefingProgressBinding includeProgressBar5;

  @NonNull
  public final LayoutBriefingProgressBinding includeProgressBar6;

  /**
   * The ImageView fields here, ivMineHeader and ivPart5Rb come from iv_ ids. Any ImageView
   * subclass placed under those ids passes the cast in bind.
   */
  @NonNull
  public final ImageView ivClassifyDown;

  @NonNull
  public final ImageView ivMineHeader;

  @NonNull
  public final ImageView ivPart5Rb;

  /**
   * Declared as CustomLineChart, so the view under line_chart must be that class or a subclass. A
   * stock view there passes the null check and then fails the cast when bind assigns it.
   */
  @NonNull
  public final CustomLineChart lineChart;

  /**
   * The LinearLayout fields run from here to llyTitleTable, each found under an lly_ id. A view
   * that is not a LinearLayout under any of those ids throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout llyBranch;

  @NonNull
  public final LinearLayout llyChartDetail3;

  @NonNull
  public final LinearLayout llyClassify;

  @NonNull
  public final LinearLayout llyInsideTableParent;

  @NonNull
  public final LinearLayout llyMore;

  @NonNull
  public final LinearLayout llyPart1;

  @NonNull
  public final LinearLayout llyPart10;

  @NonNull
  public final LinearLayout llyPart11;

  @NonNull
  public final LinearLayout llyPart11Detail;

  @NonNull
  public final LinearLayout llyPart2;

  @NonNull
  public final LinearLayout llyPart2Detail;

  @NonNull
  public final LinearLayout llyPart3;

  @NonNull
  public final LinearLayout llyPart4;

  @NonNull
  public final LinearLayout llyPart4Detail;

  @NonNull
  public final LinearLayout llyPart5;

  @NonNull
  public final LinearLayout llyPart5More;

  @NonNull
  public final LinearLayout llyPart6;

  @NonNull
  public final LinearLayout llyPart7;

  @NonNull
  public final LinearLayout llyPart7More;

  @NonNull
  public final LinearLayout llyPart8;

  @NonNull
  public final LinearLayout llyPart9;

  @NonNull
  public final LinearLayout llyTitleTable;

  /**
   * Declared as CustomPieChart, with the same cast rule as lineChart: the view under pie_chart
   * must be that class or extend it.
   */
  @NonNull
  public final CustomPieChart pieChart;

  /**
   * rb1, rb2 and rb3 are declared as TextView. Any TextView subclass under rb_1, rb_2 or rb_3
   * satisfies the cast, such as a Button or RadioButton. Code using these fields sees only
   * TextView methods unless it casts again.
   */
  @NonNull
  public final TextView rb1;

  @NonNull
  public final TextView rb2;

  @NonNull
  public final TextView rb3;

  /**
   * Nothing in this class sets an adapter or a layout manager on any RecyclerView field, including
   * this one and the rv fields below. That is left to the code holding the binding.
   */
  @NonNull
  public final RecyclerView recyclePieLegend;

  /**
   * Found under rly_list. Like every field it is looked up from the root's whole subtree, so
   * nesting it inside another bound view is allowed.
   */
  @NonNull
  public final RelativeLayout rlyList;

  /**
   * The RecyclerView fields from rvList through rvPart9 are each checked for presence and cast in
   * bind, in the order they are declared here.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvPart1;

  @NonNull
  public final RecyclerView rvPart11List;

  @NonNull
  public final RecyclerView rvPart2List;

  @NonNull
  public final RecyclerView rvPart4List;

  @NonNull
  public final RecyclerView rvPart5List;

  @NonNull
  public final RecyclerView rvPart6;

  @NonNull
  public final RecyclerView rvPart7;

  @NonNull
  public final RecyclerView rvPart9;

  /**
   * The TabLayout fields, tab, tabPart10, tabPart7, tabPart8 and tabRank, are stored exactly as
   * found. This class adds no tabs and registers no listeners on them.
   */
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TabLayout tabPart10;

  /**
   * The name shares the tab prefix with the TabLayout fields, but the declared type is TextView.
   * bind accepts any TextView under tab_part5_rank1, and TabLayout methods are not available
   * through this field. tabPart5Rank2 below is the same.
   */
  @NonNull
  public final TextView tabPart5Rank1;

  @NonNull
  public final TextView tabPart5Rank2;

  @NonNull
  public final TabLayout tabPart7;

  @NonNull
  public final TabLayout tabPart8;

  @NonNull
  public final TabLayout tabRank;

  /**
   * The TextView fields from here through tvRank are each bound from a tv_ id of matching name.
   * Because they all share one type, swapping two of them in the constructor call would still
   * compile, so their order must be kept in step by hand.
   */
  @NonNull
  public final TextView tvAllProgress;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvHeader1;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final TextView tvHeader3;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNone;

  @NonNull
  public final TextView tvPart10Time;

  @NonNull
  public final TextView tvPart11More;

  @NonNull
  public final TextView tvPart11Time;

  @NonNull
  public final TextView tvPart1Time;

  @NonNull
  public final TextView tvPart2Currency;

  @NonNull
  public final TextView tvPart2Depart;

  @NonNull
  public final TextView tvPart2More;

  @NonNull
  public final TextView tvPart2Time;

  @NonNull
  public final TextView tvPart3Currency;

  @NonNull
  public final TextView tvPart3Depart;

  @NonNull
  public final TextView tvPart3Tab;

  @NonNull
  public final TextView tvPart3Target;

  @NonNull
  public final TextView tvPart3Time;

  @NonNull
  public final TextView tvPart4Currency;

  @NonNull
  public final TextView tvPart4Depart;

  @NonNull
  public final TextView tvPart4More;

  @NonNull
  public final TextView tvPart4Time;

  @NonNull
  public final TextView tvPart5Currency;

  @NonNull
  public final TextView tvPart5Month;

  @NonNull
  public final TextView tvPart5None;

  @NonNull
  public final TextView tvPart5Sort;

  @NonNull
  public final TextView tvPart5Target;

  @NonNull
  public final TextView tvPart5Time;

  @NonNull
  public final TextView tvPart6Name;

  @NonNull
  public final TextView tvPart7Currency;

  @NonNull
  public final TextView tvPart7None;

  @NonNull
  public final TextView tvPart7RankTime;

  @NonNull
  public final TextView tvPart7Sort;

  @NonNull
  public final TextView tvPart7Tab;

  @NonNull
  public final TextView tvPart7Target;

  @NonNull
  public final TextView tvPart7Time;

  @NonNull
  public final TextView tvPart8Name;

  @NonNull
  public final TextView tvPart8Time;

  @NonNull
  public final TextView tvPart9Count;

  @NonNull
  public final TextView tvPart9Name;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvRank;

  /**
   * Declared as plain View, so any view class under view_top passes bind. Only View methods are
   * available through this field without a further cast.
   */
  @NonNull
  public final View viewTop;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has succeeded. Parameters follow the field order, and bind passes its locals by
   * position. Adding a view therefore means a field, a parameter, an assignment, a lookup and an
   * argument, all kept in matching positions.
   */
  private FragmentBriefingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flyPart11Time, @NonNull FrameLayout flyPart2Currency,
      @NonNull FrameLayout flyPart2Depart, @NonNull FrameLayout flyPart2Time,
      @NonNull FrameLayout flyPart4Currency, @NonNull FrameLayout flyPart4Depart,
      @NonNull FrameLayout flyPart4Time, @NonNull FrameLayout flyToTop,
      @NonNull LayoutBriefingProgressBinding includeProgressBar1,
      @NonNull LayoutBriefingProgressBinding includeProgressBar2,
      @NonNull LayoutBriefingProgressBinding includeProgressBar3,
      @NonNull LayoutBriefingProgressBinding includeProgressBar4,
      @NonNull LayoutBriefingProgressBinding includeProgressBar5,
      @NonNull LayoutBriefingProgressBinding includeProgressBar6, @NonNull ImageView ivClassifyDown,
      @NonNull ImageView ivMineHeader, @NonNull ImageView ivPart5Rb,
      @NonNull CustomLineChart lineChart, @NonNull LinearLayout llyBranch,
      @NonNull LinearLayout llyChartDetail3, @NonNull LinearLayout llyClassify,
      @NonNull LinearLayout llyInsideTableParent, @NonNull LinearLayout llyMore,
      @NonNull LinearLayout llyPart1, @NonNull LinearLayout llyPart10,
      @NonNull LinearLayout llyPart11, @NonNull LinearLayout llyPart11Detail,
      @NonNull LinearLayout llyPart2, @NonNull LinearLayout llyPart2Detail,
      @NonNull LinearLayout llyPart3, @NonNull LinearLayout llyPart4,
      @NonNull LinearLayout llyPart4Detail, @NonNull LinearLayout llyPart5,
      @NonNull LinearLayout llyPart5More, @NonNull LinearLayout llyPart6,
      @NonNull LinearLayout llyPart7, @NonNull LinearLayout llyPart7More,
      @NonNull LinearLayout llyPart8, @NonNull LinearLayout llyPart9,
      @NonNull LinearLayout llyTitleTable, @NonNull CustomPieChart pieChart, @NonNull TextView rb1,
      @NonNull TextView rb2, @NonNull TextView rb3, @NonNull RecyclerView recyclePieLegend,
      @NonNull RelativeLayout rlyList, @NonNull RecyclerView rvList, @NonNull RecyclerView rvPart1,
      @NonNull RecyclerView rvPart11List, @NonNull RecyclerView rvPart2List,
      @NonNull RecyclerView rvPart4List, @NonNull RecyclerView rvPart5List,
      @NonNull RecyclerView rvPart6, @NonNull RecyclerView rvPart7, @NonNull RecyclerView rvPart9,
      @NonNull TabLayout tab, @NonNull TabLayout tabPart10, @NonNull TextView tabPart5Rank1,
      @NonNull TextView tabPart5Rank2, @NonNull TabLayout tabPart7, @NonNull TabLayout tabPart8,
      @NonNull TabLayout tabRank, @NonNull TextView tvAllProgress, @NonNull TextView tvBranch,
      @NonNull TextView tvHeader1, @NonNull TextView tvHeader2, @NonNull TextView tvHeader3,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvMore, @NonNull TextView tvNone,
      @NonNull TextView tvPart10Time, @NonNull TextView tvPart11More, @NonNull TextView tvPart11Time,
      @NonNull TextView tvPart1Time, @NonNull TextView tvPart2Currency,
      @NonNull TextView tvPart2Depart, @NonNull TextView tvPart2More, @NonNull TextView tvPart2Time,
      @NonNull TextView tvPart3Currency, @NonNull TextView tvPart3Depart,
      @NonNull TextView tvPart3Tab, @NonNull TextView tvPart3Target, @NonNull TextView tvPart3Time,
      @NonNull TextView tvPart4Currency, @NonNull TextView tvPart4Depart,
      @NonNull TextView tvPart4More, @NonNull TextView tvPart4Time,
      @NonNull TextView tvPart5Currency, @NonNull TextView tvPart5Month,
      @NonNull TextView tvPart5None, @NonNull TextView tvPart5Sort, @NonNull TextView tvPart5Target,
      @NonNull TextView tvPart5Time, @NonNull TextView tvPart6Name,
      @NonNull TextView tvPart7Currency, @NonNull TextView tvPart7None,
      @NonNull TextView tvPart7RankTime, @NonNull TextView tvPart7Sort,
      @NonNull TextView tvPart7Tab, @NonNull TextView tvPart7Target, @NonNull TextView tvPart7Time,
      @NonNull TextView tvPart8Name, @NonNull TextView tvPart8Time, @NonNull TextView tvPart9Count,
      @NonNull TextView tvPart9Name, @NonNull TextView tvPersonName, @NonNull TextView tvRank,
      @NonNull View viewTop) {
    // The constructor makes no null checks. Non-null values come from bind's lookups, and androidx
    // @NonNull annotations only mark that for tools; they do not enforce it at run time.
    this.rootView = rootView;
    this.flyPart11Time = flyPart11Time;
    this.flyPart2Currency = flyPart2Currency;
    this.flyPart2Depart = flyPart2Depart;
    this.flyPart2Time = flyPart2Time;
    this.flyPart4Currency = flyPart4Currency;
    this.flyPart4Depart = flyPart4Depart;
    this.flyPart4Time = flyPart4Time;
    this.flyToTop = flyToTop;
    // Stores the nested binding objects built in bind. The raw include views found there go out of
    // scope when bind returns.
    this.includeProgressBar1 = includeProgressBar1;
    this.includeProgressBar2 = includeProgressBar2;
    this.includeProgressBar3 = includeProgressBar3;
    this.includeProgressBar4 = includeProgressBar4;
    this.includeProgressBar5 = includeProgressBar5;
    this.includeProgressBar6 = includeProgressBar6;
    this.ivClassifyDown = ivClassifyDown;
    this.ivMineHeader = ivMineHeader;
    this.ivPart5Rb = ivPart5Rb;
    this.lineChart = lineChart;
    this.llyBranch = llyBranch;
    this.llyChartDetail3 = llyChartDetail3;
    this.llyClassify = llyClassify;
    this.llyInsideTableParent = llyInsideTableParent;
    this.llyMore = llyMore;
    this.llyPart1 = llyPart1;
    this.llyPart10 = llyPart10;
    this.llyPart11 = llyPart11;
    this.llyPart11Detail = llyPart11Detail;
    this.llyPart2 = llyPart2;
    this.llyPart2Detail = llyPart2Detail;
    this.llyPart3 = llyPart3;
    this.llyPart4 = llyPart4;
    this.llyPart4Detail = llyPart4Detail;
    this.llyPart5 = llyPart5;
    this.llyPart5More = llyPart5More;
    this.llyPart6 = llyPart6;
    this.llyPart7 = llyPart7;
    this.llyPart7More = llyPart7More;
    this.llyPart8 = llyPart8;
    this.llyPart9 = llyPart9;
    this.llyTitleTable = llyTitleTable;
    this.pieChart = pieChart;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.recyclePieLegend = recyclePieLegend;
    this.rlyList = rlyList;
    this.rvList = rvList;
    this.rvPart1 = rvPart1;
    this.rvPart11List = rvPart11List;
    this.rvPart2List = rvPart2List;
    this.rvPart4List = rvPart4List;
    this.rvPart5List = rvPart5List;
    this.rvPart6 = rvPart6;
    this.rvPart7 = rvPart7;
    this.rvPart9 = rvPart9;
    this.tab = tab;
    this.tabPart10 = tabPart10;
    this.tabPart5Rank1 = tabPart5Rank1;
    this.tabPart5Rank2 = tabPart5Rank2;
    this.tabPart7 = tabPart7;
    this.tabPart8 = tabPart8;
    this.tabRank = tabRank;
    this.tvAllProgress = tvAllProgress;
    this.tvBranch = tvBranch;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHeader3 = tvHeader3;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvMore = tvMore;
    this.tvNone = tvNone;
    this.tvPart10Time = tvPart10Time;
    this.tvPart11More = tvPart11More;
    this.tvPart11Time = tvPart11Time;
    this.tvPart1Time = tvPart1Time;
    this.tvPart2Currency = tvPart2Currency;
    this.tvPart2Depart = tvPart2Depart;
    this.tvPart2More = tvPart2More;
    this.tvPart2Time = tvPart2Time;
    this.tvPart3Currency = tvPart3Currency;
    this.tvPart3Depart = tvPart3Depart;
    this.tvPart3Tab = tvPart3Tab;
    this.tvPart3Target = tvPart3Target;
    this.tvPart3Time = tvPart3Time;
    this.tvPart4Currency = tvPart4Currency;
    this.tvPart4Depart = tvPart4Depart;
    this.tvPart4More = tvPart4More;
    this.tvPart4Time = tvPart4Time;
    this.tvPart5Currency = tvPart5Currency;
    this.tvPart5Month = tvPart5Month;
    this.tvPart5None = tvPart5None;
    this.tvPart5Sort = tvPart5Sort;
    this.tvPart5Target = tvPart5Target;
    this.tvPart5Time = tvPart5Time;
    this.tvPart6Name = tvPart6Name;
    this.tvPart7Currency = tvPart7Currency;
    this.tvPart7None = tvPart7None;
    this.tvPart7RankTime = tvPart7RankTime;
    this.tvPart7Sort = tvPart7Sort;
    this.tvPart7Tab = tvPart7Tab;
    this.tvPart7Target = tvPart7Target;
    this.tvPart7Time = tvPart7Time;
    this.tvPart8Name = tvPart8Name;
    this.tvPart8Time = tvPart8Time;
    this.tvPart9Count = tvPart9Count;
    this.tvPart9Name = tvPart9Name;
    this.tvPersonName = tvPersonName;
    this.tvRank = tvRank;
    this.viewTop = viewTop;
  }

  /**
   * Returns the FrameLayout that bind searched, the same instance on every call. When inflate ran
   * with attachToParent true, this is the view that was added to the parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, LayoutInflater builds
   * no layout params for the root, so the root's layout_ attributes are not applied, and the
   * returned root is detached.
   */
  @NonNull
  public static FragmentBriefingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView directly.
   */
  @NonNull
  public static FragmentBriefingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so inflate returns the layout's own root rather than the parent. A
    // non-null parent is still used to build layout params from the root's layout_ attributes.
    // Attaching, if wanted, happens on the next lines with those params already on the root.
    View root = inflater.inflate(R.layout.fragment_briefing, parent, false);
    // The root is added to parent before bind runs. If bind then throws, the root stays attached
    // to parent, and no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root is handed to bind whether or not it was attached. Every lookup and the
    // FrameLayout cast apply to it just as for a direct bind call.
    return bind(root);
  }

  /**
   * Works on any root view, whether it came from inflate or from elsewhere. The root must contain
   * every id looked up below in its own subtree, and it must itself be a FrameLayout for the final
   * cast.
   */
  @NonNull
  public static FragmentBriefingBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block ends in a return, so control leaves it downward only through a break. That
    // sends each failed lookup to the throw after the block. id is declared outside because the
    // locals inside are out of scope there, while id still holds the value of the failing lookup.
    missingId: {
      // Lookups run in a fixed order, and the first null stops the rest. Say both lly_part3 and
      // tv_rank are absent: the lly_part3 check comes first and breaks with id set to it, so only
      // lly_part3 is named and tv_rank is never looked up.
      id = R.id.fly_part11_time;
      // View.findViewById checks rootView itself and then its descendants. If two views share an
      // id, the first one found in that traversal is bound, and this code does not detect the
      // duplicate.
      FrameLayout flyPart11Time = rootView.findViewById(id);
      if (flyPart11Time == null) {
        break missingId;
      }

      id = R.id.fly_part2_currency;
      FrameLayout flyPart2Currency = rootView.findViewById(id);
      if (flyPart2Currency == null) {
        break missingId;
      }

      id = R.id.fly_part2_depart;
      FrameLayout flyPart2Depart = rootView.findViewById(id);
      if (flyPart2Depart == null) {
        break missingId;
      }

      id = R.id.fly_part2_time;
      FrameLayout flyPart2Time = rootView.findViewById(id);
      if (flyPart2Time == null) {
        break missingId;
      }

      id = R.id.fly_part4_currency;
      FrameLayout flyPart4Currency = rootView.findViewById(id);
      if (flyPart4Currency == null) {
        break missingId;
      }

      id = R.id.fly_part4_depart;
      FrameLayout flyPart4Depart = rootView.findViewById(id);
      if (flyPart4Depart == null) {
        break missingId;
      }

      id = R.id.fly_part4_time;
      FrameLayout flyPart4Time = rootView.findViewById(id);
      if (flyPart4Time == null) {
        break missingId;
      }

      id = R.id.fly_to_top;
      FrameLayout flyToTop = rootView.findViewById(id);
      if (flyToTop == null) {
        break missingId;
      }

      // Looked up as a plain View because the view's class comes from the included layout. The
      // include must carry the id include_progressBar1 so this search can find it.
      id = R.id.include_progressBar1;
      View includeProgressBar1 = rootView.findViewById(id);
      if (includeProgressBar1 == null) {
        break missingId;
      }
      // The nested binding is built right away, before any later lookups. If
      // LayoutBriefingProgressBinding.bind throws, the views after this point are never checked.
      LayoutBriefingProgressBinding binding_includeProgressBar1 = LayoutBriefingProgressBinding.bind(includeProgressBar1);

      id = R.id.include_progressBar2;
      View includeProgressBar2 = rootView.findViewById(id);
      if (includeProgressBar2 == null) {
        break missingId;
      }
      LayoutBriefingProgressBinding binding_includeProgressBar2 = LayoutBriefingProgressBinding.bind(includeProgressBar2);

      id = R.id.include_progressBar3;
      View includeProgressBar3 = rootView.findViewById(id);
      if (includeProgressBar3 == null) {
        break missingId;
      }
      LayoutBriefingProgressBinding binding_includeProgressBar3 = LayoutBriefingProgressBinding.bind(includeProgressBar3);

      id = R.id.include_progressBar4;
      View includeProgressBar4 = rootView.findViewById(id);
      if (includeProgressBar4 == null) {
        break missingId;
      }
      LayoutBriefingProgressBinding binding_includeProgressBar4 = LayoutBriefingProgressBinding.bind(includeProgressBar4);

      id = R.id.include_progressBar5;
      View includeProgressBar5 = rootView.findViewById(id);
      if (includeProgressBar5 == null) {
        break missingId;
      }
      LayoutBriefingProgressBinding binding_includeProgressBar5 = LayoutBriefingProgressBinding.bind(includeProgressBar5);

      id = R.id.include_progressBar6;
      View includeProgressBar6 = rootView.findViewById(id);
      if (includeProgressBar6 == null) {
        break missingId;
      }
      LayoutBriefingProgressBinding binding_includeProgressBar6 = LayoutBriefingProgressBinding.bind(includeProgressBar6);

      id = R.id.iv_classify_down;
      ImageView ivClassifyDown = rootView.findViewById(id);
      if (ivClassifyDown == null) {
        break missingId;
      }

      id = R.id.iv_mine_header;
      ImageView ivMineHeader = rootView.findViewById(id);
      if (ivMineHeader == null) {
        break missingId;
      }

      id = R.id.iv_part5_rb;
      ImageView ivPart5Rb = rootView.findViewById(id);
      if (ivPart5Rb == null) {
        break missingId;
      }

      // The cast to CustomLineChart is applied on assignment. A view of the wrong class under
      // line_chart throws ClassCastException here, not the missing-view exception, because the
      // null check only catches an absent id.
      id = R.id.line_chart;
      CustomLineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.lly_branch;
      LinearLayout llyBranch = rootView.findViewById(id);
      if (llyBranch == null) {
        break missingId;
      }

      id = R.id.lly_chart_detail3;
      LinearLayout llyChartDetail3 = rootView.findViewById(id);
      if (llyChartDetail3 == null) {
        break missingId;
      }

      id = R.id.lly_classify;
      LinearLayout llyClassify = rootView.findViewById(id);
      if (llyClassify == null) {
        break missingId;
      }

      id = R.id.lly_inside_table_parent;
      LinearLayout llyInsideTableParent = rootView.findViewById(id);
      if (llyInsideTableParent == null) {
        break missingId;
      }

      id = R.id.lly_more;
      LinearLayout llyMore = rootView.findViewById(id);
      if (llyMore == null) {
        break missingId;
      }

      id = R.id.lly_part1;
      LinearLayout llyPart1 = rootView.findViewById(id);
      if (llyPart1 == null) {
        break missingId;
      }

      id = R.id.lly_part10;
      LinearLayout llyPart10 = rootView.findViewById(id);
      if (llyPart10 == null) {
        break missingId;
      }

      id = R.id.lly_part11;
      LinearLayout llyPart11 = rootView.findViewById(id);
      if (llyPart11 == null) {
        break missingId;
      }

      id = R.id.lly_part11_detail;
      LinearLayout llyPart11Detail = rootView.findViewById(id);
      if (llyPart11Detail == null) {
        break missingId;
      }

      id = R.id.lly_part2;
      LinearLayout llyPart2 = rootView.findViewById(id);
      if (llyPart2 == null) {
        break missingId;
      }

      id = R.id.lly_part2_detail;
      LinearLayout llyPart2Detail = rootView.findViewById(id);
      if (llyPart2Detail == null) {
        break missingId;
      }

      id = R.id.lly_part3;
      LinearLayout llyPart3 = rootView.findViewById(id);
      if (llyPart3 == null) {
        break missingId;
      }

      id = R.id.lly_part4;
      LinearLayout llyPart4 = rootView.findViewById(id);
      if (llyPart4 == null) {
        break missingId;
      }

      id = R.id.lly_part4_detail;
      LinearLayout llyPart4Detail = rootView.findViewById(id);
      if (llyPart4Detail == null) {
        break missingId;
      }

      id = R.id.lly_part5;
      LinearLayout llyPart5 = rootView.findViewById(id);
      if (llyPart5 == null) {
        break missingId;
      }

      id = R.id.lly_part5_more;
      LinearLayout llyPart5More = rootView.findViewById(id);
      if (llyPart5More == null) {
        break missingId;
      }

      id = R.id.lly_part6;
      LinearLayout llyPart6 = rootView.findViewById(id);
      if (llyPart6 == null) {
        break missingId;
      }

      id = R.id.lly_part7;
      LinearLayout llyPart7 = rootView.findViewById(id);
      if (llyPart7 == null) {
        break missingId;
      }

      id = R.id.lly_part7_more;
      LinearLayout llyPart7More = rootView.findViewById(id);
      if (llyPart7More == null) {
        break missingId;
      }

      id = R.id.lly_part8;
      LinearLayout llyPart8 = rootView.findViewById(id);
      if (llyPart8 == null) {
        break missingId;
      }

      id = R.id.lly_part9;
      LinearLayout llyPart9 = rootView.findViewById(id);
      if (llyPart9 == null) {
        break missingId;
      }

      id = R.id.lly_title_table;
      LinearLayout llyTitleTable = rootView.findViewById(id);
      if (llyTitleTable == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      CustomPieChart pieChart = rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      // rb_1 is cast to TextView, so the check passes for any TextView subclass.
      id = R.id.rb_1;
      TextView rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      TextView rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      TextView rb3 = rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.recycle_pie_legend;
      RecyclerView recyclePieLegend = rootView.findViewById(id);
      if (recyclePieLegend == null) {
        break missingId;
      }

      id = R.id.rly_list;
      RelativeLayout rlyList = rootView.findViewById(id);
      if (rlyList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_part1;
      RecyclerView rvPart1 = rootView.findViewById(id);
      if (rvPart1 == null) {
        break missingId;
      }

      id = R.id.rv_part11_list;
      RecyclerView rvPart11List = rootView.findViewById(id);
      if (rvPart11List == null) {
        break missingId;
      }

      id = R.id.rv_part2_list;
      RecyclerView rvPart2List = rootView.findViewById(id);
      if (rvPart2List == null) {
        break missingId;
      }

      id = R.id.rv_part4_list;
      RecyclerView rvPart4List = rootView.findViewById(id);
      if (rvPart4List == null) {
        break missingId;
      }

      id = R.id.rv_part5_list;
      RecyclerView rvPart5List = rootView.findViewById(id);
      if (rvPart5List == null) {
        break missingId;
      }

      id = R.id.rv_part6;
      RecyclerView rvPart6 = rootView.findViewById(id);
      if (rvPart6 == null) {
        break missingId;
      }

      id = R.id.rv_part7;
      RecyclerView rvPart7 = rootView.findViewById(id);
      if (rvPart7 == null) {
        break missingId;
      }

      id = R.id.rv_part9;
      RecyclerView rvPart9 = rootView.findViewById(id);
      if (rvPart9 == null) {
        break missingId;
      }

      // The id resource is named tab and the value is cast to TabLayout. A view of another class
      // under tab fails at this assignment.
      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tab_part10;
      TabLayout tabPart10 = rootView.findViewById(id);
      if (tabPart10 == null) {
        break missingId;
      }

      // Cast to TextView, unlike the TabLayout lookups before and after it.
      id = R.id.tab_part5_rank1;
      TextView tabPart5Rank1 = rootView.findViewById(id);
      if (tabPart5Rank1 == null) {
        break missingId;
      }

      id = R.id.tab_part5_rank2;
      TextView tabPart5Rank2 = rootView.findViewById(id);
      if (tabPart5Rank2 == null) {
        break missingId;
      }

      id = R.id.tab_part7;
      TabLayout tabPart7 = rootView.findViewById(id);
      if (tabPart7 == null) {
        break missingId;
      }

      id = R.id.tab_part8;
      TabLayout tabPart8 = rootView.findViewById(id);
      if (tabPart8 == null) {
        break missingId;
      }

      id = R.id.tab_rank;
      TabLayout tabRank = rootView.findViewById(id);
      if (tabRank == null) {
        break missingId;
      }

      id = R.id.tv_all_progress;
      TextView tvAllProgress = rootView.findViewById(id);
      if (tvAllProgress == null) {
        break missingId;
      }

      id = R.id.tv_branch;
      TextView tvBranch = rootView.findViewById(id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.tv_header1;
      TextView tvHeader1 = rootView.findViewById(id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tv_header2;
      TextView tvHeader2 = rootView.findViewById(id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tv_header3;
      TextView tvHeader3 = rootView.findViewById(id);
      if (tvHeader3 == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = rootView.findViewById(id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_none;
      TextView tvNone = rootView.findViewById(id);
      if (tvNone == null) {
        break missingId;
      }

      id = R.id.tv_part10_time;
      TextView tvPart10Time = rootView.findViewById(id);
      if (tvPart10Time == null) {
        break missingId;
      }

      id = R.id.tv_part11_more;
      TextView tvPart11More = rootView.findViewById(id);
      if (tvPart11More == null) {
        break missingId;
      }

      id = R.id.tv_part11_time;
      TextView tvPart11Time = rootView.findViewById(id);
      if (tvPart11Time == null) {
        break missingId;
      }

      id = R.id.tv_part1_time;
      TextView tvPart1Time = rootView.findViewById(id);
      if (tvPart1Time == null) {
        break missingId;
      }

      id = R.id.tv_part2_currency;
      TextView tvPart2Currency = rootView.findViewById(id);
      if (tvPart2Currency == null) {
        break missingId;
      }

      id = R.id.tv_part2_depart;
      TextView tvPart2Depart = rootView.findViewById(id);
      if (tvPart2Depart == null) {
        break missingId;
      }

      id = R.id.tv_part2_more;
      TextView tvPart2More = rootView.findViewById(id);
      if (tvPart2More == null) {
        break missingId;
      }

      id = R.id.tv_part2_time;
      TextView tvPart2Time = rootView.findViewById(id);
      if (tvPart2Time == null) {
        break missingId;
      }

      id = R.id.tv_part3_currency;
      TextView tvPart3Currency = rootView.findViewById(id);
      if (tvPart3Currency == null) {
        break missingId;
      }

      id = R.id.tv_part3_depart;
      TextView tvPart3Depart = rootView.findViewById(id);
      if (tvPart3Depart == null) {
        break missingId;
      }

      id = R.id.tv_part3_tab;
      TextView tvPart3Tab = rootView.findViewById(id);
      if (tvPart3Tab == null) {
        break missingId;
      }

      id = R.id.tv_part3_target;
      TextView tvPart3Target = rootView.findViewById(id);
      if (tvPart3Target == null) {
        break missingId;
      }

      id = R.id.tv_part3_time;
      TextView tvPart3Time = rootView.findViewById(id);
      if (tvPart3Time == null) {
        break missingId;
      }

      id = R.id.tv_part4_currency;
      TextView tvPart4Currency = rootView.findViewById(id);
      if (tvPart4Currency == null) {
        break missingId;
      }

      id = R.id.tv_part4_depart;
      TextView tvPart4Depart = rootView.findViewById(id);
      if (tvPart4Depart == null) {
        break missingId;
      }

      id = R.id.tv_part4_more;
      TextView tvPart4More = rootView.findViewById(id);
      if (tvPart4More == null) {
        break missingId;
      }

      id = R.id.tv_part4_time;
      TextView tvPart4Time = rootView.findViewById(id);
      if (tvPart4Time == null) {
        break missingId;
      }

      id = R.id.tv_part5_currency;
      TextView tvPart5Currency = rootView.findViewById(id);
      if (tvPart5Currency == null) {
        break missingId;
      }

      id = R.id.tv_part5_month;
      TextView tvPart5Month = rootView.findViewById(id);
      if (tvPart5Month == null) {
        break missingId;
      }

      id = R.id.tv_part5_none;
      TextView tvPart5None = rootView.findViewById(id);
      if (tvPart5None == null) {
        break missingId;
      }

      id = R.id.tv_part5_sort;
      TextView tvPart5Sort = rootView.findViewById(id);
      if (tvPart5Sort == null) {
        break missingId;
      }

      id = R.id.tv_part5_target;
      TextView tvPart5Target = rootView.findViewById(id);
      if (tvPart5Target == null) {
        break missingId;
      }

      id = R.id.tv_part5_time;
      TextView tvPart5Time = rootView.findViewById(id);
      if (tvPart5Time == null) {
        break missingId;
      }

      id = R.id.tv_part6_name;
      TextView tvPart6Name = rootView.findViewById(id);
      if (tvPart6Name == null) {
        break missingId;
      }

      id = R.id.tv_part7_currency;
      TextView tvPart7Currency = rootView.findViewById(id);
      if (tvPart7Currency == null) {
        break missingId;
      }

      id = R.id.tv_part7_none;
      TextView tvPart7None = rootView.findViewById(id);
      if (tvPart7None == null) {
        break missingId;
      }

      id = R.id.tv_part7_rank_time;
      TextView tvPart7RankTime = rootView.findViewById(id);
      if (tvPart7RankTime == null) {
        break missingId;
      }

      id = R.id.tv_part7_sort;
      TextView tvPart7Sort = rootView.findViewById(id);
      if (tvPart7Sort == null) {
        break missingId;
      }

      id = R.id.tv_part7_tab;
      TextView tvPart7Tab = rootView.findViewById(id);
      if (tvPart7Tab == null) {
        break missingId;
      }

      id = R.id.tv_part7_target;
      TextView tvPart7Target = rootView.findViewById(id);
      if (tvPart7Target == null) {
        break missingId;
      }

      id = R.id.tv_part7_time;
      TextView tvPart7Time = rootView.findViewById(id);
      if (tvPart7Time == null) {
        break missingId;
      }

      id = R.id.tv_part8_name;
      TextView tvPart8Name = rootView.findViewById(id);
      if (tvPart8Name == null) {
        break missingId;
      }

      id = R.id.tv_part8_time;
      TextView tvPart8Time = rootView.findViewById(id);
      if (tvPart8Time == null) {
        break missingId;
      }

      id = R.id.tv_part9_count;
      TextView tvPart9Count = rootView.findViewById(id);
      if (tvPart9Count == null) {
        break missingId;
      }

      id = R.id.tv_part9_name;
      TextView tvPart9Name = rootView.findViewById(id);
      if (tvPart9Name == null) {
        break missingId;
      }

      id = R.id.tv_person_name;
      TextView tvPersonName = rootView.findViewById(id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      // Cast only to View, so any view under view_top passes. A null result is the only way this
      // last lookup can fail.
      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView to
      // FrameLayout happens only here. A root of another class that contains all the ids still
      // fails with ClassCastException at this point rather than with the missing-view exception.
      // Arguments are passed in the constructor's parameter order.
      return new FragmentBriefingBinding((FrameLayout) rootView, flyPart11Time, flyPart2Currency,
          flyPart2Depart, flyPart2Time, flyPart4Currency, flyPart4Depart, flyPart4Time, flyToTop,
          binding_includeProgressBar1, binding_includeProgressBar2, binding_includeProgressBar3,
          binding_includeProgressBar4, binding_includeProgressBar5, binding_includeProgressBar6,
          ivClassifyDown, ivMineHeader, ivPart5Rb, lineChart, llyBranch, llyChartDetail3,
          llyClassify, llyInsideTableParent, llyMore, llyPart1, llyPart10, llyPart11,
          llyPart11Detail, llyPart2, llyPart2Detail, llyPart3, llyPart4, llyPart4Detail, llyPart5,
          llyPart5More, llyPart6, llyPart7, llyPart7More, llyPart8, llyPart9, llyTitleTable,
          pieChart, rb1, rb2, rb3, recyclePieLegend, rlyList, rvList, rvPart1, rvPart11List,
          rvPart2List, rvPart4List, rvPart5List, rvPart6, rvPart7, rvPart9, tab, tabPart10,
          tabPart5Rank1, tabPart5Rank2, tabPart7, tabPart8, tabRank, tvAllProgress, tvBranch,
          tvHeader1, tvHeader2, tvHeader3, tvHeaderTitle, tvMore, tvNone, tvPart10Time, tvPart11More,
          tvPart11Time, tvPart1Time, tvPart2Currency, tvPart2Depart, tvPart2More, tvPart2Time,
          tvPart3Currency, tvPart3Depart, tvPart3Tab, tvPart3Target, tvPart3Time, tvPart4Currency,
          tvPart4Depart, tvPart4More, tvPart4Time, tvPart5Currency, tvPart5Month, tvPart5None,
          tvPart5Sort, tvPart5Target, tvPart5Time, tvPart6Name, tvPart7Currency, tvPart7None,
          tvPart7RankTime, tvPart7Sort, tvPart7Tab, tvPart7Target, tvPart7Time, tvPart8Name,
          tvPart8Time, tvPart9Count, tvPart9Name, tvPersonName, tvRank, viewTop);
    }
    // id holds the value set just before the lookup that broke out. For example, if only tv_none
    // was absent, id is R.id.tv_none here. getResourceName turns it into the full name, which ends
    // in id/tv_none, so the message shows an id name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it. The message is the only place the absent view is identified.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
