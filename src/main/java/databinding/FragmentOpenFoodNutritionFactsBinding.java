/*
 * Binds the nutrition facts fragment layout, whose root is a FrameLayout, to a list and a serving
 * text view. inflate builds the layout unattached, optionally adds it to the parent, then calls
 * bind, which checks both children in turn and throws a named NullPointerException for the first
 * one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class FragmentOpenFoodNutritionFactsBinding implements ViewBinding {

  /**
   * bind casts the given view to FrameLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvNutritionFacts;

  @NonNull
  public final YoloTextView serving;

  private FragmentOpenFoodNutritionFactsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvNutritionFacts, @NonNull YoloTextView serving) {
    this.rootView = rootView;
    this.rvNutritionFacts = rvNutritionFacts;
    this.serving = serving;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenFoodNutritionFactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenFoodNutritionFactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent only supplies layout params, and attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_open_food_nutrition_facts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenFoodNutritionFactsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out with id set to the missing view; success returns from inside the
    // block.
    missingId: {
      id = R.id.rv_nutrition_facts;
      RecyclerView rvNutritionFacts = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvNutritionFacts == null) {
        break missingId;
      }

      id = R.id.serving;
      // Looked up only after the list was found, so when both are absent the error names
      // rv_nutrition_facts.
      YoloTextView serving = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (serving == null) {
        break missingId;
      }

      return new FragmentOpenFoodNutritionFactsBinding((FrameLayout) rootView, rvNutritionFacts,
          serving);
    }
    // The numeric ID is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
