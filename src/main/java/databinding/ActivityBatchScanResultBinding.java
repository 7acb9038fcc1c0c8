/*
 * Wraps the batch scan result layout by resolving its ad container and its list view once, then
 * exposing them as final fields. Both inflate overloads end in bind, which throws if either view
 * is absent, so a returned binding never holds a null view.
 */
package databinding;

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

public final class ActivityBatchScanResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adViewContainer;

  @NonNull
  public final RecyclerView rvBatchScanResult;

  private ActivityBatchScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adViewContainer, @NonNull RecyclerView rvBatchScanResult) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.rvBatchScanResult = rvBatchScanResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the root by hand afterwards, so the parent only
   * supplies layout parameters during inflation. Passing attachToParent true with a null parent
   * fails with a NullPointerException at addView.
   */
  @NonNull
  public static ActivityBatchScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.activity_batch_scan_result,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchScanResultBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so when a lookup returns null and the labeled block is
    // exited, this ID names the missing view in the message. For example, a missing list reports
    // an ID ending in id/rv_batch_scan_result.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      RelativeLayout adViewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.rv_batch_scan_result;
      RecyclerView rvBatchScanResult = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBatchScanResult == null) {
        break missingId;
      }

      return new ActivityBatchScanResultBinding((ConstraintLayout) rootView, adViewContainer,
          rvBatchScanResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
