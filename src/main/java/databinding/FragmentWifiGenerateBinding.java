/*
 * Wraps the Wi-Fi generation layout: two text inputs, three selector icons with their labels, a
 * counter text and a button, all as typed fields. Both inflate overloads funnel into bind, which
 * finds the ten children in a fixed order and builds the binding only if every one is present. A
 * missing child ends the search and the error names that child alone.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * Binding for fragment_wifi_generate: the network name and password, the three encryption
 * choices with their labels, the length counter and the generate button.
 */
public final class FragmentWifiGenerateBinding implements ViewBinding {
  /**
   * Top view of the layout, cast from the bound view to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWifiName;

  @NonNull
  public final EditText etWifiPassword;

  @NonNull
  public final ImageView ivWpaSelect;

  @NonNull
  public final ImageView ivWepSelect;

  @NonNull
  public final ImageView ivNoSelect;

  @NonNull
  public final TextView tvWpa;

  @NonNull
  public final TextView tvWep;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final YoloTextView btnGenerate;

  /**
   * Three ImageViews and four TextViews arrive in a row, so argument order is the only thing
   * telling them apart; swapping two compiles but binds the wrong views.
   */
  private FragmentWifiGenerateBinding(@NonNull LinearLayout rootView, @NonNull EditText etWifiName,
      @NonNull EditText etWifiPassword, @NonNull ImageView ivWpaSelect,
      @NonNull ImageView ivWepSelect, @NonNull ImageView ivNoSelect, @NonNull TextView tvWpa,
      @NonNull TextView tvWep, @NonNull TextView tvNo, @NonNull TextView tvCount,
      @NonNull YoloTextView btnGenerate) {
    this.rootView = rootView;
    this.etWifiName = etWifiName;
    this.etWifiPassword = etWifiPassword;
    this.ivWpaSelect = ivWpaSelect;
    this.ivWepSelect = ivWepSelect;
    this.ivNoSelect = ivNoSelect;
    this.tvWpa = tvWpa;
    this.tvWep = tvWep;
    this.tvNo = tvNo;
    this.tvCount = tvCount;
    this.btnGenerate = btnGenerate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs the root's layout params here; attaching is done below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_wifi_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiGenerateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error after the block can name the one that was not
    // found.
    int id;
    missingId: {
      id = R.id.et_wifi_name;
      // No explicit cast: the type comes from the variable, so a view with this id that is not an
      // EditText throws ClassCastException at this assignment.
      EditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      // Each one-line check below works like a braced one: a null result jumps past the return to
      // the throw.
      if (etWifiName == null) break missingId;
      id = R.id.et_wifi_password;
      EditText etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) break missingId;
      id = R.id.iv_wpa_select;
      ImageView ivWpaSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivWpaSelect == null) break missingId;
      id = R.id.iv_wep_select;
      ImageView ivWepSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivWepSelect == null) break missingId;
      id = R.id.iv_no_select;
      ImageView ivNoSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSelect == null) break missingId;
      id = R.id.tv_wpa;
      TextView tvWpa = ViewBindings.findChildViewById(rootView, id);
      if (tvWpa == null) break missingId;
      id = R.id.tv_wep;
      TextView tvWep = ViewBindings.findChildViewById(rootView, id);
      if (tvWep == null) break missingId;
      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) break missingId;
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) break missingId;
      id = R.id.btn_generate;
      YoloTextView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) break missingId;
      // Reached only when all ten lookups returned non-null views.
      return new FragmentWifiGenerateBinding((LinearLayout) rootView, etWifiName, etWifiPassword,
          ivWpaSelect, ivWepSelect, ivNoSelect, tvWpa, tvWep, tvNo, tvCount, btnGenerate);
    }
    // Converts the numeric id to its resource name so the message reads as a view name rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
