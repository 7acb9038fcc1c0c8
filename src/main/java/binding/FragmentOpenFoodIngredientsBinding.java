/*
 * Binds the fragment_open_food_ingredients layout, a FrameLayout root holding three YoloTextView
 * children. inflate loads it unattached, adds it to the parent only on request, then calls bind.
 * bind looks the three views up by ID in order and either wraps them with the root or throws an
 * exception naming the first ID not found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class FragmentOpenFoodIngredientsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YoloTextView ingredients;

  @NonNull
  public final YoloTextView ingredientsDesc;

  @NonNull
  public final YoloTextView ingredientsValue;

  private FragmentOpenFoodIngredientsBinding(@NonNull FrameLayout rootView,
      @NonNull YoloTextView ingredients, @NonNull YoloTextView ingredientsDesc,
      @NonNull YoloTextView ingredientsValue) {
    this.rootView = rootView;
    this.ingredients = ingredients;
    this.ingredientsDesc = ingredientsDesc;
    this.ingredientsValue = ingredientsValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenFoodIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenFoodIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same detached inflate: parent only supplies layout params here, and it must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_open_food_ingredients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenFoodIngredientsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ingredients, ingredients_desc, ingredients_value. If the first two
    // are found and the third is not, id still holds ingredients_value when the block is left, so
    // that name goes into the exception.
    missingId: {
      id = R.id.ingredients;
      YoloTextView ingredients = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (ingredients == null) {
        break missingId;
      }

      id = R.id.ingredients_desc;
      YoloTextView ingredientsDesc = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (ingredientsDesc == null) {
        break missingId;
      }

      id = R.id.ingredients_value;
      YoloTextView ingredientsValue = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (ingredientsValue == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all three children
      // were already found.
      return new FragmentOpenFoodIngredientsBinding((FrameLayout) rootView, ingredients,
          ingredientsDesc, ingredientsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
