/*
 * Binds the tips layout, whose root is a LinearLayout, to typed fields for two text views, an
 * image placeholder and a VideoView. inflate produces the root and bind looks up the four children
 * in order, constructing the binding only if each one exists. The constructor also exposes content
 * as descText and title as titleText; each pair points at the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.veltania.qr.code.scanner.reader.R;
import com.veltania.code.qrscanner.ui.YoloTextView;


public final class FragmentTipsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YoloTextView content;

  @NonNull
  public final AppCompatImageView placeholder;

  @NonNull
  public final YoloTextView title;

  @NonNull
  public final VideoView videoView;

  /**
   * descText and titleText are second names for content and title. They are set from the same
   * constructor arguments and are not separate views.
   */
  @NonNull
  public final YoloTextView descText;

  @NonNull
  public final YoloTextView titleText;

  private FragmentTipsBinding(@NonNull LinearLayout rootView, @NonNull YoloTextView content,
      @NonNull AppCompatImageView placeholder, @NonNull YoloTextView title,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.content = content;
    this.placeholder = placeholder;
    this.title = title;
    this.videoView = videoView;
    this.descText = content;
    this.titleText = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root, for example as a fragment's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand so that the returned view is the tips
    // root. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.fragment_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipsBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.content;
      YoloTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.placeholder;
      AppCompatImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed; a root of another
      // type throws ClassCastException.
      return new FragmentTipsBinding((LinearLayout) rootView, content, placeholder, title, videoView);
    }
    // id holds the id of the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
