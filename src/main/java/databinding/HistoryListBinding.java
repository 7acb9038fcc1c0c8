/*
 * Binds the fragment_history_list layout, where a button, an included empty-state layout and a
 * RecyclerView sit under a ConstraintLayout root. bind finds each child in turn and throws on the
 * first missing one. The constructor then stores each of the three results under two public names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;

/**
 * Binding for fragment_history_list. The empty-state area is exposed as a nested
 * LayoutCommonEmptyBinding rather than a raw view.
 */
public final class HistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnCreate;

  @NonNull
  public final LayoutCommonEmptyBinding emptyState;

  @NonNull
  public final RecyclerView rlHistoryList;

  /**
   * btnGenerate, emptyLayout and recyclerView hold the same instances as btnCreate, emptyState and
   * rlHistoryList, set from the same constructor arguments. Any change to how one of them is bound
   * must keep its pair in step.
   */
  @NonNull
  public final AppCompatImageButton btnGenerate;

  @NonNull
  public final LayoutCommonEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes three children but fills six fields, so callers may use either name of each pair.
   */
  private HistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnCreate, @NonNull LayoutCommonEmptyBinding emptyState,
      @NonNull RecyclerView rlHistoryList) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.emptyState = emptyState;
    this.rlHistoryList = rlHistoryList;
    this.btnGenerate = btnCreate;
    this.emptyLayout = emptyState;
    this.recyclerView = rlHistoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. A non-null parent is required when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.btn_create;
      AppCompatImageButton btnCreate = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.i_empty;
      // Looked up as a plain View because only its presence is checked here. Its children are
      // bound by LayoutCommonEmptyBinding.bind.
      View iEmpty = ViewBindings.findChildViewById(rootView, id);
      if (iEmpty == null) {
        break missingId;
      }
      // This nested bind runs before rl_history_list is looked up, so any failure it raises comes
      // ahead of a missing-list error.
      LayoutCommonEmptyBinding emptyState = LayoutCommonEmptyBinding.bind(iEmpty);

      id = R.id.rl_history_list;
      RecyclerView rlHistoryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rlHistoryList == null) {
        break missingId;
      }

      // Only the three found views are passed in; the alias fields are derived from them inside
      // the constructor.
      return new HistoryListBinding((ConstraintLayout) rootView, btnCreate, emptyState,
          rlHistoryList);
    }
    // For example, a missing i_empty view reports the name of the i_empty id, not of anything
    // inside the included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
