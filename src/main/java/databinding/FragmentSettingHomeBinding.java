/*
 * Holds typed references to the views of the settings-home layout, so calling code can reach each
 * row, switch, icon and label without its own lookups. Either inflate overload builds the layout
 * from R.layout.fragment_setting_home and hands the root to bind. bind looks up every required
 * child by ID in a fixed order and passes them to the private constructor only if all are found.
 * The object keeps no state beyond these final references, and getRoot returns the top
 * ConstraintLayout that a caller places on screen. A layout lacking any listed ID makes bind throw
 * rather than return a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;
import com.veltania.code.qrscanner.ui.NetworkErrorView;
import com.veltania.code.qrscanner.ui.SwitchButton;
import com.veltania.code.qrscanner.ui.YoloTextView;

/**
 * Every public field is final and is set once in the constructor, so a binding stays tied to the
 * one view tree it was built from. A fresh tree needs a new inflate or bind call.
 */
public final class FragmentSettingHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ConstraintLayout clAutoCopy;

  @NonNull
  public final ConstraintLayout clAutoOpenWeb;

  @NonNull
  public final ConstraintLayout clGeneralSetting;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final ConstraintLayout clScanSetting;

  @NonNull
  public final ConstraintLayout clSound;

  @NonNull
  public final ConstraintLayout clTheme;

  @NonNull
  public final ConstraintLayout clVibrate;

  /**
   * Same object as rootView. bind fills it by casting the root itself rather than by an ID lookup,
   * so it exposes the root under a public name while getRoot serves the ViewBinding contract.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final View generalViewLine;

  @NonNull
  public final ImageView ivCopyClipboard;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivOpenWeb;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivTheme;

  @NonNull
  public final ImageView ivVibration;

  @NonNull
  public final View otherViewLine;

  @NonNull
  public final RecyclerView rvOtherSetting;

  @NonNull
  public final SwitchButton sbAutoCopy;

  @NonNull
  public final SwitchButton sbOpenWeb;

  @NonNull
  public final SwitchButton sbSound;

  @NonNull
  public final SwitchButton sbVibrate;

  @NonNull
  public final View scanViewLine;

  @NonNull
  public final YoloTextView tvAutoCopyPro;

  @NonNull
  public final YoloTextView tvAutoOpenWebPro;

  @NonNull
  public final TextView tvGeneralSetting;

  @NonNull
  public final TextView tvOtherSetting;

  @NonNull
  public final TextView tvScanSetting;

  @NonNull
  public final NetworkErrorView viewSettingNetworkError;

  @NonNull
  public final View viewTopStateBar;

  @NonNull
  public final YoloTextView yoloTitle;

  private FragmentSettingHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ConstraintLayout clAutoCopy,
      @NonNull ConstraintLayout clAutoOpenWeb, @NonNull ConstraintLayout clGeneralSetting,
      @NonNull ConstraintLayout clLanguage, @NonNull ConstraintLayout clScanSetting,
      @NonNull ConstraintLayout clSound, @NonNull ConstraintLayout clTheme,
      @NonNull ConstraintLayout clVibrate, @NonNull ConstraintLayout rootLayout,
      @NonNull NestedScrollView contentLayout, @NonNull View generalViewLine,
      @NonNull ImageView ivCopyClipboard, @NonNull ImageView ivLanguage,
      @NonNull ImageView ivOpenWeb, @NonNull ImageView ivSound, @NonNull ImageView ivTheme,
      @NonNull ImageView ivVibration, @NonNull View otherViewLine,
      @NonNull RecyclerView rvOtherSetting, @NonNull SwitchButton sbAutoCopy,
      @NonNull SwitchButton sbOpenWeb, @NonNull SwitchButton sbSound, @NonNull SwitchButton sbVibrate,
      @NonNull View scanViewLine, @NonNull YoloTextView tvAutoCopyPro,
      @NonNull YoloTextView tvAutoOpenWebPro, @NonNull TextView tvGeneralSetting,
      @NonNull TextView tvOtherSetting, @NonNull TextView tvScanSetting,
      @NonNull NetworkErrorView viewSettingNetworkError, @NonNull View viewTopStateBar,
      @NonNull YoloTextView yoloTitle) {
    // Several parameters share a type, so a swapped argument in bind's constructor call would
    // still compile; the argument order there must match this parameter order exactly.
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.clAutoCopy = clAutoCopy;
    this.clAutoOpenWeb = clAutoOpenWeb;
    this.clGeneralSetting = clGeneralSetting;
    this.clLanguage = clLanguage;
    this.clScanSetting = clScanSetting;
    this.clSound = clSound;
    this.clTheme = clTheme;
    this.clVibrate = clVibrate;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.generalViewLine = generalViewLine;
    this.ivCopyClipboard = ivCopyClipboard;
    this.ivLanguage = ivLanguage;
    this.ivOpenWeb = ivOpenWeb;
    this.ivSound = ivSound;
    this.ivTheme = ivTheme;
    this.ivVibration = ivVibration;
    this.otherViewLine = otherViewLine;
    this.rvOtherSetting = rvOtherSetting;
    this.sbAutoCopy = sbAutoCopy;
    this.sbOpenWeb = sbOpenWeb;
    this.sbSound = sbSound;
    this.sbVibrate = sbVibrate;
    this.scanViewLine = scanViewLine;
    this.tvAutoCopyPro = tvAutoCopyPro;
    this.tvAutoOpenWebPro = tvAutoOpenWebPro;
    this.tvGeneralSetting = tvGeneralSetting;
    this.tvOtherSetting = tvOtherSetting;
    this.tvScanSetting = tvScanSetting;
    this.viewSettingNetworkError = viewSettingNetworkError;
    this.viewTopStateBar = viewTopStateBar;
    this.yoloTitle = yoloTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, which was cast to ConstraintLayout there, so its type is
    // fixed by the layout's top-level element.
    return rootView;
  }

  @NonNull
  public static FragmentSettingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent without adding the view. The addView below then attaches only when asked, and when
    // attachToParent is true parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_setting_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingHomeBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error thrown below.
    int id;
    // The labeled block lets every failed lookup jump past the constructor call to the shared
    // error path. id always holds the last ID tried, so the message names the first view that was
    // missing.
    missingId: {
      // This ID comes from the AppLovin SDK's R class, not the app's, so the layout has to use
      // that library's resource name for the ad container.
      id = com.applovin.sdk.R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.cl_auto_copy;
      ConstraintLayout clAutoCopy = ViewBindings.findChildViewById(rootView, id);
      if (clAutoCopy == null) {
        break missingId;
      }

      id = R.id.cl_auto_open_web;
      ConstraintLayout clAutoOpenWeb = ViewBindings.findChildViewById(rootView, id);
      if (clAutoOpenWeb == null) {
        break missingId;
      }

      // The ID name here is spelled differently from the field name. The lookup depends only on
      // the ID, which must match the layout XML as written.
      id = R.id.cl_gerneral_setting;
      ConstraintLayout clGeneralSetting = ViewBindings.findChildViewById(rootView, id);
      if (clGeneralSetting == null) {
        break missingId;
      }

      id = R.id.cl_language;
      ConstraintLayout clLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = R.id.cl_scan_setting;
      ConstraintLayout clScanSetting = ViewBindings.findChildViewById(rootView, id);
      if (clScanSetting == null) {
        break missingId;
      }

      id = R.id.cl_sound;
      ConstraintLayout clSound = ViewBindings.findChildViewById(rootView, id);
      if (clSound == null) {
        break missingId;
      }

      id = R.id.cl_theme;
      ConstraintLayout clTheme = ViewBindings.findChildViewById(rootView, id);
      if (clTheme == null) {
        break missingId;
      }

      id = R.id.cl_vibrate;
      ConstraintLayout clVibrate = ViewBindings.findChildViewById(rootView, id);
      if (clVibrate == null) {
        break missingId;
      }

      // The root is not searched for by ID; it is cast directly. The cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.content_layout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gerneral_view_line;
      View generalViewLine = ViewBindings.findChildViewById(rootView, id);
      if (generalViewLine == null) {
        break missingId;
      }

      id = R.id.iv_copy_clipboard;
      ImageView ivCopyClipboard = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyClipboard == null) {
        break missingId;
      }

      id = R.id.iv_language;
      ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_open_web;
      ImageView ivOpenWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenWeb == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      ImageView ivTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.iv_vibration;
      ImageView ivVibration = ViewBindings.findChildViewById(rootView, id);
      if (ivVibration == null) {
        break missingId;
      }

      id = R.id.other_view_line;
      View otherViewLine = ViewBindings.findChildViewById(rootView, id);
      if (otherViewLine == null) {
        break missingId;
      }

      id = R.id.rv_other_setting;
      RecyclerView rvOtherSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherSetting == null) {
        break missingId;
      }

      id = R.id.sb_auto_copy;
      SwitchButton sbAutoCopy = ViewBindings.findChildViewById(rootView, id);
      if (sbAutoCopy == null) {
        break missingId;
      }

      id = R.id.sb_open_web;
      SwitchButton sbOpenWeb = ViewBindings.findChildViewById(rootView, id);
      if (sbOpenWeb == null) {
        break missingId;
      }

      id = R.id.sb_sound;
      SwitchButton sbSound = ViewBindings.findChildViewById(rootView, id);
      if (sbSound == null) {
        break missingId;
      }

      id = R.id.sb_vibrate;
      SwitchButton sbVibrate = ViewBindings.findChildViewById(rootView, id);
      if (sbVibrate == null) {
        break missingId;
      }

      id = R.id.scan_view_line;
      View scanViewLine = ViewBindings.findChildViewById(rootView, id);
      if (scanViewLine == null) {
        break missingId;
      }

      id = R.id.tv_auto_copy_pro;
      YoloTextView tvAutoCopyPro = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoCopyPro == null) {
        break missingId;
      }

      id = R.id.tv_auto_open_web_pro;
      YoloTextView tvAutoOpenWebPro = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoOpenWebPro == null) {
        break missingId;
      }

      id = R.id.tv_gerneral_setting;
      TextView tvGeneralSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralSetting == null) {
        break missingId;
      }

      id = R.id.tv_other_setting;
      TextView tvOtherSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSetting == null) {
        break missingId;
      }

      id = R.id.tv_scan_setting;
      TextView tvScanSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvScanSetting == null) {
        break missingId;
      }

      id = R.id.view_setting_network_error;
      NetworkErrorView viewSettingNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingNetworkError == null) {
        break missingId;
      }

      id = R.id.view_top_state_bar;
      View viewTopStateBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopStateBar == null) {
        break missingId;
      }

      id = R.id.yolo_title;
      YoloTextView yoloTitle = ViewBindings.findChildViewById(rootView, id);
      if (yoloTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is cast again here and passed alongside
      // rootLayout, so both fields hold the same object.
      return new FragmentSettingHomeBinding((ConstraintLayout) rootView, adViewContainer, clAutoCopy,
          clAutoOpenWeb, clGeneralSetting, clLanguage, clScanSetting, clSound, clTheme, clVibrate,
          rootLayout, contentLayout, generalViewLine, ivCopyClipboard,
          ivLanguage, ivOpenWeb, ivSound, ivTheme, ivVibration, otherViewLine, rvOtherSetting,
          sbAutoCopy, sbOpenWeb, sbSound, sbVibrate, scanViewLine, tvAutoCopyPro, tvAutoOpenWebPro,
          tvGeneralSetting, tvOtherSetting, tvScanSetting, viewSettingNetworkError, viewTopStateBar,
          yoloTitle);
    }
    // Turns the failing numeric ID into its resource name for the message, so a missing
    // tv_scan_setting, for example, is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException here signals a layout that lacks a required view, so bind never returns
    // a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
