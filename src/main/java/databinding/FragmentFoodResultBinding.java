/*
 * Binds the fragment_food_result layout, a LinearLayout root with sixteen required child views.
 * These include two ConstraintLayout sections, image views with placeholders, a Lottie animation
 * view and YoloTextViews for title, code, area, price, nutrition and details. inflate hands the
 * inflated root to bind, which looks up each child in a fixed order and stops at the first one
 * that is absent. Three extra public fields are second names for objects that other fields already
 * hold, so a change made through either name affects the same view.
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

public final class FragmentFoodResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLoadingPlaceholder;

  @NonNull
  public final ConstraintLayout clTopFoodInfo;

  @NonNull
  public final AppCompatImageView ivArea;

  @NonNull
  public final ImageView ivFoodResult;

  @NonNull
  public final AppCompatImageView ivFoodResultMore;

  /**
   * Declared as a plain View, so bind needs no cast for it and callers get only View methods.
   */
  @NonNull
  public final View ivHolderFoodResult;

  @NonNull
  public final ImageView ivPlaceHolder;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final LinearLayout llFoodResultArea;

  @NonNull
  public final YoloTextView price;

  @NonNull
  public final YoloTextView tvFoodResultArea;

  @NonNull
  public final YoloTextView tvFoodResultCode;

  @NonNull
  public final YoloTextView tvFoodTitle;

  /**
   * Holds the same object as clLoadingPlaceholder, not a separate view; it has no lookup of its
   * own.
   */
  @NonNull
  public final ConstraintLayout layoutLoading;

  /**
   * Holds the same object as clTopFoodInfo.
   */
  @NonNull
  public final ConstraintLayout layoutFoodResult;

  /**
   * Holds the same object as tvFoodResultCode.
   */
  @NonNull
  public final YoloTextView tvFoodCode;

  @NonNull
  public final YoloTextView btnNutritionDetails;

  @NonNull
  public final YoloTextView tvFoodDetails;

  @NonNull
  public final YoloTextView tvNutritionSummary;

  private FragmentFoodResultBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLoadingPlaceholder, @NonNull ConstraintLayout clTopFoodInfo,
      @NonNull AppCompatImageView ivArea, @NonNull ImageView ivFoodResult,
      @NonNull AppCompatImageView ivFoodResultMore, @NonNull View ivHolderFoodResult,
      @NonNull ImageView ivPlaceHolder, @NonNull LottieAnimationView lavLoading,
      @NonNull LinearLayout llFoodResultArea, @NonNull YoloTextView price,
      @NonNull YoloTextView tvFoodResultArea, @NonNull YoloTextView tvFoodResultCode,
      @NonNull YoloTextView tvFoodTitle, @NonNull YoloTextView btnNutritionDetails, @NonNull YoloTextView tvFoodDetails, @NonNull YoloTextView tvNutritionSummary) {
    this.rootView = rootView;
    this.clLoadingPlaceholder = clLoadingPlaceholder;
    this.clTopFoodInfo = clTopFoodInfo;
    this.ivArea = ivArea;
    this.ivFoodResult = ivFoodResult;
    this.ivFoodResultMore = ivFoodResultMore;
    this.ivHolderFoodResult = ivHolderFoodResult;
    this.ivPlaceHolder = ivPlaceHolder;
    this.lavLoading = lavLoading;
    this.llFoodResultArea = llFoodResultArea;
    this.price = price;
    this.tvFoodResultArea = tvFoodResultArea;
    this.tvFoodResultCode = tvFoodResultCode;
    this.tvFoodTitle = tvFoodTitle;
    // These three assignments reuse constructor arguments. That is why the constructor takes
    // sixteen views while the class exposes nineteen view fields.
    this.layoutLoading = clLoadingPlaceholder;
    this.layoutFoodResult = clTopFoodInfo;
    this.tvFoodCode = tvFoodResultCode;
    this.btnNutritionDetails = btnNutritionDetails;
    this.tvFoodDetails = tvFoodDetails;
    this.tvNutritionSummary = tvNutritionSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other bindings: the layout params come from parent, and attaching is a
    // separate, optional step.
    View root = inflater.inflate(R.layout.fragment_food_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      ConstraintLayout clLoadingPlaceholder = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.cl_loading_placeholder);
      if (clLoadingPlaceholder == null) {
        id = R.id.cl_loading_placeholder;
        break missingId;
      }
      ConstraintLayout clTopFoodInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.cl_top_food_info);
      if (clTopFoodInfo == null) {
        id = R.id.cl_top_food_info;
        break missingId;
      }
      AppCompatImageView ivArea = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          R.id.iv_area);
      if (ivArea == null) {
        id = R.id.iv_area;
        break missingId;
      }
      ImageView ivFoodResult = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.iv_food_result);
      if (ivFoodResult == null) {
        id = R.id.iv_food_result;
        break missingId;
      }
      AppCompatImageView ivFoodResultMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          R.id.iv_food_result_more);
      if (ivFoodResultMore == null) {
        id = R.id.iv_food_result_more;
        break missingId;
      }
      // No cast here because the target is declared as View, so a view of any type with this ID is
      // accepted.
      View ivHolderFoodResult = ViewBindings.findChildViewById(rootView,
          R.id.iv_holder_food_result);
      if (ivHolderFoodResult == null) {
        id = R.id.iv_holder_food_result;
        break missingId;
      }
      ImageView ivPlaceHolder = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.iv_place_holder);
      if (ivPlaceHolder == null) {
        id = R.id.iv_place_holder;
        break missingId;
      }
      LottieAnimationView lavLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView,
          R.id.lav_loading);
      if (lavLoading == null) {
        id = R.id.lav_loading;
        break missingId;
      }
      LinearLayout llFoodResultArea = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.ll_food_result_area);
      if (llFoodResultArea == null) {
        id = R.id.ll_food_result_area;
        break missingId;
      }
      YoloTextView price = (YoloTextView) ViewBindings.findChildViewById(rootView,
          R.id.price);
      if (price == null) {
        id = R.id.price;
        break missingId;
      }
      YoloTextView tvFoodResultArea = (YoloTextView) ViewBindings.findChildViewById(rootView,
          R.id.tv_food_result_area);
      if (tvFoodResultArea == null) {
        id = R.id.tv_food_result_area;
        break missingId;
      }
      YoloTextView tvFoodResultCode = (YoloTextView) ViewBindings.findChildViewById(rootView,
          R.id.tv_food_result_code);
      if (tvFoodResultCode == null) {
        id = R.id.tv_food_result_code;
        break missingId;
      }
      YoloTextView tvFoodTitle = (YoloTextView) ViewBindings.findChildViewById(rootView,
          R.id.tv_food_title);
      if (tvFoodTitle == null) {
        id = R.id.tv_food_title;
        break missingId;
      }
      // From here on, id is set before each lookup rather than after a failure. The generic
      // findChildViewById infers YoloTextView from the variable, so the cast is implicit but still
      // applies. When the view is found, the next step simply overwrites id, and after the last
      // success id is never read.
      id = R.id.btn_nutrition_details;
      YoloTextView btnNutritionDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnNutritionDetails == null) {
        break missingId;
      }

      id = R.id.tv_food_details;
      YoloTextView tvFoodDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodDetails == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_summary;
      YoloTextView tvNutritionSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionSummary == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The root cast assumes the layout's top
      // element is a LinearLayout; any other type throws ClassCastException here.
      return new FragmentFoodResultBinding((LinearLayout) rootView, clLoadingPlaceholder,
          clTopFoodInfo, ivArea, ivFoodResult, ivFoodResultMore, ivHolderFoodResult, ivPlaceHolder,
          lavLoading, llFoodResultArea, price, tvFoodResultArea, tvFoodResultCode, tvFoodTitle, btnNutritionDetails, tvFoodDetails, tvNutritionSummary);
    }
    // For example, if tv_food_details were absent, id still holds R.id.tv_food_details, and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
