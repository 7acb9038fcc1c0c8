/*
 * Wraps one inflated bottom-navigation item layout and exposes its root and six child views as
 * final fields, so callers reach them without repeated lookups. Either inflate overload inflates
 * the item layout and passes the resulting view to bind. bind looks up each child by id in a fixed
 * order and calls the private constructor only when every lookup succeeds. The binding keeps no
 * state beyond these references, and rootLayout is the same object that getRoot returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.code.qrscanner.baseui.bottomnavigation.BadgeTextView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;


public final class FixedBottomNavigationItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeTextView badge;

  /**
   * rootLayout has no lookup of its own: bind fills it with the root view cast to
   * ConstraintLayout, so rootLayout == getRoot() for every instance.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final YoloTextView title;

  @NonNull
  public final View line;

  @NonNull
  public final Space spacer;

  private FixedBottomNavigationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeTextView badge, @NonNull ConstraintLayout rootLayout, @NonNull ImageView icon,
      @NonNull ConstraintLayout iconContainer, @NonNull YoloTextView title, @NonNull View line,
      @NonNull Space spacer) {
    this.rootView = rootView;
    this.badge = badge;
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.title = title;
    this.line = line;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent is available to resolve the root's layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixedBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here (third argument false), so the returned view is the item root
    // and not the parent; attaching is done by hand below. A true attachToParent with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fixed_bottom_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixedBottomNavigationItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.fixed_bottom_navigation_badge;
      BadgeTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups run, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.fixed_bottom_navigation_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.fixed_bottom_navigation_icon_container;
      ConstraintLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.fixed_bottom_navigation_title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.sapce;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so every field the constructor sets
      // is a real view.
      return new FixedBottomNavigationItemBinding((ConstraintLayout) rootView, badge, rootLayout,
          icon, iconContainer, title, line, spacer);
    }
    // id still holds the value assigned just before the failing lookup. For example, if the icon
    // is absent, id is R.id.fixed_bottom_navigation_icon and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
