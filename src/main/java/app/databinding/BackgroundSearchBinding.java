/*
 * Wraps one inflated ConstraintLayout tree in forty-six typed public references plus its root,
 * with no data binding expressions. Callers either use inflate, which builds the tree from
 * R.layout.L0 and optionally attaches it, or hand an existing root straight to bind. bind resolves
 * every child by ID in a fixed order, turns the included subtree into a ShimmerHeaderBinding, and
 * calls the private constructor only once all forty-six are found; the first absent ID aborts with
 * a NullPointerException naming it. The result keeps no other state, and its fields never change
 * after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import video.poster.maker.R;
import video.poster.maker.designer.backgroundsearch.AutoCompleteSearchViewCustom;
import androidx.viewbinding.ViewBindings;

/**
 * Built only by bind through the private constructor, so an instance exists only when every lookup
 * succeeded and each final field is set.
 */
public final class BackgroundSearchBinding {

  /**
   * The top of the tree, kept private and exposed through getRoot; it is the same object bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the child with R.id.k, the first lookup in bind; each field here stores the very
   * object found under the root.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout linearLayoutTop;

  @NonNull
  public final ImageView imageViewTop;

  @NonNull
  public final LinearLayout linearLayoutA;

  @NonNull
  public final LinearLayout linearLayoutB;

  @NonNull
  public final ImageView imageViewB;

  @NonNull
  public final LinearLayout linearLayoutC;

  @NonNull
  public final ImageView imageViewC;

  @NonNull
  public final ImageView imageViewD;

  @NonNull
  public final LinearLayout linearLayoutD;

  @NonNull
  public final LinearLayout linearLayoutE;

  @NonNull
  public final LinearLayout linearLayoutF;

  @NonNull
  public final RelativeLayout relativeLayoutA;

  @NonNull
  public final ConstraintLayout constraintFooter;

  /**
   * The three progress bars come from R.id.D8, R.id.v8 and R.id.E8 in that order; the numbers in
   * their names follow lookup order in bind.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  /**
   * recyclerView1 to recyclerView4 are the views with R.id.g9, R.id.h9, R.id.m9 and R.id.p9
   * respectively.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final RecyclerView recyclerView4;

  @NonNull
  public final LinearLayout linearLayoutG;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final RelativeLayout relativeLayoutB;

  @NonNull
  public final RelativeLayout relativeLayoutC;

  @NonNull
  public final RelativeLayout relativeLayoutD;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  /**
   * Declared as AutoCompleteSearchViewCustom, so the view under R.id.Ha must be that class or a
   * subclass; anything else makes bind throw ClassCastException.
   */
  @NonNull
  public final AutoCompleteSearchViewCustom searchView;

  /**
   * Holds the ShimmerHeaderBinding built from the child with R.id.nb rather than a View; the
   * included layout's own views are reached through it.
   */
  @NonNull
  public final ShimmerHeaderBinding includedBinding;

  @NonNull
  public final RelativeLayout relativeLayoutE;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ConstraintLayout constraintLayoutJ;

  /**
   * The eleven text views follow lookup order as well: textView1 is R.id.Qc and textView11 is
   * R.id.oe, with Rc, Ce, Ge, Se, Vd, Xd, Ue, je and Ve in between.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  /**
   * Only assigns. With forty-seven parameters, many of one type, the call in bind must keep this
   * exact order; swapping two TextViews still compiles but puts the wrong view in each field.
   */
  private BackgroundSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout constraintContent,
      @NonNull CardView cardView, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout linearLayoutTop, @NonNull ImageView imageViewTop,
      @NonNull LinearLayout linearLayoutA, @NonNull LinearLayout linearLayoutB,
      @NonNull ImageView imageViewB, @NonNull LinearLayout linearLayoutC,
      @NonNull ImageView imageViewC, @NonNull ImageView imageViewD,
      @NonNull LinearLayout linearLayoutD, @NonNull LinearLayout linearLayoutE,
      @NonNull LinearLayout linearLayoutF, @NonNull RelativeLayout relativeLayoutA,
      @NonNull ConstraintLayout constraintFooter, @NonNull ProgressBar progressBar1,
      @NonNull ProgressBar progressBar2, @NonNull ProgressBar progressBar3,
      @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2,
      @NonNull RecyclerView recyclerView3, @NonNull RecyclerView recyclerView4,
      @NonNull LinearLayout linearLayoutG, @NonNull LottieAnimationView lottieAnimation,
      @NonNull RelativeLayout relativeLayoutB, @NonNull RelativeLayout relativeLayoutC,
      @NonNull RelativeLayout relativeLayoutD, @NonNull HorizontalScrollView horizontalScroll,
      @NonNull AutoCompleteSearchViewCustom searchView,
      @NonNull ShimmerHeaderBinding includedBinding, @NonNull RelativeLayout relativeLayoutE,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ConstraintLayout constraintLayoutJ,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull TextView textView11) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.constraintContent = constraintContent;
    this.cardView = cardView;
    this.collapsingToolbar = collapsingToolbar;
    this.linearLayoutTop = linearLayoutTop;
    this.imageViewTop = imageViewTop;
    this.linearLayoutA = linearLayoutA;
    this.linearLayoutB = linearLayoutB;
    this.imageViewB = imageViewB;
    this.linearLayoutC = linearLayoutC;
    this.imageViewC = imageViewC;
    this.imageViewD = imageViewD;
    this.linearLayoutD = linearLayoutD;
    this.linearLayoutE = linearLayoutE;
    this.linearLayoutF = linearLayoutF;
    this.relativeLayoutA = relativeLayoutA;
    this.constraintFooter = constraintFooter;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.recyclerView4 = recyclerView4;
    this.linearLayoutG = linearLayoutG;
    this.lottieAnimation = lottieAnimation;
    this.relativeLayoutB = relativeLayoutB;
    this.relativeLayoutC = relativeLayoutC;
    this.relativeLayoutD = relativeLayoutD;
    this.horizontalScroll = horizontalScroll;
    this.searchView = searchView;
    this.includedBinding = includedBinding;
    this.relativeLayoutE = relativeLayoutE;
    this.swipeRefresh = swipeRefresh;
    this.constraintLayoutJ = constraintLayoutJ;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
  }

  /**
   * Returns the root given to bind; every public view field was found under it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters have no
   * container to apply to.
   */
  @NonNull
  public static BackgroundSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static BackgroundSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent; parent
    // still supplies layout parameters, and attaching happens just below.
    View root = inflater.inflate(R.layout.L0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout lacking any required ID throws here, after root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any existing root, not only one from inflate; it must be a ConstraintLayout with all
   * forty-six IDs found under it.
   */
  @NonNull
  public static BackgroundSearchBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its ID still in "id".
    int id;
    missingId: {
      // Each id assignment must come before its lookup; moving one after the lookup would make the
      // error blame the previous view.
      id = R.id.k;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of the wrong class throws ClassCastException instead of breaking out.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.o;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      // Checks run top to bottom and stop at the first null: if R.id.k and R.id.o are found but
      // R.id.B1 is not, id holds R.id.B1 and no later ID is looked up.
      id = R.id.B1;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.K1;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.v3;
      LinearLayout linearLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTop == null) {
        break missingId;
      }

      id = R.id.B3;
      ImageView imageViewTop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTop == null) {
        break missingId;
      }

      id = R.id.T3;
      LinearLayout linearLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutA == null) {
        break missingId;
      }

      id = R.id.n4;
      LinearLayout linearLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutB == null) {
        break missingId;
      }

      id = R.id.r4;
      ImageView imageViewB = ViewBindings.findChildViewById(rootView, id);
      if (imageViewB == null) {
        break missingId;
      }

      id = R.id.w4;
      LinearLayout linearLayoutC = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutC == null) {
        break missingId;
      }

      id = R.id.R4;
      ImageView imageViewC = ViewBindings.findChildViewById(rootView, id);
      if (imageViewC == null) {
        break missingId;
      }

      id = R.id.K5;
      ImageView imageViewD = ViewBindings.findChildViewById(rootView, id);
      if (imageViewD == null) {
        break missingId;
      }

      id = R.id.i7;
      LinearLayout linearLayoutD = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutD == null) {
        break missingId;
      }

      id = R.id.I7;
      LinearLayout linearLayoutE = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutE == null) {
        break missingId;
      }

      id = R.id.J7;
      LinearLayout linearLayoutF = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutF == null) {
        break missingId;
      }

      id = R.id.X7;
      RelativeLayout relativeLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutA == null) {
        break missingId;
      }

      id = R.id.b8;
      ConstraintLayout constraintFooter = ViewBindings.findChildViewById(rootView, id);
      if (constraintFooter == null) {
        break missingId;
      }

      id = R.id.D8;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.v8;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.E8;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.g9;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.h9;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.m9;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = R.id.p9;
      RecyclerView recyclerView4 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView4 == null) {
        break missingId;
      }

      id = R.id.H9;
      LinearLayout linearLayoutG = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutG == null) {
        break missingId;
      }

      id = R.id.da;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.ha;
      RelativeLayout relativeLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutB == null) {
        break missingId;
      }

      id = R.id.ia;
      RelativeLayout relativeLayoutC = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutC == null) {
        break missingId;
      }

      id = R.id.ja;
      RelativeLayout relativeLayoutD = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutD == null) {
        break missingId;
      }

      id = R.id.Ga;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.Ha;
      AutoCompleteSearchViewCustom searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.nb;
      // Fetched as a plain View because the field stores the binding made from it, not the view
      // itself.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Runs only after the null check above, so ShimmerHeaderBinding.bind always receives a view;
      // its result replaces the raw view in the constructor call.
      ShimmerHeaderBinding binding_includedBinding = ShimmerHeaderBinding.bind(includedBinding);

      id = R.id.yb;
      RelativeLayout relativeLayoutE = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutE == null) {
        break missingId;
      }

      id = R.id.Vb;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.sc;
      ConstraintLayout constraintLayoutJ = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutJ == null) {
        break missingId;
      }

      id = R.id.Qc;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.Rc;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.Ce;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.Ge;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.Se;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.Vd;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.Xd;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.Ue;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.je;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.Ve;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.oe;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // Reached only when all forty-six lookups succeeded; the cast of the root happens last, so a
      // root that is not a ConstraintLayout fails with ClassCastException only after every lookup
      // has run.
      return new BackgroundSearchBinding((ConstraintLayout) rootView, imageView, constraintContent,
          cardView, collapsingToolbar, linearLayoutTop, imageViewTop, linearLayoutA, linearLayoutB,
          imageViewB, linearLayoutC, imageViewC, imageViewD, linearLayoutD, linearLayoutE,
          linearLayoutF, relativeLayoutA, constraintFooter, progressBar1, progressBar2, progressBar3,
          recyclerView1, recyclerView2, recyclerView3, recyclerView4, linearLayoutG, lottieAnimation,
          relativeLayoutB, relativeLayoutC, relativeLayoutD, horizontalScroll, searchView,
          binding_includedBinding, relativeLayoutE, swipeRefresh, constraintLayoutJ, textView1,
          textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9,
          textView10, textView11);
    }
    // Reached only through a break. This String missingId is a separate variable from the block
    // label of the same name, and getResourceName turns the int in id into a full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: either every view was found above or this throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
