/*
 * Binds the activity_generate_more layout. inflate loads it detached, adds it to a parent only on
 * request, and hands the root to bind. bind looks up the ad container and the list by ID, then
 * either wraps them with the root or throws an exception naming the first ID it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;

public final class ActivityGenerateMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adViewContainer;

  @NonNull
  public final RecyclerView rvGenerateHomeMore;

  /**
   * Holds the same RecyclerView instance as rvGenerateHomeMore, because the constructor assigns
   * both fields from one argument, so either name reaches the same list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ActivityGenerateMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adViewContainer, @NonNull RecyclerView rvGenerateHomeMore) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.rvGenerateHomeMore = rvGenerateHomeMore;
    this.recyclerView = rvGenerateHomeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply the layout params. Adding the
    // root to parent happens below only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.activity_generate_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateMoreBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so breaking out of this block reports exactly the lookup
    // that failed. For example, with the container present but the list absent, the message names
    // rv_generate_home_more.
    missingId: {
      id = R.id.ad_view_container;
      RelativeLayout adViewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.rv_generate_home_more;
      RecyclerView rvGenerateHomeMore = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGenerateHomeMore == null) {
        break missingId;
      }

      return new ActivityGenerateMoreBinding((ConstraintLayout) rootView, adViewContainer,
          rvGenerateHomeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
