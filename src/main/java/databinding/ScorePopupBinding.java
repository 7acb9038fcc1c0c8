/*
 * Binds the score_popup layout. inflate builds it, and bind looks up seventeen required children
 * by id in a fixed order, then passes them with the root to the private constructor. Eight public
 * fields are second names for views already held by other fields: closeButton, feedbackInput,
 * submitButton and startOne to startFive point at the same objects as closeImage,
 * scoreFeedbackEdit, scoreFeedbackButton and the matching start...Image fields. A listener or
 * property set through either name therefore acts on the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ScorePopupBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView rateOnGpButton;

  @NonNull
  public final YoloTextView scoreFeedbackButton;

  @NonNull
  public final ConstraintLayout feedBackLayout;

  @NonNull
  public final ConstraintLayout scoreStarLayout;

  @NonNull
  public final EditText scoreFeedbackEdit;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView scoreTopImage;

  @NonNull
  public final ImageView scoreTopLightImage;

  @NonNull
  public final ImageView startFiveImage;

  @NonNull
  public final ImageView startFourImage;

  @NonNull
  public final ImageView startOneImage;

  @NonNull
  public final ImageView startThreeImage;

  @NonNull
  public final ImageView startTwoImage;

  @NonNull
  public final YoloTextView scoreDescText;

  @NonNull
  public final YoloTextView titleText;

  @NonNull
  public final View bottomBgView;

  /**
   * Same object as closeImage; there is no separate lookup for it.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * Same object as scoreFeedbackEdit, so text read here is the text of et_score_feedback.
   */
  @NonNull
  public final EditText feedbackInput;

  /**
   * Same object as scoreFeedbackButton, the btn_score_feedback view.
   */
  @NonNull
  public final YoloTextView submitButton;

  /**
   * startOne through startFive repeat startOneImage through startFiveImage, one for one.
   */
  @NonNull
  public final ImageView startOne;

  @NonNull
  public final ImageView startTwo;

  @NonNull
  public final ImageView startThree;

  @NonNull
  public final ImageView startFour;

  @NonNull
  public final ImageView startFive;

  /**
   * Found by lookup of content_layout under rootView rather than taken from the root cast.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Takes eighteen views, one per lookup plus the root; the second-name fields get no parameters
   * of their own and are filled from these.
   */
  private ScorePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView rateOnGpButton, @NonNull YoloTextView scoreFeedbackButton,
      @NonNull ConstraintLayout feedBackLayout, @NonNull ConstraintLayout scoreStarLayout,
      @NonNull EditText scoreFeedbackEdit, @NonNull ImageView closeImage,
      @NonNull ImageView scoreTopImage, @NonNull ImageView scoreTopLightImage,
      @NonNull ImageView startFiveImage, @NonNull ImageView startFourImage,
      @NonNull ImageView startOneImage, @NonNull ImageView startThreeImage,
      @NonNull ImageView startTwoImage, @NonNull YoloTextView scoreDescText,
      @NonNull YoloTextView titleText, @NonNull View bottomBgView, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.rateOnGpButton = rateOnGpButton;
    this.scoreFeedbackButton = scoreFeedbackButton;
    this.feedBackLayout = feedBackLayout;
    this.scoreStarLayout = scoreStarLayout;
    this.scoreFeedbackEdit = scoreFeedbackEdit;
    this.closeImage = closeImage;
    this.scoreTopImage = scoreTopImage;
    this.scoreTopLightImage = scoreTopLightImage;
    this.startFiveImage = startFiveImage;
    this.startFourImage = startFourImage;
    this.startOneImage = startOneImage;
    this.startThreeImage = startThreeImage;
    this.startTwoImage = startTwoImage;
    this.scoreDescText = scoreDescText;
    this.titleText = titleText;
    this.bottomBgView = bottomBgView;
    // From here on, fields are assigned from parameters already stored above, so each pair shares
    // one view; swapping arguments in bind would misassign both names at once.
    this.closeButton = closeImage;
    this.feedbackInput = scoreFeedbackEdit;
    this.submitButton = scoreFeedbackButton;
    this.startOne = startOneImage;
    this.startTwo = startTwoImage;
    this.startThree = startThreeImage;
    this.startFour = startFourImage;
    this.startFive = startFiveImage;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps the returned root as the
    // popup's own ConstraintLayout, while a non-null parent still supplies layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.score_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorePopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_rate_on_gp;
      YoloTextView rateOnGpButton = ViewBindings.findChildViewById(rootView, id);
      if (rateOnGpButton == null) {
        break missingId;
      }

      id = R.id.btn_score_feedback;
      YoloTextView scoreFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (scoreFeedbackButton == null) {
        break missingId;
      }

      id = R.id.cl_feed_back;
      ConstraintLayout feedBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedBackLayout == null) {
        break missingId;
      }

      id = R.id.cl_score_star;
      ConstraintLayout scoreStarLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreStarLayout == null) {
        break missingId;
      }

      id = R.id.et_score_feedback;
      EditText scoreFeedbackEdit = ViewBindings.findChildViewById(rootView, id);
      if (scoreFeedbackEdit == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_score_top;
      ImageView scoreTopImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreTopImage == null) {
        break missingId;
      }

      id = R.id.iv_score_top_light;
      ImageView scoreTopLightImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreTopLightImage == null) {
        break missingId;
      }

      // The start views are checked in the order five, four, one, three, two, so if start_one and
      // start_four are both missing, the error names start_four.
      id = R.id.start_five;
      ImageView startFiveImage = ViewBindings.findChildViewById(rootView, id);
      if (startFiveImage == null) {
        break missingId;
      }

      id = R.id.start_four;
      ImageView startFourImage = ViewBindings.findChildViewById(rootView, id);
      if (startFourImage == null) {
        break missingId;
      }

      id = R.id.start_one;
      ImageView startOneImage = ViewBindings.findChildViewById(rootView, id);
      if (startOneImage == null) {
        break missingId;
      }

      id = R.id.start_three;
      ImageView startThreeImage = ViewBindings.findChildViewById(rootView, id);
      if (startThreeImage == null) {
        break missingId;
      }

      id = R.id.start_two;
      ImageView startTwoImage = ViewBindings.findChildViewById(rootView, id);
      if (startTwoImage == null) {
        break missingId;
      }

      id = R.id.tv_score_desc;
      YoloTextView scoreDescText = ViewBindings.findChildViewById(rootView, id);
      if (scoreDescText == null) {
        break missingId;
      }

      // tv_title is looked up only under this popup's root, so a view with the same id outside
      // that tree does not satisfy it.
      id = R.id.tv_title;
      YoloTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_score_popup_bottom_bg;
      View bottomBgView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBgView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cast runs after all seventeen lookups, so a root that is not a ConstraintLayout
      // surfaces as ClassCastException only when every child exists.
      return new ScorePopupBinding((ConstraintLayout) rootView, rateOnGpButton,
          scoreFeedbackButton, feedBackLayout, scoreStarLayout, scoreFeedbackEdit, closeImage,
          scoreTopImage, scoreTopLightImage, startFiveImage, startFourImage, startOneImage,
          startThreeImage, startTwoImage, scoreDescText, titleText, bottomBgView, contentLayout);
    }
    // For example, with every view up to tv_score_desc found but tv_title absent, the text is
    // Missing required view with ID: followed by the package name and id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
