/*
 * Binds the barcode result screen's layout to typed view fields. The inflate methods load the
 * layout without attaching it, add it to the parent only when asked, then pass the root to bind.
 * bind looks up each required child by ID in a fixed order and stops at the first one missing,
 * throwing a NullPointerException that names that resource. Otherwise it builds a holder whose
 * final fields keep every found view. Four extra public fields point at views already held under
 * other names, so each pair shares one view object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;
import com.veltania.code.qrscanner.ui.ResultOptionBtnView;

public final class ActivityBarcodeResultBinding implements ViewBinding {

  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adViewContainer;

  @NonNull
  public final ConstraintLayout clBottomBtn;

  @NonNull
  public final CardView clScanResultContainer;

  @NonNull
  public final ConstraintLayout clScanResultContent;

  @NonNull
  public final FrameLayout flScanResultContainer;

  @NonNull
  public final ImageView iconExport;

  @NonNull
  public final AppCompatImageView ivAd;

  @NonNull
  public final ImageView ivSaveBg;

  @NonNull
  public final ImageView ivSwitchCode;

  @NonNull
  public final NestedScrollView svScanResult;

  @NonNull
  public final ImageView tvBarcodeResultSwitch;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvSwitchCode;

  @NonNull
  public final View vLine;

  @NonNull
  public final ResultOptionBtnView vResultOptionBtn;

  /** The same views under the names ResultQRActivity reads them by. */
  @NonNull
  public final ResultOptionBtnView resultOptionView;

  /**
   * Not looked up on its own: the constructor sets it to the same TextView as tvSwitchCode, so
   * text or listeners set through either name apply to one view.
   */
  @NonNull
  public final TextView btnResultInfo;

  /**
   * Shares its ImageView with ivSaveBg.
   */
  @NonNull
  public final ImageView btnSave;

  /**
   * Shares its AppCompatImageView with ivAd.
   */
  @NonNull
  public final AppCompatImageView ivPro;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityBarcodeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adViewContainer, @NonNull ConstraintLayout clBottomBtn,
      @NonNull CardView clScanResultContainer, @NonNull ConstraintLayout clScanResultContent,
      @NonNull FrameLayout flScanResultContainer, @NonNull ImageView iconExport,
      @NonNull AppCompatImageView ivAd, @NonNull ImageView ivSaveBg,
      @NonNull ImageView ivSwitchCode, @NonNull NestedScrollView svScanResult,
      @NonNull ImageView tvBarcodeResultSwitch, @NonNull TextView tvExport,
      @NonNull TextView tvSwitchCode, @NonNull View vLine,
      @NonNull ResultOptionBtnView vResultOptionBtn) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.clBottomBtn = clBottomBtn;
    this.clScanResultContainer = clScanResultContainer;
    this.clScanResultContent = clScanResultContent;
    this.flScanResultContainer = flScanResultContainer;
    this.iconExport = iconExport;
    this.ivAd = ivAd;
    this.ivSaveBg = ivSaveBg;
    this.ivSwitchCode = ivSwitchCode;
    this.svScanResult = svScanResult;
    this.tvBarcodeResultSwitch = tvBarcodeResultSwitch;
    this.tvExport = tvExport;
    this.tvSwitchCode = tvSwitchCode;
    this.vLine = vLine;
    this.vResultOptionBtn = vResultOptionBtn;
    // The four aliases are filled from the same parameters as their partner fields, so no extra
    // lookup is done and no alias can differ from its partner.
    this.resultOptionView = vResultOptionBtn;
    this.btnResultInfo = tvSwitchCode;
    this.btnSave = ivSaveBg;
    this.ivPro = ivAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is always left
    // to the step below, so the value inflated is the layout root rather than the parent.
    View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.activity_barcode_result, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup that returns null breaks out of this block with id still holding the failing
    // view; a full match returns from inside, so the code after the block runs only for a missing
    // view.
    missingId: {
      id = R.id.ad_view_container;
      // findChildViewById searches rootView's descendants; a view with this ID but of another type
      // throws ClassCastException here instead of the missing-view error.
      RelativeLayout adViewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.cl_bottom_btn;
      ConstraintLayout clBottomBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomBtn == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.cl_scan_result_container;
      CardView clScanResultContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (clScanResultContainer == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.cl_scan_result_content;
      ConstraintLayout clScanResultContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clScanResultContent == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.fl_scan_result_container;
      FrameLayout flScanResultContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flScanResultContainer == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.icon_export;
      ImageView iconExport = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconExport == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.iv_ad;
      AppCompatImageView ivAd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.iv_save_bg;
      ImageView ivSaveBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSaveBg == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.iv_switch_code;
      ImageView ivSwitchCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCode == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.sv_scan_result;
      NestedScrollView svScanResult = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svScanResult == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.tv_barcode_result_switch;
      // The view under this ID is cast to ImageView, so the layout must declare an ImageView or a
      // subclass there.
      ImageView tvBarcodeResultSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeResultSwitch == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.tv_export;
      TextView tvExport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.tv_switch_code;
      TextView tvSwitchCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCode == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.v_line;
      // No cast, so any view type is accepted for this ID.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.v_result_option_btn;
      ResultOptionBtnView vResultOptionBtn = (ResultOptionBtnView) ViewBindings.findChildViewById(rootView, id);
      if (vResultOptionBtn == null) {
        break missingId;
      }

      return new ActivityBarcodeResultBinding((ConstraintLayout) rootView, adViewContainer,
          clBottomBtn, clScanResultContainer, clScanResultContent, flScanResultContainer,
          iconExport, ivAd, ivSaveBg, ivSwitchCode, svScanResult, tvBarcodeResultSwitch, tvExport,
          tvSwitchCode, vLine, vResultOptionBtn);
    }
    // getResourceName turns the numeric ID into its full resource name; if cl_bottom_btn were
    // missing, the message would end in id/cl_bottom_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException rather than a resource error, stopping the caller at the
    // first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
