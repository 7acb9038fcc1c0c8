/*
 * Binds the picture-select layout, a FrameLayout holding a picture and its delete icon. inflate
 * builds the tree without attaching through the inflater, optionally adds it to the parent, then
 * calls bind. bind looks up the delete icon first, then the picture, and fails on the first one
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;

public final class LayoutPictureSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDeleteImage;

  @NonNull
  public final ImageView ivPicture;

  private LayoutPictureSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDeleteImage, @NonNull ImageView ivPicture) {
    this.rootView = rootView;
    this.ivDeleteImage = ivDeleteImage;
    this.ivPicture = ivPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPictureSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPictureSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent; parent only
    // shapes the layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_picture_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPictureSelectBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only iv_picture is missing, the first lookup succeeds, id becomes
    // R.id.iv_picture, and the exception names that resource.
    missingId: {
      id = R.id.iv_delete_image;
      ImageView ivDeleteImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteImage == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      return new LayoutPictureSelectBinding((FrameLayout) rootView, ivDeleteImage, ivPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
