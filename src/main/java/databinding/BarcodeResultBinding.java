/*
 * Holds typed references to the views of the fragment_barcode_result layout so callers avoid
 * repeated id lookups. Either inflate overload creates the view tree and hands it to bind, which
 * looks up seven required children in a fixed order. It builds the binding only if all seven are
 * present, and otherwise throws a NullPointerException naming the first missing id. Every field is
 * final and set once in the private constructor, so a binding always reflects the tree it was made
 * from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class BarcodeResultBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout codeContainer;

  @NonNull
  public final YoloTextView tvResultCode;

  @NonNull
  public final YoloTextView tvResultCodeContent;

  @NonNull
  public final YoloTextView tvResultLocation;

  @NonNull
  public final YoloTextView tvResultLocationContent;

  @NonNull
  public final YoloTextView tvResultType;

  @NonNull
  public final YoloTextView tvResultTypeContent;

  /**
   * Private so that instances come only from bind, after each child has been found non-null.
   */
  private BarcodeResultBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout codeContainer, @NonNull YoloTextView tvResultCode,
      @NonNull YoloTextView tvResultCodeContent, @NonNull YoloTextView tvResultLocation,
      @NonNull YoloTextView tvResultLocationContent, @NonNull YoloTextView tvResultType,
      @NonNull YoloTextView tvResultTypeContent) {
    this.rootView = rootView;
    this.codeContainer = codeContainer;
    this.tvResultCode = tvResultCode;
    this.tvResultCodeContent = tvResultCodeContent;
    this.tvResultLocation = tvResultLocation;
    this.tvResultLocationContent = tvResultLocationContent;
    this.tvResultType = tvResultType;
    this.tvResultTypeContent = tvResultTypeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params generated from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the root's layout params
    // are generated for it, and attaching is done separately below. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_barcode_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Children are checked in declared order. If both tv_result_code and tv_result_type were
    // absent, the error would name tv_result_code because it is reached first.
    missingId: {
      id = R.id.code_container;
      ConstraintLayout codeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.tv_result_code;
      YoloTextView tvResultCode = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultCode == null) {
        break missingId;
      }

      id = R.id.tv_result_code_content;
      YoloTextView tvResultCodeContent = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultCodeContent == null) {
        break missingId;
      }

      id = R.id.tv_result_location;
      YoloTextView tvResultLocation = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultLocation == null) {
        break missingId;
      }

      id = R.id.tv_result_location_content;
      YoloTextView tvResultLocationContent = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultLocationContent == null) {
        break missingId;
      }

      id = R.id.tv_result_type;
      YoloTextView tvResultType = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultType == null) {
        break missingId;
      }

      id = R.id.tv_result_type_content;
      YoloTextView tvResultTypeContent = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultTypeContent == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a LinearLayout. Any other root type
      // fails here with a ClassCastException rather than the missing-view error.
      return new BarcodeResultBinding((LinearLayout) rootView, codeContainer, tvResultCode,
          tvResultCodeContent, tvResultLocation, tvResultLocationContent, tvResultType,
          tvResultTypeContent);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // tv_result_location yields a message ending in id/tv_result_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
