/*
 * Finds the two ImageViews of this layout by id and holds them with its ConstraintLayout root.
 * inflate creates the layout and passes it to bind, which throws a NullPointerException carrying
 * the name of whichever image view is missing first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.qr.code.scanner.reader.R;

public final class FragmentGenerateQrcodeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGenerateBarcode;

  @NonNull
  public final ImageView ivGenerateQrcode;

  private FragmentGenerateQrcodeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGenerateBarcode, @NonNull ImageView ivGenerateQrcode) {
    this.rootView = rootView;
    this.ivGenerateBarcode = ivGenerateBarcode;
    this.ivGenerateQrcode = ivGenerateQrcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateQrcodeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateQrcodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, is what bind receives; it is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_generate_qrcode_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateQrcodeResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The barcode image is checked before the QR code image, so if both are missing the error
    // names iv_generate_barcode.
    missingId: {
      id = R.id.iv_generate_barcode;
      ImageView ivGenerateBarcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateBarcode == null) {
        break missingId;
      }

      id = R.id.iv_generate_qrcode;
      ImageView ivGenerateQrcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateQrcode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentGenerateQrcodeResultBinding((ConstraintLayout) rootView, ivGenerateBarcode,
          ivGenerateQrcode);
    }
    // The message carries the resource name of the id that failed, taken from the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
