/*
 * Gives typed fields for the views of the shifting_bottom_navigation_item layout, whose root is a
 * FrameLayout: two ImageViews, a BadgeTextView, an inner FrameLayout and a TextView. inflate
 * inflates the layout and passes the root to bind. bind looks each child up by ID in a fixed order
 * and constructs the binding, or throws NullPointerException naming the first ID not found.
 * container refers to the root itself, not to a child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltania.code.qrscanner.baseui.bottomnavigation.BadgeTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ShiftingBottomNavigationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView shiftingBottomBadge;

  @NonNull
  public final BadgeTextView shiftingBottomNavigationBadge;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView shiftingBottomNavigationIcon;

  /**
   * A FrameLayout found by ID below the root, separate from container.
   */
  @NonNull
  public final FrameLayout shiftingBottomNavigationIconContainer;

  @NonNull
  public final TextView shiftingBottomNavigationTitle;

  private ShiftingBottomNavigationItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView shiftingBottomBadge,
      @NonNull BadgeTextView shiftingBottomNavigationBadge, @NonNull FrameLayout container,
      @NonNull ImageView shiftingBottomNavigationIcon,
      @NonNull FrameLayout shiftingBottomNavigationIconContainer,
      @NonNull TextView shiftingBottomNavigationTitle) {
    this.rootView = rootView;
    this.shiftingBottomBadge = shiftingBottomBadge;
    this.shiftingBottomNavigationBadge = shiftingBottomNavigationBadge;
    this.container = container;
    this.shiftingBottomNavigationIcon = shiftingBottomNavigationIcon;
    this.shiftingBottomNavigationIconContainer = shiftingBottomNavigationIconContainer;
    this.shiftingBottomNavigationTitle = shiftingBottomNavigationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftingBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftingBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so root is the inflated FrameLayout, and
    // parent, when given, supplies layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.shifting_bottom_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftingBottomNavigationItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id holding the ID just tried. The return
    // inside is reached only when all five lookups succeed.
    missingId: {
      id = R.id.shifting_bottom_badge;
      ImageView shiftingBottomBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shiftingBottomBadge == null) {
        break missingId;
      }

      id = R.id.shifting_bottom_navigation_badge;
      // A view with this ID that is not a BadgeTextView throws ClassCastException here rather than
      // reporting a missing ID.
      BadgeTextView shiftingBottomNavigationBadge = (BadgeTextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftingBottomNavigationBadge == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a FrameLayout throws
      // ClassCastException before the icon lookups run.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.shifting_bottom_navigation_icon;
      ImageView shiftingBottomNavigationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shiftingBottomNavigationIcon == null) {
        break missingId;
      }

      id = R.id.shifting_bottom_navigation_icon_container;
      FrameLayout shiftingBottomNavigationIconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shiftingBottomNavigationIconContainer == null) {
        break missingId;
      }

      id = R.id.shifting_bottom_navigation_title;
      TextView shiftingBottomNavigationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shiftingBottomNavigationTitle == null) {
        break missingId;
      }

      return new ShiftingBottomNavigationItemBinding((FrameLayout) rootView, shiftingBottomBadge,
          shiftingBottomNavigationBadge, container, shiftingBottomNavigationIcon,
          shiftingBottomNavigationIconContainer, shiftingBottomNavigationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
