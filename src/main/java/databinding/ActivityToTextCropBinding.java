/*
 * Binds the crop screen's views. bind finds four child views by id (a Space, two YoloTextViews and
 * a CropImageView) and the constructor stores them. It also stores cropImageView as a second name
 * for uCrop and cropButton as a second name for next. inflate builds the layout and always goes
 * through bind, which throws with the name of the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;
import com.canhub.cropper.CropImageView;

public final class ActivityToTextCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final YoloTextView next;

  @NonNull
  public final YoloTextView tips;

  @NonNull
  public final CropImageView uCrop;

  /**
   * Same object as uCrop, so crop settings or results read through either name concern one view.
   */
  @NonNull
  public final CropImageView cropImageView;

  /**
   * Same object as next.
   */
  @NonNull
  public final YoloTextView cropButton;

  private ActivityToTextCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull YoloTextView next, @NonNull YoloTextView tips,
      @NonNull CropImageView uCrop) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.next = next;
    this.tips = tips;
    this.uCrop = uCrop;
    this.cropImageView = uCrop;
    this.cropButton = next;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToTextCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToTextCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching happens below only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_to_text_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToTextCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order is bottomSpace, next, tips, uCrop; the first null stops the rest and leaves id
    // on that view.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.next;
      YoloTextView next = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tips;
      YoloTextView tips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.uCrop;
      CropImageView uCrop = (CropImageView) ViewBindings.findChildViewById(rootView, id);
      if (uCrop == null) {
        break missingId;
      }

      // Reached only when all four views exist; throws ClassCastException unless rootView is a
      // ConstraintLayout.
      return new ActivityToTextCropBinding((ConstraintLayout) rootView, bottomSpace, next, tips,
          uCrop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
