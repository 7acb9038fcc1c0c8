/*
 * Binds the dialog_qr_photo layout, resolving two AppCompatImageViews, back and picture, and
 * wrapping them with the ConstraintLayout root. Both inflate overloads delegate to bind, which
 * throws a NullPointerException naming the first id it cannot find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;

/**
 * @noinspection all
 */
public final class DialogQrPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView picture;

  private DialogQrPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back,
      @NonNull AppCompatImageView picture) {
    this.rootView = rootView;
    this.back = back;
    this.picture = picture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout params; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_qr_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrPhotoBinding bind(@NonNull View rootView) {
    int id;
    // A missing back view breaks out before picture is checked, so only the first absent id is
    // ever reported.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.picture;
      AppCompatImageView picture = ViewBindings.findChildViewById(rootView, R.id.picture);
      if (picture == null) {
        break missingId;
      }

      // Throws ClassCastException if the dialog layout's root is not a ConstraintLayout.
      return new DialogQrPhotoBinding((ConstraintLayout) rootView, back, picture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
