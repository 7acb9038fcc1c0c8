/*
 * Binds the fragment_open_food_processing layout, a ScrollView root holding a divider View, a
 * LinearLayout group and a YoloTextView. inflate builds the view tree and passes its root to bind.
 * bind looks up the children in the order divider, food_processing_group, nova_group, and throws
 * naming the first one missing. A layout lacking both food_processing_group and nova_group
 * therefore reports only food_processing_group.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class FragmentOpenFoodProcessingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout foodProcessingGroup;

  @NonNull
  public final YoloTextView novaGroup;

  private FragmentOpenFoodProcessingBinding(@NonNull ScrollView rootView, @NonNull View divider,
      @NonNull LinearLayout foodProcessingGroup, @NonNull YoloTextView novaGroup) {
    this.rootView = rootView;
    this.divider = divider;
    this.foodProcessingGroup = foodProcessingGroup;
    this.novaGroup = novaGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenFoodProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenFoodProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_open_food_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenFoodProcessingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The divider is kept as a plain View, so no cast is made and a view of any type carrying
      // that ID passes.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      LinearLayout foodProcessingGroup = (LinearLayout) ViewBindings.findChildViewById(rootView,
          R.id.food_processing_group);
      if (foodProcessingGroup == null) {
        id = R.id.food_processing_group;
        break missingId;
      }
      YoloTextView novaGroup = (YoloTextView) ViewBindings.findChildViewById(rootView,
          R.id.nova_group);
      if (novaGroup == null) {
        id = R.id.nova_group;
        break missingId;
      }
      // The root is cast to ScrollView. If the layout's top element is another type, this throws
      // ClassCastException rather than a missing-view error.
      return new FragmentOpenFoodProcessingBinding((ScrollView) rootView, divider,
          foodProcessingGroup, novaGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
