package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * Binding for fragment_book_result. All thirteen child views are required, and bind fails if any
 * one is absent.
 */
public final class FragmentBookResultBinding implements BindingUtils.RootBinding {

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
   * Typed as a plain View, so the layout may use any view class for this id.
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

  /**
   * Argument order must match the call at the end of bind. Several neighbouring parameters share a
   * type, so a swap would still compile.
   */
  private FragmentBookResultBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBookInfo, @NonNull ConstraintLayout clLoadingPlaceholder,
      @NonNull AppCompatImageView ivArea, @NonNull ImageView ivCover,
      @NonNull View ivHolderFoodResult, @NonNull ImageView ivPlaceHolder,
      @NonNull ImageView ivResultMore, @NonNull LottieAnimationView lavLoading,
      @NonNull LinearLayout llFoodResultArea, @NonNull YoloTextView price,
      @NonNull YoloTextView tvFoodResultArea, @NonNull YoloTextView tvResultContent,
      @NonNull YoloTextView tvTitle) {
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done below when requested, and a null
    // parent with attachToParent true throws.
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
    // Lookups run in field order and stop at the first null. id then still holds that view's id
    // for the error message.
    missingId: {
      id = R.id.cl_book_info;
      ConstraintLayout clBookInfo = (ConstraintLayout) BindingUtils.ChildViews.findChildById(rootView, id);
      if (clBookInfo == null) {
        break missingId;
      }

      id = R.id.cl_loading_placeholder;
      ConstraintLayout clLoadingPlaceholder = (ConstraintLayout) BindingUtils.ChildViews.findChildById(rootView, id);
      if (clLoadingPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_area;
      AppCompatImageView ivArea = (AppCompatImageView) BindingUtils.ChildViews.findChildById(rootView, id);
      if (ivArea == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) BindingUtils.ChildViews.findChildById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_holder_food_result;
      // No cast here, matching the field's plain View type.
      View ivHolderFoodResult = BindingUtils.ChildViews.findChildById(rootView, id);
      if (ivHolderFoodResult == null) {
        break missingId;
      }

      id = R.id.iv_place_holder;
      ImageView ivPlaceHolder = (ImageView) BindingUtils.ChildViews.findChildById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.iv_result_more;
      ImageView ivResultMore = (ImageView) BindingUtils.ChildViews.findChildById(rootView, id);
      if (ivResultMore == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      LottieAnimationView lavLoading = (LottieAnimationView) BindingUtils.ChildViews.findChildById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.ll_food_result_area;
      LinearLayout llFoodResultArea = (LinearLayout) BindingUtils.ChildViews.findChildById(rootView, id);
      if (llFoodResultArea == null) {
        break missingId;
      }

      id = R.id.price;
      YoloTextView price = (YoloTextView) BindingUtils.ChildViews.findChildById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_food_result_area;
      YoloTextView tvFoodResultArea = (YoloTextView) BindingUtils.ChildViews.findChildById(rootView, id);
      if (tvFoodResultArea == null) {
        break missingId;
      }

      id = R.id.tv_result_content;
      YoloTextView tvResultContent = (YoloTextView) BindingUtils.ChildViews.findChildById(rootView, id);
      if (tvResultContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      YoloTextView tvTitle = (YoloTextView) BindingUtils.ChildViews.findChildById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a root of another type throws ClassCastException.
      return new FragmentBookResultBinding((LinearLayout) rootView, clBookInfo,
          clLoadingPlaceholder, ivArea, ivCover, ivHolderFoodResult, ivPlaceHolder, ivResultMore,
          lavLoading, llFoodResultArea, price, tvFoodResultArea, tvResultContent, tvTitle);
    }
    // Converts the numeric id to its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
