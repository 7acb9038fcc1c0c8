/*
 * Wraps a layout whose root is itself a YoloTextView, so bind does no id lookup. The root and
 * helpText are one object, and inflate creates the view and hands it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class TabHelpBinding implements ViewBinding {
  @NonNull
  private final YoloTextView rootView;

  @NonNull
  public final YoloTextView helpText;

  private TabHelpBinding(@NonNull YoloTextView rootView, @NonNull YoloTextView helpText) {
    this.rootView = rootView;
    this.helpText = helpText;
  }

  @Override
  @NonNull
  public YoloTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHelpBinding bind(@NonNull View rootView) {
    // The only check is for a null root; any non-null view goes on to the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a YoloTextView; helpText and rootView then hold
    // the same reference.
    YoloTextView helpText = (YoloTextView) rootView;
    return new TabHelpBinding((YoloTextView) rootView, helpText);
  }
}
