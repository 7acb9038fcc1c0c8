/*
 * Binds the activity_home layout. inflate builds the tree and passes its root to bind, which
 * requires two children by id and keeps them with the root. The root itself doubles as homeLayout,
 * so getRoot() and homeLayout return one and the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.baseui.bottomnavigation.BottomNavigationBar;
import com.veltania.qr.code.scanner.reader.R;

public final class HomeBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout homeLayout;

  @NonNull
  public final BottomNavigationBar bottomNavigationBar;

  @NonNull
  public final FrameLayout contentContainer;

  private HomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout homeLayout,
      @NonNull BottomNavigationBar bottomNavigationBar, @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.homeLayout = homeLayout;
    this.bottomNavigationBar = bottomNavigationBar;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so the binding's root is the inflated
    // layout and never the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // This cast happens before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when both children exist.
    ConstraintLayout homeLayout = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.home_bottom_navigation_bar;
      BottomNavigationBar bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.home_content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      return new HomeBinding((ConstraintLayout) rootView, homeLayout, bottomNavigationBar,
          contentContainer);
    }
    // With the navigation bar present but home_content_container absent, the message names
    // home_content_container; the bar is checked first, so it is the one named when both are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
