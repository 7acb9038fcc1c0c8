/*
 * Binds the fragment_contacts_generate layout, a ConstraintLayout holding seven EditText fields, a
 * text-count TextView and a YoloTextView, and exposes each as a public final field. Callers get an
 * instance only from bind, either directly or through inflate. bind walks the nine IDs in order,
 * stops at the first one it cannot find and throws, so partial bindings never escape. The binding
 * only keeps references to the views and does nothing else with them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * 生成联系人
 */
public final class FragmentContactsGenerateBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, which lets getRoot return that class instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView btnContactsGenerate;

  @NonNull
  public final EditText etContactsAddress;

  @NonNull
  public final EditText etContactsCompany;

  @NonNull
  public final EditText etContactsEmail;

  @NonNull
  public final EditText etContactsName;

  @NonNull
  public final EditText etContactsPhone;

  @NonNull
  public final EditText etContactsTitle;

  @NonNull
  public final EditText etContactsWebsite;

  @NonNull
  public final TextView tvTextCount;

  /**
   * Parameters follow the same order as the lookups in bind. Swapping two EditText arguments would
   * still compile but wire fields to the wrong views, since all seven share a type.
   */
  private FragmentContactsGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView btnContactsGenerate, @NonNull EditText etContactsAddress,
      @NonNull EditText etContactsCompany, @NonNull EditText etContactsEmail,
      @NonNull EditText etContactsName, @NonNull EditText etContactsPhone,
      @NonNull EditText etContactsTitle, @NonNull EditText etContactsWebsite,
      @NonNull TextView tvTextCount) {
    this.rootView = rootView;
    this.btnContactsGenerate = btnContactsGenerate;
    this.etContactsAddress = etContactsAddress;
    this.etContactsCompany = etContactsCompany;
    this.etContactsEmail = etContactsEmail;
    this.etContactsName = etContactsName;
    this.etContactsPhone = etContactsPhone;
    this.etContactsTitle = etContactsTitle;
    this.etContactsWebsite = etContactsWebsite;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the view is created detached and without a
   * parent to shape its layout params.
   */
  @NonNull
  public static FragmentContactsGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the root take layout params that match parent, while
    // attachment is left to the check below.
    View root = inflater.inflate(R.layout.fragment_contacts_generate, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsGenerateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Nine lookups follow. For example, if et_contacts_email and tv_text_count are both absent,
      // the break happens at et_contacts_email and id still holds that ID, so only it appears in
      // the message.
      id = R.id.btn_contacts_generate;
      YoloTextView btnContactsGenerate = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnContactsGenerate == null) {
        break missingId;
      }

      id = R.id.et_contacts_address;
      // The casts assume the layout's element types. A view of another class under this ID throws
      // ClassCastException, not the NullPointerException below.
      EditText etContactsAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContactsAddress == null) {
        break missingId;
      }

      id = R.id.et_contacts_company;
      EditText etContactsCompany = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContactsCompany == null) {
        break missingId;
      }

      id = R.id.et_contacts_email;
      EditText etContactsEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContactsEmail == null) {
        break missingId;
      }

      id = R.id.et_contacts_name;
      EditText etContactsName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContactsName == null) {
        break missingId;
      }

      id = R.id.et_contacts_phone;
      EditText etContactsPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContactsPhone == null) {
        break missingId;
      }

      id = R.id.et_contacts_title;
      EditText etContactsTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContactsTitle == null) {
        break missingId;
      }

      id = R.id.et_contacts_website;
      EditText etContactsWebsite = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContactsWebsite == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView tvTextCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's declared order. rootView is cast here, so a root
      // that is not a ConstraintLayout throws.
      return new FragmentContactsGenerateBinding((ConstraintLayout) rootView, btnContactsGenerate,
          etContactsAddress, etContactsCompany, etContactsEmail, etContactsName, etContactsPhone,
          etContactsTitle, etContactsWebsite, tvTextCount);
    }
    // getResourceName turns the numeric ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
