/*
 * Binds the fragment_email_result layout, a ConstraintLayout root holding one YoloTextView with ID
 * tv_result_content. The inflate overloads inflate the layout and then call bind. bind looks up
 * the child under the given root and either builds the binding or throws an exception naming the
 * missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class FragmentEmailResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView tvResultContent;

  private FragmentEmailResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView tvResultContent) {
    this.rootView = rootView;
    this.tvResultContent = tvResultContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block lets a failed lookup jump past the constructor to the shared error code
    // below, with id already set to the missing view's ID.
    missingId: {
      YoloTextView tvResultContent = (YoloTextView) ViewBindings.findChildViewById(rootView,
          R.id.tv_result_content);
      if (tvResultContent == null) {
        id = R.id.tv_result_content;
        break missingId;
      }
      return new FragmentEmailResultBinding((ConstraintLayout) rootView, tvResultContent);
    }
    // Turns the numeric ID into its full resource name in the package:id/entry form, for example
    // ending in id/tv_result_content, so the exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
