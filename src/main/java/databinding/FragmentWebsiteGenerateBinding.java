/*
 * Binds fragment_website_generate: it inflates the layout, finds a YoloTextView, an EditText, a
 * plain View, a RecyclerView, a Space and a TextView by id, and keeps them with the
 * ConstraintLayout root in final fields. Both inflate overloads end in bind. bind checks the ids
 * in a fixed order and throws a NullPointerException naming the first one with no view, so any
 * binding it returns has all six fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class FragmentWebsiteGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView btnWebsiteGenerate;

  @NonNull
  public final EditText etWebsiteInput;

  /**
   * Typed as plain View, so callers must cast to use any subclass methods.
   */
  @NonNull
  public final View inputContent;

  @NonNull
  public final RecyclerView rlWebsiteTags;

  @NonNull
  public final Space spaceTagsBottom;

  @NonNull
  public final TextView tvTextCount;

  private FragmentWebsiteGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView btnWebsiteGenerate, @NonNull EditText etWebsiteInput,
      @NonNull View inputContent, @NonNull RecyclerView rlWebsiteTags,
      @NonNull Space spaceTagsBottom, @NonNull TextView tvTextCount) {
    this.rootView = rootView;
    this.btnWebsiteGenerate = btnWebsiteGenerate;
    this.etWebsiteInput = etWebsiteInput;
    this.inputContent = inputContent;
    this.rlWebsiteTags = rlWebsiteTags;
    this.spaceTagsBottom = spaceTagsBottom;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebsiteGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebsiteGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a given parent only supplies layout params; attachToParent true
    // requires that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_website_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebsiteGenerateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out to the error path below with id still holding the id that
    // failed. Falling through to the return means all six views were found.
    missingId: {
      id = R.id.btn_website_generate;
      YoloTextView btnWebsiteGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnWebsiteGenerate == null) {
        break missingId;
      }

      id = R.id.et_website_input;
      EditText etWebsiteInput = ViewBindings.findChildViewById(rootView, id);
      if (etWebsiteInput == null) {
        break missingId;
      }

      id = R.id.input_content;
      // Found as plain View, so a view of any type under this id passes the check; only its
      // absence fails.
      View inputContent = ViewBindings.findChildViewById(rootView, id);
      if (inputContent == null) {
        break missingId;
      }

      id = R.id.rl_website_tags;
      RecyclerView rlWebsiteTags = ViewBindings.findChildViewById(rootView, id);
      if (rlWebsiteTags == null) {
        break missingId;
      }

      id = R.id.space_tags_bottom;
      Space spaceTagsBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceTagsBottom == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // ConstraintLayout.
      return new FragmentWebsiteGenerateBinding((ConstraintLayout) rootView, btnWebsiteGenerate,
          etWebsiteInput, inputContent, rlWebsiteTags, spaceTagsBottom, tvTextCount);
    }
    // Example: if the first three lookups succeed but rl_website_tags returns null, id holds
    // R.id.rl_website_tags and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
