/*
 * Holds typed references to the R.layout.activity_to_text_editor tree. inflate loads the layout
 * and passes the root to bind. bind looks up thirteen children by ID in order and throws a
 * NullPointerException naming the first one not found. Four public fields repeat views under other
 * names: editText, copyButton, shareButton and exportButton are the same objects as text, ivCopy,
 * ivShare and exportLayout. editButton, by contrast, is looked up on its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ActivityToTextEditorBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final ConstraintLayout exportLayout;

  @NonNull
  public final AppCompatImageView ivExport;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final NestedScrollView svScanText;

  @NonNull
  public final AppCompatEditText text;

  @NonNull
  public final YoloTextView tvExport;

  @NonNull
  public final YoloTextView tvHeader;

  @NonNull
  public final ConstraintLayout uCrop;

  @NonNull
  public final View vLine;

  /**
   * Same object as text; both names refer to one AppCompatEditText, so reading either gives the
   * same content.
   */
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatImageView copyButton;

  @NonNull
  public final AppCompatImageView shareButton;

  /**
   * Same object as exportLayout, the ConstraintLayout found under R.id.export, not the ivExport
   * image view.
   */
  @NonNull
  public final ConstraintLayout exportButton;

  /**
   * Unlike the aliases above, this has its own lookup under R.id.edit_button and its own
   * constructor parameter.
   */
  @NonNull
  public final AppCompatImageView editButton;

  /**
   * Receives thirteen child views and fills seventeen public fields; the four extra fields reuse
   * parameters rather than adding arguments.
   */
  private ActivityToTextEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCopy, @NonNull ConstraintLayout exportLayout,
      @NonNull AppCompatImageView ivExport, @NonNull LinearLayout llAction,
      @NonNull AppCompatImageView ivSelect, @NonNull AppCompatImageView ivShare,
      @NonNull NestedScrollView svScanText, @NonNull AppCompatEditText text,
      @NonNull YoloTextView tvExport, @NonNull YoloTextView tvHeader,
      @NonNull ConstraintLayout uCrop, @NonNull View vLine, @NonNull AppCompatImageView editButton) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.exportLayout = exportLayout;
    this.ivExport = ivExport;
    this.llAction = llAction;
    this.ivSelect = ivSelect;
    this.ivShare = ivShare;
    this.svScanText = svScanText;
    this.text = text;
    this.tvExport = tvExport;
    this.tvHeader = tvHeader;
    this.uCrop = uCrop;
    this.vLine = vLine;
    // Alias assignments reuse parameters stored above; since the fields are final, both names
    // point at the same view for the life of the instance.
    this.editText = text;
    this.copyButton = ivCopy;
    this.shareButton = ivShare;
    this.exportButton = exportLayout;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_to_text_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToTextEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names and IDs differ here: R.id.copy fills ivCopy, R.id.export fills exportLayout,
      // R.id.select fills ivSelect and R.id.share fills ivShare, so search by ID when changing the
      // layout.
      id = R.id.copy;
      AppCompatImageView ivCopy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.export;
      ConstraintLayout exportLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (exportLayout == null) {
        break missingId;
      }

      id = R.id.iv_export;
      AppCompatImageView ivExport = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.select;
      AppCompatImageView ivSelect = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatImageView ivShare = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.sv_scan_text;
      NestedScrollView svScanText = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svScanText == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatEditText text = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_export;
      YoloTextView tvExport = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_header;
      YoloTextView tvHeader = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.uCrop;
      ConstraintLayout uCrop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (uCrop == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Typed as plain View with no cast, so any kind of view under v_line is accepted.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.edit_button;
      // No explicit cast: the generic result of findChildViewById is inferred as
      // AppCompatImageView, and a view of another type fails with ClassCastException on
      // assignment.
      AppCompatImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      return new ActivityToTextEditorBinding((ConstraintLayout) rootView, ivCopy, exportLayout,
          ivExport, llAction, ivSelect, ivShare, svScanText, text, tvExport, tvHeader, uCrop,
          vLine, editButton);
    }
    // id holds the last ID tried, e.g. R.id.uCrop if that lookup failed after the ten before it
    // succeeded; getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
