/*
 * Fills a caller-supplied container with the price history views and hands back typed references
 * to them. inflate adds the merge layout's children straight into parent and then calls bind on
 * that same parent, so the binding's root is the container rather than a view from the layout.
 * bind searches below whatever view it gets for the ten required ids, in a fixed order, and throws
 * naming the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.code.qrscanner.scanResult.widget.LineChatView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * Binding for layout_history_price, a <merge> layout that HistoryPriceLayout inflates into
 * itself: the price chart, its low and high prices, and the no-price state.
 */
public final class LayoutHistoryPriceBinding implements ViewBinding {
  /**
   * The view bind was called with, kept uncast; after inflate it is the parent container, which
   * may hold other views besides these.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final YoloTextView btnAd;

  @NonNull
  public final ConstraintLayout clHistoryPrice;

  @NonNull
  public final ConstraintLayout clNoPrice;

  @NonNull
  public final AppCompatImageView ivPriceIcon;

  @NonNull
  public final LottieAnimationView lottieHistoryPrice;

  @NonNull
  public final LineChatView priceChart;

  @NonNull
  public final YoloTextView tvHint;

  @NonNull
  public final YoloTextView tvMaxPrice;

  @NonNull
  public final YoloTextView tvMinPrice;

  @NonNull
  public final YoloTextView tvTitle;

  private LayoutHistoryPriceBinding(@NonNull View rootView, @NonNull YoloTextView btnAd,
      @NonNull ConstraintLayout clHistoryPrice, @NonNull ConstraintLayout clNoPrice,
      @NonNull AppCompatImageView ivPriceIcon, @NonNull LottieAnimationView lottieHistoryPrice,
      @NonNull LineChatView priceChart, @NonNull YoloTextView tvHint,
      @NonNull YoloTextView tvMaxPrice, @NonNull YoloTextView tvMinPrice,
      @NonNull YoloTextView tvTitle) {
    this.rootView = rootView;
    this.btnAd = btnAd;
    this.clHistoryPrice = clHistoryPrice;
    this.clNoPrice = clNoPrice;
    this.ivPriceIcon = ivPriceIcon;
    this.lottieHistoryPrice = lottieHistoryPrice;
    this.priceChart = priceChart;
    this.tvHint = tvHint;
    this.tvMaxPrice = tvMaxPrice;
    this.tvMinPrice = tvMinPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists because a merge layout has no root of its own and must be inflated
   * into a parent.
   */
  @NonNull
  public static LayoutHistoryPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this check turns a null parent into an
    // immediate error named parent instead of a failure inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A <merge> layout: its views go straight into parent.
    inflater.inflate(R.layout.layout_history_price, parent);
    // Searching parent means views it held before inflation are searched too; children are scanned
    // in order, so an earlier view sharing one of these ids would be returned instead of the new
    // one.
    return bind(parent);
  }

  @NonNull
  public static LayoutHistoryPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_ad;
      YoloTextView btnAd = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAd == null) {
        break missingId;
      }

      id = R.id.cl_history_price;
      ConstraintLayout clHistoryPrice = (ConstraintLayout) ViewBindings.findChildViewById(
          rootView, id);
      if (clHistoryPrice == null) {
        break missingId;
      }

      id = R.id.cl_no_price;
      ConstraintLayout clNoPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNoPrice == null) {
        break missingId;
      }

      id = R.id.iv_price_icon;
      AppCompatImageView ivPriceIcon = (AppCompatImageView) ViewBindings.findChildViewById(
          rootView, id);
      if (ivPriceIcon == null) {
        break missingId;
      }

      id = R.id.lottie_history_price;
      // Checked cast: the layout must declare this id on a LottieAnimationView, otherwise
      // ClassCastException is thrown here.
      LottieAnimationView lottieHistoryPrice = (LottieAnimationView) ViewBindings.findChildViewById(
          rootView, id);
      if (lottieHistoryPrice == null) {
        break missingId;
      }

      id = R.id.price_chart;
      LineChatView priceChart = (LineChatView) ViewBindings.findChildViewById(rootView, id);
      if (priceChart == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      YoloTextView tvHint = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_max_price;
      YoloTextView tvMaxPrice = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPrice == null) {
        break missingId;
      }

      id = R.id.tv_min_price;
      YoloTextView tvMinPrice = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      YoloTextView tvTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any view that contains all ten ids can be bound.
      return new LayoutHistoryPriceBinding(rootView, btnAd, clHistoryPrice, clNoPrice, ivPriceIcon,
          lottieHistoryPrice, priceChart, tvHint, tvMaxPrice, tvMinPrice, tvTitle);
    }
    // id names the first lookup that failed, e.g. R.id.cl_no_price when btn_ad and
    // cl_history_price were found; the remaining lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
