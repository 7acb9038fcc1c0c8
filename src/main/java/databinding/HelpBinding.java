/*
 * Binds the activity_help layout: a back image, a contactUs container, a TabLayout, a ViewPager2
 * and a toolbarBackground view, all under a ConstraintLayout root. inflate produces a detached
 * tree and bind resolves the five children by id in a fixed order. bind builds the binding only
 * when all five exist, and otherwise throws with the name of the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.veltania.qr.code.scanner.reader.R;
import com.google.android.material.tabs.TabLayout;

public final class HelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayout contactUs;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Declared as a plain View, so the layout may use any view class for this id without breaking
   * the binding.
   */
  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final ViewPager2 viewPager;

  private HelpBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back,
      @NonNull LinearLayout contactUs, @NonNull TabLayout tabLayout,
      @NonNull View toolbarBackground, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.contactUs = contactUs;
    this.tabLayout = tabLayout;
    this.toolbarBackground = toolbarBackground;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached. When a parent is given, it only supplies layout params until addView
    // below attaches the root.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // If contactUs and viewPager were both missing, only contactUs would be reported, since the
    // search stops at the first null.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contactUs;
      LinearLayout contactUs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarBackground;
      // Unlike the other lookups, this one applies no cast, so this id can never cause a
      // ClassCastException.
      View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout is the last check; a different root type throws
      // ClassCastException after all children were found.
      return new HelpBinding((ConstraintLayout) rootView, back, contactUs, tabLayout,
          toolbarBackground, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
