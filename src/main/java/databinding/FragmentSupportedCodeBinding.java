/*
 * Binds fragment_supported_code, whose only bound view is its RecyclerView root, so bind does no
 * id lookups and never fails on a missing child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veltania.qr.code.scanner.reader.R;

public final class FragmentSupportedCodeBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView root;

  /**
   * Another alias of the root, so root, recyclerView and getRoot all return the one RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSupportedCodeBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView root) {
    this.rootView = rootView;
    this.root = root;
    this.recyclerView = root;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportedCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportedCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, which is then used only for layout params
    // and the add.
    View root = inflater.inflate(R.layout.fragment_supported_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportedCodeBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull: a null view throws a NullPointerException with the message
    // rootView instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a RecyclerView.
    RecyclerView root = (RecyclerView) rootView;
    return new FragmentSupportedCodeBinding((RecyclerView) rootView, root);
  }
}
