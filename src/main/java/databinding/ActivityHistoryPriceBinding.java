/*
 * Binds the activity_history_price layout: it inflates the layout, finds two image views, a
 * LineChatView and six YoloTextViews by id, and keeps them in final fields next to the
 * ConstraintLayout root. Both inflate overloads end in bind, and callers can also call bind on a
 * view that is already inflated. bind checks the ids in a fixed order and throws a
 * NullPointerException naming the first one that has no view, so any binding it returns has every
 * field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.scanResult.widget.LineChatView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ActivityHistoryPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLowest;

  @NonNull
  public final AppCompatImageView ivRegular;

  @NonNull
  public final LineChatView lineChart;

  @NonNull
  public final YoloTextView lowestPrice;

  @NonNull
  public final YoloTextView regularPrice;

  @NonNull
  public final YoloTextView title;

  @NonNull
  public final YoloTextView tvLowest;

  @NonNull
  public final YoloTextView tvRegular;

  /**
   * Not looked up on its own: the constructor points it at the same view as lowestPrice.
   */
  @NonNull
  public final YoloTextView minPriceText;

  @NonNull
  public final YoloTextView maxPriceText;

  private ActivityHistoryPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLowest, @NonNull AppCompatImageView ivRegular,
      @NonNull LineChatView lineChart, @NonNull YoloTextView lowestPrice,
      @NonNull YoloTextView regularPrice, @NonNull YoloTextView title,
      @NonNull YoloTextView tvLowest, @NonNull YoloTextView tvRegular) {
    this.rootView = rootView;
    this.ivLowest = ivLowest;
    this.ivRegular = ivRegular;
    this.lineChart = lineChart;
    this.lowestPrice = lowestPrice;
    this.regularPrice = regularPrice;
    this.title = title;
    this.tvLowest = tvLowest;
    this.tvRegular = tvRegular;
    // These two fields are aliases, not copies, so text set through minPriceText or lowestPrice
    // lands on one view, and likewise for maxPriceText and regularPrice.
    this.minPriceText = lowestPrice;
    this.maxPriceText = regularPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params. attachToParent
    // then decides the attach step on its own, and passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_history_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path below, with id still set to the
    // id that was not found. Reaching the return means all eight lookups succeeded.
    missingId: {
      id = R.id.iv_lowest;
      AppCompatImageView ivLowest = ViewBindings.findChildViewById(rootView, id);
      if (ivLowest == null) {
        break missingId;
      }

      id = R.id.iv_regular;
      AppCompatImageView ivRegular = ViewBindings.findChildViewById(rootView, id);
      if (ivRegular == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChatView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.lowestPrice;
      YoloTextView lowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (lowestPrice == null) {
        break missingId;
      }

      id = R.id.regularPrice;
      YoloTextView regularPrice = ViewBindings.findChildViewById(rootView, id);
      if (regularPrice == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_lowest;
      YoloTextView tvLowest = ViewBindings.findChildViewById(rootView, id);
      if (tvLowest == null) {
        break missingId;
      }

      id = R.id.tv_regular;
      YoloTextView tvRegular = ViewBindings.findChildViewById(rootView, id);
      if (tvRegular == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ActivityHistoryPriceBinding((ConstraintLayout) rootView, ivLowest, ivRegular,
          lineChart, lowestPrice, regularPrice, title, tvLowest, tvRegular);
    }
    // Example: if iv_lowest and iv_regular are found but lineChart is not, id was last set to
    // R.id.lineChart, so the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
