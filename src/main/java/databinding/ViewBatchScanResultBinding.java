/*
 * Binds the batch scan result layout: one arrow image and three text views for a number, a title
 * and a type. Each inflate overload inflates without attaching through the inflater, optionally
 * adds the root to the given parent, and passes it to bind. bind resolves the four children in a
 * fixed order and constructs the binding only when each one is found. The first missing child ends
 * the search, and its resource name goes into a NullPointerException.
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

public final class ViewBatchScanResultBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; bind supplies it by casting the passed view, so the
   * layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBatchScanResultArrow;

  @NonNull
  public final TextView tvBatchScanResultNum;

  @NonNull
  public final TextView tvBatchScanResultTitle;

  @NonNull
  public final TextView tvBatchScanResultType;

  private ViewBatchScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBatchScanResultArrow, @NonNull TextView tvBatchScanResultNum,
      @NonNull TextView tvBatchScanResultTitle, @NonNull TextView tvBatchScanResultType) {
    this.rootView = rootView;
    this.ivBatchScanResultArrow = ivBatchScanResultArrow;
    this.tvBatchScanResultNum = tvBatchScanResultNum;
    this.tvBatchScanResultTitle = tvBatchScanResultTitle;
    this.tvBatchScanResultType = tvBatchScanResultType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while the false flag keeps the inflater's return
    // value the item root rather than parent. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_batch_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatchScanResultBinding bind(@NonNull View rootView) {
    int id;
    // Order is arrow, num, title, type; for example, with title and type both absent the exception
    // names tv_batch_scan_result_title, and type is never looked up.
    missingId: {
      id = R.id.iv_batch_scan_result_arrow;
      ImageView ivBatchScanResultArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBatchScanResultArrow == null) {
        break missingId;
      }

      id = R.id.tv_batch_scan_result_num;
      TextView tvBatchScanResultNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatchScanResultNum == null) {
        break missingId;
      }

      id = R.id.tv_batch_scan_result_title;
      TextView tvBatchScanResultTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatchScanResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_batch_scan_result_type;
      TextView tvBatchScanResultType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBatchScanResultType == null) {
        break missingId;
      }

      return new ViewBatchScanResultBinding((ConstraintLayout) rootView, ivBatchScanResultArrow,
          tvBatchScanResultNum, tvBatchScanResultTitle, tvBatchScanResultType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
