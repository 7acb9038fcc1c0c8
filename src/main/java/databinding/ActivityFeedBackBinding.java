/*
 * Holds typed references to the views of the R.layout.activity_feed_back tree: thirteen public
 * child views plus the private root. Both inflate overloads load the layout and end in bind, and a
 * caller that already has an inflated root can call bind directly. bind looks up every child by ID
 * in a fixed order and builds the instance only when all are found. The first view that is not
 * found stops the lookups and raises a NullPointerException naming that ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ActivityFeedBackBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProblemContent;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etProblemContent;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final YoloTextView tvDescriptionError;

  @NonNull
  public final YoloTextView tvEmail;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final YoloTextView tvMailError;

  @NonNull
  public final YoloTextView tvProblemDescription;

  @NonNull
  public final YoloTextView tvProvideImg;

  @NonNull
  public final YoloTextView tvTextCount;

  @NonNull
  public final View viewEtDescFail;

  @NonNull
  public final View viewEtEmailFail;

  /**
   * Private, so instances come only from bind, which has already rejected null for every argument;
   * the constructor stores the references without checking them.
   */
  private ActivityFeedBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProblemContent, @NonNull EditText etEmail,
      @NonNull EditText etProblemContent, @NonNull RecyclerView rvImg,
      @NonNull YoloTextView tvDescriptionError, @NonNull YoloTextView tvEmail,
      @NonNull TextView tvFeedback, @NonNull YoloTextView tvMailError,
      @NonNull YoloTextView tvProblemDescription, @NonNull YoloTextView tvProvideImg,
      @NonNull YoloTextView tvTextCount, @NonNull View viewEtDescFail,
      @NonNull View viewEtEmailFail) {
    this.rootView = rootView;
    this.clProblemContent = clProblemContent;
    this.etEmail = etEmail;
    this.etProblemContent = etProblemContent;
    this.rvImg = rvImg;
    this.tvDescriptionError = tvDescriptionError;
    this.tvEmail = tvEmail;
    this.tvFeedback = tvFeedback;
    this.tvMailError = tvMailError;
    this.tvProblemDescription = tvProblemDescription;
    this.tvProvideImg = tvProvideImg;
    this.tvTextCount = tvTextCount;
    this.viewEtDescFail = viewEtDescFail;
    this.viewEtEmailFail = viewEtEmailFail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root rather than the parent; a
    // given parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    // Precondition: passing true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; every break comes right after an assignment, so after the
    // block it names the view that was not found.
    int id;
    // Any failed lookup breaks to the error path below, and success returns from inside the block.
    // With several views absent, only the earliest in this order is reported, e.g.
    // cl_problem_content before et_email.
    missingId: {
      id = R.id.cl_problem_content;
      // findChildViewById searches beneath rootView, not rootView itself; the cast throws
      // ClassCastException if the view under this ID has another type.
      ConstraintLayout clProblemContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProblemContent == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_problem_content;
      EditText etProblemContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etProblemContent == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView rvImg = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.tv_description_error;
      YoloTextView tvDescriptionError = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionError == null) {
        break missingId;
      }

      id = R.id.tv_email;
      YoloTextView tvEmail = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_mail_error;
      YoloTextView tvMailError = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMailError == null) {
        break missingId;
      }

      id = R.id.tv_problem_description;
      YoloTextView tvProblemDescription = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProblemDescription == null) {
        break missingId;
      }

      id = R.id.tv_provide_img;
      YoloTextView tvProvideImg = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProvideImg == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      YoloTextView tvTextCount = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      id = R.id.view_et_desc_fail;
      // Typed as plain View with no cast, so any kind of view under this ID is accepted.
      View viewEtDescFail = ViewBindings.findChildViewById(rootView, id);
      if (viewEtDescFail == null) {
        break missingId;
      }

      id = R.id.view_et_email_fail;
      View viewEtEmailFail = ViewBindings.findChildViewById(rootView, id);
      if (viewEtEmailFail == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a non-ConstraintLayout root
      // fails with ClassCastException rather than with the missing-ID message.
      return new ActivityFeedBackBinding((ConstraintLayout) rootView, clProblemContent, etEmail,
          etProblemContent, rvImg, tvDescriptionError, tvEmail, tvFeedback, tvMailError,
          tvProblemDescription, tvProvideImg, tvTextCount, viewEtDescFail, viewEtEmailFail);
    }
    // getResourceName turns the numeric ID into its readable resource name, e.g. one ending in
    // id/tv_mail_error when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
