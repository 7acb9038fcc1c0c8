/*
 * Binds the website result layout's web group, two image views and five looked-up text views under
 * a ConstraintLayout root. inflate builds the layout and passes its root to bind, which looks up
 * eight children in a fixed order and hands them to the private constructor. The constructor then
 * stores two of the text views a second time, so tvName and tvSiteName reach one view and tvUrl
 * and tvResultContent reach another. A missing child stops binding with a NullPointerException
 * naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class WebsiteResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWeb;

  @NonNull
  public final AppCompatImageView ivBig;

  /**
   * Declared as ImageView rather than AppCompatImageView, so its lookup casts to the wider type.
   */
  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final YoloTextView leftSpace;

  @NonNull
  public final YoloTextView tvDes;

  @NonNull
  public final YoloTextView tvResultContent;

  @NonNull
  public final YoloTextView tvSiteName;

  @NonNull
  public final YoloTextView tvTitle;

  /**
   * Not looked up on its own; the constructor sets it to the tvSiteName view.
   */
  @NonNull
  public final YoloTextView tvName;

  /**
   * Set to the tvResultContent view, so text set through either name shows in the same view.
   */
  @NonNull
  public final YoloTextView tvUrl;

  private WebsiteResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWeb, @NonNull AppCompatImageView ivBig,
      @NonNull ImageView ivThumb, @NonNull YoloTextView leftSpace, @NonNull YoloTextView tvDes,
      @NonNull YoloTextView tvResultContent, @NonNull YoloTextView tvSiteName,
      @NonNull YoloTextView tvTitle) {
    this.rootView = rootView;
    this.clWeb = clWeb;
    this.ivBig = ivBig;
    this.ivThumb = ivThumb;
    this.leftSpace = leftSpace;
    this.tvDes = tvDes;
    this.tvResultContent = tvResultContent;
    this.tvSiteName = tvSiteName;
    this.tvTitle = tvTitle;
    this.tvName = tvSiteName;
    this.tvUrl = tvResultContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebsiteResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebsiteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but left unattached; the addView below attaches only
    // when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_website_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebsiteResultBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // On a break, control skips past the return to the throw, and id names the first of the eight
    // lookups that found nothing.
    missingId: {
      id = R.id.cl_web;
      ConstraintLayout clWeb = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWeb == null) {
        break missingId;
      }

      id = R.id.iv_big;
      AppCompatImageView ivBig = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.left_space;
      YoloTextView leftSpace = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.tv_des;
      YoloTextView tvDes = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_result_content;
      YoloTextView tvResultContent = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultContent == null) {
        break missingId;
      }

      id = R.id.tv_site_name;
      YoloTextView tvSiteName = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSiteName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      YoloTextView tvTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvSiteName and tvResultContent are each passed once; the constructor copies them into the
      // alias fields.
      return new WebsiteResultBinding((ConstraintLayout) rootView, clWeb, ivBig, ivThumb, leftSpace,
          tvDes, tvResultContent, tvSiteName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
