/*
 * Binds the settings screen's views. inflate builds the layout and hands its root to bind, which
 * looks up nine child views by id and passes them to the private constructor, or throws naming the
 * first one it did not find. The constructor stores each found view under two names: one that
 * follows its layout id, and a second one such as vibrateSwitch for sbVibrate. Both names
 * therefore always reach the same view object. The instance only holds references, and getRoot
 * returns the root the views were found under.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.code.qrscanner.ui.SwitchButton;
import com.veltania.qr.code.scanner.reader.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAutoCopy;

  @NonNull
  public final ConstraintLayout clOpenWebsites;

  @NonNull
  public final ConstraintLayout clSound;

  @NonNull
  public final ConstraintLayout clVibrate;

  @NonNull
  public final SwitchButton sbAutoCopy;

  @NonNull
  public final SwitchButton sbOpenWebsites;

  @NonNull
  public final SwitchButton sbSound;

  @NonNull
  public final SwitchButton sbVibrate;

  @NonNull
  public final TextView tvSettingAppVersion;

  /**
   * From here down, each field is a second name for a view already stored above: the four switches
   * are the sb fields, the four rows are the cl fields, and versionText is tvSettingAppVersion.
   */
  @NonNull
  public final SwitchButton vibrateSwitch;

  @NonNull
  public final SwitchButton warningToneSwitch;

  @NonNull
  public final SwitchButton autoCopySwitch;

  @NonNull
  public final SwitchButton openWebsiteSwitch;

  @NonNull
  public final ConstraintLayout vibrateRow;

  @NonNull
  public final ConstraintLayout warningToneRow;

  @NonNull
  public final ConstraintLayout autoCopyRow;

  @NonNull
  public final ConstraintLayout openWebsiteRow;

  @NonNull
  public final TextView versionText;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAutoCopy, @NonNull ConstraintLayout clOpenWebsites,
      @NonNull ConstraintLayout clSound, @NonNull ConstraintLayout clVibrate,
      @NonNull SwitchButton sbAutoCopy, @NonNull SwitchButton sbOpenWebsites,
      @NonNull SwitchButton sbSound, @NonNull SwitchButton sbVibrate,
      @NonNull TextView tvSettingAppVersion) {
    this.rootView = rootView;
    this.clAutoCopy = clAutoCopy;
    this.clOpenWebsites = clOpenWebsites;
    this.clSound = clSound;
    this.clVibrate = clVibrate;
    this.sbAutoCopy = sbAutoCopy;
    this.sbOpenWebsites = sbOpenWebsites;
    this.sbSound = sbSound;
    this.sbVibrate = sbVibrate;
    this.tvSettingAppVersion = tvSettingAppVersion;
    // The second names are filled from the same parameters, so a listener or checked state set
    // through one name is visible through the other.
    this.vibrateSwitch = sbVibrate;
    this.warningToneSwitch = sbSound;
    this.autoCopySwitch = sbAutoCopy;
    this.openWebsiteSwitch = sbOpenWebsites;
    this.vibrateRow = clVibrate;
    this.warningToneRow = clSound;
    this.autoCopyRow = clAutoCopy;
    this.openWebsiteRow = clOpenWebsites;
    this.versionText = tvSettingAppVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs; parent is still given so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that failed; the
    // lookups run in a fixed order and only the first miss is reported. For example, with
    // cl_auto_copy present and cl_open_websites absent, the error names cl_open_websites.
    missingId: {
      id = R.id.cl_auto_copy;
      ConstraintLayout clAutoCopy = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAutoCopy == null) {
        break missingId;
      }

      id = R.id.cl_open_websites;
      ConstraintLayout clOpenWebsites = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOpenWebsites == null) {
        break missingId;
      }

      id = R.id.cl_sound;
      ConstraintLayout clSound = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSound == null) {
        break missingId;
      }

      id = R.id.cl_vibrate;
      ConstraintLayout clVibrate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVibrate == null) {
        break missingId;
      }

      id = R.id.sb_auto_copy;
      SwitchButton sbAutoCopy = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (sbAutoCopy == null) {
        break missingId;
      }

      id = R.id.sb_open_websites;
      SwitchButton sbOpenWebsites = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (sbOpenWebsites == null) {
        break missingId;
      }

      id = R.id.sb_sound;
      SwitchButton sbSound = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (sbSound == null) {
        break missingId;
      }

      id = R.id.sb_vibrate;
      SwitchButton sbVibrate = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (sbVibrate == null) {
        break missingId;
      }

      id = R.id.tv_setting_app_version;
      TextView tvSettingAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAppVersion == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, clAutoCopy, clOpenWebsites,
          clSound, clVibrate, sbAutoCopy, sbOpenWebsites, sbSound, sbVibrate, tvSettingAppVersion);
    }
    // getResourceName turns the int id into its resource name, so the message shows the layout id
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
