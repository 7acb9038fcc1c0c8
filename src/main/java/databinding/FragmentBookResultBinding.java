/*
 * Maps the views of a result layout with a LinearLayout root onto public final fields. inflate
 * creates the view tree and hands it to bind. bind looks up eighteen required child views in a
 * fixed order and builds the binding through the private constructor only when all of them are
 * found. The first child that cannot be found stops the lookups and becomes a NullPointerException
 * naming that view's resource. Three extra fields are aliases set from views that were already
 * looked up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class FragmentBookResultBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBookInfo;

  @NonNull
  public final ConstraintLayout clLoadingPlaceholder;

  @NonNull
  public final AppCompatImageView ivArea;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as a plain View, so bind assigns it without a cast and accepts any view class with this
   * id.
   */
  @NonNull
  public final View ivHolderFoodResult;

  @NonNull
  public final ImageView ivPlaceHolder;

  @NonNull
  public final ImageView ivResultMore;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final LinearLayout llFoodResultArea;

  @NonNull
  public final YoloTextView price;

  @NonNull
  public final YoloTextView tvFoodResultArea;

  @NonNull
  public final YoloTextView tvResultContent;

  @NonNull
  public final YoloTextView tvTitle;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final LinearLayout ratingView;

  @NonNull
  public final YoloTextView tvCodeType;

  @NonNull
  public final YoloTextView tvInfo;

  @NonNull
  public final YoloTextView tvSummary;

  @NonNull
  public final YoloTextView viewDetails;

  /**
   * Private, so instances come only from bind, which passes views already checked for null. The
   * argument order must match the call in bind: many neighbouring parameters share a type, so a
   * swap would still compile.
   */
  private FragmentBookResultBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBookInfo, @NonNull ConstraintLayout clLoadingPlaceholder,
      @NonNull AppCompatImageView ivArea, @NonNull ImageView ivCover,
      @NonNull View ivHolderFoodResult, @NonNull ImageView ivPlaceHolder,
      @NonNull ImageView ivResultMore, @NonNull LottieAnimationView lavLoading,
      @NonNull LinearLayout llFoodResultArea, @NonNull YoloTextView price,
      @NonNull YoloTextView tvFoodResultArea, @NonNull YoloTextView tvResultContent,
      @NonNull YoloTextView tvTitle, @NonNull LinearLayout ratingView, @NonNull YoloTextView tvCodeType, @NonNull YoloTextView tvInfo, @NonNull YoloTextView tvSummary, @NonNull YoloTextView viewDetails) {
    this.rootView = rootView;
    this.clBookInfo = clBookInfo;
    this.clLoadingPlaceholder = clLoadingPlaceholder;
    this.ivArea = ivArea;
    this.ivCover = ivCover;
    this.ivHolderFoodResult = ivHolderFoodResult;
    this.ivPlaceHolder = ivPlaceHolder;
    this.ivResultMore = ivResultMore;
    this.lavLoading = lavLoading;
    this.llFoodResultArea = llFoodResultArea;
    this.price = price;
    this.tvFoodResultArea = tvFoodResultArea;
    this.tvResultContent = tvResultContent;
    this.tvTitle = tvTitle;
    // These three fields share objects with fields set above: loadingLayout is
    // clLoadingPlaceholder, loadingAnimation is lavLoading and detailLayout is clBookInfo. A
    // change made through either name is therefore visible through the other.
    this.loadingLayout = clLoadingPlaceholder;
    this.loadingAnimation = lavLoading;
    this.detailLayout = clBookInfo;
    this.ratingView = ratingView;
    this.tvCodeType = tvCodeType;
    this.tvInfo = tvInfo;
    this.tvSummary = tvSummary;
    this.viewDetails = viewDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is created detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_book_info;
      // The explicit cast checks the found view's class. A view with this id but of another class
      // throws ClassCastException, not the missing-view error.
      ConstraintLayout clBookInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBookInfo == null) {
        break missingId;
      }

      id = R.id.cl_loading_placeholder;
      ConstraintLayout clLoadingPlaceholder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLoadingPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_area;
      AppCompatImageView ivArea = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArea == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_holder_food_result;
      View ivHolderFoodResult = ViewBindings.findChildViewById(rootView, id);
      if (ivHolderFoodResult == null) {
        break missingId;
      }

      id = R.id.iv_place_holder;
      ImageView ivPlaceHolder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.iv_result_more;
      ImageView ivResultMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResultMore == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.ll_food_result_area;
      LinearLayout llFoodResultArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFoodResultArea == null) {
        break missingId;
      }

      id = R.id.price;
      YoloTextView price = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_food_result_area;
      YoloTextView tvFoodResultArea = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFoodResultArea == null) {
        break missingId;
      }

      id = R.id.tv_result_content;
      YoloTextView tvResultContent = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      YoloTextView tvTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.rating_view;
      // From here the lookups rely on the generic return type of findChildViewById instead of an
      // explicit cast. The assignment still checks the view against the declared type and throws
      // the same ClassCastException on a mismatch.
      LinearLayout ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.tv_code_type;
      YoloTextView tvCodeType = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeType == null) {
        break missingId;
      }

      id = R.id.tv_info;
      YoloTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      YoloTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.view_details;
      YoloTextView viewDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewDetails == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view. The root is cast to LinearLayout,
      // so a root of another class fails here.
      return new FragmentBookResultBinding((LinearLayout) rootView, clBookInfo,
          clLoadingPlaceholder, ivArea, ivCover, ivHolderFoodResult, ivPlaceHolder, ivResultMore,
          lavLoading, llFoodResultArea, price, tvFoodResultArea, tvResultContent, tvTitle, ratingView, tvCodeType, tvInfo, tvSummary, viewDetails);
    }
    // For example, if cl_book_info and cl_loading_placeholder are found but iv_area is not, id
    // still holds the iv_area id when control breaks out. getResourceName then returns that view's
    // full resource name, and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
