/*
 * Gives typed access to the views of the activity_scan_count_photo_clip layout. Its root is a
 * ConstraintLayout holding a crop view, a Lottie animation, two text views, a back image and two
 * spacers. Both inflate overloads end in bind, which resolves every child by ID before the private
 * constructor runs, so any instance handed out has all seven references set. A missing child stops
 * binding with a NullPointerException rather than yielding a partial object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;
import com.canhub.cropper.CropImageView;

public final class ActivityScanCountPhotoClipBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as ConstraintLayout because bind casts the passed view to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final YoloTextView next;

  @NonNull
  public final LottieAnimationView pro;

  @NonNull
  public final YoloTextView tips;

  @NonNull
  public final View toolbarSpace;

  @NonNull
  public final CropImageView uCrop;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityScanCountPhotoClipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull Space bottomSpace, @NonNull YoloTextView next,
      @NonNull LottieAnimationView pro, @NonNull YoloTextView tips, @NonNull View toolbarSpace,
      @NonNull CropImageView uCrop) {
    this.rootView = rootView;
    this.back = back;
    this.bottomSpace = bottomSpace;
    this.next = next;
    this.pro = pro;
    this.tips = tips;
    this.toolbarSpace = toolbarSpace;
    this.uCrop = uCrop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCountPhotoClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCountPhotoClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, while false keeps the
    // inflater from attaching it. Attaching, if asked, happens on the next line.
    View root = inflater.inflate(R.layout.activity_scan_count_photo_clip, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCountPhotoClipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed.
      // Lookups stop at the first gap, so if back and uCrop were both missing, the message would
      // name back.
      id = R.id.back;
      // A child found under this ID but of another class makes the cast throw ClassCastException
      // instead of breaking out.
      AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      id = R.id.pro;
      LottieAnimationView pro = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      id = R.id.tips;
      YoloTextView tips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.toolbarSpace;
      View toolbarSpace = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpace == null) {
        break missingId;
      }

      id = R.id.uCrop;
      CropImageView uCrop = (CropImageView) ViewBindings.findChildViewById(rootView, id);
      if (uCrop == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new ActivityScanCountPhotoClipBinding((ConstraintLayout) rootView, back, bottomSpace,
          next, pro, tips, toolbarSpace, uCrop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
