/*
 * Binds the fragment_common_generate layout, whose ConstraintLayout root holds a YoloTextView, a
 * nested ConstraintLayout, four EditText fields, an ImageView, four TextViews and three plain
 * Views. inflate loads the layout without attaching it, adds it to the parent only on request,
 * then passes the root to bind. bind resolves all fourteen child views by ID in a fixed order and
 * stores them in final fields. If any lookup returns null, bind stops at that ID and throws an
 * exception naming it, so it never returns a binding with a view absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class FragmentCommonGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView btnCommonGenerate;

  /**
   * Unlike rootView, this layout is found by ID, so it must sit below the root; findChildViewById
   * searches the root's children and does not match the root itself.
   */
  @NonNull
  public final ConstraintLayout clViberWhatsapp;

  @NonNull
  public final EditText etAreaCode;

  @NonNull
  public final EditText etInputNumber;

  @NonNull
  public final EditText etTextInput;

  @NonNull
  public final EditText etTitleInput;

  @NonNull
  public final ImageView ivPaste;

  @NonNull
  public final TextView tvClipboardContent;

  @NonNull
  public final TextView tvCommonGeneratePaste;

  @NonNull
  public final TextView tvCommonTitleCount;

  @NonNull
  public final TextView tvTextCount;

  /**
   * vAresBg, vCommonTitleBg and vNumberBg are typed as plain View, so bind stores them without a
   * cast and accepts any view class at those IDs.
   */
  @NonNull
  public final View vAresBg;

  @NonNull
  public final View vCommonTitleBg;

  @NonNull
  public final View vNumberBg;

  /**
   * Private and called only from bind, which passes each view after its null check, so every field
   * of a built binding holds a non-null view.
   */
  private FragmentCommonGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView btnCommonGenerate, @NonNull ConstraintLayout clViberWhatsapp,
      @NonNull EditText etAreaCode, @NonNull EditText etInputNumber, @NonNull EditText etTextInput,
      @NonNull EditText etTitleInput, @NonNull ImageView ivPaste,
      @NonNull TextView tvClipboardContent, @NonNull TextView tvCommonGeneratePaste,
      @NonNull TextView tvCommonTitleCount, @NonNull TextView tvTextCount, @NonNull View vAresBg,
      @NonNull View vCommonTitleBg, @NonNull View vNumberBg) {
    this.rootView = rootView;
    this.btnCommonGenerate = btnCommonGenerate;
    this.clViberWhatsapp = clViberWhatsapp;
    this.etAreaCode = etAreaCode;
    this.etInputNumber = etInputNumber;
    this.etTextInput = etTextInput;
    this.etTitleInput = etTitleInput;
    this.ivPaste = ivPaste;
    this.tvClipboardContent = tvClipboardContent;
    this.tvCommonGeneratePaste = tvCommonGeneratePaste;
    this.tvCommonTitleCount = tvCommonTitleCount;
    this.tvTextCount = tvTextCount;
    this.vAresBg = vAresBg;
    this.vCommonTitleBg = vCommonTitleBg;
    this.vNumberBg = vNumberBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the parent's layout params on the
    // root while leaving attachment to the caller. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_common_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonGenerateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path, with id
    // still set to the ID that failed.
    missingId: {
      id = R.id.btn_Common_generate;
      // The cast runs on the lookup result. A view of another class at this ID throws
      // ClassCastException instead of reaching the missing-view error, while a null result passes
      // the cast and is caught by the check below.
      YoloTextView btnCommonGenerate = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCommonGenerate == null) {
        break missingId;
      }

      id = R.id.cl_viber_whatsapp;
      ConstraintLayout clViberWhatsapp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clViberWhatsapp == null) {
        break missingId;
      }

      id = R.id.et_area_code;
      EditText etAreaCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etAreaCode == null) {
        break missingId;
      }

      id = R.id.et_input_number;
      EditText etInputNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etInputNumber == null) {
        break missingId;
      }

      id = R.id.et_text_input;
      EditText etTextInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etTextInput == null) {
        break missingId;
      }

      id = R.id.et_title_input;
      EditText etTitleInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etTitleInput == null) {
        break missingId;
      }

      id = R.id.iv_paste;
      ImageView ivPaste = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPaste == null) {
        break missingId;
      }

      id = R.id.tv_clipboard_content;
      TextView tvClipboardContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClipboardContent == null) {
        break missingId;
      }

      id = R.id.tv_common_generate_paste;
      TextView tvCommonGeneratePaste = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommonGeneratePaste == null) {
        break missingId;
      }

      id = R.id.tv_common_title_count;
      TextView tvCommonTitleCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitleCount == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView tvTextCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      id = R.id.v_ares_bg;
      // No cast is needed for these background views: any View found at the ID satisfies the
      // field.
      View vAresBg = ViewBindings.findChildViewById(rootView, id);
      if (vAresBg == null) {
        break missingId;
      }

      id = R.id.v_common_title_bg;
      View vCommonTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (vCommonTitleBg == null) {
        break missingId;
      }

      id = R.id.v_number_bg;
      View vNumberBg = ViewBindings.findChildViewById(rootView, id);
      if (vNumberBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose root is another class fails
      // with ClassCastException even after every child was found.
      return new FragmentCommonGenerateBinding((ConstraintLayout) rootView, btnCommonGenerate,
          clViberWhatsapp, etAreaCode, etInputNumber, etTextInput, etTitleInput, ivPaste,
          tvClipboardContent, tvCommonGeneratePaste, tvCommonTitleCount, tvTextCount, vAresBg,
          vCommonTitleBg, vNumberBg);
    }
    // getResourceName returns the full package:type/entry name. For example, a missing
    // et_title_input yields a message ending in id/et_title_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
