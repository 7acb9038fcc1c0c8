/*
 * Wraps the purchase success layout so callers reach its home and scanner buttons and its top bar.
 * inflate produces the root and bind checks the three children in order, throwing with the first
 * missing id or returning a binding that holds all of them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * Binding for fragment_purchase_sub_vip_success: the thanks page after subscribing.
 */
public final class FragmentPurchaseSubVipSuccessBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the inflated layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView homeButton;

  @NonNull
  public final YoloTextView scannerButton;

  @NonNull
  public final ConstraintLayout topBar;

  private FragmentPurchaseSubVipSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView homeButton, @NonNull YoloTextView scannerButton,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.homeButton = homeButton;
    this.scannerButton = scannerButton;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseSubVipSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached and without a parent's layout params; the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseSubVipSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_purchase_sub_vip_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseSubVipSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.home_button;
      YoloTextView homeButton = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.scanner_button;
      YoloTextView scannerButton = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (scannerButton == null) {
        break missingId;
      }

      // R.id.top_bar has the same value wherever the name is used across the app's layouts, so the
      // search is scoped only by rootView, not by the layout file.
      id = R.id.top_bar;
      ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new FragmentPurchaseSubVipSuccessBinding((ConstraintLayout) rootView, homeButton,
          scannerButton, topBar);
    }
    // Reached with id set to whichever of the three lookups failed first; later ones were never
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
