/*
 * Binds the layout_history_home_app_bar layout, a ConstraintLayout root holding four ImageViews
 * for collection, delete, filter and search. bind looks them up in that order and throws at the
 * first one missing. Each image is exposed under two field names that hold the same object, for
 * example ivHistorySearch and searchButton. Listeners or state set through either name therefore
 * act on one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.qr.code.scanner.reader.R;

public final class LayoutHistoryHomeAppBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHistoryCollection;

  @NonNull
  public final ImageView ivHistoryDelete;

  @NonNull
  public final ImageView ivHistoryFilter;

  @NonNull
  public final ImageView ivHistorySearch;

  /**
   * searchButton, filterButton, deleteButton and collectButton are not separate views; the
   * constructor fills them from the four ImageView arguments.
   */
  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView filterButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView collectButton;

  private LayoutHistoryHomeAppBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHistoryCollection, @NonNull ImageView ivHistoryDelete,
      @NonNull ImageView ivHistoryFilter, @NonNull ImageView ivHistorySearch) {
    this.rootView = rootView;
    this.ivHistoryCollection = ivHistoryCollection;
    this.ivHistoryDelete = ivHistoryDelete;
    this.ivHistoryFilter = ivHistoryFilter;
    this.ivHistorySearch = ivHistorySearch;
    // Each alias takes its matching iv field, so the class exposes eight fields backed by four
    // views. Swapping an argument here would make a button name point at the wrong image.
    this.searchButton = ivHistorySearch;
    this.filterButton = ivHistoryFilter;
    this.deleteButton = ivHistoryDelete;
    this.collectButton = ivHistoryCollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryHomeAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryHomeAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, and the view is attached only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_history_home_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryHomeAppBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      ImageView ivHistoryCollection = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.iv_history_collection);
      if (ivHistoryCollection == null) {
        id = R.id.iv_history_collection;
        break missingId;
      }
      ImageView ivHistoryDelete = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.iv_history_delete);
      if (ivHistoryDelete == null) {
        id = R.id.iv_history_delete;
        break missingId;
      }
      ImageView ivHistoryFilter = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.iv_history_filter);
      if (ivHistoryFilter == null) {
        id = R.id.iv_history_filter;
        break missingId;
      }
      ImageView ivHistorySearch = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.iv_history_search);
      if (ivHistorySearch == null) {
        id = R.id.iv_history_search;
        break missingId;
      }
      // Reached only when all four lookups succeed. The argument order matches the constructor's
      // parameter order, and that order is what maps each found view to its field.
      return new LayoutHistoryHomeAppBarBinding((ConstraintLayout) rootView,
          ivHistoryCollection, ivHistoryDelete, ivHistoryFilter, ivHistorySearch);
    }
    // For example, a layout without iv_history_filter gets past collection and delete, then fails
    // here with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
