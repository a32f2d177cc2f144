/*
 * Binds the activity_quotation_detail layout to typed, final fields so callers can reach its views
 * without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up 83 ids under that root in a fixed alphabetical order and casts each hit to its
 * declared type. It builds the object only when every lookup succeeds; the first miss throws a
 * NullPointerException naming that id. The object holds no other state, and getRoot hands back the
 * root it was built from.
 */
package com.fm.mxemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fm.mxemail.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds one reference per looked-up view plus the root. Every field is final and is set once by
 * the private constructor, so inflate and bind are the only ways to get an instance. Instances are
 * not reused: each bind call searches the tree again and returns a new object, so two bindings
 * over the same root share the same View objects.
 */
public final class ActivityQuotationDetailBinding implements ViewBinding {
    /**
     * The view that bind was given, cast to RelativeLayout. It is private and exposed only through
     * getRoot. If the layout's top element is not a RelativeLayout, that cast throws
     * ClassCastException even though all 83 child lookups have already passed.
     */
    private final RelativeLayout rootView;
    /**
     * First id that bind checks, so a layout without addStar is reported for it no matter what
     * else is missing; bind guarantees this LinearLayout is non-null.
     */
    public final LinearLayout addStar;
    /**
     * RelativeLayout under R.id.agree. If the layout gives that id to another view class, bind
     * fails with ClassCastException rather than with the missing-view message.
     */
    public final RelativeLayout agree;
    /**
     * ImageView under R.id.annex and the third lookup; this class sets no image on it.
     */
    public final ImageView annex;
    /**
     * Material AppBarLayout under R.id.appBar; the layout element must be that class or a subclass
     * for the cast in bind to pass.
     */
    public final AppBarLayout appBar;
    /**
     * LinearLayout under R.id.approveBottom, checked before approveTop because lookups run in
     * alphabetical field order.
     */
    public final LinearLayout approveBottom;
    /**
     * A TextView even though it shares a stem with the LinearLayout approveBottom; each field's
     * type comes from the cast in bind, not from its name.
     */
    public final TextView approveTop;
    /**
     * ImageView under R.id.back. This class attaches no listener, so any click handling has to be
     * set by the caller.
     */
    public final ImageView back;
    /**
     * LinearLayout under R.id.bottom. Like every field it is final, so the reference cannot be
     * redirected after construction, though the view's own properties can still change.
     */
    public final LinearLayout bottom;
    /**
     * Material CollapsingToolbarLayout under R.id.collapsingToolbar, typed as that class so
     * callers can use its methods without casting.
     */
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * TextView under R.id.createTime; bind neither reads nor writes its text.
     */
    public final TextView createTime;
    /**
     * RelativeLayout under R.id.customer, looked up just before customerName and customerTitle
     * only because of alphabetical order.
     */
    public final RelativeLayout customer;
    /**
     * TextView under R.id.customerName, non-null for the life of the binding.
     */
    public final TextView customerName;
    /**
     * TextView under R.id.customerTitle and the thirteenth lookup, so its absence is reported only
     * when the twelve ids before it are all present.
     */
    public final TextView customerTitle;
    /**
     * RelativeLayout under R.id.deliver; imageDeliver is a separate ImageView field found by its
     * own id.
     */
    public final RelativeLayout deliver;
    /**
     * ImageView under R.id.imageAddStar, distinct from the LinearLayout addStar; both must exist
     * for bind to succeed.
     */
    public final ImageView imageAddStar;
    /**
     * ImageView under R.id.imageAgree, separate from the RelativeLayout agree found earlier.
     */
    public final ImageView imageAgree;
    /**
     * ImageView under R.id.imageCopying; llyCopying and txtCopying are looked up separately and
     * can fail on their own.
     */
    public final ImageView imageCopying;
    /**
     * ImageView under R.id.imageDeliver, the eighteenth lookup.
     */
    public final ImageView imageDeliver;
    /**
     * ImageView under R.id.imageMore, distinct from the RelativeLayout more and from
     * imageNormalMore.
     */
    public final ImageView imageMore;
    /**
     * ImageView under R.id.imageNormalMore; the LinearLayout normalMore is a different id with a
     * different declared type.
     */
    public final ImageView imageNormalMore;
    /**
     * ImageView under R.id.imagePrint. print is a LinearLayout and txtPrint a TextView, each with
     * its own id.
     */
    public final ImageView imagePrint;
    /**
     * ImageView under R.id.imageRefuse, paired by name only with the RelativeLayout refuse.
     */
    public final ImageView imageRefuse;
    /**
     * ImageView under R.id.imageRevoke; revoke, revokeBottom and revokeMore are three further
     * separate ids.
     */
    public final ImageView imageRevoke;
    /**
     * ImageView under R.id.imageRevokeMore, checked right after imageRevoke in the lookup order.
     */
    public final ImageView imageRevokeMore;
    /**
     * ImageView under R.id.imageSend; txtSend is its own TextView lookup near the end of bind.
     */
    public final ImageView imageSend;
    /**
     * ImageView under R.id.imageSign, separate from the RelativeLayout sign.
     */
    public final ImageView imageSign;
    /**
     * ImageView under R.id.imageTags, separate from the LinearLayout tags.
     */
    public final ImageView imageTags;
    /**
     * ImageView under R.id.imageUrging. Its null check is folded into the includeToolbar condition
     * in bind, but a miss is still reported under its own id.
     */
    public final ImageView imageUrging;
    /**
     * The one field that does not hold a View: it is the nested binding that
     * LayoutToolbarBinding.bind returns for the view with id includeToolbar.
     */
    public final LayoutToolbarBinding includeToolbar;
    /**
     * ImageView under R.id.iv_rb; the id uses underscores where the field uses camel case.
     */
    public final ImageView ivRb;
    /**
     * RecyclerView under R.id.lage. This class sets no adapter or layout manager on it.
     */
    public final RecyclerView lage;
    /**
     * LinearLayout under R.id.lly_assign, the first of six lly_ ids checked in a row.
     */
    public final LinearLayout llyAssign;
    /**
     * LinearLayout under R.id.lly_business_state; tvBusinessState is a separate TextView id.
     */
    public final LinearLayout llyBusinessState;
    /**
     * LinearLayout under R.id.lly_copying.
     */
    public final LinearLayout llyCopying;
    /**
     * LinearLayout under R.id.lly_edit, non-null once bind returns.
     */
    public final LinearLayout llyEdit;
    /**
     * LinearLayout under R.id.lly_rb; ivRb, tvRb1 and tvRb2 are separate lookups.
     */
    public final LinearLayout llyRb;
    /**
     * LinearLayout under R.id.lly_task; rvTask and rlyBusinessTask are found by their own ids.
     */
    public final LinearLayout llyTask;
    /**
     * LinearLayout under R.id.middle. bind searches from rootView, so nothing here ties
     * middleRecycler, tvMiddleName or tvMiddlePrice to being inside it.
     */
    public final LinearLayout middle;
    /**
     * RecyclerView under R.id.middleRecycler; like the other RecyclerView fields it gets no
     * adapter from this class.
     */
    public final RecyclerView middleRecycler;
    /**
     * RelativeLayout under R.id.more, the fortieth lookup.
     */
    public final RelativeLayout more;
    /**
     * TextView under R.id.name; the field name says nothing about its text, which bind never
     * touches.
     */
    public final TextView name;
    /**
     * LinearLayout under R.id.normalBottom; approveBottom and revokeBottom are other LinearLayouts
     * with their own ids.
     */
    public final LinearLayout normalBottom;
    /**
     * LinearLayout under R.id.normalMore.
     */
    public final LinearLayout normalMore;
    /**
     * RecyclerView under R.id.notes, left without an adapter by this class.
     */
    public final RecyclerView notes;
    /**
     * RelativeLayout under R.id.owner, looked up just before ownerName and ownerTitle.
     */
    public final RelativeLayout owner;
    /**
     * TextView under R.id.ownerName.
     */
    public final TextView ownerName;
    /**
     * TextView under R.id.ownerTitle.
     */
    public final TextView ownerTitle;
    /**
     * LinearLayout under R.id.print.
     */
    public final LinearLayout print;
    /**
     * RecyclerView under R.id.recycler_stage; the field drops the underscore.
     */
    public final RecyclerView recyclerStage;
    /**
     * RecyclerView under R.id.recycler_topping, checked right after recycler_stage.
     */
    public final RecyclerView recyclerTopping;
    /**
     * RelativeLayout under R.id.refuse.
     */
    public final RelativeLayout refuse;
    /**
     * RelativeLayout under R.id.revoke.
     */
    public final RelativeLayout revoke;
    /**
     * LinearLayout under R.id.revokeBottom.
     */
    public final LinearLayout revokeBottom;
    /**
     * RelativeLayout under R.id.revokeMore.
     */
    public final RelativeLayout revokeMore;
    /**
     * RelativeLayout under R.id.rly_business_task.
     */
    public final RelativeLayout rlyBusinessTask;
    /**
     * RelativeLayout under R.id.rly_sales; salesName and salesTitle are separate TextView ids.
     */
    public final RelativeLayout rlySales;
    /**
     * RecyclerView under R.id.rv_task, left without an adapter by this class.
     */
    public final RecyclerView rvTask;
    /**
     * TextView under R.id.salesName.
     */
    public final TextView salesName;
    /**
     * TextView under R.id.salesTitle.
     */
    public final TextView salesTitle;
    /**
     * LinearLayout under R.id.sand; the name is used as the layout defines it.
     */
    public final LinearLayout sand;
    /**
     * RelativeLayout under R.id.sign.
     */
    public final RelativeLayout sign;
    /**
     * ImageView under R.id.star, separate from the TextView tvStar and from imageAddStar.
     */
    public final ImageView star;
    /**
     * TextView under R.id.state; it is a view field, not a status value, and bind leaves its text
     * alone.
     */
    public final TextView state;
    /**
     * Material TabLayout under R.id.tab. This class does not link it to viewpager.
     */
    public final TabLayout tab;
    /**
     * LinearLayout under R.id.tags.
     */
    public final LinearLayout tags;
    /**
     * RelativeLayout under R.id.title.
     */
    public final RelativeLayout title;
    /**
     * RelativeLayout under R.id.top.
     */
    public final RelativeLayout top;
    /**
     * TextView under R.id.tv_business_state.
     */
    public final TextView tvBusinessState;
    /**
     * TextView under R.id.tv_close_business.
     */
    public final TextView tvCloseBusiness;
    /**
     * TextView under R.id.tv_custom_type.
     */
    public final TextView tvCustomType;
    /**
     * TextView under R.id.tv_goods_state.
     */
    public final TextView tvGoodsState;
    /**
     * TextView under R.id.tv_header.
     */
    public final TextView tvHeader;
    /**
     * TextView under R.id.tv_middle_name.
     */
    public final TextView tvMiddleName;
    /**
     * TextView under R.id.tv_middle_price; it holds a view reference, not a number.
     */
    public final TextView tvMiddlePrice;
    /**
     * TextView under R.id.tv_rb1. It shares a type with tvRb2, so only argument order in bind
     * keeps the two apart.
     */
    public final TextView tvRb1;
    /**
     * TextView under R.id.tv_rb2.
     */
    public final TextView tvRb2;
    /**
     * TextView under R.id.tv_restart_business.
     */
    public final TextView tvRestartBusiness;
    /**
     * TextView under R.id.tv_star.
     */
    public final TextView tvStar;
    /**
     * TextView under R.id.txtCopying; unlike the tv_ ids, this id is already camel case.
     */
    public final TextView txtCopying;
    /**
     * TextView under R.id.txtPrint.
     */
    public final TextView txtPrint;
    /**
     * TextView under R.id.txtSend.
     */
    public final TextView txtSend;
    /**
     * RelativeLayout under R.id.urging, the second-to-last lookup.
     */
    public final RelativeLayout urging;
    /**
     * androidx ViewPager under R.id.viewpager and the last id checked. This class gives it no
     * adapter.
     */
    public final ViewPager viewpager;

    /**
     * Private, so bind is its only caller. It stores each argument in the field of the same name
     * and checks nothing, relying on bind to pass only non-null views. Parameters follow the field
     * order exactly, and because many share a type, a misordered argument would compile and land
     * in the wrong field.
     */
    private ActivityQuotationDetailBinding(RelativeLayout rootView, LinearLayout addStar, RelativeLayout agree, ImageView annex, AppBarLayout appBar, LinearLayout approveBottom, TextView approveTop, ImageView back, LinearLayout bottom, CollapsingToolbarLayout collapsingToolbar, TextView createTime, RelativeLayout customer, TextView customerName, TextView customerTitle, RelativeLayout deliver, ImageView imageAddStar, ImageView imageAgree, ImageView imageCopying, ImageView imageDeliver, ImageView imageMore, ImageView imageNormalMore, ImageView imagePrint, ImageView imageRefuse, ImageView imageRevoke, ImageView imageRevokeMore, ImageView imageSend, ImageView imageSign, ImageView imageTags, ImageView imageUrging, LayoutToolbarBinding includeToolbar, ImageView ivRb, RecyclerView lage, LinearLayout llyAssign, LinearLayout llyBusinessState, LinearLayout llyCopying, LinearLayout llyEdit, LinearLayout llyRb, LinearLayout llyTask, LinearLayout middle, RecyclerView middleRecycler, RelativeLayout more, TextView name, LinearLayout normalBottom, LinearLayout normalMore, RecyclerView notes, RelativeLayout owner, TextView ownerName, TextView ownerTitle, LinearLayout print, RecyclerView recyclerStage, RecyclerView recyclerTopping, RelativeLayout refuse, RelativeLayout revoke, LinearLayout revokeBottom, RelativeLayout revokeMore, RelativeLayout rlyBusinessTask, RelativeLayout rlySales, RecyclerView rvTask, TextView salesName, TextView salesTitle, LinearLayout sand, RelativeLayout sign, ImageView star, TextView state, TabLayout tab, LinearLayout tags, RelativeLayout title, RelativeLayout top, TextView tvBusinessState, TextView tvCloseBusiness, TextView tvCustomType, TextView tvGoodsState, TextView tvHeader, TextView tvMiddleName, TextView tvMiddlePrice, TextView tvRb1, TextView tvRb2, TextView tvRestartBusiness, TextView tvStar, TextView txtCopying, TextView txtPrint, TextView txtSend, RelativeLayout urging, ViewPager viewpager) {
        // rootView comes first in both the parameter list and the call in bind; every other
        // assignment follows the alphabetical field order.
        this.rootView = rootView;
        this.addStar = addStar;
        this.agree = agree;
        this.annex = annex;
        this.appBar = appBar;
        this.approveBottom = approveBottom;
        this.approveTop = approveTop;
        this.back = back;
        this.bottom = bottom;
        this.collapsingToolbar = collapsingToolbar;
        this.createTime = createTime;
        this.customer = customer;
        this.customerName = customerName;
        this.customerTitle = customerTitle;
        this.deliver = deliver;
        this.imageAddStar = imageAddStar;
        this.imageAgree = imageAgree;
        this.imageCopying = imageCopying;
        this.imageDeliver = imageDeliver;
        this.imageMore = imageMore;
        this.imageNormalMore = imageNormalMore;
        this.imagePrint = imagePrint;
        this.imageRefuse = imageRefuse;
        this.imageRevoke = imageRevoke;
        this.imageRevokeMore = imageRevokeMore;
        this.imageSend = imageSend;
        this.imageSign = imageSign;
        this.imageTags = imageTags;
        this.imageUrging = imageUrging;
        // The only assignment that stores a binding instead of a View.
        this.includeToolbar = includeToolbar;
        this.ivRb = ivRb;
        this.lage = lage;
        this.llyAssign = llyAssign;
        this.llyBusinessState = llyBusinessState;
        this.llyCopying = llyCopying;
        this.llyEdit = llyEdit;
        this.llyRb = llyRb;
        this.llyTask = llyTask;
        this.middle = middle;
        this.middleRecycler = middleRecycler;
        this.more = more;
        this.name = name;
        this.normalBottom = normalBottom;
        this.normalMore = normalMore;
        this.notes = notes;
        this.owner = owner;
        this.ownerName = ownerName;
        this.ownerTitle = ownerTitle;
        this.print = print;
        this.recyclerStage = recyclerStage;
        this.recyclerTopping = recyclerTopping;
        this.refuse = refuse;
        this.revoke = revoke;
        this.revokeBottom = revokeBottom;
        this.revokeMore = revokeMore;
        this.rlyBusinessTask = rlyBusinessTask;
        this.rlySales = rlySales;
        this.rvTask = rvTask;
        this.salesName = salesName;
        this.salesTitle = salesTitle;
        this.sand = sand;
        this.sign = sign;
        this.star = star;
        this.state = state;
        this.tab = tab;
        this.tags = tags;
        this.title = title;
        this.top = top;
        this.tvBusinessState = tvBusinessState;
        this.tvCloseBusiness = tvCloseBusiness;
        this.tvCustomType = tvCustomType;
        this.tvGoodsState = tvGoodsState;
        this.tvHeader = tvHeader;
        this.tvMiddleName = tvMiddleName;
        this.tvMiddlePrice = tvMiddlePrice;
        this.tvRb1 = tvRb1;
        this.tvRb2 = tvRb2;
        this.tvRestartBusiness = tvRestartBusiness;
        this.tvStar = tvStar;
        this.txtCopying = txtCopying;
        this.txtPrint = txtPrint;
        this.txtSend = txtSend;
        this.urging = urging;
        this.viewpager = viewpager;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, which holds because the
     * constructor only accepts a RelativeLayout. Callers get the same object bind received.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and attachToParent false, so the root is built without parent layout
     * params and left detached; the caller has to place getRoot() somewhere itself.
     */
    public static ActivityQuotationDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params during inflation. Passing false to LayoutInflater
     * keeps the return value the layout's own root, which bind needs, whereas true would make
     * inflate return parent. Attachment is done afterwards with addView when requested.
     * attachToParent true needs a non-null parent, because addView is called on it.
     */
    public static ActivityQuotationDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // R.layout.activity_quotation_detail is the layout whose ids bind expects; inflating any
        // other layout here makes bind throw for the first absent id.
        View root = inflater.inflate(R.layout.activity_quotation_detail, parent, false);
        // The view is added before bind runs, so if bind then throws, the inflated tree stays
        // attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so a binding from inflate and one from bind over the same
        // tree hold the same views.
        return bind(root);
    }

    /**
     * Each step stores its id in id before searching, and each success nests the next check one
     * level deeper; the innermost block returns. A miss skips every remaining block and falls to
     * the throw at the end, where id still holds the id that failed. Because lookups follow
     * alphabetical field order, the message names the first missing view in that order, not
     * necessarily the first in the layout, and further missing ids go unreported until that one is
     * present.
     */
    public static ActivityQuotationDetailBinding bind(View rootView) {
        // Holds only the includeToolbar view, which goes to LayoutToolbarBinding.bind instead of
        // being cast. It is declared up front because the combined check assigns it inside a
        // condition.
        View view;
        // id is reused by every step, and its value when the chain stops is what the error
        // reports.
        int id = R.id.addStar;
        // findViewById searches rootView and all its descendants. The cast runs before the null
        // check, so a view of the wrong class fails here with ClassCastException, while a missing
        // one yields null, which casts without error.
        LinearLayout addStar = (LinearLayout) rootView.findViewById(id);
        // A null here skips the whole chain, so none of the later 82 lookups runs.
        if (addStar != null) {
            // Trace: addStar is found, so id moves to R.id.agree; if agree is absent, the throw
            // reports agree and annex is never searched.
            id = R.id.agree;
            RelativeLayout agree = (RelativeLayout) rootView.findViewById(id);
            if (agree != null) {
                id = R.id.annex;
                ImageView annex = (ImageView) rootView.findViewById(id);
                if (annex != null) {
                    // Only the declared type changes from step to step; here the match must be an
                    // AppBarLayout.
                    id = R.id.appBar;
                    AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
                    if (appBar != null) {
                        // Each successful step overwrites id before its own search, so id never
                        // lags behind the lookup in progress.
                        id = R.id.approveBottom;
                        LinearLayout approveBottom = (LinearLayout) rootView.findViewById(id);
                        if (approveBottom != null) {
                            id = R.id.approveTop;
                            // A view with this id that is not a TextView throws ClassCastException
                            // here and never reaches the message at the end.
                            TextView approveTop = (TextView) rootView.findViewById(id);
                            if (approveTop != null) {
                                id = R.id.back;
                                ImageView back = (ImageView) rootView.findViewById(id);
                                if (back != null) {
                                    id = R.id.bottom;
                                    LinearLayout bottom = (LinearLayout) rootView.findViewById(id);
                                    if (bottom != null) {
                                        id = R.id.collapsingToolbar;
                                        // The cast needs the element with id collapsingToolbar to
                                        // be a CollapsingToolbarLayout or a subclass.
                                        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(id);
                                        if (collapsingToolbar != null) {
                                            id = R.id.createTime;
                                            // createTime is the tenth lookup, reached only after
                                            // nine successes, so which view a broken layout is
                                            // blamed for depends on this fixed order.
                                            TextView createTime = (TextView) rootView.findViewById(id);
                                            if (createTime != null) {
                                                id = R.id.customer;
                                                RelativeLayout customer = (RelativeLayout) rootView.findViewById(id);
                                                if (customer != null) {
                                                    id = R.id.customerName;
                                                    TextView customerName = (TextView) rootView.findViewById(id);
                                                    if (customerName != null) {
                                                        id = R.id.customerTitle;
                                                        TextView customerTitle = (TextView) rootView.findViewById(id);
                                                        if (customerTitle != null) {
                                                            id = R.id.deliver;
                                                            RelativeLayout deliver = (RelativeLayout) rootView.findViewById(id);
                                                            if (deliver != null) {
                                                                id = R.id.imageAddStar;
                                                                // imageAddStar and addStar are independent ids. With
                                                                // addStar present and imageAddStar absent, the chain
                                                                // stops here and the message names imageAddStar.
                                                                ImageView imageAddStar = (ImageView) rootView.findViewById(id);
                                                                if (imageAddStar != null) {
                                                                    id = R.id.imageAgree;
                                                                    ImageView imageAgree = (ImageView) rootView.findViewById(id);
                                                                    if (imageAgree != null) {
                                                                        id = R.id.imageCopying;
                                                                        ImageView imageCopying = (ImageView) rootView.findViewById(id);
                                                                        if (imageCopying != null) {
                                                                            id = R.id.imageDeliver;
                                                                            ImageView imageDeliver = (ImageView) rootView.findViewById(id);
                                                                            if (imageDeliver != null) {
                                                                                id = R.id.imageMore;
                                                                                ImageView imageMore = (ImageView) rootView.findViewById(id);
                                                                                if (imageMore != null) {
                                                                                    id = R.id.imageNormalMore;
                                                                                    ImageView imageNormalMore = (ImageView) rootView.findViewById(id);
                                                                                    if (imageNormalMore != null) {
                                                                                        id = R.id.imagePrint;
                                                                                        ImageView imagePrint = (ImageView) rootView.findViewById(id);
                                                                                        if (imagePrint != null) {
                                                                                            id = R.id.imageRefuse;
                                                                                            ImageView imageRefuse = (ImageView) rootView.findViewById(id);
                                                                                            if (imageRefuse != null) {
                                                                                                id = R.id.imageRevoke;
                                                                                                ImageView imageRevoke = (ImageView) rootView.findViewById(id);
                                                                                                if (imageRevoke != null) {
                                                                                                    id = R.id.imageRevokeMore;
                                                                                                    ImageView imageRevokeMore = (ImageView) rootView.findViewById(id);
                                                                                                    if (imageRevokeMore != null) {
                                                                                                        id = R.id.imageSend;
                                                                                                        ImageView imageSend = (ImageView) rootView.findViewById(id);
                                                                                                        if (imageSend != null) {
                                                                                                            id = R.id.imageSign;
                                                                                                            ImageView imageSign = (ImageView) rootView.findViewById(id);
                                                                                                            if (imageSign != null) {
                                                                                                                id = R.id.imageTags;
                                                                                                                ImageView imageTags = (ImageView) rootView.findViewById(id);
                                                                                                                if (imageTags != null) {
                                                                                                                    id = R.id.imageUrging;
                                                                                                                    // imageUrging is fetched as usual, but its null
                                                                                                                    // check is merged into the next condition instead of
                                                                                                                    // opening its own block.
                                                                                                                    ImageView imageUrging = (ImageView) rootView.findViewById(id);
                                                                                                                    // The && short-circuits. If imageUrging is null, id
                                                                                                                    // is never reassigned and stays R.id.imageUrging, so
                                                                                                                    // the message names imageUrging. If imageUrging
                                                                                                                    // exists but includeToolbar is missing, id has
                                                                                                                    // already become R.id.includeToolbar, and the
                                                                                                                    // message names that.
                                                                                                                    if (imageUrging != null && (view = rootView.findViewById((id = R.id.includeToolbar))) != null) {
                                                                                                                        // Whatever LayoutToolbarBinding.bind checks happens
                                                                                                                        // before ivRb is looked up, and an exception from
                                                                                                                        // that call leaves bind without reaching the message
                                                                                                                        // at the end.
                                                                                                                        LayoutToolbarBinding includeToolbar = LayoutToolbarBinding.bind(view);
                                                                                                                        // From here many ids are snake case (iv_rb) while
                                                                                                                        // the locals and fields are camel case. The pairing
                                                                                                                        // exists only in these lines, so renaming either
                                                                                                                        // side means changing both.
                                                                                                                        id = R.id.iv_rb;
                                                                                                                        ImageView ivRb = (ImageView) rootView.findViewById(id);
                                                                                                                        if (ivRb != null) {
                                                                                                                            id = R.id.lage;
                                                                                                                            // lage is handed over as found; no adapter or layout
                                                                                                                            // manager is set anywhere in bind.
                                                                                                                            RecyclerView lage = (RecyclerView) rootView.findViewById(id);
                                                                                                                            if (lage != null) {
                                                                                                                                id = R.id.lly_assign;
                                                                                                                                // lly_assign through lly_task are six separate
                                                                                                                                // lookups. A layout missing both lly_copying and
                                                                                                                                // lly_edit is reported only for lly_copying, which
                                                                                                                                // comes first.
                                                                                                                                LinearLayout llyAssign = (LinearLayout) rootView.findViewById(id);
                                                                                                                                if (llyAssign != null) {
                                                                                                                                    id = R.id.lly_business_state;
                                                                                                                                    LinearLayout llyBusinessState = (LinearLayout) rootView.findViewById(id);
                                                                                                                                    if (llyBusinessState != null) {
                                                                                                                                        id = R.id.lly_copying;
                                                                                                                                        LinearLayout llyCopying = (LinearLayout) rootView.findViewById(id);
                                                                                                                                        if (llyCopying != null) {
                                                                                                                                            id = R.id.lly_edit;
                                                                                                                                            LinearLayout llyEdit = (LinearLayout) rootView.findViewById(id);
                                                                                                                                            if (llyEdit != null) {
                                                                                                                                                id = R.id.lly_rb;
                                                                                                                                                LinearLayout llyRb = (LinearLayout) rootView.findViewById(id);
                                                                                                                                                if (llyRb != null) {
                                                                                                                                                    id = R.id.lly_task;
                                                                                                                                                    LinearLayout llyTask = (LinearLayout) rootView.findViewById(id);
                                                                                                                                                    if (llyTask != null) {
                                                                                                                                                        id = R.id.middle;
                                                                                                                                                        LinearLayout middle = (LinearLayout) rootView.findViewById(id);
                                                                                                                                                        if (middle != null) {
                                                                                                                                                            id = R.id.middleRecycler;
                                                                                                                                                            // middleRecycler is searched from rootView, not from
                                                                                                                                                            // middle, so it only needs to exist somewhere in the
                                                                                                                                                            // tree.
                                                                                                                                                            RecyclerView middleRecycler = (RecyclerView) rootView.findViewById(id);
                                                                                                                                                            if (middleRecycler != null) {
                                                                                                                                                                id = R.id.more;
                                                                                                                                                                RelativeLayout more = (RelativeLayout) rootView.findViewById(id);
                                                                                                                                                                if (more != null) {
                                                                                                                                                                    id = R.id.name;
                                                                                                                                                                    TextView name = (TextView) rootView.findViewById(id);
                                                                                                                                                                    if (name != null) {
                                                                                                                                                                        id = R.id.normalBottom;
                                                                                                                                                                        LinearLayout normalBottom = (LinearLayout) rootView.findViewById(id);
                                                                                                                                                                        if (normalBottom != null) {
                                                                                                                                                                            id = R.id.normalMore;
                                                                                                                                                                            LinearLayout normalMore = (LinearLayout) rootView.findViewById(id);
                                                                                                                                                                            if (normalMore != null) {
                                                                                                                                                                                id = R.id.notes;
                                                                                                                                                                                // notes is the third RecyclerView found, after lage
                                                                                                                                                                                // and middleRecycler; it is cast like the others and
                                                                                                                                                                                // receives nothing from this class.
                                                                                                                                                                                RecyclerView notes = (RecyclerView) rootView.findViewById(id);
                                                                                                                                                                                if (notes != null) {
                                                                                                                                                                                    id = R.id.owner;
                                                                                                                                                                                    RelativeLayout owner = (RelativeLayout) rootView.findViewById(id);
                                                                                                                                                                                    if (owner != null) {
                                                                                                                                                                                        id = R.id.ownerName;
                                                                                                                                                                                        TextView ownerName = (TextView) rootView.findViewById(id);
                                                                                                                                                                                        if (ownerName != null) {
                                                                                                                                                                                            id = R.id.ownerTitle;
                                                                                                                                                                                            TextView ownerTitle = (TextView) rootView.findViewById(id);
                                                                                                                                                                                            if (ownerTitle != null) {
                                                                                                                                                                                                id = R.id.print;
                                                                                                                                                                                                LinearLayout print = (LinearLayout) rootView.findViewById(id);
                                                                                                                                                                                                if (print != null) {
                                                                                                                                                                                                    id = R.id.recycler_stage;
                                                                                                                                                                                                    // recycler_stage and recycler_topping follow one
                                                                                                                                                                                                    // another; their ids keep the underscore that the
                                                                                                                                                                                                    // fields drop.
                                                                                                                                                                                                    RecyclerView recyclerStage = (RecyclerView) rootView.findViewById(id);
                                                                                                                                                                                                    if (recyclerStage != null) {
                                                                                                                                                                                                        id = R.id.recycler_topping;
                                                                                                                                                                                                        RecyclerView recyclerTopping = (RecyclerView) rootView.findViewById(id);
                                                                                                                                                                                                        if (recyclerTopping != null) {
                                                                                                                                                                                                            id = R.id.refuse;
                                                                                                                                                                                                            RelativeLayout refuse = (RelativeLayout) rootView.findViewById(id);
                                                                                                                                                                                                            if (refuse != null) {
                                                                                                                                                                                                                id = R.id.revoke;
                                                                                                                                                                                                                RelativeLayout revoke = (RelativeLayout) rootView.findViewById(id);
                                                                                                                                                                                                                if (revoke != null) {
                                                                                                                                                                                                                    id = R.id.revokeBottom;
                                                                                                                                                                                                                    LinearLayout revokeBottom = (LinearLayout) rootView.findViewById(id);
                                                                                                                                                                                                                    if (revokeBottom != null) {
                                                                                                                                                                                                                        id = R.id.revokeMore;
                                                                                                                                                                                                                        RelativeLayout revokeMore = (RelativeLayout) rootView.findViewById(id);
                                                                                                                                                                                                                        if (revokeMore != null) {
                                                                                                                                                                                                                            id = R.id.rly_business_task;
                                                                                                                                                                                                                            RelativeLayout rlyBusinessTask = (RelativeLayout) rootView.findViewById(id);
                                                                                                                                                                                                                            if (rlyBusinessTask != null) {
                                                                                                                                                                                                                                id = R.id.rly_sales;
                                                                                                                                                                                                                                RelativeLayout rlySales = (RelativeLayout) rootView.findViewById(id);
                                                                                                                                                                                                                                if (rlySales != null) {
                                                                                                                                                                                                                                    id = R.id.rv_task;
                                                                                                                                                                                                                                    // rv_task, the last RecyclerView lookup, is
                                                                                                                                                                                                                                    // independent of the LinearLayout lly_task found
                                                                                                                                                                                                                                    // earlier.
                                                                                                                                                                                                                                    RecyclerView rvTask = (RecyclerView) rootView.findViewById(id);
                                                                                                                                                                                                                                    if (rvTask != null) {
                                                                                                                                                                                                                                        id = R.id.salesName;
                                                                                                                                                                                                                                        TextView salesName = (TextView) rootView.findViewById(id);
                                                                                                                                                                                                                                        if (salesName != null) {
                                                                                                                                                                                                                                            id = R.id.salesTitle;
                                                                                                                                                                                                                                            TextView salesTitle = (TextView) rootView.findViewById(id);
                                                                                                                                                                                                                                            if (salesTitle != null) {
                                                                                                                                                                                                                                                id = R.id.sand;
                                                                                                                                                                                                                                                LinearLayout sand = (LinearLayout) rootView.findViewById(id);
                                                                                                                                                                                                                                                if (sand != null) {
                                                                                                                                                                                                                                                    id = R.id.sign;
                                                                                                                                                                                                                                                    RelativeLayout sign = (RelativeLayout) rootView.findViewById(id);
                                                                                                                                                                                                                                                    if (sign != null) {
                                                                                                                                                                                                                                                        id = R.id.star;
                                                                                                                                                                                                                                                        ImageView star = (ImageView) rootView.findViewById(id);
                                                                                                                                                                                                                                                        if (star != null) {
                                                                                                                                                                                                                                                            id = R.id.state;
                                                                                                                                                                                                                                                            TextView state = (TextView) rootView.findViewById(id);
                                                                                                                                                                                                                                                            if (state != null) {
                                                                                                                                                                                                                                                                id = R.id.tab;
                                                                                                                                                                                                                                                                // TabLayout is a Material class like appBar and
                                                                                                                                                                                                                                                                // collapsingToolbar; the element with id tab must be
                                                                                                                                                                                                                                                                // one.
                                                                                                                                                                                                                                                                TabLayout tab = (TabLayout) rootView.findViewById(id);
                                                                                                                                                                                                                                                                if (tab != null) {
                                                                                                                                                                                                                                                                    id = R.id.tags;
                                                                                                                                                                                                                                                                    LinearLayout tags = (LinearLayout) rootView.findViewById(id);
                                                                                                                                                                                                                                                                    if (tags != null) {
                                                                                                                                                                                                                                                                        id = R.id.title;
                                                                                                                                                                                                                                                                        RelativeLayout title = (RelativeLayout) rootView.findViewById(id);
                                                                                                                                                                                                                                                                        if (title != null) {
                                                                                                                                                                                                                                                                            id = R.id.top;
                                                                                                                                                                                                                                                                            RelativeLayout top = (RelativeLayout) rootView.findViewById(id);
                                                                                                                                                                                                                                                                            if (top != null) {
                                                                                                                                                                                                                                                                                id = R.id.tv_business_state;
                                                                                                                                                                                                                                                                                // tv_business_state starts a run of eleven tv_
                                                                                                                                                                                                                                                                                // TextView lookups; any one missing ends the chain
                                                                                                                                                                                                                                                                                // with id pointing at it.
                                                                                                                                                                                                                                                                                TextView tvBusinessState = (TextView) rootView.findViewById(id);
                                                                                                                                                                                                                                                                                if (tvBusinessState != null) {
                                                                                                                                                                                                                                                                                    id = R.id.tv_close_business;
                                                                                                                                                                                                                                                                                    TextView tvCloseBusiness = (TextView) rootView.findViewById(id);
                                                                                                                                                                                                                                                                                    if (tvCloseBusiness != null) {
                                                                                                                                                                                                                                                                                        id = R.id.tv_custom_type;
                                                                                                                                                                                                                                                                                        TextView tvCustomType = (TextView) rootView.findViewById(id);
                                                                                                                                                                                                                                                                                        if (tvCustomType != null) {
                                                                                                                                                                                                                                                                                            id = R.id.tv_goods_state;
                                                                                                                                                                                                                                                                                            TextView tvGoodsState = (TextView) rootView.findViewById(id);
                                                                                                                                                                                                                                                                                            if (tvGoodsState != null) {
                                                                                                                                                                                                                                                                                                id = R.id.tv_header;
                                                                                                                                                                                                                                                                                                TextView tvHeader = (TextView) rootView.findViewById(id);
                                                                                                                                                                                                                                                                                                if (tvHeader != null) {
                                                                                                                                                                                                                                                                                                    id = R.id.tv_middle_name;
                                                                                                                                                                                                                                                                                                    TextView tvMiddleName = (TextView) rootView.findViewById(id);
                                                                                                                                                                                                                                                                                                    if (tvMiddleName != null) {
                                                                                                                                                                                                                                                                                                        id = R.id.tv_middle_price;
                                                                                                                                                                                                                                                                                                        TextView tvMiddlePrice = (TextView) rootView.findViewById(id);
                                                                                                                                                                                                                                                                                                        if (tvMiddlePrice != null) {
                                                                                                                                                                                                                                                                                                            id = R.id.tv_rb1;
                                                                                                                                                                                                                                                                                                            // tv_rb1 and tv_rb2 are both TextViews. They are
                                                                                                                                                                                                                                                                                                            // told apart only by their R.id constants here and
                                                                                                                                                                                                                                                                                                            // by their argument positions in the constructor
                                                                                                                                                                                                                                                                                                            // call.
                                                                                                                                                                                                                                                                                                            TextView tvRb1 = (TextView) rootView.findViewById(id);
                                                                                                                                                                                                                                                                                                            if (tvRb1 != null) {
                                                                                                                                                                                                                                                                                                                id = R.id.tv_rb2;
                                                                                                                                                                                                                                                                                                                TextView tvRb2 = (TextView) rootView.findViewById(id);
                                                                                                                                                                                                                                                                                                                if (tvRb2 != null) {
                                                                                                                                                                                                                                                                                                                    id = R.id.tv_restart_business;
                                                                                                                                                                                                                                                                                                                    TextView tvRestartBusiness = (TextView) rootView.findViewById(id);
                                                                                                                                                                                                                                                                                                                    if (tvRestartBusiness != null) {
                                                                                                                                                                                                                                                                                                                        id = R.id.tv_star;
                                                                                                                                                                                                                                                                                                                        TextView tvStar = (TextView) rootView.findViewById(id);
                                                                                                                                                                                                                                                                                                                        if (tvStar != null) {
                                                                                                                                                                                                                                                                                                                            id = R.id.txtCopying;
                                                                                                                                                                                                                                                                                                                            // txtCopying, txtPrint and txtSend are camel case in
                                                                                                                                                                                                                                                                                                                            // the layout too, so their R.id names match their
                                                                                                                                                                                                                                                                                                                            // fields exactly.
                                                                                                                                                                                                                                                                                                                            TextView txtCopying = (TextView) rootView.findViewById(id);
                                                                                                                                                                                                                                                                                                                            if (txtCopying != null) {
                                                                                                                                                                                                                                                                                                                                id = R.id.txtPrint;
                                                                                                                                                                                                                                                                                                                                TextView txtPrint = (TextView) rootView.findViewById(id);
                                                                                                                                                                                                                                                                                                                                if (txtPrint != null) {
                                                                                                                                                                                                                                                                                                                                    id = R.id.txtSend;
                                                                                                                                                                                                                                                                                                                                    TextView txtSend = (TextView) rootView.findViewById(id);
                                                                                                                                                                                                                                                                                                                                    if (txtSend != null) {
                                                                                                                                                                                                                                                                                                                                        id = R.id.urging;
                                                                                                                                                                                                                                                                                                                                        // urging is the 82nd lookup; its absence is reported
                                                                                                                                                                                                                                                                                                                                        // only when every earlier id is present.
                                                                                                                                                                                                                                                                                                                                        RelativeLayout urging = (RelativeLayout) rootView.findViewById(id);
                                                                                                                                                                                                                                                                                                                                        if (urging != null) {
                                                                                                                                                                                                                                                                                                                                            id = R.id.viewpager;
                                                                                                                                                                                                                                                                                                                                            // Last lookup. If viewpager is the only absent id,
                                                                                                                                                                                                                                                                                                                                            // the chain ends with id equal to R.id.viewpager and
                                                                                                                                                                                                                                                                                                                                            // the message names it.
                                                                                                                                                                                                                                                                                                                                            ViewPager viewpager = (ViewPager) rootView.findViewById(id);
                                                                                                                                                                                                                                                                                                                                            // The deepest check: reaching its body means all 83
                                                                                                                                                                                                                                                                                                                                            // lookups returned a view of the right type.
                                                                                                                                                                                                                                                                                                                                            if (viewpager != null) {
                                                                                                                                                                                                                                                                                                                                                // The root is cast to RelativeLayout only now, after
                                                                                                                                                                                                                                                                                                                                                // the searches. Arguments are positional and many
                                                                                                                                                                                                                                                                                                                                                // share a type, so their order must match the
                                                                                                                                                                                                                                                                                                                                                // constructor's parameters exactly; for example,
                                                                                                                                                                                                                                                                                                                                                // swapping tvRb1 and tvRb2 would still compile but
                                                                                                                                                                                                                                                                                                                                                // put each view in the other's field.
                                                                                                                                                                                                                                                                                                                                                return new ActivityQuotationDetailBinding((RelativeLayout) rootView, addStar, agree, annex, appBar, approveBottom, approveTop, back, bottom, collapsingToolbar, createTime, customer, customerName, customerTitle, deliver, imageAddStar, imageAgree, imageCopying, imageDeliver, imageMore, imageNormalMore, imagePrint, imageRefuse, imageRevoke, imageRevokeMore, imageSend, imageSign, imageTags, imageUrging, includeToolbar, ivRb, lage, llyAssign, llyBusinessState, llyCopying, llyEdit, llyRb, llyTask, middle, middleRecycler, more, name, normalBottom, normalMore, notes, owner, ownerName, ownerTitle, print, recyclerStage, recyclerTopping, refuse, revoke, revokeBottom, revokeMore, rlyBusinessTask, rlySales, rvTask, salesName, salesTitle, sand, sign, star, state, tab, tags, title, top, tvBusinessState, tvCloseBusiness, tvCustomType, tvGoodsState, tvHeader, tvMiddleName, tvMiddlePrice, tvRb1, tvRb2, tvRestartBusiness, tvStar, txtCopying, txtPrint, txtSend, urging, viewpager);
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed, with id holding that lookup's constant.
        // getResourceName turns it into the package:type/entry form, for example one ending in
        // id/viewpager when viewpager is the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly filled binding;
        // concat appends the resource name to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
