/*
 * Binds item_food_nutrition_facts: it inflates the layout with its LinearLayout root, finds one
 * plain View and three YoloTextViews by id, and keeps them in final fields. Both inflate overloads
 * hand the tree to bind. bind checks the four ids in order and throws a NullPointerException
 * naming the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ItemFoodNutritionFactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as plain View, so the layout may use any view type under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final YoloTextView tv100;

  @NonNull
  public final YoloTextView tvServe;

  @NonNull
  public final YoloTextView tvTitle;

  private ItemFoodNutritionFactsBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull YoloTextView tv100, @NonNull YoloTextView tvServe, @NonNull YoloTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.tv100 = tv100;
    this.tvServe = tvServe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodNutritionFactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodNutritionFactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.item_food_nutrition_facts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodNutritionFactsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block early with id set to the id that failed; the return is
    // reached only when all four views exist.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_100;
      YoloTextView tv100 = ViewBindings.findChildViewById(rootView, id);
      if (tv100 == null) {
        break missingId;
      }

      id = R.id.tv_serve;
      YoloTextView tvServe = ViewBindings.findChildViewById(rootView, id);
      if (tvServe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      YoloTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top-level view is not a LinearLayout.
      return new ItemFoodNutritionFactsBinding((LinearLayout) rootView, divider, tv100, tvServe,
          tvTitle);
    }
    // Example: if divider and tv_100 are found but tv_serve is not, the message names
    // R.id.tv_serve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
