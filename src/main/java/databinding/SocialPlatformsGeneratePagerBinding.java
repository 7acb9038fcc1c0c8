/*
 * Binds the social platform generate layout: two text tabs and a ViewPager2 inside a
 * ConstraintLayout root. inflate creates the tree from R.layout.social_platforms_generate_pager
 * and delegates to bind. bind resolves tab_first, tab_second and view_pager in that order and
 * throws a NullPointerException naming the first one that is absent. Callers reach the views
 * through the public fields and the root through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * Binding for social_platforms_generate_pager: two tabs over the pages that generate a
 * social platform code.
 */
public final class SocialPlatformsGeneratePagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView tabFirst;

  @NonNull
  public final YoloTextView tabSecond;

  @NonNull
  public final ViewPager2 viewPager;

  private SocialPlatformsGeneratePagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView tabFirst, @NonNull YoloTextView tabSecond,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabFirst = tabFirst;
    this.tabSecond = tabSecond;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialPlatformsGeneratePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialPlatformsGeneratePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the attachToParent flag only decides the explicit addView below,
    // which throws if the parent is null.
    View root = inflater.inflate(R.layout.social_platforms_generate_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialPlatformsGeneratePagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break carries the id of the view that failed.
      id = R.id.tab_first;
      YoloTextView tabFirst = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tabFirst == null) {
        break missingId;
      }

      id = R.id.tab_second;
      YoloTextView tabSecond = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tabSecond == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException on this cast, even when
      // all three children exist.
      return new SocialPlatformsGeneratePagerBinding((ConstraintLayout) rootView, tabFirst,
          tabSecond, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
