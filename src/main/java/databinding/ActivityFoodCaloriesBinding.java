/*
 * Gives callers typed access to the food calories layout: a title, a percent chart, calorie and
 * macro texts, an info text and a list. inflate creates the layout and passes its root to bind,
 * which resolves the eleven required children in a fixed order and stops at the first one it
 * cannot find. The binding holds only these references, set once in the private constructor and
 * never changed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.CirclePercentView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * Typed references for R.layout.activity_food_calories (FoodCaloriesActivity).
 */
public final class ActivityFoodCaloriesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts its argument to LinearLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YoloTextView titleText;

  @NonNull
  public final CirclePercentView chart;

  @NonNull
  public final YoloTextView caloriesText;

  @NonNull
  public final YoloTextView fatPercentText;

  @NonNull
  public final YoloTextView carbsPercentText;

  @NonNull
  public final YoloTextView proteinPercentText;

  @NonNull
  public final YoloTextView fatText;

  @NonNull
  public final YoloTextView carbsText;

  @NonNull
  public final YoloTextView proteinText;

  @NonNull
  public final YoloTextView infoText;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityFoodCaloriesBinding(@NonNull LinearLayout rootView,
      @NonNull YoloTextView titleText,
      @NonNull CirclePercentView chart,
      @NonNull YoloTextView caloriesText,
      @NonNull YoloTextView fatPercentText,
      @NonNull YoloTextView carbsPercentText,
      @NonNull YoloTextView proteinPercentText,
      @NonNull YoloTextView fatText,
      @NonNull YoloTextView carbsText,
      @NonNull YoloTextView proteinText,
      @NonNull YoloTextView infoText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.chart = chart;
    this.caloriesText = caloriesText;
    this.fatPercentText = fatPercentText;
    this.carbsPercentText = carbsPercentText;
    this.proteinPercentText = proteinPercentText;
    this.fatText = fatText;
    this.carbsText = carbsText;
    this.proteinText = proteinText;
    this.infoText = infoText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_food_calories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodCaloriesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the remaining checks and the
    // return, so control falls through to the throw below.
    missingId: {
      id = R.id.title_text;
      // findChildViewById searches the views below rootView, not rootView itself; the result type
      // is inferred from the variable, so a view with this id but of another class fails with
      // ClassCastException here instead of yielding null.
      YoloTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.chart;
      CirclePercentView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.calories_text;
      YoloTextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.fat_percent_text;
      YoloTextView fatPercentText = ViewBindings.findChildViewById(rootView, id);
      if (fatPercentText == null) {
        break missingId;
      }

      id = R.id.carbs_percent_text;
      YoloTextView carbsPercentText = ViewBindings.findChildViewById(rootView, id);
      if (carbsPercentText == null) {
        break missingId;
      }

      id = R.id.protein_percent_text;
      YoloTextView proteinPercentText = ViewBindings.findChildViewById(rootView, id);
      if (proteinPercentText == null) {
        break missingId;
      }

      id = R.id.fat_text;
      YoloTextView fatText = ViewBindings.findChildViewById(rootView, id);
      if (fatText == null) {
        break missingId;
      }

      id = R.id.carbs_text;
      YoloTextView carbsText = ViewBindings.findChildViewById(rootView, id);
      if (carbsText == null) {
        break missingId;
      }

      id = R.id.protein_text;
      YoloTextView proteinText = ViewBindings.findChildViewById(rootView, id);
      if (proteinText == null) {
        break missingId;
      }

      id = R.id.info_text;
      YoloTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; many arguments share the YoloTextView
      // type, so swapping two of them would still compile but wire the wrong views.
      return new ActivityFoodCaloriesBinding((LinearLayout) rootView, titleText, chart, caloriesText, fatPercentText, carbsPercentText, proteinPercentText, fatText, carbsText, proteinText, infoText, recyclerView);
    }
    // getResourceName turns the numeric id into its full resource name, one ending in id/fat_text
    // for R.id.fat_text, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
