/*
 * Binds the bottom_navigation_bar_container layout, whose top-level FrameLayout is exposed both by
 * getRoot and by the public root field, together with a LinearLayout and a second FrameLayout
 * found by id. Both inflate overloads hand the new tree to bind. bind throws a
 * NullPointerException naming the first of the two ids that has no matching view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;

public final class BottomNavigationBarContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast view for both arguments.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout bottomNavigationBarItemContainer;

  @NonNull
  public final FrameLayout bottomNavigationBarOverLay;

  private BottomNavigationBarContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout root, @NonNull LinearLayout bottomNavigationBarItemContainer,
      @NonNull FrameLayout bottomNavigationBarOverLay) {
    this.rootView = rootView;
    this.root = root;
    this.bottomNavigationBarItemContainer = bottomNavigationBarItemContainer;
    this.bottomNavigationBarOverLay = bottomNavigationBarOverLay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationBarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationBarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attachToParent true needs that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.bottom_navigation_bar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationBarContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any id is checked.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.bottom_navigation_bar_item_container;
      LinearLayout bottomNavigationBarItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarItemContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar_overLay;
      FrameLayout bottomNavigationBarOverLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBarOverLay == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view.
      return new BottomNavigationBarContainerBinding((FrameLayout) rootView, root,
          bottomNavigationBarItemContainer, bottomNavigationBarOverLay);
    }
    // id holds whichever of the two lookups failed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
