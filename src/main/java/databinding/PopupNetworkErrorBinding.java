/*
 * Binds the network-error popup layout and exposes its error image and its YoloTextView message.
 * Both inflate overloads route the inflated root into bind. bind resolves the image and then the
 * text view by id, and builds the binding only when both are found; otherwise it throws
 * NullPointerException carrying the missing view's resource name.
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

public final class PopupNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNetworkError;

  @NonNull
  public final YoloTextView tvNetworkError;

  private PopupNetworkErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNetworkError, @NonNull YoloTextView tvNetworkError) {
    this.rootView = rootView;
    this.ivNetworkError = ivNetworkError;
    this.tvNetworkError = tvNetworkError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNetworkErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_network_error;
      ImageView ivNetworkError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkError == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      // The cast assumes the layout declares this view as a YoloTextView or a subtype; a view of
      // another class with this id throws ClassCastException here rather than the missing-view
      // exception.
      YoloTextView tvNetworkError = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      return new PopupNetworkErrorBinding((ConstraintLayout) rootView, ivNetworkError,
          tvNetworkError);
    }
    // Reached only through a break, so id is the last id tried, which is the one not found;
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
