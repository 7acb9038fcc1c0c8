/*
 * Holds typed references to the views of the scan-result screen layout, so callers can reach them
 * without repeated lookups. The inflate overloads turn the layout resource into a view tree and
 * pass its root to bind. bind finds each required child by ID, casts it to its expected class, and
 * hands them all to the private constructor. The included food-calories child is wrapped in its
 * own binding rather than stored as a view. If a required child is absent, bind stops at the first
 * missing one and throws a NullPointerException naming that ID, so a returned instance has every
 * view field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.code.qrscanner.ui.ResultOptionBtnView;
import com.veltania.code.qrscanner.ui.ResultProductOptionBtnView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is final, so the
 * references stay fixed for the life of the binding and always belong to the tree that was bound.
 */
public final class ActivityScanResultBinding implements ViewBinding {

  /**
   * Kept private and typed as ConstraintLayout; callers reach it through getRoot. bind casts the
   * passed root to this type, so a root of another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adViewContainer;

  @NonNull
  public final ConstraintLayout clEmptyHint;

  @NonNull
  public final ConstraintLayout clExport;

  @NonNull
  public final ConstraintLayout clMoreBtn;

  @NonNull
  public final ConstraintLayout clOtherType;

  @NonNull
  public final ConstraintLayout clResultContent;

  @NonNull
  public final ConstraintLayout clScanResultContainer;

  @NonNull
  public final ConstraintLayout clScanResultContent;

  @NonNull
  public final ConstraintLayout clShowCode;

  @NonNull
  public final ImageFilterView codeBitmap;

  @NonNull
  public final LinearLayout codeBitmapContainer;

  @NonNull
  public final YoloTextView codeFeedback;

  @NonNull
  public final ConstraintLayout countContainer;

  @NonNull
  public final AppCompatImageView countIcon;

  @NonNull
  public final ConstraintLayout emptyHintAction;

  @NonNull
  public final FrameLayout flScanResultContainer;

  /**
   * Unlike the other fields, this holds a nested binding for the included layout, not a view; the
   * children of that layout are reached through it.
   */
  @NonNull
  public final ItemFoodCaloriesBinding foodCalories;

  @NonNull
  public final LinearLayout funContainer;

  @NonNull
  public final AppCompatImageView ivBtnLogo;

  @NonNull
  public final AppCompatImageView ivEmptyHint;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivShowCode;

  @NonNull
  public final AppCompatImageView ivToTextPro;

  @NonNull
  public final LinearLayout llEmptyHint;

  @NonNull
  public final LottieAnimationView lottieHistoryPrice;

  @NonNull
  public final ConstraintLayout pdfContainer;

  @NonNull
  public final AppCompatImageView pdfIcon;

  @NonNull
  public final AppCompatImageView scanObjIcon;

  @NonNull
  public final ConstraintLayout scanObjectContainer;

  @NonNull
  public final NestedScrollView svScanResult;

  @NonNull
  public final ConstraintLayout toTextContainer;

  @NonNull
  public final AppCompatImageView toTextIcon;

  @NonNull
  public final YoloTextView tvEmptyHintAction;

  @NonNull
  public final YoloTextView tvEmptyHintTitle;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvShowCode;

  @NonNull
  public final YoloTextView tvTypeText;

  /**
   * Declared as a plain View, so no widget-specific methods are exposed for this child, and bind
   * assigns it without a cast.
   */
  @NonNull
  public final View vLine;

  /**
   * bind casts these option views to exactly these custom classes, so changing the widget class in
   * the layout also requires changing the field type here.
   */
  @NonNull
  public final ResultOptionBtnView vResultOptionBtn;

  @NonNull
  public final ResultProductOptionBtnView vResultProductOptionBtn;

  /**
   * Not a separate view: the constructor assigns it the same object as vResultOptionBtn, so
   * changes made through either field affect one widget.
   */
  @NonNull
  public final ResultOptionBtnView resultOptionView;

  @NonNull
  public final YoloTextView btnResultInfo;

  @NonNull
  public final YoloTextView btnSave;

  @NonNull
  public final AppCompatImageView ivPro;

  /**
   * Only stores its arguments and performs no lookup or check, so the non-null guarantee rests on
   * bind checking each view before calling it. Parameter order must match the argument list in
   * bind; swapping two parameters of the same type, such as two ConstraintLayouts, would still
   * compile but bind the wrong views.
   */
  private ActivityScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adViewContainer, @NonNull ConstraintLayout clEmptyHint,
      @NonNull ConstraintLayout clExport, @NonNull ConstraintLayout clMoreBtn,
      @NonNull ConstraintLayout clOtherType, @NonNull ConstraintLayout clResultContent,
      @NonNull ConstraintLayout clScanResultContainer,
      @NonNull ConstraintLayout clScanResultContent, @NonNull ConstraintLayout clShowCode,
      @NonNull ImageFilterView codeBitmap, @NonNull LinearLayout codeBitmapContainer,
      @NonNull YoloTextView codeFeedback, @NonNull ConstraintLayout countContainer,
      @NonNull AppCompatImageView countIcon, @NonNull ConstraintLayout emptyHintAction,
      @NonNull FrameLayout flScanResultContainer, @NonNull ItemFoodCaloriesBinding foodCalories,
      @NonNull LinearLayout funContainer, @NonNull AppCompatImageView ivBtnLogo,
      @NonNull AppCompatImageView ivEmptyHint, @NonNull ImageView ivExport,
      @NonNull ImageView ivIcon, @NonNull ImageView ivShowCode,
      @NonNull AppCompatImageView ivToTextPro, @NonNull LinearLayout llEmptyHint,
      @NonNull LottieAnimationView lottieHistoryPrice, @NonNull ConstraintLayout pdfContainer,
      @NonNull AppCompatImageView pdfIcon, @NonNull AppCompatImageView scanObjIcon,
      @NonNull ConstraintLayout scanObjectContainer, @NonNull NestedScrollView svScanResult,
      @NonNull ConstraintLayout toTextContainer, @NonNull AppCompatImageView toTextIcon,
      @NonNull YoloTextView tvEmptyHintAction, @NonNull YoloTextView tvEmptyHintTitle,
      @NonNull TextView tvExport, @NonNull TextView tvShowCode, @NonNull YoloTextView tvTypeText,
      @NonNull View vLine, @NonNull ResultOptionBtnView vResultOptionBtn,
      @NonNull ResultProductOptionBtnView vResultProductOptionBtn, @NonNull YoloTextView btnResultInfo, @NonNull YoloTextView btnSave, @NonNull AppCompatImageView ivPro) {
    // Plain reference assignments, so each field is the same view object that lives in the
    // inflated tree, and changes made through a field show on screen.
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.clEmptyHint = clEmptyHint;
    this.clExport = clExport;
    this.clMoreBtn = clMoreBtn;
    this.clOtherType = clOtherType;
    this.clResultContent = clResultContent;
    this.clScanResultContainer = clScanResultContainer;
    this.clScanResultContent = clScanResultContent;
    this.clShowCode = clShowCode;
    this.codeBitmap = codeBitmap;
    this.codeBitmapContainer = codeBitmapContainer;
    this.codeFeedback = codeFeedback;
    this.countContainer = countContainer;
    this.countIcon = countIcon;
    this.emptyHintAction = emptyHintAction;
    this.flScanResultContainer = flScanResultContainer;
    this.foodCalories = foodCalories;
    this.funContainer = funContainer;
    this.ivBtnLogo = ivBtnLogo;
    this.ivEmptyHint = ivEmptyHint;
    this.ivExport = ivExport;
    this.ivIcon = ivIcon;
    this.ivShowCode = ivShowCode;
    this.ivToTextPro = ivToTextPro;
    this.llEmptyHint = llEmptyHint;
    this.lottieHistoryPrice = lottieHistoryPrice;
    this.pdfContainer = pdfContainer;
    this.pdfIcon = pdfIcon;
    this.scanObjIcon = scanObjIcon;
    this.scanObjectContainer = scanObjectContainer;
    this.svScanResult = svScanResult;
    this.toTextContainer = toTextContainer;
    this.toTextIcon = toTextIcon;
    this.tvEmptyHintAction = tvEmptyHintAction;
    this.tvEmptyHintTitle = tvEmptyHintTitle;
    this.tvExport = tvExport;
    this.tvShowCode = tvShowCode;
    this.tvTypeText = tvTypeText;
    this.vLine = vLine;
    this.vResultOptionBtn = vResultOptionBtn;
    this.vResultProductOptionBtn = vResultProductOptionBtn;
    // The constructor has no separate parameter for this field, so it reuses vResultOptionBtn and
    // both fields point to one instance.
    this.resultOptionView = vResultOptionBtn;
    this.btnResultInfo = btnResultInfo;
    this.btnSave = btnSave;
    this.ivPro = ivPro;
  }

  /**
   * Satisfies ViewBinding, whose getRoot is declared to return View, with the narrower
   * ConstraintLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout_ attributes on the root are not
   * turned into layout params; use the three-argument form when a parent container is known.
   */
  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, so inflate returns the
    // inflated root rather than the parent, and that root can go to bind. A non-null parent is
    // still used by LayoutInflater to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    // parent is dereferenced only here, so it may be null only when attachToParent is false; with
    // true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required child is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, whether from inflate or from a layout the caller
   * inflated itself. Children are found by ID, not by position, so their nesting in the layout may
   * change without touching this code, as long as the IDs and classes stay the same.
   */
  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block is a single exit for failures: each break jumps past the return to the
    // error code below, while success returns from inside the block. The throw is therefore
    // reached only when some lookup returned null.
    missingId: {
      // id is set before each lookup and left unchanged on break, so the error path reads the ID
      // of the child that failed. For example, if cl_export is absent, the first two lookups
      // succeed, id holds R.id.cl_export at the break, and the message names that ID.
      id = R.id.ad_view_container;
      // The cast is checked at run time: a child with this ID but of another class throws
      // ClassCastException here instead of being reported as missing.
      RelativeLayout adViewContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.cl_empty_hint;
      ConstraintLayout clEmptyHint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEmptyHint == null) {
        break missingId;
      }

      id = R.id.cl_export;
      ConstraintLayout clExport = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clExport == null) {
        break missingId;
      }

      id = R.id.cl_more_btn;
      ConstraintLayout clMoreBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMoreBtn == null) {
        break missingId;
      }

      id = R.id.cl_other_type;
      ConstraintLayout clOtherType = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOtherType == null) {
        break missingId;
      }

      id = R.id.cl_result_content;
      ConstraintLayout clResultContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clResultContent == null) {
        break missingId;
      }

      id = R.id.cl_scan_result_container;
      ConstraintLayout clScanResultContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clScanResultContainer == null) {
        break missingId;
      }

      id = R.id.cl_scan_result_content;
      ConstraintLayout clScanResultContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clScanResultContent == null) {
        break missingId;
      }

      id = R.id.cl_show_code;
      ConstraintLayout clShowCode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clShowCode == null) {
        break missingId;
      }

      id = R.id.codeBitmap;
      ImageFilterView codeBitmap = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (codeBitmap == null) {
        break missingId;
      }

      id = R.id.codeBitmapContainer;
      LinearLayout codeBitmapContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (codeBitmapContainer == null) {
        break missingId;
      }

      id = R.id.codeFeedback;
      YoloTextView codeFeedback = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (codeFeedback == null) {
        break missingId;
      }

      id = R.id.countContainer;
      ConstraintLayout countContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (countContainer == null) {
        break missingId;
      }

      id = R.id.countIcon;
      AppCompatImageView countIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (countIcon == null) {
        break missingId;
      }

      id = R.id.empty_hint_action;
      ConstraintLayout emptyHintAction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyHintAction == null) {
        break missingId;
      }

      id = R.id.fl_scan_result_container;
      FrameLayout flScanResultContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flScanResultContainer == null) {
        break missingId;
      }

      id = R.id.foodCalories;
      // Kept as a plain View with no cast, because it is only wrapped by ItemFoodCaloriesBinding below
      // rather than stored directly.
      View foodCalories = ViewBindings.findChildViewById(rootView, id);
      if (foodCalories == null) {
        break missingId;
      }
      // Built as soon as the child is found and before the remaining lookups, so anything that
      // fails inside the nested bind surfaces before later IDs are checked.
      ItemFoodCaloriesBinding binding_foodCalories = ItemFoodCaloriesBinding.bind(foodCalories);

      id = R.id.funContainer;
      LinearLayout funContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (funContainer == null) {
        break missingId;
      }

      id = R.id.iv_btn_logo;
      AppCompatImageView ivBtnLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLogo == null) {
        break missingId;
      }

      id = R.id.iv_empty_hint;
      AppCompatImageView ivEmptyHint = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyHint == null) {
        break missingId;
      }

      id = R.id.iv_export;
      ImageView ivExport = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_show_code;
      ImageView ivShowCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShowCode == null) {
        break missingId;
      }

      id = R.id.iv_to_text_pro;
      AppCompatImageView ivToTextPro = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivToTextPro == null) {
        break missingId;
      }

      id = R.id.ll_empty_hint;
      LinearLayout llEmptyHint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmptyHint == null) {
        break missingId;
      }

      id = R.id.lottie_history_price;
      LottieAnimationView lottieHistoryPrice = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieHistoryPrice == null) {
        break missingId;
      }

      id = R.id.pdfContainer;
      ConstraintLayout pdfContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pdfContainer == null) {
        break missingId;
      }

      id = R.id.pdfIcon;
      AppCompatImageView pdfIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pdfIcon == null) {
        break missingId;
      }

      id = R.id.scanObjIcon;
      AppCompatImageView scanObjIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanObjIcon == null) {
        break missingId;
      }

      id = R.id.scanObjectContainer;
      ConstraintLayout scanObjectContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanObjectContainer == null) {
        break missingId;
      }

      id = R.id.sv_scan_result;
      NestedScrollView svScanResult = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svScanResult == null) {
        break missingId;
      }

      id = R.id.toTextContainer;
      ConstraintLayout toTextContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toTextContainer == null) {
        break missingId;
      }

      id = R.id.toTextIcon;
      AppCompatImageView toTextIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (toTextIcon == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint_action;
      YoloTextView tvEmptyHintAction = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHintAction == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint_title;
      YoloTextView tvEmptyHintTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_show_code;
      TextView tvShowCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowCode == null) {
        break missingId;
      }

      id = R.id.tv_type_text;
      YoloTextView tvTypeText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeText == null) {
        break missingId;
      }

      id = R.id.v_line;
      // No cast is needed because the field is typed View, so a widget of any class with this ID
      // is accepted.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_result_option_btn;
      ResultOptionBtnView vResultOptionBtn = (ResultOptionBtnView) ViewBindings.findChildViewById(rootView, id);
      if (vResultOptionBtn == null) {
        break missingId;
      }

      id = R.id.v_result_product_option_btn;
      ResultProductOptionBtnView vResultProductOptionBtn = (ResultProductOptionBtnView) ViewBindings.findChildViewById(rootView, id);
      if (vResultProductOptionBtn == null) {
        break missingId;
      }

      id = R.id.btn_result_info;
      // No explicit cast here: findChildViewById is generic, so its result type is inferred from
      // the variable, and the compiler inserts the same checked cast that the explicit ones above
      // perform.
      YoloTextView btnResultInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnResultInfo == null) {
        break missingId;
      }

      id = R.id.btn_save;
      YoloTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      AppCompatImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast is the one place the root's class
      // is checked, so a root that is not a ConstraintLayout fails here with ClassCastException
      // after all children were found. The arguments must follow the constructor's parameter
      // order.
      return new ActivityScanResultBinding((ConstraintLayout) rootView, adViewContainer,
          clEmptyHint, clExport, clMoreBtn, clOtherType, clResultContent, clScanResultContainer,
          clScanResultContent, clShowCode, codeBitmap, codeBitmapContainer, codeFeedback,
          countContainer, countIcon, emptyHintAction, flScanResultContainer, binding_foodCalories,
          funContainer, ivBtnLogo, ivEmptyHint, ivExport, ivIcon, ivShowCode, ivToTextPro,
          llEmptyHint, lottieHistoryPrice, pdfContainer, pdfIcon, scanObjIcon, scanObjectContainer,
          svScanResult, toTextContainer, toTextIcon, tvEmptyHintAction, tvEmptyHintTitle, tvExport,
          tvShowCode, tvTypeText, vLine, vResultOptionBtn, vResultProductOptionBtn, btnResultInfo, btnSave, ivPro);
    }
    // getResourceName returns the full name in package:type/entry form, for example
    // <package>:id/cl_export, which is easier to trace back to the layout than the raw integer. It
    // needs rootView's resources to contain the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need not declare it; callers of inflate get
    // the same exception, because inflate ends in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
