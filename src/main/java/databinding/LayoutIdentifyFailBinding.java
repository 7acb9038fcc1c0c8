/*
 * Holds typed references to the R.layout.layout_identify_fail tree. inflate loads the layout and
 * bind looks up six children by ID. bind returns an instance only when all six exist and otherwise
 * throws a NullPointerException naming the first missing ID. The root is exposed twice: as the
 * private root returned by getRoot and as the public rootContainer. Beyond these final view
 * references there is no state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class LayoutIdentifyFailBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root; bind gets it by casting rootView, not through an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final CardView flLottie;

  @NonNull
  public final LottieAnimationView lottieGuide;

  @NonNull
  public final YoloTextView tvGuideContent;

  @NonNull
  public final YoloTextView tvNoQrFound;

  @NonNull
  public final YoloTextView tvScanDemo;

  @NonNull
  public final YoloTextView tvTapToReturn;

  private LayoutIdentifyFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull CardView flLottie,
      @NonNull LottieAnimationView lottieGuide, @NonNull YoloTextView tvGuideContent,
      @NonNull YoloTextView tvNoQrFound, @NonNull YoloTextView tvScanDemo,
      @NonNull YoloTextView tvTapToReturn) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.flLottie = flLottie;
    this.lottieGuide = lottieGuide;
    this.tvGuideContent = tvGuideContent;
    this.tvNoQrFound = tvNoQrFound;
    this.tvScanDemo = tvScanDemo;
    this.tvTapToReturn = tvTapToReturn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIdentifyFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIdentifyFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the returned view is this layout's root; attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_identify_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIdentifyFailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException at once and id is never read.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Lookups run in this order; if both fl_lottie and tv_scan_demo were absent, only fl_lottie
      // is reported, because the first break ends the block.
      id = R.id.fl_lottie;
      CardView flLottie = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (flLottie == null) {
        break missingId;
      }

      id = R.id.lottie_guide;
      LottieAnimationView lottieGuide = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieGuide == null) {
        break missingId;
      }

      id = R.id.tv_guide_content;
      YoloTextView tvGuideContent = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuideContent == null) {
        break missingId;
      }

      id = R.id.tv_no_qr_found;
      YoloTextView tvNoQrFound = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoQrFound == null) {
        break missingId;
      }

      id = R.id.tv_scan_demo;
      YoloTextView tvScanDemo = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScanDemo == null) {
        break missingId;
      }

      id = R.id.tv_tap_to_return;
      YoloTextView tvTapToReturn = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTapToReturn == null) {
        break missingId;
      }

      // The root is cast again here, and it is the same object already held as rootContainer.
      return new LayoutIdentifyFailBinding((ConstraintLayout) rootView, rootContainer, flLottie,
          lottieGuide, tvGuideContent, tvNoQrFound, tvScanDemo, tvTapToReturn);
    }
    // Every break follows an assignment to id, so it names the view not found; getResourceName
    // turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
