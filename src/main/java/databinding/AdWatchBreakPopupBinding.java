/*
 * Ties the ad_watch_break_popup layout to typed references for eight required children under a
 * ConstraintLayout root: an ImageView, two Space views, four YoloTextViews and one plain View.
 * Callers either inflate through an inflate overload or wrap an existing tree with bind, and both
 * paths end in bind. bind checks that every child exists before building the holder, so the public
 * fields are never null once it returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class AdWatchBreakPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScoreTop;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTagsBottom;

  @NonNull
  public final YoloTextView tvLater;

  @NonNull
  public final YoloTextView tvLoseReward;

  @NonNull
  public final YoloTextView tvRetry;

  @NonNull
  public final YoloTextView tvWatchWholeAd;

  @NonNull
  public final View vUnlockCompletePopupBottomBg;

  /**
   * Takes children in the same order bind passes them; four parameters share the YoloTextView type
   * and two share the Space type, so swapping arguments would still compile but wire the wrong
   * views.
   */
  private AdWatchBreakPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivScoreTop, @NonNull Space spaceBottom, @NonNull Space spaceTagsBottom,
      @NonNull YoloTextView tvLater, @NonNull YoloTextView tvLoseReward,
      @NonNull YoloTextView tvRetry, @NonNull YoloTextView tvWatchWholeAd,
      @NonNull View vUnlockCompletePopupBottomBg) {
    this.rootView = rootView;
    this.ivScoreTop = ivScoreTop;
    this.spaceBottom = spaceBottom;
    this.spaceTagsBottom = spaceTagsBottom;
    this.tvLater = tvLater;
    this.tvLoseReward = tvLoseReward;
    this.tvRetry = tvRetry;
    this.tvWatchWholeAd = tvWatchWholeAd;
    this.vUnlockCompletePopupBottomBg = vUnlockCompletePopupBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdWatchBreakPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the popup root without parent layout params and detached; the caller adds getRoot()
    // to a container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdWatchBreakPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the popup root itself, which bind needs, while
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.ad_watch_break_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdWatchBreakPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so if both space_bottom and
      // tv_retry are absent only space_bottom is reported.
      id = R.id.iv_score_top;
      // The result is assigned to the declared type, so a child with this id but a different view
      // class fails with ClassCastException rather than the missing-view error.
      ImageView ivScoreTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreTop == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_tags_bottom;
      Space spaceTagsBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceTagsBottom == null) {
        break missingId;
      }

      id = R.id.tv_later;
      YoloTextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_lose_reward;
      YoloTextView tvLoseReward = ViewBindings.findChildViewById(rootView, id);
      if (tvLoseReward == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      YoloTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_watch_whole_ad;
      YoloTextView tvWatchWholeAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchWholeAd == null) {
        break missingId;
      }

      id = R.id.v_unlock_complete_popup_bottom_bg;
      View vUnlockCompletePopupBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vUnlockCompletePopupBottomBg == null) {
        break missingId;
      }

      return new AdWatchBreakPopupBinding((ConstraintLayout) rootView, ivScoreTop, spaceBottom,
          spaceTagsBottom, tvLater, tvLoseReward, tvRetry, tvWatchWholeAd,
          vUnlockCompletePopupBottomBg);
    }
    // Reached only through a break; id still holds the failing lookup, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
