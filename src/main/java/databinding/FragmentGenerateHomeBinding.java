/*
 * Holds typed references to the views of the generate-home layout: an ad container, two tab
 * containers with their text views and underline views, a content area, a network-error view and a
 * ViewPager2. inflate inflates the layout and hands its root to bind, which checks eleven children
 * in a fixed order and builds the binding only when all of them are found. The constructor then
 * fills a second set of six fields (viewPager, noNetworkView, qrCodeTab, barCodeTab and the two
 * indicators) with the same objects as the first set, so either name reaches the same view.
 * Nothing is stored beyond these references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.veltania.qr.code.scanner.reader.R;
import com.veltania.code.qrscanner.ui.NetworkErrorView;
import com.veltania.code.qrscanner.ui.YoloTextView;


public final class FragmentGenerateHomeBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ConstraintLayout clBarCode;

  @NonNull
  public final ConstraintLayout clCrateTitle;

  @NonNull
  public final ConstraintLayout clQrCode;

  @NonNull
  public final ConstraintLayout content;

  /**
   * rootLayout is not a child view: bind sets it to the root view cast to ConstraintLayout, so it
   * is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NetworkErrorView generateViewNetworkError;

  @NonNull
  public final View tabLineBarCode;

  @NonNull
  public final View tabLineQrCode;

  @NonNull
  public final YoloTextView tvBarCode;

  @NonNull
  public final YoloTextView tvQrCode;

  @NonNull
  public final ViewPager2 vpGenerateHome;

  /**
   * viewPager and the five fields after it get no lookup of their own. Each is the same instance
   * as a field above, so a change made through one name, such as an adapter or a visibility, shows
   * through the other.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final NetworkErrorView noNetworkView;

  @NonNull
  public final ConstraintLayout qrCodeTab;

  @NonNull
  public final ConstraintLayout barCodeTab;

  @NonNull
  public final View qrCodeIndicator;

  @NonNull
  public final View barCodeIndicator;

  private FragmentGenerateHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ConstraintLayout clBarCode,
      @NonNull ConstraintLayout clCrateTitle, @NonNull ConstraintLayout clQrCode,
      @NonNull ConstraintLayout content, @NonNull ConstraintLayout rootLayout,
      @NonNull NetworkErrorView generateViewNetworkError, @NonNull View tabLineBarCode,
      @NonNull View tabLineQrCode, @NonNull YoloTextView tvBarCode, @NonNull YoloTextView tvQrCode,
      @NonNull ViewPager2 vpGenerateHome) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.clBarCode = clBarCode;
    this.clCrateTitle = clCrateTitle;
    this.clQrCode = clQrCode;
    this.content = content;
    this.rootLayout = rootLayout;
    this.generateViewNetworkError = generateViewNetworkError;
    this.tabLineBarCode = tabLineBarCode;
    this.tabLineQrCode = tabLineQrCode;
    this.tvBarCode = tvBarCode;
    this.tvQrCode = tvQrCode;
    this.vpGenerateHome = vpGenerateHome;
    // These six assignments reuse constructor arguments. Because the constructor is private and
    // bind is its only caller here, viewPager == vpGenerateHome and qrCodeIndicator ==
    // tabLineQrCode hold for every instance.
    this.viewPager = vpGenerateHome;
    this.noNetworkView = generateViewNetworkError;
    this.qrCodeTab = clQrCode;
    this.barCodeTab = clBarCode;
    this.qrCodeIndicator = tabLineQrCode;
    this.barCodeIndicator = tabLineBarCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root and not the parent.
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.fragment_generate_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateHomeBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are absent. If both
      // cl_bar_code and tv_qr_code are missing, only cl_bar_code is named, because the block exits
      // at the first failure.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.cl_bar_code;
      ConstraintLayout clBarCode = ViewBindings.findChildViewById(rootView, id);
      if (clBarCode == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.cl_crate_title;
      ConstraintLayout clCrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (clCrateTitle == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.cl_qr_code;
      ConstraintLayout clQrCode = ViewBindings.findChildViewById(rootView, id);
      if (clQrCode == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This cast runs only after the first five lookups succeed; a root of another type then
      // throws ClassCastException rather than the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = com.veltania.qr.code.scanner.reader.R.id.generate_view_network_error;
      NetworkErrorView generateViewNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (generateViewNetworkError == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.tab_line_bar_code;
      View tabLineBarCode = ViewBindings.findChildViewById(rootView, id);
      if (tabLineBarCode == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.tab_line_qr_code;
      View tabLineQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tabLineQrCode == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.tv_bar_code;
      YoloTextView tvBarCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarCode == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.tv_qr_code;
      YoloTextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.vp_generate_home;
      ViewPager2 vpGenerateHome = ViewBindings.findChildViewById(rootView, id);
      if (vpGenerateHome == null) {
        break missingId;
      }

      // The root is cast again here, so the private rootView field and rootLayout refer to one
      // object.
      return new FragmentGenerateHomeBinding((ConstraintLayout) rootView, adViewContainer, clBarCode,
          clCrateTitle, clQrCode, content, rootLayout, generateViewNetworkError, tabLineBarCode,
          tabLineQrCode, tvBarCode, tvQrCode, vpGenerateHome);
    }
    // id keeps the value of the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
