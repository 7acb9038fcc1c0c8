/*
 * Wraps the browser screen layout so callers get its ad container, progress bar and web view as
 * typed fields. Both inflate overloads build the view tree and pass its root to bind, which can
 * also be called on a root inflated elsewhere. bind looks up each required child by id in a fixed
 * order and stops at the first one missing, whose resource name goes into the thrown exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;
import com.veltania.code.qrscanner.base.widget.BaseWebView;
import com.veltania.code.qrscanner.ui.AnimateHorizontalProgressBar;

public final class ActivityBrowserBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the passed view, so the layout's top element
   * must be a ConstraintLayout or that cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adViewContainer;

  @NonNull
  public final AnimateHorizontalProgressBar progressBar;

  @NonNull
  public final BaseWebView webView;

  private ActivityBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adViewContainer,
      @NonNull AnimateHorizontalProgressBar progressBar, @NonNull BaseWebView webView) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root rather than parent, which is
    // what bind must search; parent still supplies layout params. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view not found, so the code after the
    // block knows which one to report.
    missingId: {
      id = R.id.ad_view_container;
      RelativeLayout adViewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.progress_bar;
      AnimateHorizontalProgressBar progressBar = (AnimateHorizontalProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.webView;
      BaseWebView webView = (BaseWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityBrowserBinding((ConstraintLayout) rootView, adViewContainer, progressBar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
