/*
 * Gives typed access to the two YoloTextViews of the view_network_error layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and pass it to bind, which returns a
 * binding only when both children are found and otherwise throws naming the missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class NetworkErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView tvNetworkErrorReload;

  @NonNull
  public final YoloTextView tvNetworkErrorSetting;

  /**
   * Private, so instances come only from bind after both lookups succeed, and neither field is
   * ever null.
   */
  private NetworkErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView tvNetworkErrorReload, @NonNull YoloTextView tvNetworkErrorSetting) {
    this.rootView = rootView;
    this.tvNetworkErrorReload = tvNetworkErrorReload;
    this.tvNetworkErrorSetting = tvNetworkErrorSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. Attaching, when asked, is done by addView on parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.view_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run reload first, then setting; if both views are missing, the message names
    // tv_network_error_reload.
    missingId: {
      id = R.id.tv_network_error_reload;
      YoloTextView tvNetworkErrorReload = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkErrorReload == null) {
        break missingId;
      }

      id = R.id.tv_network_error_setting;
      YoloTextView tvNetworkErrorSetting = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkErrorSetting == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even when both
      // children exist.
      return new NetworkErrorBinding((ConstraintLayout) rootView, tvNetworkErrorReload,
          tvNetworkErrorSetting);
    }
    // getResourceName gives the full package:type/entry form of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
