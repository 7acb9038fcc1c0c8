/*
 * Binds the activity_guide layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which looks up eight required children by id and stores them, together with the root,
 * in an instance whose fields never change. A caller can also pass an already inflated root
 * straight to bind; both paths end in the same checks, and a missing child makes bind throw rather
 * than return a partial binding.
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

public final class GuideBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView infoText;

  @NonNull
  public final YoloTextView nextText;

  @NonNull
  public final YoloTextView skipText;

  @NonNull
  public final YoloTextView titleText;

  @NonNull
  public final View guideView1;

  @NonNull
  public final View guideView2;

  @NonNull
  public final View guideView3;

  @NonNull
  public final ViewPager2 imagePager;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private GuideBinding(@NonNull ConstraintLayout rootView, @NonNull YoloTextView infoText,
      @NonNull YoloTextView nextText, @NonNull YoloTextView skipText,
      @NonNull YoloTextView titleText, @NonNull View guideView1, @NonNull View guideView2,
      @NonNull View guideView3, @NonNull ViewPager2 imagePager) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.nextText = nextText;
    this.skipText = skipText;
    this.titleText = titleText;
    this.guideView1 = guideView1;
    this.guideView2 = guideView2;
    this.guideView3 = guideView3;
    this.imagePager = imagePager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the returned view is the layout's own root rather than the parent; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_info;
      YoloTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_next;
      YoloTextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      YoloTextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      YoloTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_guide_1;
      View guideView1 = ViewBindings.findChildViewById(rootView, id);
      if (guideView1 == null) {
        break missingId;
      }

      id = R.id.view_guide_2;
      View guideView2 = ViewBindings.findChildViewById(rootView, id);
      if (guideView2 == null) {
        break missingId;
      }

      id = R.id.view_guide_3;
      View guideView3 = ViewBindings.findChildViewById(rootView, id);
      if (guideView3 == null) {
        break missingId;
      }

      id = R.id.vp_image;
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eight lookups succeed, so a root of
      // another type throws ClassCastException, not the missing-view error.
      return new GuideBinding((ConstraintLayout) rootView, infoText, nextText, skipText, titleText,
          guideView1, guideView2, guideView3, imagePager);
    }
    // getResourceName gives the full resource name, so if tv_info and tv_next exist but tv_skip
    // does not, the message ends with id/tv_skip; lookups run in a fixed order, so when several
    // views are missing only the first in that order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
