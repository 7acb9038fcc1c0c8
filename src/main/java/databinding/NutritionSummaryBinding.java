/*
 * Binds the nutrition summary layout's ad container, tab strip and ViewPager2 pager to typed
 * fields. inflate builds the layout and passes its root to bind, which looks up the three views in
 * a fixed order and hands them with the root to the private constructor. The root here is a
 * LinearLayout, so getRoot returns that type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.veltania.qr.code.scanner.reader.R;
import com.google.android.material.tabs.TabLayout;

public final class NutritionSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adViewContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private NutritionSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adViewContainer, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NutritionSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NutritionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that parent; the
    // explicit addView below then attaches it only on request and needs parent to be non-null.
    View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.activity_nutrition_summary,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NutritionSummaryBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A break from any check skips to the lines after the block, where id is the first view not
    // found, in the order ad container, tabs, pager.
    missingId: {
      id = R.id.ad_view_container;
      RelativeLayout adViewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type makes this cast throw.
      return new NutritionSummaryBinding((LinearLayout) rootView, adViewContainer, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
