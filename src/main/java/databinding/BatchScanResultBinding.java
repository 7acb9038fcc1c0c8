/*
 * Binds the four views of the item_batch_scan_result layout: one ImageView and three TextViews
 * under a ConstraintLayout root. inflate creates the tree without attaching it, optionally adds it
 * to a parent, then passes it to bind. bind resolves every child by id and throws if any is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;

public final class BatchScanResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so the layout's root must
   * be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBatchScanResultType;

  @NonNull
  public final TextView tvBatchScanResultRaw;

  @NonNull
  public final TextView tvBatchScanResultTime;

  @NonNull
  public final TextView tvBatchScanResultType;

  private BatchScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBatchScanResultType, @NonNull TextView tvBatchScanResultRaw,
      @NonNull TextView tvBatchScanResultTime, @NonNull TextView tvBatchScanResultType) {
    this.rootView = rootView;
    this.ivBatchScanResultType = ivBatchScanResultType;
    this.tvBatchScanResultRaw = tvBatchScanResultRaw;
    this.tvBatchScanResultTime = tvBatchScanResultTime;
    this.tvBatchScanResultType = tvBatchScanResultType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens through addView below, and
    // only when asked, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_batch_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchScanResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // The four lookups run in declared order and stop at the first null, so only one id is
    // reported even when several views are absent.
    missingId: {
      id = R.id.iv_batch_scan_result_type;
      ImageView ivBatchScanResultType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBatchScanResultType == null) {
        break missingId;
      }

      id = R.id.tv_batch_scan_result_raw;
      TextView tvBatchScanResultRaw = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatchScanResultRaw == null) {
        break missingId;
      }

      id = R.id.tv_batch_scan_result_time;
      TextView tvBatchScanResultTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatchScanResultTime == null) {
        break missingId;
      }

      id = R.id.tv_batch_scan_result_type;
      TextView tvBatchScanResultType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatchScanResultType == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which is what lets the constructor's
      // @NonNull fields hold.
      return new BatchScanResultBinding((ConstraintLayout) rootView, ivBatchScanResultType,
          tvBatchScanResultRaw, tvBatchScanResultTime, tvBatchScanResultType);
    }
    // Converts the failing id into its resource name for the exception text; for example, a
    // missing time view reports a name ending in id/tv_batch_scan_result_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
