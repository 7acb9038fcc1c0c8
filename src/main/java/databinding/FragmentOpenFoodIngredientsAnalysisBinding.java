/*
 * Binds the fragment_open_food_ingredients_analysis layout, whose root is a ScrollView, to three
 * parallel groups of views named oil, vegeta and vegetarian. Each group has a ConstraintLayout
 * container, an icon, a title and a description. inflate creates the tree and hands it to bind.
 * bind resolves all twelve children one by one and only then calls the private constructor, so a
 * returned binding has every field set. Any missing child stops binding with a
 * NullPointerException naming its ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * 成分分析
 */
public final class FragmentOpenFoodIngredientsAnalysisBinding implements ViewBinding {
  /**
   * The root is a ScrollView rather than a ConstraintLayout, so getRoot returns that type and bind
   * casts to it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each of the three groups, oil, vegeta and vegetarian, has the same four fields in the same
   * order: container, desc, icon and title.
   */
  @NonNull
  public final ConstraintLayout oilContainer;

  @NonNull
  public final YoloTextView oilDesc;

  @NonNull
  public final AppCompatImageView oilIcon;

  @NonNull
  public final YoloTextView oilTitle;

  @NonNull
  public final ConstraintLayout vegetaContainer;

  @NonNull
  public final YoloTextView vegetaDesc;

  @NonNull
  public final AppCompatImageView vegetaIcon;

  @NonNull
  public final YoloTextView vegetaTitle;

  @NonNull
  public final ConstraintLayout vegetarianContainer;

  @NonNull
  public final YoloTextView vegetarianDesc;

  @NonNull
  public final AppCompatImageView vegetarianIcon;

  @NonNull
  public final YoloTextView vegetarianTitle;

  /**
   * There are thirteen parameters, most sharing a type with several others. The order must match
   * the call in bind, since swapping, say, oilDesc and vegetaDesc compiles but binds the wrong
   * views.
   */
  private FragmentOpenFoodIngredientsAnalysisBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout oilContainer, @NonNull YoloTextView oilDesc,
      @NonNull AppCompatImageView oilIcon, @NonNull YoloTextView oilTitle,
      @NonNull ConstraintLayout vegetaContainer, @NonNull YoloTextView vegetaDesc,
      @NonNull AppCompatImageView vegetaIcon, @NonNull YoloTextView vegetaTitle,
      @NonNull ConstraintLayout vegetarianContainer, @NonNull YoloTextView vegetarianDesc,
      @NonNull AppCompatImageView vegetarianIcon, @NonNull YoloTextView vegetarianTitle) {
    this.rootView = rootView;
    this.oilContainer = oilContainer;
    this.oilDesc = oilDesc;
    this.oilIcon = oilIcon;
    this.oilTitle = oilTitle;
    this.vegetaContainer = vegetaContainer;
    this.vegetaDesc = vegetaDesc;
    this.vegetaIcon = vegetaIcon;
    this.vegetaTitle = vegetaTitle;
    this.vegetarianContainer = vegetarianContainer;
    this.vegetarianDesc = vegetarianDesc;
    this.vegetarianIcon = vegetarianIcon;
    this.vegetarianTitle = vegetarianTitle;
  }

  /**
   * Returns the ScrollView given to the constructor; no lookup happens here.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenFoodIngredientsAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the ScrollView root is built without layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenFoodIngredientsAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching even when a parent is given. The parent still shapes
    // the root's layout params, and the check below attaches the root once if asked.
    View root = inflater.inflate(R.layout.fragment_open_food_ingredients_analysis, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenFoodIngredientsAnalysisBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The twelve lookups run group by group. For example, with vegeta_icon and vegetarian_title
      // both missing, binding stops at vegeta_icon, the seventh lookup, and that is the ID
      // reported.
      id = R.id.oil_container;
      // findChildViewById searches among rootView's descendants. The cast throws
      // ClassCastException if the ID names a view of another class.
      ConstraintLayout oilContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (oilContainer == null) {
        break missingId;
      }

      id = R.id.oil_desc;
      YoloTextView oilDesc = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (oilDesc == null) {
        break missingId;
      }

      id = R.id.oil_icon;
      AppCompatImageView oilIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (oilIcon == null) {
        break missingId;
      }

      id = R.id.oil_title;
      YoloTextView oilTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (oilTitle == null) {
        break missingId;
      }

      id = R.id.vegeta_container;
      ConstraintLayout vegetaContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vegetaContainer == null) {
        break missingId;
      }

      id = R.id.vegeta_desc;
      YoloTextView vegetaDesc = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (vegetaDesc == null) {
        break missingId;
      }

      id = R.id.vegeta_icon;
      AppCompatImageView vegetaIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vegetaIcon == null) {
        break missingId;
      }

      id = R.id.vegeta_title;
      YoloTextView vegetaTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (vegetaTitle == null) {
        break missingId;
      }

      id = R.id.vegetarian_container;
      ConstraintLayout vegetarianContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vegetarianContainer == null) {
        break missingId;
      }

      id = R.id.vegetarian_desc;
      YoloTextView vegetarianDesc = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (vegetarianDesc == null) {
        break missingId;
      }

      id = R.id.vegetarian_icon;
      AppCompatImageView vegetarianIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vegetarianIcon == null) {
        break missingId;
      }

      id = R.id.vegetarian_title;
      YoloTextView vegetarianTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (vegetarianTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. A root that is not a ScrollView makes this
      // cast throw.
      return new FragmentOpenFoodIngredientsAnalysisBinding((ScrollView) rootView, oilContainer,
          oilDesc, oilIcon, oilTitle, vegetaContainer, vegetaDesc, vegetaIcon, vegetaTitle,
          vegetarianContainer, vegetarianDesc, vegetarianIcon, vegetarianTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
