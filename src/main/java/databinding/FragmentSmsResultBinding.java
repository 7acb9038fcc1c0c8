/*
 * Wraps the SMS result fragment layout, exposing four text views in two pairs, main and phone,
 * each with a content companion. inflate builds the view tree and hands it to bind. bind looks the
 * four views up in a fixed order and throws on the first absent one, so callers get either a fully
 * populated binding or an exception.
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

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class FragmentSmsResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView tvResultMain;

  @NonNull
  public final YoloTextView tvResultMainContent;

  @NonNull
  public final YoloTextView tvResultPhone;

  @NonNull
  public final YoloTextView tvResultPhoneContent;

  private FragmentSmsResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView tvResultMain, @NonNull YoloTextView tvResultMainContent,
      @NonNull YoloTextView tvResultPhone, @NonNull YoloTextView tvResultPhoneContent) {
    this.rootView = rootView;
    this.tvResultMain = tvResultMain;
    this.tvResultMainContent = tvResultMainContent;
    this.tvResultPhone = tvResultPhone;
    this.tvResultPhoneContent = tvResultPhoneContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here, because attaching happens below.
    // Attaching needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sms_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, and each failure exits this block with id still set. So if
    // both phone views are absent, only tv_result_phone is reported.
    missingId: {
      id = R.id.tv_result_main;
      YoloTextView tvResultMain = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultMain == null) {
        break missingId;
      }

      // The capital R in this ID is part of the resource name and must stay exactly as written,
      // since Java identifiers are case sensitive.
      id = R.id.tv_Result_main_content;
      YoloTextView tvResultMainContent = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultMainContent == null) {
        break missingId;
      }

      id = R.id.tv_result_phone;
      YoloTextView tvResultPhone = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultPhone == null) {
        break missingId;
      }

      id = R.id.tv_result_phone_content;
      YoloTextView tvResultPhoneContent = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultPhoneContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed. A root of another
      // type therefore raises ClassCastException here rather than a missing-ID error.
      return new FragmentSmsResultBinding((ConstraintLayout) rootView, tvResultMain,
          tvResultMainContent, tvResultPhone, tvResultPhoneContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
