/*
 * Binds the fragment_product_result layout, a LinearLayout root holding two ConstraintLayouts,
 * image views, a LottieAnimationView, a nested LinearLayout and several text views. inflate loads
 * the layout unattached, adds it to the parent only on request, and passes the root to bind. bind
 * resolves the thirteen children by ID in field order, casting each to its field type. The first
 * null lookup leaves the block with id set to that ID and becomes an exception naming it, so a
 * returned binding always has every field filled.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class FragmentProductResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLoadingPlaceholder;

  @NonNull
  public final ConstraintLayout clProductInfo;

  /**
   * Typed as AppCompatImageView while the other images are ImageView, so the cast in bind throws
   * ClassCastException if the view at iv_area is a plain ImageView.
   */
  @NonNull
  public final AppCompatImageView ivArea;

  @NonNull
  public final ImageView ivCover;

  /**
   * Typed as plain View and stored by bind without a cast, so callers needing ImageView methods
   * must cast it themselves.
   */
  @NonNull
  public final View ivHolderFoodResult;

  @NonNull
  public final ImageView ivPlaceHolder;

  @NonNull
  public final ImageView ivResultMore;

  /**
   * Requires the view at lav_loading to be a LottieAnimationView or a subclass, because bind casts
   * to that class.
   */
  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final LinearLayout llProductResultArea;

  @NonNull
  public final YoloTextView price;

  @NonNull
  public final TextView tvResultArea;

  @NonNull
  public final YoloTextView tvResultContent;

  @NonNull
  public final YoloTextView tvTitle;

  /**
   * Private and called only from bind after every lookup has passed its null check, so all
   * thirteen fields are non-null.
   */
  private FragmentProductResultBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLoadingPlaceholder, @NonNull ConstraintLayout clProductInfo,
      @NonNull AppCompatImageView ivArea, @NonNull ImageView ivCover,
      @NonNull View ivHolderFoodResult, @NonNull ImageView ivPlaceHolder,
      @NonNull ImageView ivResultMore, @NonNull LottieAnimationView lavLoading,
      @NonNull LinearLayout llProductResultArea, @NonNull YoloTextView price,
      @NonNull TextView tvResultArea, @NonNull YoloTextView tvResultContent,
      @NonNull YoloTextView tvTitle) {
    this.rootView = rootView;
    this.clLoadingPlaceholder = clLoadingPlaceholder;
    this.clProductInfo = clProductInfo;
    this.ivArea = ivArea;
    this.ivCover = ivCover;
    this.ivHolderFoodResult = ivHolderFoodResult;
    this.ivPlaceHolder = ivPlaceHolder;
    this.ivResultMore = ivResultMore;
    this.lavLoading = lavLoading;
    this.llProductResultArea = llProductResultArea;
    this.price = price;
    this.tvResultArea = tvResultArea;
    this.tvResultContent = tvResultContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params apply. It then calls addView only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so any break carries out the exact ID that failed.
    missingId: {
      id = R.id.cl_loading_placeholder;
      ConstraintLayout clLoadingPlaceholder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLoadingPlaceholder == null) {
        break missingId;
      }

      id = R.id.cl_product_info;
      ConstraintLayout clProductInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProductInfo == null) {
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
      // A view of another class at lav_loading throws ClassCastException here rather than
      // producing the missing-view message.
      LottieAnimationView lavLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.ll_product_result_area;
      LinearLayout llProductResultArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProductResultArea == null) {
        break missingId;
      }

      id = R.id.price;
      YoloTextView price = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_result_area;
      TextView tvResultArea = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultArea == null) {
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

      // The root must be a LinearLayout; any other class fails this cast after all children were
      // found.
      return new FragmentProductResultBinding((LinearLayout) rootView, clLoadingPlaceholder,
          clProductInfo, ivArea, ivCover, ivHolderFoodResult, ivPlaceHolder, ivResultMore,
          lavLoading, llProductResultArea, price, tvResultArea, tvResultContent, tvTitle);
    }
    // For example, if lav_loading is absent while the seven earlier lookups succeed, id holds
    // R.id.lav_loading and the message ends in id/lav_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
