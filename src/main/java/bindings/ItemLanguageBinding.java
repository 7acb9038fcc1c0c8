/*
 * Binds the item_language layout, resolving a ConstraintLayout named content, a TextView and an
 * ImageView found under its ConstraintLayout root. Both inflate overloads delegate to bind, which
 * returns a binding only when all three views exist and otherwise throws a NullPointerException
 * naming the first absent id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;

/**
 * @noinspection all
 */
public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate view found under the root, distinct from rootView itself.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final ImageView select;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull TextView languageText, @NonNull ImageView select) {
    this.rootView = rootView;
    this.content = content;
    this.languageText = languageText;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored, so callers that need them applied
    // should pass a parent to the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the inflater returning the layout root; addView below needs
    // a non-null parent.
    View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order content, language_text, select decides which id the exception names when
      // several views are absent.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.language_text;
      TextView languageText = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.language_text);
      if (languageText == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, com.veltania.qr.code.scanner.reader.R.id.select);
      if (select == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ItemLanguageBinding((ConstraintLayout) rootView, content, languageText, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
