/*
 * Binds the layout_without_permission layout. inflate builds it, and bind pulls three required
 * children by id. permissionLayout is not a child: it is the root itself, so getRoot() and
 * permissionLayout return the same object. Once built, the binding only hands out these references
 * and holds no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class LayoutWithoutPermissionBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView goSettingButton;

  @NonNull
  public final ConstraintLayout permissionLayout;

  @NonNull
  public final ImageView permissionDenyImage;

  @NonNull
  public final YoloTextView enablePermissionRemindText;

  /**
   * Private; instances exist only after bind has found every view, so no field is null.
   */
  private LayoutWithoutPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView goSettingButton, @NonNull ConstraintLayout permissionLayout,
      @NonNull ImageView permissionDenyImage, @NonNull YoloTextView enablePermissionRemindText) {
    this.rootView = rootView;
    this.goSettingButton = goSettingButton;
    this.permissionLayout = permissionLayout;
    this.permissionDenyImage = permissionDenyImage;
    this.enablePermissionRemindText = enablePermissionRemindText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithoutPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithoutPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Adding to it is a separate step, so the returned
    // root is the inflated layout; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_without_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithoutPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_go_setting;
      YoloTextView goSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (goSettingButton == null) {
        break missingId;
      }

      // The cast comes after the bt_go_setting lookup, so a missing button is reported as a
      // missing view even when the root is not a ConstraintLayout; with the button present, a
      // wrong root type throws ClassCastException here.
      ConstraintLayout permissionLayout = (ConstraintLayout) rootView;

      id = R.id.iv_permission_deny;
      ImageView permissionDenyImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionDenyImage == null) {
        break missingId;
      }

      id = R.id.tv_enable_permission_remind;
      YoloTextView enablePermissionRemindText = ViewBindings.findChildViewById(rootView, id);
      if (enablePermissionRemindText == null) {
        break missingId;
      }

      return new LayoutWithoutPermissionBinding((ConstraintLayout) rootView, goSettingButton,
          permissionLayout, permissionDenyImage, enablePermissionRemindText);
    }
    // Resolves the int id to its resource name, so a missing iv_permission_deny yields a message
    // ending in id/iv_permission_deny.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
