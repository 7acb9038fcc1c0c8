/*
 * Holds typed references to the R.layout.activity_purchase tree. inflate loads the layout and
 * hands the root to bind, which looks up eight children by ID and throws a NullPointerException
 * naming the first one not found. Four public fields are second names for views already held:
 * banner, indicator, rvProducts and tvTips are the same objects as viewBanner, dashView,
 * rvPurchaseList and purchaseTips, so a change made through either name affects one view.
 * rootContainer is the root itself, not a child.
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
import androidx.recyclerview.widget.RecyclerView;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.code.qrscanner.widget.banner.Banner;
import com.veltania.code.qrscanner.widget.banner.DashPointView;
import com.veltania.qr.code.scanner.reader.R;

public final class ActivityPurchaseBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView btnTitle;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final DashPointView dashView;

  @NonNull
  public final YoloTextView ivBack;

  @NonNull
  public final YoloTextView purchaseTips;

  @NonNull
  public final RecyclerView rvPurchaseList;

  @NonNull
  public final YoloTextView tvPrivacy;

  @NonNull
  public final YoloTextView tvRestore;

  @NonNull
  public final Banner viewBanner;

  /**
   * Same object as viewBanner, assigned in the constructor; bind does no separate lookup for it.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final DashPointView indicator;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final YoloTextView tvTips;

  /**
   * Takes nine views besides the root but fills thirteen public fields, because four fields are
   * aliases set from these same parameters.
   */
  private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView btnTitle, @NonNull ConstraintLayout rootContainer,
      @NonNull DashPointView dashView, @NonNull YoloTextView ivBack,
      @NonNull YoloTextView purchaseTips, @NonNull RecyclerView rvPurchaseList,
      @NonNull YoloTextView tvPrivacy, @NonNull YoloTextView tvRestore,
      @NonNull Banner viewBanner) {
    this.rootView = rootView;
    this.btnTitle = btnTitle;
    this.rootContainer = rootContainer;
    this.dashView = dashView;
    this.ivBack = ivBack;
    this.purchaseTips = purchaseTips;
    this.rvPurchaseList = rvPurchaseList;
    this.tvPrivacy = tvPrivacy;
    this.tvRestore = tvRestore;
    this.viewBanner = viewBanner;
    // The aliases start here; each right-hand side is a parameter already stored above, and the
    // fields are final, so the two names never diverge.
    this.banner = viewBanner;
    this.indicator = dashView;
    this.rvProducts = rvPurchaseList;
    this.tvTips = purchaseTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attachToParent true requires
    // a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_title;
      YoloTextView btnTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTitle == null) {
        break missingId;
      }

      // A direct cast of the root, not a lookup, so it never takes the missing-ID path; id still
      // holds btn_title here, but no break comes before it is reassigned.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // If this lookup fails, id is R.id.dashView and the message names dashView, even though
      // btn_title was found.
      id = R.id.dashView;
      DashPointView dashView = (DashPointView) ViewBindings.findChildViewById(rootView, id);
      if (dashView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      YoloTextView ivBack = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.purchase_tips;
      YoloTextView purchaseTips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (purchaseTips == null) {
        break missingId;
      }

      id = R.id.rv_purchase_list;
      RecyclerView rvPurchaseList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPurchaseList == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      YoloTextView tvPrivacy = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      YoloTextView tvRestore = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.viewBanner;
      Banner viewBanner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      // The root is passed again as rootContainer, so getRoot() and rootContainer return the same
      // object.
      return new ActivityPurchaseBinding((ConstraintLayout) rootView, btnTitle, rootContainer,
          dashView, ivBack, purchaseTips, rvPurchaseList, tvPrivacy, tvRestore, viewBanner);
    }
    // Reached only by a break, so id is the failed lookup; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
