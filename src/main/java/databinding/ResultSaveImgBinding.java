/*
 * Binds the save-image screen layout to typed fields for the ad container, the JPG and PNG choices
 * with their icons, and the save button. inflate builds the tree from
 * R.layout.activity_result_save_img and passes the root to bind. bind finds the six children by id
 * and stops at the first missing one with a NullPointerException naming it. The root is kept as a
 * ConstraintLayout and returned by getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * Binding for activity_result_save_img: the JPG and PNG choices, the save button and the banner.
 */
public final class ResultSaveImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adViewContainer;

  @NonNull
  public final ConstraintLayout btnJpg;

  @NonNull
  public final ConstraintLayout btnPng;

  @NonNull
  public final YoloTextView btnSave;

  @NonNull
  public final AppCompatImageView ivJpgIcon;

  @NonNull
  public final AppCompatImageView ivPngIcon;

  private ResultSaveImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adViewContainer, @NonNull ConstraintLayout btnJpg,
      @NonNull ConstraintLayout btnPng, @NonNull YoloTextView btnSave,
      @NonNull AppCompatImageView ivJpgIcon, @NonNull AppCompatImageView ivPngIcon) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnJpg = btnJpg;
    this.btnPng = btnPng;
    this.btnSave = btnSave;
    this.ivJpgIcon = ivJpgIcon;
    this.ivPngIcon = ivPngIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultSaveImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultSaveImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches the root. attachToParent only triggers the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_result_save_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultSaveImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are missing the error names the
      // earliest, starting with ad_view_container.
      id = R.id.ad_view_container;
      RelativeLayout adViewContainer = (RelativeLayout) ViewBindings.findChildViewById(
          rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btn_jpg;
      // The JPG and PNG choices are cast to ConstraintLayout, so a different view type under these
      // ids throws ClassCastException here.
      ConstraintLayout btnJpg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnJpg == null) {
        break missingId;
      }

      id = R.id.btn_png;
      ConstraintLayout btnPng = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnPng == null) {
        break missingId;
      }

      id = R.id.btn_save;
      YoloTextView btnSave = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_jpg_icon;
      AppCompatImageView ivJpgIcon = (AppCompatImageView) ViewBindings.findChildViewById(
          rootView, id);
      if (ivJpgIcon == null) {
        break missingId;
      }

      id = R.id.iv_png_icon;
      AppCompatImageView ivPngIcon = (AppCompatImageView) ViewBindings.findChildViewById(
          rootView, id);
      if (ivPngIcon == null) {
        break missingId;
      }

      // Built only after all six lookups succeed, so every public field is non-null, as its
      // @NonNull annotation says.
      return new ResultSaveImgBinding((ConstraintLayout) rootView, adViewContainer, btnJpg, btnPng,
          btnSave, ivJpgIcon, ivPngIcon);
    }
    // getResourceName turns the int id into its package:type/name form. A missing btn_save, for
    // instance, gives a message ending in id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
