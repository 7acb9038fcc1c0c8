/*
 * Binds the views of the code-saved-success layout to typed fields, so callers reach them without
 * their own lookups. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind can also be called on a view inflated elsewhere; it looks up each required child by
 * id and passes them to the private constructor. The constructor stores three of the views a
 * second time under other names, so two fields reach one object. A missing child stops binding
 * with a NullPointerException naming its resource id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.qr.code.scanner.reader.R;
import com.veltania.code.qrscanner.ui.YoloTextView;

public final class CodeSavedSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adViewContainer;

  @NonNull
  public final AppCompatImageView codeImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView copy;

  @NonNull
  public final AppCompatImageView successIcon;

  @NonNull
  public final YoloTextView successText;

  /**
   * Same object as copy; it is set from the copy argument, not looked up separately.
   */
  @NonNull
  public final AppCompatImageView btnCopy;

  /**
   * Same object as container, assigned in the constructor.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Same object as codeImage, assigned in the constructor.
   */
  @NonNull
  public final AppCompatImageView ivCode;

  private CodeSavedSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adViewContainer, @NonNull AppCompatImageView codeImage,
      @NonNull FrameLayout container, @NonNull AppCompatImageView copy,
      @NonNull AppCompatImageView successIcon, @NonNull YoloTextView successText) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.codeImage = codeImage;
    this.container = container;
    this.copy = copy;
    this.successIcon = successIcon;
    this.successText = successText;
    this.btnCopy = copy;
    this.fragmentContainer = container;
    this.ivCode = codeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeSavedSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeSavedSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that fit the parent, while
    // attach stays false so the view is added below only when asked; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.activity_code_saved_success,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeSavedSuccessBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so id still holds the id
    // that was not found; lookups run in this order, so only the first missing view is reported.
    missingId: {
      id = R.id.ad_view_container;
      RelativeLayout adViewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.codeImage;
      AppCompatImageView codeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.copy;
      AppCompatImageView copy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.successIcon;
      AppCompatImageView successIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.successText;
      YoloTextView successText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CodeSavedSuccessBinding((ConstraintLayout) rootView, adViewContainer, codeImage,
          container, copy, successIcon, successText);
    }
    // Turns the numeric id into its full resource name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
