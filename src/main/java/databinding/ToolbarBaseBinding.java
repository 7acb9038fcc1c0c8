/*
 * Ties the activity_toolbar_base layout to typed references for seven required children under a
 * ConstraintLayout root. The children are a nested ConstraintLayout, a FrameLayout, two
 * LinearLayouts, a TextView, a NetworkErrorView and a plain View. Either inflate overload creates
 * the tree and defers to bind. bind finds each child by id in field order and either builds the
 * holder or throws naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.NetworkErrorView;
import com.veltania.qr.code.scanner.reader.R;

public final class ToolbarBaseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the child fields, which callers read
   * directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout distinct from rootView; bind finds it by id beneath the root.
   */
  @NonNull
  public final ConstraintLayout clAppBar;

  @NonNull
  public final FrameLayout contentWrapperView;

  @NonNull
  public final LinearLayout tbLlMainLayout;

  @NonNull
  public final LinearLayout tbRlRightLayout;

  @NonNull
  public final TextView tvToolbarBackTitle;

  @NonNull
  public final NetworkErrorView viewNetworkError;

  @NonNull
  public final View viewTopStateBar;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private ToolbarBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAppBar, @NonNull FrameLayout contentWrapperView,
      @NonNull LinearLayout tbLlMainLayout, @NonNull LinearLayout tbRlRightLayout,
      @NonNull TextView tvToolbarBackTitle, @NonNull NetworkErrorView viewNetworkError,
      @NonNull View viewTopStateBar) {
    this.rootView = rootView;
    this.clAppBar = clAppBar;
    this.contentWrapperView = contentWrapperView;
    this.tbLlMainLayout = tbLlMainLayout;
    this.tbRlRightLayout = tbRlRightLayout;
    this.tvToolbarBackTitle = tvToolbarBackTitle;
    this.viewNetworkError = viewNetworkError;
    this.viewTopStateBar = viewTopStateBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is activity_toolbar_base, and with attachToRoot false the call returns
    // that layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_toolbar_base, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before the lookup and breaks on null, so the error path below always
      // reports the lookup that failed; for example, a missing tb_rl_right_layout is reported
      // after cl_app_bar, content_wrapper_view and tb_ll_main_layout were found.
      id = R.id.cl_app_bar;
      ConstraintLayout clAppBar = ViewBindings.findChildViewById(rootView, id);
      if (clAppBar == null) {
        break missingId;
      }

      id = R.id.content_wrapper_view;
      FrameLayout contentWrapperView = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapperView == null) {
        break missingId;
      }

      id = R.id.tb_ll_main_layout;
      LinearLayout tbLlMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (tbLlMainLayout == null) {
        break missingId;
      }

      id = R.id.tb_rl_right_layout;
      LinearLayout tbRlRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (tbRlRightLayout == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_back_title;
      TextView tvToolbarBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarBackTitle == null) {
        break missingId;
      }

      id = R.id.view_network_error;
      NetworkErrorView viewNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (viewNetworkError == null) {
        break missingId;
      }

      id = R.id.view_top_state_bar;
      View viewTopStateBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopStateBar == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout; any other class throws
      // ClassCastException.
      return new ToolbarBaseBinding((ConstraintLayout) rootView, clAppBar, contentWrapperView,
          tbLlMainLayout, tbRlRightLayout, tvToolbarBackTitle, viewNetworkError, viewTopStateBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
