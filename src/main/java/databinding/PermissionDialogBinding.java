/*
 * Binds the permission dialog layout: a content group, a Lottie animation view, two text views and
 * a plain View, all found under a ConstraintLayout root. inflate builds the layout and hands the
 * root to bind, which looks up each of the five children in turn and passes them to the private
 * constructor. If any is absent, bind throws a NullPointerException naming the first missing id,
 * and no binding is created.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LottieAnimationView ivTopImg;

  @NonNull
  public final YoloTextView tvAllow;

  @NonNull
  public final YoloTextView tvWatchWholeAd;

  /**
   * Kept as a plain View, so its lookup needs no cast and any view type with this id is accepted.
   */
  @NonNull
  public final View vUnlockCompletePopupBottomBg;

  private PermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull LottieAnimationView ivTopImg,
      @NonNull YoloTextView tvAllow, @NonNull YoloTextView tvWatchWholeAd,
      @NonNull View vUnlockCompletePopupBottomBg) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivTopImg = ivTopImg;
    this.tvAllow = tvAllow;
    this.tvWatchWholeAd = tvWatchWholeAd;
    this.vUnlockCompletePopupBottomBg = vUnlockCompletePopupBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so layout params fit the parent; attaching is left
    // to the addView below, which requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Every break leaves id at the value that was just not found; lookups go in
    // constructor-argument order, so an earlier missing view hides later ones.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_top_img;
      LottieAnimationView ivTopImg = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.tv_allow;
      YoloTextView tvAllow = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tv_watch_whole_ad;
      YoloTextView tvWatchWholeAd = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchWholeAd == null) {
        break missingId;
      }

      id = R.id.v_unlock_complete_popup_bottom_bg;
      View vUnlockCompletePopupBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vUnlockCompletePopupBottomBg == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so bind accepts only a root of that type.
      return new PermissionDialogBinding((ConstraintLayout) rootView, clContent, ivTopImg, tvAllow,
          tvWatchWholeAd, vUnlockCompletePopupBottomBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
