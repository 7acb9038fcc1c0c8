/*
 * Binds the views of the activity_book_result_details layout to typed final fields so callers
 * avoid repeated lookups. Either inflate overload turns the layout resource into a view tree and
 * hands its root to bind. bind looks up each required child by id in a fixed order and builds the
 * instance through the private constructor only once every lookup has succeeded. If any lookup
 * comes back null, bind throws with the resource name of that id instead of returning a partly
 * filled binding. The root itself must be a ConstraintLayout, since getRoot returns it with that
 * type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.veltania.qr.code.scanner.reader.R;
import com.veltania.code.qrscanner.ui.YoloTextView;

public final class ActivityBookResultDetailsBinding implements ViewBinding {

  /**
   * Root of the inflated tree, held privately and exposed only through getRoot, while the child
   * views are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adViewContainer;

  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final LinearLayout clFoodResultDetails;

  @NonNull
  public final ImageView ivBookResultDetailsIcon;

  @NonNull
  public final ImageView ivBookResultDetailsPlaceholder;

  @NonNull
  public final RecyclerView rvBookResultDetails;

  @NonNull
  public final NestedScrollView svScanResult;

  @NonNull
  public final YoloTextView tvBookResultDetailsTitle;

  @NonNull
  public final YoloTextView tvBookResultTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field it fills is non-null for
   * the life of the binding.
   */
  private ActivityBookResultDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adViewContainer, @NonNull ConstraintLayout clCover,
      @NonNull LinearLayout clFoodResultDetails, @NonNull ImageView ivBookResultDetailsIcon,
      @NonNull ImageView ivBookResultDetailsPlaceholder,
      @NonNull RecyclerView rvBookResultDetails, @NonNull NestedScrollView svScanResult,
      @NonNull YoloTextView tvBookResultDetailsTitle) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.clCover = clCover;
    this.clFoodResultDetails = clFoodResultDetails;
    this.ivBookResultDetailsIcon = ivBookResultDetailsIcon;
    this.ivBookResultDetailsPlaceholder = ivBookResultDetailsPlaceholder;
    this.rvBookResultDetails = rvBookResultDetails;
    this.svScanResult = svScanResult;
    this.tvBookResultDetailsTitle = tvBookResultDetailsTitle;
    this.tvBookResultTitle = tvBookResultDetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookResultDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookResultDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching, when asked, happens in the next step
    // through addView, so inflation and binding run the same way in both cases.
    View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.activity_book_result_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookResultDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when the block is left early it still names the
    // view that was not found.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the exception below. The lookups run in field order, so the first absent view in
    // that order is the one reported.
    missingId: {
      id = R.id.ad_view_container;
      RelativeLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.cl_cover;
      ConstraintLayout clCover = ViewBindings.findChildViewById(rootView, id);
      if (clCover == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.cl_food_result_details;
      LinearLayout clFoodResultDetails = ViewBindings.findChildViewById(rootView, id);
      if (clFoodResultDetails == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.iv_book_result_details_icon;
      ImageView ivBookResultDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBookResultDetailsIcon == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.iv_book_result_details_placeholder;
      ImageView ivBookResultDetailsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivBookResultDetailsPlaceholder == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.rv_book_result_details;
      RecyclerView rvBookResultDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvBookResultDetails == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.sv_scan_result;
      NestedScrollView svScanResult = ViewBindings.findChildViewById(rootView, id);
      if (svScanResult == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.tv_book_result_details_title;
      YoloTextView tvBookResultDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookResultDetailsTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivityBookResultDetailsBinding((ConstraintLayout) rootView, adViewContainer,
          clCover, clFoodResultDetails, ivBookResultDetailsIcon, ivBookResultDetailsPlaceholder,
          rvBookResultDetails, svScanResult, tvBookResultDetailsTitle);
    }
    // Turns the numeric id into its full resource name, of the form package:id/name, so the error
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
