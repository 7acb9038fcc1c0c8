package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;

/**
 * The views of activity_barcode_stylize (BarcodeStylizeActivity): the QR preview, the two colour
 * tabs with their palette list, cancel and save, the VIP mark and the banner container.
 */
public final class ActivityBarcodeStylizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvForeground;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivPro;

  private ActivityBarcodeStylizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView ivQrCode,
      @NonNull TextView tvForeground, @NonNull TextView tvBackground, @NonNull RecyclerView rvColor,
      @NonNull TextView btnCancel, @NonNull TextView btnSave, @NonNull ImageView ivPro) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.ivQrCode = ivQrCode;
    this.tvForeground = tvForeground;
    this.tvBackground = tvBackground;
    this.rvColor = rvColor;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.ivPro = ivPro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeStylizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeStylizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_barcode_stylize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeStylizeBinding bind(@NonNull View rootView) {
    // After a break, id names the first view that was not found.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_foreground;
      TextView tvForeground = ViewBindings.findChildViewById(rootView, id);
      if (tvForeground == null) {
        break missingId;
      }

      id = R.id.tv_background;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      return new ActivityBarcodeStylizeBinding((ConstraintLayout) rootView, adViewContainer,
          ivQrCode, tvForeground, tvBackground, rvColor, btnCancel, btnSave, ivPro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
