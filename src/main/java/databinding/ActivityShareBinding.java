/*
 * Binds the share screen layout to typed fields. inflate builds the view tree from the layout
 * resource, can add it to a parent, and passes the root to bind. bind looks up eight child views
 * by id and casts each one to its declared type. A binding is built only when every lookup
 * succeeds, so every public field is non-null once it exists. Otherwise bind throws an exception
 * that names the first missing id. Callers reach the views only through a binding returned by
 * inflate or bind, because the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;


public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView btSaveQrCode;

  @NonNull
  public final YoloTextView btShare;

  @NonNull
  public final ConstraintLayout clMainContent;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView privacyIcon;

  @NonNull
  public final YoloTextView privacyText;

  @NonNull
  public final YoloTextView tvDownload;

  @NonNull
  public final TextView tvSettingAppVersion;

  private ActivityShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView btSaveQrCode, @NonNull YoloTextView btShare,
      @NonNull ConstraintLayout clMainContent, @NonNull ImageView ivQrCode,
      @NonNull ImageView privacyIcon, @NonNull YoloTextView privacyText,
      @NonNull YoloTextView tvDownload, @NonNull TextView tvSettingAppVersion) {
    this.rootView = rootView;
    this.btSaveQrCode = btSaveQrCode;
    this.btShare = btShare;
    this.clMainContent = clMainContent;
    this.ivQrCode = ivQrCode;
    this.privacyIcon = privacyIcon;
    this.privacyText = privacyText;
    this.tvDownload = tvDownload;
    this.tvSettingAppVersion = tvSettingAppVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root's layout params
    // are made from it, and attaching is done by the explicit addView below when asked for.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.bt_save_qr_code;
      // findChildViewById searches the descendants of rootView. The cast assumes the layout
      // declares this id on a view of this type, or it throws ClassCastException.
      YoloTextView btSaveQrCode = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (btSaveQrCode == null) {
        break missingId;
      }

      id = R.id.bt_share;
      YoloTextView btShare = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.cl_main_content;
      ConstraintLayout clMainContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMainContent == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.privacy_icon;
      ImageView privacyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (privacyIcon == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      YoloTextView privacyText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tv_download;
      YoloTextView tvDownload = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_setting_app_version;
      TextView tvSettingAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAppVersion == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a ConstraintLayout. This is
      // reached only after all eight lookups succeed.
      return new ActivityShareBinding((ConstraintLayout) rootView, btSaveQrCode, btShare,
          clMainContent, ivQrCode, privacyIcon, privacyText, tvDownload, tvSettingAppVersion);
    }
    // id still holds the id being checked when the break happened. For example, if bt_share is
    // absent, id is R.id.bt_share and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
