/*
 * Binds a row layout that holds a divider and three YoloTextView fields, name, name2 and value,
 * under a ConstraintLayout root. inflate creates the tree, optionally adds it to a parent and
 * delegates to bind. bind resolves the four children in the order they are declared and throws for
 * the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ItemCaloriesNf2Binding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View. bind assigns it without a cast, so the divider's widget class can vary
   * without this class changing.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final YoloTextView name;

  @NonNull
  public final YoloTextView name2;

  @NonNull
  public final YoloTextView value;

  private ItemCaloriesNf2Binding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull YoloTextView name, @NonNull YoloTextView name2, @NonNull YoloTextView value) {
    this.rootView = rootView;
    this.divider = divider;
    this.name = name;
    this.name2 = name2;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaloriesNf2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaloriesNf2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching is left to addView below. That
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_calories_nf2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaloriesNf2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      // Each cast to YoloTextView requires the view with this id to be that class or a subclass;
      // otherwise bind throws ClassCastException.
      YoloTextView name = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name2;
      YoloTextView name2 = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.value;
      YoloTextView value = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ItemCaloriesNf2Binding((ConstraintLayout) rootView, divider, name, name2, value);
    }
    // For example, with divider and name found but name2 absent, id still holds the name2 id at
    // the break, so the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
