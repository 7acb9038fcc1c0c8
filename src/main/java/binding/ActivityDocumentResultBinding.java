/*
 * Binds the document result layout's child views to typed fields so a screen can reach them
 * without its own lookups. Either inflate method builds the view tree and passes its root to bind.
 * bind looks up twelve required children in a fixed order and builds the binding only when every
 * one is found. Otherwise it throws, naming the first id it could not find. Four extra fields
 * point at the same view objects as four of the looked-up fields, so changes made through either
 * name reach the same view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;
import com.veltania.code.qrscanner.ui.YoloTextView;

/**
 * Instances come only from bind, because the constructor is private; bind guarantees that every
 * field is non-null.
 */
public final class ActivityDocumentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adViewContainer;

  @NonNull
  public final LinearLayout bgFormat1;

  @NonNull
  public final LinearLayout bgFormat2;

  @NonNull
  public final AppCompatImageView cvsFormatIcon;

  @NonNull
  public final YoloTextView cvsFormatLabel;

  @NonNull
  public final YoloTextView formatTitle;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView ivSave;

  @NonNull
  public final ConstraintLayout save;

  @NonNull
  public final YoloTextView tvSave;

  @NonNull
  public final AppCompatImageView txtFormatIcon;

  @NonNull
  public final YoloTextView txtFormatLabel;

  /** The screen's names for the PDF and image options, the preview and the export button. */
  @NonNull
  public final LinearLayout pdfOption;

  @NonNull
  public final LinearLayout imageOption;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final ConstraintLayout exportButton;

  /**
   * The constructor receives one view per required id, in the order bind finds them, and stores
   * them without checking them again.
   */
  private ActivityDocumentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adViewContainer, @NonNull LinearLayout bgFormat1,
      @NonNull LinearLayout bgFormat2, @NonNull AppCompatImageView cvsFormatIcon,
      @NonNull YoloTextView cvsFormatLabel, @NonNull YoloTextView formatTitle,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView ivSave,
      @NonNull ConstraintLayout save, @NonNull YoloTextView tvSave,
      @NonNull AppCompatImageView txtFormatIcon, @NonNull YoloTextView txtFormatLabel) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bgFormat1 = bgFormat1;
    this.bgFormat2 = bgFormat2;
    this.cvsFormatIcon = cvsFormatIcon;
    this.cvsFormatLabel = cvsFormatLabel;
    this.formatTitle = formatTitle;
    this.image = image;
    this.ivSave = ivSave;
    this.save = save;
    this.tvSave = tvSave;
    this.txtFormatIcon = txtFormatIcon;
    this.txtFormatLabel = txtFormatLabel;
    // These four aliases hold the same references as bgFormat1, bgFormat2, image and save, not
    // copies, so a listener or image set through one name is seen through the other.
    this.pdfOption = bgFormat1;
    this.imageOption = bgFormat2;
    this.previewImage = image;
    this.exportButton = save;
  }

  /**
   * This returns the root passed to bind, which is the view a screen hands to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityDocumentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated with attach set to false, so inflate returns the layout's own
    // root rather than the parent; the parent is still used to resolve the root's layout params.
    View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.activity_document_result, parent, false);
    // When attachToParent is true, the root is added here by hand, and parent must then be
    // non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the one that
    // failed and skips the return. For example, if tvSave is absent, id ends as R.id.tv_save and
    // the error names that resource.
    missingId: {
      id = R.id.ad_view_container;
      // The cast fails with ClassCastException, not with the missing-view error, if a view with
      // this id exists but has another type.
      RelativeLayout adViewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.bgFormat1;
      LinearLayout bgFormat1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgFormat1 == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.bgFormat2;
      LinearLayout bgFormat2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgFormat2 == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.cvsFormatIcon;
      AppCompatImageView cvsFormatIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cvsFormatIcon == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.cvsFormatLabel;
      YoloTextView cvsFormatLabel = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (cvsFormatLabel == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.formatTitle;
      YoloTextView formatTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (formatTitle == null) {
        break missingId;
      }

      // This id comes from a library's R class, not the app's, so the layout's view must use that
      // same resource id.
      id = com.appsflyer.R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.iv_save;
      AppCompatImageView ivSave = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.save;
      ConstraintLayout save = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.tv_save;
      YoloTextView tvSave = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.txtFormatIcon;
      AppCompatImageView txtFormatIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (txtFormatIcon == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.txtFormatLabel;
      YoloTextView txtFormatLabel = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFormatLabel == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so the layout's top-level element must be
      // one.
      return new ActivityDocumentResultBinding((ConstraintLayout) rootView, adViewContainer,
          bgFormat1, bgFormat2, cvsFormatIcon, cvsFormatLabel, formatTitle, image, ivSave, save,
          tvSave, txtFormatIcon, txtFormatLabel);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
